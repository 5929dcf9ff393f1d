/*
 * Drives group-chat features end to end under Robolectric against the replacement server. The
 * app's user logs in through the app, while extra accounts, each a Peer, hold their own IM links
 * and record every success object and error code they receive. Each test taps real screens with
 * click, pick, tile and press, then checks the outcome three ways: the server's REST views
 * (findMyGroup, findMember), the pushes the peers recorded, and the rows and labels on screen.
 * until() is the one pump: it delivers pending IMService start intents, idles the main looper and
 * polls a condition. setUp must run before any helper, because newFriend needs the logged-in
 * user's id and the server's store.
 */
package com.alrera.im.push;

import static com.alrera.im.push.AppHost.*;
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
import com.alrera.im.client.net.dto.GroupAddDto;
import com.alrera.im.client.net.dto.GroupChatDto;
import com.alrera.im.client.net.dto.GroupDelDto;
import com.alrera.im.client.net.dto.GroupDelUserDto;
import com.alrera.im.client.net.dto.GroupReqDto;
import com.alrera.im.client.net.dto.GroupWithdrawMsgDto;
import com.alrera.im.client.net.dto.SingleChatDto;
import com.alrera.im.client.net.listener.ConnectListener;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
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
import com.alrera.im.push.activity.main.MainActivity;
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
import com.alrera.service.im.net.rps.dto.GroupReqRpsDto;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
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
        /**
         * The peer's user id on the server, as returned by imLoginService; used as the login name
         * and in every DTO's user fields.
         */
        String id;
        /**
         * Session id from the REST login; it signs the link login and every REST call the peer
         * makes.
         */
        String token;
        String nick;
        /**
         * Prefix put before ReplacementServer.HOST when connecting; setUp and newFriend give each
         * peer a different prefix.
         */
        String host;
        IMClientService link;
        /**
         * Holds onSuccess objects and onError error codes (as Strings) in arrival order, so a
         * String in the list always means a refusal. It is a copy-on-write list so the test thread
         * can stream it while the link's callbacks append.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();

        /**
         * Sends the login as soon as the socket connects, then blocks until the first reply lands
         * in got. An error code also ends the wait, so a failed login does not fail here.
         */
        void connect() throws Exception {
            // OkSocket keeps one link per host string, so each peer names the server's address its own way.
            link = new IMClientService(host + ReplacementServer.HOST, ReplacementServer.IM_PORT, new ConnectListener() {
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
            // Polling through until() also pumps the app's looper and service, so the app's side
            // keeps moving while the peer logs in.
            assertTrue(until(() -> got.size() > 0));
        }

        <T> T last(Class<T> type) throws Exception {
            // The type's simple name is the failure message, so a timeout names what never came.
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
        JSONObject group(String groupId) {
            // The groupId filter narrows the result to one group; an empty data array means the
            // peer is not a member, which the tests use to check removal and dissolution.
            JSONArray data = rest("/amico/chat/group/findMyGroup", token, "userId", id, "groupId", groupId).getJSONArray("data");
            return data.isEmpty() ? null : data.getJSONObject(0);
        }

        /**
         * Sends a group chat message over the peer's link. The peer must still be in the group,
         * since its sectName is fetched from the server on every call and group() is null
         * otherwise. The text is pasted into the JSON as is, so it must not contain quotes or
         * backslashes.
         */
        void send(String groupId, String type, String text) {
            GroupChatDto dto = new GroupChatDto();
            dto.setGroupId(groupId);
            dto.setFromUserSectName(group(groupId).getString("sectName"));
            dto.setMessageType(type);
            // The content is the JSON the receiving side parses: content holds the text and name
            // holds the sender's nickname, which is the name later shown in chat rows.
            dto.setContent("{\"content\":\"" + text + "\",\"name\":\"" + nick + "\",\"avatar\":\"\"}");
            // System.nanoTime gives each send its own message id.
            link.sendGroupMessage(dto, String.valueOf(System.nanoTime()));
        }
    }

    private Application app;
    private String me;
    private String myToken;
    /**
     * Built lazily by until() on the first started-service intent and then reused, so every start
     * command reaches the same IMService.
     */
    private IMService service;
    private Peer b;
    private Peer c;

    @Before
    public void setUp() throws Exception {
        // The host is prepared and the server started before the login below, which needs both.
        AppHost.prepare();
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        // Each test runs as a fresh account, so no group or friend from another test is visible.
        AccountTest.loginAs(AccountTest.newAccount("secret1"), "secret1");
        me = HTApp.getInstance().getUsername();
        // The session id the login stored is reused as the app user's REST token and for
        // reconnecting in connectApp.
        myToken = SPDao.getInstance().getData("sessionId", "", String.class);
        // Bea and Cal use different host prefixes so their links don't collide with each other or
        // with the app's own link.
        b = newFriend("Bea", "::ffff:");
        c = newFriend("Cal", "0:0:0:0:0:ffff:");
    }

    @After
    public void tearDown() {
        // Only peer links are closed here; a peer whose setup failed, or that never connected, is
        // skipped.
        for (Peer peer : new Peer[]{b, c}) {
            if (peer != null && peer.link != null) {
                peer.link.close();
            }
        }
    }

    // ---- helpers ----

    /** A new account with this nickname, made the app user's friend on the server and in the local contacts. */
    private Peer newFriend(String nick, String host) throws Exception {
        Peer peer = new Peer();
        peer.nick = nick;
        peer.host = host;
        // The account is logged in once over REST only to learn its userId and sessionId; the IM
        // link is opened later by connect().
        JSONObject data = AccountTest.call("/amico/chat/imLoginService", "userPhone", AccountTest.newAccount("secret1"),
                "pwd", SystemUtil.MD5("secret1")).getJSONObject("data");
        peer.id = data.getJSONObject("user").getString("userId");
        peer.token = data.getString("sessionId");
        Object store = ReflectionHelpers.getField(AppHost.server(), "store");
        Map<String, Set<String>> friends = ReflectionHelpers.getField(store, "friends");
        // Locking the store object keeps the two map updates together for anything that also locks
        // the store while reading friends.
        synchronized (store) {
            friends.computeIfAbsent(me, k -> new HashSet<>()).add(peer.id);
            friends.computeIfAbsent(peer.id, k -> new HashSet<>()).add(me);
        }
        Map<String, server.Store.User> users = ReflectionHelpers.getField(store, "users");
        // Setting userNickName on the server's record makes the server report this name, which
        // findMember rows and notices then carry.
        users.get(peer.id).userNickName = nick;
        User user = new User(peer.id);
        user.setNick(nick);
        ContactsManager.getInstance().saveContact(user);
        return peer;
    }

    /**
     * Calls a server endpoint with alternating key/value pairs and adds the token as the last
     * pair. For example rest(p, t, "groupId", "g1") sends groupId=g1 and token=t. Checked
     * exceptions become RuntimeExceptions so the helper can be used inside lambdas.
     */
    private static JSONObject rest(String path, String token, String... form) {
        String[] all = new String[form.length + 2];
        System.arraycopy(form, 0, all, 0, form.length);
        all[form.length] = "token";
        all[form.length + 1] = token;
        try {
            return AccountTest.call(path, all);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the app's started services (the IM service) and the main looper until the condition holds. */
    private boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Intent started;
            // Robolectric records startService calls without running them, so the intents are
            // drained here and handed to onStartCommand by hand.
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(IMService.class).create().get();
                }
                service.onStartCommand(started, 0, 0);
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The condition is checked after pumping, so even the first round sees what the
            // service and looper just did.
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private void connectApp() throws Exception {
        // The app's IM host and port constants are pointed at the replacement server before
        // logging in, so the app's client connects there.
        HTConstant.HOST_IM = ReplacementServer.HOST;
        HTConstant.HOST_PORT = ReplacementServer.IM_PORT;
        // The callback's done flag is not waited on; success is judged by the server seeing the
        // user online instead.
        AmicoClient.newInstance().login(me, myToken, "", callback(new boolean[1], null));
        ReplacementServer server = AppHost.server();
        assertTrue(until(() -> server.im.isOnline(me)));
    }

    /**
     * done is set only on success; error takes the error code only when an array is passed, and is
     * ignored when null.
     */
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

    /**
     * The app user's view of the group; null when the user is not a member. g11 passes an empty
     * groupId to read the user's only group.
     */
    private JSONObject mine(String groupId) {
        JSONArray data = rest("/amico/chat/group/findMyGroup", myToken, "userId", me, "groupId", groupId).getJSONArray("data");
        return data.isEmpty() ? null : data.getJSONObject(0);
    }

    /** The group's members by sectName → roleType, as findMember lists them. */
    private JSONArray members(String groupId) {
        return rest("/amico/chat/group/findMember", myToken, "groupId", groupId, "pageNumber", "0", "pageSize", "50")
                .getJSONObject("data").getJSONArray("list");
    }

    /**
     * A role type string as the server stores it; in these tests "1" is the owner, "2" an admin
     * and "3" a plain member. Null when the peer is not in the group.
     */
    private String roleOf(Peer peer, String groupId) {
        JSONObject group = peer.group(groupId);
        return group == null ? null : group.getString("roleType");
    }

    /**
     * setup() runs create, start and resume; one until round then delivers any service the screen
     * started and idles the looper, before AppHost.settle runs.
     */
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
        // The intent is captured inside the condition so the one that ended the wait is the one
        // checked.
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

    /**
     * Depth-first search of the view tree for a TextView whose text contains the string.
     * Visibility is not checked, so text in a hidden view also counts.
     */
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

    /** The group's chat screen, once the group is loaded. */
    private HTGroupActivity chat(String groupId) throws Exception {
        HTGroupActivity chat = open(HTGroupActivity.class, intent(HTGroupActivity.class, groupId));
        // getSectName stays null until the screen has loaded its group, so waiting on it keeps
        // later steps from reading an empty chat.
        assertTrue(until(() -> chat.getSectName() != null));
        return chat;
    }

    /** The chat's settings page, once its member tiles are loaded. */
    private GroupChatSettingActivity settings(HTGroupActivity chat) throws Exception {
        click(chat, R.id.imgbt);
        GroupChatSettingActivity settings = follow(GroupChatSettingActivity.class);
        RecyclerView tiles = settings.findViewById(R.id.group_members_rv);
        assertTrue(until(() -> tiles.getAdapter().getItemCount() > 0));
        return settings;
    }

    /**
     * Reached only through the settings page, so each call opens a fresh settings screen before
     * the manage one.
     */
    private ManageGroupActivity manage(HTGroupActivity chat) throws Exception {
        click(settings(chat), R.id.manageGroup);
        return follow(ManageGroupActivity.class);
    }

    /** Taps the settings page's member tile at this index (members, then invite and delete). */
    private void tile(Activity settings, int index) throws Exception {
        RecyclerView tiles = settings.findViewById(R.id.group_members_rv);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        tiles.getChildAt(index).performClick();
        AppHost.settle();
    }

    /** Ticks a switch as a finger does. */
    private void press(Activity activity, int id) throws Exception {
        View box = activity.findViewById(id);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        AppHost.settle();
    }

    /** The last group message of this type the peer received. */
    private GroupChatRpsDto message(Peer peer, String type) throws Exception {
        GroupChatRpsDto[] found = new GroupChatRpsDto[1];
        assertTrue("no type " + type, until(() -> peer.got.stream().filter(o -> o instanceof GroupChatRpsDto
                && type.equals(((GroupChatRpsDto) o).getMsgType())).reduce((a, z) -> z).map(o -> found[0] = (GroupChatRpsDto) o).isPresent()));
        return found[0];
    }

    /**
     * The same waiting and last-match rule as message(), applied to GroupNotifyRpsDto notices.
     */
    private GroupNotifyRpsDto notice(Peer peer, String type) throws Exception {
        GroupNotifyRpsDto[] found = new GroupNotifyRpsDto[1];
        assertTrue("no notice " + type, until(() -> peer.got.stream().filter(o -> o instanceof GroupNotifyRpsDto
                && type.equals(((GroupNotifyRpsDto) o).getMsgType())).reduce((a, z) -> z).map(o -> found[0] = (GroupNotifyRpsDto) o).isPresent()));
        return found[0];
    }

    /**
     * A member's sectName is the per-group name that the commands and REST calls use to say who
     * acts and who is acted on.
     */
    private String sectOf(Peer peer, String groupId) {
        return peer.group(groupId).getString("sectName");
    }

    /** Runs a command on the peer's link and returns its error code, or null when it succeeded. */
    private String command(Peer peer, java.util.function.Consumer<String> send) throws Exception {
        int before = peer.got.size();
        send.accept(String.valueOf(System.nanoTime()));
        assertTrue(until(() -> peer.got.stream().skip(before)
                .anyMatch(o -> o instanceof String || o instanceof com.alrera.service.im.net.rps.dto.ReqestCMDStatusDto)));
        return peer.got.stream().skip(before).filter(o -> o instanceof String).map(o -> (String) o).findFirst().orElse(null);
    }

    /** Whether a row of the chat holds this body (rows from several links may arrive in any order). */
    private static boolean hasRow(HTGroupActivity chat, String body) {
        return chat.getAmicoMessageData().stream().anyMatch(m -> body.equals(m.getBody()));
    }

    /**
     * Null on an empty chat, so the callers' waits on lastRow start by guarding for null or for a
     * row being there.
     */
    private static AmicoMessage lastRow(HTGroupActivity chat) {
        List<AmicoMessage> rows = chat.getAmicoMessageData();
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    // ---- jobs ----

    @Test
    public void g1_createGroupFromFriends() throws Exception {
        connectApp();
        b.connect();
        // ForwardActivity with fromfroward set to creatGroup works as the picker for a new group's
        // members.
        ForwardActivity forward = open(ForwardActivity.class, new Intent(app, ForwardActivity.class).putExtra("fromfroward", "creatGroup"));
        pick(forward, R.id.forwar_lrv_friend, "Bea");
        pick(forward, R.id.forwar_lrv_friend, "Cal");
        click(forward, R.id.done);
        assertTrue(until(forward::isFinishing));
        GroupAddRpsDto added = b.last(GroupAddRpsDto.class);
        JSONObject group = mine(added.getGroupId());
        // The creator holds role "1" and Cal role "3", and the count includes the creator, giving
        // 3.
        assertEquals("1", group.getString("roleType"));
        assertEquals(3, group.getIntValue("groupMemberCount"));
        assertEquals("3", roleOf(c, added.getGroupId()));
    }

    @Test
    public void g2_groupChatBothWaysAndOffline() throws Exception {
        String groupId = newGroup();
        HTGroupActivity chat = chat(groupId);
        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("hello all");
        click(chat, R.id.chatting_view_send);
        // The sent row's load status must reach 2 before Cal's copy is read, so the check does not
        // race the send.
        assertTrue(until(() -> lastRow(chat).isLoadStatus() == 2));
        GroupChatRpsDto got = c.last(GroupChatRpsDto.class);
        assertEquals("hello all", JSONObject.parseObject(got.getMsgContent()).getString("content"));
        // The server fills msgFrom with the sender's sectName in this group, which must equal the
        // one the chat screen loaded.
        assertEquals(chat.getSectName(), got.getMsgFrom());

        b.send(groupId, "1", "hi from Bea");
        assertTrue(until(() -> hasRow(chat, "hi from Bea")));

        // while the app is offline, c writes; the batch shows once the app is back
        HTApp.unConnect = true; // no reconnect of its own before c writes
        IMService.closeConnect();
        assertTrue(until(() -> !IMService.isConnect()));
        c.send(groupId, "1", "while you were away");
        // A command status on Cal's link shows the server took the message while the app was
        // offline.
        assertTrue(until(() -> c.got.size() > 0 && c.got.stream().anyMatch(o -> o instanceof com.alrera.service.im.net.rps.dto.ReqestCMDStatusDto)));
        HTApp.unConnect = false;
        connectApp();
        assertTrue(until(() -> hasRow(chat, "while you were away")));

        // logged out, Bea makes a group with me and writes twice there and twice to me; all four are stored and badged after login
        HTApp.unConnect = true;
        IMService.closeConnect();
        ReplacementServer server = AppHost.server();
        assertTrue(until(() -> !server.im.isOnline(me)));
        GroupAddDto duo = new GroupAddDto();
        duo.setUserId(b.id);
        duo.setUserIds(JSON.toJSONString(new String[]{me}));
        duo.setGroupName("Duo");
        int made = b.got.size();
        // "5" is only the message id for this command.
        b.link.ceratGroup(duo, "5");
        assertTrue(until(() -> b.got.stream().skip(made).anyMatch(o -> o instanceof GroupAddRpsDto)));
        String duoId = b.last(GroupAddRpsDto.class).getGroupId();
        // Each round sends one group message to Duo and one direct message to the user; the direct
        // message's id is the text itself.
        for (String text : new String[]{"one", "two"}) {
            b.send(duoId, "1", text + " in Duo");
            SingleChatDto single = new SingleChatDto();
            single.setMsgFrom(b.id);
            single.setMsgTo(me);
            single.setMsgType("1");
            single.setChatType("1");
            single.setMsgContent("{\"content\":\"" + text + " to me\",\"name\":\"Bea\"}");
            b.link.sendChatMessage(single, text);
        }
        // Five messages wait for the offline user: Duo's creation push plus two group and two
        // direct messages, which the filter matches by groupId or by Bea as sender.
        assertTrue(until(() -> server.im.pending(me).stream().filter(m -> b.id.equals(m.getString("msgFrom"))
                || duoId.equals(m.getString("groupId"))).count() == 5));
        HTApp.unConnect = false;
        // Opening the main screen, with reconnecting allowed again, brings the user back online;
        // the wait then lasts until the server's pending queue is empty and the list shows both
        // conversations.
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView list = main.findViewById(R.id.conversation_list);
        assertTrue(until(() -> server.im.pending(me).isEmpty() && list.getAdapter().getItemCount() >= 2));
        List<String> stored = new ArrayList<>();
        for (AmicoMessage m : DBManager.getInstance().getAllMessages(b.id, me, 0, 10)) {
            stored.add(m.getBody());
        }
        for (AmicoMessage m : DBManager.getInstance().getGroupAllMessages(duoId, 0, 10)) {
            stored.add(m.getBody());
        }
        // Bodies are read from the local database for both the direct conversation and Duo, so the
        // check is on stored rows and not only on the screen.
        assertTrue(stored.toString(), stored.containsAll(Arrays.asList("one to me", "two to me", "one in Duo", "two in Duo")));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            badges.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_name)).getText() + ":"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.chat_num)).getText());
        }
        // Each badge is built as name:count from a conversation row; Bea's two direct messages
        // give 2.
        assertTrue(badges.toString(), badges.containsAll(Arrays.asList("Bea:2", "Duo:3"))); // Duo: the new group, then two messages
    }

    @Test
    public void g3_settingsPageAndDoNotDisturb() throws Exception {
        String groupId = newGroup();
        GroupChatSettingActivity settings = settings(chat(groupId));
        assertEquals(5, ((RecyclerView) settings.findViewById(R.id.group_members_rv)).getAdapter().getItemCount()); // three members, invite, delete
        assertTrue(shows(settings, "Trio"));
        assertTrue(shows(settings, "3 " + settings.getString(R.string.groups_people)));
        assertEquals(mine(groupId).getString("userAsName"), ((TextView) settings.findViewById(R.id.my_alias)).getText().toString());
        assertEquals(settings.getString(R.string.unset), ((TextView) settings.findViewById(R.id.group_notice_short)).getText().toString());

        press(settings, R.id.cb_notification);
        // Polled through mine(), since the switch's effect reaches the server asynchronously.
        assertTrue(until(() -> "on".equals(mine(groupId).getString("isNoDisturbing"))));
    }

    // G2: a second group chat opened over this one and closed again leaves this chat showing the batch that came while offline.
    @Test
    public void g2_aChatUnderAClosedSecondChatStillShowsItsMessages() throws Exception {
        String groupId = newGroup();
        ActivityController<HTGroupActivity> first = Robolectric.buildActivity(HTGroupActivity.class, intent(HTGroupActivity.class, groupId)).setup();
        // pause and stop stand for the first chat being covered by the second.
        first.pause().stop();
        ActivityController<HTGroupActivity> second = Robolectric.buildActivity(HTGroupActivity.class,
                intent(HTGroupActivity.class, newGroupAgain())).setup();
        second.get().finish(); // back, in the order the system closes a screen
        second.pause();
        first.restart().resume();
        // The second chat is destroyed only after the first has resumed, the order this test
        // exercises.
        second.stop().destroy();
        HTApp.unConnect = true;
        IMService.closeConnect();
        ReplacementServer server = AppHost.server();
        assertTrue(until(() -> !server.im.isOnline(me)));
        c.send(groupId, "1", "while you were away");
        // The message is known to be queued for the user before reconnecting, so it must come
        // through the reconnect path.
        assertTrue(until(() -> server.im.pending(me).stream().anyMatch(m -> groupId.equals(m.getString("groupId")))));
        HTApp.unConnect = false;
        connectApp();
        assertTrue(until(() -> hasRow(first.get(), "while you were away")));
    }

    // G2: a permission request the user dismissed answers with no result; the chat stays.
    @Test
    public void g2_aDismissedPermissionRequestIsIgnored() throws Exception {
        HTGroupActivity chat = chat(newGroup());
        // Empty permission and result arrays are what the screen receives for a dismissed request.
        chat.onRequestPermissionsResult(HTConstant.MY_PERMISSIONS_REQUEST_VOICE, new String[0], new int[0]);
        assertFalse(chat.isFinishing());
    }

    @Test
    public void g4_ownerRenamesGroup_membersSeeIt() throws Exception {
        String groupId = newGroup();
        HTGroupActivity chat = chat(groupId);
        GroupChatSettingActivity settings = settings(chat);
        click(settings, R.id.chg_group_name);
        GroupNameUpateActivity rename = follow(GroupNameUpateActivity.class);
        type(rename, R.id.group_name, "Quartet");
        click(rename, R.id.done);
        assertTrue(until(rename::isFinishing));
        assertEquals("Quartet", b.group(groupId).getString("groupName"));
        assertEquals("Quartet", JSONObject.parseObject(JSONObject.parseObject(message(c, "14").getMsgContent())
                .getString("content")).getString("content"));
        assertTrue(shows(settings, "Quartet"));
        assertEquals("Quartet(3)", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void g5_noticeEdited_allAreToldWithAtAll() throws Exception {
        String groupId = newGroup();
        HTGroupActivity chat = chat(groupId);
        GroupChatSettingActivity settings = settings(chat);
        click(settings, R.id.groupNotice);
        GroupNoticeActivity notice = follow(GroupNoticeActivity.class);
        type(notice, R.id.notice_content, "Meet at noon");
        click(notice, R.id.done);
        assertTrue(until(notice::isFinishing));
        assertEquals("Meet at noon", c.group(groupId).getString("groupNotice"));
        GroupChatRpsDto told = message(c, "16");
        assertTrue(told.isAtFlag());
        assertEquals("Meet at noon", JSONObject.parseObject(told.getMsgContent()).getString("content"));
        assertTrue(shows(settings, "Meet at noon"));
    }

    @Test
    public void g6_myGroupNickname() throws Exception {
        String groupId = newGroup();
        GroupChatSettingActivity settings = settings(chat(groupId));
        click(settings, R.id.userAlias);
        GroupUserNameActivity alias = follow(GroupUserNameActivity.class);
        type(alias, R.id.nickname, "Chief");
        click(alias, R.id.done);
        assertTrue(until(alias::isFinishing));
        assertEquals("Chief", mine(groupId).getString("userAsName"));
        assertTrue(members(groupId).stream().anyMatch(m -> "Chief".equals(((JSONObject) m).getString("userAsName"))));
        assertEquals("Chief", ((TextView) settings.findViewById(R.id.my_alias)).getText().toString());
    }

    @Test
    public void g6_memberRenamed_storedRowsKeepKindDirectionAndTimes() throws Exception {
        String groupId = newGroup();
        String sect = sectOf(b, groupId);
        // Reads the message table directly and joins type, direct, msgTime, localTime and userName
        // with spaces, or returns null when no row has that body.
        java.util.function.Function<String, String> row = body -> { // type, direct, msgTime, localTime, userName as stored
            try (android.database.Cursor cursor = com.alrera.im.mn.sdk.sql.AmicoSQLHelp.newInstance(app).getReadableDatabase().rawQuery(
                    "select type, direct, msgTime, localTime, userName from message where body=?", new String[]{body})) {
                return cursor.moveToFirst() ? cursor.getInt(0) + " " + cursor.getInt(1) + " " + cursor.getLong(2) + " "
                        + cursor.getLong(3) + " " + cursor.getString(4) : null;
            }
        };
        String first = null;
        for (String[] said : new String[][]{{"Bea", "before"}, {"Queen", "after"}}) {
            GroupChatDto dto = new GroupChatDto();
            dto.setGroupId(groupId);
            dto.setFromUserSectName(sect);
            dto.setMessageType("1");
            // nickSwitch "0" is part of the content the test sends; the message id is the text
            // itself.
            dto.setContent("{\"content\":\"" + said[1] + "\",\"name\":\"" + said[0] + "\",\"avatar\":\"\",\"nickSwitch\":\"0\"}");
            b.link.sendGroupMessage(dto, said[1]);
            // Each message is awaited in the local table before moving on, so the rename happens
            // only after "before" is stored.
            assertTrue(until(() -> row.apply(said[1]) != null));
            if (first == null) {
                first = row.apply("before");
                assertEquals("0", rest("/amico/chat/group/updateUserAsName", b.token, "groupId", groupId,
                        "fromSectName", sect, "toSectName", sect, "userAsName", "Queen").getString("errorNo"));
            }
        }
        assertTrue(until(() -> row.apply("before").endsWith(" Queen"))); // the earlier row takes the new name and keeps the rest
        // For example a first reading of "1 0 100 200 Bea" must now read "1 0 100 200 Queen": only
        // the trailing name changes.
        assertEquals(first.replace(" Bea", " Queen"), row.apply("before"));
    }

    @Test
    public void g7_allMembersSortedWithRoles() throws Exception {
        String groupId = newGroup();
        click(settings(chat(groupId)), R.id.group_members);
        GroupMembersListActivity list = follow(GroupMembersListActivity.class);
        assertTrue(until(() -> shows(list, "3 " + list.getString(R.string.groups_people))));
        RecyclerView rows = list.findViewById(R.id.group_lrv_friend);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        // Starts at index 1, so the first laid-out child is skipped when collecting names.
        for (int i = 1; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_tv_name)).getText().toString());
        }
        // Bea and Cal must be next to each other in that order, wherever the list places them
        // relative to the owner.
        assertEquals(Arrays.asList("Bea", "Cal"), names.subList(names.indexOf("Bea"), names.indexOf("Bea") + 2));
        assertTrue(shows(list, list.getString(R.string.owner)));
        assertTrue(shows(list, list.getString(R.string.member)));
    }

    @Test
    public void g8_invite_joinsAtOnceOrWaitsForApproval() throws Exception {
        String groupId = newGroup();
        Peer d = newFriend("Dan", "0::ffff:");
        HTGroupActivity chat = chat(groupId);
        GroupChatSettingActivity settings = settings(chat);
        tile(settings, 3);
        GroupMembersGlActivity invite = follow(GroupMembersGlActivity.class);
        pick(invite, R.id.forwar_lrv_friend, "Dan");
        click(invite, R.id.done);
        assertTrue(until(invite::isFinishing));
        // Cal is told with a type "103" notice whose content names Dan.
        assertTrue(until(() -> "3".equals(roleOf(d, groupId))));
        assertTrue(notice(c, "103").getContent().contains("Dan"));

        // a plain member's invitation waits for the owner while approval is on
        assertEquals("0", rest("/amico/chat/group/attornGroup", myToken, "groupId", groupId,
                "fromSectName", mine(groupId).getString("sectName"), "toSectName", sectOf(b, groupId)).getString("errorNo"));
        // groupIsValid "2" turns approval on; in g12 the same value appears once the approval
        // switch is ticked.
        assertEquals("0", rest("/amico/chat/group/updateIsValid", b.token, "groupId", groupId, "userId", b.id,
                "groupIsValid", "2").getString("errorNo"));
        Peer e = newFriend("Eve", "0:0::ffff:");
        tile(settings(chat), 4); // a member's tiles: four members, then invite
        GroupMembersGlActivity again = follow(GroupMembersGlActivity.class);
        pick(again, R.id.forwar_lrv_friend, "Eve");
        click(again, R.id.done);
        assertTrue(until(again::isFinishing));
        // A reqCount of 1 is the one pending request, for Eve.
        assertEquals(1, b.last(GroupReqRpsDto.class).getReqCount());
        assertEquals(null, e.group(groupId));
    }

    @Test
    public void g9_removeMember_removedIsTold() throws Exception {
        String groupId = newGroup();
        tile(settings(chat(groupId)), 4);
        GroupTransferActivity remove = follow(GroupTransferActivity.class);
        pick(remove, R.id.group_owner_trans, "Bea");
        click(remove, R.id.done);
        assertEquals("[\"" + b.id + "\"]", notice(b, "104").getContent());
        assertEquals(null, b.group(groupId));
        assertEquals(2, c.group(groupId).getIntValue("groupMemberCount"));
        assertEquals("Bea", JSONObject.parseObject(message(c, "13").getMsgContent()).getString("content"));
    }

    @Test
    public void g10_transferOwnership() throws Exception {
        String groupId = newGroup();
        click(manage(chat(groupId)), R.id.tv_transOwn);
        GroupTransferActivity transfer = follow(GroupTransferActivity.class);
        pick(transfer, R.id.group_owner_trans, "Bea");
        click(transfer, R.id.done);
        assertTrue(until(transfer::isFinishing));
        assertEquals("1", roleOf(b, groupId));
        assertEquals("3", mine(groupId).getString("roleType"));
        assertEquals("Bea", JSONObject.parseObject(JSONObject.parseObject(message(c, "15").getMsgContent())
                .getString("content")).getString("userName"));
    }

    @Test
    public void g11_setAndUnsetAdmins_atMostTen() throws Exception {
        connectApp();
        List<String> ids = new ArrayList<>(Arrays.asList(b.id, c.id));
        for (int i = 0; i < 9; i++) {
            // These friends never connect, so their host prefix plays no part.
            ids.add(newFriend("F" + i, "").id);
        }
        boolean[] done = {false};
        AmicoClient.newInstance().creatGroup(me, JSON.toJSONString(ids), "Dozen", "", callback(done, null));
        assertTrue(until(() -> done[0]));
        // mine("") works here only because the user is in this one group.
        String groupId = mine("").getString("groupId"); // the user's only group

        HTGroupActivity chat = chat(groupId);
        click(manage(chat), R.id.tv_appAdmin);
        ManagerApmActivity admins = follow(ManagerApmActivity.class);
        // Eleven candidates are listed: every member except the owner.
        assertTrue(until(() -> ((RecyclerView) admins.findViewById(R.id.group_owner_trans)).getAdapter().getItemCount() == 11));
        pick(admins, R.id.group_owner_trans, "Bea");
        // Bea plus F0 to F8 make ten ticked admins.
        for (int i = 0; i < 9; i++) {
            pick(admins, R.id.group_owner_trans, "F" + i);
        }
        pick(admins, R.id.group_owner_trans, "Cal"); // the eleventh is refused
        assertEquals(admins.getString(R.string.manager_set_alert), toast());
        click(admins, R.id.done);
        assertTrue(until(admins::isFinishing));
        assertEquals("2", roleOf(b, groupId));
        assertEquals("3", roleOf(c, groupId));
        // Counted on the server: exactly ten members now have role "2", and Cal, the refused one,
        // stays "3".
        assertEquals(10, members(groupId).stream().filter(m -> "2".equals(((JSONObject) m).getString("roleType"))).count());

        // the page opens with the admins ticked; unticking one drops it
        click(manage(chat), R.id.tv_appAdmin);
        ManagerApmActivity again = follow(ManagerApmActivity.class);
        assertTrue(until(() -> ((RecyclerView) again.findViewById(R.id.group_owner_trans)).getAdapter().getItemCount() == 11));
        pick(again, R.id.group_owner_trans, "Bea");
        click(again, R.id.done);
        assertTrue(until(again::isFinishing));
        assertEquals("3", roleOf(b, groupId));
        assertEquals(9, members(groupId).stream().filter(m -> "2".equals(((JSONObject) m).getString("roleType"))).count());

        // the server refuses an eleventh admin as well
        List<String> all = new ArrayList<>();
        for (Object m : members(groupId)) {
            if (!"1".equals(((JSONObject) m).getString("roleType"))) {
                all.add(((JSONObject) m).getString("sectName"));
            }
        }
        assertEquals("3000013", rest("/amico/chat/group/updateManager", myToken, "groupId", groupId,
                "sectNames", JSON.toJSONString(all), "userId", me).getString("errorNo"));
    }

    @Test
    public void g12_switches_approvalAnonymousMuteAll() throws Exception {
        String groupId = newGroup();
        ManageGroupActivity manage = manage(chat(groupId));
        press(manage, R.id.cb_invitation);
        assertTrue(until(() -> "2".equals(mine(groupId).getString("isValid"))));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.ll_apply_list).getVisibility());
        press(manage, R.id.cb_invitation);
        assertTrue(until(() -> "1".equals(mine(groupId).getString("isValid"))));

        press(manage, R.id.cb_anonymous_mode);
        assertTrue(until(() -> "1".equals(c.group(groupId).getString("nickSwitch"))));
        assertEquals("1", JSONObject.parseObject(message(c, "7").getMsgContent()).getString("nickSwitch"));

        press(manage, R.id.cb_group_chat_ban);
        assertEquals("on", notice(c, "114").getContent());
        c.send(groupId, "1", "can I speak?");
        // While muted, Cal's send fails, and the refusal arrives in his got list as the error code
        // 3000020.
        assertTrue(until(() -> c.got.contains("3000020")));
        press(manage, R.id.cb_group_chat_ban);
        assertTrue(until(() -> "off".equals(mine(groupId).getString("disChatSwitch"))));
        // After unmuting, command returns null: Cal's send is accepted without an error code.
        assertEquals(null, command(c, id -> c.send(groupId, "1", "now I can")));
    }

    @Test
    public void g13_approveRequests_fromChatRowAndApplyList() throws Exception {
        String groupId = newGroup();
        assertEquals("0", rest("/amico/chat/group/updateIsValid", myToken, "groupId", groupId, "userId", me,
                "groupIsValid", "2").getString("errorNo"));
        Peer d = newFriend("Dan", "0::ffff:");
        Peer e = newFriend("Eve", "0:0::ffff:");
        HTGroupActivity chat = confirmFromChatRow(groupId, d);
        GroupInviteActivity approve = follow(GroupInviteActivity.class);
        // The page shows the request count joined with the invite_apply_for label, here "1".
        assertTrue(until(() -> shows(approve, "1" + approve.getString(R.string.invite_apply_for))));
        click(approve, R.id.btn_confirm);
        assertTrue(until(approve::isFinishing));
        assertTrue(until(() -> "3".equals(roleOf(d, groupId))));

        // A null result only means the server took the invitation, not that Eve joined.
        assertEquals(null, command(b, id -> b.link.inviteGroupUser(invite(groupId, e), id)));
        assertEquals(null, e.group(groupId));
        ManageGroupActivity manage = manage(chat);
        click(manage, R.id.ll_apply_list);
        GroupApplyListActivity list = follow(GroupApplyListActivity.class);
        assertTrue(until(() -> shows(list, "Eve")));
        RecyclerView applies = list.findViewById(R.id.group_apply_list);
        applies.measure(0, 0);
        applies.layout(0, 0, 1000, 4000);
        // Eve's request is the first laid-out row, the only one left after Dan's was confirmed.
        applies.getChildAt(0).findViewById(R.id.agree_btn).performClick();
        assertTrue(until(() -> e.group(groupId) != null));
        assertTrue(until(() -> !shows(list, "Eve")));
    }

    @Test
    public void g13_approvalPageOpenedOffline_confirmsOnceOnline() throws Exception {
        String groupId = newGroup();
        assertEquals("0", rest("/amico/chat/group/updateIsValid", myToken, "groupId", groupId, "userId", me,
                "groupIsValid", "2").getString("errorNo"));
        Peer d = newFriend("Dan", "0::ffff:");
        confirmFromChatRow(groupId, d);
        // The page's intent is taken without opening it, so the network can be cut before the
        // screen is created.
        Intent page = next();
        assertEquals(GroupInviteActivity.class.getName(), page.getComponent().getClassName());
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network info makes the connectivity manager report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GroupInviteActivity approve = open(GroupInviteActivity.class, page);
        assertEquals(approve.getString(R.string.no_network_tip), toast());
        shadowOf(connectivity).setActiveNetworkInfo(network); // the connection returns
        click(approve, R.id.btn_confirm);
        assertTrue(until(approve::isFinishing));
        assertTrue(until(() -> "3".equals(roleOf(d, groupId))));
    }

    /** b invites who into the group; the request's row in the group chat is tapped. */
    private HTGroupActivity confirmFromChatRow(String groupId, Peer who) throws Exception {
        HTGroupActivity chat = chat(groupId);
        assertEquals(null, command(b, id -> b.link.inviteGroupUser(invite(groupId, who), id)));
        assertTrue(until(() -> lastRow(chat) != null && lastRow(chat).getMsgType() == 10));
        RecyclerView rows = chat.getMessageView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.confirm_now_btn).performClick();
        return chat;
    }

    /**
     * Builds an invitation always sent as Bea, with the one invitee as a JSON array and an empty
     * description.
     */
    private GroupReqDto invite(String groupId, Peer who) {
        GroupReqDto dto = new GroupReqDto();
        dto.setFromUserId(b.id);
        dto.setGroupId(groupId);
        dto.setToUserIds(JSON.toJSONString(new String[]{who.id}));
        dto.setDesc("");
        return dto;
    }

    @Test
    public void g14_recall_ownAndPeers() throws Exception {
        String groupId = newGroup();
        HTGroupActivity chat = chat(groupId);
        type(chat, R.id.chat_msg_edit, "oops");
        click(chat, R.id.chatting_view_send);
        // The withdraw id appears only once the server has answered the send, so the recall waits
        // for it.
        assertTrue(until(() -> lastRow(chat).getWithdrawId() != null));
        String msgId = lastRow(chat).getWithdrawId();
        chat.onLongClick(chat.getMessageView(), chat.getAmicoMessageData().size() - 1);
        // The long-press menu is read from the chat's easyPopup field by reflection, and its
        // withdraw item is found through the popup's own findViewById.
        Object menu = ReflectionHelpers.getField(chat, "easyPopup");
        View withdraw = ReflectionHelpers.callInstanceMethod(menu, "findViewById", ReflectionHelpers.ClassParameter.from(int.class, R.id.chat_pop_withdraw));
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        withdraw.performClick();
        assertEquals(msgId, c.last(GroupWithdrawMsgRpsDto.class).getMsgId());
        assertTrue(until(() -> lastRow(chat).getMsgType() == 11));

        b.send(groupId, "1", "typo");
        assertTrue(until(() -> "typo".equals(lastRow(chat).getBody())));
        // The row's msgId identifies Bea's message in the recall request.
        String bMsg = lastRow(chat).getMsgId();
        GroupWithdrawMsgDto recall = new GroupWithdrawMsgDto();
        recall.setMsgId(bMsg);
        recall.setToGroupId(groupId);
        recall.setUserSectName(sectOf(c, groupId));
        assertEquals("3000014", command(c, id -> c.link.sendWithdrawGroupMsg(recall, id))); // not c's message
        recall.setUserSectName(sectOf(b, groupId));
        assertEquals(null, command(b, id -> b.link.sendWithdrawGroupMsg(recall, id)));
        assertTrue(until(() -> lastRow(chat).getMsgType() == 11 && lastRow(chat).getBody().contains("Bea")));
    }

    @Test
    public void g15_clearHistory_exitAsMember_dissolveAsOwner() throws Exception {
        String groupId = newGroup();
        HTGroupActivity chat = chat(groupId);
        b.send(groupId, "1", "hello");
        assertTrue(until(() -> lastRow(chat) != null));
        GroupChatSettingActivity settings = settings(chat);
        // onClick with 1 is the settings page's clear-history choice, called directly rather than
        // through a dialog.
        settings.onClick(null, 1);
        AppHost.settle();
        assertTrue(chat.getAmicoMessageData().isEmpty());
        // The stored list is read with the chat's sectName; empty means the clear reached the
        // local database too.
        assertTrue(com.alrera.im.mn.sdk.manager.AmicoChatManager.newInstance().getGroupMessageList(groupId, "0", chat.getSectName(), "", 0, 10).isEmpty());

        // a member's delete-and-exit leaves the group to the others
        assertEquals("0", rest("/amico/chat/group/attornGroup", myToken, "groupId", groupId,
                "fromSectName", chat.getSectName(), "toSectName", sectOf(b, groupId)).getString("errorNo"));
        GroupChatSettingActivity asMember = settings(chat);
        assertEquals(View.GONE, asMember.findViewById(R.id.chg_group_name).getVisibility());
        assertEquals(View.GONE, asMember.findViewById(R.id.manageGroup).getVisibility());
        // onClick with 2 is delete-and-exit; both the chat under the settings page and the page
        // itself must finish.
        asMember.onClick(null, 2);
        assertTrue(until(() -> chat.isFinishing() && asMember.isFinishing()));
        assertTrue(until(() -> mine(groupId) == null));
        assertEquals(2, b.group(groupId).getIntValue("groupMemberCount"));

        // the owner's dissolves it for everyone
        String second = newGroupAgain();
        GroupChatSettingActivity asOwner = settings(chat(second));
        asOwner.onClick(null, 2);
        assertEquals(second, notice(c, "109").getGroupId());
        assertTrue(until(() -> b.group(second) == null));
        assertTrue(until(asOwner::isFinishing));
    }

    /**
     * Creates another group with Bea and Cal and returns its id, counting Bea's creation pushes
     * first so the wait can tell the new one apart from Trio's.
     */
    private String newGroupAgain() throws Exception {
        long made = b.got.stream().filter(o -> o instanceof GroupAddRpsDto).count();
        boolean[] done = {false};
        AmicoClient.newInstance().creatGroup(me, JSON.toJSONString(new String[]{b.id, c.id}), "Again", "", callback(done, null));
        assertTrue(until(() -> done[0]));
        // Bea's push of the new group may come after the app's reply; until it does, her last one is Trio.
        assertTrue(until(() -> b.got.stream().filter(o -> o instanceof GroupAddRpsDto).count() > made));
        return b.last(GroupAddRpsDto.class).getGroupId();
    }

    @Test
    public void g15_anotherGroupsRemovalAndDisband_leaveThisSettingsPageOpen() throws Exception {
        String groupId = newGroup();
        String[] others = new String[2]; // Bea's groups with the app's user: one removes the user, one is dissolved
        for (int i = 0; i < others.length; i++) {
            GroupAddDto duo = new GroupAddDto();
            duo.setUserId(b.id);
            duo.setUserIds(JSON.toJSONString(new String[]{me}));
            duo.setGroupName("Duo" + i);
            int made = b.got.size();
            b.link.ceratGroup(duo, "duo" + i);
            assertTrue(until(() -> b.got.stream().skip(made).anyMatch(o -> o instanceof GroupAddRpsDto)));
            others[i] = b.last(GroupAddRpsDto.class).getGroupId();
        }
        HTGroupActivity chat = chat(groupId);
        GroupChatSettingActivity settings = settings(chat);
        // Bea acts with her own sectName in Duo0 and removes the user's sectName there.
        assertEquals(null, command(b, id -> b.link.delGroupUser(remove(others[0], sectOf(b, others[0]), mine(others[0]).getString("sectName")), id)));
        GroupDelDto dissolve = new GroupDelDto();
        dissolve.setGroupId(others[1]);
        assertEquals(null, command(b, id -> b.link.delGroup(dissolve, id)));
        b.send(groupId, "1", "after both"); // arrives after the 104 and the 109
        assertTrue(until(() -> hasRow(chat, "after both")));
        assertEquals(null, shadowOf(app).getLatestPopupWindow());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void roles_ownerAdminMember() throws Exception {
        String groupId = newGroup();
        String owner = mine(groupId).getString("sectName");
        String bs = sectOf(b, groupId);
        String cs = sectOf(c, groupId);
        // a member may rename, edit the notice, switch, mute, remove or set admins: none of it
        assertEquals("3000011", rest("/amico/chat/group/updateGroupName", c.token, "groupId", groupId, "userId", c.id, "groupName", "X").getString("errorNo"));
        assertEquals("3000011", rest("/amico/chat/group/updateNotice", c.token, "groupId", groupId, "userId", c.id, "groupNotice", "X").getString("errorNo"));
        assertEquals("3000011", rest("/amico/chat/group/updateIsValid", c.token, "groupId", groupId, "userId", c.id, "groupIsValid", "2").getString("errorNo"));
        assertEquals("3000011", command(c, id -> c.link.groupDisChat(mute(groupId, c.id), id)));
        assertEquals("3000011", command(c, id -> c.link.delGroupUser(remove(groupId, cs, bs), id)));

        assertEquals("0", rest("/amico/chat/group/updateManager", myToken, "groupId", groupId,
                "sectNames", JSON.toJSONString(new String[]{bs}), "userId", me).getString("errorNo"));
        // an admin edits the notice and switches, but doesn't rename, transfer, set admins or remove the owner
        assertEquals("0", rest("/amico/chat/group/updateNotice", b.token, "groupId", groupId, "userId", b.id, "groupNotice", "Hi").getString("errorNo"));
        assertEquals("3000011", rest("/amico/chat/group/updateGroupName", b.token, "groupId", groupId, "userId", b.id, "groupName", "X").getString("errorNo"));
        assertEquals("3000011", rest("/amico/chat/group/attornGroup", b.token, "groupId", groupId, "fromSectName", bs, "toSectName", cs).getString("errorNo"));
        assertEquals("3000011", rest("/amico/chat/group/updateManager", b.token, "groupId", groupId, "sectNames", "[]", "userId", b.id).getString("errorNo"));
        assertEquals("3000011", command(b, id -> b.link.delGroupUser(remove(groupId, bs, owner), id)));
        // Bea mutes the group and then sends; her send still goes through, so muting does not
        // silence an admin.
        assertEquals(null, command(b, id -> b.link.groupDisChat(mute(groupId, b.id), id)));
        assertEquals(null, command(b, id -> b.send(groupId, "1", "admins still speak")));
        // Removing Cal is the last step, since it makes Cal's view of the group null.
        assertEquals(null, command(b, id -> b.link.delGroupUser(remove(groupId, bs, cs), id)));
        assertEquals(null, c.group(groupId));
    }

    /**
     * Turns the group's mute switch on, with userId as the member acting.
     */
    private static GroupDisChatDto mute(String groupId, String userId) {
        GroupDisChatDto dto = new GroupDisChatDto();
        dto.setGroupId(groupId);
        dto.setUserId(userId);
        dto.setDisChatSwitch("on");
        return dto;
    }

    /**
     * from is the acting member's sectName in this group; the member to remove goes in as a
     * one-element JSON array of sectNames.
     */
    private static GroupDelUserDto remove(String groupId, String from, String who) {
        GroupDelUserDto dto = new GroupDelUserDto();
        dto.setFromSectName(from);
        dto.setGroupId(groupId);
        dto.setSectNames(JSON.toJSONString(new String[]{who}));
        return dto;
    }
}
