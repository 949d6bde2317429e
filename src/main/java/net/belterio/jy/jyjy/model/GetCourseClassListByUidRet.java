/*
 * Response listing a user's classes, each carrying timetable data.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 根据用户ID获取该用户的班级列表	(班级包含课表信息)	 GetCourseClassListByUidRet
 */
public class GetCourseClassListByUidRet extends Result implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Entries reuse the shared class info type.
	 */
	public List<StuClassInfo> classlist;
}
