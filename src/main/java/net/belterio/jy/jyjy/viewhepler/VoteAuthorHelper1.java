/*
 * Shows the current user's own votes in a pull-to-refresh list, fetched from the service in pages
 * of five, with a local database table as a cache. A refresh (task type 0) replaces the list and
 * rewrites the cache; scrolling to the end (type 1) appends the page after theLastIdMem. The cache
 * is read when there is no network at start, or once when the first network load fails. Taps open
 * the vote detail, edit opens the vote editor, and delete asks for confirmation, calls the
 * service, then drops the row. The two task handles stop loads from overlapping, and isFirstIn and
 * isdoOnRefresh carry state between the loading steps.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.AddVoteActivity1;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.VoteDetailActivity1;
import net.belterio.jy.jyjy.adapter.VoteAuthorAdapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetMyVotesListByUserIdImpl;
import net.belterio.jy.jyjy.model.GetMyVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetMyVotesListByUserIdRet;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * Binds the user's vote list to the pull-to-refresh view supplied by the base helper and handles
 * its refresh, load-more and click callbacks.
 */
public class VoteAuthorHelper1 extends PullToRefreshListHelper {

    private static final String TAG = VoteAuthorHelper1.class.getSimpleName();
    private VoteAuthorAdapter.ViewClickListener mViewClickListener;
    private VoteAuthorAdapter adapter;
    private List<GetMyVotesListByUserIdInfo> userRegisterList;// 投票列表
    /**
     * task holds network loads and taskFromDb holds cache loads; each new load is started only
     * after TaskUtil.isTaskFinished reports the relevant handle idle.
     */
    private AsyncTask<?, ?, ?> task, taskFromDb;

    private GetMyVotesListByUserIdImpl getMyVotesListByUserIdImpl;
    /**
     * Id of the last row loaded, kept as text and parsed with Long.parseLong when loading more, so
     * a non-numeric id would throw there; e.g. after a page ending at id "120" the next request
     * uses base 120 and direction DOWN.
     */
    private String theLastIdMem = "0";// 最后一条记录ID

    /**
     * Set only by doOnRefresh just before a network load; each task's onPreExecute reads it to
     * hide the footer during a pull refresh, then resets it to false.
     */
    boolean isdoOnRefresh = false; // 是否刷新操作
    /**
     * Stays true until the first successful network load or the first cache load; while true, a
     * failed network load falls back to the cache.
     */
    private boolean isFirstIn = true; // 是否是第一次启动

    /**
     * List index of the last tapped row, taken as the click position minus one so that position 0
     * maps to -1 and is ignored.
     */
    private int selPos = -1;// 选中的投票
    /**
     * Kept as the object rather than the index so onActivityResult can find the row again with
     * indexOf.
     */
    private GetMyVotesListByUserIdInfo selVoteInfo;

    public VoteAuthorHelper1(BaseActivity context,
                             PullToRefreshListView pullToRefreshListView) {
        super(context, pullToRefreshListView);
        // Java runs field initializers as soon as super returns, so mScrollListener is already
        // built at this point.
        actualListview.setOnScrollListener(mScrollListener);
        this.context = context;

        // Starts the first load immediately, from the network or the cache depending on
        // connectivity.
        initParams();
    }

    protected void initParams() {
        getMyVotesListByUserIdImpl = new GetMyVotesListByUserIdImpl(context);
        getData();
    }

    @Override
    protected void setListViewAdapter() {
        mViewClickListener = new VoteAuthorAdapter.ViewClickListener() {
            @Override
            public void onMoreListener(View v, final int position) {
            }

            @Override
            public void onDelVoteListener(final int position) {
                context.customWidgets.showAlertDialog("删除投票", "确定要删除该投票吗？", new AppCustomViews.onAlertDialogBtnClickListener() {
                    @Override
                    public void onOk() {
                        context.customWidgets.hideAlertDialog();
                        // The row is read from the list when OK is pressed, and DelVoteTask keeps
                        // that object, so it is located again by indexOf after the server call.
                        new DelVoteTask(userRegisterList.get(position)).execute();
                    }

                    @Override
                    public void onCancle() {
                        context.customWidgets.hideAlertDialog();
                    }
                });
            }

            @Override
            public void onAddRegisterListener(View view, int position) {
            }

            @Override
            public void onEditVoteListener(int position) {
                Intent intent = new Intent(context, AddVoteActivity1.class);
                // The cast requires the row object to be Serializable at runtime, otherwise it
                // throws ClassCastException; onActivityResult reacts only to request code 1, so a
                // result for code 3 leaves the list as it is.
                intent.putExtra("msg_vote_info", (Serializable) userRegisterList.get(position));
                context.startActivityForResult(intent, 3);
            }
        };

        // The adapter and every later update share this one list instance; it is cleared and
        // refilled in place rather than replaced, so the adapter keeps seeing the current rows.
        userRegisterList = new ArrayList<GetMyVotesListByUserIdInfo>();
        adapter = new VoteAuthorAdapter(context, userRegisterList, mViewClickListener);
        actualListview.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 点击item时没有蓝色
        actualListview.setCacheColorHint(0);
        actualListview.setDivider(new ColorDrawable(0xfff5f5f5));
        actualListview.setDividerHeight(CommApi.getPx(context, 15));
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);
    }

    protected void getData() {
        // Online with no network task running starts a first-page load (type 0, base 0); offline
        // with no cache task running reads the cache; in any other case nothing starts.
        if (NetUtil.checkNet(context)
                && TaskUtil.isTaskFinished(task)) {
            task = new GetMyVotesListByUserIdTask(0, 0, "").execute(); // 先获取网络数据
        } else if (!NetUtil.checkNet(context)
                && TaskUtil.isTaskFinished(taskFromDb)) {
            taskFromDb = new GetVotesListByUserIdFromDbTask().execute(); // 获取数据库数据
            // Cleared here so that a later failed network load does not read the cache again,
            // since the cache task appends its rows without clearing the list.
            isFirstIn = false;
        }
    }

    // 下拉刷新
    @Override
    protected void doOnRefresh() {
        // The outer check needs at least one task idle; the inner one needs the network and both
        // tasks idle, otherwise the else branch ends the pull animation, shows the no-more footer
        // and a toast.
        if (TaskUtil.isTaskFinished(task)
                || TaskUtil.isTaskFinished(taskFromDb)) {
            if (NetUtil.checkNet(context)
                    && TaskUtil.isTaskFinished(task)
                    && TaskUtil.isTaskFinished(taskFromDb)) {
                isdoOnRefresh = true;
                task = new GetMyVotesListByUserIdTask(0, 0, "")
                        .execute();
            } else {
                footerView.findViewById(R.id.pull_to_refresh_progress)
                        .setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                ((TextView) footerView.findViewById(R.id.has_more))
                        .setText(R.string.has_no_more);
                pullToRefreshListView.onRefreshComplete();
                context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
            }
        }
    }

    // 单击事件
    @Override
    protected void doOnItemClick(View view, int position, long id) {
        // Position 0 is ignored as -1, and the bounds check also drops positions past the last
        // row, for example the footer.
        selPos = position - 1;
        if (selPos >= 0 && selPos < userRegisterList.size()) {
            selVoteInfo = userRegisterList.get(selPos);
            // The detail screen takes the other vote info type, so the row is converted before
            // being passed with request code 1.
            GetVotesListByUserIdInfo voteInfo = GetMyVotesListByUserIdInfo.toGetVotesListByUserIdInfo(userRegisterList.get(selPos));
            //进入投票详情
            context.startActivityForResult(
                    new Intent(context, VoteDetailActivity1.class).
                            putExtra("votes_list_by_user_id_info", voteInfo), 1);
        }
    }

    @Override
    protected void doOnItemLongClick(final View view, final int position, long id) {
    }

    // 加载更多
    @Override
    protected void doOnScrollToTheEnd() {
        Log.d(TAG, "doOnScrollToTheEnd test");
        if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {

            // Loads the page after the last known id with direction DOWN, only when neither a
            // network nor a cache load is in progress.
            task = new GetMyVotesListByUserIdTask(1, Long.parseLong("" + theLastIdMem),"DOWN").execute();
        }
    }

    // 从数据库中获取投票列表
    private ArrayList<GetMyVotesListByUserIdInfo> getVotesListByUserIdFromDb() {
        // Returns an empty list, never null, when no user is set or the query returns null.
        ArrayList<GetMyVotesListByUserIdInfo> dbUserRegisters = new ArrayList<GetMyVotesListByUserIdInfo>();

        List<GetMyVotesListByUserIdInfo> dbUserRegisterTmp;

        if (XxtApplication.user != null) {
            // Rows are filtered by user id; network rows get that id stamped before they are
            // cached, so they match this filter later.
            String sql = "userid=?";
            String[] params = { XxtApplication.user.userid };
            dbUserRegisterTmp = getMyVotesListByUserIdImpl.find(null, sql, params,
                    null, null, null, null);
            if (dbUserRegisterTmp != null) {
                dbUserRegisters.addAll(dbUserRegisterTmp);
            }
        }

        return dbUserRegisters;
    }

    // 无数据加载时刷新
    public void refresh() {
        // Same path as a pull gesture, including the failure toast when offline.
        doOnRefresh();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Only an OK result for request code 1 with non-null data changes anything: the row opened
        // in the detail screen gets status "已发布".
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The item from the last click that started request code 1 is looked up
                        // again, since the list may have been rebuilt since then; -1 means it is
                        // no longer shown.
                        int index = userRegisterList.indexOf(selVoteInfo);
                        if (index != -1) {
                            GetMyVotesListByUserIdInfo voteInfo = userRegisterList.get(index);
                            voteInfo.status = "已发布";
                            // Removing and re-inserting the same object at the same index leaves
                            // the order as it was; notifyDataSetChanged then redraws the row with
                            // its new status.
                            userRegisterList.remove(index);
                            userRegisterList.add(index, voteInfo);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 滑动监听
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        // Only a fling sets the adapter's busy flag; idle and touch scrolling clear it, and every
        // state change triggers a redraw.
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 当不滚动时
                    adapter.setFlagBusy(false);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // 正在滚动
                    adapter.setFlagBusy(false);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    // 当滚动时
                    adapter.setFlagBusy(true);
                    break;
            }
            adapter.notifyDataSetChanged();
        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // This listener replaces the base class's one, which loads the next page at the end.
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };

    /**
     * Deletes one vote on the server, then removes that exact object from the list if it is still
     * there.
     */
    private class DelVoteTask extends
            AsyncTask<Void, Void, Result> {
        private GetMyVotesListByUserIdInfo voteInfo;

        public DelVoteTask(GetMyVotesListByUserIdInfo voteInfo) {
            this.voteInfo = voteInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context.customWidgets.showProgressDialog("正在删除投票...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            // Runs on a background thread, sending the user id and the vote id.
            return ServiceInterface.delVote(context, XxtApplication.user.userid,
                    voteInfo.id);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);

            context.customWidgets.hideProgressDialog();
            // The row is removed only when checkResult accepts the reply; if indexOf gives -1
            // because the list was rebuilt meanwhile, nothing changes.
            if (Result.checkResult(context, result, true)) {
                int index = userRegisterList.indexOf(voteInfo);
                if (index!=-1){
                    userRegisterList.remove(index);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reads the cached votes for the current user off the main thread and appends them to the
     * list.
     */
    private class GetVotesListByUserIdFromDbTask extends
            AsyncTask<Void, Void, GetMyVotesListByUserIdRet> {

        public GetVotesListByUserIdFromDbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.VISIBLE);
            // Same footer handling as the network task: during a pull refresh the footer is
            // hidden, otherwise it shows the loading label.
            if (!isdoOnRefresh) {// 在刷新时不需要改变footer的文本信息
                ((TextView) footerView.findViewById(R.id.has_more))
                        .setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetMyVotesListByUserIdRet doInBackground(Void... params) {
            GetMyVotesListByUserIdRet resGetUserRegisterListRet = new GetMyVotesListByUserIdRet();
            // The code is filled in only to match the network reply shape; onPostExecute below
            // does not check it.
            resGetUserRegisterListRet.code = "0";
            resGetUserRegisterListRet.voteslist = getVotesListByUserIdFromDb();
            return resGetUserRegisterListRet;
        }

        @Override
        protected void onPostExecute(GetMyVotesListByUserIdRet result) {
            super.onPostExecute(result);

            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);

            if (result != null) {
                if (result.voteslist != null && result.voteslist.size()> 0) {
                    // Recording the last cached id lets a later scroll to the end continue over
                    // the network from where the cached rows stop.
                    theLastIdMem = result.voteslist.get(result.voteslist.size() - 1).id;
                    userRegisterList.addAll(result.voteslist);
                    adapter.notifyDataSetChanged();
                }
            }
            setFooterText();
        }
    }

    /**
     * Fetches one page of votes from the service; type 0 replaces the list and the cache, type 1
     * appends to the list only.
     */
    private class GetMyVotesListByUserIdTask extends
            AsyncTask<Void, Void, GetMyVotesListByUserIdRet> {
        /**
         * Page size sent to the service and also the end test below: a page with fewer rows than
         * this means there is no more data.
         */
        private int size = 5;// 指定获取数据的数量
        private int type;// 0刷新数据，1加载数据
        private long baseRegisterId;// 上一条记录的ID，也就是所需要的记录的基准ID
        private String directicon;// 加载的方向，若是加载更多记录，为DOWN，否则则为空

        /***
         * @param type
         *            0刷新数据，1加载数据
         * @param baseRegisterId
         *            上一条记录的ID，也就是所需要的记录的基准ID
         * @param directicon
         *            加载的方向，若是加载更多记录，为DOWN，否则则为空
         */
        public GetMyVotesListByUserIdTask(int type, long baseRegisterId,
                              String directicon) {
            this.type = type;
            this.baseRegisterId = baseRegisterId;
            this.directicon = directicon;
            // A base id of 0 means the first page, so any direction passed in is dropped; the
            // refresh calls pass "" anyway.
            if (baseRegisterId == 0) {// 如果是首次获取，就删除方向
                this.directicon = "";
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.VISIBLE);
            if (!isdoOnRefresh) {// 在刷新时不需要改变footer的文本信息
                ((TextView) footerView.findViewById(R.id.has_more))
                        .setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetMyVotesListByUserIdRet doInBackground(Void... params) {
            Log.d(TAG, "GetMyVotesListByUserIdTask test");
            return ServiceInterface.getMyVotesListByUserId(context,
                    XxtApplication.user.userid, String.valueOf(baseRegisterId),
                    directicon, String.valueOf(size));
        }

        @Override
        protected void onPostExecute(GetMyVotesListByUserIdRet result) {
            // The whole result handling is wrapped so that any exception still leads to the
            // one-time cache fallback in the catch block.
            try {
                Log.d(TAG, "GetMyVotesListByUserIdTask onPostExecute type=" + type);
                super.onPostExecute(result);
                // Only a refresh ends the pull animation; load-more uses the footer alone.
                if (type == 0) {
                    pullToRefreshListView.onRefreshComplete();
                }

                footerView.findViewById(R.id.pull_to_refresh_progress)
                        .setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                if (Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.voteslist != null && result.voteslist.size() > 0) {
                        for (GetMyVotesListByUserIdInfo msg : result.voteslist) {
                            // Stamping the user id lets the cached copies match the userid filter
                            // used when reading the cache.
                            msg.userid = XxtApplication.user.userid;
                        }
                        theLastIdMem = result.voteslist.get(result.voteslist.size() - 1).id;
                        Log.d(TAG, "test uservoteslist.size=" + result.voteslist.size());

                        // With size 5, a page of 5 rows leaves reachEnd false and the footer shows
                        // see more; a page of 3 sets it true and shows no more.
                        if (result.voteslist.size() < size) {// 获取的数据量小于指定数量，就说明已经到头了
                            reachEnd = true;
                        } else {// 否则说明还有数据
                            reachEnd = false;
                        }

                        switch (type) {
                            case 0:
                                // A refresh replaces the shown rows, then clears the whole cache
                                // table, for every user, and writes only this first page; appended
                                // pages are never cached.
                                userRegisterList.clear();
                                userRegisterList.addAll(result.voteslist);
                                adapter.notifyDataSetChanged();

                                getMyVotesListByUserIdImpl.execSql("DELETE FROM get_my_votes_list_by_user_id_info", null);
                                getMyVotesListByUserIdImpl.insertList(userRegisterList);
                                break;
                            case 1:
                                userRegisterList.addAll(result.voteslist);
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // An empty page ends loading; for a refresh it also empties the list, so
                        // votes deleted on the server disappear.
                        reachEnd = true;
                        if (type == 0) {
                            userRegisterList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Only a failed first network load falls back to cached rows. Later failures
                    // just close the list with "no more".
                    if (isFirstIn) {
                        taskFromDb = new GetVotesListByUserIdFromDbTask().execute(); // 获取数据库数据
                        isFirstIn = false;
                    } else {
                        reachEnd = true;
                    }
                }
                // Footer text follows reachEnd for both successful and failed loads.
                if (reachEnd) {
                    ((TextView) footerView.findViewById(R.id.has_more))
                            .setText(R.string.has_no_more);
                } else {
                    ((TextView) footerView.findViewById(R.id.has_more))
                            .setText(R.string.see_more);
                }
            } catch (Exception e) {
                e.printStackTrace();

                // A failure that throws is treated like a rejected reply: the cache is read only
                // if no load has succeeded yet.
                if (isFirstIn) {
                    taskFromDb = new GetVotesListByUserIdFromDbTask().execute(); // 获取数据库数据
                    isFirstIn = false;
                }

            }
        }
    }

}
