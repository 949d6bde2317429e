/*
 * Shows a child's leave records in a pull-to-refresh list, loading pages of 20 from the server and
 * falling back to a local database copy when the device is offline or the first server load fails.
 * getData picks the source at start, doOnRefresh reloads the first page, and doOnScrollToTheEnd
 * appends the page after the last loaded id. Those three share the task field, so only one server
 * load runs at a time. A successful first-page load replaces leaveList and overwrites the cached
 * table, while later pages and database results are appended. Row buttons either open the edit
 * screen or send a cancel request that marks the matching record inactive.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.AddOrEditLeaveActivity;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.StudentLeaveListAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetLeaveListByStudentIdDaoImpl;
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdInfo;
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class StudentLeaveListHelper extends PullToRefreshListHelper {
    private static final String TAG = StudentLeaveListHelper.class.getSimpleName();
    private List<GetLeaveListByStudentIdInfo> leaveList;
    private StudentLeaveListAdapter adapter;
    private Button mAddLeaveBtn;
    private LinearLayout mLeaveCountLl;
    private TextView mLeaveCountTv, mNoneLeaveTv;
    /**
     * task holds the current server load and taskFromDb the current database load. Starting a load
     * is skipped or refused while either one is unfinished.
     */
    private AsyncTask<?, ?, ?> task, taskFromDb, cancelTask;
    private GetLeaveListByStudentIdDaoImpl getLeaveListByStudentIdDaoImpl;
    private StudentLeaveListAdapter.ViewClickListener viewClickListener;
    /**
     * Id of the last loaded row, used as the base of the next page request. It starts at "0",
     * which makes the next request ask for the first page with no direction.
     */
    private String theLastIdMem = "0";
    /**
     * Set just before a pull-to-refresh load. The next task's onPreExecute reads it to hide the
     * footer instead of showing the loading label, then clears it.
     */
    boolean isdoOnRefresh = false;
    /**
     * True until the first server load succeeds or a database fallback has started. While true, a
     * failed server result or an exception in handling it falls back to the database once.
     */
    private boolean isFirstIn = true;
    /**
     * Row whose cancel request was last started.
     */
    private int cancelPos = -1;

    private View mRootView;

    /**
     * The constructor stores rootView before initParams, because initParams looks up its buttons
     * and texts in it.
     */
    public StudentLeaveListHelper(BaseActivity context, PullToRefreshListView pullToRefreshListView, View rootView) {
        super(context, pullToRefreshListView);
        this.context = context;
        mRootView = rootView;
        initParams();
    }

    /**
     * Binds the header views, creates the DAO used for the cache, and starts the first load. The
     * list stays visible with the add button hidden until a result decides between rows and the
     * empty state.
     */
    protected void initParams() {
        mAddLeaveBtn = ((Button) mRootView.findViewById(R.id.student_leave_list_add_leave_btn));
        mLeaveCountLl = ((LinearLayout) mRootView.findViewById(R.id.student_leave_list_count_ll));
        mLeaveCountTv = ((TextView) mRootView.findViewById(R.id.student_leave_list_count_tv));
        mNoneLeaveTv = ((TextView) mRootView.findViewById(R.id.student_leave_list_none_tv));
        getLeaveListByStudentIdDaoImpl = new GetLeaveListByStudentIdDaoImpl(context);

        mAddLeaveBtn.setVisibility(View.GONE);
        actualListview.setVisibility(View.VISIBLE);

        getData();
    }

    @Override
    protected void setListViewAdapter() {
        leaveList = new ArrayList<>();

        viewClickListener = new StudentLeaveListAdapter.ViewClickListener() {
            @Override
            public void onEditClickListener(View v, int position) {
                // The row is passed whole as a Serializable extra. The edit screen's result comes
                // back to the host activity under request code 2.
                Intent leaveIntent = new Intent(context, AddOrEditLeaveActivity.class);
                leaveIntent.putExtra("leave_info", (Serializable) leaveList.get(position));
                context.startActivityForResult(leaveIntent, 2);
            }

            @Override
            public void onCancelClickListener(View v, int position) {
                cancelPos = position;
                // All cancel requests share cancelTask, so any earlier one is cancelled before this
                // one starts.
                TaskUtil.cancelTask(cancelTask);
                cancelTask = new CancelStudentLeaveTask(leaveList.get(position).id).execute();
            }
        };
        adapter = new StudentLeaveListAdapter(context, leaveList, viewClickListener);

        // A transparent selector and a cache color hint of 0 stop the list from drawing a pressed
        // highlight or a solid color behind rows while scrolling.
        actualListview.setSelector(new ColorDrawable(0));
        actualListview.setCacheColorHint(0);
        actualListview.setAdapter(adapter);

        actualListview.setOnScrollListener(mScrollListener);
    }

    /**
     * Online, with no server load running, it requests the first page (type 0, base 0). Offline,
     * with no database load running, it reads the cache and clears isFirstIn so no second fallback
     * follows.
     */
    protected void getData() {
        if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
            task = new GetLeaveListByStudentIdTask(0, 0, "").execute();
            context.taskManager.addTask(task, 0);
        } else if (!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)) {
            taskFromDb = new GetLeaveListByStudentIdFromDbTask().execute();
            context.taskManager.addTask(taskFromDb, 0);
            isFirstIn = false;
        }
    }

    @Override
    protected void doOnRefresh() {

        // Refresh needs the network and both loads finished. Otherwise the spinner is stopped at
        // once and a failure toast is shown, so the pull gesture never hangs.
        if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
            isdoOnRefresh = true;
            task = new GetLeaveListByStudentIdTask(0, 0, "").execute();
            context.taskManager.addTask(task, 0);
        } else {
            pullToRefreshListView.onRefreshComplete();
            context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
        }
    }

    @Override
    protected void doOnItemClick(View arg1, int arg2, long arg3) {
    }

    @Override
    protected void doOnItemLongClick(View arg1, int arg2, long arg3) {
    }

    @Override
    protected void doOnScrollToTheEnd() {
        Log.d(TAG, "doOnScrollToTheEnd test");
        if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
            // Appends the next page (type 1) after theLastIdMem in direction "DOWN". With
            // theLastIdMem still "0", the task constructor drops the direction, so the request
            // matches a first-page load.
            task = new GetLeaveListByStudentIdTask(1, Long.parseLong(theLastIdMem), "DOWN").execute();
            context.taskManager.addTask(task, 0);
        }
    }


    /**
     * Reads cached rows for the current user and child. It returns an empty list, never null, when
     * no user is set or the query returns null.
     */
    private ArrayList<GetLeaveListByStudentIdInfo> getLeaveFromDb() {
        ArrayList<GetLeaveListByStudentIdInfo> dbLeaves = new ArrayList<>();
        if (XxtApplication.user != null) {
            String sql = "userid=? and studentid=?";
            String[] params = new String[] { XxtApplication.user.userid, XxtApplication.child.id };
            List<GetLeaveListByStudentIdInfo> dbLeaveTmp = getLeaveListByStudentIdDaoImpl.find(null, sql, params, null,
                    null, null, null);
            if (dbLeaveTmp != null) {
                dbLeaves.addAll(dbLeaveTmp);
            }
        }

        return dbLeaves;
    }

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A fling marks the adapter busy; idle and touch scrolling clear it. The list is
            // redrawn after every state change so rows pick up the new flag.
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 处于静止状态
                adapter.setFlagBusy(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 触屏滚动
                adapter.setFlagBusy(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 用户在快速滚动屏幕
                adapter.setFlagBusy(true);
                break;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                final int totalItemCount) {

        }
    };

    /**
     * type 0 replaces the list with the newest page and type 1 appends an older page. Every
     * request asks for size rows, 20.
     */
    private class GetLeaveListByStudentIdTask extends AsyncTask<Void, Void, GetLeaveListByStudentIdRet> {

        private long baseLeaveId;
        private String directicon;
        private int size = 20;
        private int type;

        public GetLeaveListByStudentIdTask(final int type, final long baseRegisterId, final String directicon) {
            this.type = type;
            this.baseLeaveId = baseRegisterId;
            this.directicon = directicon;
            // A base id of 0 means no anchor row, so the direction is dropped whatever the caller
            // passed.
            if (baseRegisterId == 0) {
                this.directicon = "";
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            // The first load after a pull-to-refresh hides the footer, since the header already
            // shows progress. Other loads show the loading label in the footer.
            if (!isdoOnRefresh) {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetLeaveListByStudentIdRet doInBackground(final Void... params) {
            Log.d(TAG, "GetLeaveListByStudentIdTask test");
            // Runs off the UI thread and reads the user and child ids from XxtApplication at
            // request time, so both must be set before any load starts.
            return ServiceInterface.getLeaveListByStudentId(context, XxtApplication.user.userid,
                    XxtApplication.child.id, String.valueOf(baseLeaveId), directicon, String.valueOf(size));
        }

        @Override
        protected void onPostExecute(final GetLeaveListByStudentIdRet result) {

            try {
                super.onPostExecute(result);
                // Only first-page loads come from the pull header or the start, so only they end
                // the header's refresh state.
                if (type == 0) {
                    pullToRefreshListView.onRefreshComplete();
                }
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);

                if (Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.studentleavelist != null && result.studentleavelist.size() > 0) {
                        for (GetLeaveListByStudentIdInfo msg : result.studentleavelist) {
                            // Each row is stamped with the current user id before it is stored, so
                            // the database query, which filters on userid, finds it later.
                            msg.userid = XxtApplication.user.userid;
                        }
                        theLastIdMem = result.studentleavelist.get(result.studentleavelist.size() - 1).id;
                        Log.d(TAG, "test studentleavelist.size=" + result.studentleavelist.size());
                        // A short page means the server has no more rows. Example: 13 rows with
                        // size 20 sets reachEnd to true and the footer to "no more", while exactly
                        // 20 rows keeps paging open.
                        if (result.studentleavelist.size() < size) {
                            reachEnd = true;
                        } else {
                            reachEnd = false;
                        }
                        switch (type) {
                        case 0:
                            leaveList.clear();
                            leaveList.addAll(result.studentleavelist);
                            mLeaveCountLl.setVisibility(View.VISIBLE);
                            mLeaveCountTv.setText(result.studentleavecount);
                            mNoneLeaveTv.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            // The cache table is emptied and refilled with only this first page,
                            // so offline reads show the newest page, not every page scrolled
                            // through.
                            getLeaveListByStudentIdDaoImpl.execSql("DELETE FROM get_leave_list_by_student_id_info",
                                    null);
                            getLeaveListByStudentIdDaoImpl.insertList(leaveList);
                            break;
                        case 1:
                            leaveList.addAll(result.studentleavelist);
                            adapter.notifyDataSetChanged();
                            break;
                        }

                        mAddLeaveBtn.setVisibility(View.GONE);
                        actualListview.setVisibility(View.VISIBLE);
                    } else if (type == 1) {
                        reachEnd = true;
                    } else {
                        mAddLeaveBtn.setVisibility(View.VISIBLE);
                        actualListview.setVisibility(View.GONE);
                        mLeaveCountLl.setVisibility(View.GONE);
                        mNoneLeaveTv.setVisibility(View.VISIBLE);
                        reachEnd = true;
                    }

                } else if (isFirstIn) {
                    taskFromDb = new GetLeaveListByStudentIdFromDbTask().execute();
                    context.taskManager.addTask(taskFromDb, 0);
                    isFirstIn = false;
                }
                if (reachEnd) {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                } else {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception while applying the result gets the same one-time cache fallback as
                // a failed result.
                if (isFirstIn) {
                    taskFromDb = new GetLeaveListByStudentIdFromDbTask().execute();
                    context.taskManager.addTask(taskFromDb, 0);
                    isFirstIn = false;
                }
            }
        }

    }

    private class GetLeaveListByStudentIdFromDbTask extends AsyncTask<Void, Void, GetLeaveListByStudentIdRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            if (!isdoOnRefresh) {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetLeaveListByStudentIdRet doInBackground(final Void... params) {
            // Wraps the cached rows in the same result type as a server reply. The count shown is
            // the number of cached rows, not the server's total.
            GetLeaveListByStudentIdRet resGetLeaveListRet = new GetLeaveListByStudentIdRet();
            resGetLeaveListRet.code = "0";
            resGetLeaveListRet.studentleavelist = getLeaveFromDb();
            if (resGetLeaveListRet.studentleavelist != null) {
                resGetLeaveListRet.studentleavecount = String.valueOf(resGetLeaveListRet.studentleavelist.size());
            }
            return resGetLeaveListRet;
        }

        @Override
        protected void onPostExecute(final GetLeaveListByStudentIdRet result) {
            super.onPostExecute(result);

            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);

            // Appends to leaveList. It does not touch reachEnd; the footer shows more or no-more by it.
            if (result != null && result.studentleavelist != null && result.studentleavelist.size() > 0) {

                // Records the last cached id, so a later scroll-to-end request continues after the
                // cached rows.
                theLastIdMem = result.studentleavelist.get(result.studentleavelist.size() - 1).id;
                leaveList.addAll(result.studentleavelist);
                adapter.notifyDataSetChanged();

                mAddLeaveBtn.setVisibility(View.GONE);
                actualListview.setVisibility(View.VISIBLE);

                mLeaveCountLl.setVisibility(View.VISIBLE);
                mLeaveCountTv.setText(result.studentleavecount);
                mNoneLeaveTv.setVisibility(View.GONE);
            } else {
                // No cached rows shows the same empty state as an empty first page from the
                // server.
                mAddLeaveBtn.setVisibility(View.VISIBLE);
                actualListview.setVisibility(View.GONE);
                mLeaveCountLl.setVisibility(View.GONE);
                mNoneLeaveTv.setVisibility(View.VISIBLE);
            }
            setFooterText();
        }
    }

    /**
     * Public entry for the host screen. It goes through doOnRefresh, so the same network and busy
     * checks apply.
     */
    public void refresh() {
        doOnRefresh();
    }

    /**
     * Sends one cancel request for the leave with the given id, behind a progress dialog that is
     * hidden when it completes.
     */
    private class CancelStudentLeaveTask extends AsyncTask<Void, Void, Result> {

        String id;

        public CancelStudentLeaveTask(String id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context.customWidgets.showProgressDialog("正在取消请假...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result result = null;
            try {
                result = ServiceInterface.cancelStudentLeave(context, XxtApplication.user.userid, id);
            } catch (Exception e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast("请假取消成功！");
                // Rows are matched by id, not by the clicked position, so the update still lands
                // on the right row if the list changed while the request ran. Every row with that
                // id is marked, and rows with a null id are skipped.
                for (GetLeaveListByStudentIdInfo info : leaveList) {
                    if (info.id != null && info.id.equals(id)) {
                        info.status = "inactive";
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }
}
