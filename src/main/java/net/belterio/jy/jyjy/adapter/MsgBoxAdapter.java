/*
 * Lists either received messages (boxType 0) or sent messages (any other value). It keeps the
 * model list for that box and, in strDatas, four display strings per row at the same index. add
 * and addAll grow both; remove and clear shrink both. getView reads the strings for text and the
 * model for sent status. Tapping reply on an inbox row opens the reply screen and starts a
 * background task that sets the message's status on the server. On an unsent outbox row, a
 * confirmed tap deletes the message on the server and then from the local send_msg table.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.ReceivedMsgDetailActivity;
import net.belterio.jy.jyjy.activity.SendMsgDetailActivity;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.SendMsgDaoImpl;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendMsgInfo;
import net.belterio.jy.jyjy.receiver.PushMessageReceiver;

public class MsgBoxAdapter extends CustomAdapterBase {
	private int boxType; // 收件箱0 发件箱1
	private List<ReceiveMsgInfo> receivelist;
	private List<SendMsgInfo> sendlist;
	private Context context;
	/**
	 * A field rather than a local, reassigned on each getView call to the holder of the row being
	 * bound.
	 */
	private ViewHolder viewHolder;
	private AppCustomViews customViews = null;
	/**
	 * Each entry holds the texts for tv1 to tv4. For the inbox these are sender, empty, date and
	 * content; for the outbox they are content type, recipient count, date and content.
	 */
	private List<String []> strDatas = new ArrayList<String []>();
	@SuppressWarnings("unchecked")
	public MsgBoxAdapter(int boxType, Context context, Object result) {
		super();
		this.context = context;
		this.boxType = boxType;
		// Only the list matching boxType is set and the other stays null, which is how remove and
		// clear tell the two boxes apart.
		if (boxType == 0)
			this.receivelist = (List<ReceiveMsgInfo>) result;
		else
			this.sendlist = (List<SendMsgInfo>) result;

		// The context must be a BaseActivity, or this cast throws.
		customViews = ((BaseActivity) context).getCustomWidgets();
	}

	/**
	 * The cast must match boxType, so an inbox adapter accepts only ReceiveMsgInfo and an outbox
	 * adapter only SendMsgInfo.
	 */
	public void add(Object smsInfo) {
		if (boxType == 0) {
			ReceiveMsgInfo tmp = (ReceiveMsgInfo) smsInfo;
			receivelist.add(tmp);
			strDatas.add(new String[]{tmp.fromuname,"",tmp.requestDate,tmp.content});
		} else {
			SendMsgInfo tmp = (SendMsgInfo) smsInfo;
			sendlist.add(tmp);
			strDatas.add(new String[]{tmp.contenttype,tmp.sendcount+"个对象",tmp.requestDate,tmp.content});
		}
	}

	@SuppressWarnings("unchecked")
	public void addAll(Object smsList) {
		if (boxType == 0){
			receivelist.addAll((List<ReceiveMsgInfo>) smsList);
			// Starting at strDatas.size() builds rows only for list entries that have none yet.
			// With 3 cached rows and a list grown from 3 to 5, rows 3 and 4 are added; entries
			// given to the constructor get their rows on the first call.
			for (int i = strDatas.size(),len=receivelist.size(); i <len; i++) {
				ReceiveMsgInfo tmp = receivelist.get(i);
				strDatas.add(new String[]{tmp.fromuname,"",tmp.requestDate,tmp.content});
			}
		}else{
			sendlist.addAll((List<SendMsgInfo>) smsList);
			for (int i = strDatas.size(),len=sendlist.size(); i <len; i++) {
				SendMsgInfo tmp = sendlist.get(i);
				strDatas.add(new String[]{tmp.contenttype,tmp.sendcount+"个对象",tmp.requestDate,tmp.content});
			}
		}
	}

	@Override
	public int getCount() {
		return boxType == 0 ? receivelist.size() : sendlist.size();
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msg_box_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv_4);
			viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv_5);
			viewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv_1);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();

		// Inbox rows hide tv2, which only carries the outbox recipient count, and tag the reply
		// area with its position for the click handler.
		if (boxType == 0) {
			viewHolder.tv2.setVisibility(View.GONE);
			for(int i = 0;i<4;i++)
				viewHolder.getTextViewByIndex(i).setText(strDatas.get(position)[i]);
			viewHolder.tv4.setTextColor(0xff075db9);
			viewHolder.iv1.setImageResource(R.drawable.inco_reply);
			viewHolder.tv5.setText("回复");
			viewHolder.tv5.setTextColor(0xff196604);
			
			View llReplay = (View) convertView.findViewById(R.id.ll_reply);
			llReplay.setTag(position);
			llReplay.setOnClickListener(onClickListener);
		} else {
			for(int i = 0;i<4;i++)
				viewHolder.getTextViewByIndex(i).setText(strDatas.get(position)[i]);

			viewHolder.tv4.setTextColor(0xff000000);
			// The delete click reads this position tag back into delPostion.
			viewHolder.iv1.setTag(position);
			SendMsgInfo tmp = sendlist.get(position);
			// Only a status of exactly "已发送" counts as sent and removes the delete tap; any other
			// status shows the unsent icon and allows deletion.
			if (tmp.status.equals("已发送")) {
				viewHolder.iv1.setImageResource(R.drawable.inco_sent);
				viewHolder.iv1.setOnClickListener(null);
				viewHolder.tv5.setText("已发送");
				viewHolder.tv5.setTextColor(0xff196604);
			} else{
				viewHolder.iv1.setImageResource(R.drawable.inco_unsent);
				viewHolder.iv1.setOnClickListener(onClickListener);
				viewHolder.tv5.setText("未发送");
				viewHolder.tv5.setTextColor(0xffe05714);
			}
			
			viewHolder.tv4.setTag(position);
			viewHolder.tv4.setOnClickListener(onTv4ClickListener);
		}
		// Set for both boxes, so tv4 can be copied by long press in either box.
		viewHolder.tv4.setOnLongClickListener(longClickListener);
		return convertView;
	}

	private class ViewHolder {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public TextView tv5;
		public ImageView iv1;
		
		/**
		 * Indexes 0 to 4 map to tv1 to tv5; any other index returns null.
		 */
		public TextView getTextViewByIndex(int i){
			TextView tv = null;
			switch(i){
			case 0:tv = this.tv1;break;
			case 1:tv = this.tv2;break;
			case 2:tv = this.tv3;break;
			case 3:tv = this.tv4;break;
			case 4:tv = this.tv5;break;
			}
			return tv;
		}
	}

	/**
	 * Removes the same index from strDatas and the active list so the two stay aligned.
	 */
	public void remove(int arg2) {
		strDatas.remove(arg2);
		if (sendlist != null)
			sendlist.remove(arg2);
		else
			receivelist.remove(arg2);
	}

	public void clear() {
		strDatas.clear();
		if (sendlist != null)
			sendlist.clear();
		else
			receivelist.clear();
	}

	private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			((BaseActivity) context).getCustomWidgets().showCopyDialog((TextView)v);
			return true;
		}
	};

	private View.OnClickListener onTv4ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag();
			SendMsgInfo info = sendlist.get(pos);
			// The detail screen gets type 1 only for the PARENT_GROUP_MSG push type and 0
			// otherwise.
			int type = 0;
			if (info.pushmsgtype != null
					&& "PARENT_GROUP_MSG".equals(info.pushmsgtype)) {
				type = 1;
			}
			context.startActivity(new Intent(context,
					SendMsgDetailActivity.class).putExtra("msg_detail_type",
					type).putExtra("data", info));
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_reply:
				// Copies the message's sender, text, ids, class (grade and group names joined),
				// school, type, date, client and reply flag into the reply screen's extras.
				Integer pos = (Integer) v.getTag();
				context.startActivity(new Intent(context,
						ReceivedMsgDetailActivity.class).putExtra(
						"start_type", 5).putExtra("send_ids",
						receivelist.get(pos).fromuid).putExtra(
						"send_names", receivelist.get(pos).fromuname)
						.putExtra("frompushmsgsubmitcontent",
								receivelist.get(pos).frompushmsgsubmitcontent)
						.putExtra("content", receivelist.get(pos).content)
						.putExtra("receive_id", receivelist.get(pos).id)
						.putExtra("class_name",
								receivelist.get(pos).gradename
										+ receivelist.get(pos).usergroupname)
						.putExtra("school_name",
								receivelist.get(pos).schoolname).putExtra(
								"msg_type", receivelist.get(pos).pushmsgtype)
						.putExtra("msg_type_name",
								receivelist.get(pos).pushmsgtypename)
						.putExtra("msg_date",
								receivelist.get(pos).requestDate).putExtra(
								"msg_client", receivelist.get(pos).client)
						.putExtra("msg_need_reply",
								receivelist.get(pos).needreply));

				// SetPushMsgStatusTask writes "0" after success, so messages already in that state
				// start no further server call.
				if (receivelist.get(pos).returnstatus == null || !"0".equals(receivelist.get(pos).returnstatus))
					new SetPushMsgStatusTask(receivelist.get(pos).id,pos).execute();
				break;
			case R.id.iv_1:
				// Keeps the row to delete in a field because the dialog callback receives no
				// position.
				delPostion = (Integer) v.getTag();
				customViews.showAlertDialog("提示", "是否删除该条短信？",clickListener);
				break;
			}
		}
	};
	private int delPostion = -1;
	private AppCustomViews.onAlertDialogBtnClickListener clickListener = new AppCustomViews.onAlertDialogBtnClickListener(){
		public void onOk(){
			new deleteUnSendMsg().execute();
		}
		public void onCancle(){
			customViews.hideAlertDialog();
		}
	};
	private class deleteUnSendMsg extends AsyncTask<Void, Void, Result>{
		private int delPos = -1;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Copies the shared position on the UI thread as the task starts, so a later tap that
			// overwrites delPostion cannot redirect this deletion.
			delPos = delPostion;
			customViews.showProgressDialog("正在提交...");
		}
		@Override
		protected Result doInBackground(Void... params) {
			// Only the server call runs off the UI thread; list and database changes wait for
			// onPostExecute.
			return ServiceInterface.delSmsbyId(context,
					XxtApplication.user.userid, sendlist.get(delPos).id);
		}
		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customViews.hideProgressDialog();
			// The list row and the local database row are removed only when the server result
			// passes the check.
			if(Result.checkResult(context, result,true)){
				// read the id before the row is removed from the list
				String delId = sendlist.get(delPos).id;
				remove(delPos);
				new SendMsgDaoImpl(context).execSql("delete from send_msg where id=?", new String[]{delId});
				notifyDataSetChanged();
			}
		}
	}
	private class SetPushMsgStatusTask extends AsyncTask<Void, Void, Result> {
		private String msgId;
		private int position;

		public SetPushMsgStatusTask(String msgId,int position) {
			super();
			this.msgId = msgId;
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Result doInBackground(Void... params) {
			// Exceptions leave result null, and then nothing is marked read.
			Result result = null;
			try {
				result = ServiceInterface.setPushMsgStatus(context,
						XxtApplication.user.userid, msgId,"0");
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			if (!Result.checkResult(context, result, false, false)) {
				return;
			}
			// Finds the message by id rather than by position, so the right row is marked even if
			// rows shifted while the call ran. If the message is gone, nothing changes.
			ReceiveMsgInfo info = null;
			for (ReceiveMsgInfo item : receivelist) {
				if (msgId != null && msgId.equals(item.id)) {
					info = item;
					break;
				}
			}
			if (info == null) {
				return;
			}
			// With "0" set, later reply taps on this row start no further status task.
			info.returnstatus = "0";
			notifyDataSetChanged();
			PushMessageReceiver.removeRed(context,"1",null,info.requestDate);

		}
	}
}
