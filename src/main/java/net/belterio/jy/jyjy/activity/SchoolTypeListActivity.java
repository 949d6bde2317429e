/*
 * Lists school types for the logged-in user and, when next is pressed, opens SchoolListActivity
 * with the chosen type's id as the school_type extra. getData starts GetDataTask, which shows a
 * progress dialog and fetches the types off the UI thread. If the result passes checkResult, the
 * task refills mSchoolTypeList and resets the adapter. A tip overlay stays visible until its image
 * is tapped, and tapping a row selects it and presses the next button, so one tap both chooses and
 * advances.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.SchoolTypeAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetSchoolTypeListRet;
import net.belterio.jy.jyjy.model.SchoolTypeInfo;

public class SchoolTypeListActivity extends BaseActivity {

	private ImageButton mBackIb;

	private ListView mSchoolTypeLv;
	
	private Button mNextBtn;
	
	// 提示
	private RelativeLayout mTipsRl;
	
	/**
	 * Tapping this image hides mTipsRl for the rest of this activity's life; nothing here shows it
	 * again.
	 */
	private ImageView mTipsIv;
	
	private SchoolTypeAdapter mAdapter;
	
	private List<SchoolTypeInfo> mSchoolTypeList = new ArrayList<SchoolTypeInfo>();

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_school_type_list);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mSchoolTypeLv = (ListView) findViewById(R.id.school_type_lv);
		mNextBtn = (Button) findViewById(R.id.school_type_next_btn);
		mTipsRl = (RelativeLayout) findViewById(R.id.shool_type_tip_rl);
		mTipsIv = (ImageView) findViewById(R.id.shool_type_tip_iv);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		mTipsIv.setOnClickListener(this);
		
		mAdapter = new SchoolTypeAdapter(this, mSchoolTypeList);
		mSchoolTypeLv.setAdapter(mAdapter);
		mSchoolTypeLv.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void getData() {
		taskManager.addTask(new GetDataTask().execute(), 0);
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			mAdapter.onItemClick(position);
			// If onItemClick leaves no selection, the next button's handler shows the
			// choose-a-type toast rather than navigating.
			mNextBtn.performClick();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.shool_type_tip_iv:
			mTipsRl.setVisibility(View.GONE);
			break;
			
		case R.id.school_type_next_btn:
			if (mAdapter.getSelectInfo() != null) {
				// The type's id becomes the school_type extra that SchoolListActivity reads in its
				// getData.
				startActivity(new Intent(this, SchoolListActivity.class).putExtra("school_type", mAdapter.getSelectInfo().id));
			} else {
				customWidgets.showCenterToast("请选择学校类型");
			}
			break;
			
		default:
			break;
		}
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, GetSchoolTypeListRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候...");
		}

		@Override
		protected GetSchoolTypeListRet doInBackground(Void... params) {
			return ServiceInterface.getSchoolTypeList(context, XxtApplication.user.userid);
		}

		@Override
		protected void onPostExecute(GetSchoolTypeListRet ret) {
			super.onPostExecute(ret);
			customWidgets.hideProgressDialog();
			// On a failed check the old list is left untouched; the dialog is hidden either way,
			// because hideProgressDialog runs first.
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, ret, true)) {
				mSchoolTypeList.clear();
				mSchoolTypeList.addAll(ret.schooltypelist);
				mAdapter.resetStatus();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

}
