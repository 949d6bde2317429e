/*
 * Binds the logged-in parent to a child: getData fills in school, class and student name from the
 * "stu_class_info" and "member_info" extras, and the bind button checks the entered ID digits. A
 * valid entry runs CheckIdCardTask, whose success starts BindTask, and one progress dialog spans
 * both requests. After a successful bind the parent is returned to ChildManagerActivity with
 * need_refresh set.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetParentClassListInfo;
import net.belterio.jy.jyjy.model.MemberInfo;
import net.belterio.jy.jyjy.model.Result;

/**
 * 绑定子女（家长）
 */

public class BindChildActivity extends BaseActivity {
	private TextView mSchoolNameTv;
	private TextView mClassNameTv;
	private TextView mStudentName;
	private EditText mIdCardEt;
	private Button mBindBtn;

	private MemberInfo mMemberInfo;
	private GetParentClassListInfo mSelClass;
	private String mIdCard = "";
	private ImageButton mBackIb;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_bind_child);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mSchoolNameTv = (TextView) findViewById(R.id.bind_child_school_name_tv);
		mClassNameTv = (TextView) findViewById(R.id.bind_child_class_name_tv);
		mStudentName = (TextView) findViewById(R.id.bind_child_student_name_tv);
		mIdCardEt = (EditText) findViewById(R.id.bind_child_idcard_et);
		mBindBtn = (Button) findViewById(R.id.bind_child_bind_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mBindBtn.setOnClickListener(this);
	}

	@Override
	protected void getData() {
		/* 获取传进来的数据 */
		mSelClass = (GetParentClassListInfo) getIntent().getSerializableExtra("stu_class_info");
		mMemberInfo = (MemberInfo) getIntent().getSerializableExtra("member_info");
		// Either extra may be missing, leaving its fields blank, but both tasks read
		// mMemberInfo.userid and so need member_info present.
		if (mSelClass != null) {
			mSchoolNameTv.setText(mSelClass.schoolname);
			mClassNameTv.setText(mSelClass.gradename + mSelClass.classname);
		}
		if (mMemberInfo != null) {
			mStudentName.setText(mMemberInfo.uname);
			mIdCardEt.setHint(getString(R.string.input_idcard, mMemberInfo.uname));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.bind_child_bind_btn:
			mIdCard = mIdCardEt.getText().toString();
			// Only the length is checked, so any 6 characters pass; for example "12345" is
			// rejected.
			if (mIdCard == null || mIdCard.length() != 6) {
				customWidgets.showCenterToast("请输入学生身份证后6位！");
				break;
			}
			new CheckIdCardTask().execute();
			break;
		default:
			break;
		}
	}

	/* 匹配学生身份证号结果 */
	private class CheckIdCardTask extends AsyncTask<Void, Void, Result> {

		public CheckIdCardTask() {
		}

		@Override
		protected Result doInBackground(Void... params) {
			// Sends the parent id, the child's id and the six entered characters to the server for
			// matching.
			return ServiceInterface.checkIdCard(context, XxtApplication.user.userid, mMemberInfo.userid, mIdCard);
		}

		@Override
		protected void onPreExecute() {
			customWidgets.showProgressDialog("请稍后...");
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Result result) {
			// When the check passes the dialog stays open and BindTask runs next; otherwise the
			// dialog is closed here.
			boolean isNormal = Result.checkResult(context, result, true);
			if (isNormal) {
				new BindTask().execute();
			} else {
				customWidgets.hideProgressDialog();
			}
		}
	}

	/* 绑定结果 */
	private class BindTask extends AsyncTask<Void, Void, Result> {

		public BindTask() {
		}

		@Override
		protected Result doInBackground(Void... params) {
			return ServiceInterface.bind(context, XxtApplication.user.userid, mMemberInfo.userid);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Result result) {
			// The dialog opened by CheckIdCardTask is closed here whatever the result.
			customWidgets.hideProgressDialog();
			boolean isNormal = Result.checkResult(context, result, true);
			if (isNormal) {
				customWidgets.showCenterToast("绑定子女成功");
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing ChildManagerActivity in the task,
				// clearing the screens above it, this one included.
				startActivity(new Intent(context, ChildManagerActivity.class)
						.putExtra("need_refresh", true)
						.setFlags(
								Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		}
	}

}
