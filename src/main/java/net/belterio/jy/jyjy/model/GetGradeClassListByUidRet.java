/*
 * Response listing the classes under a grade for a user, using the shared class info type.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**  
 * 我的实体
 * 获取年级下的班级列表	GetGradeClassListByUidRet
 *  
 */

public class GetGradeClassListByUidRet extends net.belterio.jy.jyjy.model.Result implements Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * "classlist":班级列表
	 */
	public List<StuClassInfo> classlist; 
	
}
