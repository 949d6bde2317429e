package net.belterio.jy.jyjy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's state: the seed data as one JSON tree that the handlers read and change
 * (what a call stores is what later calls return), plus the issued tokens. Callers hold the
 * server's lock (one call at a time).
 */
public class Store {
    public static final String SEED = "/net/belterio/jy/jyjy/server/seed.json";

    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> ended = new HashMap<>();

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store fromSeed() {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("seed data not on the class path: " + SEED);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A top-level list of the state ("schools", "users", "members", "posts", ...). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The entries of a list whose field equals the value (compared as text). */
    public List<JsonObject> where(String list, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                found.add(o);
            }
        }
        return found;
    }

    public JsonObject first(String list, String field, Object value) {
        List<JsonObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject school(String id) {
        return id == null || id.isEmpty() ? null : first("schools", "id", id);
    }

    public JsonObject user(int id) {
        return first("users", "id", id);
    }

    public int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /** The schools a user is a member of, in the order of the school list. */
    public List<JsonObject> schoolsOf(JsonObject user) {
        Map<String, JsonObject> schools = new LinkedHashMap<>();
        for (JsonElement e : list("schools")) {
            JsonObject school = e.getAsJsonObject();
            String id = school.get("id").getAsString();
            for (JsonObject member : where("members", "userId", userId(user))) {
                if (member.get("schoolId").getAsString().equals(id)) {
                    schools.put(id, school);
                }
            }
        }
        return new ArrayList<>(schools.values());
    }

    /** A new token for the user, which later calls carry in Auth-JWT. */
    public String issueToken(int userId) {
        String token = "jwt-" + UUID.randomUUID();
        tokens.put(token, userId);
        return token;
    }

    /**
     * Ends a token's session: later calls with it answer the code (TOKEN_EXPIRED when its time is
     * up or it was refreshed, TOKEN_KICKOUT when the user logged in on another device).
     */
    public void endToken(String token, String code) {
        if (tokens.remove(token) != null) {
            ended.put(token, code);
        }
    }

    /** The code a token's session ended with, or null. */
    public String tokenEnd(String token) {
        return ended.get(token);
    }

    public JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

}
