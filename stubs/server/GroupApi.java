// Replacement server standing in for the app's backend: groups, their members, roles, settings and
// join requests (REST under /amico/chat/group), and the group commands of the IM socket with their pushes.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ImServer.Conn;
import server.ImServer.Request;
import server.ReplacementServer.Call;
import server.ReplacementServer.Route;
import server.Store.User;

/**
 * Roles: "1" owner, "2" admin (at most 10), "3" member. Each member has a per-group id, the sectName,
 * which the chat uses as the sender. isValid "2" means invitations by members wait for approval.
 */
public class GroupApi {

    static final int MAX_ADMINS = 10;

    static class Member {
        String userId;
        String sectName;
        String roleType;
        String userAsName;
        String isNoDisturbing = "off";
    }

    static class Group {
        String groupId;
        String groupName;
        String groupPic = "";
        String groupNotice = "";
        long noticeChangeDate;
        String createId;
        long createDate;
        String isValid = "1";
        String nickSwitch = "0";
        String disChatSwitch = "off";
        String disSignChat = "0";
        int nextSect = 1;
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();

        Member bySect(String sectName) {
            for (Member member : members.values()) {
                if (member.sectName.equals(sectName)) {
                    return member;
                }
            }
            return null;
        }
    }

    /** An invitation waiting for the owner's or an admin's approval. */
    static class JoinRequest {
        String reqId;
        String groupId;
        String fromUserId;
        final List<String> toUserIds = new ArrayList<>();
    }

    private final Store store;
    private final ImServer im;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, JoinRequest> requests = new LinkedHashMap<>();
    /** Sent group messages by server msgId: groupId and the sender's userId, for recalls. */
    private final Map<String, String[]> sent = new LinkedHashMap<>();
    private int nextGroup = 1;

    public GroupApi(Store store, ImServer im) {
        this.store = store;
        this.im = im;
        im.on("GroupAddDto", this::create);
        im.on("GroupChatDto", this::chat);
        im.on("GroupReqDto", this::invite);
        im.on("GroupReqApproveDto", this::approve);
        im.on("GroupDelUserDto", this::removeMembers);
        im.on("GroupDelDto", this::leave);
        im.on("GroupDisChatDto", this::muteAll);
        im.on("GroupWithdrawMsgDto", this::recall);
        im.on("GroupMsgsConfirmDto", (conn, req) -> {
            if (conn.userId != null) {
                im.commit(conn.userId, JSON.parseArray(req.dto.getString("msgIds"), String.class));
            }
        });
        im.onLogin(this::sendOffline);
    }

    public void register(Map<String, Route> routes) {
        Map<String, Route> mine = new LinkedHashMap<>();
        mine.put("/amico/chat/group/findMyGroup", this::findMyGroup);
        mine.put("/amico/chat/group/findMember", this::findMember);
        mine.put("/amico/chat/group/attornGroup", this::attorn);
        mine.put("/amico/chat/group/updateGroupName", this::updateName);
        mine.put("/amico/chat/group/updateNotice", this::updateNotice);
        mine.put("/amico/chat/group/updateUserAsName", this::updateUserAsName);
        mine.put("/amico/chat/group/updateNickSwitch", call -> updateSwitch(call, "nickSwitch"));
        mine.put("/amico/chat/group/updateIsValid", call -> updateSwitch(call, "groupIsValid"));
        mine.put("/amico/chat/group/updateManager", this::updateManager);
        mine.put("/amico/chat/group/saveUserConfig", this::saveUserConfig);
        mine.put("/amico/chat/group/findUserDetail", this::findUserDetail);
        mine.put("/amico/chat/group/findGroupReq", this::findGroupReq);
        mine.put("/amico/chat/group/findGroupReqList", this::findGroupReqList);
        mine.put("/amico/chat/upload/upLoadGroupImage", this::uploadGroupImage);
        mine.forEach((path, route) -> routes.put(path, call -> {
            try {
                return route.handle(call);
            } catch (Refusal refusal) {
                return refusal.reply;
            }
        }));
    }

    // ---- shared helpers ----

    /** A relative file path as the download address the app loads as-is. */
    static String absolute(String path) {
        if (path == null || path.isEmpty() || path.contains("http")) {
            return path == null ? "" : path;
        }
        return "http://" + ReplacementServer.HOST + ":" + ReplacementServer.DOWNLOAD_PORT
                + "/amico/chat/down/generalDownLoad?path=" + path;
    }

    private String nick(String userId) {
        User user = store.users.get(userId);
        return user == null ? "" : user.userNickName;
    }

    private Member join(Group group, String userId, String roleType) {
        Member member = new Member();
        member.userId = userId;
        member.sectName = "m" + group.nextSect++;
        member.roleType = roleType;
        member.userAsName = nick(userId);
        group.members.put(userId, member);
        return member;
    }

    /** A route's refusal, thrown by caller() and member(); register() sends it as the route's reply. */
    static class Refusal extends RuntimeException {
        final JSONObject reply;

        Refusal(JSONObject reply) {
            super(reply.getString("errorInfo"), null, false, false);
            this.reply = reply;
        }
    }

    /** The caller's session user (Store.caller); refuses with noSession when there is none. */
    private String caller(Call call) {
        String userId = store.caller(call);
        if (userId == null) {
            throw new Refusal(AccountApi.noSession());
        }
        return userId;
    }

    /** The caller's member entry in the group; refuses with noSession, or notMember when there is none. */
    private Member member(Call call, Group group) {
        String userId = caller(call);
        Member me = group == null ? null : group.members.get(userId);
        if (me == null) {
            throw new Refusal(notMember());
        }
        return me;
    }

    private static JSONObject notMember() {
        return Call.error("3000010", "not a member of this group");
    }

    private static JSONObject notAllowed() {
        return Call.error("3000011", "your role may not do this");
    }

    private static boolean manages(Member member) {
        return "1".equals(member.roleType) || "2".equals(member.roleType);
    }

    private JSONObject groupBean(Group group, Member me) {
        JSONObject json = new JSONObject(true);
        json.put("groupId", group.groupId);
        json.put("groupName", group.groupName);
        json.put("groupPic", group.groupPic);
        json.put("groupNotice", group.groupNotice);
        json.put("noticeChangeDate", String.valueOf(group.noticeChangeDate));
        json.put("groupMemberCount", group.members.size());
        json.put("memberCount", group.members.size());
        json.put("createId", group.createId);
        json.put("createName", nick(group.createId));
        json.put("createDate", String.valueOf(group.createDate));
        json.put("isValid", group.isValid);
        json.put("nickSwitch", group.nickSwitch);
        json.put("disChatSwitch", group.disChatSwitch);
        json.put("disSignChat", group.disSignChat);
        json.put("groupType", "1");
        json.put("delFlag", "0");
        json.put("sectName", me.sectName);
        json.put("roleType", me.roleType);
        json.put("userAsName", me.userAsName);
        json.put("isNoDisturbing", me.isNoDisturbing);
        return json;
    }

    private JSONObject memberJson(Member member) {
        User user = store.users.get(member.userId);
        JSONObject json = new JSONObject(true);
        json.put("userId", member.userId);
        json.put("userAvatar", absolute(user == null ? "" : user.userAvatar));
        json.put("userAvatarThumbnail", absolute(user == null ? "" : user.userAvatarThumbnail));
        json.put("userAsName", member.userAsName);
        json.put("sectName", member.sectName);
        json.put("roleType", member.roleType);
        return json;
    }

    /**
     * Sends a push to each user and keeps it until the user confirms it (GroupMsgsConfirmDto or
     * offLineMessageCommit); offlineType is its msgType in the offline list.
     */
    private void deliver(Iterable<String> userIds, String modelName, JSONObject dto, String groupId, String offlineType) {
        for (String userId : userIds) {
            JSONObject item = new JSONObject(true);
            item.put("msgId", dto.getString("msgId"));
            item.put("msgFrom", dto.containsKey("msgFrom") ? dto.getString("msgFrom") : "");
            item.put("msgTo", userId);
            item.put("groupId", groupId);
            item.put("msgType", offlineType);
            item.put("chatType", "2");
            item.put("msgContent", dto.toJSONString());
            item.put("msgTime", System.currentTimeMillis());
            item.put("createDate", ContactApi.date(item.getLongValue("msgTime")));
            item.put("status", "0");
            item.put("atFlag", dto.getBooleanValue("atFlag"));
            im.store(userId, item);
            im.push(userId, modelName, dto);
        }
    }

    private JSONObject notify(Group group, String msgType, String msgFrom, String content) {
        JSONObject dto = new JSONObject(true);
        dto.put("msgId", ImServer.newMsgId());
        dto.put("msgType", msgType);
        dto.put("groupId", group.groupId);
        dto.put("groupName", group.groupName);
        dto.put("groupPic", group.groupPic);
        dto.put("msgFrom", msgFrom);
        dto.put("content", content);
        dto.put("msgDate", System.currentTimeMillis());
        return dto;
    }

    /** Adds users to the group and tells everyone in it (103: who invited whom). */
    private void admit(Group group, String inviterId, List<String> userIds) {
        List<String> names = new ArrayList<>();
        for (String userId : userIds) {
            if (!group.members.containsKey(userId) && store.users.containsKey(userId)) {
                join(group, userId, "3");
                names.add(nick(userId));
            }
        }
        if (names.isEmpty()) {
            return;
        }
        JSONObject content = new JSONObject(true);
        content.put("reqUserName", nick(inviterId));
        content.put("toUserName", JSON.toJSONString(names));
        Member inviter = group.members.get(inviterId);
        deliver(new ArrayList<>(group.members.keySet()), "GroupNotifyRpsDto",
                notify(group, "103", inviter == null ? "" : inviter.sectName, content.toJSONString()), group.groupId, "103");
    }

    // ---- REST ----

    JSONObject findMyGroup(Call call) {
        String userId = caller(call);
        String groupId = call.param("groupId");
        JSONArray data = new JSONArray();
        for (Group group : groups.values()) {
            Member me = group.members.get(userId);
            if (me != null && (groupId.isEmpty() || groupId.equals(group.groupId))) {
                data.add(groupBean(group, me));
            }
        }
        return Call.ok(data);
    }

    JSONObject findMember(Call call) {
        Group group = groups.get(call.param("groupId"));
        member(call, group);
        List<Member> members = new ArrayList<>(group.members.values());
        if (call.param("orderBy").equalsIgnoreCase("sect_name desc")) {
            Collections.sort(members, (a, b) -> b.sectName.compareTo(a.sectName));
        }
        int page = Math.max(0, AccountApi.number(call.param("pageNumber"), 0));
        int size = Math.max(1, AccountApi.number(call.param("pageSize"), 10));
        JSONArray list = new JSONArray();
        for (int i = page * size; i < Math.min(members.size(), (page + 1) * size); i++) {
            list.add(memberJson(members.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("lastPage", (page + 1) * size >= members.size());
        return Call.ok(data);
    }

    JSONObject attorn(Call call) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        Member to = group.bySect(call.param("toSectName"));
        if (!"1".equals(me.roleType) || !me.sectName.equals(call.param("fromSectName")) || to == null || to == me) {
            return notAllowed();
        }
        me.roleType = "3";
        to.roleType = "1";
        group.createId = to.userId;
        return Call.ok(null);
    }

    JSONObject updateName(Call call) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        String name = call.param("groupName");
        if (!"1".equals(me.roleType)) {
            return notAllowed();
        }
        if (name.isEmpty() || name.length() > 15) {
            return Call.error("3000012", "a group name has 1 to 15 characters");
        }
        group.groupName = name;
        return Call.ok(null);
    }

    JSONObject updateNotice(Call call) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        if (!manages(me)) {
            return notAllowed();
        }
        if (call.param("groupNotice").length() > 500) {
            return Call.error("3000012", "a notice has at most 500 characters");
        }
        group.groupNotice = call.param("groupNotice");
        group.noticeChangeDate = System.currentTimeMillis();
        JSONObject reply = Call.ok(null);
        reply.put("groupNoticeLastChangeDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(group.noticeChangeDate)));
        return reply;
    }

    /** Members set their own alias; the owner may set anyone's. */
    JSONObject updateUserAsName(Call call) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        Member to = group.bySect(call.param("toSectName"));
        if (!me.sectName.equals(call.param("fromSectName")) || to == null || (to != me && !"1".equals(me.roleType))) {
            return notAllowed();
        }
        String name = call.param("userAsName");
        if (name.isEmpty()) {
            return Call.error("3000012", "the nickname is empty");
        }
        to.userAsName = name;
        return Call.ok(null);
    }

    /** updateNickSwitch ("0"/"1") and updateIsValid ("1"/"2"): owner or admin. */
    JSONObject updateSwitch(Call call, String field) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        if (!manages(me)) {
            return notAllowed();
        }
        String value = call.param(field);
        if (field.equals("nickSwitch") && (value.equals("0") || value.equals("1"))) {
            group.nickSwitch = value;
        } else if (field.equals("groupIsValid") && (value.equals("1") || value.equals("2"))) {
            group.isValid = value;
        } else {
            return Call.error("3000012", "bad value");
        }
        return Call.ok(null);
    }

    /** Replaces the admin set (owner only, at most 10). */
    JSONObject updateManager(Call call) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        if (!"1".equals(me.roleType)) {
            return notAllowed();
        }
        List<String> sectNames = JSON.parseArray(call.param("sectNames").isEmpty() ? "[]" : call.param("sectNames"), String.class);
        List<Member> admins = new ArrayList<>();
        for (String sectName : sectNames) {
            Member member = group.bySect(sectName);
            if (member == null || member == me) {
                return Call.error("3000012", "no such member");
            }
            if (!admins.contains(member)) {
                admins.add(member);
            }
        }
        if (admins.size() > MAX_ADMINS) {
            return Call.error("3000013", "at most " + MAX_ADMINS + " admins");
        }
        for (Member member : group.members.values()) {
            if (!"1".equals(member.roleType)) {
                member.roleType = admins.contains(member) ? "2" : "3";
            }
        }
        return Call.ok(null);
    }

    JSONObject saveUserConfig(Call call) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        String value = call.param("settingVal");
        if (!call.param("settingType").equals("isNoDisturbing") || !(value.equals("on") || value.equals("off"))) {
            return Call.error("3000012", "bad setting");
        }
        me.isNoDisturbing = value;
        return Call.ok(null);
    }

    /** The user id behind a member's sectName, for the caller's own member tile. */
    JSONObject findUserDetail(Call call) {
        Group group = groups.get(call.param("groupId"));
        Member me = member(call, group);
        Member to = group.bySect(call.param("toSectName"));
        if (to == null) {
            return Call.error("3000012", "no such member");
        }
        if ("1".equals(group.nickSwitch) && !manages(me) && to != me) {
            return notAllowed();
        }
        JSONObject data = new JSONObject();
        data.put("user_id", to.userId);
        return Call.ok(data);
    }

    /** The users one request invites. */
    JSONObject findGroupReq(Call call) {
        String userId = caller(call);
        JoinRequest request = requests.get(call.param("groupReqId"));
        if (request == null) {
            return Call.ok(new JSONArray());
        }
        Member me = groups.get(request.groupId).members.get(userId);
        if (me == null || !manages(me)) {
            return notAllowed();
        }
        JSONArray data = new JSONArray();
        for (String id : request.toUserIds) {
            User user = store.users.get(id);
            JSONObject json = new JSONObject(true);
            json.put("userNickName", user.userNickName);
            json.put("userAvatar", absolute(user.userAvatar));
            data.add(json);
        }
        return Call.ok(data);
    }

    /** Every user waiting to join, one row each, pages of pageSize from page 1. */
    JSONObject findGroupReqList(Call call) {
        String userId = caller(call);
        Group group = groups.get(call.param("groupId"));
        Member me = group == null ? null : group.members.get(userId);
        if (me == null || !manages(me)) {
            return notAllowed();
        }
        List<String> waiting = new ArrayList<>();
        for (JoinRequest request : requests.values()) {
            if (request.groupId.equals(group.groupId)) {
                for (String id : request.toUserIds) {
                    if (!waiting.contains(id)) {
                        waiting.add(id);
                    }
                }
            }
        }
        int page = Math.max(1, AccountApi.number(call.param("pageNumber"), 1));
        int size = Math.max(1, AccountApi.number(call.param("pageSize"), 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(waiting.size(), page * size); i++) {
            User user = store.users.get(waiting.get(i));
            JSONObject json = new JSONObject(true);
            json.put("userId", user.userId);
            json.put("userNickName", user.userNickName);
            json.put("userAvatar", user.userAvatar);
            json.put("innerAccount", user.innerAccount);
            list.add(json);
        }
        int totalPage = (waiting.size() + size - 1) / size;
        JSONObject data = new JSONObject(true);
        data.put("totalRow", waiting.size());
        data.put("pageNumber", page);
        data.put("pageSize", size);
        data.put("totalPage", totalPage);
        data.put("firstPage", page == 1);
        data.put("lastPage", page >= totalPage);
        data.put("list", list);
        return Call.ok(data);
    }

    /** The new group picture (a grid of member avatars); any member may set it. */
    JSONObject uploadGroupImage(Call call) {
        Group group = groups.get(call.param("groupId"));
        member(call, group);
        FileApi.Part image = FileApi.parts(call).get("image");
        if (image == null || image.bytes.length == 0) {
            return Call.error("3000012", "no image");
        }
        String ext = FileApi.ext(image.fileName);
        group.groupPic = FileApi.store(image.bytes, ext.isEmpty() ? "jpg" : ext);
        return Call.ok(group.groupPic);
    }

    // ---- IM socket ----

    private Group memberGroup(Conn conn, Request req, String groupId) {
        Group group = groups.get(groupId);
        if (conn.userId == null || group == null || !group.members.containsKey(conn.userId)) {
            conn.error(req.msgId, "3000010", "not a member of this group");
            return null;
        }
        return group;
    }

    /** group_creat: the creator owns the group; the picked users join; each member is told (GroupAddRpsDto). */
    private void create(Conn conn, Request req) {
        List<String> userIds = JSON.parseArray(req.dto.getString("userIds"), String.class);
        if (conn.userId == null || !conn.userId.equals(req.dto.getString("userId")) || userIds == null || userIds.isEmpty()) {
            conn.error(req.msgId, "3000012", "bad group");
            return;
        }
        for (String id : userIds) {
            if (!store.users.containsKey(id) || !store.friendsOf(conn.userId).contains(store.users.get(id))) {
                conn.error(req.msgId, "3000012", "only friends can be added");
                return;
            }
        }
        Group group = new Group();
        group.groupId = "g" + (nextGroup++) + Store.randomId().substring(0, 6);
        String name = req.dto.getString("groupName");
        group.groupName = name == null || name.isEmpty() ? nick(conn.userId) : name;
        group.groupPic = req.dto.getString("groupPic") == null ? "" : req.dto.getString("groupPic");
        group.isValid = "2".equals(req.dto.getString("isValid")) ? "2" : "1";
        group.groupNotice = req.dto.getString("notice") == null ? "" : req.dto.getString("notice");
        group.disSignChat = "1".equals(req.dto.getString("disSingleChat")) ? "1" : "0";
        group.createId = conn.userId;
        group.createDate = System.currentTimeMillis();
        group.noticeChangeDate = group.createDate;
        groups.put(group.groupId, group);
        join(group, conn.userId, "1");
        for (String id : userIds) {
            if (!group.members.containsKey(id)) {
                join(group, id, "3");
            }
        }
        JSONObject dto = new JSONObject(true);
        dto.put("msgId", ImServer.newMsgId());
        dto.put("groupId", group.groupId);
        dto.put("groupName", group.groupName);
        dto.put("groupPic", group.groupPic);
        dto.put("createName", nick(conn.userId));
        dto.put("createDate", new Date(group.createDate));
        conn.reply(req.msgId, "GroupAddRpsDto", dto);
        List<String> others = new ArrayList<>(group.members.keySet());
        others.remove(conn.userId);
        deliver(others, "GroupAddRpsDto", dto, group.groupId, "112");
    }

    /** group_send_msg: fanned out to the other members; blocked for members while all are muted. */
    private void chat(Conn conn, Request req) {
        Group group = memberGroup(conn, req, req.dto.getString("groupId"));
        if (group == null) {
            return;
        }
        // The sender is the link's user, whatever fromUserSectName says (notices of types 13-15 send the user id there).
        Member me = group.members.get(conn.userId);
        if ("on".equals(group.disChatSwitch) && "3".equals(me.roleType)) {
            conn.error(req.msgId, "3000020", "all members are muted");
            return;
        }
        List<String> atList = req.dto.getJSONArray("atList") == null ? new ArrayList<String>()
                : req.dto.getJSONArray("atList").toJavaList(String.class);
        long now = System.currentTimeMillis();
        String msgId = ImServer.newMsgId();
        sent.put(msgId, new String[]{group.groupId, conn.userId});
        JSONObject reply = new JSONObject(true);
        reply.put("msgId", msgId);
        reply.put("msgTime", now);
        conn.status(req.msgId, reply);
        for (Member member : group.members.values()) {
            if (member == me) {
                continue;
            }
            JSONObject dto = new JSONObject(true);
            dto.put("chatType", "2");
            dto.put("groupId", group.groupId);
            dto.put("msgId", msgId);
            dto.put("msgFrom", me.sectName);
            dto.put("msgType", req.dto.getString("messageType"));
            dto.put("msgTime", new Date(now));
            dto.put("msgContent", req.dto.getString("content"));
            dto.put("selfFlag", false);
            dto.put("atFlag", atList.contains("all") || atList.contains(member.sectName));
            deliver(Collections.singletonList(member.userId), "GroupChatRpsDto", dto, group.groupId, dto.getString("msgType"));
        }
    }

    /** After login: the unconfirmed group chat messages as one batch (GroupChatListRpsDto). */
    private void sendOffline(Conn conn) {
        JSONArray list = new JSONArray();
        for (JSONObject item : im.handOut(conn.userId, m -> "2".equals(m.getString("chatType")) && m.getIntValue("msgType") < 100)) {
            JSONObject one = new JSONObject(true);
            for (String key : new String[]{"msgId", "msgFrom", "msgType", "msgTime", "chatType", "groupId"}) {
                one.put(key, item.get(key));
            }
            one.put("msgContent", JSON.parseObject(item.getString("msgContent")).getString("msgContent"));
            list.add(one);
        }
        if (!list.isEmpty()) {
            JSONObject rps = new JSONObject();
            rps.put("msgList", list.toJSONString());
            conn.reply("", "GroupChatListRpsDto", rps);
        }
    }

    /** group_inviteUser: owners and admins add at once; with approval on, a member's invitation waits. */
    private void invite(Conn conn, Request req) {
        Group group = memberGroup(conn, req, req.dto.getString("groupId"));
        if (group == null) {
            return;
        }
        Member me = group.members.get(conn.userId);
        List<String> toUserIds = new ArrayList<>();
        for (String id : JSON.parseArray(req.dto.getString("toUserIds"), String.class)) {
            if (store.users.containsKey(id) && !group.members.containsKey(id) && !toUserIds.contains(id)) {
                toUserIds.add(id);
            }
        }
        if (toUserIds.isEmpty()) {
            conn.error(req.msgId, "3000012", "nobody to invite");
            return;
        }
        conn.status(req.msgId, "null");
        if (!"2".equals(group.isValid) || manages(me)) {
            admit(group, conn.userId, toUserIds);
            return;
        }
        JoinRequest request = new JoinRequest();
        request.reqId = ImServer.newMsgId();
        request.groupId = group.groupId;
        request.fromUserId = conn.userId;
        request.toUserIds.addAll(toUserIds);
        requests.put(request.reqId, request);
        User from = store.users.get(conn.userId);
        JSONObject dto = new JSONObject(true);
        dto.put("msgId", ImServer.newMsgId());
        dto.put("groupId", group.groupId);
        dto.put("groupName", group.groupName);
        dto.put("groupPic", group.groupPic);
        dto.put("groupReqId", request.reqId);
        dto.put("fromUserName", from.userNickName);
        dto.put("fromUserPic", from.userAvatar);
        dto.put("reqCount", toUserIds.size());
        dto.put("msgDate", new Date());
        List<String> managers = new ArrayList<>();
        for (Member member : group.members.values()) {
            if (manages(member)) {
                managers.add(member.userId);
            }
        }
        deliver(managers, "GroupReqRpsDto", dto, group.groupId, "101");
    }

    /** group_approval: a whole request by groupReqId, or one waiting user by toUserId. */
    private void approve(Conn conn, Request req) {
        String reqId = req.dto.getString("groupReqId");
        JoinRequest one = reqId == null || reqId.isEmpty() ? null : requests.get(reqId);
        String groupId = one != null ? one.groupId : req.dto.getString("groupId");
        Group group = memberGroup(conn, req, groupId);
        if (group == null) {
            return;
        }
        if (!manages(group.members.get(conn.userId))) {
            conn.error(req.msgId, "3000011", "your role may not do this");
            return;
        }
        String toUserId = req.dto.getString("toUserId");
        List<String> admitted = new ArrayList<>();
        String inviterId = conn.userId;
        for (Iterator<JoinRequest> it = requests.values().iterator(); it.hasNext(); ) {
            JoinRequest request = it.next();
            if (one != null ? request == one : request.groupId.equals(groupId) && request.toUserIds.contains(toUserId)) {
                List<String> ids = one != null ? new ArrayList<>(request.toUserIds) : Collections.singletonList(toUserId);
                request.toUserIds.removeAll(ids);
                admitted.removeAll(ids);
                admitted.addAll(ids);
                inviterId = request.fromUserId;
                if (request.toUserIds.isEmpty()) {
                    it.remove();
                }
            }
        }
        if (admitted.isEmpty()) {
            conn.error(req.msgId, "3000012", "no such request");
            return;
        }
        conn.status(req.msgId, "null");
        admit(group, inviterId, admitted);
    }

    /** group_deluser: the owner removes admins and members, an admin removes members; 104 names the removed users. */
    private void removeMembers(Conn conn, Request req) {
        Group group = memberGroup(conn, req, req.dto.getString("groupId"));
        if (group == null) {
            return;
        }
        Member me = group.members.get(conn.userId);
        List<Member> removed = new ArrayList<>();
        for (String sectName : JSON.parseArray(req.dto.getString("sectNames"), String.class)) {
            Member member = group.bySect(sectName);
            boolean may = member != null && ("1".equals(me.roleType) ? member != me : "2".equals(me.roleType) && "3".equals(member.roleType));
            if (!may) {
                conn.error(req.msgId, "3000011", "your role may not remove " + sectName);
                return;
            }
            removed.add(member);
        }
        if (removed.isEmpty()) {
            conn.error(req.msgId, "3000012", "nobody to remove");
            return;
        }
        List<String> told = new ArrayList<>(group.members.keySet());
        List<String> ids = new ArrayList<>();
        for (Member member : removed) {
            group.members.remove(member.userId);
            ids.add(member.userId);
        }
        conn.status(req.msgId, "null");
        deliver(told, "GroupNotifyRpsDto", notify(group, "104", me.sectName, JSON.toJSONString(ids)), group.groupId, "104");
    }

    /** group_del: the owner dissolves the group (109 to all); anyone else leaves it. */
    private void leave(Conn conn, Request req) {
        Group group = memberGroup(conn, req, req.dto.getString("groupId"));
        if (group == null) {
            return;
        }
        Member me = group.members.get(conn.userId);
        conn.status(req.msgId, "null");
        if ("1".equals(me.roleType)) {
            groups.remove(group.groupId);
            requests.values().removeIf(request -> request.groupId.equals(group.groupId));
            List<String> others = new ArrayList<>(group.members.keySet());
            others.remove(conn.userId);
            deliver(others, "GroupNotifyRpsDto", notify(group, "109", me.sectName, ""), group.groupId, "109");
        } else {
            group.members.remove(conn.userId);
        }
    }

    /** group_dischat: owner or admin turns mute-all on or off; 114 to all. */
    private void muteAll(Conn conn, Request req) {
        Group group = memberGroup(conn, req, req.dto.getString("groupId"));
        if (group == null) {
            return;
        }
        Member me = group.members.get(conn.userId);
        String value = req.dto.getString("disChatSwitch");
        if (!manages(me) || !("on".equals(value) || "off".equals(value))) {
            conn.error(req.msgId, "3000011", "your role may not do this");
            return;
        }
        group.disChatSwitch = value;
        conn.status(req.msgId, "null");
        deliver(new ArrayList<>(group.members.keySet()), "GroupNotifyRpsDto", notify(group, "114", me.sectName, value), group.groupId, "114");
    }

    /** group_withdrawmsg: the sender recalls within 2 minutes; every other member is told. */
    private void recall(Conn conn, Request req) {
        Group group = memberGroup(conn, req, req.dto.getString("toGroupId"));
        if (group == null) {
            return;
        }
        String msgId = req.dto.getString("msgId");
        String[] message = sent.get(msgId);
        if (message == null || !message[0].equals(group.groupId) || !message[1].equals(conn.userId)
                || System.currentTimeMillis() - Long.parseLong(msgId) > 2 * 60 * 1000L) {
            conn.error(req.msgId, "3000014", "this message cannot be recalled");
            return;
        }
        sent.remove(msgId);
        Member me = group.members.get(conn.userId);
        conn.status(req.msgId, "null");
        JSONObject dto = new JSONObject(true);
        dto.put("msgId", msgId);
        dto.put("toGroupId", group.groupId);
        dto.put("fromUserName", "1".equals(group.nickSwitch) ? me.sectName : me.userAsName);
        List<String> others = new ArrayList<>(group.members.keySet());
        others.remove(conn.userId);
        for (String userId : others) {
            im.commit(userId, Collections.singletonList(msgId));
        }
        deliver(others, "GroupWithdrawMsgRpsDto", dto, group.groupId, "204");
    }
}
