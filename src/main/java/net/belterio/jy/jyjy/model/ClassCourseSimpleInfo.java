/*
 * Minimal course entry with only an id and a name, used as the items of the class-course response.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：根据班级id获取课程表类简单类
 *
 */
public class ClassCourseSimpleInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 课程id
	 */
	public String id;
	/**
	 * 课程
	 */
	public String name;

}
