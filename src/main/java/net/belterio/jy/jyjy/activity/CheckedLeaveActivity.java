/*
 * Shows a pull-to-refresh list inside the activity_uncheck_leave layout, with loading and display
 * handled by CheckedLeaveHelper. initView builds the list view in code, adds it to the root layout
 * and hands both to the helper; leaving by the back button or by system back always reports
 * RESULT_OK to the caller.
 */
package net.belterio.jy.jyjy.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.viewhepler.CheckedLeaveHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class CheckedLeaveActivity extends BaseActivity {

	private final static String TAG = CheckedLeaveActivity.class
			.getSimpleName();
	private LinearLayout mRootView;
	private PullToRefreshListView mLeaveLv;
	private CheckedLeaveHelper mCheckedLeaveHelper;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_uncheck_leave);
	}

	@Override
	protected void initView() {
		mRootView = (LinearLayout) findViewById(R.id.uncheck_leave_list_root_ll);
		getDataSpecial();

		int[] ids = new int[] { R.id.back };
		CommApi.setViewsOnclick(mRootView, ids, this);
	}

	@Override
	protected void setView() {
	}

	@Override
	protected void getData() {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());

		switch (v.getId()) {
		case R.id.back:
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Must run after mRootView is found, since the new list view is added to it.
	 */
	private void getDataSpecial() {
		mLeaveLv = new PullToRefreshListView(this);
		mRootView.addView(mLeaveLv);
		mCheckedLeaveHelper = new CheckedLeaveHelper(this, mLeaveLv, mRootView);
	}

	/**
	 * The null check covers calls made before initView has created the helper.
	 */
	public void refreshStudentLeaveList() {
		if (mCheckedLeaveHelper != null) {
			mCheckedLeaveHelper.refresh();
		}
	}

}
