// Replacement server standing in for the app's backend: the IM link's own requests (login, heartbeat,
// single chat, confirmations, logout) and the REST calls of the main screen (offline messages, web
// login, version check).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ImServer.Conn;
import server.ImServer.Request;
import server.ReplacementServer.Call;
import server.ReplacementServer.Route;
import server.Store.Session;

public class ImApi {

    private final Store store;
    private final ImServer im;
    /** Users with an active web (PC) login. */
    private final Set<String> webLogins = new HashSet<>();
    /** QR codes shown by the web page and not yet used, and the user each was confirmed by. */
    private final Map<String, String> webCodes = new HashMap<>();
    /** The latest release per device type: versionCode, versionName, versionDesc, downloadUrl. */
    private final Map<String, JSONObject> releases = new HashMap<>();

    public ImApi(Store store, ImServer im) {
        this.store = store;
        this.im = im;
        im.on("LoginDto", (conn, req) -> login(conn, req, false));
        im.on("ReconnectionLoginDto", (conn, req) -> login(conn, req, true));
        im.on("HeartbeatDto", (conn, req) -> conn.reply(req.msgId, "HeartbeatRpsDto", JSON.parseObject("{\"result\":\"ok\"}")));
        im.on("SingleChatDto", this::singleChat);
        im.on("MsgConfirmDto", (conn, req) -> confirm(conn, Arrays.asList(req.dto.getString("msgId"))));
        im.on("MsgsConfirmDto", (conn, req) -> confirm(conn, JSON.parseArray(req.dto.getString("msgIds"), String.class)));
        im.on("UserLogoutDto", (conn, req) -> {
            im.logout(conn);
            conn.status(req.msgId, "null");
        });
        im.onLogin(this::sendOffline);
    }

    public void register(Map<String, Route> routes) {
        routes.put("/amico/message/findOffLineMessage", this::findOffLine);
        routes.put("/amico/message/offLineMessageCommit", this::commitOffLine);
        routes.put("/amico/web/getWebStatus", this::webStatus);
        routes.put("/amico/web/removeWebLogin", this::removeWebLogin);
        routes.put("/auth/api/verifyToken", this::verifyWebCode);
        routes.put("/auth/api/confirmLogin", this::confirmWebLogin);
        routes.put("/amico/version/findNewVersion", this::findNewVersion);
    }

    /** The web page's login QR code: JSON {tp:1, tk}, which the app scans. */
    public String newWebLoginCode() {
        synchronized (store) {
            String tk = Store.randomId();
            webCodes.put(tk, "");
            return "{\"tp\":1,\"tk\":\"" + tk + "\"}";
        }
    }

    /** Publishes a release of the app for a device type ("android"). */
    public void release(String deviceType, int versionCode, String versionName, String versionDesc, String downloadUrl) {
        JSONObject data = new JSONObject(true);
        data.put("versionCode", versionCode);
        data.put("versionName", versionName);
        data.put("versionDesc", versionDesc);
        data.put("downloadUrl", downloadUrl);
        synchronized (store) {
            releases.put(deviceType, data);
        }
    }

    private void login(Conn conn, Request req, boolean reconnect) {
        String userId = req.dto.getString("userId");
        String token = req.dto.getString("token");
        Session session = store.session(token == null ? "" : token);
        if (session == null || !session.userId.equals(userId)) {
            conn.error(req.msgId, "100001", "session invalid or expired");
            return;
        }
        Conn older = im.login(conn, userId, token);
        // A login from another session takes the account over: the older link is told and its session ends.
        if (older != null && !(reconnect && token.equals(older.token))) {
            JSONObject out = new JSONObject();
            out.put("remark", "Your account has logged in on another device");
            older.reply("", "LoginOutRpsDto", out);
            if (!token.equals(older.token)) {
                store.sessions.remove(older.token);
            }
        }
        JSONObject rps = new JSONObject(true);
        rps.put("userId", userId);
        rps.put("token", token);
        conn.reply(req.msgId, "LoginRpsDto", rps);
        im.loggedIn(conn);
    }

    /** After login: the unconfirmed single-chat messages as one batch, confirmed by MsgsConfirmDto. */
    private void sendOffline(Conn conn) {
        JSONArray list = new JSONArray();
        for (JSONObject item : im.handOut(conn.userId, m -> "1".equals(m.getString("chatType")))) {
            JSONObject one = new JSONObject(true);
            for (String key : new String[]{"msgId", "msgFrom", "msgType", "msgContent", "msgTime"}) {
                one.put(key, item.get(key));
            }
            list.add(one);
        }
        if (!list.isEmpty()) {
            JSONObject rps = new JSONObject();
            rps.put("msgList", list.toJSONString());
            conn.reply("", "SingleChatListRpsDto", rps);
        }
    }

    private void singleChat(Conn conn, Request req) {
        if (conn.userId == null) {
            conn.error(req.msgId, "100008", "not logged in");
            return;
        }
        String to = req.dto.getString("msgTo");
        if (to == null || !store.users.containsKey(to)) {
            conn.error(req.msgId, "100008", "no such user");
            return;
        }
        if (store.refused.getOrDefault(to, new HashSet<String>()).contains(conn.userId)) {
            conn.status(req.msgId, "null"); // the sender's chat takes it as sent (no msgId to recall by); it reaches nobody
            return;
        }
        long now = System.currentTimeMillis();
        JSONObject item = new JSONObject(true);
        item.put("msgId", ImServer.newMsgId());
        item.put("msgFrom", conn.userId);
        item.put("msgTo", to);
        item.put("msgType", req.dto.getString("msgType"));
        item.put("chatType", "1");
        item.put("msgContent", req.dto.getString("msgContent"));
        item.put("msgTime", now);
        item.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        item.put("status", "0");
        item.put("atFlag", false);
        item.put("selfFlag", false);
        JSONObject sent = new JSONObject(true);
        sent.put("msgId", item.getString("msgId"));
        sent.put("msgTime", now);
        conn.status(req.msgId, sent);
        if (to.equals(conn.userId)) {
            return;
        }
        im.store(to, item);
        JSONObject push = new JSONObject(true);
        for (String key : new String[]{"msgId", "msgFrom", "msgTo", "msgType", "chatType", "msgContent", "msgTime"}) {
            push.put(key, item.get(key));
        }
        im.push(to, "SingleChatRpsDto", push);
    }

    private void confirm(Conn conn, List<String> msgIds) {
        if (conn.userId != null && msgIds != null) {
            im.commit(conn.userId, msgIds);
        }
    }

    /** The caller's session user when it matches the userId parameter, else null. */
    private String user(Call call) {
        Session session = store.session(call.param("token"));
        return session != null && session.userId.equals(call.param("userId")) ? session.userId : null;
    }

    JSONObject findOffLine(Call call) {
        String userId = user(call);
        if (userId == null) {
            return AccountApi.noSession();
        }
        JSONArray data = new JSONArray();
        data.addAll(im.handOut(userId, m -> true));
        return Call.ok(data);
    }

    JSONObject commitOffLine(Call call) {
        String userId = user(call);
        if (userId == null) {
            return AccountApi.noSession();
        }
        List<String> ids = new ArrayList<>();
        for (String id : call.param("msgIds").split(",")) {
            ids.add(id.trim());
        }
        im.commit(userId, ids);
        return Call.ok(null);
    }

    JSONObject webStatus(Call call) {
        String userId = user(call);
        if (userId == null) {
            return AccountApi.noSession();
        }
        JSONObject data = new JSONObject();
        data.put("noticeType", webLogins.contains(userId) ? 1 : 2);
        return Call.ok(data);
    }

    JSONObject removeWebLogin(Call call) {
        String userId = user(call);
        if (userId == null) {
            return AccountApi.noSession();
        }
        webLogins.remove(userId);
        return Call.ok(null);
    }

    /** The scanned code: answers the address the app confirms the login at. */
    JSONObject verifyWebCode(Call call) {
        String tk = call.param("token");
        if (!"".equals(webCodes.get(tk))) {
            return Call.error("100030", "QR code invalid or used");
        }
        return Call.ok("http://" + ReplacementServer.HOST + ":" + ReplacementServer.MAIN_PORT + "/auth/api/confirmLogin?qr=" + tk);
    }

    /** The user confirmed on the phone: the web page is logged in as that user. */
    JSONObject confirmWebLogin(Call call) {
        Session session = store.session(call.param("token"));
        if (session == null) {
            return AccountApi.noSession();
        }
        String tk = call.param("qr");
        if (!"".equals(webCodes.get(tk))) {
            return Call.error("100030", "QR code invalid or used");
        }
        webCodes.put(tk, session.userId);
        webLogins.add(session.userId);
        JSONObject notice = new JSONObject();
        notice.put("noticeType", 1);
        im.push(session.userId, "WebLoginNoticeDto", notice);
        return Call.ok(null);
    }

    JSONObject findNewVersion(Call call) {
        return Call.ok(releases.get(call.param("deviceType")));
    }
}
