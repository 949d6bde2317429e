/*
 * Extends Result with a public memberlist of MemberInfo entries, and is Serializable like the
 * other result types.
 */
package net.belterio.jy.jyjy.common;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.model.MemberInfo;

public class GetMemberListByClassIdRet extends net.belterio.jy.jyjy.model.Result implements Serializable{
	private static final long serialVersionUID = 1L;
	public List<MemberInfo> memberlist;
}
