/*
 * Works out from the intent whether this is a group chat or a one-to-one chat and records whom it
 * talks to. It titles the screen with the group's or contact's name, or with the raw id when there
 * is no name.
 */
package com.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.FriendInfo;

/**
 * A chat with one contact ("userId", with the contact's details in "attach_user_info") or, when
 * "chatType" is CHATTYPE_GROUP, with a group ("groupId").
 */
public class ChatActivity extends BaseActivity {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;

	private int chatType;
	private String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		TextView nameView = (TextView) findViewById(R.id.name);
		// An intent with no "chatType", such as a contact click in ChatHistoryFragment, opens a
		// one-to-one chat.
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		if (chatType == CHATTYPE_GROUP) {
			toChatUsername = getIntent().getStringExtra("groupId");
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			// The group may not be in the local group list; its id is shown then.
			nameView.setText(group != null ? group.getGroupName() : toChatUsername);
		} else {
			toChatUsername = getIntent().getStringExtra("userId");
			FriendInfo info = (FriendInfo) getIntent().getSerializableExtra("attach_user_info");
			nameView.setText(info != null && info.getName() != null ? info.getName() : toChatUsername);
		}
	}

	/**
	 * The group id in a group chat, the contact's user id otherwise.
	 */
	public String getToChatUsername() {
		return toChatUsername;
	}

	public void back(View view) {
		finish();
	}
}
