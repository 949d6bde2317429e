/*
 * Lets the user search chat groups by keyword, then open a group already joined or view details of
 * one not joined. searchContact starts a GetSearchGroupList task, and the list it returns fills
 * the adapter. hasJoingrouplist is read once in onCreate. GroupListAdapter uses it to label rows,
 * and the item click listener uses it to pick the target screen. Joined groups open ChatActivity
 * as a group chat, and the rest open GroupSimpleDetailActivity.
 */
package com.easemob.chatuidemo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.utils.ChatUtil;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.BaseListAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ChatGroup;
import net.belterio.jy.jyjy.util.ProgressTask;
import net.belterio.jy.jyjy.util.TaskUtil;

/**
 * 通过江阴教育平台加入聊天群
 */
public class AddGroupByJyActivity extends BaseActivity{
	private Button searchBtn;
	private ProgressDialog progressDialog;
	/**
	 * Last search task started. A new search begins only when TaskUtil.isTaskFinished reports this
	 * one finished, so repeated taps do not stack searches.
	 */
	private AsyncTask<?, ?, ?> task;
	private EditText editText;
	private ListView lvContactor;
	private LinearLayout searchedUserLayout;
	private BaseListAdapter<ChatGroup> adapter;
	private LayoutInflater inflater;
	/**
	 * Ids of groups the user already belongs to, compared against ChatGroup.hxgroupid. It is
	 * loaded only in onCreate.
	 */
	protected List<String> hasJoingrouplist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_group);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在发送请求...");
		progressDialog.setCanceledOnTouchOutside(false);
		inflater = LayoutInflater.from(this);
		hasJoingrouplist = ChatUtil.getAllGroupsIdList();
		editText = (EditText) findViewById(R.id.edit_note);
		searchedUserLayout = (LinearLayout) findViewById(R.id.ll_user);
		searchBtn = (Button) findViewById(R.id.search);
		lvContactor = (ListView) findViewById(R.id.list);
		adapter = new GroupListAdapter(this);
		lvContactor.setAdapter(adapter);
		lvContactor.setClickable(true);
		lvContactor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChatGroup g = (ChatGroup) adapter.getItem(position);
				// Membership is matched on hxgroupid, the same field passed on as the chat's
				// groupId.
				if(hasJoingrouplist.contains(g.hxgroupid)){
					Intent intent = new Intent(AddGroupByJyActivity.this, ChatActivity.class);
					// it is group chat
						intent.putExtra("chatType", 2);
						intent.putExtra("groupId", g.hxgroupid);
					startActivityForResult(intent, 0);
				}else{
					// Groups the user has not joined open the detail screen, which receives the
					// whole ChatGroup under the key "groupinfo".
					startActivity(new Intent(AddGroupByJyActivity.this, GroupSimpleDetailActivity.class).putExtra("groupinfo", (ChatGroup) adapter.getItem(position)));
				}
			}
		});
	}
	
	/**
	 * Click handler for the search button. It acts only while the button shows the search label,
	 * and it reveals the result area before the task starts.
	 */
	public void searchContact(View v) {
		String name = editText.getText().toString();
		String saveText = searchBtn.getText().toString();
		if (getString(R.string.button_search).equals(saveText)) {
			searchedUserLayout.setVisibility(View.VISIBLE);
			if (TaskUtil.isTaskFinished(task)) {
				task = new GetSearchGroupList(this,name,"正在搜索聊天组...").execute();
			}
		}
	}
	
	public void back(View v) {
		finish();
	}
	/**
	 * Long, centered toast, used here when a search returns nothing.
	 */
	public void showCenterToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Task holding the keyword given at construction. getData queries
	 * ServiceInterface.searchGroupList with it, and onLoadFinished applies the result.
	 */
	private class GetSearchGroupList extends ProgressTask<List<ChatGroup>> {
		private String text;
		protected GetSearchGroupList(Context context,String s,String prompt) {
			super(context);
			setProgressDialog(null, prompt);
			text = s;
		}

		@Override
		protected List<ChatGroup> getData() throws Exception {
			return ServiceInterface.searchGroupList(context, text);
		}

		@Override
		protected void onLoadFinished(List<ChatGroup> t) {
			// A null or empty result keeps the previous rows and only shows a toast. A non-empty
			// result replaces all rows.
			if(t!=null&&t.size()>0){
				adapter.clear();
				adapter.addList(t);
			}else{
				showCenterToast("没有找到对应的聊天组");
			}
		}

	}

	
	
	/**
	 * Adapter for search results. It reuses row views through ViewHolder tags.
	 */
	private class GroupListAdapter extends BaseListAdapter<ChatGroup> implements View.OnClickListener{
		private class ViewHolder {
			private TextView tvName;
			private Button btnAdd;
		}
		/**
		 * Group of the row most recently bound in getView. It is shared across calls, not kept per
		 * row.
		 */
		ChatGroup g = null;
		Context context;
		
		public GroupListAdapter(Context context){
			this.context = context;
		}
		
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder viewHolder = null;
			if (arg1 == null) {
				arg1 = inflater.inflate(R.layout.search_group_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.tvName = (TextView) arg1.findViewById(R.id.name);
				viewHolder.btnAdd = (Button) arg1.findViewById(R.id.indicator);
				arg1.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) arg1.getTag();
			}
			g = (ChatGroup) getItem(arg0);
			viewHolder.tvName.setText(g.name);
			viewHolder.btnAdd.setTag(g);//由于置灰可以改变，所以设置为每次都改变
			// Visibility and enabled state are reset on every bind because a recycled row may
			// carry another group's state.
			viewHolder.btnAdd.setVisibility(View.VISIBLE);
			viewHolder.btnAdd.setEnabled(true);
			// A joined group shows a disabled, non-focusable "已加入该组" button with no listener. For
			// any other group the button is GONE, so only the row itself takes clicks.
			if(hasJoingrouplist.contains(g.hxgroupid)){
				viewHolder.btnAdd.setText("已加入该组");
				viewHolder.btnAdd.setEnabled(false);
				viewHolder.btnAdd.setFocusable(false);
				viewHolder.btnAdd.setTextColor(context.getResources().getColor(R.color.black));
				viewHolder.btnAdd.setBackgroundColor(context.getResources().getColor(R.color.line_grey));
				viewHolder.btnAdd.setOnClickListener(null);
			}else{
				viewHolder.btnAdd.setVisibility(View.GONE);
			}
			return arg1;		
		}
		
		@Override
		public void onClick(View arg0) {
		}
	}
}
