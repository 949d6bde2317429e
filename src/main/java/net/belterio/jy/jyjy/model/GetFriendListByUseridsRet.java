/*
 * Response returning nicknames and avatars for requested friend ids.
 */
package net.belterio.jy.jyjy.model;

import java.util.List;

/**
 * 行政助手实体
 * 根据eimid，获取好友的昵称和头像	GetFriendListByUseridsRet
 *
 */

public class GetFriendListByUseridsRet extends Result {


	private static final long serialVersionUID = 1L;

	
	/**
	 * Null until populated.
	 */
	public List<FriendInfo> friendnicknames;
}
