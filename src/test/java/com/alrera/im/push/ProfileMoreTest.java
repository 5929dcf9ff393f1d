/*
 * Robolectric tests that log in a fresh account and drive the settings, language, collection,
 * QR-scan, merchant and web-page screens through their views, then check the outcome against
 * server state read with AccountTest.call. Every test starts from setUp, which leaves the
 * session's userId and token in fields that the setting() and attention() helpers pass to the
 * server. Screens are reached by clicking a view and taking the next one with follow or next, so
 * each step depends on the one before it. The list helpers lay out each RecyclerView at a fixed
 * size so rows can be found by adapter position or by the merchant name they show.
 */
package com.alrera.im.push;

import static com.alrera.im.push.AppHost.*;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.activity.chat.activity.MerchantDetailsActivity;
import com.alrera.im.push.activity.chat.activity.MerchantH5Activity;
import com.alrera.im.push.activity.chat.activity.MerchantMessageActivity;
import com.alrera.im.push.activity.chat.activity.MerchantNumberActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.activity.main.profile.info.activity.ChangeLanguageActivity;
import com.alrera.im.push.activity.main.profile.info.activity.CollectActivity;
import com.alrera.im.push.activity.main.profile.info.activity.CollectDetailActivity;
import com.alrera.im.push.activity.main.profile.info.activity.GeneralSettingActivity;
import com.alrera.im.push.activity.main.profile.info.activity.HTForWardActivity;
import com.alrera.im.push.activity.main.profile.info.activity.MeSettingActivity;
import com.alrera.im.push.activity.main.qrcode.QrCodeActivity;
import com.alrera.im.push.activity.main.qrcode.ScanCaptureActivity;
import com.alrera.im.push.activity.main.web.H5Activity;
import com.alrera.im.push.utils.LanguageUtil;
import com.alrera.im.push.utils.SPDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P7–P13: settings, language, collections, QR codes, merchant accounts and web pages, driven as the
 * user does against the replacement server. The camera's live scan is the device's part: the test
 * hands the scanner's result callback what it would decode, or picks a picture from the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreTest {

    private Application app;
    /**
     * The username HTApp holds after the login in setUp; it is sent as the userId form field on
     * every server call.
     */
    private String userId;
    /**
     * The session id saved under "sessionId" in SPDao at login, sent as the token form field.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The login runs after AppHost.prepare and AppHost.server, and userId and token are read
        // only after the login has stored them.
        AppHost.prepare();
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        AccountTest.loginAs(AccountTest.newAccount("secret1"), "secret1");
        userId = HTApp.getInstance().getUsername();
        token = SPDao.getInstance().getData("sessionId", "", String.class);
        // Grants camera, storage and location up front; torchButtonDoesNothingWhileNoCameraIsOpen
        // denies CAMERA again for its own case.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // ---- jobs ----

    @Test
    public void settingsSwitchesAreSavedAndHistoryIsCleared() throws Exception {
        // A message stored locally before anything else, so the clear-history step at the end has
        // something to remove.
        AmicoMessage message = new AmicoMessage();
        message.setMsgId("m" + System.nanoTime());
        message.setMsgFrom("42");
        message.setMsgTo(userId);
        message.setChatType(1);
        message.setBody("hi");
        AmicoChatManager.newInstance().saveAmicoMessage(message);

        // a fresh account: push on, loudspeaker play mode on, strangers accepted
        MeSettingActivity settings = open(MeSettingActivity.class, null);
        // Waits until the box shows the server's push value before tapping; one tap turns push
        // off, which the server reports as isPush "0" while playMode and isStranger keep their
        // starting values.
        assertTrue(AppHost.waitFor(() -> checkBox(settings, R.id.me_settings_cb_notification).isChecked()));
        tap(checkBox(settings, R.id.me_settings_cb_notification));
        assertTrue(AppHost.waitFor(() -> "0".equals(setting().getString("isPush"))));
        assertEquals("1", setting().getString("playMode"));
        assertEquals("0", setting().getString("isStranger"));

        click(settings, R.id.me_settings_btrl_general);
        GeneralSettingActivity general = follow(GeneralSettingActivity.class);
        assertTrue(AppHost.waitFor(() -> checkBox(general, R.id.cb_spk_switch).isChecked()));
        // Three taps: the speaker switch turns playMode off, the alert switch turns isPush back to
        // "1", and the stranger switch turns isStranger on, each checked against the server below.
        tap(checkBox(general, R.id.cb_spk_switch));
        tap(checkBox(general, R.id.cb_msg_alert));
        tap(checkBox(general, R.id.cb_stranger));
        assertTrue(AppHost.waitFor(() -> "1".equals(setting().getString("isStranger"))));
        assertEquals("0", setting().getString("playMode"));
        assertEquals("1", setting().getString("isPush"));
        // playMode is also kept on the device, and it has to match the server's "0".
        assertEquals("0", SPDao.getInstance().getData("playMode", "", String.class));
        // strangers on, then Cancel in the sheet: the box goes back off, and the next switch saves them off too
        tap(checkBox(general, R.id.cb_stranger));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(checkBox(general, R.id.cb_stranger).isChecked());
        tap(checkBox(general, R.id.cb_spk_switch));
        // The next speaker tap turns playMode back to "1" on the server; isStranger still reads
        // "1" there after the Cancel.
        assertTrue(AppHost.waitFor(() -> "1".equals(setting().getString("playMode"))));
        assertEquals("1", setting().getString("isStranger"));

        // The saved message can be looked up before the clear.
        assertEquals(message.getMsgId(), AmicoChatManager.newInstance().getAmicoMessage(message.getMsgId()).getMsgId());
        click(general, R.id.btn_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertToast(R.string.success_clear_chat);
        // After the clear confirm, the lookup still returns an object, but its msgId is null, so
        // the test checks the id rather than the object.
        assertNull(AmicoChatManager.newInstance().getAmicoMessage(message.getMsgId()).getMsgId());
    }

    @Test
    public void changingTheLanguageRestartsTheMainScreen() throws Exception {
        click(open(MeSettingActivity.class, null), R.id.me_settings_btrl_language);
        ChangeLanguageActivity language = follow(ChangeLanguageActivity.class);
        // Reads which language is ticked now and picks the other one, so the test works from
        // either starting language.
        boolean english = checkBox(language, R.id.me_settings_language_cb_en).isChecked();
        click(language, english ? R.id.language_btrl_cn : R.id.language_btrl_en);
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart of MainActivity must carry FLAG_ACTIVITY_CLEAR_TASK; the stored language
        // must then be the label of the language that was picked.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(english ? app.getString(R.string.me_settings_language_chinese) : app.getString(R.string.me_settings_language_english),
                LanguageUtil.getUserCurrentLanguage(app));
    }

    @Test
    public void collectionsAreListedOpenedForwardedAndDeleted() throws Exception {
        // Two items saved on the server; the second one, being newer, is expected in row 0.
        collect("first note");
        collect("second note");
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).findViewWithTag(3).performClick();
        click(main, R.id.me_btrl_collect);
        CollectActivity collect = follow(CollectActivity.class);
        // Waits until the list has loaded both items from the server.
        assertTrue(AppHost.waitFor(() -> rows(collect, R.id.collect_rv) >= 2));

        row(collect, R.id.collect_rv, 0).findViewById(R.id.collect_card_content).performClick();
        CollectDetailActivity detail = follow(CollectDetailActivity.class);
        assertEquals("second note", ((TextView) detail.findViewById(R.id.collect_text)).getText().toString());

        // Forwarding row 0 starts HTForWardActivity with the item's content, which includes the
        // note's text, as the first contentlist entry.
        row(collect, R.id.collect_rv, 0).findViewById(R.id.collect_card_forwad).performClick();
        Intent forward = next();
        assertEquals(HTForWardActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(forward.getStringArrayListExtra("contentlist").get(0).contains("second note"));

        row(collect, R.id.collect_rv, 0).findViewById(R.id.collect_card_del).performClick();
        assertToast(R.string.delete_sucess);
        // After the delete, the server's first page holds one item: the first note.
        assertEquals(1, AccountTest.call("/amico/chat/userCollectPage", "token", token, "userId", userId, "pageNumber", "1",
                "pageSize", "20").getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    public void myQrCodeScannedFromAPictureOpensMyDetails() throws Exception {
        QrCodeActivity qr = open(QrCodeActivity.class, null);
        // Takes the bitmap of the user's own QR code from its ImageView and saves it as a PNG in
        // the cache dir, standing in for a gallery picture.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrinfo_erweima)).getDrawable()).getBitmap();
        File file = new File(app.getCacheDir(), "code" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanCaptureActivity scan = open(ScanCaptureActivity.class, null);
        click(scan, R.id.imgbt);
        // The picture button starts a gallery request for a result; the test answers it with the
        // file's Uri.
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Decoding the user's own code opens UserDetailsActivity for that userId and finishes the
        // scanner.
        Intent details = next();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(userId, details.getStringExtra("userId"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void merchantIsFollowedItsMessagesPagedAndAnArticleOpened() throws Exception {
        MerchantNumberActivity list = open(MerchantNumberActivity.class, null);
        // Waits for at least three merchants from the server before looking for one by name.
        assertTrue(AppHost.waitFor(() -> rows(list, R.id.merchant_list) >= 3));
        merchantRow(list, "Harbor Coffee").performClick();
        MerchantDetailsActivity details = follow(MerchantDetailsActivity.class);
        assertTrue(AppHost.waitFor(() -> "Harbor Coffee".equals(text(details, R.id.merchant_name))));
        // Following opens the merchant's messages and finishes the details screen.
        click(details, R.id.attention_merchant);
        MerchantMessageActivity messages = follow(MerchantMessageActivity.class);
        assertTrue(details.isFinishing());
        // The first page shows 10 messages; the refresh that follows adds the two older ones,
        // giving 12.
        assertTrue(AppHost.waitFor(() -> rows(messages, R.id.message_list) == 10));
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) messages).onRefresh(); // pull for older
        assertTrue(AppHost.waitFor(() -> rows(messages, R.id.message_list) == 12));
        // Index 10 of the 12 rows, the second to last.
        row(messages, R.id.message_list, 11 - 1).performClick(); // the article, second newest
        MerchantH5Activity article = follow(MerchantH5Activity.class);
        assertEquals("Our new roastery", text(article, R.id.title));
        // the list now opens the followed merchant's messages directly
        MerchantNumberActivity again = open(MerchantNumberActivity.class, null);
        // A second visit to the list, now that the merchant is followed: its row goes straight to
        // MerchantMessageActivity.
        assertTrue(AppHost.waitFor(() -> rows(again, R.id.merchant_list) >= 3));
        merchantRow(again, "Harbor Coffee").performClick();
        assertEquals(MerchantMessageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void webPageRowsOpenTheirPages() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).findViewWithTag(3).performClick();
        AppHost.settle();
        // Each of the three web rows must open H5Activity, whose WebView last loaded an https page
        // ending in preamble.html, privacy.html or index.html.
        for (int row : new int[]{R.id.me_btrl_terms_service, R.id.me_btrl_privacy_policy, R.id.me_btrl_official}) {
            click(main, row);
            H5Activity page = follow(H5Activity.class);
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.matches("https://.*/(preamble|privacy|index)\\.html"));
        }
    }

    // ---- rules ----

    @Test
    public void scannedCodesThatAreNotTheAppsAreRefusedOrOpenedInTheBrowser() throws Exception {
        ScanCaptureActivity scan = open(ScanCaptureActivity.class, null);
        // A "shop:" code carrying user JSON is refused with the invalid-code toast.
        scan.onResultCallback("shop:{\"userInfo\":1,\"userId\":\"7\"}");
        assertToast(R.string.code_is_not_invlide);
        // Clears the recorded toasts, so the next check sees only the toast for the plain-text
        // code.
        ShadowToast.reset();
        open(ScanCaptureActivity.class, null).onResultCallback("just some text");
        assertToast(R.string.code_is_not_invlide);
        // Plain text starts no screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // An https link is handed to an ACTION_VIEW intent whose data is the same link.
        open(ScanCaptureActivity.class, null).onResultCallback("https://example.org/page");
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/page", browser.getDataString());
    }

    @Test
    public void torchButtonDoesNothingWhileNoCameraIsOpen() throws Exception {
        // With CAMERA denied, no camera is opened, so the torch button must not become selected.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ScanCaptureActivity scan = open(ScanCaptureActivity.class, null);
        click(scan, R.id.ivFlash);
        assertFalse(scan.findViewById(R.id.ivFlash).isSelected());
    }

    @Test
    public void unfollowingFromTheListOrDetailsClosesTheMessagesAndShowsFollowAgain() throws Exception {
        // Follows two merchants directly on the server, so both screens start in the followed
        // state.
        AccountTest.call("/business/info/updateAttention", "businessId", "b1001", "userId", userId, "token", token);
        AccountTest.call("/business/info/updateAttention", "businessId", "b1002", "userId", userId, "token", token);
        MerchantMessageActivity messages = open(MerchantMessageActivity.class, new Intent().putExtra("businessId", "b1001")
                .putExtra("businessName", "Harbor Coffee"));
        click(messages, R.id.imgbt);
        MerchantDetailsActivity details = follow(MerchantDetailsActivity.class);
        // Waits until the details screen shows the unfollow button, meaning it has loaded the
        // followed state.
        assertTrue(AppHost.waitFor(() -> details.findViewById(R.id.cancel_attention).getVisibility() == View.VISIBLE));
        click(details, R.id.cancel_attention);
        // Unfollowing from the details screen finishes the messages screen below it, turns the
        // button back to the follow label and sets attention to "0" on the server.
        assertTrue(AppHost.waitFor(messages::isFinishing));
        assertEquals(app.getString(R.string.attention_merchant_btn), text(details, R.id.attention_merchant));
        assertEquals("0", attention("b1001"));

        MerchantNumberActivity list = open(MerchantNumberActivity.class, null);
        assertTrue(AppHost.waitFor(() -> rows(list, R.id.merchant_list) >= 3));
        // The status view in a list row opens a sheet; its cancel_attention button unfollows the
        // second merchant.
        merchantRow(list, "Northwind Books").findViewById(R.id.merchant_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_attention).performClick();
        assertTrue(AppHost.waitFor(() -> "0".equals(attention("b1002"))));
    }

    // ---- helpers ----

    private static JSONObject call(String path, String... form) {
        // Wraps the checked exception in IllegalStateException, so setting() and attention() can
        // be called inside the waitFor lambdas without a throws clause.
        try {
            return AccountTest.call(path, form);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject setting() {
        // The data object of the user's settings; the tests read isPush, playMode and isStranger
        // from it as "0" or "1" strings.
        return call("/amico/setting/getUserSetting", "token", token, "userId", userId).getJSONObject("data");
    }

    private String attention(String businessId) {
        // The attention field of the merchant's info for this user, read as a string; the tests
        // expect "0" after an unfollow.
        return call("/business/info/getBusinessInfoWithAttention", "businessId", businessId, "userId", userId,
                "token", token).getJSONObject("data").getString("attention");
    }

    /** A text collected from a chat, in the form the chat screen saves (C8). */
    private void collect(String text) throws Exception {
        // The content is a JSON string with type "1", the text, the current time in milliseconds
        // as a string and a sender name; the call has to answer errorNo "0".
        JSONObject content = new JSONObject();
        content.put("type", "1");
        content.put("msg", text);
        content.put("date", String.valueOf(System.currentTimeMillis()));
        content.put("fromUserName", "Peer");
        assertEquals("0", AccountTest.call("/amico/chat/userCollect", "token", token, "userId", userId, "collectContent", content.toJSONString(),
                "collectType", "1", "collectName", "n").getString("errorNo"));
    }

    /** A tap by the user: the box is pressed while it toggles. */
    private static void tap(CheckBox box) throws Exception {
        // Pressed is set around performClick so that a listener checking isPressed() treats the
        // change as the user's; settle then lets any server call it starts finish.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        AppHost.settle();
    }

    private static CheckBox checkBox(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static RecyclerView list(Activity activity, int id) {
        // Measures and lays out the list at exactly 1080 by 4000 pixels so it binds view holders;
        // without a layout, findViewHolderForAdapterPosition returns null. The 4000 height leaves
        // room for all 12 message rows.
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static int rows(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = list(activity, id).getAdapter();
        // Gives 0 while no adapter is set yet, so waitFor conditions stay false instead of
        // throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View row(Activity activity, int id, int position) throws Exception {
        AppHost.settle();
        // Throws a NullPointerException if the position is not laid out, for example past the
        // loaded rows.
        return list(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View merchantRow(Activity activity, String name) throws Exception {
        AppHost.settle();
        ViewGroup list = list(activity, R.id.merchant_list);
        // Checks only the rows laid out, comparing each row's merchant_name text with the name; it
        // fails with an AssertionError naming the merchant when none matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.merchant_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
