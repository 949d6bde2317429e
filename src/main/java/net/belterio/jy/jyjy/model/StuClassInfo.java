package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * Class entry. The counts and membertype are strings, so parse them before doing any arithmetic or
 * numeric comparison.
 */
public class StuClassInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id; //班级Id
    public String gradeid; //年级Id
    public String gradename; //年级名字
    public String schoolid; //学校Id
    public String schoolname; //学校名字
    public String name; //班级名称
    public String studentcount; //学生数量
    public String teachercount;//老师数量
    public String parentcount;//家长数量
    public String membertype;// 2为老师，其他默认为是学生家长
}
