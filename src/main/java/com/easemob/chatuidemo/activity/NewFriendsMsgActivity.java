/*
 * Lists stored invitation and application messages, each showing the sender's name and avatar from
 * the contact cache. onCreate fills what the cache already holds and collects the uncached senders
 * in userids. GetContactListTask then loads those senders into the cache. When it finishes, it
 * re-reads the cache for every message, builds the adapter and wires item clicks. Accepted entries
 * open a private or group chat. Leaving returns to the home screen only when the screen was opened
 * from a notification.
 */
package com.easemob.chatuidemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.adapter.NewFriendsMsgAdapter;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.EMUser;
import com.easemob.chatuidemo.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.EMUserManager;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.FriendInfo;
import net.belterio.jy.jyjy.util.ProgressTask;

/**
 * 申请与通知
 * 
 */
public class NewFriendsMsgActivity extends BaseActivity {
	private ListView listView;
	/**
	 * Sender ids with no cached FriendInfo. It is filled in onCreate before the task starts and is
	 * read by the task's getData.
	 */
	List<String> userids = new ArrayList<String>();
	/**
	 * Stored invite messages. Names and avatars are set on these objects in place, and the same
	 * list backs the adapter.
	 */
	List<InviteMessage> msgs = null;
	boolean isNotify = false;//是否是消息通知进来的
	NewFriendsMsgAdapter adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		isNotify = getIntent().getBooleanExtra("isNotify", false);
		listView = (ListView) findViewById(R.id.list);
		InviteMessgeDao dao = new InviteMessgeDao(this);
		msgs = dao.getAllMessagesList();
		// Messages with a null or empty sender are not looked up.
		for(InviteMessage i:msgs){
			if(i.getFrom()!=null&&!"".equals(i.getFrom())){
				FriendInfo u = CacheUtil.getTxlUserDetail(i.getFrom(), XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
				if(u!=null){
					i.setName(u.getName());//更换信息
					i.setHeadurl(u.headurl);
				}else{
					userids.add(i.getFrom());//需要获取信息
				}
			}
		}
		// The task runs even when userids is empty, because its onLoadFinished is what builds the
		// list.
		new GetContactListTask(this).execute();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			toHome();
			finish();
		}
		return false;
	}
	
	
	public void back(View view) {
		toHome();
		finish();
	}
	private void toHome(){
		if(isNotify){
			// CLEAR_TOP drops activities above an existing home instance. tab_index 3 tells it
			// which tab to show.
			startActivity(new Intent(NewFriendsMsgActivity.this, Home2Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("tab_index", 3));
		}
	}
	
	private class GetContactListTask extends ProgressTask<List<User>> {
		protected GetContactListTask(Context context) {
			super(context);
			setProgressDialog(null, "正在加载好友信息。。。");
		}

		@Override
		protected List<User> getData() throws Exception {
			// Fetch failures are logged and not rethrown, so messages whose senders failed to load
			// keep their stored values.
			try {
				String useridsstr = CacheUtil.getUserIdsNotInCache(userids, XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
				CacheUtil.getUserListByUserIds(context, useridsstr, false, XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
			} catch (Exception e) {
						Log.v("wdk","e", e);
			}
			// Always returns null. The fetched users reach the list only through the cache, which
			// onLoadFinished re-reads.
			return null;
		}

		@Override
		protected void onLoadFinished(List<User> t) {
			// This second cache pass picks up senders fetched in getData.
			for(InviteMessage i:msgs){
				FriendInfo u = CacheUtil.getTxlUserDetail(i.getFrom(), XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
				if(u!=null){
					i.setName(u.getName());//更换信息
					i.setHeadurl(u.headurl);
				}
			}
			adapter = new NewFriendsMsgAdapter(context, 1, msgs);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					InviteMessage msg = adapter.getItem(position);
					// Only accepted entries respond to a tap: those whose reason equals the
					// group-join-approved text, or whose status is BEAGREED or AGREED.
					if((msg.getReason()!=null&&"已同意您的加群申请！".equals(msg.getReason()))||msg.getStatus()==InviteMessage.InviteMesageStatus.BEAGREED||msg.getStatus()==InviteMessage.InviteMesageStatus.AGREED){
						String groupId = msg.getGroupId();
						String from = msg.getFrom();
						// No group id means a friend message. The chat opens only if the sender is
						// both a chat contact and cached, and the cached FriendInfo is passed
						// along.
						if(groupId==null||"".equals(groupId)){
			                EMUser user = EMUserManager.getContactList().get(from);
			                FriendInfo u = CacheUtil.getTxlUserDetail(from, XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
			                if(user!=null&&u!=null){
			                    startActivity(new Intent(context, ChatActivity.class)
			                    .putExtra("userId",from)
			                    .putExtra("attach_user_info", u));
			                }
			            }else if(from!=null){
			            	// A group chat opens only for groups EMGroupManager returns. Unknown
			            	// ids do nothing.
			            	EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
							if(group!=null){
								Intent intent = new Intent(context, ChatActivity.class);
								// it is group chat
								intent.putExtra("chatType", 2);
								intent.putExtra("groupId", groupId);
								startActivityForResult(intent, 0);
							}
			            }
					}
				}
			});
			// 清空新朋友的未读数
			EMUserManager.getContactList().get("item_new_friends").setUnreadMsgCount(0);
		}

	}
}
