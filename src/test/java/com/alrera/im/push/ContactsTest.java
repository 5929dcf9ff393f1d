/*
 * Robolectric tests that drive the app's contacts screens against a local server, while extra
 * accounts talk to the same server as Peer objects over raw sockets. The socket frames are a
 * 4-byte length followed by a protobuf body. setUp logs in a fresh app account, so each test
 * starts with no friends, and newPeer registers further accounts over HTTP. The helpers follow,
 * row, find and click move through started activities and locate list rows by their text. Each
 * peer's reader thread appends every response frame to got, which last and the assertions read.
 * tearDown closes every peer socket collected in peers.
 */
package com.alrera.im.push;

import static com.alrera.im.push.AppHost.*;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.CheckBox;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.activity.main.details.activity.UserDetailsSettingActivity;
import com.alrera.im.push.activity.main.details.activity.UserRemarkActivity;
import com.alrera.im.push.activity.main.profile.info.activity.BlockListActivity;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.activity.main.contacts.activity.AddFromGroupActivity;
import com.alrera.im.push.activity.main.contacts.activity.AddFromGroupListActivity;
import com.alrera.im.push.activity.main.contacts.activity.AddTagMemberActivity;
import com.alrera.im.push.activity.main.contacts.activity.TagCreateActivity;
import com.alrera.im.push.activity.main.contacts.activity.TagListActivity;
import com.alrera.im.push.activity.main.contacts.activity.TagNameUpdateActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsFinalActivity;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsNextActivity;
import com.alrera.im.push.activity.addfriends.activity.AuthenticationRequestActivity;
import com.alrera.im.push.activity.addfriends.activity.ChatRecordDetailActivity;
import com.alrera.im.push.activity.addfriends.activity.RandomSearchActivity;
import com.alrera.im.push.activity.addfriends.activity.SearchAllActivity;
import com.alrera.im.push.activity.addfriends.activity.SearchResultsActivity;
import com.alrera.im.push.activity.main.contacts.activity.MobileContactsActivity;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.activity.addfriends.activity.NewFriendsActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.utils.SPDao;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F1–F11: the app's user finds, asks, accepts and organises other accounts, who act through IM
 * links of their own, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Another account with an IM link of its own (a plain socket, as ImTest drives one); frames it receives land in got. */
    static class Peer {
        /**
         * Filled in by newPeer, or by befriend for the app user's own link; connect needs id and
         * token set before it sends the login frame.
         */
        String id;
        String token;
        String nick;
        String phone;
        /**
         * Stays null until connect runs, which is why tearDown checks for null before closing.
         */
        Socket link;
        /**
         * The reader thread appends while the test thread streams and iterates. A copy-on-write
         * list gives each iteration a snapshot, so a frame arriving mid-scan causes no
         * ConcurrentModificationException.
         */
        final List<ResponseProto.ResponseMessageProto> got = new CopyOnWriteArrayList<>();

        /**
         * Opens the socket, starts the reader, then logs in and blocks until a LoginRpsDto frame
         * arrives, so later sends go out only after the server has answered the login.
         */
        void connect() throws Exception {
            link = new Socket(ReplacementServer.HOST, ReplacementServer.IM_PORT);
            Thread reader = new Thread(() -> {
                try {
                    DataInputStream in = new DataInputStream(link.getInputStream());
                    while (true) {
                        // Each frame is read as a big-endian int length followed by exactly that
                        // many bytes; for example, a length of 12 makes readFully block until all
                        // 12 body bytes are in. The loop only ends through an exception, such as
                        // the socket being closed.
                        byte[] body = new byte[in.readInt()];
                        in.readFully(body);
                        got.add(ResponseProto.ResponseMessageProto.parseFrom(body));
                    }
                } catch (Exception closed) {
                    // link closed
                }
            });
            // The thread is a daemon so that a reader blocked on a read that never returns does
            // not keep the JVM alive after the tests.
            reader.setDaemon(true);
            reader.start();
            // The login frame carries the peer's id and session token. Waiting for LoginRpsDto
            // here is what makes connect synchronous for callers.
            send("LoginDto", new JSONObject().fluentPut("userId", id).fluentPut("token", token).fluentPut("devToken", ""));
            last("LoginRpsDto");
        }

        /**
         * Wraps the dto as a JSON string in a RequestMessageProto with event ChatBase and the
         * given model name. The message id is taken from System.nanoTime.
         */
        void send(String model, JSONObject dto) throws Exception {
            byte[] body = RequestProto.RequestMessageProto.newBuilder().setEventName("ChatBase").setModelName(model)
                    .setResult(dto.toJSONString()).setMsgId(String.valueOf(System.nanoTime())).build().toByteArray();
            // The frame is written the same way the reader parses one: an int length, then the
            // body, then a flush, so the server sees the whole frame at once.
            DataOutputStream out = new DataOutputStream(link.getOutputStream());
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        /** A text message from this peer over its link. */
        void says(String to, String text) throws Exception {
            // msgContent is a JSON string nested inside the dto. It holds the text and the
            // sender's nickname; chatType and msgType are both sent as "1".
            send("SingleChatDto", new JSONObject().fluentPut("chatType", "1").fluentPut("msgType", "1").fluentPut("msgFrom", id).fluentPut("msgTo", to)
                    .fluentPut("msgContent", new JSONObject().fluentPut("content", text).fluentPut("name", nick).toJSONString()));
        }

        /** The result of the last frame of that model, within 10 s. */
        JSONObject last(String model) throws Exception {
            // First waits until any frame of the model has arrived, failing with the model name as
            // the message. It then scans every frame and keeps the last match, because got can
            // hold several frames of the same model.
            assertTrue(model, until(() -> got.stream().anyMatch(f -> f.getModelName().equals(model))));
            JSONObject found = null;
            for (ResponseProto.ResponseMessageProto frame : got) {
                if (frame.getModelName().equals(model)) {
                    found = JSONObject.parseObject(frame.getResult());
                }
            }
            return found;
        }

        /** The peer's friend ids on the server. */
        List<String> friends() throws Exception {
            // Asks the server over HTTP for page 1 with a page size of 500, so only the first 500
            // friends are seen, and collects each row's userId from data.list.
            List<String> ids = new ArrayList<>();
            JSONArray list = AccountTest.call("/amico/friend/findFriends", "userId", id, "pageNumber", "1", "pageSize", "500",
                    "token", token).getJSONObject("data").getJSONArray("list");
            for (Object row : list) {
                ids.add(((JSONObject) row).getString("userId"));
            }
            return ids;
        }
    }

    /**
     * me is the logged-in app user's username, read after login. peers records every peer from
     * newPeer so that tearDown can close its link.
     */
    private Application app;
    private String me;
    private final List<Peer> peers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The order matters: the host and server are prepared before logging in a new account with
        // the password secret1. me is read only after that login.
        AppHost.prepare();
        AppHost.server();
        app = RuntimeEnvironment.getApplication();
        AccountTest.loginAs(AccountTest.newAccount("secret1"), "secret1");
        me = HTApp.getInstance().getUsername();
    }

    @After
    public void tearDown() {
        // Closing a link makes its reader's blocking read throw, which ends that thread. An
        // IOException from a link that is already closed is ignored.
        for (Peer peer : peers) {
            try {
                if (peer.link != null) {
                    peer.link.close();
                }
            } catch (java.io.IOException ignored) {
                // already closed
            }
        }
    }

    // ---- helpers ----

    private Peer newPeer() throws Exception {
        // Registers an account and logs it in over HTTP with the MD5 of its password. It keeps the
        // returned userId, nickname and sessionId, which is used as the token. It does not
        // connect; callers call connect when a test needs the IM link.
        Peer peer = new Peer();
        peer.phone = AccountTest.newAccount("secret1");
        JSONObject data = AccountTest.call("/amico/chat/imLoginService", "userPhone", peer.phone,
                "pwd", SystemUtil.MD5("secret1")).getJSONObject("data");
        peer.id = data.getJSONObject("user").getString("userId");
        peer.nick = data.getJSONObject("user").getString("userNickName");
        peer.token = data.getString("sessionId");
        peers.add(peer);
        return peer;
    }

    /** The main screen on its contacts tab, once its IM link is logged in. */
    private MainActivity openContacts() throws Exception {
        // Builds and sets up MainActivity, waits until the server lists me as online and IMService
        // reports a connection, then checks the second radio button (index 1) to show the contacts
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReplacementServer server = AppHost.server();
        assertTrue(until(() -> server.im.isOnline(me) && IMService.isConnect()));
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(1)).setChecked(true);
        AppHost.settle();
        return main;
    }

    private <T extends Activity> T follow(Class<T> type) throws Exception {
        // The one-slot array lets the lambda keep the intent it popped. getNextStartedActivity
        // removes each intent it returns, so every follow consumes one started screen; an earlier
        // unconsumed start makes the class-name check fail. The intent is then opened as that
        // activity.
        Intent[] next = new Intent[1];
        assertTrue("no screen opened", until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return open(type, next[0]);
    }

    private static void click(View view) throws Exception {
        // Settling after each click lets posted and background work finish before the next step
        // reads the views.
        view.performClick();
        AppHost.settle();
    }

    /** The shown text view holding the text, after a layout pass (lists bind their rows then), or null. */
    static TextView find(Activity activity, String text) {
        // Measuring and laying out the decor view at exactly 480 by 1600 lets lists bind their
        // rows. Without a layout pass, a RecyclerView has no children to search.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return find(root, text);
    }

    /**
     * Depth-first search in child order that returns the first match. Subtrees that are not shown
     * are skipped, and EditText is excluded so that text typed into a search box never matches
     * itself. The match is a substring one, so "Kiwi" also matches "Kiwi Kay".
     */
    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (list child) that shows the text. */
    private static View row(Activity activity, String text) throws Exception {
        // Waits until the text is shown, then climbs parents until the parent is an AdapterView or
        // RecyclerView, returning that list child. The text must sit inside a list, since the
        // climb has no other stopping point.
        TextView[] found = new TextView[1];
        assertTrue("no row " + text, until(() -> (found[0] = find(activity, text)) != null));
        View row = found[0];
        while (!(row.getParent() instanceof android.widget.AdapterView || row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The peer and the user become friends over IM links (the user's own, closed after); the app reloads its list. */
    private void befriend(Peer peer) throws Exception {
        // The user's side is a Peer built from me and the stored sessionId. It is not added to
        // peers, so it is closed here rather than in tearDown.
        Peer self = new Peer();
        self.id = me;
        self.token = SPDao.getInstance().getData("sessionId", "", String.class);
        self.connect();
        peer.connect();
        // The peer asks, the user's link waits for the forwarded request and accepts it with
        // status "1" and its friendReqId. The wait for FriendAddReplyRpsDto means the friendship
        // exists on the server before befriend returns.
        peer.send("AddFriendDto", new JSONObject().fluentPut("userId", peer.id).fluentPut("friendUserId", me).fluentPut("desc", ""));
        self.send("ReplyAddFriendDto", new JSONObject().fluentPut("friendReqId", self.last("FriendApplicationRpsDto").getString("friendReqId"))
                .fluentPut("replyUserId", me).fluentPut("status", "1"));
        peer.last("FriendAddReplyRpsDto");
        self.link.close();
    }

    /** The main screen's contacts tab after the app reloads its friends from the server. */
    private MainActivity contactsReloaded() throws Exception {
        // Opens the contacts tab, then sends the local action_contact_changed broadcast and
        // settles, so that friends made on the server before the screen opened are shown.
        MainActivity main = openContacts();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_contact_changed"));
        AppHost.settle();
        return main;
    }

    /**
     * Wraps the checked exception in an IllegalStateException so the call can sit inside
     * expressions and lambdas without a throws clause. It returns the data array of the server's
     * black list for me.
     */
    private JSONArray blackList() {
        try {
            return AccountTest.call("/amico/friend/blackList", "userId", me, "token",
                    SPDao.getInstance().getData("sessionId", "", String.class)).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's contacts provider (Robolectric has none), holding the rows inserted into it. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Rows are kept in insertion order. insert returns the URI with the 1-based position
         * appended, so the third insert yields the URI followed by /3.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the selection, its arguments and the sort order, and returns every stored
            // row. Each column follows the projection, and a key missing from a row gives null. A
            // null projection is not supported.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * No MIME type is given, and delete and update change nothing and report 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Inserts one name and number row through the content resolver. PhoneBook must already be
     * registered under the contacts authority, as f9 does before calling this.
     */
    private void phoneBook(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        app.getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    // ---- jobs ----

    // F1, F2: the user finds another account by nickname, asks; once it agrees, both friend lists hold the other.
    @Test
    public void f2_findAskAndOnAcceptBothListsShowTheFriend() throws Exception {
        // The contacts tab opens first, so the user's IM link is online before peer b asks
        // anything of the server.
        MainActivity main = openContacts();
        Peer b = newPeer();
        b.connect();
        click(main.findViewById(R.id.add_friend_ease));
        AddFriendsNextActivity search = follow(AddFriendsNextActivity.class);
        type(search, R.id.et_search, b.nick);
        click(search.findViewById(R.id.scan_logo));
        click(row(search, b.nick).findViewById(R.id.friend_add));
        AddFriendsFinalActivity ask = follow(AddFriendsFinalActivity.class);
        type(ask, R.id.et_reason, "hello from the test");
        click(ask.findViewById(R.id.tv_send));

        // The request reaches b with the user as friendUserId and the typed reason under the key
        // friendesc. The request screen finishes after sending.
        JSONObject asked = b.last("FriendApplicationRpsDto");
        assertEquals(me, asked.getString("friendUserId"));
        assertEquals("hello from the test", asked.getString("friendesc"));
        assertTrue(until(ask::isFinishing));

        // b accepts over its own link. The app's list then shows b's nickname, and b's server-side
        // list contains the user.
        b.send("ReplyAddFriendDto", new JSONObject().fluentPut("friendReqId", asked.getString("friendReqId"))
                .fluentPut("replyUserId", b.id).fluentPut("status", "1"));
        assertTrue(until(() -> find(main, b.nick) != null));
        assertTrue(b.friends().contains(me));
    }

    // F1, F4: another account asks; the user opens the request from the contacts tab and agrees; both lists show it.
    @Test
    public void f4_acceptARequestFromNewFriends() throws Exception {
        MainActivity main = openContacts();
        Peer c = newPeer();
        c.connect();
        // c sends the request while the user has no friends, so the badge on the empty page is the
        // one that shows it.
        c.send("AddFriendDto", new JSONObject().fluentPut("userId", c.id).fluentPut("friendUserId", me).fluentPut("desc", "it is Cal"));
        // no friends yet: the empty page's badge and row
        assertTrue(until(() -> main.findViewById(R.id.tv_unread2).isShown()));
        // From the new-friends screen, the row's add button opens the request details, which show
        // c's reason. Agreeing finishes that screen.
        click(main.findViewById(R.id.add_friend_ease2));
        NewFriendsActivity requests = follow(NewFriendsActivity.class);
        click(row(requests, c.nick).findViewById(R.id.btn_add));
        AuthenticationRequestActivity auth = follow(AuthenticationRequestActivity.class);
        assertNotNull(find(auth, "it is Cal"));
        click(auth.findViewById(R.id.agree_btn));
        assertTrue(until(auth::isFinishing));

        // The reply c receives names the user as friendId, and both the server list and the app
        // list then show the pair.
        assertEquals(me, c.last("FriendAddReplyRpsDto").getString("friendId"));
        assertTrue(c.friends().contains(me));
        assertTrue(until(() -> find(main, c.nick) != null));
    }

    // F5, F6, F8, F7: from the list, a friend's details: a remark relabels the row; refusing their messages
    // lists them as blocked until restored; deleting drops the row.
    @Test
    public void f5_detailsRemarkBlockRestoreAndDelete() throws Exception {
        // d becomes a friend before the main screen opens, and contactsReloaded makes the list
        // show d's row.
        Peer d = newPeer();
        befriend(d);
        MainActivity main = contactsReloaded();
        click(row(main, d.nick).findViewById(R.id.contact_ease));
        UserDetailsActivity details = follow(UserDetailsActivity.class);
        // The wait covers both d's nickname and the settings button, since the details screen
        // fills them in after it opens.
        assertTrue(until(() -> find(details, d.nick) != null && details.findViewById(R.id.user_setting).isShown()));
        click(details.findViewById(R.id.user_setting));
        UserDetailsSettingActivity settings = follow(UserDetailsSettingActivity.class);
        click(settings.findViewById(R.id.user_setting_ease));
        UserRemarkActivity remark = follow(UserRemarkActivity.class);
        type(remark, R.id.remark_et, "Dee from work");
        click(remark.findViewById(R.id.done));
        assertTrue(until(remark::isFinishing));
        // The remark replaces the label on the contacts row, which the test finds by the remark
        // text rather than by d's nickname.
        assertTrue(until(() -> find(main, "Dee from work") != null));

        // The switch is marked pressed before the click, as a touch would leave it. Confirming the
        // dialog closes the settings screen and puts d first on the server's black list.
        CompoundButton refuse = settings.findViewById(R.id.user_details_setting);
        refuse.setPressed(true);
        click(refuse);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.remark_sure));
        assertTrue(until(settings::isFinishing));
        assertEquals(d.id, blackList().getJSONObject(0).getString("userId"));
        // before snapshots the frame count, so only frames after d's message are inspected. The
        // status frame, named ReqestCMDStatus as the server spells it, carries the string null as
        // its result.
        int before = d.got.size();
        d.says(me, "Dee refused");
        ResponseProto.ResponseMessageProto[] sent = new ResponseProto.ResponseMessageProto[1];
        assertTrue(until(() -> (sent[0] = d.got.stream().skip(before).filter(f -> f.getModelName().equals("ReqestCMDStatus"))
                .findFirst().orElse(null)) != null));
        assertEquals("null", sent[0].getResult()); // sent, as far as Dee's chat knows
        // The block list opens directly. Ticking d's row and restoring empties the server's black
        // list.
        BlockListActivity blocked = open(BlockListActivity.class, new Intent(app, BlockListActivity.class));
        click(blocked.findViewById(R.id.done));
        click(row(blocked, d.nick).findViewById(R.id.item_block_cb));
        click(blocked.findViewById(R.id.tv_restore_block_list));
        assertTrue(until(() -> blackList().isEmpty()));
        d.says(me, "Dee restored");
        // After the restore, d's new message is stored locally, while the message sent during the
        // block never was.
        assertTrue(until(() -> !DBManager.getInstance().getChatMessageByKeyword("Dee restored").isEmpty()));
        assertTrue(DBManager.getInstance().getChatMessageByKeyword("Dee refused").isEmpty());

        // The details screen opened earlier is still live. Its delete is confirmed with the
        // dialog's negative button, after which the remark-labelled row is gone; d's own server
        // list is not emptied.
        click(details.findViewById(R.id.user_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(until(details::isFinishing));
        assertTrue(until(() -> find(main, "Dee from work") == null));
        assertFalse(d.friends().isEmpty()); // only the deleter's side goes
    }

    // F3: a random search by nickname and gender lists the account; its add button opens the request to it.
    @Test
    public void f3_randomSearchListsTheUserAndOffersARequest() throws Exception {
        // h never connects, since the search runs over HTTP. The random search filters by nickname
        // plus the male checkbox, which is pressed before the click like the block switch.
        Peer h = newPeer();
        AddFriendsNextActivity search = open(AddFriendsNextActivity.class, new Intent(app, AddFriendsNextActivity.class));
        click(search.findViewById(R.id.search_random_ease));
        RandomSearchActivity random = follow(RandomSearchActivity.class);
        type(random, R.id.et_search, h.nick);
        click(random.findViewById(R.id.random_gender_ease));
        CheckBox male = random.findViewById(R.id.male_radio);
        male.setPressed(true);
        click(male);
        click(random.findViewById(R.id.done));
        SearchResultsActivity results = follow(SearchResultsActivity.class);
        click(row(results, h.nick).findViewById(R.id.friend_add));
        // The request screen is started with h's id in the userId extra.
        assertEquals(h.id, follow(AddFriendsFinalActivity.class).getIntent().getStringExtra("userId"));
    }

    // F9: from the contacts tab, the phone book: a registered number shows "add" and opens that user, a friend's
    // number is left out, an unknown number shows "invite" and opens an SMS to it.
    @Test
    public void f9_phoneContactsAddTheRegisteredAndInviteTheRest() throws Exception {
        Peer friend = newPeer();
        befriend(friend);
        Peer other = newPeer();
        // The provider must be registered before phoneBook inserts into it. Three entries are
        // added: the friend's number as stored, the other account's number with a +86 prefix and
        // spaces, and an unregistered number.
        Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        phoneBook("Fay", friend.phone);
        // The number is split 3-4-rest; for example, 13812345678 becomes "+86 138 1234 5678". The
        // book screen must still match it to the other account, and it lists that account by
        // nickname rather than by "Oli".
        phoneBook("Oli", "+86 " + other.phone.substring(0, 3) + " " + other.phone.substring(3, 7) + " " + other.phone.substring(7));
        phoneBook("Ned", "13700000000");
        // Permission is granted before any screen opens. Waiting for the friend's row makes sure
        // the friend list is loaded before the phone book is compared against it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = contactsReloaded();
        row(main, friend.nick);
        click(main.findViewById(R.id.address_book_ease));
        MobileContactsActivity book = follow(MobileContactsActivity.class);
        click(row(book, other.nick).findViewById(R.id.add_btn));
        assertEquals(other.id, follow(UserDetailsActivity.class).getIntent().getStringExtra("userId"));
        // Neither the friend's entry nor the matched entry shows its phone-book name.
        assertNull(find(book, "Fay"));
        assertNull(find(book, "Oli"));
        // The unknown number's button opens a dialog whose negative button starts an SMS intent
        // addressed to that number.
        click(row(book, "Ned").findViewById(R.id.add_btn));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000000", sms.getDataString());
    }

    // F11: from the conversations tab, one word finds a friend, a group, a collection and a received message
    // (opened in full); the business tab finds a merchant.
    @Test
    public void f11_globalSearchFindsEachKind() throws Exception {
        // The setup gives each kind a hit for "Kiwi". The friend is renamed "Kiwi Kay", the
        // collection holds "Kiwi notes", and k creates the group "Kiwi club" with the user in it.
        // k also sends "Kiwi at noon", which is waited for until it is stored locally.
        Peer k = newPeer();
        befriend(k);
        AccountTest.call("/amico/chat/updateUserInfo", "token", k.token, "userId", k.id, "userNickName", "Kiwi Kay");
        String token = SPDao.getInstance().getData("sessionId", "", String.class);
        AccountTest.call("/amico/chat/userCollect", "token", token, "userId", me, "collectType", "1", "collectName", "n",
                "collectContent", new JSONObject().fluentPut("type", "1").fluentPut("msg", "Kiwi notes").fluentPut("fromUserName", "Kay").toJSONString());
        MainActivity main = openContacts();
        k.send("GroupAddDto", new JSONObject().fluentPut("userId", k.id).fluentPut("userIds", "[\"" + me + "\"]").fluentPut("groupName", "Kiwi club"));
        k.says(me, "Kiwi at noon");
        assertTrue(until(() -> !DBManager.getInstance().getChatMessageByKeyword("Kiwi at noon").isEmpty()));
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(0)).setChecked(true);
        AppHost.settle();
        click(main.findViewById(R.id.conversation_search));
        SearchAllActivity search = follow(SearchAllActivity.class);
        type(search, R.id.search_content, "Kiwi");
        // Waiting for the collection row first means results are bound before the rows are
        // clicked.
        row(search, "Kiwi notes");
        // The friend and group rows are checked by reading the started intent directly, so those
        // screens are never opened. Only the message row is followed into its record screen.
        click(row(search, "Kiwi Kay"));
        assertEquals(k.id, shadowOf(app).getNextStartedActivity().getStringExtra("userId"));
        click(row(search, "Kiwi club"));
        // The group id sent to the app must equal the one the server reported to k when it created
        // the group.
        assertEquals(k.last("GroupAddRpsDto").getString("groupId"), shadowOf(app).getNextStartedActivity().getStringExtra("groupId"));
        click(row(search, "Kiwi at noon"));
        assertNotNull(find(follow(ChatRecordDetailActivity.class), "Kiwi at noon"));

        // Switching to the business tab and searching "Harbor" must give exactly one merchant row,
        // shown as Harbor Coffee.
        click(search.findViewById(R.id.tv_business));
        type(search, R.id.search_content, "Harbor");
        RecyclerView merchants = search.findViewById(R.id.rv_business_list);
        assertTrue(until(() -> merchants.isShown() && merchants.getAdapter().getItemCount() == 1));
        assertNotNull(find(search, "Harbor Coffee"));
    }

    // ---- rules ----

    // Searching finds others but never oneself; an existing friend's row can't be asked again, and the
    // server refuses a request to a friend.
    @Test
    public void searchLeavesOutOneselfAndExistingFriendsCannotBeAsked() throws Exception {
        // Searching the user's own stored username must return no rows at all.
        Peer e = newPeer();
        befriend(e);
        MainActivity main = contactsReloaded();
        AddFriendsNextActivity search = open(AddFriendsNextActivity.class, new Intent(app, AddFriendsNextActivity.class));
        type(search, R.id.et_search, SPDao.getInstance().getData("username", "", String.class));
        click(search.findViewById(R.id.scan_logo));
        RecyclerView list = search.findViewById(R.id.friend_list);
        assertEquals(0, list.getAdapter().getItemCount());

        // A friend's search row shows the has_add label and is not clickable.
        type(search, R.id.et_search, e.nick);
        click(search.findViewById(R.id.scan_logo));
        TextView add = row(search, e.nick).findViewById(R.id.friend_add);
        assertEquals(app.getString(R.string.has_add), add.getText().toString());
        assertFalse(add.isClickable());

        // The server answers a request between existing friends with a status or error frame. No
        // request is forwarded, which is checked over every frame e has received.
        e.send("AddFriendDto", new JSONObject().fluentPut("userId", e.id).fluentPut("friendUserId", me).fluentPut("desc", ""));
        assertTrue(until(() -> e.got.stream().anyMatch(f -> f.getModelName().contains("Status") || f.getModelName().contains("Error"))));
        assertTrue(e.got.stream().noneMatch(f -> f.getModelName().equals("FriendApplicationRpsDto")));
    }

    // A friend deleted by the user is added back without a new request (the friend never dropped the user).
    @Test
    public void deletedFriendIsRestoredWithoutANewRequest() throws Exception {
        // The server side is deleted only for the user, and the local contact map drops f as well,
        // so the details screen offers to add f back.
        Peer f = newPeer();
        befriend(f);
        assertEquals("0", AccountTest.call("/amico/friend/delFriends", "userId", me, "friendId", f.id, "token",
                SPDao.getInstance().getData("sessionId", "", String.class)).getString("errorNo"));
        ContactsManager.getInstance().getContactList().remove(f.id);
        UserDetailsActivity details = open(UserDetailsActivity.class, new Intent(app, UserDetailsActivity.class).putExtra("userId", f.id));
        // Sending the request finishes the screen with the add_success toast.
        click(details.findViewById(R.id.user_add_friend));
        AddFriendsFinalActivity ask = follow(AddFriendsFinalActivity.class);
        click(ask.findViewById(R.id.tv_send));
        assertTrue(until(ask::isFinishing));
        assertEquals(app.getString(R.string.add_success), toast());
        // f connects only after the request, yet no request frame reaches it, and the server again
        // lists f among the user's friends.
        f.connect();
        assertTrue(f.got.stream().noneMatch(x -> x.getModelName().equals("FriendApplicationRpsDto")));
        assertTrue(AccountTest.call("/amico/friend/findFriends", "userId", me, "pageNumber", "1", "pageSize", "50", "token",
                SPDao.getInstance().getData("sessionId", "", String.class)).toJSONString().contains(f.id));
    }

    // F1: a reload that finds no friend left (the last one was deleted from another device) empties the list.
    @Test
    public void reloadWithNoFriendLeftShowsTheEmptyList() throws Exception {
        // The row is found first, so the list is known to be non-empty before the server-side
        // delete and the reload broadcast.
        Peer f = newPeer();
        befriend(f);
        MainActivity main = contactsReloaded();
        row(main, f.nick);
        assertEquals("0", AccountTest.call("/amico/friend/delFriends", "userId", me, "friendId", f.id, "token",
                SPDao.getInstance().getData("sessionId", "", String.class)).getString("errorNo"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_contact_changed"));
        // After the reload, the empty-list tip is shown and f's row is gone.
        assertTrue(until(() -> main.findViewById(R.id.no_friend_tip).isShown()));
        assertNull(find(main, f.nick));
    }

    // F10: a tag named and given a friend is saved and listed; one without members is refused and not saved.
    @Test
    public void f10_tagWithAMemberIsSavedAndOneWithoutIsRefused() throws Exception {
        // g and h are friends, and h creates the group Crag with the user in it, so h can be
        // picked from that group later.
        Peer g = newPeer();
        befriend(g);
        Peer h = newPeer();
        befriend(h);
        h.send("GroupAddDto", new JSONObject().fluentPut("userId", h.id).fluentPut("userIds", "[\"" + me + "\"]").fluentPut("groupName", "Crag"));
        h.last("GroupAddRpsDto");
        contactsReloaded();
        TagListActivity tags = open(TagListActivity.class, new Intent(app, TagListActivity.class));
        click(tags.findViewById(R.id.btn_new_tag));
        TagCreateActivity create = follow(TagCreateActivity.class);
        click(create.findViewById(R.id.tv_tag_name));
        TagNameUpdateActivity name = follow(TagNameUpdateActivity.class);
        // Typing a name, then clearing it, must leave done not clickable. Only a non-empty name is
        // taken back to the create screen.
        type(name, R.id.et_content, "Climbing");
        type(name, R.id.et_content, "");
        assertFalse(name.findViewById(R.id.done).isClickable()); // an emptied name can't be taken
        type(name, R.id.et_content, "Climbing");
        click(name.findViewById(R.id.done));
        assertNotNull(find(create, "Climbing"));
        // The wait keeps the first save tap outside the tap guard, so it is really handled. A tag
        // without members is refused with tag_name_alert_tip3, and the screen stays open.
        Thread.sleep(600);
        click(create.findViewById(R.id.done));
        assertEquals(app.getString(R.string.tag_name_alert_tip3), toast());
        assertFalse(create.isFinishing());

        Thread.sleep(600); // the screen ignores taps within 500 ms of the last
        click(create.findViewById(R.id.ll_add_member));
        AddTagMemberActivity members = follow(AddTagMemberActivity.class);
        // g is ticked from the friend list. h is then added through Crag's member list, with a
        // wait between taps each time.
        click(row(members, g.nick).findViewById(R.id.item_cb_forward));
        click(members.findViewById(R.id.done));
        Thread.sleep(600);
        click(create.findViewById(R.id.ll_add_member)); // and one more from a group the user shares with them
        click(follow(AddTagMemberActivity.class).findViewById(R.id.import_group_ease));
        click(row(follow(AddFromGroupActivity.class), "Crag"));
        AddFromGroupListActivity fromGroup = follow(AddFromGroupListActivity.class);
        click(row(fromGroup, h.nick).findViewById(R.id.item_cb_forward));
        click(fromGroup.findViewById(R.id.done));
        Thread.sleep(600);
        click(create.findViewById(R.id.done));
        // Saving with two members finishes the screen.
        assertTrue(until(create::isFinishing));
        JSONArray saved = AccountTest.call("/amico/tag/findTag", "userId", me, "token",
                SPDao.getInstance().getData("sessionId", "", String.class)).getJSONArray("data");
        // The server holds exactly one tag, and its friendInfo lists g then h, the order in which
        // they were added. A fresh tag list screen shows it by name.
        assertEquals(1, saved.size());
        assertEquals(g.id, saved.getJSONObject(0).getJSONArray("friendInfo").getJSONObject(0).getString("userId"));
        assertEquals(h.id, saved.getJSONObject(0).getJSONArray("friendInfo").getJSONObject(1).getString("userId"));
        TagListActivity again = open(TagListActivity.class, new Intent(app, TagListActivity.class));
        assertTrue(until(() -> find(again, "Climbing") != null));
    }
}
