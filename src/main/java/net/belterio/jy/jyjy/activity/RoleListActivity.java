/*
 * Lets the user pick one role from the roles fetched for the logged-in user, then forwards that
 * choice to BlogSchoolSelActivity along with the vote text, picture lists, return class name and
 * blog info this screen was started with. getData reads those extras and starts GetDataTask, which
 * fills mDataList on the UI thread after the network call. setView builds the adapter over
 * mDataList and uses the views that initView must already have assigned. Tapping a row selects it
 * and fires the next button, so choosing and moving on happen in one step.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.RoleAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;
import net.belterio.jy.jyjy.model.GetUserRolesRet;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;

public class RoleListActivity extends BaseActivity {

	private ImageButton mBackIb;

	private ListView mRoleLv;

	private Button mNextBtn;

	private RoleAdapter mAdapter;

	/**
	 * This is the same list instance handed to the adapter in setView; GetDataTask clears and
	 * refills it rather than replacing it.
	 */
	private List<GetUserRolesInfo> mDataList = new ArrayList<GetUserRolesInfo>();

	private String mContent = "";

	private List<VotesPicsListInfo> mPicsList = new ArrayList<VotesPicsListInfo>();

	private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();

	private String mClassName;

	private GetBlogsListInfo mBlogInfo;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_role_list);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mRoleLv = (ListView) findViewById(R.id.role_lv);
		mNextBtn = (Button) findViewById(R.id.role_next_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);

		mAdapter = new RoleAdapter(this, mDataList);
		mRoleLv.setAdapter(mAdapter);
		mRoleLv.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void getData() {
		Intent intent = getIntent();
		// A missing extra comes back null and overwrites the default above, and that null is
		// passed on unchanged in onClick.
		mContent = intent.getStringExtra("vote_comm");
		mPicsList = (List<VotesPicsListInfo>) intent
				.getSerializableExtra("vote_pic_list");
		mSelectedBitmap = (ArrayList<ImageItem>) intent
				.getSerializableExtra("selected_pic");
		mClassName = intent.getStringExtra("back_class_name");
		mBlogInfo = (GetBlogsListInfo) intent.getSerializableExtra("blog_info");

		taskManager.addTask(new GetDataTask().execute(), 0);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			mAdapter.onItemClick(position);
			// This moves on at once; if the adapter recorded no selection for this row, onClick
			// shows the choose-a-role toast instead.
			mNextBtn.performClick();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.role_next_btn:
			if (mAdapter.getSelectInfo() != null) {
				Intent intent = new Intent(this, BlogSchoolSelActivity.class);
				intent.putExtra("vote_comm", mContent);
				// mPicsList is declared as a List, so it is cast to Serializable for putExtra; the
				// value read in getData came from getSerializableExtra.
				intent.putExtra("vote_pic_list", (Serializable) mPicsList);
				intent.putExtra("selected_pic", mSelectedBitmap);
				intent.putExtra("role_info", mAdapter.getSelectInfo());
				intent.putExtra("back_class_name", mClassName);
				intent.putExtra("blog_info", mBlogInfo);
				startActivity(intent);
			} else {
				customWidgets.showCenterToast("请选择角色");
			}
			break;

		default:
			break;
		}
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, GetUserRolesRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候...");
		}

		@Override
		protected GetUserRolesRet doInBackground(Void... params) {
			return ServiceInterface.getUserRoles(context, XxtApplication.user.userid);
		}

		@Override
		protected void onPostExecute(GetUserRolesRet ret) {
			super.onPostExecute(ret);
			customWidgets.hideProgressDialog();
			// On a failed check nothing changes and the dialog is already hidden; on success the
			// rows are replaced and resetStatus runs before the view is refreshed.
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, ret, true)) {
				mDataList.clear();
				mDataList.addAll(ret.rolelist);
				mAdapter.resetStatus();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

}
