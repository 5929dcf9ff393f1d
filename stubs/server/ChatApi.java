// Replacement server standing in for the app's backend: the one-to-one chat's calls besides sending
// (ImApi) and files (FileApi): the friendship check before a call, the refuse switch, and recalls.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import server.ImServer.Conn;
import server.ImServer.Request;
import server.ReplacementServer.Call;
import server.ReplacementServer.Route;
import server.Store.Session;

/** Chat routes and the socket's recall (WithdrawMessageDto). */
public class ChatApi {

    /** A message can be recalled this long after it was sent. */
    static final long RECALL_LIMIT = 2 * 60 * 1000L;

    private final Store store;
    private final ImServer im;

    public ChatApi(Store store, ImServer im) {
        this.store = store;
        this.im = im;
        im.on("WithdrawMessageDto", this::withdraw);
    }

    public void register(Map<String, Route> routes) {
        routes.put("/amico/friend/findIfYourFriend2", this::findIfYourFriend);
        routes.put("/amico/friend/findRefuseSwitch", this::findRefuseSwitch);
    }

    private Set<String> of(Map<String, Set<String>> relation, String userId) {
        Set<String> ids = relation.get(userId);
        return ids == null ? Collections.<String>emptySet() : ids;
    }

    /** findIfYourFriend2?userId=me&friendId=peer → data{isFriend "yes"/"no", isBlack "true"/"false" (I refuse the peer)}. */
    private JSONObject findIfYourFriend(Call call) {
        Session session = store.session(call.param("token"));
        String userId = call.param("userId");
        String friendId = call.param("friendId");
        if (session == null || !session.userId.equals(userId)) {
            return AccountApi.noSession();
        }
        JSONObject data = new JSONObject(true);
        data.put("isFriend", of(store.friends, userId).contains(friendId) ? "yes" : "no");
        data.put("isBlack", String.valueOf(of(store.refused, userId).contains(friendId)));
        return Call.ok(data);
    }

    /** findRefuseSwitch?userId=a&friendId=b → data "on" when a refuses b's messages, else "off"; asked by either of them. */
    private JSONObject findRefuseSwitch(Call call) {
        Session session = store.session(call.param("token"));
        String userId = call.param("userId");
        String friendId = call.param("friendId");
        if (session == null || !(session.userId.equals(userId) || session.userId.equals(friendId))) {
            return AccountApi.noSession();
        }
        if (!store.users.containsKey(userId) || !store.users.containsKey(friendId)) {
            return Call.error("100007", "no such user");
        }
        return Call.ok(of(store.refused, userId).contains(friendId) ? "on" : "off");
    }

    /**
     * WithdrawMessageDto{msgId (the server's id), toUserId, userId}: the sender recalls a message of
     * theirs sent less than two minutes ago. A message the receiver has not fetched yet is dropped
     * from their queue; an online receiver is told with WithdrawMessageRpsDto{msgId, userId}.
     */
    private void withdraw(Conn conn, Request req) {
        String msgId = req.dto.getString("msgId");
        String to = req.dto.getString("toUserId");
        if (conn.userId == null || !conn.userId.equals(req.dto.getString("userId"))) {
            conn.error(req.msgId, "100008", "not logged in as the sender");
            return;
        }
        if (msgId == null || to == null || !store.users.containsKey(to)) {
            conn.error(req.msgId, "100009", "no such message");
            return;
        }
        long sent;
        JSONObject pending = null;
        for (JSONObject item : im.pending(to)) {
            if (msgId.equals(item.getString("msgId"))) {
                pending = item;
            }
        }
        if (pending != null) {
            if (!conn.userId.equals(pending.getString("msgFrom"))) {
                conn.error(req.msgId, "100009", "not your message");
                return;
            }
            sent = pending.getLongValue("msgTime");
        } else {
            // Delivered already: the server's message ids are the time they were sent (ImServer.newMsgId).
            try {
                sent = Long.parseLong(msgId);
            } catch (NumberFormatException e) {
                conn.error(req.msgId, "100009", "no such message");
                return;
            }
        }
        if (System.currentTimeMillis() - sent > RECALL_LIMIT) {
            conn.error(req.msgId, "100010", "too late to recall");
            return;
        }
        if (pending != null) {
            im.commit(to, Collections.singletonList(msgId));
        }
        conn.status(req.msgId, "null");
        if (!to.equals(conn.userId)) {
            JSONObject notice = new JSONObject(true);
            notice.put("msgId", msgId);
            notice.put("userId", conn.userId);
            im.push(to, "WithdrawMessageRpsDto", notice);
        }
    }
}
