/*
 * Shows a paged inbox of received messages for the current user, or search results when the
 * launching intent carries a start time. GetSmsListTask loads pages off the main thread: type 0
 * reloads the first page from the server, and type 1 asks for the page older than baseId. In
 * normal mode, once a server page reaches the newest message stored in the local database, paging
 * switches to the sorted local copy in dbMsgs, and the newer server rows are written to the
 * database once. A long-press opens a delete dialog that runs RemoveSmsReceiveTask, which removes
 * the message on the server, in the database and from the list.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.MsgBoxV2Adapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.model.GetSmsReceiveListRet;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.receiver.PushMessageReceiver;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.FuncDialog;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class ReceiveBoxActivity extends BaseListActivity {
	private static final String TAG = ReceiveBoxActivity.class.getSimpleName();
	private String startTime, endTime, searchContent;
	private MsgBoxV2Adapter adapter;
	/**
	 * Largest id in the local database for this user, or 0 when it is empty. Server page ids are
	 * compared against it to decide when to switch to local data.
	 */
	private long maxMsgIdInDb = 0;
	/**
	 * Id of the last message shown, sent with "DOWN" as the paging anchor. It is set to 0 after an
	 * empty page.
	 */
	private long baseId = 0;
	private AsyncTask<?, ?, ?> task;
	/**
	 * True while pages still come from the server. Each refresh sets it back to true.
	 */
	private boolean needNetRequest = true;
	/**
	 * Local messages sorted newest first. Rows are removed as they are shown or skipped, so the
	 * head is always the next one to show.
	 */
	private List<ReceiveMsgInfo> dbMsgs;
	private ReceiveMsgDaoImpl receiveMsgDaoImpl;
	private List<ReceiveMsgInfo> mReceiveMsgs = new ArrayList<ReceiveMsgInfo>();
	private boolean isSearch = false;
	private boolean hasInsert;
	/**
	 * Set only by doOnRefresh, then read and cleared in onPreExecute to hide the footer during a
	 * search refresh.
	 */
	boolean isdoOnRefresh = false;
	/**
	 * List index of the long-pressed row, with the header offset already removed.
	 */
	private int delpos = -1;

	/**
	 * 获取从上一个界面传过来的搜索参数，带有开始时间时为搜索模式
	 * 
	 * @see net.belterio.jy.jyjy.activity.BaseListActivity#initParams()
	 */
	@Override
	protected void initParams() {
		super.initParams();
		receiveMsgDaoImpl = new ReceiveMsgDaoImpl(context);
		startTime = getIntent().getStringExtra("start_time");
		endTime = getIntent().getStringExtra("end_time");
		searchContent = getIntent().getStringExtra("content");
		// Search mode depends on start_time alone; end time and content may still be null.
		if (startTime != null) {
			isSearch = true;
		}
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.sms_box);
	}

	@Override
	protected PullToRefreshListView getPullToRefreshListView() {
		return (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
	}

	@Override
	protected void setView() {
		super.setView();
		if (isSearch) {
			findViewById(R.id.search).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.titlebar_label)).setText("搜索结果");
		} else {
			((TextView) findViewById(R.id.titlebar_label)).setText("收件箱");
		}
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
	}

	/**
	 * activity暂停时停止正在播放的语音
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (HomeworkVoicePlayClickListener.isPlaying && HomeworkVoicePlayClickListener.currentPlayListener != null) {
			HomeworkVoicePlayClickListener.currentPlayListener.stopPlayVoice();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// 搜索
		case R.id.search:
			startActivity(new Intent(context, SmsSearchActivity.class).putExtra("start_type", 1));
			break;
		default:
			break;
		}
	}

	@Override
	protected void doOnRefresh() {
		// Only one load runs at a time. If a task is still running, the refresh indicator is
		// closed without starting another.
		if (TaskUtil.isTaskFinished(task)) {
			isdoOnRefresh = true;
			task = new GetSmsListTask(0, 0, "").execute();
			taskManager.addTask(task, 0);
		} else {
			pullToRefreshListView.onRefreshComplete();
		}
	}

	@Override
	protected void doOnItemClick(View view, int position, long id) {
		// Position 0 is the header row, so subtracting one gives the index in mReceiveMsgs. Header
		// and footer clicks fall outside the range and are ignored.
		position--;
		if (position >= 0 && position < mReceiveMsgs.size()) {
			ImageView selStatusIv = (ImageView) view.findViewById(R.id.msg_sel_status_iv);
			adapter.doItemClick(position, selStatusIv);
		}
	}


	@Override
	protected void doOnItemLongClick(View view, int position, long id) {
		Log.d(TAG, "doOnItemLongClick->arg2=" + position);
		// For example, a long-press at position 3 deletes mReceiveMsgs index 2.
		if(position>0){
			delpos = position  - 1;
			deleteMsg();
		}
	}

	@Override
	protected void doOnScrollToTheEnd() {
		if (TaskUtil.isTaskFinished(task)) {
			task = new GetSmsListTask(1, baseId, "DOWN").execute();
			taskManager.addTask(task, 0);
		}
	}

	@Override
	protected void setListViewAdapter() {
		adapter = new MsgBoxV2Adapter(0, context, mReceiveMsgs);
		actualListview.setAdapter(adapter);
	}

	@Override
	protected void getData() {
		// The initial load is the same request as a refresh, but it is not added to taskManager.
		task = new GetSmsListTask(0, 0, "").execute();
	}

	private FuncDialog mFuncDialog;

	public void deleteMsg() {
		List<String> funcList = new ArrayList<String>();
		funcList.add("删除");
		mFuncDialog = new FuncDialog(this, R.style.CustomDialog, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				// delpos is read only when the menu item is clicked, so the bound is checked
				// against the list size at that moment.
				if(delpos<mReceiveMsgs.size()){
					new RemoveSmsReceiveTask(mReceiveMsgs.get(delpos).id).execute();
				}
			}
		}, funcList);
		mFuncDialog.show();
	}

	/**
	 * 从接口处分页获取消息列表</br>
	 * 搜索模式下只走网络请求;</br>
	 * 否则先走网络请求，当取到的消息id不大于数据库中最大的msgID时（needNetRequest=false），
	 * 改为从dbMsgs中每次取size条数据，如果dbMsgs中的数据小于等于size，则reachEnd=true;</br>
	 */
	private class GetSmsListTask extends AsyncTask<Void, Void, GetSmsReceiveListRet> {
		private int type;
		private long baseSmsId;
		private String directicon;
		/**
		 * Page size. A page shorter than this means its source has no more messages.
		 */
		private int size = 20;

		public GetSmsListTask(int type, long baseSmsId, String directicon) {
			this.type = type;
			this.baseSmsId = baseSmsId;
			this.directicon = directicon;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
			// During a search refresh the footer is hidden; otherwise it shows the refreshing
			// label.
			if (isSearch && isdoOnRefresh) {
				footerView.setVisibility(View.GONE);
			} else {
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
			}
			isdoOnRefresh = false;
		}

		@Override
		protected GetSmsReceiveListRet doInBackground(Void... params) {
			GetSmsReceiveListRet resGetSmsReceiveListRet;
			// Search mode always queries the server with the date and content filters and never
			// reads the database.
			if (isSearch) {
				resGetSmsReceiveListRet = ServiceInterface.querySmsReceiveList(context, XxtApplication.user.userid, ""
						+ baseSmsId, directicon, "" + size, startTime, endTime, searchContent);
			} else {
				// The local copy is reloaded on every refresh, and on the first paging call if it
				// is still missing.
				if (type == 0 || dbMsgs==null) {
					dbMsgs = receiveMsgDaoImpl.find(null, "userid=?", new String[] { XxtApplication.user.userid }, null, null, null, null);
					if (dbMsgs == null) {
						dbMsgs = new ArrayList<ReceiveMsgInfo>();
					}
					// 按照id从大到小排序
					Collections.sort(dbMsgs, new Comparator<ReceiveMsgInfo>() {

						@Override
						public int compare(ReceiveMsgInfo lhs, ReceiveMsgInfo rhs) {

							// Ids are numeric strings, so they are parsed to make "100" sort above
							// "99". The descending order puts the largest id at index 0.
							return Long.compare(Long.parseLong(rhs.id), Long.parseLong(lhs.id));
						}
					});
					if (dbMsgs.size() > 0) {
						maxMsgIdInDb = Long.parseLong(dbMsgs.get(0).id);
					} else {
						maxMsgIdInDb = 0;
					}
				}
				// Refresh always queries the server, and paging does so only while needNetRequest
				// is true. Otherwise an empty result with code "0" is returned, so onPostExecute
				// serves the page from dbMsgs.
				if (type == 0 || needNetRequest) {
					resGetSmsReceiveListRet = ServiceInterface.getSmsReceiveList(context, XxtApplication.user.userid,
							String.valueOf(baseSmsId), directicon, String.valueOf(size));
				} else {
					resGetSmsReceiveListRet = new GetSmsReceiveListRet();
					resGetSmsReceiveListRet.code = "0";
				}
			}

			return resGetSmsReceiveListRet;
		}

		/**
		 * Appends a server page, moves baseId to its last row, and decides when paging leaves the
		 * network. A null list stops network paging at once.
		 */
		private void doForNetRequest(GetSmsReceiveListRet result) {
			if (result.smslist == null) {
				needNetRequest = false;
			} else {
				// For example, a page of 12 when size is 20 means the server has nothing older.
				if (result.smslist.size() < size) {
					needNetRequest = false;
					reachEnd = true;
				}
				if (result.smslist.size() != 0) {
					baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
					adapter.addAll(result.smslist);
					adapter.notifyDataSetChanged();
				} else {
					baseId = 0;
				}
				// When the last shown id is at or below the newest stored id, the rest can come
				// from the local copy. The loop drops dbMsgs rows from the head up to and
				// including the row whose id equals baseId. For example, ids 50, 48, 45 with
				// baseId 48 leave only 45. If no id matches, dbMsgs is emptied.
				if (baseId <= maxMsgIdInDb) {
					needNetRequest = false;
					int i = 0;
					// The index stays 0 on every pass, so each pass removes the current head.
					while (dbMsgs.size() > 0) {
						if (dbMsgs.get(i).id.equals("" + baseId)) {
							dbMsgs.remove(i);
							return;
						}
						dbMsgs.remove(i);
						i--;
						i++;
					}
				}
			}
		}


		@Override
		protected void onPostExecute(GetSmsReceiveListRet result) {
			super.onPostExecute(result);

			if (type == 0) {
				pullToRefreshListView.onRefreshComplete();
			}

			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);
			// A failed result skips the list update, and in search mode it also ends paging.
			if (Result.checkResult(context, result, true)) {
				if (result.smslist != null) {
					// Each row is stamped with the user id, so rows saved later match the
					// "userid=?" query.
					for (ReceiveMsgInfo msg : result.smslist) {
						msg.userid = XxtApplication.user.userid;
					}
				}
				if (isSearch) {
					switch (type) {
					case 0:
						// A search refresh clears the list and loads the first page. A null list
						// returns before the footer text is updated.
						reachEnd = false;
						adapter.clear();
						if (result.smslist != null) {
							if (result.smslist.size() < size) {
								reachEnd = true;
							}
							if (result.smslist.size() != 0) {
								baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
								adapter.addAll(result.smslist);
								adapter.notifyDataSetChanged();
							} else {
								baseId = 0;
							}
						} else {
							return;
						}
						break;
					case 1:
						// During search paging, a null or empty page ends paging.
						if (result.smslist != null && result.smslist.size() != 0) {
							if (result.smslist.size() < size) {
								reachEnd = true;
							}
							baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
							adapter.addAll(result.smslist);
							adapter.notifyDataSetChanged();
						} else {
							reachEnd = true;
							baseId = 0;
						}
						break;
					}
				} else {
					switch (type) {
					case 0:
						// A normal refresh resets all paging state, so the cycle starts again from
						// the server.
						hasInsert = false;
						reachEnd = false;
						needNetRequest = true;
						adapter.clear();
						doForNetRequest(result);
						break;
					case 1:
						// 走网络请求
						if (needNetRequest) {
							doForNetRequest(result);
						} else {// 从数据库中获取更多
							// 此处已经先进行了排序了
							if (dbMsgs != null) {
								// A local page takes the smaller of size and the rows left. For
								// example, 25 left gives 20 now and 5 on the next scroll, and
								// reachEnd is set on that last call. With exactly 20 left,
								// reachEnd is set right away.
								if (dbMsgs.size() <= size) {
									reachEnd = true;
								}
								int len;
								if (size < dbMsgs.size()) {
									len = size;
								} else {
									len = dbMsgs.size();
								}
								int i = 0;
								while (len > 0) {
									adapter.add(dbMsgs.get(i));
									dbMsgs.remove(i);
									len--;
									i--;
									i++;
								}
								adapter.notifyDataSetChanged();
							} else {
								return;
							}
						}
						break;
					}
					// Once paging has switched to local data, the shown rows ahead of the newest
					// stored message are inserted once per refresh cycle. The scan stops at the
					// row whose id equals maxMsgIdInDb, so only newer rows are added. If no row
					// matches, for example with an empty database, every shown row is inserted.
					if (!needNetRequest) {// 把比数据库中最新消息更新的消息补充到数据库中去
						if (!hasInsert) {
							List<ReceiveMsgInfo> addToDb = new ArrayList<ReceiveMsgInfo>();
							for (int i = 0; i < mReceiveMsgs.size(); i++) {
								if (mReceiveMsgs.get(i).id.equals("" + maxMsgIdInDb)) {
									break;
								}
								addToDb.add(mReceiveMsgs.get(i));
							}
							receiveMsgDaoImpl.insertList(addToDb);
							hasInsert = true;
						}
					}
				}
			} else {
				if (isSearch) {
					if (!reachEnd)
						reachEnd = true;
				}
			}
			// The footer label follows reachEnd after every load, except on the early returns
			// above.
			if (reachEnd) {
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
			} else {
				((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
			}
		}
	}

	/**
	 * Sets the push status of msgId to "0" on the server. It then marks the row at position with
	 * "0" and clears its badge. Exceptions from the request are swallowed, and the row update runs
	 * whatever the result.
	 */
	private class SetPushMsgStatusTask extends AsyncTask<Void, Void, Result> {
		private String msgId;
		private int position;

		public SetPushMsgStatusTask(String msgId, int position) {
			this.msgId = msgId;
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Result doInBackground(Void... arg0) {
			Result res = null;
			try {
				res = ServiceInterface.setPushMsgStatus(context, XxtApplication.user.userid, msgId, "0");
			} catch (Exception e) {
			}

			return res;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			ReceiveMsgInfo info = mReceiveMsgs.get(position);
			info.returnstatus = "0";
			adapter.notifyDataSetChanged();
			PushMessageReceiver.removeRed(context, "1", null, info.requestDate);
		}
	}

	
	/**
	 * ids holds the single message id passed in. A progress dialog covers the request.
	 */
	private class RemoveSmsReceiveTask extends AsyncTask<Void, Void, Result> {
		private String ids;

		public RemoveSmsReceiveTask(String ids) {
			this.ids = ids;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在提交...");
		}

		@Override
		protected Result doInBackground(Void... arg0) {

			return ServiceInterface.removeSmsReceive(context, XxtApplication.user.userid, ids);
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				// The removed row is located by the id sent in the request when the response
				// arrives. An unread row is marked read before removal so
				// its badge count is cleared.
				int pos = -1;
				// The row is looked up by id when the response arrives, not by delpos, so the list
				// may have changed in between.
				for (int i = 0; i < mReceiveMsgs.size(); i++) {
					if (ids.equals(mReceiveMsgs.get(i).id)) {
						pos = i;
						break;
					}
				}
				if (pos >= 0) {
					ReceiveMsgInfo info = mReceiveMsgs.get(pos);
					if(info.returnstatus==null || !"0".equals(info.returnstatus)){
						info.returnstatus = "0";
						adapter.notifyDataSetChanged();
						PushMessageReceiver.removeRed(context, "1", null, info.requestDate);
					}
				}
				// The local row is deleted by id even when it is not in the visible list.
				receiveMsgDaoImpl.execSql("delete from receive_msg where id=?", new String[]{ids});
				if (pos >= 0) {
					adapter.remove(pos);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * Runs the same delete request as the menu dialog, using the same delpos bound check.
	 */
	private AppCustomViews.onAlertDialogBtnClickListener deleteClickListener = new AppCustomViews.onAlertDialogBtnClickListener() {

		@Override
		public void onOk() {
			if(delpos<mReceiveMsgs.size()){
				new RemoveSmsReceiveTask(mReceiveMsgs.get(delpos).id).execute();
			}
		}

		@Override
		public void onCancle() {

		}
	};
	
}
