/*
 * Builds and sends the client's form requests to the server and turns each JSON reply into a model
 * object. Most methods follow one path: they collect BasicNameValuePair fields in a list and
 * append the session token read from XxtApplication.token. They then post the fields with
 * NetConnection.post to a Server URL and parse the reply text with the shared gson, whose naming
 * policy maps underscored JSON keys onto camel-case fields. File uploads put their fields in a map
 * and go through UploadUtil instead, and three list lookups route the reply through checkJson,
 * which throws CustomException for a reply code of "1". Several home-page lookups near the end
 * also store a successful raw reply in SPUtils preferences under fixed keys. Besides
 * XxtApplication.token, some calls read XxtApplication.user or XxtApplication.sIsLogin, so those
 * must be set before such calls run.
 */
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
import android.util.Log;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.AddBlogsCommentsRet;
import net.belterio.jy.jyjy.model.ChatGroup;
import net.belterio.jy.jyjy.model.CheckManagerRet;
import net.belterio.jy.jyjy.model.CheckVotesAddAuthorityRet;
import net.belterio.jy.jyjy.model.ConfrontingTeacherRet;
import net.belterio.jy.jyjy.model.GetAdvertisementRet;
import net.belterio.jy.jyjy.model.GetAppSchoolListRet;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidRet;
import net.belterio.jy.jyjy.model.GetBlogsListRet;
import net.belterio.jy.jyjy.model.GetBlogsUserSpaceInfosByUidRet;
import net.belterio.jy.jyjy.model.GetChatGroupByIdRet;
import net.belterio.jy.jyjy.model.GetClassCourseByClassIdRet;
import net.belterio.jy.jyjy.model.GetClassMemberTypeListRet;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdRet;
import net.belterio.jy.jyjy.model.GetCourseListRet;
import net.belterio.jy.jyjy.model.GetCourseTableByIdRet;
import net.belterio.jy.jyjy.model.GetCourseTableLockRet;
import net.belterio.jy.jyjy.model.GetCourseTimeByClassIdRet;
import net.belterio.jy.jyjy.model.GetFriendInfoRet;
import net.belterio.jy.jyjy.model.GetFriendListByUseridRet;
import net.belterio.jy.jyjy.model.GetFriendListByUseridsRet;
import net.belterio.jy.jyjy.model.GetGrayUrlRet;
import net.belterio.jy.jyjy.model.GetGroupSmsReceiverDetailListRet;
import net.belterio.jy.jyjy.model.GetGroupSmsReceiverListRet;
import net.belterio.jy.jyjy.model.GetHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.GetIndexColumnlistRet;
import net.belterio.jy.jyjy.model.GetIndexModuleListRet;
import net.belterio.jy.jyjy.model.GetLeaveCountCheckedByTeacherIdRet;
import net.belterio.jy.jyjy.model.GetLeaveCountCheckingByTeacherIdRet;
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdRet;
import net.belterio.jy.jyjy.model.GetLeaveListByTeacherIdRet;
import net.belterio.jy.jyjy.model.GetLeaveListCheckedByTeacherUserIdRet;
import net.belterio.jy.jyjy.model.GetManageClassListRet;
import net.belterio.jy.jyjy.model.GetMyVotesListByUserIdRet;
import net.belterio.jy.jyjy.model.GetNewPwdRet;
import net.belterio.jy.jyjy.model.GetNewVersionRet;
import net.belterio.jy.jyjy.model.GetNewsCountRet;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.model.GetNewsSynthesisListRet;
import net.belterio.jy.jyjy.model.GetQrcodeUrlRet;
import net.belterio.jy.jyjy.model.GetReceiveHomeworkListByUidRet;
import net.belterio.jy.jyjy.model.GetRegisterInfoByIdRet;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdRet;
import net.belterio.jy.jyjy.model.GetRegisterListByUserIdRet;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdRet;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListRet;
import net.belterio.jy.jyjy.model.GetSchoolListByTypeRet;
import net.belterio.jy.jyjy.model.GetSchoolTypeListRet;
import net.belterio.jy.jyjy.model.GetSendHomeworkListByUserIdRet;
import net.belterio.jy.jyjy.model.GetSmsReceiveListRet;
import net.belterio.jy.jyjy.model.GetSmsReceivePicsRet;
import net.belterio.jy.jyjy.model.GetSmsReceiverListRet;
import net.belterio.jy.jyjy.model.GetSmsSendListRet;
import net.belterio.jy.jyjy.model.GetSmsSendPicsRet;
import net.belterio.jy.jyjy.model.GetStudentInfoByIdRet;
import net.belterio.jy.jyjy.model.GetTeacherClassCourseByUidRet;
import net.belterio.jy.jyjy.model.GetTeacherInfoByIdRet;
import net.belterio.jy.jyjy.model.GetTeacherListByClassidRet;
import net.belterio.jy.jyjy.model.GetTeacherSchoolByUidRet;
import net.belterio.jy.jyjy.model.GetTimetableByClassIdRet;
import net.belterio.jy.jyjy.model.GetTimetableEditUserRet;
import net.belterio.jy.jyjy.model.GetTodayHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.GetUnreadCountRet;
import net.belterio.jy.jyjy.model.GetUserInfoListByUseridRet;
import net.belterio.jy.jyjy.model.GetUserPushMsgListRet;
import net.belterio.jy.jyjy.model.GetUserRegisterListByUserIdRet;
import net.belterio.jy.jyjy.model.GetUserRolesRet;
import net.belterio.jy.jyjy.model.GetVotesInfoByIdRet;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdRet;
import net.belterio.jy.jyjy.model.GetVotesPicsListByVotesIdRet;
import net.belterio.jy.jyjy.model.GetVotesReceiversListByVotesIdRet;
import net.belterio.jy.jyjy.model.GetWebUrlRet;
import net.belterio.jy.jyjy.model.GetadpicListRet;
import net.belterio.jy.jyjy.model.QueryLeaveRptRet;
import net.belterio.jy.jyjy.model.RegisterRet;
import net.belterio.jy.jyjy.model.SendVcodeRet;
import net.belterio.jy.jyjy.model.SetBlogsFavoriteRet;
import net.belterio.jy.jyjy.model.SetBlogsPraiseRet;
import net.belterio.jy.jyjy.model.UploadBatchPictureRet;
import net.belterio.jy.jyjy.model.UploadBatchPictureV2Ret;
import net.belterio.jy.jyjy.model.UploadFileRet;
import net.belterio.jy.jyjy.model.UploadHeadRet;
import net.belterio.jy.jyjy.model.UploadSpaceImageRet;
import net.belterio.jy.jyjy.model.UploadVotePicRet;

/**
 * Request helpers for the server's web API: each call posts form parameters and
 * parses the JSON reply.
 */
public class ServiceInterface {
    /**
     * Log tag handed to Logger.d in getBaseUrl. getWebUrl and getGrayUrl pass the same text
     * "ServiceInterface" as a literal, while the upload methods log under "wdk", so searching for
     * this constant will not find every log line the class writes.
     */
    private static final String TAG = "ServiceInterface";

    /**
     * Shared Gson that reads nearly every reply and writes most picture lists; Gson instances are
     * thread-safe, so one static copy serves every caller. LOWER_CASE_WITH_UNDERSCORES makes a
     * field such as picOrderNo bind to the JSON key pic_order_no, while an all-lowercase field
     * like userid binds to userid unchanged. Date fields are parsed and written with the
     * "yyyy-MM-dd HH:mm:ss" pattern. getWebUrl, getGrayUrl and sendClassSmsV1 build their own
     * plain Gson instead.
     */
    public static final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    //获取封面图
    public static GetCoverImgRet getCoverImg(Context context) {
        // null is passed where most calls pass a field list, so neither userid nor the token is
        // attached and XxtApplication.token is not read; the call does not depend on the token
        // having been set. getBaseUrl and getIndexModuleList also pass null here.
        String jsonString = NetConnection.post(context,
                Server.URL_GET_COVER_IMG, null);
        Type type = new TypeToken<GetCoverImgRet>() {
        }.getType();
        // The reply is parsed into GetCoverImgRet without looking at any result code, so the
        // caller must decide whether the image data is usable.
        return gson.fromJson(jsonString, type);
    }

    /**
     * Pulls one named field out of a reply, for callers that want a bare list instead of a Ret
     * wrapper. A null json returns the empty string at once. Otherwise the text must be a JSON
     * object: a code of "1" throws CustomException carrying the reply's msg, and any other code
     * lets the field named by dataStr be returned as text. searchTxlUsers, getUserChatGroupSetting
     * and searchGroupList hand that text to Gson, which turns an empty string into null.
     */
    public static String checkJson(String json, String dataStr) throws CustomException {
        // A null reply is neither parsed nor treated as an error. No CustomException is thrown, so
        // the three list callers get a null list rather than an exception.
        if (json == null) {

            return "";
        }
        JSONObject jsonObject;
        String retrunString = "";
        try {
            // JSONObject throws JSONException when the text is not a JSON object, for instance an
            // HTML page or a bare array; that exception is caught below and the empty string is
            // returned.
            jsonObject = new JSONObject(json);
            // Only the code "1" counts as an error here. Android's getString renders a numeric
            // code as text, so a reply whose code is the number 1 also matches. A reply with no
            // code key throws JSONException and returns the empty string, and every other code,
            // such as "0" or "2", falls through to the data lookup.
            if (jsonObject.getString("code").equals("1"))
                throw new CustomException(jsonObject.getString("msg"));

            // For an array or object value, getString returns its JSON text, which is what the
            // Gson list parsing in the callers expects. A missing dataStr key throws
            // JSONException, so a success reply without that field also ends as an empty string.
            retrunString = jsonObject.getString(dataStr);

        } catch (JSONException e) {
            // The exception is only printed as a stack trace. retrunString still holds the empty
            // string it was initialized with, because the assignment above did not complete, and
            // that is what the method returns.
            e.printStackTrace();
        }
        return retrunString;
    }

    /** 登录，入参出参对象 */
    public static LoginRet login(Context context, String userName, String userPwd) {
        // Each BasicNameValuePair needs a non-null name but accepts a null value, so a null
        // userName is still added as a field; how a null value is encoded is left to
        // NetConnection.post.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("username", userName));
        // The form carries the result of DecodingAndEncoding.Md5 for the password, never the
        // argument itself. register, editPassword, setNewPwd and checkUserPassword pass passwords
        // through the same helper, so any change to that encoding must reach all of them at once,
        // or the stored and submitted values will stop matching.
        params.add(new BasicNameValuePair("userpwd", DecodingAndEncoding.Md5(userPwd)));

        // Login already sends XxtApplication.token, so the token holder must exist before the
        // first login, not only after it. getToken is called on the holder directly, so a null
        // holder throws NullPointerException here.
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        // curVersionName is read from XxtApplication.versionName when the call runs; a null
        // version name is still sent as a field.
        params.add(new BasicNameValuePair("curVersionName", XxtApplication.versionName));

        String json = NetConnection.post(context, Server.URL_LOGIN, params);
        Type type = new TypeToken<LoginRet>() {
        }.getType();
        // LoginRet is filled from whatever keys the reply contains. A rejected login still
        // produces an object as long as the body is valid JSON, so the caller has to read its
        // fields to tell success from failure.
        return gson.fromJson(json, type);
    }

    /**
     * 获取服务器基本地址。
     *
     * @param context
     * @return
     */
    public static String getBaseUrl(Context context) {
        // This request bypasses the Server constants. The address is fixed in the code, versions
        // and system travel as query parameters in the URL, and the form list is null. The version
        // comes from CommApi.getVersion called with XxtApplication.context, not with the context
        // argument, which is used only for the post.
        String json = NetConnection.post(context,
                "https://www.app.example/unisolution/app/apphttpscertificate/geturl.htm?versions="
                        + CommApi.getVersion(XxtApplication.context) + "&system=ANDROID", null);
        // The raw reply is logged before it is checked, so a malformed answer can still be seen in
        // the log.
        Logger.d(TAG, "getBaseUrl", "json=" + json);
        // The reply is read as HTML, not JSON. Both tags must be present; a null or empty reply,
        // or one lacking either tag, falls through and yields null.
        if (!TextUtils.isEmpty(json) && json.contains("<body>") && json.contains("</body>")) {
            // The first split keeps the text after the first "<body>", and the second cuts that at
            // the next "</body>". For the reply <html><body>X</body></html>, the first step gives
            // X</body></html> and the second gives X, which is returned as the base address.
            return json.split("<body>")[1].split("</body>")[0];
        }
        // A null result, not an empty string, signals that no address could be read, so callers
        // must test for null before using it.
        return null;
    }

    /**
     * 获取用户功能菜单信息
     */
    public static GetUserMenusRet getUserMenus(Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Menus are requested for the userid argument. Nothing here compares it with
        // XxtApplication.user, so the caller must pass the id of the intended user.
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        // The endpoint address lives in Server.URL_GET_USER_MENUS; moving the service means
        // changing that constant, not this method.
        String json = NetConnection.post(context, Server.URL_GET_USER_MENUS, params);
        Type type = new TypeToken<GetUserMenusRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * 获取频道版本信息
     */
    public static GetChannelVersionRet getChannelVersion(Context context,
                                                         String userId) {
        // Sends the same two fields as getUserMenus, userid and token. The two requests differ
        // only in the Server URL and in the reply model, GetChannelVersionRet.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_GET_CHANNEL_VERSION, params);
        Type type = new TypeToken<GetChannelVersionRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /** 获取孩子列表 */
    public static GetChildListRet getChildList(Context context, String userId) {
        // No school or class is sent, so the request cannot narrow the child list by them; the
        // list covers whatever the server links to the given userid.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_CHILD_LIST, params);
        Type type = new TypeToken<GetChildListRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /** 获取最新新闻 */
    public static GetLatestNewsRet getLatestNews(Context context, String userId) {
        // Unlike getNewsList, no id, dtype or size is sent, so the client has no say in how many
        // items come back or where the list starts.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_LATEST_NEWS, params);
        Type type = new TypeToken<GetLatestNewsRet>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // The request carries no date, so the client's clock plays no part in choosing which day
        // is counted.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_TODAY_SMS_RECEIVER_COUNT, params);
        Type type = new TypeToken<GetTodaySmsReceiverCountRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * 获取教师端短信的发送功能
     *
     * @param context
     * @param userId
     * @return
     */
    public static GetSmsFunctionRet getSmsFunction(Context context, String userId) {
        // Only userid and token go out. Which sending functions the teacher gets is read from the
        // GetSmsFunctionRet fields as the server fills them.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SMS_FUNCTION, params);
        Type type = new TypeToken<GetSmsFunctionRet>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // msgtype is forwarded unchanged beside userid. The same msgtype key is also sent by
        // getCourseClassListByUid, sendGroupSms, sendGroupSmsV1 and addUserPushSubmit.
        params.add(new BasicNameValuePair("msgtype", msgType));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCHOOL_LIST_BY_UID, params);
        Type type = new TypeToken<GetSchoolListByUidRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /** 获取教师所在用户组 */
    public static GetSchTeacherUserGroupRet getSchTeacherUserGroup(Context context, String userId,
                                                                   String schoolId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        // schoolid restricts the groups to one school; a null schoolid is still added as a field
        // rather than left out.
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_TEACHER_USER_GROUP, params);
        Type type = new TypeToken<GetSchTeacherUserGroupRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /** 获取教师所在用户组下的成员信息列表 */
    public static GetSchMemberListRet getSchMemberList(Context context, String userId,
                                                       String userGroupId, String includeMySelf) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        // The group goes out under the key usergroupid, while getMemberListByGrpid sends its group
        // under groupid. The two calls use different keys as well as different endpoints, so
        // swapping the URL alone would not turn one into the other.
        params.add(new BasicNameValuePair("usergroupid", userGroupId));
        params.add(new BasicNameValuePair("includemyself", includeMySelf));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_MEMBER_LIST, params);
        Type type = new TypeToken<GetSchMemberListRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Lists a user's classes and courses within one school, filtered by msgtype.
     * getParentClassListByUid and getVoteClassListByUid parse into the same
     * GetCourseClassListByUidRet model, so a change to that model affects all three replies.
     */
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
        return gson.fromJson(json, type);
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
        // The teacher list is bounded by schoolid alone, with no class or group key, and
        // includemyself is forwarded exactly as given.
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("includemyself", includemyself));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_TEACHER_LIST, params);
        Type type = new TypeToken<GetSchTeacherListRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /** 获取家长班级列表 */
    public static GetParentClassListRet getParentClassList(Context context, String userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Only userid and token are sent. getParentClassListByUid adds schoolid and parses into a
        // different model, GetCourseClassListByUidRet.
        params.add(new BasicNameValuePair("userid", userId));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_PARENT_CLASS_LIST, params);
        Type type = new TypeToken<GetParentClassListRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /** 获取家长班级列表信息 */
    public static GetCourseClassListByUidRet getParentClassListByUid(Context context, String userId,
                                                                     String schoolid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userId));
        // This parent-side lookup shares GetCourseClassListByUidRet with the teacher-side
        // getCourseClassListByUid, so both replies must fit one shape.
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_PARENT_CLASS_LIST_BY_UID, params);
        Type type = new TypeToken<GetCourseClassListByUidRet>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // membertype picks which kind of class member is listed. It is forwarded as a string, so
        // its codes must be the ones the server uses.
        params.add(new BasicNameValuePair("membertype", memberType));
        params.add(new BasicNameValuePair("includemyself", includemyself));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection
                .post(context, Server.URL_GET_MEMBER_LIST_BY_CLASS_ID, params);
        Type type = new TypeToken<GetMemberListByClassIdRet>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // Only null triggers the default. An empty string is sent as it is, so a caller that wants
        // the current time must pass null, not an empty string.
        if (requestDate == null)
            requestDate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestDate));
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("syncsmsflag", syncSmsFlag));
        // syncsmsflag and reserveflag go out unchanged; this method neither checks either flag nor
        // relates reserveflag to requestdate.
        params.add(new BasicNameValuePair("reserveflag", reserveFlag));

        // The four picture strings travel unchanged, so the caller must build picurls,
        // orgfilenames, srvfilenames and picordernos with the same number of entries in the same
        // order. Nothing here splits them or checks that they line up.
        params.add(new BasicNameValuePair("picurls", picUrls));
        params.add(new BasicNameValuePair("orgfilenames", orgFileNames));
        params.add(new BasicNameValuePair("srvfilenames", srvFileNames));
        params.add(new BasicNameValuePair("picordernos", picOrderNos));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_CLASS_SMS, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        return gson.fromJson(json, type);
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

        // mGson has no naming policy, so each UploadBatchPictureV2Info field keeps its Java name
        // in this JSON. The other V1 senders use the shared gson instead, so a field named
        // orgFileName would appear as orgFileName here but as org_file_name there.
        params.add(new BasicNameValuePair("allpicinfolists", mGson.toJson(allpicinfolists)));

        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_CLASS_SMS_V1, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        // The reply is read with mGson as well, so Result fields bind only to keys spelled exactly
        // like them. An underscored key that the shared gson would map is left unread here.
        return mGson.fromJson(json, type);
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
        // classids carries several classes in one string, built by the caller. The single-class
        // senders send classid instead, and unlike sendClassSms, no memberids field is sent here.
        params.add(new BasicNameValuePair("classids", classIds));
        params.add(new BasicNameValuePair("schoolid", schoolId));
        params.add(new BasicNameValuePair("smscontent", smsContent));
        if (requestDate == null)
            requestDate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        params.add(new BasicNameValuePair("requestdate", requestDate));
        params.add(new BasicNameValuePair("syncsmsflag", syncSmsFlag));
        params.add(new BasicNameValuePair("reserveflag", reserveFlag));
        // needreply is sent only by the two grade senders among all the calls here. It is
        // forwarded as a string, with no default.
        params.add(new BasicNameValuePair("needreply", needReply));
        params.add(new BasicNameValuePair("picurls", picUrls));
        params.add(new BasicNameValuePair("orgfilenames", orgFileNames));
        params.add(new BasicNameValuePair("srvfilenames", srvFileNames));
        params.add(new BasicNameValuePair("picordernos", picOrderNos));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_GRADE_CLASS_SMS, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // Unlike sendClassSmsV1, which builds its own plain Gson, this sender uses the shared gson
        // for both the picture list and the reply.
        params.add(new BasicNameValuePair("allpicinfolists", gson.toJson(allpicinfolists)));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_GRADE_CLASS_SMS_V1, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // teacherids names the recipients directly. No class or group id is sent, so schoolid is
        // the only scope besides the id list itself.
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
        return gson.fromJson(json, type);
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
        // One JSON array replaces the four picture strings of sendSchTeacherSms; every other field
        // matches that method key for key.
        params.add(new BasicNameValuePair("allpicinfolists", gson.toJson(allpicinfolists)));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String json = NetConnection.post(context, Server.URL_SEND_SCH_TEACHER_SMS_V1, params);
        Type type = new TypeToken<Result>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // Keyed on userid and schoolid only. Unlike getSchoolListByUid and
        // getCourseClassListByUid, no msgtype is sent.
        params.add(new BasicNameValuePair("schoolid", schoolid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_SCH_GROUP_LIST_BY_UID, params);
        Type type = new TypeToken<GetSchGroupListByUidRet>() {
        }.getType();
        return gson.fromJson(json, type);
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
        // The group travels as groupid here, whereas getSchMemberList sends its group under
        // usergroupid.
        params.add(new BasicNameValuePair("groupid", groupid));
        params.add(new BasicNameValuePair("includemyself", includeMySelf));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MEMBER_LIST_BY_GRPID, params);
        Type type = new TypeToken<GetMemberListByGrpidRet>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public final static String DEFAULT_VALUE = "defaultValue";

    /**
     * The put calls below pass string literals equal to these constants, such as
     * "GETWEBURL_SP_KEY", so code that reads the cache through the constants finds the same
     * entries. Changing a constant's value would make it stop matching what is written.
     */
    public static final String GETWEBURL_SP_KEY = "GETWEBURL_SP_KEY";
    public static final String GETSCHOOLHEADLINELISTBYDATE_SP_KEY = "GETSCHOOLHEADLINELISTBYDATE_SP_KEY";
    public static final String GETINDEXCOLUMNLIST_SP_KEY = "GETINDEXCOLUMNLIST_SP_KEY";
    public static final String GETNEWSSYNTHESISLIST_SP_KEY = "GETNEWSSYNTHESISLIST_SP_KEY";
    public static final String GETSCHOOLHEADLINELIST_SP_KEY = "GETSCHOOLHEADLINELIST_SP_KEY";
    public static final String GETGRAYURL_SP_KEY = "GETGRAYURL_SP_KEY";
    public static final String GETADVERTISEMENT_SP_KEY = "GETADVERTISEMENT_SP_KEY";
    public static final String GETINDEXMODULELIST_SP_KEY = "GETINDEXMODULELIST_SP_KEY";

    private static SPUtils mSpUtils = new SPUtils(XxtApplication.context);



    /**
     * Sends a message to members of a group, with pictures given as four parallel strings that are
     * passed through unchanged. Returns the parsed Result, or null if the reply body is null or
     * empty.
     */
    public static Result sendGroupSms(Context ctx, String userid, String groupid,
                                             String memberids, String smscontent,
                                             String requestdate, String schoolid,
                                             String syncsmsflag, String msgtype,
                                             String reserveflag, String picurls,
                                             String orgfilenames, String srvfilenames,
                                             String picordernos) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("groupid", groupid));
        // memberids picks recipients within groupid. Both strings go out as the caller built them,
        // and nothing here checks that the members belong to the group.
        param.add(new BasicNameValuePair("memberids", memberids));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        // A null requestdate is filled with the current time in the same "yyyy-MM-dd HH:mm:ss"
        // pattern the gson date format uses, so the server always gets a timestamp.
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("schoolid", schoolid));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        // Among the message senders, only sendGroupSms and sendGroupSmsV1 add msgtype; it is
        // forwarded unchanged.
        param.add(new BasicNameValuePair("msgtype", msgtype));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        param.add(new BasicNameValuePair("picurls", picurls));
        param.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        param.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        param.add(new BasicNameValuePair("picordernos", picordernos));
        // The token is read at call time, so XxtApplication.token must already be set; a token
        // refreshed between calls is picked up by the next call.
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        // The method returns only after post returns the reply body, so callers wait for the
        // network round trip.
        String response = NetConnection.post(ctx, Server.URL_SEND_GROUP_SMS, param);
        // Gson returns null for a null or empty reply and throws JsonSyntaxException for malformed
        // JSON; callers must handle both.
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * Same fields as sendGroupSms, but the four picture strings are replaced by one JSON array of
     * picture info, posted to the V1 URL.
     */
    public static Result sendGroupSmsV1(Context ctx, String userid, String groupid,
                                          String memberids, String smscontent,
                                          String requestdate, String schoolid,
                                          String syncsmsflag, String msgtype,
                                          String reserveflag,
                                          List<UploadBatchPictureV2Info> allpicinfolists) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("groupid", groupid));
        param.add(new BasicNameValuePair("memberids", memberids));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("schoolid", schoolid));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        param.add(new BasicNameValuePair("msgtype", msgtype));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        // The whole list goes as one form field of JSON text; a null list is sent as the text
        // "null" and an empty list as "[]".
        param.add(new BasicNameValuePair("allpicinfolists", ServiceInterface.gson.toJson(allpicinfolists)));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        // Posted to URL_SEND_GROUP_SMS_V1; the reply is parsed through the shared gson into the
        // same Result model as the non-V1 call.
        String response = NetConnection.post(ctx, Server.URL_SEND_GROUP_SMS_V1, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * includemyself is passed as a string, so its accepted values are whatever the server expects;
     * the client does not check it.
     */
    public static GetTeacherListByClassidRet getTeacherListByClassid(Context ctx, String userid,
                                                                     String classid,
                                                                     String includemyself) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("classid", classid));
        param.add(new BasicNameValuePair("includemyself", includemyself));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        // Parsed into GetTeacherListByClassidRet through the shared gson, so underscored keys in
        // the reply reach camel-case fields.
        String response = NetConnection.post(ctx, Server.URL_GET_TEACHER_LIST_BY_CLASSID, param);
        return gson.fromJson(response, new TypeToken<GetTeacherListByClassidRet>() {}.getType());
    }

    /**
     * Message from a teacher to other teachers of a class, selected by teacherids. Field order and
     * defaults match sendContectTeacherSms; only the URL differs.
     */
    public static Result sendTeacherClassSms(Context ctx, String userid, String classid,
                                             String teacherids, String schoolid,
                                             String smscontent, String requestdate,
                                             String syncsmsflag, String reserveflag,
                                             String picurls, String orgfilenames,
                                             String srvfilenames, String picordernos) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("classid", classid));
        // teacherids lists the recipient teachers within classid, in whatever format the caller
        // builds; schoolid is sent beside them.
        param.add(new BasicNameValuePair("teacherids", teacherids));
        param.add(new BasicNameValuePair("schoolid", schoolid));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        // Same default as in sendGroupSms: a null date becomes the current time.
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        param.add(new BasicNameValuePair("picurls", picurls));
        param.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        param.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        param.add(new BasicNameValuePair("picordernos", picordernos));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_SEND_TEACHER_CLASS_SMS, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * V1 form of sendTeacherClassSms; picture data travels as the JSON field allpicinfolists
     * instead of four strings.
     */
    public static Result sendTeacherClassSmsV1(Context ctx, String userid, String classid,
                                               String teacherids, String schoolid,
                                               String smscontent, String requestdate,
                                               String syncsmsflag, String reserveflag,
                                               List<UploadBatchPictureV2Info> allpicinfolists) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("classid", classid));
        param.add(new BasicNameValuePair("teacherids", teacherids));
        param.add(new BasicNameValuePair("schoolid", schoolid));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        // Serialized with the shared gson, so field names reach the server in lower case with
        // underscores.
        param.add(new BasicNameValuePair("allpicinfolists", ServiceInterface.gson.toJson(allpicinfolists)));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_SEND_TEACHER_CLASS_SMS_V1, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * Takes exactly the same parameters as sendTeacherClassSms and sends the same fields; the
     * Server URL alone decides how the server treats it.
     */
    public static Result sendContectTeacherSms(Context ctx, String userid, String classid,
                                               String teacherids, String schoolid,
                                               String smscontent, String requestdate,
                                               String syncsmsflag, String reserveflag,
                                               String picurls, String orgfilenames,
                                               String srvfilenames, String picordernos) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("classid", classid));
        param.add(new BasicNameValuePair("teacherids", teacherids));
        param.add(new BasicNameValuePair("schoolid", schoolid));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        param.add(new BasicNameValuePair("picurls", picurls));
        param.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        param.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        param.add(new BasicNameValuePair("picordernos", picordernos));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_SEND_CONTECT_TEACHER_SMS, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * V1 form of sendContectTeacherSms, with the same field list as sendTeacherClassSmsV1 and a
     * different URL.
     */
    public static Result sendContectTeacherSmsV1(Context ctx, String userid, String classid,
                                                 String teacherids, String schoolid,
                                                 String smscontent, String requestdate,
                                                 String syncsmsflag, String reserveflag,
                                                 List<UploadBatchPictureV2Info> allpicinfolists) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("classid", classid));
        param.add(new BasicNameValuePair("teacherids", teacherids));
        param.add(new BasicNameValuePair("schoolid", schoolid));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        param.add(new BasicNameValuePair("allpicinfolists", ServiceInterface.gson.toJson(allpicinfolists)));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_SEND_CONTECT_TEACHER_SMS_V1, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * Only userid and the token are sent; the count comes back inside GetUnreadCountRet.
     */
    public static GetUnreadCountRet getUnreadCount(Context ctx, String userid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_UNREAD_COUNT, param);
        return gson.fromJson(response, new TypeToken<GetUnreadCountRet>() {}.getType());
    }

    /**
     * Unlike getSmsSendList, smsid is always sent here, even when it is "0", so a null smsid is
     * posted as given.
     */
    public static GetSmsReceiveListRet getSmsReceiveList(Context ctx, String userid, String smsid,
                                                         String dtype, String size) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        // dtype and size are forwarded as strings without checks, and neither is defaulted when
        // null.
        param.add(new BasicNameValuePair("dtype", dtype));
        param.add(new BasicNameValuePair("size", size));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_RECEIVE_LIST, param);
        return gson.fromJson(response, new TypeToken<GetSmsReceiveListRet>() {}.getType());
    }

    /**
     * getSmsSendPics and getSmsSendPicsV1 send the same fields and parse into the same type; only
     * the URL differs.
     */
    public static GetSmsSendPicsRet getSmsSendPics(Context ctx, String userid, String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_SEND_PICS, param);
        return gson.fromJson(response, new TypeToken<GetSmsSendPicsRet>() {}.getType());
    }

    public static GetSmsSendPicsRet getSmsSendPicsV1(Context ctx, String userid, String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_SEND_PICS_V1, param);
        return gson.fromJson(response, new TypeToken<GetSmsSendPicsRet>() {}.getType());
    }

    /**
     * getSmsReceivePics and getSmsReceivePicsV1 send the same fields and parse into the same type;
     * only the URL differs.
     */
    public static GetSmsReceivePicsRet getSmsReceivePics(Context ctx, String userid,
                                                         String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_RECEIVE_PICS, param);
        return gson.fromJson(response, new TypeToken<GetSmsReceivePicsRet>() {}.getType());
    }

    public static GetSmsReceivePicsRet getSmsReceivePicsV1(Context ctx, String userid,
                                                         String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_RECEIVE_PICS_V1, param);
        return gson.fromJson(response, new TypeToken<GetSmsReceivePicsRet>() {}.getType());
    }

    /**
     * Search over received messages within startdate to enddate and matching querycontent; all
     * three are passed through unchecked.
     */
    public static GetSmsReceiveListRet querySmsReceiveList(Context ctx, String userid,
                                                           String smsid, String dtype, String size,
                                                           String startdate, String enddate,
                                                           String querycontent) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        // smsid must not be null, since equals is called on it. The value "0" leaves the smsid
        // field out of the request, while dtype is still sent.
        if(!smsid.equals("0")){
            param.add(new BasicNameValuePair("smsid", smsid));
        }
        param.add(new BasicNameValuePair("dtype", dtype));
        param.add(new BasicNameValuePair("size", size));
        param.add(new BasicNameValuePair("startdate", startdate));
        param.add(new BasicNameValuePair("enddate", enddate));
        param.add(new BasicNameValuePair("querycontent", querycontent));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_QUERY_SMS_RECEIVE_LIST, param);
        return gson.fromJson(response, new TypeToken<GetSmsReceiveListRet>() {}.getType());
    }

    /**
     * ids is one string passed through as is; any list format inside it is set by the caller.
     */
    public static Result removeSmsReceive(Context ctx, String userid,
                                          String ids) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("ids", ids));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_REMOVE_SMS_RECEIVE, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * Reply to one received message: touid is the recipient and receiveid is the message being
     * answered. Pictures go as four parallel strings.
     */
    public static Result sendReplySms(Context ctx, String userid, String touid,
                                             String receiveid, String smscontent,
                                             String requestdate, String syncsmsflag,
                                             String reserveflag, String picurls,
                                             String orgfilenames, String srvfilenames,
                                             String picordernos) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("touid", touid));
        param.add(new BasicNameValuePair("receiveid", receiveid));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        // Same default as the other senders: a null date becomes the current time.
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        param.add(new BasicNameValuePair("picurls", picurls));
        param.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        param.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        param.add(new BasicNameValuePair("picordernos", picordernos));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_SEND_REPLY_SMS, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * V1 form of sendReplySms with the picture list sent as JSON in allpicinfolists.
     */
    public static Result sendReplySmsV1(Context ctx, String userid, String touid,
                                          String receiveid, String smscontent,
                                          String requestdate, String syncsmsflag,
                                          String reserveflag,
                                          List<UploadBatchPictureV2Info> allpicinfolists) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("touid", touid));
        param.add(new BasicNameValuePair("receiveid", receiveid));
        param.add(new BasicNameValuePair("smscontent", smscontent));
        if(requestdate == null){
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        }
        param.add(new BasicNameValuePair("requestdate", requestdate));
        param.add(new BasicNameValuePair("syncsmsflag", syncsmsflag));
        param.add(new BasicNameValuePair("reserveflag", reserveflag));
        param.add(new BasicNameValuePair("allpicinfolists", ServiceInterface.gson.toJson(allpicinfolists)));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_SEND_REPLY_SMS_V1, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * Paged list of sent messages. dtype and size are sent as given, and smsid is left out when it
     * is "0".
     */
    public static GetSmsSendListRet getSmsSendList(Context ctx, String userid, String smsid,
                                                   String dtype, String size) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        // smsid must not be null, since equals is called on it; "0" omits the field, while dtype
        // and size are always sent.
        if(!smsid.equals("0")){
            param.add(new BasicNameValuePair("smsid", smsid));
        }
        param.add(new BasicNameValuePair("dtype", dtype));
        param.add(new BasicNameValuePair("size", size));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_SEND_LIST, param);
        return gson.fromJson(response, new TypeToken<GetSmsSendListRet>() {}.getType());
    }

    /**
     * Search over sent messages. Unlike querySmsReceiveList, dtype is sent only together with a
     * nonzero smsid.
     */
    public static GetSmsSendListRet querySmsSendList(Context ctx, String userid, String smsid,
                                                     String dtype, String size,
                                                     String startdate, String enddate,
                                                     String querycontent) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        // With smsid "0", both smsid and dtype are dropped, so any dtype passed in is ignored. A
        // null smsid throws NullPointerException.
        if(!smsid.equals("0")){
            param.add(new BasicNameValuePair("smsid", smsid));
            param.add(new BasicNameValuePair("dtype", dtype));
        }
        param.add(new BasicNameValuePair("size", size));
        param.add(new BasicNameValuePair("startdate", startdate));
        param.add(new BasicNameValuePair("enddate", enddate));
        param.add(new BasicNameValuePair("querycontent", querycontent));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_QUERY_SMS_SEND_LIST, param);
        return gson.fromJson(response, new TypeToken<GetSmsSendListRet>() {}.getType());
    }

    /**
     * ids is one string passed through as is, as in removeSmsReceive.
     */
    public static Result removeSmsSend(Context ctx, String userid,
                                      String ids) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("ids", ids));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_REMOVE_SMS_SEND, param);
        return gson.fromJson(response, new TypeToken<Result>() {}.getType());
    }

    /**
     * Receivers of one sent message, keyed by smsid.
     */
    public static GetSmsReceiverListRet getSmsReceiverList(Context ctx, String userid,
                                                       String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_RECEIVER_LIST, param);
        return gson.fromJson(response, new TypeToken<GetSmsReceiverListRet>() {}.getType());
    }

    /**
     * Group form of getSmsReceiverList: same fields, different URL and result type.
     */
    public static GetGroupSmsReceiverListRet getGroupSmsReceiverList(Context ctx, String userid,
                                                       String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_GROUP_SMS_RECEIVER_LIST, param);
        return gson.fromJson(response, new TypeToken<GetGroupSmsReceiverListRet>() {}.getType());
    }

    /**
     * This call keys on the field "id" rather than "smsid"; the value comes from the caller, and
     * the server decides what it refers to.
     */
    public static GetGroupSmsReceiverDetailListRet getGroupSmsReceiverDetailList(Context ctx,
                                                                                 String userid,
                                                                                 String id) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("id", id));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_GROUP_SMS_RECEIVER_DETAIL_LIST, param);
        return gson.fromJson(response, new TypeToken<GetGroupSmsReceiverDetailListRet>() {}.getType());
    }






    /**
     * 获取学生详细信息
     */
    public static GetStudentInfoByIdRet getStudentInfoById(Context context, String userid, String studentid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // The requester and the target go out under separate keys, userid and studentid, so the
        // two may differ.
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("studentid", studentid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_STUDENT_INFO_BY_ID, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetStudentInfoByIdRet>() {
        }.getType());
    }

    /**
     * 获取老师详细信息
     */
    public static GetTeacherInfoByIdRet getTeacherInfoByid(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // Only one id is sent, under userid, so the teacher described is the one whose id is
        // passed. There is no separate teacherid key, unlike the leave calls.
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_TEACHER_INFO_BY_ID, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetTeacherInfoByIdRet>() {
        }.getType());
    }
    /**
     * 编辑新密码接口
     */
    public static Result editPassword(Context context, String userid, String oldpwd, String newpwd) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // Both the old and the new password go through DecodingAndEncoding.Md5, so the server
        // receives only the encoded forms, the same as login and register send.
        requestParams.add(new BasicNameValuePair("oldpwd", DecodingAndEncoding.Md5(oldpwd)));
        requestParams.add(new BasicNameValuePair("newpwd", DecodingAndEncoding.Md5(newpwd)));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_EDIT_PASSWORD, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }
    /**
     * 获取当前版本信息
     */
    public static GetNewVersionRet getNewVersion(Context context) {
        // An empty list, not null, is posted, so the request has a body with no fields. No token
        // is read, so the version check does not depend on XxtApplication.token.
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        String resultStr = NetConnection.post(context, Server.URL_GET_NEW_VERSION, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetNewVersionRet>() {
        }.getType());
    }

    /**
     * 用户登出接口
     */
    public static Result loginOut(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // The token is still sent at logout, so XxtApplication.token must not be cleared until
        // this call has read it.
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_LOGIN_OUT, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 检测手机号是否已经注册
     */
    public static Result checkMobile(Context context, String mobile) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // No token or userid is sent, so XxtApplication.token is not read and the check can run
        // before any account is signed in.
        requestParams.add(new BasicNameValuePair("mobile", mobile));
        String resultStr = NetConnection.post(context, Server.URL_CHECK_MOBILE, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 发送验证码
     */
    public static SendVcodeRet sendVcode(Context context, String mobile, String vcodetype) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("mobile", mobile));
        // vcodetype is forwarded unchanged beside mobile. As with checkMobile, the request carries
        // no token.
        requestParams.add(new BasicNameValuePair("vcodetype", vcodetype));
        String resultStr = NetConnection.post(context, Server.URL_SEND_V_CODE, requestParams);
        return gson.fromJson(resultStr, new TypeToken<SendVcodeRet>() {
        }.getType());
    }

    /**
     * 注册接口
     */
    public static RegisterRet register(Context context, String name, String mobile, String userpwd, String vcode, String devicetype) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("name", name));
        requestParams.add(new BasicNameValuePair("mobile", mobile));
        // The password passes through DecodingAndEncoding.Md5 as in login, so the value submitted
        // at registration and the one later sent at login are encoded the same way.
        requestParams.add(new BasicNameValuePair("userpwd", DecodingAndEncoding.Md5(userpwd)));
        requestParams.add(new BasicNameValuePair("vcode", vcode));
        // devicetype comes from the caller here, whereas getWebUrl and getGrayUrl fix the same key
        // to ANDROID.
        requestParams.add(new BasicNameValuePair("devicetype", devicetype));

        String resultStr = NetConnection.post(context, Server.URL_REGISTER, requestParams);
        return gson.fromJson(resultStr, new TypeToken<RegisterRet>() {
        }.getType());
    }


    /**
     * 获取学校类型列表
     */
    public static GetSchoolTypeListRet getSchoolTypeList(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // The school types are fetched anew on every call. Nothing here caches them, unlike the
        // home-page lists near the end of the class.
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_GET_SCHOOL_TYPE_LIST, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetSchoolTypeListRet>() {
        }.getType());
    }

    /**
     * 根据学校类型ID获取学校列表
     */
    public static GetSchoolListByTypeRet getSchoolListByType(Context context, String userid, String schooltype) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // schooltype is forwarded as a string; the reply lists schools of that type for the given
        // userid.
        requestParams.add(new BasicNameValuePair("schooltype", schooltype));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_GET_SCHOOL_LIST_BY_TYPE, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetSchoolListByTypeRet>() {
        }.getType());
    }

    /**
     * 班级管理-点名对老师
     */
    public static ConfrontingTeacherRet confrontingTeacher(Context context,String userid,String schoolid){
        List<BasicNameValuePair>requestParams=new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid",userid));
        // Keyed on userid and schoolid. ConfrontingTeacherRet is filled straight from the reply,
        // with no code check here.
        requestParams.add(new BasicNameValuePair("schoolid",schoolid));
        requestParams.add(new BasicNameValuePair("token",XxtApplication.token.getToken()));
        String resultStr=NetConnection.post(context,Server.URL_CONFRONTING_TEACHER,requestParams);
        return gson.fromJson(resultStr,new TypeToken<ConfrontingTeacherRet>(){}.getType());
    }

    /**
     * 通过学校ID获取班级列表
     */
    public static GetClassesListBySchoolIdRet getClassesListBySchoolId(Context context, String userid, String schoolid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // schoolid picks the school whose classes are listed; no grade or msgtype filter is sent.
        requestParams.add(new BasicNameValuePair("schoolid", schoolid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_CLASSES_LIST_BY_SCHOOL_ID, requestParams);

        return gson.fromJson(resultStr, new TypeToken<GetClassesListBySchoolIdRet>() {
        }.getType());
    }

    /**
     * 通过Classid获取班级身份列表
     */
    public static GetClassMemberTypeListRet getClassMemberTypeList(Context context, String userid, String classid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // classid is the only filter besides userid and the token.
        requestParams.add(new BasicNameValuePair("classid", classid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_CLASS_MEMBER_TYPE_LIST, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetClassMemberTypeListRet>() {
        }.getType());
    }

    /**
     * 获取课程列表
     */
    public static GetCourseListRet getCourseList(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // The course list is keyed on userid alone, with no school or class.
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_COURSE_LIST, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetCourseListRet>() {
        }.getType());
    }

    /**
     * 加入班级与班级审批
     */
    public static Result joinClasses(Context context, String userid, String classid, String classpwd, String membername, String membertypeid, String courseid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("classid", classid));
        // classpwd goes out as given, without the DecodingAndEncoding.Md5 step that account
        // passwords get. membertypeid and courseid are forwarded as strings.
        requestParams.add(new BasicNameValuePair("classpwd", classpwd));
        requestParams.add(new BasicNameValuePair("membername", membername));
        requestParams.add(new BasicNameValuePair("membertypeid", membertypeid));
        requestParams.add(new BasicNameValuePair("courseid", courseid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_JOIN_CLASSES, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 申请重设密码
     */
    public static Result setNewPwd(Context context, String mobile, String vCode, String newPwd) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // No token is sent; the request carries only mobile, vcode and the new password, which
        // still passes through DecodingAndEncoding.Md5 before it is added.
        requestParams.add(new BasicNameValuePair("mobile", mobile));
        requestParams.add(new BasicNameValuePair("vcode", vCode));
        requestParams.add(new BasicNameValuePair("newpwd", DecodingAndEncoding.Md5(newPwd)));
        String resultStr = NetConnection.post(context, Server.URL_SET_NEW_PWD, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 推送设备登录接口
     */
    public static Result addChannel(Context context, String userid, String channeltype, String channelid, String baiduuserid, String devicetype, String system, String model) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("channeltype", channeltype));
        requestParams.add(new BasicNameValuePair("channelid", channelid));
        // The push user id argument is sent under the key imuserid, while cancelChannel sends its
        // counterpart under a different key. Each key must stay exactly as the server names it.
        requestParams.add(new BasicNameValuePair("imuserid", baiduuserid));
        requestParams.add(new BasicNameValuePair("devicetype", devicetype));
        requestParams.add(new BasicNameValuePair("system", system));
        requestParams.add(new BasicNameValuePair("model", model));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_ADD_CHANNEL, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 推送设备退出接口
     */
    public static Result cancelChannel(Context context, String userid, String channelid, String baiduuserid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("channelid", channelid));
        // The key here differs from the imuserid key of addChannel, so the register and cancel
        // requests do not use matching field names.
        requestParams.add(new BasicNameValuePair("baiduuserid", baiduuserid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_CANCEL_CHANNEL, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 更新推送消息状态接口
     */
    public static Result setPushMsgStatus(Context context, String userid, String msgids, String status) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // msgids may carry several message ids in one string, formatted by the caller; status is
        // forwarded unchanged.
        requestParams.add(new BasicNameValuePair("msgids", msgids));
        requestParams.add(new BasicNameValuePair("status", status));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_SET_PUSH_MSG_STATUS, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 更新指定用户推送消息状态接口
     */
    public static Result setUserPushMsgStatus(Context context, String userid, String touserid, String status) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // touserid takes the place of the msgids key that setPushMsgStatus uses; status is
        // forwarded the same way.
        requestParams.add(new BasicNameValuePair("touserid", touserid));
        requestParams.add(new BasicNameValuePair("status", status));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_SET_USER_PUSH_MSG_STATUS, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 记录设备错误日志接口
     */
    public static Result addErrorLog(Context context, String userid, String devicetype, String os, String model, String channelid, String cause) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("devicetype", devicetype));
        requestParams.add(new BasicNameValuePair("os", os));
        requestParams.add(new BasicNameValuePair("model", model));
        requestParams.add(new BasicNameValuePair("channelid", channelid));
        // cause carries the error text unchanged. The token is read here too, so reporting an
        // error still needs XxtApplication.token to be set.
        requestParams.add(new BasicNameValuePair("cause", cause));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_ADD_ERROR_LOG, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * Returns the news count for userid. Unlike getNewsList, no paging fields are sent.
     */
    public static GetNewsCountRet getNewsCount(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_NEWS_COUNT, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetNewsCountRet>() {
        }.getType());
    }

    /**
     * Null dtype, size and newsid become empty strings before they are wrapped, so all three keys
     * are always sent; userid is not defaulted. For example, getNewsList(ctx, "7", null, "10",
     * null) sends dtype as an empty value, size as 10 and newsid as an empty value.
     */
    public static GetNewsListRet getNewsList(Context context, String userid, String dtype, String size, String newsid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("dtype", dtype == null ? "" : dtype));
        requestParams.add(new BasicNameValuePair("size", size == null ? "" : size));
        requestParams.add(new BasicNameValuePair("newsid", newsid == null ? "" : newsid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_GET_NEWS_LIST, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetNewsListRet>() {
        }.getType());
    }

    /**
     * Reads the next item through URL_GET_NEXT_NEWSINFO but parses into GetNewsListRet, the same
     * model as getNewsList. As there, null dtype and newsid become empty strings; no size is sent.
     */
    public static GetNewsListRet getNextNewsByid(Context context, String userid, String dtype, String newsid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("dtype", dtype == null ? "" : dtype));
        requestParams.add(new BasicNameValuePair("newsid", newsid == null ? "" : newsid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_NEXT_NEWSINFO, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetNewsListRet>() {
        }.getType());

    }

    /**
     * 发送联系信息给指定老师
     */
    public static Result contactTeacherSms(Context context, String userid, String studentid, String teacherid, String smscontent, String requestdate) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("studentid", studentid));
        requestParams.add(new BasicNameValuePair("teacherid", teacherid));
        requestParams.add(new BasicNameValuePair("smscontent", smscontent));
        // A null requestdate takes the current time, as in the other senders. studentid and
        // teacherid are sent under separate keys beside it.
        if (requestdate == null)
            requestdate = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
        requestParams.add(new BasicNameValuePair("requestdate", requestdate));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_CONTACT_TEACHER_SMS, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 获取用户推送消息接口
     */
    public static GetUserPushMsgListRet getUserPushMsgList(Context context, String userid, String msgid, String channelid, String dtype, String size) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("msgid", msgid));
        requestParams.add(new BasicNameValuePair("channelid", channelid));
        // Only dtype is defaulted to an empty string; msgid, channelid and size go out as given,
        // null included.
        requestParams.add(new BasicNameValuePair("dtype", dtype == null ? "" : dtype));
        requestParams.add(new BasicNameValuePair("size", size));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_GET_USER_PUSH_MSG_LIST, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetUserPushMsgListRet>() {
        }.getType());
    }

    /**
     * 删除联系老师信息
     */

    public static Result delSmsbyId(Context context, String userid, String smsid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // A single smsid is posted here, whereas removeSmsReceive and removeSmsSend post an ids
        // string.
        requestParams.add(new BasicNameValuePair("smsid", smsid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_DEL_SMS_BY_ID, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 取出指定用户的好友列表，包括班级同事和亲友
     */
    public static GetFriendListByUseridRet getFriendListByUserId(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        // The friend list is keyed on userid alone, while getFriendsNicknameBatch reads names for
        // a batch of ids instead.
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_FRIEND_LIST_BY_USERID, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetFriendListByUseridRet>() {
        }.getType());

    }

    /**
     * 获取指定用户的好友信息
     */
    public static GetFriendInfoRet getFriendInfo(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // Only one userid is sent, so the request cannot name a requester and a friend separately;
        // the person looked up is the id given.
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_FRIEND_INFO, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetFriendInfoRet>() {
        }.getType());
    }

    /**
     * 环信通讯加好友接口
     */
    public static Result addFriendApply(Context context, String fromuserid, String touserid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // fromuserid and touserid are forwarded as given. setFriendApply sends the same two keys
        // to a different URL, so the argument order must mean the same in both.
        requestParams.add(new BasicNameValuePair("fromuserid", fromuserid));
        requestParams.add(new BasicNameValuePair("touserid", touserid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_ADD_FRIEND_APPLY, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 环信通讯 ：同意加好友
     */
    public static Result setFriendApply(Context context, String fromuserid, String touserid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // Same keys as addFriendApply, posted to URL_SET_FRIEND_APPROVE; swapping the two ids
        // would name the wrong side of the request.
        requestParams.add(new BasicNameValuePair("fromuserid", fromuserid));
        requestParams.add(new BasicNameValuePair("touserid", touserid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_SET_FRIEND_APPROVE, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    /**
     * 环信 通讯接口：用户状态接口
     */
    public static Result setGroup(Context context, String userid, String groupid, int flag) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("groupid", groupid));
        // The same groupid value goes out under both groupid and hxgroupid.
        requestParams.add(new BasicNameValuePair("hxgroupid", groupid));
        // flag becomes text through concatenation, so a flag of 1 is sent as "1" and a flag of 0
        // as "0".
        requestParams.add(new BasicNameValuePair("flag", "" + flag));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_SET_GROUP, requestParams);
        Result ret = gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
        // Result.checkResult receives the context, the parsed ret and true. Only when it returns
        // true is JyGroupManager.setGroup called with the same groupid and flag. ret is returned
        // in both cases, so the caller sees the reply even when the local update is skipped.
        if (Result.checkResult(context, ret, true)) {
            JyGroupManager.setGroup(groupid,flag);
        }
        return ret;
    }

    /**
     * 调用上报接口
     */
    public static Result addUserPushSubmit(Context context,String userid,String pushqueueid,String pushreceiverid,String fromuserid,String touserid,String tousername,String channelid,String msgtype,String title,String url,String content){
        List<BasicNameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("userid",userid));
        requestParams.add(new BasicNameValuePair("pushqueueid",pushqueueid));
        requestParams.add(new BasicNameValuePair("pushreceiverid",pushreceiverid));
        requestParams.add(new BasicNameValuePair("fromuserid",fromuserid));
        requestParams.add(new BasicNameValuePair("touserid",touserid));
        requestParams.add(new BasicNameValuePair("tousername",tousername));
        requestParams.add(new BasicNameValuePair("channelid",channelid));
        requestParams.add(new BasicNameValuePair("msgtype",msgtype));
        requestParams.add(new BasicNameValuePair("title",title));
        // Concatenating with the empty string turns a null url or content into the text "null"
        // rather than a null value; every other field, such as title, is passed as given.
        requestParams.add(new BasicNameValuePair("url",""+url));
        requestParams.add(new BasicNameValuePair("content",""+content));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_ADD_USER_PUSH_SUBMIT, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

	//上传头像
	public static UploadHeadRet uploadAvatar(Context context,String userid,File file,int reaTimeOutSet){
		Map<String,String> params=new HashMap<String,String>();
		params.put("userid",userid);
		params.put("token", XxtApplication.token.getToken());
		// The file is sent under the part name "avatars", with userid and token as extra fields.
		// Because these come from a HashMap, their order in the request is not fixed.
		// reaTimeOutSet is handed to UploadUtil unchanged.
		String json = UploadUtil.getInstance().uploadFile(file,"avatars",Server.URL_UPLOAD_AVATAR, params,reaTimeOutSet);
		// String.valueOf turns a null reply into the text "null", so the log call gets a non-null
		// message.
		Log.v("wdk",String.valueOf(json));
		return gson.fromJson(json, new TypeToken<UploadHeadRet>(){}.getType());
	}
	/**
	 * Searches contacts and returns the User list itself rather than a wrapper. A reply with code
	 * "1" surfaces as CustomException, and a reply that checkJson cannot read comes back as null
	 * through Gson.
	 */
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
		// hxgroupid and name go out unchanged. checkGroup sends a name with a schoolid to its own
		// URL, and without the token.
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
		// Unlike groupAddPerson, no membernames field is sent at all, not even an empty one.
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
		// Only userid and hxgroupid identify the group, and nothing local is updated after the
		// reply, unlike setGroup.
		return gson.fromJson(json, new TypeToken<Result>() {
		}.getType());
	}
	
	//获得聊天成员的数据
	public static GetUserInfoListByUseridRet getUserInfoByUserIds(Context context,String userids){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// userid comes from the logged-in XxtApplication.user, not from a parameter. That user
		// must be set before this call, or a NullPointerException is thrown.
		params.add(new BasicNameValuePair("userid", XxtApplication.user.userid));
		// userids lists the members to look up in one string, with whatever separator the caller
		// chose.
		params.add(new BasicNameValuePair("userids", userids));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_USERINFO_BY_USERIDS, params);
		return gson.fromJson(json, new TypeToken<GetUserInfoListByUseridRet>() {
		}.getType());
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
		// schoolids and classids are plural strings forwarded unchanged, so several schools or
		// classes can be asked for in one request.
		params.add(new BasicNameValuePair("schoolids", schoolids));
		params.add(new BasicNameValuePair("classids",classids));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TEACHER_CLASS_COURSE_BY_UID, params);
		return gson.fromJson(json, new TypeToken<GetTeacherClassCourseByUidRet>() {
		}.getType());
	}
	//添加家庭作业
	public static Result addHomework(Context context,String userid,String classid,String schoolid,String contents,
			String homeworkdate, String coursename){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		params.add(new BasicNameValuePair("contents", contents));
		// homeworkdate and coursename are free strings: the course is sent by name rather than by
		// id, and the caller sets the date format.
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
		// id picks the homework to change; every other field is resent in full, not only the ones
		// that changed.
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
		// Only the homework id and userid go out; no class or school is sent.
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
		// Keyed on userid alone; the schools in the reply are those the server links to that
		// teacher.
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TEACHER_SCHOOL_BY_UID, params);
		return gson.fromJson(json, new TypeToken<GetTeacherSchoolByUidRet>() {
		}.getType());
    	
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
		return gson.fromJson(json,
				new TypeToken<GetSendHomeworkListByUserIdRet>() {
				}.getType());
	}
    
	//根据userid获得接收到的家庭作业
	public static GetReceiveHomeworkListByUidRet getReceiveHomeworkListByUid(
			Context context, String userid, String id, String dtype, String size) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		// Sends the same three paging keys as getSendHomeworkListByUserId, posted to the
		// receive-list URL.
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("dtype", dtype));
		params.add(new BasicNameValuePair("size", size));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_RECEIVE_HOMEWORK_LIST_BY_USER_ID, params);
		return gson.fromJson(json,
				new TypeToken<GetReceiveHomeworkListByUidRet>() {
				}.getType());
	}
	//根据学生userid获得家庭作业列表
    public static GetHomeworkListByClassIdRet getHomeworkListByClassId(
			Context context,String userid, String studentuserid, String id, String dtype,
			String size) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		// Although the method name says ClassId, the request names a student through studentuserid
		// and sends no classid.
		params.add(new BasicNameValuePair("studentuserid", studentuserid));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("dtype", dtype));
		params.add(new BasicNameValuePair("size", size));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_HOMEWORK_LIST_BY_CLASS_ID, params);
		return gson.fromJson(json,
				new TypeToken<GetHomeworkListByClassIdRet>() {
				}.getType());
	}
	//根据学生userid获得今天的作业
	public static GetTodayHomeworkListByClassIdRet getTodayHomeworkListByClassId(
			Context context, String userid,	String studentuserid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		// Again keyed by studentuserid, with no classid. No date is sent either, so the client
		// does not choose which day counts as today.
		params.add(new BasicNameValuePair("studentuserid", studentuserid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TODAY_HOMEWORK_LIST_BY_CLASS_ID, params);
		return gson.fromJson(json,
				new TypeToken<GetTodayHomeworkListByClassIdRet>() {
				}.getType());
	}
	
	//根据classid获得课程列表
    public static GetClassCourseByClassIdRet getClassCourseByClassId(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		// classid is the only filter besides userid. getCourseByGradeId reads into the same model,
		// keyed by grade.
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_CLASS_COURSE_BY_CLASS_ID, params);
		return gson.fromJson(json,
				new TypeToken<GetClassCourseByClassIdRet>() {
				}.getType());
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
		return gson.fromJson(json,
				new TypeToken<GetClassCourseByClassIdRet>() {
				}.getType());
	}
	//根据班级id获得课程表锁定状态
    public static GetCourseTableLockRet getCourseTableLock(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		// The lock state comes back in GetCourseTableLockRet, and no local copy is kept between
		// calls, so each check is a new round trip.
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_COURSE_TABLE_LOCK, params);
		return gson.fromJson(json,
				new TypeToken<GetCourseTableLockRet>() {
				}.getType());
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
		return gson.fromJson(json,
				new TypeToken<Result>() {
				}.getType());
	}
	
    //根据classid获得课程表列表
	public static GetTimetableByClassIdRet getTimetableByClassId(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		// classid picks the class. getCourseTimeByClassId posts the same keys to another URL and
		// parses into GetCourseTimeByClassIdRet.
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_TIMETABLE_BY_CLASS_ID, params);
		return gson.fromJson(json,
				new TypeToken<GetTimetableByClassIdRet>() {
				}.getType());
	}
   //根据classid获得课程时间表列表
	public static GetCourseTimeByClassIdRet getCourseTimeByClassId(Context context,
			String userid, String classid) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_COURSE_TIME_BY_CLASS_ID, params);
		return gson.fromJson(json,
				new TypeToken<GetCourseTimeByClassIdRet>() {
				}.getType());
	}
	//根据课程表编号获得课程信息
	public static GetCourseTableByIdRet getCourseTableById(Context context,
			String userid, String id) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		// id names one timetable entry, with userid sent beside it.
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
		String json = NetConnection.post(context, Server.URL_GET_COURSE_TABLE_BY_ID, params);
		return gson.fromJson(json,
				new TypeToken<GetCourseTableByIdRet>() {
				}.getType());
	}
	//增加单个课程表时间
	public static Result addCourseTime(Context context, String userid, String classid,
			String schoolid, String starttime, String endtime, String timename) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("classid", classid));
		params.add(new BasicNameValuePair("schoolid", schoolid));
		// One period is added per call, with its own starttime, endtime and timename;
		// addBatchCourseTime sends several under plural keys.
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
    /**
     * Keyed on userid and classid like getCourseTableLock, and parsed into
     * GetTimetableEditUserRet.
     */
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
    /**
     * A plain Result is all that comes back, so whether publishing took effect must be read from
     * its fields.
     */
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
    /**
     * Reads one register by id. getRegisterItemsByRegisterId posts the same keys to the votes
     * items URL.
     */
    public static GetRegisterInfoByIdRet getRegisterInfobyId(Context context, String userid, String id){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_REGISTER_INFO_BY_ID, params);
        return gson.fromJson(ret, new TypeToken<GetRegisterInfoByIdRet>() {
        }.getType());
    }
    /**
     * Forwards the paging keys id, dtype and size as getRegisterListByUserId does, but to the
     * user-register URL and model.
     */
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
    /**
     * needopenflag is forwarded as a string beside the register id. The class, grade and school
     * queries below send the id as voteid rather than id.
     */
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
    /**
     * The school scope needs only schoolid beside the register id; the grade query also sends
     * gradeid.
     */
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
        // id picks the leave to edit. daynum is resent as given, not derived from the new dates.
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
    /**
     * Cancelling needs only userid and the leave id.
     */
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
    /**
     * Unlike getLeaveListCheckedByTeacherUserId, no paging keys are sent, so the client cannot ask
     * for one page of this list.
     */
    public static GetLeaveListByTeacherIdRet getLeaveListByTeacherId(Context context, String userid, String teacherid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("teacherid", teacherid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String ret = NetConnection.post(context, Server.URL_GET_LEAVE_LIST_BY_TEACHER_ID, params);
        return gson.fromJson(ret, new TypeToken<GetLeaveListByTeacherIdRet>() {
        }.getType());
    }
    /**
     * The teacher is named by userid alone, with no teacherid key, and the list pages by id, dtype
     * and size.
     */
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
            // The string edits below call methods on the reply, so a null reply returns null
            // first. The person branch instead hands the reply straight to Gson, which returns
            // null for a null input.
            String ret = NetConnection.post(context, Server.GETCHATGROUPMEMBERNAMES, params);
            if (ret == null) {
                return null;
            }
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


    /**
     * hxgroupid and groupid both go out, each as given, so the caller can fill whichever it holds.
     */
    public static GetChatGroupByIdRet getChatGroupById(Context context, String userid, String hxgroupid, String groupid)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
        params.add(new BasicNameValuePair("groupid", groupid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.GET_CHAT_GROUP_BY_ID, params);
        return gson.fromJson(json, new TypeToken<GetChatGroupByIdRet>() { } .getType());
    }

    /**
     * nickname is the first argument, ahead of userid, although the request adds it last, so
     * callers must pass the remark first.
     */
    public static Result savePersonBakMark(Context context,String nickname,String userid, String frienduserid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("frienduserid", frienduserid));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.ADDFRIENDSNICKNAME, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }
    /**
     * addfriends and deletefriends send the same userid and frienduserid keys; only the URL tells
     * them apart.
     */
    public static Result addfriends(Context context,String userid, String frienduserid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("frienduserid", frienduserid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.ADDFRIENDS, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }
    public static Result deletefriends(Context context,String userid, String frienduserid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("frienduserid", frienduserid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.DELETE_FRIENDS, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }
    /**
     * memberids and membernames go out as two separate strings. Nothing here pairs them, so the
     * caller must build both in matching order.
     */
    public static Result groupSetMemberNickname(Context context, String userid, String hxgroupid, String memberids, String membernames)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
        params.add(new BasicNameValuePair("memberids", memberids));
        params.add(new BasicNameValuePair("membernames", membernames));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.GROUPSETMEMBERNICKNAME, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    public static GetadpicListRet getadpicList(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // the token is only sent when a user is logged in
        if (XxtApplication.sIsLogin)
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        // The reply is parsed without a code check, whether or not the token was added above.
        String json = NetConnection.post(context, Server.GETADPICLIST, params);
        return gson.fromJson(json, new TypeToken<GetadpicListRet>() { } .getType());
    }

    /**
     * The member list for userid; GetMemberListByUidRet is filled straight from the reply.
     */
    public static GetMemberListByUidRet getMemberListByUid(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MEMBER_LIST_BY_UID, params);
        return gson.fromJson(json, new TypeToken<GetMemberListByUidRet>() { } .getType());
    }

    /**
     * memberid picks the membership, and groupmembername is sent unchanged as the new name.
     */
    public static Result editMemberName(Context context, String userid, String memberid, String groupmembername) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("memberid", memberid));
        params.add(new BasicNameValuePair("groupmembername", groupmembername));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_EDIT_MEMBER_NAME, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    public static GetManageClassListRet getManageClassList(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MANAGE_CLASS_LIST, params);
        return gson.fromJson(json, new TypeToken<GetManageClassListRet>() { } .getType());
    }

    /**
     * needpwd and classpwd are forwarded as given. classpwd skips the DecodingAndEncoding.Md5
     * step, as in joinClasses.
     */
    public static Result setClassPwd(Context context, String userid, String classid, String needpwd, String classpwd) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("needpwd", needpwd));
        params.add(new BasicNameValuePair("classpwd", classpwd));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_CLASS_PWD, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    public static GetNewPwdRet getNewPwd(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_NEW_PWD, params);
        return gson.fromJson(json, new TypeToken<GetNewPwdRet>() { } .getType());
    }

    /**
     * memberid and membertype are both forwarded as given, beside userid.
     */
    public static Result quitClass(Context context, String userid, String memberid, String membertype) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("memberid", memberid));
        params.add(new BasicNameValuePair("membertype", membertype));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_QUIT_CLASS, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }




    /**
     * cardid is forwarded as given together with studentid; nothing here checks its format.
     */
    public static Result checkIdCard(Context context, String userid, String studentid, String cardid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentid", studentid));
        params.add(new BasicNameValuePair("cardid", cardid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_IDCARD, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }
    /**
     * bind and unbind send the same userid and studentid keys; only the URL differs.
     */
    public static Result bind(Context context, String userid, String studentid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentid", studentid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_BIND, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }
    public static Result unbind(Context context, String userid, String studentid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentid", studentid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_UNBIND, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    /**
     * Every device detail is forwarded as given; imchannelid and imei are sent even when null.
     */
    public static Result logon(Context context, String userid, String system, String systemversion, String model,
                               String brand, String softwareversion, String imchannelid, String imei) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("system", system));
        params.add(new BasicNameValuePair("systemversion", systemversion));
        params.add(new BasicNameValuePair("model", model));
        params.add(new BasicNameValuePair("brand", brand));
        params.add(new BasicNameValuePair("softwareversion", softwareversion));
        params.add(new BasicNameValuePair("imchannelid", imchannelid));
        params.add(new BasicNameValuePair("imei", imei));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_LOGON, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    /**
     * Posts system and id to URL_LOGOUT, while loginOut posts only userid to URL_LOGIN_OUT; the
     * two are separate endpoints.
     */
    public static Result logout(Context context, String userid, String system, String id) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("system", system));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_LOGOUT, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    /**
     * The password goes through DecodingAndEncoding.Md5 as at login, so the server compares
     * against the same encoded form.
     */
    public static Result checkUserPassword(Context context, String userid, String userpwd) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("userpwd", DecodingAndEncoding.Md5(userpwd)));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_USER_PASSWORD, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    public static Result setUserEditPasswordLogStatus(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_USER_EDIT_PASSWORD_LOG_STATUS, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }

    public static CheckVotesAddAuthorityRet checkVotesAddAuthority(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_VOTES_ADD_AUTHORITY, params);
        return gson.fromJson(json, new TypeToken<CheckVotesAddAuthorityRet>() { } .getType());
    }
    /**
     * votespicurls leads the four parallel picture strings, a different key from the picurls used
     * by the message senders, and the caller must keep all four in matching order.
     */
    public static Result addVote(Context context, String userid, String title, String comm, String openflag,
                                 String checkflag, String enddate, String itemname, String itemvalue, String itemtype,
                                 String totype, String tovalue, String torole, String param, String anonymousflag, String publishflag,
                                 String votespicurls, String orgfilenames, String srvfilenames, String picordernos) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("comm", comm));
        params.add(new BasicNameValuePair("openflag", openflag));
        params.add(new BasicNameValuePair("checkflag", checkflag));
        params.add(new BasicNameValuePair("enddate", enddate));
        params.add(new BasicNameValuePair("itemname", itemname));
        params.add(new BasicNameValuePair("itemvalue", itemvalue));
        params.add(new BasicNameValuePair("itemtype", itemtype));
        params.add(new BasicNameValuePair("totype", totype));
        params.add(new BasicNameValuePair("tovalue", tovalue));
        params.add(new BasicNameValuePair("torole", torole));

        params.add(new BasicNameValuePair("param", param));
        params.add(new BasicNameValuePair("anonymousflag", anonymousflag));
        params.add(new BasicNameValuePair("publishflag", publishflag));

        params.add(new BasicNameValuePair("votespicurls", votespicurls));
        params.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        params.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        params.add(new BasicNameValuePair("picordernos", picordernos));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_ADD_VOTE, params);
        return gson.fromJson(json,new TypeToken<Result>() { } .getType());

    }
    /**
     * votesid picks the survey, and the remaining keys match addVote one for one, so a new field
     * has to be added to both methods.
     */
    public static Result editVote(Context context, String userid, String votesid, String title, String comm, String openflag,
                                  String checkflag, String enddate, String itemname, String itemvalue, String itemtype, String totype,
                                  String tovalue, String torole, String param, String anonymousflag, String publishflag, String votespicurls,
                                  String orgfilenames, String srvfilenames, String picordernos) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("votesid", votesid));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("comm", comm));
        params.add(new BasicNameValuePair("openflag", openflag));
        params.add(new BasicNameValuePair("checkflag", checkflag));
        params.add(new BasicNameValuePair("enddate", enddate));
        params.add(new BasicNameValuePair("itemname", itemname));

        params.add(new BasicNameValuePair("itemvalue", itemvalue));
        params.add(new BasicNameValuePair("itemtype", itemtype));
        params.add(new BasicNameValuePair("totype", totype));
        params.add(new BasicNameValuePair("tovalue", tovalue));
        params.add(new BasicNameValuePair("torole", torole));
        params.add(new BasicNameValuePair("param", param));
        params.add(new BasicNameValuePair("anonymousflag", anonymousflag));
        params.add(new BasicNameValuePair("publishflag", publishflag));

        params.add(new BasicNameValuePair("votespicurls", votespicurls));
        params.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        params.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        params.add(new BasicNameValuePair("picordernos", picordernos));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_EDIT_VOTE, params);
        return gson.fromJson(json, new TypeToken<Result>() { } .getType());
    }
    /**
     * The image travels as a part named file, whereas uploadAvatar and uploadFile use avatars.
     */
    public static UploadVotePicRet uploadVotePic(Context context, String userid, File file, int reaTimeOutSet)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        String json = UploadUtil.getInstance().uploadFile(file, "file", Server.URL_UPLOAD_VOTE_PIC, params, reaTimeOutSet);

        Log.v("wdk", json + "...");
        return gson.fromJson(json, new TypeToken<UploadVotePicRet>() { } .getType());
    }

    /**
     * Uploads several files in one request through uploadBatchFile, each under the part name file.
     * compresseflag joins userid and token in the map and is forwarded as given.
     */
    public static UploadBatchPictureRet uploadBatchPicture(Context context, String userid, List<File> files, int reaTimeOutSet, String compresseflag)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        params.put("compresseflag", compresseflag);
        String json = UploadUtil.getInstance().uploadBatchFile(files, "file", Server.URL_UPLOAD_BATCH_PICTURE, params, reaTimeOutSet);

        Log.v("wdk", json + "...");
        return gson.fromJson(json, new TypeToken<UploadBatchPictureRet>() { } .getType());
    }
    /**
     * The same batch upload, but the parts are named orgfile, the post goes to the V2 URL and the
     * reply parses into UploadBatchPictureV2Ret.
     */
    public static UploadBatchPictureV2Ret uploadBatchPictureV2(Context context, String userid, List<File> files, int reaTimeOutSet, String compresseflag)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        params.put("compresseflag", compresseflag);
        String json = UploadUtil.getInstance().uploadBatchFile(files, "orgfile", Server.URL_UPLOAD_BATCH_PICTURE_V2, params, reaTimeOutSet);

        Log.v("wdk", json + "...");
        return gson.fromJson(json, new TypeToken<UploadBatchPictureV2Ret>() {}.getType());
    }

    /**
     * classid narrows the survey list beside the paging keys id, dtype and size.
     * getMyVotesListByUserId sends the same paging keys without classid.
     */
    public static GetVotesListByUserIdRet getVotesListByUserId(Context context, String userid, String id, String classid,
                                                               String dtype, String size)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTES_LIST_BY_USER_ID, params);
        return gson.fromJson(json, new TypeToken<GetVotesListByUserIdRet>() { } .getType());
    }

    public static GetMyVotesListByUserIdRet getMyVotesListByUserId(Context context, String userid, String id,String dtype, String size)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MY_VOTES_LIST_BY_USER_ID, params);
        return gson.fromJson(json, new TypeToken<GetMyVotesListByUserIdRet>() { } .getType());
    }

    public static GetVotesPicsListByVotesIdRet getVotesPicsListByVotesId(Context context, String userid, String id)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTES_PICS_LIST_BY_VOTES_ID, params);
        return gson.fromJson(json, new TypeToken<GetVotesPicsListByVotesIdRet>() { } .getType());
    }
    /**
     * Shares the id key with getVotesPicsListByVotesId; only the URL and the reply model differ.
     */
    public static GetVotesReceiversListByVotesIdRet getVotesReceiversListByVotesId(Context context, String userid, String id)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTES_RECEIVERS_LIST_BY_VOTES_ID, params);
        return gson.fromJson(json, new TypeToken<GetVotesReceiversListByVotesIdRet>() { } .getType());
    }
    /**
     * usergroupid is forwarded as given beside the survey id.
     */
    public static GetVotesInfoByIdRet getVotesInfoById(Context context, String userid, String id, String usergroupid)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("usergroupid", usergroupid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTES_INFO_BY_ID, params);
        return gson.fromJson(json, new TypeToken<GetVotesInfoByIdRet>() { } .getType());
    }





    /**
     * This is built once, when the class is first loaded, and reads XxtApplication.context at that
     * moment. That context must be set before any method here is first used. All cache writes
     * below go through this one instance.
     */

    /**
     * 接口：获取班级列表
     * @param context
     * @param userid  	        用户ID
     * @return
     */
    public static GetCourseClassListByUidRet getVoteClassListByUid(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // The token is read here with no login check, so XxtApplication.token must be non-null
        // before this method runs. The same holds for every method that adds the token
        // unconditionally. Otherwise this line throws a NullPointerException.
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTE_CLASS_LIST_BY_UID, params);
        // The TypeToken subclass yields the same Type as GetCourseClassListByUidRet.class, because
        // the model is not generic. Every method below uses the same pattern.
        return gson.fromJson(json, new TypeToken<GetCourseClassListByUidRet>() {}.getType());
    }

    /**
     * 接口：删除问卷调查
     * @param context
     * @param userid  	        用户ID
     * @param votesid  	        问卷调查ID
     * @return
     */
    public static Result delVote(Context context, String userid, String votesid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // The survey is named by votesid here, whereas publishRegister and the register reports
        // send voteid.
        params.add(new BasicNameValuePair("votesid", votesid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_VOTE, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：发布问卷调查
     * @param context
     * @param userid  	        用户ID
     * @param votesid  	        问卷调查ID
     * @return
     */
    public static Result publishVote(Context context, String userid, String votesid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // Uses the same two keys as delVote; only URL_PUBLISH_VOTE differs.
        params.add(new BasicNameValuePair("votesid", votesid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_PUBLISH_VOTE, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：验证管理人员是否存在
     * @param context
     * @param userid  	        用户ID
     * @return
     */
    public static CheckManagerRet checkManager(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Keyed on userid alone, and the outcome is read from the CheckManagerRet fields.
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_MANAGER, params);
        return gson.fromJson(json, new TypeToken<CheckManagerRet>() {}.getType());
    }

    /**
     * 接口：获取身份列表
     * @param context
     * @param userid  	        用户ID
     * @return
     */
    public static GetUserRolesRet getUserRoles(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_USER_ROLES, params);
        return gson.fromJson(json, new TypeToken<GetUserRolesRet>() {}.getType());
    }

    /**
     * 接口：获取班级列表
     * @param context
     * @param userid  	        用户ID
     * @param roleid  	        身份ID
     * @return
     */
    public static GetBlogClassListByUidRet getBlogClassListByUid(Context context, String userid, String roleid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // roleid is forwarded as given beside userid to pick the role whose classes are listed.
        params.add(new BasicNameValuePair("roleid", roleid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_BLOG_CLASS_LIST_BY_UID, params);
        return gson.fromJson(json, new TypeToken<GetBlogClassListByUidRet>() {}.getType());
    }

    /**
     * 接口：获取博文列表
     * @param context
     * @param userid  	        用户ID
     * @param id  	            获取ID
     * @param classids         班级编号
     * @param dtype            刷新方向
     * @param size             获取数量
     * @return
     */
    public static GetBlogsListRet getBlogsList(Context context, String userid, String id, String classids, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        // classids may name several classes in one string, and the id, dtype and size paging keys
        // are forwarded unchanged.
        params.add(new BasicNameValuePair("classids", classids));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_BLOGS_LIST, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：创建博文
     * @param context
     * @param userid  	        用户ID
     * @param contents  	    博文内容
     * @param picurls           服务器上的附件路径
     * @param orgfilenames      原始文件名
     * @param srvfilenames      服务器文件名
     * @param roleid            身份编号
     * @param classids          班级编号
     * @param noticeflag        是否发送推送消息的标志
     * @return
     */
    public static Result addBlog(Context context, String userid, String contents, String picurls, String orgfilenames, String srvfilenames, String roleid, String classids, String noticeflag) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("contents", contents));
        // Three parallel picture strings are sent; unlike the message senders, addBlog has no
        // picordernos field.
        params.add(new BasicNameValuePair("picurls", picurls));
        params.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        params.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        params.add(new BasicNameValuePair("roleid", roleid));
        params.add(new BasicNameValuePair("classids", classids));
        // noticeflag is forwarded as a string, and this method does not send any push itself.
        params.add(new BasicNameValuePair("noticeflag", noticeflag));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_ADD_BLOG, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：删除博文
     * @param context
     * @param userid  	        用户ID
     * @param ids               博文ID
     * @return
     */
    public static Result delBlog(Context context, String userid, String ids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // ids may carry several blog ids in one string, built by the caller.
        params.add(new BasicNameValuePair("ids", ids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_BLOG, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：博文查询
     *           获取指定用户的博文列表
     * @param context
     * @param userid  	        用户ID
     * @param id                指定Id
     * @param touserid          指定用户id
     * @param dtype             刷新方向
     * @param size              获取消息数量
     * @return
     */
    public static GetBlogsListRet getUserBlogsList(Context context, String userid, String id, String touserid, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        // touserid names whose blogs are listed, while userid is sent as well.
        params.add(new BasicNameValuePair("touserid", touserid));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_USER_BLOGS_LIST, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：获取管理博文列表
     * @param context
     * @param userid  	        用户ID
     * @param id  	            指定Id
     * @param dtype             刷新方向
     * @param size              获取消息数量
     * @return
     */
    public static GetBlogsListRet getManageBlogsList(Context context, String userid, String id, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // No classids or touserid are sent; only userid and the paging keys shape this list.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MANAGE_BLOGS_LIST, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：添加评论
     * @param context
     * @param userid  	        用户ID
     * @param blogsid  	        博文ID
     * @param contents          评论内容
     * @return
     */
    public static AddBlogsCommentsRet addBlogsComments(Context context, String userid, String blogsid, String contents) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("blogsid", blogsid));
        // The comment text goes out as given. The reply parses into AddBlogsCommentsRet rather
        // than a bare Result.
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_ADD_BLOGS_COMMENTS, params);
        return gson.fromJson(json, new TypeToken<AddBlogsCommentsRet>() {}.getType());
    }

    /**
     * 接口：删除评论
     * @param context
     * @param userid  	        用户ID
     * @param ids               评论ID
     * @return
     */
    public static Result delBlogsComments(Context context, String userid, String ids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("ids", ids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_BLOGS_COMMENTS, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：点赞
     * @param context
     * @param userid  	        用户ID
     * @param blogsid  	        博文ID
     * @return
     */
    public static SetBlogsPraiseRet setBlogsPraise(Context context, String userid, String blogsid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // setBlogsPraise and setBlogsFavorite send the same keys, and each parses into its own
        // model.
        params.add(new BasicNameValuePair("blogsid", blogsid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_BLOGS_PRAISE, params);
        return gson.fromJson(json, new TypeToken<SetBlogsPraiseRet>() {}.getType());
    }

    /**
     * 接口：收藏
     * @param context
     * @param userid  	        用户ID
     * @param blogsid  	        博文ID
     * @return
     */
    public static SetBlogsFavoriteRet setBlogsFavorite(Context context, String userid, String blogsid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("blogsid", blogsid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_BLOGS_FAVORITE, params);
        return gson.fromJson(json, new TypeToken<SetBlogsFavoriteRet>() {}.getType());
    }

    /**
     * 接口：取消收藏
     * @param context
     * @param userid  	        用户ID
     * @param blogids  	        博文ID
     * @return
     */
    public static Result delBlogsFavourate(Context context, String userid, String blogids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // The blogs go out under blogids here, not the ids key that delBlog and reportBlogs use.
        params.add(new BasicNameValuePair("blogids", blogids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_BLOGS_FAVOURATE, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：上传空间图片
     * @param context
     * @param userid            用户ID
     * @param file              上传的图片文件
     * @param reaTimeOutSet     读取超时
     * @return
     */
    public static UploadSpaceImageRet uploadSpaceImage(Context context, String userid, File file, int reaTimeOutSet) {
        // The upload helper takes a map rather than a name-value list. A repeated key would
        // overwrite the earlier one, which the list-based calls would send twice.
        Map<String,String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        // The image is uploaded as a part named "file", with userid and token as extra form
        // fields. reaTimeOutSet is passed through as the read timeout for this upload only, and
        // the other calls do not get it.
        String json = UploadUtil.getInstance().uploadFile(file, "file", Server.URL_UPLOAD_SPACE_IMAGE, params, reaTimeOutSet);
        return gson.fromJson(json, new TypeToken<UploadSpaceImageRet>() {}.getType());
    }

    /**
     * 接口：举报博文
     * @param context
     * @param userid  	        用户ID
     * @param ids  	            博文ID
     * @return
     */
    public static Result reportBlogs(Context context, String userid, String ids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // ids is forwarded as given, the same key delBlog sends.
        params.add(new BasicNameValuePair("ids", ids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_REPORT_BLOGS, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：获取我的收藏记录
     * @param context
     * @param userid  	        用户ID
     * @param id	            指定Id
     * @param classids	        班级ID
     * @param dtype             刷新方向
     * @param size              获取消息数量
     * @return
     */
    public static GetBlogsListRet getMyFavourateBlogs(Context context, String userid, String id, String classids, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("classids", classids));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        // Sends the same keys as getBlogsList, posted to URL_GET_MY_FAVOURATE_BLOGS and read into
        // the same GetBlogsListRet model.
        String json = NetConnection.post(context, Server.URL_GET_MY_FAVOURATE_BLOGS, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：获取空间信息
     * @param context
     * @param userid  	        用户ID
     * @param touserid	        其他人的用户ID
     * @return
     */
    public static GetBlogsUserSpaceInfosByUidRet getBlogsUserSpaceInfosByUid(Context context, String userid, String touserid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // touserid names whose space is read, and userid is sent beside it.
        params.add(new BasicNameValuePair("touserid", touserid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_BLOGS_USER_SPACE_INFOS_BY_UID, params);
        return gson.fromJson(json, new TypeToken<GetBlogsUserSpaceInfosByUidRet>() {}.getType());
    }

    /**
     * 接口：生成二维码
     * @param context
     * @param shorturl 	        原始链接
     * @return
     */
    public static GetQrcodeUrlRet getQrcodeUrl(Context context, String shorturl) {
        // No token or userid is sent, so this call works without login.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("shorturl", shorturl));
        String json = NetConnection.post(context, Server.URL_GET_QRCODE_URL, params);
        return gson.fromJson(json, new TypeToken<GetQrcodeUrlRet>() {}.getType());
    }

    /**
     * 接口：获取统一网页链接信息
     *          成功时缓存返回的json
     * @param context
     * @return
     */
    public static GetWebUrlRet getWebUrl(Context context) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("devicetype", "ANDROID"));
        // devicetype is always "ANDROID", and version is the installed app version read through
        // CommApi on each call.
        params.add(new BasicNameValuePair("version", CommApi.getVersion(context)));
        String json = NetConnection.post(context, Server.URL_GET_WEB_URL, params);
        // The full reply body is written to the log, including any links it carries.
        Logger.d("ServiceInterface", "getWebUrl", "json=" + json);
        // This is a plain Gson without the naming policy or date format of the shared instance,
        // and it hides the static gson inside this method. Every GetWebUrlRet field must therefore
        // match its JSON key exactly, and a camel-case field will not pick up an underscored key.
        Gson gson = new Gson();
        GetWebUrlRet getWebUrlRet = gson.fromJson(json, GetWebUrlRet.class);
        if (getWebUrlRet != null) {
            // isEmpty guards against a null code before equals. The code is compared as the string
            // "0", not as a number.
            if (!TextUtils.isEmpty(getWebUrlRet.code) && getWebUrlRet.code.equals("0")) {
                // Only a reply whose code is exactly "0" is cached. On a failure code, a missing
                // code or a null parse, the last good json stays in place. The raw json string is
                // stored, not the parsed object, so whoever reads this key must parse it again
                // with a Gson set up the same way as the one above.
                mSpUtils.put("GETWEBURL_SP_KEY", json);
            }
        }
        // The parsed object is returned whether or not it was cached, so a failure reply still
        // reaches the caller.
        return getWebUrlRet;
    }

    /**
     * 接口：获取灰度链接信息
     *          成功时缓存返回的json
     * @param context
     * @return
     */
    public static GetGrayUrlRet getGrayUrl(Context context) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("devicetype", "ANDROID"));
        params.add(new BasicNameValuePair("version", CommApi.getVersion(context)));
        String json = NetConnection.post(context, Server.URL_GET_GRAY_URL, params);
        Logger.d("ServiceInterface", "getGrayUrl", "json=" + json);
        Gson gson = new Gson();
        // This is the same plain Gson as in getWebUrl, so GetGrayUrlRet fields must match their
        // JSON keys exactly, with no underscore mapping.
        GetGrayUrlRet getGrayUrlRet = gson.fromJson(json, GetGrayUrlRet.class);
        if (getGrayUrlRet != null) {
            if (!TextUtils.isEmpty(getGrayUrlRet.code) && getGrayUrlRet.code.equals("0")) {
                // This is cached under a key separate from the web-url reply, so each can be
                // refreshed without touching the other.
                mSpUtils.put("GETGRAYURL_SP_KEY", json);
            }
        }
        return getGrayUrlRet;
    }

    /**
     * 接口：获取功能模块列表
     *          成功时缓存返回的json
     * @param context
     * @return
     */
    public static GetIndexModuleListRet getIndexModuleList(Context context) {
        // No userid or token is sent, so this call does not depend on login state, and its cached
        // copy is shared by whoever uses the app next.
        String json = NetConnection.post(context, Server.URL_GET_INDEX_MODULE_LIST, null);
        // Gson returns null when the reply string is null or empty, so n may be null and callers
        // must check it. The same holds for the return value of every method in this class.
        GetIndexModuleListRet n = gson.fromJson(json, new TypeToken<GetIndexModuleListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                mSpUtils.put("GETINDEXMODULELIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取首页专题列表
     *          已登录时带上token，成功时缓存返回的json
     * @param context
     * @param userid 	        用户ID
     * @return
     */
    public static GetIndexColumnlistRet getIndexColumnlist(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // The token is added only when logged in, so this call also works logged out. userid is
        // sent either way, even when it is null or empty.
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_INDEX_COLUMN_LIST, params);
        GetIndexColumnlistRet n = gson.fromJson(json, new TypeToken<GetIndexColumnlistRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // The cache key does not include userid, so the cached list is whichever user's
                // request succeeded last.
                mSpUtils.put("GETINDEXCOLUMNLIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取学校动态专题列表
     * @param context
     * @param userid 	        用户ID
     * @param appid 	        专题编号
     * @return
     */
    public static GetAppSchoolListRet getAppSchoolList(Context context, String userid, String appid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("appid", appid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_APP_SCHOOL_LIST, params);
        // Unlike the other home-page lists, this result is not written to the cache.
        return gson.fromJson(json, new TypeToken<GetAppSchoolListRet>() {}.getType());
    }

    /**
     * 接口：获取校园头条列表
     * @param context
     * @param userid 	        用户ID
     * @param id 	            特征Id
     * @param dtype 	        刷新类型
     * @param size 	            获取记录条数
     * @return
     */
    public static GetSchoolHeadlineListRet getSchoolHeadlineList(Context context, String userid, String id, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        // The token is optional here as in getIndexColumnlist, so headlines load for users who are
        // not logged in.
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_SCHOOL_HEADLINE_LIST, params);
        GetSchoolHeadlineListRet n = gson.fromJson(json, new TypeToken<GetSchoolHeadlineListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // One fixed key serves every id, dtype and size. Each successful page replaces the
                // previously cached page rather than adding to it.
                mSpUtils.put("GETSCHOOLHEADLINELIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取校园头条列表（时间）
     * @param context
     * @param userid 	        用户ID
     * @param date 	            获取起始日期
     * @param dtype 	        刷新类型
     * @return
     */
    public static GetSchoolHeadlineListRet getSchoolHeadlineListByDate(Context context, String userid, String date, String dtype) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("date", date));
        params.add(new BasicNameValuePair("dtype", dtype));
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_SCHOOL_HEADLINE_LIST_BY_DATE, params);
        GetSchoolHeadlineListRet n = gson.fromJson(json, new TypeToken<GetSchoolHeadlineListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // This is cached under its own key, apart from the id-based headline list, so the
                // two paging modes never overwrite each other's copy.
                mSpUtils.put("GETSCHOOLHEADLINELISTBYDATE_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取学校动态新闻综合列表
     * @param context
     * @param userid 	        用户ID
     * @param newsid 	        栏目编号
     * @param dtype 	        刷新方向
     * @param size 	            获取数量
     * @return
     */
    public static GetNewsSynthesisListRet getNewsSynthesisList(Context context, String userid, String newsid, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("newsid", newsid));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_NEWS_SYNTHESIS_LIST, params);
        GetNewsSynthesisListRet n = gson.fromJson(json, new TypeToken<GetNewsSynthesisListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // The key does not include newsid, so switching to another column replaces the
                // cached list of the previous one.
                mSpUtils.put("GETNEWSSYNTHESISLIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取广告信息
     * @param context
     * @param userid 	        用户ID
     * @return
     */
    public static GetAdvertisementRet getAdvertisement(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_ADVERTISEMENT, params);
        GetAdvertisementRet n = gson.fromJson(json, new TypeToken<GetAdvertisementRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // The key is fixed regardless of userid, so after a user switch the cached adverts
                // are the last successful ones, whoever fetched them.
                mSpUtils.put("GETADVERTISEMENT_SP_KEY", json);
            }
        }
        return n;
    }


}
