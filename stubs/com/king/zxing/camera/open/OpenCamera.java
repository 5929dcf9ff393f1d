/*
 * Stand-in for zxing-lite 1.x (com.king.zxing), whose API the app uses; the served 2.1.1 has another.
 * Written from the app's callers: the camera the scanner has open.
 */
package com.king.zxing.camera.open;

import android.hardware.Camera;

public final class OpenCamera {

    private final Camera camera;

    public OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
