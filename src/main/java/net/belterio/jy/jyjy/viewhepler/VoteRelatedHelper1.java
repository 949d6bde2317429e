/*
 * Shows the current user's vote list in a pull-to-refresh list, loading pages from the server when
 * the network is up and from a local database cache when it is not. The constructor calls
 * initParams, which builds the two DAOs and then calls getData for the first load. A network task
 * of type 0 replaces the list and rewrites the cache, and one of type 1 appends the next page
 * keyed by the last item's id and class id. Both task kinds share userRegisterList, the adapter,
 * the footer view, the last-item keys and several flags on this helper. An item click opens the
 * detail screen, and onActivityResult swaps the returned vote into the list.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import net.belterio.jy.jyjy.activity.VoteDetailActivity1;
import net.belterio.jy.jyjy.adapter.VoteRelatedAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetVotesListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.UserSelVoteInfoImpl;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.UserSelVoteInfo;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class VoteRelatedHelper1 extends PullToRefreshListHelper {
    private static final String TAG = VoteRelatedHelper1.class.getSimpleName();
    /**
     * Id of the last loaded item, sent as the base id of the next page. It starts at "0" and is
     * parsed with Long.parseLong in doOnScrollToTheEnd, so it must always hold a number.
     */
    private String theLastIdMem = "0";
    /**
     * Class id of the last loaded item, sent together with theLastIdMem as the paging key.
     */
    private String theLastClassIdMem = "";
    /**
     * Running server task. New loads check it with TaskUtil.isTaskFinished so two server loads do
     * not overlap.
     */
    private AsyncTask<?, ?, ?> task;
    /**
     * Set by doOnRefresh just before a refresh starts. The task's onPreExecute reads it to hide
     * the footer instead of showing the loading label, then clears it.
     */
    boolean isdoOnRefresh = false;
    private AsyncTask<?, ?, ?> taskFromDb;
    private VoteRelatedAdapter adapter;
    private List<GetVotesListByUserIdInfo> userRegisterList;
    private GetVotesListByUserIdImpl getVotesListByUserIdDaoImpl;
    private UserSelVoteInfoImpl userSelVoteInfoImpl;
    /**
     * Stays true until a server load succeeds or the cache has been loaded once. While it is true,
     * a failed server load falls back to the cache.
     */
    private boolean isFirstIn = true;
    private int selPos = -1;
    /**
     * Item from the last click, kept so onActivityResult can find its current index when the
     * detail screen returns.
     */
    private GetVotesListByUserIdInfo selVoteInfo;
    /**
     * Passes the fling state to the adapter through setFlagBusy: busy only while flinging, idle on
     * a stop or touch scroll.
     */
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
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
            }

            // Redraws the rows after every state change so they pick up the new busy flag.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // This listener replaces the base class's one, which loads the next page at the end.
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        }
    };


    public VoteRelatedHelper1(BaseActivity context, PullToRefreshListView pullToRefreshListView) {

        super(context, pullToRefreshListView);
        // Replaces the scroll listener the base class set. mScrollListener still forwards onScroll
        // to the base listener, so loading at the end of the list keeps working.
        actualListview.setOnScrollListener(mScrollListener);
        this.context = context;
        // Runs after super and the context assignment, because the DAOs need the context. They
        // must exist before getData, since both tasks read and write through them.
        initParams();
    }

    protected void initParams() {
        getVotesListByUserIdDaoImpl = new GetVotesListByUserIdImpl(context);
        userSelVoteInfoImpl = new UserSelVoteInfoImpl(context);
        getData();
    }

    /**
     * Creates the list that every task and onActivityResult change in place and gives it to the
     * adapter. A list replaced with a new instance would no longer be the adapter's list.
     */
    @Override
    protected void setListViewAdapter() {


        userRegisterList = new ArrayList<GetVotesListByUserIdInfo>();
        adapter = new VoteRelatedAdapter(context, userRegisterList);

        actualListview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        actualListview.setCacheColorHint(Color.TRANSPARENT);
        actualListview.setDivider(new ColorDrawable(0xfff5f5f5));
        // Divider height is 15 converted by CommApi.getPx for this context.
        actualListview.setDividerHeight(CommApi.getPx(context, 15));
        actualListview.setAdapter(adapter);
        // Set again here so the list keeps mScrollListener after its adapter is attached.
        actualListview.setOnScrollListener(mScrollListener);

    }

    /**
     * With a network and no server task running, requests the first page with base id 0. With no
     * network, it reads the cache and clears isFirstIn, so a later server failure does not load
     * the cache again. If the network is up but a task is still running, nothing happens.
     */
    protected void getData() {
        if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
            task = new GetVotesListByUserIdTask(0, 0, "", "").execute();

        } else if (!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)) {
            taskFromDb = new GetVotesListByUserIdFromDbTask().execute();
            isFirstIn = false;
        }

    }

    @Override
    protected void doOnRefresh() {

        // The outer check passes if either task is idle, but the inner check needs both idle and a
        // network. For example, a pull with the network up while the cache task runs ends the
        // refresh and shows the failure toast.
        if (TaskUtil.isTaskFinished(task) || TaskUtil.isTaskFinished(taskFromDb)) {
            if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
                isdoOnRefresh = true;
                task = new GetVotesListByUserIdTask(0, 0, "", "").execute();
            } else {
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                pullToRefreshListView.onRefreshComplete();
                context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");

            }

        }

    }

    @Override
    protected void doOnItemClick(View view, int position, long id) {


        // List positions are one higher than indexes into userRegisterList: position 1 maps to
        // item 0. The range check ignores the extra leading row and any row past the data, such as
        // the footer.
        selPos = position - 1;
        if ((selPos >= 0) && (selPos < userRegisterList.size())) {
            selVoteInfo = userRegisterList.get(selPos);
            // Request code 1 must match the check in onActivityResult, which writes the returned
            // vote back in place of selVoteInfo.
            context.startActivityForResult(new Intent(context, VoteDetailActivity1.class).putExtra("votes_list_by_user_id_info", userRegisterList.get(selPos)), 1);
        }
    }

    @Override
    protected void doOnItemLongClick(View view, int position, long id) {
    }

    @Override
    protected void doOnScrollToTheEnd() {
        Log.d(TAG, "doOnScrollToTheEnd test");
        // Pages from the last remembered item in the "DOWN" direction. If nothing has loaded yet,
        // the base id is 0, and the task constructor then clears the direction.
        if (TaskUtil.isTaskFinished(task) && (TaskUtil.isTaskFinished(taskFromDb))) {
            task = new GetVotesListByUserIdTask(1, Long.parseLong(theLastIdMem), theLastClassIdMem, "DOWN").execute();
        }
    }

    /**
     * Reads cached votes for the current user off the main thread and appends them to the list.
     */
    private class GetVotesListByUserIdFromDbTask extends AsyncTask<Void, Void, GetVotesListByUserIdRet> {

        public GetVotesListByUserIdFromDbTask() {
        }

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
        protected GetVotesListByUserIdRet doInBackground(Void... params) {
            GetVotesListByUserIdRet resGetUserRegisterListRet = new GetVotesListByUserIdRet();
            // Builds a result from the cache with code "0". onPostExecute below only checks the
            // list, not the code.
            resGetUserRegisterListRet.code = "0";
            resGetUserRegisterListRet.voteslist = getVotesListByUserIdFromDb();
            return resGetUserRegisterListRet;
        }

        @Override
        protected void onPostExecute(GetVotesListByUserIdRet result) {
            super.onPostExecute(result);
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            // Appends without clearing, then records the last item's id and class id so a later
            // scroll to the end can continue paging from the server after the cache.
            if (result != null && result.voteslist != null && result.voteslist.size() > 0) {
                theLastIdMem = "" + result.voteslist.get(result.voteslist.size() - 1).id;
                theLastClassIdMem = result.voteslist.get(result.voteslist.size() - 1).classid;
                userRegisterList.addAll(result.voteslist);
                adapter.notifyDataSetChanged();
            }
            // Footer text comes from the base class's setFooterText, not the reachEnd logic of the
            // server task.
            setFooterText();

        }
    }


    private class GetVotesListByUserIdTask extends AsyncTask<Void, Void, GetVotesListByUserIdRet> {
        /**
         * Page size sent to the server. A page shorter than this marks the end of the data.
         */
        private int type, size = 5;
        private long baseRegisterId;
        private String baseClassId;
        private String directicon;

        /**
         * @param type           0-刷新，1-上下方向
         * @param baseRegisterId 基准注册id
         * @param baseClassId    基准班级id
         */
        public GetVotesListByUserIdTask(int type, long baseRegisterId, String baseClassId, String directicon) {
            this.type = type;
            this.baseRegisterId = baseRegisterId;
            this.baseClassId = baseClassId;
            this.directicon = directicon;
            // A base id of 0 asks for the first page, so no direction is sent even if the caller
            // passed one.
            if (baseRegisterId == 0) {
                this.directicon = "";
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            // 刷新时，可以暂定不显示 “更多”按钮
            if (!isdoOnRefresh) {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetVotesListByUserIdRet doInBackground(Void... params) {
            Log.d(TAG, "GetVotesListByUserIdTask test");
            return ServiceInterface.getVotesListByUserId(context, XxtApplication.user.userid, String.valueOf(baseRegisterId),
                    baseClassId, directicon, String.valueOf(size));
        }

        @Override
        protected void onPostExecute(GetVotesListByUserIdRet result) {
            try {
                super.onPostExecute(result);
                // Only a refresh (type 0) started the pull animation, so only a refresh ends it.
                if (type == 0) {
                    pullToRefreshListView.onRefreshComplete();
                }
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                if (Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.voteslist != null && result.voteslist.size() > 0) {
                        // Stamps each vote with the current user id, which the cache query
                        // "userid=?" relies on.
                        for (GetVotesListByUserIdInfo msg : result.voteslist) {
                            msg.userid = XxtApplication.user.userid;
                        }
                        theLastIdMem = "" + result.voteslist.get(result.voteslist.size() - 1).id;
                        theLastClassIdMem = result.voteslist.get(result.voteslist.size() - 1).classid;

                        Log.d(TAG, "test uservoteslist.size=" + result.voteslist.size());
                        // For example, 3 votes with size 5 set reachEnd true. Exactly 5 leaves it
                        // false because another page may exist.
                        if (result.voteslist.size() < size) {
                            reachEnd = true;
                        } else {
                            reachEnd = false;
                        }
                        switch (type) {
                            case 0:
                                // A refresh replaces the list, then rebuilds the cache in order.
                                // It deletes stored selections for this user's old cached votes,
                                // clears the vote table, inserts the new list, and adds the
                                // server's selections for votes that have none stored.
                                userRegisterList.clear();
                                userRegisterList.addAll(result.voteslist);
                                adapter.notifyDataSetChanged();

                                String sql = "userid=?";
                                String[] params = {XxtApplication.user.userid};
                                List<GetVotesListByUserIdInfo> dbDataTmp = getVotesListByUserIdDaoImpl.find(null, sql, params, null, null, null, null);
                                // The query text is reassigned here and reused by the second loop
                                // below.
                                sql = "voteid=? and voteclassid=?";
                                for (GetVotesListByUserIdInfo voteInfo : dbDataTmp) {
                                    String[] params1 = {voteInfo.id + "", voteInfo.classid};
                                    List<UserSelVoteInfo> userSelVotes = userSelVoteInfoImpl.find(null, sql, params1, null, null, null, null);
                                    if ((userSelVotes != null) && (userSelVotes.size() > 0)) {
                                        userSelVoteInfoImpl.execSql("DELETE FROM user_sel_vote_info where voteid=? and voteclassid=?", params1);
                                    }
                                }
                                // Deletes every row of the vote table, not only the current user's
                                // rows.
                                getVotesListByUserIdDaoImpl.execSql("DELETE FROM get_votes_list_by_user_id_info", null);
                                getVotesListByUserIdDaoImpl.insertList(userRegisterList);
                                List<UserSelVoteInfo> userSelVoteList = new ArrayList<UserSelVoteInfo>();
                                for (GetVotesListByUserIdInfo voteInfo : userRegisterList) {
                                    Log.d(TAG, "GetVotesListByUserIdTask->voteInfo.uservoteslist=" + (voteInfo.uservoteslist == null ? 0 : voteInfo.uservoteslist.size()));
                                    String[] params1 = {voteInfo.id + "", voteInfo.classid};
                                    List<UserSelVoteInfo> userselVotes = userSelVoteInfoImpl.find(null, sql, params1, null, null, null, null);
                                    Log.d(TAG, "GetVotesListByUserIdTask->userselVotes.uservoteslist=" + (userselVotes == null ? 0 : userselVotes.size()));
                                    // Adds server selections only for a vote with none still
                                    // stored. It tags each selection with the vote id and class
                                    // id, the keys that getVotesListByUserIdFromDb looks up.
                                    if ((userselVotes == null || userselVotes.size() == 0) && (voteInfo.uservoteslist != null && voteInfo.uservoteslist.size() > 0)) {
                                        for (UserSelVoteInfo userSelVoteInfo : voteInfo.uservoteslist) {
                                            userSelVoteInfo.voteid = voteInfo.id + "";
                                            userSelVoteInfo.voteclassid = voteInfo.classid;
                                        }
                                        userSelVoteList.addAll(voteInfo.uservoteslist);
                                    }
                                }
                                if ((userSelVoteList != null && userSelVoteList.size() > 0)) {
                                    userSelVoteInfoImpl.insertList(userSelVoteList);
                                }

                                break;
                            case 1:
                                // Later pages are appended and shown but not written to the cache.
                                userRegisterList.addAll(result.voteslist);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        // An empty page ends paging. After a refresh it also empties the list, so
                        // old items are not left on screen.
                        reachEnd = true;
                        if (type == 0) {
                            userRegisterList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // When the first load fails, fall back to the cache once; isFirstIn blocks
                    // later fallbacks, and later failures just mark the end.
                    if (isFirstIn) {
                        taskFromDb = new GetVotesListByUserIdFromDbTask().execute();
                        isFirstIn = false;
                    } else {
                        reachEnd = true;
                    }
                }
                // The footer offers more only while reachEnd is false.
                if (reachEnd) {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
                } else {
                    ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
                }
            } catch (Exception e) {
                // Any exception while handling the result, including database errors, falls back
                // to the cache only if no load has succeeded yet.
                e.printStackTrace();
                if (isFirstIn) {
                    taskFromDb = new GetVotesListByUserIdFromDbTask().execute();
                    isFirstIn = false;
                }
            }
        }
    }

    /**
     * 获取用户相关投票列表数据
     */
    private ArrayList<GetVotesListByUserIdInfo> getVotesListByUserIdFromDb() {
        // Returns an empty list when there is no logged-in user. Otherwise it returns this user's
        // cached votes, each with its stored selections attached by vote id and class id.
        ArrayList<GetVotesListByUserIdInfo> dbUserRegisters = new ArrayList<GetVotesListByUserIdInfo>();
        if (XxtApplication.user != null) {
            String sql = "userid=?";
            String[] params = {XxtApplication.user.userid};
            List<GetVotesListByUserIdInfo> dbUserRegisterTmp = getVotesListByUserIdDaoImpl.find(null, sql, params, null, null, null, null);
            if (dbUserRegisterTmp != null) {
                dbUserRegisters.addAll(dbUserRegisterTmp);
            }
            sql = "voteid=? and voteclassid=?";
            for (GetVotesListByUserIdInfo voteInfo : dbUserRegisters) {
                String[] params1 = {voteInfo.id + "", voteInfo.classid};
                List<UserSelVoteInfo> userSelVotes = userSelVoteInfoImpl.find(null, sql, params1, null, null, null, null);
                if ((userSelVotes != null) && (userSelVotes.size() > 0)) {
                    // Votes with no stored selections keep whatever uservoteslist the DAO gave
                    // them.
                    voteInfo.uservoteslist = new ArrayList<UserSelVoteInfo>();
                    voteInfo.uservoteslist.addAll(userSelVotes);
                }

            }
        }
        return dbUserRegisters;
    }

    /**
     * Public entry point for a refresh outside a pull gesture, with the same checks as a pull.
     */
    public void refresh() {
        doOnRefresh();
    }

    /**
     * Handles the detail screen started in doOnItemClick. It is not an override, so it runs only
     * when the hosting activity passes its results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            GetVotesListByUserIdInfo voteInfo = (GetVotesListByUserIdInfo) data.getSerializableExtra("votes_list_by_user_id_info");
            // Swaps in the vote returned by the detail screen for the item of the last click,
            // looked up again since the list may have been rebuilt; -1 means it is no longer shown.
            int index = userRegisterList.indexOf(selVoteInfo);
            if (index != -1) {
                userRegisterList.remove(index);
                userRegisterList.add(index, voteInfo);
                adapter.notifyDataSetChanged();
            }
            // Marks this user's unread rows in the receive_msg table as read. This is a different
            // table from the two vote tables above.
            getVotesListByUserIdDaoImpl.execSql("update receive_msg set readflag=1 where  userid=? and readflag=0", new String[]{XxtApplication.user.userid});
        }
    }
}
