/*
 * Fetches the current user's classes in a background task and groups them by school, with a header
 * entry before each school's classes. The user then picks one class, which opens the member list
 * with that class. getData starts the fetch, and onPostExecute fills the list that the adapter
 * shares. If the user has no classes, the screen sends them to the school type list and closes
 * itself.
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
import net.belterio.jy.jyjy.adapter.ParentClassSelAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetParentClassListInfo;
import net.belterio.jy.jyjy.model.GetParentClassListRet;

public class CourseClassListActivity extends BaseActivity{
	
	private ImageButton mBackIb;
	private ListView mClassLv;
	private Button mNextBtn;
	
	/**
	 * The adapter holds this same list object. After sortBySchool it holds, for each school, a
	 * header entry with only schoolid and schoolname set, followed by that school's classes.
	 */
	private List<GetParentClassListInfo> mParentClassList = new ArrayList<GetParentClassListInfo>();
	private ParentClassSelAdapter mAdapter;
	private GetParentClassListInfo mSelClass;
	
	/**
	 * These two lists run in parallel: index i in each describes the same school, in the order the
	 * schools were first seen.
	 */
	private List<String> mSchoolIdList = new ArrayList<String>();
	private List<String> mSchoolNameList = new ArrayList<String>();
	
	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_course_class_list);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton)findViewById(R.id.back);
		mClassLv = (ListView)findViewById(R.id.class_lv);
		mNextBtn = (Button)findViewById(R.id.class_next_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		
		mAdapter = new ParentClassSelAdapter(this,mParentClassList);
		mClassLv.setAdapter(mAdapter);
		mClassLv.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void getData() {
		taskManager.addTask(new GetParentClassListTask().execute(), 0);
	}
	
	/*********************任务部分******************/	
	
	/**
	 * 获取个人所有班级列表
	 * @ClassName: GetParentClassListTask 
	 */
	private class GetParentClassListTask extends AsyncTask<Void,Void,GetParentClassListRet>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("努力获取中...");
		}
		@Override
		protected GetParentClassListRet doInBackground(Void... params) {
			GetParentClassListRet result = null;
			try {
				// Any exception leaves result null, and that null is passed on to onPostExecute.
				result = ServiceInterface.getParentClassList(context, XxtApplication.user.userid);
			} catch (Exception e) {
			}
			return result;
		}
		@Override
		protected void onPostExecute(GetParentClassListRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// The lists are touched only when checkResult accepts the result.
			if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)){
				if(result.classinfolist == null){
					
				}else if(result.classinfolist.size() == 0){
					// With an empty list, the user is sent to pick a school type so they can join
					// a class. finish() then removes this screen from the back stack.
					customWidgets.showCenterToast("您还没有班级，请先加入班级");
					startActivity(new Intent(CourseClassListActivity.this,SchoolTypeListActivity.class));
					finish();
				}else if(result.classinfolist.size() > 0){
					// The list is cleared and refilled in place because the adapter keeps a
					// reference to it. It is then regrouped, the selection is reset, and the view
					// is redrawn.
					mParentClassList.clear();
					mParentClassList.addAll(result.classinfolist);
					sortBySchool();
					mAdapter.resetStatus();
					mAdapter.notifyDataSetChanged();
				}else{
					customWidgets.showCustomToast("获取班级信息出错");
				}
			}
		}
	}
	
	/*********************内部方法*******************/
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Selecting a row also clicks next, so a single tap both selects a class and moves on.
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
		case R.id.class_next_btn:
			mSelClass = mAdapter.getSelectInfo();
			if(mSelClass != null){
				startActivity(new Intent(CourseClassListActivity.this,MemberListActivity.class)
					.putExtra("stu_class_info", mSelClass));
			}else{
				customWidgets.showCenterToast("请选择班级");
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Groups the classes by school while keeping their order within each school. For example, [A1,
	 * B1, A2]: at i=0, school A is new, so A1 and A2 are moved out and the list becomes [B1]. B1
	 * then starts school B and the list becomes empty. The list is rebuilt as [A header, A1, A2, B
	 * header, B1].
	 */
	public void sortBySchool(){
		boolean hasExisted = false;
		List<List<GetParentClassListInfo>> sortList = new ArrayList<List<GetParentClassListInfo>>();
		List<List<String>> sortNumList = new ArrayList<List<String>>();
		GetParentClassListInfo info;
		for (int i = 0; i < mParentClassList.size(); i++) {
			for (int j = 0; j < mSchoolIdList.size(); j++) {
				if(mSchoolIdList.get(j).equals(mParentClassList.get(i).schoolid)){
					hasExisted = true;
					break;
				}
			}
			if(!hasExisted){
				mSchoolIdList.add(mParentClassList.get(i).schoolid);
				mSchoolNameList.add(mParentClassList.get(i).schoolname);
				List<GetParentClassListInfo> tmpList = new ArrayList<GetParentClassListInfo>();
				List<String> tmpNumList = new ArrayList<String>();
				for (int k = i; k < mParentClassList.size(); k++) {
					// Compares against the school just added, which is the last entry of
					// mSchoolIdList.
					if(mParentClassList.get(k).schoolid.equals(mSchoolIdList.get(mSchoolIdList.size()-1))){
						tmpList.add(mParentClassList.get(k));
						// After a removal the next element shifts into index k, so k-- makes sure
						// it is checked too.
						mParentClassList.remove(k);
						k--;
					}
				}
				sortList.add(tmpList);
				sortNumList.add(tmpNumList);
				// The class at index i was removed, so i-- combined with the loop's i++ looks at
				// the same index again. That index now holds the next class not yet grouped.
				i--;
			}
			hasExisted = false;
		}
		// Rebuilds the list. Each school, in first-seen order, adds a header entry and then its
		// grouped classes.
		mParentClassList.clear();
		for (int i = 0,count = mSchoolIdList.size(); i < count; i++) {
			info = new GetParentClassListInfo();
			info.schoolid = mSchoolIdList.get(i);
			info.schoolname = mSchoolNameList.get(i);
			mParentClassList.add(info);
			mParentClassList.addAll(sortList.get(i));
		}
	}
	
}
