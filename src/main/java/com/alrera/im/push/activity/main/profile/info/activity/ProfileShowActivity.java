/*
 * Shows the user's photo album as a four-column grid whose first cell is an add button, and lets
 * the user page through it, open photos full-size, upload new ones, and select photos to delete or
 * forward. Pages from getUserAblumData are appended to mePhotoList, while showImgUelList and
 * msgIdList hold the URL and album id for each grid position minus one; the viewer, upload
 * callbacks and delete reloads all rely on that alignment. Picked images go in after the add cell
 * and are compressed, then uploaded, with upSize and isOverUp tracking completion so that back
 * asks before leaving.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.chat.activity.ShowImgVpActivity;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.main.profile.info.adapter.ProfileImageAdapter;
import com.alrera.im.push.base.interfaces.OnLubanListener;
import com.alrera.im.push.base.network.FileUploadObserver;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.MePhotoAdd;
import com.alrera.im.push.bean.UpLoadUserAlbumBean;
import com.alrera.im.push.bean.UserAlbumBean;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnSelectPhotoListener so the adapter can report the selection count through
 * resultSelectPhotoNum.
 */
public class ProfileShowActivity extends BaseActivity implements ProfileImageAdapter.OnSelectPhotoListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.profile_img)
    RecyclerView profileImg;
    @BindView(R.id.photo_bttv_delete)
    TextView photoBttvDelete;
    @BindView(R.id.photo_bttv_forward)
    TextView photoBttvForward;
    @BindView(R.id.photo_ll_bottommenu)
    LinearLayout photoLlBottommenu;
    @BindView(R.id.check_all_btn)
    TextView checkAllBtn;

    /**
     * True while selection mode is on; then grid taps no longer open the picker or viewer, and
     * back closes the menu instead of leaving.
     */
    private boolean showMenu = false;
    ProfileImageAdapter profileImageAdapter;

    private Dialog dialog;
    private String userId;
    /**
     * Photos from the most recent pick, in pick order; cleared at the start of each pick and
     * handed to upLoadSeletPhoto.
     */
    private List<MePhotoAdd> upPhotoList = new ArrayList<>();
    /**
     * Grid data; once page 1 has loaded, index 0 is the add-button entry with empty URLs, followed
     * by photos. The adapter is given this same list.
     */
    private List<MePhotoAdd> mePhotoList;
    /**
     * Last page that loaded successfully; load-more asks for page + 1 and a delete resets it to 1.
     */
    private int page = 1;
    /**
     * Becomes true when every pending upload has completed. While it is false, leaving
     * the screen asks for confirmation.
     */
    private boolean isOverUp = true;
    private boolean isOverDelete = true;
    private boolean isOverForward = false;
    /**
     * Copied from the server's last-page flag on each successful load; when true, load-more ends
     * instead of requesting.
     */
    private boolean lastPage;

    /**
     * Requests that onDestroy disposes if they have been set.
     */
    private Disposable getDataSubscribe;
    private Disposable uploadSubscribe;
    private Disposable deleteSubscribe;
    /**
     * Selection snapshot taken from the adapter when delete or forward is tapped; read in
     * ascending key order through keyAt.
     */
    private SparseArray<MePhotoAdd> selectPhoto;
    private Gson gson;
    /**
     * Encoded chat messages passed to HTForWardActivity; cleared before each forward.
     */
    private ArrayList<String> sendCollectList;
    /**
     * Full image URLs, or local paths for new uploads, where entry i belongs to grid position i +
     * 1; passed to the viewer.
     */
    private ArrayList<String> showImgUelList;
    /**
     * Album ids aligned like showImgUelList; a new upload holds an empty string until the server
     * returns its id.
     */
    private ArrayList<String> msgIdList;
    /**
     * Count of uploads still pending across all batches.
     */
    private int upSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progile_show);
        // Registered so forwardImage receives events; undone in onDestroy.
        EventBus.getDefault().register(this);
        // Binding runs before initData and initView because both use the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        dialog = HTApp.getInstance().createLoadingDialog(this, getString(R.string.app_one_moment));
        userId = getIntent().getStringExtra("userId");
        mePhotoList = new ArrayList<>();
        showImgUelList = new ArrayList<>();

        dialog.show();
        // Starts the first-page request; its callback fills mePhotoList and the adapter that
        // initView creates.
        getUserAblumData(page);
    }

    /**
     * Fetches one page of up to 30 album photos and appends them to the three aligned lists,
     * putting the add entry first on page 1. For example, a first page of 3 photos gives size 4: i
     * = 0 is the empty add entry and i = 1 to 3 map to list[0] to list[2]; a second page of 2 then
     * adds two entries with no offset. page and lastPage change only on success.
     */
    private void getUserAblumData(final int pageIndex) {

        getDataSubscribe = RetrofitHelper.getNetWorkApis()
                .getUserAlbum(userId, "qwe.jpg", pageIndex, 30)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(bean -> {

                    if (bean.getErrorNo().equals("0")) {
                        final List<UserAlbumBean.DataBean.ListBean> list = bean.getData().getList();
                        // 第一页多出一项作为添加按钮
                        int size = (pageIndex == 1) ? list.size() + 1 : list.size();

                        for (int i = 0; i < size; i++) {
                            MePhotoAdd mePhotoAdd;
                            if (pageIndex == 1) {
                                if (i == 0) {
                                    mePhotoAdd = new MePhotoAdd("", "");
                                    mePhotoAdd.setShowPro(false);
                                } else {
                                    // Display URLs get the FileUrl prefix, while the collect URLs
                                    // keep the bare server names used when forwarding.
                                    mePhotoAdd = new MePhotoAdd(HTConstant.FileUrl + list.get(i - 1).getImageName(),
                                            HTConstant.FileUrl + list.get(i - 1).getThumbnailsName());
                                    mePhotoAdd.setAlbumId(list.get(i - 1).getAlbumId());
                                    mePhotoAdd.setShowPro(false);
                                    mePhotoAdd.setCollectImgUrl(list.get(i - 1).getImageName());
                                    mePhotoAdd.setCollectImgThumbnailUrl(list.get(i - 1).getThumbnailsName());

                                    showImgUelList.add(HTConstant.FileUrl + list.get(i - 1).getImageName());
                                    msgIdList.add(list.get(i - 1).getAlbumId());
                                }
                            } else {
                                mePhotoAdd = new MePhotoAdd(HTConstant.FileUrl + list.get(i).getImageName(),
                                        HTConstant.FileUrl + list.get(i).getThumbnailsName());
                                mePhotoAdd.setAlbumId(list.get(i).getAlbumId());
                                mePhotoAdd.setShowPro(false);
                                mePhotoAdd.setCollectImgUrl(list.get(i).getImageName());
                                mePhotoAdd.setCollectImgThumbnailUrl(list.get(i).getThumbnailsName());

                                showImgUelList.add(HTConstant.FileUrl + list.get(i).getImageName());
                                msgIdList.add(list.get(i).getAlbumId());
                            }
                            mePhotoList.add(mePhotoAdd);
                        }

                        // The choice button is shown only when there is at least one photo besides
                        // the add cell.
                        if (mePhotoList.size() > 1) {
                            done.setVisibility(View.VISIBLE);
                        } else {
                            done.setVisibility(View.GONE);
                        }
                        // The whole growing list is handed over each time, not just the new page.
                        profileImageAdapter.setNewData(mePhotoList);
                        lastPage = bean.getData().isLastPage();
                        page = pageIndex;
                    } else {
                        ToastShow.makeText(R.string.Server_busy);
                        // Only later pages come from load-more, so only they report a load-more
                        // failure.
                        if (pageIndex > 1)
                            profileImageAdapter.loadMoreFail();
                    }
                }, throwable -> {
                    ToastShow.makeText(R.string.Server_busy);
                    if (pageIndex > 1)
                        profileImageAdapter.loadMoreFail();
                });
    }


    public void initView() {
        title.setText(getString(R.string.me_photo));
        done.setText(getString(R.string.titlebar_choice));
        done.setVisibility(View.GONE);

        gson = new Gson();
        sendCollectList = new ArrayList<>();
        msgIdList = new ArrayList<>();
        profileImg.setLayoutManager(new GridLayoutManager(this, 4));
        // With a 1080-pixel screen and dip2Px(10) returning 30, each cell is 1080 / 4 - 30 = 240
        // pixels wide.
        int photoItemWidth = SystemUtil.getScreenWidth() / 4 - SystemUtil.dip2Px(10);
        profileImageAdapter = new ProfileImageAdapter(R.layout.layout_profile_img, photoItemWidth, this);
        //改变动画显示
        ((SimpleItemAnimator) profileImg.getItemAnimator()).setSupportsChangeAnimations(false);
        profileImg.setAdapter(profileImageAdapter);

        // Half a second after setup this reapplies mePhotoList and dismisses the loading dialog,
        // whether or not the first page has arrived; a page that arrives later is applied by its
        // own callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mePhotoList.size() > 1) {
                    done.setVisibility(View.VISIBLE);
                }
                profileImageAdapter.setNewData(mePhotoList);
                dialog.dismiss();
            }
        }, 500);

        //加载更多
        profileImageAdapter.setOnLoadMoreListener(() -> {
            if (lastPage) {
                profileImageAdapter.loadMoreEnd();
            } else {
                // The next page is requested here; the page number advances only when the page
                // arrives, and a failed page is asked for again.
                getUserAblumData(page + 1);
            }
            dialog.dismiss();
        }, profileImg);

        //点击第一项选择图片，点击其他图片跳转到大图展示
        profileImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 is the add cell; any other position p maps to index p - 1 in
            // showImgUelList and msgIdList, which is the start index the viewer receives. In
            // selection mode neither action runs here.
            if (position == 0) {
                //当menu没有显示
                if (!showMenu)
                    goSelectPhoto();
            } else {
                if (!showMenu) {
                    Intent intent = new Intent(ProfileShowActivity.this, ShowImgVpActivity.class);
                    intent.putExtra("imgPostion", position - 1);
                    intent.putStringArrayListExtra("imgUrlList", showImgUelList);
                    intent.putStringArrayListExtra("msgIdList", msgIdList);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.done, R.id.photo_bttv_forward, R.id.photo_bttv_delete, R.id.check_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                showTip();
                break;
            case R.id.done:
                ocBottomMenu();
                break;
            case R.id.photo_bttv_forward:
                // Forwarding accepts 1 to 20 selected photos, each encoded by sendCollectContent.
                selectPhoto = profileImageAdapter.getSelectPhoto();
                if (selectPhoto.size() == 0) {
                    ToastShow.makeText(R.string.toast_forward_photo);
                } else if (selectPhoto.size() > 20) {//超过20张 禁止转发
                    ToastShow.makeText(R.string.forward_pic_num);
                } else {
                    sendCollectList.clear();
                    for (int i = 0; i < selectPhoto.size(); i++) {
                        int key = selectPhoto.keyAt(i);
                        MePhotoAdd mePhotoAdd = selectPhoto.get(key);
                        // Turns true only on the final item, so the menu closes and the forward
                        // screen opens after every selected photo is encoded.
                        isOverForward = i == selectPhoto.size() - 1;
                        sendCollectList.add(sendCollectContent(mePhotoAdd));
                    }
                    //发送收藏图片到消息
                    if (isOverForward) {
                        ocBottomMenu();
                        startActivity(new Intent(this, HTForWardActivity.class).putExtra("fromfroward", "collect").putExtra("contentlist", sendCollectList));
                    }
                }
                break;
            case R.id.photo_bttv_delete:
                selectPhoto = profileImageAdapter.getSelectPhoto();
                // A single selected photo uses the single-delete request; otherwise all selected
                // album ids go in one batch request, ordered by the SparseArray keys.
                if (selectPhoto.size() == 1) {
                    deleteOneSelectPhoto(selectPhoto.get(selectPhoto.keyAt(0)).getAlbumId());
                } else {
                    String[] albumIds = new String[selectPhoto.size()];
                    for (int i = 0; i < selectPhoto.size(); i++) {
                        int key = selectPhoto.keyAt(i);
                        MePhotoAdd mePhotoAdd = selectPhoto.get(key);
                        albumIds[i] = mePhotoAdd.getAlbumId();
                    }
                    deleteSelectPhoto(albumIds);
                }
                break;
            case R.id.check_all_btn:
                profileImageAdapter.allSelectPhoto();
                break;
        }
    }

    /**
     * Builds the forwarded message for one photo: a ChatImageModel with the bare image and
     * thumbnail names plus the current user's avatar and nickname, serialized by Gson and prefixed
     * with "3".
     */
    private String sendCollectContent(MePhotoAdd mePhotoAdd) {
        ChatImageModel imageModel = new ChatImageModel();

        imageModel.initData();
        imageModel.data.thumbnailsImage = mePhotoAdd.getCollectImgThumbnailUrl();
        imageModel.data.srcImage = mePhotoAdd.getCollectImgUrl();
        imageModel.data.avatar = HTApp.getInstance().getAvatar();
        imageModel.data.name = HTApp.getInstance().getNick();
        String chatString = gson.toJson(imageModel);
        return "3" + chatString;
    }

    /**
     * 切换底部选择menu的显示
     */
    private void ocBottomMenu() {
        showMenu = !showMenu;
        checkAllBtn.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        photoLlBottommenu.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        // In selection mode done reads as cancel; resultSelectPhotoNum later appends the selected
        // count.
        done.setText(showMenu ? getString(R.string.cancel) : getString(R.string.titlebar_choice));
        // The adapter is told the mode, then every cell is redrawn so selection marks appear or
        // disappear together.
        profileImageAdapter.showSelectMenu(showMenu);
        profileImageAdapter.notifyDataSetChanged();
    }

    private void goSelectPhoto() {
        // Opens Matisse for up to 9 images; the result comes back in onActivityResult under
        // REQUEST_CODE_ME_PHOTO_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)//自定义选择：(单选 or 混合模式)
                .theme(R.style.Matisse_Dracula)
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(9)//可选的最大数
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())//图片加载引擎
                .forResult(HTConstant.REQUEST_CODE_ME_PHOTO_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from this screen's own request is handled; a cancelled pick does
        // nothing.
        if (requestCode == HTConstant.REQUEST_CODE_ME_PHOTO_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // 处理选择图片后返回数据
            if (mSelected.size() > 0) {
                //先清空
                upPhotoList.clear();
                // Reversing and then inserting each at index 1 keeps the pick order. Picks [A, B,
                // C] become [C, B, A], and the grid ends as [add, A, B, C, ...]. showImgUelList,
                // msgIdList and upPhotoList likewise start A, B, C.
                Collections.reverse(mSelected);
                for (Uri uri : mSelected) {
                    String filePath = SystemUtil.getImageAbsolutePath19(this, uri);
                    // Each new entry uses its local file path as both image and thumbnail and
                    // shows a progress bar until the upload reports 100.
                    MePhotoAdd uploadPhotoAdd = new MePhotoAdd(filePath, filePath);
                    uploadPhotoAdd.setShowPro(true);
                    mePhotoList.add(1, uploadPhotoAdd);
                    // upPhotoList holds the same object placed in the grid, so upload callbacks
                    // update the grid entry itself.
                    upPhotoList.add(0, mePhotoList.get(1));
                    //添加到上传列表--用于大图展示
                    showImgUelList.add(0, filePath);
                    // The empty placeholder keeps msgIdList aligned with the grid; onUpLoadSuccess
                    // replaces it with the real album id.
                    msgIdList.add(0, "");

                    //多张图片上传
                    if (mSelected.indexOf(uri) == mSelected.size() - 1) {
                        profileImageAdapter.notifyDataSetChanged();
                        upLoadSeletPhoto(upPhotoList);
                    }
                }
            }
        }
    }

    //上传照片
    private void upLoadSeletPhoto(final List<MePhotoAdd> uris) {
        // One timestamp per batch; photo i is sent with time + (i + 1) * 1000, so a batch of three
        // started at T uses T + 1000, T + 2000 and T + 3000.
        final long time = new Date().getTime();
        upSize += uris.size();
        isOverUp = false;
        for (int i = 0; i < uris.size(); i++) {
            // Each callback finds its entry in mePhotoList by object, since the list may change
            // before the uploads finish.
            final int position = i + 1;//第一项是添加按钮，所以从1开始
            final MePhotoAdd photo = uris.get(i);
            File fileImg = new File(uris.get(i).getImgUrl());//获取上传文件
            SystemUtil.LubanCompression(HTApp.getContext(), fileImg, new OnLubanListener() {
                @Override
                public void onSuccess(File file) {
                    new RetrofitHelper().upLoadPhoto(userId, time + position * 1000, file, new FileUploadObserver<UpLoadUserAlbumBean>() {
                        @Override
                        public void onUpLoadSuccess(UpLoadUserAlbumBean bean) {
                            //上传成功更换albumId和imgname
                            int index = indexOfPhoto(photo);
                            photo.setAlbumId(bean.getData().getAlbumId());
                            // Index 0 is the add cell and -1 means the photo left the grid, for
                            // example after a delete reload, so only a positive index updates
                            // msgIdList at index - 1.
                            if (index > 0)
                                msgIdList.set(index - 1, bean.getData().getAlbumId());
                            photo.setCollectImgUrl(bean.getData().getImageName());
                            photo.setCollectImgThumbnailUrl(bean.getData().getThumbnailsName());
                        }

                        @Override
                        public void onUpLoadFail(Throwable throwable) {
                            ToastShow.makeText(R.string.upload_fail);
                            upSize--;
                            isOverUp = upSize == 0;
                        }

                        @Override
                        public void onProgress(final int p) {
                            // The cell update runs through runOnUiThread because it touches the
                            // adapter.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reaching 100 hides this photo's progress bar on its next
                                    // redraw.
                                    if (p == 100) {
                                        photo.setShowPro(false);
                                    }
                                    int index = indexOfPhoto(photo);
                                    if (index >= 0)
                                        profileImageAdapter.changeProgress(index, p);
                                }
                            });
                        }

                        @Override
                        public void onUpComplete() {
                            upSize--;
                            // True only when no upload is pending.
                            isOverUp = upSize == 0;
                            // Only the last upload to finish shows the choice button and the
                            // success toast and refreshes the grid.
                            if (isOverUp) {
                                if (mePhotoList.size() > 1) {
                                    done.setVisibility(View.VISIBLE);
                                }
                                ToastShow.makeText(R.string.upload_success);
                                profileImageAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    ToastShow.makeText(R.string.upload_fail);
                    photo.setShowPro(false);
                    upSize--;
                    isOverUp = upSize == 0;
                    profileImageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Finds a photo by reference rather than equals, so entries with identical paths stay
     * distinct; returns -1 once the photo is no longer in mePhotoList.
     */
    private int indexOfPhoto(MePhotoAdd photo) {
        for (int i = 0; i < mePhotoList.size(); i++) {
            if (mePhotoList.get(i) == photo)
                return i;
        }
        return -1;
    }

    //批量删除相册
    private void deleteSelectPhoto(String[] albumIds) {

        // On success the grid is rebuilt from scratch: selection mode ends, the three aligned
        // lists are cleared, and page 1 is fetched again, which also restores the add cell. On
        // failure only a toast is shown.
        deleteSubscribe = RetrofitHelper.getNetWorkApis()
                .deleteAlbumBatch(userId, albumIds)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(model -> {
                    if (model.errorNo.equals("0")) {
                        page = 1;
                        ocBottomMenu();
                        mePhotoList.clear();
                        showImgUelList.clear();
                        msgIdList.clear();
                        getUserAblumData(page);
                        ToastShow.makeText(R.string.delete_sucess);
                    } else {
                        ToastShow.makeText(R.string.Delete_failed);
                    }
                }, throwable -> {
                    ToastShow.makeText(R.string.Delete_failed);
                });
    }

    //删除1张相册
    private void deleteOneSelectPhoto(String albumId) {

        // Same reload-on-success flow as deleteSelectPhoto, for a single album id.
        deleteSubscribe = RetrofitHelper.getNetWorkApis()
                .deleteUserAlbum(userId, albumId)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(model -> {
                    if (model.errorNo.equals("0")) {
                        page = 1;
                        ocBottomMenu();
                        mePhotoList.clear();
                        showImgUelList.clear();
                        msgIdList.clear();
                        getUserAblumData(page);
                        ToastShow.makeText(R.string.delete_sucess);
                    } else {
                        ToastShow.makeText(R.string.Delete_failed);
                    }
                }, throwable -> {
                    ToastShow.makeText(R.string.Delete_failed);
                });
    }

    /**
     * With uploads pending, leaving needs confirmation: the yes button, set as the negative one,
     * finishes, and no keeps the screen. Otherwise an open selection menu is closed first, and
     * only a later back finishes.
     */
    private void showTip() {
        if (!isOverUp) {
            new IosDialog(this).init()
                    .setMsg(getString(R.string.isupload_quit))
                    .setPositiveButton(getText(R.string.app_no).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setNegativeButton(getText(R.string.app_yes).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();
        } else if (!isOverDelete) {
            new IosDialog(this).init()
                    .setMsg(getString(R.string.isdelete_quit))
                    .setPositiveButton(getText(R.string.app_no).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setNegativeButton(getText(R.string.app_yes).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();
        } else {
            if (showMenu) {
                ocBottomMenu();
            } else {
                finish();
            }
        }
    }

    //转发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forwardImage(EventBusMessage message) {
        // Handles a forward request posted on the EventBus. The event data is an album id, and the
        // first photo with that id is encoded and forwarded alone. The null check skips entries
        // that have no album id.
        if (message.getType().equals("forward_image")) {
            for (int i = 0; i < mePhotoList.size(); i++) {
                if (mePhotoList.get(i).getAlbumId() != null && mePhotoList.get(i).getAlbumId().equals((String) message.getData())) {
                    String chatString = sendCollectContent(mePhotoList.get(i));
                    sendCollectList.clear();
                    sendCollectList.add(chatString);
                    startActivity(new Intent(this, HTForWardActivity.class).putExtra("fromfroward", "collect").putExtra("contentlist", sendCollectList));
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same checks as the back arrow.
        showTip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with onCreate, and disposing the requests stops their callbacks from
        // touching this screen after it is gone.
        EventBus.getDefault().unregister(this);
        if (getDataSubscribe != null)
            getDataSubscribe.dispose();
        if (uploadSubscribe != null)
            uploadSubscribe.dispose();
        if (deleteSubscribe != null)
            deleteSubscribe.dispose();
    }

    @Override
    public void resultSelectPhotoNum(int num) {
        // Called by the adapter with the selection count; with three selected, the label becomes
        // the cancel text followed by (3).
        done.setText(getString(R.string.cancel) + "(" + num + ")");
    }
}
