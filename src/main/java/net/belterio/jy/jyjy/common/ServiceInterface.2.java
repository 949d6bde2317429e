package net.belterio.jy.jyjy.common;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.model.GetGroupSmsReceiverDetailListRet;
import net.belterio.jy.jyjy.model.GetGroupSmsReceiverListRet;
import net.belterio.jy.jyjy.model.GetSmsReceiveListRet;
import net.belterio.jy.jyjy.model.GetSmsReceivePicsRet;
import net.belterio.jy.jyjy.model.GetSmsReceiverListRet;
import net.belterio.jy.jyjy.model.GetSmsSendListRet;
import net.belterio.jy.jyjy.model.GetSmsSendPicsRet;
import net.belterio.jy.jyjy.model.GetTeacherListByClassidRet;
import net.belterio.jy.jyjy.model.GetUnreadCountRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.UploadBatchPictureV2Info;
import net.belterio.jy.jyjy.util.DateUtil;

import org.apache.http.message.BasicNameValuePair;

/**
 * Static wrappers for the school messaging server. Each call builds form fields, adds the session
 * token last, posts to one Server URL and parses the reply with the shared gson. No call catches
 * anything, so errors from the post or from parsing reach the caller.
 */
public class ServiceInterface {

    /** Shared Gson that maps snake_case JSON fields and parses dates as "yyyy-MM-dd HH:mm:ss". */
    public static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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

        String response = NetConnection.post(ctx, Server.URL_SEND_GROUP_SMS_V1, param);
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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

        String response = NetConnection.post(ctx, Server.URL_GET_TEACHER_LIST_BY_CLASSID, param);
        GetTeacherListByClassidRet json = gson.fromJson(response, new TypeToken<GetTeacherListByClassidRet>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
    }

    /**
     * Only userid and the token are sent; the count comes back inside GetUnreadCountRet.
     */
    public static GetUnreadCountRet getUnreadCount(Context ctx, String userid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_UNREAD_COUNT, param);
        GetUnreadCountRet json = gson.fromJson(response, new TypeToken<GetUnreadCountRet>() {}.getType());
        return json;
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
        param.add(new BasicNameValuePair("dtype", dtype));
        param.add(new BasicNameValuePair("size", size));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_RECEIVE_LIST, param);
        GetSmsReceiveListRet json = gson.fromJson(response, new TypeToken<GetSmsReceiveListRet>() {}.getType());
        return json;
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
        GetSmsSendPicsRet json = gson.fromJson(response, new TypeToken<GetSmsSendPicsRet>() {}.getType());
        return json;
    }

    public static GetSmsSendPicsRet getSmsSendPicsV1(Context ctx, String userid, String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_SEND_PICS_V1, param);
        GetSmsSendPicsRet json = gson.fromJson(response, new TypeToken<GetSmsSendPicsRet>() {}.getType());
        return json;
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
        GetSmsReceivePicsRet json = gson.fromJson(response, new TypeToken<GetSmsReceivePicsRet>() {}.getType());
        return json;
    }

    public static GetSmsReceivePicsRet getSmsReceivePicsV1(Context ctx, String userid,
                                                         String smsid) {
        List<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
        param.add(new BasicNameValuePair("userid", userid));
        param.add(new BasicNameValuePair("smsid", smsid));
        param.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));

        String response = NetConnection.post(ctx, Server.URL_GET_SMS_RECEIVE_PICS_V1, param);
        GetSmsReceivePicsRet json = gson.fromJson(response, new TypeToken<GetSmsReceivePicsRet>() {}.getType());
        return json;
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
        GetSmsReceiveListRet json = gson.fromJson(response, new TypeToken<GetSmsReceiveListRet>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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
        GetSmsSendListRet json = gson.fromJson(response, new TypeToken<GetSmsSendListRet>() {}.getType());
        return json;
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
        GetSmsSendListRet json = gson.fromJson(response, new TypeToken<GetSmsSendListRet>() {}.getType());
        return json;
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
        Result json = gson.fromJson(response, new TypeToken<Result>() {}.getType());
        return json;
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
        GetSmsReceiverListRet json = gson.fromJson(response, new TypeToken<GetSmsReceiverListRet>() {}.getType());
        return json;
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
        GetGroupSmsReceiverListRet json = gson.fromJson(response, new TypeToken<GetGroupSmsReceiverListRet>() {}.getType());
        return json;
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
        GetGroupSmsReceiverDetailListRet json = gson.fromJson(response, new TypeToken<GetGroupSmsReceiverDetailListRet>() {}.getType());
        return json;
    }

}
