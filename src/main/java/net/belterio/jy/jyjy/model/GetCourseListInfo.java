package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 获取某年级下的科目	科目	 GetCourseListRet
 */
public class GetCourseListInfo implements Serializable {
	
	/**
	 * Both id and name are Strings, even the numeric subject id.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * "32": 科目编号
	 */
	public String id;
	
	/**
	 * "语文": 科目名称
	 */
	public String name;

}
