/*
 * Declares the app server's endpoints as a Retrofit service. Retrofit builds the implementation
 * from the annotations, resolving each @POST path against the instance's base URL, and a POST with
 * no @Body still sends an empty body. Methods returning Call give the caller a one-shot request to
 * execute or enqueue. Methods returning LiveData need a LiveData call adapter registered on the
 * Retrofit instance. Several paths are declared twice with different return types or parameters,
 * so callers choose the form they need.
 */
package net.belterio.jy.jyjy.api;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import java.util.List;

import net.belterio.jy.jyjy.entity.AppListEntity;
import net.belterio.jy.jyjy.entity.AppModuleEntity;
import net.belterio.jy.jyjy.entity.AppThirdEntity;
import net.belterio.jy.jyjy.entity.BannerEntity;
import net.belterio.jy.jyjy.entity.BytypeEntity;
import net.belterio.jy.jyjy.entity.ChildEntity;
import net.belterio.jy.jyjy.entity.ChildManageClassEntity;
import net.belterio.jy.jyjy.entity.ChildParentEntity;
import net.belterio.jy.jyjy.entity.ClassGradeEntity;
import net.belterio.jy.jyjy.entity.ClassListEntity;
import net.belterio.jy.jyjy.entity.ClassMsgEntity;
import net.belterio.jy.jyjy.entity.CodeEntity;
import net.belterio.jy.jyjy.entity.CourseEntity;
import net.belterio.jy.jyjy.entity.GradeMsgEntity;
import net.belterio.jy.jyjy.entity.GradeOutboxEntity;
import net.belterio.jy.jyjy.entity.GroupMemEntity;
import net.belterio.jy.jyjy.entity.GroupSetEntity;
import net.belterio.jy.jyjy.entity.InboxReplyEntity;
import net.belterio.jy.jyjy.entity.JoinSchoolEntity;
import net.belterio.jy.jyjy.entity.LoginEntity;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;
import net.belterio.jy.jyjy.entity.MainEntity;
import net.belterio.jy.jyjy.entity.MsgEntity;
import net.belterio.jy.jyjy.entity.MsgInboxEntity;
import net.belterio.jy.jyjy.entity.MsgNumberEntity;
import net.belterio.jy.jyjy.entity.MsgOutboxEntity;
import net.belterio.jy.jyjy.entity.OutBoxEntity;
import net.belterio.jy.jyjy.entity.OutListEntity;
import net.belterio.jy.jyjy.entity.ParentListEntity;
import net.belterio.jy.jyjy.entity.PersonEntity;
import net.belterio.jy.jyjy.entity.QrclassEntity;
import net.belterio.jy.jyjy.entity.QrcodeEntity;
import net.belterio.jy.jyjy.entity.ReadMsgEntity;
import net.belterio.jy.jyjy.entity.ReplyOutboxEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity2;
import net.belterio.jy.jyjy.entity.SmsCodeEntity;
import net.belterio.jy.jyjy.entity.SpecialEntity;
import net.belterio.jy.jyjy.entity.StsUploadEntity;
import net.belterio.jy.jyjy.entity.StuMemEntity;
import net.belterio.jy.jyjy.entity.TeacherListEntity;
import net.belterio.jy.jyjy.entity.TempEntity;
import net.belterio.jy.jyjy.entity.UserSchoolApplicationFavoriteSO;
import net.belterio.jy.jyjy.entity.VersionEntity;
import net.belterio.jy.jyjy.model.JokeModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app server's calls. One scheme for all (the stand-in server's frame repeats it): POST to the
 * method's name under the base URL; the JWT in header {@code Auth-JWT}; every other plain value as
 * a query parameter named after it; an object or list argument as the JSON body. Every reply is
 * {"code", "msg", "data"}.
 */
public interface Api {
    String TOKEN = "Auth-JWT";

    // ---- start and main shell ----
    @POST("getBannerList")
    Call<BannerEntity> getBannerList(@Query("type") String type);

    /**
     * Identifies the school by schoolId rather than organizationUid. A null string value is
     * dropped from the query instead of being sent empty.
     */
    @POST("appmodule")
    LiveData<AppModuleEntity> appmodule(@Header(TOKEN) String token, @Query("schoolId") String schoolId,
                                        @Query("clientType") String clientType, @Query("version") String version);

    /**
     * A Call runs only once, so checking again needs clone() or a new call.
     */
    @POST("getVersion")
    Call<VersionEntity> getVersion(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                   @Query("clientType") String clientType, @Query("version") String version);

    /**
     * Sends only the token header and no query values.
     */
    @POST("loginuInfo")
    LiveData<LoginMsgEntity> loginuInfo(@Header(TOKEN) String token);

    /**
     * The primitive read is always sent, as read=true or read=false, unlike the boxed read of
     * msgEntityList.
     */
    @POST("msgNumberList")
    LiveData<MsgNumberEntity> msgNumberList(@Header(TOKEN) String token, @Query("read") boolean read);

    /**
     * Same request as bytepeList2, but the reply arrives through LiveData for observers.
     */
    @POST("bytepeList")
    LiveData<BytypeEntity> bytepeList(@Header(TOKEN) String token, @Query("type") String type);

    /**
     * Same path and values as bytepeList, returned as a Call for code that runs it itself, for
     * example with execute() off the main thread.
     */
    @POST("bytepeList")
    Call<BytypeEntity> bytepeList2(@Header(TOKEN) String token, @Query("type") String type);

    /**
     * A null pushAccount is left out of the query. logot sends the same pushAccount name.
     */
    @POST("binddeviceuser")
    LiveData<SmaValidateEntity> binddeviceuser(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                               @Query("pushAccount") String pushAccount, @Query("clientType") String clientType,
                                               @Query("version") String version);

    /**
     * page and pageSize are ints and always sent; page 2 with size 10 adds page=2&pageSize=10.
     */
    @POST("getPostsList")
    Call<MainEntity> getPostsList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                  @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("exchangeList")
    LiveData<SmaValidateEntity> exchangeList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * Retrofit URL-encodes query values, so a keyword with spaces or non-ASCII text needs no
     * escaping by the caller.
     */
    @POST("getSearchList")
    LiveData<MainEntity> getSearchList(@Header(TOKEN) String token, @Query("module") String module, @Query("keyword") String keyword);

    /**
     * Sends no token header, and pages with count rather than pageSize.
     */
    @POST("getJokeModelList")
    LiveData<JokeModel> getJokeModelList(@Query("page") int page, @Query("count") int count, @Query("type") String type);

    // ---- account ----
    @POST("getSmsCode")
    LiveData<SmsCodeEntity> getSmsCode(@Query("mobile") String mobile);

    /**
     * Like getSmsCode, takes only mobile and no token, on its own path.
     */
    @POST("getLoginHomeSmsCode")
    LiveData<SmsCodeEntity> getLoginHomeSmsCode(@Query("mobile") String mobile);

    @POST("getForgetSmsCode")
    LiveData<SmsCodeEntity> getForgetSmsCode(@Query("mobile") String mobile);

    /**
     * The code is checked together with vcodeType; all three are strings, so a null one is
     * omitted.
     */
    @POST("getSmsValidate")
    LiveData<SmaValidateEntity> getSmsValidate(@Query("mobile") String mobile, @Query("code") String code,
                                               @Query("vcodeType") String vcodeType);

    /**
     * The new password travels as a URL query value, as every password in this interface does.
     */
    @POST("getNewPassword")
    LiveData<SmsCodeEntity> getNewPassword(@Query("mobile") String mobile, @Query("code") String code,
                                           @Query("password") String password);

    /**
     * agree is primitive and always sent. deviceId, sdkVersion, model and manufacturer are the
     * same four device values that login, loginSms and getByrft take.
     */
    @POST("getResister")
    LiveData<LoginEntity> getResister(@Query("mobile") String mobile, @Query("code") String code, @Query("name") String name,
                                      @Query("password") String password, @Query("clientType") String clientType,
                                      @Query("version") String version, @Query("agree") boolean agree,
                                      @Query("deviceId") String deviceId, @Query("sdkVersion") String sdkVersion,
                                      @Query("model") String model, @Query("manufacturer") String manufacturer);

    /**
     * Returns the same LoginEntity type as loginSms and getResister, so one reply handler can
     * serve all three.
     */
    @POST("login")
    LiveData<LoginEntity> login(@Query("username") String username, @Query("password") String password,
                                @Query("clientType") String clientType, @Query("version") String version,
                                @Query("deviceId") String deviceId, @Query("sdkVersion") String sdkVersion,
                                @Query("model") String model, @Query("manufacturer") String manufacturer);

    /**
     * Logs in by mobile and code instead of username and password; the other values match login.
     */
    @POST("loginSms")
    LiveData<LoginEntity> loginSms(@Query("mobile") String mobile, @Query("code") String code,
                                   @Query("clientType") String clientType, @Query("version") String version,
                                   @Query("deviceId") String deviceId, @Query("sdkVersion") String sdkVersion,
                                   @Query("model") String model, @Query("manufacturer") String manufacturer);

    /**
     * Returns the reply as a raw Gson JsonObject, so fields are read by name and a missing one
     * must be handled by the caller.
     */
    @POST("getByrft")
    Call<JsonObject> getByrft(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                              @Query("refreshToken") String refreshToken, @Query("clientType") String clientType,
                              @Query("version") String version, @Query("deviceId") String deviceId,
                              @Query("sdkVersion") String sdkVersion, @Query("model") String model,
                              @Query("manufacturer") String manufacturer);

    /**
     * Same path and values as getByrft, but the reply is parsed into LoginEntity. Both send the
     * current token header together with refreshToken.
     */
    @POST("getByrft")
    Call<LoginEntity> getByrft2(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                @Query("refreshToken") String refreshToken, @Query("clientType") String clientType,
                                @Query("version") String version, @Query("deviceId") String deviceId,
                                @Query("sdkVersion") String sdkVersion, @Query("model") String model,
                                @Query("manufacturer") String manufacturer);

    /**
     * Sends both pushAccount and refreshToken with the token.
     */
    @POST("logot")
    LiveData<SmaValidateEntity> logot(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                      @Query("pushAccount") String pushAccount, @Query("refreshToken") String refreshToken);

    @POST("has")
    LiveData<SmaValidateEntity> has(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * Takes only the school uid besides the token; any phone number is not sent by the client.
     */
    @POST("sendsmsvcode")
    LiveData<SmaValidateEntity> sendsmsvcode(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * The new password goes in the query, next to the token and school uid.
     */
    @POST("resetpwd")
    LiveData<SmaValidateEntity> resetpwd(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                         @Query("password") String password);

    @POST("judgeCancel")
    LiveData<SmaValidateEntity> judgeCancel(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * Has the same parameters as judgeCancel and recall; the three differ only in path.
     */
    @POST("cancel")
    LiveData<SmaValidateEntity> cancel(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    @POST("recall")
    LiveData<SmaValidateEntity> recall(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * authentication, scan and closeLogin send the same token, uid and uuid and differ only in
     * path. All three return Call.
     */
    @POST("authentication")
    Call<SmaValidateEntity> authentication(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                           @Query("uuid") String uuid);

    @POST("scan")
    Call<SmaValidateEntity> scan(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                 @Query("uuid") String uuid);

    @POST("closeLogin")
    Call<SmaValidateEntity> closeLogin(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                       @Query("uuid") String uuid);

    // ---- messages ----
    @POST("getMessageDetail")
    LiveData<MsgInboxEntity> getMessageDetail(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                              @Query("id") int id);

    /**
     * Sends sourceUniqueId and url and no organizationUid, unlike its neighbours.
     */
    @POST("getConfirmCallbackUrl")
    Call<SmaValidateEntity> getConfirmCallbackUrl(@Header(TOKEN) String token, @Query("sourceUniqueId") String sourceUniqueId,
                                                  @Query("url") String url);

    /**
     * The InboxReplyEntity becomes the JSON body. Passing null makes Retrofit throw
     * IllegalArgumentException instead of sending an empty body.
     */
    @POST("reply")
    Call<SmaValidateEntity> reply(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                  @Body InboxReplyEntity reply);

    /**
     * read is a boxed Boolean, so null sends no read value at all, while true or false send
     * read=true or read=false. messageType and keyword are likewise dropped when null.
     */
    @POST("msgEntityList")
    Call<MsgEntity> msgEntityList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                  @Query("page") int page, @Query("pageSize") int pageSize, @Query("read") Boolean read,
                                  @Query("messageType") String messageType, @Query("keyword") String keyword);

    /** Marks the given received messages read; with all, every unread one of the school. */
    @POST("readMsg")
    Call<SmaValidateEntity> readMsg(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                    @Query("all") boolean all, @Body List<Integer> ids);

    /**
     * keyword comes before messageType here, the reverse of msgEntityList. Retrofit maps values by
     * annotation, so only the caller's argument order has to match.
     */
    @POST("outbox")
    Call<OutBoxEntity> outbox(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                              @Query("page") int page, @Query("pageSize") int pageSize, @Query("keyword") String keyword,
                              @Query("messageType") String messageType);

    /**
     * id is a primitive int and always sent; 0 goes out as id=0.
     */
    @POST("getOutboxDetail")
    LiveData<MsgOutboxEntity> getOutboxDetail(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                              @Query("id") int id);

    /**
     * Takes the same id as getOutboxDetail, on a different path.
     */
    @POST("outboxDrawMsg")
    LiveData<SmaValidateEntity> outboxDrawMsg(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                              @Query("id") int id);

    /**
     * Uses schoolId rather than organizationUid, as appmodule does.
     */
    @POST("outboxList")
    LiveData<GradeOutboxEntity> outboxList(@Header(TOKEN) String token, @Query("schoolId") String schoolId,
                                           @Query("id") int id);

    /**
     * Takes the same id and gradeMessage pair as replyList; gradeMessage is primitive and always
     * sent.
     */
    @POST("readMsgEntity")
    LiveData<ReadMsgEntity> readMsgEntity(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                          @Query("id") int id, @Query("gradeMessage") boolean gradeMessage);

    @POST("replyList")
    LiveData<ReplyOutboxEntity> replyList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                          @Query("id") int id, @Query("gradeMessage") boolean gradeMessage);

    /**
     * id is a String here, while the other message detail calls take an int.
     */
    @POST("template")
    Call<TempEntity> template(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                              @Query("id") String id);

    /**
     * getOutList, getClassMsgList and getGradeList each take only the school uid besides the
     * token.
     */
    @POST("getOutList")
    LiveData<OutListEntity> getOutList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    @POST("getClassMsgList")
    LiveData<ClassMsgEntity> getClassMsgList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    @POST("getGradeList")
    LiveData<GradeMsgEntity> getGradeList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /** Without schoolClassId: the school's grades and classes, as for getGradeList. */
    @POST("getTeacherList")
    LiveData<GradeMsgEntity> getTeacherList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * Shares its path with the overload above. Passing schoolClassId selects this overload, whose
     * reply is parsed as TeacherListEntity.
     */
    @POST("getTeacherList")
    LiveData<TeacherListEntity> getTeacherList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                               @Query("schoolClassId") int schoolClassId);

    /**
     * schoolClassId is an int and always sent, as in getTeacherList.
     */
    @POST("getParentList")
    LiveData<ParentListEntity> getParentList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("schoolClassId") int schoolClassId);

    /**
     * type picks the kind of group set; a null type is omitted from the query.
     */
    @POST("getGroupSetList")
    LiveData<GroupSetEntity> getGroupSetList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("type") String type);

    /**
     * groupTypeId and groupType are the values SendMsgGroupAdapter's onclickListener gives for a
     * tapped group.
     */
    @POST("getGroupMemList")
    LiveData<GroupMemEntity> getGroupMemList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("groupTypeId") int groupTypeId, @Query("groupType") String groupType);

    /**
     * Takes only groupTypeId, with no groupType, and returns the same GroupMemEntity as
     * getGroupMemList.
     */
    @POST("getTeaMemList")
    LiveData<GroupMemEntity> getTeaMemList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                           @Query("groupTypeId") int groupTypeId);

    /**
     * Like getTeaMemList, but the reply is parsed as StuMemEntity.
     */
    @POST("getStuMemList")
    LiveData<StuMemEntity> getStuMemList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                         @Query("groupTypeId") int groupTypeId);

    /**
     * The SendAllMsgDto is the JSON body; a null message throws IllegalArgumentException rather
     * than posting nothing.
     */
    @POST("send")
    Call<SmaValidateEntity> send(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                 @Body SendAllMsgDto message);

    /**
     * size is a long, so values above Integer.MAX_VALUE still fit; suffix and size go as query
     * values.
     */
    @POST("bybusiness")
    Call<StsUploadEntity> bybusiness(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                     @Query("business") String business, @Query("suffix") String suffix,
                                     @Query("size") long size);

    /**
     * business comes before the token in this signature, unlike every other method, so callers
     * must pass it first.
     */
    @POST("getBySchool")
    LiveData<StsUploadEntity> getBySchool(@Query("business") String business, @Header(TOKEN) String token,
                                          @Query("organizationUid") String organizationUid);

    // ---- classes and children ----
    @POST("schoolclasswithqrcode")
    LiveData<QrclassEntity> schoolclasswithqrcode(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                                  @Query("uuid") String uuid);

    /**
     * Its reply type is JoinSchoolEntity, whose DataDTO rows SchoolListAdapter displays; name is
     * URL-encoded by Retrofit.
     */
    @POST("getListSchool")
    LiveData<JoinSchoolEntity> getListSchool(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("name") String name);

    /**
     * Takes the same schoolId and gradeDcode pair as getlistcourse, returned as a Call instead of
     * LiveData.
     */
    @POST("listschoolbyGrade")
    Call<ClassGradeEntity> listschoolbyGrade(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("schoolId") String schoolId, @Query("gradeDcode") String gradeDcode);

    /**
     * Identifies the school by schoolId alongside organizationUid.
     */
    @POST("getIsteacher")
    Call<SmaValidateEntity> getIsteacher(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                         @Query("schoolId") String schoolId);

    @POST("getlistcourse")
    LiveData<CourseEntity> getlistcourse(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                         @Query("schoolId") String schoolId, @Query("gradeDcode") String gradeDcode);

    /**
     * addWay comes before the school uid in this signature. All values are strings, so a null
     * remark or passcode is simply omitted.
     */
    @POST("parentjoinclass")
    LiveData<SmaValidateEntity> parentjoinclass(@Header(TOKEN) String token, @Query("addWay") String addWay,
                                                @Query("organizationUid") String organizationUid,
                                                @Query("schoolClassId") String schoolClassId, @Query("passcode") String passcode,
                                                @Query("remark") String remark, @Query("schoolName") String schoolName,
                                                @Query("schoolClassName") String schoolClassName);

    /**
     * courseIds travels as one query string, while updateTeacherCourse sends the ids as a JSON
     * list body.
     */
    @POST("teacherjoinclass")
    LiveData<SmaValidateEntity> teacherjoinclass(@Header(TOKEN) String token, @Query("addWay") String addWay,
                                                 @Query("organizationUid") String organizationUid,
                                                 @Query("schoolClassId") String schoolClassId, @Query("passcode") String passcode,
                                                 @Query("courseIds") String courseIds, @Query("schoolName") String schoolName,
                                                 @Query("schoolClassName") String schoolClassName);

    @POST("getClassList")
    LiveData<ClassListEntity> getClassList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * parentInfo is a single query string, URL-encoded by Retrofit.
     */
    @POST("updateparentinfo")
    LiveData<SmaValidateEntity> updateparentinfo(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                                 @Query("schoolClassParentId") String schoolClassParentId,
                                                 @Query("parentInfo") String parentInfo);

    /**
     * The Java parameter schoolClassParentId is sent under the query name id.
     */
    @POST("parentexitclass")
    LiveData<SmaValidateEntity> parentexitclass(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                                @Query("id") String schoolClassParentId, @Query("schoolName") String schoolName,
                                                @Query("schoolClassName") String schoolClassName);

    /**
     * The Java parameter schoolClassTeacherId is sent under the query name id, as in
     * parentexitclass.
     */
    @POST("teacherexitclass")
    LiveData<SmaValidateEntity> teacherexitclass(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                                 @Query("id") String schoolClassTeacherId, @Query("schoolName") String schoolName,
                                                 @Query("schoolClassName") String schoolClassName);

    /**
     * The course ids become a JSON array body; a null list throws IllegalArgumentException.
     */
    @POST("updateTeacherCourse")
    LiveData<SmaValidateEntity> updateTeacherCourse(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                                    @Query("schoolClassTeacherId") String schoolClassTeacherId,
                                                    @Body List<Integer> courseIds);

    @POST("getbyschoolclassid")
    LiveData<QrcodeEntity> getbyschoolclassid(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                              @Query("schoolClassId") String schoolClassId);

    /**
     * Same parameters as getbyschoolclassid, but the reply is parsed as CodeEntity.
     */
    @POST("qrcode")
    LiveData<CodeEntity> qrcode(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                @Query("schoolClassId") String schoolClassId);

    /**
     * usePasscode and changeFlag are primitive booleans and always sent.
     */
    @POST("passcode")
    LiveData<QrcodeEntity> passcode(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                    @Query("schoolClassId") String schoolClassId, @Query("usePasscode") boolean usePasscode,
                                    @Query("changeFlag") boolean changeFlag);

    @POST("listparentschoolclass")
    LiveData<ChildManageClassEntity> listparentschoolclass(@Header(TOKEN) String token,
                                                           @Query("organizationUid") String organizationUid);

    @POST("childlist")
    LiveData<ChildEntity> childlist(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * Returns SmaValidateEntity2 rather than SmaValidateEntity, as userfavorite does.
     */
    @POST("bindstudent")
    LiveData<SmaValidateEntity2> bindstudent(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("schoolClassId") String schoolClassId, @Query("uname") String uname,
                                             @Query("identity") String identity);

    /**
     * Sends parentStudentId, schoolClassId and uname; a null one is left out of the query.
     */
    @POST("removebind")
    LiveData<SmaValidateEntity> removebind(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                           @Query("parentStudentId") String parentStudentId,
                                           @Query("schoolClassId") String schoolClassId, @Query("uname") String uname);

    /**
     * studentUserId is an int and always sent.
     */
    @POST("listparent")
    LiveData<ChildParentEntity> listparent(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                           @Query("studentUserId") int studentUserId);

    // ---- apps ----
    @POST("appList")
    Call<AppListEntity> appList(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                @Query("clientType") String clientType, @Query("tag") String tag,
                                @Query("withFavorite") boolean withFavorite, @Query("withTags") boolean withTags);

    /**
     * The favourites list is the JSON body and its reply is SmaValidateEntity2. A null list throws
     * instead of posting.
     */
    @POST("userfavorite")
    Call<SmaValidateEntity2> userfavorite(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                          @Body List<UserSchoolApplicationFavoriteSO> favorites);

    /**
     * appId comes before the school uid in this signature.
     */
    @POST("campusthirdtoken")
    Call<AppThirdEntity> campusthirdtoken(@Header(TOKEN) String token, @Query("appId") String appId,
                                          @Query("organizationUid") String organizationUid);

    @POST("getSpecialInfo")
    LiveData<SpecialEntity> getSpecialInfo(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    // ---- personal ----
    @POST("info")
    LiveData<PersonEntity> info(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid);

    /**
     * getUpdateName and getUpdateNickName differ only in path and query name.
     */
    @POST("getUpdateName")
    LiveData<SmaValidateEntity> getUpdateName(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                              @Query("name") String name);

    @POST("getUpdateNickName")
    LiveData<SmaValidateEntity> getUpdateNickName(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                                  @Query("nickname") String nickname);

    /**
     * Both old and new passwords go as query values.
     */
    @POST("getUpdatePwd")
    LiveData<SmaValidateEntity> getUpdatePwd(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("oldPassword") String oldPassword, @Query("password") String password);

    /**
     * Unlike getSmsCode, this sends the token and school uid along with mobile.
     */
    @POST("getSendsmsVcode")
    LiveData<SmsCodeEntity> getSendsmsVcode(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                            @Query("mobile") String mobile);

    /**
     * Sends the old mobile, the code and the new mobile together in one request.
     */
    @POST("getUpdateMob")
    LiveData<SmaValidateEntity> getUpdateMob(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("oldMobile") String oldMobile, @Query("code") String code,
                                             @Query("mobile") String mobile);

    /**
     * The only personal update returned as a Call; password and code go as query values.
     */
    @POST("update")
    Call<SmaValidateEntity> update(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                   @Query("password") String password, @Query("code") String code);

    /**
     * Sends the picture location as the url query value.
     */
    @POST("getHeadImg")
    LiveData<SmaValidateEntity> getHeadImg(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                           @Query("url") String url);

    /**
     * login_complaint and un_complaint take the same content and mobile and differ only in path.
     */
    @POST("login_complaint")
    LiveData<SmaValidateEntity> login_complaint(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                                @Query("content") String content, @Query("mobile") String mobile);

    @POST("un_complaint")
    LiveData<SmaValidateEntity> un_complaint(@Header(TOKEN) String token, @Query("organizationUid") String organizationUid,
                                             @Query("content") String content, @Query("mobile") String mobile);
}
