// Stand-in for the location service (a device service); see the class comment.
package com.alrera.im.push.utils.location;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the map provider's location service (a device service this build has no access
 * to): every request reports, shortly afterwards on the main thread, that no location is
 * available, and the callers fall back to their default country.
 */
public class GaoDeLocation implements LocationInterface {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationCallBackListener listener;
    private final Runnable report = () -> {
        if (listener != null) {
            listener.locationFailure("location service unavailable");
        }
    };

    @Override
    public void init(LocationCallBackListener locationCallBackListener) {
        listener = locationCallBackListener;
    }

    @Override
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    @Override
    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    @Override
    public void destroyLocation() {
        handler.removeCallbacks(report);
        listener = null;
    }
}
