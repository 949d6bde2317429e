package net.belterio.jy.jyjy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in server calls of the class and child area: join-class QR codes, school/grade/class
 * lookups, joining and leaving classes, the user's classes, class passcodes and QR codes (their
 * pictures served under /qrcode/), teacher courses, binding and unbinding children, and confirming
 * a web login by scanning its QR code.
 *
 * <p>Class membership is the shared "members" list (role PARENT or TEACHER). This area adds, from
 * seed-classes.json beside seed.json: "classQrcodes" (classId, uuid, updateDt), "studentAccounts"
 * (studentId, username) and "webLogins" (uuid, status WAITING/SCANNED/CONFIRMED/CANCELLED, userId),
 * and keeps the parents' children in "bindings" (id, userId, studentId, classId, identity), first
 * taken from the seeded PARENT members that name a student.
 */
public class ClassesHandler implements StandInServer.Area {
    public static final String SEED = "/net/belterio/jy/jyjy/server/seed-classes.json";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** Days a class QR code stays valid (the app shows the same span). */
    private static final int QR_VALID_DAYS = 7;

    private final Random random = new Random();
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        seed(server.store());
        server.on("schoolclasswithqrcode", this::schoolclasswithqrcode);
        server.on("getListSchool", this::getListSchool);
        server.on("listschoolbyGrade", this::listschoolbyGrade);
        server.on("getIsteacher", this::getIsteacher);
        server.on("getlistcourse", this::getlistcourse);
        server.on("parentjoinclass", this::parentjoinclass);
        server.on("teacherjoinclass", this::teacherjoinclass);
        server.on("getClassList", this::getClassList);
        server.on("updateparentinfo", this::updateparentinfo);
        server.on("parentexitclass", this::parentexitclass);
        server.on("teacherexitclass", this::teacherexitclass);
        server.on("updateTeacherCourse", this::updateTeacherCourse);
        server.on("getbyschoolclassid", this::getbyschoolclassid);
        server.on("qrcode", this::qrcode);
        server.on("passcode", this::passcode);
        server.on("listparentschoolclass", this::listparentschoolclass);
        server.on("childlist", this::childlist);
        server.on("bindstudent", this::bindstudent);
        server.on("removebind", this::removebind);
        server.on("listparent", this::listparent);
        server.on("scan", this::scan);
        server.on("authentication", this::authentication);
        server.on("closeLogin", this::closeLogin);
        server.onPath("/qrcode/", this::serveQrcode);
    }

    /** Adds this area's seed lists to the state; the seeded QR codes date from now. */
    private void seed(Store store) {
        JsonObject seed;
        try (InputStream in = ClassesHandler.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("seed data not on the class path: " + SEED);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String now = now();
        for (String name : new String[]{"classQrcodes", "studentAccounts", "webLogins"}) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (name.equals("classQrcodes")) {
                    o.addProperty("updateDt", now);
                }
                store.list(name).add(o);
            }
        }
        for (JsonElement e : store.list("members")) {
            JsonObject member = e.getAsJsonObject();
            if (member.get("role").getAsString().equals("PARENT") && member.has("studentId")) {
                addBinding(store, member.get("userId").getAsInt(), member.get("studentId").getAsInt(),
                        member.get("classId").getAsInt(), member.has("parentInfo") ? member.get("parentInfo").getAsString() : "");
            }
        }
    }

    // ---- joining a class ----

    /** The class a join-class QR code (its uuid) leads to, and whether the user teaches there. */
    private Reply schoolclasswithqrcode(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        JsonObject code = request.store().first("classQrcodes", "uuid", request.param("uuid"));
        if (code == null) {
            return Reply.failure("无效的班级二维码");
        }
        if (expired(code.get("updateDt").getAsString())) {
            return Reply.failure("班级二维码已失效");
        }
        ClassRef ref = findClass(request.store(), code.get("classId").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("schoolId", ref.school.get("id").getAsInt());
        data.add("schoolName", ref.school.get("name"));
        data.add("schoolClassId", ref.clazz.get("id"));
        data.add("schoolClassName", ref.clazz.get("name"));
        data.addProperty("gradeDcode", ref.gradeCode);
        data.addProperty("teacher", teachesIn(request.store(), user, ref.school.get("id").getAsString()));
        return Reply.ok(data);
    }

    /** Schools whose name or alias contains the text, each with the school stages it has. */
    private Reply getListSchool(Request request) throws Reply.Unauthorized {
        request.user();
        String name = request.param("name");
        JsonArray data = new JsonArray();
        if (name.isEmpty()) {
            return Reply.ok(data);
        }
        for (JsonElement e : request.store().list("schools")) {
            JsonObject school = e.getAsJsonObject();
            if (school.get("name").getAsString().contains(name) || school.get("alias").getAsString().contains(name)) {
                List<String> stages = new ArrayList<>();
                for (JsonElement g : school.getAsJsonArray("grades")) {
                    JsonObject entry = gradeEntry(request.store(), g.getAsJsonObject().get("code").getAsString());
                    if (entry != null && !stages.contains(entry.get("classify").getAsString())) {
                        stages.add(entry.get("classify").getAsString());
                    }
                }
                JsonObject dto = new JsonObject();
                dto.addProperty("id", school.get("id").getAsInt());
                dto.add("name", school.get("name"));
                dto.addProperty("schoolgradeDcode", String.join(",", stages));
                data.add(dto);
            }
        }
        return Reply.ok(data);
    }

    /** The classes of one grade of a school. */
    private Reply listschoolbyGrade(Request request) throws Reply.Unauthorized {
        request.user();
        JsonObject school = request.store().school(request.param("schoolId"));
        if (school == null) {
            return Reply.failure("学校不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement g : school.getAsJsonArray("grades")) {
            JsonObject grade = g.getAsJsonObject();
            if (grade.get("code").getAsString().equals(request.param("gradeDcode"))) {
                for (JsonElement c : grade.getAsJsonArray("classes")) {
                    JsonObject clazz = c.getAsJsonObject();
                    JsonObject dto = new JsonObject();
                    dto.add("id", clazz.get("id"));
                    dto.add("name", clazz.get("name"));
                    dto.add("alias", clazz.get("alias"));
                    dto.add("gradeDcode", grade.get("code"));
                    dto.add("usePasscode", clazz.get("usePasscode"));
                    data.add(dto);
                }
            }
        }
        return Reply.ok(data);
    }

    /** Whether the user teaches in the school (then the app lets them choose how to join). */
    private Reply getIsteacher(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        return Reply.ok(teachesIn(request.store(), user, request.param("schoolId")));
    }

    /** The courses of a school. */
    private Reply getlistcourse(Request request) throws Reply.Unauthorized {
        request.user();
        JsonObject school = request.store().school(request.param("schoolId"));
        if (school == null) {
            return Reply.failure("学校不存在");
        }
        return Reply.ok(school.getAsJsonArray("courses"));
    }

    private Reply parentjoinclass(Request request) throws Reply.Unauthorized {
        return join(request, "PARENT");
    }

    private Reply teacherjoinclass(Request request) throws Reply.Unauthorized {
        return join(request, "TEACHER");
    }

    /**
     * Joins a class by its passcode (addWay PASSCODE; the passcode is checked when the class uses
     * one) or by its QR code (addWay QRCODE). A parent gives a remark, a teacher the course ids.
     */
    private Reply join(Request request, String role) throws Reply.Unauthorized {
        JsonObject user = request.user();
        Store store = request.store();
        ClassRef ref = findClass(store, intOrZero(request.param("schoolClassId")));
        if (ref == null) {
            return Reply.failure("班级不存在");
        }
        if (member(store, user, ref.clazz.get("id").getAsInt(), role) != null) {
            return Reply.failure("您已加入该班级");
        }
        String addWay = request.param("addWay");
        if (addWay.equals("PASSCODE")) {
            if (ref.clazz.get("usePasscode").getAsBoolean()
                    && !ref.clazz.get("passcode").getAsString().equals(request.param("passcode"))) {
                return Reply.failure("班级口令错误");
            }
        } else if (!addWay.equals("QRCODE")) {
            return Reply.failure("不支持的加入方式");
        }
        JsonObject member = new JsonObject();
        member.addProperty("id", nextId(store.list("members")));
        member.add("userId", user.get("id"));
        member.add("schoolId", ref.school.get("id"));
        member.add("classId", ref.clazz.get("id"));
        member.addProperty("role", role);
        if (role.equals("PARENT")) {
            member.addProperty("parentInfo", request.param("remark"));
        } else {
            member.addProperty("jobType", "COURSE_TEACHER");
            JsonArray courseIds = new JsonArray();
            for (String id : request.param("courseIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    courseIds.add(Integer.parseInt(id.trim()));
                }
            }
            member.add("courseIds", courseIds);
        }
        store.list("members").add(member);
        return Reply.ok(true);
    }

    // ---- my classes ----

    /** The user's classes: one entry per membership, with the parent's remark or the teacher's courses. */
    private Reply getClassList(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        Store store = request.store();
        JsonArray data = new JsonArray();
        for (JsonObject member : store.where("members", "userId", store.userId(user))) {
            ClassRef ref = findClass(store, member.get("classId").getAsInt());
            if (ref == null) {
                continue;
            }
            JsonObject dto = classDto(store, ref);
            if (member.get("role").getAsString().equals("PARENT")) {
                JsonObject parentInfo = new JsonObject();
                parentInfo.add("parentInfo", member.get("parentInfo"));
                parentInfo.add("schoolClassParentId", member.get("id"));
                dto.add("parentInfo", parentInfo);
            } else {
                JsonObject teacherInfo = new JsonObject();
                teacherInfo.add("jobType", member.get("jobType"));
                teacherInfo.add("schoolClassTeacherId", member.get("id"));
                JsonArray courses = new JsonArray();
                for (JsonElement id : member.getAsJsonArray("courseIds")) {
                    JsonObject course = course(ref.school, id.getAsInt());
                    if (course != null) {
                        JsonObject c = new JsonObject();
                        c.add("courseName", course.get("name"));
                        c.add("schoolClassTeacherCourseId", course.get("id"));
                        courses.add(c);
                    }
                }
                teacherInfo.add("teacherCourseVOList", courses);
                dto.add("teacherInfo", teacherInfo);
            }
            data.add(dto);
        }
        return Reply.ok(data);
    }

    /** Changes the remark of one of the user's parent memberships. */
    private Reply updateparentinfo(Request request) throws Reply.Unauthorized {
        JsonObject member = ownMember(request, intOrZero(request.param("schoolClassParentId")), "PARENT");
        if (member == null) {
            return Reply.failure("未加入该班级");
        }
        member.addProperty("parentInfo", request.param("parentInfo"));
        return Reply.ok(true);
    }

    /** Leaves a class as a parent (by membership id); the children bound in that class go with it. */
    private Reply parentexitclass(Request request) throws Reply.Unauthorized {
        JsonObject member = ownMember(request, intOrZero(request.param("id")), "PARENT");
        if (member == null) {
            return Reply.failure("未加入该班级");
        }
        Store store = request.store();
        remove(store.list("members"), member);
        for (JsonObject binding : store.where("bindings", "userId", member.get("userId").getAsInt())) {
            if (binding.get("classId").getAsInt() == member.get("classId").getAsInt()) {
                remove(store.list("bindings"), binding);
            }
        }
        return Reply.ok(true);
    }

    /** Leaves a class as a teacher (by class id). */
    private Reply teacherexitclass(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        JsonObject member = member(request.store(), user, intOrZero(request.param("id")), "TEACHER");
        if (member == null) {
            return Reply.failure("未加入该班级");
        }
        remove(request.store().list("members"), member);
        return Reply.ok(true);
    }

    /** Sets the courses a teacher teaches in a class (the body is the list of course ids). */
    private Reply updateTeacherCourse(Request request) throws Reply.Unauthorized {
        JsonObject member = ownMember(request, intOrZero(request.param("schoolClassTeacherId")), "TEACHER");
        if (member == null) {
            return Reply.failure("未加入该班级");
        }
        JsonElement body = request.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.failure("请选择任教课程");
        }
        member.add("courseIds", body.getAsJsonArray());
        return Reply.ok(true);
    }

    /** A class's passcode and QR code, for its teachers. */
    private Reply getbyschoolclassid(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        ClassRef ref = findClass(request.store(), intOrZero(request.param("schoolClassId")));
        if (ref == null || member(request.store(), user, ref.clazz.get("id").getAsInt(), "TEACHER") == null) {
            return Reply.failure("不是该班级的老师");
        }
        return Reply.ok(codeDto(request.store(), ref));
    }

    /** Makes a new QR code for a class; the old one no longer works. */
    private Reply qrcode(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        ClassRef ref = findClass(request.store(), intOrZero(request.param("schoolClassId")));
        if (ref == null || member(request.store(), user, ref.clazz.get("id").getAsInt(), "TEACHER") == null) {
            return Reply.failure("不是该班级的老师");
        }
        JsonObject code = request.store().first("classQrcodes", "classId", ref.clazz.get("id").getAsInt());
        if (code == null) {
            code = new JsonObject();
            code.add("classId", ref.clazz.get("id"));
            request.store().list("classQrcodes").add(code);
        }
        code.addProperty("uuid", UUID.randomUUID().toString());
        code.addProperty("updateDt", now());
        return Reply.ok(null);
    }

    /** Turns a class's passcode on or off and, with changeFlag, gives it a new one. */
    private Reply passcode(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        ClassRef ref = findClass(request.store(), intOrZero(request.param("schoolClassId")));
        if (ref == null || member(request.store(), user, ref.clazz.get("id").getAsInt(), "TEACHER") == null) {
            return Reply.failure("不是该班级的老师");
        }
        ref.clazz.addProperty("usePasscode", request.boolParam("usePasscode"));
        if (request.boolParam("changeFlag")) {
            ref.clazz.addProperty("passcode", String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        }
        return Reply.ok(codeDto(request.store(), ref));
    }

    // ---- children ----

    /** The classes the user joined as a parent (where a child can be bound). */
    private Reply listparentschoolclass(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        Store store = request.store();
        JsonArray data = new JsonArray();
        for (JsonObject member : store.where("members", "userId", store.userId(user))) {
            ClassRef ref = findClass(store, member.get("classId").getAsInt());
            if (ref != null && member.get("role").getAsString().equals("PARENT")) {
                JsonObject dto = classDto(store, ref);
                JsonObject parentInfo = new JsonObject();
                parentInfo.add("parentInfo", member.get("parentInfo"));
                parentInfo.add("schoolClassParentId", member.get("id"));
                dto.add("parentInfo", parentInfo);
                data.add(dto);
            }
        }
        return Reply.ok(data);
    }

    /** The children bound to the user. */
    private Reply childlist(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        Store store = request.store();
        JsonArray data = new JsonArray();
        for (JsonObject binding : store.where("bindings", "userId", store.userId(user))) {
            JsonObject student = store.first("students", "id", binding.get("studentId").getAsInt());
            ClassRef ref = findClass(store, binding.get("classId").getAsInt());
            JsonObject account = store.first("studentAccounts", "studentId", binding.get("studentId").getAsInt());
            JsonObject dto = new JsonObject();
            dto.add("parentStudentId", binding.get("id"));
            dto.add("studentUserId", student.get("id"));
            dto.add("username", account == null ? null : account.get("username"));
            dto.add("uname", student.get("name"));
            dto.add("schoolName", ref.school.get("name"));
            dto.add("schoolClassId", ref.clazz.get("id"));
            dto.add("schoolClassName", ref.clazz.get("name"));
            dto.add("schoolClassAlias", ref.clazz.get("alias"));
            dto.addProperty("gradeDcode", ref.gradeCode);
            data.add(dto);
        }
        return Reply.ok(data);
    }

    /** Binds the student of that name in one of the user's classes; identity is how the user is related. */
    private Reply bindstudent(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        Store store = request.store();
        int classId = intOrZero(request.param("schoolClassId"));
        if (member(store, user, classId, "PARENT") == null) {
            return Reply.failure("请先加入该班级");
        }
        JsonObject student = null;
        for (JsonObject s : store.where("students", "classId", classId)) {
            if (s.get("name").getAsString().equals(request.param("uname"))) {
                student = s;
            }
        }
        if (student == null) {
            return Reply.failure("该班级没有这名学生");
        }
        for (JsonObject binding : store.where("bindings", "userId", store.userId(user))) {
            if (binding.get("studentId").getAsInt() == student.get("id").getAsInt()) {
                return Reply.failure("已绑定该学生");
            }
        }
        addBinding(store, store.userId(user), student.get("id").getAsInt(), classId, request.param("identity"));
        return Reply.ok(null);
    }

    /** Unbinds one of the user's children. */
    private Reply removebind(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        Store store = request.store();
        JsonObject binding = store.first("bindings", "id", intOrZero(request.param("parentStudentId")));
        if (binding == null || binding.get("userId").getAsInt() != store.userId(user)) {
            return Reply.failure("未绑定该学生");
        }
        remove(store.list("bindings"), binding);
        return Reply.ok(true);
    }

    /** The parents bound to a student. */
    private Reply listparent(Request request) throws Reply.Unauthorized {
        request.user();
        Store store = request.store();
        JsonArray data = new JsonArray();
        for (JsonObject binding : store.where("bindings", "studentId", request.intParam("studentUserId", 0))) {
            JsonObject parent = store.user(binding.get("userId").getAsInt());
            JsonObject dto = new JsonObject();
            dto.add("name", parent.get("name"));
            dto.add("mobile", parent.get("mobile"));
            dto.add("headImageUrl", parent.get("headImageUrl"));
            data.add(dto);
        }
        return Reply.ok(data);
    }

    // ---- web login by QR code ----

    /** The user scanned a web-login code: it now waits for the user's confirmation. */
    private Reply scan(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        JsonObject login = request.store().first("webLogins", "uuid", request.param("uuid"));
        if (login == null || !login.get("status").getAsString().equals("WAITING")) {
            return Reply.failure("二维码已失效，请刷新后重新扫描");
        }
        login.addProperty("status", "SCANNED");
        login.add("userId", user.get("id"));
        return Reply.ok(true);
    }

    /** The user confirmed the web login they scanned. */
    private Reply authentication(Request request) throws Reply.Unauthorized {
        JsonObject login = scannedBy(request);
        if (login == null) {
            return Reply.failure("二维码已失效，请刷新后重新扫描");
        }
        login.addProperty("status", "CONFIRMED");
        return Reply.code("SUCCESS", "登录成功");
    }

    /** The user turned down the web login they scanned. */
    private Reply closeLogin(Request request) throws Reply.Unauthorized {
        JsonObject login = scannedBy(request);
        if (login == null) {
            return Reply.failure("二维码已失效");
        }
        login.addProperty("status", "CANCELLED");
        return Reply.ok(true);
    }

    private JsonObject scannedBy(Request request) throws Reply.Unauthorized {
        JsonObject user = request.user();
        JsonObject login = request.store().first("webLogins", "uuid", request.param("uuid"));
        if (login == null || !login.get("status").getAsString().equals("SCANNED")
                || login.get("userId").getAsInt() != request.store().userId(user)) {
            return null;
        }
        return login;
    }

    // ---- helpers ----

    /** A class with its school and grade code. */
    private static class ClassRef {
        JsonObject school;
        JsonObject clazz;
        String gradeCode;
    }

    private static ClassRef findClass(Store store, int classId) {
        for (JsonElement s : store.list("schools")) {
            for (JsonElement g : s.getAsJsonObject().getAsJsonArray("grades")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                    if (c.getAsJsonObject().get("id").getAsInt() == classId) {
                        ClassRef ref = new ClassRef();
                        ref.school = s.getAsJsonObject();
                        ref.clazz = c.getAsJsonObject();
                        ref.gradeCode = g.getAsJsonObject().get("code").getAsString();
                        return ref;
                    }
                }
            }
        }
        return null;
    }

    private JsonObject classDto(Store store, ClassRef ref) {
        JsonObject dto = new JsonObject();
        dto.addProperty("gradeDcode", ref.gradeCode);
        dto.add("schoolClassAlias", ref.clazz.get("alias"));
        dto.add("schoolClassId", ref.clazz.get("id"));
        dto.add("schoolClassName", ref.clazz.get("name"));
        dto.addProperty("schoolId", ref.school.get("id").getAsInt());
        dto.add("schoolName", ref.school.get("name"));
        JsonObject info = new JsonObject();
        info.add("passcode", ref.clazz.get("passcode"));
        info.add("usePasscode", ref.clazz.get("usePasscode"));
        JsonObject code = store.first("classQrcodes", "classId", ref.clazz.get("id").getAsInt());
        info.addProperty("qrcodeUrl", code == null ? "" : qrcodeUrl(code));
        dto.add("schoolClassInfo", info);
        return dto;
    }

    private JsonObject codeDto(Store store, ClassRef ref) {
        JsonObject code = store.first("classQrcodes", "classId", ref.clazz.get("id").getAsInt());
        JsonObject dto = new JsonObject();
        dto.add("name", ref.clazz.get("name"));
        dto.addProperty("gradeDcode", ref.gradeCode);
        dto.addProperty("qrcodeUrl", code == null ? "" : qrcodeUrl(code));
        dto.add("qrcodeUpdateDt", code == null ? null : code.get("updateDt"));
        dto.add("usePasscode", ref.clazz.get("usePasscode"));
        dto.add("passcode", ref.clazz.get("passcode"));
        return dto;
    }

    /** Where the picture of a class's QR code is served (named after its uuid), by this server. */
    private String qrcodeUrl(JsonObject code) {
        return server.baseUrl() + "qrcode/" + code.get("uuid").getAsString() + ".png";
    }

    /** GET /qrcode/<uuid>.png: the PNG of that class QR code's text, {"type":"JOIN_CLASS","uuid":...}. */
    private void serveQrcode(HttpExchange exchange) throws IOException {
        String uuid = exchange.getRequestURI().getPath().replaceFirst("^/qrcode/(.*)\\.png$", "$1");
        JsonObject code;
        synchronized (server.store()) {
            code = server.store().first("classQrcodes", "uuid", uuid);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (code != null) {
            JsonObject text = new JsonObject();
            text.addProperty("type", "JOIN_CLASS");
            text.addProperty("uuid", uuid);
            try {
                BitMatrix matrix = new QRCodeWriter().encode(text.toString(), BarcodeFormat.QR_CODE, 400, 400);
                BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < matrix.getWidth(); x++) {
                    for (int y = 0; y < matrix.getHeight(); y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                ImageIO.write(image, "png", png);
            } catch (WriterException e) {
                throw new IOException(e);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(code == null ? 404 : 200, code == null ? -1 : png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static JsonObject gradeEntry(Store store, String code) {
        for (JsonObject entry : store.where("dictionary", "type", "GRADE")) {
            if (entry.get("code").getAsString().equals(code)) {
                return entry;
            }
        }
        return null;
    }

    private static JsonObject course(JsonObject school, int id) {
        for (JsonElement c : school.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean teachesIn(Store store, JsonObject user, String schoolId) {
        for (JsonObject member : store.where("members", "userId", store.userId(user))) {
            if (member.get("role").getAsString().equals("TEACHER") && member.get("schoolId").getAsString().equals(schoolId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's membership of a class in a role, or null. */
    private static JsonObject member(Store store, JsonObject user, int classId, String role) {
        for (JsonObject member : store.where("members", "userId", store.userId(user))) {
            if (member.get("classId").getAsInt() == classId && member.get("role").getAsString().equals(role)) {
                return member;
            }
        }
        return null;
    }

    /** One of the user's memberships in a role, by its id, or null. */
    private static JsonObject ownMember(Request request, int id, String role) throws Reply.Unauthorized {
        JsonObject user = request.user();
        JsonObject member = request.store().first("members", "id", id);
        if (member == null || member.get("userId").getAsInt() != request.store().userId(user)
                || !member.get("role").getAsString().equals(role)) {
            return null;
        }
        return member;
    }

    private static void addBinding(Store store, int userId, int studentId, int classId, String identity) {
        JsonObject binding = new JsonObject();
        binding.addProperty("id", nextId(store.list("bindings")));
        binding.addProperty("userId", userId);
        binding.addProperty("studentId", studentId);
        binding.addProperty("classId", classId);
        binding.addProperty("identity", identity);
        store.list("bindings").add(binding);
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private static void remove(JsonArray list, JsonObject o) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == o) {
                list.remove(i);
            }
        }
    }

    private static int intOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.ROOT).format(new Date());
    }

    private static boolean expired(String updateDt) {
        try {
            Date made = new SimpleDateFormat(DATE_TIME, Locale.ROOT).parse(updateDt);
            return made.getTime() + QR_VALID_DAYS * 24L * 3600 * 1000 < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return true;
        }
    }
}
