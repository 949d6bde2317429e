/*
 * Shows the leave statistics screen: initView builds a pull-to-refresh list, appends it to the
 * root layout and hands both to StatisticsLeaveHelper, while the back button closes the screen.
 */
package net.belterio.jy.jyjy.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.viewhepler.StatisticsLeaveHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * 请假统计页面
 */
public class StatisticsLeaveActivity extends BaseActivity {
	private static final String TAG = StatisticsLeaveActivity.class.getSimpleName();
	private LinearLayout mRootView;
	private PullToRefreshListView mLeaveLv;
	private StatisticsLeaveHelper mStatisticsLeaveHelper;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_statistics_leave);
	}

	@Override
	protected void initView() {
		mRootView = (LinearLayout) findViewById(R.id.statistics_leave_root_ll);

		// The list is added after the layout's existing children, before the back button's click
		// handler is wired.
		getDataSpecial();
		int[] resIds = new int[]{
				R.id.back
		};
		CommApi.setViewsOnclick(mRootView, resIds, this);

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
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 添加列表并交给辅助类处理
	 */
	private void getDataSpecial() {
		mLeaveLv = new PullToRefreshListView(this);
		mRootView.addView(mLeaveLv);
	 	// The helper receives both the list and the root layout, and getData here stays empty, so
	 	// loading and display are left to the helper.
	 	mStatisticsLeaveHelper = new StatisticsLeaveHelper(this, mLeaveLv, mRootView);

	}

}
