/*
 * Shows the user's contact list and routes taps and long presses on it to other screens.
 * GetContactListTask gathers contacts and chat groups, sorts the contacts, puts the "new friends"
 * and "groups" entries on top and inserts group rows below them. It then copies the result into
 * contactList, which the adapter displays directly. Long-pressing a contact opens the ContextMenu
 * activity, and its result code picks the next step: confirm deletion, which uses delpos, or save
 * a remark through SaveBakMarkTask. The isRefreshOnResume and hidden fields decide whether
 * onResume reloads the list.
 */
package net.belterio.jy.jyjy.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.activity.AddContactActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.ContextMenu;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.EMUser;
import com.easemob.chatuidemo.widget.Sidebar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.XxtRefManager;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.Contact2Adapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.EMUserManager;
import net.belterio.jy.jyjy.common.JyGroupManager;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ChatGroup;
import net.belterio.jy.jyjy.model.FriendInfo;
import net.belterio.jy.jyjy.util.ProgressTask;

/**
 * 通讯录列表页
 */
public class TxlFragment extends Fragment {
	private static final String TAG = TxlFragment.class.getSimpleName();

	// 联系人列表adapter
	private Contact2Adapter adapter;
	// 联系人列表
	private List<EMUser> contactList = new ArrayList<EMUser>();
	// 联系人列表
	private ListView listView;
	/**
	 * Bound to listView and handed to the adapter, so both share the same list view.
	 */
	private Sidebar sidebar;

	// 当前活动的fragment是否隐藏
	private boolean hidden;

	// 刷新标记
	private boolean isRefreshOnResume = false;

	/**
	 * Tip panel that is hidden when its icon is tapped, when a load returns contacts, or when a
	 * deletion leaves more than two rows; nothing here shows it again.
	 */
	private RelativeLayout mTipsRl = null;
	private ImageView mTipsIv = null;
	private TextView mNonContentTv = null;

	/**
	 * Row position of the last long-pressed contact, read later by clickListener.onOk once
	 * deletion is confirmed; it stays -1 until a long press happens.
	 */
	private int delpos = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_contact_list, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views are looked up here because getView() returns non-null only after onCreateView has
		// returned.
		mTipsRl = (RelativeLayout) getView().findViewById(
				R.id.contact_list_tip_rl);
		mTipsIv = (ImageView) getView().findViewById(R.id.contact_list_tip_iv);
		mNonContentTv = (TextView) getView().findViewById(
				R.id.non_content_tv);

		listView = (ListView) getView().findViewById(R.id.list);
		sidebar = (Sidebar) getView().findViewById(R.id.sidebar);
		sidebar.setListView(listView);
		// The adapter wraps contactList itself, so clearing or filling that list and then calling
		// notifyDataSetChanged is how the display is updated.
		adapter = new Contact2Adapter(getActivity(), R.layout.row_contact,
				contactList, sidebar);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Special rows are told apart by sentinel usernames rather than by position.
				final String username = adapter.getItem(position).getUsername();
				if ("item_new_friends".equals(username)) {
					// 进入申请与通知页面
					EMUser user = EMUserManager.getContactList()
							.get("item_new_friends");
					// If the map has no new-friends entry, the tap does nothing.
					if (user != null) {
						user.setUnreadMsgCount(0);
						// Makes onResume reload the list on return, so the cleared unread count is
						// shown from fresh data.
						isRefreshOnResume = true;
						adapter.notifyDataSetChanged();
						startActivity(new Intent(getActivity(),
								NewFriendsMsgActivity.class));
					}
				} else if ("item_groups".equals(username)) {
					// 进入群聊列表页面
					isRefreshOnResume = true;
					startActivity(new Intent(getActivity(), GroupsActivity.class));
				} else if(Contants.JY_CHAT_GROUP.equals(username)){
					// emGroup is set only on the group rows built in
					// GetContactListTask.onLoadFinished; if it is null the tap is ignored.
					EMGroup group = adapter.getItem(position).emGroup;
					if(group != null){
						// 进入聊天页面
						Intent intent = new Intent(getActivity(),
								ChatActivity.class);
						// 待插入群聊环信groupId
						intent.putExtra("chatType", 2);
						intent.putExtra("groupId", group.getGroupId());
						startActivityForResult(intent, 0);
					}
				} else {
					// 进入聊天页面
					FriendInfo u = CacheUtil.getTxlUserDetail(adapter.getItem(position).getUsername(),
							XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
					if(u != null){
						startActivity(new Intent(getActivity(), ChatActivity.class)
						.putExtra("userId", adapter.getItem(position).getUsername())
						.putExtra("attach_user_info",u));
					}
				}
			}
		});
		
		mTipsIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mTipsRl.setVisibility(View.GONE);
			}
		});

		ImageView addContactView = (ImageView) getView().findViewById(
				R.id.iv_new_contact);
		// 进入添加好友页
		addContactView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), AddContactActivity.class));
			}
		});
		
		//删除好友
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions 0 and 1 are the two fixed entries that addTwoTopItem puts first; group
                // rows are filtered out by the username check below.
                if(arg2 >= 2){//排除前两个特殊的
                	String userid = adapter.getItem(arg2).getUsername();
                	if(!userid.equals(Contants.JY_CHAT_GROUP)){
                		delpos = arg2;
                		startActivityForResult(new Intent(getActivity(), ContextMenu.class)
                		.putExtra("userId", userid)
                		.putExtra("type", 1000), 0);
                	}
                }
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });
		
		// Publishes this instance in a static holder so other code can reach it.
		XxtRefManager.txlFragmentRef = this;
		
		getContactList();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 9 from the context menu asks to confirm deleting the row at delpos; result
		// code 8 carries the userId and the new remark to save.
		if(9 == resultCode){
			((BaseActivity)getActivity()).customWidgets.showAlertDialog("提示", "确定删除该好友吗？", clickListener);
		}else if(8 == resultCode){
			SaveBakMarkTask saveTask = new SaveBakMarkTask(getActivity(),
					data.getStringExtra("userId"), data.getStringExtra("person_bakmark"));
			saveTask.execute();
		}
	}

	/**
	 * Sends a contact's remark to the server and, on success, writes it into the cached FriendInfo
	 * as the nickname. The returned text is a success message or the server's message, and
	 * onLoadFinished shows it in a centred toast.
	 */
	private class SaveBakMarkTask extends ProgressTask<String> {
		String saveBakmark = null;
		Context context = null;
		String userId = null;

		protected SaveBakMarkTask(Context context, String userId, String bakmark) {
			super(context);
			super.setProgressDialog("提示", "保存群名片...");
			this.saveBakmark = bakmark;
			this.context = context;
			this.userId = userId;
		}

		@Override
		protected String getData() throws Exception {
			net.belterio.jy.jyjy.model.Result result = null;
			result = ServiceInterface.savePersonBakMark(context, saveBakmark,
					XxtApplication.user.userid, userId);

			String rs = "";
			// On failure the server's own message becomes the toast text.
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				FriendInfo fi = CacheUtil.getTxlUserDetail(userId, XxtApplication.user.userid,
						Contants.PERSON_TYPE_PERSON);
				if (fi != null) {
					fi.setNickName(saveBakmark);
					// header is cleared before the entry is written back to the cache.
					fi.header= null;
					CacheUtil.addUserInfo2Cache(fi,context,
							XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
				}
				rs = "备注保存成功！";
			} else {
				rs = result.msg;
			}
			return rs;
		}

		@Override
		protected void onLoadFinished(String result) {
			Toast toast = Toast.makeText(getActivity(), result, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Reloads the list so the new nickname appears.
			refresh();
		}
	}
	
	/**
	 * Confirm-dialog handler: onOk deletes the contact at delpos, then removes that user's invite
	 * messages and records the username in XxtRefManager.hasDeleteContact. Each step has its own
	 * try, so a failure in deleteContact does not skip the message cleanup.
	 */
	private AppCustomViews.onAlertDialogBtnClickListener clickListener = new AppCustomViews.onAlertDialogBtnClickListener() {

		@Override
		public void onOk() {
			EMUser tobeDeleteUser = adapter.getItem(delpos);
			try {
				deleteContact(tobeDeleteUser);
			} catch (Exception e) {
				Log.v("wdk", "e",e);
			}
			
			// 删除好友推送消息
			try {
				InviteMessgeDao dao = new InviteMessgeDao(getActivity());
				dao.deleteMessage(tobeDeleteUser.getUsername());
				XxtRefManager.hasDeleteContact.add(tobeDeleteUser.getUsername());
			} catch (Exception e) {
				Log.v("wdk", "e2",e);
			}
		}

		@Override
		public void onCancle() {
		}
	};

	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v,
			android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_contact, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The row comes from the AdapterContextMenuInfo position; this path deletes with no
		// confirmation dialog.
		if (item.getItemId() == R.id.delete_contact) {
			EMUser tobeDeleteUser = adapter
					.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
			// 删除此联系人
			deleteContact(tobeDeleteUser);
			// 删除好友推送消息
			InviteMessgeDao dao = new InviteMessgeDao(getActivity());
			dao.deleteMessage(tobeDeleteUser.getUsername());
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * 删除联系人
	 * 
	 * @param tobeDeleteUser
	 */
	public void deleteContact(final EMUser tobeDeleteUser) {
		// The progress dialog is shown on the calling (UI) thread; network and database work then
		// runs on a new thread, and the result is posted back with runOnUiThread.
		final ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setMessage("正在删除...");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				// 删除环信联系人，失败时只记录日志并继续
				try {
					// A failure in the chat SDK deletion is only logged; server and local deletion
					// still go ahead.
					EMContactManager.getInstance().deleteContact(tobeDeleteUser.getUsername());
				} catch (Exception e) {
					Log.v("wdk", "x", e);
				}
				// Server delete, local DB delete and removal from the in-memory map run in order.
				// An exception at any step skips the rest and the list update, and a failure toast
				// is shown instead.
				try {
					ServiceInterface.deletefriends(getActivity(), XxtApplication.user.userid,
							tobeDeleteUser.getUsername());
					// 删除db和内存中的此联系人的数据
					UserDao dao = new UserDao(getActivity());
					dao.deleteContact(tobeDeleteUser.getUsername());
					
					EMUserManager.getContactList().remove(tobeDeleteUser.getUsername());
					// 更新界面
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// Removing through the adapter also removes the user from contactList,
							// since the adapter wraps that list.
							adapter.remove(tobeDeleteUser);
							
							// Two or fewer rows means no real contacts are left beside the two
							// fixed top entries.
							if(contactList == null || contactList.size() <= 2){
								mNonContentTv.setVisibility(View.VISIBLE);
							}else{
								mTipsRl.setVisibility(View.GONE);
								mNonContentTv.setVisibility(View.GONE);								
							}
							adapter.notifyDataSetChanged();
						}
					});
				} catch (final Exception e) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast toast = Toast.makeText(getActivity(), "删除失败: " + e.getMessage(), Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					});
				}
			}
		}).start();
	}
	

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Remembered so that onResume does not reload while the fragment is hidden.
		this.hidden = hidden;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared only after a reload, so a resume while hidden keeps it set for a
		// later resume.
		if (!hidden && isRefreshOnResume) {
			refresh();
			isRefreshOnResume = false;
		} 
	}

	/**
	 * Lets callers on any thread trigger a reload on the UI thread. If the fragment is detached,
	 * getActivity() returns null and the resulting exception is caught and printed.
	 */
	public void refresh() {
		try {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					getContactList();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getContactList(){
		new GetContactListTask(getActivity()).execute();
	}
		
	/**
	 * getData fills contactListTmp and latestGroup and always returns null. onLoadFinished works
	 * from those fields, not from its result argument.
	 */
	private class GetContactListTask extends ProgressTask<List<FriendInfo>> {
	
		Collection<ChatGroup> latestGroup = null;
		List<EMUser> contactListTmp = new ArrayList<EMUser>();
	
		protected GetContactListTask(Context context) {
			super(context);
			Log.d(TAG, "GetContactListTask constructor");
			setProgressDialog(null, "正在加载好友列表。。。");
		}

		@Override
		protected List<FriendInfo> getData() throws Exception {
			try {
				// The first load after the global flag is set loads chat-user data once, clears
				// the flag and refreshes the chat history list if it exists.
				if(XxtApplication.isLoadEmUserDataInTxl){
					EMUserManager.loadEMUserData(context);	
					XxtApplication.isLoadEmUserDataInTxl = false;
					if(XxtRefManager.chatHistoryFragment != null){
						XxtRefManager.chatHistoryFragment.refresh();
					}
				}
				// 获取所有联系人
				List<EMUser> contacts = EMUserManager.getEmUserList();
				if (contacts != null) {
					contactListTmp.addAll(contacts);
				}
				Log.v("wdk", "contactListTmp1 size is =" + contactListTmp.size());
				// The return value is not used; only the call's side effects matter here.
				CacheUtil.getUserListByEMUsersOfNoInfo(
						context,
						XxtApplication.user.userid, 
						Contants.PERSON_TYPE_PERSON);	
					
				latestGroup = JyGroupManager.getJyGroupList();
			} catch (Exception e) {
				e.printStackTrace();
				Log.v("wdk", "",e);
			}
			return null;
		}
	
		@Override
		protected void onLoadFinished(List<FriendInfo> result) {
			Log.v("wdk", "contactListTmp size is =" + contactListTmp.size());
			// Sorting happens before the top entries and group rows are added, so those stay at
			// fixed positions.
			EMUserManager.sortUsers(contactListTmp);
			Log.d(TAG, "GetContactListTask after sortUsers");
			// This check runs before the fixed entries are added, so it sees real contacts only.
			if(contactListTmp == null || contactListTmp.size() == 0){
				mNonContentTv.setVisibility(View.VISIBLE);
			}else{
				mTipsRl.setVisibility(View.GONE);
				mNonContentTv.setVisibility(View.GONE);
			}
			addTwoTopItem(contactListTmp);
			if(latestGroup != null) {
				for(ChatGroup chatGroup : latestGroup){
					EMUser user = new EMUser();
					user.setUsername(Contants.JY_CHAT_GROUP);
					EMGroup emGroup = EMGroupManager.getInstance()
							.getGroup(chatGroup.chatgroupid);
					if(emGroup != null){
						user.emGroup = emGroup;
						// Each group row goes in at index 2, just below the two fixed entries, so
						// later groups end up above earlier ones. For example, groups A then B
						// give the order: new friends, groups, B, A, contacts.
						contactListTmp.add(2, user);
					}
				}
			}
			// The shared list is cleared and refilled in place, so the adapter keeps the same list
			// object.
			contactList.clear();
			contactList.addAll(contactListTmp);
			adapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * Adding "item_groups" at index 0 and then "item_new_friends" at index 0 leaves new friends at
	 * position 0 and groups at 1; a missing entry is skipped.
	 */
	private void addTwoTopItem(List<EMUser> contactListTmp) {
		Map<String, EMUser> users = EMUserManager.getContactList();
		if(users != null){
			if( users.get("item_groups") != null){
			    contactListTmp.add(0, users.get("item_groups"));
			}
			if( users.get("item_new_friends") != null){
		        contactListTmp.add(0, users.get("item_new_friends"));
		    }
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
