package net.belterio.jy.jyjy.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

/**
 * Old compose screen for an SMS-style notice. Its callers (SelectSendToActivity,
 * SelectClassActivity, ReceivedMsgDetailActivity, widget/SyncSmsDialog) pick the receivers and
 * pass them as extras; "start_type" names the kind of send, with the values of
 * XxtActivity.SEND_TYPE_* plus 5 for a reply and the further values SelectSendToActivity maps
 * its lists to.
 */
public class SendMsgActivity extends BaseActivity {
	/** Reply to a received message: send_ids is the sender, receive_id the message replied to. */
	public static final int SEND_TYPE_REPLY = 5;
	/** Parent asking the teachers of a class ("联系老师"). */
	public static final int SEND_TYPE_CONTACT_TEACHER = 6;

	private AsyncTask<?, ?, ?> task;
	private int sendType;
	private String sendIds, sendNames, schoolId, groupId, groupType, content, receiveId;
	private int sendNum;
	private int syncSmsFlag;
	private EditText mContentEt;
	private Button mSyncSmsBtn;

	@Override
	protected void initParams() {
		sendType = getIntent().getIntExtra("start_type", -1);
		sendIds = getTextExtra("send_ids");
		sendNames = getTextExtra("send_names");
		schoolId = getTextExtra("school_id");
		groupId = getTextExtra("group_id");
		groupType = getTextExtra("group_type");
		content = getTextExtra("content");
		receiveId = getTextExtra("receive_id");
		// Callers that do not count the receivers leave it to the number of ids.
		sendNum = getIntent().getIntExtra("send_num", sendIds == null || sendIds.length() == 0 ? 0 : sendIds.split(",").length);
		syncSmsFlag = getIntent().getIntExtra("sync_sms_flag", 0);
		// Without receivers there is nothing to send to.
		if (sendType == -1 || sendIds == null)
			finish();
	}

	/** The ids and names come as String or as a CharSequence cut from a StringBuffer. */
	private String getTextExtra(String key) {
		CharSequence value = getIntent().getCharSequenceExtra(key);
		return value == null ? null : value.toString();
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.send_msg_layout);
	}

	@Override
	protected void setView() {
		((TextView) findViewById(R.id.titlebar_label)).setText(sendType == SEND_TYPE_REPLY ? "回复" : "发通知");
		((TextView) findViewById(R.id.send_names_tv)).setText(sendNames + (sendNum > 1 ? "（" + sendNum + "人）" : ""));
		TextView replyContentTv = (TextView) findViewById(R.id.reply_content_tv);
		if (sendType == SEND_TYPE_REPLY && content != null) {
			replyContentTv.setText(content);
			replyContentTv.setVisibility(View.VISIBLE);
		} else {
			replyContentTv.setVisibility(View.GONE);
		}
		mContentEt = (EditText) findViewById(R.id.content_et);
		mSyncSmsBtn = (Button) findViewById(R.id.sync_sms_flag_btn);
		showSyncSmsFlag();
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.send_btn).setOnClickListener(this);
		mSyncSmsBtn.setOnClickListener(this);
	}

	private void showSyncSmsFlag() {
		mSyncSmsBtn.setCompoundDrawablesWithIntrinsicBounds(syncSmsFlag == 1 ? R.drawable.check_ok2 : R.drawable.check_off2, 0, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sync_sms_flag_btn:
			syncSmsFlag = syncSmsFlag == 1 ? 0 : 1;
			showSyncSmsFlag();
			break;
		case R.id.send_btn:
			String smsContent = mContentEt.getText().toString().trim();
			if (smsContent.length() == 0) {
				AlertUtil.show(context, "请输入内容");
				break;
			}
			if (TaskUtil.isTaskFinished(task)) {
				task = new SendTask(smsContent).execute();
				taskManager.addTask(task, 0);
			}
			break;
		}
	}

	private class SendTask extends AsyncTask<Void, Void, Result> {
		private final String smsContent;

		SendTask(String smsContent) {
			this.smsContent = smsContent;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog(getResources().getString(R.string.sending));
		}

		@Override
		protected Result doInBackground(Void... params) {
			String userId = XxtApplication.user.userid;
			String date = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
			String sync = String.valueOf(syncSmsFlag);
			try {
				switch (sendType) {
				case XxtActivity.SEND_TYPE_CLASS_MSG:
					return ServiceInterface.sendClassSms(context, userId, groupId, sendIds, smsContent, date, schoolId, sync, "0", "", "", "", "");
				case XxtActivity.SEND_TYPE_PARENT_MASS:
					return ServiceInterface.sendGradeClassSms(context, userId, sendIds, schoolId, smsContent, date, sync, "0", "YES", "", "", "", "");
				case XxtActivity.SEND_TYPE_WHOLE_TEACHER:
					return ServiceInterface.sendSchTeacherSms(context, userId, sendIds, smsContent, date, schoolId, sync, "0", "", "", "", "");
				case XxtActivity.SEND_TYPE_MY_CLASS_TEACHER:
					return ServiceInterface.sendTeacherClassSms(context, userId, groupId, sendIds, schoolId, smsContent, date, sync, "0", "", "", "", "");
				case SEND_TYPE_REPLY:
					return ServiceInterface.sendReplySms(context, userId, sendIds, receiveId, smsContent, date, sync, "0", "", "", "", "");
				case SEND_TYPE_CONTACT_TEACHER:
					return ServiceInterface.sendContectTeacherSms(context, userId, groupId, sendIds, schoolId, smsContent, date, sync, "0", "", "", "", "");
				default:
					// Teacher groups and the other group lists send to members of a group, typed
					// by the group type the list was built for.
					return ServiceInterface.sendGroupSms(context, userId, groupId, sendIds, smsContent, date, schoolId, sync, groupType, "0", "", "", "", "");
				}
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result == null) {
				AlertUtil.show(context, R.string.net_connect_error);
			} else if (Result.checkResult(context, result, true)) {
				AlertUtil.show(context, result.msg == null ? "发送成功" : result.msg);
				finish();
			}
		}
	}
}
