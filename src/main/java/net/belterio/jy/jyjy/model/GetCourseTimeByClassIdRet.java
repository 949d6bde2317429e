/*
 * Response listing a class's lesson times.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取某班级上课时间	 GetCourseTimeByClassIdRet
 */
public class GetCourseTimeByClassIdRet extends Result implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Each entry is one lesson time slot; null until populated.
	 */
	public List<CourseTimeInfo> coursetimelist;
}
