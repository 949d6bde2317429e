/*
 * Lists the chat groups by name and opens a group chat on a click. The list is reloaded in every
 * onResume, so groups joined or left while a chat was open show up on return.
 */
package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;

/**
 * The chat groups of the logged-in user; a click opens the group chat.
 */
public class GroupsActivity extends BaseActivity {
	private List<EMGroup> groups = new ArrayList<EMGroup>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groups);
		ListView listView = (ListView) findViewById(R.id.list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
				intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
				// The position indexes groups directly, since the adapter holds one name per
				// group, in the same order.
				intent.putExtra("groupId", groups.get(position).getGroupId());
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The field is replaced, not refilled, so clicks read the same list the adapter was last
		// built from.
		groups = EMGroupManager.getInstance().getAllGroups();
		adapter.clear();
		for (EMGroup group : groups) {
			adapter.add(group.getGroupName());
		}
		adapter.notifyDataSetChanged();
	}

	public void back(View view) {
		finish();
	}
}
