/*
 * Checks which screen the splash screen routes to, depending on the stored first-run flag, session
 * expiry and saved credentials, and checks the guide's start button. Each case writes preferences
 * through SPDao, then routeFromSplash launches SplashActivity and returns the class of the first
 * activity it starts. The expired-session case relies on the replacement server accepting or
 * refusing the stored phone and MD5 password.
 */
package com.alrera.im.push;

import android.app.Application;
import android.content.Intent;

import com.alrera.im.push.activity.AppStart;
import com.alrera.im.push.activity.SplashActivity;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1 launch routing and A2 the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        AppHost.server();
    }

    private Class<?> routeFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // Settles at most 200 times, so a splash that never routes makes the method return null
        // instead of hanging the test.
        for (int i = 0; i < 200; i++) {
            AppHost.settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Class.forName on the started component lets tests compare classes directly with
                // assertEquals.
                return Class.forName(next.getComponent().getClassName()).asSubclass(Object.class);
            }
        }
        return null;
    }

    @Test
    public void firstRunOpensTheGuide() throws Exception {
        // With no first-run flag saved, the splash routes to the guide.
        assertEquals(AppStart.class, routeFromSplash());
    }

    @Test
    public void noSessionOpensLogin() throws Exception {
        SPDao.getInstance().saveData("isFirstIn", false);
        assertEquals(HTLoginActivity.class, routeFromSplash());
    }

    @Test
    public void validSessionOpensMain() throws Exception {
        SPDao.getInstance().saveData("isFirstIn", false);
        // A timeout an hour ahead counts as a live session, so main opens without contacting the
        // server.
        SPDao.getInstance().saveData("timeOut", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        assertEquals(MainActivity.class, routeFromSplash());
    }

    @Test
    public void expiredSessionLogsInAgainSilentlyAndOpensMain() throws Exception {
        String phone = AccountTest.newAccount("secret1");
        SPDao sp = SPDao.getInstance();
        sp.saveData("isFirstIn", false);
        // A timeout in the past with stored phone and MD5 password makes the splash log in again;
        // success stores a new sessionId and a timeout that checkTimeOut no longer treats as
        // expired.
        sp.saveData("timeOut", String.valueOf(System.currentTimeMillis() - 1000L));
        sp.saveData("username", phone);
        sp.saveData("password", SystemUtil.MD5("secret1"));
        assertEquals(MainActivity.class, routeFromSplash());
        assertFalse(sp.getData("sessionId", "", String.class).isEmpty());
        assertFalse(SystemUtil.checkTimeOut(sp.getData("timeOut", "", String.class)));
        // stored credentials the server refuses fall back to the login screen
        sp.saveData("timeOut", String.valueOf(System.currentTimeMillis() - 1000L));
        // The same expired state with a password the server refuses must route to the login
        // screen.
        sp.saveData("password", SystemUtil.MD5("wrong1"));
        assertEquals(HTLoginActivity.class, routeFromSplash());
    }

    @Test
    public void guideStartButtonOpensLogin() throws Exception {
        AppStart guide = Robolectric.buildActivity(AppStart.class).setup().get();
        guide.findViewById(R.id.iv_start).performClick();
        AppHost.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HTLoginActivity.class.getName(), next.getComponent().getClassName());
        // Starting from the guide saves isFirstIn as false, so the next launch skips the guide.
        assertFalse(SPDao.getInstance().getData("isFirstIn", true, Boolean.class));
    }
}
