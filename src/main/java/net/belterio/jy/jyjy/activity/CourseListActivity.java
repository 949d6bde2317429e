/*
 * Shown while joining a class. It reads the school, class, member type and a flag from the intent,
 * loads the user's course list, and lets the user pick a course. Next either sends the join
 * request directly or forwards everything to ClassPwdActivity, depending on the class's
 * passwordapply value and the flag. After a successful join, a parent (or a null type) goes to the
 * member list with class info built from the intent data. Other member types return to
 * JoinedClassActivity.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.CourseAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdInfo;
import net.belterio.jy.jyjy.model.GetCourseListInfo;
import net.belterio.jy.jyjy.model.GetCourseListRet;
import net.belterio.jy.jyjy.model.GetParentClassListInfo;

public class CourseListActivity extends BaseActivity{
	
	private ImageButton mBackIb;
	private ListView mCourseLv;
	private Button mNextBtn;
	
	private List<GetCourseListInfo> mCourseList = new ArrayList<GetCourseListInfo>();
	private CourseAdapter mAdapter;
	
	private String mSchoolId = "",mSchoolName = "";
	private GetClassesListBySchoolIdInfo mClassInfo;
	private GetClassMemberTypeListInfo mClassMemberTypeInfo;
	/**
	 * Stays -1 when the intent lacks the extra. In onClick, only the value 0 changes the outcome.
	 */
	private int mConfrontingTeacherFlag = -1;
	
	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_course_list);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton)findViewById(R.id.back);
		mCourseLv = (ListView)findViewById(R.id.course_lv);
		mNextBtn = (Button)findViewById(R.id.course_next_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		
		mAdapter = new CourseAdapter(this, mCourseList);
		mCourseLv.setAdapter(mAdapter);
		mCourseLv.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void getData() {		
		mSchoolId = getIntent().getStringExtra("school_id");		
		mSchoolName = getIntent().getStringExtra("school_name");		
		// class_info has to be present, because mClassInfo is dereferenced right below.
		mClassInfo = (GetClassesListBySchoolIdInfo) getIntent().getSerializableExtra("class_info");		
		mClassMemberTypeInfo = (GetClassMemberTypeListInfo) getIntent().getSerializableExtra("class_member_type");		
		mConfrontingTeacherFlag = getIntent().getIntExtra("confronting_teacher_flag",-1);
		
		// passwordapply is compared after trimming and ignoring case. "no" shows a join label; any
		// other value, null included, shows a next-step label.
		if(mClassInfo.passwordapply != null 
				&& "no".equalsIgnoreCase(mClassInfo.passwordapply.trim())){
			mNextBtn.setText("加入班级");
		}else{
			mNextBtn.setText("下一步");
		}
		
		taskManager.addTask(new GetDataTask().execute(), 0);  	//获取课程列表
	}
	
	/*********************任务部分*******************/
	
	/**
	 * 获取课程列表
	 * @ClassName: GetDataTask 
	 */
	private class GetDataTask extends AsyncTask<Void,Void,GetCourseListRet>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候...");
		}
		@Override
		protected GetCourseListRet doInBackground(Void... params) {
			return ServiceInterface.getCourseList(context, XxtApplication.user.userid);
		}
		@Override
		protected void onPostExecute(GetCourseListRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)){
				mCourseList.clear();
				// The list is cleared and refilled in place because the adapter holds the same
				// list.
				mCourseList.addAll(result.courselist);
				mAdapter.resetStatus();
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 提交加入班级请求
	 * @ClassName: SubmitTask 
	 */
	private class SubmitTask extends AsyncTask<Void,Void,net.belterio.jy.jyjy.model.Result>{
		public SubmitTask (){
			
		}
		@Override
		protected net.belterio.jy.jyjy.model.Result doInBackground(Void... arg0) {
			// courseId stays empty when no course is selected or the selected course has a null
			// id.
			String courseId = "";
			String classPwd = "";
			if(mAdapter.getSelectInfo() != null && mAdapter.getSelectInfo().id != null){
				courseId = mAdapter.getSelectInfo().id;
			}
			if(mClassInfo.passwordapply != null 
					&& "yes".equalsIgnoreCase(mClassInfo.passwordapply.trim())){
				// Reached when the flag is 0 but passwordapply is "yes". The class's own classpwd
				// is sent, and no password screen is shown.
				classPwd = mClassInfo.classpwd; //密码
			}
			return ServiceInterface.joinClasses(context, 
					XxtApplication.user.userid,
					mClassInfo.id, classPwd, XxtApplication.user.name, 
					mClassMemberTypeInfo.typeid,courseId);
		}
		@Override
		protected void onPreExecute() {
			customWidgets.showProgressDialog("请稍后...");
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
			customWidgets.hideProgressDialog();
			if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)){
				customWidgets.showCenterToast("加入班级成功");
				
				// A null typeid is handled the same as PARENT.
				if(mClassMemberTypeInfo.typeid == null 
						|| "PARENT".equalsIgnoreCase(mClassMemberTypeInfo.typeid)){				
					// Builds the same "stu_class_info" extra that CourseClassListActivity sends,
					// filled from the school extras and the class info.
					GetParentClassListInfo classInfo = new GetParentClassListInfo();
					classInfo.schoolid = mSchoolId;
					classInfo.schoolname = mSchoolName;
					classInfo.gradeid = mClassInfo.gradeid;
					classInfo.gradename = mClassInfo.gradename;
					classInfo.classid = mClassInfo.id;
					classInfo.classname = mClassInfo.name;
					startActivity(new Intent(context,MemberListActivity.class)
						.putExtra("stu_class_info", classInfo));
				}else{
					// With FLAG_ACTIVITY_CLEAR_TOP, if JoinedClassActivity is already in the task,
					// the activities above it are finished and it comes to the front.
					startActivity(new Intent(context,JoinedClassActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			}
		}		
	}
	
	/*********************内部方法*******************/
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A tap selects the course and at once clicks next.
			mAdapter.onItemClick(position);
			mNextBtn.performClick();
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.course_next_btn:
			if(mAdapter.getSelectInfo() != null){
				// Submits directly when passwordapply trims to "no" in any case, or when the flag
				// is 0. For example, " No " with flag -1 submits, and "yes" with flag 0 submits.
				// "yes" with flag -1, or null with flag 1, opens the password screen.
				if((mClassInfo.passwordapply != null && "no".equalsIgnoreCase(mClassInfo.passwordapply.trim()))
					|| mConfrontingTeacherFlag == 0){
					new SubmitTask().execute();
				}else{
					// Passes the intent data on unchanged, together with the chosen course.
					startActivity(new Intent(CourseListActivity.this,ClassPwdActivity.class)
						.putExtra("school_id", mSchoolId)
						.putExtra("school_name", mSchoolName)
						.putExtra("class_info", mClassInfo)
						.putExtra("class_member_type", mClassMemberTypeInfo)
						.putExtra("course_info",mAdapter.getSelectInfo()));
				}
			}else{
				customWidgets.showCenterToast("请选择课程");
			}
			
			break;
		default:
			break;
		}
	}

}
