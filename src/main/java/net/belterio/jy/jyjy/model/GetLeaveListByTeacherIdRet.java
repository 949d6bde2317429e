/*
 * Response listing leave requests for a teacher.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 教师端请假列表请求方式	GetLeaveListByTeacherIdRet
 */

public class GetLeaveListByTeacherIdRet extends Result implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Same field name as the student-side list, but it holds teacher-side records.
	 */
	public List<GetLeaveListByTeacherIdInfo> studentleavelist;

}
