/*
 * Lets a teacher edit an existing leave record received in the intent extra "leave_info". The
 * record's day count, start and end strings are copied into fields and shown. The two
 * date-listener objects replace the start or end string when the user picks a date in the leave
 * dialog, and onClick reads the same strings back to preset that dialog. On confirm, addLeave
 * checks the fields and EditLeaveTask sends them to the server. On success the screen returns
 * RESULT_OK and closes.
 */
package net.belterio.jy.jyjy.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Date;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetLeaveListByTeacherIdInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog;

/**
 * 请假编辑界面
 */
public class LeaveEditActivity extends BaseActivity {

	private static final String TAG = LeaveEditActivity.class.getSimpleName();
	
	private TextView mNameTv;
	private EditText mLeaveNumEt;
	private TextView mCommTv;
	private Button mStartTimeBtn;
	private Button mEndTimeBtn;
	private Button mConfirmBtn;
	private RadioButton mCasualRb;
	private RadioButton mSickRb;
	
	/**
	 * Holds the running edit request so that addLeave can pass the previous one to
	 * TaskUtil.cancelTask before starting another.
	 */
	private AsyncTask<?, ?, ?> editLeaveTask;
	
	private GetLeaveListByTeacherIdInfo mLeaveInfo;
	
	/**
	 * These defaults hold only until setData copies the record's own values over them.
	 */
	private String mDayNum = "0";
	private String mLeaveStart = "";
	private String mLeaveEnd = "";
	
	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_leave_edit);
	}

	@Override
	protected void initView() {
		mCasualRb = (RadioButton) findViewById(R.id.eddit_leave_casual_type_rb);
		mSickRb = (RadioButton) findViewById(R.id.eddit_leave_sick_type_rb);
		mNameTv = (TextView) findViewById(R.id.edit_leave_name_tv);
		mLeaveNumEt = (EditText) findViewById(R.id.eddit_leave_leave_num_et);
		mCommTv = (TextView) findViewById(R.id.edit_leave_comm_tv);
		mStartTimeBtn = (Button) findViewById(R.id.edit_leave_start_time_btn);
		mEndTimeBtn = (Button) findViewById(R.id.edit_leave_end_time_btn);
		mConfirmBtn = (Button) findViewById(R.id.edit_leave_confirm_btn);
	}

	@Override
	protected void setView() {
		View rootView = findViewById(R.id.eddit_leave_root_ll);
		CommApi.setViewsOnclick(rootView, new int[]{R.id.back,R.id.edit_leave_start_time_btn,R.id.edit_leave_end_time_btn,R.id.edit_leave_confirm_btn}, this);
	}

	@Override
	protected void getData() {
		// Without a record there is nothing to edit, so the screen closes. The return keeps
		// setData and refreshView from reading a null mLeaveInfo.
		mLeaveInfo = (GetLeaveListByTeacherIdInfo) getIntent().getSerializableExtra("leave_info");
		if(mLeaveInfo == null){
			customWidgets.showCustomToast("未获取到请假信息");
			finish();
			return;
		}
		setData();
		refreshView();
	}
	
	private void setData(){
		mDayNum = mLeaveInfo.daynum;
		mLeaveStart = mLeaveInfo.leavestart;
		mLeaveEnd = mLeaveInfo.leaveend;
	}
	
	@SuppressWarnings("deprecation")
	private void refreshView(){
		// Only the value "2" checks the sick button; null or any other value checks the casual
		// button.
		if(mLeaveInfo.leavetype != null && "2".equals(mLeaveInfo.leavetype)){
			mCasualRb.setChecked(false);
			mSickRb.setChecked(true);
		}else{
			mCasualRb.setChecked(true);
			mSickRb.setChecked(false);
		}
		mNameTv.setText(mLeaveInfo.studentname);
		mLeaveNumEt.setText(mDayNum + "");
		mCommTv.setText(mLeaveInfo.leavecomm);
		mStartTimeBtn.setText(DateFormatUtil.getStartTime(mLeaveStart));
		mEndTimeBtn.setText(DateFormatUtil.getEndTime(mLeaveEnd));
	}
	
	private void addLeave(){
		
		// The day count is read from the edit box at confirm time, so the user's typing replaces
		// the record's value. Empty text and "0" are rejected.
		mDayNum = mLeaveNumEt.getText().toString();
		if(mDayNum == null || "".equals(mDayNum.trim()) || "0".equals(mDayNum.trim())){
			customWidgets.showCustomToast("请输入请假天数！");
			return;
		}
		
		if(mLeaveStart == null || "".equals(mLeaveStart.trim())){
			customWidgets.showCustomToast("请选择请假开始时间！");
			return;
		}

		if(mLeaveEnd == null || "".equals(mLeaveEnd.trim())){
			customWidgets.showCustomToast("请选择请假结束时间！");
			return;
		}
		
		// Any earlier request is cancelled first, so only one edit is in flight from this screen.
		TaskUtil.cancelTask(editLeaveTask);
		editLeaveTask = new EditLeaveTask().execute();
	}
	
	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.edit_leave_start_time_btn:
			customWidgets.showDateForLeaveDialog(
					startTimeListener, 
					DateFormatUtil.parse1(mLeaveStart.substring(0, mLeaveStart.length()-9)), 
					DateFormatUtil.getStartTimeType(mLeaveStart));
			break;
		case R.id.edit_leave_end_time_btn:
			customWidgets.showDateForLeaveDialog(
					endTimeListener, 
					DateFormatUtil.parse1(mLeaveEnd.substring(0, mLeaveEnd.length()-9)),
					DateFormatUtil.getEndTimeType(mLeaveEnd));
			break;
		case R.id.edit_leave_confirm_btn:
			addLeave();
			break;
		default:
			break;
		}
	}

	private DateTimePickerDialog.onSetButtonClickListener startTimeListener = new DateTimePickerDialog.onSetButtonClickListener() {
		@Override
		public void onSetButtonClick() {
			// A date is refused only when now is later than 23:59:59 on that date, so today itself
			// is still allowed. A time type of 2 starts the leave at noon; any other type starts
			// it at midnight.
			int timeType = customWidgets.getTimeTypeFromLeaveDialog();
			String selTime = customWidgets.getDateFromLeaveDialog();
			long curTime = new Date().getTime();
			if(curTime > DateFormatUtil.parse2(selTime+" 23:59:59").getTime()){
				customWidgets.showCustomToast("请不要选择今天之前的日期！");
			}else{
				if(timeType == 2){
					mLeaveStart = selTime + " 12:00:00";
				}else{
					mLeaveStart = selTime + " 00:00:00";
				}
				mStartTimeBtn.setText(DateFormatUtil.getStartTime(mLeaveStart));
			}
		}
		
		@Override
		public void onCancelButtonClick() {
		}
	};
	
	private DateTimePickerDialog.onSetButtonClickListener endTimeListener = new DateTimePickerDialog.onSetButtonClickListener() {
		@Override
		public void onSetButtonClick() {
			// The same past-date check as the start listener. A time type of 2 ends the leave at
			// 23:59:59 of the chosen day; any other type ends it at 11:59:59, just before noon.
			int timeType = customWidgets.getTimeTypeFromLeaveDialog();
			String selTime = customWidgets.getDateFromLeaveDialog();
			long curTime = new Date().getTime();
			if(curTime > DateFormatUtil.parse2(selTime+" 23:59:59").getTime()){
				customWidgets.showCustomToast("请不要选择今天之前的日期！");
			}else{
				if(timeType == 2){
					mLeaveEnd = selTime+" 23:59:59";
				}else{
					mLeaveEnd = selTime+" 11:59:59";
				}
				mEndTimeBtn.setText(DateFormatUtil.getEndTime(mLeaveEnd));
			}
		}
		
		@Override
		public void onCancelButtonClick() {
		}
	};
	
	private class EditLeaveTask extends AsyncTask<Void, Void, Result> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The confirm button stays disabled while the request runs, so it cannot be submitted
			// twice.
			mConfirmBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在修改请假...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			// The comment and leave type come unchanged from the received record; the radio
			// buttons are not read. Only the day count and the two time strings carry the user's
			// edits.
			return ServiceInterface.editStudentLeave(
					context,
					XxtApplication.user.userid, 
					mLeaveInfo.id, 
					mLeaveInfo.leavecomm, 
					mLeaveStart, 
					mLeaveEnd,
					mDayNum, 
					mLeaveInfo.leavetype);
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				customWidgets.showCustomToast("请假修改成功！");
				setResult(RESULT_OK);
				finish();
			}
			// This runs on failure too, so the user can retry; after a success the activity is
			// already finishing.
			mConfirmBtn.setEnabled(true);
		}
	}
}
