/*
 * Lists the children bound to the signed-in user and lets the user unbind one. getData, and
 * onNewIntent when the need_refresh extra is true, start GetChildListTask, which refills
 * mChildInfoList, the list the adapter was built on, and switches between the list and an
 * empty-content text. An unbind tap from the adapter opens a confirm dialog whose OK starts
 * UnbindTask for that row; on success the row is removed locally. Back returns to Home2Activity
 * with FLAG_ACTIVITY_CLEAR_TOP and the bind button opens CourseClassListActivity.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.ChildGroupInfoListAdapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ChildInfo;
import net.belterio.jy.jyjy.model.GetChildListRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.TaskUtil;

public class ChildManagerActivity extends BaseActivity {
	private ImageButton mBackIb;
	private ImageButton mBindChildIb;
	private ListView mChildLv;
	private LayoutInflater inflater;
	private ChildGroupInfoListAdapter mAdapter;
	/**
	 * Shared with the adapter, so tasks change it in place and call notifyDataSetChanged instead
	 * of replacing it.
	 */
	private List<ChildInfo> mChildInfoList = new ArrayList<ChildInfo>();
	private AsyncTask<?, ?, ?> getChildListTask;
	private TextView mNonContentTv;
	/**
	 * Ids and names of the groups sortByChild creates, appended in first-seen order.
	 */
	private List<String> mIdList = new ArrayList<String>();
	private List<String> mNameList = new ArrayList<String>();
	private AsyncTask<?, ?, ?> unbindTask;

	private ChildGroupInfoListAdapter.ChildInfoEventListener mChildInfoEventListener = new ChildGroupInfoListAdapter.ChildInfoEventListener() {

		@Override
		public void unbindClick(int position) {
			showUnbindChildDialog(position);
		}
	};

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_child_manager);
	}

	@Override
	protected void initView() {
		inflater = LayoutInflater.from(this);
		mBackIb = (ImageButton) findViewById(R.id.back);
		mNonContentTv = (TextView) findViewById(R.id.non_content_tv);
		mChildLv = (ListView) findViewById(R.id.child_list_lv);
		mBindChildIb = (ImageButton) findViewById(R.id.bind_child_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mBindChildIb.setOnClickListener(this);
		mAdapter = new ChildGroupInfoListAdapter(context, mChildInfoList,
				mChildInfoEventListener);
		mChildLv.setAdapter(mAdapter);
	}

	@Override
	protected void getData() {
		if (TaskUtil.isTaskFinished(getChildListTask)) {
			getChildListTask = new GetChildListTask().execute();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads only when the caller sets need_refresh to true and TaskUtil reports the previous
		// list task finished.
		boolean needRefresh = intent.getBooleanExtra("need_refresh", false);
		if (needRefresh) {
			if (TaskUtil.isTaskFinished(getChildListTask)) {
				getChildListTask = new GetChildListTask().execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			startActivity(new Intent(context, Home2Activity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case R.id.bind_child_btn:
			startActivity(new Intent(context, CourseClassListActivity.class));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// System back is routed through the back button, so it also goes to Home2Activity with
		// clear-top instead of just finishing.
		mBackIb.performClick();
	}

	/**
	 * Groups the child entries by child id, inserting a header entry
	 * (id and name only) before each group.
	 */
	public void sortByChild() {
		boolean has = false;
		List<List<ChildInfo>> sortList = new ArrayList<List<ChildInfo>>();
		List<List<String>> nameList = new ArrayList<List<String>>();

		// For each entry whose id is not yet in mIdList, every entry with that id from i onward is
		// moved out of mChildInfoList into a new group, and --i then re-reads index i, which now
		// holds the next unprocessed entry; for example [A1,B1,A2] gives groups [A1,A2] and [B1]
		// and leaves the list empty.
		for (int i = 0; i < mChildInfoList.size(); i++) {
			for (int j = 0; j < mIdList.size(); j++) {
				if (mIdList.get(j).equals(mChildInfoList.get(i).id)) {
					has = true;
					break;
				}
			}

			if (!has) {
				mIdList.add(mChildInfoList.get(i).id);
				mNameList.add(mChildInfoList.get(i).name);
				List<ChildInfo> tmp = new ArrayList<ChildInfo>();
				List<String> tmpNameList = new ArrayList<String>();
				for (int j = i; j < mChildInfoList.size(); j++) {
					if (mChildInfoList.get(j).id.equals(mIdList
							.get(mIdList.size() - 1))) {
						tmp.add(mChildInfoList.get(j));
						// Removing shifts later entries left, so j-- keeps the scan from skipping
						// the entry that moved into index j.
						mChildInfoList.remove(j);
						j--;
					}
				}
				sortList.add(tmp);
				nameList.add(tmpNameList);
				--i;
			}
			has = false;
		}

		mChildInfoList.clear();
		int count = mIdList.size();

		// Rebuilds the list group by group: a ChildInfo with only id and name set, then that
		// group's entries, so [A1,B1,A2] becomes [A,A1,A2,B,B1].
		for (int i = 0; i < count; i++) {
			ChildInfo info = new ChildInfo();
			info.id = mIdList.get(i);
			info.name = mNameList.get(i);
			mChildInfoList.add(info);
			mChildInfoList.addAll(sortList.get(i));
		}
	}

	private void showUnbindChildDialog(final int position) {
		customWidgets.showAlertDialog("子女解绑", "确定解绑该学生吗？",
				new AppCustomViews.onAlertDialogBtnClickListener() {

					@Override
					public void onOk() {
						customWidgets.hideAlertDialog();
						if (TaskUtil.isTaskFinished(unbindTask)) {
							// The position is the one tapped when the dialog opened; the task uses
							// it both for the child id it sends and for the row it removes.
							unbindTask = new UnbindTask(position).execute();
						}
					}

					@Override
					public void onCancle() {
						customWidgets.hideAlertDialog();
					}
				});
	}

	private class UnbindTask extends AsyncTask<Void, Void, Result> {
		private int position;

		public UnbindTask(int position) {
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在提交信息");
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result ret = null;
			try {
				// Any exception is printed and the task hands null to onPostExecute.
				ret = ServiceInterface.unbind(context, XxtApplication.user.userid,mChildInfoList.get(position).id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// Only the local row is removed; the list is not fetched again.
				mChildInfoList.remove(position);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	private class GetChildListTask extends
			AsyncTask<Void, Void, GetChildListRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在获取绑定子女信息");
		}

		@Override
		protected GetChildListRet doInBackground(Void... params) {
			GetChildListRet ret = null;
			try {
				ret = ServiceInterface.getChildList(context,
						XxtApplication.user.userid);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetChildListRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				mChildInfoList.clear();
				// A null or empty childlist leaves mChildInfoList empty and shows the non-content
				// text instead of the list.
				if (result.childlist == null || result.childlist.size() <= 0) {
					mChildLv.setVisibility(View.GONE);
					mNonContentTv.setVisibility(View.VISIBLE);
				} else {
					mChildInfoList.addAll(result.childlist);
					mChildLv.setVisibility(View.VISIBLE);
					mNonContentTv.setVisibility(View.GONE);
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	}

}
