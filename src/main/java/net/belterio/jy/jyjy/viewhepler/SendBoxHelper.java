/*
 * Keeps the send box list in step with a local send_msg table and the server. The constructor
 * starts GetSmsListFromDbTask, which shows the cached rows for the current user and then starts
 * GetSmsListTask in refresh mode. That task replaces both the list and the table with the first
 * server page. doOnRefresh and doOnScrollToTheEnd start further GetSmsListTask runs; scrolling to
 * the end uses theLastSmsIdMem as the paging cursor. RemoveSmsSendTask deletes messages on the
 * server first and then, on success, from the table and the adapter, whether they come from a long
 * press or from the adapter's selection.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.MsgBoxV2Adapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.SendMsgDaoImpl;
import net.belterio.jy.jyjy.fragment.XxtFragment1;
import net.belterio.jy.jyjy.model.GetSmsSendListRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendMsgInfo;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.FuncDialog;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class SendBoxHelper extends PullToRefreshListHelper{
	
	private MsgBoxV2Adapter.ViewClickListener mSendEditListener;
	private SendMsgDaoImpl sendMsgDaoImpl;
	/**
	 * Handles of the current database and network loads. New loads from refresh or end-of-list
	 * start only when TaskUtil reports both as finished.
	 */
	private AsyncTask<?, ?, ?> taskFromDb;
	private List<SendMsgInfo> sendMsgs;
	private List<SendMsgInfo> dbMsgs;
	private AsyncTask<?, ?, ?> task;
	private MsgBoxV2Adapter adapter;
	/**
	 * Id of the last message from the latest non-search page or database load. doOnScrollToTheEnd
	 * sends it as the cursor for the next "DOWN" page; while it is null or blank, no further page
	 * is requested.
	 */
	private String theLastSmsIdMem;
	private	XxtFragment1 mParentFragment;
	private boolean hasInsert;
	private String startTime;
	private String endTime;
	private String searchContent;
	private boolean needNetRequest = true;
	private long maxMsgIdInDb = 0;
	private long baseId = 0;
	/**
	 * Adapter index picked by the last long press (list position minus one); -1 until the first
	 * long press.
	 */
	private int delpos = -1;
	private FuncDialog mFuncDialog;
	

	private static final String TAG =SendBoxHelper.class.getSimpleName();
	public SendBoxHelper(BaseActivity context,
			PullToRefreshListView pullToRefreshListView,MsgBoxV2Adapter.ViewClickListener viewClickListener,XxtFragment1 parentFragment) {
		super(context, pullToRefreshListView);
		theLastSmsIdMem = null;
		mSendEditListener = viewClickListener;
		mParentFragment = parentFragment;
		// mScrollListener is an instance field initializer, so it is only assigned after super()
		// returns; registering it here makes sure the list gets the non-null listener.
		actualListview.setOnScrollListener(mScrollListener);
		// adapter is only assigned in setListViewAdapter, so that method must already have run by
		// this point.
		adapter.setViewListener(mSendEditListener);
		// Starts the database load, which then chains the first network refresh.
		initParams();
	}

	protected void initParams() {
		sendMsgDaoImpl = new SendMsgDaoImpl(context);
		getData();

	}

	/**
	 * Set by a pull-down refresh and cleared in the next task's onPreExecute; together with
	 * isSearch it decides whether the footer is hidden during that load.
	 */
	boolean isdoOnRefresh = false;
	/**
	 * Lets a failed network load fall back to the database only once.
	 */
	private boolean isFirstIn = true;

	@Override
	public void doOnRefresh() {
		
		// A refresh starts only when both loading tasks have finished, so repeated pulls
		// do not stack requests.
		if(TaskUtil.isTaskFinished(task)&&
				TaskUtil.isTaskFinished(taskFromDb)){
			if (NetUtil.checkNet(context)) {
				isdoOnRefresh = true;
				task = new GetSmsListTask(0, 0, "")
						.execute();
			} else {
				// Offline: hide the spinner, show the "no more" footer, close the pull indicator
				// and ask the fragment to show its network warning.
				footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
				pullToRefreshListView.onRefreshComplete();
				mParentFragment.showNetWarningView();
			}
		} else {
			// A load is still running, so the pull indicator is closed at once instead of left
			// spinning.
			pullToRefreshListView.onRefreshComplete();
		}
		
		
	}

	@Override
	public void doOnItemClick(View view, int arg2, long id) {
		// Position 0 is not a message row, so message i sits at position i+1. With 3 messages,
		// positions 1 to 3 are handled and position 4 is ignored.
		if (arg2 > 0 && arg2 < sendMsgs.size() + 1) {
			ImageView selStatusIv = (ImageView) view.findViewById(R.id.msg_sel_status_iv);
			adapter.doItemClick(arg2 - 1, selStatusIv);
        } 
	}

	@Override
	public void doOnItemLongClick(View view, int arg2, long id) {
		Log.d(TAG,"doOnItemLongClick->arg2="+arg2);
		// Position 0 is skipped; otherwise the matching adapter index is remembered for the delete
		// dialog.
		if(arg2>0){
			delpos = arg2-1;
			deleteMsg();
		}
		
	}
	/**
	 * Alert-dialog variant of the delete action: on OK it removes the single message at delpos,
	 * guarded against an index past the end of sendMsgs.
	 */
	private AppCustomViews.onAlertDialogBtnClickListener deleteClickListener = new AppCustomViews.onAlertDialogBtnClickListener() {

		@Override
		public void onOk() {
			if(delpos<sendMsgs.size()){
				List<SendMsgInfo> selList = new ArrayList<SendMsgInfo>();
				selList.add(sendMsgs.get(delpos));
				new RemoveSmsSendTask(
						selList).execute();
			}
		}

		@Override
		public void onCancle() {
			
		}
	};
	@Override
	public void doOnScrollToTheEnd() {
		Log.d(TAG,"doOnScrollToTheEnd test");
		if(TaskUtil.isTaskFinished(task)&&
				TaskUtil.isTaskFinished(taskFromDb)&&NetUtil.checkNet(context)){
			// Paging needs a cursor; after an empty first load there is none, so nothing is
			// requested.
			if(theLastSmsIdMem != null && !"".equals(theLastSmsIdMem.trim())){
				 task = new GetSmsListTask(1,
							Long.parseLong(theLastSmsIdMem), "DOWN").execute();
			}
		}else{
			// A refresh is only closed here when the network is down; if a task is still busy, the
			// call does nothing.
			if(NetUtil.checkNet(context)==false){
				pullToRefreshListView.onRefreshComplete();
				mParentFragment.showNetWarningView();
			}
		}
		
	}
	
	@Override
	public void setListViewAdapter() {

		// Backing list handed to the adapter; the type 0 branch writes this same list into
		// send_msg.
		sendMsgs = new ArrayList<SendMsgInfo>();
		adapter = new MsgBoxV2Adapter(1,
				context, sendMsgs);
		actualListview.setAdapter(adapter);
		actualListview.setOnScrollListener(mScrollListener);
	}

	protected void getData() {
		taskFromDb = new GetSmsListFromDbTask().execute();

	}
	boolean isSendBoxOnLoad = false;
	/**
	 * 查询数据从网络服务器
	 * */
	private class GetSmsListTask extends AsyncTask<Void, Void, GetSmsSendListRet> {
		/**
		 * Page size sent to the server and compared with the returned count to decide reachEnd.
		 */
		private int size = 20;
		private int getOnesize = 20;
		private int type;
		private long baseSmsId;
		/**
		 * "" for a refresh, "DOWN" when loading older messages after baseSmsId.
		 */
		private String directicon;
		// pullDown=0,pullup=1

		public GetSmsListTask(int type, long mid, String directicon) {
			super();
			this.type = type;
			baseSmsId = mid;
			this.directicon = directicon;
		}

		@Override
		protected void onPreExecute() {

			mParentFragment.showDataLoadingView();
			isSendBoxOnLoad=true;
			super.onPreExecute();	
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
			// During a search refresh the footer is hidden; otherwise it shows the refreshing
			// label until onPostExecute replaces it.
			if(isSearch&&isdoOnRefresh){
				footerView.setVisibility(View.GONE);
			}else{
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
			}
			isdoOnRefresh = false;
		}
		

		@Override
		protected GetSmsSendListRet doInBackground(Void... params) {
				// Normal mode pages by baseSmsId; search mode pages by the baseId field and adds
				// the time range and search text.
				if(isSearch==false){
					return ServiceInterface.getSmsSendList(
							context,
							CommonUtil.getUserId(),
							String.valueOf(baseSmsId), directicon,
							String.valueOf(size));
				}else{
					return ServiceInterface.querySmsSendList(
							context,
							XxtApplication.user.userid,
							""+baseId,
							directicon,
							""+size, startTime, endTime,
							searchContent);
				}
			
		}

		private void doForNetRequest(GetSmsSendListRet result){
			if(result.smslist == null){
				needNetRequest = false;
				return;
			}
			if (result.smslist.size() < size) {
				needNetRequest = false;
				reachEnd = true;
			}
			
			if(result.smslist.size() == 0){
				baseId = 0;
			}else{
				baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
				adapter.addAll(result.smslist);
				adapter.notifyDataSetChanged();
			}
			
			if (baseId <= maxMsgIdInDb) {
				// 已经加载完数据库里所有信息,不再需要请求网络,走数据库
				needNetRequest = false;
				for(int i =0;dbMsgs.size()>0;i++){
					if(dbMsgs.get(i).id.equals(baseId+"")){
						dbMsgs.remove(i);
						break;
					}else{
						dbMsgs.remove(i);
						i--;
					}
				}
			}
		}
		@Override
		protected void onPostExecute(GetSmsSendListRet result) {
			mParentFragment.hideDataLoadingView();
			try {
				isSendBoxOnLoad =false;
				super.onPostExecute(result);
				// Only a pull-down (type 0) has an open refresh indicator to close.
				if (type == 0) {
					// 0 下拉;1 上拉
					pullToRefreshListView.onRefreshComplete();
				}
				footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);

				// When the check fails, nothing below changes reachEnd, so the footer keeps its
				// previous state.
				if (Result.checkResult(SendBoxHelper.this.context, result, true)) {

				if (result.smslist != null && result.smslist.size() > 0) {
					for (SendMsgInfo msg : result.smslist) {
						// Stamped with the current user id so the rows match the userid filter
						// used by getSmsFromDb.
						msg.userid = XxtApplication.user.userid;
					}
					if (!isSearch){
						//这不是查询
						theLastSmsIdMem = result.smslist.get(
								result.smslist.size() - 1).id;
						Log.d(TAG,"test homeworklist.size="+result.smslist.size());
						// A full page of 20 means more may exist, so the footer shows "see more".
						// A page of 7 sets reachEnd and shows "no more".
						if (result.smslist.size() < size) {
							reachEnd = true;
						}else{
							reachEnd = false;
						}
						switch (type) {
						case 0:
							adapter.clear();
							adapter
									.addAll(result.smslist);
							adapter.notifyDataSetChanged();
							// A refresh replaces the local cache: the table is emptied and
							// refilled with the list now shown.
							sendMsgDaoImpl.execSql("DELETE FROM send_msg",null);
							sendMsgDaoImpl.insertList(sendMsgs);
							break;

						case 1:
							// Paging appends to the list; rows from later pages are not written to
							// the table.
							adapter.addAllWithStatus(result.smslist);
							adapter.notifyDataSetChanged();
							break;
						}
						
					}else{
						//这是查询
						switch (type) {
						// 下拉，将查询内容置为初始状态
						case 0:
							// A search refresh resets the result list and remembers the last id in
							// baseId as the search cursor.
							reachEnd=false;
							adapter.clear();
							if (result.smslist != null) {
								if (result.smslist.size() < size) {
									reachEnd = true;
								}
								if(result.smslist.size() == 0){
									baseId = 0;
								}else{
									baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
									adapter.addAll(result.smslist);
									adapter.notifyDataSetChanged();
								}
							}
							
							break;
						case 1:
							if (result.smslist != null) {
								if(result.smslist.size() == 0){
									reachEnd = true;
									baseId = 0;
								}else{
									if (result.smslist.size() < size) {
										reachEnd = true;
									}
									baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
									adapter.addAllWithStatus(result.smslist);
									adapter.notifyDataSetChanged();
								}
								
							}
							break;
						}
					}
				}
				else { // 网络请求没有数据
					// An empty server page clears the list on refresh, and it always ends paging.
					if (type == 0) {
						adapter.clear();
						adapter.notifyDataSetChanged();
					}
					reachEnd = true;
				}

				}

				// The footer text follows reachEnd, the flag that the page-size checks above set.
				if (reachEnd) {
					((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
				}
				else {
					((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
				}
				
			} catch (Exception e) {
				// On the first failure only, the list is cleared and reloaded from the local
				// table; later failures only reset the footer.
				e.printStackTrace();
				setFooterText();
				if(isFirstIn){
					adapter.clear();
					adapter.notifyDataSetChanged();
					taskFromDb = new GetSmsListFromDbTask().execute();
					isFirstIn = false;
				}
				
			}

	
		}
	}

	/**
	 * 查询数据从数据库
	 * */
	private class GetSmsListFromDbTask extends
			AsyncTask<Void, Void, GetSmsSendListRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
			if(isSearch&&isdoOnRefresh){
				footerView.setVisibility(View.GONE);
			}else{
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
			}
			isdoOnRefresh = false;
		}

		@Override
		protected GetSmsSendListRet doInBackground(Void... params) {
			
			GetSmsSendListRet resGetSmsSendListRet = new GetSmsSendListRet();
			// Code "0" lets the database result follow the same path as a server reply.
			resGetSmsSendListRet.code = "0";
			// 数据库中需要显示的几条记录
			resGetSmsSendListRet.smslist = getSmsFromDb(true, null, 20);
			return resGetSmsSendListRet;
		}

		@Override
		protected void onPostExecute(GetSmsSendListRet result) {
			super.onPostExecute(result);
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
			
			// Cached rows are appended, and the last one becomes the paging cursor.
			if (result != null &&
					result.smslist != null && result.smslist.size() > 0) {
				theLastSmsIdMem = result.smslist.get(
						result.smslist.size() - 1).id;
				adapter.addAll(result.smslist);
				adapter.notifyDataSetChanged();
			}
			// Once the cache is shown, a refresh from the server follows if the network is up; as
			// type 0, it replaces these rows.
			if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
				task = new GetSmsListTask(0, 0, "").execute();
			}
		}

	}

	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		// 当屏幕滚动状态改变时被调用
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// Only a fling marks the adapter busy; idle and touch scrolling clear the flag, and
			// the list is redrawn after each state change.
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				adapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				adapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				adapter.setFlagBusy(true);
				break;
			}
			adapter.notifyDataSetChanged();
		}

		// 滚动时一直回调
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// This listener replaces the base class's one, which loads the next page at the end.
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	};
	
	private List<SendMsgInfo> getSmsFromDb(boolean isFirstPage,
			String theLastSmsId, int size) {
		// Returns every send_msg row whose userid is the current user, in DAO order; a null from
		// the DAO gives an empty list.
		List<SendMsgInfo> dbMsgs = new ArrayList<SendMsgInfo>();
		// 首先获得满足本用户的所有记录
		if (dbMsgs == null) {
			dbMsgs = new ArrayList<SendMsgInfo>();
		}
		String sql = "userid=?";
		String userId = CommonUtil.getUserId();
		String[] sqlargs = { userId };
		List<SendMsgInfo> dbMsgsTmp = sendMsgDaoImpl.find(null,
				sql, sqlargs, null, null, null, null);
		if(dbMsgsTmp!=null){
			dbMsgs.addAll(dbMsgsTmp);
		}

		return dbMsgs;

	}
	
	public void deleteMsg(){
		List<String> funcList = new ArrayList<String>();
		funcList.add("删除");
		mFuncDialog = new FuncDialog(context,
				R.style.CustomDialog, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							final View view, final int position, final long id) {
						
						// Any option in the dialog deletes the message at delpos, if that index is
						// still inside the list.
						if(delpos<sendMsgs.size()){
							
							List<SendMsgInfo> selList = new ArrayList<SendMsgInfo>();
							selList.add(sendMsgs.get(delpos));
							new RemoveSmsSendTask(
									selList).execute();

						}
					
					}


				}, funcList);

		mFuncDialog.show();

		
	}
	
	/**
	 * Switches the adapter between normal and selection mode and redraws; does nothing before the
	 * adapter exists.
	 */
	public void chageEditStatus(boolean isEditStatus){
		if(adapter!=null){
			adapter.setEditStatus(isEditStatus);
			adapter.notifyDataSetChanged();
		}
	}
	
	public boolean isEditStatus(){
		return adapter.isEditStatus();
		
	}
	
	public void resetSelStatus(){
		if(adapter!=null){
			adapter.resetStatus();
		}
	}
	
	public boolean delSelMsg(){
		boolean result = false;
		// Returns true as soon as the delete task starts, not when it succeeds; with nothing
		// selected it shows a toast and returns false.
		List<SendMsgInfo> selMsgs = adapter.getSelSendInfo();
		if(selMsgs!=null&&selMsgs.size()>0){
			new RemoveSmsSendTask(
					selMsgs).execute();
			result = true;
		}else{
			context.customWidgets.showCenterToast("请先选择内容");
		}
		return result;
	}

	public List<SendMsgInfo> getSelSendInfo(){
		return adapter.getSelSendInfo();
	}
	
	private boolean isSearch = false;

	private class RemoveSmsSendTask extends AsyncTask<Void, Void, Result> {
		private List<SendMsgInfo> msgInfos;

		public RemoveSmsSendTask(List<SendMsgInfo> msgInfos) {
			super();
			this.msgInfos = msgInfos;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.customWidgets.showProgressDialog("正在提交...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			int blogCount = msgInfos.size();
			// Ids are joined with a trailing comma: ids "12" and "15" become "12,15,".
			String ids = "";
			for (int i = 0; i < blogCount; i++) {
				ids += msgInfos.get(i).id + ",";
			}
			return ServiceInterface.removeSmsSend(
					context, XxtApplication.user.userid, ids);
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			context.customWidgets.hideProgressDialog();
			

			// On a failed server delete only the progress dialog is closed; the table and the list
			// keep the messages.
			if (!Result.checkResult(SendBoxHelper.this.context, result, true)) {
				return;
			}
				// After the server confirms, each message leaves the table and the adapter, and
				// the selection state is reset.
				for (SendMsgInfo info : msgInfos) {
					sendMsgDaoImpl.execSql("delete from send_msg where id=?", new String[] {info.id});
				}
				adapter.removeAll(msgInfos);
				adapter.resetStatus();
				adapter.notifyDataSetChanged();
		}
	}
}
