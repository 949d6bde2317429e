package net.belterio.jy.jyjy.common;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.model.ConfrontingTeacherRet;
import net.belterio.jy.jyjy.model.GetClassMemberTypeListRet;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdRet;
import net.belterio.jy.jyjy.model.GetCourseListRet;
import net.belterio.jy.jyjy.model.GetFriendInfoRet;
import net.belterio.jy.jyjy.model.GetFriendListByUseridRet;
import net.belterio.jy.jyjy.model.GetNewVersionRet;
import net.belterio.jy.jyjy.model.GetNewsCountRet;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.model.GetSchoolListByTypeRet;
import net.belterio.jy.jyjy.model.GetSchoolTypeListRet;
import net.belterio.jy.jyjy.model.GetStudentInfoByIdRet;
import net.belterio.jy.jyjy.model.GetTeacherInfoByIdRet;
import net.belterio.jy.jyjy.model.GetUserPushMsgListRet;
import net.belterio.jy.jyjy.model.RegisterRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendVcodeRet;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DecodingAndEncoding;

import org.apache.http.message.BasicNameValuePair;

public class ServiceInterface {


    public static final Gson gson = new GsonBuilder().setFieldNamingPolicy(
            FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();


    /**
     * 获取学生详细信息
     */
    public static GetStudentInfoByIdRet getStudentInfoById(Context context, String userid, String studentid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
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
        requestParams.add(new BasicNameValuePair("userpwd", DecodingAndEncoding.Md5(userpwd)));
        requestParams.add(new BasicNameValuePair("vcode", vcode));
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
        requestParams.add(new BasicNameValuePair("cause", cause));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_ADD_ERROR_LOG, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }

    public static GetNewsCountRet getNewsCount(Context context, String userid) {
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        requestParams.add(new BasicNameValuePair("userid", userid));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String resultStr = NetConnection.post(context, Server.URL_GET_NEWS_COUNT, requestParams);
        return gson.fromJson(resultStr, new TypeToken<GetNewsCountRet>() {
        }.getType());
    }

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
        requestParams.add(new BasicNameValuePair("hxgroupid", groupid));
        requestParams.add(new BasicNameValuePair("flag", "" + flag));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_SET_GROUP, requestParams);
        Result ret = gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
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
        requestParams.add(new BasicNameValuePair("url",""+url));
        requestParams.add(new BasicNameValuePair("content",""+content));
        requestParams.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String resultStr = NetConnection.post(context, Server.URL_ADD_USER_PUSH_SUBMIT, requestParams);
        return gson.fromJson(resultStr, new TypeToken<Result>() {
        }.getType());
    }
}
