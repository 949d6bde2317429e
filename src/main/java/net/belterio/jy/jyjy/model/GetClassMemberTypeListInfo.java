/*
 * One class member type option: a type id paired with its display text.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：获取班级成员类型列表类
 * 
 */
public class GetClassMemberTypeListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 用户类型ID
	 */
	public String typeid;

	/**
	 * 用户类型名称
	 */
	public String typevalue;

}
