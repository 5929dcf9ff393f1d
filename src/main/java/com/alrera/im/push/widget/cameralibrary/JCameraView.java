// Stand-in for the camera view (a camera is a device); see the class comment.
package com.alrera.im.push.widget.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.cameralibrary.listener.ClickListener;
import com.alrera.im.push.widget.cameralibrary.listener.ErrorListener;
import com.alrera.im.push.widget.cameralibrary.listener.JCameraListener;

/**
 * Stands in for the camera view (a camera is a device). It holds the capture screen's settings
 * and listeners; the left button goes back, and a capture tap hands the listener a plain picture
 * of the view's own size. It records no video.
 */
public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private int features;
    private int mediaQuality;
    private ErrorListener errorListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private JCameraListener jCameraListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button back = new Button(context);
        back.setText(R.string.cancel);
        back.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        Button capture = new Button(context);
        capture.setText(R.string.camera_capture);
        capture.setOnClickListener(v -> capture());
        addView(capture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private void capture() {
        if (jCameraListener == null) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        jCameraListener.captureSuccess(bitmap);
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }
}
