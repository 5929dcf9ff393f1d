// Replacement server standing in for the app's backend: the account calls (codes, registration, login,
// passwords, sessions, wallet and merchant sign-in tokens).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.regex.Pattern;

import server.ReplacementServer.Call;
import server.ReplacementServer.Route;
import server.Store.Session;
import server.Store.User;

/** Account routes. SMS and mail "sent" by the server are printed on System.out. */
public class AccountApi {

    private static final Pattern PHONE = Pattern.compile("\\d{5,15}");
    private static final Pattern MAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String REG = "reg";
    private static final String RESET = "reset";
    private static final String LOGIN = "login";

    private final Store store;

    public AccountApi(Store store) {
        this.store = store;
    }

    public void register(Map<String, Route> routes) {
        routes.put("/amico/chat/imLoginService", this::login);
        routes.put("/amico/chat/imLoginByVerifyCodeService", this::loginByCode);
        routes.put("/amico/chat/loginUserIdentifyingCodeMsg", call -> sendSms(call, LOGIN));
        routes.put("/amico/chat/regUserIdentifyingCodeMsg", call -> sendSms(call, REG));
        routes.put("/amico/chat/resetPwdIdentifyingCodeMsg", call -> sendSms(call, RESET));
        routes.put("/amico/chat/regUserIdentifyingCodeMail", call -> sendMail(call, REG));
        routes.put("/amico/chat/resetPwdIdentifyingCodeMail", call -> sendMail(call, RESET));
        routes.put("/amico/chat/validateRegUserCodeMsg", call -> validate(call, REG, "phone"));
        routes.put("/amico/chat/validateRegUserCodeMail", call -> validate(call, REG, "mail"));
        routes.put("/amico/chat/validateResetPwdCodeMsg", call -> validate(call, RESET, "phone"));
        routes.put("/amico/chat/validateResetPwdCodeMail", call -> validate(call, RESET, "mail"));
        routes.put("/amico/chat/registerAmicoUser", this::registerUser);
        routes.put("/amico/chat/restPwd", this::resetPassword);
        routes.put("/amico/chat/modifyPwd", this::changePassword);
        routes.put("/amico/message/devTokenClearCache", this::clearDevToken);
        routes.put("/amico/login/auto/setJwtToken", this::setJwtToken);
        routes.put("/auth/businessLogin", this::businessLogin);
        routes.put("/amico/im/getIpList", this::ipList);
    }

    /** Phone numbers as sent; mail addresses in lower case. */
    static String account(String value) {
        return value.contains("@") ? value.toLowerCase() : value;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caller's live session from the `token` parameter, or null. */
    Session session(Call call) {
        return store.session(call.param("token"));
    }

    static JSONObject noSession() {
        return Call.error("100001", "session invalid or expired");
    }

    private JSONObject loginReply(User user, String deviceToken) {
        if (!deviceToken.isEmpty()) {
            user.deviceToken = deviceToken;
        }
        Session session = store.newSession(user, deviceToken);
        JSONObject data = new JSONObject(true);
        data.put("sessionId", session.sessionId);
        data.put("timeOut", String.valueOf(session.expires));
        data.put("user", user.toJson());
        JSONObject setting = new JSONObject();
        setting.put("playMode", user.playMode);
        data.put("usersSetting", setting);
        return Call.ok(data);
    }

    JSONObject login(Call call) {
        String account = account(call.param("userPhone"));
        if (!PHONE.matcher(account).matches() && !MAIL.matcher(account).matches()) {
            return Call.error("100014", "bad phone number");
        }
        User user = store.findByAccount(account);
        if (user == null || !user.password.equalsIgnoreCase(call.param("pwd"))) {
            return Call.error("100000", "wrong account or password");
        }
        return loginReply(user, call.param("deviceToken"));
    }

    JSONObject loginByCode(Call call) {
        String phone = call.param("userPhone");
        if (!PHONE.matcher(phone).matches()) {
            return Call.error("100014", "bad phone number");
        }
        User user = store.findByAccount(phone);
        if (user == null) {
            return Call.error("100000", "no such account");
        }
        String result = store.useCode(LOGIN, phone, call.param("verifyCode"));
        if (!result.equals("0")) {
            return Call.error(result, "wrong or expired code");
        }
        return loginReply(user, call.param("deviceToken"));
    }

    JSONObject sendSms(Call call, String purpose) {
        String phone = call.param("phone");
        String areaCode = call.param("areaCode").replace("+", "");
        User user = store.findByAccount(phone);
        if (purpose.equals(REG) && user != null) {
            return Call.error("100012", "phone already registered");
        }
        if (!purpose.equals(REG) && user == null) {
            return Call.error("100021", "account does not exist");
        }
        if (!PHONE.matcher(phone).matches()) {
            return Call.error(purpose.equals(REG) ? "100012" : "100038", "SMS could not be sent");
        }
        if (store.recentlySent(purpose, phone)) {
            return Call.error("100020", "a code was sent less than a minute ago");
        }
        String code = store.newCode(purpose, phone);
        System.out.println("[sms] +" + areaCode + " " + phone + " code " + code);
        JSONObject reply = Call.ok(null);
        if (!purpose.equals(LOGIN)) {
            reply.put("data", "A verification code has been sent to +" + areaCode + " " + phone);
        }
        return reply;
    }

    JSONObject sendMail(Call call, String purpose) {
        String mail = account(call.param("mail"));
        User user = store.findByAccount(mail);
        if (purpose.equals(REG) && user != null) {
            return Call.error("2000009", "mail already registered");
        }
        if (purpose.equals(RESET) && user == null) {
            return Call.error("100021", "account does not exist");
        }
        if (!MAIL.matcher(mail).matches()) {
            return Call.error("20000010", "mail could not be sent");
        }
        if (store.recentlySent(purpose, mail)) {
            return Call.error("100020", "a code was sent less than a minute ago");
        }
        System.out.println("[mail] " + mail + " code " + store.newCode(purpose, mail));
        return Call.ok(null);
    }

    JSONObject validate(Call call, String purpose, String field) {
        String address = account(call.param(field));
        String result = store.useCode(purpose, address, call.param("checkCode"));
        if (!result.equals("0")) {
            return Call.error(result, "wrong or expired code");
        }
        store.markVerified(purpose, address);
        JSONObject data = new JSONObject();
        data.put("sessionId", Store.randomId());
        return Call.ok(data);
    }

    JSONObject registerUser(Call call) {
        boolean byPhone = !call.param("phone").isEmpty();
        String address = account(byPhone ? call.param("phone") : call.param("mail"));
        if (byPhone && call.param("country").isEmpty()) {
            return Call.error("100017", "country missing");
        }
        if (byPhone ? !PHONE.matcher(address).matches() : !MAIL.matcher(address).matches()) {
            return Call.error(byPhone ? "100014" : "100012", "bad phone number or mail address");
        }
        if (store.findByAccount(address) != null || call.param("password").isEmpty()
                || call.param("userNickName").isEmpty()) {
            return Call.error("100012", "registration failed");
        }
        if (call.param("userSex").isEmpty()) {
            return Call.error("100029", "sex missing");
        }
        if (store.findByNickName(call.param("userNickName")) != null) {
            return Call.error("100051", "nickname taken");
        }
        if (!store.useVerified(REG, address)) {
            return Call.error("100010", "code not verified, get a new one");
        }
        User user = store.newUser();
        if (byPhone) {
            user.userPhone = address;
            user.areaCode = call.param("areaCode").replace("+", "");
            user.country = call.param("country");
            user.userArea = call.param("area");
        } else {
            user.userMail = address;
        }
        user.password = call.param("password").toLowerCase();
        user.userNickName = call.param("userNickName");
        user.userSex = call.param("userSex");
        user.userAvatar = call.param("userAvatar");
        user.userAvatarThumbnail = call.param("userAvatarThumbnail");
        JSONObject data = new JSONObject();
        data.put("userId", user.userId);
        return Call.ok(data);
    }

    JSONObject resetPassword(Call call) {
        String address = account(call.param("phone"));
        User user = store.findByAccount(address);
        if (user == null) {
            return Call.error("100021", "account does not exist");
        }
        if (call.param("newPasswrord").isEmpty()) {
            return Call.error("100012", "new password missing");
        }
        if (!store.useVerified(RESET, address)) {
            return Call.error("100010", "code not verified, get a new one");
        }
        user.password = call.param("newPasswrord").toLowerCase();
        store.endSessions(user.userId);
        return Call.ok(null);
    }

    JSONObject changePassword(Call call) {
        Session session = session(call);
        if (session == null) {
            return noSession();
        }
        User user = store.users.get(session.userId);
        String userId = call.param("userId");
        if ((!userId.isEmpty() && !userId.equals(user.userId))
                || !user.password.equalsIgnoreCase(call.param("oldPasswrord"))) {
            return Call.error("100000", "wrong account or password");
        }
        if (call.param("newPasswrord").isEmpty()) {
            return Call.error("100012", "new password missing");
        }
        user.password = call.param("newPasswrord").toLowerCase();
        return Call.ok(null);
    }

    JSONObject clearDevToken(Call call) {
        String devToken = call.param("devToken");
        if (!devToken.isEmpty()) {
            for (User user : store.users.values()) {
                if (devToken.equals(user.deviceToken)) {
                    user.deviceToken = "";
                }
            }
            for (Session session : store.sessions.values()) {
                if (devToken.equals(session.deviceToken)) {
                    session.deviceToken = "";
                }
            }
        }
        return Call.ok(null);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    JSONObject setJwtToken(Call call) {
        String sessionId = call.param("userToken").isEmpty() ? call.param("token") : call.param("userToken");
        if (store.session(sessionId) == null) {
            return noSession();
        }
        String jwt = Store.randomId();
        store.jwtTokens.put(jwt, sessionId);
        return Call.ok(jwt);
    }

    JSONObject businessLogin(Call call) {
        Session session = session(call);
        if (session == null) {
            return noSession();
        }
        String loginId = call.param("loginId");
        String loginKey = call.param("loginKey");
        String timeStamp = call.param("timeStamp");
        if (loginId.isEmpty() || loginKey.isEmpty()
                || !md5(loginId + loginKey + timeStamp).equalsIgnoreCase(call.param("encryptedString"))) {
            return Call.error("100003", "signature does not match");
        }
        String loginToken = Store.randomId();
        store.merchantTokens.put(loginToken, session.userId);
        JSONObject data = new JSONObject();
        data.put("validDate", String.valueOf(session.expires / 1000));
        data.put("loginToken", loginToken);
        return Call.ok(data);
    }

    JSONObject ipList(Call call) {
        JSONObject host = new JSONObject(true);
        host.put("host", ReplacementServer.HOST);
        host.put("port", ReplacementServer.IM_PORT);
        JSONArray data = new JSONArray();
        data.add(host);
        return Call.ok(data);
    }
}
