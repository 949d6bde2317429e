/*
 * Response saying whether the user may start a vote, as a string authority flag on top of Result.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class CheckVotesAddAuthorityRet extends Result implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 发起投票权限: 0:没有权限;1:有权限;
	 */
	public String authority;

}
