/*
 * Collects the group id of every group the chat SDK's group manager returns into a new list, in
 * the manager's order.
 */
package com.easemob.chatuidemo.utils;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

public class ChatUtil {
	public static List<String> getAllGroupsIdList(){
		List<String> list = new ArrayList<String>();
		List<EMGroup> grouplist=EMGroupManager.getInstance().getAllGroups();
		for(EMGroup g : grouplist){
			list.add(g.getGroupId());
		}
		return list;
	}
}
