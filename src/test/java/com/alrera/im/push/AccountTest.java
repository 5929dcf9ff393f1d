/*
 * Runs the account screens under Robolectric against a local replacement server, through the real
 * activities with taps and typing. Each test makes its own phone number or mail address from a
 * shared counter, so tests do not meet each other's accounts. Verification codes are read from the
 * server's record instead of a phone or inbox. Results are checked twice: on the activity the
 * screen starts next, and on the server itself through direct form POSTs that bypass the app. The
 * UI helpers open, click, type, follow, next, until and assertToast come from the static import of
 * AppHost.
 */
package com.alrera.im.push;

import static com.alrera.im.push.AppHost.*;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.activity.SignActivity;
import com.alrera.im.push.activity.login.EmailActivity;
import com.alrera.im.push.activity.login.ForgetPwdActivity;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.login.LoginSmsActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.activity.main.password.PasswordResetActivity;
import com.alrera.im.push.activity.main.password.PwdResetActivity;
import com.alrera.im.push.activity.main.profile.info.activity.ChangePassActivity;
import com.alrera.im.push.activity.main.profile.info.activity.MeSettingActivity;
import com.alrera.im.push.activity.register.RegisterActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.service.IMService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A3–A11 and A13: the account screens driven as a user does, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Starts from the clock modulo 90,000,000, so runs at different times start at different
     * numbers, and the start leaves room below 100,000,000 for increments. For example, a start of
     * 12,345,678 gives a first phone of 13912345679. Phones and mail addresses draw from this one
     * counter.
     */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 90_000_000L);
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // The server and application are fetched fresh for every test, right after
        // AppHost.prepare().
        server = AppHost.server();
        app = RuntimeEnvironment.getApplication();
    }

    // ---- jobs ----

    @Test
    public void passwordLoginOpensMain() throws Exception {
        String phone = newAccount("secret1");
        HTLoginActivity login = open(HTLoginActivity.class, null);
        // This selects the password form before typing. The SMS login test below types a code on a
        // fresh screen without any such click.
        click(login, R.id.ll_login_pwd);
        type(login, R.id.et_usertel, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(phone, HTApp.getInstance().getUserJson().getString("userPhone"));
        // The app keeps only the MD5 hash of the password, not the typed text.
        assertEquals(SystemUtil.MD5("secret1"), SPDao.getInstance().getData("password", "", String.class));
    }

    @Test
    public void smsLoginOpensMain() throws Exception {
        String phone = newAccount("secret1");
        HTLoginActivity login = open(HTLoginActivity.class, null);
        type(login, R.id.et_usertel, phone);
        click(login, R.id.tv_send_vcode);
        // The code is not typed until the server has recorded one for this phone, since the test
        // reads it back from the server.
        assertTrue(AppHost.waitFor(() -> server.lastCode(phone) != null));
        Thread.sleep(600); // the screen drops a second click within 500 ms
        type(login, R.id.et_vcode, server.lastCode(phone));
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(phone, SPDao.getInstance().getData("username", "", String.class));
    }

    @Test
    public void phoneRegistrationLogsInAndTheAccountWorks() throws Exception {
        String phone = newPhone();
        // Starts from the quick-login button, which leads to the SMS screen for a phone that has
        // no account yet.
        click(open(HTLoginActivity.class, null), R.id.btn_qtlogin);
        LoginSmsActivity sms = follow(LoginSmsActivity.class);
        type(sms, R.id.et_usertel, phone);
        click(sms, R.id.btn_send);
        assertTrue(AppHost.waitFor(() -> server.lastCode(phone) != null));
        type(sms, R.id.yanzheng_code, server.lastCode(phone));
        click(sms, R.id.btn_ok);
        RegisterActivity register = follow(RegisterActivity.class);
        fillRegister(register, "n" + phone, "secret1", "secret1");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // The account is checked straight on the server, so this proves the form's password was
        // registered, not only that the app opened its main screen.
        assertTrue(canLogin(phone, "secret1"));
    }

    @Test
    public void emailRegistrationLogsIn() throws Exception {
        // The address is unique per test because it takes the next counter value.
        String mail = "u" + SEQ.incrementAndGet() + "@mail.test";
        Intent intent = new Intent().putExtra("type", "register");
        // The type extra "register" puts the SMS screen in registration mode before switching to
        // the mail form.
        click(open(LoginSmsActivity.class, intent), R.id.regiest_email);
        EmailActivity email = follow(EmailActivity.class);
        type(email, R.id.email_et_ads, mail);
        click(email, R.id.email_send_code);
        assertTrue(AppHost.waitFor(() -> server.lastCode(mail) != null));
        type(email, R.id.email_edit_code, server.lastCode(mail));
        click(email, R.id.btn_ok);
        RegisterActivity register = follow(RegisterActivity.class);
        fillRegister(register, "m" + mail, "secret1", "secret1");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // For mail registration the stored username is the mail address itself.
        assertEquals(mail, SPDao.getInstance().getData("username", "", String.class));
        assertTrue(canLogin(mail, "secret1"));
    }

    @Test
    public void smsResetSetsANewPassword() throws Exception {
        String phone = newAccount("secret1");
        HTLoginActivity login = open(HTLoginActivity.class, null);
        click(login, R.id.ll_login_pwd);
        click(login, R.id.tv_find_password);
        LoginSmsActivity sms = follow(LoginSmsActivity.class);
        type(sms, R.id.et_usertel, phone);
        click(sms, R.id.btn_send);
        assertTrue(AppHost.waitFor(() -> server.lastCode(phone) != null));
        type(sms, R.id.yanzheng_code, server.lastCode(phone));
        click(sms, R.id.btn_ok);
        // The reset screen opens only after the code is accepted, and the test follows it from
        // there.
        fillNewPassword(follow(PasswordResetActivity.class), "secret2", "secret2");
        assertEquals(HTLoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(canLogin(phone, "secret2"));
        // The old password must stop working, not just the new one start working.
        assertFalse(canLogin(phone, "secret1"));
    }

    @Test
    public void emailResetSetsANewPassword() throws Exception {
        // This account is made directly on the server, so only the reset flow runs through the UI.
        String mail = newMailAccount("secret1");
        click(open(LoginSmsActivity.class, new Intent().putExtra("type", "reset")), R.id.regiest_email);
        EmailActivity email = follow(EmailActivity.class);
        type(email, R.id.email_et_ads, mail);
        click(email, R.id.email_send_code);
        assertTrue(AppHost.waitFor(() -> server.lastCode(mail) != null));
        type(email, R.id.email_edit_code, server.lastCode(mail));
        click(email, R.id.btn_ok);
        fillNewPassword(follow(PasswordResetActivity.class), "secret2", "secret2");
        assertEquals(HTLoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(canLogin(mail, "secret2"));
        assertFalse(canLogin(mail, "secret1"));
    }

    @Test
    public void forgotPasswordWhileLoggedInResetsIt() throws Exception {
        // No phone is typed on the forgot screen. The code still arrives for the logged-in
        // account's phone, which is what the wait below checks.
        String phone = loginAs(newAccount("secret1"), "secret1");
        // The forgot link is reached from the change-password screen of a session set up by
        // loginAs.
        click(open(ChangePassActivity.class, null), R.id.tv_forget_pwd);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        click(forget, R.id.btn_send);
        assertTrue(AppHost.waitFor(() -> server.lastCode(phone) != null));
        type(forget, R.id.yanzheng_code, server.lastCode(phone));
        click(forget, R.id.btn_ok);
        fillNewPassword(follow(PwdResetActivity.class), "secret2", "secret2");
        assertEquals(HTLoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(canLogin(phone, "secret2"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = loginAs(newAccount("secret1"), "secret1");
        click(open(MeSettingActivity.class, null), R.id.me_settings_btrl_changepwd);
        ChangePassActivity change = follow(ChangePassActivity.class);
        fillChange(change, "secret1", "secret2", "secret2");
        // The screen finishing is the signal that the server accepted the change; the checks below
        // need it done first.
        assertTrue(AppHost.waitFor(change::isFinishing));
        assertTrue(canLogin(phone, "secret2"));
        // The locally stored hash follows the new password too, so a later token renewal would use
        // it.
        assertEquals(SystemUtil.MD5("secret2"), SPDao.getInstance().getData("password", "", String.class));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        loginAs(newAccount("secret1"), "secret1");
        String me = HTApp.getInstance().getUsername();
        // Building MainActivity starts the IM connection. The test waits until the server sees the
        // user online and IMService reports connected, so logout runs against a live link.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(until(() -> server.im.isOnline(me) && IMService.isConnect()));
        // In this dialog the negative button is the one that confirms logout, as the login screen
        // that follows shows.
        click(open(MeSettingActivity.class, null), R.id.me_settings_btrl_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(HTLoginActivity.class.getName(), next().getComponent().getClassName());
        // The default is also "", so this passes whether the key was removed or emptied.
        assertEquals("", SPDao.getInstance().getData("sessionId", "", String.class));
        assertNull(HTApp.getInstance().getUserJson());
    }

    /**
     * Sets up a logged-in user first, so the sign screen goes straight to its login button instead
     * of the login screen.
     */
    @Test
    public void merchantSignInBroadcastsAToken() throws Exception {
        loginAs(newAccount("secret1"), "secret1");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("alrera://sign?loginId=shop1&loginKey=k1"));
        // Checks that the link's scheme reaches SignActivity through the manifest, not only by an
        // explicit open.
        assertEquals(SignActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The referrer carries the calling package, which the result must be addressed to.
        link.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://shop.app")); // the merchant app opened the link
        click(open(SignActivity.class, link), R.id.btn_login);
        assertTrue(AppHost.waitFor(() -> signResult() != null));
        // A result_code of 1 is what this flow yields on success; the back path below yields 3.
        assertEquals(1, signResult().getIntExtra("result_code", 0));
        // The token is 32 characters long.
        assertEquals(32, signResult().getStringExtra("token").length());
        // Only a broadcast limited to the caller's package passes this check.
        assertEquals("the token goes to that app alone", "shop.app", signResult().getPackage());
    }

    @Test
    public void walletTabLoadsThePageWithAToken() throws Exception {
        // Tag 2 on the tab group is the wallet tab.
        loginAs(newAccount("secret1"), "secret1");
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).findViewWithTag(2).performClick();
        WebView web = main.findViewById(R.id.wallrt_web);
        assertTrue(AppHost.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL must carry a lang of zh or en and a 32-character lowercase hex token.
        assertTrue(url, url.matches("http://.*/wallet/\\?lang=(zh|en)&token=[0-9a-f]{32}"));
        shadowOf(web).setCanGoBack(true); // the user followed a link in the page
        // With history present, Back is consumed by the web view. onKeyDown returns true and
        // goBack runs exactly once instead of leaving the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    // ---- rules and error paths ----

    @Test
    public void loginRefusesWrongPasswordAndWrongOrUsedCode() throws Exception {
        String phone = newAccount("secret1");
        HTLoginActivity login = open(HTLoginActivity.class, null);
        click(login, R.id.ll_login_pwd);
        type(login, R.id.et_usertel, phone);
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        assertToast(R.string.account_login_fail);

        // Switches to code login on the same screen, so the earlier wrong password is left behind.
        click(login, R.id.ll_login_vcode);
        Thread.sleep(600);
        click(login, R.id.tv_send_vcode);
        assertTrue(AppHost.waitFor(() -> server.lastCode(phone) != null));
        String code = server.lastCode(phone);
        Thread.sleep(600);
        // This types a code certain to differ from the real one. If the server sent "000000" it
        // types "111111", and for any other code, such as "482913", it types "000000".
        type(login, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertToast(R.string.registration_code_failed);
        Thread.sleep(600);
        type(login, R.id.et_vcode, code);
        // The correct code, typed after the refusal, still logs in, so a wrong attempt does not
        // use the code up.
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // a code is used up by a login
        login = open(HTLoginActivity.class, null);
        // Like smsLoginOpensMain, a fresh screen takes a code without a mode click; reusing the
        // code that already logged in is refused.
        type(login, R.id.et_usertel, phone);
        type(login, R.id.et_vcode, code);
        click(login, R.id.btn_login);
        assertToast(R.string.verification_code_has_no);
    }

    @Test
    public void registrationRefusesExistingAccountWrongCodeUnmatchedPasswordAndTakenNickname() throws Exception {
        String existing = newAccount("secret1");
        LoginSmsActivity sms = open(LoginSmsActivity.class, new Intent().putExtra("type", "register"));
        // A phone that already has an account is refused before any code is sent.
        type(sms, R.id.et_usertel, existing);
        click(sms, R.id.btn_send);
        assertToast(R.string.registration_user_failed);

        String phone = newPhone();
        type(sms, R.id.et_usertel, phone);
        click(sms, R.id.btn_send);
        assertTrue(AppHost.waitFor(() -> server.lastCode(phone) != null));
        // This is the same trick as in the login test, guaranteeing a code that differs from the
        // one sent.
        type(sms, R.id.yanzheng_code, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        click(sms, R.id.btn_ok);
        assertToast(R.string.verification_code_has_no);
        type(sms, R.id.yanzheng_code, server.lastCode(phone));
        click(sms, R.id.btn_ok);
        RegisterActivity register = follow(RegisterActivity.class);
        // Passwords that do not match are refused on the register screen without leaving it.
        fillRegister(register, "n" + phone, "secret1", "secret2");
        assertToast(R.string.Two_input_password);
        // "n" + existing is the nickname newAccount gave the existing account, so the nickname is
        // taken.
        fillRegister(register, "n" + existing, "secret1", "secret1");
        assertToast(R.string.has_user_nickname);
        // None of the refused attempts created the new phone's account.
        assertFalse(canLogin(phone, "secret1"));
    }

    @Test
    public void resetRefusesUnknownAccountShortOrUnmatchedPasswordAndUnverifiedPhone() throws Exception {
        LoginSmsActivity sms = open(LoginSmsActivity.class, new Intent().putExtra("type", "reset"));
        // A number never registered is refused at the send step.
        type(sms, R.id.et_usertel, newPhone());
        click(sms, R.id.btn_send);
        assertToast(R.string.Account_does_not_exist);

        String phone = newAccount("secret1");
        // Opening the reset screen directly with a phone extra skips the code step. The server
        // state then differs from the normal flow, as the last case shows.
        PasswordResetActivity reset = open(PasswordResetActivity.class, new Intent().putExtra("phone", phone));
        // Five characters is too short; the six-character passwords used elsewhere pass the length
        // rule.
        fillNewPassword(reset, "12345", "12345");
        assertToast(R.string.me_settings_change_password_enter_newpwd);
        // Both cases show the same message, so the toasts recorded so far are cleared before the
        // mismatch case.
        ShadowToast.reset();
        fillNewPassword(reset, "secret2", "secret3");
        assertToast(R.string.me_settings_change_password_enter_newpwd);
        // no code was checked for this phone, so the server refuses the new password
        fillNewPassword(reset, "secret2", "secret2");
        assertToast(R.string.password_reset_failed);
        // None of the three attempts changed the stored password.
        assertTrue(canLogin(phone, "secret1"));
    }

    @Test
    public void resetSendsTheCodeToTheAreaCodeItIsGiven() throws Exception {
        String phone = newAccount("secret1");
        // The area code and phone come only from the extras; nothing is typed before sending.
        LoginSmsActivity sms = open(LoginSmsActivity.class, new Intent().putExtra("type", "reset")
                .putExtra("areaCode", "1").putExtra("phone", phone));
        click(sms, R.id.btn_send);
        TextView sent = sms.findViewById(R.id.has_send_tip);
        // The sent tip ends with "+1 " and the phone, showing the code went to the given area code
        // and not a default.
        assertTrue(AppHost.waitFor(() -> sent.getText().toString().endsWith("+1 " + phone)));
        assertEquals("+1", ((TextView) sms.findViewById(R.id.tv_country_code)).getText().toString());
    }

    @Test
    public void changePasswordRefusesWrongOldShortOrUnmatchedPassword() throws Exception {
        String phone = loginAs(newAccount("secret1"), "secret1");
        ChangePassActivity change = open(ChangePassActivity.class, null);
        // The three refusals are checked in order: wrong old password, new password too short, and
        // confirmation not matching.
        fillChange(change, "wrong1", "secret2", "secret2");
        assertToast(R.string.change_pass_old_wrong);
        fillChange(change, "secret1", "12345", "12345");
        assertToast(R.string.change_pass_short);
        fillChange(change, "secret1", "secret2", "secret3");
        assertToast(R.string.Two_input_password);
        // The password is still the original after all three refusals.
        assertTrue(canLogin(phone, "secret1"));
    }

    @Test
    public void expiredTokenIsRenewedWithTheStoredCredentials() throws Exception {
        loginAs(newAccount("secret1"), "secret1");
        // Overwrites the session with a value the server will not accept, while the stored
        // username and password stay valid.
        SPDao.getInstance().saveData("sessionId", "stale");
        String userId = SPDao.getInstance().getData("userId", "", String.class);
        // The first request fails with errorNo "100001", which is what starts the renewal.
        assertEquals("100001", RetrofitHelper.getNetWorkApis().findFriends(userId, "1", "10").blockingFirst().errorNo);
        // Renewal runs in the background, so the test waits until the stored session is no longer
        // "stale".
        assertTrue(AppHost.waitFor(() -> !"stale".equals(SPDao.getInstance().getData("sessionId", "", String.class))));
        // The same call now succeeds with the renewed session.
        assertEquals("0", RetrofitHelper.getNetWorkApis().findFriends(userId, "1", "10").blockingFirst().errorNo);
    }

    @Test
    public void walletTabShowsTheRefreshTipWhenTheTokenRequestFails() throws Exception {
        loginAs(newAccount("secret1"), "secret1");
        MainActivity main = open(MainActivity.class, null);
        // With the server down, the token request fails. The finally block restarts the server
        // even if an assertion fails, so it runs again for whatever comes next.
        server.stop();
        try {
            ((RadioGroup) main.findViewById(R.id.main_tabs)).findViewWithTag(2).performClick();
            assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.no_data_tip).isShown()));
            // The failure shows the in-page tip, and the check below also requires that no dialog
            // is left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.start();
        }
    }

    @Test
    public void merchantSignInBackCancelsAndNoSessionOpensLogin() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("alrera://sign?loginId=shop1&loginKey=k1"));
        // With no session stored, opening the sign screen at once starts the login screen, marked
        // with a "sign" extra.
        SignActivity sign = open(SignActivity.class, link);
        Intent login = next();
        assertEquals(HTLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("sign", false));
        sign.onBackPressed();
        // Backing out of the sign screen reports result_code 3 to the caller.
        assertEquals(3, signResult().getIntExtra("result_code", 0));
    }

    // ---- helpers ----

    static String newPhone() {
        // Pads the counter to eight digits behind "139", so a value of 1234 gives "13900001234",
        // always 11 characters.
        return "139" + String.format("%08d", SEQ.incrementAndGet() % 100_000_000L);
    }

    /** A fresh phone account registered on the replacement server. */
    static String newAccount(String password) throws Exception {
        String phone = newPhone();
        // The steps follow the app's order: request a code, check it with the value the server
        // recorded, then register with the MD5 hash. The last step must return errorNo "0", or the
        // test fails here.
        call("/amico/chat/regUserIdentifyingCodeMsg", "phone", phone, "areaCode", "86");
        call("/amico/chat/validateRegUserCodeMsg", "phone", phone, "areaCode", "86", "checkCode", AppHost.server().lastCode(phone));
        assertEquals("0", call("/amico/chat/registerAmicoUser", "phone", phone, "password", SystemUtil.MD5(password),
                "userNickName", "n" + phone, "userSex", "1", "country", "China", "areaCode", "86").getString("errorNo"));
        return phone;
    }

    static String newMailAccount(String password) throws Exception {
        String mail = "u" + SEQ.incrementAndGet() + "@mail.test";
        // This is the mail version of newAccount, using the mail endpoints and the same order of
        // steps.
        call("/amico/chat/regUserIdentifyingCodeMail", "mail", mail);
        call("/amico/chat/validateRegUserCodeMail", "mail", mail, "checkCode", AppHost.server().lastCode(mail));
        assertEquals("0", call("/amico/chat/registerAmicoUser", "mail", mail, "password", SystemUtil.MD5(password),
                "userNickName", "n" + mail, "userSex", "1").getString("errorNo"));
        return mail;
    }

    static boolean canLogin(String account, String password) throws Exception {
        // This only asks the server; the app's stored session is left untouched. It is true just
        // when errorNo is "0".
        return "0".equals(call("/amico/chat/imLoginService", "userPhone", account, "pwd", SystemUtil.MD5(password)).getString("errorNo"));
    }

    /** The app's state after a password login, as HTLoginPresenter stores it. */
    static String loginAs(String phone, String password) throws Exception {
        // Logs in over HTTP and reads the data object. This fails with an exception if the server
        // returns no data, for example on a wrong password.
        JSONObject data = call("/amico/chat/imLoginService", "userPhone", phone, "pwd", SystemUtil.MD5(password)).getJSONObject("data");
        SPDao sp = SPDao.getInstance();
        sp.saveData("isFirstIn", false);
        sp.saveData("sessionId", data.getString("sessionId"));
        sp.saveData("timeOut", data.getString("timeOut"));
        sp.saveData("userId", data.getJSONObject("user").getString("userId"));
        sp.saveData("username", phone);
        sp.saveData("password", SystemUtil.MD5(password));
        // Setting the user JSON last completes the logged-in state that screens read; the value
        // returned lets a call chain straight from newAccount.
        HTApp.getInstance().setUserJson(data.getJSONObject("user"));
        return phone;
    }

    /** A form POST to the replacement server's main port. */
    static JSONObject call(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // The form is read as alternating name and value; only values are URL-encoded. For example
        // ("phone", "139…", "areaCode", "86") gives phone=139…&areaCode=86. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + ReplacementServer.HOST + ":" + ReplacementServer.MAIN_PORT + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // body at once. An empty body throws NoSuchElementException.
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }

    /** The result SignActivity broadcasts to the merchant app, or null. */
    private Intent signResult() {
        // Returns the first matching broadcast in send order, so an earlier sign result would hide
        // a later one.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.alrera.im.push.sign".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static void fillRegister(Activity register, String nick, String password, String confirm) throws Exception {
        type(register, R.id.et_nick, nick);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_confirm, confirm);
        click(register, R.id.btn_register);
    }

    private static void fillNewPassword(Activity reset, String password, String confirm) throws Exception {
        type(reset, R.id.reset_edit, password);
        type(reset, R.id.reset_edit2, confirm);
        click(reset, R.id.btn_ok);
    }

    private static void fillChange(Activity change, String old, String password, String confirm) throws Exception {
        type(change, R.id.et_old_pwd, old);
        type(change, R.id.et_new_pwd, password);
        type(change, R.id.et_confirm_pwd, confirm);
        click(change, R.id.btn_ok);
    }
}
