/*
 * Full-screen, swipeable viewer for chat images. It receives image URLs, matching message ids and
 * a starting index through the intent. Each page is a DragPhotoView: dragging it out closes the
 * screen, and a long press offers save, QR scan or forward. Withdraw events, for both the
 * single-chat and the group type, remove the matching image from both lists. If that image is the
 * page on screen, the removal waits until the user confirms a dialog. imgUrlList and msgIdList
 * must stay the same length and order, since one index is used for both.
 */
package com.alrera.im.push.activity.chat.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.base.interfaces.OnLongClickImageListener;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.scan.DecodeImgCallback;
import com.alrera.im.push.utils.scan.DecodeImgThread;
import com.alrera.im.push.utils.scan.ScanUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.DragPhotoView;
import com.alrera.im.push.widget.PhotoViewPager;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.zxing.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看聊天图片的界面支持滑动查看
 */
public class ShowImgVpActivity extends BaseActivity implements OnLongClickImageListener {
    @BindView(R.id.showimg_vp)
    PhotoViewPager showimgVp;

    @BindView(R.id.showimg_tv_num)
    TextView showimgTvNum;

    /**
     * Parallel to msgIdList: index i in each describes the same image, so every removal touches
     * both lists.
     */
    private ArrayList<String> imgUrlList;
    private ArrayList<String> msgIdList;

    /**
     * Starting page from the intent. The withdraw handlers also compare against it to choose the
     * tip text.
     */
    private int imgPostion;

    //ViewPager适配器
    private MyPageAdapter myPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy; this is what lets the withdraw handlers receive events.
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_img_vp);
        if(Build.VERSION.SDK_INT>=21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Must run before initData, which writes to showimgTvNum.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        myPageAdapter = new MyPageAdapter(this);
        showimgVp.setAdapter(myPageAdapter);
        // Set after the adapter so the pager opens on the chosen image.
        showimgVp.setCurrentItem(imgPostion);
        showimgVp.addOnPageChangeListener(new ViewPager .OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Counter is 1-based: page index 2 of 5 shows "3 / 5".
                showimgTvNum.setText((position+1)+" / "+imgUrlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWithdrawMessage(WithdrawMessageRpsDto messageDto) {
        // At most one image is removed per event, because of the break after the first matching
        // id.
        for (int i = 0; i < msgIdList.size(); i++) {
            if (msgIdList.get(i).equals( messageDto.getMsgId())) {
                // The image on screen gets a dialog. The text differs depending on whether it is
                // the image this screen was opened on (imgPostion) or one the user swiped to.
                if(showimgVp.getCurrentItem()  == i){
                    String tipMessage;
                    if(imgPostion ==  i){
                        tipMessage = getString(R.string.withdraw_msg_tip);
                    }else{
                        tipMessage = getString(R.string.has_withdraw_msg_tip);
                    }

                    // The removal only happens when the dialog is confirmed, so the image's place is
                    // looked up then: another withdraw may have moved it meanwhile.
                    DialogShow.showMessgaeDialog2(ShowImgVpActivity.this, getString(R.string.tip_tips), tipMessage, getString(R.string.confirm), () -> {
                        int index = msgIdList.indexOf(messageDto.getMsgId());
                        imgUrlList.remove(index);
                        msgIdList.remove(index);
                        myPageAdapter.notifyDataSetChanged();
                        if(imgUrlList.size() == 0){
                            finish();
                        }
                    });
                }else{
                    // Images not on screen are removed at once. getItemPosition returning
                    // POSITION_NONE makes the pager rebuild its pages so the removed one
                    // disappears.
                    imgUrlList.remove(i);
                    msgIdList.remove(i);
                    myPageAdapter.notifyDataSetChanged();
                    // Closes the viewer once the last image is gone.
                    if(imgUrlList.size() == 0){
                        finish();
                    }
                }

                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWithdrawMessage(GroupWithdrawMsgRpsDto messageDto) {
        // Same steps as the single-chat handler, for group withdraw events.
        for (int i = 0; i < msgIdList.size(); i++) {
            if (msgIdList.get(i).equals( messageDto.getMsgId())) {
                if(showimgVp.getCurrentItem() == i){
                    String tipMessage;
                    if(imgPostion ==  i){
                        tipMessage = getString(R.string.withdraw_msg_tip);
                    }else{
                        tipMessage = getString(R.string.has_withdraw_msg_tip);
                    }

                    DialogShow.showMessgaeDialog2(ShowImgVpActivity.this, getString(R.string.tip_tips), tipMessage, getString(R.string.confirm), () -> {
                        int index = msgIdList.indexOf(messageDto.getMsgId());
                        imgUrlList.remove(index);
                        msgIdList.remove(index);
                        myPageAdapter.notifyDataSetChanged();
                        if(imgUrlList.size() == 0){
                            finish();
                        }
                    });
                }else{
                    imgUrlList.remove(i);
                    msgIdList.remove(i);
                    myPageAdapter.notifyDataSetChanged();
                    if(imgUrlList.size() == 0){
                        finish();
                    }
                }

                break;
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both lists come from the intent and must be given in the same order.
        imgUrlList = getIntent().getStringArrayListExtra("imgUrlList");
        msgIdList = getIntent().getStringArrayListExtra("msgIdList");

        // Defaults to the first image when the caller sends no index.
        imgPostion = getIntent().getIntExtra("imgPostion", 0);
        // finish() does not end this method, so the counter below is still set before the screen
        // closes.
        if (imgUrlList.size() == 0) {
            ToastShow.makeText(R.string.toast_dailed_showimg);
            finish();
        }
        // Starting counter, e.g. imgPostion 0 with four images shows "1 / 4".
        showimgTvNum.setText((imgPostion+1)+" / "+imgUrlList.size());
    }

    /**
     *  适配器
     */
    class MyPageAdapter extends PagerAdapter implements DragPhotoView.OnExitListener, DragPhotoView.OnTapListener {

        private final ShowImgVpActivity showImgVpActivity;

        public MyPageAdapter(ShowImgVpActivity showImgVpActivity) {
            this.showImgVpActivity = showImgVpActivity;
        }

        @Override
        public int getCount() {
            // The page count follows imgUrlList, so removals show up after notifyDataSetChanged.
            return imgUrlList != null ? imgUrlList.size() : 0;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds a new view for each page, loads its URL into it and returns the view itself
            // as the page key, which isViewFromObject compares by identity.
            DragPhotoView dragPhotoView = new DragPhotoView(ShowImgVpActivity.this);
            //图片地址
            String imgUrl = imgUrlList.get(position);
            ImageLoad.load(ShowImgVpActivity.this, imgUrl, dragPhotoView);
            dragPhotoView.setOnExitListener(this);
            dragPhotoView.setOnTapListener(this);
            container.addView(dragPhotoView);
            dragPhotoView.setOnLongClickListener(view -> {
                showImageDialog(dragPhotoView);
                // Returning false leaves the long click unconsumed.
                return false;
            });
            return dragPhotoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onExit(DragPhotoView view, float x, float y, float width, float height) {
            // Dragging an image off screen closes the whole viewer.
            finish();
        }

        @Override
        public void onTap(DragPhotoView view) {

        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every page count as changed, so notifyDataSetChanged recreates
            // them from the current lists.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object) {
            return view == object;
        }
    }


    @Override
    public void onClickImage(int position) {

    }

    /**
     * 长按显示保存图片弹窗
     */
    public void showImageDialog(final DragPhotoView dp) {
        // The dialog reports a choice code: 1 saves to the album, 2 scans for a QR code, and 3
        // forwards the image. Any other value does nothing.
        DialogShow.longClickImage(ShowImgVpActivity.this, aBoolean -> {
            try {
                if (aBoolean == 1) {
                    // Turns the drawing cache on just long enough to copy the view's current
                    // rendering. The file is named after the current time in milliseconds.
                    dp.setDrawingCacheEnabled(true);
                    Bitmap newbitmap = Bitmap.createBitmap(dp.getDrawingCache());
                    dp.setDrawingCacheEnabled(false);
                    SystemUtil.saveFileToAlbum(this, newbitmap, "" + new Date().getTime());
                    newbitmap.recycle();
                    ToastShow.makeText(R.string.save_success);
                }else if (aBoolean == 2) {
                    dp.setDrawingCacheEnabled(true);
                    Bitmap newbitmap = Bitmap.createBitmap(dp.getDrawingCache());
                    dp.setDrawingCacheEnabled(false);
                    // The image is written to a temporary file because the decoder takes a path.
                    // On success the file is deleted and the decoded text goes to
                    // ScanUtil.JWTParse.
                    String picPath = SystemUtil.saveTempPic(this, newbitmap, "" + new Date().getTime());
                    new DecodeImgThread(picPath, new DecodeImgCallback() {
                        @Override
                        public void onImageDecodeSuccess(Result result) {
                            new File(picPath).delete();
                            ScanUtil.JWTParse(ShowImgVpActivity.this, result.getText());
                        }

                        @Override
                        public void onImageDecodeFailed() {
                            ToastShow.makeText(R.string.failed_to_parse_the_qr_code);
                        }
                    }).run();
                    newbitmap.recycle();
                }else if (aBoolean == 3) {
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    // Forwards by message id of the page on screen, not by URL, posted as an
                    // EventBusMessage of type "forward_image".
                    eventBusMessage.setData(msgIdList.get(showimgVp.getCurrentItem()));
                    eventBusMessage.setType("forward_image");
                    EventBus.getDefault().post(eventBusMessage);
                }
            } catch (Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }
}
