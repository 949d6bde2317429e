/*
 * Response carrying a single most recent news item rather than a list.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 获取最新的资讯	GetLatestNewsRet
 *
 */

public  class GetLatestNewsRet extends Result implements Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * 最新的资讯
	 */
	public NewsInfo newsinfo;
	
}
