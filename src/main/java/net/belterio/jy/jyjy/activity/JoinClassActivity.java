/*
 * Collects a member name for a class chosen on earlier screens and sends a request to join it. The
 * intent supplies the school, the class, the member type, an optional course and an optional class
 * password, and getData shows the school and the grade plus class name. Tapping confirm checks the
 * name, and then SubmitTask calls ServiceInterface.joinClasses in the background. On success a
 * non-PARENT member is sent to JoinedClassActivity with clear-top, while a PARENT member, or one
 * whose typeid is null, goes to MemberListActivity with the selected school and class.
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
import net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdInfo;
import net.belterio.jy.jyjy.model.GetCourseListInfo;
import net.belterio.jy.jyjy.model.GetParentClassListInfo;
import net.belterio.jy.jyjy.model.Result;

/**
 * 加入班级
 * 
 */
public class JoinClassActivity extends BaseActivity {

	private ImageButton mBackIb;
	private TextView mSchoolNameTv, mClassNameTv;
	private EditText mMemberNameEt;
	private Button mEnsureBtn;

	/**
	 * Class, member type and course come from the intent as serializable extras; the class and
	 * member type must be present, because later steps read their fields without a null check.
	 */
	private GetClassesListBySchoolIdInfo mClassInfo;
	private GetClassMemberTypeListInfo mClassMemberTypeInfo;
	private GetCourseListInfo mCourseInfo;
	private String mSchoolId = "", mSchoolName = "", mClasssPwd = "", mMemberName = "";

	@Override
	protected void setMainView() {
		setContentView( R.layout.activity_join_class );
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById( R.id.back );
		mSchoolNameTv = (TextView) findViewById( R.id.join_class_school_name_tv );
		mClassNameTv = (TextView) findViewById( R.id.join_class_class_name_tv );
		mMemberNameEt = (EditText) findViewById( R.id.join_class_member_name_et );
		mEnsureBtn = (Button) findViewById( R.id.join_class_ok_btn );
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener( this );
		mEnsureBtn.setOnClickListener( this );
	}

	@Override
	protected void getData() {
		mSchoolId = getIntent().getStringExtra( "school_id" );
		mSchoolName = getIntent().getStringExtra( "school_name" );
		mClassInfo = (GetClassesListBySchoolIdInfo) getIntent()
				.getSerializableExtra( "class_info" );
		mClassMemberTypeInfo = (GetClassMemberTypeListInfo) getIntent()
				.getSerializableExtra( "class_member_type" );
		mCourseInfo = (GetCourseListInfo) getIntent().getSerializableExtra(
				"course_info" );
		mClasssPwd = getIntent().getStringExtra( "class_pwd" );
		// A class joined without a password gets an empty string here, so joinClasses never
		// receives null for the password.
		if(mClasssPwd ==null) mClasssPwd = "";

		mSchoolNameTv.setText( mSchoolName );
		// Grade and class names are joined with no separator, so a gradename followed by a name
		// shows as one label.
		mClassNameTv.setText( mClassInfo.gradename + mClassInfo.name );
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.join_class_ok_btn:
			mMemberName = mMemberNameEt.getText().toString();

			// The check trims the text, so a name made only of spaces is rejected, but the
			// untrimmed text is what gets submitted.
			if (mMemberName == null || "".equals( mMemberName.trim() )) {
				customWidgets.showCenterToast( "请输入备注信息" );
				return;
			}
			new SubmitTask().execute();
			break;

		default:
			break;
		}
	}

	/**
	 * 加入班级
	 * 
	 */
	private class SubmitTask extends AsyncTask<Void, Void, Result> {

		public SubmitTask() {
			super();
		}

		@Override
		protected Result doInBackground(Void... params) {
			String courseId = "";
			// courseId stays empty when there is no course extra or the course has no id, so a
			// join without a course sends "".
			if (mCourseInfo != null && mCourseInfo.id != null) {
				courseId = mCourseInfo.id;
			}
			// The background call reads the activity's fields directly, so mMemberName must
			// already hold the name captured in onClick before execute is called.
			return ServiceInterface.joinClasses( context,
					XxtApplication.user.userid, mClassInfo.id, mClasssPwd,
					mMemberName, mClassMemberTypeInfo.typeid, courseId );
		}

		@Override
		protected void onPreExecute() {
			customWidgets.showProgressDialog( "请稍后..." );
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Result result) {
			customWidgets.hideProgressDialog();
			if (Result.checkResult( context, result, true )) {
				customWidgets.showCenterToast( "加入班级成功" );

				// The PARENT check ignores case. A null typeid fails the first test, so it falls
				// to the parent branch.
				if (mClassMemberTypeInfo.typeid != null
						&& !"PARENT".equalsIgnoreCase( mClassMemberTypeInfo.typeid )) {
					startActivity( new Intent( context,
							JoinedClassActivity.class )
							.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP ) );
				} else {
					// Builds the parent-side class record from the school extras and the joined
					// class's grade and id fields, so that MemberListActivity can open on that
					// class.
					GetParentClassListInfo classInfo = new GetParentClassListInfo();
					classInfo.schoolid = mSchoolId;
					classInfo.schoolname = mSchoolName;
					classInfo.gradeid = mClassInfo.gradeid;
					classInfo.gradename = mClassInfo.gradename;
					classInfo.classid = mClassInfo.id;
					classInfo.classname = mClassInfo.name;
					startActivity( new Intent( context,
							MemberListActivity.class ).putExtra(
							"stu_class_info", classInfo ) );
				}
			} else {
				if (result != null && result.msg != null
						&& !"".equals( result.msg.trim() ) && result.code != null && !"S1".equals( result.code )
						&& !"S2".equals( result.code ) &&  !"S3".equals( result.code )) {
				}
			}
		}
	}
}
