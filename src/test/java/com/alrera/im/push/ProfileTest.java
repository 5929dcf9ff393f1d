/*
 * Robolectric tests that log in a fresh account and drive the profile tab, background, avatar,
 * user info, signature and album screens, checking the result in HTApp's user JSON or on the
 * server's album page. Picker and camera results are handed back by the helpers: pick answers a
 * picker request with files as data plus ClipData, and pickAndCrop answers the camera or gallery
 * request, then the crop request it leads to, by writing a JPEG to the crop's EXTRA_OUTPUT path.
 * The tile helper lays out the album grid so tiles can be clicked by adapter position; tile 0 is
 * the one that opens the picker.
 */
package com.alrera.im.push;

import static com.alrera.im.push.AppHost.*;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.activity.chat.activity.ShowImgVpActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.activity.main.profile.info.activity.HTForWardActivity;
import com.alrera.im.push.activity.main.profile.info.activity.ProfileShowActivity;
import com.alrera.im.push.activity.main.profile.info.activity.SignatureActivity;
import com.alrera.im.push.activity.main.profile.info.activity.UserAvatarActivity;
import com.alrera.im.push.activity.main.profile.info.activity.UserInfoActivity;
import com.alrera.im.push.utils.SPDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P1–P6: the profile tab, background, avatar, my info, signature and photo album, driven as the
 * user does against the replacement server. The camera, gallery and crop screens are the device's
 * part: the tests hand back what they would return.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Application app;
    /**
     * The username HTApp holds after the login, sent as userId on server calls.
     */
    private String userId;
    /**
     * The session id SPDao stores at login, sent as the token form field.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The login runs after AppHost.prepare and AppHost.server; userId and token are read only
        // once it has stored them.
        AppHost.prepare();
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        AccountTest.loginAs(AccountTest.newAccount("secret1"), "secret1");
        userId = HTApp.getInstance().getUsername();
        token = SPDao.getInstance().getData("sessionId", "", String.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // ---- jobs ----

    @Test
    public void profileTabShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        // Sets the signature on the server and stores the returned user data in HTApp before the
        // tab opens, so the tab shows "hello there".
        HTApp.getInstance().setUserJson(AccountTest.call("/amico/chat/updateUserInfo", "token", token, "userId", userId,
                "userDesc", "hello there").getJSONObject("data"));
        MainActivity main = profileTab();
        JSONObject user = HTApp.getInstance().getUserJson();
        assertEquals(user.getString("userNickName"), text(main, R.id.me_tv_name));
        // The id label is "ID:" followed by innerAccount, not the userId.
        assertEquals("ID:" + user.getString("innerAccount"), text(main, R.id.me_tv_id));
        assertEquals("hello there", text(main, R.id.me_tv_desc));
        assertFalse(text(main, R.id.me_tv_location).isEmpty());
        // Parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.me_btrl_profile, R.id.me_btrl_signature, R.id.me_bttv_photo, R.id.me_avatar_ease};
        Class<?>[] screens = {UserInfoActivity.class, SignatureActivity.class, ProfileShowActivity.class, UserAvatarActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void backgroundFromTheGalleryIsUploaded() throws Exception {
        MainActivity main = profileTab();
        // The background button opens a popup; its photo item starts the gallery request that
        // pickAndCrop answers.
        click(main, R.id.me_select_bg);
        popupClick(R.id.pop_bttv_photo);
        pickAndCrop(main, new Intent().setData(Uri.fromFile(picture("bg.png", Color.BLUE))));
        assertToast(R.string.update_success);
        assertTrue(HTApp.getInstance().getUserJson().getString("backgroundPic").length() > 0);
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        // Starts with an empty avatar extra.
        UserAvatarActivity avatar = open(UserAvatarActivity.class, new Intent().putExtra("avatar", ""));
        click(avatar, R.id.imgbt);
        popupClick(R.id.pop_bttv_take_photo);
        // A 48 by 48 bitmap in the "data" extra, the form a camera returns a thumbnail in.
        Bitmap shot = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        pickAndCrop(avatar, new Intent().putExtra("data", shot));
        assertToast(R.string.update_success);
        assertTrue(HTApp.getInstance().getUserJson().getString("userAvatar").length() > 0);
    }

    @Test
    public void myInfoSavesNicknameSexAndCountry() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class, null);
        // The nickname includes the userId, so it is unique to this account.
        type(info, R.id.info_nick, "nick" + userId);
        ((RadioGroup) info.findViewById(R.id.info_sex)).check(R.id.info_sex_female);
        click(info, R.id.info_country);
        // The country sheet's finish button takes the wheel's current country; the label is read
        // afterwards to compare with the saved value.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.country_wheel).getRootView();
        sheet.findViewById(R.id.finish_btn).performClick();
        String country = text(info, R.id.info_country);
        click(info, R.id.done);
        assertTrue(AppHost.waitFor(info::isFinishing));
        JSONObject user = HTApp.getInstance().getUserJson();
        assertEquals("nick" + userId, user.getString("userNickName"));
        // The female choice is saved as userSex "2".
        assertEquals("2", user.getString("userSex"));
        assertEquals(country, user.getString("userCountry"));
        click(info, R.id.info_qrcode);
        // The QR row opens QrCodeActivity, given here by its class name.
        assertEquals("com.alrera.im.push.activity.main.qrcode.QrCodeActivity", next().getComponent().getClassName());
    }

    @Test
    public void signatureIsSavedAndShownOnTheTab() throws Exception {
        MainActivity main = profileTab();
        // The tab is opened first so the test can check that it shows the new signature while
        // still open.
        SignatureActivity sign = open(SignatureActivity.class, new Intent().putExtra("signature_type", "user_signature"));
        type(sign, R.id.me_signature_edit, "out for lunch");
        click(sign, R.id.done);
        assertTrue(AppHost.waitFor(sign::isFinishing));
        assertEquals("out for lunch", HTApp.getInstance().getUserJson().getString("userDesc"));
        assertEquals("out for lunch", text(main, R.id.me_tv_desc));
    }

    @Test
    public void albumUploadsPagesAndDeletesPhotos() throws Exception {
        // Tile 0 opens the picker; two files are returned to it.
        ProfileShowActivity album = open(ProfileShowActivity.class, new Intent().putExtra("userId", userId));
        tile(album, 0).performClick();
        pick(album, picture("a.png", Color.RED), picture("b.png", Color.GREEN));
        assertToast(R.string.upload_success);
        assertEquals(2, albumPage().getJSONArray("list").size());

        // a new visit pages the album from the server, newest batch order kept
        album = open(ProfileShowActivity.class, new Intent().putExtra("userId", userId));
        ProfileShowActivity shown = album;
        // At least three tiles: the add tile plus the two photos from the server.
        assertTrue(AppHost.waitFor(() -> grid(shown).getAdapter().getItemCount() >= 3));
        tile(album, 1).performClick();
        Intent view = next();
        assertEquals(ShowImgVpActivity.class.getName(), view.getComponent().getClassName());
        // Tile 1 opens the viewer at the first server entry: the msgIdList entry at imgPostion
        // must equal that entry's albumId.
        assertEquals(albumPage().getJSONArray("list").getJSONObject(0).getString("albumId"),
                view.getStringArrayListExtra("msgIdList").get(view.getIntExtra("imgPostion", -1)));
        select(album, 1);
        click(album, R.id.photo_bttv_forward);
        Intent forward = next();
        assertEquals(HTForWardActivity.class.getName(), forward.getComponent().getClassName());
        // Forwarding the ticked photo starts HTForWardActivity with a first content entry that
        // starts with "3{".
        assertTrue(forward.getStringArrayListExtra("contentlist").get(0).startsWith("3{"));
        // Ticks the photo again before deleting it, which leaves one photo on the server.
        select(album, 1);
        click(album, R.id.photo_bttv_delete);
        assertToast(R.string.delete_sucess);
        assertEquals(1, albumPage().getJSONArray("list").size());
    }

    // ---- rules ----

    @Test
    public void signatureIsCappedAtThirtyCharactersAndUnchangedTextSendsNothing() throws Exception {
        SignatureActivity sign = open(SignatureActivity.class, new Intent().putExtra("signature_type", "user_signature"));
        EditText edit = sign.findViewById(R.id.me_signature_edit);
        edit.setText("");
        // Appending 40 characters leaves 30 in the box and shows "30/30" on the counter; the first
        // 30 characters are what gets saved.
        edit.append("0123456789012345678901234567890123456789");
        assertEquals(30, edit.getText().length());
        assertEquals("30/30", text(sign, R.id.me_signature_tv_num));
        click(sign, R.id.done);
        assertTrue(AppHost.waitFor(sign::isFinishing));
        assertEquals("012345678901234567890123456789", HTApp.getInstance().getUserJson().getString("userDesc"));

        // Reopened with the saved text unchanged, done leaves the screen open.
        sign = open(SignatureActivity.class, new Intent().putExtra("signature_type", "user_signature"));
        click(sign, R.id.done);
        assertFalse(sign.isFinishing());
    }

    @Test
    public void albumTakesAtMostNinePhotosAtOnce() throws Exception {
        ProfileShowActivity album = open(ProfileShowActivity.class, new Intent().putExtra("userId", userId));
        tile(album, 0).performClick();
        File[] ten = new File[10];
        for (int i = 0; i < ten.length; i++) {
            // Ten pictures whose red channel steps by 20, from 0 to 180, returned to the picker at
            // once.
            ten[i] = picture("p" + i + ".png", Color.rgb(20 * i, 0, 0));
        }
        pick(album, ten);
        assertToast(R.string.upload_success);
        // Only nine of the ten reach the server.
        assertEquals(9, albumPage().getJSONArray("list").size());
    }

    @Test
    public void myInfoRefusesAnEmptyOrTakenNickname() throws Exception {
        // Creates a second account; "n" plus the value newAccount returns is a nickname the server
        // rejects as taken, shown by the toast asserted below.
        String taken = "n" + AccountTest.newAccount("secret1");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        // A single space is refused like an empty nickname.
        type(info, R.id.info_nick, " ");
        click(info, R.id.done);
        assertToast(R.string.register_nick_hint);
        type(info, R.id.info_nick, taken);
        click(info, R.id.done);
        assertToast(R.string.has_user_nickname);
        assertFalse(info.isFinishing());
        // Neither refusal closes the screen or changes the stored nickname.
        assertFalse(taken.equals(HTApp.getInstance().getUserJson().getString("userNickName")));
    }

    // ---- helpers ----

    private MainActivity profileTab() throws Exception {
        // Opens MainActivity and clicks the tab tagged 3, then settles so the profile views are
        // filled.
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).findViewWithTag(3).performClick();
        AppHost.settle();
        return main;
    }

    private JSONObject albumPage() throws Exception {
        // The server's first album page, up to 30 entries, for this user.
        return AccountTest.call("/amico/chat/userAlbumPage", "token", token, "userId", userId, "albumName", "qwe.jpg",
                "pageNumber", "1", "pageSize", "30").getJSONObject("data");
    }

    /** Opens the selection menu and ticks the photo at this position. */
    private static void select(Activity album, int position) throws Exception {
        // Pressed is left set after the click; the tests re-select through this helper each time.
        click(album, R.id.done);
        View box = tile(album, position).findViewById(R.id.photo_cb_select);
        box.setPressed(true);
        box.performClick();
    }

    private static RecyclerView grid(Activity album) {
        return album.findViewById(R.id.profile_img);
    }

    private static View tile(Activity album, int position) throws Exception {
        AppHost.settle();
        RecyclerView grid = grid(album);
        // Lays out the grid at exactly 1080 by 1920 pixels so it binds view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small picture file, as the gallery holds one. */
    private File picture(String name, int color) throws Exception {
        // A 64 by 64 PNG in the cache dir; the nanoTime prefix keeps names apart across calls.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), System.nanoTime() + name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The system picker's part: it returns these files to the picking screen. */
    private static void pick(Activity host, File... files) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no picker opened", asked);
        // The first file is always the data Uri; with two or more files, a ClipData holds all of
        // them, the first included again, so ten files give ten clip items.
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            android.content.ClipData clip = android.content.ClipData.newRawUri("photos", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new android.content.ClipData.Item(Uri.fromFile(files[i])));
            }
            result.setClipData(clip);
        }
        // The result goes to the request the host started; settle lets the upload it starts
        // finish.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, result);
        AppHost.settle();
    }

    /** The camera or gallery returns the result; the crop screen then writes the picture to the output it is given. */
    private void pickAndCrop(Activity host, Intent result) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no camera or gallery opened", asked);
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, result);
        AppHost.settle();
        // Answering the first request must lead to a crop request, whose EXTRA_OUTPUT path
        // receives a 32 by 32 grey JPEG before the crop result is returned.
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no crop screen opened", crop);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap cropped = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.GRAY);
        try (OutputStream os = new FileOutputStream(out.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        AppHost.settle();
    }

    private void popupClick(int id) throws Exception {
        // The latest popup the application has shown; the click fails if none is open.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(id).performClick();
        AppHost.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
