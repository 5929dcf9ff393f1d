/*
 * Shows a user's avatar full size and, unless the launching intent marks the user as a friend,
 * lets the user replace it or save it. The top-right button opens a bottom popup whose items reach
 * onClick. Camera and gallery picks go through TakePhoto with a square crop and compression, and
 * TakePhoto reports back through takeSuccess. takeSuccess uploads the compressed file, refreshes
 * the shown image and the cached user JSON, and posts a "userAvatar" EventBus message. Saving
 * downloads the avatar named in the cached user JSON with Glide and writes it to a public Pictures
 * subfolder, then asks the media scanner to index it.
 */
package com.alrera.im.push.activity.main.profile.info.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.AvatarUpdataUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import uk.co.senab.photoview.PhotoView;

public class UserAvatarFragment extends TakePhotoFragment implements View.OnClickListener {

    /**
     * These four fields are filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.user_avatar)
    PhotoView meIvAvatar;
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.imgbt)
    ImageView imgbt;

    /**
     * Set in initTakePhoto; getUserTakePhoto builds one lazily if it is still null.
     */
    private TakePhoto takePhoto;
    /**
     * Aspect 1:1 forces a square crop for both camera and gallery picks.
     */
    private CropOptions cropOptions;
    /**
     * Replaced by a new window on each showBottomPop call; it is also read there to block a second
     * popup while one is showing.
     */
    private PopupWindow mPopWindow;
    /**
     * Crop output target, fetched anew for each camera or gallery pick.
     */
    private Uri imageUri;

    /**
     * Avatar address from the intent, used only for the first display; saving reads the cached
     * user JSON instead.
     */
    private String avatar;

    /**
     * Holds only the latest upload subscription, which is disposed in onDestroy; a new upload
     * overwrites the previous reference.
     */
    private Disposable subscribe;
    private boolean isFriend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_avatar, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.user_avatar);
        // The flag comes from the hosting activity's intent; when the extra is absent it defaults
        // to false and the change button stays visible.
        isFriend = getActivity().getIntent().getBooleanExtra("isFriend", false);
        if (isFriend) {
            imgbt.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The avatar extra may be null if the caller omits it; it is passed to ImageLoad with
        // default_image as the fallback drawable.
        avatar = getActivity().getIntent().getStringExtra("avatar");
        ImageLoad.load(getActivity(), avatar, meIvAvatar, R.drawable.default_image);

        initTakePhoto();
    }

    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }

    @OnClick({R.id.back_img, R.id.imgbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                getActivity().finish();
                break;
            case R.id.imgbt:
                // Only this button opens the popup, and it is hidden for friends, so a friend's
                // avatar can be viewed but not changed or saved here.
                showBottomPop(view, getString(R.string.pop_change_avatar));
                break;
        }
    }

    //底部pop
    private void showBottomPop(View view, String popString) {
        // Prevents stacking a second popup on top of one that is already visible.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        View contentView = View.inflate(getActivity(), R.layout.pop_select_avatar_new, null);
        //处理popWindow 显示内容
        mPopWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clickPopItem(contentView, popString);
        //设置外部可点击
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // These flags are set after showAtLocation, so the update() call below is what applies
        // them to the window that is already showing.
        mPopWindow.setOutsideTouchable(true);
        //设置弹出窗体动画效果
        mPopWindow.setAnimationStyle(R.style.Pop_avatar_ani);
        mPopWindow.setFocusable(true);
        // Dims the whole activity window to 0.7 while the popup is open; the dismiss listener
        // restores it to 1, so every dismiss path undims the screen.
        setBackgroundAlpha(0.7f);
        mPopWindow.update();
        mPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * Wires all four popup items to this fragment's onClick; which item was tapped is resolved
     * there by id.
     */
    private void clickPopItem(View contentView, String popString) {
        TextView takePhoto = (TextView) contentView.findViewById(R.id.pop_bttv_take_photo);
        TextView photo = (TextView) contentView.findViewById(R.id.pop_bttv_photo);
        TextView cancel = (TextView) contentView.findViewById(R.id.pop_bttv_cancel);
        TextView mPopSaveLayout = contentView.findViewById(R.id.pop_tv_save_pic);
        mPopSaveLayout.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        photo.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // alpha applies to the activity's entire window, from 0 for transparent to 1 for opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_bttv_take_photo:
                //权限申请部分
                String[] permissions1 = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(getActivity(), permissions1)) {
                    imageUri = AvatarUpdataUtil.getImageCropUri(getContext());
                    //拍照获取
                    getUserTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                } else {
                    //没有获取权限
                    EasyPermissions.requestPermissions(this.getActivity(), getString(R.string.permission_external_storage), 1, permissions1);
                }
                // The popup closes whether the pick started or permissions were requested, which
                // also runs the dismiss listener that restores the alpha.
                mPopWindow.dismiss();
                break;
            case R.id.pop_bttv_photo:
                //权限申请部分
                String[] permissions2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(getActivity(), permissions2)) {
                    //有权限获取相册
                    imageUri = AvatarUpdataUtil.getImageCropUri(getContext());
                    //相册获取
                    getUserTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
                } else {
                    //没有获取权限
                    EasyPermissions.requestPermissions(this.getActivity(), getString(R.string.permission_external_storage), 1, permissions2);
                }
                mPopWindow.dismiss();
                break;
            case R.id.pop_bttv_cancel:
                mPopWindow.dismiss();
                break;
            case R.id.pop_tv_save_pic:
                // Saving starts an asynchronous download, so the popup closes before the file is
                // written.
                saveToLocal();
                mPopWindow.dismiss();
                break;
            default:
                break;
        }
    }

    //获取到Takephoto
    private TakePhoto getUserTakePhoto() {
        // Builds TakePhoto through its permission invocation handler if initTakePhoto has not set
        // it yet.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        //压缩设置
        CompressConfig compressConfig = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(512000)
                .create());
        takePhoto.onEnableCompress(compressConfig, true);
        return takePhoto;
    }

    /**
     * 拍照/选取 成功后的路径
     */
    @Override
    public void takeSuccess(TResult result) {
        // TakePhoto calls this after the crop and compression have finished.
        super.takeSuccess(result);
        String originalPath = result.getImage().getOriginalPath();
        String compressPath = result.getImage().getCompressPath();
        LogUtil.e(originalPath + "\n" + compressPath);
        // Nothing is uploaded when no compressed path was produced, and no message is shown in
        // that case.
        if (!TextUtils.isEmpty(compressPath)) {
            // Uploads the file for the logged-in username and keeps the subscription so onDestroy
            // can dispose it.
            subscribe = new RetrofitHelper().upLoadAvatar(HTApp.getInstance().getUsername(), result.getImage().getCompressPath())
                    .compose(RxUtil.getScheduler())
                    .subscribe(res -> {

                        // errorNo is compared as a string: "0" is success, "100024" shows the
                        // upload-image failure, any other code or a stream error shows the generic
                        // failure.
                        if ("0".equals(res.errorNo)) {
                            ImageLoad.load(getActivity(), HTConstant.FileUrl + res.data.userAvatar, meIvAvatar, R.drawable.default_avatar);
                            // Replacing the cached user JSON with the response means a later save
                            // downloads the new avatar.
                            HTApp.getInstance().setUserJson((com.alibaba.fastjson.JSONObject) JSON.toJSON(res.data));
                            ToastShow.makeText(R.string.update_success);
                            //发送错主页刷新
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            eventBusMessage.setType("userAvatar");
                            // The event carries the full address, built as FileUrl followed by the
                            // returned relative avatar path.
                            eventBusMessage.setData(HTConstant.FileUrl + res.data.userAvatar);
                            EventBus.getDefault().post(eventBusMessage);
                        } else if ("100024".equals(res.errorNo)) {
                            ToastShow.makeText(R.string.upload_image_fail);
                        } else {
                            ToastShow.makeText(R.string.update_failure);
                        }
                    }, throwable -> ToastShow.makeText(R.string.update_failure));

        }
    }

    /**
     * 保存到本地
     */
    private void saveToLocal() {
        // Builds the address from FileUrl and the cached userAvatar, decodes it as a bitmap, and
        // writes it in onResourceReady.
        Glide.with(getActivity()).load(HTConstant.FileUrl + HTApp.getInstance().getUserJson().getString("userAvatar"))
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                saveImage(resource);
            }
        });
    }

    private void saveImage(Bitmap mBitmap) {
        OutputStream fOutputStream = null;
        Random random = new Random();
        // nextInt(10) yields 0 to 9, so there are at most ten file names; for example, 3 gives
        // "JPEG_down3.png", and a later save that draws the same digit overwrites it.
        String fileName = "JPEG_down" + random.nextInt(10) + ".png";
        File path = new File(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Amico");
        // isCreated stays true when the folder already exists; if mkdirs fails, nothing is written
        // and no message is shown.
        boolean isCreated = true;
        if (!path.exists()) {
            isCreated = path.mkdirs();
        }
        if (isCreated) {
            File file = new File(path, fileName);
            final String absolutePath = file.getAbsolutePath();

            try {
                fOutputStream = new FileOutputStream(file);
                // Quality 100 keeps the JPEG encoding at its highest setting.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.close();

                // The media scan runs only after the stream is closed, so the gallery indexes a
                // complete file.
                galleryAddPic(absolutePath);

                ToastShow.makeText(R.string.image_saved_successfully);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream when an exception skipped the close above; a second close
                // after success is ignored.
                if (fOutputStream != null) {
                    try {
                        fOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private void galleryAddPic(String path) {
        // The scanner broadcast takes a file Uri of the saved image.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * 取消
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * A failed or refused pick is ignored here, with no message to the user.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending upload result from reaching the views after the fragment is
        // destroyed.
        if (subscribe != null) subscribe.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions with this fragment as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
