/*
 * Lists the schools of one school type for the logged-in user and opens ClassListActivity with the
 * chosen school's id and name. The type arrives as the school_type extra, which
 * SchoolTypeListActivity sets; getData reads it and starts GetDataTask, whose background call uses
 * it. Results replace the contents of mSchoolList in place and are sorted with sortUsers, and then
 * the adapter is reset and refreshed. A Sidebar is bound to the list view in initView, and tapping
 * a row selects it and presses the next button at once.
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
import net.belterio.jy.jyjy.adapter.SchoolAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetSchoolListByTypeInfo;
import net.belterio.jy.jyjy.model.GetSchoolListByTypeRet;

public class SchoolListActivity extends BaseActivity {

	private ImageButton mBackIb;

	private ListView mSchoolTypeLv;

	private Sidebar sidebar;

	private Button mNextBtn;

	private SchoolAdapter mAdapter;

	/**
	 * This list is shared with the adapter built in setView; only GetDataTask changes it, by
	 * clearing it, adding the results and sorting them.
	 */
	private List<GetSchoolListByTypeInfo> mSchoolList = new ArrayList<GetSchoolListByTypeInfo>();

	private String mSchoolType = "";

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_school_list);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mSchoolTypeLv = (ListView) findViewById(R.id.school_lv);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		sidebar.setListView(mSchoolTypeLv);
		mNextBtn = (Button) findViewById(R.id.school_next_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);

		mAdapter = new SchoolAdapter(this, R.layout.join_class_item, mSchoolList);
		mSchoolTypeLv.setAdapter(mAdapter);
		mSchoolTypeLv.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void getData() {
		// This is null when the extra is absent, replacing the empty default, and that null is
		// then passed to getSchoolListByType.
		mSchoolType = getIntent().getStringExtra("school_type");
		
		taskManager.addTask(new GetDataTask().execute(), 0);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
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

		case R.id.school_next_btn:
			if (mAdapter.getSelectInfo() != null) {
				// Only the id and name are passed on; the rest of the selected school object stays
				// behind.
				startActivity(new Intent(this, ClassListActivity.class)
						.putExtra("school_id", mAdapter.getSelectInfo().id)
						.putExtra("school_name", mAdapter.getSelectInfo().name));
			} else {
				customWidgets.showCenterToast("请选择学校");
			}
			break;

		default:
			break;
		}
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, GetSchoolListByTypeRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候...");
		}

		@Override
		protected GetSchoolListByTypeRet doInBackground(Void... params) {
			return ServiceInterface.getSchoolListByType(context, XxtApplication.user.userid, mSchoolType);
		}

		@Override
		protected void onPostExecute(GetSchoolListByTypeRet ret) {
			super.onPostExecute(ret);
			customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, ret, true)) {
				mSchoolList.clear();
				mSchoolList.addAll(ret.schoollist);
				// Sorting comes after addAll and before notifyDataSetChanged, so the refreshed
				// list draws in sorted order, not in the order the server returned.
				GetSchoolListByTypeInfo.sortUsers(mSchoolList);
				mAdapter.resetStatus();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

}
