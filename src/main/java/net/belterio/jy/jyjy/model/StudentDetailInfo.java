/*
 * Holds a student's identity together with grade, class, school and head-teacher names, with every
 * value, including the student count, kept as a string.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class StudentDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String name; //名字
    public String gradename; //年级名字
    public String classname; //班级名字
    public String classteachername; //班主任名字
    public String schoolname; //学校名字
    public String mobile;
    public String studentcount; //学生总数
    public String studentcode; //学号
    public String qqcard;//qq号码
}
