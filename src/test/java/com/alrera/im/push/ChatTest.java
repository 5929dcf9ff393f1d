package com.alrera.im.push;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;


import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.domain.User;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1–C13: the one-to-one chat between the app's user and a friend, who talks through a second IM
 * link of their own, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private ReplacementServer server;
    private Application app;
    private String me;
    private String peer;
    private String peerToken;
    private Socket peerLink;
    private final List<ResponseProto.ResponseMessageProto> peerGot = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        server = AppHost.server();
        app = RuntimeEnvironment.getApplication();
        String phone = AccountTest.newAccount("secret1");
        me = AccountTest.call("/amico/chat/imLoginService", "userPhone", phone, "pwd", SystemUtil.MD5("secret1"))
                .getJSONObject("data").getJSONObject("user").getString("userId");
        JSONObject login = AccountTest.call("/amico/chat/imLoginService", "userPhone", AccountTest.newAccount("secret1"),
                "pwd", SystemUtil.MD5("secret1")).getJSONObject("data");
        peer = login.getJSONObject("user").getString("userId");
        peerToken = login.getString("sessionId");
        befriend(me, peer);
        // The app's state after a password login (A3), with the friend fetched into the contacts.
        AccountTest.loginAs(phone, "secret1");
        User friend = new User(peer);
        friend.setNick(login.getJSONObject("user").getString("userNickName"));
        ContactsManager.getInstance().saveContact(friend);
    }

    @After
    public void tearDown() throws Exception {
        if (peerLink != null) {
            peerLink.close();
        }
    }

    // ---- helpers ----

    /** Runs the main looper, its clock moving on, and the app's services until the condition holds. */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        return AppHost.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Makes the two users friends in the server's store (test-side setup; friend requests are the contacts' jobs). */
    @SuppressWarnings("unchecked")
    private static void befriend(String a, String b) throws Exception {
        Object store = ReflectionHelpers.getField(AppHost.server(), "store");
        synchronized (store) {
            Map<String, Set<String>> friends = ReflectionHelpers.getField(store, "friends");
            friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
            friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
        }
    }

    /** The main screen, once its IM link is logged in and the friends are fetched. */
    private void openMain() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(until(() -> server.im.isOnline(me) && IMService.isConnect()));
    }

    /** The friend's own IM link over a plain socket; the frames it receives land in peerGot. */
    private void connectPeer() throws Exception {
        peerLink = new Socket(ReplacementServer.HOST, ReplacementServer.IM_PORT);
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(peerLink.getInputStream());
                while (true) {
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    peerGot.add(ResponseProto.ResponseMessageProto.parseFrom(body));
                }
            } catch (Exception closed) {
                // link closed
            }
        });
        reader.setDaemon(true);
        reader.start();
        peerSend("LoginDto", new JSONObject().fluentPut("userId", peer).fluentPut("token", peerToken).fluentPut("devToken", ""));
        peerGot("LoginRpsDto", 1);
    }

    private void peerSend(String model, JSONObject dto) throws Exception {
        byte[] body = RequestProto.RequestMessageProto.newBuilder().setEventName("ChatBase").setModelName(model)
                .setResult(dto.toJSONString()).setMsgId(String.valueOf(System.nanoTime())).build().toByteArray();
        DataOutputStream out = new DataOutputStream(peerLink.getOutputStream());
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /** The friend sends a message of this type and content to the app's user. */
    private void peerSends(String type, String content) throws Exception {
        peerSend("SingleChatDto", new JSONObject().fluentPut("chatType", "1").fluentPut("msgType", type)
                .fluentPut("msgFrom", peer).fluentPut("msgTo", me).fluentPut("msgContent", content));
    }

    /** The n-th frame of this model the friend's link received, as JSON (its result plus errorNo). */
    private JSONObject peerGot(String model, int n) throws InterruptedException {
        assertTrue(model, until(() -> peerGot.stream().filter(f -> f.getModelName().equals(model)).count() >= n));
        ResponseProto.ResponseMessageProto frame = peerGot.stream().filter(f -> f.getModelName().equals(model)).skip(n - 1).findFirst().get();
        JSONObject json = frame.getResult().startsWith("{") ? JSONObject.parseObject(frame.getResult()) : new JSONObject();
        return json.fluentPut("errorNo", frame.getErrorNo());
    }

    private ActivityController<HTChatActivity> openChat() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the chat (the main screen after login)
        }
        return Robolectric.buildActivity(HTChatActivity.class, new Intent(app, HTChatActivity.class)
                .putExtra("userId", peer).putExtra("userName", "Peer")).setup();
    }

    private static List<AmicoMessage> rows(HTChatActivity chat) {
        return chat.getAmicoMessageData();
    }

    /** The newest row (an empty one while the list is empty). */
    private static AmicoMessage last(HTChatActivity chat) {
        return rows(chat).isEmpty() ? new AmicoMessage() : rows(chat).get(rows(chat).size() - 1);
    }

    // ---- jobs ----

    @Test
    public void textGoesBothWays() throws Exception {
        openMain();
        connectPeer();
        HTChatActivity chat = openChat().get();
        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("hello [smile]");
        chat.findViewById(R.id.chatting_view_send).performClick();
        assertEquals(1, last(chat).isLoadStatus());
        assertTrue(until(() -> last(chat).isLoadStatus() == 2));
        JSONObject got = peerGot("SingleChatRpsDto", 1);
        assertEquals("1", got.getString("msgType"));
        assertEquals("hello [smile]", JSONObject.parseObject(got.getString("msgContent")).getString("content"));

        peerSends("1", "{\"content\":\"hi back\",\"name\":\"Peer\",\"avatar\":\"\"}");
        assertTrue(until(() -> "hi back".equals(last(chat).getBody())));
        assertEquals(peer, last(chat).getMsgFrom());
    }

    @Test
    public void offlineMessagesArriveAtLogin() throws Exception {
        connectPeer();
        peerSends("1", "{\"content\":\"while you were away\",\"name\":\"Peer\",\"avatar\":\"\"}");
        assertTrue(until(() -> server.im.pending(me).size() == 1));
        openMain();
        assertTrue(until(() -> server.im.pending(me).isEmpty()));
        HTChatActivity chat = openChat().get();
        assertEquals("while you were away", last(chat).getBody());
    }

    // ---- rules ----

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        openMain();
        HTChatActivity chat = openChat().get();
        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("   ");
        chat.findViewById(R.id.chatting_view_send).performClick();
        assertTrue(rows(chat).isEmpty());
    }
}
