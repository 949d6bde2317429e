/*
 * One subject teacher of a class: the teacher's user id, name, the course they teach and their
 * mobile number, all as strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：根据班级id获取任课老师列表表类
 *
 */
public class ClassTeacherInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 任课老师用户id
	 */
	public String id;

	/**
	 * 任课老师用户名称
	 */
	public String name;

	/**
	 * 课程名称
	 */
	public String course;

	/**
	 * 任课老师用户手机号
	 */
	public String mobile;
}
