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

import server.ReplacementServer;

import java.util.List;

/**
 * The app's host here, not a test (the test command leaves it out): `mvn test -Dtest=AppHost`. It
 * starts the replacement server, creates the app from the manifest, starts the launcher activity, then starts each activity the app
 * asks for and prints every screen that opens with its visible text, until nothing new opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        prepare();
        server();
        HTApp app = (HTApp) org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Intent next = launch.setClassName(app, found.get(0).activityInfo.name);
        List<org.robolectric.android.controller.ActivityController<? extends Activity>> shown = new java.util.ArrayList<>();
        long quietUntil = System.currentTimeMillis() + Long.getLong("host.quietMillis", 4000);
        while (System.currentTimeMillis() < quietUntil) {
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown.add(Robolectric.buildActivity(type, next).setup());
                Activity activity = shown.get(shown.size() - 1).get();
                settle();
                System.out.println("== " + type.getSimpleName() + " ==");
                printTexts(activity.getWindow().getDecorView(), "  ");
                quietUntil = System.currentTimeMillis() + Long.getLong("host.quietMillis", 4000);
            }
            settle();
            for (org.robolectric.android.controller.ActivityController<? extends Activity> finished : shown) {
                if (finished.get().isFinishing() && !finished.get().isDestroyed()) {
                    finished.pause().stop().destroy(); // as the system does with a screen that has finished
                }
            }
            next = Shadows.shadowOf(app).getNextStartedActivity();
        }
    }

    private static ReplacementServer server;

    /** The replacement server (stubs/server), started once per test JVM on the hosts' loopback address. */
    public static synchronized ReplacementServer server() throws java.io.IOException {
        if (server == null) {
            server = new ReplacementServer();
            server.start();
        }
        return server;
    }

    /**
     * A fresh app process for each run: singletons left from the last one are dropped. The
     * device's part: media files play as one-second clips of 32 x 32 pixels, the placeholders' size.
     */
    public static void prepare() {
        ReflectionHelpers.setStaticField(SPDao.class, "sharedPreferencesDao", null);
        resetIm();
        for (Class<?> c : new Class<?>[]{com.alrera.im.push.manager.ContactsManager.class, com.alrera.im.push.manager.DBManager.class, com.alrera.im.mn.sdk.sql.AmicoSQLHelp.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null); // contacts and the databases of the last app
        }
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true); // a tap left pending by the last app
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 32);
            ReflectionHelpers.setField(shadow, "videoHeight", 32);
        });
    }

    /** The IM layer's singletons, event bus and database of the last run, bound to its app, are dropped. */
    static void resetIm() {
        com.alrera.im.client.net.IMClientService client = ReflectionHelpers.getStaticField(com.alrera.im.service.IMService.class, "imClient");
        if (client != null) {
            client.clear();
        }
        ReflectionHelpers.setStaticField(com.alrera.im.service.IMService.class, "imClient", null);
        synchronized (com.xuhao.didi.socket.client.sdk.OkSocket.class) { // the last run's links, with the listeners they still call
            ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(com.xuhao.didi.socket.client.sdk.OkSocket.class, "MANAGERS").clear();
        }
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(com.alrera.im.mn.sdk.client.AmicoClient.class, "amicoClient", null);
        ReflectionHelpers.setStaticField(com.alrera.im.mn.sdk.sql.DBManager.class, "dbManager", null);
        ReflectionHelpers.setStaticField(com.alrera.im.mn.sdk.manager.AmicoConversationManager.class, "amicoConversationManager", null);
        HTApp.unConnect = false;
        services.clear();
        HTClientHelper.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();

    /** The device's part: each service the app starts runs here, one instance per class, created on its first start. */
    static void runServices() {
        for (Intent intent; (intent = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            services.get(name).withIntent(intent).startCommand(0, 0);
        }
    }

    /** Runs what the main thread has queued and gives background work a moment to post back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            runServices();
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Runs the main thread until the condition holds (network replies arrive from other threads); false after 10 s. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            runServices();
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Like waitFor, and the main thread's clock moves on 100 ms a round (timed posts such as IMService's login run). */
    public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return waitFor(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    // ---- driving screens as a user does ----

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app starts, within 10 s. */
    public static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        org.junit.Assert.assertTrue("no screen opened", waitFor(() ->
                (next[0] = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return next[0];
    }

    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent intent = next();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    /** The latest toast's text, or "" when none was shown. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    public static void assertToast(int id) throws Exception {
        String expected = org.robolectric.RuntimeEnvironment.getApplication().getString(id);
        waitFor(() -> expected.equals(toast()));
        org.junit.Assert.assertEquals(expected, toast());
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
