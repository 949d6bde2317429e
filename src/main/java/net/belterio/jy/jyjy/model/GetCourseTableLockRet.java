/*
 * Response reporting whether a class timetable is locked.
 */
package net.belterio.jy.jyjy.model;

/**
 * 获取某班级课程表锁定状态 GetCourseTableLockRet
 */
public class GetCourseTableLockRet extends Result {
	/**
	 * Fixed serialization version.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 0 未锁定  1锁定
	 */
	public String locked;
}
