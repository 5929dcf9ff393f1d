package com.alrera.im.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.client.net.IMClientService;
import com.alrera.im.client.net.dto.SingleChatDto;
import com.alrera.im.client.net.dto.WithdrawMessageDto;
import com.alrera.im.client.net.listener.ConnectListener;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.service.IMService;
import com.alrera.service.im.net.rps.dto.SingleChatRpsDto;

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
    private IMClientService peerLink;
    private final List<Object> peerGot = new CopyOnWriteArrayList<>();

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
        // Logged in through the login screen, which also fetches the friends.
        SPDao.getInstance().saveData("isFirstIn", false);
        HTLoginActivity screen = Robolectric.buildActivity(HTLoginActivity.class).setup().get();
        screen.findViewById(R.id.ll_login_pwd).performClick();
        ((EditText) screen.findViewById(R.id.et_usertel)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret1");
        screen.findViewById(R.id.btn_login).performClick();
        assertTrue(until(() -> ContactsManager.getInstance().searchContact(peer) != null));
    }

    @After
    public void tearDown() {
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

    /** The friend's own IM link; what it receives lands in peerGot. */
    private void connectPeer() throws Exception {
        peerLink = new IMClientService(ReplacementServer.HOST, ReplacementServer.IM_PORT, new ConnectListener() {
            @Override
            public void onConnected(IMClientService link) {
                link.loginIMService(peer, peerToken, "login1", "");
            }

            @Override
            public void onClose(IMClientService link) {
            }

            @Override
            public void onSuccess(IMClientService link, Object obj, String msgId) {
                peerGot.add(obj);
            }

            @Override
            public void onError(IMClientService link, String errorNo, String errorInfo, String msgId) {
                peerGot.add(errorNo);
            }
        });
        peerLink.connect();
        assertTrue(until(() -> peerGot.size() > 0));
    }

    /** The friend sends a message of this type and content to the app's user. */
    private void peerSends(String type, String content) {
        SingleChatDto dto = new SingleChatDto();
        dto.setChatType("1");
        dto.setMsgType(type);
        dto.setMsgFrom(peer);
        dto.setMsgTo(me);
        dto.setMsgContent(content);
        peerLink.sendChatMessage(dto, String.valueOf(System.nanoTime()));
    }

    private SingleChatRpsDto peerReceived(int n) throws InterruptedException {
        assertTrue(until(() -> peerGot.stream().filter(o -> o instanceof SingleChatRpsDto).count() >= n));
        return (SingleChatRpsDto) peerGot.stream().filter(o -> o instanceof SingleChatRpsDto).skip(n - 1).findFirst().get();
    }

    private ActivityController<HTChatActivity> openChat() {
        return Robolectric.buildActivity(HTChatActivity.class, new Intent(app, HTChatActivity.class)
                .putExtra("userId", peer).putExtra("userName", "Peer")).setup();
    }

    private static List<AmicoMessage> rows(HTChatActivity chat) {
        return chat.getAmicoMessageData();
    }

    private static AmicoMessage last(HTChatActivity chat) {
        return rows(chat).get(rows(chat).size() - 1);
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
        SingleChatRpsDto got = peerReceived(1);
        assertEquals("1", got.getMsgType());
        assertEquals("hello [smile]", JSONObject.parseObject(got.getMsgContent()).getString("content"));

        peerSends("1", "{\"content\":\"hi back\",\"name\":\"Peer\",\"avatar\":\"\"}");
        assertTrue(until(() -> "hi back".equals(last(chat).getBody())));
        assertEquals(peer, last(chat).getMsgFrom());
    }
}
