// Replacement server standing in for the app's backend: the in-memory data it keeps (users, sessions, codes).
package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the server knows. Callers hold the store's lock around each request. */
public class Store {

    static final long CODE_TTL = 5 * 60 * 1000L;
    static final long RESEND_WAIT = 60 * 1000L;
    static final long VERIFIED_TTL = 10 * 60 * 1000L;
    static final long SESSION_TTL = 7 * 24 * 60 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static class User {
        public String userId;
        public String innerAccount;
        public String userPhone = "";
        public String userMail = "";
        public String areaCode = "";
        public String userArea = "";
        public String country = "";
        public String password; // MD5 hex as the app sends it
        public String userNickName = "";
        public String userSex = "";
        public String userAvatar = "";
        public String userAvatarThumbnail = "";
        public String userDesc = "";
        public String backgroundPic = "";
        public String deviceToken = "";
        public String playMode = "1";

        /** The user as the app reads it (login data.user, friend lists). */
        public JSONObject toJson() {
            JSONObject json = new JSONObject(true);
            json.put("userId", userId);
            json.put("innerAccount", innerAccount);
            json.put("userPhone", userPhone);
            json.put("userMail", userMail);
            json.put("areaCode", areaCode);
            json.put("userArea", userArea);
            json.put("userCountry", country);
            json.put("userNickName", userNickName);
            json.put("userSex", userSex);
            json.put("userAvatar", userAvatar);
            json.put("userAvatarThumbnail", userAvatarThumbnail);
            json.put("userDesc", userDesc);
            json.put("backgroundPic", backgroundPic);
            return json;
        }
    }

    public static class Session {
        public String sessionId;
        public String userId;
        public String deviceToken;
        public long expires;
    }

    static class Code {
        String code;
        long sent;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Friend ids per user: b in friends.get(a) when b is in a's list (ContactApi keeps it). */
    final Map<String, Set<String>> friends = new HashMap<>();
    /** Per user, the friends whose messages that user refuses (refuseMsg); read by findRefuseSwitch and findIfYourFriend2. */
    final Map<String, Set<String>> refused = new HashMap<>();
    /** Codes by purpose and address, e.g. "reg:13800000000". */
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** Expiry of a successful code check by purpose and address; register and restPwd need one. */
    private final Map<String, Long> verified = new HashMap<>();
    /** Wallet tokens from setJwtToken, bound to a session id. */
    final Map<String, String> jwtTokens = new HashMap<>();
    /** Merchant login tokens from businessLogin, bound to a user id. */
    final Map<String, String> merchantTokens = new HashMap<>();
    private int nextUser = 10001;

    static String randomId() {
        return Long.toHexString(RANDOM.nextLong() | Long.MIN_VALUE) + Long.toHexString(RANDOM.nextLong() | Long.MIN_VALUE);
    }

    User newUser() {
        User user = new User();
        user.userId = String.valueOf(nextUser++);
        user.innerAccount = "am" + user.userId;
        users.put(user.userId, user);
        return user;
    }

    /** The user whose phone number or mail address this is, or null. */
    User findByAccount(String account) {
        if (account.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (account.equals(user.userPhone) || account.equalsIgnoreCase(user.userMail)) {
                return user;
            }
        }
        return null;
    }

    User findByNickName(String nickName) {
        for (User user : users.values()) {
            if (nickName.equals(user.userNickName)) {
                return user;
            }
        }
        return null;
    }

    Session newSession(User user, String deviceToken) {
        Session session = new Session();
        session.sessionId = randomId();
        session.userId = user.userId;
        session.deviceToken = deviceToken;
        session.expires = System.currentTimeMillis() + SESSION_TTL;
        sessions.put(session.sessionId, session);
        return session;
    }

    /** The live session with this id, or null when unknown or expired. */
    Session session(String sessionId) {
        Session session = sessions.get(sessionId);
        if (session != null && session.expires < System.currentTimeMillis()) {
            sessions.remove(sessionId);
            session = null;
        }
        return session;
    }

    /** The session user of a call, or null when its token is unknown or its userId parameter names another user. */
    String caller(ReplacementServer.Call call) {
        Session session = session(call.param("token"));
        String userId = call.param("userId");
        return session == null || !(userId.isEmpty() || userId.equals(session.userId)) ? null : session.userId;
    }

    void endSessions(String userId) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().userId.equals(userId)) {
                it.remove();
            }
        }
        jwtTokens.values().retainAll(sessions.keySet());
    }

    /** True while a code for this purpose and address was sent less than a minute ago. */
    boolean recentlySent(String purpose, String address) {
        Code code = codes.get(purpose + ":" + address);
        return code != null && System.currentTimeMillis() - code.sent < RESEND_WAIT;
    }

    /** Makes a new 6-digit code for this purpose and address, replacing any earlier one. */
    String newCode(String purpose, String address) {
        Code code = new Code();
        code.code = String.format("%06d", RANDOM.nextInt(1000000));
        code.sent = System.currentTimeMillis();
        codes.put(purpose + ":" + address, code);
        lastCodes.put(address.toLowerCase(), code.code);
        return code.code;
    }

    /**
     * Checks and, on success, uses up a code: "0", "100018" when empty or wrong, "100011" when
     * none was sent or it expired.
     */
    String useCode(String purpose, String address, String given) {
        if (given.isEmpty()) {
            return "100018";
        }
        Code code = codes.get(purpose + ":" + address);
        if (code == null || System.currentTimeMillis() - code.sent > CODE_TTL) {
            codes.remove(purpose + ":" + address);
            return "100011";
        }
        if (!code.code.equals(given)) {
            return "100018";
        }
        codes.remove(purpose + ":" + address);
        return "0";
    }

    void markVerified(String purpose, String address) {
        verified.put(purpose + ":" + address.toLowerCase(), System.currentTimeMillis() + VERIFIED_TTL);
    }

    /** Uses up a successful code check; false when there was none or it is too old. */
    boolean useVerified(String purpose, String address) {
        Long expires = verified.remove(purpose + ":" + address.toLowerCase());
        return expires != null && expires >= System.currentTimeMillis();
    }

    String lastCode(String phoneOrMail) {
        return lastCodes.get(phoneOrMail.trim().toLowerCase());
    }

    List<User> friendsOf(String userId) {
        List<User> list = new ArrayList<>();
        Set<String> ids = friends.containsKey(userId) ? friends.get(userId) : new HashSet<String>();
        for (String id : ids) {
            if (users.containsKey(id)) {
                list.add(users.get(id));
            }
        }
        return list;
    }
}
