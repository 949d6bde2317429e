/*
 * Keeps an in-memory map of the current user's chat groups, keyed by hxgroupid, in step with the
 * ChatGroup table rows whose touserid is that user. Any accessor builds the map lazily from the
 * database on first use. Each add or delete writes both the table and the map. Every method except
 * setGroup and updateJyGroupListFromServerAnd2Db is synchronized on the class, and those two only
 * call synchronized methods.
 */
package net.belterio.jy.jyjy.common;

import android.content.Context;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.database.impl.JyChatGroupDaoImpl;
import net.belterio.jy.jyjy.model.ChatGroup;

/**
 * Name：JyGroupManager<br/>
 * Description:(加营聊天群操作)<br/>
 */
public class JyGroupManager {

	/**
	 * Null until first loaded. clear() empties it but keeps it non-null, so later reads do not
	 * reload from the database.
	 */
	private static HashMap<String, ChatGroup> jyGoupList = null;

	/**
	 * 从db中创建全量的聊天群列表到内存
	 */
	public static synchronized HashMap<String, ChatGroup> getJyGroupListFromDb() {
		JyChatGroupDaoImpl dao = new JyChatGroupDaoImpl(XxtApplication.context);
		List<ChatGroup> list = dao.find(null, "touserid=?",
				new String[] { XxtApplication.user.userid }, null, null, null,
				null);
		if (jyGoupList == null) {
			jyGoupList = new HashMap<String, ChatGroup>();
		}
		// A null result from the DAO leaves the previous map contents in place, while an empty
		// list empties the map.
		if (null != list) {
			jyGoupList.clear();
			for (ChatGroup c : list) {
				jyGoupList.put(c.hxgroupid, c);
			}
		}
		Log.v("wdk", "jyGoupList from db is size = " + jyGoupList.size());
		return jyGoupList;
	}

	/**
	 * @Description:获取加营群列表
	 * @return Collection<ChatGroup>
	 */
	public static synchronized Collection<ChatGroup> getJyGroupList() {
		if (null == jyGoupList) {
			getJyGroupListFromDb();
		}
		// Returns the map's live values view, so later adds and removes show through it.
		return jyGoupList.values();
	}

	/**
	 * @Description:该群是否在当前聊天群列表中
	 * @param id
	 * @return boolean
	 */
	public static synchronized boolean isMoreUserGroup(String id) {
		if (null == jyGoupList) {
			getJyGroupListFromDb();
		}
		return jyGoupList.containsKey(id);
	}

	/**
	 * @Description:在当前内存中删除聊天群
	 * @param g
	 * @return void
	 */
	private static synchronized void remove(ChatGroup g) {
		if (null == jyGoupList) {
			getJyGroupListFromDb();
		}
		jyGoupList.remove(g.hxgroupid);
	}

	/**
	 * @Description:同时从db和mem中delete聊天群
	 * @param g
	 * @return void
	 */
	public static synchronized void delGroupToMemAndDb(ChatGroup g) {
		JyChatGroupDaoImpl dao = new JyChatGroupDaoImpl(XxtApplication.context);
		// The map entry is removed before the delete runs; an exception from the delete is only
		// logged.
		remove(g);
		try {
			dao.execSql("delete from  ChatGroup where hxgroupid=? and touserid=?",
					new Object[] { g.hxgroupid,XxtApplication.user.userid });
		} catch (Exception e) {
			Log.v("wdk", "x",e);
		}
	}

	/**
	 * @Description:同时从db和mem中添加聊天群
	 * @param g
	 * @return void
	 */
	public static synchronized void addGroupToMemAndDb(ChatGroup g) {
		JyChatGroupDaoImpl dao = new JyChatGroupDaoImpl(XxtApplication.context);
		g.touserid = XxtApplication.user.userid;
		// Each id fills in the other when blank. For example, setGroup passes only hxgroupid,
		// which is then copied into chatgroupid.
		if (null == g.hxgroupid || "".equals(g.hxgroupid.trim())) {
			g.hxgroupid = g.chatgroupid;
		}
		if (null == g.chatgroupid || "".equals(g.chatgroupid.trim())) {
			g.chatgroupid = g.hxgroupid;
		}
		// Deleting the user's existing row first makes the insert replace it rather than add a
		// second row.
		dao.execSql("delete from  ChatGroup where hxgroupid=? and touserid=?",
				new Object[] { g.hxgroupid,XxtApplication.user.userid });
		dao.insert(g);
		// remove(g) also loads the map from the database if it is still null, which the put below
		// relies on.
		remove(g);
		jyGoupList.put(g.hxgroupid, g);
	}

	/**
	 * @Description:同时从db和mem中增加聊天群信息
	 * @param gl
	 * @return void
	 */
	public static synchronized void addGroupListToMemAndDb(List<ChatGroup> gl,
			boolean isClearAll) {
		// A null list does nothing, even with isClearAll, so the stored groups are cleared only
		// once a list has actually arrived.
		if (null != gl) {
			if (null == jyGoupList) {
				getJyGroupListFromDb();
			}
			JyChatGroupDaoImpl dao = new JyChatGroupDaoImpl(
					XxtApplication.context);
			if (isClearAll) {
				jyGoupList.clear();
				dao.execSql(
						"delete from ChatGroup where touserid=?",
						new Object[] { XxtApplication.user.userid });
			}
			if (null != gl) {
				for (ChatGroup g : gl) {
					g.touserid = XxtApplication.user.userid;
					if (null == g.hxgroupid || "".equals(g.hxgroupid.trim())) {
						g.hxgroupid = g.chatgroupid;
					}
					if (null == g.chatgroupid
							|| "".equals(g.chatgroupid.trim())) {
						g.chatgroupid = g.hxgroupid;
					}
					dao.insert(g);
					jyGoupList.put(g.hxgroupid, g);
				}
			}
		}

	}

	/**
	 * @Description:清空内存
	 * @return void
	 */
	public static synchronized void clear() {
		if (null != jyGoupList) {
			jyGoupList.clear();
		}
	}

	/**
	 * @Description:从服务器同步聊天群信息到db和mem(已经处理了先清空后放置问题)
	 * @param context
	 * @param isClearAll
	 * @return void
	 */
	public static void updateJyGroupListFromServerAnd2Db(Context context,
			boolean isClearAll) {
		List<ChatGroup> latestGroup = null;
		// A failed fetch is logged and leaves latestGroup null, which addGroupListToMemAndDb
		// treats as nothing to do.
		try {
			latestGroup = ServiceInterface.getUserChatGroupSetting(context);
		} catch (Exception e) {
			Log.v("wdk", "x",e);
		}
		JyGroupManager.addGroupListToMemAndDb(latestGroup, isClearAll);
	}

	/**
	 * @Description:setGroupMoreUser
	 * @param groupid
	 * @param flag
	 *            1代表删除，其他代表添加
	 * @return void
	 */
	public static void setGroup(String groupid, int flag) {
		ChatGroup g = new ChatGroup();
		g.hxgroupid = groupid;
		g.commonflag = flag + "";
		// Flag 1 deletes the group. Any other value, for example 0, adds it with commonflag set to
		// that value as text.
		if (1 == flag) {
			JyGroupManager.delGroupToMemAndDb(g);
		} else {
			JyGroupManager.addGroupToMemAndDb(g);
		}
	}
}
