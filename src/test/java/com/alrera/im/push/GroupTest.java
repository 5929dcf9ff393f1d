package com.alrera.im.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.client.net.IMClientService;
import com.alrera.im.client.net.dto.GroupChatDto;
import com.alrera.im.client.net.dto.GroupDelUserDto;
import com.alrera.im.client.net.dto.GroupReqDto;
import com.alrera.im.client.net.dto.GroupWithdrawMsgDto;
import com.alrera.im.client.net.listener.ConnectListener;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.activity.chat.activity.GroupApplyListActivity;
import com.alrera.im.push.activity.chat.activity.GroupChatSettingActivity;
import com.alrera.im.push.activity.chat.activity.GroupInviteActivity;
import com.alrera.im.push.activity.chat.activity.GroupMembersGlActivity;
import com.alrera.im.push.activity.chat.activity.GroupMembersListActivity;
import com.alrera.im.push.activity.chat.activity.GroupNameUpateActivity;
import com.alrera.im.push.activity.chat.activity.GroupNoticeActivity;
import com.alrera.im.push.activity.chat.activity.GroupTransferActivity;
import com.alrera.im.push.activity.chat.activity.GroupUserNameActivity;
import com.alrera.im.push.activity.chat.activity.ManageGroupActivity;
import com.alrera.im.push.activity.chat.activity.ManagerApmActivity;
import com.alrera.im.push.activity.group.HTGroupActivity;
import com.alrera.im.push.activity.main.profile.info.activity.ForwardActivity;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.service.IMService;
import com.alrera.service.im.net.rps.dto.GroupAddRpsDto;
import com.alrera.service.im.net.rps.dto.GroupChatRpsDto;
import com.alrera.service.im.net.rps.dto.GroupDisChatDto;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1–G15: the app's user and friends who act through IM links of their own, in groups on the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /** A friend with an IM link of their own; what it receives lands in got. */
    class Peer {
        String id;
        String token;
        String nick;
        IMClientService link;
        final List<Object> got = new CopyOnWriteArrayList<>();

        void connect() throws Exception {
            link = new IMClientService(ReplacementServer.HOST, ReplacementServer.IM_PORT, new ConnectListener() {
                @Override
                public void onConnected(IMClientService l) {
                    l.loginIMService(id, token, "login1", "");
                }

                @Override
                public void onClose(IMClientService l) {
                }

                @Override
                public void onSuccess(IMClientService l, Object obj, String msgId) {
                    got.add(obj);
                }

                @Override
                public void onError(IMClientService l, String errorNo, String errorInfo, String msgId) {
                    got.add(errorNo);
                }
            });
            link.connect();
            assertTrue(until(() -> got.size() > 0));
        }

        <T> T last(Class<T> type) throws Exception {
            assertTrue(type.getSimpleName(), until(() -> got.stream().anyMatch(type::isInstance)));
            T found = null;
            for (Object o : got) {
                if (type.isInstance(o)) {
                    found = type.cast(o);
                }
            }
            return found;
        }

        /** The peer's own view of the group (findMyGroup), or null when not in it. */
        JSONObject group(String groupId) throws Exception {
            JSONArray data = rest("/amico/chat/group/findMyGroup", token, "userId", id, "groupId", groupId).getJSONArray("data");
            return data.isEmpty() ? null : data.getJSONObject(0);
        }

        void send(String groupId, String type, String text) throws Exception {
            GroupChatDto dto = new GroupChatDto();
            dto.setGroupId(groupId);
            dto.setFromUserSectName(group(groupId).getString("sectName"));
            dto.setMessageType(type);
            dto.setContent("{\"content\":\"" + text + "\",\"name\":\"" + nick + "\",\"avatar\":\"\"}");
            link.sendGroupMessage(dto, String.valueOf(System.nanoTime()));
        }
    }

    private Application app;
    private String me;
    private String myToken;
    private IMService service;
    private Peer b;
    private Peer c;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        AccountTest.loginAs(AccountTest.newAccount("secret1"), "secret1");
        me = HTApp.getInstance().getUsername();
        myToken = SPDao.getInstance().getData("sessionId", "", String.class);
        b = newFriend("Bea");
        c = newFriend("Cal");
    }

    @After
    public void tearDown() {
        for (Peer peer : new Peer[]{b, c}) {
            if (peer != null && peer.link != null) {
                peer.link.close();
            }
        }
    }

    // ---- helpers ----

    /** A new account, made the app user's friend on the server and in the local contacts. */
    private Peer newFriend(String nick) throws Exception {
        Peer peer = new Peer();
        peer.nick = nick;
        JSONObject data = AccountTest.call("/amico/chat/imLoginService", "userPhone", AccountTest.newAccount("secret1"),
                "pwd", SystemUtil.MD5("secret1")).getJSONObject("data");
        peer.id = data.getJSONObject("user").getString("userId");
        peer.token = data.getString("sessionId");
        Object store = ReflectionHelpers.getField(AppHost.server(), "store");
        Map<String, Set<String>> friends = ReflectionHelpers.getField(store, "friends");
        synchronized (store) {
            friends.computeIfAbsent(me, k -> new HashSet<>()).add(peer.id);
            friends.computeIfAbsent(peer.id, k -> new HashSet<>()).add(me);
        }
        User user = new User(peer.id);
        user.setNick(nick);
        ContactsManager.getInstance().saveContact(user);
        return peer;
    }

    private static JSONObject rest(String path, String token, String... form) throws Exception {
        String[] all = new String[form.length + 2];
        System.arraycopy(form, 0, all, 0, form.length);
        all[form.length] = "token";
        all[form.length + 1] = token;
        return AccountTest.call(path, all);
    }

    /** Runs the app's started services (the IM service) and the main looper until the condition holds. */
    private boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(IMService.class).create().get();
                }
                service.onStartCommand(started, 0, 0);
            }
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private void connectApp() throws Exception {
        HTConstant.HOST_IM = ReplacementServer.HOST;
        HTConstant.HOST_PORT = ReplacementServer.IM_PORT;
        AmicoClient.newInstance().login(me, myToken, "", callback(new boolean[1], null));
        ReplacementServer server = AppHost.server();
        assertTrue(until(() -> server.im.isOnline(me)));
    }

    private static AmicoClient.AmicoCallBack callback(boolean[] done, String[] error) {
        return new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String msgId, String data) {
                done[0] = true;
            }

            @Override
            public void onError(String msgId, String code) {
                if (error != null) {
                    error[0] = code;
                }
            }
        };
    }

    /** The app's user creates a group with b and c (group_creat) and the peers are online; its id. */
    private String newGroup() throws Exception {
        connectApp();
        b.connect();
        c.connect();
        boolean[] done = {false};
        AmicoClient.newInstance().creatGroup(me, JSON.toJSONString(new String[]{b.id, c.id}), "Trio", "", callback(done, null));
        assertTrue(until(() -> done[0]));
        return b.last(GroupAddRpsDto.class).getGroupId();
    }

    private JSONObject mine(String groupId) throws Exception {
        JSONArray data = rest("/amico/chat/group/findMyGroup", myToken, "userId", me, "groupId", groupId).getJSONArray("data");
        return data.isEmpty() ? null : data.getJSONObject(0);
    }

    /** The group's members by sectName → roleType, as findMember lists them. */
    private JSONArray members(String groupId) throws Exception {
        return rest("/amico/chat/group/findMember", myToken, "groupId", groupId, "pageNumber", "0", "pageSize", "50")
                .getJSONObject("data").getJSONArray("list");
    }

    private String roleOf(Peer peer, String groupId) throws Exception {
        JSONObject group = peer.group(groupId);
        return group == null ? null : group.getString("roleType");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        until(() -> true);
        AppHost.settle();
        return activity;
    }

    private Intent intent(Class<?> type, String groupId) {
        return new Intent(app, type).putExtra("groupId", groupId);
    }

    /** The next screen the app starts, opened. */
    private <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue("no screen opened", until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return open(type, next[0]);
    }

    private void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppHost.settle();
    }

    /** Clicks the row of a picker list whose name is shown as this text. */
    private void pick(Activity activity, int listId, String name) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.item_tv_name)).getText().toString())) {
                row.findViewById(R.id.item_rl).performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static AmicoMessage lastRow(HTGroupActivity chat) {
        List<AmicoMessage> rows = chat.getAmicoMessageData();
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    // ---- jobs ----

    @Test
    public void g1_createGroupFromFriends() throws Exception {
        connectApp();
        b.connect();
        ForwardActivity forward = open(ForwardActivity.class, new Intent(app, ForwardActivity.class).putExtra("fromfroward", "creatGroup"));
        pick(forward, R.id.forwar_lrv_friend, "Bea");
        pick(forward, R.id.forwar_lrv_friend, "Cal");
        click(forward, R.id.done);
        assertTrue(until(forward::isFinishing));
        GroupAddRpsDto added = b.last(GroupAddRpsDto.class);
        JSONObject group = mine(added.getGroupId());
        assertEquals("1", group.getString("roleType"));
        assertEquals(3, group.getIntValue("groupMemberCount"));
        assertEquals("3", roleOf(c, added.getGroupId()));
    }

    @Test
    public void g2_groupChatBothWaysAndOffline() throws Exception {
        String groupId = newGroup();
        HTGroupActivity chat = open(HTGroupActivity.class, intent(HTGroupActivity.class, groupId));
        assertTrue(until(() -> chat.getSectName() != null));
        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("hello all");
        click(chat, R.id.chatting_view_send);
        assertTrue(until(() -> lastRow(chat).isLoadStatus() == 2));
        GroupChatRpsDto got = c.last(GroupChatRpsDto.class);
        assertEquals("hello all", JSONObject.parseObject(got.getMsgContent()).getString("content"));
        assertEquals(chat.getSectName(), got.getMsgFrom());

        b.send(groupId, "1", "hi from Bea");
        assertTrue(until(() -> "hi from Bea".equals(lastRow(chat).getBody())));

        // while the app is offline, c writes; the batch shows once the app is back
        IMService.closeConnect();
        assertTrue(until(() -> !IMService.isConnect()));
        c.send(groupId, "1", "while you were away");
        assertTrue(until(() -> c.got.size() > 0 && c.got.stream().anyMatch(o -> o instanceof com.alrera.service.im.net.rps.dto.ReqestCMDStatusDto)));
        connectApp();
        assertTrue(until(() -> "while you were away".equals(lastRow(chat).getBody())));
    }
}
