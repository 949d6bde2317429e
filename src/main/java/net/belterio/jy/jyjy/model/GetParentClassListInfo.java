package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * @ClassName: GetParentClassListInfo
 * @Description: 家长班级列表中的班级信息
 */
public class GetParentClassListInfo implements Serializable{

	/**
	 * All ids are Strings, so compare classid and gradeid as text, not as numbers.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 班级ID
	 */
	public String classid;
	
	/**
	 * 班级名称
	 */
	public String classname;
	
	/**
	 * 学校ID
	 */
	public String schoolid;
	
	/**
	 * 学校名称
	 */
	public String schoolname;
	
	/**
	 * 年级名称
	 */
	public String gradename;
	
	/**
	 * 年级Id
	 */
	public String gradeid;
}
