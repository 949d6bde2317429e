/*
 * Collects app-wide constants: storage paths under the external storage root, string keys for
 * bundles, intents and SharedPreferences, codes for user roles, messages and push notifications,
 * notification ids, and a few mutable static flags. The paths are built from SD_DIR once, when the
 * class loads. MSG_TYPES and MSG_TYPE_NAMES are parallel arrays that pair each push type code with
 * its display name by index. Several public static fields are not final, so they act as
 * process-wide switches that any class can change at runtime.
 */
package net.belterio.jy.jyjy.common;

import android.os.Environment;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ClassAlbumActivity;
import net.belterio.jy.jyjy.activity.ClassBlogActivity;
import net.belterio.jy.jyjy.activity.ClassScheduleActivity;
import net.belterio.jy.jyjy.activity.HomeworkActivity;
import net.belterio.jy.jyjy.activity.MessageActivity;
import net.belterio.jy.jyjy.activity.ReceiveBoxActivity;
import net.belterio.jy.jyjy.activity.SendBoxActivity;
import net.belterio.jy.jyjy.activity.XxtActivity;

/**
 * Only static members are shown. SD_DIR is read once when the class loads, and the BASE_* and
 * DOWNLOAD_IMAGE_DIR strings are built from it at that point, so a later assignment to SD_DIR
 * leaves them unchanged. TOKEN_EMPIRE_TIME works out to 20 × 60 × 1000 = 1,200,000 ms, which is
 * twenty minutes. activityClasses and memuIcos each hold nine entries, and activityClasses[8] is
 * null, so code that reads that slot gets no Class.
 */
public class Contants {
    /**
     * 定义 环信是否集成
     */
    public static boolean needHX = false;
    /**
     * A mutable public int with a default of 6. Any class can overwrite it, and every reader sees
     * the latest write.
     */
    public static int album_sel_num = 6;
    /**
     * 获取sdcard路径
     */
    public static String SD_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * 基础路径
     */
    public static final String BASE_SD_DIR = SD_DIR + "/.jyxxt";

    /**
     * 基础文件路径
     */
    public static final String BASE_NORMAL_FILE_DIR = BASE_SD_DIR + "/files";
    /**
     * 基础图片路径
     */
    public static final String BASE_IMAGE_DIR = BASE_SD_DIR + "/image";
    /**
     * 基本头像路径
     */
    public static final String BASE_HEAD_IMAGE_DIR = BASE_SD_DIR + "/headimage";
    
    /**
     * 作业图片路径
     */
    public static final String BASE_HOMEWORK_IMAGE_DIR = BASE_SD_DIR + "/.homework_img";

    /**
     * 下载图片路径
     */
    public static final String DOWNLOAD_IMAGE_DIR = SD_DIR + "/jyjyapp/jyjy图像";

    /**
    * 消息分组类型：老师群发消息
    */
    public static final String GROUP_TYPE_TEACHER_MSG = "TEACHERMSG";
    /**
    * 消息分组类型：学生群发消息
    */
    public static final String GROUP_TYPE_STUDENT_MSG = "STUDENTMSG";
    public static final String GROUP_TYPE = "group_type";

    /**
    * 通知类型：班级通知
    */
    public static final String CLASSES_PUSHMSG_TYPE = "CLASSES_PUSHMSG";
    /**
     * 通知类型：所有班级
     */
    public static final String ALL_CLASSES_TYPE = "ALL_CLASSES";
    /**
    * 消息分组类型：家长群发消息
    */
    public static final String PARENT_GROUP_MSG_TYPE = "PARENT_GROUP_MSG";

    /**
     * 放在messageInfo中，用于推送通知界面判断是否需要回复
     */
    public static final String NEED_REPLY_FLAG = "NEED_REPLY_FLAG";

    /**
     * 分享的BUNDLE传值body-标题
     */
    public static final String TITLE = "title";
    /**
     * 分享的BUNDLE传值body-内容
     */
    public static final String CONTENT = "content";

    /**
    * 用于标注需要识别多选（或者单选）的过程，比如选择学生等等
    */
    public static final String MUTI_SELECTABLE = "muti_selectable";
    /**
     * 用户类型常量定义
     */
    public static final String USER_TYPE_TEACHER = "S_TEACHER";
    /**
     * USER_TYPE_TEACHER holds "S_TEACHER", while these hold the T_, P_ and B_ variants. A test
     * against USER_TYPE_TEACHER alone does not match any of them.
     */
    public static final String USER_TYPE_T_TEACHER = "T_TEACHER";
    public static final String USER_TYPE_P_TEACHER = "P_TEACHER";
    public static final String USER_TYPE_LEADER = "B_LEADER";
    public static final String USER_TYPE_PARENT = "P_USER";

    /**
     * 验证码类型
     */
    public static final String VCODE_TYPE_REGISTER = "REGISTER";
    public static final String VCODE_TYPE_RESETPWD = "RESETPWD";

    /**
     * 用户、学校、班级信息的传值key
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String SCHOOL_ID = "school_id";
    public static final String SCHOOL_NAME = "school_name";
    public static final String CLASS_ID = "class_id";
    public static final String CLASS_NAME = "class_name";

    /**
     * 发送对象的传值key
     */
    public static final String SEND_IDS = "send_ids";
    public static final String SEND_NAMES = "send_names";
    public static final String SEND_NUM = "send_num";

    /*
     * 是否需要同步短信
     */
    public static final String SYNC_SMS_FLAG = "sync_sms_flag";

    /**
     * 点击通知栏广播的type
     */
    public static final String START_TYPE = "start_type";
    /**
     * 要打开的推送消息
     */
    public static final String MSG = "msg";

    /**
     * sd卡前缀
     */
    public static final String FILE_START_PIC = "/start_pic";

    /** 通知栏NOTIFICATION_ID */
    public static final int NOTIFICATION_ID_UPDATE = 0;
    /**
     * Android's NotificationManager replaces a showing notification that has the same id. These
     * ids, 0 to 3, must stay distinct so that each kind can be shown alongside the others.
     */
    public static final int NOTIFICATION_ID_VERSION_INFO = 1;
    public static final int NOTIFICATION_ID_MESSAGE = 2;
    public static final int NOTIFICATION_WITH_NOMAL_MESSAGE = 3;

    /** service传递信息类型 */
    public static final String COMMON_SERVICE_TYPE = "service_type";
    /** service传递信息url */
    public static final String COMMON_URL = "url";

    /**
     * These three service codes, 0, 1 and 2, are told apart only by their value. A new code needs
     * a number that is not already used.
     */
    public static final int COMMON_SERVICE_SAVE_START_PIC = 0; // 放在sdcard，供开机画面使用
    public static final int COMMON_SERVICE_SAVE_MESSAGE = 1;// 保存推送信息
    public static final int COMMON_SERVICE_SAVE_START_PIC_URL = 2; // 保存开机画面


    /**
     * 用户当前activity展示的推送内容
     */
    public static final String FROM_PUSH_MSG_SUBMIT_CONTENT = "frompushmsgsubmitcontent";

    /** 提示图标 */
    public static final String DOWN = "DOWN";
    public static final String UP = "UP";

    /**
     * 百度云推送常量
     */
    public static final String BAIDU_PUSH_API_KEY = "YOUR_BAIDU_PUSH_API_KEY";

    /**
     * 信鸽推送存放以sp中的token
     */
    public static final String XG_TOKEN = "xg_token";

    /**
     * shareUtils 文件前缀
     */
    public static final String SP_FILE_FRONT = "front";
    public static final String SP_KEY_FRONT_SIZE = "front_size";
    /**
     * shareUtils 配置信息文件<fileName>
     */
    public static final String SHARE_PREFERENCE_FILE_NAME_APP_BASE = "app_base";
    /**
     * Each of these names a separate SharedPreferences file. A key written to app_base,
     * sms_function or configure cannot be read through either of the other two.
     */
    public static final String SHARE_PREFERENCE_FILE_NAME_SMS_FUNCTION = "sms_function";
    public static final String SHARE_PREFERENCE_FILE_NAME_CONFIGURE = "configure";

    /**
     * 上次登录账户
     */
    public static final String APP_FILE_ACCOUNT = "last_login_acount";

    /**
     * 上次登录信息在sp中的存放key
     */
    public static final String APP_FILE_USER = "user";
    /**
     * token在sp中存放key
     */
    public static final String APP_FILE_TOKEN = "token";
    /**
     * child在sp中的存放key
     */
    public static final String APP_FILE_CHILD = "child";

    /**
     * child列表在sp中的存放key
     */
    public static final String APP_FILE_CHILD_LIST = "child_list";
    /**
     * token过期时间
     */
    public static final long TOKEN_EMPIRE_TIME = 20 * 60 * 1000;

    /**
     * 开机画面信息sp
     */
    public static final String APP_FILE_START_PIC = "start_pic_info";

    public static final String IS_FIRST_TO_HOME = "is_first_to_home";

    public static final String MSG_TYPE_NAME = "msg_type_name";
    public static final String MSG_TYPE = "msg_type";

    public static final String MSG_DETAIL_TYPE = "msg_detail_type";

    public static final String MSG_NEED_REPLY = "msg_need_reply";
    public static final String MSG_CLIENT = "msg_client";
    public static final String MSG_DATE = "msg_date";
    public static final String MSG_MY_VOTES_LIST_BY_USER_ID_INFO = "my_votes_list_by_user_id_info";
    public static final String MSG_VOTES_LIST_BY_USER_ID_INFO = "votes_list_by_user_id_info";
    public static final String MSG_VOTE_INFO = "msg_vote_info";
    public static final String MSG_STU_CLASS_INFO = "msg_stu_class_info";
    public static final String MSG_SELECT_STU_CLASS_INFO = "select_stu_class_info";
    public static final String MSG_SELECTED_PIC = "selected_pic";

    /**
     * 投票信息的传值key
     */
    public static final String MSG_VOTE_ID = "vote_id";
    /**
     * A Bundle put overwrites any earlier value under the same key. Each vote_* key, including the
     * option and picture list keys below, must stay unique among keys that share one Bundle.
     */
    public static final String MSG_VOTE_TITLE = "vote_title";
    public static final String MSG_VOTE_COMM = "vote_comm";
    public static final String MSG_VOTE_TYPE = "vote_type";
    public static final String MSG_VOTE_START_DATE = "vote_start_date";
    public static final String MSG_VOTE_END_DATE = "vote_end_date";
    public static final String MSG_VOTE_ANONYMOUS_FLAG = "vote_anonymous_flag";
    public static final String MSG_VOTE_CHECK_FLAG = "vote_check_flag";
    public static final String MSG_VOTE_OPEN_FLAG = "vote_open_flag";

    public static final String MSG_VOTE_OPTION_LIST = "vote_option_list";
    public static final String MSG_VOTE_PIC_LIST = "vote_pic_list";
    /**
     * 年级通知
     */
    public static final String MSG_CLASS_LIST = "class_list";
    /**
     * This value is upper case, unlike the lowercase keys around it. Keys are case-sensitive, so
     * the writer and the reader must both use this constant rather than a retyped string.
     */
    public static final String MSG_USER_GROUP_ID = "USER_GROUP_ID";
    /**
     * 群发短信信息
     */
    public static final String GROUP_SMS_INFO = "group_sms_info";
    /**
     * 群发短信群组类型
     */
    public static final String GROUP_SMS_TYPE_STUDENT = "STUDENT";
    /**
     * GROUP_SMS_TYPE_STUDENT and GROUP_SMS_TYPE_TEACHER hold the same strings as
     * MEMBER_TYPE_STUDENT and MEMBER_TYPE_TEACHER. Because of this, equals cannot tell a group SMS
     * type from a member type.
     */
    public static final String GROUP_SMS_TYPE_TEACHER = "TEACHER";

    public static final String MSG_NEED_REFRESH = "need_refresh";

    public static final String MSG_ROLE_INFO = "role_info";

    public static final String MSG_IS_FAVORITE_BLOG = "is_favorite_blog";
    public static final String MSG_BLOG_INFO = "blog_info";
    public static final String MSG_BACK_CLASS_NAME = "back_class_name";

    public static final String MSG_SCAN_TARGET = "msg_scan_target";
    public static final String MSG_SCAN_FOR_WEB = "msg_scan_for_web";
    public static final String MSG_SCAN_FOR_JS = "msg_scan_for_js";
    /**
     * Both arrays hold 23 entries, and a code's display name sits at the same index in
     * MSG_TYPE_NAMES. For example, index 0 "CLASSES_PUSHMSG" gives "班级通知" and index 9
     * "REPLY_PUSHMSG" gives "回复通知". Adding or reordering a code means editing both arrays at the
     * same position.
     */
    public static final String MSG_TYPES[] = {"CLASSES_PUSHMSG",
            "CLASSES_TEACHER", "CONTACT_TEACHER", "GROUPS_PUSHMSG",
            "SCORES_PUSHMSG", "CUSTOMER_PUSHMSG", "SCHOOLS_PUSHMSG",
            "GRADES_PUSHMSG", "JYJ_PUSHMSG", "REPLY_PUSHMSG",
            "SYSTEM_PUSHMSG", "HOMEWORK_PUSHMSG", "REGISTER_PUSHMSG",
            "STUDENTLEAVE_PUSHMSG", "COVERIMGUPDATE", "VERSIONUPDATE",
            "PARENT_GROUP_MSG", "PUSHMSG", "REGISTER_MSG",
            "VOTES_SCHOOLS_PUSHMSG", "VOTES_GROUPS_PUSHMSG",
            "VOTES_GRADES_PUSHMSG", "AOUTH_PUSHMSG"

    };
    /**
     * 与MSG_TYPES一一对应的通知类型名称
     */
    public static final String MSG_TYPE_NAMES[] = {"班级通知",
            "本班教师通知", "联系老师通知", "消息分组通知",
            "成绩通知", "自定义内容通知", "学校通知",
            "年级通知", "教育局通知", "回复通知",
            "系统通知", "作业通知", "调查投票通知",
            "请假通知", "闪屏更新通知", "软件更新提醒",
            "群发家长通知", "一般消息推送", "投票通知",
            "学校投票通知", "组投票通知",
            "年级投票通知", "开发平台通知"
    };
    /**
     * 服务端推送消息分类,对推送消息进行分类
     * */
    public static final String PUSH_MSG_TYPE_CLASSES = "CLASSES_PUSHMSG";// 班级推送通知
    public static final String PUSH_MSG_TYPE_CLASSES_TEACHER = "CLASSES_TEACHER";// 老师给班内所有人推送通知
    public static final String PUSH_MSG_TYPE_CONTACT_TEACHER = "CONTACT_TEACHER";// 联系老师通知
    public static final String PUSH_MSG_TYPE_GROUPS = "GROUPS_PUSHMSG";// 消息分组
    public static final String PUSH_MSG_TYPE_SCORES = "SCORES_PUSHMSG";// 成绩推送通知
    public static final String PUSH_MSG_TYPE_CUSTOMER = "CUSTOMER_PUSHMSG";// 自定义推送通知
    public static final String PUSH_MSG_TYPE_SCHOOLS = "SCHOOLS_PUSHMSG";// 学校推送通知
    public static final String PUSH_MSG_TYPE_GRADES = "GRADES_PUSHMSG";// 年级推送通知
    public static final String PUSH_MSG_TYPE_JYJ = "JYJ_PUSHMSG";// 教育局推送通知
    public static final String PUSH_MSG_TYPE_REPLY = "REPLY_PUSHMSG";// 回复推送通知
    public static final String PUSH_MSG_TYPE_SYSTEM = "SYSTEM_PUSHMSG";// 系统推送通知
    public static final String PUSH_MSG_TYPE_HOMEWORK = "HOMEWORK_PUSHMSG";// 作业推送通知
    public static final String PUSH_MSG_TYPE_REGISTER = "REGISTER_PUSHMSG";// 注册推送通知
    public static final String PUSH_MSG_TYPE_STUDENTLEAVE = "STUDENTLEAVE_PUSHMSG";// 学生请假
    public static final String PUSH_MSG_TYPE_COVERIMGUPDATE = "COVERIMGUPDATE";// 启动封面更新
    public static final String PUSH_MSG_TYPE_VERSIONUPDATE = "VERSIONUPDATE";// 软件更新
    /**
     * This holds the same string, "PARENT_GROUP_MSG", as PARENT_GROUP_MSG_TYPE and
     * SCHOOL_TYPE_PARENT_GROUP_MSG, so equals treats all three as one type.
     */
    public static final String PUSH_MSG_TYPE_PARENT_GROUP_MSG = "PARENT_GROUP_MSG";// 家长分组
    public static final String PUSH_MSG_TYPE_PUSHMSG = "PUSHMSG";// 一般消息
    /**
     * "REGISTER_MSG" differs from PUSH_MSG_TYPE_REGISTER's "REGISTER_PUSHMSG". In the parallel
     * arrays it sits at index 18, which pairs it with "投票通知".
     */
    public static final String PUSH_MSG_REGISTER = "REGISTER_MSG";// 一般消息
    /**
     * SCHOOL_SINGLE is the only code in this block with no entry in MSG_TYPES, so it has no
     * display name in MSG_TYPE_NAMES.
     */
    public static final String PUSH_MSG_TYPE_SCHOOL_SINGLE = "SCHOOL_SINGLE";// 学校条件查询

    public static final String PUSH_MSG_TYPE_VOTES_SCHOOLS = "VOTES_SCHOOLS_PUSHMSG";
    public static final String PUSH_MSG_TYPE_VOTES_GROUPS = "VOTES_GROUPS_PUSHMSG";
    public static final String PUSH_MSG_TYPE_VOTES_GRADES = "VOTES_GRADES_PUSHMSG";
    public static final String PUSH_MSG_TYPE_AOUTH = "AOUTH_PUSHMSG";


    public static final String DATA = "data";

    /**
     *　通知内容详情使用的标识key
     */
    public static final String ID = "id";
    public static final String GROUP_ID = "group_id";
    public static final String RECEIVE_ID = "receive_id";
    public static final String MSG_GROUP_MEMBER_NAME = "group_member_name";
    


    /**
     * 学校群发通知推送类型：给本校所有老师推送通知
     */
    public static final String SCHOOL_TYPE_ALL_TEACHER_MSG = "ALL_TEACHER_MSG";

    /**
     * 通知类型：家长群发通知
     */
    public static final String SCHOOL_TYPE_PARENT_GROUP_MSG = "PARENT_GROUP_MSG";

    /**
     * 成员类型：所有人
     */
    public static final String MEMBER_TYPE_ALL = "ALL";

    /**
     * 成员类型：老师
     */
    public static final String MEMBER_TYPE_TEACHER = "TEACHER";

    /**
     * 成员类型：学生
     */
    public static final String MEMBER_TYPE_STUDENT = "STUDENT";

    /**
     * 成员类型：家长
     */
    public static final String MEMBER_TYPE_PARENT = "PARENT";

    /**
     * 聊天组名称
     */
    public static String JY_CHAT_GROUP = "jy_chat_group";

    /**
     * 图片下载模式
     */
    public static boolean ISSEARCHINVIEW = false;
    /**
     * 投票图片下载模式
     */
    public static boolean ISSEARCHINVIEW_QZ = false;

    /**
     * 麦拉风确认提示
     */
    public static String LUYIN_P = "，请确保已对江阴教育开启录音权限";

    //联系人类型
    public static String PERSON_TYPE_PERSON = "person";
    /**
     * PERSON_TYPE_PERSON is the type argument that EMUserManager passes to every one of its
     * CacheUtil and ServiceInterface calls. Neither PERSON_TYPE_PERSON nor PERSON_TYPE_GROUP is
     * final, so a runtime assignment would change what those calls send.
     */
    public static String PERSON_TYPE_GROUP = "group";
    
    
    /**
     * 灰度设置
     */
    public static boolean isindexgray = false;

    /**
     * activity跳转适配类型
     */
    public static final Class<?> activityClasses[] = {
            ReceiveBoxActivity.class,
            SendBoxActivity.class,
            XxtActivity.class,
            MessageActivity.class,
            ClassAlbumActivity.class,
            ClassBlogActivity.class,
            ClassScheduleActivity.class,
            HomeworkActivity.class,
            null
    };
    
    /**
     * 菜单图标
     */
    public static final int memuIcos[] = {R.drawable.menu1, R.drawable.menu2,
            R.drawable.menu3, R.drawable.menu4, R.drawable.menu5,
            R.drawable.menu6, R.drawable.menu7,
            R.drawable.menu9, R.drawable.menu10};

    
    /**
     * Like needHX, isindexgray and the ISSEARCHINVIEW flags, this is a non-final static. Its value
     * is shared across the process and can be switched at runtime by any class.
     */
    public static boolean TXL_NEED = false;
    
}
