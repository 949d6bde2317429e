/*
 * Serializable blog comment: id, text, the adding user's id, name and head image, an optional
 * group member id and name, and the time it was added, kept as a string.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：日志评论类
 *
 */
public class CommentInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 日志评论id
	 */
	public String id;

	/**
	 * 日志评论内容
	 */
	public String contents;

	/**
	 * 添加人用户id
	 */
	public String adduserid;

	/**
	 * 添加人用户名称
	 */
	public String adduname;

	/**
	 * 添加人用户头像
	 */
	public String adduheadurl;

	/**
	 * 小组成员id
	 */
	public String addgroupmemberid;

	/**
	 * 小组成员名称
	 */
	public String addgroupmembername;

	/**
	 * 评论时间
	 */
	public String adddate;

}
