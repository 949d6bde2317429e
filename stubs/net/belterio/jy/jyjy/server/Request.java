package net.belterio.jy.jyjy.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/** One call to the stand-in server: its query parameters, token and body. */
public class Request {
    private final Store store;
    private final Map<String, String> params;
    private final String token;
    private final String body;

    Request(Store store, Map<String, String> params, String token, String body) {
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
        return body == null || body.isEmpty() ? null : JsonParser.parseString(body);
    }

    /** The user the token was issued to; an absent or unknown token ends the call with 401. */
    public JsonObject user() throws Reply.Unauthorized {
        if (token == null || token.isEmpty()) {
            throw new Reply.Unauthorized("请先登录");
        }
        JsonObject user = store.userByToken(token);
        if (user == null) {
            throw new Reply.Unauthorized("登录已过期");
        }
        return user;
    }

}
