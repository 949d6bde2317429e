package net.belterio.jy.jyjy.api;

/**
 * 常量：服务器地址、客户端类型、模块/消息/群组类型等。
 * Codes below are the values the app and its server exchange. Ids and keys of outside services
 * (WeChat, QQ, Umeng) are placeholders: the real ones are not in the sources.
 */
public class Constants {

    /**
     * The setting that points the app at its server: system property {@code jyjy.api.url}
     * (tests and the start run point it at the local stand-in); otherwise the app's own host.
     */
    public static final String BASE_URL_PROPERTY = "jyjy.api.url";
    public static final String DEFAULT_BASE_URL = "https://api.campus.example/";

    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** Referer sent with image and file downloads. */
    public static final String feferer = DEFAULT_BASE_URL;

    public static final String clientType = "ANDROID";
    public static final int pageSize = 10;
    /** Added to the MD5 of the old password when it is changed. Placeholder value. */
    public static final String SALT = "jyjy-salt";

    //第三方（占位）
    public static final String WX_APPID = "wx00000000000000";
    public static final String QQ_AppId = "0000000000";
    public static final String YM_AppId = "000000000000000000000000";

    //底部模块
    public static final String INDEX = "INDEX";
    public static final String COURSE = "COURSE";
    public static final String APPLICATION = "APPLICATION";
    public static final String MESSAGE = "MESSAGE";
    public static final String PERSONAL = "PERSONAL";

    //数据字典类型：年级
    public static final String GRADE = "GRADE";

    //上传业务
    public static final String MESSAGE_ATTACHMENT = "MESSAGE_ATTACHMENT";
    public static final String Phone_image = "USER_HEAD_IMAGE";

    //发送消息类型
    public static final String class_messageType = "SCHOOLCLASS_MESSAGE";
    public static final String grade_messageType = "GRADE_MESSAGE";
    public static final String contain_messageType = "CONTACTTEACHER_MESSAGE";
    public static final String group_messageType = "GROUP_MESSAGE";
    public static final String MessageType_GRADE_MESSAGE = "GRADE_MESSAGE";
    public static final String TEMPLATE_STUDENT_MESSAGE = "TEMPLATE_STUDENT_MESSAGE";
    public static final String TEMPLATE_TEACHER_MESSAGE = "TEMPLATE_TEACHER_MESSAGE";
    public static final String SYSTEM_INVITE_PARENT_MESSAGE = "SYSTEM_INVITE_PARENT_MESSAGE";
    public static final String SYSTEM_INVITE_TEACHER_MESSAGE = "SYSTEM_INVITE_TEACHER_MESSAGE";
    /** sourceType of a message sent by a school member. */
    public static final String organization = "ORGANIZATION";

    //消息状态
    public static final String roll_backed = "ROLLBACKED";
    public static final String not_roll_back = "NOT_ROLLBACK";

    //接收群组
    public static final String SCHOOL_CLASS = "SCHOOL_CLASS";
    public static final String SCHOOL_CLASS_PARENT = "SCHOOL_CLASS_PARENT";
    public static final String SCHOOL_CLASS_TEACHER = "SCHOOL_CLASS_TEACHER";
    public static final String group_set_messageType = "CUSTOM_GROUP";
    public static final String group_tea_messageType = "TEACHER_GROUP";
    public static final String group_stu_messageType = "STUDENT_GROUP";

    //身份
    public static final String type_parent = "PARENT";
    public static final String type_teacher = "TEACHER";
    //教师职务
    public static final String class_main_type = "HEAD_TEACHER";
    public static final String class_second_type = "DEPUTY_HEAD_TEACHER";
    public static final String class_teacher = "COURSE_TEACHER";

    //加入班级
    public static final String join_class_code = "join_class_code";
    public static final String join_class_qr = "join_class_qr";
    public static final String addWay_PASSCODE = "PASSCODE";
    public static final String qrCode = "QRCODE";

    //登录弹窗
    public static final String register_dialog = "register_dialog";
    public static final String pass_wrong = "pass_wrong";

    //消息头像类型
    public static final String HeadImg_school_admin = "SCHOOL_ADMIN";
    public static final String HeadImg_background_robot = "BACKGROUND_ROBOT";
    public static final String HeadImg_youshu_admin = "SYSTEM_ADMIN";
    public static final String HeadImg_normal_default = "NORMAL_DEFAULT";
}
