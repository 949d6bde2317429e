/*
 * Manager-check response: Result status fields plus a string flag, "1" for manager and "0"
 * otherwise.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class CheckManagerRet extends Result implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 是否管理员标志： 0：不是管理员，1:是管理员
	 */
	public String manageflag;

}
