package net.belterio.jy.jyjy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server calls of the start page and the main shell: banners, the bottom-bar modules,
 * the newest client, the user's schools and current school, the unread count, the grade
 * dictionary, push binding and the school's posts.
 */
public class ShellHandler implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.on("getBannerList", this::getBannerList);
        server.on("appmodule", this::appmodule);
        server.on("getVersion", this::getVersion);
        server.on("loginuInfo", this::loginuInfo);
        server.on("exchangeList", this::exchangeList);
        server.on("msgNumberList", this::msgNumberList);
        server.on("bytepeList", this::bytepeList);
        server.on("binddeviceuser", this::binddeviceuser);
        server.on("getPostsList", this::getPostsList);
    }

    /** The banners of one position (APP_SPLASHSCREEN, APP_INDEX, APP_APPLICATION). */
    private Reply getBannerList(Request request) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : request.store().where("banners", "position", request.param("type"))) {
            JsonObject dto = new JsonObject();
            dto.add("title", banner.get("title"));
            dto.add("pictureUrl", banner.get("pictureUrl"));
            dto.add("hrefUrl", banner.get("hrefUrl"));
            banners.add(dto);
        }
        return Reply.ok(banners);
    }

    /** The bottom-bar modules of a school; without a school, the visitor's modules. */
    private Reply appmodule(Request request) {
        String schoolId = request.param("schoolId");
        if (schoolId.isEmpty()) {
            return Reply.ok(request.store().list("visitorModules"));
        }
        JsonObject school = request.store().school(schoolId);
        if (school == null) {
            return Reply.failure("学校不存在");
        }
        return Reply.ok(school.getAsJsonArray("modules"));
    }

    private Reply getVersion(Request request) {
        JsonObject version = request.store().first("versions", "clientType", request.param("clientType"));
        if (version == null) {
            return Reply.failure("不支持的客户端");
        }
        JsonObject newest = new JsonObject();
        newest.add("version", version.get("version"));
        newest.add("versionBase", version.get("versionBase"));
        newest.add("description", version.get("description"));
        newest.add("url", version.get("url"));
        JsonObject data = new JsonObject();
        data.add("privacyVersion", version.get("privacyVersion"));
        data.add("newestClient", newest);
        return Reply.ok(data);
    }

    /** The user's schools and the current one (empty when it is none of them). */
    private Reply loginuInfo(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        JsonArray infos = new JsonArray();
        String current = "";
        for (JsonObject school : request.store().schoolsOf(user)) {
            JsonObject info = new JsonObject();
            info.add("schoolId", school.get("id"));
            info.add("schoolName", school.get("name"));
            info.add("schoolAlias", school.get("alias"));
            infos.add(info);
            if (school.get("id").getAsString().equals(user.get("currentSchoolId").getAsString())) {
                current = school.get("id").getAsString();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentSchoolId", current);
        data.add("userSchoolInfos", infos);
        return Reply.ok(data);
    }

    /** Makes one of the user's schools the current one. */
    private Reply exchangeList(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String schoolId = request.param("organizationUid");
        for (JsonObject school : request.store().schoolsOf(user)) {
            if (school.get("id").getAsString().equals(schoolId)) {
                user.addProperty("currentSchoolId", schoolId);
                return Reply.ok(true);
            }
        }
        return Reply.failure("不是该学校的成员");
    }

    /** How many of the user's received messages are read (read=true) or unread (read=false). */
    private Reply msgNumberList(Request request) throws Reply.Unauthorized {
        int userId = request.store().userId(request.user());
        boolean read = request.boolParam("read");
        int count = 0;
        for (JsonElement e : request.store().list("messages")) {
            // A recalled message has left the inbox.
            if (e.getAsJsonObject().has("status") && "ROLLBACKED".equals(e.getAsJsonObject().get("status").getAsString())) {
                continue;
            }
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("targets")) {
                JsonObject target = t.getAsJsonObject();
                if (target.get("userId").getAsInt() == userId && target.get("read").getAsBoolean() == read) {
                    count++;
                }
            }
        }
        return Reply.ok(count);
    }

    /** The dictionary entries of one type (GRADE), in their order. */
    private Reply bytepeList(Request request) throws Reply.Unauthorized {
        request.user();
        List<JsonObject> entries = request.store().where("dictionary", "type", request.param("type"));
        entries.sort(Comparator.comparingInt(o -> o.get("seq").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject entry : entries) {
            JsonObject dto = new JsonObject();
            dto.add("code", entry.get("code"));
            dto.add("name", entry.get("name"));
            dto.add("classify", entry.get("classify"));
            dto.add("seq", entry.get("seq"));
            data.add(dto);
        }
        return Reply.ok(data);
    }

    /** Binds the device's push id to the user; a device belongs to one user at a time. */
    private Reply binddeviceuser(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        String pushAccount = request.param("pushAccount");
        if (pushAccount.isEmpty()) {
            return Reply.failure("缺少设备号");
        }
        JsonArray devices = request.store().list("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (devices.get(i).getAsJsonObject().get("pushAccount").getAsString().equals(pushAccount)) {
                devices.remove(i);
            }
        }
        JsonObject device = new JsonObject();
        device.add("userId", user.get("id"));
        device.addProperty("pushAccount", pushAccount);
        device.addProperty("clientType", request.param("clientType"));
        device.addProperty("version", request.param("version"));
        devices.add(device);
        return Reply.ok(true);
    }

    /**
     * One page of a school's posts, pinned ones first, then newest first; without a school, the
     * posts that belong to none.
     */
    private Reply getPostsList(Request request) {
        String schoolId = request.param("organizationUid");
        if (!schoolId.isEmpty() && request.store().school(schoolId) == null) {
            return Reply.failure("学校不存在");
        }
        List<JsonObject> posts = new ArrayList<>(request.store().where("posts", "schoolId", schoolId));
        posts.sort(Comparator.<JsonObject>comparingInt(p -> p.get("top").getAsBoolean() ? 0 : 1)
                .thenComparing(p -> p.get("publishDt").getAsString(), Comparator.reverseOrder()));
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray dataList = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(posts.size(), page * pageSize); i++) {
            JsonObject post = posts.get(i).deepCopy();
            post.remove("schoolId");
            dataList.add(post);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", posts.size());
        data.addProperty("totalPage", (posts.size() + pageSize - 1) / pageSize);
        data.add("dataList", dataList);
        return Reply.ok(data);
    }
}
