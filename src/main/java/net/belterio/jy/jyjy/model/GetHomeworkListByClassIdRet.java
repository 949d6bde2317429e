/*
 * Response giving a student the homework listed under a class.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: GetHomeworkListByClassIdRet
 * @Description: 学生 通过班级ID获取下面的作业
 */
public class  GetHomeworkListByClassIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each entry is one homework record; null until populated.
     */
    public List<StudentHomeworkInfo> homeworklist;

}
