/*
 * Class entry from the blog class list, with a static converter that turns it into a StuClassInfo
 * for code that expects that type.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 获取日志班级列表
 *
 */
public class GetBlogClassListByUidInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String gradeid;
    public String gradename;
    public String schoolid;
    public String schoolname;

    /**
     * Always returns a new StuClassInfo; a null input gives one with its fields left at their
     * defaults. Otherwise the ids and names are copied, the three member counts are set to "0" and
     * membertype to an empty string, because this source carries none of them.
     */
    public static StuClassInfo toStuClassInfo(GetBlogClassListByUidInfo info) {
        StuClassInfo scInfo = new StuClassInfo();
        if (info != null) {
            scInfo.id = info.id;
            scInfo.name = info.name;
            scInfo.gradeid = info.gradeid;
            scInfo.gradename = info.gradename;
            scInfo.studentcount = "0";
            scInfo.parentcount = "0";
            scInfo.teachercount = "0";
            scInfo.schoolid = info.schoolid;
            scInfo.schoolname = info.schoolname;
            scInfo.membertype = "";
        }
        return scInfo;
    }

}
