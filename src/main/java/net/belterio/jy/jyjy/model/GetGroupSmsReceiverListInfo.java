/*
 * Serializable record for one receiver entry of a group text message; the two annotated fields pin
 * their JSON keys, so renaming the Java fields keeps the wire names.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetGroupSmsReceiverListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 群发信息
	 */
	public String content;

	/*
	群发信息id
	 */
	public String groupid;
	/**
	 * 接收方姓名
	 */
	@SerializedName("receiveruname")
	public String receiveruname;
	/*
	主要用于群组
	 */
	public String groupname;


	/**
	 * 发送时间
	 */
	@SerializedName("requestDate")
	public String requestDate;


	/**
	 * Record id, a separate field from groupid.
	 */
	public String id;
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

	/**
	 * 状态
	 */
	public String status;
}
