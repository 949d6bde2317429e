/*
 * Keeps the joined groups and the contact usernames in two lists and shows them in one adapter,
 * groups first. A click turns the list position back into a group or a contact and opens
 * ChatActivity for it. refresh() does nothing while there is no activity or adapter yet, and
 * onActivityCreated calls it once the adapter is ready.
 */
package com.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;

/**
 * The chats of the logged-in user: the groups, then the contacts. refresh() reloads them.
 */
public class ChatHistoryFragment extends Fragment {
	private final List<EMGroup> groups = new ArrayList<EMGroup>();
	private final List<String> usernames = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chat_history, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView listView = (ListView) getView().findViewById(R.id.list);
		// Given its own empty list, so the rows are rebuilt from groups and usernames and share
		// neither.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				// Rows follow the adapter's order: with 2 groups, position 1 is the second group
				// and position 3 is usernames.get(1).
				if (position < groups.size()) {
					intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
					intent.putExtra("groupId", groups.get(position).getGroupId());
				} else {
					intent.putExtra("userId", usernames.get(position - groups.size()));
				}
				startActivity(intent);
			}
		});
		refresh();
	}

	/** Reloads the chats; may be called from any thread. */
	public void refresh() {
		// A detached fragment has no activity to post to.
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// A refresh that runs before onActivityCreated has built the adapter is skipped.
				if (adapter == null) {
					return;
				}
				groups.clear();
				groups.addAll(EMGroupManager.getInstance().getAllGroups());
				usernames.clear();
				try {
					usernames.addAll(EMChatManager.getInstance().getContactUserNames());
				} catch (Exception e) {
					// not logged in to chat: no contacts to list
				}
				// Cleared and refilled in the same order as the two lists, so click positions keep
				// matching.
				adapter.clear();
				for (EMGroup group : groups) {
					adapter.add(group.getGroupName());
				}
				adapter.addAll(usernames);
				adapter.notifyDataSetChanged();
			}
		});
	}
}
