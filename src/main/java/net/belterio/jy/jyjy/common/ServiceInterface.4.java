package net.belterio.jy.jyjy.common;

import android.content.Context;
import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.ChatGroup;
import net.belterio.jy.jyjy.model.GetClassCourseByClassIdRet;
import net.belterio.jy.jyjy.model.GetCourseTableByIdRet;
import net.belterio.jy.jyjy.model.GetCourseTableLockRet;
import net.belterio.jy.jyjy.model.GetCourseTimeByClassIdRet;
import net.belterio.jy.jyjy.model.GetHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.GetReceiveHomeworkListByUidRet;
import net.belterio.jy.jyjy.model.GetSendHomeworkListByUserIdRet;
import net.belterio.jy.jyjy.model.GetTeacherClassCourseByUidRet;
import net.belterio.jy.jyjy.model.GetTeacherSchoolByUidRet;
import net.belterio.jy.jyjy.model.GetTimetableByClassIdRet;
import net.belterio.jy.jyjy.model.GetTodayHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.GetUserInfoListByUseridRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.UploadFileRet;
import net.belterio.jy.jyjy.model.UploadHeadRet;

import org.apache.http.message.BasicNameValuePair;

/**
 * Static wrappers, one per server call. Each builds form parameters, posts them through
 * NetConnection or UploadUtil, and parses the reply with the shared gson. Almost every call reads
 * XxtApplication.token.getToken() at call time, so the token must be set before any of these run,
 * or a NullPointerException is thrown. Gson returns null for a null reply, so callers must
 * null-check every result.
 */
public class ServiceInterface{
	/**
	 * One Gson instance parses every reply in this class. Gson is thread-safe, so concurrent
	 * requests can share it. The naming policy maps a Java field fooBar to the JSON key foo_bar.
	 * For example, a model field userId reads "user_id", while an all-lowercase field such as
	 * userid reads "userid" unchanged. Dates must arrive as "yyyy-MM-dd HH:mm:ss" with no zone
	 * part; a value in any other form makes fromJson throw JsonSyntaxException.
	 */
	public static final Gson gson = new GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
			.setDateFormat("yyyy-MM-dd HH:mm:ss")
			.create();
	//上传头像
	public static UploadHeadRet uploadAvatar(Context context,String userid,File file,int reaTimeOutSet){
		Map<String,String> params=new HashMap<String,String>();
		params.put("userid",userid);
		params.put("token", XxtApplication.token.getToken());
		// The file is sent under the part name "avatars", with userid and token as extra fields.
		// Because these come from a HashMap, their order in the request is not fixed.
		// reaTimeOutSet is handed to UploadUtil unchanged.
		String json = UploadUtil.getInstance().uploadFile(file,"avatars",Server.URL_UPLOAD_AVATAR, params,reaTimeOutSet);
		Log.v("wdk",json);
		return gson.fromJson(json, new TypeToken<UploadHeadRet>(){}.getType());
	}
	public static List<User> searchTxlUsers(Context context,String userid,String uname,String classid,String schoolid)
			throws CustomException{
		// The pairs are sent in the order they are added to this ArrayList.
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("searchinput",uname));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		// checkJson gets the raw reply and the key "userinfolist". Its return value is parsed as a
		// JSON array of User, so it must hand back an array. Any CustomException it throws passes
		// straight to the caller.
		String json = checkJson(NetConnection.post(context, Server.URL_SEARCH_CONTACT, params),"userinfolist");
		// The anonymous TypeToken subclass keeps the generic type List<User> at runtime. Passing
		// List.class instead would lose the element type to erasure, and Gson would then build
		// maps rather than User objects.
		return gson.fromJson(json, new TypeToken<List<User>>(){}.getType());
	}
	
	//创建群
	public static Result createGroup(Context context,String userid,String hxgroupid,String name,String memberids,String schoolid){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("memberids", memberids));
		// membernames is always sent as an empty value. Members are identified only through
		// memberids, in whatever form the caller builds that string.
		params.add(new BasicNameValuePair("membernames", ""));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_CREATE_GROUP, params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	
	//群组加人
	public static Result groupAddPerson(Context context,String userid,String hxgroupid,String memberids){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
		params.add(new BasicNameValuePair("memberids", memberids));
		// As in createGroup, membernames is sent empty and only memberids names the members.
		params.add(new BasicNameValuePair("membernames", ""));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GROUP_ADD_PERSON, params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	
	///群删除人
	public static Result groupDelPerson(Context context,String userid,String hxgroupid,String memberids){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
		params.add(new BasicNameValuePair("memberids", memberids));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GROUP_DEL_PERSON, params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	
	//群解散
	public static Result groupDismiss(Context context,String userid,String hxgroupid){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GROUP_DISMISS, params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	
	//获得聊天成员的数据
	public static GetUserInfoListByUseridRet getUserInfoByUserIds(Context context,String userids){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// userid comes from the logged-in XxtApplication.user, not from a parameter. That user
		// must be set before this call, or a NullPointerException is thrown.
		params.add(new BasicNameValuePair("userid", XxtApplication.user.userid));
		params.add(new BasicNameValuePair("userids", userids));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_USERINFO_BY_USERIDS, params);
		GetUserInfoListByUseridRet r=gson.fromJson(json, new TypeToken<GetUserInfoListByUseridRet>() {
		}.getType());
		return r;
	}
	//获得群设置的数据
	public static List<ChatGroup> getUserChatGroupSetting(Context context)throws CustomException {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// As above, userid comes from XxtApplication.user, which must already be set.
		params.add(new BasicNameValuePair("userid", XxtApplication.user.userid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		// Same checkJson pattern with the key "chatgrouplist"; the value returned must be a JSON
		// array of ChatGroup.
		String json=checkJson(NetConnection.post(context, Server.URL_GET_USER_CHAT_GROUP_SETTING, params),"chatgrouplist");
		return gson.fromJson(json, new TypeToken<List<ChatGroup>>() {
		}.getType());
	}
	
	//获得教师的班级和课程
	public static GetTeacherClassCourseByUidRet getTeacherClassCourseByUid(
			Context context, String userid, String schoolids, String classids) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("schoolids", schoolids));
		params.add(new BasicNameValuePair("classids",classids));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TEACHER_CLASS_COURSE_BY_UID, params);
		GetTeacherClassCourseByUidRet r=gson.fromJson(json, new TypeToken<GetTeacherClassCourseByUidRet>() {
		}.getType());
		return r;
	}
	//添加家庭作业
	public static Result addHomework(Context context,String userid,String classid,String schoolid,String contents,
			String homeworkdate, String coursename){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		params.add(new BasicNameValuePair("contents", contents));
		params.add(new BasicNameValuePair("homeworkdate",homeworkdate));
		params.add(new BasicNameValuePair("coursename",coursename));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_ADD_HOMEWORK, params);
		// The result is a plain Result. Whether the homework was stored can only be read from its
		// fields; no exception signals a server-side refusal.
		return gson.fromJson(json, new TypeToken<Result>() {}.getType());
	}
	//修改家庭作业
	public static Result editHomework(Context context, String userid,
			String id, String classid, String schoolid, String contents,
		    String homeworkdate,String coursename) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		params.add(new BasicNameValuePair("contents", contents));
		params.add(new BasicNameValuePair("homeworkdate",homeworkdate));
		params.add(new BasicNameValuePair("coursename",coursename));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_EDIT_HOMEWORK,
				params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	//删除家庭作业
	public static Result deleteHomework(Context context, String userid,
			String id) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_DELETE_HOMEWORK,
				params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	//上传文件
	public static UploadFileRet uploadFile(Context context,String userid,File file,int reaTimeOutSet){
		Map<String,String> params=new HashMap<String,String>();
		params.put("userid",userid);
		params.put("token", XxtApplication.token.getToken());
		// Uses the same part name "avatars" as uploadAvatar; only the target URL and the reply
		// model differ.
		String json = UploadUtil.getInstance().uploadFile(file,"avatars",Server.URL_UPLOAD_FILE, params,reaTimeOutSet);
		// Appending "..." means a null reply is logged as "null..." rather than passed to Log.v as
		// a null message.
		Log.v("wdk",json+"...");
		return gson.fromJson(json, new TypeToken<UploadFileRet>(){}.getType());
	}
	//根据群名称搜索群列表
	public static  List<ChatGroup> searchGroupList(Context context,String searchText)throws CustomException{
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// userid again comes from XxtApplication.user rather than from the caller.
		params.add(new BasicNameValuePair("userid", XxtApplication.user.userid));
		params.add(new BasicNameValuePair("groupname", searchText));
		// Each search asks for at most 30 groups; this method offers no paging or larger limit.
		params.add(new BasicNameValuePair("size", "30"));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		// Uses the same "chatgrouplist" key as getUserChatGroupSetting, so both replies share one
		// list shape and parse to the same List<ChatGroup> type.
		String json=checkJson(NetConnection.post(context, Server.URL_SEARCH_GROUP, params),"chatgrouplist");
		return gson.fromJson(json, new TypeToken<List<ChatGroup>>(){}.getType());	
	}
	//检测群名称是否可用
	public static Result checkGroup(Context context,String name,String schoolid){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		// This call alone sends neither userid nor token; the request carries only the name and
		// the school.
		String json = NetConnection.post(context, Server.URL_CHECK_GROUP,
				params);
		return gson.fromJson(json, new TypeToken<Result>() {}.getType());

	}
	/* 根据userid获得对应老师管理的学校信息
	 */
    public static GetTeacherSchoolByUidRet getTeacherSchoolByUid(Context context,String userid){
    	
    	List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TEACHER_SCHOOL_BY_UID, params);
		GetTeacherSchoolByUidRet r=gson.fromJson(json, new TypeToken<GetTeacherSchoolByUidRet>() {
		}.getType());
		return r;
    	
    }
    
	//根据userid获得发送的家庭作业列表
	public static GetSendHomeworkListByUserIdRet getSendHomeworkListByUserId(
			Context context, String userid, String id, String dtype, String size) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("dtype", dtype));
		// id, dtype and size are passed through as strings without checks. The receive-list and
		// class-list calls below send the same three keys.
		params.add(new BasicNameValuePair("size", size));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_SEND_HOMEWORK_LIST_BY_USER_ID, params);
		// The reply model is chosen only by the TypeToken. A reply of another shape leaves the
		// unmatched fields at their defaults rather than failing.
		GetSendHomeworkListByUserIdRet r = gson.fromJson(json,
				new TypeToken<GetSendHomeworkListByUserIdRet>() {
				}.getType());
		return r;
	}
    
	//根据userid获得接收到的家庭作业
	public static GetReceiveHomeworkListByUidRet getReceiveHomeworkListByUid(
			Context context, String userid, String id, String dtype, String size) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("dtype", dtype));
		params.add(new BasicNameValuePair("size", size));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_RECEIVE_HOMEWORK_LIST_BY_USER_ID, params);
		GetReceiveHomeworkListByUidRet r = gson.fromJson(json,
				new TypeToken<GetReceiveHomeworkListByUidRet>() {
				}.getType());
		return r;
	}
	//根据学生userid获得家庭作业列表
    public static GetHomeworkListByClassIdRet getHomeworkListByClassId(
			Context context,String userid, String studentuserid, String id, String dtype,
			String size) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("studentuserid", studentuserid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("dtype", dtype));
		params.add(new BasicNameValuePair("size", size));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_HOMEWORK_LIST_BY_CLASS_ID, params);
		GetHomeworkListByClassIdRet r = gson.fromJson(json,
				new TypeToken<GetHomeworkListByClassIdRet>() {
				}.getType());
		return r;
	}
	//根据学生userid获得今天的作业
	public static GetTodayHomeworkListByClassIdRet getTodayHomeworkListByClassId(
			Context context, String userid,	String studentuserid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("studentuserid", studentuserid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TODAY_HOMEWORK_LIST_BY_CLASS_ID, params);
		GetTodayHomeworkListByClassIdRet r = gson.fromJson(json,
				new TypeToken<GetTodayHomeworkListByClassIdRet>() {
				}.getType());
		return r;
	}
	
	//根据classid获得课程列表
    public static GetClassCourseByClassIdRet getClassCourseByClassId(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_CLASS_COURSE_BY_CLASS_ID, params);
		GetClassCourseByClassIdRet r = gson.fromJson(json,
				new TypeToken<GetClassCourseByClassIdRet>() {
				}.getType());
	    return r;
	}
    //根据gradeid获得课程列表
    public static GetClassCourseByClassIdRet getCourseByGradeId(Context context,
			String userid, String gradeid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("gradeid", gradeid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_COURSE_BY_GRADE_ID, params);
		// The grade lookup reuses GetClassCourseByClassIdRet, so both endpoints are read into one
		// model. Fields missing from this reply keep their Java defaults.
		GetClassCourseByClassIdRet r = gson.fromJson(json,
				new TypeToken<GetClassCourseByClassIdRet>() {
				}.getType());
	    return r;
	}
	//根据班级id获得课程表锁定状态
    public static GetCourseTableLockRet getCourseTableLock(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_COURSE_TABLE_LOCK, params);
		GetCourseTableLockRet r = gson.fromJson(json,
				new TypeToken<GetCourseTableLockRet>() {
				}.getType());
	    return r;
	}
	//根据班级id和老师id设置课程表锁定
    public static Result setCourseTableLock(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		// Sends the same userid, classid and token keys as getCourseTableLock; only the URL
		// decides whether the lock is read or set.
		String json = NetConnection.post(context, Server.URL_SET_COURSE_TABLE_LOCK, params);
		Result r = gson.fromJson(json,
				new TypeToken<Result>() {
				}.getType());
	    return r;
	}
	
    //根据classid获得课程表列表
	public static GetTimetableByClassIdRet getTimetableByClassId(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TIMETABLE_BY_CLASS_ID, params);
		GetTimetableByClassIdRet r = gson.fromJson(json,
				new TypeToken<GetTimetableByClassIdRet>() {
				}.getType());
	    return r;
	}
   //根据classid获得课程时间表列表
	public static GetCourseTimeByClassIdRet getCourseTimeByClassId(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_COURSE_TIME_BY_CLASS_ID, params);
		GetCourseTimeByClassIdRet r = gson.fromJson(json,
				new TypeToken<GetCourseTimeByClassIdRet>() {
				}.getType());
	    return r;
	}
	//根据课程表编号获得课程信息
	public static GetCourseTableByIdRet getCourseTableById(Context context,
			String userid, String id) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_COURSE_TABLE_BY_ID, params);
		GetCourseTableByIdRet r = gson.fromJson(json,
				new TypeToken<GetCourseTableByIdRet>() {
				}.getType());
	    return r;
	}
	//增加单个课程表时间
	public static Result addCourseTime(Context context, String userid, String classid,
			String schoolid, String starttime, String endtime, String timename) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		params.add(new BasicNameValuePair("starttime", starttime));
		params.add(new BasicNameValuePair("endtime", endtime));
		params.add(new BasicNameValuePair("timename", timename));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_ADD_COURSE_TIME,
				params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	//增加多个课程表的时间
	public static Result addBatchCourseTime(Context context, String userid, String classid,
			String schoolid, String timenames, String starttimes, String endtimes) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		// timenames, starttimes and endtimes each carry several entries in one string and are sent
		// unchanged. Nothing here splits them or checks their counts, so the caller must keep them
		// aligned entry for entry.
		params.add(new BasicNameValuePair("timenames", timenames));
		params.add(new BasicNameValuePair("starttimes", starttimes));
		params.add(new BasicNameValuePair("endtimes", endtimes));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_ADD_BATCH_COURSE_TIME,
				params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	//编辑课程表时间
	public static Result editCourseTime(Context context, String userid, String classid,
			String id, String starttime, String endtime, String timename) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("id", id));
		// starttime and endtime go out as given. No format or ordering check between them happens
		// before the post.
		params.add(new BasicNameValuePair("starttime", starttime));
		params.add(new BasicNameValuePair("endtime", endtime));
		params.add(new BasicNameValuePair("timename", timename));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_EDIT_COURSE_TIME,
				params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	//批量编辑课程表时间
	public static Result editBatchCourseTime(Context context, String userid, String classid,
			String ids, String timenames, String starttimes, String endtimes) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		// ids joins the three parallel strings below. All four are sent as given, so the caller
		// must keep their entries in the same order and count.
		params.add(new BasicNameValuePair("ids", ids));
		params.add(new BasicNameValuePair("timenames", timenames));
		params.add(new BasicNameValuePair("starttimes", starttimes));
		params.add(new BasicNameValuePair("endtimes", endtimes));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_EDIT_BATCH_COURSE_TIME,
				params);
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	
	
}
