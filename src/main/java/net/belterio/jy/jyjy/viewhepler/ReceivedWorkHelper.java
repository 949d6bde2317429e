/*
 * Shows the signed-in user's received homework in a pull-to-refresh list, loading it from the
 * network service in pages of 20 and keeping a local database copy to show when offline or when
 * the first network load fails. getData starts either a network task or a cache task.
 * Pull-to-refresh replaces the list and rewrites the cache, and scrolling to the end appends the
 * page after the last id held. The fields task and taskFromDb guard against overlapping loads. The
 * flags isFirstIn, isdoOnRefresh and the inherited reachEnd steer the fallback, the footer and
 * paging across the asynchronous callbacks.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.util.Log;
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
import net.belterio.jy.jyjy.database.impl.GetReceiveHomeworkListByUidImpl;
import net.belterio.jy.jyjy.model.GetReceiveHomeworkListByUidInfo;
import net.belterio.jy.jyjy.model.GetReceiveHomeworkListByUidRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class ReceivedWorkHelper extends PullToRefreshListHelper {
    private static final String TAG = ReceivedWorkHelper.class.getSimpleName();

    private HomeworkAdapter adapter;
    private List<GetReceiveHomeworkListByUidInfo> mHomeworkList;
    private GetReceiveHomeworkListByUidImpl getReceiveHomeworkListByUidImpl;
    /**
     * Running network load; a new refresh or page starts only when TaskUtil reports it finished.
     */
    private AsyncTask<?, ?, ?> task;
    /**
     * Running cache load, checked alongside task so network and cache results are never appended
     * at the same time.
     */
    private AsyncTask<?, ?, ?> taskFromDb;
    /**
     * Id of the last row shown, used as the base for the next "DOWN" page; "0" makes
     * GetHomeworkListTask send an empty direction.
     */
    private String theLastHomeworkIdMem = "0";
    /**
     * Set by doOnRefresh so the next task's onPreExecute hides the footer instead of showing the
     * loading label; that task clears it again.
     */
    boolean isdoOnRefresh = false;

    /**
     * True until the first successful network reply or cache load, so that a failed first request
     * falls back to the cache only once.
     */
    private boolean isFirstIn = true;

    public ReceivedWorkHelper(BaseActivity context,
            PullToRefreshListView pullToRefreshListView) {
        super(context, pullToRefreshListView);
        this.context = context;
        // mScrollListener is a field initializer, which runs after super returns, so it is already
        // built here.
        actualListview.setOnScrollListener(mScrollListener);
        initParams();
    }

    /**
     * 初始化列表对象
     */
    protected void initParams() {
        getReceiveHomeworkListByUidImpl = new GetReceiveHomeworkListByUidImpl(
                context);
        // Starts the first load from the constructor.
        getData();
    }

    /**
     * 实例化array对象和adapter对象，并把adapter对象加载到ListView中去
     */
    @Override
    protected void setListViewAdapter() {
        // These are the list and adapter that every task's onPostExecute mutates.
        mHomeworkList = new ArrayList<GetReceiveHomeworkListByUidInfo>();
        adapter = new HomeworkAdapter(3, context,
                mHomeworkList, null);
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);
    }

    /**
     * 获取listview列表中的数据
     */
    protected void getData() {
        // Online with no network load running: fetch the first page as a refresh (type 0). Offline
        // with no cache load running: read the cache. Online while a load is running: do nothing.
        if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
            task = new GetHomeworkListTask(
                    0, 0L, "").execute(new Void[0]);
            context.taskManager.addTask(task, 0);
        } else if (!NetUtil.checkNet(context)
                && TaskUtil.isTaskFinished(taskFromDb)) {
            taskFromDb = new GetHomeworkListFromDbTask().execute(new Void[0]);
            context.taskManager.addTask(taskFromDb, 0);

            // Cleared so a later failing network reply does not load the cache a second time and
            // duplicate its rows.
            isFirstIn = false;
        }

    }

    /**
     * 获取列表数据的AsyncTask
     */
    private class GetHomeworkListFromDbTask extends
            AsyncTask<Void, Void, GetReceiveHomeworkListByUidRet> {
        public GetHomeworkListFromDbTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.VISIBLE);
            // A pull-to-refresh shows its own header, so the footer is hidden rather than
            // labelled.
            if (!isdoOnRefresh)
                ((TextView) footerView.findViewById(R.id.has_more))
                        .setText(R.string.pull_to_refresh_refreshing_label);
            else
                footerView.setVisibility(View.GONE);

            isdoOnRefresh = false;
        }

        @Override
        protected GetReceiveHomeworkListByUidRet doInBackground(Void... params) {
            GetReceiveHomeworkListByUidRet resGetHomeworkListRet = new GetReceiveHomeworkListByUidRet();
            // onPostExecute reads only homeworklist, not this code.
            resGetHomeworkListRet.code = "0";
            resGetHomeworkListRet.homeworklist = getHomeworkFromDb();
            return resGetHomeworkListRet;
        }

        @Override
        protected void onPostExecute(GetReceiveHomeworkListByUidRet result) {
            super.onPostExecute(result);

            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);

            if (result != null && result.homeworklist != null
                    && result.homeworklist.size() > 0) {
                // The cached rows are appended, not swapped in, and their last id becomes the
                // paging base.
                theLastHomeworkIdMem = result.homeworklist.get(result.homeworklist.size()-1).id;
                mHomeworkList.addAll(result.homeworklist);
                adapter.notifyDataSetChanged();
            }
            setFooterText();
        }

    }

    /**
     * 获取列表数据的AsyncTask
     */
    private class GetHomeworkListTask extends
            AsyncTask<Void, Void, GetReceiveHomeworkListByUidRet> {

        private long baseHomeworkId;// 获取新数据的底限
        private int type;// 刷新还是下拉检查更多新消息
        private String directicon;
        private int size = 20;

        public GetHomeworkListTask(int type, long baseHomeworkId,
                String directicon) {
            this.type = type;
            this.baseHomeworkId = baseHomeworkId;
            this.directicon = directicon;
            // Without a base id the request is for the newest page, so no direction is sent.
            if (baseHomeworkId == 0) {
                this.directicon = "";
            }
        }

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
        protected GetReceiveHomeworkListByUidRet doInBackground(Void... params) {
            Log.d(TAG, "getHomeworkListByUserId test");

            return ServiceInterface.getReceiveHomeworkListByUid(context,
                    XxtApplication.user.userid, String.valueOf(baseHomeworkId),
                    directicon, String.valueOf(size));
        }

        @Override
        protected void onPostExecute(GetReceiveHomeworkListByUidRet result) {
            try {
                super.onPostExecute(result);
                // Only a refresh (type 0) was started by the pull header, so only it is completed
                // here.
                if (type == 0)
                    pullToRefreshListView.onRefreshComplete();
                footerView.findViewById(R.id.pull_to_refresh_progress)
                        .setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);

                // Result.checkResult decides success; a failure falls through to the one-time
                // cache fallback below.
                if (Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.homeworklist != null
                            && result.homeworklist.size() > 0) {
                        for (GetReceiveHomeworkListByUidInfo msg : result.homeworklist) {
                            // Stamping the user id lets getHomeworkFromDb find these rows with its
                            // "userid=?" query.
                            msg.userid = XxtApplication.user.userid;
                        }
                        theLastHomeworkIdMem = result.homeworklist.get(
                                result.homeworklist.size() - 1).id;
                        Log.d(TAG, "test homeworklist.size="
                                + result.homeworklist.size());
                        // A short page means no more data. For example, 13 rows set reachEnd,
                        // while exactly 20 leave it false; the next page then returns empty and
                        // the empty-reply branch sets it.
                        if (result.homeworklist.size() < size)
                            reachEnd = true;
                        else
                            reachEnd = false;
                        switch (type) {
                        case 0:

                            /* 获取应用数据列表 */
                            mHomeworkList.clear();
                            mHomeworkList.addAll(result.homeworklist);
                            adapter.notifyDataSetChanged();

                            // The table is wiped and refilled with the refreshed page, so the
                            // cache holds only what the last refresh returned. Pages appended
                            // later (type 1) are not written to it.
                            getReceiveHomeworkListByUidImpl
                                    .execSql(
                                            "DELETE FROM get_receive_homework_list_by_uid_info",
                                            null);
                            getReceiveHomeworkListByUidImpl
                                    .insertList(mHomeworkList);

                            break;
                        case 1:

                            mHomeworkList.addAll(result.homeworklist);
                            adapter.notifyDataSetChanged();

                            break;
                        }
                    } else {
                        // An empty reply empties the list and the cache on a refresh, while an
                        // empty appended page only marks the end.
                        if (type == 0) {
                            mHomeworkList.clear();
                            adapter.notifyDataSetChanged();
                            getReceiveHomeworkListByUidImpl
                                    .execSql(
                                            "DELETE FROM get_receive_homework_list_by_uid_info",
                                            null);
                        }
                        reachEnd = true;
                    }
                } else if (isFirstIn) {
                    // First load failed: show the cached copy instead of an empty list.
                    taskFromDb = new GetHomeworkListFromDbTask().execute(new Void[0]);
                    context.taskManager.addTask(taskFromDb,
                            0);

                    isFirstIn = false;
                }
                // The footer label follows reachEnd even after a failed reply, when reachEnd keeps
                // its earlier value.
                if (reachEnd) {
                    ((TextView) footerView.findViewById(R.id.has_more))
                            .setText(R.string.has_no_more);
                } else
                    ((TextView) footerView.findViewById(R.id.has_more))
                            .setText(R.string.see_more);
            } catch (Exception e) {
                e.printStackTrace();
                // An exception thrown before isFirstIn was cleared gets the same single cache
                // fallback as a failed reply.
                if (isFirstIn) {
                    taskFromDb = new GetHomeworkListFromDbTask().execute(new Void[0]);
                    context.taskManager.addTask(taskFromDb,
                            0);

                    isFirstIn = false;
                }
            }
        }
    }

    @Override
    protected void doOnRefresh() {
        // A refresh is refused while offline or while either load runs. The header is still closed
        // so it does not stay spinning.
        if (!NetUtil.checkNet(context)
                || !TaskUtil.isTaskFinished(task)
                || !TaskUtil.isTaskFinished(taskFromDb)) {
            pullToRefreshListView.onRefreshComplete();
            context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");

            return;
        }
        // Marks the coming task so its onPreExecute hides the footer.
        isdoOnRefresh = true;
        task = new GetHomeworkListTask(0, 0L,
                "").execute(new Void[0]);
        context.taskManager.addTask(task, 0);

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
        // Paging waits for both loads to finish and stops once reachEnd is set.
        if (!TaskUtil.isTaskFinished(task)) {
            return;
        }
        if (!TaskUtil.isTaskFinished(taskFromDb) || reachEnd)
            return;

        // The last id must parse as a long. With the initial "0" the constructor drops the "DOWN"
        // direction, yet type 1 still appends the result.
        task = new GetHomeworkListTask(1,
                Long.parseLong(theLastHomeworkIdMem), "DOWN").execute(new Void[0]);
        context.taskManager.addTask(task, 0);

    }

    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            // While flinging the adapter is told it is busy; touch-scrolling and idle clear the
            // flag.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 当滚动地时候--- 组织加载
                adapter.setFlagBusy(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                adapter.setFlagBusy(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 当停止滚动时恢复加载
                adapter.setFlagBusy(false);
                break;
            }
            // Redraws rows after every state change so they react to the new busy flag.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // This listener replaces the base class's one, which loads the next page at the end.
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };

    /**
     * Runs on the cache task's background thread. Returns an empty list, never null, when no user
     * is signed in or the query returns null.
     */
    private ArrayList<GetReceiveHomeworkListByUidInfo> getHomeworkFromDb() {
        ArrayList<GetReceiveHomeworkListByUidInfo> dbHomeworks = new ArrayList<GetReceiveHomeworkListByUidInfo>();
        if (XxtApplication.user != null) {
            String sql = "userid=?";
            String[] params = { XxtApplication.user.userid };
            List<GetReceiveHomeworkListByUidInfo> dbHomeworkTmp = getReceiveHomeworkListByUidImpl
                    .find(null, sql, params, null, null, null, null);
            if (dbHomeworkTmp != null) {
                dbHomeworks.addAll(dbHomeworkTmp);
            }
        }
        return dbHomeworks;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Public entry point for an outside pull-to-refresh, subject to the same network and
        // running-task checks.
        doOnRefresh();
    }

}
