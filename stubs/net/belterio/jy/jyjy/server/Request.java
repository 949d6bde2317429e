package net.belterio.jy.jyjy.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** One call to the stand-in server: its query parameters, token and body. */
public class Request {
    private final Store store;
    private final Map<String, String> params;
    private final String token;
    private final byte[] body;

    Request(Store store, Map<String, String> params, String token, byte[] body) {
        this.store = store;
        this.params = params;
        this.token = token;
        this.body = body;
    }

    public Store store() {
        return store;
    }

    /** A query parameter, or "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int defaultValue) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return Integer.parseInt(value);
    }

    public boolean boolParam(String name) {
        return Boolean.parseBoolean(params.get(name));
    }

    public String token() {
        return token;
    }

    /** The JSON body, or null when none was sent. */
    public JsonElement json() {
        return body == null || body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    /**
     * The user the token was issued to; an absent, unknown or ended token ends the call with 401,
     * an expired password with PASSWORD_EXPIRED.
     */
    public JsonObject user() throws Reply.Unauthorized {
        if (token == null || token.isEmpty()) {
            throw new Reply.Unauthorized("请先登录");
        }
        JsonObject user = store.userByToken(token);
        if (user == null) {
            String end = store.tokenEnd(token);
            if ("TOKEN_KICKOUT".equals(end)) {
                throw new Reply.Unauthorized(Reply.code(end, "您的账号已在其他设备登录").status(401));
            }
            throw new Reply.Unauthorized("登录已过期");
        }
        if (user.has("passwordExpired") && user.get("passwordExpired").getAsBoolean()) {
            throw new Reply.Unauthorized(Reply.code("PASSWORD_EXPIRED", "密码已过期，请设置新密码"));
        }
        return user;
    }

}
