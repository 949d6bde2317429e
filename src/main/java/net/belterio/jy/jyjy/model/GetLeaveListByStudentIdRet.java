/*
 * Response listing a student's leave requests plus a display count for the parent home screen.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 工具消息
 * 通过学生ID获取请假列表	GetLeaveListByStudentIdRet
 */

public class GetLeaveListByStudentIdRet extends Result implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null until populated.
	 */
	public List<GetLeaveListByStudentIdInfo> studentleavelist;
	
	/**
	 * 家长端home主页我的进度中请假、作业的显示消息条目数目：未无\审核\通过
	 */
	public String studentleavecount;
}
