/*
 * Drives the app's one-to-one chat screen under Robolectric against the replacement server, while
 * a second user talks over a raw socket of their own. setUp creates two accounts, makes them
 * friends in the server's store, logs the app in as the first and saves the second as a local
 * contact. Most tests then open the main screen so the app's IM link logs in, connect the peer,
 * open HTChatActivity and act on its views. They assert on the chat's rows and load status and on
 * the frames the peer's link received. A reader thread fills peerGot in parallel, so every check
 * polls through AppHost.until, which also runs queued main-thread work and the services the app
 * starts.
 */
package com.alrera.im.push;

import static com.alrera.im.push.AppHost.*;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.activity.chat.activity.BigFileViewActivity;
import com.alrera.im.push.activity.chat.activity.FileAssistantActivity;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.activity.chat.activity.ShowImgVpActivity;
import com.alrera.im.push.activity.chat.activity.VideoCallActivity;
import com.alrera.im.push.activity.chat.activity.VideoShowActivity;
import com.alrera.im.push.activity.chat.activity.VoiceCallActivity;
import com.alrera.im.push.activity.main.profile.info.activity.FriendForwardActivity;
import com.alrera.im.push.activity.main.profile.info.activity.HTForWardActivity;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.widget.VideoPicCapActivity;
import com.alrera.im.push.widget.cameralibrary.listener.JCameraListener;
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.service.IMService;
import com.alrera.service.im.net.req.protobuf.RequestProto;
import com.alrera.service.im.net.req.protobuf.ResponseProto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import server.FileApi;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1–C13: the one-to-one chat between the app's user and a friend, who talks through a second IM
 * link of their own, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The one server AppHost.server() starts per JVM, so every test in this class shares it and
     * its store.
     */
    private ReplacementServer server;
    private Application app;
    /**
     * The app's own userId, read from a login made through the server's HTTP API rather than
     * through the app.
     */
    private String me;
    private String peer;
    /**
     * The friend's sessionId from that same login; it goes into the token field when the friend's
     * socket logs in.
     */
    private String peerToken;
    /**
     * Stays null until connectPeer runs, which is why tearDown checks it before closing.
     */
    private Socket peerLink;
    /**
     * The reader thread appends while the test thread streams over the list. CopyOnWriteArrayList
     * lets each stream walk a snapshot, so no ConcurrentModificationException is thrown.
     */
    private final List<ResponseProto.ResponseMessageProto> peerGot = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // This must come first: the last test's singletons are dropped before this test's login
        // builds new ones.
        AppHost.prepare();
        server = AppHost.server();
        app = RuntimeEnvironment.getApplication();
        String phone = AccountTest.newAccount("secret1");
        // The password is sent as its MD5, the form the login call takes. Only the userId is kept
        // from this first login.
        me = AccountTest.call("/amico/chat/imLoginService", "userPhone", phone, "pwd", SystemUtil.MD5("secret1"))
                .getJSONObject("data").getJSONObject("user").getString("userId");
        // A second account with the same password becomes the friend. Its data object supplies
        // both the userId and the sessionId.
        JSONObject login = AccountTest.call("/amico/chat/imLoginService", "userPhone", AccountTest.newAccount("secret1"),
                "pwd", SystemUtil.MD5("secret1")).getJSONObject("data");
        peer = login.getJSONObject("user").getString("userId");
        peerToken = login.getString("sessionId");
        // The friendship is written straight into the server's store before the app logs in.
        befriend(me, peer);
        // The app's state after a password login (A3), with the friend fetched into the contacts.
        AccountTest.loginAs(phone, "secret1");
        // The friend is also saved into the app's local contacts. The chat and call screens read
        // its nick from there, and c12 compares against that nick.
        User friend = new User(peer);
        friend.setNick(login.getJSONObject("user").getString("userNickName"));
        com.alrera.im.push.utils.CommonUtils.setUserInitialLetter(friend);
        ContactsManager.getInstance().saveContact(friend);
    }

    @After
    public void tearDown() throws Exception {
        // Closing the socket makes the reader thread's blocking read throw, which ends that
        // thread's loop.
        if (peerLink != null) {
            peerLink.close();
        }
    }

    // ---- helpers ----

    /** Makes the two users friends in the server's store (test-side setup; friend requests are the contacts' jobs). */
    @SuppressWarnings("unchecked")
    private static void befriend(String a, String b) throws Exception {
        // The server's private store field is reached by reflection, as is its friends map below.
        Object store = ReflectionHelpers.getField(AppHost.server(), "store");
        // The lock is held while both directions are added, so any code locking the same store
        // sees both entries or neither.
        synchronized (store) {
            Map<String, Set<String>> friends = ReflectionHelpers.getField(store, "friends");
            // computeIfAbsent creates the set on a user's first friend. Adding a friend who is
            // already there changes nothing, so calling befriend twice is harmless.
            friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
            friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
        }
    }

    /** The main screen, once its IM link is logged in and the friends are fetched. */
    private void openMain() throws Exception {
        // setup() runs create, start and resume; the controller itself is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both sides must agree before a test goes on: the server lists the user as online and the
        // app's IMService reports connected. until moves the main clock 100 ms a round, so the
        // app's delayed login post gets to run.
        assertTrue(until(() -> server.im.isOnline(me) && IMService.isConnect()));
    }

    /** The friend's own IM link over a plain socket; the frames it receives land in peerGot. */
    private void connectPeer() throws Exception {
        // The friend connects directly to the server's IM port, with no app code in between.
        peerLink = new Socket(ReplacementServer.HOST, ReplacementServer.IM_PORT);
        // Each frame is a 4-byte big-endian length followed by that many bytes of a
        // ResponseMessageProto. DataInputStream.readInt reads exactly that prefix.
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(peerLink.getInputStream());
                while (true) {
                    // If the link closes, readInt throws, either at end of stream or because the
                    // socket is closed; the catch below then ends the thread.
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    peerGot.add(ResponseProto.ResponseMessageProto.parseFrom(body));
                }
            } catch (Exception closed) {
                // link closed
            }
        });
        // Daemon, so a reader still blocked on a socket that was never closed cannot keep the JVM
        // alive.
        reader.setDaemon(true);
        reader.start();
        // The friend logs in with the sessionId from setUp, the same way the app's LoginDto would.
        peerSend("LoginDto", new JSONObject().fluentPut("userId", peer).fluentPut("token", peerToken).fluentPut("devToken", ""));
        // Blocks until the first LoginRpsDto arrives, so every later peerSend goes over a link
        // that is already logged in.
        peerGot("LoginRpsDto", 1);
    }

    private void peerSend(String model, JSONObject dto) throws Exception {
        // Every request uses the event name ChatBase, the model name chooses the kind of DTO, and
        // the DTO travels as JSON text in result. msgId comes from nanoTime, so each call gets a
        // different value.
        byte[] body = RequestProto.RequestMessageProto.newBuilder().setEventName("ChatBase").setModelName(model)
                .setResult(dto.toJSONString()).setMsgId(String.valueOf(System.nanoTime())).build().toByteArray();
        DataOutputStream out = new DataOutputStream(peerLink.getOutputStream());
        // The same 4-byte length prefix the reader expects, written in the other direction.
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /** The friend sends a message of this type and content to the app's user. */
    private void peerSends(String type, String content) throws Exception {
        // chatType "1" is a one-to-one chat. The tests send msgType "1" for text and "3" for
        // images, and expect "4" for voice and "6" for video. msgContent is itself JSON text,
        // nested inside the DTO.
        peerSend("SingleChatDto", new JSONObject().fluentPut("chatType", "1").fluentPut("msgType", type)
                .fluentPut("msgFrom", peer).fluentPut("msgTo", me).fluentPut("msgContent", content));
    }

    /** The n-th frame of this model the friend's link received, as JSON (its result plus errorNo). */
    private JSONObject peerGot(String model, int n) throws InterruptedException {
        // n counts from 1. The model name is the assertion message, so a timeout names the frame
        // that never came.
        assertTrue(model, until(() -> peerGot.stream().filter(f -> f.getModelName().equals(model)).count() >= n));
        // Frames are taken in arrival order; for example, n = 2 skips the first matching frame and
        // takes the second.
        ResponseProto.ResponseMessageProto frame = peerGot.stream().filter(f -> f.getModelName().equals(model)).skip(n - 1).findFirst().get();
        // A result that does not start with "{" becomes an empty object, so errorNo can still be
        // attached and read.
        JSONObject json = frame.getResult().startsWith("{") ? JSONObject.parseObject(frame.getResult()) : new JSONObject();
        return json.fluentPut("errorNo", frame.getErrorNo());
    }

    /**
     * Emptying the queue of started activities first means started() and tapUntil later see only
     * the screens this chat starts.
     */
    private ActivityController<HTChatActivity> openChat() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the chat (the main screen after login)
        }
        // The userId extra chooses the conversation; c1 and aSendTheServerRefuses rely on this by
        // passing a different id.
        return Robolectric.buildActivity(HTChatActivity.class, new Intent(app, HTChatActivity.class)
                .putExtra("userId", peer).putExtra("userName", "Peer")).setup();
    }

    private static List<AmicoMessage> rows(HTChatActivity chat) {
        return chat.getAmicoMessageData();
    }

    /** The newest row (an empty one while the list is empty). */
    private static AmicoMessage last(HTChatActivity chat) {
        // Returns a new, empty AmicoMessage when there are no rows, so a poll that runs before the
        // first row arrives gets an object instead of an IndexOutOfBoundsException.
        return rows(chat).isEmpty() ? new AmicoMessage() : rows(chat).get(rows(chat).size() - 1);
    }

    /** The user types the text and taps send. */
    private static void send(HTChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText(text);
        // Sends whatever the edit box holds; the text is set just above.
        chat.findViewById(R.id.chatting_view_send).performClick();
    }

    /** The view with this id in the chat's row at this position, once the list has laid the row out. */
    private static View row(HTChatActivity chat, int position, int id) throws InterruptedException {
        // scrollToPosition only asks for the scroll. The holder exists only after a layout pass,
        // which until drives by running the main looper.
        RecyclerView list = chat.getMessageView();
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = {null};
        assertTrue(until(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null));
        // Looks up the id inside that row's itemView, so ids shared by every row are not confused
        // with other rows.
        return holder[0].itemView.findViewById(id);
    }

    /** The next screen the app started, which must be of this type. */
    /** The chat drops a tap within 500 ms of the last one it took, so a user taps again until the screen opens. */
    private Intent tapUntil(View view, Class<? extends Activity> type) throws InterruptedException {
        // Each round, the view is clicked again and all started activities are drained. Rounds are
        // 100 ms of main-clock time apart, so a tap more than 500 ms after the last accepted one
        // gets through within a few rounds.
        Intent[] next = {null};
        assertTrue(until(() -> {
            view.performClick();
            for (Intent i; next[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Intents with no component are skipped, and the loop keeps draining until a real
                // screen is found.
                next[0] = i.getComponent() == null ? null : i; // the system's permission dialog has none
            }
            return next[0] != null;
        }));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private Intent started(Class<? extends Activity> type) {
        // Takes one started intent, then skips any that have no component, like tapUntil does,
        // before checking the type.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        }
        // The simple name is the message, so a missing screen is named in the failure.
        assertNotNull(type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A small picture file, as the gallery or the camera leaves one. */
    private File picture(String name) throws Exception {
        // The file goes in the cache directory and is written again on each call. c7 uses this to
        // turn an empty file into a real picture at the same path.
        File file = new File(app.getCacheDir(), name);
        // A 32 x 32 blue PNG at quality 100; PNG is lossless, so the quality value has no effect
        // on the pixels.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A file of this many bytes (sparse: zeros the disk need not hold). */
    private File sized(String name, long size) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength sets the size without writing the bytes. For example, 20_791_520 gives a
            // 20_791_520-byte file at once.
            raf.setLength(size);
            // The name's bytes are written at offset 0, so files of equal size still differ. The
            // length stays as set unless the name is longer than the size.
            raf.write(name.getBytes());
        }
        return file;
    }

    /** The content of the n-th message the friend received. */
    private JSONObject peerContent(int n) throws InterruptedException {
        // The frame's msgContent is JSON text, so it is parsed a second time here.
        return JSONObject.parseObject(peerGot("SingleChatRpsDto", n).getString("msgContent"));
    }

    /** The popup menu's item, as the long press shows it. */
    private static View menu(HTChatActivity chat, int id) {
        // The long-press popup is read from the activity's private easyPopup field, and its item
        // is looked up by id inside it.
        com.zyyoona7.popup.EasyPopup popup = ReflectionHelpers.getField(chat, "easyPopup");
        return popup.findViewById(id);
    }

    /** Picks the files through the chat's file entry, the stand-in file picker and the system's document picker. */
    private void pickFiles(HTChatActivity chat, File... files) throws Exception {
        // The file entry shows a fragment. Running its pending transactions makes the fragment's
        // views exist before file_image is clicked.
        chat.findViewById(R.id.iv_chat_file_choose).performClick();
        chat.getSupportFragmentManager().executePendingTransactions();
        chat.findViewById(R.id.file_image).performClick();
        // The request the chat started for a result is given to the picker activity, so its result
        // can be routed back later.
        org.robolectric.shadows.ShadowActivity.IntentForResult toPicker = shadowOf(chat).getNextStartedActivityForResult();
        LFilePickerActivity picker = Robolectric.buildActivity(LFilePickerActivity.class, toPicker.intent).setup().get();
        // files[0] is required here, and any further files become extra ClipData items. All of
        // them are returned in a single result.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // The picker forwards to a document picker of its own; this answers that inner request
        // with the chosen files.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        // The picker handles the result and then finishes. Its result code and intent are only
        // read after that.
        assertTrue(until(picker::isFinishing));
        // The picker's result goes back to the chat as the answer to the chat's original request.
        shadowOf(chat).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The gallery (the Matisse stand-in opens the system picker) returns these pictures. */
    private void pickPictures(HTChatActivity chat, File... files) throws Exception {
        // The image button starts its picker for a result. This answers it directly, with no
        // picker activity built.
        chat.findViewById(R.id.chatting_send_img).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult toGallery = shadowOf(chat).getNextStartedActivityForResult();
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(chat).receiveResult(toGallery.intent, Activity.RESULT_OK, result);
    }

    /** The system asks the user for these permissions and the user allows them. */
    private void allow(HTChatActivity chat, int requestCode, String... permissions) {
        // Granting in the shadow application first means later permission checks pass. The
        // callback then runs as it would after the dialog.
        shadowOf(app).grantPermissions(permissions);
        // One PERMISSION_GRANTED per permission, in the same order as the permissions array.
        int[] granted = new int[permissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        chat.onRequestPermissionsResult(requestCode, permissions, granted);
    }

    /** A finger touches the view and lifts. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // A DOWN and then an UP at (1, 1), 50 ms apart, with the same down time. The view's touch
        // handling sees a real press, not just a performClick.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the work the touch posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    // ---- jobs ----

    @Test
    public void textGoesBothWays() throws Exception {
        // The app logs in first, and the friend connects after, so the friend is online when the
        // message is relayed.
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("hello [smile]");
        // Load status 1 is read right after the tap, when the message is still going out. It then
        // becomes 2 once the server accepts it; 3 marks a failure in c7 and in the refused-send
        // test.
        chat.findViewById(R.id.chatting_view_send).performClick();
        assertEquals(1, last(chat).isLoadStatus());
        assertTrue(until(() -> last(chat).isLoadStatus() == 2));
        JSONObject got = peerGot("SingleChatRpsDto", 1);
        assertEquals("1", got.getString("msgType"));
        // The text, including the bracketed tag, reaches the friend unchanged, inside msgContent's
        // content field.
        assertEquals("hello [smile]", JSONObject.parseObject(got.getString("msgContent")).getString("content"));

        // The friend's content carries content, name and avatar fields, the same shape the app
        // sends.
        peerSends("1", "{\"content\":\"hi back\",\"name\":\"Peer\",\"avatar\":\"\"}");
        assertTrue(until(() -> "hi back".equals(last(chat).getBody())));
        assertEquals(peer, last(chat).getMsgFrom());
    }

    @Test
    public void offlineMessagesArriveAtLogin() throws Exception {
        // The friend sends while the app's user is offline, so the server holds the message in its
        // pending list for that user.
        connectPeer();
        peerSends("1", "{\"content\":\"while you were away\",\"name\":\"Peer\",\"avatar\":\"\"}");
        assertTrue(until(() -> server.im.pending(me).size() == 1));
        openMain();
        // Logging in empties the pending list. The chat opened afterwards finds the message in the
        // app's own store.
        assertTrue(until(() -> server.im.pending(me).isEmpty()));
        HTChatActivity chat = openChat().get();
        assertEquals("while you were away", last(chat).getBody());
    }

    /** Fifteen stored messages from the friend, "old 1" to "old 15". */
    private void saveHistory() {
        // msgTime runs from 1_000_001 to 1_000_015, putting "old 1" first in time. Each msgId
        // carries the peer's id, and loadStatus 2 marks the messages as delivered.
        for (int i = 1; i <= 15; i++) {
            AmicoMessage m = new AmicoMessage();
            m.setMsgId("h" + i + "-" + peer);
            m.setMsgFrom(peer);
            m.setMsgTo(me);
            m.setChatType(1);
            m.setMsgType(1);
            m.setBody("old " + i);
            m.setMsgTime(1_000_000L + i);
            m.setLoadStatus(2);
            com.alrera.im.mn.sdk.sql.DBManager.getInstance().saveAmicoMessage(m);
        }
    }

    @Test
    public void c1_opensWithTheNewestTenAndPullsTenOlder() throws Exception {
        saveHistory();
        HTChatActivity chat = openChat().get();
        // The first page is the newest ten, oldest first: "old 6" to "old 15".
        assertEquals(10, rows(chat).size());
        assertEquals("old 6", rows(chat).get(0).getBody());
        assertEquals("old 15", last(chat).getBody());
        // Only five older rows remain, so the pull brings 10 + 5 = 15 rows. A second pull finds
        // none and the count stays at 15.
        chat.onRefresh();
        assertEquals(15, rows(chat).size());
        assertEquals("old 1", rows(chat).get(0).getBody());
        chat.onRefresh();
        assertEquals(15, rows(chat).size());
    }

    // C1, C8: a deleted row no longer counts, so the next pull starts right after the rows shown.
    @Test
    public void c1_c8_aPullAfterADeleteSkipsNoOlderRow() throws Exception {
        saveHistory();
        HTChatActivity chat = openChat().get();
        // Row 9 is "old 15". Deleting it leaves nine rows, "old 6" to "old 14", and the pull then
        // adds the five older ones: 14 rows in all.
        row(chat, 9, R.id.tv_chatcontent).performLongClick();
        menu(chat, R.id.chat_pop_delete).performClick();
        chat.onRefresh();
        assertEquals(14, rows(chat).size());
        assertEquals("old 1", rows(chat).get(0).getBody());
    }

    // C1: a second chat (here the one with oneself) opened over this one and closed again leaves this chat paging its own history.
    @Test
    public void c1_aPullAfterASecondChatClosesPagesThisChat() throws Exception {
        saveHistory();
        ActivityController<HTChatActivity> first = openChat();
        // The first chat goes to the background before the second is built, as it does when a new
        // screen covers it.
        first.pause().stop();
        ActivityController<HTChatActivity> second = Robolectric.buildActivity(HTChatActivity.class,
                new Intent(app, HTChatActivity.class).putExtra("userId", me).putExtra("userName", "Me")).setup();
        second.get().finish(); // back, in the order the system closes a screen
        second.pause();
        first.restart().resume();
        second.stop().destroy();
        // After the second chat is destroyed, the first chat's pull still loads from its own 15
        // stored rows.
        first.get().onRefresh();
        assertEquals(15, rows(first.get()).size());
        assertEquals("old 1", rows(first.get()).get(0).getBody());
    }

    @Test
    public void c3_c11_picturesFromTheGalleryAreSentAndViewed() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        // Two pictures come back in one result, and each becomes its own row and its own message.
        pickPictures(chat, picture("one.png"), picture("two.png"));
        assertTrue(until(() -> rows(chat).size() == 2 && rows(chat).stream().allMatch(m -> m.isLoadStatus() == 2)));
        for (int n = 1; n <= 2; n++) {
            assertEquals("3", peerGot("SingleChatRpsDto", n).getString("msgType"));
            // srcImage is the uploaded picture's reference, nested under data in the content.
            assertFalse(peerContent(n).getJSONObject("data").getString("srcImage").isEmpty());
        }
        ShowImgVpActivity viewer = Robolectric.buildActivity(ShowImgVpActivity.class,
                tapUntil(row(chat, 1, R.id.chat_image_content), ShowImgVpActivity.class)).setup().get();
        assertEquals("2 / 2", ((TextView) viewer.findViewById(R.id.showimg_tv_num)).getText().toString());
    }

    @Test
    public void c4_voiceIsRecordedSentAndPlayed() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        // Storage is reported mounted before the record button is pressed.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.chatting_voice_recordBtn).performClick();
        allow(chat, HTConstant.MY_PERMISSIONS_REQUEST_VOICE, Manifest.permission.RECORD_AUDIO);
        PopupWindow recorder = shadowOf(app).getLatestPopupWindow();
        // If no recorder popup opened, the latest toast becomes the failure message.
        assertNotNull(toast(), recorder);
        View sendVoice = recorder.getContentView().findViewById(R.id.video_send);
        Object onSend = shadowOf(sendVoice).getOnClickListener();
        File recording = null;
        // The recording's file path is found by scanning the send button's listener fields for the
        // VoiceRecorder it holds.
        for (java.lang.reflect.Field f : onSend.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(onSend) instanceof com.alrera.im.push.activity.chat.weight.VoiceRecorder) {
                recording = new File(((com.alrera.im.push.activity.chat.weight.VoiceRecorder) f.get(onSend)).getVoiceFilePath());
            }
        }
        // Two seconds pass on the main clock while recording; the size the friend receives below
        // is 2.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The bytes begin with the AMR file header, then a few bytes of data.
        Files.write(recording.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3}); // what the microphone captured
        sendVoice.performClick();
        assertTrue(toast(), until(() -> rows(chat).size() == 1 && last(chat).isLoadStatus() == 2));
        assertEquals("4", peerGot("SingleChatRpsDto", 1).getString("msgType"));
        assertEquals(2, peerContent(1).getIntValue("size"));

        // The first tap asks for storage; allowing it opens no recorder, and the next tap plays the clip.
        tap(row(chat, 0, R.id.tv_chat_content_layout));
        // The storage request the first tap made is answered with everything it asked for.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        allow(chat, asked.requestCode, asked.requestedPermissions);
        assertTrue(recorder == shadowOf(app).getLatestPopupWindow());
        tap(row(chat, 0, R.id.tv_chat_content_layout));
        // MediaHelper reports playing once the player starts. The clip lasts one second because
        // AppHost.prepare sets the media length to 1000 ms.
        assertTrue(until(com.alrera.im.push.utils.MediaHelper::isPlaying));
        View anim = row(chat, 0, R.id.voice_anim);
        assertEquals(View.VISIBLE, anim.getVisibility());
        assertTrue(until(() -> anim.getVisibility() == View.GONE)); // the one-second clip ends
    }

    @Test
    public void c5_shortVideoFromTheCameraIsSentAndPlayed() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        chat.findViewById(R.id.chatting_send_camera).performClick();
        allow(chat, HTConstant.MY_PERMISSIONS_REQUEST_CAMERA, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // started() skips the permission dialog's intent and builds the camera screen from the
        // intent the chat sent.
        VideoPicCapActivity camera = Robolectric.buildActivity(VideoPicCapActivity.class, started(VideoPicCapActivity.class)).setup().get();
        // The device records a clip (the camera stand-in records none): a file and its first frame.
        File clip = sized("clip.mp4", 4096);
        // The frame and a 3000 ms duration are registered for the clip's path, so the app reads
        // them from the metadata retriever; -1 is the frame time.
        Bitmap frame = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), -1, frame);
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        JCameraListener listener = ReflectionHelpers.getField(camera.findViewById(R.id.jcameraview), "jCameraListener");
        // The camera's success callback is called directly with the clip and its frame, as the
        // camera view would.
        listener.recordSuccess(clip.getAbsolutePath(), frame);
        assertTrue(camera.isFinishing());
        assertTrue(until(() -> rows(chat).size() == 1 && last(chat).isLoadStatus() == 2));
        assertEquals("6", peerGot("SingleChatRpsDto", 1).getString("msgType"));
        // time carries the 3000 ms read from the metadata.
        assertEquals(3000, peerContent(1).getLongValue("time"));

        Intent play = tapUntil(row(chat, 0, R.id.chat_video_content), VideoShowActivity.class);
        // The player is given the local clip's path in its url extra.
        assertEquals(clip.getAbsolutePath(), play.getStringExtra("url"));
        Robolectric.buildActivity(VideoShowActivity.class, play).setup();
    }

    @Test
    public void c6_filesGoWholeOrInChunksByTheThreshold_andOpenAfterDownload() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        // These sizes sit on either side of the threshold: 20_791_520 bytes is sent whole and one
        // byte more is chunked. The third file, 1 GiB + 1, is refused.
        File small = sized("notes.pdf", 20_791_520L);
        File big = sized("big.bin", 20_791_521L);
        File huge = sized("huge.bin", 1024L * 1024 * 1024 + 1);
        pickFiles(chat, small, big, huge);
        // The refusal toast names the file, and only the two other files get rows.
        assertTrue(toast(), toast().contains("huge.bin"));
        assertTrue(until(() -> rows(chat).size() == 2 && rows(chat).stream().allMatch(m -> m.isLoadStatus() == 2)));
        JSONObject[] got = {peerContent(1), peerContent(2)};
        // The two messages can arrive in either order, so each is matched by its tureName field.
        JSONObject bigMsg = "big.bin".equals(got[0].getString("tureName")) ? got[0] : got[1];
        JSONObject smallMsg = bigMsg == got[0] ? got[1] : got[0];
        assertEquals("notes.pdf", smallMsg.getString("tureName"));
        assertEquals("pdf", smallMsg.getString("type")); // upLoadOfficeFile's fileType
        assertEquals("file", bigMsg.getString("type")); // the chunked upload's
        assertEquals(big.length(), bigMsg.getLongValue("fileSize"));

        BigFileViewActivity view = Robolectric.buildActivity(BigFileViewActivity.class, new Intent(app, BigFileViewActivity.class)
                .putExtra("fileName", bigMsg.getString("fileName")).putExtra("fileSize", big.length()).putExtra("trueName", "big.bin")).setup().get();
        TextView button = view.findViewById(R.id.download_btn);
        button.performClick();
        // The button's text changes to the open string once the download has finished.
        assertTrue(until(() -> app.getString(R.string.open).contentEquals(button.getText())));
        File got2 = new File(new PathUtils("data", app).getFilePath(), bigMsg.getString("fileName"));
        // The downloaded copy matches the original byte for byte, so every chunk arrived in the
        // right place.
        assertTrue(Arrays.equals(Files.readAllBytes(big.toPath()), Files.readAllBytes(got2.toPath())));
        button.performClick();
        // A second press asks the system, through a chooser, to open the file.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void c7_aFailedUploadIsMarkedAndRetried() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        File empty = new File(app.getCacheDir(), "later.png");
        // A zero-byte file; the upload fails, the row gets status 3 and the failure toast shows.
        new FileOutputStream(empty).close(); // the server refuses an upload with no bytes
        pickPictures(chat, empty);
        assertTrue(until(() -> rows(chat).size() == 1 && last(chat).isLoadStatus() == 3));
        assertEquals(app.getString(R.string.upload_fail), toast());
        assertEquals(View.VISIBLE, row(chat, 0, R.id.tv_chat_send_faild).getVisibility());
        // A real picture is now written over the same path, so the retry has bytes to upload.
        picture("later.png");
        row(chat, 0, R.id.tv_chat_send_faild).performClick();
        // Tapping the failure mark sets the status back to 1 at once, and it reaches 2 when the
        // retry succeeds.
        assertEquals(1, last(chat).isLoadStatus());
        boolean sent = until(() -> last(chat).isLoadStatus() == 2);
        assertTrue(last(chat).isLoadStatus() + " " + toast(), sent);
        assertEquals("3", peerGot("SingleChatRpsDto", 1).getString("msgType"));
    }

    @Test
    public void c8_menuCopiesCollectsMultiSelectsAndDeletes() throws Exception {
        openMain();
        HTChatActivity chat = openChat().get();
        send(chat, "keep this");
        assertTrue(until(() -> last(chat).isLoadStatus() == 2));
        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        menu(chat, R.id.chat_pop_copy).performClick();
        // Copy puts the message text on the system clipboard as the first item of the primary
        // clip.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("keep this", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        menu(chat, R.id.chat_pop_collection).performClick();
        assertTrue(until(() -> app.getString(R.string.collection_success).equals(toast())));
        // The collection is checked on the server, using the sessionId the app saved at login as
        // the token.
        JSONObject collected = AccountTest.call("/amico/chat/userCollectPage", "userId", me, "pageNumber", "1", "pageSize", "10",
                "token", com.alrera.im.push.utils.SPDao.getInstance().getData("sessionId", "", String.class));
        assertTrue(collected.toJSONString(), collected.toJSONString().contains("keep this"));

        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        menu(chat, R.id.chat_pop_multi).performClick();
        // Multi-select shows the bottom menu and a checkbox on each row; done hides the menu
        // again.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_bottom_menu).getVisibility());
        assertEquals(View.VISIBLE, row(chat, 0, R.id.item_cb).getVisibility());
        chat.findViewById(R.id.done).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.ll_bottom_menu).getVisibility());

        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        menu(chat, R.id.chat_pop_delete).performClick();
        // Delete removes the row from the list at once.
        assertTrue(rows(chat).isEmpty());
        chat.finish();
        // The reopened chat is empty, so the delete also removed the message from the app's store.
        assertTrue(openChat().get().getAmicoMessageData().isEmpty());
    }

    @Test
    public void c9_ownRecallAndPeerRecallLeaveNotices() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        send(chat, "oops");
        // withdrawId is set once the server accepts the send; recall is offered only after that.
        assertTrue(until(() -> last(chat).getWithdrawId() != null));
        // The id the friend saw is kept to match against the recall the friend receives.
        String sentId = peerGot("SingleChatRpsDto", 1).getString("msgId");
        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        menu(chat, R.id.chat_pop_withdraw).performClick();
        // The row becomes type 7, a recall notice, rather than being removed.
        assertTrue(until(() -> last(chat).getMsgType() == 7));
        // The friend is told to recall the same message id it received.
        assertEquals(sentId, peerGot("WithdrawMessageRpsDto", 1).getString("msgId"));

        peerSends("1", "{\"content\":\"take it back\",\"name\":\"Peer\",\"avatar\":\"\"}");
        assertTrue(until(() -> "take it back".equals(last(chat).getBody())));
        // The friend recalls its own latest message, using the id the app stored for it.
        peerSend("WithdrawMessageDto", new JSONObject().fluentPut("msgId", last(chat).getMsgId()).fluentPut("toUserId", me).fluentPut("userId", peer));
        assertTrue(until(() -> last(chat).getMsgType() == 7));
        assertEquals(peer, last(chat).getMsgFrom());
        // Both recalls leave a notice row each, so the chat still holds two rows.
        assertEquals(2, rows(chat).size());
    }

    @Test
    public void c10_forwardToAFriendWithANote() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        send(chat, "pass it on");
        assertTrue(until(() -> last(chat).isLoadStatus() == 2));
        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        menu(chat, R.id.collect_pop_forward).performClick();
        // Forwarding opens a target screen, then the friend list; the first friend row is chosen.
        HTForWardActivity forward = Robolectric.buildActivity(HTForWardActivity.class, started(HTForWardActivity.class)).setup().get();
        forward.findViewById(R.id.select_friend).performClick();
        FriendForwardActivity friends = Robolectric.buildActivity(FriendForwardActivity.class, started(FriendForwardActivity.class)).setup().get();
        AppHost.settle();
        RecyclerView list = friends.findViewById(R.id.forwar_lrv_friend);
        RecyclerView.ViewHolder[] holder = {null};
        assertTrue(until(() -> (holder[0] = list.findViewHolderForAdapterPosition(0)) != null));
        holder[0].itemView.findViewById(R.id.item_rl).performClick();
        friends.findViewById(R.id.done).performClick();
        // The note dialog is the latest popup window; its text goes with the forwarded message.
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("see this");
        dialog.findViewById(R.id.tv_sure).performClick();
        // Message 1 is the original send; 2 is the forwarded copy and 3 is the note.
        assertEquals("pass it on", peerContent(2).getString("content"));
        assertEquals("see this", peerContent(3).getString("content"));
    }

    @Test
    public void c12_callButtonsCheckFriendshipAndOpenTheCallScreens() throws Exception {
        openMain();
        HTChatActivity chat = openChat().get();
        chat.findViewById(R.id.chat_phone).performClick();
        Intent[] next = {null};
        assertTrue(until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(VoiceCallActivity.class.getName(), next[0].getComponent().getClassName());
        VoiceCallActivity voice = Robolectric.buildActivity(VoiceCallActivity.class, next[0]).setup().get();
        // The name comes from the contact saved in setUp; the voice screen shows it as is.
        String name = ContactsManager.getInstance().searchContact(peer).getNick();
        assertEquals(name, ((TextView) voice.findViewById(R.id.text_call_username)).getText().toString());
        // Ending a call finishes that screen. settle then lets its work finish before the video
        // button is pressed.
        voice.findViewById(R.id.fab_end_call).performClick();
        assertTrue(voice.isFinishing());
        AppHost.settle();

        chat.findViewById(R.id.chat_video).performClick();
        assertTrue(until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        VideoCallActivity video = Robolectric.buildActivity(VideoCallActivity.class, next[0]).setup().get();
        // The video screen shows the name inside a longer info text, so a contains check is used.
        assertTrue(((TextView) video.findViewById(R.id.text_call_info)).getText().toString().contains(name));
        video.findViewById(R.id.fab_end_call).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void c13_fileAssistantOpensTheChatWithOneself() throws Exception {
        openMain();
        // The assistant is opened on the user's own id.
        FileAssistantActivity assistant = Robolectric.buildActivity(FileAssistantActivity.class,
                new Intent(app, FileAssistantActivity.class).putExtra("userId", me)).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }
        assistant.findViewById(R.id.send_message).performClick();
        HTChatActivity chat = Robolectric.buildActivity(HTChatActivity.class, started(HTChatActivity.class)).setup().get();
        // A chat with oneself is titled as the file transfer assistant.
        assertEquals(app.getString(R.string.file_transfer_assistant), ((TextView) chat.findViewById(R.id.title)).getText().toString());
        send(chat, "note to self");
        assertTrue(until(() -> last(chat).isLoadStatus() == 2));
        // The message goes to the user's own id.
        assertEquals(me, last(chat).getMsgTo());
    }

    // ---- rules ----

    @Test
    public void recallIsOfferedOnlyForTwoMinutes() throws Exception {
        openMain();
        HTChatActivity chat = openChat().get();
        send(chat, "late");
        assertTrue(until(() -> last(chat).getWithdrawId() != null));
        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        assertEquals(View.VISIBLE, menu(chat, R.id.chat_pop_withdraw).getVisibility());
        // The row's send time is moved 121 000 ms back, one second past two minutes. The next long
        // press then works out the menu again and hides recall.
        last(chat).setMsgTime(last(chat).getMsgTime() - 121_000); // two minutes pass
        row(chat, 0, R.id.tv_chatcontent).performLongClick();
        assertEquals(View.GONE, menu(chat, R.id.chat_pop_withdraw).getVisibility());
    }

    @Test
    public void aSendTheServerRefusesIsRetriedThenMarkedFailed() throws Exception {
        openMain();
        // peer is changed after setUp, so the chat opened below is with a user the server has no
        // account for.
        peer = "nobody" + System.nanoTime(); // a user the server does not know
        HTChatActivity chat = openChat().get();
        send(chat, "anyone there?");
        // The send keeps failing until the row is marked with status 3.
        assertTrue(until(() -> last(chat).isLoadStatus() == 3));
    }

    // C9, C11: the viewer asks before dropping the recalled image on screen; an earlier image recalled meanwhile goes at once.
    @Test
    public void c9_c11_aConfirmedRecallInTheViewerRemovesTheRecalledImage() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        for (int n = 1; n <= 3; n++) {
            // Each picture is stored on the server first, and its reference is used for both the
            // full and the thumbnail image.
            String image = FileApi.store(Files.readAllBytes(picture("peer" + n + ".png").toPath()), "png");
            peerSends("3", new JSONObject().fluentPut("data", new JSONObject().fluentPut("srcImage", image)
                    .fluentPut("thumbnailsImage", image).fluentPut("name", "Peer").fluentPut("avatar", "")).toJSONString());
            int count = n;
            // Each message is waited for in turn, so the rows keep the order they were sent in.
            assertTrue(until(() -> rows(chat).size() == count));
        }
        List<String> ids = Arrays.asList(rows(chat).get(0).getMsgId(), rows(chat).get(1).getMsgId(), rows(chat).get(2).getMsgId());
        ShowImgVpActivity viewer = Robolectric.buildActivity(ShowImgVpActivity.class,
                tapUntil(row(chat, 2, R.id.chat_image_content), ShowImgVpActivity.class)).setup().get();
        // The current popup is remembered, so the recall's confirm dialog can be told apart from
        // it.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        peerSend("WithdrawMessageDto", new JSONObject().fluentPut("msgId", ids.get(2)).fluentPut("toUserId", me).fluentPut("userId", peer));
        assertTrue(until(() -> shadowOf(app).getLatestPopupWindow() != before));
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        // The first image is recalled while the dialog is still open. Its page goes at once,
        // leaving 2 pages.
        peerSend("WithdrawMessageDto", new JSONObject().fluentPut("msgId", ids.get(0)).fluentPut("toUserId", me).fluentPut("userId", peer));
        androidx.viewpager.widget.PagerAdapter pages = ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.showimg_vp)).getAdapter();
        assertTrue(until(() -> pages.getCount() == 2));
        // Confirming removes the image being viewed: 1 page is left, and only the second image's
        // id remains.
        dialog.findViewById(R.id.message_btn).performClick();
        assertEquals(1, pages.getCount());
        assertEquals(ids.subList(1, 2), ReflectionHelpers.getField(viewer, "msgIdList"));
    }

    // C6: the server's error reply for a file it does not have is not saved as the file.
    @Test
    public void c6_aMissingFileDownloadsNothing() throws Exception {
        String name = "gone" + System.nanoTime() + ".bin";
        // The download is built without any screen and asked for a file the server does not have.
        com.alrera.im.push.utils.BigFileDownLoad download = new com.alrera.im.push.utils.BigFileDownLoad(name, 4096);
        okhttp3.Dispatcher calls = ReflectionHelpers.<okhttp3.OkHttpClient>getField(download, "mClient").dispatcher();
        download.run();
        // It waits until the download's client has no running or queued calls, so the download has
        // finished before the file is checked.
        assertTrue(waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        // File.length() is 0 both for an empty file and for one that does not exist.
        assertEquals(0, new File(new PathUtils("data", app).getFilePath(), name).length());
    }

    // C6: a file over 2 GiB is still asked for in 1 MiB ranges.
    @Test
    public void c6_aFileOver2GiBIsAskedForInBlocks() throws Exception {
        // 3L << 30 is 3 221 225 472 bytes, more than Integer.MAX_VALUE.
        com.alrera.im.push.utils.BigFileDownLoad download = new com.alrera.im.push.utils.BigFileDownLoad("gone" + System.nanoTime() + ".bin", 3L << 30);
        List<okhttp3.HttpUrl> asked = new CopyOnWriteArrayList<>();
        // The client is swapped for a copy with an interceptor that records each request URL and
        // then passes the request on.
        ReflectionHelpers.setField(download, "mClient", ReflectionHelpers.<okhttp3.OkHttpClient>getField(download, "mClient").newBuilder()
                .addInterceptor(chain -> {
                    asked.add(chain.request().url());
                    return chain.proceed(chain.request());
                }).build());
        download.run();
        assertTrue(waitFor(() -> !asked.isEmpty()));
        // The first block requested is 1048576 bytes, 1 MiB, even though the whole file is larger
        // than an int can hold.
        assertEquals("1048576", asked.get(0).queryParameter("length"));
    }

    // C6: cancelling a download stops that download only; a call the app has running meanwhile goes on.
    @Test
    public void c6_cancellingADownloadLeavesTheAppsOtherCallsRunning() throws Exception {
        openMain();
        // The file does not exist, so the download cannot finish before it is cancelled.
        BigFileViewActivity view = Robolectric.buildActivity(BigFileViewActivity.class, new Intent(app, BigFileViewActivity.class)
                .putExtra("fileName", "gone" + System.nanoTime() + ".bin").putExtra("fileSize", 4096L).putExtra("trueName", "big.bin")).setup().get();
        view.findViewById(R.id.download_btn).performClick();
        // A server that has not answered yet keeps the app's call running while the download is cancelled.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName(ReplacementServer.HOST))) {
            // The ServerSocket is never accepted from, so no reply ever comes back; the call made
            // through the app's shared client stays running.
            okhttp3.Call other = com.alrera.im.push.base.network.RetrofitHelper.okHttpClient.newCall(new okhttp3.Request.Builder()
                    .url("http://" + ReplacementServer.HOST + ":" + silent.getLocalPort() + "/slow").build());
            other.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, java.io.IOException e) {
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    // If a reply did come, its body is closed so the connection is released.
                    response.close();
                }
            });
            // The socket stays open until the check is done; the try block closes it afterwards.
            view.findViewById(R.id.download_cancel).performClick();
            assertFalse("the app's other call was cancelled", other.isCanceled());
        }
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        openMain();
        HTChatActivity chat = openChat().get();
        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("   ");
        // Text made only of spaces adds no row.
        chat.findViewById(R.id.chatting_view_send).performClick();
        assertTrue(rows(chat).isEmpty());
    }
}
