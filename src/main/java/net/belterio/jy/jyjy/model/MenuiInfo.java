/*
 * Holds one serializable menu entry for a client type and version, with every field a public
 * string.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class MenuiInfo implements Serializable {
	/**
	 * Fixed ID, so serialized copies stay readable while this class's fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String id;
	public String clienttype; // 客户端类型
	public String version; // 客户端版本
	public String name; // 功能
	public String logo; // 图标
	public String logoname;
	public String url; // 链接地址
	public String orderno; // 排序号
}
