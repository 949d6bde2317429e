/*
 * Drives the inbox list screen on top of the pull-to-refresh base helper. It first shows received
 * messages cached in the local database. It then polls until Home2Activity reports unread counts
 * are fetched, and loads the first server page, which replaces both the list and the cache.
 * Pull-to-refresh reloads page one, and reaching the list end requests the next page after the
 * last loaded id. Delete and mark-read actions call the service and then update rows, badges and
 * the cache. The fields task and taskFromDb, the cursor theLastSmsIdMem and reachEnd are shared by
 * every load.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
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
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.adapter.MsgBoxV2Adapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.fragment.XxtFragment1;
import net.belterio.jy.jyjy.model.GetSmsReceiveListRet;
import net.belterio.jy.jyjy.model.MsgInfoRead;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.receiver.PushMessageReceiver;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.FuncDialog;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * 收件箱
 */
public class ReceiveBoxHeper extends PullToRefreshListHelper {
    private static final String TAG = ReceiveBoxHeper.class.getSimpleName();

    /**
     * Message code the handler reposts to itself until the unread counts are ready, then it starts
     * the first network load.
     */
    private final static int MSG_GET_MSG_LIST = 0;

    /**
     * Row-level click listener handed to the adapter in the constructor.
     */
    private MsgBoxV2Adapter.ViewClickListener mReceiveEditListener;

    private List<ReceiveMsgInfo> dbMsgs;

    /**
     * Row list given to the adapter when it is created. Code here reads it as the current rows,
     * for example when deleting by position, caching page one or marking all read.
     */
    private List<ReceiveMsgInfo> mReceiveMsgs;

    /**
     * Handle of the current network load. Refresh, paging and the handler check it with
     * TaskUtil.isTaskFinished before starting another, so network loads do not overlap.
     */
    private AsyncTask<?, ?, ?> task;

    /**
     * Handle of the cache load. Refresh and paging wait until it has finished.
     */
    private AsyncTask<?, ?, ?> taskFromDb;

    private MsgBoxV2Adapter adapter;

    /**
     * Access object for the receive_msg table. It is created in initParams before the first cache
     * load needs it.
     */
    private ReceiveMsgDaoImpl receiveMsgDaoImpl;

    private FuncDialog mFuncDialog;

    private long maxMsgIdInDb = 0;

    /**
     * Cursor for search paging: the id of the last row in the latest search page, or 0 after an
     * empty page.
     */
    private long baseId = 0;

    private boolean needNetRequest = true;

    /**
     * Paging cursor outside search: the id of the last row of the latest page, whether it came
     * from the cache or the server. While it is null or blank, scrolling to the end requests
     * nothing.
     */
    private String theLastSmsIdMem = null;

    /**
     * Search range and text. They are only sent when isSearch is set.
     */
    private String startTime;

    private String endTime;

    private String searchContent;

    /**
     * Set by doOnRefresh and cleared by the next task's onPreExecute. That task hides the footer
     * only if a search is also active.
     */
    boolean isdoOnRefresh = false;

    /**
     * Allows the failure path of GetSmsListTask to fall back to the cache once only.
     */
    private boolean isFirstIn = true;

    /**
     * Chooses the search query in doInBackground and the search branch when results are handled.
     */
    private boolean isSearch = false;

    private boolean hasInsert;

    private XxtFragment1 mParentFragment;

    /**
     * The handler is bound to the looper of the thread that builds this helper. Each
     * MSG_GET_MSG_LIST poll either reschedules itself 50 ms later while Home2Activity.isGetUnread
     * is false, or starts the first-page load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_MSG_LIST:
                    Log.d(TAG, "MSG_GET_MSG_LIST->isGetUnread=" + Home2Activity.isGetUnread);
                    if (!Home2Activity.isGetUnread) {
                        // Removes any queued copy first, so at most one poll is pending at a time.
                        mHandler.removeMessages(MSG_GET_MSG_LIST);
                        mHandler.sendEmptyMessageDelayed(MSG_GET_MSG_LIST, 50);
                    } else {
                        // If the device is offline or a load is running, the poll ends here
                        // without rescheduling.
                        if (NetUtil.checkNet(context)
                                && TaskUtil.isTaskFinished(task)) {
                            // Type 0 with base id 0 asks for the first page, with a blank
                            // direction.
                            task = new GetSmsListTask(0, 0, "").execute();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Adapter index of the long-pressed row (list position minus the header). It is -1 until a row
     * is long-pressed.
     */
    private int delpos = -1;

    /**
     * On confirm, deletes only the row at delpos. The size check skips the delete if the list has
     * shrunk since the press.
     */
    private AppCustomViews.onAlertDialogBtnClickListener deleteClickListener = new AppCustomViews.onAlertDialogBtnClickListener() {
        @Override
        public void onOk() {
            if (delpos < mReceiveMsgs.size()) {
                List<ReceiveMsgInfo> selList = new ArrayList<ReceiveMsgInfo>();
                selList.add(mReceiveMsgs.get(delpos));
                new RemoveSmsReceiveTask(selList).execute();
            }
        }

        @Override
        public void onCancle() {

        }
    };

    /**
     * Marks the adapter busy only while flinging. Every state change calls notifyDataSetChanged,
     * so rows redraw once the busy flag clears.
     */
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // 当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    adapter.setFlagBusy(false);
                    break;
                // 当滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    adapter.setFlagBusy(false);
                    break;
                // 当惯性滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    adapter.setFlagBusy(true);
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
     * adapter is only assigned in setListViewAdapter, so the setViewListener call after super
     * relies on the base constructor having called setListViewAdapter.
     */
    public ReceiveBoxHeper(BaseActivity context, PullToRefreshListView pullToRefreshListView, MsgBoxV2Adapter.ViewClickListener viewClickListener,XxtFragment1 fragment) {
        super(context, pullToRefreshListView);
        this.mReceiveEditListener = viewClickListener;
        this.mParentFragment = fragment;
        // Installs this class's scroll listener in place of the one set by the base class.
        actualListview.setOnScrollListener(mScrollListener);

        adapter.setViewListener(mReceiveEditListener);
        // Creates the DAO and then starts the cache load, in that order, because the load reads
        // through the DAO.
        initParams();
    }

    protected void initParams() {
        receiveMsgDaoImpl = new ReceiveMsgDaoImpl(context);
        getData();
    }

    /**
     * Pull-to-refresh handler. If any load is still running, the gesture only closes the
     * indicator. When offline, the footer shows "no more", the indicator closes and the fragment
     * shows its network warning.
     */
    @Override
    public void doOnRefresh() {
        if (TaskUtil.isTaskFinished(task)
                && TaskUtil.isTaskFinished(taskFromDb)) {
            if (NetUtil.checkNet(context)) {
                isdoOnRefresh = true;
                task = new GetSmsListTask(0, 0, "").execute();
            } else {
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                pullToRefreshListView.onRefreshComplete();

                mParentFragment.showNetWarningView();
            }

        } else {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void doOnItemClick(View view, int position, long id) {
        // Position 0 is the pull-to-refresh header, so position 1 maps to row 0. Positions past
        // the last row, such as the footer, are ignored.
        int pos = position - 1;
        if (pos < 0 || pos >= mReceiveMsgs.size()) {
            return;
        }
        ImageView selStatusIv = (ImageView) view.findViewById(R.id.msg_sel_status_iv);
        adapter.doItemClick(position - 1, selStatusIv);
    }

    @Override
    protected void doOnItemLongClick(View view, int position, long id) {
        Log.d(TAG, "doOnItemLongClick->arg2=" + position);
        // Long-pressing the header at position 0 does nothing.
        if (position > 0) {
            delpos = position - 1;
            deleteMsg();
        }
    }

    /**
     * Requests the next page after the cursor, as type 1 with direction "DOWN". For example, a
     * cursor of "101" sends base id 101. While a load is running and the device is online, nothing
     * happens.
     */
    @Override
    protected void doOnScrollToTheEnd() {
        Log.d(TAG, "doOnScrollToTheEnd test");
        if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb) && NetUtil.checkNet(context)) {
            // Long.parseLong throws if the cursor id is not numeric.
            if (theLastSmsIdMem != null && !"".equals(theLastSmsIdMem.trim())) {
                task = new GetSmsListTask(1, Long.parseLong(theLastSmsIdMem), "DOWN").execute();
            }
        } else if (!NetUtil.checkNet(context)) {
            pullToRefreshListView.onRefreshComplete();
            mParentFragment.showNetWarningView();
        }
    }

    /**
     * Each call builds a fresh empty row list and adapter and reattaches the scroll listener.
     */
    @Override
    protected void setListViewAdapter() {
        mReceiveMsgs = new ArrayList<ReceiveMsgInfo>();
        adapter = new MsgBoxV2Adapter(0, context, mReceiveMsgs);

        actualListview.setAdapter(adapter);

        actualListview.setOnScrollListener(mScrollListener);
    }

    protected void getData() {
        taskFromDb = new GetSmsListFromDbTask().execute();
    }

    /**
     * Returns every cached row whose userid matches the logged-in user. It returns an empty list,
     * never null, when no user is set or the DAO returns null.
     */
    private ArrayList<ReceiveMsgInfo> getSmsFromDb(boolean isFromDb, String baseId, int getOnesize) {
        ArrayList<ReceiveMsgInfo> dbMsgs = null;
        if (dbMsgs == null) {
            dbMsgs = new ArrayList<ReceiveMsgInfo>();
        }
        if (XxtApplication.user != null) {
            List<ReceiveMsgInfo> dbMsgsTmp;
            String sql = "userid=?";

            String[] params = new String[]{XxtApplication.user.userid};

            dbMsgsTmp = receiveMsgDaoImpl.find(null, sql, params, null, null, null, null);

            if (dbMsgsTmp != null) {
                dbMsgs.addAll(dbMsgsTmp);
            }
        }

        return dbMsgs;
    }

    /**
     * Shows a dialog with a single delete option. Choosing it deletes the row at delpos, on the
     * server and then in the cache.
     */
    public void deleteMsg() {
        List<String> funcList = new ArrayList<String>();
        funcList.add("删除");

        mFuncDialog = new FuncDialog(context, R.style.CustomDialog, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (delpos < mReceiveMsgs.size()) {
                    List<ReceiveMsgInfo> selList = new ArrayList<ReceiveMsgInfo>();
                    selList.add(mReceiveMsgs.get(delpos));
                    new RemoveSmsReceiveTask(selList).execute();
                }

            }
        }, funcList);

        mFuncDialog.show();
    }

    /**
     * Network load. Type 0 is the first page, which replaces the rows and rewrites the cache. Type
     * 1 appends the next page. A page shorter than size (20) marks the end.
     */
    private class GetSmsListTask extends AsyncTask<Void, Void, GetSmsReceiveListRet> {
        private int type;
        private long baseSmsId;
        private String directicon;
        private int size = 20;
        private int getOnesize = 20;

        public GetSmsListTask(int type, long baseSmsId, String directicon) {
            this.type = type;
            this.baseSmsId = baseSmsId;
            this.directicon = directicon;
            // A base id of 0 forces a blank direction, so a first-page request never carries a
            // direction.
            if (baseSmsId == 0) {
                this.directicon = "";
            }
        }

        @Override
        protected void onPreExecute() {
            mParentFragment.showDataLoadingView();
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            // A refresh during a search hides the footer. Otherwise the footer shows the
            // refreshing label. The flag is then cleared so only this load sees it.
            if (isSearch && isdoOnRefresh) {
                footerView.setVisibility(View.GONE);
            } else {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetSmsReceiveListRet doInBackground(Void... params) {
            // Search pages by baseId and the search fields. A normal load pages by the base id
            // given to the constructor.
            if (isSearch) {
                return ServiceInterface.querySmsReceiveList(context, XxtApplication.user.userid, baseId + "", directicon, size + "", startTime, endTime, searchContent);
            } else {
                return ServiceInterface.getSmsReceiveList(context, CommonUtil.getUserId(), String.valueOf(baseSmsId), directicon, String.valueOf(size));
            }
        }

        /**
         * Appends a page and moves baseId to its last id. Once baseId is at or below maxMsgIdInDb,
         * it trims dbMsgs from the front up to and including the row with that id. For example,
         * ids [9, 8, 7] with baseId 8 become [7].
         */
        private void doForNetRequest(GetSmsReceiveListRet result) {
            if (result.smslist == null) {
                needNetRequest = false;
            } else {
                if (result.smslist.size() < size) {
                    needNetRequest = false;
                    reachEnd = true;
                }
                if (result.smslist.size() == 0) {
                    baseId = 0;
                } else {
                    baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
                    adapter.addAll(result.smslist);
                    adapter.notifyDataSetChanged();
                }
                if (baseId <= maxMsgIdInDb) {
                    needNetRequest = false;
                    int i = 0;
                    for (i = 0; i < dbMsgs.size(); i++) {
                        if (dbMsgs.get(i).id.equals(baseId + "")) {
                            dbMsgs.remove(i);
                            break;
                        } else {
                            dbMsgs.remove(i);
                            i--;
                        }
                    }
                }
            }
        }

        /**
         * Hides the loading view. Only a type-0 load closes the pull indicator. If checkResult
         * fails, the footer keeps the previous reachEnd text.
         */
        @Override
        protected void onPostExecute(GetSmsReceiveListRet result) {
            mParentFragment.hideDataLoadingView();
            try {
                super.onPostExecute(result);
                if (type == 0) {
                    pullToRefreshListView.onRefreshComplete();
                }

                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);

                if (Result.checkResult(context, result, true)) {

                    // Stamps the current userid on each message, so rows cached later match the
                    // userid filter in getSmsFromDb.
                    if (result.smslist != null && result.smslist.size() > 0) {
                        for (ReceiveMsgInfo msg : result.smslist) {
                            msg.userid = XxtApplication.user.userid;
                        }
                        // Search results page by baseId and never touch the cache.
                        if (isSearch) {
                            switch (type) {
                                case 0:
                                    reachEnd = false;
                                    adapter.clear();

                                    if (result.smslist == null) {
                                        return;
                                    }

                                    // A short page, for example 12 rows against a page size of 20,
                                    // means no more results.
                                    if (result.smslist.size() < size) {
                                        reachEnd = true;
                                    }

                                    if (result.smslist.size() == 0) {
                                        baseId = 0;

                                    } else {
                                        baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);

                                        adapter.addAll(result.smslist);
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 1:
                                    if (result.smslist == null || result.smslist.size() == 0) {
                                        reachEnd = true;
                                        baseId = 0;
                                        break;
                                    }

                                    if (result.smslist.size() < size) {
                                        reachEnd = true;
                                    }
                                    baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);

                                    adapter.addAllWithStatus(result.smslist);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        } else {

                            // Moves the cursor to the last row's id. A page ending in id 101 makes
                            // the next scroll request base id 101.
                            theLastSmsIdMem = result.smslist.get(result.smslist.size() - 1).id;

                            Log.d(TAG, "test homeworklist.size=" + result.smslist.size());

                            if (result.smslist.size() < size) {
                                reachEnd = true;
                            } else {
                                reachEnd = false;
                            }

                            switch (type) {
                                case 0:
                                    adapter.clear();
                                    adapter.addAll(result.smslist);
                                    adapter.notifyDataSetChanged();

                                    // Clears receive_msg for every user, not just the current one,
                                    // then stores the current rows. The cache therefore mirrors
                                    // the latest first page.
                                    receiveMsgDaoImpl.execSql("DELETE FROM receive_msg", null);
                                    receiveMsgDaoImpl.insertList(mReceiveMsgs);
                                    break;
                                case 1:
                                    adapter.addAllWithStatus(result.smslist);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    } else {
                        // An empty or missing list clears the rows only on a first-page load. The
                        // end flag is set in both cases.
                        if (type == 0) {
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }

                        reachEnd = true;
                    }
                }
                if (reachEnd) {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                } else {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
                }
            } catch (Exception e) {
                // Any exception while handling the result resets the footer. Only on the first
                // failure are the rows cleared and the cache reloaded. That reload ends by posting
                // the poll, which tries the network once more.
                e.printStackTrace();
                setFooterText();
                if (isFirstIn) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    taskFromDb = new GetSmsListFromDbTask().execute();
                    isFirstIn = false;
                }
            }
        }
    }

    /**
     * Builds a result with code "0" from the cached rows, so it has the same shape as a server
     * reply.
     */
    private class GetSmsListFromDbTask extends AsyncTask<Void, Void, GetSmsReceiveListRet> {
        public GetSmsListFromDbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            if (isSearch && isdoOnRefresh) {
                footerView.setVisibility(View.GONE);
            } else {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetSmsReceiveListRet doInBackground(Void... params) {
            GetSmsReceiveListRet resGetSmsSendListRet = new GetSmsReceiveListRet();
            resGetSmsSendListRet.code = "0";
            resGetSmsSendListRet.smslist = getSmsFromDb(true, null, 20);
            return resGetSmsSendListRet;
        }

        @Override
        protected void onPostExecute(GetSmsReceiveListRet result) {
            super.onPostExecute(result);

            // After a cache load the footer always reads "no more", until a network page changes
            // it.
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);

            if (result != null && result.smslist != null && result.smslist.size() > 0) {
                // Sets the cursor from the last cached row, so scrolling can continue from the
                // cached position.
                theLastSmsIdMem = result.smslist.get(result.smslist.size() - 1).id;

                adapter.addAll(result.smslist);

                adapter.notifyDataSetChanged();
            }

            // Posts the poll even when the cache was empty, so every cache load is followed by a
            // first-page network attempt.
            mHandler.sendEmptyMessage(MSG_GET_MSG_LIST);
        }

    }

    /**
     * Does nothing if the adapter has not been created yet.
     */
    public void chageEditStatus(boolean isEditStatus) {
        if (adapter != null) {
            adapter.setEditStatus(isEditStatus);
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isEditStatus() {
        return adapter.isEditStatus();
    }

    public void resetSelStatus() {
        if (adapter != null) {
            adapter.resetStatus();
        }
    }

    /**
     * Returns true once a delete has started; the outcome arrives later, asynchronously. With
     * nothing selected it shows a toast and returns false.
     */
    public boolean delSelMsg() {
        List<ReceiveMsgInfo> selMsgs = adapter.getSelReceiveInfo();
        boolean flag = false;
        if (selMsgs != null && selMsgs.size() > 0) {
            new RemoveSmsReceiveTask(selMsgs).execute();
            flag = true;
        } else {
            context.customWidgets.showCenterToast("请先选择内容");
        }

        return flag;
    }

    /**
     * Marks messages read, where returnstatus "0" means read. It returns false only when every
     * selected row is already read, and null counts as read for that check. For example, selected
     * statuses ["0", null] return false.
     */
    public boolean changeReadStatus() {
        List<ReceiveMsgInfo> selMsgs = adapter.getSelReceiveInfo();
        if (selMsgs != null && selMsgs.size() > 0) {
            boolean isAllRead = true;
            for (ReceiveMsgInfo msgInfo : selMsgs) {
                if (msgInfo.returnstatus != null && !"0".equals(msgInfo.returnstatus)) {
                    isAllRead = false;
                    break;
                }
            }
            if (isAllRead) {
                return false;
            }

            // When online, the selected ids are sent in list mode (position -1).
            if (NetUtil.checkNet(context)) {
                new SetPushMsgStatusTask("", -1, selMsgs).execute();
            } else {
                // When offline, rows are marked read locally, their badges cleared, and read
                // records queued through CacheUtil.addMsgWhenOffline. A null status is marked
                // here.
                List<MsgInfoRead> readMsgs = new ArrayList<MsgInfoRead>();
                for (ReceiveMsgInfo orignalInfo : selMsgs) {
                    if (orignalInfo.returnstatus != null && "0".equals(orignalInfo.returnstatus)) {
                        continue;
                    }
                    orignalInfo.returnstatus = "0";
                    PushMessageReceiver.removeRed(context, "1", null, orignalInfo.requestDate);
                    readMsgs.add(ReceiveMsgInfo.toMsgInfoRead(orignalInfo));
                }
                CacheUtil.addMsgWhenOffline(context, readMsgs);
                adapter.notifyDataSetChanged();

            }
        } else {
            // With nothing selected, every loaded row is marked read: through the user-wide
            // service call when online, or locally and queued when offline.
            if (NetUtil.checkNet(context)) {
                new SetUserPushMsgStatusTask().execute();
            } else {
                List<MsgInfoRead> readMsgs = new ArrayList<MsgInfoRead>();
                for (ReceiveMsgInfo info : mReceiveMsgs) {
                    if (info.returnstatus != null && "0".equals(info.returnstatus)) {
                        continue;
                    }
                    info.returnstatus = "0";
                    PushMessageReceiver.removeRed(context, "1", null, info.requestDate);
                    readMsgs.add(ReceiveMsgInfo.toMsgInfoRead(info));
                }

                CacheUtil.addMsgWhenOffline(context, readMsgs);
                adapter.notifyDataSetChanged();

            }
        }

        return true;
    }

    /**
     * Sends the selected ids to the server, comma-joined with a trailing comma, for example
     * "12,15,". On success, unread rows are marked read and their badges cleared. Each row is then
     * deleted from the cache and removed from the adapter, and the selection is reset.
     */
    private class RemoveSmsReceiveTask extends AsyncTask<Void, Void, Result> {
        private List<ReceiveMsgInfo> msgInfos;

        public RemoveSmsReceiveTask(List<ReceiveMsgInfo> msgInfos) {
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
            String ids = "";
            for (int i = 0; i < blogCount; i++) {
                ids += msgInfos.get(i).id + ",";
            }
            return ServiceInterface.removeSmsReceive(context, XxtApplication.user.userid, ids);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                for (ReceiveMsgInfo info : msgInfos) {
                    if (info.returnstatus == null || !"0".equals(info.returnstatus)) {
                        info.returnstatus = "0";
                        PushMessageReceiver.removeRed(context, "1", null, info.requestDate);
                    }
                    receiveMsgDaoImpl.execSql("delete from receive_msg where id=?", new String[]{info.id});
                }
                adapter.removeAll(msgInfos);
                adapter.resetStatus();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks all of the user's messages read on the server. A thrown exception leaves the result
     * null, which goes to checkResult. On success, every loaded row not already "0" is set read,
     * including null statuses, and removeAllRed runs for each of them.
     */
    private class SetUserPushMsgStatusTask extends AsyncTask<Void, Void, Result> {
        public SetUserPushMsgStatusTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result result = null;
            try {
                result = ServiceInterface.setUserPushMsgStatus(context, XxtApplication.user.userid, XxtApplication.user.userid, "0");
            } catch (Exception e) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            if (!Result.checkResult(context, result, true)) {
                return;
            }
            for (ReceiveMsgInfo info : mReceiveMsgs) {
                if (!"0".equals(info.returnstatus)) {
                    info.returnstatus = "0";
                    PushMessageReceiver.removeAllRed(context, "1", null, info.requestDate);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Position -1 means list mode, which sends the comma-joined ids of msgInfos. Any other
     * position sends msgId and afterwards updates the row at that index.
     */
    private class SetPushMsgStatusTask extends AsyncTask<Void, Void, Result> {
        private String msgId;
        private int position;
        private List<ReceiveMsgInfo> msgInfos;

        public SetPushMsgStatusTask(String msgId, int position, List<ReceiveMsgInfo> msgInfos) {
            this.msgId = msgId;
            this.position = position;
            this.msgInfos = msgInfos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result result = null;
            try {
                String ids = "";
                if (position == -1) {
                    int blogCount = msgInfos.size();
                    for (int i = 0; i < blogCount; i++) {
                        ids += msgInfos.get(i).id + ",";
                    }
                } else {
                    ids = msgId;
                }

                result = ServiceInterface.setPushMsgStatus(context, XxtApplication.user.userid, ids, "0");
            } catch (Exception e) {
            }

            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            if (!Result.checkResult(context, result, true)) {
                return;
            }
            if (position != -1) {
                // The position is read only after the call returns, so it must still point at the
                // same row in mReceiveMsgs.
                ReceiveMsgInfo info = mReceiveMsgs.get(position);
                info.returnstatus = "0";
                PushMessageReceiver.removeRed(context, "1", null, info.requestDate);
            } else {
                for (ReceiveMsgInfo orignalInfo : msgInfos) {
                    if (orignalInfo.returnstatus != null && "0".equals(orignalInfo.returnstatus)) {
                        continue;
                    }
                    orignalInfo.returnstatus = "0";
                    PushMessageReceiver.removeRed(context, "1", null, orignalInfo.requestDate);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public List<ReceiveMsgInfo> getSelReceiveInfo() {
        return adapter.getSelReceiveInfo();
    }
}
