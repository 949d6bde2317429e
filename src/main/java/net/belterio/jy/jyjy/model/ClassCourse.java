/*
 * Plain serializable record that ties one course to its class, grade and school, each given by id
 * and display name. All fields are strings and default to null.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class ClassCourse implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 班级id
	 */
	public String classid;
	/**
	 * 班级名称
	 */
	public String classname;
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
	 * 学校ID
	 */
	public String schoolid;
	/**
	 * 学校名称
	 */
	public String schoolname;

}
