/*
 * Drives the school headline pull-to-refresh list. On creation it loads the current user's cached
 * headlines from the local database and shows them, then posts a handler message that starts a
 * network fetch of the newest page. A network refresh (type 0) replaces the list and rewrites the
 * cached table. A scroll to the end (type 1) requests the page after the id of the last row shown
 * and appends it. Refresh and load-more start only when TaskUtil reports both task and taskFromDb
 * finished, and tapping a row opens its URL in a web page titled 校园头条.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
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
import net.belterio.jy.jyjy.activity.SchoolHeadlineActivity;
import net.belterio.jy.jyjy.adapter.SchoolHeadlineAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.SchoolHeadlineDaoImpl;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListBean;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListRet;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.FuncDialog;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * 校园头条列表辅助类
 */
public class SchoolheadlineHelper extends PullToRefreshListHelper {

    private final static String TAG = SchoolheadlineHelper.class.getSimpleName();

    /**
     * Adapter over mDataList; it is created in setListViewAdapter, and every load path clears or
     * appends through it.
     */
    private SchoolHeadlineAdapter adapter;

    /**
     * Backing list handed to the adapter; item clicks bound-check against its size and a type 0
     * refresh writes it to the database.
     */
    private List<GetSchoolHeadlineListBean> mDataList;

    private List<ReceiveMsgInfo> dbDataList;

    private boolean hasInsert;

    private long maxMsgIdInDb = 0;

    /**
     * Network page task, replaced each time a fetch starts; a new one is created only once
     * TaskUtil reports the previous one finished.
     */
    private AsyncTask<?, ?, ?> task;

    private static final int MSG_GET_MSG_LIST = 0;

    /**
     * Database load task; refresh and load-more also wait for it to finish.
     */
    private AsyncTask<?, ?, ?> taskFromDb;

    private long baseId = 0;

    private boolean needNetRequest = true;

    /**
     * Id of the last row shown, set after each database or network load that returns rows;
     * load-more parses it as a long and uses it as the base id, and does nothing while it is null
     * or blank.
     */
    private String theLastSmsIdMem = null;

    /**
     * Set just before a pull refresh starts a task and cleared in that task's onPreExecute, so it
     * marks only the task started by the pull.
     */
    boolean isdoOnRefresh = false;

    /**
     * Lets a failed network load fall back to the database only once.
     */
    private boolean isFirstIn = true;

    private SchoolHeadlineAdapter.ViewClickListener mOnItemClickListener;

    /**
     * Activity that owns the loading and network-warning views shown around each request.
     */
    private SchoolHeadlineActivity mParentFragment;

    private FuncDialog mFuncDialog;

    private boolean isSearch = false;// 判断是否查询

    private SchoolHeadlineDaoImpl schoolHeadlineDao;

    public SchoolheadlineHelper(BaseActivity context, PullToRefreshListView pullToRefreshListView,
            SchoolHeadlineAdapter.ViewClickListener onItemClickListener, SchoolHeadlineActivity fragment) {
        super(context, pullToRefreshListView);
        this.mOnItemClickListener = onItemClickListener;
        this.mParentFragment = fragment;
        // Relies on setListViewAdapter having assigned adapter before this point, as no other code
        // here creates it.
        adapter.setViewListener(mOnItemClickListener);
        initParams();
    }

    protected void initParams() {
        // The DAO has to exist before getData, because the database task's background step reads
        // through it.
        schoolHeadlineDao = new SchoolHeadlineDaoImpl(context);

        getData();
    }

    /**
     * Receives the message the database task posts when it finishes, so the network fetch always
     * follows the cache load; the message starts no fetch when offline or when a network task is
     * still running.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_GET_MSG_LIST:

                    if (NetUtil.checkNet(context)) {
                        if (TaskUtil.isTaskFinished(task)) {
                            // Type 0 with base id 0 asks for the newest page, and the constructor
                            // clears the direction.
                            task = new GetSmsListTask(0, 0, "").execute();
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public void doOnRefresh() {

        // A pull while either task runs only closes the refresh header, so two loads never write
        // the adapter at the same time.
        if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
            if (NetUtil.checkNet(context)) {
                isdoOnRefresh = true;
                task = new GetSmsListTask(0, 0, "").execute();
            } else {
                // Offline: the footer says there is no more data, the header is closed and the
                // activity shows its network warning.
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
    protected void doOnItemClick(View view, int arg2, long arg3) {

        // Positions run one ahead of the data, so position 1 maps to index 0; position 0 and
        // positions past the list are ignored.
        int pos = arg2 - 1;

        if (pos >= 0 && pos < mDataList.size()) {
            GetSchoolHeadlineListBean t = adapter.getItemByPos(pos);

            // Rows without an id don't open a page.
            if (t != null && !TextUtils.isEmpty(t.getId())) {
                CommonUtil.skip2WebActivity(context, t.getUrl(), "校园头条");
            }
        }
    }

    @Override
    protected void doOnItemLongClick(View view, int arg2, long arg3) {
        Log.d(TAG, "doOnItemLongClick->arg2=" + arg2);
    }

    @Override
    protected void doOnScrollToTheEnd() {
        Log.d(TAG, "doOnScrollToTheEnd test");
        // Load-more starts only when both tasks are done and the network is up; if a task is busy
        // while online, the scroll is ignored.
        if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb) && NetUtil.checkNet(context)) {
            if (theLastSmsIdMem != null && !"".equals(theLastSmsIdMem.trim())) {
                // Type 1 appends; the page after the last shown id is requested with direction
                // DOWN, and a non-numeric id would make parseLong throw here.
                task = new GetSmsListTask(1, Long.parseLong(theLastSmsIdMem), "DOWN").execute();
            }
        } else {
            // Offline: close any refresh header and show the network warning.
            if (!NetUtil.checkNet(context)) {
                pullToRefreshListView.onRefreshComplete();
                mParentFragment.showNetWarningView();
            }
        }
    }

    @Override
    protected void setListViewAdapter() {
        // A new, empty list each time, so the adapter starts empty until the database load fills
        // it.
        mDataList = new ArrayList<GetSchoolHeadlineListBean>();
        adapter = new SchoolHeadlineAdapter(context, mDataList);
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);
    }

    protected void getData() {
        taskFromDb = new GetSmsListFromDbTask().execute();
    }

    /**
     * Every change of scroll state, including coming to rest, redraws the rows through
     * notifyDataSetChanged; onScroll does nothing.
     */
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                default:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Loads the cached headlines of the logged-in user on a background thread and shows them
     * before any network data arrives.
     */
    private class GetSmsListFromDbTask extends AsyncTask<Void, Void, GetSchoolHeadlineListRet> {
        public GetSmsListFromDbTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            // Only a pull refresh during a search hides the footer; otherwise the footer reads as
            // refreshing.
            if (isSearch && isdoOnRefresh) {
                footerView.setVisibility(View.GONE);
            } else {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            }
            isdoOnRefresh = false;
        }

        protected GetSchoolHeadlineListRet doInBackground(Void... params) {
            // Builds the result locally with code 0 around the cached rows; no server call happens
            // here.
            GetSchoolHeadlineListRet resGetSmsSendListRet = new GetSchoolHeadlineListRet();
            resGetSmsSendListRet.code = "0";
            resGetSmsSendListRet.schoolheadlinelist = getSmsFromDb(true, null, 20);

            return resGetSmsSendListRet;
        }

        @Override
        protected void onPostExecute(GetSchoolHeadlineListRet result) {
            super.onPostExecute(result);
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
            // An empty cache leaves the list as it is, and theLastSmsIdMem is updated only when
            // rows exist.
            if (result != null) {
                if (result.schoolheadlinelist != null && result.schoolheadlinelist.size() > 0) {
                    theLastSmsIdMem = result.schoolheadlinelist.get(result.schoolheadlinelist.size() - 1).id;
                    adapter.clear();
                    adapter.addAll(result.schoolheadlinelist);
                    adapter.notifyDataSetChanged();
                }
            }
            // Sent whether or not the cache had rows, so each database load is followed by a
            // network fetch attempt.
            mHandler.sendEmptyMessage(MSG_GET_MSG_LIST);
        }
    }

    // 从db中取msg
    private ArrayList<GetSchoolHeadlineListBean> getSmsFromDb(boolean isFromDb, String baseId, int getOnesize) {
        // Always returns a new list: dbMsgs starts as null, so the condition is true in every
        // case; the list stays empty when nobody is logged in or the DAO returns null.
        ArrayList<GetSchoolHeadlineListBean> dbMsgs = null;
        if (isFromDb || dbMsgs == null) {
            dbMsgs = new ArrayList<GetSchoolHeadlineListBean>();
        }

        if (XxtApplication.user != null) {
            // Rows are filtered by the userid column that onPostExecute stamps on each network row
            // before saving.
            String sql = "userid=?";
            String[] params = new String[] { XxtApplication.user.userid };
            List<GetSchoolHeadlineListBean> dbMsgsTmp = schoolHeadlineDao.find(null, sql, params, null, null, null,
                    null);

            if (dbMsgsTmp != null) {
                dbMsgs.addAll(dbMsgsTmp);
            }
        }

        return dbMsgs;
    }

    /**
     * Fetches one page of headlines from the server; type 0 replaces the list and the cache, type
     * 1 appends.
     */
    private class GetSmsListTask extends AsyncTask<Void, Void, GetSchoolHeadlineListRet> {
        // 0：refresh，1：loadmore

        private int size = 20;
        private int getOnesize = 20;

        /**
         * Id of the row to page from; 0 means start from the newest.
         */
        private long baseSmsId;
        private int type;
        private String directicon;

        public GetSmsListTask(int type, long baseSmsId, String directicon) {
            this.type = type;
            this.baseSmsId = baseSmsId;
            this.directicon = directicon;

            // Without a base id a direction has no meaning, so it is cleared; a call with base id
            // 0 and direction DOWN sends an empty direction.
            if (baseSmsId == 0) {
                this.directicon = "";
            }
        }

        protected void onPreExecute() {
            // The loading view is shown for every network page and hidden first thing in
            // onPostExecute.
            mParentFragment.showDataLoadingView();
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            if (isSearch && isdoOnRefresh) {
                footerView.setVisibility(View.GONE);
            } else {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            }
            isdoOnRefresh = false;
        }

        protected GetSchoolHeadlineListRet doInBackground(Void... params) {

            // Base id 0 becomes an empty string, e.g. 0 gives "" and 1534 gives "1534".
            String baseId = String.valueOf(this.baseSmsId);
            if (!"0".equals(baseId)) {
            } else {
                baseId = "";
            }

            // With no logged-in user an empty userid is sent; the page size 20 goes as a string.
            return ServiceInterface.getSchoolHeadlineList(context,
                    XxtApplication.user != null ? XxtApplication.user.userid : "", baseId, directicon, String.valueOf(size));
        }

        private void doForNetRequest(GetSchoolHeadlineListRet result) {

            if (result.schoolheadlinelist == null) {
                needNetRequest = false;
            } else {
                if (result.schoolheadlinelist.size() < size) {
                    needNetRequest = false;
                    reachEnd = true;
                }

                if (result.schoolheadlinelist.size() != 0) {
                    baseId = Long.parseLong(result.schoolheadlinelist.get(result.schoolheadlinelist.size() - 1).id);
                    adapter.addAll(result.schoolheadlinelist);
                    adapter.notifyDataSetChanged();
                } else {
                    baseId = 0;
                }

                if (baseId > maxMsgIdInDb) {
                } else {
                    needNetRequest = false;
                    // 删除dbDataList中id==baseId及其之前的节点

                    int i = 0;
                    while (dbDataList.size() > 0) {
                        if (dbDataList.get(i).id.equals("" + baseId)) {
                            dbDataList.remove(i);
                            return;
                        } else {
                            dbDataList.remove(i);
                            --i;
                        }

                        ++i;
                    }
                    return;
                }

            }
        }

        protected void onPostExecute(GetSchoolHeadlineListRet result) {
            mParentFragment.hideDataLoadingView();

            // Everything after hiding the loading view is inside the try, so any exception while
            // updating the list or the database ends up in the catch.
            try {
                super.onPostExecute(result);
                if (type == 0) {
                    // Only a refresh closes the pull header.
                    pullToRefreshListView.onRefreshComplete();
                }
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);

                // When checkResult rejects the reply, the list is untouched and reachEnd keeps its
                // previous value, which then picks the footer text.
                if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                    if (result.schoolheadlinelist != null && result.schoolheadlinelist.size() > 0) {
                        for (GetSchoolHeadlineListBean msg : result.schoolheadlinelist) {
                            // Each row is tagged with the current userid so the cache query in
                            // getSmsFromDb finds it again.
                            msg.userid = XxtApplication.user != null ? XxtApplication.user.userid : "";
                        }

                        theLastSmsIdMem = result.schoolheadlinelist.get(result.schoolheadlinelist.size() - 1).id;
                        Log.d(TAG, "test homeworklist.size=" + result.schoolheadlinelist.size());
                        // A page shorter than size ends paging: 12 rows set reachEnd, while
                        // exactly 20 keep see more, and the next load-more may then return an
                        // empty page.
                        if (result.schoolheadlinelist.size() < size) {
                            reachEnd = true;
                        } else {
                            reachEnd = false;
                        }

                        switch (type) {
                            case 1:
                                adapter.addAll(result.schoolheadlinelist);
                                adapter.notifyDataSetChanged();
                                break;
                            case 0:
                                // Refresh replaces the list rather than merging into it.
                                adapter.clear();
                                adapter.addAll(result.schoolheadlinelist);
                                adapter.notifyDataSetChanged();

                                // 刷新时,删除所有的原数据,从新插入数据
                                schoolHeadlineDao.execSql("DELETE FROM school_headline", null);
                                // The DELETE has no userid condition, so the whole table is
                                // emptied before mDataList is written back.
                                schoolHeadlineDao.insertList(mDataList);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // An empty page means no more data; on refresh it also empties the list,
                        // while load-more keeps what is shown.
                        reachEnd = true;
                        if (type == 0) {
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                if (reachEnd) {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                } else {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // On the first failure the list falls back to the cache; that task again posts
                // MSG_GET_MSG_LIST, so one more network attempt follows, and isFirstIn stops this
                // from repeating.
                if (isFirstIn) {
                    taskFromDb = new GetSmsListFromDbTask().execute();
                    isFirstIn = false;
                }
            }
        }
    }

}
