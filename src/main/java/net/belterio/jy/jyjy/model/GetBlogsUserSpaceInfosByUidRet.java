/*
 * Response to a user-space lookup by user id: Result status plus one BlogsUserSpaceInfo.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 功能：根据用户id获取用户空间信息类
 * 
 */
public class GetBlogsUserSpaceInfosByUidRet extends Result implements
		Serializable {
	private static final long serialVersionUID = 1L;
	public BlogsUserSpaceInfo blogsuserspaceinfo;
}
