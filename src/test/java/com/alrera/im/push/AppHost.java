package com.alrera.im.push;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import com.alrera.im.push.utils.SPDao;

import java.util.List;

/**
 * The app's host here, not a test (the test command leaves it out): `mvn test -Dtest=AppHost`. It
 * creates the app from the manifest, starts the launcher activity, then starts each activity the app
 * asks for and prints every screen that opens with its visible text, until nothing new opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        prepare();
        HTApp app = (HTApp) org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Intent next = launch.setClassName(app, found.get(0).activityInfo.name);
        long quietUntil = System.currentTimeMillis() + Long.getLong("host.quietMillis", 4000);
        while (System.currentTimeMillis() < quietUntil) {
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                settle();
                System.out.println("== " + type.getSimpleName() + " ==");
                printTexts(activity.getWindow().getDecorView(), "  ");
                quietUntil = System.currentTimeMillis() + Long.getLong("host.quietMillis", 4000);
            }
            settle();
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * A fresh app process for each run: singletons left from the last one are dropped. The
     * device's part: media files play as one-second clips of 32 x 32 pixels, the placeholders' size.
     */
    static void prepare() {
        ReflectionHelpers.setStaticField(SPDao.class, "sharedPreferencesDao", null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 32);
            ReflectionHelpers.setField(shadow, "videoHeight", 32);
        });
    }

    /** Runs what the main thread has queued and gives background work a moment to post back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + (view instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
