/*
 * Drives the app's main screen and IM connection in Robolectric against the replacement server,
 * with a second IM client played by the test over a raw socket. Each test logs one account into
 * the app and logs a second account in over HTTP for its userId and sessionId. The peer socket is
 * opened lazily by peerSays and closed in tearDown. A background reader thread appends every frame
 * the peer receives to peerGot, and the test thread scans that list with got. Assertions wrap
 * conditions in until so they can wait on the server, the IM service and the UI.
 */
package com.alrera.im.push;

import static com.alrera.im.push.AppHost.*;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.activity.chat.activity.WebLoginActivity;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.activity.main.qrcode.ScanCaptureActivity;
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

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M1–M5 and A12: the main screen, the IM link and the conversation list, with a second user who
 * talks through an IM link the test drives, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImTest {

    private ReplacementServer server;
    private String me;
    private String myPhone;
    private String peer;
    private String peerToken;
    private Socket peerLink;
    /**
     * Copy-on-write because the reader thread appends while the test thread iterates in got and
     * reads size in peerSays.
     */
    private final List<Object> peerGot = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        server = AppHost.server();
        // The app's own account: created, then logged in through the app, so getUsername gives the
        // id the server tracks as online.
        myPhone = AccountTest.newAccount("secret1");
        AccountTest.loginAs(myPhone, "secret1");
        me = HTApp.getInstance().getUsername();
        // The peer account is created and logged in over HTTP only, with the MD5 of the plain
        // password; its userId and sessionId later log the raw socket in.
        JSONObject login = AccountTest.call("/amico/chat/imLoginService", "userPhone", AccountTest.newAccount("secret1"),
                "pwd", SystemUtil.MD5("secret1")).getJSONObject("data");
        peer = login.getJSONObject("user").getString("userId");
        peerToken = login.getString("sessionId");
    }

    @After
    public void tearDown() throws Exception {
        // Closing the socket makes the reader thread's blocking readInt throw, which ends that
        // thread.
        if (peerLink != null) {
            peerLink.close();
        }
    }

    /** The main screen, once its IM link is logged in. */
    private MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen alone is not enough: the server must list this user as online and IMService
        // must report a connection before a test relies on the link.
        assertTrue(until(() -> server.im.isOnline(me) && IMService.isConnect()));
        return main;
    }

    /** A second IM client the test drives over a plain socket; what it receives lands in peerGot. */
    private Socket link(String userId, String token) throws Exception {
        // Frames both ways are a 4-byte big-endian length followed by that many bytes of protobuf.
        Socket socket = new Socket(ReplacementServer.HOST, ReplacementServer.IM_PORT);
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    // Every frame is kept, including the login reply, so got can find a reply by
                    // model name at any later point.
                    peerGot.add(ResponseProto.ResponseMessageProto.parseFrom(body));
                }
            } catch (Exception closed) {
                // link closed
            }
        });
        // A daemon thread, so a reader still blocked on a socket does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        // The login reply is waited for before returning, so callers can send chat frames on an
        // already logged-in link.
        send(socket, "LoginDto", "{\"userId\":\"" + userId + "\",\"token\":\"" + token + "\",\"devToken\":\"\"}", "1");
        assertTrue(until(() -> got("LoginRpsDto") != null));
        return socket;
    }

    private static void send(Socket socket, String model, String json, String msgId) throws Exception {
        // Every request uses event "ChatBase"; the model name selects the kind of DTO carried as a
        // JSON string in result.
        byte[] body = RequestProto.RequestMessageProto.newBuilder().setEventName("ChatBase").setModelName(model)
                .setResult(json).setMsgId(msgId).build().toByteArray();
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /**
     * Returns the first received frame whose model name matches, or null when none has arrived
     * yet.
     */
    private ResponseProto.ResponseMessageProto got(String model) {
        for (Object frame : peerGot) {
            if (((ResponseProto.ResponseMessageProto) frame).getModelName().equals(model)) {
                return (ResponseProto.ResponseMessageProto) frame;
            }
        }
        return null;
    }

    private void peerSays(String text) throws Exception {
        if (peerLink == null) {
            peerLink = link(peer, peerToken);
        }
        // Counts messages queued on the server for this user plus frames the peer has received;
        // the send counts as handled once either total grows.
        int before = server.im.pending(me).size() + peerGot.size();
        // msgContent is itself a JSON object serialised into a string, hence the escaped quotes
        // around content and the text.
        send(peerLink, "SingleChatDto", "{\"msgFrom\":\"" + peer + "\",\"msgTo\":\"" + me + "\",\"msgType\":\"1\",\"chatType\":\"1\","
                + "\"msgContent\":\"{\\\"content\\\":\\\"" + text + "\\\"}\"}", "2");
        assertTrue(until(() -> peerGot.size() + server.im.pending(me).size() > before));
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.conversation_list);
        // Forcing a measure and a 480x800 layout makes the list create its row views, so
        // findViewByPosition can return them in the test.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // M1, M2, M3, M4: the link logs in after login; a live message is acknowledged, stored and listed with its unread count.
    @Test
    public void messageFromAnotherUserIsListedWithItsUnreadCount() throws Exception {
        MainActivity main = openMain();
        peerSays("hello there");
        RecyclerView list = main.findViewById(R.id.conversation_list);
        // A single row and an empty pending queue show the message was both listed and
        // acknowledged back to the server.
        assertTrue(until(() -> list.getAdapter().getItemCount() == 1 && server.im.pending(me).isEmpty()));
        View row = row(main, 0);
        assertEquals("hello there", text(row, R.id.chat_content));
        assertEquals("1", text(row, R.id.chat_num));
        // The first tab's label carries the total unread count in parentheses.
        assertTrue(((TextView) ((android.widget.RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(0)).getText().toString().endsWith("(1)"));

        row.findViewById(R.id.content_view).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HTChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer, chat.getStringExtra("userId"));
        // Opening the conversation resets its stored unread count to zero.
        assertEquals(0, DBManager.getInstance().getConversation(peer).getUnReadCount());

        // a message for the chat that is open updates its row instead of adding a second one
        Robolectric.buildActivity(HTChatActivity.class, chat).setup();
        peerSays("and again");
        // Waits for the content text of row 0 to change, since the row is updated in place rather
        // than replaced.
        assertTrue(until(() -> "and again".equals(text(row(main, 0), R.id.chat_content))));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // A12: a second login of the same account sends the first to the login screen with the notice.
    @Test
    public void secondLoginSendsTheFirstToLoginWithTheNotice() throws Exception {
        openMain();
        // A fresh sessionId for the same account, fetched over HTTP, is used to log a second IM
        // client in as this user.
        String token = AccountTest.call("/amico/chat/imLoginService", "userPhone", myPhone, "pwd", SystemUtil.MD5("secret1"))
                .getJSONObject("data").getString("sessionId");
        peerLink = link(me, token);
        // One-element array so the lambda can store the intent it polls while the variable stays
        // effectively final.
        Intent[] login = {null};
        assertTrue(until(() -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && login[0].getComponent().getClassName().equals(HTLoginActivity.class.getName())));
        // The login screen is started with an "ip" extra; the server still lists the user online
        // through the newer link.
        assertNotNull(login[0].getStringExtra("ip"));
        assertTrue(server.im.isOnline(me));
    }

    // M3: an offline batch is stored once and committed whole, an already stored message included.
    @Test
    public void offlineBatchIsStoredOnceAndCommitted() throws Exception {
        // Sent before the main screen exists, so both messages wait on the server as this user's
        // pending batch.
        peerSays("first");
        peerSays("second");
        String first = server.im.pending(me).get(0).getString("msgId");
        // Pre-stores the first pending message under its server msgId, so the batch later includes
        // one already in the database.
        AmicoMessage stored = new AmicoMessage();
        stored.setMsgId(first);
        stored.setMsgFrom(peer);
        stored.setBody("first");
        stored.setChatType(1);
        DBManager.getInstance().saveAmicoMessage(stored);

        openMain();
        // An empty pending queue means the whole batch, the already stored message included, was
        // committed.
        assertTrue(until(() -> server.im.pending(me).isEmpty()));
        String second = "";
        for (AmicoMessage m : DBManager.getInstance().getAllMessages(peer, me, 0, 10)) {
            second += m.getBody() + ";";
        }
        // indexOf equals lastIndexOf only when "first" appears at most once, which checks the
        // duplicate was not stored twice.
        assertTrue(second, second.contains("second") && second.indexOf("first") == second.lastIndexOf("first"));
    }

    // M2: the link comes back after it drops.
    @Test
    public void theLinkComesBackAfterADrop() throws Exception {
        openMain();
        // First case: a drop with the network still up must be followed by going offline and then
        // back online on its own.
        server.im.dropAll();
        assertTrue(until(() -> !server.im.isOnline(me)));
        assertTrue(until(() -> server.im.isOnline(me) && IMService.isConnect()));

        // dropped while the network is gone, it logs in again once the network is back; what came meanwhile arrives
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the change makes the app see no network
        // before the link is dropped.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        server.im.dropAll();
        assertTrue(until(() -> !server.im.isOnline(me)));
        // Sent while this user is offline, so it waits on the server until the link logs in again.
        peerSays("sent while you were offline");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(until(() -> server.im.isOnline(me) && IMService.isConnect()));
        assertTrue(until(() -> DBManager.getInstance().getAllMessages(peer, me, 0, 10).stream()
                .anyMatch(m -> "sent while you were offline".equals(m.getBody()))));
    }

    // M5: a scanned PC-login code, confirmed, logs the web in; the banner opens the web-login screen.
    @Test
    public void scannedPcCodeLogsTheWebInAndTheBannerOpensIt() throws Exception {
        MainActivity main = openMain();
        // Feeds a freshly issued web-login code straight into the scanner's result callback,
        // bypassing the camera.
        open(ScanCaptureActivity.class, null).onResultCallback(server.imApi.newWebLoginCode());
        assertTrue(until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        // Clicking the popup's message button confirms the web login.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.message_btn).performClick();
        View banner = main.findViewById(R.id.conversation_web_login);
        assertTrue(until(() -> banner.getVisibility() == View.VISIBLE));
        // The server's web status for this user, read with the app's stored sessionId, must report
        // noticeType 1 after the confirmation.
        assertEquals(1, AccountTest.call("/amico/web/getWebStatus", "userId", me, "token",
                com.alrera.im.push.utils.SPDao.getInstance().getData("sessionId", "", String.class)).getJSONObject("data").getIntValue("noticeType"));
        banner.performClick();
        assertEquals(WebLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // M1: a newer release shows the update panel; its button downloads it.
    @Test
    public void newerReleaseShowsTheUpdatePanel() throws Exception {
        // Publishes release 99 / "9.9" so the main screen finds a newer build than its own.
        server.imApi.release("android", 99, "9.9", "Faster chats", "http://127.0.0.1/app.apk");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(until(() -> main.findViewById(R.id.main_upbg).getVisibility() == View.VISIBLE));
            assertTrue(((TextView) main.findViewById(R.id.up_tv_version)).getText().toString().contains("9.9"));
            main.findViewById(R.id.up_bt_down).performClick();
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The download button starts an activity whose data is the release URL.
            assertEquals("http://127.0.0.1/app.apk", download.getDataString());
        } finally {
            // Resets the release in finally, so it is cleared even when an assertion fails.
            server.imApi.release("android", 0, "", "", "");
        }
    }
}
