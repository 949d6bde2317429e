/*
 * Serializable holder for a blog author's user id, name, head image URL and personal space image
 * URL.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：日志用户空间信息类
 *
 */
public class BlogsUserSpaceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 用户id
	 */
	public String userid;

	/**
	 * 用户名称
	 */
	public String username;

	/**
	 * 用户图片
	 */
	public String uheadurl;

	/**
	 * 用户空间图片
	 */
	public String spaceimage;

}
