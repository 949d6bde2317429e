package net.belterio.jy.jyjy.model;

import java.util.List;

import net.belterio.jy.jyjy.database.model.User;

/**
 * 行政助手实体
 * 根据用户ID获取好友列表	GetFriendListByUseridRet
 *
 */

public class GetFriendListByUseridRet extends Result {
	

	/**
	 * Elements reuse the database User entity, so changing User also changes this reply.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 返回的结果集，JSONArray格式（例如：[{"id": "1001", "name" : "张老师"}, {"id": "1002", "name" : "李老师"}]
	 */
	public List<User> friendlist;
}
