/*
 * Shows one saved chat message, passed in as a JSON string under the "collectDetail" extra, by
 * revealing the text, image, voice or video view that matches its "type" field and filling in the
 * sender and time line. onCreate binds the views and then calls getIntentData, which parses the
 * JSON into jsonObject. The click handler, downLoadVideo and playVoice all read that shared object
 * afterwards, so it must be set before any of them runs. For a video, the file is downloaded into
 * the app's video directory in the background. A later tap plays that local copy if it is present,
 * or the server URL if it is not. Voice playback goes through MediaHelper, is gated on storage
 * permission, and is released when the activity stops.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.chat.activity.ShowImgVpActivity;
import com.alrera.im.push.activity.chat.activity.VideoShowActivity;
import com.alrera.im.push.utils.DateUtils;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.MediaHelper;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *  收藏消息详情
 */
public class CollectDetailActivity extends BaseActivity {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.voice_anim)
    ImageView voiceAnim;
    @BindView(R.id.voice_time)
    TextView voiceTime;
    @BindView(R.id.collect_voice)
    LinearLayout collectVoice;
    @BindView(R.id.collect_text)
    TextView collectText;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.collect_from_date)
    TextView collectFromDate;
    @BindView(R.id.collect_video_img)
    ImageView collectVideoImg;
    @BindView(R.id.collect_video)
    RelativeLayout collectVideo;
    @BindView(R.id.collect_voice_bg)
    LinearLayout collectVoiceBg;
    @BindView(R.id.play_btn)
    ImageView playBtn;
    /**
     * Frame animation taken from voiceAnim's drawable when playback starts; the click handler
     * checks whether it is running to decide if a tap stops or starts the voice.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * One-element list holding the full image URL; it is filled only for type "2" and handed to
     * the image viewer on tap.
     */
    private ArrayList<String> imgUrl;
    /**
     * Local download target under the video directory, checked again on tap to choose local
     * playback over streaming.
     */
    private File videoFile;
    /**
     * Server-relative video path, taken from "pathName" as it is, or from its nested "path" field
     * when "pathName" holds JSON.
     */
    private String videoPathName;
    private PathUtils pathUtils;
    /**
     * The parsed saved message, kept so that the handlers run after getIntentData can read its
     * fields.
     */
    private JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_detail);
        ButterKnife.bind(this);
        getIntentData();
    }

    private void getIntentData() {
        title.setText("详情");
        String jsonString = getIntent().getStringExtra("collectDetail");

        jsonObject = JSON.parseObject(jsonString);

        String date = jsonObject.getString("date");
        String fromUserName = jsonObject.getString("fromUserName");
        // A date containing "2019" is shown as stored. Any other value is read as epoch
        // milliseconds, and shown as stored if it is not a number.
        if (date.contains("2019")) {
            collectFromDate.setText(getString(R.string.from) + fromUserName + "  "+date);
        } else {
            String shownDate = date;
            try {
                // Example: "1500000000000" is formatted by DateUtils as epoch milliseconds, while
                // "abc" throws NumberFormatException and is shown unchanged.
                shownDate = DateUtils.getStringDate(Long.valueOf(date));
            } catch (NumberFormatException e) {
                shownDate = date;
            }
            collectFromDate.setText(getString(R.string.from) + fromUserName + "  " + shownDate);

        }
        // Type codes are "1" text, "2" image, "3" voice and "4" video; any other value leaves the
        // content views as they are.
        String type = jsonObject.getString("type");
        switch (type) {

            case "1":
                collectText.setVisibility(View.VISIBLE);
                // Lets long text scroll inside the TextView instead of being cut off.
                collectText.setMovementMethod(new ScrollingMovementMethod());
                collectText.setText(jsonObject.getString("msg"));
                break;
            case "2":
                imgUrl = new ArrayList<>();
                // The same full URL is stored for the viewer and loaded here, with a broken-file
                // icon as the placeholder.
                imgUrl.add(HTConstant.FileUrl+jsonObject.getString("pathName"));
                collectImg.setVisibility(View.VISIBLE);
                ImageLoad.load(this,HTConstant.FileUrl+jsonObject.getString("pathName"),collectImg,R.drawable.wenjian_bad_icon);
                break;
            case "3":
                collectVoice.setVisibility(View.VISIBLE);
                // Shows the stored "size" followed by a double-quote mark, so a size of 7 appears
                // as 7 with that mark after it.
                voiceTime.setText(jsonObject.getString("size")+"\"");
                break;
            case "4":
                // The download starts before the thumbnail is set up so that a later tap can find
                // the local file.
                downLoadVideo();
                // A "collectName" containing "jpg" is treated as a thumbnail path and loaded from
                // the server; otherwise a generic movie icon is shown and the play button is
                // hidden.
                if (jsonObject.getString("collectName").contains("jpg")) {
                    collectVideoImg.setVisibility(View.VISIBLE);
                    ImageLoad.load(this, HTConstant.FileUrl + jsonObject.getString("collectName"), collectVideoImg, R.drawable.wenjian_movie_icon);
                    collectVideo.setVisibility(View.VISIBLE);
                } else {
                    collectVideo.setVisibility(View.VISIBLE);
                    collectVideoImg.setVisibility(View.VISIBLE);
                    collectVideoImg.setImageResource(R.drawable.wenjian_movie_icon);
                    playBtn.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Resolves the video path, then downloads it into the video directory unless it is already
     * there; for example, "v/a.mp4" is used as it is, while a value with braces such as
     * {"path":"v/a.mp4"} is parsed and its "path" is used.
     */
    private void downLoadVideo() {
        String pathName = jsonObject.getString("pathName");
        if (!pathName.contains("{")&&!pathName.contains("}")){
            videoPathName = pathName;
        } else {
            // This local variable shadows the field; only the nested path is read from it.
            JSONObject jsonObject = JSON.parseObject(pathName);
            videoPathName = jsonObject.getString("path");
        }
        pathUtils = new PathUtils("data", this);
        videoFile = new File(pathUtils.getVideoPath() + "/" + videoPathName);
        // Skips the download when the file already exists, or when the resolved path lands outside
        // the video directory, such as a name whose ".." segments climb out of it.
        if (videoFile.exists() || !isInVideoDir(videoFile)){
            return;
        }
        String url = HTConstant.FileUrl+videoPathName;
        String fileName = videoFile.getAbsolutePath();
        OkHttpUtils okHttpUtils = new OkHttpUtils(this);
        okHttpUtils.loadFile(url, fileName,new OkHttpUtils.DownloadCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved first. The
     * base gets a trailing separator so a sibling directory whose name merely starts with the same
     * text does not match. Returns false if either path cannot be resolved.
     */
    private boolean isInVideoDir(File file) {
        try {
            String base = new File(pathUtils.getVideoPath() + "/").getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Routes clicks from the four bound clickable views; back closes the screen.
     */
    @OnClick({R.id.back_img, R.id.collect_img, R.id.collect_video,R.id.collect_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.collect_img:
                startActivity(new Intent(this, ShowImgVpActivity.class)
                        .putExtra("imgPostion", 0)
                        .putStringArrayListExtra("imgUrlList",imgUrl));
                break;
            case R.id.collect_video:
                String videoPath;
                // Plays the downloaded copy when it exists and is inside the video directory,
                // otherwise streams from the server URL built from videoPathName.
                if (videoFile.exists() && isInVideoDir(videoFile)) {
                    videoPath = videoFile.getAbsolutePath();
                } else {
                    videoPath = HTConstant.FileUrl+videoPathName;
                }
                Intent intent2 = new Intent(this, VideoShowActivity.class);
                intent2.putExtra("image", jsonObject.getString("collectName"));
                intent2.putExtra("url",videoPath);
                startActivity(intent2);

                break;
            case R.id.collect_voice:
                // A tap stops playback only when both the player and the animation are running; in
                // any other state it starts playback, so a tap after playback has ended plays the
                // voice again.
                if (MediaHelper.isPlaying() && voiceAnimation != null && voiceAnimation.isRunning()) {
                    MediaHelper.release();
                    voiceAnimation.stop();
                    voiceAnim.setVisibility(View.GONE);
                } else {
                    voiceAnim.setVisibility(View.VISIBLE);
                    voiceAnim.setImageResource(R.drawable.voice_from_icon);
                    // The cast requires voice_from_icon to be an animation drawable.
                    voiceAnimation = (AnimationDrawable) voiceAnim.getDrawable();
                    voiceAnimation.start();

                    // When playback completes, the animation stops and a fixed still frame
                    // replaces it.
                    playVoice(player -> {
                        voiceAnimation.stop();
                        voiceAnim.setImageResource(R.drawable.chatfrom_voice_playing_f6);
                    });
                }

                break;
            default:
        }
    }
    /**
     * Without storage permission it stops the voice animation, asks for it and returns, so nothing
     * plays on that click.
     */
    public void playVoice(MediaPlayer.OnCompletionListener mOnCompletionListener) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        //动态申请
        if (EasyPermissions.hasPermissions(this, perms)) {
            String pathName = jsonObject.getString("pathName");
            // Prefixes the file server base URL unless pathName already contains it.
            if (!pathName.contains(HTConstant.FileUrl)) {
                pathName = HTConstant.FileUrl+pathName;
            }
            MediaHelper.playSound(this,pathName,player -> {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(player);
                }
            });
        } else {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
                voiceAnim.setVisibility(View.GONE);
            }
            // Uses request code 1; the answer comes back through onRequestPermissionsResult, which
            // hands it to EasyPermissions.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_external_storage), 1, perms);
        }
    }
    @Override
    protected void onStop() {
        // Releases any voice still playing when the screen leaves view, so audio does not continue
        // in the background.
        super.onStop();
        if (MediaHelper.isPlaying()) {
            MediaHelper.release();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can report granted or denied permissions to this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
