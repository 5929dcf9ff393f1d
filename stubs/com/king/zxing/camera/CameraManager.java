/*
 * Stand-in for zxing-lite 1.x (com.king.zxing), whose API the app uses; the served 2.1.1 has another.
 * Written from the app's callers: opens the back camera, previews into the screen's SurfaceView
 * (or an off-screen texture when the layout has none) and passes each preview frame on.
 */
package com.king.zxing.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.king.zxing.camera.open.OpenCamera;

import java.io.IOException;

@SuppressWarnings("deprecation")
public final class CameraManager {

    private OpenCamera openCamera;
    private SurfaceTexture texture;

    /** Opens the camera and starts the preview; frames go to the callback. Returns false when no camera can be opened. */
    public boolean openDriver(SurfaceHolder holder, Camera.PreviewCallback callback) {
        if (openCamera != null) {
            return true;
        }
        Camera camera;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            return false;
        }
        if (camera == null) {
            return false;
        }
        try {
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            } else {
                texture = new SurfaceTexture(0);
                camera.setPreviewTexture(texture);
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewCallback(callback);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            return false;
        }
        openCamera = new OpenCamera(camera);
        return true;
    }

    public void closeDriver() {
        if (openCamera == null) {
            return;
        }
        Camera camera = openCamera.getCamera();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        openCamera = null;
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    /** The open camera, or null while none is open. */
    public OpenCamera getOpenCamera() {
        return openCamera;
    }
}
