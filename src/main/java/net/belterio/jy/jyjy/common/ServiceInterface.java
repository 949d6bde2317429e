package net.belterio.jy.jyjy.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.model.GetChildListRet;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.GetCoverImgRet;
import net.belterio.jy.jyjy.model.GetLatestNewsRet;
import net.belterio.jy.jyjy.model.GetMemberListByGrpidRet;
import net.belterio.jy.jyjy.model.GetParentClassListRet;
import net.belterio.jy.jyjy.model.GetSchGroupListByUidRet;
import net.belterio.jy.jyjy.model.GetSchMemberListRet;
import net.belterio.jy.jyjy.model.GetSchTeacherListRet;
import net.belterio.jy.jyjy.model.GetSchTeacherUserGroupRet;
import net.belterio.jy.jyjy.model.GetSchoolListByUidRet;
import net.belterio.jy.jyjy.model.GetSmsFunctionRet;
import net.belterio.jy.jyjy.model.GetTodaySmsReceiverCountRet;
import net.belterio.jy.jyjy.model.GetUserMenusRet;
import net.belterio.jy.jyjy.model.LoginRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.UploadBatchPictureV2Info;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DecodingAndEncoding;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.SPUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request helpers for the server's web API: each call posts form parameters and
 * parses the JSON reply.
 */
public class ServiceInterface {
    private static final String TAG = "ServiceInterface";

    public static final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    //获取封面图
    public static GetCoverImgRet getCoverImg(Context context) {
        String jsonString = NetConnection.post(context,
                Server.URL_GET_COVER_IMG, null);
        Type type = new TypeToken<GetCoverImgRet>() {
        }.getType();
        GetCoverImgRet response = gson.fromJson(jsonString, type);
        return response;
    }

    public static String checkJson(String json, String dataStr) throws CustomException {
        if (json == null) {

            return "";
        }
        JSONObject jsonObject;
        String retrunString = "";
        try {
            jsonObject = new JSONObject(json);
            if (jsonObject.getString("code").equals("1"))
                throw new CustomException(jsonObject.getString("msg"));

            retrunString = jsonObject.getString(dataStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retrunString;
    }

    /** 登录，入参出参对象 */
    public static LoginRet login(Context context, String userName, String userPwd) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("username", userName));
        params.add(new BasicNameValuePair("userpwd", DecodingAndEncoding.Md5(userPwd)));

        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        params.add(new BasicNameValuePair("curVersionName", XxtApplication.versionName));

        String json = NetConnection.post(context, Server.URL_LOGIN, params);
        Type type = new TypeToken<LoginRet>() {
        }.getType();
        LoginRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 获取服务器基本地址。
     *
     * @param context
     * @return
     */
    public static String getBaseUrl(Context context) {
        String json = NetConnection.post(context,
                "https://www.app.example/unisolution/app/apphttpscertificate/geturl.htm?versions="
                        + CommApi.getVersion(XxtApplication.context) + "&system=ANDROID", null);
        Logger.d(TAG, "getBaseUrl", "json=" + json);
        if (!TextUtils.isEmpty(json) && json.contains("<body>") && json.contains("</body>")) {
            return json.split("<body>")[1].split("</body>")[0];
        }
        return null;
    }

    /**
     * 获取用户功能菜单信息
     */
    public static GetUserMenusRet getUserMenus(Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_GET_USER_MENUS, params);
        Type type = new TypeToken<GetUserMenusRet>() {
        }.getType();
        GetUserMenusRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 获取频道版本信息
     */
    public static GetChannelVersionRet getChannelVersion(Context context,
                                                         String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_GET_CHANNEL_VERSION, params);
        Type type = new TypeToken<GetChannelVersionRet>() {
        }.getType();
        GetChannelVersionRet ret = gson.fromJson(json, type);
        return ret;
    }

    /** 获取孩子列表 */
    public static GetChildListRet getChildList(Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_CHILD_LIST, params);
        Type type = new TypeToken<GetChildListRet>() {
        }.getType();
        GetChildListRet response = gson.fromJson(json, type);
        return response;
    }

    /** 获取最新新闻 */
    public static GetLatestNewsRet getLatestNews(Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_LATEST_NEWS, params);
        Type type = new TypeToken<GetLatestNewsRet>() {
        }.getType();
        GetLatestNewsRet response = gson.fromJson(json, type);
        return response;
    }

    /**
     * 查询当天短信消息的接收人数
     *
     * @param context
     * @param userId
     * @return
     */
    public static GetTodaySmsReceiverCountRet getTodaySmsReceiverCount(
            Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_TODAY_SMS_RECEIVER_COUNT, params);
        Type type = new TypeToken<GetTodaySmsReceiverCountRet>() {
        }.getType();
        GetTodaySmsReceiverCountRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 获取教师端短信的发送功能
     *
     * @param context
     * @param userId
     * @return
     */
    public static GetSmsFunctionRet getSmsFunction(Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SMS_FUNCTION, params);
        Type type = new TypeToken<GetSmsFunctionRet>() {
        }.getType();
        GetSmsFunctionRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 获取用户对于的学校信息列表
     *
     * @param context
     * @param userId
     * @param msgType 短信的类型
     */
    public static GetSchoolListByUidRet getSchoolListByUid(Context context,
                                                           String userId, String msgType) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("msgtype", msgType));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCHOOL_LIST_BY_UID, params);
        Type type = new TypeToken<GetSchoolListByUidRet>() {
        }.getType();
        GetSchoolListByUidRet ret = gson.fromJson(json, type);
        return ret;
    }

    /** 获取教师所在用户组 */
    public static GetSchTeacherUserGroupRet getSchTeacherUserGroup(Context context, String userId,
                                                                   String schoolId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_TEACHER_USER_GROUP, params);
        Type type = new TypeToken<GetSchTeacherUserGroupRet>() {
        }.getType();
        GetSchTeacherUserGroupRet ret = gson.fromJson(json, type);
        return ret;
    }

    /** 获取教师所在用户组下的成员信息列表 */
    public static GetSchMemberListRet getSchMemberList(Context context, String userId,
                                                       String userGroupId, String includeMySelf) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("usergroupid", userGroupId));
        params.add(new BasicNameValuePair("includemyself", includeMySelf));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_MEMBER_LIST, params);
        Type type = new TypeToken<GetSchMemberListRet>() {
        }.getType();
        GetSchMemberListRet ret = gson.fromJson(json, type);
        return ret;
    }

    public static GetCourseClassListByUidRet getCourseClassListByUid(Context context, String userId,
                                                                     String schoolId, String msgType) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("msgtype", msgType));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_GET_COURSE_CLASS_LIST_BY_UID, params);
        Type type = new TypeToken<GetCourseClassListByUidRet>() {
        }.getType();
        GetCourseClassListByUidRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 获取学校教师列表
     *
     * @param context
     * @param userId
     * @param schoolid
     * @param includemyself
     * @return
     */
    public static GetSchTeacherListRet getSchTeacherList(Context context, String userId,
                                                         String schoolid, String includemyself) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("includemyself", includemyself));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_TEACHER_LIST, params);
        Type type = new TypeToken<GetSchTeacherListRet>() {
        }.getType();
        GetSchTeacherListRet ret = gson.fromJson(json, type);
        return ret;
    }

    /** 获取家长班级列表 */
    public static GetParentClassListRet getParentClassList(Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_PARENT_CLASS_LIST, params);
        Type type = new TypeToken<GetParentClassListRet>() {
        }.getType();
        GetParentClassListRet ret = gson.fromJson(json, type);
        return ret;
    }

    /** 获取家长班级列表信息 */
    public static GetCourseClassListByUidRet getParentClassListByUid(Context context, String userId,
                                                                     String schoolid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_PARENT_CLASS_LIST_BY_UID, params);
        Type type = new TypeToken<GetCourseClassListByUidRet>() {
        }.getType();
        GetCourseClassListByUidRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 根据班级id和人员类型获取班级成员信息
     *
     * @param context
     * @param userId
     * @param classId
     * @param memberType
     * @param includemyself
     * @return
     */
    public static GetMemberListByClassIdRet getMemberListByClassId(Context context, String userId,
                                                                   String classId, String memberType, String includemyself) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("classid", classId));
        params.add(new BasicNameValuePair("membertype", memberType));
        params.add(new BasicNameValuePair("includemyself", includemyself));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection
                .post(context, Server.URL_GET_MEMBER_LIST_BY_CLASS_ID, params);
        Type type = new TypeToken<GetMemberListByClassIdRet>() {
        }.getType();
        GetMemberListByClassIdRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 发送公共短信 = 老师/班主任发送班级短信
     *
     * @param context
     * @param userId
     * @param classId
     * @param memberIds
     * @param smsContent
     * @param requestDate
     * @param schoolId
     * @param syncSmsFlag
     * @param reserveFlag
     * @param picUrls
     * @param orgFileNames
     * @param srvFileNames
     * @param picOrderNos
     * @return
     */
    public static Result sendClassSms(Context context, String userId, String classId,
                                      String memberIds, String smsContent, String requestDate, String schoolId,
                                      String syncSmsFlag, String reserveFlag, String picUrls, String orgFileNames,
                                      String srvFileNames, String picOrderNos) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("classid", classId));
        params.add(new BasicNameValuePair("memberids", memberIds));
        params.add(new BasicNameValuePair("smscontent", smsContent));
        if (requestDate == null)
            requestDate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestDate));
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("syncsmsflag", syncSmsFlag));
        params.add(new BasicNameValuePair("reserveflag", reserveFlag));

        params.add(new BasicNameValuePair("picurls", picUrls));
        params.add(new BasicNameValuePair("orgfilenames", orgFileNames));
        params.add(new BasicNameValuePair("srvfilenames", srvFileNames));
        params.add(new BasicNameValuePair("picordernos", picOrderNos));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_CLASS_SMS, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        Result result = gson.fromJson(json, type);
        return result;
    }

    /**
     * 发送公共短信 = 老师/班主任发送班级短信
     *
     * @param context
     * @param userid
     * @param classid
     * @param memberids
     * @param smscontent
     * @param requestdate
     * @param schoolid
     * @param syncsmsflag
     * @param reserveflag
     * @param allpicinfolists
     * @return
     */
    public static Result sendClassSmsV1(Context context, String userid, String classid,
                                        String memberids, String smscontent, String requestdate, String schoolid,
                                        String syncsmsflag, String reserveflag, List<UploadBatchPictureV2Info> allpicinfolists) {
        // plain Gson (default field naming) for both the picture list and the reply
        Gson mGson = new Gson();
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("memberids", memberids));
        params.add(new BasicNameValuePair("smscontent", smscontent));
        if (requestdate == null)
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestdate));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        params.add(new BasicNameValuePair("reserveflag", reserveflag));

        params.add(new BasicNameValuePair("allpicinfolists", mGson.toJson(allpicinfolists)));

        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_CLASS_SMS_V1, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        Result result = mGson.fromJson(json, type);
        return result;
    }

    /**
     * 班主任发送公共短信
     *
     * @param context
     * @param userId
     * @param classIds
     * @param schoolId
     * @param smsContent
     * @param requestDate
     * @param syncSmsFlag
     * @param reserveFlag
     * @param needReply
     * @param picUrls
     * @param orgFileNames
     * @param srvFileNames
     * @param picOrderNos
     * @return
     */
    public static Result sendGradeClassSms(Context context, String userId, String classIds,
                                           String schoolId, String smsContent, String requestDate, String syncSmsFlag,
                                           String reserveFlag, String needReply, String picUrls, String orgFileNames,
                                           String srvFileNames, String picOrderNos) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("classids", classIds));
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("smscontent", smsContent));
        if (requestDate == null)
            requestDate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestDate));
        params.add(new BasicNameValuePair("syncsmsflag", syncSmsFlag));
        params.add(new BasicNameValuePair("reserveflag", reserveFlag));
        params.add(new BasicNameValuePair("needreply", needReply));
        params.add(new BasicNameValuePair("picurls", picUrls));
        params.add(new BasicNameValuePair("orgfilenames", orgFileNames));
        params.add(new BasicNameValuePair("srvfilenames", srvFileNames));
        params.add(new BasicNameValuePair("picordernos", picOrderNos));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_GRADE_CLASS_SMS, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        Result result = gson.fromJson(json, type);
        return result;
    }

    /**
     * 班主任发送公共短信
     *
     * @param context
     * @param userid
     * @param classids
     * @param schoolid
     * @param smscontent
     * @param requestdate
     * @param syncsmsflag
     * @param reserveflag
     * @param needreply
     * @param allpicinfolists
     * @return
     */
    public static Result sendGradeClassSmsV1(Context context, String userid,
                                             String classids, String schoolid, String smscontent, String requestdate,
                                             String syncsmsflag, String reserveflag, String needreply, List<UploadBatchPictureV2Info> allpicinfolists) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classids", classids));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("smscontent", smscontent));
        if (requestdate == null)
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestdate));
        params.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        params.add(new BasicNameValuePair("reserveflag", reserveflag));
        params.add(new BasicNameValuePair("needreply", needreply));
        params.add(new BasicNameValuePair("allpicinfolists", gson.toJson(allpicinfolists)));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_GRADE_CLASS_SMS_V1, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        Result result = gson.fromJson(json, type);
        return result;
    }

    /**
     * 老师/班主任发送公共给指定老师
     *
     * @param context
     * @param userId
     * @param teacherIds
     * @param smsContent
     * @param requestDate
     * @param schoolId
     * @param syncSmsFlag
     * @param reserveFlag
     * @param picUrls
     * @param orgFileNames
     * @param srvFileNames
     * @param picOrderNos
     * @return
     */
    public static Result sendSchTeacherSms(Context context, String userId, String teacherIds,
                                           String smsContent, String requestDate, String schoolId, String syncSmsFlag,
                                           String reserveFlag, String picUrls, String orgFileNames, String srvFileNames,
                                           String picOrderNos) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("teacherids", teacherIds));
        params.add(new BasicNameValuePair("smscontent", smsContent));
        if (requestDate == null)
            requestDate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestDate));
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("syncsmsflag", syncSmsFlag));
        params.add(new BasicNameValuePair("reserveflag", reserveFlag));

        params.add(new BasicNameValuePair("picurls", picUrls));
        params.add(new BasicNameValuePair("orgfilenames", orgFileNames));
        params.add(new BasicNameValuePair("srvfilenames", srvFileNames));
        params.add(new BasicNameValuePair("picordernos", picOrderNos));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_SCH_TEACHER_SMS, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        Result result = gson.fromJson(json, type);
        return result;
    }

    /**
     * 老师/班主任发送公共给指定老师
     *
     * @param context
     * @param userid
     * @param teacherids
     * @param smscontent
     * @param requestdate
     * @param schoolid
     * @param syncsmsflag
     * @param reserveflag
     * @param allpicinfolists
     * @return
     */
    public static Result sendSchTeacherSmsV1(Context context, String userid, String teacherids,
                                             String smscontent, String requestdate, String schoolid, String syncsmsflag,
                                             String reserveflag, List<UploadBatchPictureV2Info> allpicinfolists) {

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("teacherids", teacherids));
        params.add(new BasicNameValuePair("smscontent", smscontent));
        if (requestdate == null)
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestdate));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        params.add(new BasicNameValuePair("reserveflag", reserveflag));
        params.add(new BasicNameValuePair("allpicinfolists", gson.toJson(allpicinfolists)));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_SCH_TEACHER_SMS_V1, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        Result result = gson.fromJson(json, type);
        return result;
    }

    /**
     * 获取教师在同一学校中的用户组列表信息
     *
     * @param context
     * @param userId
     * @param schoolid
     * @return
     */
    public static GetSchGroupListByUidRet getSchGroupListByUid(Context context, String userId,
                                                               String schoolid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_GROUP_LIST_BY_UID, params);
        Type type = new TypeToken<GetSchGroupListByUidRet>() {
        }.getType();
        GetSchGroupListByUidRet ret = gson.fromJson(json, type);
        return ret;
    }

    /**
     * 获取教师所在用户组下的成员信息列表
     *
     * @param context
     * @param userId
     * @param groupid
     * @param includeMySelf
     * @return
     */
    public static GetMemberListByGrpidRet getMemberListByGrpid(Context context, String userId,
                                                               String groupid, String includeMySelf) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("groupid", groupid));
        params.add(new BasicNameValuePair("includemyself", includeMySelf));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MEMBER_LIST_BY_GRPID, params);
        Type type = new TypeToken<GetMemberListByGrpidRet>() {
        }.getType();
        GetMemberListByGrpidRet ret = gson.fromJson(json, type);
        return ret;
    }

    public final static String DEFAULT_VALUE = "defaultValue";

    public static final String GETWEBURL_SP_KEY = "GETWEBURL_SP_KEY";
    public static final String GETSCHOOLHEADLINELISTBYDATE_SP_KEY = "GETSCHOOLHEADLINELISTBYDATE_SP_KEY";
    public static final String GETINDEXCOLUMNLIST_SP_KEY = "GETINDEXCOLUMNLIST_SP_KEY";
    public static final String GETNEWSSYNTHESISLIST_SP_KEY = "GETNEWSSYNTHESISLIST_SP_KEY";
    public static final String GETSCHOOLHEADLINELIST_SP_KEY = "GETSCHOOLHEADLINELIST_SP_KEY";
    public static final String GETGRAYURL_SP_KEY = "GETGRAYURL_SP_KEY";
    public static final String GETADVERTISEMENT_SP_KEY = "GETADVERTISEMENT_SP_KEY";
    public static final String GETINDEXMODULELIST_SP_KEY = "GETINDEXMODULELIST_SP_KEY";

    private static SPUtils mSpUtils = new SPUtils(XxtApplication.context);
}
