/*
 * Screen helpers: one sets immersive full-screen flags on an activity's decor view, and two read
 * the display size in pixels from the context's resources.
 */
package com.alrera.im.push.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class UIUtil {

    /**
     * Hides the navigation bar for a full-screen page.
     */
    public static void hideBottomUIMenu(Activity activity) {
        // In sticky immersive mode a swipe shows the bars for a moment, and they hide again by
        // themselves.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
