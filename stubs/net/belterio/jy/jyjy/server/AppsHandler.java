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
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in server calls of the app centre, the web tab and article search: a school's apps with
 * the user's favourites, saving the favourites, the approval card, a third-party app's token and
 * the search over the posts. Extra apps come from seed-apps.json beside this class.
 */
public class AppsHandler implements StandInServer.Area {
    public static final String SEED = "/net/belterio/jy/jyjy/server/seed-apps.json";

    private JsonObject seed;

    @Override
    public void register(StandInServer server) {
        seed = readSeed();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("apps").entrySet()) {
            JsonObject school = server.store().school(entry.getKey());
            if (school != null) {
                school.getAsJsonArray("apps").addAll(entry.getValue().getAsJsonArray().deepCopy());
            }
        }
        server.on("appList", this::appList);
        server.on("userfavorite", this::userfavorite);
        server.on("getSpecialInfo", this::getSpecialInfo);
        server.on("campusthirdtoken", this::campusthirdtoken);
        server.on("getSearchList", this::getSearchList);
    }

    private static JsonObject readSeed() {
        try (InputStream in = AppsHandler.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("seed data not on the class path: " + SEED);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The school, when the user is one of its members; null otherwise. */
    private static JsonObject memberSchool(Request request, JsonObject user, String schoolId) {
        for (JsonObject school : request.store().schoolsOf(user)) {
            if (school.get("id").getAsString().equals(schoolId)) {
                return school;
            }
        }
        return null;
    }

    private static boolean isStaff(Request request, JsonObject user, String schoolId) {
        for (JsonObject member : request.store().where("members", "userId", request.store().userId(user))) {
            if (member.get("schoolId").getAsString().equals(schoolId) && "TEACHER".equals(member.get("role").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject appDto(JsonObject app) {
        JsonObject dto = new JsonObject();
        for (String field : new String[]{"id", "applicationId", "name", "icon", "url", "type", "information", "statusFlag", "tags"}) {
            dto.add(field, app.get(field));
        }
        return dto;
    }

    /** The user's favourites in one school, by seq. */
    private static List<JsonObject> favourites(Request request, int userId, String schoolId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject favourite : request.store().where("appFavorites", "userId", userId)) {
            if (favourite.get("schoolId").getAsString().equals(schoolId)) {
                found.add(favourite);
            }
        }
        found.sort(Comparator.comparingInt(f -> f.get("seq").getAsInt()));
        return found;
    }

    /**
     * The school's apps (the staff-only ones for staff only), the tags they use in order of first
     * use, and the user's favourites when asked for.
     */
    private Reply appList(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String schoolId = request.param("organizationUid");
        JsonObject school = memberSchool(request, user, schoolId);
        if (school == null) {
            return Reply.failure("不是该学校的成员");
        }
        boolean staff = isStaff(request, user, schoolId);
        String tag = request.param("tag");
        JsonArray apps = new JsonArray();
        Set<String> tags = new LinkedHashSet<>();
        for (JsonElement e : school.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (app.has("staffOnly") && app.get("staffOnly").getAsBoolean() && !staff) {
                continue;
            }
            List<String> appTags = new ArrayList<>();
            for (JsonElement t : app.getAsJsonArray("tags")) {
                appTags.add(t.getAsString());
            }
            if (!tag.isEmpty() && !appTags.contains(tag)) {
                continue;
            }
            tags.addAll(appTags);
            apps.add(appDto(app));
        }
        JsonObject data = new JsonObject();
        data.add("appList", apps);
        if (request.boolParam("withTags")) {
            JsonArray allTags = new JsonArray();
            tags.forEach(allTags::add);
            data.add("allTags", allTags);
        }
        if (request.boolParam("withFavorite")) {
            JsonArray list = new JsonArray();
            for (JsonObject favourite : favourites(request, request.store().userId(user), schoolId)) {
                JsonObject dto = new JsonObject();
                dto.add("applicationId", favourite.get("applicationId"));
                dto.add("schoolApplicationId", favourite.get("schoolApplicationId"));
                list.add(dto);
            }
            data.add("favoriteDtoList", list);
        }
        return Reply.ok(data);
    }

    /** Replaces the user's favourites in the school with the list sent (at most six, known apps). */
    private Reply userfavorite(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String schoolId = request.param("organizationUid");
        JsonObject school = memberSchool(request, user, schoolId);
        if (school == null) {
            return Reply.failure("不是该学校的成员");
        }
        JsonElement body = request.json();
        if (body == null || !body.isJsonArray()) {
            return Reply.failure("缺少常用应用列表");
        }
        JsonArray sent = body.getAsJsonArray();
        if (sent.size() > 6) {
            return Reply.failure("最多只能添加6个常用应用");
        }
        Set<String> appIds = new LinkedHashSet<>();
        for (JsonElement e : school.getAsJsonArray("apps")) {
            appIds.add(e.getAsJsonObject().get("id").getAsString());
        }
        int userId = request.store().userId(user);
        List<JsonObject> saved = new ArrayList<>();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject so = sent.get(i).getAsJsonObject();
            String schoolApplicationId = so.has("schoolApplicationId") && !so.get("schoolApplicationId").isJsonNull()
                    ? so.get("schoolApplicationId").getAsString() : "";
            if (!appIds.contains(schoolApplicationId)) {
                return Reply.failure("应用不存在");
            }
            JsonObject favourite = new JsonObject();
            favourite.addProperty("userId", userId);
            favourite.addProperty("schoolId", schoolId);
            favourite.addProperty("schoolApplicationId", schoolApplicationId);
            favourite.add("applicationId", so.get("applicationId"));
            favourite.addProperty("seq", so.has("seq") && !so.get("seq").isJsonNull() ? so.get("seq").getAsInt() : i);
            saved.add(favourite);
        }
        JsonArray all = request.store().list("appFavorites");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject favourite = all.get(i).getAsJsonObject();
            if (favourite.get("userId").getAsInt() == userId && favourite.get("schoolId").getAsString().equals(schoolId)) {
                all.remove(i);
            }
        }
        saved.forEach(all::add);
        return Reply.ok(null);
    }

    /** The approval card: the school's OA app, how many approvals wait for the user. */
    private Reply getSpecialInfo(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String schoolId = request.param("organizationUid");
        JsonObject school = memberSchool(request, user, schoolId);
        if (school == null) {
            return Reply.failure("不是该学校的成员");
        }
        JsonObject data = new JsonObject();
        int oaNum = 0;
        for (JsonElement e : school.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if ("OA".equals(app.get("type").getAsString())) {
                if (oaNum++ == 0) {
                    data.add("name", app.get("name"));
                    data.add("h5Url", app.get("url"));
                    data.add("subH5Url", app.get("subUrl"));
                }
            }
        }
        int waiting = 0;
        for (JsonElement e : seed.getAsJsonArray("approvalsWaiting")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsInt() == request.store().userId(user) && w.get("schoolId").getAsString().equals(schoolId)) {
                waiting = w.get("count").getAsInt();
            }
        }
        data.addProperty("backgroundPicture", "");
        data.addProperty("oaNum", oaNum);
        data.addProperty("subName", "条待处理");
        data.addProperty("subCount", waiting);
        data.addProperty("userTypeCorrect", isStaff(request, user, schoolId));
        return Reply.ok(data);
    }

    /** A token for a third-party app of the school, as the parameters its page takes. */
    private Reply campusthirdtoken(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String schoolId = request.param("organizationUid");
        JsonObject school = memberSchool(request, user, schoolId);
        if (school == null) {
            return Reply.failure("不是该学校的成员");
        }
        String appId = request.param("appId");
        for (JsonElement e : school.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("applicationId").getAsString().equals(appId) && "THIRDPARTY".equals(app.get("type").getAsString())) {
                JsonArray params = new JsonArray();
                params.add(param("token", "third-" + appId + "-" + UUID.randomUUID()));
                params.add(param("schoolId", schoolId));
                params.add(param("userId", user.get("id").getAsString()));
                return Reply.ok(params);
            }
        }
        return Reply.failure("应用不存在");
    }

    private static JsonObject param(String key, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("paramKey", key);
        p.addProperty("paramValue", value);
        return p;
    }

    /** The posts of the user's schools (without a login, the public ones) whose title or summary has the keyword. */
    private Reply getSearchList(Request request) {
        String keyword = request.param("keyword").trim();
        Set<String> schools = new LinkedHashSet<>();
        schools.add("");
        JsonObject user = request.token() == null ? null : request.store().userByToken(request.token());
        if (user != null) {
            for (JsonObject school : request.store().schoolsOf(user)) {
                schools.add(school.get("id").getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (JsonElement e : request.store().list("posts")) {
                JsonObject post = e.getAsJsonObject();
                if (schools.contains(post.get("schoolId").getAsString())
                        && (post.get("title").getAsString().contains(keyword)
                        || post.get("briefDescription").getAsString().contains(keyword))) {
                    found.add(post);
                }
            }
        }
        found.sort(Comparator.<JsonObject>comparingInt(p -> p.get("top").getAsBoolean() ? 0 : 1)
                .thenComparing(p -> p.get("publishDt").getAsString(), Comparator.reverseOrder()));
        JsonArray dataList = new JsonArray();
        for (JsonObject post : found) {
            JsonObject dto = post.deepCopy();
            dto.remove("schoolId");
            dataList.add(dto);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", found.size());
        data.addProperty("totalPage", found.isEmpty() ? 0 : 1);
        data.add("dataList", dataList);
        return Reply.ok(data);
    }
}
