// Replacement server standing in for the app's backend: friends, friend requests (REST and IM socket),
// remarks, refused messages, tags, phone-contact matching, user details and the global search.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ImServer.Conn;
import server.ImServer.Request;
import server.ReplacementServer.Call;
import server.ReplacementServer.Route;
import server.Store.Session;
import server.Store.User;

/**
 * A friendship is one-sided in storage: store.friends.get(a) holds b when b is in a's list. An
 * accepted request adds both sides; deleting removes only the deleter's side, so the other may
 * restore it (reCoverUserFriend) without a new request.
 */
public class ContactApi {

    static class FriendRequest {
        String reqId;
        String from;
        String to;
        String desc;
        String status = "0"; // "0" pending, "1" agreed, "2" refused
        long created;
    }

    static class Tag {
        String tagId;
        String owner;
        String name;
        final Set<String> members = new LinkedHashSet<>();
    }

    private final Store store;
    private final ImServer im;
    private Map<String, Route> routes;
    private final Map<String, FriendRequest> requests = new LinkedHashMap<>();
    /** Remark per "owner:friend". */
    private final Map<String, String> remarks = new HashMap<>();
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    private int nextId = 1;

    public ContactApi(Store store, ImServer im) {
        this.store = store;
        this.im = im;
        im.on("AddFriendDto", this::addFriend);
        im.on("ReplyAddFriendDto", this::replyAddFriend);
    }

    public void register(Map<String, Route> routes) {
        this.routes = routes;
        routes.put("/amico/friend/advancedSearchFriends", this::searchUsers);
        routes.put("/amico/chat/reCoverUserFriend", this::recoverFriend);
        routes.put("/amico/chat/userDeatil", this::userDetail);
        routes.put("/amico/message/findAddOffLineFriendMessage", this::pendingRequests);
        routes.put("/amico/friend/findFriends", this::findFriends);
        routes.put("/amico/friend/refuseMsg", this::refuseMsg);
        routes.put("/amico/friend/refuseMsgBatch", this::refuseMsgBatch);
        routes.put("/amico/friend/blackList", this::blackList);
        routes.put("/amico/friend/updateRemarks", this::updateRemarks);
        routes.put("/amico/friend/delFriends", this::deleteFriend);
        routes.put("/amico/friend/checkRegContacts", this::checkRegContacts);
        routes.put("/amico/tag/findTag", this::findTag);
        routes.put("/amico/tag/saveTag", this::saveTag);
        routes.put("/amico/tag/deleteTag", this::deleteTag);
        routes.put("/amico/tag/deleteFriendTag", this::deleteFriendTag);
        routes.put("/amico/chat/group/findFriendsInGroup", this::friendsInGroup);
        for (String kind : new String[]{"AllInfo", "Friend", "Group", "Business", "Collect"}) {
            routes.put("/amico/search/search" + kind + "ByName", call -> search(call, kind));
        }
    }

    /** The set of a user in a relation of the store (friends, refused), made when missing. */
    private static Set<String> of(Map<String, Set<String>> relation, String userId) {
        Set<String> ids = relation.get(userId);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            relation.put(userId, ids);
        }
        return ids;
    }

    private Set<String> friendIds(String userId) {
        return of(store.friends, userId);
    }

    private boolean hasFriend(String owner, String friend) {
        return friendIds(owner).contains(friend);
    }

    /** A user as the app's models read it (userSex a number), with owner's remark for them. */
    private JSONObject userJson(User user, String owner) {
        JSONObject json = user.toJson();
        json.put("userSex", AccountApi.number(user.userSex, 0));
        String remark = owner == null ? null : remarks.get(owner + ":" + user.userId);
        json.put("remarks", remark == null ? "" : remark);
        return json;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static boolean contains(String text, String part) {
        return text != null && !part.isEmpty() && text.toLowerCase().contains(part.toLowerCase());
    }

    // ---- users and friends ----

    JSONObject searchUsers(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        String name = call.param("userName");
        String sex = call.param("userSex");
        String areaCode = call.param("areaCode").replace("+", "");
        JSONArray data = new JSONArray();
        for (User user : store.users.values()) {
            boolean named = contains(user.userNickName, name) || name.equals(user.innerAccount)
                    || name.equals(user.userPhone) || name.equalsIgnoreCase(user.userMail);
            if (named && (sex.isEmpty() || sex.equals(user.userSex)) && (areaCode.isEmpty() || areaCode.equals(user.areaCode))) {
                data.add(userJson(user, me));
            }
        }
        return Call.ok(data);
    }

    JSONObject recoverFriend(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        String friend = call.param("friendId");
        if (!hasFriend(me, friend) && hasFriend(friend, me)) {
            friendIds(me).add(friend);
            return Call.ok(null);
        }
        return Call.error("100004", "no friendship to restore");
    }

    JSONObject userDetail(Call call) {
        Session session = store.session(call.param("token"));
        if (session == null) {
            return AccountApi.noSession();
        }
        User user = store.users.get(call.param("userId"));
        if (user == null) {
            return Call.error("100021", "account does not exist");
        }
        return Call.ok(userJson(user, session.userId));
    }

    JSONObject findFriends(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        List<User> friends = store.friendsOf(me);
        int pageNumber = Math.max(1, AccountApi.number(call.param("pageNumber"), 1));
        int pageSize = Math.max(1, AccountApi.number(call.param("pageSize"), 10));
        int totalPage = (friends.size() + pageSize - 1) / pageSize;
        JSONArray list = new JSONArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(friends.size(), pageNumber * pageSize); i++) {
            list.add(userJson(friends.get(i), me));
        }
        JSONObject data = new JSONObject(true);
        data.put("pageNumber", pageNumber);
        data.put("pageSize", pageSize);
        data.put("totalPage", totalPage);
        data.put("totalRow", friends.size());
        data.put("firstPage", pageNumber == 1);
        data.put("lastPage", pageNumber >= totalPage);
        data.put("list", list);
        return Call.ok(data);
    }

    JSONObject deleteFriend(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        if (!friendIds(me).remove(call.param("friendId"))) {
            return Call.error("100004", "not a friend");
        }
        return Call.ok(null);
    }

    JSONObject updateRemarks(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        String friend = call.param("friendId");
        if (!hasFriend(me, friend)) {
            return Call.error("100004", "not a friend");
        }
        remarks.put(me + ":" + friend, call.param("remarks"));
        return Call.ok(null);
    }

    // ---- refused messages ----

    private JSONObject setRefused(String me, List<String> friends, String onOff) {
        if (!onOff.equals("on") && !onOff.equals("off")) {
            return Call.error("100003", "switch must be on or off");
        }
        for (String friend : friends) {
            if (onOff.equals("on")) {
                of(store.refused, me).add(friend);
            } else {
                of(store.refused, me).remove(friend);
            }
        }
        return Call.ok(null);
    }

    JSONObject refuseMsg(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        List<String> friend = new ArrayList<>();
        friend.add(call.param("friendId"));
        return setRefused(me, friend, call.param("refuseMsgSwitch"));
    }

    JSONObject refuseMsgBatch(Call call) {
        String me = store.caller(call);
        return me == null ? AccountApi.noSession() : setRefused(me, call.params("friendIds"), call.param("refuse"));
    }

    JSONObject blackList(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        JSONArray data = new JSONArray();
        for (User user : store.users.values()) {
            if (of(store.refused, me).contains(user.userId)) {
                JSONObject row = new JSONObject(true);
                row.put("userId", user.userId);
                row.put("userNickName", user.userNickName);
                row.put("userAvatar", user.userAvatar);
                data.add(row);
            }
        }
        return Call.ok(data);
    }

    // ---- phone contacts ----

    JSONObject checkRegContacts(Call call) {
        if (store.caller(call) == null) {
            return AccountApi.noSession();
        }
        JSONArray data = new JSONArray();
        Set<String> found = new HashSet<>();
        for (String phone : call.param("phones").split(",")) {
            String digits = phone.replaceAll("[^0-9+]", "");
            for (User user : store.users.values()) {
                boolean match = !user.userPhone.isEmpty() && (digits.equals(user.userPhone)
                        || digits.equals("+" + user.areaCode + user.userPhone));
                if (match && found.add(user.userId)) {
                    JSONObject row = new JSONObject(true);
                    row.put("userId", user.userId);
                    row.put("userNickName", user.userNickName);
                    row.put("userPhone", phone); // as the app sent it, which it compares with its own list
                    row.put("userAvatar", user.userAvatar);
                    data.add(row);
                }
            }
        }
        return Call.ok(data);
    }

    // ---- friend requests ----

    JSONObject pendingRequests(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        JSONArray data = new JSONArray();
        for (FriendRequest request : requests.values()) {
            if (request.to.equals(me) && request.status.equals("0")) {
                JSONObject row = new JSONObject(true);
                row.put("reqId", request.reqId);
                row.put("userId", request.to);
                row.put("friendId", request.from);
                row.put("desc", request.desc);
                row.put("reqStatus", request.status);
                row.put("delFlag", "0");
                row.put("createDate", date(request.created));
                data.add(row);
            }
        }
        return Call.ok(data);
    }

    /** AddFriendDto{userId, friendUserId, desc} from the requester's link. */
    void addFriend(Conn conn, Request req) {
        String to = req.dto.getString("friendUserId");
        if (conn.userId == null) {
            conn.error(req.msgId, "100001", "not logged in");
            return;
        }
        if (to == null || to.equals(conn.userId) || !store.users.containsKey(to) || hasFriend(conn.userId, to)) {
            conn.error(req.msgId, "100004", "cannot ask this user");
            return;
        }
        for (FriendRequest old : requests.values()) {
            if (old.from.equals(conn.userId) && old.to.equals(to) && old.status.equals("0")) {
                conn.error(req.msgId, "100005", "request already sent");
                return;
            }
        }
        FriendRequest request = new FriendRequest();
        request.reqId = String.valueOf(nextId++);
        request.from = conn.userId;
        request.to = to;
        request.desc = req.dto.getString("desc") == null ? "" : req.dto.getString("desc");
        request.created = System.currentTimeMillis();
        requests.put(request.reqId, request);
        conn.status(req.msgId, request.reqId);
        // Offline receivers get it from findAddOffLineFriendMessage.
        JSONObject push = new JSONObject(true);
        push.put("friendUserId", request.from);
        push.put("friendReqId", request.reqId);
        push.put("userInfo", userJson(store.users.get(request.from), to).toJSONString());
        push.put("friendesc", request.desc);
        push.put("status", request.status);
        push.put("userId", to);
        im.push(to, "FriendApplicationRpsDto", push);
    }

    /** ReplyAddFriendDto{friendReqId, replyUserId, status} from the receiver's link; "1" agrees. */
    void replyAddFriend(Conn conn, Request req) {
        FriendRequest request = requests.get(req.dto.getString("friendReqId"));
        if (conn.userId == null || request == null || !request.to.equals(conn.userId) || !request.status.equals("0")) {
            conn.error(req.msgId, "100004", "no such request");
            return;
        }
        request.status = "1".equals(req.dto.getString("status")) ? "1" : "2";
        conn.status(req.msgId, request.reqId);
        if (request.status.equals("2")) {
            return;
        }
        friendIds(request.from).add(request.to);
        friendIds(request.to).add(request.from);
        String replier = userJson(store.users.get(request.to), request.from).toJSONString();
        JSONObject push = new JSONObject(true);
        push.put("replyStatus", "1");
        push.put("friendId", request.to);
        push.put("userId", request.from);
        push.put("userInfo", replier);
        if (!im.push(request.from, "FriendAddReplyRpsDto", push)) {
            JSONObject item = new JSONObject(true);
            long now = System.currentTimeMillis();
            item.put("msgId", ImServer.newMsgId());
            item.put("msgFrom", request.to);
            item.put("msgTo", request.from);
            item.put("msgType", "203");
            item.put("msgContent", replier);
            item.put("msgTime", now);
            item.put("createDate", date(now));
            im.store(request.from, item);
        }
    }

    // ---- tags ----

    private JSONObject tagJson(Tag tag) {
        JSONObject info = new JSONObject(true);
        info.put("tagId", tag.tagId);
        info.put("tagName", tag.name);
        JSONArray members = new JSONArray();
        for (String id : tag.members) {
            User user = store.users.get(id);
            JSONObject row = new JSONObject(true);
            row.put("userId", id);
            row.put("userNickName", user.userNickName);
            row.put("userAvatar", user.userAvatar);
            members.add(row);
        }
        JSONObject json = new JSONObject(true);
        json.put("tagInfo", info);
        json.put("friendInfo", members);
        return json;
    }

    JSONObject findTag(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        String tagId = call.param("tagId");
        JSONArray data = new JSONArray();
        for (Tag tag : tags.values()) {
            if (tag.owner.equals(me)) {
                if (tag.tagId.equals(tagId)) {
                    data.add(0, tagJson(tag));
                } else {
                    data.add(tagJson(tag));
                }
            }
        }
        return Call.ok(data);
    }

    JSONObject saveTag(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        String name = call.param("tagName");
        Tag tag = tags.get(call.param("tagId"));
        if (name.isEmpty() || (tag != null && !tag.owner.equals(me))) {
            return Call.error("100003", "bad tag");
        }
        for (Tag other : tags.values()) {
            if (other != tag && other.owner.equals(me) && other.name.equals(name)) {
                return Call.error("20000031", "tag name already used");
            }
        }
        List<String> ids = call.param("friendId").isEmpty() ? new ArrayList<String>()
                : JSON.parseArray(call.param("friendId"), String.class);
        for (String id : ids) {
            if (!hasFriend(me, id)) {
                return Call.error("100004", "not a friend: " + id);
            }
        }
        if (tag == null) {
            tag = new Tag();
            tag.tagId = String.valueOf(nextId++);
            tag.owner = me;
            tags.put(tag.tagId, tag);
        }
        tag.name = name;
        tag.members.clear();
        tag.members.addAll(ids);
        return Call.ok(tag.tagId);
    }

    private Tag ownTag(Call call) {
        String me = store.caller(call);
        Tag tag = tags.get(call.param("tagId"));
        return me != null && tag != null && tag.owner.equals(me) ? tag : null;
    }

    JSONObject deleteTag(Call call) {
        Tag tag = ownTag(call);
        if (tag == null) {
            return Call.error("100003", "no such tag");
        }
        tags.remove(tag.tagId);
        return Call.ok(null);
    }

    JSONObject deleteFriendTag(Call call) {
        Tag tag = ownTag(call);
        if (tag == null || !tag.members.remove(call.param("friendId"))) {
            return Call.error("100003", "no such tag member");
        }
        return Call.ok(null);
    }

    // ---- groups and search, over the other areas' routes ----

    /** Calls another area's route as the same caller. */
    private JSONObject route(String path, Call call, String... nameValues) {
        String[] all = new String[nameValues.length + 2];
        all[0] = "token";
        all[1] = call.param("token");
        System.arraycopy(nameValues, 0, all, 2, nameValues.length);
        Route route = routes.get(path);
        return route == null ? Call.error("404", "no such path") : route.handle(Call.of(all));
    }

    JSONObject friendsInGroup(Call call) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        JSONObject members = route("/amico/chat/group/findMember", call, "userId", me,
                "groupId", call.param("groupId"), "pageNumber", "0", "pageSize", "100000");
        if (!"0".equals(members.getString("errorNo"))) {
            return members;
        }
        JSONArray data = new JSONArray();
        for (Object member : members.getJSONObject("data").getJSONArray("list")) {
            String id = ((JSONObject) member).getString("userId");
            if (hasFriend(me, id)) {
                JSONObject row = new JSONObject();
                row.put("userId", id);
                data.add(row);
            }
        }
        return Call.ok(data);
    }

    JSONObject search(Call call, String kind) {
        String me = store.caller(call);
        if (me == null) {
            return AccountApi.noSession();
        }
        String name = call.param("name");
        int limit = AccountApi.number(call.param("limit"), 0);
        boolean all = kind.equals("AllInfo");
        JSONArray friends = new JSONArray();
        JSONArray groups = new JSONArray();
        JSONArray collects = new JSONArray();
        JSONArray business = new JSONArray();
        if (all || kind.equals("Friend")) {
            for (User user : store.friendsOf(me)) {
                JSONObject json = userJson(user, me);
                if (contains(user.userNickName, name) || contains(json.getString("remarks"), name)
                        || name.equals(user.innerAccount) || name.equals(user.userPhone)) {
                    add(friends, json, limit);
                }
            }
        }
        if (all || kind.equals("Group")) {
            JSONObject mine = route("/amico/chat/group/findMyGroup", call, "userId", me, "groupId", "");
            for (Object group : list(mine, null)) {
                if (contains(((JSONObject) group).getString("groupName"), name)) {
                    add(groups, group, limit);
                }
            }
        }
        if (all || kind.equals("Collect")) {
            JSONObject mine = route("/amico/chat/userCollectPage", call, "userId", me, "pageNumber", "1", "pageSize", "100000");
            for (Object collect : list(mine, "list")) {
                JSONObject json = (JSONObject) collect;
                if (contains(json.getString("collectName"), name) || contains(json.getString("collectContent"), name)) {
                    add(collects, json, limit);
                }
            }
        }
        if (all || kind.equals("Business")) {
            JSONObject every = route("/business/info/getAllBusinessWithAttention", call, "userId", me);
            for (Object one : list(every, null)) {
                if (contains(((JSONObject) one).getString("businessNickName"), name)) {
                    add(business, one, limit);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("friendList", friends);
        data.put("groupList", groups);
        data.put("collectList", collects);
        data.put("businessList", business);
        return Call.ok(data);
    }

    private static void add(JSONArray list, Object item, int limit) {
        if (limit <= 0 || list.size() < limit) {
            list.add(item);
        }
    }

    /** The data array of another route's reply (or data[key]), empty when it failed. */
    private static JSONArray list(JSONObject reply, String key) {
        if (!"0".equals(reply.getString("errorNo"))) {
            return new JSONArray();
        }
        JSONArray list = key == null ? reply.getJSONArray("data") : reply.getJSONObject("data").getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }
}
