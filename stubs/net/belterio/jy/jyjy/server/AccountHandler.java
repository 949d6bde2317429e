package net.belterio.jy.jyjy.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.regex.Pattern;

import net.belterio.jy.jyjy.api.Constants;

/**
 * Stand-in server calls of the account: SMS codes, registration, log-in by password or SMS code,
 * forgotten and changed passwords, and the session's tokens.
 *
 * <p>State, kept in the store beside the shared lists: "smsCodes" holds the last code sent to each
 * phone with what it is for (no SMS is sent: the code is printed and {@link #lastSmsCode} reads
 * it); "sessions" holds each log-in's token, refresh token and device. A log-in answers with the
 * tokens in the headers auth-jwt and auth-jwt-refresh and ends the user's sessions on other
 * devices (their tokens then answer TOKEN_KICKOUT); getByrft swaps a session's tokens for new
 * ones. Passwords arrive and are kept as MD5 hex; a change of password proves the old one as
 * md5(md5(old) + Constants.SALT).
 *
 * <p>FAILURE replies carry data.flag: -1 a malformed phone number, 0 the phone is (or, for log-in
 * and reset, is not) registered, 2 a wrong password or code.
 */
public class AccountHandler implements StandInServer.Area {
    static final String REGISTER = "REGISTER";
    static final String LOGIN = "LOGIN";
    static final String RESET_PASSWORD = "RESET_PASSWORD";

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StandInServer server) {
        server.on("getSmsCode", request -> sendCode(request, REGISTER));
        server.on("getLoginHomeSmsCode", request -> sendCode(request, LOGIN));
        server.on("getForgetSmsCode", request -> sendCode(request, RESET_PASSWORD));
        server.on("getSmsValidate", this::getSmsValidate);
        server.on("getNewPassword", this::getNewPassword);
        server.on("getResister", this::getResister);
        server.on("login", this::login);
        server.on("loginSms", this::loginSms);
        server.on("getByrft", this::getByrft);
        server.on("getUpdatePwd", this::getUpdatePwd);
        server.on("resetpwd", this::resetpwd);
    }

    /** The last code sent to a phone, or null. */
    public static String lastSmsCode(Store store, String mobile) {
        JsonObject sms = store.first("smsCodes", "mobile", mobile);
        return sms == null ? null : sms.get("code").getAsString();
    }

    /**
     * A registration code goes to a phone not yet registered, a log-in or reset code to a
     * registered one.
     */
    private Reply sendCode(Request request, String purpose) {
        String mobile = request.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return failure(-1, "手机号码不正确");
        }
        JsonObject user = userByMobile(request.store(), mobile);
        if (REGISTER.equals(purpose) && user != null) {
            return failure(0, "该手机号已注册");
        }
        if (!REGISTER.equals(purpose) && user == null) {
            return failure(0, "该手机号未注册");
        }
        JsonObject sms = request.store().first("smsCodes", "mobile", mobile);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            request.store().list("smsCodes").add(sms);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.addProperty("purpose", purpose);
        sms.addProperty("code", code);
        System.out.println("stand-in SMS to " + mobile + " (" + purpose + "): " + code);
        return flag(1, "验证码已发送");
    }

    private Reply getSmsValidate(Request request) {
        if (!codeMatches(request.store(), request.param("mobile"), request.param("code"), request.param("vcodeType"))) {
            return Reply.failure("验证码错误");
        }
        return Reply.ok(true);
    }

    /** Sets a forgotten password, proven by the reset code (which is then used up). */
    private Reply getNewPassword(Request request) {
        String mobile = request.param("mobile");
        JsonObject user = userByMobile(request.store(), mobile);
        if (user == null) {
            return failure(0, "该手机号未注册");
        }
        if (request.store().isCancelled(user)) {
            return failure(0, "该账号已注销");
        }
        if (!codeMatches(request.store(), mobile, request.param("code"), RESET_PASSWORD)) {
            return failure(2, "验证码错误");
        }
        useCode(request.store(), mobile);
        user.addProperty("password", request.param("password"));
        user.remove("passwordExpired");
        return flag(1, "密码设置成功");
    }

    /** Registers a phone proven by its registration code, and logs it in. */
    private Reply getResister(Request request) {
        String mobile = request.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return failure(-1, "手机号码不正确");
        }
        if (userByMobile(request.store(), mobile) != null) {
            return failure(0, "该手机号已注册");
        }
        if (!codeMatches(request.store(), mobile, request.param("code"), REGISTER)) {
            return failure(2, "验证码错误");
        }
        useCode(request.store(), mobile);
        int id = 1;
        for (JsonElement e : request.store().list("users")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("username", mobile);
        user.addProperty("password", request.param("password"));
        user.addProperty("name", request.param("name"));
        user.addProperty("nickname", request.param("name"));
        user.addProperty("headImageUrl", "");
        user.addProperty("currentSchoolId", "");
        request.store().list("users").add(user);
        return startSession(request, user, loggedIn(user, "注册成功"));
    }

    /** Log-in by account (user name or phone) and MD5 password. */
    private Reply login(Request request) {
        String account = request.param("username");
        JsonObject user = request.store().first("users", "username", account);
        if (user == null) {
            user = userByMobile(request.store(), account);
        }
        if (user == null) {
            return failure(0, "该账号未注册");
        }
        if (!user.get("password").getAsString().equalsIgnoreCase(request.param("password"))) {
            return failure(2, "账号或密码错误");
        }
        if (request.store().isCancelled(user)) {
            return failure(0, "该账号已注销");
        }
        return startSession(request, user, loggedIn(user, "登录成功"));
    }

    /** Log-in by phone and log-in code (which is then used up). */
    private Reply loginSms(Request request) {
        String mobile = request.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return failure(-1, "手机号码不正确");
        }
        JsonObject user = userByMobile(request.store(), mobile);
        if (user == null) {
            return failure(0, "该手机号未注册");
        }
        if (!codeMatches(request.store(), mobile, request.param("code"), LOGIN)) {
            return failure(2, "验证码错误");
        }
        useCode(request.store(), mobile);
        return startSession(request, user, loggedIn(user, "登录成功"));
    }

    /** New tokens for a session's refresh token; the old token stops working. */
    private Reply getByrft(Request request) {
        JsonObject session = request.store().first("sessions", "refreshToken", request.param("refreshToken"));
        if (session == null) {
            return Reply.failure("登录已失效，请重新登录");
        }
        request.store().endToken(session.get("token").getAsString(), "TOKEN_EXPIRED");
        JsonObject user = request.store().user(session.get("userId").getAsInt());
        return withTokens(session, user, request.store(), loggedIn(user, "操作成功"));
    }

    /** Changes the password of the token's user, proven by the old one. */
    private Reply getUpdatePwd(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String proof = md5(user.get("password").getAsString().toLowerCase() + Constants.SALT);
        if (!proof.equalsIgnoreCase(request.param("oldPassword"))) {
            return Reply.failure("原密码错误");
        }
        user.addProperty("password", request.param("password"));
        return Reply.ok(true);
    }

    /** Sets a new password for the token's user, which an expired password asks for. */
    private Reply resetpwd(Request request) throws Reply.Unauthorized {
        JsonObject user = request.store().userByToken(request.token());
        if (user == null) {
            request.user(); // an absent or ended token ends the call here
        }
        user.addProperty("password", request.param("password"));
        user.remove("passwordExpired");
        return Reply.ok(true);
    }

    /**
     * Opens a session on the request's device and answers with its tokens. The user's sessions on
     * other devices end (kicked out); one on this device is replaced.
     */
    private Reply startSession(Request request, JsonObject user, Reply reply) {
        Store store = request.store();
        String deviceId = request.param("deviceId");
        for (JsonObject old : store.where("sessions", "userId", store.userId(user))) {
            boolean sameDevice = old.get("deviceId").getAsString().equals(deviceId);
            store.endToken(old.get("token").getAsString(), sameDevice ? "TOKEN_EXPIRED" : "TOKEN_KICKOUT");
            store.list("sessions").remove(old);
        }
        JsonObject session = new JsonObject();
        session.addProperty("userId", store.userId(user));
        session.addProperty("deviceId", deviceId);
        store.list("sessions").add(session);
        return withTokens(session, user, store, reply);
    }

    private static Reply withTokens(JsonObject session, JsonObject user, Store store, Reply reply) {
        String token = store.issueToken(store.userId(user));
        String refreshToken = "rft-" + UUID.randomUUID();
        session.addProperty("token", token);
        session.addProperty("refreshToken", refreshToken);
        return reply.header("auth-jwt", token)
                .header("auth-jwt-refresh", refreshToken)
                .header("access-control-expose-headers", "auth-jwt,auth-jwt-refresh");
    }

    /** The LoginEntity reply: flag 1 and the user's principal. */
    private static Reply loggedIn(JsonObject user, String msg) {
        JsonObject principal = new JsonObject();
        principal.addProperty("id", user.get("id").getAsString());
        principal.add("name", user.get("name"));
        principal.add("username", user.get("username"));
        JsonObject data = new JsonObject();
        data.addProperty("flag", 1);
        data.add("userPrincipal", principal);
        return Reply.of("SUCCESS", msg, data);
    }

    private static boolean codeMatches(Store store, String mobile, String code, String purpose) {
        JsonObject sms = store.first("smsCodes", "mobile", mobile);
        return sms != null && !code.isEmpty() && sms.get("code").getAsString().equals(code)
                && sms.get("purpose").getAsString().equals(purpose);
    }

    private static void useCode(Store store, String mobile) {
        store.list("smsCodes").remove(store.first("smsCodes", "mobile", mobile));
    }

    private static JsonObject userByMobile(Store store, String mobile) {
        return mobile.isEmpty() ? null : store.first("users", "mobile", mobile);
    }

    private static Reply flag(int flag, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("flag", flag);
        return Reply.of("SUCCESS", msg, data);
    }

    private static Reply failure(int flag, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("flag", flag);
        return Reply.of("FAILURE", msg, data);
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
}
