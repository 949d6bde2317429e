/*
 * Response carrying one class's timetable as a list of entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取某班级课程表	 GetCourseTableByIdRet
 */
public class GetCourseTableByIdRet extends Result implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until populated.
	 */
	public List<CourseTableInfo> coursetablelist;
}
