/*
 * Lists the students of the class passed in "stu_class_info" so the user can pick one to bind.
 * GetDataTask fetches the members in the background and refills the list that the adapter shares.
 * Tapping a row marks it in the adapter and then fires the next button. That button opens
 * BindChildActivity with the class and the chosen member, or asks the user to choose a student if
 * none is selected.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.easemob.chatuidemo.widget.Sidebar;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.MemberAdapter;
import net.belterio.jy.jyjy.common.GetMemberListByClassIdRet;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetParentClassListInfo;
import net.belterio.jy.jyjy.model.MemberInfo;
import net.belterio.jy.jyjy.model.Result;

/**班级成员列表*/
public class MemberListActivity extends BaseActivity{

	private ListView mMemberLv;
	private Button mNextBtn;
	private ImageButton mBackIb;
	private MemberAdapter mAdapter;
	private GetParentClassListInfo mSelClass;
	/**
	 * The adapter is built over this same list instance. The task changes it in place, so
	 * notifyDataSetChanged is enough to redraw.
	 */
	private List<MemberInfo> mMemberList = new ArrayList<MemberInfo>();
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			mAdapter.onItemClick(position);
			// Routing the tap through performClick means a row tap and the next button share one
			// path in onClick.
			mNextBtn.performClick();
		}
	};

	private Sidebar sidebar;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_memberlist);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mMemberLv = (ListView) findViewById(R.id.member_lv);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		// Ties the index sidebar to this list so it can scroll it.
		sidebar.setListView(mMemberLv);
		mNextBtn = (Button) findViewById(R.id.member_next_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		mAdapter = new MemberAdapter(this, R.layout.join_class_item, mMemberList);
		mMemberLv.setAdapter(mAdapter);
		mMemberLv.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void getData() {
		mSelClass = (GetParentClassListInfo) getIntent().getSerializableExtra("stu_class_info");
		// The task is handed to taskManager rather than kept in a field.
		taskManager.addTask(new GetDataTask().execute(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.member_next_btn:
			if(mAdapter.getSelectInfo() != null){//有选中的学生时进入绑定界面
				startActivity(new Intent(this, BindChildActivity.class)
				.putExtra("stu_class_info", mSelClass)
				.putExtra("member_info", mAdapter.getSelectInfo()));
			}else{
				customWidgets.showCenterToast("请选择学生");
			}
			break;
		default:
			break;
		}
	}
	
	private class GetDataTask extends AsyncTask<Void, Void, GetMemberListByClassIdRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候...");
		}
		@Override
		protected GetMemberListByClassIdRet doInBackground(Void... params) {
			// Uses the class id from the intent, so mSelClass must be present here.
			return ServiceInterface.getMemberListByClassId(context, XxtApplication.user.userid, 
					mSelClass.classid,"STUDENT", "YES");
		}
		@Override
		protected void onPostExecute(GetMemberListByClassIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				mMemberList.clear();
				mMemberList.addAll(result.memberlist);
				// The members are sorted before display. The adapter's status is reset because the
				// rows it knew about have been replaced.
				MemberInfo.sortUsers(mMemberList);
				mAdapter.resetStatus();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

}
