/*
 * Shows a leave-report list for the logged-in user, filtered by an optional class and a start and
 * end date. Click handlers and dialog callbacks set the filter state (mSelClass, searchStartTime,
 * searchEndTime), and each query task copies that state when it is built. The class list is
 * fetched only on the first tap of the class button and then reused by the selection dialog. Every
 * query returns all rows in one response, so the footer is not used for paging; it appears when a
 * query comes back empty or fails.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.StatisticsLeaveAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.QueryLeaveRptInfo;
import net.belterio.jy.jyjy.model.QueryLeaveRptRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog;
import net.belterio.jy.jyjy.widget.GradeSelDialog;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class StatisticsLeaveHelper extends PullToRefreshListHelper implements View.OnClickListener {
	
	private static final String TAG = StatisticsLeaveHelper.class.getSimpleName();
	
	private View mRootView;
	
	private StatisticsLeaveAdapter adapter;

	/**
	 * task holds the running leave query and is checked before a new one starts; the second field
	 * holds the class-list fetch.
	 */
	private AsyncTask<?, ?, ?> task, getCourseClassListbByUidTask;

	private StuClassInfo mSelClass;
	private List<QueryLeaveRptInfo> mLeaveList;
	private List<StuClassInfo> mStuClassInfoList;
	private GradeSelDialog mGradeSelDialog;

	private Button mClassBtn,mSearchBtn;
	private TextView mStartTimeTv,mEndTimeTv;
	private LinearLayout mStartTimeLl,mEndTimeLl;
	
	/**
	 * An empty string means no date has been picked; it is sent to the service unchanged.
	 */
	private String searchStartTime = "", searchEndTime = "";
	
	/**
	 * position indexes mStuClassInfoList, the list the dialog was built from; the button label is
	 * the grade name joined directly to the class name.
	 */
	private GradeSelDialog.GradeSeItemSelListener mGradeSeItemSelListener = new GradeSelDialog.GradeSeItemSelListener() {

		@Override
		public void onItemSelListener(int position) {
			mSelClass = mStuClassInfoList.get(position);
			mClassBtn.setText(mSelClass.gradename + mSelClass.name);
		}
	};

	public StatisticsLeaveHelper(BaseActivity context,
			PullToRefreshListView pullToRefreshListView,View rootV) {
		super(context, pullToRefreshListView);
		// Sets the inherited context field that the tasks, toasts and dialogs below all use.
		this.context = context;
		mRootView = rootV;
		initParams();
	}

	protected void initParams() {
		mClassBtn = (Button) mRootView.findViewById(R.id.statistics_leave_class_btn);
		mStartTimeLl = (LinearLayout) mRootView.findViewById(R.id.statistics_leave_start_time_ll);
		mStartTimeTv =  (TextView)mRootView.findViewById(R.id.statistics_leave_start_time_tv);
		mEndTimeLl = (LinearLayout)mRootView.findViewById(R.id.statistics_leave_end_time_ll);
		mEndTimeTv = (TextView)mRootView.findViewById(R.id.statistics_leave_end_time_tv); 
		mSearchBtn = (Button) mRootView.findViewById(R.id.statistics_leave_search_btn);
		mClassBtn.setOnClickListener(this);
		mStartTimeLl.setOnClickListener(this);
		mEndTimeLl.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);
		// Marking the end as reached at once stops load-more behaviour. The footer stays hidden
		// until a query comes back empty or fails.
		reachEnd = true;
		footerView.setVisibility(View.GONE);
		getData();
	}

	@Override
	protected void setListViewAdapter() {
		mLeaveList = new ArrayList<QueryLeaveRptInfo>();
		adapter = new StatisticsLeaveAdapter(context, mLeaveList);
		actualListview.setAdapter(adapter);
		actualListview.setOnScrollListener(mScrollListener);
	}

	protected void getData() {
		if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
			// With no class selected, an empty class id is sent.
			String classId = "";
			if (mSelClass != null) {
				classId = mSelClass.id;
			}
			task = new QueryLeaveRptTask(classId, searchStartTime,searchEndTime)
					.execute();
			// The task is registered with the activity's task manager.
			context.taskManager.addTask(task, 0);
		} else {
			context.customWidgets.showCustomToast("数据获取失败，请检查网络是否正常！");
		}
	}

	@Override
	protected void doOnRefresh() {
		if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
			String classId = "";
			if (mSelClass != null) {
				classId = mSelClass.id;
			}
			task = new QueryLeaveRptTask(classId, searchStartTime,searchEndTime)
					.execute();
			context.taskManager.addTask(task, 0);
		} else {
			// Ends the pull-to-refresh state, since no query will start that would end it.
			pullToRefreshListView.onRefreshComplete();
			context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
		}
	}

	@Override
	protected void doOnItemClick(View arg1, int arg2, long arg3) {

	}

	@Override
	protected void doOnScrollToTheEnd() {

	}

	@Override
	protected void doOnItemLongClick(View arg1, int arg2, long arg3) {

	}

	/**
	 * Public entry point for outside callers; runs the same query as a pull-down refresh.
	 */
	public void refresh() {
		doOnRefresh();
	}

	/**
	 * The filter values are copied in the constructor, so changing the pickers while a query runs
	 * does not change that query.
	 */
	private class QueryLeaveRptTask extends
			AsyncTask<Void, Void, QueryLeaveRptRet> {

		private String classid; // 班级id
		private String searchtime;
		private String enddate;

		public QueryLeaveRptTask(String classid, String searchtime, String enddate) {
			this.classid = classid;
			this.searchtime = searchtime;
			this.enddate = enddate;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView.setVisibility(View.GONE);
		}

		@Override
		protected QueryLeaveRptRet doInBackground(Void... params) {
			// The start and end dates are the picker strings, passed through as they are.
			return ServiceInterface.queryLeaveRpt(context,
					XxtApplication.user.userid, classid, "", searchtime,enddate);
		}

		@Override
		protected void onPostExecute(QueryLeaveRptRet result) {
			try {
				super.onPostExecute(result);
				pullToRefreshListView.onRefreshComplete();
				// The list is cleared before the result is checked, so a failed or empty response
				// leaves an empty list with the footer shown, not the previous rows.
				mLeaveList.clear();
				if (Result.checkResult(context, result, true)) {
					if (result.studentleaverptlist != null
							&& result.studentleaverptlist.size() > 0) {
						mLeaveList.addAll(result.studentleaverptlist);
						adapter.notifyDataSetChanged();
					} else {
						footerView.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				} else {
					footerView.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				footerView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.statistics_leave_class_btn:
			// The class list loads on demand. While it is null or empty, each tap cancels any
			// earlier fetch and starts a new one. Once it has entries, the same dialog is created
			// once and shown again on later taps.
			if (mStuClassInfoList == null || mStuClassInfoList.size() == 0) {
				TaskUtil.cancelTask(getCourseClassListbByUidTask);
				getCourseClassListbByUidTask = new GetCourseClassListbByUidTask()
						.execute();
			} else {
				if (mGradeSelDialog == null) {
					mGradeSelDialog = new GradeSelDialog(context,
							R.style.CustomDialog, mGradeSeItemSelListener,
							mStuClassInfoList);
				}
				mGradeSelDialog.show();
			}
			break;
		case R.id.statistics_leave_start_time_ll:
			// The picker opens on the current start date, parsed from the stored string.
			context.customWidgets.showDateOnlyPickerDialog(
					startTimeListener, DateFormatUtil
					.parse1(searchStartTime));
			break;
		case R.id.statistics_leave_end_time_ll:
			context.customWidgets.showDateOnlyPickerDialog(
					endTimeListener, DateFormatUtil
					.parse1(searchEndTime));
			break;
		case R.id.statistics_leave_search_btn:
			// Search uses the same path as a pull-down refresh, with the current filters.
			doOnRefresh();
			break;
		default:break;
		}
	}

	private class GetCourseClassListbByUidTask extends
			AsyncTask<Void, Void, GetCourseClassListByUidRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button is disabled while fetching so that repeated taps cannot queue fetches. It
			// is re-enabled at the end of onPostExecute whatever the outcome.
			mClassBtn.setEnabled(false);
			context.customWidgets.showProgressDialog("正在加载年级信息");
		}

		@Override
		protected GetCourseClassListByUidRet doInBackground(Void... params) {
			GetCourseClassListByUidRet ret = null;
			try {
				// Any exception is swallowed and ret stays null, which then goes to onPostExecute.
				ret = ServiceInterface.getCourseClassListByUid(context,
						XxtApplication.user.userid, "", "");
			} catch (Exception e) {

			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetCourseClassListByUidRet result) {
			super.onPostExecute(result);
			context.customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				if (result.classlist != null) {
					// The list is stored even when it is empty. For example, zero classes shows
					// the toast, and the next tap fetches again because of the empty check in
					// onClick.
					mStuClassInfoList = result.classlist;
					if (result.classlist != null && result.classlist.size() > 0) {
						if (mGradeSelDialog == null) {
							mGradeSelDialog = new GradeSelDialog(context,
									R.style.CustomDialog, mGradeSeItemSelListener,
									result.classlist);
						}
						mGradeSelDialog.show();
					}else {
						context.customWidgets.showCustomToast("您还没有加入班级");
					}
				}
			}
			mClassBtn.setEnabled(true);
		}
	}
	
	/**
	 * A picked start date only updates the field and its label. It takes effect on the next search
	 * or refresh.
	 */
	private DateTimePickerDialog.onSetButtonClickListener startTimeListener = new DateTimePickerDialog.onSetButtonClickListener() {

		@Override
		public void onSetButtonClick() {
			String selTime = context.customWidgets
									.getDateOnlyFromDatePickerDialog();
			searchStartTime = selTime;
			mStartTimeTv.setText(searchStartTime);
		}

		@Override
		public void onCancelButtonClick() {

		}
	};
	
	/**
	 * Same as the start listener, for the end date.
	 */
	private DateTimePickerDialog.onSetButtonClickListener endTimeListener = new DateTimePickerDialog.onSetButtonClickListener() {

		@Override
		public void onSetButtonClick() {
			String selTime = context.customWidgets
									.getDateOnlyFromDatePickerDialog();
			searchEndTime = selTime;
			mEndTimeTv.setText(searchEndTime);
		}

		@Override
		public void onCancelButtonClick() {

		}
	};
	
	/**
	 * The adapter is notified on every scroll-state change; the idle case falls through into
	 * default.
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// 当不滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			default:
				adapter.notifyDataSetChanged();
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

}
