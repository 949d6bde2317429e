/*
 * Holds the string keys used for local key-value storage, plus the default storage file name in
 * shardPreferences. DemoIntentService, for one, writes the push client id into that file under
 * pushDeviceId.
 */
package net.belterio.jy.jyjy.tools;

/**
 * 本地存储的Key键
 */
public class KeyName {

    /**
     * 默认的本地文件名称
     */
    public static String shardPreferences = "ShardPreferences";
    /**
     * Each value is the literal key written to storage, so changing a string strands any data
     * already saved under the old key. Several field names differ from their values; for example,
     * onFirstRefreshVersion maps to "onFirstRefresh".
     */
    public static String onFirstRefreshVersion = "onFirstRefresh";
    public static String is_first_start = "is_first_start";

    //banner
    public static String banner = "banner";
    public static String banner_cache = "banner_cache";
    //用户信息
    public static String userId = "userId";
    /**
     * The fields are public static but not final, so assigning one at run time changes the key
     * that every later read and write uses.
     */
    public static String pushDeviceId = "pushDeviceId";

    //学校班级选择   当前操作
    public static String schoolId = "schoolId";
    public static String schoolClassIdMsg = "schoolClassIdMsg";
    public static String privacyVersion = "privacyVersion";
    //友盟
    public static String ym_collect_info = "ym_collect_info";
    public static String nickName = "nickName";
    public static String headImageUrl = "headImageUrl";
    public static String organization_uid = "organization_uid";
    public static String organization_uid_name = "organization_uid_name";
    public static String token = "token";
    public static String token_refresh = "token_refresh";
    public static String token_refresh_time = "token_refresh_time";
    //是否可以发送信息   true 可以发送
    public static String msg_send_visibility = "msg_send_visibility";
    //教师 学生端
    public static String tips_show_tea = "tips_show_tea";
    public static String tips_show_stu = "tips_show_stu";

    public static String pictKey = "pictKey";
    public static String pictUrlList = "pictUrlList";

    //首次加入班级
    public static String onFirstJoinClass = "onFirstJoinClass";

    //加入班级回显的数据
    public static String join_class_id = "join_class_id";
    public static String join_class_name = "join_class_name";
    public static String join_class_schoolName = "join_class_schoolName";
    public static String join_gradedCode = "join_gradedCode";

    //发信息的用户名 电话   类型判断
    public static String name = "name";
    public static String mobile = "mobile";
    public static String username = "username";
    public static String psd = "psd";
    public static String message_type = "message_type";
    public static String radio_button_position = "radio_button_position";
    //加入班级返回
    public static String join_class_type = "join_class_type";
    //返回标识
    public static String finish_back = "finish_back";
    /**
     * Unlike the others, this key's value repeats its upper-case field name.
     */
    public static String GET_COVERIMG_SP_KEY = "GET_COVERIMG_SP_KEY";

}
