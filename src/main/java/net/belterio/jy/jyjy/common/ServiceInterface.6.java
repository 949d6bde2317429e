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
import net.belterio.jy.jyjy.model.CheckVotesAddAuthorityRet;
import net.belterio.jy.jyjy.model.GetChatGroupByIdRet;
import net.belterio.jy.jyjy.model.GetManageClassListRet;
import net.belterio.jy.jyjy.model.GetMyVotesListByUserIdRet;
import net.belterio.jy.jyjy.model.GetNewPwdRet;
import net.belterio.jy.jyjy.model.GetVotesInfoByIdRet;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdRet;
import net.belterio.jy.jyjy.model.GetVotesPicsListByVotesIdRet;
import net.belterio.jy.jyjy.model.GetVotesReceiversListByVotesIdRet;
import net.belterio.jy.jyjy.model.GetadpicListRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.UploadBatchPictureRet;
import net.belterio.jy.jyjy.model.UploadBatchPictureV2Ret;
import net.belterio.jy.jyjy.model.UploadVotePicRet;
import net.belterio.jy.jyjy.util.DecodingAndEncoding;

import org.apache.http.message.BasicNameValuePair;

/**
 * Wraps the server's web API. Each method builds a set of request parameters,
 * sends them, and parses the reply into a typed result object.
 */
public class ServiceInterface {

    public static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    public static GetChatGroupByIdRet getChatGroupById(Context context, String userid, String hxgroupid, String groupid)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
        params.add(new BasicNameValuePair("groupid", groupid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.GET_CHAT_GROUP_BY_ID, params);
        GetChatGroupByIdRet entity = gson.fromJson(json, new TypeToken<GetChatGroupByIdRet>() { } .getType());
        return entity;
    }

    public static Result savePersonBakMark(Context context,String nickname,String userid, String frienduserid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("frienduserid", frienduserid));
        params.add(new BasicNameValuePair("nickname", nickname));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.ADDFRIENDSNICKNAME, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }
    public static Result addfriends(Context context,String userid, String frienduserid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("frienduserid", frienduserid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.ADDFRIENDS, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }
    public static Result deletefriends(Context context,String userid, String frienduserid){
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("frienduserid", frienduserid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.DELETE_FRIENDS, params);
        Result result = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return result;
    }
    public static Result groupSetMemberNickname(Context context, String userid, String hxgroupid, String memberids, String membernames)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("hxgroupid", hxgroupid));
        params.add(new BasicNameValuePair("memberids", memberids));
        params.add(new BasicNameValuePair("membernames", membernames));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.GROUPSETMEMBERNICKNAME, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

    public static GetadpicListRet getadpicList(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // the token is only sent when a user is logged in
        if (XxtApplication.sIsLogin)
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.GETADPICLIST, params);
        GetadpicListRet ret = gson.fromJson(json, new TypeToken<GetadpicListRet>() { } .getType());
        return ret;
    }

    public static GetMemberListByUidRet getMemberListByUid(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MEMBER_LIST_BY_UID, params);
        GetMemberListByUidRet entity = gson.fromJson(json, new TypeToken<GetMemberListByUidRet>() { } .getType());
        return entity;
    }

    public static Result editMemberName(Context context, String userid, String memberid, String groupmembername) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("memberid", memberid));
        params.add(new BasicNameValuePair("groupmembername", groupmembername));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_EDIT_MEMBER_NAME, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

    public static GetManageClassListRet getManageClassList(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MANAGE_CLASS_LIST, params);
        GetManageClassListRet entity = gson.fromJson(json, new TypeToken<GetManageClassListRet>() { } .getType());
        return entity;
    }

    public static Result setClassPwd(Context context, String userid, String classid, String needpwd, String classpwd) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("classid", classid));
        params.add(new BasicNameValuePair("needpwd", needpwd));
        params.add(new BasicNameValuePair("classpwd", classpwd));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_CLASS_PWD, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

    public static GetNewPwdRet getNewPwd(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_NEW_PWD, params);
        GetNewPwdRet entity = gson.fromJson(json, new TypeToken<GetNewPwdRet>() { } .getType());
        return entity;
    }

    public static Result quitClass(Context context, String userid, String memberid, String membertype) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("memberid", memberid));
        params.add(new BasicNameValuePair("membertype", membertype));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_QUIT_CLASS, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }




    public static Result checkIdCard(Context context, String userid, String studentid, String cardid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentid", studentid));
        params.add(new BasicNameValuePair("cardid", cardid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_IDCARD, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }
    public static Result bind(Context context, String userid, String studentid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentid", studentid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_BIND, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }
    public static Result unbind(Context context, String userid, String studentid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("studentid", studentid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_UNBIND, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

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
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

    public static Result logout(Context context, String userid, String system, String id) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("system", system));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_LOGOUT, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

    public static Result checkUserPassword(Context context, String userid, String userpwd) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("userpwd", DecodingAndEncoding.Md5(userpwd)));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_USER_PASSWORD, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

    public static Result setUserEditPasswordLogStatus(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_USER_EDIT_PASSWORD_LOG_STATUS, params);
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }

    public static CheckVotesAddAuthorityRet checkVotesAddAuthority(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_VOTES_ADD_AUTHORITY, params);
        CheckVotesAddAuthorityRet entity = gson.fromJson(json, new TypeToken<CheckVotesAddAuthorityRet>() { } .getType());
        return entity;
    }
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
        Result entity = gson.fromJson(json,new TypeToken<Result>() { } .getType());

        return entity;

    }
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
        Result entity = gson.fromJson(json, new TypeToken<Result>() { } .getType());
        return entity;
    }
    public static UploadVotePicRet uploadVotePic(Context context, String userid, File file, int reaTimeOutSet)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        String json = UploadUtil.getInstance().uploadFile(file, "file", Server.URL_UPLOAD_VOTE_PIC, params, reaTimeOutSet);

        Log.v("wdk", json + "...");
        UploadVotePicRet ret = gson.fromJson(json, new TypeToken<UploadVotePicRet>() { } .getType());
        return ret;
    }

    public static UploadBatchPictureRet uploadBatchPicture(Context context, String userid, List<File> files, int reaTimeOutSet, String compresseflag)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        params.put("compresseflag", compresseflag);
        String json = UploadUtil.getInstance().uploadBatchFile(files, "file", Server.URL_UPLOAD_BATCH_PICTURE, params, reaTimeOutSet);

        Log.v("wdk", json + "...");
        UploadBatchPictureRet ret = gson.fromJson(json, new TypeToken<UploadBatchPictureRet>() { } .getType());
        return ret;
    }
    public static UploadBatchPictureV2Ret uploadBatchPictureV2(Context context, String userid, List<File> files, int reaTimeOutSet, String compresseflag)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        params.put("compresseflag", compresseflag);
        String json = UploadUtil.getInstance().uploadBatchFile(files, "orgfile", Server.URL_UPLOAD_BATCH_PICTURE_V2, params, reaTimeOutSet);

        Log.v("wdk", json + "...");
        UploadBatchPictureV2Ret ret = gson.fromJson(json, new TypeToken<UploadBatchPictureV2Ret>() {}.getType());
        return ret;
    }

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
        GetVotesListByUserIdRet entity = gson.fromJson(json, new TypeToken<GetVotesListByUserIdRet>() { } .getType());
        return entity;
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
        GetMyVotesListByUserIdRet entity = gson.fromJson(json, new TypeToken<GetMyVotesListByUserIdRet>() { } .getType());
        return entity;
    }

    public static GetVotesPicsListByVotesIdRet getVotesPicsListByVotesId(Context context, String userid, String id)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTES_PICS_LIST_BY_VOTES_ID, params);
        GetVotesPicsListByVotesIdRet entity = gson.fromJson(json, new TypeToken<GetVotesPicsListByVotesIdRet>() { } .getType());
        return entity;
    }
    public static GetVotesReceiversListByVotesIdRet getVotesReceiversListByVotesId(Context context, String userid, String id)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTES_RECEIVERS_LIST_BY_VOTES_ID, params);
        GetVotesReceiversListByVotesIdRet entity = gson.fromJson(json, new TypeToken<GetVotesReceiversListByVotesIdRet>() { } .getType());
        return entity;
    }
    public static GetVotesInfoByIdRet getVotesInfoById(Context context, String userid, String id, String usergroupid)
    {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("usergroupid", usergroupid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTES_INFO_BY_ID, params);
        GetVotesInfoByIdRet entity = gson.fromJson(json, new TypeToken<GetVotesInfoByIdRet>() { } .getType());
        return entity;
    }


}
