/*
 * Version string and download URL for a distribution channel, both kept as strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetChannelVersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 版本号
	 */
	public String version;

	/**
	 * 下载地址
	 */
	public String url;

}
