/*
 * Response listing the classes a parent belongs to, each with school and grade details.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: GetParentClassListRet
 * @Description: 家长班级列表
 */
public class GetParentClassListRet extends Result implements Serializable {
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until populated.
	 */
	public List<GetParentClassListInfo> classinfolist;

}
