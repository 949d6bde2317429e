/*
 * Response listing the leave requests a teacher user has reviewed.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 根据教师用户ID获取请假审核历史列表	GetLeaveListCheckedByTeacherUserIdRet
 */

public class GetLeaveListCheckedByTeacherUserIdRet extends Result implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null until populated; entries are reviewed-leave records.
	 */
	public List<GetLeaveListCheckedByTeacherUserIdInfo> studentleavelist;
}
