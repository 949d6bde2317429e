/*
 * Response listing the members of a class looked up by its id.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 根据班级ID获取名单列表
 * 根据班级ID获取名单列表	GetMemberListByGrpidRet
 */

public  class GetMemberListByGrpidRet extends Result implements Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * Null until populated.
	 */
	public List<MemberInfo> memberlist;
}
