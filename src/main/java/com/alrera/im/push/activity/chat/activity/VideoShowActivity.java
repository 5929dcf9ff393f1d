/*
 * Plays a chat video in a Jzvd player, either from a local storage path, from a copy saved earlier
 * in the app's video folder, or after downloading it. initInject reads url, image and msgId from
 * the intent and loads the thumbnail. If the network is up, it either plays a storage path
 * directly or calls startOpen. startOpen plays the saved file or downloads it, then reports the
 * result to videoHandler, which drives the player and the loading dialog. An EventBus subscriber
 * closes the screen when a withdraw notice with the same msgId arrives. Playback is released on
 * pause, and the bus is unregistered on destroy.
 */
package com.alrera.im.push.activity.chat.activity;

import android.os.Handler;
import android.os.Message;

import cn.jzvd.Jzvd;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.databinding.ActivityVideoShowBinding;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoShowActivity extends HTSimpleBaseActivity<ActivityVideoShowBinding> {


    private String url, image, msgId;
    /**
     * Created with the looper of the thread building the activity, so download results posted here
     * touch views on that thread. arg1 1 means success with the file path in obj, and arg1 2 means
     * failure. Any other value is ignored and leaves the loading dialog open.
     */
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                mBind.videoPlayer.setUp((String) msg.obj, "", 2);
                mBind.videoPlayer.startVideo();
                closeLoading();
            } else if (msg.arg1 == 2) {
                ToastShow.makeText(getString(R.string.upload_fail));
                closeLoading();
            }

        }
    };

    @Override
    protected void initInject() {
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("image");
        // A relative image name gets the server prefix: "a.jpg" becomes HTConstant.FileUrl +
        // "a.jpg". A value containing "storage", or one that already has the prefix, is left as it
        // is.
        if (!image.contains("storage") && !image.contains(HTConstant.FileUrl)) {
            image = HTConstant.FileUrl + image;
        }
        msgId = getIntent().getStringExtra("msgId");
        ImageLoad.load(this, image, mBind.videoPlayer.thumbImageView);
        mBind.videoPlayer.backButton.setOnClickListener(view -> finish());
        // With no network the thumbnail and back button still work, but playback never starts,
        // even for a local storage path.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.network_unavailable);
            return;
        }

        // Any url containing "storage" is played as a local path. Every other url goes through
        // startOpen, which may use a saved copy.
        if (!url.contains("storage")) {
            startOpen(url);
        } else {
            mBind.videoPlayer.setUp(url, "", 2);
            mBind.videoPlayer.startVideo();
        }

    }

    /**
     * 播放视频
     */
    public void startOpen(String url) {
        // The saved file is named after the url with the server prefix removed. HTConstant.FileUrl
        // + "v/1.mp4" and plain "v/1.mp4" both map to videoPath + "/v/1.mp4".
        String fileName = url;
        if (url.contains(HTConstant.FileUrl)) {
            fileName = url.replace(HTConstant.FileUrl, "");
        }
        showLoading(getString(R.string.loading));
        File file = new File(new PathUtils("data", this).getVideoPath() + "/" + fileName);

        // A file saved by an earlier download is played straight away, with no network request.
        if (file.exists()) {
            mBind.videoPlayer.setUp(file.getAbsolutePath(), "", 2);
            mBind.videoPlayer.startVideo();
            closeLoading();
        } else {
            // Only the download url gets the prefix. The file path was built from the bare name
            // before this, so both url forms still share one saved file.
            if (!url.contains(HTConstant.FileUrl)) {
                url = HTConstant.FileUrl + url;
            }
            String name = file.getAbsolutePath();
            // Neither callback touches views. Each only posts a Message, and videoHandler does the
            // player and toast work.
            new OkHttpUtils(this).loadFile(url, name, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.obj = file.getAbsolutePath();
                    videoHandler.sendMessage(msg);
                }

                @Override
                public void onFailure(String fail) {
                    Message msg = new Message();
                    msg.arg1 = 2;
                    videoHandler.sendMessage(msg);
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_show;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected String getPageName() {
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWithdrawMessage(WithdrawMessageRpsDto messageRpsDto) {
        // Compares against the msgId from the intent, so only a withdraw notice for the message
        // shown here stops playback and closes the screen.
        if (msgId.equals(messageRpsDto.getMsgId())) {
            Jzvd.releaseAllVideos();
            DialogShow.showMessgaeDialog2(this, getString(R.string.tip_tips),
                    getString(R.string.withdraw_msg_tip), getString(R.string.confirm)
                    , () -> finish());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd handles the back press itself it returns true, and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
