/*
 * Shows the signed-in user's vote registrations in a pull-to-refresh list, loading them from the
 * server in pages of five and keeping a local database copy for offline use. Each loaded
 * registration then gets its option list fetched separately. These option lists are stored in a
 * map keyed by registration id, which the adapter reads alongside the list. Network tasks fall
 * back to the database copy when the first load fails or the device is offline. A shared counter
 * of pending option requests decides when the adapter is finally redrawn.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.VoteDetailActivity;
import net.belterio.jy.jyjy.adapter.VoteAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetRegisterListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterRptByIdDaoImpl;
import net.belterio.jy.jyjy.model.GetRegisterListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterListByUserIdRet;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 *
 * 投票模块
 */
public class VoteAuthorHelper extends PullToRefreshListHelper {

	private static final String TAG = VoteAuthorHelper.class.getSimpleName();
	private GetRegisterListByUserIdImpl getRegisterListByUserIdDaoImpl;
	private GetRegisterRptByIdDaoImpl getRegisterRptByIdDaoImpl;

	/**
	 * Handed to the adapter in setListViewAdapter, so it is always cleared and refilled in place,
	 * never reassigned.
	 */
	private List<GetRegisterListByUserIdInfo> registerList;
	/**
	 * Option lists keyed by registration id; having a key makes setRegisterOption skip that id,
	 * and clearing the map forces every id to be fetched again.
	 */
	private HashMap<String,List<GetRegisterRptByIdInfo>> registerOptionMap;
	private VoteAdapter adapter;
	private VoteAdapter.ViewClickListener viewClickListener;
	/**
	 * task runs network list loads and taskFromDb runs cache loads; a new load starts only when
	 * the relevant one has finished.
	 */
	private AsyncTask<?, ?, ?> task, taskFromDb;

	/**
	 * Id of the last item loaded, sent as the base id for the next "DOWN" page; it must parse as a
	 * long in doOnScrollToTheEnd.
	 */
	private String theLastIdMem = "0";
	/**
	 * Set by doOnRefresh and read once by the next task's onPreExecute, which hides the footer
	 * during a pull refresh and then resets the flag.
	 */
	boolean isdoOnRefresh = false;
	/**
	 * Stays true until the first successful network load or cache load, so the cache fallback
	 * after a failed network load happens at most once.
	 */
	private boolean isFirstIn = true;

	/**
	 * Number of option requests still pending; the adapter is redrawn only when this reaches zero
	 * or below.
	 */
	private int registerOptionRequestCount = 0;

	/**
	 * The scroll listener is set before initParams, and initParams creates both DAOs before
	 * getData so the first task's onPostExecute can write to the cache.
	 */
	public VoteAuthorHelper(BaseActivity context, PullToRefreshListView pullToRefreshListView) {
		super(context, pullToRefreshListView);
		actualListview.setOnScrollListener(mScrollListener);
		this.context = context;
		initParams();
	}

	protected void initParams() {
		getRegisterListByUserIdDaoImpl = new GetRegisterListByUserIdImpl(context);
		getRegisterRptByIdDaoImpl = new GetRegisterRptByIdDaoImpl(context);
		getData();
	}

	@Override
	protected void setListViewAdapter() {
		// Creates the list and map that the adapter keeps, which every later load mutates.
		registerList = new ArrayList<GetRegisterListByUserIdInfo>();
		registerOptionMap = new HashMap<String,List<GetRegisterRptByIdInfo>>();
		viewClickListener = new VoteAdapter.ViewClickListener() {
			@Override
			public void onMoreListener(View view, final int position) {
				if(NetUtil.checkNet(context)){
					GetRegisterListByUserIdInfo registerInfo = registerList.get(position);
					if(registerInfo != null){
						Intent intent = new Intent(context, VoteDetailActivity.class);
						intent.putExtra("register_title", registerInfo.title);
						intent.putExtra("register_comm", registerInfo.comm);
						intent.putExtra("register_uname", registerInfo.registuname);
						intent.putExtra("register_add_user_id", registerInfo.adduserid);
						intent.putExtra("register_id", registerInfo.id);
						context.startActivity(intent);
					}else{
						context.customWidgets.showCustomToast("数据出错，请刷新界面！");
					}
				}else{
					context.customWidgets.showCustomToast("请检查网络是否正常！");
				}
			}

			@Override
			public void onAddRegisterListener(View view, final int position) {

			}
		};
		adapter = new VoteAdapter(0,context, registerList, registerOptionMap, viewClickListener);

		actualListview.setSelector(new ColorDrawable(0));
		actualListview.setCacheColorHint(0);
		actualListview.setAdapter(adapter);
		actualListview.setOnScrollListener(mScrollListener);
	}

	protected void getData() {
		// Online, requests the first page (type 0, base 0); offline, reads the cache and clears
		// isFirstIn so a later failed request does not load the cache a second time. If the
		// matching task is still running, nothing starts.
		if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
			task = new GetRegisterListByUserIdTask(0,0,"").execute();
			context.taskManager.addTask(task, 0);
		}else if (!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)) {
			taskFromDb = new GetRegisterListByUserIdFromDbTask().execute();
			context.taskManager.addTask(taskFromDb, 0);
			isFirstIn = false;
		}
	}

	@Override
	protected void doOnRefresh() {
		// Needs the network and both tasks finished; otherwise the refresh indicator is closed at
		// once with a failure toast, including when a task is still running.
		if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
			isdoOnRefresh = true;
			task = new GetRegisterListByUserIdTask(0,0,"").execute();
			context.taskManager.addTask(task, 0);
		}else{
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
		// Requests the page after theLastIdMem without checking the network; a failure here does
		// not trigger a cache fallback once isFirstIn is false.
		if (TaskUtil.isTaskFinished(task)&& TaskUtil.isTaskFinished(taskFromDb)) {
			task = new GetRegisterListByUserIdTask(1,Long.parseLong(theLastIdMem),"DOWN").execute();
			context.taskManager.addTask(task, 0);
		}
	}

	private class GetRegisterListByUserIdTask extends AsyncTask<Void, Void, GetRegisterListByUserIdRet>{
		/**
		 * Page size; a page with fewer items than this marks the end of the list.
		 */
		private int size = 5;
		/**
		 * 0:刷新
		 * 1:向服务器获取记录
		 * */
		private int type = 0;
		private long baseRegisterId = 0;
		private String directicon;

		/**
		 * A base id of 0 always clears the direction, so (0,0,"") and (1,0,"DOWN") both send an
		 * empty direction.
		 */
		public GetRegisterListByUserIdTask(int type,long baseRegisterId,String directicon) {
			this.type = type;
			this.baseRegisterId = baseRegisterId;
			this.directicon = directicon;
			if(baseRegisterId == 0){
				this.directicon = "";
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
			// A pull refresh hides the footer; other loads show the loading label under the
			// progress bar.
			if (!isdoOnRefresh) {
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
			}else{
				footerView.setVisibility(View.GONE);
			}
			isdoOnRefresh = false;
		}

		@Override
		protected GetRegisterListByUserIdRet doInBackground(Void... params) {
			Log.d(TAG, "GetRegisterListByUserIdTask test");
			return ServiceInterface.getRegisterListByUserId(context, XxtApplication.user.userid, String.valueOf(baseRegisterId), directicon, String.valueOf(size));
		}

		@Override
		protected void onPostExecute(GetRegisterListByUserIdRet result) {
			try {
				super.onPostExecute(result);
				// Only type 0 closes the pull indicator; type 1 is footer paging.
				if (type == 0) {
					pullToRefreshListView.onRefreshComplete();
				}
				footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				if(Result.checkResult(context,result, true)) {
					isFirstIn = false;
					if(result.registerlist != null && result.registerlist.size() > 0){
						// Stamps the user id so the cached rows match the userid=? filter in
						// getRegisterListFromDb.
						for(GetRegisterListByUserIdInfo msg : result.registerlist){
							msg.userid = XxtApplication.user.userid;
						}
						// For example, a page whose last item has id "36" makes the next scroll
						// request base 36 with direction "DOWN".
						theLastIdMem = result.registerlist.get(result.registerlist.size()-1).id;
						Log.d(TAG, "test voteslist.size=" + result.registerlist.size());
						// For example, 3 items is less than 5, so reachEnd is true; exactly 5
						// leaves it false, and the next scroll may return an empty page.
						if(result.registerlist.size() < size){
							reachEnd = true;
						}else{
							reachEnd = false;
						}
						switch (type) {
							case 0:
								// A refresh replaces the list and map, so setRegisterOption
								// refetches options for every item. The cached list table is
								// rewritten, and the option table is emptied to be refilled by
								// each option response.
								registerList.clear();
								registerOptionMap.clear();
								registerList.addAll(result.registerlist);
								setRegisterOption();
								getRegisterListByUserIdDaoImpl.execSql("DELETE FROM get_register_list_by_user_id_info", null);
								getRegisterListByUserIdDaoImpl.insertList(registerList);
								getRegisterRptByIdDaoImpl.execSql("DELETE FROM get_register_rpt_by_id_info", null);
								break;
							case 1:
								// Appends the page; only ids not yet in the map get an option
								// request.
								registerList.addAll(result.registerlist);
								setRegisterOption();
								break;
							default:
								break;
						}
					}else{
						// An empty page ends paging; on a refresh it also empties the shown list.
						reachEnd = true;
						if(type == 0){
							registerList.clear();
							registerOptionMap.clear();
							adapter.notifyDataSetChanged();
						}
					}
				}else{
					// Fall back to the cached list only when the first load fails, so later
					// failures leave the shown list unchanged.
					if(isFirstIn){
						taskFromDb = new GetRegisterListByUserIdFromDbTask().execute();
						context.taskManager.addTask(taskFromDb, 0);
						isFirstIn = false;
					}
				}
				if(reachEnd){
					((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
				}else{
					((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
				}
			}catch (Exception e){
				// An exception while handling the result takes the same one-time cache fallback.
				e.printStackTrace();
				if(isFirstIn){
					taskFromDb = new GetRegisterListByUserIdFromDbTask().execute();
					context.taskManager.addTask(taskFromDb, 0);
					isFirstIn = false;
				}
			}
		}

	}

	private class GetRegisterListByUserIdFromDbTask extends AsyncTask<Void, Void, GetRegisterListByUserIdRet>{

		public GetRegisterListByUserIdFromDbTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
			if (!isdoOnRefresh) {
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
			}else{
				footerView.setVisibility(View.GONE);
			}
			isdoOnRefresh = false;
		}

		@Override
		protected GetRegisterListByUserIdRet doInBackground(Void... params) {
			// Builds a result locally from cached rows without calling the server.
			GetRegisterListByUserIdRet resGetRegisterListRet = new GetRegisterListByUserIdRet();
			resGetRegisterListRet.code="0";
			resGetRegisterListRet.registerlist = getRegisterListFromDb();
			return resGetRegisterListRet;
		}

		@Override
		protected void onPostExecute(GetRegisterListByUserIdRet result) {
			super.onPostExecute(result);
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);
			if(result != null && result.registerlist != null && result.registerlist.size() > 0){
				theLastIdMem = result.registerlist.get(result.registerlist.size()-1).id;
				// Cached rows are appended to whatever registerList already holds.
				registerList.addAll(result.registerlist);
				setRegisterOption();
			}
			setFooterText();
		}

	}

	private class GetRegisterRptByIdTask extends AsyncTask<Void, Void, GetRegisterRptByIdRet>{
		private String registerid;

		public GetRegisterRptByIdTask(String registerid) {
			this.registerid = registerid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// execute runs onPreExecute on the calling thread, so setRegisterOption's loop counts
			// every request before any finishes. For example, three ids raise the count to 3, and
			// the redraw waits for the third reply.
			registerOptionRequestCount++;
		}

		@Override
		protected GetRegisterRptByIdRet doInBackground(Void... params) {
			return ServiceInterface.getRegisterRptById(context, XxtApplication.user.userid, registerid, "YES");
		}

		@Override
		protected void onPostExecute(GetRegisterRptByIdRet result) {
			try {
				super.onPostExecute(result);
				// On failure the count goes back up before the cache task starts, so it never
				// reaches zero in between. For example, with 2 pending a failure goes 2→1→2, and
				// the cache task's finish brings it to 1.
				registerOptionRequestCount--;
				if(Result.checkResult(context,result, true)) {
					if(result.votesrptlist != null && result.votesrptlist.size() > 0){
						for(GetRegisterRptByIdInfo msg : result.votesrptlist){
							msg.userid = XxtApplication.user.userid;
							msg.voteid = registerid;
						}
						// Replaces this user's cached options for this registration; both values
						// are concatenated into the SQL, hence escapeSql.
						registerOptionMap.put(registerid,result.votesrptlist);
						getRegisterRptByIdDaoImpl.execSql("DELETE FROM get_register_rpt_by_id_info where userid='"+escapeSql(XxtApplication.user.userid) + "' and voteid='" + escapeSql(registerid) + "'", null);
						getRegisterRptByIdDaoImpl.insertList(result.votesrptlist);
					}
				}else{
					registerOptionRequestCount++;
					new GetRegisterOptionListFromDbTask(registerid).execute();
				}
				if(registerOptionRequestCount <= 0){
					adapter.notifyDataSetChanged();
				}
			}catch (Exception e){
				e.printStackTrace();
				registerOptionRequestCount++;
				new GetRegisterOptionListFromDbTask(registerid).execute();
			}
		}

	}

	/**
	 * Does not raise the counter itself; the caller raised it before starting this task, and
	 * onPostExecute lowers it.
	 */
	private class GetRegisterOptionListFromDbTask extends AsyncTask<Void, Void, GetRegisterRptByIdRet>{
		private String registerid;
		public GetRegisterOptionListFromDbTask(String registerid) {
			this.registerid = registerid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetRegisterRptByIdRet doInBackground(Void... params) {
			GetRegisterRptByIdRet resGetRegisterOptionListRet = new GetRegisterRptByIdRet();
			resGetRegisterOptionListRet.code="0";
			resGetRegisterOptionListRet.votesrptlist = getRegisterOptionFromDb(registerid);
			return resGetRegisterOptionListRet;
		}

		@Override
		protected void onPostExecute(GetRegisterRptByIdRet result) {
			super.onPostExecute(result);
			registerOptionRequestCount--;
			if(result != null && result.votesrptlist != null && result.votesrptlist.size() > 0){
				registerOptionMap.put(registerid,result.votesrptlist);
			}
			if(registerOptionRequestCount <= 0){
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Returns an empty list, never null, when no user is signed in or the query finds nothing.
	 */
	private ArrayList<GetRegisterListByUserIdInfo> getRegisterListFromDb() {
		ArrayList<GetRegisterListByUserIdInfo> dbRegisters = new ArrayList<GetRegisterListByUserIdInfo>();
		if(XxtApplication.user != null){
			String sql = "userid=?";
			String[] params = { XxtApplication.user.userid };
			List<GetRegisterListByUserIdInfo> dbRegisterTmp = getRegisterListByUserIdDaoImpl.find(null,sql,params,null,null,null,null);
			if(dbRegisterTmp != null){
				dbRegisters.addAll(dbRegisterTmp);
			}
		}
		return dbRegisters;
	}

	private void setRegisterOption(){
		// Redraws first so new rows show before their options arrive.
		adapter.notifyDataSetChanged();
		if(registerList != null && registerList.size() > 0){
			int count = registerList.size();
			GetRegisterListByUserIdInfo info;
			for(int i=0;i<count;i++){
				info = registerList.get(i);
				// An id whose request is still pending, or whose reply was empty, has no map
				// entry, so another call here starts another request for it.
				if(info.id != null && !registerOptionMap.containsKey(info.id)){
					new GetRegisterRptByIdTask(info.id).execute();
				}

			}
		}
	}

	/**
	 * Filters by user and registration id, the same values stamped on rows before insertList.
	 */
	private ArrayList<GetRegisterRptByIdInfo> getRegisterOptionFromDb(String registerid) {
		ArrayList<GetRegisterRptByIdInfo> dbRegisters = new ArrayList<GetRegisterRptByIdInfo>();
		if(XxtApplication.user != null){
			String sql = "userid=? and voteid=?";
			String[] params = { XxtApplication.user.userid,registerid };
			List<GetRegisterRptByIdInfo> dbRegisterTmp = getRegisterRptByIdDaoImpl.find(null,sql,params,null,null,null,null);
			if(dbRegisterTmp != null){
				dbRegisters.addAll(dbRegisterTmp);
			}
		}
		return dbRegisters;
	}

	/* 转义 SQL 字符串字面量中的单引号 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The busy flag is true only while flinging; touch scrolling and idle both clear it, and each
	 * state change redraws the list.
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
				/* 停止翻滚 */
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					adapter.setFlagBusy(false);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					adapter.setFlagBusy(false);
					break;
				/* 正在翻滚 */
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					adapter.setFlagBusy(true);
					break;
				default:
					break;
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// This listener replaces the base class's one, which loads the next page at the end.
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		}
	};

	/**
	 * Public entry point that runs the same path as a pull refresh.
	 */
	public void refresh(){
		doOnRefresh();
	}
}
