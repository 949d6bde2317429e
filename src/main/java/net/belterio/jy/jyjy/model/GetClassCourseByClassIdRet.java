/*
 * Response for a class's courses, each one a ClassCourseSimpleInfo with id and name, plus the
 * Result status.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：根据班级id获取课程表类
 *
 */
public class GetClassCourseByClassIdRet extends Result implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 课程列表
	 */
	public List<ClassCourseSimpleInfo> classcourselist;

}
