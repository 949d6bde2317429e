/*
 * Holds the addresses of the app's backend HTTP endpoints as public static strings, each made by
 * appending a fixed path to URL_BASE_SERVER. When the class is initialized, each mutable endpoint
 * field is computed once from the default base. setServerUrl assigns the same fields again from
 * whatever URL_BASE_SERVER holds at that moment. Code that switches servers must therefore assign
 * URL_BASE_SERVER first and then call setServerUrl before reading any endpoint. The final
 * constants for web pages have their own absolute addresses, do not depend on URL_BASE_SERVER and
 * are never reassigned.
 */
package net.belterio.jy.jyjy.common;

/**
 * The class has only static members and no instance state, so callers read its fields through the
 * class name and never need an instance.
 */
public class Server {

    //服务器地址(正式服务器)
    public static String URL_BASE_SERVER = "https://app.edu-portal.example";

    /**
     * Rebuilds the mutable endpoint fields from the current URL_BASE_SERVER, using the same paths
     * as their declarations below, so afterwards they all share one base. It must run after
     * URL_BASE_SERVER is assigned. A field read before the call still holds the earlier base, and
     * a string a caller copied earlier keeps that base even after the call. A new endpoint must be
     * added both here and at its declaration, or it keeps the startup base after a switch. Calling
     * it twice with the same base changes nothing.
     */
    public static void setServerUrl() {
        // Each line is plain string concatenation with no separator handling. A base ending in "/"
        // gives a double slash before the path, and a null base gives the literal text "null" in
        // front of it, since Java concatenation turns null into that text. No assignment reads
        // another endpoint field, so the order of these lines has no effect.
        URL_GET_COVER_IMG = URL_BASE_SERVER + "/getcoverimg";
        // Login is rebuilt like every other endpoint, so a login sent after the base changes but
        // before this method returns would still go to the earlier server.
        URL_LOGIN = URL_BASE_SERVER + "/login";
        URL_GET_USER_MENUS = URL_BASE_SERVER + "/getusermenus";
        URL_GET_CHANNEL_VERSION = URL_BASE_SERVER + "/getchannelversion";
        // The child, news and SMS-count lookups that follow are independent one-path endpoints;
        // none takes a parameter at this level, so any query data is added by the caller.
        URL_GET_CHILD_LIST = URL_BASE_SERVER + "/getchildlist";
        URL_GET_LATEST_NEWS = URL_BASE_SERVER + "/getlatestnews";
        URL_GET_TODAY_SMS_RECEIVER_COUNT = URL_BASE_SERVER + "/gettodaysmsreceivercount";
        URL_GET_SMS_FUNCTION = URL_BASE_SERVER + "/getsmsfunction";
        URL_GET_SCHOOL_LIST_BY_UID = URL_BASE_SERVER + "/getschoollistbyuid";
        URL_GET_SCH_TEACHER_USER_GROUP = URL_BASE_SERVER + "/getschteacherusergroup";
        URL_GET_SCH_MEMBER_LIST = URL_BASE_SERVER + "/getschmemberlist";
        URL_GET_COURSE_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getcourseclasslistbyuid";
        URL_GET_PARENT_CLASS_LIST = URL_BASE_SERVER + "/getparentclasslist";
        URL_GET_PARENT_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getparentclasslistbyuid";
        URL_GET_MEMBER_LIST_BY_CLASS_ID = URL_BASE_SERVER + "/getmemberlistbyclassid";
        // Plain and V1 send paths are separate fields; rebuilding both here keeps each pair on the
        // same server after a switch, so a caller choosing between them never mixes hosts.
        URL_SEND_CLASS_SMS = URL_BASE_SERVER + "/sendclasssms";
        URL_SEND_CLASS_SMS_V1 = URL_BASE_SERVER + "/sendclasssmsv1";
        URL_SEND_GRADE_CLASS_SMS = URL_BASE_SERVER + "/sendgradeclasssms";
        URL_SEND_GRADE_CLASS_SMS_V1 = URL_BASE_SERVER + "/sendgradeclasssmsv1";
        URL_GET_SCH_TEACHER_LIST = URL_BASE_SERVER + "/getschteacherlist";
        URL_SEND_SCH_TEACHER_SMS = URL_BASE_SERVER + "/sendschteachersms";
        URL_SEND_SCH_TEACHER_SMS_V1 = URL_BASE_SERVER + "/sendschteachersmsv1";
        URL_GET_SCH_GROUP_LIST_BY_UID = URL_BASE_SERVER + "/getschgrouplistbyuid";
        // Group member lookup and the group send paths next to it are rebuilt together, so a
        // member list fetched and a message sent right after it go to the same base.
        URL_GET_MEMBER_LIST_BY_GRPID = URL_BASE_SERVER + "/getmemberlistbygrpid";
        URL_SEND_GROUP_SMS = URL_BASE_SERVER + "/sendgroupsms";
        URL_SEND_GROUP_SMS_V1 = URL_BASE_SERVER + "/sendgroupsmsv1";
        URL_GET_TEACHER_LIST_BY_CLASSID = URL_BASE_SERVER + "/getteacherlistbyclassid";
        // The path written here is also used for URL_CONTACT_TEACHER_SMS further down, so both
        // fields end up holding equal strings after this method runs.
        URL_SEND_TEACHER_CLASS_SMS = URL_BASE_SERVER + "/sendteacherclasssms";
        URL_SEND_TEACHER_CLASS_SMS_V1 = URL_BASE_SERVER + "/sendteacherclasssmsv1";
        URL_SEND_CONTECT_TEACHER_SMS = URL_BASE_SERVER + "/sendcontectteachersms";
        URL_SEND_CONTECT_TEACHER_SMS_V1 = URL_BASE_SERVER + "/sendcontectteachersmsv1";
        URL_GET_UNREAD_COUNT = URL_BASE_SERVER + "/getunreadcount";
        URL_GET_SMS_RECEIVE_LIST = URL_BASE_SERVER + "/getsmsreceivelist";
        // Picture lookups exist for both the receive and send sides, each with a V1 variant,
        // giving four distinct paths that are all rebuilt here.
        URL_GET_SMS_RECEIVE_PICS = URL_BASE_SERVER + "/getsmsreceivepics";
        URL_GET_SMS_RECEIVE_PICS_V1 = URL_BASE_SERVER + "/getsmsreceivepicsv1";
        URL_GET_SMS_SEND_PICS = URL_BASE_SERVER + "/getsmssendpics";
        URL_GET_SMS_SEND_PICS_V1 = URL_BASE_SERVER + "/getsmssendpicsv1";
        // Query and remove paths for received messages are separate endpoints from the plain list
        // fetch on the line above them.
        URL_QUERY_SMS_RECEIVE_LIST = URL_BASE_SERVER + "/querysmsreceivelist";
        URL_REMOVE_SMS_RECEIVE = URL_BASE_SERVER + "/removesmsreceive";
        URL_SEND_REPLY_SMS = URL_BASE_SERVER + "/sendreplysms";
        URL_SEND_REPLY_SMS_V1 = URL_BASE_SERVER + "/sendreplysmsv1";
        URL_GET_SMS_SEND_LIST = URL_BASE_SERVER + "/getsmssendlist";
        URL_QUERY_SMS_SEND_LIST = URL_BASE_SERVER + "/querysmssendlist";
        URL_REMOVE_SMS_SEND = URL_BASE_SERVER + "/removesmssend";
        URL_GET_SMS_RECEIVER_LIST = URL_BASE_SERVER + "/getsmsreceiverlist";
        // The group receiver list and its detail list use different paths, so the two calls always
        // reach distinct endpoints even though both share the base.
        URL_GET_GROUP_SMS_RECEIVER_LIST = URL_BASE_SERVER + "/getgroupsmsreceiverlist";
        URL_GET_GROUP_SMS_RECEIVER_DETAIL_LIST = URL_BASE_SERVER + "/getgroupsmsreceiverdetaillist";
        URL_GET_STUDENT_INFO_BY_ID = URL_BASE_SERVER + "/getstudentinfobyid";
        URL_GET_TEACHER_INFO_BY_ID = URL_BASE_SERVER + "/getteacherinfobyid";
        URL_EDIT_PASSWORD = URL_BASE_SERVER + "/editpassword";
        // The version check depends on the base like any other endpoint, so after a server switch
        // it reports whatever the new server returns.
        URL_GET_NEW_VERSION = URL_BASE_SERVER + "/getnewversion";
        URL_GET_NEWS_COUNT = URL_BASE_SERVER + "/getnewscount";
        URL_GET_NEWS_LIST = URL_BASE_SERVER + "/getnewslist";
        URL_GET_NEXT_NEWSINFO = URL_BASE_SERVER + "/getnextnewsbyid";
        // This path is "/loginout"; URL_LOGOUT later in the method uses "/logout", so the two
        // fields name two different endpoints.
        URL_LOGIN_OUT = URL_BASE_SERVER + "/loginout";

        // Registration endpoints start here: mobile check, verification code and register are
        // three separate paths that a sign-up flow calls one by one, each rebuilt from the same
        // base.
        URL_CHECK_MOBILE = URL_BASE_SERVER + "/checkmobile";
        URL_SEND_V_CODE = URL_BASE_SERVER + "/sendvcode";
        URL_REGISTER = URL_BASE_SERVER + "/register";
        URL_GET_SCHOOL_TYPE_LIST = URL_BASE_SERVER + "/getschooltypelist";
        URL_GET_SCHOOL_LIST_BY_TYPE = URL_BASE_SERVER + "/getschoollistbytype";
        // The path is kept with its exact spelling, because the server matches on the text of the
        // path and not on the field name.
        URL_CONFRONTING_TEACHER = URL_BASE_SERVER + "/confrontingteacher";
        URL_GET_CLASSES_LIST_BY_SCHOOL_ID = URL_BASE_SERVER + "/getclasseslistbyschoolid";
        URL_GET_CLASS_MEMBER_TYPE_LIST = URL_BASE_SERVER + "/getclassmembertypelist";
        URL_GET_COURSE_LIST = URL_BASE_SERVER + "/getcourselist";
        URL_JOIN_CLASSES = URL_BASE_SERVER + "/joinclasses";
        URL_SET_NEW_PWD = URL_BASE_SERVER + "/setnewpwd";
        // Channel add and cancel are a pair of paths; both are rebuilt, so a register and a later
        // cancel reach the same server.
        URL_ADD_CHANNEL = URL_BASE_SERVER + "/addchannel";
        URL_CANCEL_CHANNEL = URL_BASE_SERVER + "/cancelchannel";
        URL_SET_PUSH_MSG_STATUS = URL_BASE_SERVER + "/setpushmsgstatus";
        URL_SET_USER_PUSH_MSG_STATUS = URL_BASE_SERVER + "/setuserpushmsgstatus";
        // The error-log endpoint is rebuilt with the others, so error reports sent after a switch
        // go to the new base.
        URL_ADD_ERROR_LOG = URL_BASE_SERVER + "/adderrorlog";
        // Rebuilt with "/sendteacherclasssms", the same path as URL_SEND_TEACHER_CLASS_SMS, so the
        // two fields stay equal after every call.
        URL_CONTACT_TEACHER_SMS = URL_BASE_SERVER + "/sendteacherclasssms";
        URL_GET_USER_PUSH_MSG_LIST = URL_BASE_SERVER + "/getuserpushmsglist";
        URL_DEL_SMS_BY_ID = URL_BASE_SERVER + "/delsmsbyid";
        // Address-book endpoints begin here and run through the group-management paths; each is
        // one fixed path on the shared base.
        URL_GET_FRIEND_LIST_BY_USERID = URL_BASE_SERVER + "/getfriendlistbyuserid";
        URL_GET_FRIEND_INFO = URL_BASE_SERVER + "/getfriendinfo";
        URL_SET_GROUP = URL_BASE_SERVER + "/setgroup";
        URL_ADD_FRIEND_APPLY = URL_BASE_SERVER + "/addfriendapply";
        URL_SET_FRIEND_APPROVE = URL_BASE_SERVER + "/setfriendapprove";
        URL_ADD_USER_PUSH_SUBMIT = URL_BASE_SERVER + "/adduserpushsubmit";
        // The field name says avatar while the path is "/uploadheadimg"; the path alone decides
        // the endpoint that is reached.
        URL_UPLOAD_AVATAR = URL_BASE_SERVER + "/uploadheadimg";
        URL_SEARCH_CONTACT = URL_BASE_SERVER + "/searchcontact";
        // URL_SEARCH_GROUP points at "/getchatgrouplist"; requests go to that path whatever the
        // field is called.
        URL_SEARCH_GROUP = URL_BASE_SERVER + "/getchatgrouplist";
        URL_CHECK_GROUP = URL_BASE_SERVER + "/checkgroup";
        URL_GET_TEACHER_SCHOOL_BY_UID = URL_BASE_SERVER + "/getteacherschoolbyuid";
        // URL_GET_TXL_USER_DETAIL uses the path "/getnamebyuid"; the value, not the name, is what
        // callers send to.
        URL_GET_TXL_USER_DETAIL = URL_BASE_SERVER + "/getnamebyuid";
        URL_GROUP_ADD_PERSON = URL_BASE_SERVER + "/groupaddperson";
        URL_GROUP_DEL_PERSON = URL_BASE_SERVER + "/groupdelperson";
        URL_GROUP_DISMISS = URL_BASE_SERVER + "/groupdismiss";
        URL_GET_USER_CHAT_GROUP_SETTING = URL_BASE_SERVER + "/getuserchatgroupsetting";
        URL_CREATE_GROUP = URL_BASE_SERVER + "/creategroup";
        URL_GET_USERINFO_BY_USERIDS = URL_BASE_SERVER + "/getuserinfobyuserids";
        URL_GET_TEACHER_CLASS_COURSE_BY_UID = URL_BASE_SERVER + "/getteacherclasscoursebyuid";
        // Homework add, edit and delete are three separate paths, so each action is a distinct
        // endpoint on the base.
        URL_ADD_HOMEWORK = URL_BASE_SERVER + "/addhomework";
        URL_EDIT_HOMEWORK = URL_BASE_SERVER + "/edithomework";
        URL_DELETE_HOMEWORK = URL_BASE_SERVER + "/deletehomework";
        // The generic file upload path is distinct from the avatar, vote-picture and space-image
        // upload paths set elsewhere in this method.
        URL_UPLOAD_FILE = URL_BASE_SERVER + "/uploadfile";
        URL_GET_SEND_HOMEWORK_LIST_BY_USER_ID = URL_BASE_SERVER + "/getsendhomeworklistbyuserid";
        URL_GET_RECEIVE_HOMEWORK_LIST_BY_USER_ID = URL_BASE_SERVER + "/getreceivehomeworklistbyuid";
        URL_GET_HOMEWORK_LIST_BY_CLASS_ID = URL_BASE_SERVER + "/gethomeworklistbyclassid";
        URL_GET_TODAY_HOMEWORK_LIST_BY_CLASS_ID = URL_BASE_SERVER + "/gettodayhomeworklistbyclassid";
        URL_GET_CLASS_COURSE_BY_CLASS_ID = URL_BASE_SERVER + "/getclasscoursebyclassid";
        URL_GET_COURSE_BY_GRADE_ID = URL_BASE_SERVER + "/getcoursebygradeid";

        // Timetable endpoints start here; lock get and set are separate paths, so reading and
        // changing the lock are two different requests.
        URL_GET_COURSE_TABLE_LOCK = URL_BASE_SERVER + "/getcoursetablelock";
        URL_SET_COURSE_TABLE_LOCK = URL_BASE_SERVER + "/setcoursetablelock";
        URL_GET_TIMETABLE_BY_CLASS_ID = URL_BASE_SERVER + "/gettimetablebyclassid";
        URL_GET_COURSE_TIME_BY_CLASS_ID = URL_BASE_SERVER + "/getcoursetimebyclassid";
        URL_GET_COURSE_TABLE_BY_ID = URL_BASE_SERVER + "/getcoursetablebyid";

        // Single and batch variants for course time and course table each have their own path, so
        // a batch request is never sent to the single-item endpoint.
        URL_ADD_COURSE_TIME = URL_BASE_SERVER + "/addcoursetime";
        URL_ADD_BATCH_COURSE_TIME = URL_BASE_SERVER + "/addbatchcoursetime";
        URL_EDIT_COURSE_TIME = URL_BASE_SERVER + "/editcoursetime";
        URL_EDIT_BATCH_COURSE_TIME = URL_BASE_SERVER + "/editbatchcoursetime";
        URL_ADD_EDIT_COURSE_TABLE = URL_BASE_SERVER + "/addeditcoursetable";
        URL_ADD_EDIT_BATCH_COURSE_TABLE = URL_BASE_SERVER + "/addeditbatchcoursetable";
        URL_GET_TIMETABLE_EDIT_USER = URL_BASE_SERVER + "/gettimetableedituser";
        // This path contains an uppercase letter; it is concatenated exactly as written, so any
        // case change would change the URL that is sent.
        URL_GET_SUBJECT_TEACHERS = URL_BASE_SERVER + "/getteacherListbycoursename";
        // Register endpoints follow: add, publish, receivers, item and user register are separate
        // paths of one flow, all built on the same base.
        URL_ADD_REGISTER = URL_BASE_SERVER + "/addregister";
        URL_PUBLISH_REGISTER = URL_BASE_SERVER + "/publishregister";
        URL_ADD_REGISTER_RECEIVERS = URL_BASE_SERVER + "/addregisterreceivers";
        URL_ADD_REGISTER_ITEM = URL_BASE_SERVER + "/addregisteritem";
        URL_ADD_USER_REGISTER = URL_BASE_SERVER + "/adduserregister";
        URL_GET_REGISTER_LIST_BY_USER_ID = URL_BASE_SERVER + "/getregisterlistbyuserid";
        // A vote-items path sits within the register block; it is rebuilt together with the
        // register fields and has the same value as its declaration.
        URL_GET_VOTES_ITEMS_BY_VOTES_ID = URL_BASE_SERVER + "/getvotesitemsbyvotesid";
        URL_GET_REGISTER_INFO_BY_ID = URL_BASE_SERVER + "/getregisterinfobyid";
        URL_GET_USER_REGISTER_LIST_BY_USER_ID = URL_BASE_SERVER + "/getuserregisterlistbyuserid";
        // Uses "/getvotesrptbyid", the same path as URL_GET_VOTES_RPT_BY_ID, so both fields hold
        // equal strings after this call.
        URL_GET_REGISTER_RPT_BY_ID = URL_BASE_SERVER + "/getvotesrptbyid";
        URL_QUERY_CLASS_REGISTER_RPT = URL_BASE_SERVER + "/queryclassregisterrpt";
        URL_QUERY_GRADE_REGISTER_RPT = URL_BASE_SERVER + "/querygraderegisterrpt";
        URL_QUERY_SCHOOL_REGISTER_RPT = URL_BASE_SERVER + "/queryschoolregisterrpt";
        // Student-leave endpoints: add, edit, cancel, the lists, the counts and pass/no-pass are
        // each separate paths on the shared base.
        URL_ADD_STUDENT_LEAVE = URL_BASE_SERVER + "/addstudentleave";
        URL_EDIT_STUDENT_LEAVE = URL_BASE_SERVER + "/editstudentleave";
        URL_CANCEL_STUDENT_LEAVE = URL_BASE_SERVER + "/cancelstudentleave";
        URL_GET_LEAVE_LIST_BY_STUDENT_ID = URL_BASE_SERVER + "/getleavelistbystudentid";
        URL_GET_LEAVE_LIST_BY_TEACHER_ID = URL_BASE_SERVER + "/getleavelistbyteacherid";
        URL_GET_LEAVE_LIST_CHECKED_BY_TEACHER_USER_ID = URL_BASE_SERVER + "/getleavelistcheckedbyteacheruserid";
        // The pending and approved counts use two different paths, so each count is its own
        // request.
        URL_GET_LEAVE_COUNT_CHECKING_BY_TEACHER_ID = URL_BASE_SERVER + "/getleavecountcheckingbyteacherid";
        URL_GET_LEAVE_COUNT_CHECKED_BY_TEACHER_ID = URL_BASE_SERVER + "/getleavecountcheckedbyteacherid";
        URL_SET_STUDENT_LEAVE_PASS = URL_BASE_SERVER + "/setstudentleavepass";
        URL_SET_STUDENT_LEAVE_NO_PASS = URL_BASE_SERVER + "/setstudentleavenopass";
        URL_QUERY_LEAVE_RPT = URL_BASE_SERVER + "/queryleaverpt";
        // These fields lack the URL_ prefix but are built and rebuilt the same way, so a switch
        // moves them as well.
        GET_FRIENDS_NICKNAME_BATCH = URL_BASE_SERVER + "/getfriendsnicknamebatch";
        ADDFRIENDS = URL_BASE_SERVER + "/addfriends";
        DELETE_FRIENDS = URL_BASE_SERVER + "/delfriends";
        ADDFRIENDSNICKNAME = URL_BASE_SERVER + "/addfriendsnickname";
        GET_CHAT_GROUP_BY_ID = URL_BASE_SERVER + "/getchatgroupbyid";
        GROUPSETMEMBERNICKNAME = URL_BASE_SERVER + "/groupsetmembernickname";
        GETCHATGROUPMEMBERNAMES = URL_BASE_SERVER + "/getchatgroupmembernames";
        // The ad-picture list path is rebuilt like the rest, unlike the final web constants
        // further down, which this method never touches.
        GETADPICLIST = URL_BASE_SERVER + "/getadpiclist";
        // Member name lookup and edit are a pair of paths; rebuilding both keeps a read and the
        // edit that follows on one server.
        URL_GET_MEMBER_LIST_BY_UID = URL_BASE_SERVER + "/getmemberlistbyuid";
        URL_EDIT_MEMBER_NAME = URL_BASE_SERVER + "/editmembername";
        URL_GET_MANAGE_CLASS_LIST = URL_BASE_SERVER + "/getmanageclasslist";
        URL_SET_CLASS_PWD = URL_BASE_SERVER + "/setclasspwd";
        URL_GET_NEW_PWD = URL_BASE_SERVER + "/getnewpwd";
        URL_QUIT_CLASS = URL_BASE_SERVER + "/quitclass";
        URL_CHECK_IDCARD = URL_BASE_SERVER + "/checkidcard";
        // Bind and unbind are separate paths, so the unbind sent on sign-out reaches the base that
        // is current at that moment.
        URL_BIND = URL_BASE_SERVER + "/bind";
        URL_UNBIND = URL_BASE_SERVER + "/unbind";
        // "/logon" and "/logout" are separate paths from "/login" and "/loginout" above, so these
        // four fields reach four distinct endpoints.
        URL_LOGON = URL_BASE_SERVER + "/logon";
        URL_LOGOUT = URL_BASE_SERVER + "/logout";
        URL_CHECK_USER_PASSWORD = URL_BASE_SERVER + "/checkuserpassword";
        URL_SET_USER_EDIT_PASSWORD_LOG_STATUS = URL_BASE_SERVER + "/setusereditpasswordlogstatus";

        // Vote endpoints begin here, from the permission check through the class list; each is one
        // fixed path appended to the base.
        URL_CHECK_VOTES_ADD_AUTHORITY = URL_BASE_SERVER + "/checkvotesaddauthority";
        URL_ADD_VOTE = URL_BASE_SERVER + "/addvote";
        URL_UPLOAD_VOTE_PIC = URL_BASE_SERVER + "/uploadvotepic";
        URL_UPLOAD_BATCH_PICTURE = URL_BASE_SERVER + "/uploadbatchpicture";
        // The V2 batch picture path is separate from the plain batch path on the line above, and
        // callers pick one by choosing the field.
        URL_UPLOAD_BATCH_PICTURE_V2 = URL_BASE_SERVER + "/uploadbatchpicturev2";
        URL_EDIT_VOTE = URL_BASE_SERVER + "/editvote";
        URL_DEL_VOTE = URL_BASE_SERVER + "/delvote";
        URL_PUBLISH_VOTE = URL_BASE_SERVER + "/publishvote";
        URL_GET_MY_VOTES_LIST_BY_USER_ID = URL_BASE_SERVER + "/getmyvoteslistbyuserid";
        URL_GET_VOTES_PICS_LIST_BY_VOTES_ID = URL_BASE_SERVER + "/getvotespicslistbyvotesid";
        URL_GET_VOTES_RECEIVERS_LIST_BY_VOTES_ID = URL_BASE_SERVER + "/getvotesreceiverslistbyvotesid";
        URL_GET_VOTES_INFO_BY_ID = URL_BASE_SERVER + "/getvotesinfobyid";
        URL_GET_VOTES_LIST_BY_USER_ID = URL_BASE_SERVER + "/getvoteslistbyuserid";
        // Shares its path with URL_GET_REGISTER_RPT_BY_ID, so both fields hold the same address
        // after each rebuild.
        URL_GET_VOTES_RPT_BY_ID = URL_BASE_SERVER + "/getvotesrptbyid";
        URL_GET_VOTES_ROLE_LIST = URL_BASE_SERVER + "/getvotesrolelist";
        URL_ADD_USER_VOTES = URL_BASE_SERVER + "/adduservotes";
        URL_GET_USER_VOTES_LIST_BY_USER_ID = URL_BASE_SERVER + "/getuservoteslistbyuserid";
        URL_QUERY_CLASS_VOTES_RPT = URL_BASE_SERVER + "/queryclassvotesrpt";
        URL_QUERY_GRADE_VOTES_RPT = URL_BASE_SERVER + "/querygradevotesrpt";
        URL_QUERY_SCHOOL_VOTES_RPT = URL_BASE_SERVER + "/queryschoolvotesrpt";
        URL_GET_VOTE_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getvoteclasslistbyuid";

        // Manager check, user roles and the blog endpoints that follow are each one path on the
        // shared base.
        URL_CHECK_MANAGER = URL_BASE_SERVER + "/checkmanager";
        URL_GET_USER_ROLES = URL_BASE_SERVER + "/getuserroles";
        URL_GET_BLOG_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getblogclasslistbyuid";
        URL_GET_BLOGS_LIST = URL_BASE_SERVER + "/getblogslist";
        URL_ADD_BLOG = URL_BASE_SERVER + "/addblog";
        URL_DEL_BLOG = URL_BASE_SERVER + "/delblog";
        URL_GET_USER_BLOGS_LIST = URL_BASE_SERVER + "/getuserblogslist";
        URL_GET_MANAGE_BLOGS_LIST = URL_BASE_SERVER + "/getmanageblogslist";
        URL_ADD_BLOGS_COMMENTS = URL_BASE_SERVER + "/addblogscomments";
        URL_DEL_BLOGS_COMMENTS = URL_BASE_SERVER + "/delblogscomments";
        URL_SET_BLOGS_PRAISE = URL_BASE_SERVER + "/setblogspraise";
        URL_SET_BLOGS_FAVORITE = URL_BASE_SERVER + "/setblogsfavorite";
        URL_DEL_BLOGS_FAVOURATE = URL_BASE_SERVER + "/delblogsfavourate";
        URL_UPLOAD_SPACE_IMAGE = URL_BASE_SERVER + "/uploadspaceimage";
        URL_REPORT_BLOGS = URL_BASE_SERVER + "/reportblogs";
        URL_GET_MY_FAVOURATE_BLOGS = URL_BASE_SERVER + "/getmyfavourateblogs";
        URL_GET_BLOGS_USER_SPACE_INFOS_BY_UID = URL_BASE_SERVER + "/getblogsuserspaceinfosbyuid";
        URL_GET_QRCODE_URL = URL_BASE_SERVER + "/getqrcodeurl";
        // URL_GET_WEB_URL gets "/getappversioncolumn" and the next field gets "/getweburl"; the
        // paths, not the field names, decide which endpoint each field reaches.
        URL_GET_WEB_URL = URL_BASE_SERVER + "/getappversioncolumn";
        URL_GET_GRAY_URL = URL_BASE_SERVER + "/getweburl";
        URL_GET_INDEX_MODULE_LIST = URL_BASE_SERVER + "/getindexmodulelist";
        URL_GET_INDEX_COLUMN_LIST = URL_BASE_SERVER + "/getindexcolumnlist";
        URL_GET_APP_SCHOOL_LIST = URL_BASE_SERVER + "/getappschoollist";
        URL_GET_SCHOOL_HEADLINE_LIST = URL_BASE_SERVER + "/getschoolheadlinelist";
        URL_GET_SCHOOL_HEADLINE_LIST_BY_DATE = URL_BASE_SERVER + "/getschoolheadlinelistbydate";
        URL_GET_NEWS_SYNTHESIS_LIST = URL_BASE_SERVER + "/getnewssynthesislist";
        URL_GET_ADVERTISEMENT = URL_BASE_SERVER + "/getadvertisement";
        // The token check path is rebuilt like every other endpoint, so after a switch tokens are
        // checked by the new server.
        URL_CHECK_TOKEN = URL_BASE_SERVER + "/checktoken";
        // The last assignment; after it the method returns, and every mutable endpoint field
        // shares the base that was current when the call started.
        URL_CHECK_MIGRATETERM = URL_BASE_SERVER + "/checkmigrateterm";


    }

    // 学校/加盟商/运营中心
    public static final String URL_CENTER = "https://www.edu-portal.example/unisolution/portal/apphttpscertificate/geturl.htm";
    /**
     * Final constants like this one are absolute addresses on their own host, not built from
     * URL_BASE_SERVER, so setServerUrl cannot change them.
     */
    public static final String URL_LICENSE = "https://www.edu-portal.example/agreementmobile/ZC.htm";
    /**
     * Like the license page, this page address is final and stays the same whatever base the API
     * endpoints are switched to.
     */
    public static final String URL_PRIVACY = "https://www.edu-portal.example/agreementmobile/YS.htm";
    /**
     * Serves as the base for web pages only; it is final and separate from URL_BASE_SERVER, so
     * switching the API base leaves it unchanged.
     */
    public static final String URL_BASE_SERVER_FOR_WEB = "https://www.edu-portal.example";

    /**
     * Both parts are final String fields with constant initializers, so this is a compile-time
     * constant. Java copies its value into every class that reads it, and changing it means
     * recompiling those classes too.
     */
    public static final String URL_SCHOOL_APP = URL_BASE_SERVER_FOR_WEB + "/mobile/app/index.htm";
    /**
     * A literal address on a separate host, independent of both base fields.
     */
    public static final String URL_XUEYI_APP = "https://study-app.edu-portal.example/study/app/index.htm";
    /**
     * 获取封面图片
     */
    public static String URL_GET_COVER_IMG = URL_BASE_SERVER + "/getcoverimg";

    /**
     * 登录
     */
    public static String URL_LOGIN = URL_BASE_SERVER + "/login";

    /**
     * 获取用户功能菜单列表
     */
    public static String URL_GET_USER_MENUS = URL_BASE_SERVER + "/getusermenus";

    /**
     * 获取各终端最新版本
     */
    public static String URL_GET_CHANNEL_VERSION = URL_BASE_SERVER + "/getchannelversion";

    /**
     * 获取孩子列表
     */
    public static String URL_GET_CHILD_LIST = URL_BASE_SERVER + "/getchildlist";

    /**
     * 获取最新资讯内容
     */
    public static String URL_GET_LATEST_NEWS = URL_BASE_SERVER + "/getlatestnews";

    /**
     * 获取今日已发短信数
     */
    public static String URL_GET_TODAY_SMS_RECEIVER_COUNT = URL_BASE_SERVER + "/gettodaysmsreceivercount";

    /**
     * 获取短信相关功能列表
     */
    public static String URL_GET_SMS_FUNCTION = URL_BASE_SERVER + "/getsmsfunction";

    /**
     * 通过UID获取所属学校列表
     */
    public static String URL_GET_SCHOOL_LIST_BY_UID = URL_BASE_SERVER + "/getschoollistbyuid";

    /**
     * 获取学校教师下的群组列表
     */
    public static String URL_GET_SCH_TEACHER_USER_GROUP = URL_BASE_SERVER + "/getschteacherusergroup";

    /**
     * 获取学校全体联系人
     */
    public static String URL_GET_SCH_MEMBER_LIST = URL_BASE_SERVER + "/getschmemberlist";

    /**
     * 获取班级列表
     */
    public static String URL_GET_COURSE_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getcourseclasslistbyuid";

    /**
     * 获取家长界面的班级列表
     */
    public static String URL_GET_PARENT_CLASS_LIST = URL_BASE_SERVER + "/getparentclasslist";

    /**
     * 通过UID获取档里的班级列表
     */
    public static String URL_GET_PARENT_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getparentclasslistbyuid";

    /**
     * 获取班级下的成员列表
     */
    public static String URL_GET_MEMBER_LIST_BY_CLASS_ID = URL_BASE_SERVER + "/getmemberlistbyclassid";

    /**
     * 发送班级短信
     */
    public static String URL_SEND_CLASS_SMS = URL_BASE_SERVER + "/sendclasssms";

    /**
     * The V1 send variant has no comment of its own. It starts from the base as loaded at class
     * initialization and gets the current base only when setServerUrl runs.
     */
    public static String URL_SEND_CLASS_SMS_V1 = URL_BASE_SERVER + "/sendclasssmsv1";

    /**
     * 发送年级短信
     */
    public static String URL_SEND_GRADE_CLASS_SMS = URL_BASE_SERVER + "/sendgradeclasssms";

    /**
     * The grade-level V1 send path; like its plain counterpart, it is rebuilt by setServerUrl, so
     * both stay on one host.
     */
    public static String URL_SEND_GRADE_CLASS_SMS_V1 = URL_BASE_SERVER + "/sendgradeclasssmsv1";

    /**
     * 获取学校教师列表
     */
    public static String URL_GET_SCH_TEACHER_LIST = URL_BASE_SERVER + "/getschteacherlist";

    /**
     * School-teacher send path; its value here is only the startup default until setServerUrl
     * assigns it again.
     */
    public static String URL_SEND_SCH_TEACHER_SMS = URL_BASE_SERVER + "/sendschteachersms";

    /**
     * V1 variant of the school-teacher send, kept as a separate field so a caller can reach either
     * endpoint.
     */
    public static String URL_SEND_SCH_TEACHER_SMS_V1 = URL_BASE_SERVER + "/sendschteachersmsv1";

    /**
     * 通过UID获取群组列表
     */
    public static String URL_GET_SCH_GROUP_LIST_BY_UID = URL_BASE_SERVER + "/getschgrouplistbyuid";

    /**
     * Member lookup by group id; this initializer and the assignment in setServerUrl use the same
     * path, so both produce equal strings for the same base.
     */
    public static String URL_GET_MEMBER_LIST_BY_GRPID = URL_BASE_SERVER + "/getmemberlistbygrpid";

    /**
     * Group send path; combined with the member lookup above, both start from the same default
     * base.
     */
    public static String URL_SEND_GROUP_SMS = URL_BASE_SERVER + "/sendgroupsms";

    /**
     * V1 group send; the plain and V1 fields differ only in the path suffix "v1".
     */
    public static String URL_SEND_GROUP_SMS_V1 = URL_BASE_SERVER + "/sendgroupsmsv1";

    /**
     * 获取班级教师
     */
    public static String URL_GET_TEACHER_LIST_BY_CLASSID = URL_BASE_SERVER + "/getteacherlistbyclassid";

    /**
     * Its path equals that of URL_CONTACT_TEACHER_SMS, so the two fields start out as equal
     * strings.
     */
    public static String URL_SEND_TEACHER_CLASS_SMS = URL_BASE_SERVER + "/sendteacherclasssms";

    /**
     * V1 variant of the teacher-class send, rebuilt together with the plain one.
     */
    public static String URL_SEND_TEACHER_CLASS_SMS_V1 = URL_BASE_SERVER + "/sendteacherclasssmsv1";

    /**
     * 发送联系老师短信
     */
    public static String URL_SEND_CONTECT_TEACHER_SMS = URL_BASE_SERVER + "/sendcontectteachersms";

    /**
     * V1 variant of the contact-teacher send; this field is a separate endpoint from the
     * teacher-class send paths.
     */
    public static String URL_SEND_CONTECT_TEACHER_SMS_V1 = URL_BASE_SERVER + "/sendcontectteachersmsv1";

    /**
     * 获取短信主表未读短信数量
     */
    public static String URL_GET_UNREAD_COUNT = URL_BASE_SERVER + "/getunreadcount";

    /**
     * 获取收件箱列表
     */
    public static String URL_GET_SMS_RECEIVE_LIST = URL_BASE_SERVER + "/getsmsreceivelist";

    /**
     * 获取收件箱图片
     */
    public static String URL_GET_SMS_RECEIVE_PICS = URL_BASE_SERVER + "/getsmsreceivepics";

    /**
     * V1 variant of the received-message pictures, with its own path distinct from the plain one.
     */
    public static String URL_GET_SMS_RECEIVE_PICS_V1 = URL_BASE_SERVER + "/getsmsreceivepicsv1";

    /**
     * 获取发件箱图片
     */
    public static String URL_GET_SMS_SEND_PICS = URL_BASE_SERVER + "/getsmssendpics";

    /**
     * V1 variant of the sent-message pictures; the plain and V1 paths differ only by the trailing
     * "v1".
     */
    public static String URL_GET_SMS_SEND_PICS_V1 = URL_BASE_SERVER + "/getsmssendpicsv1";

    /**
     * 收件箱检索
     */
    public static String URL_QUERY_SMS_RECEIVE_LIST = URL_BASE_SERVER + "/querysmsreceivelist";

    /**
     * 删除收件箱内容
     */
    public static String URL_REMOVE_SMS_RECEIVE = URL_BASE_SERVER + "/removesmsreceive";

    /**
     * 收件箱回复短信
     */
    public static String URL_SEND_REPLY_SMS = URL_BASE_SERVER + "/sendreplysms";

    /**
     * V1 variant of the reply send, rebuilt by setServerUrl together with the plain reply path.
     */
    public static String URL_SEND_REPLY_SMS_V1 = URL_BASE_SERVER + "/sendreplysmsv1";

    /**
     * 获取发件箱列表
     */
    public static String URL_GET_SMS_SEND_LIST = URL_BASE_SERVER + "/getsmssendlist";

    /**
     * 发件箱检索
     */
    public static String URL_QUERY_SMS_SEND_LIST = URL_BASE_SERVER + "/querysmssendlist";

    /**
     * 删除发件箱内容
     */
    public static String URL_REMOVE_SMS_SEND = URL_BASE_SERVER + "/removesmssend";

    /**
     * 获取短信内容接收者
     */
    public static String URL_GET_SMS_RECEIVER_LIST = URL_BASE_SERVER + "/getsmsreceiverlist";

    /**
     * 获取群发短信给个人
     */
    public static String URL_GET_GROUP_SMS_RECEIVER_LIST = URL_BASE_SERVER + "/getgroupsmsreceiverlist";

    /**
     * 获取群发短信详细内容
     */
    public static String URL_GET_GROUP_SMS_RECEIVER_DETAIL_LIST = URL_BASE_SERVER + "/getgroupsmsreceiverdetaillist";

    /**
     * 通过uid获取学生学生详情
     */
    public static String URL_GET_STUDENT_INFO_BY_ID = URL_BASE_SERVER + "/getstudentinfobyid";

    /**
     * 通过uid获取学生老师详情
     */
    public static String URL_GET_TEACHER_INFO_BY_ID = URL_BASE_SERVER + "/getteacherinfobyid";

    /**
     * 修改密码
     */
    public static String URL_EDIT_PASSWORD = URL_BASE_SERVER + "/editpassword";

    /**
     * 服务器获取最新APP版本信息
     */
    public static String URL_GET_NEW_VERSION = URL_BASE_SERVER + "/getnewversion";

    /**
     * 获取新闻列表会有多少个新闻
     */
    public static String URL_GET_NEWS_COUNT = URL_BASE_SERVER + "/getnewscount";

    /**
     * 获取新闻列表
     */
    public static String URL_GET_NEWS_LIST = URL_BASE_SERVER + "/getnewslist";

    /**
     * 获取下一篇新闻
     */
    public static String URL_GET_NEXT_NEWSINFO = URL_BASE_SERVER + "/getnextnewsbyid";

    /**
     * 登出
     */
    public static String URL_LOGIN_OUT = URL_BASE_SERVER + "/loginout";

    /**
     * 校验用户是否已注册
     */
    public static String URL_CHECK_MOBILE = URL_BASE_SERVER + "/checkmobile";

    /**
     * 发验证码
     */
    public static String URL_SEND_V_CODE = URL_BASE_SERVER + "/sendvcode";

    /**
     * 注册
     */
    public static String URL_REGISTER = URL_BASE_SERVER + "/register";

    /**
     * 获取学校类型列表
     */
    public static String URL_GET_SCHOOL_TYPE_LIST = URL_BASE_SERVER + "/getschooltypelist";

    /**
     * 根据学校类型名称选择学校
     */
    public static String URL_GET_SCHOOL_LIST_BY_TYPE = URL_BASE_SERVER + "/getschoollistbytype";

    /**
     * 确认老师
     */
    public static String URL_CONFRONTING_TEACHER = URL_BASE_SERVER + "/confrontingteacher";

    /**
     * 根据学校id查看班级列表
     */
    public static String URL_GET_CLASSES_LIST_BY_SCHOOL_ID = URL_BASE_SERVER + "/getclasseslistbyschoolid";

    /**
     * 班级中获取成员类型列表
     */
    public static String URL_GET_CLASS_MEMBER_TYPE_LIST = URL_BASE_SERVER + "/getclassmembertypelist";

    /**
     * 获取科目下拉列表  公共接口
     */
    public static String URL_GET_COURSE_LIST = URL_BASE_SERVER + "/getcourselist";

    /**
     * 绑定班级
     */
    public static String URL_JOIN_CLASSES = URL_BASE_SERVER + "/joinclasses";

    /**
     * 设置新的登录密码
     */
    public static String URL_SET_NEW_PWD = URL_BASE_SERVER + "/setnewpwd";

    /**
     * 添加用户对应终端
     */
    public static String URL_ADD_CHANNEL = URL_BASE_SERVER + "/addchannel";

    /**
     * 注销用户对应终端
     */
    public static String URL_CANCEL_CHANNEL = URL_BASE_SERVER + "/cancelchannel";

    /**
     * 推送消息设置
     */
    public static String URL_SET_PUSH_MSG_STATUS = URL_BASE_SERVER + "/setpushmsgstatus";

    /**
     * 设置用户的消息推送状态
     */
    public static String URL_SET_USER_PUSH_MSG_STATUS = URL_BASE_SERVER + "/setuserpushmsgstatus";

    /**
     * The error-log endpoint follows the same pattern: startup value from the default base,
     * replaced when setServerUrl runs.
     */
    public static String URL_ADD_ERROR_LOG = URL_BASE_SERVER + "/adderrorlog";

    /**
     * 联系园长 发送私聊短信
     */
    public static String URL_CONTACT_TEACHER_SMS = URL_BASE_SERVER + "/sendteacherclasssms";

    /**
     * 获取系统推送消息列表
     */
    public static String URL_GET_USER_PUSH_MSG_LIST = URL_BASE_SERVER + "/getuserpushmsglist";

    /**
     * 删除短信
     */
    public static String URL_DEL_SMS_BY_ID = URL_BASE_SERVER + "/delsmsbyid";

    // 通讯录
    /**
     * 获取通讯录列表
     */
    public static String URL_GET_FRIEND_LIST_BY_USERID = URL_BASE_SERVER + "/getfriendlistbyuserid";

    /**
     * 获取通讯录每一项
     */
    public static String URL_GET_FRIEND_INFO = URL_BASE_SERVER + "/getfriendinfo";

    /**
     * 修改好友所在组
     */
    public static String URL_SET_GROUP = URL_BASE_SERVER + "/setgroup";

    /**
     * 添加好友申请
     */
    public static String URL_ADD_FRIEND_APPLY = URL_BASE_SERVER + "/addfriendapply";

    /**
     * 处理好友申请
     */
    public static String URL_SET_FRIEND_APPROVE = URL_BASE_SERVER + "/setfriendapprove";

    /**
     * 添加系统推送消息
     */
    public static String URL_ADD_USER_PUSH_SUBMIT = URL_BASE_SERVER + "/adduserpushsubmit";

    /**
     * 上传头像
     */
    public static String URL_UPLOAD_AVATAR = URL_BASE_SERVER + "/uploadheadimg";

    /**
     * 根据手机号码还搜索联系人
     */
    public static String URL_SEARCH_CONTACT = URL_BASE_SERVER + "/searchcontact";

    /**
     * 搜索群组
     */
    public static String URL_SEARCH_GROUP = URL_BASE_SERVER + "/getchatgrouplist";

    /**
     * 创建群组时检查群组名称是否重复
     */
    public static String URL_CHECK_GROUP = URL_BASE_SERVER + "/checkgroup";

    /**
     * 通过uid获取老师信息所属学校列表
     */
    public static String URL_GET_TEACHER_SCHOOL_BY_UID = URL_BASE_SERVER + "/getteacherschoolbyuid";

    //通过uid获取姓名及用户名
    public static String URL_GET_TXL_USER_DETAIL = URL_BASE_SERVER + "/getnamebyuid";

    //群组添加成员
    public static String URL_GROUP_ADD_PERSON = URL_BASE_SERVER + "/groupaddperson";

    //删除群组成员
    public static String URL_GROUP_DEL_PERSON = URL_BASE_SERVER + "/groupdelperson";

    //自己解散群组
    public static String URL_GROUP_DISMISS = URL_BASE_SERVER + "/groupdismiss";

    //获取单人群组设置
    public static String URL_GET_USER_CHAT_GROUP_SETTING = URL_BASE_SERVER + "/getuserchatgroupsetting";

    // 创建群组
    public static String URL_CREATE_GROUP = URL_BASE_SERVER + "/creategroup";

    // 通过用户uid获取用户信息
    public static String URL_GET_USERINFO_BY_USERIDS = URL_BASE_SERVER + "/getuserinfobyuserids";

    //获取老师上课班级
    public static String URL_GET_TEACHER_CLASS_COURSE_BY_UID = URL_BASE_SERVER + "/getteacherclasscoursebyuid";

    //添加作业
    public static String URL_ADD_HOMEWORK = URL_BASE_SERVER + "/addhomework";

    //修改作业
    public static String URL_EDIT_HOMEWORK = URL_BASE_SERVER + "/edithomework";

    //删除作业
    public static String URL_DELETE_HOMEWORK = URL_BASE_SERVER + "/deletehomework";

    //文件上传
    public static String URL_UPLOAD_FILE = URL_BASE_SERVER + "/uploadfile";

    //获取发送的作业列表
    public static String URL_GET_SEND_HOMEWORK_LIST_BY_USER_ID = URL_BASE_SERVER + "/getsendhomeworklistbyuserid";

    //获取接收的作业列表
    public static String URL_GET_RECEIVE_HOMEWORK_LIST_BY_USER_ID = URL_BASE_SERVER + "/getreceivehomeworklistbyuid";

    //获取班级作业列表
    public static String URL_GET_HOMEWORK_LIST_BY_CLASS_ID = URL_BASE_SERVER + "/gethomeworklistbyclassid";

    //获取班级今日作业列表
    public static String URL_GET_TODAY_HOMEWORK_LIST_BY_CLASS_ID = URL_BASE_SERVER + "/gettodayhomeworklistbyclassid";

    //获取课程列表
    public static String URL_GET_CLASS_COURSE_BY_CLASS_ID = URL_BASE_SERVER + "/getclasscoursebyclassid";

    //根据班级年级Id获取科目列表
    public static String URL_GET_COURSE_BY_GRADE_ID = URL_BASE_SERVER + "/getcoursebygradeid";

    //获取课表锁定状态
    public static String URL_GET_COURSE_TABLE_LOCK = URL_BASE_SERVER + "/getcoursetablelock";

    //设置课表状态
    public static String URL_SET_COURSE_TABLE_LOCK = URL_BASE_SERVER + "/setcoursetablelock";

    //获取班级课表
    public static String URL_GET_TIMETABLE_BY_CLASS_ID = URL_BASE_SERVER + "/gettimetablebyclassid";

    //获取班级课时
    public static String URL_GET_COURSE_TIME_BY_CLASS_ID = URL_BASE_SERVER + "/getcoursetimebyclassid";

    //获取课表信息
    public static String URL_GET_COURSE_TABLE_BY_ID = URL_BASE_SERVER + "/getcoursetablebyid";

    //添加课时
    public static String URL_ADD_COURSE_TIME = URL_BASE_SERVER + "/addcoursetime";

    //批量添加课时
    public static String URL_ADD_BATCH_COURSE_TIME = URL_BASE_SERVER + "/addbatchcoursetime";

    //修改课时
    public static String URL_EDIT_COURSE_TIME = URL_BASE_SERVER + "/editcoursetime";

    //批量修改课时
    public static String URL_EDIT_BATCH_COURSE_TIME = URL_BASE_SERVER + "/editbatchcoursetime";

    //添加或修改课表
    public static String URL_ADD_EDIT_COURSE_TABLE = URL_BASE_SERVER + "/addeditcoursetable";

    //批量添加或修改课表
    public static String URL_ADD_EDIT_BATCH_COURSE_TABLE = URL_BASE_SERVER + "/addeditbatchcoursetable";

    //根据班级id查询拥有课程编辑权限的人
    public static String URL_GET_TIMETABLE_EDIT_USER = URL_BASE_SERVER + "/gettimetableedituser";

    //根据班级id查询科目，获取科目的任课老师
    public static String URL_GET_SUBJECT_TEACHERS = URL_BASE_SERVER + "/getteacherListbycoursename";

    //提交登记信息
    public static String URL_ADD_REGISTER = URL_BASE_SERVER + "/addregister";

    //发布登记
    public static String URL_PUBLISH_REGISTER = URL_BASE_SERVER + "/publishregister";

    //提交登记接收人
    public static String URL_ADD_REGISTER_RECEIVERS = URL_BASE_SERVER + "/addregisterreceivers";

    //提交登记选项
    public static String URL_ADD_REGISTER_ITEM = URL_BASE_SERVER + "/addregisteritem";

    //提交用户登记
    public static String URL_ADD_USER_REGISTER = URL_BASE_SERVER + "/adduserregister";

    //获取登记列表
    public static String URL_GET_REGISTER_LIST_BY_USER_ID = URL_BASE_SERVER + "/getregisterlistbyuserid";

    //获取投票选项
    public static String URL_GET_VOTES_ITEMS_BY_VOTES_ID = URL_BASE_SERVER + "/getvotesitemsbyvotesid";

    //获取登记信息
    public static String URL_GET_REGISTER_INFO_BY_ID = URL_BASE_SERVER + "/getregisterinfobyid";

    //获取用户登记人列表
    public static String URL_GET_USER_REGISTER_LIST_BY_USER_ID = URL_BASE_SERVER + "/getuserregisterlistbyuserid";

    //获取登记
    public static String URL_GET_REGISTER_RPT_BY_ID = URL_BASE_SERVER + "/getvotesrptbyid";

    //获取班主任下班级登记列表
    public static String URL_QUERY_CLASS_REGISTER_RPT = URL_BASE_SERVER + "/queryclassregisterrpt";

    //获取年级主任下班级登记列表
    public static String URL_QUERY_GRADE_REGISTER_RPT = URL_BASE_SERVER + "/querygraderegisterrpt";

    //获取学校下班级登记列表
    public static String URL_QUERY_SCHOOL_REGISTER_RPT = URL_BASE_SERVER + "/queryschoolregisterrpt";

    // 添加请假
    public static String URL_ADD_STUDENT_LEAVE = URL_BASE_SERVER + "/addstudentleave";

    // 修改请假
    public static String URL_EDIT_STUDENT_LEAVE = URL_BASE_SERVER + "/editstudentleave";

    // 家长取消请假
    public static String URL_CANCEL_STUDENT_LEAVE = URL_BASE_SERVER + "/cancelstudentleave";

    // 获取学生请假列表
    public static String URL_GET_LEAVE_LIST_BY_STUDENT_ID = URL_BASE_SERVER + "/getleavelistbystudentid";

    // 通过老师id获取班内学生请假列表
    public static String URL_GET_LEAVE_LIST_BY_TEACHER_ID = URL_BASE_SERVER + "/getleavelistbyteacherid";

    // 通过老师用户id学生请假列表-已批准
    public static String URL_GET_LEAVE_LIST_CHECKED_BY_TEACHER_USER_ID = URL_BASE_SERVER + "/getleavelistcheckedbyteacheruserid";

    // 获取待审请假数量
    public static String URL_GET_LEAVE_COUNT_CHECKING_BY_TEACHER_ID = URL_BASE_SERVER + "/getleavecountcheckingbyteacherid";

    // 获取已审请假数量
    public static String URL_GET_LEAVE_COUNT_CHECKED_BY_TEACHER_ID = URL_BASE_SERVER + "/getleavecountcheckedbyteacherid";

    //通过请假
    public static String URL_SET_STUDENT_LEAVE_PASS = URL_BASE_SERVER + "/setstudentleavepass";

    // 不通过请假
    public static String URL_SET_STUDENT_LEAVE_NO_PASS = URL_BASE_SERVER + "/setstudentleavenopass";

    // 请假检索
    public static String URL_QUERY_LEAVE_RPT = URL_BASE_SERVER + "/queryleaverpt";

    /**
     * 即时通讯通讯录模块
     */
    //获取通讯录好友昵称（批量）
    public static String GET_FRIENDS_NICKNAME_BATCH = URL_BASE_SERVER + "/getfriendsnicknamebatch";
    //新增好友
    public static String ADDFRIENDS = URL_BASE_SERVER + "/addfriends";
    //删除好友
    public static String DELETE_FRIENDS = URL_BASE_SERVER + "/delfriends";
    //设置通讯录好友昵称
    public static String ADDFRIENDSNICKNAME = URL_BASE_SERVER + "/addfriendsnickname";
    //获取群详细信息
    public static String GET_CHAT_GROUP_BY_ID = URL_BASE_SERVER + "/getchatgroupbyid";
    //设置群内昵称
    public static String GROUPSETMEMBERNICKNAME = URL_BASE_SERVER + "/groupsetmembernickname";
    //获取群成员详细信息（批量）
    public static String GETCHATGROUPMEMBERNAMES = URL_BASE_SERVER + "/getchatgroupmembernames";

    // 获取广告图片列表
    public static String GETADPICLIST = URL_BASE_SERVER + "/getadpiclist";

    /**
     * 修改成员昵称
     */
    //通过UID、角色类型获取成员名调用的接口,
    public static String URL_GET_MEMBER_LIST_BY_UID = URL_BASE_SERVER + "/getmemberlistbyuid";

    //修改成员昵称调用的接口
    public static String URL_EDIT_MEMBER_NAME = URL_BASE_SERVER + "/editmembername";

    //获取管理的班级列表
    public static String URL_GET_MANAGE_CLASS_LIST = URL_BASE_SERVER + "/getmanageclasslist";

    //设置班级密码
    public static String URL_SET_CLASS_PWD = URL_BASE_SERVER + "/setclasspwd";

    //获取新密码
    public static String URL_GET_NEW_PWD = URL_BASE_SERVER + "/getnewpwd";

    //家长退出班级
    public static String URL_QUIT_CLASS = URL_BASE_SERVER + "/quitclass";

    //校验身份证号码
    public static String URL_CHECK_IDCARD = URL_BASE_SERVER + "/checkidcard";

    //新增登记
    public static String URL_BIND = URL_BASE_SERVER + "/bind";

    //登出取消登记
    public static String URL_UNBIND = URL_BASE_SERVER + "/unbind";

    //记录用户登入时的时间
    public static String URL_LOGON = URL_BASE_SERVER + "/logon";

    //记录用户注销时时间
    public static String URL_LOGOUT = URL_BASE_SERVER + "/logout";

    //校验用户是否需修改密码
    public static String URL_CHECK_USER_PASSWORD = URL_BASE_SERVER + "/checkuserpassword";

    //设置用户是否修改密码取消时的登记
    public static String URL_SET_USER_EDIT_PASSWORD_LOG_STATUS = URL_BASE_SERVER + "/setusereditpasswordlogstatus";

    // 投票

    // 校验老师发投票的权限
    public static String URL_CHECK_VOTES_ADD_AUTHORITY = URL_BASE_SERVER + "/checkvotesaddauthority";

    //提交投票
    public static String URL_ADD_VOTE = URL_BASE_SERVER + "/addvote";

    //上传投票图片
    public static String URL_UPLOAD_VOTE_PIC = URL_BASE_SERVER + "/uploadvotepic";

    // 投票批量上图片
    public static String URL_UPLOAD_BATCH_PICTURE = URL_BASE_SERVER + "/uploadbatchpicture";

    // 投票批量上图片
    public static String URL_UPLOAD_BATCH_PICTURE_V2 = URL_BASE_SERVER + "/uploadbatchpicturev2";

    //修改投票
    public static String URL_EDIT_VOTE = URL_BASE_SERVER + "/editvote";

    //删除投票
    public static String URL_DEL_VOTE = URL_BASE_SERVER + "/delvote";

    //发布投票
    public static String URL_PUBLISH_VOTE = URL_BASE_SERVER + "/publishvote";

    //获取我发布的投票列表
    public static String URL_GET_MY_VOTES_LIST_BY_USER_ID = URL_BASE_SERVER + "/getmyvoteslistbyuserid";

    //获取投票相关图片
    public static String URL_GET_VOTES_PICS_LIST_BY_VOTES_ID = URL_BASE_SERVER + "/getvotespicslistbyvotesid";

    //获取投票接收人列表
    public static String URL_GET_VOTES_RECEIVERS_LIST_BY_VOTES_ID = URL_BASE_SERVER + "/getvotesreceiverslistbyvotesid";

    //获取投票基本信息
    public static String URL_GET_VOTES_INFO_BY_ID = URL_BASE_SERVER + "/getvotesinfobyid";

    //获取投票列表
    public static String URL_GET_VOTES_LIST_BY_USER_ID = URL_BASE_SERVER + "/getvoteslistbyuserid";

    // 投票报表
    public static String URL_GET_VOTES_RPT_BY_ID = URL_BASE_SERVER + "/getvotesrptbyid";

    //获取角色列表
    public static String URL_GET_VOTES_ROLE_LIST = URL_BASE_SERVER + "/getvotesrolelist";

    //提交用户投票
    public static String URL_ADD_USER_VOTES = URL_BASE_SERVER + "/adduservotes";

    //获取用户投票列表
    public static String URL_GET_USER_VOTES_LIST_BY_USER_ID = URL_BASE_SERVER + "/getuservoteslistbyuserid";

    //获取班主任下班级投票报表
    public static String URL_QUERY_CLASS_VOTES_RPT = URL_BASE_SERVER + "/queryclassvotesrpt";

    //获取年级主任下班级投票报表
    public static String URL_QUERY_GRADE_VOTES_RPT = URL_BASE_SERVER + "/querygradevotesrpt";

    //获取学校下班级投票报表
    public static String URL_QUERY_SCHOOL_VOTES_RPT = URL_BASE_SERVER + "/queryschoolvotesrpt";

    //通过UID获取登录者有权限看的班级列表
    public static String URL_GET_VOTE_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getvoteclasslistbyuid";

    //校验用户是否有校园圈管理权限
    public static String URL_CHECK_MANAGER = URL_BASE_SERVER + "/checkmanager";

    // 获取用户角色
    public static String URL_GET_USER_ROLES = URL_BASE_SERVER + "/getuserroles";

    // 校园圈列表
    public static String URL_GET_BLOG_CLASS_LIST_BY_UID = URL_BASE_SERVER + "/getblogclasslistbyuid";

    /**
     * The blog list and the blog endpoints below it have no comments of their own. Each is the
     * base plus one fixed path, and setServerUrl assigns each of them again.
     */
    public static String URL_GET_BLOGS_LIST = URL_BASE_SERVER + "/getblogslist";

    /**
     * Add and delete for a blog are separate paths on the same base.
     */
    public static String URL_ADD_BLOG = URL_BASE_SERVER + "/addblog";

    /**
     * The delete path is distinct from the favourite-delete and comment-delete paths that follow.
     */
    public static String URL_DEL_BLOG = URL_BASE_SERVER + "/delblog";

    /**
     * The user blog list and the manage list below use different paths, so each list is its own
     * request.
     */
    public static String URL_GET_USER_BLOGS_LIST = URL_BASE_SERVER + "/getuserblogslist";

    /**
     * The manage list is a separate endpoint from the plain and user blog lists.
     */
    public static String URL_GET_MANAGE_BLOGS_LIST = URL_BASE_SERVER + "/getmanageblogslist";

    /**
     * Comment add and delete are a pair of paths, both rebuilt together by setServerUrl.
     */
    public static String URL_ADD_BLOGS_COMMENTS = URL_BASE_SERVER + "/addblogscomments";

    /**
     * The comment-delete path, separate from blog delete and favourite delete.
     */
    public static String URL_DEL_BLOGS_COMMENTS = URL_BASE_SERVER + "/delblogscomments";

    /**
     * The praise setting is a single path; it has no paired removal endpoint among these fields.
     */
    public static String URL_SET_BLOGS_PRAISE = URL_BASE_SERVER + "/setblogspraise";

    /**
     * Setting a favourite and deleting one use two different paths, this one and the next.
     */
    public static String URL_SET_BLOGS_FAVORITE = URL_BASE_SERVER + "/setblogsfavorite";

    /**
     * The path keeps the spelling "favourate", and it is concatenated exactly as written.
     */
    public static String URL_DEL_BLOGS_FAVOURATE = URL_BASE_SERVER + "/delblogsfavourate";

    /**
     * An upload path separate from the file, avatar and vote-picture uploads.
     */
    public static String URL_UPLOAD_SPACE_IMAGE = URL_BASE_SERVER + "/uploadspaceimage";

    /**
     * The report path for blogs, built on the shared base like the rest.
     */
    public static String URL_REPORT_BLOGS = URL_BASE_SERVER + "/reportblogs";

    /**
     * Lists favourites through its own path, spelled like the favourite-delete path above.
     */
    public static String URL_GET_MY_FAVOURATE_BLOGS = URL_BASE_SERVER + "/getmyfavourateblogs";

    /**
     * The space-info lookup by uid, another fixed path on the base.
     */
    public static String URL_GET_BLOGS_USER_SPACE_INFOS_BY_UID = URL_BASE_SERVER + "/getblogsuserspaceinfosbyuid";

    /**
     * The QR-code URL lookup; the address it returns comes from the server, not from this class.
     */
    public static String URL_GET_QRCODE_URL = URL_BASE_SERVER + "/getqrcodeurl";

    /**
     * Points at "/getappversioncolumn"; callers reach that path whatever the field name suggests.
     */
    public static String URL_GET_WEB_URL = URL_BASE_SERVER + "/getappversioncolumn";

    /**
     * Points at "/getweburl"; this field and the one above reach two different endpoints.
     */
    public static String URL_GET_GRAY_URL = URL_BASE_SERVER + "/getweburl";

    /**
     * Module and column lists for the index page are two separate paths.
     */
    public static String URL_GET_INDEX_MODULE_LIST = URL_BASE_SERVER + "/getindexmodulelist";

    /**
     * The column list path, rebuilt alongside the module list.
     */
    public static String URL_GET_INDEX_COLUMN_LIST = URL_BASE_SERVER + "/getindexcolumnlist";

    /**
     * The app school list path, separate from the school lookups by uid and by type near the top.
     */
    public static String URL_GET_APP_SCHOOL_LIST = URL_BASE_SERVER + "/getappschoollist";

    /**
     * The headline list and the list by date below it are separate endpoints.
     */
    public static String URL_GET_SCHOOL_HEADLINE_LIST = URL_BASE_SERVER + "/getschoolheadlinelist";

    /**
     * Date-filtered headlines; the date is not part of this string, so any filter value is
     * supplied by the caller.
     */
    public static String URL_GET_SCHOOL_HEADLINE_LIST_BY_DATE = URL_BASE_SERVER + "/getschoolheadlinelistbydate";

    /**
     * The synthesis news list, distinct from the news list and the news count paths earlier on.
     */
    public static String URL_GET_NEWS_SYNTHESIS_LIST = URL_BASE_SERVER + "/getnewssynthesislist";

    /**
     * The advertisement path, separate from the ad-picture list path set by GETADPICLIST.
     */
    public static String URL_GET_ADVERTISEMENT = URL_BASE_SERVER + "/getadvertisement";

    // 校验用户令牌
    public static String URL_CHECK_TOKEN = URL_BASE_SERVER + "/checktoken";

    /**
     * 校验用户的班级终端登记
     */
    public static String URL_CHECK_MIGRATETERM = URL_BASE_SERVER + "/checkmigrateterm";

}
