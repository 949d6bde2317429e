/*
 * Answers the message calls through handlers that register hooks up by name, together with an
 * in-memory bucket served under /jyjy-msg/. The inbox, outbox, recipient and send handlers read
 * and change the JSON lists in the server's store. The upload credentials and stored objects are
 * kept in this object's maps. register has to run before any handler, because it keeps the server
 * and fills in the message and target fields that the handlers later read without checking.
 */
package net.belterio.jy.jyjy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in server calls of the message area: the inbox (list, detail that marks it read, reply,
 * receipt confirmation, mark read), the outbox (list, detail, read and reply statistics per
 * message or per group, recall, template texts), the recipient pickers (what a user may send,
 * classes, grades, teachers, parents, groups and their members), sending a notice, and upload
 * credentials for the stand-in's one object store, which this class also serves (PUT stores an
 * object, GET serves it): message attachments, head images and the H5 tab's uploads.
 *
 * <p>State: the shared "messages" list (seed.json), each message {id, messageType, schoolId,
 * senderUserId, content, sendDt, enableReply, status SENT/TIMING_SEND/ROLLBACKED, appointSendDt,
 * attachments, groups [{id, groupClassify, groupType, groupTypeId, groupDescription}], targets
 * [{id, userId, groupId, read, readDt, replies [{content, attachments, dt}], confirmFlag,
 * confirmDt}]}; the inbox id of a message is its target's id. Seeded messages get the fields they
 * lack when the area registers. From seed-messages.json: "messageGroups" (custom, teacher and
 * student groups). Uploaded objects and the issued upload credentials are kept in this class.
 */
public class MessagesHandler implements StandInServer.Area {
    public static final String SEED = "/net/belterio/jy/jyjy/server/seed-messages.json";
    public static final String BUCKET = "jyjy-msg";
    /** The largest file (bytes) bybusiness gives upload credentials for. */
    private static final long MAX_SIZE = 10L * 1024 * 1024;
    private static final String ROLLBACKED = "ROLLBACKED";
    private static final String TIMING_SEND = "TIMING_SEND";

    private StandInServer server;
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    /** Issued upload credentials: access key id to security token. */
    private final Map<String, String> credentials = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        this.server = server;
        seed(server.store());
        server.on("msgEntityList", this::msgEntityList);
        server.on("getMessageDetail", this::getMessageDetail);
        server.on("reply", this::reply);
        server.on("readMsg", this::readMsg);
        server.on("getConfirmCallbackUrl", this::getConfirmCallbackUrl);
        server.on("outbox", this::outbox);
        server.on("getOutboxDetail", this::getOutboxDetail);
        server.on("outboxDrawMsg", this::outboxDrawMsg);
        server.on("outboxList", this::outboxList);
        server.on("readMsgEntity", this::readMsgEntity);
        server.on("replyList", this::replyList);
        server.on("template", this::template);
        server.on("getOutList", this::getOutList);
        server.on("getClassMsgList", this::getClassMsgList);
        server.on("getGradeList", this::getGradeList);
        server.on("getTeacherList", this::getTeacherList);
        server.on("getParentList", this::getParentList);
        server.on("getGroupSetList", this::getGroupSetList);
        server.on("getGroupMemList", this::getGroupMemList);
        server.on("getTeaMemList", this::getGroupMemList);
        server.on("getStuMemList", this::getStuMemList);
        server.on("send", this::send);
        server.on("bybusiness", this::bybusiness);
        server.on("getBySchool", this::getBySchool);
        server.onPath("/" + BUCKET + "/", this::serveObject);
    }

    // ---- state ----

    private void seed(Store store) {
        try (InputStream in = MessagesHandler.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("seed data not on the class path: " + SEED);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                store.list("messageGroups").addAll(seed.getAsJsonArray("messageGroups"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : store.list("messages")) {
            JsonObject message = e.getAsJsonObject();
            int id = message.get("id").getAsInt();
            defaults(message, "status", "SENT");
            defaults(message, "enableReply", false);
            if (!message.has("attachments")) {
                message.add("attachments", new JsonArray());
            }
            if (!message.has("groups")) {
                JsonObject group = new JsonObject();
                group.addProperty("id", id * 100);
                group.addProperty("groupClassify", "SCHOOL_CLASS");
                group.addProperty("groupType", "SCHOOL_CLASS_PARENT");
                group.addProperty("groupTypeId", 0);
                group.addProperty("groupDescription", "");
                JsonArray groups = new JsonArray();
                groups.add(group);
                message.add("groups", groups);
            }
            int n = 0;
            for (JsonElement t : message.getAsJsonArray("targets")) {
                JsonObject target = t.getAsJsonObject();
                n++;
                defaults(target, "id", id * 1000 + n);
                defaults(target, "groupId", message.getAsJsonArray("groups").get(0).getAsJsonObject().get("id").getAsInt());
                if (!target.has("replies")) {
                    target.add("replies", new JsonArray());
                }
            }
        }
    }

    private static void defaults(JsonObject o, String field, Object value) {
        if (!o.has(field)) {
            if (value instanceof Number) {
                o.addProperty(field, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(field, (Boolean) value);
            } else {
                o.addProperty(field, String.valueOf(value));
            }
        }
    }

    private static String now() {
        return iso(new Date());
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    /** A timed message becomes an ordinary sent one once its time has come. */
    private static String status(JsonObject message) {
        if (TIMING_SEND.equals(str(message, "status"))) {
            String due = str(message, "appointSendDt");
            if (due == null || due.compareTo(now()) <= 0) {
                message.addProperty("status", "SENT");
            }
        }
        return str(message, "status");
    }

    /** Whether the recipients see the message: sent (or due) and not recalled. */
    private static boolean delivered(JsonObject message) {
        String status = status(message);
        return !ROLLBACKED.equals(status) && !TIMING_SEND.equals(status);
    }

    private List<JsonObject> messages(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("messages")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject m) -> str(m, "sendDt")).reversed());
        return list;
    }

    /** The message and target of an inbox id that belongs to the user, or null. */
    private JsonObject[] inboxEntry(Store store, int userId, int targetId) {
        for (JsonObject message : messages(store)) {
            for (JsonElement t : message.getAsJsonArray("targets")) {
                JsonObject target = t.getAsJsonObject();
                if (target.get("id").getAsInt() == targetId && target.get("userId").getAsInt() == userId) {
                    return new JsonObject[]{message, target};
                }
            }
        }
        return null;
    }

    private JsonObject sentMessage(Store store, int userId, int id) {
        JsonObject message = store.first("messages", "id", id);
        return message != null && message.get("senderUserId").getAsInt() == userId ? message : null;
    }

    private String schoolName(Store store, String schoolId) {
        JsonObject school = store.school(schoolId);
        return school == null ? "" : school.get("name").getAsString();
    }

    private String userName(Store store, int userId) {
        JsonObject user = store.user(userId);
        return user == null ? "" : user.get("name").getAsString();
    }

    /** The user's membership records in a school (every class and role). */
    private List<JsonObject> memberships(Store store, int userId, String schoolId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : store.where("members", "userId", userId)) {
            if (schoolId.isEmpty() || member.get("schoolId").getAsString().equals(schoolId)) {
                found.add(member);
            }
        }
        return found;
    }

    private List<JsonObject> classMembers(Store store, int classId, String role) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : store.where("members", "classId", classId)) {
            if (member.get("role").getAsString().equals(role)) {
                found.add(member);
            }
        }
        return found;
    }

    /** A class of a school as {grade code, class object}, or null. */
    private Object[] schoolClass(Store store, String schoolId, int classId) {
        JsonObject school = store.school(schoolId);
        if (school == null) {
            return null;
        }
        for (JsonElement g : school.getAsJsonArray("grades")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                if (c.getAsJsonObject().get("id").getAsInt() == classId) {
                    return new Object[]{g.getAsJsonObject().get("code").getAsString(), c.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private String gradeName(Store store, String code) {
        JsonObject entry = store.first("dictionary", "code", code);
        return entry == null ? "" : entry.get("name").getAsString();
    }

    /** How the sender appears to recipients: a teacher's name plus 老师, else the name. */
    private String senderDescription(Store store, JsonObject message) {
        int senderId = message.get("senderUserId").getAsInt();
        String name = userName(store, senderId);
        for (JsonObject member : memberships(store, senderId, message.get("schoolId").getAsString())) {
            if ("TEACHER".equals(member.get("role").getAsString())) {
                return name + "老师";
            }
        }
        return name;
    }

    /** How a recipient appears to the sender: a parent as student name + relation. */
    private String targetDescription(Store store, JsonObject message, int userId) {
        for (JsonObject member : memberships(store, userId, message.get("schoolId").getAsString())) {
            if ("PARENT".equals(member.get("role").getAsString()) && member.has("studentId")) {
                JsonObject student = store.first("students", "id", member.get("studentId").getAsInt());
                if (student != null) {
                    return student.get("name").getAsString() + member.get("parentInfo").getAsString();
                }
            }
        }
        return userName(store, userId);
    }

    private JsonObject group(JsonObject message, int groupId) {
        for (JsonElement g : message.getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("id").getAsInt() == groupId) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- inbox ----

    private JsonObject inboxRow(Store store, JsonObject message, JsonObject target) {
        JsonObject row = new JsonObject();
        row.add("id", target.get("id"));
        row.add("messageId", message.get("id"));
        row.add("messageType", message.get("messageType"));
        row.add("messageNotifyGroupId", target.get("groupId"));
        row.addProperty("title", "");
        row.add("content", message.get("content"));
        row.addProperty("attachmentNum", message.getAsJsonArray("attachments").size());
        row.addProperty("senderDescription", senderDescription(store, message));
        row.addProperty("senderHeadimgType", "NORMAL_DEFAULT");
        row.add("targetUserId", target.get("userId"));
        row.addProperty("targetUname", userName(store, target.get("userId").getAsInt()));
        row.addProperty("pushed", true);
        row.addProperty("pushSuccess", true);
        row.add("pushDt", message.get("sendDt"));
        row.add("read", target.get("read"));
        if (target.has("readDt")) {
            row.add("readDt", target.get("readDt"));
        }
        if (target.has("confirmFlag")) {
            row.add("confirmFlag", target.get("confirmFlag"));
            row.add("confirmDt", target.get("confirmDt"));
        }
        row.addProperty("rollbacked", false);
        row.addProperty("deleted", false);
        row.add("createAt", message.get("sendDt"));
        row.add("modifyAt", message.get("sendDt"));
        return row;
    }

    /** One page of the user's received messages in a school, newest first, filtered. */
    private Reply msgEntityList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        String schoolId = request.param("organizationUid");
        String read = request.param("read");
        String type = request.param("messageType");
        String keyword = request.param("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : messages(store)) {
            if (!delivered(message)
                    || (!schoolId.isEmpty() && !schoolId.equals(message.get("schoolId").getAsString()))
                    || (!type.isEmpty() && !type.equals(str(message, "messageType")))
                    || (!keyword.isEmpty() && !message.get("content").getAsString().contains(keyword))) {
                continue;
            }
            for (JsonElement t : message.getAsJsonArray("targets")) {
                JsonObject target = t.getAsJsonObject();
                if (target.get("userId").getAsInt() == userId
                        && (read.isEmpty() || Boolean.parseBoolean(read) == bool(target, "read"))) {
                    rows.add(inboxRow(store, message, target));
                }
            }
        }
        return Reply.ok(page(rows, request));
    }

    private static JsonObject page(List<JsonObject> rows, Request request) {
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        int page = Math.max(1, request.intParam("page", 1));
        JsonArray dataList = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) {
            dataList.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        data.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
        data.add("dataList", dataList);
        return data;
    }

    private static JsonArray attachmentsOut(JsonObject message) {
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement a : message.getAsJsonArray("attachments")) {
            JsonObject attachment = a.getAsJsonObject().deepCopy();
            attachment.addProperty("id", ++n);
            attachment.add("messageId", message.get("id"));
            list.add(attachment);
        }
        return list;
    }

    /** A received message in full; opening it marks it read. */
    private Reply getMessageDetail(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        JsonObject[] entry = inboxEntry(store, userId, request.intParam("id", 0));
        if (entry == null || !delivered(entry[0])) {
            return Reply.failure("消息不存在或已撤回");
        }
        JsonObject message = entry[0];
        JsonObject target = entry[1];
        if (!bool(target, "read")) {
            target.addProperty("read", true);
            target.addProperty("readDt", now());
        }
        JsonObject data = inboxRow(store, message, target);
        JsonObject group = group(message, target.get("groupId").getAsInt());
        data.addProperty("groupDescription", group == null ? "" : str(group, "groupDescription"));
        data.addProperty("groupClassify", group == null ? "" : str(group, "groupClassify"));
        data.addProperty("groupType", group == null ? "" : str(group, "groupType"));
        data.addProperty("schoolName", schoolName(store, message.get("schoolId").getAsString()));
        data.add("attachmentList", attachmentsOut(message));
        data.add("enableReply", message.get("enableReply"));
        boolean confirm = "RECEIPT_MESSAGE".equals(str(message, "messageType"));
        data.addProperty("enableConfirm", confirm);
        if (confirm) {
            data.addProperty("confirmCallbackUrl", server.baseUrl() + "confirm?messageId=" + message.get("id").getAsInt());
        }
        data.addProperty("enableRedirect", false);
        data.add("senderUserId", message.get("senderUserId"));
        data.addProperty("senderUname", userName(store, message.get("senderUserId").getAsInt()));
        data.addProperty("sourceType", "ORGANIZATION");
        data.add("sourceUniqueId", message.get("schoolId"));
        return Reply.ok(data);
    }

    /** A reply to a received message that allows replies. */
    private Reply reply(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        JsonObject body = request.json() == null ? new JsonObject() : request.json().getAsJsonObject();
        String content = str(body, "content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.failure("回复内容不能为空");
        }
        String targetId = str(body, "messageTargetId");
        JsonObject[] entry = targetId == null ? null : inboxEntry(store, userId, Integer.parseInt(targetId));
        if (entry == null || !delivered(entry[0])) {
            return Reply.failure("消息不存在或已撤回");
        }
        if (!bool(entry[0], "enableReply")) {
            return Reply.failure("该通知不允许回复");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("content", content);
        reply.add("attachments", body.has("attachmentList") ? body.get("attachmentList") : new JsonArray());
        reply.addProperty("dt", now());
        entry[1].getAsJsonArray("replies").add(reply);
        return Reply.ok(true);
    }

    /** Marks the listed received messages read, or all of them in the school. */
    private Reply readMsg(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        boolean all = request.boolParam("all");
        String schoolId = request.param("organizationUid");
        Set<Integer> ids = new LinkedHashSet<>();
        if (request.json() != null) {
            for (JsonElement id : request.json().getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        if (!all && ids.isEmpty()) {
            return Reply.failure("请选择消息");
        }
        for (JsonObject message : messages(store)) {
            if (!delivered(message) || (all && !schoolId.isEmpty() && !schoolId.equals(message.get("schoolId").getAsString()))) {
                continue;
            }
            for (JsonElement t : message.getAsJsonArray("targets")) {
                JsonObject target = t.getAsJsonObject();
                if (target.get("userId").getAsInt() == userId && !bool(target, "read")
                        && (all || ids.contains(target.get("id").getAsInt()))) {
                    target.addProperty("read", true);
                    target.addProperty("readDt", now());
                }
            }
        }
        return Reply.ok(true);
    }

    /**
     * Confirms a receipt or answers an invitation: the url carries messageTargetId and
     * confirmFlag (0 refuse, 1 agree).
     */
    private Reply getConfirmCallbackUrl(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        Map<String, String> query = new HashMap<>();
        String url = request.param("url");
        int q = url.indexOf('?');
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        String targetId = query.get("messageTargetId");
        String flag = query.get("confirmFlag");
        if (targetId == null || !("0".equals(flag) || "1".equals(flag))) {
            return Reply.failure("参数错误");
        }
        JsonObject[] entry = inboxEntry(store, userId, Integer.parseInt(targetId));
        if (entry == null || !delivered(entry[0])) {
            return Reply.failure("消息不存在或已撤回");
        }
        if (entry[1].has("confirmFlag")) {
            return Reply.failure("已确认过");
        }
        entry[1].addProperty("confirmFlag", flag);
        entry[1].addProperty("confirmDt", now());
        return Reply.ok(true);
    }

    // ---- outbox ----

    /** One page of the user's sent messages in a school, newest first. */
    private Reply outbox(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        String schoolId = request.param("organizationUid");
        String type = request.param("messageType");
        String keyword = request.param("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject message : messages(store)) {
            if (message.get("senderUserId").getAsInt() != userId
                    || (!schoolId.isEmpty() && !schoolId.equals(message.get("schoolId").getAsString()))
                    || (!type.isEmpty() && !type.equals(str(message, "messageType")))
                    || (!keyword.isEmpty() && !message.get("content").getAsString().contains(keyword))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", message.get("id"));
            row.add("messageType", message.get("messageType"));
            row.addProperty("messageTargetNum", message.getAsJsonArray("targets").size());
            row.add("content", message.get("content"));
            row.addProperty("attachment", message.getAsJsonArray("attachments").size() > 0);
            row.add("createAt", message.get("sendDt"));
            row.addProperty("status", status(message));
            if (message.has("appointSendDt")) {
                row.add("appointSendDt", message.get("appointSendDt"));
            }
            rows.add(row);
        }
        return Reply.ok(page(rows, request));
    }

    /** A sent message with its groups (description and size) and attachments. */
    private Reply getOutboxDetail(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        JsonObject message = sentMessage(store, store.userId(request.user()), request.intParam("id", 0));
        if (message == null) {
            return Reply.failure("消息不存在");
        }
        JsonArray targets = message.getAsJsonArray("targets");
        JsonObject data = new JsonObject();
        data.add("id", message.get("id"));
        data.addProperty("schoolName", schoolName(store, message.get("schoolId").getAsString()));
        boolean personal = "CONTACTTEACHER_MESSAGE".equals(str(message, "messageType")) && targets.size() == 1;
        data.addProperty("personal", personal);
        if (personal) {
            data.addProperty("uname", userName(store, targets.get(0).getAsJsonObject().get("userId").getAsInt()));
        }
        data.add("messageType", message.get("messageType"));
        data.add("content", message.get("content"));
        data.addProperty("status", status(message));
        data.add("enableReply", message.get("enableReply"));
        data.addProperty("attachmentNum", message.getAsJsonArray("attachments").size());
        data.addProperty("messageTargetNum", targets.size());
        if (message.has("appointSendDt")) {
            data.add("appointSendDt", message.get("appointSendDt"));
        }
        data.add("modifyAt", message.get("sendDt"));
        JsonArray groups = new JsonArray();
        for (JsonElement g : message.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonObject dto = new JsonObject();
            dto.add("id", group.get("id"));
            dto.add("groupDescription", group.get("groupDescription"));
            dto.addProperty("number", targetsOf(message, group.get("id").getAsInt()).size());
            groups.add(dto);
        }
        data.add("messageGroupList", groups);
        data.add("attachmentList", attachmentsOut(message));
        return Reply.ok(data);
    }

    private static List<JsonObject> targetsOf(JsonObject message, Integer groupId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : message.getAsJsonArray("targets")) {
            JsonObject target = t.getAsJsonObject();
            if (groupId == null || target.get("groupId").getAsInt() == groupId) {
                list.add(target);
            }
        }
        return list;
    }

    /** Recalls a sent message: its recipients no longer see it. */
    private Reply outboxDrawMsg(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        JsonObject message = sentMessage(store, store.userId(request.user()), request.intParam("id", 0));
        if (message == null) {
            return Reply.failure("消息不存在");
        }
        if (ROLLBACKED.equals(status(message))) {
            return Reply.failure("消息已撤回");
        }
        message.addProperty("status", ROLLBACKED);
        return Reply.ok(true);
    }

    /** The groups of a sent message, for its per-group statistics. */
    private Reply outboxList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        JsonObject message = sentMessage(store, store.userId(request.user()), request.intParam("id", 0));
        if (message == null) {
            return Reply.failure("消息不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement g : message.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            JsonObject dto = new JsonObject();
            dto.add("id", group.get("id"));
            dto.add("messageNotifyGroupId", group.get("id"));
            dto.add("groupDescription", group.get("groupDescription"));
            data.add(dto);
        }
        return Reply.ok(data);
    }

    /**
     * The recipients of one sent message (gradeMessage=false: id is the message) or of one of its
     * groups (gradeMessage=true: id is the group), with the message, for the statistics calls.
     */
    private Object[] statTargets(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        int id = request.intParam("id", 0);
        if (!request.boolParam("gradeMessage")) {
            JsonObject message = sentMessage(store, userId, id);
            return message == null ? null : new Object[]{message, targetsOf(message, null)};
        }
        for (JsonObject message : messages(store)) {
            if (message.get("senderUserId").getAsInt() == userId && group(message, id) != null) {
                return new Object[]{message, targetsOf(message, id)};
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Reply readMsgEntity(Request request) throws Reply.Unauthorized {
        Object[] found = statTargets(request);
        if (found == null) {
            return Reply.failure("消息不存在");
        }
        JsonObject message = (JsonObject) found[0];
        int read = 0;
        JsonArray list = new JsonArray();
        for (JsonObject target : (List<JsonObject>) found[1]) {
            int userId = target.get("userId").getAsInt();
            JsonObject user = request.store().user(userId);
            JsonObject dto = new JsonObject();
            dto.addProperty("targetDescription", targetDescription(request.store(), message, userId));
            dto.addProperty("targetUserMobile", user == null ? "" : user.get("mobile").getAsString());
            dto.addProperty("pushed", true);
            dto.addProperty("read", bool(target, "read"));
            if (bool(target, "read")) {
                read++;
            }
            list.add(dto);
        }
        JsonObject data = new JsonObject();
        data.addProperty("readCount", read);
        data.addProperty("unReadCount", list.size() - read);
        data.add("userReadList", list);
        return Reply.ok(data);
    }

    @SuppressWarnings("unchecked")
    private Reply replyList(Request request) throws Reply.Unauthorized {
        Object[] found = statTargets(request);
        if (found == null) {
            return Reply.failure("消息不存在");
        }
        JsonObject message = (JsonObject) found[0];
        int replied = 0;
        JsonArray list = new JsonArray();
        for (JsonObject target : (List<JsonObject>) found[1]) {
            JsonArray contents = new JsonArray();
            for (JsonElement r : target.getAsJsonArray("replies")) {
                contents.add(r.getAsJsonObject().get("content"));
            }
            if (contents.size() > 0) {
                replied++;
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("targetDescription", targetDescription(request.store(), message, target.get("userId").getAsInt()));
            dto.add("contents", contents);
            list.add(dto);
        }
        JsonObject data = new JsonObject();
        data.addProperty("replyCount", replied);
        data.addProperty("unReplyCount", list.size() - replied);
        data.add("userReplyList", list);
        return Reply.ok(data);
    }

    /** The text each recipient of a template message got (its own, or the message's). */
    private Reply template(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        String id = request.param("id");
        JsonObject message = id.isEmpty() ? null : sentMessage(store, store.userId(request.user()), Integer.parseInt(id));
        if (message == null) {
            return Reply.failure("消息不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject target : targetsOf(message, null)) {
            JsonObject dto = new JsonObject();
            dto.addProperty("content", target.has("content") ? str(target, "content") : str(message, "content"));
            data.add(dto);
        }
        return Reply.ok(data);
    }

    // ---- recipients ----

    /** The kinds of notice the user may send in the school: teachers to classes, grades and groups, parents to teachers. */
    private Reply getOutList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        Set<String> kinds = new LinkedHashSet<>();
        for (JsonObject member : memberships(store, store.userId(request.user()), request.param("organizationUid"))) {
            if ("TEACHER".equals(member.get("role").getAsString())) {
                kinds.add("SCHOOLCLASS_MESSAGE");
                kinds.add("GRADE_MESSAGE");
                kinds.add("GROUP_MESSAGE");
            } else {
                kinds.add("CONTACTTEACHER_MESSAGE");
            }
        }
        JsonArray data = new JsonArray();
        kinds.forEach(data::add);
        return Reply.ok(data);
    }

    private JsonObject classDto(Store store, JsonObject schoolClass) {
        int classId = schoolClass.get("id").getAsInt();
        JsonObject dto = new JsonObject();
        dto.addProperty("id", classId);
        dto.add("name", schoolClass.get("name"));
        dto.add("alias", schoolClass.get("alias"));
        dto.addProperty("groupClassify", "SCHOOL_CLASS");
        dto.addProperty("teacherNum", classMembers(store, classId, "TEACHER").size());
        dto.addProperty("parentNum", classMembers(store, classId, "PARENT").size());
        return dto;
    }

    /** The school's grades with the classes that pass the filter (all when classIds is null). */
    private JsonObject grades(Store store, String schoolId, Set<Integer> classIds) {
        JsonArray gradeList = new JsonArray();
        JsonObject school = store.school(schoolId);
        if (school != null) {
            for (JsonElement g : school.getAsJsonArray("grades")) {
                JsonObject grade = g.getAsJsonObject();
                JsonArray classes = new JsonArray();
                int parents = 0;
                for (JsonElement c : grade.getAsJsonArray("classes")) {
                    JsonObject schoolClass = c.getAsJsonObject();
                    if (classIds == null || classIds.contains(schoolClass.get("id").getAsInt())) {
                        JsonObject dto = classDto(store, schoolClass);
                        parents += dto.get("parentNum").getAsInt();
                        classes.add(dto);
                    }
                }
                if (classes.size() > 0) {
                    JsonObject dto = new JsonObject();
                    dto.add("gradeDcode", grade.get("code"));
                    dto.addProperty("allTotal", parents);
                    dto.add("schoolClassList", classes);
                    gradeList.add(dto);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("schoolGradeList", gradeList);
        return data;
    }

    private Set<Integer> classIds(Store store, int userId, String schoolId, String role) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject member : memberships(store, userId, schoolId)) {
            if (role.equals(member.get("role").getAsString())) {
                ids.add(member.get("classId").getAsInt());
            }
        }
        return ids;
    }

    /** The classes the teacher teaches, by grade, with their parent and teacher counts. */
    private Reply getClassMsgList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        String schoolId = request.param("organizationUid");
        return Reply.ok(grades(store, schoolId, classIds(store, store.userId(request.user()), schoolId, "TEACHER")));
    }

    /** Every grade and class of the school, for a teacher's grade notice. */
    private Reply getGradeList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        String schoolId = request.param("organizationUid");
        if (classIds(store, store.userId(request.user()), schoolId, "TEACHER").isEmpty()) {
            return Reply.failure("没有权限");
        }
        return Reply.ok(grades(store, schoolId, null));
    }

    /** Without a class: the parent's classes by grade; with one: that class's teachers. */
    private Reply getTeacherList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        String schoolId = request.param("organizationUid");
        int userId = store.userId(request.user());
        String classParam = request.param("schoolClassId");
        if (classParam.isEmpty()) {
            Set<Integer> ids = classIds(store, userId, schoolId, "PARENT");
            ids.addAll(classIds(store, userId, schoolId, "TEACHER"));
            return Reply.ok(grades(store, schoolId, ids));
        }
        int classId = Integer.parseInt(classParam);
        JsonObject school = store.school(schoolId);
        JsonArray data = new JsonArray();
        for (JsonObject member : classMembers(store, classId, "TEACHER")) {
            JsonObject user = store.user(member.get("userId").getAsInt());
            JsonObject dto = userDto(user);
            dto.add("jobType", member.get("jobType"));
            JsonArray courses = new JsonArray();
            if (school != null && member.has("courseIds")) {
                for (JsonElement courseId : member.getAsJsonArray("courseIds")) {
                    for (JsonElement c : school.getAsJsonArray("courses")) {
                        if (c.getAsJsonObject().get("id").getAsInt() == courseId.getAsInt()) {
                            courses.add(c);
                        }
                    }
                }
            }
            dto.add("courseList", courses);
            data.add(dto);
        }
        return Reply.ok(data);
    }

    private static JsonObject userDto(JsonObject user) {
        JsonObject dto = new JsonObject();
        dto.add("userId", user.get("id"));
        dto.add("username", user.get("username"));
        dto.add("uname", user.get("name"));
        dto.add("mobile", user.get("mobile"));
        return dto;
    }

    /** The parents of a class. */
    private Reply getParentList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        request.user();
        JsonArray data = new JsonArray();
        for (JsonObject member : classMembers(store, request.intParam("schoolClassId", 0), "PARENT")) {
            JsonObject dto = userDto(store.user(member.get("userId").getAsInt()));
            JsonObject student = member.has("studentId") ? store.first("students", "id", member.get("studentId").getAsInt()) : null;
            dto.addProperty("parentInfo", (student == null ? "" : student.get("name").getAsString()) + member.get("parentInfo").getAsString());
            data.add(dto);
        }
        return Reply.ok(data);
    }

    private List<JsonObject> groupsOf(Store store, String schoolId, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : store.where("messageGroups", "schoolId", schoolId)) {
            if (type.isEmpty() || type.equals(group.get("groupType").getAsString())) {
                found.add(group);
            }
        }
        return found;
    }

    private static int groupSize(JsonObject group) {
        return group.has("userIds") ? group.getAsJsonArray("userIds").size() : group.getAsJsonArray("studentIds").size();
    }

    /** The school's groups of one kind (CUSTOM_GROUP, TEACHER_GROUP, STUDENT_GROUP). */
    private Reply getGroupSetList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        request.user();
        JsonArray list = new JsonArray();
        for (JsonObject group : groupsOf(store, request.param("organizationUid"), request.param("type"))) {
            JsonObject dto = new JsonObject();
            dto.add("id", group.get("id"));
            dto.add("name", group.get("name"));
            dto.add("groupClassify", group.get("groupClassify"));
            dto.add("groupType", group.get("groupType"));
            dto.add("groupTypeId", group.get("id"));
            dto.addProperty("groupMemberNum", groupSize(group));
            list.add(dto);
        }
        JsonObject data = new JsonObject();
        data.add("groupList", list);
        return Reply.ok(data);
    }

    private JsonObject groupById(Store store, String schoolId, int id) {
        for (JsonObject group : groupsOf(store, schoolId, "")) {
            if (group.get("id").getAsInt() == id) {
                return group;
            }
        }
        return null;
    }

    /** The members of a custom or teacher group. */
    private Reply getGroupMemList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        request.user();
        JsonObject group = groupById(store, request.param("organizationUid"), request.intParam("groupTypeId", 0));
        if (group == null || !group.has("userIds")) {
            return Reply.failure("群组不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("userIds")) {
            JsonObject user = store.user(id.getAsInt());
            JsonObject dto = new JsonObject();
            dto.add("id", user.get("id"));
            dto.add("name", user.get("name"));
            dto.add("username", user.get("username"));
            dto.add("mobile", user.get("mobile"));
            data.add(dto);
        }
        return Reply.ok(data);
    }

    /** The students of a student group, each with the parent who receives for them. */
    private Reply getStuMemList(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        request.user();
        String schoolId = request.param("organizationUid");
        JsonObject group = groupById(store, schoolId, request.intParam("groupTypeId", 0));
        if (group == null || !group.has("studentIds")) {
            return Reply.failure("群组不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("studentIds")) {
            JsonObject student = store.first("students", "id", id.getAsInt());
            JsonObject parent = parentOf(store, id.getAsInt());
            Object[] schoolClass = schoolClass(store, schoolId, student.get("classId").getAsInt());
            JsonObject dto = new JsonObject();
            dto.add("id", student.get("id"));
            dto.addProperty("userId", parent == null ? 0 : parent.get("id").getAsInt());
            dto.addProperty("username", parent == null ? "" : parent.get("username").getAsString());
            dto.add("uname", student.get("name"));
            dto.addProperty("phone", parent == null ? "" : parent.get("mobile").getAsString());
            dto.addProperty("schoolClassName", schoolClass == null ? "" : ((JsonObject) schoolClass[1]).get("alias").getAsString());
            dto.addProperty("gradeDcode", schoolClass == null ? "" : (String) schoolClass[0]);
            data.add(dto);
        }
        return Reply.ok(data);
    }

    private JsonObject parentOf(Store store, int studentId) {
        for (JsonObject member : store.where("members", "studentId", studentId)) {
            if ("PARENT".equals(member.get("role").getAsString())) {
                return store.user(member.get("userId").getAsInt());
            }
        }
        return null;
    }

    // ---- sending ----

    /** The users a group sent "filled by backend" stands for. */
    private Set<Integer> groupUsers(Store store, String schoolId, JsonObject group) {
        Set<Integer> users = new LinkedHashSet<>();
        String type = str(group, "groupType");
        int typeId = group.has("groupTypeId") ? group.get("groupTypeId").getAsInt() : 0;
        if ("SCHOOL_CLASS_PARENT".equals(type) || "SCHOOL_CLASS_TEACHER".equals(type)) {
            if (schoolClass(store, schoolId, typeId) != null) {
                String role = "SCHOOL_CLASS_PARENT".equals(type) ? "PARENT" : "TEACHER";
                for (JsonObject member : classMembers(store, typeId, role)) {
                    users.add(member.get("userId").getAsInt());
                }
            }
            return users;
        }
        JsonObject setGroup = groupById(store, schoolId, typeId);
        if (setGroup != null && setGroup.has("userIds")) {
            for (JsonElement id : setGroup.getAsJsonArray("userIds")) {
                users.add(id.getAsInt());
            }
        } else if (setGroup != null) {
            for (JsonElement id : setGroup.getAsJsonArray("studentIds")) {
                JsonObject parent = parentOf(store, id.getAsInt());
                if (parent != null) {
                    users.add(parent.get("id").getAsInt());
                }
            }
        }
        return users;
    }

    /**
     * Sends a notice: each group is either filled by the server (a class's parents or teachers,
     * a set group's members) or lists its members. Every recipient gets it once, in the first
     * group that names them; the sender is no recipient. A send time makes it a timed notice.
     */
    private Reply send(Request request) throws Reply.Unauthorized {
        Store store = request.store();
        int userId = store.userId(request.user());
        String schoolId = request.param("organizationUid");
        if (memberships(store, userId, schoolId).isEmpty()) {
            return Reply.failure("不是该学校的成员");
        }
        JsonObject body = request.json() == null ? new JsonObject() : request.json().getAsJsonObject();
        String content = str(body, "content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.failure("通知内容不能为空");
        }
        String messageType = str(body, "messageType");
        if (messageType == null || messageType.isEmpty()) {
            return Reply.failure("缺少通知类型");
        }
        int id = 1;
        for (JsonElement e : store.list("messages")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonArray groups = new JsonArray();
        JsonArray targets = new JsonArray();
        Set<Integer> seen = new LinkedHashSet<>();
        seen.add(userId);
        int groupNo = 0;
        JsonArray notifyGroups = body.has("notifyGroupList") ? body.getAsJsonArray("notifyGroupList") : new JsonArray();
        for (JsonElement g : notifyGroups) {
            JsonObject notifyGroup = g.getAsJsonObject();
            Set<Integer> users = new LinkedHashSet<>();
            if (bool(notifyGroup, "filledByBackend")) {
                users.addAll(groupUsers(store, schoolId, notifyGroup));
            } else if (notifyGroup.has("notifyMemberList")) {
                for (JsonElement m : notifyGroup.getAsJsonArray("notifyMemberList")) {
                    int memberId = m.getAsJsonObject().get("userId").getAsInt();
                    if (store.user(memberId) != null) {
                        users.add(memberId);
                    }
                }
            }
            int groupId = id * 100 + (++groupNo);
            JsonObject group = new JsonObject();
            group.addProperty("id", groupId);
            group.addProperty("groupClassify", str(notifyGroup, "groupClassify"));
            group.addProperty("groupType", str(notifyGroup, "groupType"));
            group.addProperty("groupTypeId", notifyGroup.has("groupTypeId") ? notifyGroup.get("groupTypeId").getAsInt() : 0);
            group.addProperty("groupDescription", str(notifyGroup, "groupDescription"));
            groups.add(group);
            for (int user : users) {
                if (seen.add(user)) {
                    JsonObject target = new JsonObject();
                    target.addProperty("id", id * 1000 + targets.size() + 1);
                    target.addProperty("userId", user);
                    target.addProperty("groupId", groupId);
                    target.addProperty("read", false);
                    target.add("replies", new JsonArray());
                    targets.add(target);
                }
            }
        }
        if (targets.size() == 0) {
            return Reply.failure("请选择接收人");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("messageType", messageType);
        message.addProperty("schoolId", schoolId);
        message.addProperty("senderUserId", userId);
        message.addProperty("content", content);
        message.addProperty("sendDt", now());
        message.addProperty("enableReply", bool(body, "enableReply"));
        String appoint = str(body, "appointSendDt");
        if (appoint != null && !appoint.isEmpty()) {
            message.addProperty("status", TIMING_SEND);
            message.addProperty("appointSendDt", iso(new Date(Long.parseLong(appoint))));
        } else {
            message.addProperty("status", "SENT");
        }
        message.add("attachments", body.has("attachmentList") ? body.get("attachmentList") : new JsonArray());
        message.add("groups", groups);
        message.add("targets", targets);
        store.list("messages").add(message);
        return Reply.ok(true);
    }

    // ---- object store ----

    /**
     * Upload credentials for one file of any business (message attachments, head images, the H5
     * tab's): a fresh key, under a path of its own below {@code <business>/<school or common>/};
     * a file over MAX_SIZE gets none.
     */
    private Reply bybusiness(Request request) throws Reply.Unauthorized {
        request.user();
        String business = request.param("business");
        if (business.isEmpty()) {
            return Reply.failure("缺少业务类型");
        }
        String size = request.param("size");
        if (!size.isEmpty() && Long.parseLong(size) > MAX_SIZE) {
            return Reply.failure("文件过大");
        }
        String schoolId = request.param("organizationUid");
        return Reply.ok(sts(business.toLowerCase(Locale.ROOT) + "/" + (schoolId.isEmpty() ? "common" : schoolId)
                + "/" + UUID.randomUUID().toString().replace("-", "")));
    }

    /** Read credentials for a school's attachments. */
    private Reply getBySchool(Request request) throws Reply.Unauthorized {
        request.user();
        return Reply.ok(sts(request.param("business").toLowerCase(Locale.ROOT)));
    }

    private JsonObject sts(String pathPrefix) {
        String keyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String token = UUID.randomUUID().toString();
        credentials.put(keyId, token);
        JsonObject data = new JsonObject();
        data.addProperty("accessKeyId", keyId);
        data.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("securityToken", token);
        data.addProperty("bucket", BUCKET);
        data.addProperty("endpoint", server.baseUrl());
        data.addProperty("customDomain", server.baseUrl() + BUCKET);
        data.addProperty("pathPrefix", pathPrefix);
        data.addProperty("limitObjectKey", pathPrefix.contains("/") ? pathPrefix.substring(0, pathPrefix.indexOf('/') + 1) : pathPrefix);
        data.addProperty("uploadCallbackUrl", "");
        data.add("headers", new JsonObject());
        return data;
    }

    /** The object key of a request: the path after /bucket/. */
    private static String objectKey(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        return URLDecoder.decode(path.substring(("/" + BUCKET + "/").length()), "UTF-8");
    }

    /**
     * PUT stores an object when it carries issued credentials (the key id in its OSS
     * Authorization header and the matching x-oss-security-token); GET serves a stored object.
     */
    private void serveObject(HttpExchange exchange) throws IOException {
        String key = objectKey(exchange);
        int status;
        byte[] body = new byte[0];
        String type = "application/octet-stream";
        synchronized (server.store()) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
                // Only the key id before the colon is compared with the issued credentials, and
                // the signature after it is never verified; OSS itself rejects a PUT whose
                // signature does not match the request.
                String keyId = auth != null && auth.startsWith("OSS ") && auth.indexOf(':') > 4
                        ? auth.substring(4, auth.indexOf(':')) : null;
                if (keyId == null || token == null || !token.equals(credentials.get(keyId)) || key.isEmpty()) {
                    status = 403;
                } else {
                    objects.put(key, readAll(exchange.getRequestBody()));
                    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                    objectTypes.put(key, contentType == null ? type : contentType);
                    // The ETag is the hex of a Java array hash of the stored bytes, whereas OSS
                    // gives the MD5 of the content for a simple upload.
                    exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(objects.get(key))) + "\"");
                    status = 200;
                }
            } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(key)) {
                body = objects.get(key);
                type = objectTypes.get(key);
                status = 200;
            } else {
                status = 404;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        // Refusals (403) and misses (404) go out with no body, whereas OSS answers errors with an
        // XML error document.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
