/*
 * Shows the current user's push messages as a paged list. If the screen is relaunched from recent
 * history, it redirects to SplashActivity2 and sets isneedload false, so setView and getData do
 * nothing. Otherwise the first page is loaded. Tapping the footer fetches the next page with the
 * direction "DOWN", using the ID of the last loaded message as the cursor, until a short or empty
 * page clears hasMore. Back, by key or button, returns to Home2Activity when the screen was opened
 * from a push message.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.CustomAdapterBase;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetUserPushMsgListRet;
import net.belterio.jy.jyjy.model.MessageDetail;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.TextUtil;

public class MessageActivity extends BaseActivity {
	
	private ListView lvMessages;
	private MessageAdapter adapter;
	private AsyncTask<?, ?, ?> task;
	
	/**
	 * Paging cursor: empty for the first request, then the ID of the last message received.
	 */
	private String msgId = "";
	/**
	 * Null on the first load; set to "DOWN" for every later page.
	 */
	private String dtype = null;
	private boolean hasMore = true;
	private TextView hasmore;
	private View footView;
	private List<MessageDetail> msgList = new ArrayList<MessageDetail>();
	
	String isFromPushMessage = null;
	
	/**
	 * 从最近任务中启动时为 false，此时不加载数据
	 */
	boolean isneedload = true;

	@Override
	protected void setMainView() {
		setContentView(R.layout.message_main_page);
	}

	@Override
	protected void initView() {
		// The list views are never looked up on this path, which is why isneedload must block
		// setView and getData.
		if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0){
			startActivity(new Intent(context, SplashActivity2.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			isneedload = false;
		}else{
			footView = LayoutInflater.from(context).inflate(R.layout.footer_view, null);
			hasmore = (TextView) footView.findViewById(R.id.has_more);
			lvMessages = (ListView) findViewById(R.id.list);
			isFromPushMessage = getIntent().getStringExtra("isFromPushMessage");
		}
	}
	
	@Override
	protected void setView() {
		if(isneedload){
			findViewById(R.id.back).setOnClickListener(this);
			lvMessages.addFooterView(footView);
			hasmore.setText("点击查看更多...");
			adapter = new MessageAdapter();
			lvMessages.setAdapter(adapter);
			lvMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Rows below the message count are messages; the position equal to the count
					// is the footer. For example, with 10 messages, position 10 requests more.
					if(position < adapter.getCount()){
						MessageActivity.this.startActivity(new Intent(context, MessageDetailActivity.class).putExtra("message", (Serializable) msgList.get(position)));
					}else if(XxtApplication.channelId == null){
						AlertUtil.show(context, "暂时无法获取消息列表，请检查网络后重试");
					}else{
						if(hasMore){
							dtype = "DOWN";
							// A new page starts only after the previous task has finished, so one
							// footer tap cannot load the same page twice.
							if(TaskUtil.isTaskFinished(task)){
								task = new GetMsgListTask().execute();
							}
						}
					}
				}
			});
		}
	}

	@Override
	protected void getData() {
		if(isneedload){
			if (XxtApplication.channelId == null) {
				AlertUtil.show(context, "暂时无法获取消息列表，请检查网络后重试");
			}else{
				task = new GetMsgListTask().execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if("yes".equals(isFromPushMessage)){
				startActivity(new Intent(context, Home2Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if("yes".equals(isFromPushMessage)){
				startActivity(new Intent(context, Home2Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MessageAdapter extends CustomAdapterBase {

		private MessageDetail tmp;
		
		public int getCount() {
			return msgList.size();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.message_list_item,null);
			}
			tmp = msgList.get(position);
			((TextView)convertView.findViewById(R.id.title)).setText(tmp.TITLE);
			((TextView)convertView.findViewById(R.id.content)).setText(TextUtil.getfixedLengthStr(tmp.CONTENT, 40));
			((TextView)convertView.findViewById(R.id.time)).setText(tmp.REQUESTDATE != null && tmp.REQUESTDATE.length() > 10 ? tmp.REQUESTDATE.substring(0, 10) : tmp.REQUESTDATE);
			return convertView;
		}
	}
	
	private class GetMsgListTask extends
			AsyncTask<Void, Void, GetUserPushMsgListRet> {

		/**
		 * A page shorter than this size is taken as the last page.
		 */
		private final int pageSize = 10;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候");
		}

		@Override
		protected GetUserPushMsgListRet doInBackground(Void... param) {
			GetUserPushMsgListRet ret = null;
			try {
				ret = ServiceInterface.getUserPushMsgList(context,
						"" + XxtApplication.user.userid, msgId,
						XxtApplication.channelId, dtype, pageSize + "");
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(final GetUserPushMsgListRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				if(result.msglist == null){
					hasMore = false;
					hasmore.setText("暂无更多信息");
				}else{
					// For example, 7 messages are fewer than 10, so paging stops but those 7 are
					// still added. A full page of 10 keeps the footer active.
					if(result.msglist.size() < pageSize){
						hasMore = false;
						hasmore.setText("暂无更多信息");
					}
					if(result.msglist.size() != 0){
						// The last message's ID becomes the cursor for the next "DOWN" request.
						msgId = result.msglist.get(result.msglist.size() - 1).ID;
					}
					msgList.addAll(result.msglist);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}



}
