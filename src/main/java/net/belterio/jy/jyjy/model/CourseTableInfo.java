/*
 * One timetable cell: course id, course name and weekday, all stored as strings taken from the
 * server.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：获取课程表列表类
 *
 */
public class CourseTableInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 课程id
     */
    public String id;
    /**
     * 课程名称
     */
    public String coursename;
    /**
     * 星期几
     */
    public String weekday;
}
