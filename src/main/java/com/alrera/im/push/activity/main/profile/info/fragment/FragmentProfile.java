/*
 * Shows the signed-in user's own profile page and lets them change the background picture. On view
 * creation the layout is bound and the fragment registers with EventBus; once the activity exists,
 * the header is filled from the user JSON cached in HTApp, a location lookup fills the country
 * label, and the photo helper is prepared. Taps either open other screens and web pages, or open a
 * bottom popup whose camera and gallery items run a crop, compress and upload flow that ends in
 * takeSuccess. Edits made on other screens come back as EventBus messages that refresh the header.
 * onDestroy unregisters, stops location and disposes the upload subscription.
 */
package com.alrera.im.push.activity.main.profile.info.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.profile.info.activity.CollectActivity;
import com.alrera.im.push.activity.main.profile.info.activity.MeSettingActivity;
import com.alrera.im.push.activity.main.profile.info.activity.ProfileShowActivity;
import com.alrera.im.push.activity.main.profile.info.activity.SignatureActivity;
import com.alrera.im.push.activity.main.profile.info.activity.UserAvatarActivity;
import com.alrera.im.push.activity.main.profile.info.activity.UserInfoActivity;
import com.alrera.im.push.activity.main.web.H5Activity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.LocationModel;
import com.alrera.im.push.bean.MePhotoAdd;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.AvatarUpdataUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.location.GaoDeLocation;
import com.alrera.im.push.utils.location.LocationCallBackListener;
import com.alrera.im.push.utils.location.LocationHelper;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.CountryCodeUtil;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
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

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * description: 我的-详情
 */
public class FragmentProfile extends TakePhotoFragment implements View.OnClickListener {

    @BindView(R.id.me_bttv_photo)
    RelativeLayout meBttvPhoto;
    @BindView(R.id.me_iv_avatar)
    RoundedImageView meIvAvatar;
    @BindView(R.id.me_iv_avatar_bg)
    ImageView meIvAvatarBg;
    @BindView(R.id.me_select_bg)
    TextView meSelectBg;
    @BindView(R.id.me_avatar_ease)
    FrameLayout meAvatarEase;
    @BindView(R.id.me_tv_name)
    TextView meTvName;
    @BindView(R.id.me_iv_sex_logo)
    ImageView meIvSexLogo;

    @BindView(R.id.me_tv_id)
    TextView meTvId;
    @BindView(R.id.me_tv_location)
    TextView meTvLocation;
    @BindView(R.id.me_tv_desc)
    TextView meTvDesc;
    @BindView(R.id.ic_photo)
    ImageView icPhoto;

    @BindView(R.id.me_btrl_collect)
    RelativeLayout meBtrlCollect;
    @BindView(R.id.me_iv_ic_collect)
    ImageView meIvIcCollect;

    @BindView(R.id.me_btrl_cooperation)
    RelativeLayout meBtrlCooperation;
    @BindView(R.id.ic_cooperation)
    ImageView icCooperation;

    @BindView(R.id.me_btrl_official)
    RelativeLayout meBtrlOfficial;
    @BindView(R.id.me_iv_ic_official)
    ImageView meIvIcOfficial;

    @BindView(R.id.me_btrl_version)
    RelativeLayout meBtrlVersion;
    @BindView(R.id.me_tv_version)
    TextView meTvVersion;
    @BindView(R.id.me_btrl_setting)
    RelativeLayout meBtrlSetting;
    @BindView(R.id.me_iv_ic_setting)
    ImageView meIvIcSetting;

    /**
     * The one bottom popup. showBottomPop checks it so a second popup is not stacked while this
     * one is showing.
     */
    private PopupWindow mPopWindow;

    /**
     * Read from the cached user JSON in initView, then passed to ProfileShowActivity and to both
     * upload calls.
     */
    private String userId;//用户id
    /**
     * Shown in the header as "ID:" followed by this value.
     */
    private String inneraAccount; //7位账号
    /**
     * Picks the upload endpoint in takeSuccess. Only the value "avatar" selects the avatar upload;
     * "background", the one value set in this class, and the initial empty string both go to the
     * background upload.
     */
    private String action = ""; // avatar ;bg;
    private TakePhoto takePhoto;
    /**
     * Square 1:1 crop settings, reused for both camera and gallery picks.
     */
    private CropOptions cropOptions;
    /**
     * Output location for the cropped image, created anew on every camera or gallery pick.
     */
    private Uri imageUri;
    private List<MePhotoAdd> mePhotos;
    /**
     * Created in initView and stopped in onDestroy, so onDestroy relies on initView having run.
     */
    private LocationHelper locationHelper;
    /**
     * Holds only the latest upload subscription. A new upload replaces the reference, and
     * onDestroy disposes whichever one is held.
     */
    private Disposable subscribe;
    private Disposable upLoadDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy, so events keep arriving for the whole fragment
        // lifetime, not just while it is visible.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView because it writes into the views ButterKnife bound there.
        initView(HTApp.getInstance().getUserJson());
        initTakePhoto();
    }

    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }

    /**
     * Fills every header field from one user JSON object and starts the location lookup. It is
     * called once, with the copy HTApp holds at that moment.
     */
    private void initView(JSONObject userJson) {

        //头像
        String userAvatar = HTConstant.FileUrl + userJson.getString("userAvatar");
        LogUtil.e(userAvatar);
        ImageLoad.load(getActivity(), userAvatar, meIvAvatar, R.drawable.default_avatar);

        //背景
        String backgroundPic = HTConstant.FileUrl + userJson.getString("backgroundPic");
        ImageLoad.load(getActivity(), backgroundPic, meIvAvatarBg, R.drawable.ic_me_bg);

        String userNickName = userJson.getString("userNickName");
        meTvName.setText(userNickName);
        meTvVersion.setText(SystemUtil.getAppVersionName(getContext()));

        userId = userJson.getString("userId");
        inneraAccount = userJson.getString("innerAccount");
        meTvId.setText("ID:" + inneraAccount);

        String desc = userJson.getString("userDesc");
        // A null or empty signature shows the placeholder string instead of a blank line.
        meTvDesc.setText(TextUtils.isEmpty(desc) ? getString(R.string.me_personal_signature) : desc);

        // getIntValue gives 0 for a missing key. 2 shows ic_male_logo, 1 shows ic_men_logo, and
        // any other value leaves the icon as it is in the layout.
        Integer userSex = userJson.getIntValue("userSex");
        if (userSex == 2) {
            meIvSexLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_logo));
        } else if (userSex == 1) {
            meIvSexLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_men_logo));
        }

        // The country label is the part of the country-code string before the first "(", so a
        // result such as "Name(+86)" shows "Name". An empty country or a failed lookup falls back
        // to the entry for "中国" (China).
        locationHelper = new LocationHelper(new GaoDeLocation(), new LocationCallBackListener() {
            @Override
            public void locationSuccessful(LocationModel model) {
                if (!TextUtils.isEmpty(model.getCountry())) {
                    String countryCode = CountryCodeUtil.getCountryCode(FragmentProfile.this.getContext(), model.getCountry());
                    meTvLocation.setText(countryCode.substring(0, countryCode.indexOf("(")));
                } else {
                    String countryCode = CountryCodeUtil.getCountryCode(FragmentProfile.this.getContext(), "中国");
                    meTvLocation.setText(countryCode.substring(0, countryCode.indexOf("(")));
                }
            }

            @Override
            public void locationFailure(String error) {
                String countryCode = CountryCodeUtil.getCountryCode(FragmentProfile.this.getContext(), "中国");
                meTvLocation.setText(countryCode.substring(0, countryCode.indexOf("(")));
            }
        });
        // The lookup starts as soon as the callbacks are set up. Results arrive later through the
        // callbacks above.
        locationHelper.startLocation(getActivity());
    }

    /**
     * ButterKnife sends each listed view here. Web pages open in H5Activity with a "url" extra,
     * and with a "title" extra where one is set. Several cases choose a Chinese or an English page
     * from SystemUtil.isChina.
     */
    @OnClick({R.id.me_bttv_photo, R.id.me_avatar_ease, R.id.me_select_bg, R.id.me_btrl_profile
            , R.id.me_btrl_signature, R.id.me_btrl_collect, R.id.me_btrl_cooperation
            , R.id.me_btrl_contact_customer, R.id.me_btrl_official, R.id.me_btrl_terms_service, R.id.me_btrl_privacy_policy, R.id.me_btrl_setting
            , R.id.me_btrl_version})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.me_bttv_photo:
                // Passes the userId captured in initView so the next screen knows whose profile to
                // show.
                startActivity(new Intent(getActivity(), ProfileShowActivity.class).putExtra("userId", userId));
                break;
            case R.id.me_avatar_ease:
                // Reads the avatar path again from HTApp instead of using a field, so it picks up
                // any user JSON stored by a later setUserJson.
                startActivity(new Intent(getActivity(), UserAvatarActivity.class).putExtra("avatar", HTConstant.FileUrl + HTApp.getInstance().getUserJson().getString("userAvatar")));
                break;
            case R.id.me_select_bg:
                // Must be set before the popup opens, because takeSuccess reads it only after the
                // picked image comes back.
                action = "background";
                showBottomPop(view, getString(R.string.pop_change_bg));
                break;
            //个人资料
            case R.id.me_btrl_profile:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            //个性签名
            case R.id.me_btrl_signature:
                startActivity(new Intent(getActivity(), SignatureActivity.class).putExtra("signature_type", "user_signature"));
                break;
            //收藏
            case R.id.me_btrl_collect:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            //合作与推广
            case R.id.me_btrl_cooperation:
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", getString(R.string.me_cooperation));
                intent.putExtra("url", "https://www.partner-site.example");
                startActivity(intent);
                break;
            //联系客服
            case R.id.me_btrl_contact_customer:
                String customerUrl;
                // The two customer-service URLs differ only in the language parameter, chosen by
                // the same isChina check used for the other web pages.
                if (SystemUtil.isChina(getActivity())) {
                    customerUrl = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&channelFlag=4&lan=an&moduleType=2&aid=YOUR_SOBOT_APP_ID&color=08AAF6";
                } else {
                    customerUrl = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&channelFlag=4&lan=en&moduleType=2&aid=YOUR_SOBOT_APP_ID&color=08AAF6";
                }
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", getString(R.string.contract_us));
                intent.putExtra("url", customerUrl);
                startActivity(intent);
                break;
            //官网
            case R.id.me_btrl_official:
                intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", getString(R.string.me_official_website));
                if (SystemUtil.isChina(getActivity())) {
                    intent.putExtra("url", "https://im-app.example/zh-CN/index.html");
                } else {
                    intent.putExtra("url", "https://im-app.example/en-US/index.html");
                }
                startActivity(intent);
                break;
            //使用条款
            case R.id.me_btrl_terms_service:
                // Unlike the cooperation, contact and website cases, this one and privacy policy
                // put only a "url" extra and no "title".
                intent = new Intent(getActivity(), H5Activity.class);
                if (SystemUtil.isChina(getActivity())) {
                    intent.putExtra("url", "https://im-app.example/zh-CN/preamble.html");
                } else {
                    intent.putExtra("url", "https://im-app.example/en-US/preamble.html");
                }
                startActivity(intent);
                break;
            //隐私政策
            case R.id.me_btrl_privacy_policy:
                intent = new Intent(getActivity(), H5Activity.class);
                if (SystemUtil.isChina(getActivity())) {
                    intent.putExtra("url", "https://im-app.example/zh-CN/privacy.html");
                } else {
                    intent.putExtra("url", "https://im-app.example/en-US/privacy.html");
                }
                startActivity(intent);
                break;
            //设置
            case R.id.me_btrl_setting:
                startActivity(new Intent(getActivity(), MeSettingActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread, so view setters can be called directly. The event type string
     * picks the case, and the data must be the type each case casts it to: String for pictures,
     * the signature and the nickname, Integer for sex. Any other type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        switch (event.getType()) {
            case "userAvatar":
                ImageLoad.load(getActivity(), (String) event.getData(), meIvAvatar, R.drawable.default_avatar);
                break;
            case "backgroundPic":
                ImageLoad.load(getActivity(), (String) event.getData(), meIvAvatarBg, R.drawable.ic_me_bg);
                break;
            case "userSex":
                // Unboxing means a null payload throws NullPointerException at the comparison. The
                // values map to the same icons as in initView.
                Integer userSex = (Integer) event.getData();
                if (userSex == 2) {
                    meIvSexLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_male_logo));
                } else if (userSex == 1) {
                    meIvSexLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_men_logo));
                }
                break;
            case "userDesc":
                String data = (String) event.getData();
                meTvDesc.setText(TextUtils.isEmpty(data) ? getString(R.string.me_personal_signature) : data);
                break;
            // The only case that writes back into the cached user JSON, so the nickname survives
            // later reads of HTApp's copy. The other cases only refresh views.
            case "userNickName":
                meTvName.setText((String) event.getData());
                JSONObject userJson = HTApp.getInstance().getUserJson();
                userJson.put("userNickName", event.getData());
                HTApp.getInstance().setUserJson(userJson);
                break;
        }
    }

    /**
     * Returns early when the popup is already showing. Otherwise it inflates a fresh popup at the
     * bottom of the screen and dims the window behind it until it is dismissed.
     */
    private void showBottomPop(View v, String title) {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        View view = View.inflate(getActivity(), R.layout.pop_select_avatar_new, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clickPopItem(view, title);
        // Gives the popup a fully transparent background instead of none.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setAnimationStyle(R.style.Pop_avatar_ani);
        mPopWindow.setFocusable(true);
        // Dims the whole activity window to 70% opacity. The dismiss listener below restores it to
        // 1.0, however the popup is closed.
        setBackgroundAlpha(0.7f);
        mPopWindow.update();
        mPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }

    /**
     * Sends all four popup items to this fragment's onClick, where they are told apart by view id.
     */
    private void clickPopItem(View view, String title) {
        TextView take_photo = view.findViewById(R.id.pop_bttv_take_photo);
        TextView photo = view.findViewById(R.id.pop_bttv_photo);
        TextView cancel = view.findViewById(R.id.pop_bttv_cancel);
        TextView save_pic = view.findViewById(R.id.pop_tv_save_pic);
        save_pic.setOnClickListener(this);
        take_photo.setOnClickListener(this);
        photo.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Changes the alpha of the host activity's window (0.0 to 1.0), so it needs the fragment to be
     * attached to an activity.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Handles the popup items. Each branch dismisses the popup, including the branches that only
     * ask for permission.
     */
    @Override
    public void onClick(View view) {
        String[] perms;
        switch (view.getId()) {
            case R.id.pop_tv_save_pic:
                // Saves the current background picture, not the avatar, to the photo album.
                saveToLocal();
                mPopWindow.dismiss();
                break;
            case R.id.pop_bttv_take_photo:
                // The camera needs both the camera and storage-write permissions. If either is
                // missing, they are requested with request code 1, no capture starts, and the user
                // has to tap again after granting.
                perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    imageUri = AvatarUpdataUtil.getImageCropUri(getContext());
                    getUserTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
                } else { //没有用户允许有和无法访问的权限
                    EasyPermissions.requestPermissions(getActivity(), getString(R.string.permission_external_storage), 1, perms);
                }
                mPopWindow.dismiss();
                break;
            case R.id.pop_bttv_photo:
                // The gallery needs only read-storage permission. The flow is otherwise the same
                // as the camera branch, down to the shared crop options.
                perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    imageUri = AvatarUpdataUtil.getImageCropUri(getContext());
                    getUserTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
                } else { //没有用户允许有和无法访问的权限
                    EasyPermissions.requestPermissions(getActivity(), getString(R.string.permission_external_storage), 1, perms);
                }
                mPopWindow.dismiss();
                break;
            case R.id.pop_bttv_cancel:
                mPopWindow.dismiss();
                break;
        }
    }

    //拍照
    private TakePhoto getUserTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        //设置压缩参数
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(512 * 1000).create());

        //开启拍照压缩
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    //头像裁剪回调上传
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String originalPath = result.getImage().getOriginalPath();//原图路径
        String path = result.getImage().getCompressPath(); //压缩后路径
        LogUtil.e(originalPath + "\n" + path);
        // An empty compressed path leaves everything unchanged and shows no message.
        if (!TextUtils.isEmpty(path)) {
            //修改头像
            if (action.equals("avatar")) {
                // Assigning here replaces any earlier upload's reference, so only the newest
                // upload is disposed in onDestroy.
                subscribe = new RetrofitHelper().upLoadAvatar(userId, result.getImage().getCompressPath())
                        .compose(RxUtil.getScheduler())
                        .subscribe(base -> {
                            // errorNo "0" counts as success, "100024" shows the upload_image_fail
                            // message, and any other code shows update_failure. The error callback
                            // shows update_failure too, for network or parsing errors.
                            if (base.errorNo.equals("0")) {
                                ImageLoad.load(getActivity(), originalPath, meIvAvatar, R.drawable.default_avatar);
                                HTApp.getInstance().setUserJson((JSONObject) JSON.toJSON(base.data));
                                ToastShow.makeText(R.string.update_success);
                            } else if (base.errorNo.equals("100024")) {
                                ToastShow.makeText(R.string.upload_image_fail);
                            } else {
                                ToastShow.makeText(R.string.update_failure);
                            }
                        }, error -> {
                            ToastShow.makeText(R.string.update_failure);
                        });
            } else { //修改背景
                // Same response handling as the avatar branch, but it calls the background
                // endpoint and refreshes the background image view.
                subscribe = new RetrofitHelper().upLoadUserBackgroundImage(userId, result.getImage().getCompressPath())
                        .compose(RxUtil.getScheduler())
                        .subscribe(base -> {
                            if (base.errorNo.equals("0")) {
                                ImageLoad.load(getActivity(), originalPath, meIvAvatarBg, R.drawable.ic_me_bg);
                                HTApp.getInstance().setUserJson((JSONObject) JSON.toJSON(base.data));
                                ToastShow.makeText(R.string.update_success);
                            } else if (base.errorNo.equals("100024")) {
                                ToastShow.makeText(R.string.upload_image_fail);
                            } else {
                                ToastShow.makeText(R.string.update_failure);
                            }
                        }, error -> {
                            ToastShow.makeText(R.string.update_failure);
                        });
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Needs locationHelper to be non-null, which holds once onActivityCreated has run
        // initView.
        locationHelper.destroyLocation();
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (upLoadDisposable != null) {
            upLoadDisposable.dispose();
        }
    }

    /**
     * Downloads the current background picture as a bitmap and writes it to the album. The file
     * name is the current time in milliseconds as text.
     */
    private void saveToLocal() {
        Glide.with(getActivity()).load(HTConstant.FileUrl + HTApp.getInstance().getUserJson().getString("backgroundPic"))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            // An IOException here is only printed, so the user sees no toast on
                            // failure. The success toast appears only after the save returns.
                            SystemUtil.saveFileToAlbum(getActivity(), bitmap, new Date().getTime() + "");
                            ToastShow.makeText(getString(R.string.image_saved_successfully));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
