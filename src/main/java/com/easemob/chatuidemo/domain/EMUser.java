package com.easemob.chatuidemo.domain;

import com.easemob.chat.EMGroup;

/**
 * A row of the chat contact list: a contact's username, or one of the list's own entries
 * ("item_new_friends", "item_groups", a chat group row carrying its EMGroup).
 */
public class EMUser {
	private String username;
	private String nick;
	private int unreadMsgCount;
	/** Set only on chat group rows. */
	public EMGroup emGroup;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	/** Whether this row is the user or entry with the given username. */
	public boolean equals(String username) {
		return this.username != null && this.username.equals(username);
	}
}
