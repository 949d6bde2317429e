/*
 * Lets the user turn a class's password on or off, fetch a new password from the server and save
 * the choice. getData reads the class and a list position from the launching intent, fills the
 * labels and switches to the closed state when the stored password is unusable. Both state changes
 * go through setPwdOpen, which clicks the fetch button itself whenever no usable password is held,
 * so GetNewPwdTask starts. Saving runs SetClassPwdTask, which on success hands position, password,
 * open flag and class back to the caller and finishes.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ClassInfo;
import net.belterio.jy.jyjy.model.GetNewPwdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.TaskUtil;

public class NewClassPwdActivity extends BaseActivity {
	private ImageButton mBackIb;
	private TextView mSchoolNameTv;
	private TextView mClassNameTv;
	private RelativeLayout mOpenPwdRl;
	private ImageView mOpenPwdIv;
	private RelativeLayout mClosePwdRl;
	private ImageView mClosePwdIv;
	private LinearLayout mClassParentPwdLl;
	private TextView mClassPwdTv;
	private Button mClassPwdBtn;
	private Button mSaveBtn;
	
	/**
	 * Position given by the caller under "position", or -1 when absent; it is returned unchanged
	 * in the result intent.
	 */
	private int mPosition;
	private ClassInfo mClassInfo;
	
	/**
	 * Starts as the class's stored password and is replaced only by a successful fetch; it is sent
	 * with every save, open or closed.
	 */
	private String mNewPwd;
	/**
	 * Defaults to open; getData switches it off only when the stored password is unusable.
	 */
	private boolean isPwdOpen = true;
	
	/**
	 * Kept so onClick can skip starting a task while TaskUtil still reports the previous one as
	 * unfinished.
	 */
	private AsyncTask<?, ?, ?> getNewPwdTask;
	private AsyncTask<?, ?, ?> setClassPwdTask;
	
	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_new_class_pwd);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mSchoolNameTv = (TextView) findViewById(R.id.join_class_school_name_tv);
		mClassNameTv = (TextView) findViewById(R.id.join_class_class_name_tv);
		mOpenPwdRl = (RelativeLayout) findViewById(R.id.open_pwd_rl);
		mOpenPwdIv = (ImageView) findViewById(R.id.open_pwd_iv);
		mClosePwdRl = (RelativeLayout) findViewById(R.id.close_pwd_rl);
		mClosePwdIv = (ImageView) findViewById(R.id.close_pwd_iv);
		mClassParentPwdLl = (LinearLayout) findViewById(R.id.class_pwd_parent_ll);
		mClassPwdTv = (TextView) findViewById(R.id.class_pwd_tv);
		mClassPwdBtn = (Button) findViewById(R.id.class_pwd_btn);
		mSaveBtn = (Button) findViewById(R.id.class_pwd_save_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mOpenPwdRl.setOnClickListener(this);
		mClosePwdRl.setOnClickListener(this);
		mClassPwdBtn.setOnClickListener(this);
		mSaveBtn.setOnClickListener(this);
	}

	@Override
	protected void getData() {
		mPosition = getIntent().getIntExtra("position", -1);
		mClassInfo = (ClassInfo) getIntent().getSerializableExtra("class_info");
		if(mClassInfo != null) {
			mSchoolNameTv.setText(mClassInfo.schoolname);
			mClassNameTv.setText(mClassInfo.gradename + mClassInfo.classname);
			mNewPwd = mClassInfo.classpwd;
			mClassPwdTv.setText(mNewPwd);
			// "无" ("none") marks a class without a password
			if(mNewPwd == null || "".equals(mNewPwd.trim()) || "无".equals(mNewPwd.trim())) {
				// Since mNewPwd is unusable here, setPwdOpen also clicks the fetch button, so a
				// new password is requested on entry.
				setPwdOpen(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.open_pwd_rl:
			setPwdOpen(true);
			break;
		case R.id.close_pwd_rl:
			setPwdOpen(false);
			break;
		case R.id.class_pwd_btn:
			// A second tap during a running fetch does nothing.
			if(TaskUtil.isTaskFinished(getNewPwdTask)) {
				getNewPwdTask = new GetNewPwdTask().execute();
			}
			break;
		case R.id.class_pwd_save_btn:
			// Blocks saving while open and mNewPwd is null, blank or "无".
			if(isPwdOpen && (mNewPwd == null || "".equals(mNewPwd.trim()) || "无".equals(mNewPwd.trim()))) {
				customWidgets.showCenterToast("请先获取班级口令！");
				break;
			}
			// Reached when the password is closed, or open with a usable mNewPwd.
			if(TaskUtil.isTaskFinished(setClassPwdTask)) {
				setClassPwdTask = new SetClassPwdTask().execute();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets the flag, shows or hides the password panel and swaps the two check icons so exactly
	 * one shows check_ok.
	 */
	private void setPwdOpen(boolean isOpen) {
		this.isPwdOpen = isOpen;
		if(isOpen) {
			mClassParentPwdLl.setVisibility(View.VISIBLE);
			mOpenPwdIv.setImageResource(R.drawable.check_ok);
			mClosePwdIv.setImageResource(R.drawable.check_off);
		} else {
			mClassParentPwdLl.setVisibility(View.GONE);
			mOpenPwdIv.setImageResource(R.drawable.check_off);
			mClosePwdIv.setImageResource(R.drawable.check_ok);
		}
		// Fetch a fresh password when none is set yet
		if(mNewPwd == null || "".equals(mNewPwd.trim()) || "无".equals(mNewPwd.trim())) {
			// performClick goes through onClick, so this automatic fetch obeys the same
			// running-task guard as a tap.
			mClassPwdBtn.performClick();
		}
	}
	
	private class GetNewPwdTask extends AsyncTask<Void, Void, GetNewPwdRet> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在获取新口令");
		}
		
		@Override
		protected GetNewPwdRet doInBackground(Void... params) {
			GetNewPwdRet result = null;
			try {
				// Any exception leaves result null, and that null is what onPostExecute passes to
				// checkResult.
				result = ServiceInterface.getNewPwd(context, XxtApplication.user.userid);
			} catch (Exception e) { }
			return result;
		}
		
		@Override
		protected void onPostExecute(GetNewPwdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// Only a result accepted by checkResult replaces mNewPwd; otherwise the previous
				// password stays shown.
				mNewPwd = result.pwd;
				mClassPwdTv.setText(mNewPwd);
			}
		}
	}

	private class SetClassPwdTask extends AsyncTask<Void, Void, Result> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在保存班级口令");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				// The open flag is read at save time and sent as the string YES or NO.
				String needPwd = isPwdOpen ? "YES" : "NO";
				result = ServiceInterface.setClassPwd(context, XxtApplication.user.userid, mClassInfo.classid, needPwd, mNewPwd);
			} catch (Exception e) { }
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				customWidgets.showCenterToast("修改班级口令成功");
				// The caller gets the position back so it can match the entry, along with the new
				// password, the open flag and the class object as this screen received it.
				Intent intent = new Intent();
				intent.putExtra("position", mPosition);
				intent.putExtra("new_pwd", mNewPwd);
				intent.putExtra("need_pwd", isPwdOpen);
				intent.putExtra("new_class_info", mClassInfo);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
