/*
 * Drives the pull-to-refresh list of homework the current user has published. A refresh downloads
 * the first page of 20 from the service, replaces the shown list and rewrites the local
 * published_homework cache, while scrolling to the end appends the page after the last shown id.
 * When there is no network at start, or the first network load fails, rows cached for the user are
 * read from the database instead. The network and database tasks share the task fields, the list,
 * the adapter and the footer, and a new load starts only when the earlier ones have finished.
 * Deleting runs its own task, which removes the matching row on success.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.HomeworkActivity;
import net.belterio.jy.jyjy.adapter.HomeworkAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.PublishedHomeworkDaoImpl;
import net.belterio.jy.jyjy.model.GetSendHomeworkListByUserIdRet;
import net.belterio.jy.jyjy.model.PublishedHomeworkInfo;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * 我布置的作业的PullToRefreshListHelper
 * 
 */
public class PublishedWorkHelper extends PullToRefreshListHelper {
	private static final String TAG = PublishedWorkHelper.class.getSimpleName();
	private List<PublishedHomeworkInfo> mHomeworkList;
	private HomeworkAdapter adapter;
	/**
	 * Id of the last row shown and the base for the next page; the starting "0" makes
	 * GetHomeworkListTask send no direction.
	 */
	private String theLastHomeworkIdMem = "0";
	/**
	 * Set by doOnRefresh so the next load hides the footer instead of showing the refreshing
	 * label; each task's onPreExecute clears it again.
	 */
	boolean isdoOnRefresh = false;
	private HomeworkAdapter.ViewClickListener viewClickListener;
	/**
	 * True until the first network answer is handled; while it is true, a failed network load
	 * falls back to the database once.
	 */
	private boolean isFirstIn = true;
	private AsyncTask<?, ?, ?> task ,taskFromDb;
	private PublishedHomeworkDaoImpl publishedHomeworkDaoImpl;
	public PublishedWorkHelper(BaseActivity context,
			PullToRefreshListView pullToRefreshListView) {
		super(context, pullToRefreshListView);
		this.context = context;
		// Set again here because setListViewAdapter runs inside super(), before this class's field
		// initializers, so mScrollListener is still null there; this also replaces the listener
		// the base constructor installed.
		actualListview.setOnScrollListener(mScrollListener);
		initParams();
	}

	protected void initParams() {
		 // The DAO must exist before getData, because the offline branch reads it from a
		 // background task.
		 publishedHomeworkDaoImpl=new PublishedHomeworkDaoImpl(context);
		getData();
	}

	@Override
	protected void setListViewAdapter() {
		// Runs from the base constructor, so the list and adapter exist before this class's
		// constructor body and the scroll listener use them.
		mHomeworkList = new ArrayList<PublishedHomeworkInfo>();

		viewClickListener = new HomeworkAdapter.ViewClickListener() {

			@Override
			public void onEditClickListener(View v, int position) {
				((HomeworkActivity) context).changeToPublishHomeWork(mHomeworkList
						.get(position));
			}

			@Override
			public void onDeleteClickListener(View v, int position) {
				// The clicked position is remembered. Cancelling the
				// earlier task leaves only the latest delete able to touch the list.
				deletePos = position;
				TaskUtil.cancelTask(deleteTask);
				deleteTask = new DeleteHomeworkTask(mHomeworkList.get(position).id)
						.execute();
			}
		};
		adapter = new HomeworkAdapter(0, context, mHomeworkList, viewClickListener);
		actualListview.setAdapter(adapter);
		actualListview.setOnScrollListener(mScrollListener);
	}

	protected void getData() {
		// Online with no network load running, this fetches the first page. Offline, it shows the
		// cached rows and clears isFirstIn so no later failure loads them a second time.
		if (NetUtil.checkNet(context)
				&& TaskUtil.isTaskFinished(task)) {
			task = new GetHomeworkListTask(0, 0l,"").execute();
			context.taskManager.addTask(task, 0);
		}else if(!NetUtil.checkNet(context)
				&& TaskUtil.isTaskFinished(taskFromDb)){
			taskFromDb = new GetHomeworkListFromDbTask().execute();
			context.taskManager.addTask(taskFromDb, 0);
			isFirstIn = false;
		}
	}

	@Override
	protected void doOnRefresh() {
		// A refresh needs the network and no load of either kind running; otherwise the pull
		// header is reset at once and a failure toast is shown.
		if (NetUtil.checkNet(context)
				&& TaskUtil.isTaskFinished(task)&& TaskUtil.isTaskFinished(taskFromDb)
				) {
			isdoOnRefresh = true;
			task = new GetHomeworkListTask(0, 0l,"").execute();
			context.taskManager.addTask(task, 0);
		} else {
			pullToRefreshListView.onRefreshComplete();
			context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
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
		Log.d(TAG, "doOnScrollToTheEnd test");
		// onScroll reports the end repeatedly while the last row is visible, and these checks keep
		// a single request in flight. Type 1 appends the page that follows theLastHomeworkIdMem.
		if (TaskUtil.isTaskFinished(task)
				&& TaskUtil.isTaskFinished(taskFromDb)) {
			task = new GetHomeworkListTask(1, Long.parseLong(theLastHomeworkIdMem), "DOWN").execute();
			context.taskManager.addTask(task, 0);
		}
	}

	/**
	 * 获取发布的作业保存到 本地数据库中的信息
	 */
	private ArrayList<PublishedHomeworkInfo> getHomeworkFromDb() {

		// With no logged-in user or a null query result, this returns an empty list, never null.
		ArrayList<PublishedHomeworkInfo> dbHomeworks = new ArrayList<PublishedHomeworkInfo>();
		if (XxtApplication.user != null) {
			String selection = "userid=?";
			String[] selectionArgs = { XxtApplication.user.userid };
			List<PublishedHomeworkInfo> dbHomeworkTmp = publishedHomeworkDaoImpl
					.find(null, selection, selectionArgs, null, null, null,
							null);
			if (dbHomeworkTmp != null)
				dbHomeworks.addAll(dbHomeworkTmp);
		}
		return dbHomeworks;
	}

	// 快速滑动时将适配器置为忙碌状态，其余状态置为空闲
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// This listener replaces the base class's one, which loads the next page at the end.
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// Busy is set only while flinging; notifying on every state change makes the rows
			// rebind once scrolling settles.
			switch (scrollState) {
			// 当不滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				adapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				adapter.setFlagBusy(false);
				break;
			// 惯性滑动时
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				adapter.setFlagBusy(true);
				break;

			}

			adapter.notifyDataSetChanged();

		}
	};

	/**
	 * 取作业列表
	 */
	private class GetHomeworkListTask
			extends
			AsyncTask<Void, Void, GetSendHomeworkListByUserIdRet> {
		private long baseHomeworkId;
		private String directicon;
		private int type;
		/**
		 * Page size sent to the service; a shorter page marks the end of the data.
		 */
		private int size = 20;

		public GetHomeworkListTask(int type, long baseHomeworkId,String directicon) {
			this.type = type;
			this.baseHomeworkId = baseHomeworkId;
			this.directicon = directicon;
			// A zero base id means the first page, so no direction is sent; a scroll to the end
			// before any rows have loaded also ends up here with "DOWN" dropped.
			if (baseHomeworkId == 0) {
				this.directicon = "";
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView.findViewById(R.id.pull_to_refresh_progress)
					.setVisibility(View.VISIBLE);
			// A pull refresh hides the whole footer instead of showing the refreshing label in it.
			if (!isdoOnRefresh)
				((TextView) footerView.findViewById(R.id.has_more))
						.setText(R.string.pull_to_refresh_refreshing_label);
			else
				footerView.setVisibility(View.GONE);
			isdoOnRefresh = false;
		}

		@Override
		protected GetSendHomeworkListByUserIdRet doInBackground(Void... params) {
			Log.d(TAG, "getHomeworkListByUserId test");
			// Runs off the UI thread and reads XxtApplication.user, which must be set.
			return ServiceInterface.getSendHomeworkListByUserId(context,
					XxtApplication.user.userid, String.valueOf(baseHomeworkId),
					directicon, String.valueOf(size));
		}

		@Override
		protected void onPostExecute(GetSendHomeworkListByUserIdRet result) {

			try {
				super.onPostExecute(result);
				// Only a refresh (type 0) comes from the pull header, so only it resets the
				// header.
				if (type == 0)
					// 刷新完成，复位
					pullToRefreshListView.onRefreshComplete();

				footerView.findViewById(R.id.pull_to_refresh_progress)
						.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				if (net.belterio.jy.jyjy.model.Result.checkResult(context,
						result, true)) {
					// Any successful answer, even an empty one, ends the first-load state, so
					// later failures no longer fall back to the database.
					isFirstIn = false;
					if (result.homeworklist != null
							&& result.homeworklist.size() > 0) {
						for (PublishedHomeworkInfo msg : result.homeworklist) {
							// Stamps the owner id so the rows cached below match the userid query
							// in getHomeworkFromDb.
							msg.userid = XxtApplication.user.userid;
						}

						theLastHomeworkIdMem = result.homeworklist.get(result.homeworklist.size() - 1).id;
						Log.d(TAG,"test homeworklist.size="+result.homeworklist.size());
						// With size 20, a page of 20 rows leaves paging open, while a page of 13
						// rows sets reachEnd and stops doOnScrollToTheEnd.
						if (result.homeworklist.size() < size) {
							reachEnd = true;
						} else {
							reachEnd = false;
						}
						switch (type) {
						case 0:
							// A refresh replaces both the shown list and the whole cache table
							// with the new first page; a type 1 page is only appended in memory.
							mHomeworkList.clear();
							mHomeworkList.addAll(result.homeworklist);
							adapter.notifyDataSetChanged();
							// 请空数据库作业数据缓存
							publishedHomeworkDaoImpl.execSql(
									"DELETE FROM published_homework", null);
							// 更新到数据库
							publishedHomeworkDaoImpl
									.insertList(mHomeworkList);

							break;
						case 1:
	
							mHomeworkList.addAll(result.homeworklist);
							adapter.notifyDataSetChanged();
							break;
						}
					} else {
						// An empty page ends paging, and an empty refresh also empties the list
						// and the cache.
						reachEnd = true;
						if (type == 0) {
							mHomeworkList.clear();
							adapter.notifyDataSetChanged();
							publishedHomeworkDaoImpl.execSql(
									"DELETE FROM published_homework", null);
						}
					}

				}else if(isFirstIn){
					// The answer failed its check, so on the first load only, the cached rows are
					// shown instead.
					taskFromDb = new GetHomeworkListFromDbTask().execute();
					context.taskManager.addTask(taskFromDb, 0);
					isFirstIn = false;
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
				// An exception while handling the answer gets the same one-time database fallback.
				if(isFirstIn){
					taskFromDb = new GetHomeworkListFromDbTask().execute();
					context.taskManager.addTask(taskFromDb, 0);
					isFirstIn = false;
				}
			}

		}
	}

	/** 删除一个作业 */
	private int deletePos = -1;
	/**
	 * Holds the latest delete task so it can be cancelled before a new one starts.
	 */
	private AsyncTask<?, ?, ?> deleteTask;

	private class DeleteHomeworkTask extends
			AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {
		String homeworkId;

		public DeleteHomeworkTask(String homeworkId) {
			this.homeworkId = homeworkId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.customWidgets.showProgressDialog("正在删除作业...");
		}

		@Override
		protected net.belterio.jy.jyjy.model.Result doInBackground(
				Void... params) {
			net.belterio.jy.jyjy.model.Result result = null;

			try {
				result = ServiceInterface.deleteHomework(context,
						XxtApplication.user.userid, homeworkId);
			} catch (Exception e) {

			}
			// Any exception from the service call leaves this null, and the null is passed on to
			// checkResult.
			return result;

		}

		@Override
		protected void onPostExecute(
				net.belterio.jy.jyjy.model.Result result) {
			super.onPostExecute(result);
			// The dialog is hidden before the check, so it closes on success and on failure alike.
			context.customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				context.customWidgets.showCustomToast("作业删除成功！");
				// Removes the row whose id matches the deleted homework.
				for (int i = 0; i < mHomeworkList.size(); i++) {
					// Matches by id rather than deletePos, so the right row is found even if the
					// list changed while the delete ran.
					if (TextUtils.equals(homeworkId, mHomeworkList.get(i).id)) {
						mHomeworkList.remove(i);
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
		}

	}
	/**
	 * 从本地数据库获取所有 作业
	 */
	private class GetHomeworkListFromDbTask
	extends
	AsyncTask<Void, Void, GetSendHomeworkListByUserIdRet> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView.findViewById(R.id.pull_to_refresh_progress)
					.setVisibility(View.VISIBLE);
			if (!isdoOnRefresh)
				((TextView) footerView.findViewById(R.id.has_more))
						.setText(R.string.pull_to_refresh_refreshing_label);
			else
				footerView.setVisibility(View.GONE);
			isdoOnRefresh = false;
		}

		@Override
		protected GetSendHomeworkListByUserIdRet doInBackground(Void... params) {
		
			// Wraps the cached rows in the network result type with code "0"; onPostExecute here
			// does not run checkResult on it.
			GetSendHomeworkListByUserIdRet resGetHomeworkListRet = new GetSendHomeworkListByUserIdRet();
			resGetHomeworkListRet.code = "0";

			resGetHomeworkListRet.homeworklist = getHomeworkFromDb();
			return resGetHomeworkListRet;
		}

		@Override
		protected void onPostExecute(GetSendHomeworkListByUserIdRet result) {
			
			super.onPostExecute(result);


			footerView.findViewById(R.id.pull_to_refresh_progress)
					.setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);

			if (result!=null&& result.homeworklist != null
							&& result.homeworklist.size() > 0) {
						
						theLastHomeworkIdMem = result.homeworklist.get(result.homeworklist.size() - 1).id;
						// Cached rows are appended rather than swapped in, and the last id becomes
						// the base for paging.
						mHomeworkList.addAll(result.homeworklist);
						adapter.notifyDataSetChanged();
					} 
			// The database load never changes reachEnd, so the footer follows the last network
			// answer, or shows "see more" if none has arrived.
			setFooterText();
		}
	}
	/**
	 * 外部调用，刷新
	 */
	public void refresh(){
		// Goes through the same checks as a pull, so a call made while a load is running only
		// shows the failure toast.
		doOnRefresh();
	}
}
