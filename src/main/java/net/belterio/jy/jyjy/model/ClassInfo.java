/*
 * Serializable membership entry that can describe either a class or a course, chosen by type ("1"
 * for class, "2" for course), with id and membername holding whichever one it is. The other fields
 * carry the member type, the class, course, grade and school ids and names, plus the class
 * password and a mobile number, all as strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class ClassInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 类型：1：班级，2：课程
     */
    public String type;

    /**
     * 班级或者课程id
     */
    public String id;

    /**
     * 班级或者课程名称
     */
    public String membername;

    /**
     * 成员类型
     */
    public String membertype;

    /**
     * 成员类型名称
     */
    public String membertypename;

    /**
     * 班级id
     */
    public String classid;

    /**
     * 班级名称
     */
    public String classname;

    /**
     * 班级密码
     */
    public String classpwd;

    /**
     * 课程id
     */
    public String courseid;

    /**
     * 课程名称
     */
    public String coursename;

    /**
     * 年级id
     */
    public String gradeid;

    /**
     * 年级名称
     */
    public String gradename;

    /**
     * 学校id
     */
    public String schoolid;

    /**
     * 学校名称
     */
    public String schoolname;

    /**
     * 手机号
     */
    public String mobile;

}
