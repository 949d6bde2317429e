/*
 * Lists homework in pull-to-refresh lists placed in one FrameLayout. Parents see only the received
 * list, with the tab bar and add button hidden. Teachers get two tabs that switch between the
 * published and received lists, plus an add button that opens AddHomeworkActivity. After a
 * successful add or edit, the published list is shown and refreshed. mCurTabIndex and
 * TabHelper.changeTab keep the tab colours matched to whichever list is visible.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.model.PublishedHomeworkInfo;
import net.belterio.jy.jyjy.viewhepler.PublishedWorkHelper;
import net.belterio.jy.jyjy.viewhepler.ReceivedWorkHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class HomeworkActivity extends BaseActivity {
	private static final String TAG = HomeworkActivity.class.getSimpleName();
	/** tab没选中和选中背景色 */
	private static int[] bgColorSet = new int[] { 0x00000000, 0xFF3694EC };
	public static final int REQUEST_EDIT_HOMEWORK = 0x01;
	private PullToRefreshListView mPublishedLv, mReceivedLv;
	private FrameLayout mContainerFl;
	private LinearLayout mTabLl;
	private TextView mTabTitleTv1, mTabTitleTv2;
	private View mTabContent1;
	/** 列表 */
	private List<TabHelper> mTabs;
	/** 当前位于的选项卡 */
	private int mCurTabIndex;
	private PublishedWorkHelper mPublishedWorkHelper;
	private ReceivedWorkHelper mReceivedWorkHelper;

	public HomeworkActivity() {
		mTabs = new ArrayList<HomeworkActivity.TabHelper>();
		mCurTabIndex = 0;
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_homework);
	}

	@Override
	protected void initView() {
		mTabLl = (LinearLayout) findViewById(R.id.work_tab_parent_ll);
		mContainerFl = (FrameLayout) findViewById(R.id.work_fl_container);
		mTabTitleTv1 = (TextView) findViewById(R.id.home_tab_title_tv1);
		mTabTitleTv2 = (TextView) findViewById(R.id.home_tab_title_tv2);
		// getDataSpecial uses mContainerFl, mTabLl and both title views, so it must run after
		// those lookups.
		getDataSpecial();
		mTabs.add(new TabHelper((FrameLayout) findViewById(R.id.work_tab1)));
		mTabs.add(new TabHelper((FrameLayout) findViewById(R.id.work_tab2)));
		View rootView = findViewById(R.id.homework_root_ll);
		CommApi.setViewsOnclick(rootView, new int[] { R.id.back, R.id.work_tab1, R.id.work_tab2, R.id.add }, this);

		// Highlights tab 1 to match mCurTabIndex 0; the text colour of both tabs is left as set in
		// the layout until the first switch.
		mTabs.get(0).view.setBackgroundColor(bgColorSet[1]);
	}

	@Override
	protected void setView() {
	}

	@Override
	protected void getData() {
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		// Tab clicks can only come from teachers, since the tab bar is hidden for parents, and
		// mPublishedLv is only created for teachers.
		case R.id.work_tab1:
			if (mCurTabIndex != 0) {
				mPublishedLv.setVisibility(View.VISIBLE);
				mReceivedLv.setVisibility(View.GONE);
				TabHelper.changeTab(mTabs.get(mCurTabIndex), mTabs.get(0));
				mCurTabIndex = 0;
			}
			break;
		case R.id.work_tab2:
			if (mCurTabIndex != 1) {
				mPublishedLv.setVisibility(View.GONE);
				mReceivedLv.setVisibility(View.VISIBLE);
				TabHelper.changeTab(mTabs.get(mCurTabIndex), mTabs.get(1));
				mCurTabIndex = 1;
			}
			break;
		// Passing null starts AddHomeworkActivity with no existing homework item in the extra.
		case R.id.add:

			changeToPublishHomeWork(null);
			break;
		}
	}

	private void getDataSpecial() {
		mReceivedLv = new PullToRefreshListView(this);
		mContainerFl.addView(mReceivedLv);
		mReceivedWorkHelper = new ReceivedWorkHelper(this, mReceivedLv);
		if (XxtApplication.user != null && XxtApplication.user.roleid.equals("P_USER")) {
			mTabLl.setVisibility(View.GONE);
			findViewById(R.id.add).setVisibility(View.GONE);
			mReceivedLv.setVisibility(View.VISIBLE);
		} else {
			// for teacher
			mTabLl.setVisibility(View.VISIBLE);
			findViewById(R.id.add).setVisibility(View.VISIBLE);
			mTabTitleTv1.setText("已发布");
			mTabTitleTv2.setText("已接收");
			mPublishedLv = new PullToRefreshListView(this);
			mPublishedLv.setVisibility(View.VISIBLE);
			mContainerFl.addView(mPublishedLv);
			// The received list is made INVISIBLE here, while tab switches later use GONE.
			mReceivedLv.setVisibility(View.INVISIBLE);
			mPublishedWorkHelper = new PublishedWorkHelper(this, mPublishedLv);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_HOMEWORK) {
			// Switches to the published tab (no change if it is already current) and then reloads
			// that list.
			findViewById(R.id.work_tab1).performClick();
			refreshPublishedHomework();
		}
	}

	/** 转到添加作业 */
	public void changeToPublishHomeWork(PublishedHomeworkInfo info) {
		Intent data = new Intent(this, AddHomeworkActivity.class);
		data.putExtra("published_homework_info", info);
		startActivityForResult(data, REQUEST_EDIT_HOMEWORK);
	}

	public void refreshPublishedHomework() {
		// The helper is null for parent users, so this does nothing for them.
		if (mPublishedWorkHelper != null) {
			mPublishedWorkHelper.refresh();
		}
	}

	private static class TabHelper {
		private static int[] textColorSet = new int[] { 0xFF0770E0, 0xFFffffff }; // tab不选中和选中的颜色
		private FrameLayout view;
		private LinearLayout linearLayout;

		public TabHelper(FrameLayout view) {
			this.view = view;
			// Expects each tab FrameLayout to hold a LinearLayout first, whose first child is the
			// title TextView.
			linearLayout = (LinearLayout) view.getChildAt(0);
		}

		public static void changeTab(TabHelper src, TabHelper dst) {
			// TabHelper does not override equals, so this is an identity test; passing the same
			// tab twice changes nothing.
			if (!src.equals(dst)) {
				src.view.setBackgroundColor(bgColorSet[0]);
				((TextView) src.linearLayout.getChildAt(0)).setTextColor(textColorSet[0]);
				dst.view.setBackgroundColor(bgColorSet[1]);
				((TextView) dst.linearLayout.getChildAt(0)).setTextColor(textColorSet[1]);
			}
		}
	}
}
