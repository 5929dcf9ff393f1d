package com.alrera.im.push.widget.cameralibrary.listener;

import android.graphics.Bitmap;

/**
 * Result of the capture screen: a photo, or a recorded video's file path with its first frame.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
