/*
 * Opens a camera view that can take a photo or record video and hands the result to the rest of
 * the app over the default EventBus. initInject sets the view's save path, features, quality and
 * listeners. saveBitmap writes a captured bitmap as a JPEG, and its path is posted with type 1. A
 * recording's path is posted with type 2, and either result closes the activity. Camera errors
 * only show a toast, and the left button closes the screen.
 */
package com.alrera.im.push.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.bean.VideoPicMessage;
import com.alrera.im.push.databinding.ActivityVideoPicCapBinding;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.widget.cameralibrary.listener.ClickListener;
import com.alrera.im.push.widget.cameralibrary.listener.ErrorListener;
import com.alrera.im.push.widget.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class VideoPicCapActivity extends HTSimpleBaseActivity<ActivityVideoPicCapBinding> {
    private static final String SD_PATH = "/sdcard/amico/pic/";
    private static final String IN_PATH = "/amico/pic/";

    private static final String SD_VIDEO_PATH = "/sdcard/amico/video/";
    private static final String IN_VIDEO_PATH = "/amico/video/";
    private PathUtils pathUtils;

    @Override
    protected void initInject() {
        // PathUtils, built with "data" and this activity, supplies both the video directory given
        // to the view and the image directory read by saveBitmap, so it must be set before either
        // is used.
        pathUtils = new PathUtils("data", this);
        mBind.jcameraview.setSaveVideoPath(pathUtils.getVideoPath().getAbsolutePath() + "/");
        // capture both photo and video
        mBind.jcameraview.setFeatures(259);
        mBind.jcameraview.setMediaQuality(2000000);
        mBind.jcameraview.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                // Both error callbacks only show a toast and leave the activity open.
                ToastShow.makeText(getString(R.string.open_camera_error));
            }

            @Override
            public void AudioPermissionError() {
                ToastShow.makeText(getString(R.string.no_access_camera));
            }
        });
        mBind.jcameraview.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mBind.jcameraview.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {

            }
        });
        mBind.jcameraview.setJCameraLisenter(new JCameraListener() {

            @Override
            public void captureSuccess(Bitmap bitmap) {
                // saveBitmap returns null on an IOException, so the posted message may then carry
                // a null path; the activity finishes either way.
                String photoPath = saveBitmap(getApplicationContext(), bitmap);
                EventBus.getDefault().post(new VideoPicMessage(
                        photoPath,
                        1));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // Only the recorded file's url is posted, with type 2; the first-frame bitmap is
                // not passed on.
                EventBus.getDefault().post(new VideoPicMessage(
                        url,
                        2));
                finish();
            }
        });
    }

    /**
     * Writes bm as a JPEG at quality 100 into the image directory under a random UUID name and
     * returns the file's absolute path, or null if creating or writing the file throws
     * IOException.
     */
    public String saveBitmap(Context context, Bitmap bm) {
        String path = pathUtils.getImagePath().getAbsolutePath();
        File f = null;
        try {
            f = new File(path + "/" + generateFileName() + ".jpg");
            // The parent folders and the empty file are created only when the path does not
            // already exist.
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return f.getAbsolutePath();
    }


    private static String generateFileName() {
        // A random UUID gives each photo a fresh name, so repeated captures do not overwrite
        // earlier files.
        return UUID.randomUUID().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pic_cap;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void setListeners() {

    }
}
