/*
 * Response wrapping the subjects offered under a grade.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取某年级下的科目	科目	 GetCourseListRet
 */
public class GetCourseListRet extends Result implements Serializable {
	
	/**
	 * Fixed serialization version so stored copies stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 科目
	 */
	public List<GetCourseListInfo> courselist;
}
