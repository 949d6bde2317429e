/*
 * Shows the current child's homework in a pull-to-refresh list. Pages of 20 come from the server
 * in a background task, and the code falls back to a local student_homework table when offline or
 * when the first server load fails. The first load and a pull refresh replace the list and rewrite
 * that table with the page. Reaching the end asks for the next page after the last shown id. The
 * task and taskFromDb handles are checked with TaskUtil.isTaskFinished, so most new loads start
 * only after the previous one ends, and isFirstIn limits the cache fallback to one time.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.HomeworkAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.StudentHomeworkDaoImpl;
import net.belterio.jy.jyjy.model.GetHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StudentHomeworkInfo;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class FormerWorkHelper extends PullToRefreshListHelper {

	private HomeworkAdapter adapter;

	/**
	 * This is the same list object handed to the adapter; loads clear it and append to it in
	 * place, then notify the adapter.
	 */
	private List<StudentHomeworkInfo> mHomeworkList;

	/**
	 * Id of the last loaded item, used as the base for the next page. It starts at "0", which the
	 * task constructor treats as no base and sends with an empty direction; after a page ending in
	 * id "153", scrolling to the end requests base 153 with "DOWN".
	 */
	private String theLastHomeworkIdMem = "0";
	
	

	/**
	 * Only doOnRefresh sets this, and the next task's onPreExecute clears it; while it is true,
	 * that task hides the footer instead of showing the loading label.
	 */
	boolean isdoOnRefresh = false;

	private AsyncTask<?, ?, ?> task;

	private AsyncTask<?, ?, ?> taskFromDb;

	private StudentHomeworkDaoImpl studentHomeworkDaoImpl;

	/**
	 * Stays true until the first successful server result or the first cache load; while true, a
	 * failed or throwing server load shows cached rows once.
	 */
	private boolean isFirstIn = true;

	
	public FormerWorkHelper(BaseActivity context,
			PullToRefreshListView pullToRefreshListView) {
		super(context, pullToRefreshListView);
		actualListview.setOnScrollListener(mScrollListener);

		initParams();
	}

	protected void initParams() {
		// The DAO is created before getData because the cache task reads through it.
		studentHomeworkDaoImpl = new StudentHomeworkDaoImpl(context);
		getData();
	}

	@Override
	protected void setListViewAdapter() {
		mHomeworkList = new ArrayList<StudentHomeworkInfo>();
		adapter = new HomeworkAdapter(1,context, mHomeworkList, null);
		actualListview.setAdapter(adapter);
		actualListview.setOnScrollListener(mScrollListener);

	}

	protected void getData() {
		// Online: load the first page from the server (type 0, base 0). Offline: load the cache
		// and clear isFirstIn, so a later failed server load does not append the cached rows a
		// second time.
		if (NetUtil.checkNet(context) && (TaskUtil.isTaskFinished(task))) {
			task = new GetHomeworkListTask(0, 0, "")
					.execute();
			context.taskManager.addTask(task, 0);
		} else if (!NetUtil.checkNet(context)
				&& TaskUtil.isTaskFinished(taskFromDb)) {
			taskFromDb = new GetHomeworkListFromDbTask().execute();
			context.taskManager.addTask(taskFromDb, 0);
			isFirstIn = false;
		}

	}

	@Override
	protected void doOnRefresh() {

		// Refresh starts only when online and neither load is running; otherwise the pull header
		// is closed at once and a toast is shown, so the list is not left in the refreshing state.
		if (NetUtil.checkNet(context) && (TaskUtil.isTaskFinished(task))
				&& TaskUtil.isTaskFinished(taskFromDb)) {
			isdoOnRefresh = true;
			task = new GetHomeworkListTask(0, 0, "")
					.execute();
			context.taskManager.addTask(task, 0);
		} else {
			pullToRefreshListView.onRefreshComplete();
			context.customWidgets.showCustomToast("\u5237\u65b0\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u6b63\u5e38\uff01");
		}

	}

	@Override
	protected void doOnItemClick(View view, int position, long id) {
	}

	@Override
	protected void doOnItemLongClick(View view, int position, long id) {

	}

	@Override
	protected void doOnScrollToTheEnd() {
		// Load more from the last known id unless either load is still running.
		if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
			task = new GetHomeworkListTask(1,
					Long.parseLong(theLastHomeworkIdMem), "DOWN")
					.execute();
			context.taskManager.addTask(task, 0);
		}
	}

	private class GetHomeworkListTask extends
			AsyncTask<Void, Void, GetHomeworkListByClassIdRet> {

		/**
		 * Page size; a page shorter than this marks the end of the list.
		 */
		private int size = 20;

		// 0: refresh, 1: load more
		private int type;

		private long baseHomeworkId;

		private String directicon;

		public GetHomeworkListTask(int type, long baseHomeworkId,
				String directicon) {
			this.type = type;
			this.baseHomeworkId = baseHomeworkId;
			this.directicon = directicon;

			// A zero base means the first page, so no direction is sent, whatever was passed in.
			if (baseHomeworkId == 0) {
				this.directicon = "";
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView
					.findViewById(R.id.pull_to_refresh_progress)
					.setVisibility(View.VISIBLE);
			if (!isdoOnRefresh) {
				((TextView) footerView.findViewById(R.id.has_more))
						.setText(R.string.pull_to_refresh_refreshing_label);
			} else {
				footerView.setVisibility(View.GONE);
			}
			isdoOnRefresh = false;
		}

		@Override
		protected GetHomeworkListByClassIdRet doInBackground(Void... params) {
			return ServiceInterface.getHomeworkListByClassId(context,
					XxtApplication.user.userid, XxtApplication.child.id,
					String.valueOf(baseHomeworkId), directicon,
					String.valueOf(size));
		}

		@Override
		protected void onPostExecute(GetHomeworkListByClassIdRet result) {
			try {
				super.onPostExecute(result);
				// Only type 0 loads end the pull-to-refresh state; load-more leaves it alone.
				if (type == 0) {
					pullToRefreshListView.onRefreshComplete();
				}
				footerView.findViewById(R.id.pull_to_refresh_progress)
						.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);

				if (Result.checkResult(context, result, true)) {
					isFirstIn = false;

					if (result.homeworklist != null
							&& result.homeworklist.size() > 0) {

						// Tag each row with the current user and child so the query in
						// getHomeworkFromDb can find them later.
						for (StudentHomeworkInfo msg : result.homeworklist) {
							msg.userid = XxtApplication.user.userid;
							msg.studentuserid = XxtApplication.child.id;
						}
						theLastHomeworkIdMem = result.homeworklist
								.get(result.homeworklist.size() - 1).id;

						// Example: 12 items sets reachEnd and the footer shows has_no_more;
						// exactly 20 keeps paging open, and if the next page is empty the else
						// branch below sets reachEnd.
						if (result.homeworklist.size() < size) {
							reachEnd = true;
						} else {
							reachEnd = false;
						}

						switch (type) {
						case 0:
							// A first page replaces both the shown list and the whole cache table,
							// so the cache holds the latest first page; load-more pages are kept
							// in memory only.
							mHomeworkList.clear();
							mHomeworkList.addAll(result.homeworklist);
							adapter.notifyDataSetChanged();
							studentHomeworkDaoImpl.execSql(
									"DELETE FROM student_homework", null);
							studentHomeworkDaoImpl.insertList(mHomeworkList);
							break;
						case 1:
							mHomeworkList.addAll(result.homeworklist);
							adapter.notifyDataSetChanged();
							break;
						}

					} else {
						// An empty result ends paging; for a first page it also empties the list
						// and the cache table.
						reachEnd = true;
						if (type == 0) {
							mHomeworkList.clear();
							adapter.notifyDataSetChanged();
							studentHomeworkDaoImpl.execSql(
									"DELETE FROM student_homework", null);
						}
					}
				} else {
					// A failed server result shows cached rows instead, but only on the first
					// load.
					if (isFirstIn) {
						taskFromDb = new GetHomeworkListFromDbTask().execute();
						context.taskManager.addTask(taskFromDb, 0);
						isFirstIn = false;
					}
				}

				if (reachEnd) {
					((TextView) footerView.findViewById(R.id.has_more))
							.setText(R.string.has_no_more);
				} else {
					((TextView) footerView.findViewById(R.id.has_more))
							.setText(R.string.see_more);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception while applying the result takes the same one-time cache fallback.
				if (isFirstIn) {
					taskFromDb = new GetHomeworkListFromDbTask().execute();
					context.taskManager.addTask(taskFromDb, 0);
					isFirstIn = false;
				}
			}
		}
	}

	private class GetHomeworkListFromDbTask extends
			AsyncTask<Void, Void, GetHomeworkListByClassIdRet> {
		public GetHomeworkListFromDbTask() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView
					.findViewById(R.id.pull_to_refresh_progress)
					.setVisibility(View.VISIBLE);
			if (!isdoOnRefresh) {
				((TextView) footerView.findViewById(R.id.has_more))
						.setText(R.string.pull_to_refresh_refreshing_label);
			} else {
				footerView.setVisibility(View.GONE);
			}
			isdoOnRefresh = false;
		}

		@Override
			protected GetHomeworkListByClassIdRet doInBackground(Void... params) {
			// Wraps the cached rows in a result object of the network task's type, with code "0".
			GetHomeworkListByClassIdRet resGetHomeworkListRet = new GetHomeworkListByClassIdRet();
			resGetHomeworkListRet.code = "0";

			resGetHomeworkListRet.homeworklist = getHomeworkFromDb();

			return resGetHomeworkListRet;
		}

		@Override
		protected void onPostExecute(GetHomeworkListByClassIdRet result) {
			super.onPostExecute(result);
			footerView.findViewById(R.id.pull_to_refresh_progress)
			.setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);

			// Rows are appended rather than replacing the list, and the last id is stored so that
			// scrolling to the end asks the server for items after the cached tail.
			if (result != null && result.homeworklist != null
					&& result.homeworklist.size() > 0) {
				theLastHomeworkIdMem = result.homeworklist.get(result.homeworklist.size() - 1).id;
				mHomeworkList.addAll(result.homeworklist);
				adapter.notifyDataSetChanged();
			}
			setFooterText();
		
		}
	}

	private ArrayList<StudentHomeworkInfo> getHomeworkFromDb() {
		ArrayList<StudentHomeworkInfo> dbHomeworks = new ArrayList<StudentHomeworkInfo>();
		// Returns an empty list, never null, when no user is set or the query returns null; rows
		// are filtered to the current user and child.
		if (XxtApplication.user != null) {
			String sql = "userid=? and studentuserid=?";
			String[] params = { XxtApplication.user.userid,
					XxtApplication.child.id };
			List<StudentHomeworkInfo> dbHomeworkTmp = studentHomeworkDaoImpl
					.find(null, sql, params, null, null, null, null);
			if (dbHomeworkTmp != null) {
				dbHomeworks.addAll(dbHomeworkTmp);
			}
		}
		return dbHomeworks;
	}
	

	/**
	 * Listview的scrollListener
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Fling marks the adapter busy, while idle and touch scroll clear the flag. The
			// adapter is notified after every state change so it redraws with the new flag.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				adapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				adapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				adapter.setFlagBusy(true);
				break;
			default:
				break;
			}
			adapter.notifyDataSetChanged();
		}

		// Scroll positions are passed on to the inherited onScrollListener, because a list view
		// holds one scroll listener and this one takes its place.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// This listener replaces the base class's one, which loads the next page at the end.
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	};
}
