package net.belterio.jy.jyjy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;

/**
 * Stand-in server calls of the Personal tab: the profile (what a change stores is what info returns
 * next), the SMS codes of the mobile change and the safety code, the avatar upload grant, log out,
 * account cancellation (marked through {@link Store#setCancelled}, which the login calls check) and
 * complaints.
 *
 * <p>State of this area in the store: the users' fields name, nickname, mobile, headImageUrl,
 * safeCode and cancelled; list "personalSmsCodes" (each code "sent": userId, mobile, purpose, code;
 * the text message a user would read); list "complaints" (userId or null, schoolId, content,
 * mobile, time).
 */
public class PersonalHandler implements StandInServer.Area {

    private static final String CHANGE_MOBILE = "CHANGE_MOBILE";
    private static final String SAFE_CODE = "SAFE_CODE";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StandInServer server) {
        server.on("info", this::info);
        server.on("getUpdateName", this::getUpdateName);
        server.on("getUpdateNickName", this::getUpdateNickName);
        server.on("getSendsmsVcode", this::getSendsmsVcode);
        server.on("getUpdateMob", this::getUpdateMob);
        server.on("getHeadImg", this::getHeadImg);
        server.on("has", this::has);
        server.on("sendsmsvcode", this::sendsmsvcode);
        server.on("update", this::update);
        server.on("logot", this::logot);
        server.on("judgeCancel", this::judgeCancel);
        server.on("cancel", this::cancel);
        server.on("recall", this::recall);
        server.on("login_complaint", this::loginComplaint);
        server.on("un_complaint", this::unComplaint);
    }

    private Reply info(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        JsonObject data = new JsonObject();
        for (String field : new String[]{"username", "name", "nickname", "mobile", "headImageUrl"}) {
            data.add(field, user.get(field));
        }
        return Reply.ok(data);
    }

    private Reply getUpdateName(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String name = request.param("name").trim();
        if (name.isEmpty()) {
            return Reply.failure("姓名不能为空");
        }
        user.addProperty("name", name);
        return Reply.ok(true);
    }

    private Reply getUpdateNickName(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String nickname = request.param("nickname").trim();
        if (nickname.isEmpty()) {
            return Reply.failure("昵称不能为空");
        }
        user.addProperty("nickname", nickname);
        return Reply.ok(true);
    }

    /** Sends a code to the new mobile, which no other account may use. */
    private Reply getSendsmsVcode(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String mobile = request.param("mobile");
        if (!isMobile(mobile)) {
            return Reply.failure("手机号格式不正确");
        }
        JsonObject owner = request.store().first("users", "mobile", mobile);
        if (owner != null) {
            return Reply.failure(owner == user ? "新手机号不能与原手机号相同" : "该手机号已被其他账号使用");
        }
        send(request.store(), user, mobile, CHANGE_MOBILE);
        return Reply.code("SUCCESS", "验证码已发送");
    }

    private Reply getUpdateMob(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String mobile = request.param("mobile");
        if (!request.param("oldMobile").equals(user.get("mobile").getAsString())) {
            return Reply.failure("原手机号不正确");
        }
        if (request.store().first("users", "mobile", mobile) != null) {
            return Reply.failure("该手机号已被其他账号使用");
        }
        if (!useCode(request.store(), user, mobile, CHANGE_MOBILE, request.param("code"))) {
            return Reply.failure("验证码错误");
        }
        user.addProperty("mobile", mobile);
        return Reply.code("SUCCESS", "手机号修改成功");
    }

    private Reply getHeadImg(Request request) throws Reply.Unauthorized {
        request.user().addProperty("headImageUrl", request.param("url"));
        return Reply.ok(true);
    }

    /** Whether the user has set a safety code. */
    private Reply has(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        return Reply.ok(user.has("safeCode") && !user.get("safeCode").getAsString().isEmpty());
    }

    /** Sends a code to the user's own mobile, for setting the safety code. */
    private Reply sendsmsvcode(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        send(request.store(), user, user.get("mobile").getAsString(), SAFE_CODE);
        return Reply.ok(true);
    }

    /** Sets the six-digit safety code, with the code sent to the user's mobile. */
    private Reply update(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String safeCode = request.param("password");
        if (!safeCode.matches("\\d{6}")) {
            return Reply.failure("安全码须为6位数字");
        }
        if (!useCode(request.store(), user, user.get("mobile").getAsString(), SAFE_CODE, request.param("code"))) {
            return Reply.failure("验证码错误");
        }
        user.addProperty("safeCode", safeCode);
        return Reply.ok(true);
    }

    /** Ends the session and unbinds the device from push. */
    private Reply logot(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String pushAccount = request.param("pushAccount");
        JsonArray devices = request.store().list("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject device = devices.get(i).getAsJsonObject();
            if (device.get("userId").getAsInt() == request.store().userId(user)
                    && device.get("pushAccount").getAsString().equals(pushAccount)) {
                devices.remove(i);
            }
        }
        request.store().revokeToken(request.token());
        return Reply.ok(true);
    }

    /** Whether the account is cancelled (true: the screen offers to recall it). */
    private Reply judgeCancel(Request request) throws Reply.Unauthorized {
        return Reply.ok(request.store().isCancelled(request.user()));
    }

    private Reply cancel(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        if (request.store().isCancelled(user)) {
            return Reply.failure("账号已注销");
        }
        request.store().setCancelled(user, true);
        return Reply.ok(true);
    }

    /** Takes the cancellation back; data false when there was none. */
    private Reply recall(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        if (!request.store().isCancelled(user)) {
            return Reply.ok(false);
        }
        request.store().setCancelled(user, false);
        return Reply.ok(true);
    }

    private Reply loginComplaint(Request request) throws Reply.Unauthorized {
        return complaint(request, request.user());
    }

    private Reply unComplaint(Request request) {
        return complaint(request, null);
    }

    private Reply complaint(Request request, JsonObject user) {
        String content = request.param("content");
        if (content.isEmpty()) {
            return Reply.failure("反馈内容不能为空");
        }
        JsonObject complaint = new JsonObject();
        complaint.add("userId", user == null ? null : user.get("id"));
        complaint.addProperty("schoolId", request.param("organizationUid"));
        complaint.addProperty("content", content);
        complaint.addProperty("mobile", request.param("mobile"));
        complaint.addProperty("time", Instant.now().toString());
        request.store().list("complaints").add(complaint);
        return Reply.ok(true);
    }

    private void send(Store store, JsonObject user, String mobile, String purpose) {
        JsonObject sms = new JsonObject();
        sms.add("userId", user.get("id"));
        sms.addProperty("mobile", mobile);
        sms.addProperty("purpose", purpose);
        sms.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
        store.list("personalSmsCodes").add(sms);
    }

    /** Whether the code is the last one sent to the mobile for this user and purpose; uses it up. */
    private boolean useCode(Store store, JsonObject user, String mobile, String purpose, String code) {
        JsonArray codes = store.list("personalSmsCodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject sms = codes.get(i).getAsJsonObject();
            if (sms.get("userId").getAsInt() == store.userId(user) && sms.get("mobile").getAsString().equals(mobile)
                    && sms.get("purpose").getAsString().equals(purpose)) {
                if (!sms.get("code").getAsString().equals(code)) {
                    return false;
                }
                codes.remove(i);
                return true;
            }
        }
        return false;
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }
}
