/*
 * Stand-in for zxing-lite 1.x (com.king.zxing), whose API the app uses; the served 2.1.1 has another.
 * Written from the app's callers: a screen laid out by getLayoutId() that runs the camera while
 * resumed (given the camera permission), decodes its frames through CaptureHelper and hands each
 * text to onResultCallback; when that returns false, the text is set as the result
 * ("SCAN_RESULT") and the screen closes.
 * NOTE: the served zxing-lite 2.1.1 AAR holds a class of this same name; only one may be packaged.
 */
package com.king.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.king.zxing.camera.CameraManager;

public abstract class CaptureActivity extends AppCompatActivity {

    private static final String KEY_RESULT = "SCAN_RESULT";

    private CaptureHelper captureHelper;
    private CameraManager cameraManager;
    private SurfaceView surfaceView;
    private boolean surfaceReady;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        cameraManager = new CameraManager();
        captureHelper = new CaptureHelper(this, text -> {
            if (!onResultCallback(text)) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
                finish();
            }
        });
        surfaceView = findSurfaceView(getWindow().getDecorView());
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceReady = true;
                    startCamera();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceReady = false;
                    cameraManager.closeDriver();
                }
            });
        }
    }

    /** The screen's layout. */
    @LayoutRes
    public abstract int getLayoutId();

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Called with each decoded text; true means the subclass has handled it. */
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        startCamera();
    }

    @Override
    protected void onPause() {
        resumed = false;
        cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        captureHelper.onDestroy();
        super.onDestroy();
    }

    private void startCamera() {
        if (!resumed || (surfaceView != null && !surfaceReady)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        cameraManager.openDriver(surfaceView == null ? null : surfaceView.getHolder(), captureHelper);
    }

    private static SurfaceView findSurfaceView(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurfaceView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
