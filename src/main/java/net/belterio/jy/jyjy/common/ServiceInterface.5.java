package net.belterio.jy.jyjy.common;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.model.GetFriendListByUseridsRet;
import net.belterio.jy.jyjy.model.GetLeaveCountCheckedByTeacherIdRet;
import net.belterio.jy.jyjy.model.GetLeaveCountCheckingByTeacherIdRet;
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdRet;
import net.belterio.jy.jyjy.model.GetLeaveListByTeacherIdRet;
import net.belterio.jy.jyjy.model.GetLeaveListCheckedByTeacherUserIdRet;
import net.belterio.jy.jyjy.model.GetRegisterInfoByIdRet;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdRet;
import net.belterio.jy.jyjy.model.GetRegisterListByUserIdRet;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdRet;
import net.belterio.jy.jyjy.model.GetTimetableEditUserRet;
import net.belterio.jy.jyjy.model.GetUserRegisterListByUserIdRet;
import net.belterio.jy.jyjy.model.QueryLeaveRptRet;
import net.belterio.jy.jyjy.model.Result;

import org.apache.http.message.BasicNameValuePair;

/**
 * Static service calls that build name-value request parameters, post them
 * through the network layer, and parse the JSON reply with Gson into result
 * types.
 */
public class ServiceInterface {
    /**
     * Shared by every call below. Gson maps Java field names to lower-case, underscore-separated
     * JSON keys, so a field named userId reads the key "user_id". Date fields must arrive as
     * "yyyy-MM-dd HH:mm:ss", for example "2020-03-01 08:30:00".
     */
    public static final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Posts one timetable entry for a class and returns the generic Result.
     */
    public static Result addEditCourseTable(Context context, String userid, String classid, String id, String weekday, String coursename) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classid", classid));
        // A null or empty id leaves the "id" key out of the request entirely, rather than sending
        // a blank value. Every other field is always sent, even when null.
        if (id != null && !"".equals(id)) {
            params.add(new BasicNameValuePair("id", id));
        }
        params.add(new BasicNameValuePair("weekday", weekday));
        params.add(new BasicNameValuePair("coursename", coursename));
        // The token is read at call time from XxtApplication.token, so it must be set before any
        // call in this class.
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_ADD_EDIT_COURSE_TABLE, params);
        // Gson returns null for a null or empty reply and throws JsonSyntaxException for malformed
        // JSON. Callers must handle both.
        return  gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    /**
     * Batch form of addEditCourseTable. The ids, weekdays and coursenames each travel as one
     * string, under plural keys.
     */
    public static Result addEditBatchCourseTable(Context context, String userid, String classid, String ids, String weekdays, String coursenames) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classid", classid));
        // Same rule as the single call: "ids" is only sent when it is non-empty.
        if (ids != null && !"".equals(ids)) {
            params.add(new BasicNameValuePair("ids", ids));
        }
        params.add(new BasicNameValuePair("weekdays", weekdays));
        params.add(new BasicNameValuePair("coursenames", coursenames));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_ADD_EDIT_BATCH_COURSE_TABLE, params);
        return  gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    public static GetTimetableEditUserRet getTimetableEditUser(Context context, String userid, String classid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_TIMETABLE_EDIT_USER, params);
        return gson.fromJson(ret, new TypeToken<GetTimetableEditUserRet>() {
        }.getType());
    }
    /**
     * Every argument is sent as its own key, in this order, with the token added last. Item and
     * target fields are passed through as single strings without any checking here.
     */
    public static Result addRegister(Context context, String userid, String title, String comm, String regitype, String openflag, String checkflag,
                                 String startdate, String enddate, String registuname, String itemname, String itemvalue, String itemtype,
                                 String totype, String tovalue, String torole, String param) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("comm", comm));
        params.add(new BasicNameValuePair("regitype", regitype));
        params.add(new BasicNameValuePair("openflag", openflag));
        params.add(new BasicNameValuePair("checkflag", checkflag));
        params.add(new BasicNameValuePair("startdate", startdate));
        params.add(new BasicNameValuePair("enddate", enddate));
        params.add(new BasicNameValuePair("registuname", registuname));
        params.add(new BasicNameValuePair("itemname", itemname));
        params.add(new BasicNameValuePair("itemvalue", itemvalue));
        params.add(new BasicNameValuePair("itemtype", itemtype));
        params.add(new BasicNameValuePair("totype", totype));
        params.add(new BasicNameValuePair("tovalue", tovalue));
        params.add(new BasicNameValuePair("torole", torole));
        params.add(new BasicNameValuePair("param", param));

        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_ADD_REGISTER, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    public static Result publishRegister(Context context, String userid, String registerid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // The server key is "voteid", not "registerid". The request keys must stay as the server
        // names them, even where they differ from the parameter names.
        params.add(new BasicNameValuePair("voteid", registerid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_PUBLISH_REGISTER, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    /**
     * Records one user's choice for a register item, scoped by class, grade and school ids.
     */
    public static Result addUserRegister(Context context, String userid, String votesitemid, String votesid, String classid, String gradeid, String schoolid, String comm) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("votesitemid", votesitemid));
        params.add(new BasicNameValuePair("votesid", votesid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("gradeid", gradeid));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("comm", comm));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        // The register entry is posted to the votes endpoint, using the keys votesitemid and
        // votesid.
        String ret = NetConnection.post(context, Server.URL_ADD_USER_VOTES, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    /**
     * The id, dtype and size values are forwarded unchanged. This method does not interpret them.
     */
    public static GetRegisterListByUserIdRet getRegisterListByUserId(Context context, String userid, String id, String dtype, String size){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_REGISTER_LIST_BY_USER_ID, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterListByUserIdRet>() {
        }.getType());
    }
    public static GetRegisterItemsByRegisterIdRet getRegisterItemsByRegisterId(Context context, String userid, String id){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        // The items are fetched from the votes endpoint, with the register id sent as "id".
        String ret = NetConnection.post(context, Server.URL_GET_VOTES_ITEMS_BY_VOTES_ID, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterItemsByRegisterIdRet>() {
        }.getType());
    }
    public static GetRegisterInfoByIdRet getRegisterInfobyId(Context context, String userid, String id){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_REGISTER_INFO_BY_ID, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterInfoByIdRet>() {
        }.getType());
    }
    public static GetUserRegisterListByUserIdRet getUserRegisterListByUserId(Context context, String userid, String id, String dtype, String size){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_USER_REGISTER_LIST_BY_USER_ID, params);
        return gson.fromJson(ret, new TypeToken<GetUserRegisterListByUserIdRet>() {
        }.getType());
    }
    public static GetRegisterRptByIdRet getRegisterRptById(Context context, String userid, String id, String needopenflag){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("needopenflag", needopenflag));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_REGISTER_RPT_BY_ID, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterRptByIdRet>() {
        }.getType());
    }

    /**
     * The class, grade and school report queries all parse into GetRegisterRptByIdRet. Their
     * replies must therefore share that type's JSON shape.
     */
    public static GetRegisterRptByIdRet queryClassRegisterRpt(Context context, String userid, String registerid, String classid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // As in publishRegister, the register id travels as "voteid".
        params.add(new BasicNameValuePair("voteid", registerid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_QUERY_CLASS_REGISTER_RPT, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterRptByIdRet>() {
        }.getType());
    }
    /**
     * The grade report needs both schoolid and gradeid.
     */
    public static GetRegisterRptByIdRet queryGradeRegisterRpt(Context context, String userid, String registerid, String schoolid, String gradeid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("voteid", registerid));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("gradeid", gradeid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_QUERY_GRADE_REGISTER_RPT, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterRptByIdRet>() {
        }.getType());
    }
    public static GetRegisterRptByIdRet querySchoolRegisterRpt(Context context, String userid, String registerid, String schoolid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("voteid", registerid));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_QUERY_SCHOOL_REGISTER_RPT, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterRptByIdRet>() {
        }.getType());
    }
    /**
     * Creates a leave request. The caller userid and studentuserid are sent separately. daynum is
     * sent as given, and is not derived here from leavestart and leaveend.
     */
    public static Result addStudentLeave(Context context, String userid, String studentuserid, String classid, String gradeid, String schoolid,
                                         String leavecomm, String leavestart, String leaveend, String leavetype, String teacheruserid,
                                         String daynum) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentuserid", studentuserid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("gradeid", gradeid));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("leavecomm", leavecomm));
        params.add(new BasicNameValuePair("leavestart", leavestart));
        params.add(new BasicNameValuePair("leaveend", leaveend));
        params.add(new BasicNameValuePair("leavetype", leavetype));
        params.add(new BasicNameValuePair("teacheruserid", teacheruserid));
        params.add(new BasicNameValuePair("daynum", daynum));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_ADD_STUDENT_LEAVE, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    /**
     * Edits the leave identified by id. Class, grade, school and teacher are not resent.
     */
    public static Result editStudentLeave(Context context, String userid, String id, String leavecomm, String leavestart, String leaveend,
                                         String daynum, String leavetype) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("leavecomm", leavecomm));
        params.add(new BasicNameValuePair("leavestart", leavestart));
        params.add(new BasicNameValuePair("leaveend", leaveend));
        params.add(new BasicNameValuePair("daynum", daynum));
        params.add(new BasicNameValuePair("leavetype", leavetype));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_EDIT_STUDENT_LEAVE, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    public static Result cancelStudentLeave(Context context, String userid, String id) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_CANCEL_STUDENT_LEAVE, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    /**
     * Pages the leave list of one student. The id, dtype and size are forwarded unchanged, as in
     * the other list calls.
     */
    public static GetLeaveListByStudentIdRet getLeaveListByStudentId(Context context, String userid, String studentid, String id, String dtype, String size){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentid", studentid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_LEAVE_LIST_BY_STUDENT_ID, params);
        return gson.fromJson(ret, new TypeToken<GetLeaveListByStudentIdRet>() {
        }.getType());
    }
    public static GetLeaveListByTeacherIdRet getLeaveListByTeacherId(Context context, String userid, String teacherid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("teacherid", teacherid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_LEAVE_LIST_BY_TEACHER_ID, params);
        return gson.fromJson(ret, new TypeToken<GetLeaveListByTeacherIdRet>() {
        }.getType());
    }
    public static GetLeaveListCheckedByTeacherUserIdRet getLeaveListCheckedByTeacherUserId(Context context, String userid, String id, String dtype, String size){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_LEAVE_LIST_CHECKED_BY_TEACHER_USER_ID, params);
        return gson.fromJson(ret, new TypeToken<GetLeaveListCheckedByTeacherUserIdRet>() {
        }.getType());
    }
    /**
     * The pending-count and checked-count calls send identical parameters and differ only in
     * endpoint and result type.
     */
    public static GetLeaveCountCheckingByTeacherIdRet getLeaveCountCheckingByTeacherId(Context context, String userid, String teacherid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("teacherid", teacherid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_LEAVE_COUNT_CHECKING_BY_TEACHER_ID, params);
        return gson.fromJson(ret, new TypeToken<GetLeaveCountCheckingByTeacherIdRet>() {
        }.getType());
    }
    public static GetLeaveCountCheckedByTeacherIdRet getLeaveCountCheckedByTeacherId(Context context, String userid, String teacherid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("teacherid", teacherid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_LEAVE_COUNT_CHECKED_BY_TEACHER_ID, params);
        return gson.fromJson(ret, new TypeToken<GetLeaveCountCheckedByTeacherIdRet>() {
        }.getType());
    }
    /**
     * Pass and no-pass take the same userid and leave id, and only the endpoint differs. Keep the
     * two in step when changing either one.
     */
    public static Result setStudentLeavePass(Context context, String userid, String id){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_SET_STUDENT_LEAVE_PASS, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    public static Result setStudentLeaveNoPass(Context context, String userid, String id){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_SET_STUDENT_LEAVE_NO_PASS, params);
        return gson.fromJson(ret, new TypeToken<Result>() {
        }.getType());
    }
    /**
     * All five filters are always sent. A null filter is still added as a key.
     */
    public static QueryLeaveRptRet queryLeaveRpt(Context context, String userid, String classid, String teacherid, String startdate, String enddate){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("teacherid", teacherid));
        params.add(new BasicNameValuePair("startdate", startdate));
        params.add(new BasicNameValuePair("enddate", enddate));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_QUERY_LEAVE_RPT, params);
        return gson.fromJson(ret, new TypeToken<QueryLeaveRptRet>() {
        }.getType());
    }

    /**
     * Fetches display names for a batch of ids and always returns them in friend-list form. For a
     * person, frienduserids go out as "frienduserids" and groupid is ignored. For a group, the
     * same string goes out as "memberids", alongside "hxgroupid". The caller id comes from
     * XxtApplication.user, not from a parameter, so a user must be set before calling.
     */
    public static GetFriendListByUseridsRet getFriendsNicknameBatch(Context context, String frienduserids, String type, String groupid) {
        // Only an exact match on PERSON_TYPE_PERSON takes the friend path. Any other type,
        // including null, is treated as a chat group. Calling equals on the constant keeps a null
        // type from throwing.
        if (Contants.PERSON_TYPE_PERSON.equals(type)) {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // Read from the application user at call time, not passed in.
            params.add(new BasicNameValuePair("userid", XxtApplication.user.userid));
            params.add(new BasicNameValuePair("frienduserids", frienduserids));
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
            String ret = NetConnection.post(context, Server.GET_FRIENDS_NICKNAME_BATCH, params);
            return gson.fromJson(ret, new TypeToken<GetFriendListByUseridsRet>() {
            }.getType());
        } else {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userid", XxtApplication.user.userid));
            params.add(new BasicNameValuePair("memberids", frienduserids));
            params.add(new BasicNameValuePair("hxgroupid", groupid));
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
            // The string edits below call methods on the reply, so it must be non-null here. The
            // person branch instead hands the reply straight to Gson, which returns null for a
            // null input.
            String ret = NetConnection.post(context, Server.GETCHATGROUPMEMBERNAMES, params);
            // Rename the group member fields so the reply parses as a friend nickname list
            ret = ret.replace("chatgroupmembernames", "friendnicknames");
            // This must run after the "chatgroupmembernames" replacement, because that key
            // contains "membername". Run first, it would turn the key into "chatgroupnicknames",
            // and the list key would never be renamed.
            ret = ret.replaceAll("membername", "nickname");
            // This is a plain text edit over the whole reply, not a per-key rename. Every
            // occurrence of "userid" becomes "frienduserid", wherever it appears. replaceAll takes
            // a regex, but these patterns have no special characters, so they match literally.
            ret = ret.replaceAll("userid", "frienduserid");
            return gson.fromJson(ret, new TypeToken<GetFriendListByUseridsRet>() {
            }.getType());
        }
    }
}
