/*
 * Response listing the classes returned for an administrator's query.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取管理员查询的班级
 * 获取管理员查询的班级	GetManageClassListRet
 */

public class GetManageClassListRet extends Result implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until populated.
	 */
	public List<ManageClassInfo> classinfolist;
	

}
