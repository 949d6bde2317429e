/*
 * Shows the user's sent messages in a pull-to-refresh list, either as the full outbox or, when the
 * launching intent carries a start time, as search results from the server. Each load runs in a
 * GetSmsListTask: doInBackground reads the local send_msg cache and calls the service, and
 * onPostExecute fills the adapter, advances baseId for paging and updates the footer. In outbox
 * mode the server is paged until its ids reach the newest cached id; after that, pages come from
 * the cached list and the newly fetched messages are written to the database once. Long-pressing a
 * row opens a delete dialog that removes the message on the server, then locally.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import net.belterio.jy.jyjy.database.impl.SendMsgDaoImpl;
import net.belterio.jy.jyjy.model.GetSmsSendListRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendMsgInfo;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.FuncDialog;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class SendBoxActivity extends BaseListActivity {
    private final static String TAG = SendBoxActivity.class.getSimpleName();
    private MsgBoxV2Adapter adapter;
    private SendMsgDaoImpl sendMsgDaoImpl;
    /**
     * Highest message id in the local database for this user, or 0 when it holds none; network
     * paging stops once a page reaches it.
     */
    private long maxMsgIdInDb = 0;
    /**
     * Id of the last, oldest message shown, sent as the base id for the next "DOWN" page; it is 0
     * after an empty page.
     */
    private long baseId = 0;
    /**
     * True while pages must come from the server; once false, scroll pages are taken from dbMsgs
     * instead. A refresh sets it back to true.
     */
    private boolean needNetRequest = true;
    /**
     * Whether the newly fetched messages have already been written to the database in the current
     * refresh cycle, so they are inserted only once.
     */
    private boolean hasInsert;
    private List<SendMsgInfo> sendMsgs = new ArrayList<SendMsgInfo>();
    /**
     * Cached messages sorted by id, newest first; entries are removed from its front as they are
     * shown.
     */
    private List<SendMsgInfo> dbMsgs;
    private String startTime;
    private String endTime;
    private String searchContent;
    /**
     * Set when a start time was passed in; it selects the search service and the search-result
     * title.
     */
    private boolean isSearch = false;

    /**
     * The list-loading task in flight; a refresh or scroll starts a new one only after TaskUtil
     * reports this one finished.
     */
    private AsyncTask<?, ?, ?> task;

    @Override
    protected void initParams() {
        super.initParams();
        sendMsgDaoImpl = new SendMsgDaoImpl(context);
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        searchContent = getIntent().getStringExtra("content");

        // Only the start time decides search mode; end time and content are passed to the query as
        // they are, even when null.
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
        // In search mode the search button is hidden, but it still gets the click listener below.
        if (isSearch) {
            findViewById(R.id.search).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.titlebar_label)).setText("搜索结果");
        } else {
            ((TextView) findViewById(R.id.titlebar_label)).setText("发件箱");
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback state is held in static fields shared across screens; the current player is
        // stopped when this screen is paused.
        if (HomeworkVoicePlayClickListener.isPlaying && HomeworkVoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            HomeworkVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(context, SmsSearchActivity.class).putExtra("start_type", 0));
                break;
            default:
                break;
        }
    }

    boolean isdoOnRefresh = false;

    @Override
    protected void doOnRefresh() {
        // If a load is still running, the refresh gesture is just ended so the header does not
        // stay spinning.
        if (TaskUtil.isTaskFinished(task)) {
            // Lets onPreExecute hide the footer for a search-mode refresh.
            isdoOnRefresh = true;
            task = new GetSmsListTask(0, 0, "").execute();
            taskManager.addTask(task, 0);
        } else {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void doOnItemClick(View view, int position, long id) {
        // List position 0 is not a message, so position n maps to sendMsgs[n - 1]; positions past
        // the last message are ignored.
        if (position > 0 && position < sendMsgs.size() + 1) {
            SendMsgInfo info = sendMsgs.get(position - 1);
            int type = 0;
            // Group-parent messages open the detail screen with type 1, and all others with type
            // 0.
            if (info.pushmsgtype != null && "PARENT_GROUP_MSG".equals(info.pushmsgtype)) {
                type = 1;
            }
            startActivity(new Intent(context, SendMsgDetailActivity.class)
                    .putExtra("msg_detail_type", type)
                    .putExtra("data", info));
        }
    }

    @Override
    protected void doOnItemLongClick(View view, int position, long id) {
        Log.d(TAG, "doOnItemLongClick->arg2=" + position);
        if (position > 0) {
            // delpos is read again when the deletion is confirmed, so it must still point at the
            // same message then.
            delpos = position - 1;
            deleteMsg();
        }
    }

    @Override
    protected void doOnScrollToTheEnd() {
        // Requests the 20 messages older than baseId; a scroll during a running load is ignored
        // rather than queued.
        if (TaskUtil.isTaskFinished(task)) {
            task = new GetSmsListTask(1, baseId, "DOWN").execute();
            taskManager.addTask(task, 0);
        }
    }

    @Override
    protected void setListViewAdapter() {
        adapter = new MsgBoxV2Adapter(1, context, sendMsgs);
        actualListview.setAdapter(adapter);
    }

    @Override
    protected void getData() {
        // The first load runs as a type 0 reload, the same request a pull refresh makes.
        task = new GetSmsListTask(0, 0, "").execute();
        taskManager.addTask(task, 0);
    }

    private class GetSmsListTask extends AsyncTask<Void, Void, GetSmsSendListRet> {
        private int type;
        private long baseSmsId;
        private String directicon;
        /**
         * Page size: a page shorter than this marks the end of the list.
         */
        private int size = 20;

        /**
         * type 0 reloads from the top (first load or refresh) and type 1 fetches the next page;
         * baseSmsId and directicon are passed to the service as they are.
         */
        public GetSmsListTask(int type, long baseSmsId, String directicon) {
            this.type = type;
            this.baseSmsId = baseSmsId;
            this.directicon = directicon;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            // A search-mode refresh hides the footer during the load; onPostExecute shows it
            // again.
            if (isSearch && isdoOnRefresh) {
                footerView.setVisibility(View.GONE);
            } else {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetSmsSendListRet doInBackground(Void... params) {
            GetSmsSendListRet ret;
            if (!isSearch) {
                // 从数据库读取
                if (type == 0 || dbMsgs == null) { // 下拉刷新清空集合重新获取数据
                    dbMsgs = sendMsgDaoImpl.find(null, "userid=?", new String[]{XxtApplication.user.userid}, null, null, null, null);
                    if (dbMsgs == null) {
                        dbMsgs = new ArrayList<SendMsgInfo>();
                    }
                    // Ids are compared as numbers, so "100" sorts ahead of "99"; an id that is not
                    // a number throws here.
                    Collections.sort(dbMsgs, new Comparator<SendMsgInfo>() {
                        @Override
                        public int compare(SendMsgInfo lhs, SendMsgInfo rhs) {
                            return Long.compare(Long.parseLong(rhs.id), Long.parseLong(lhs.id));
                        }
                    });

                    // 从数据库获取发件箱信息的最大id
                    if (dbMsgs.size() > 0) {
                        maxMsgIdInDb = Long.parseLong(dbMsgs.get(0).id);
                    } else {
                        maxMsgIdInDb = 0;
                    }
                }

                // A refresh always asks the server, and a next page asks only while needNetRequest
                // holds; otherwise an empty result with code "0" and no list is built without a
                // network call, for onPostExecute's dbMsgs branch.
                if (type == 0 || needNetRequest) {
                    ret = ServiceInterface.getSmsSendList(context, XxtApplication.user.userid, String.valueOf(baseSmsId), directicon, String.valueOf(size));
                } else {
                    ret = new GetSmsSendListRet();
                    ret.code = "0";
                }
            } else {
                ret = ServiceInterface.querySmsSendList(context, XxtApplication.user.userid, baseSmsId + "", directicon, size + "", startTime, endTime, searchContent);

            }

            return ret;
        }

        // 处理发送网络请求后的结果
        private void doForNetRequest(GetSmsSendListRet result) {
            // A missing list ends network paging without touching the adapter or dbMsgs.
            if (result.smslist == null) {
                needNetRequest = false;
                return;
            }

            // A short page means the server has nothing older, so both the network and the list
            // end here.
            if (result.smslist.size() < size) {
                needNetRequest = false;
                reachEnd = true;
            }

            if (result.smslist.size() != 0) {
                // baseId becomes the id of the page's last, oldest message, which the next "DOWN"
                // request starts from.
                baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
                adapter.addAll(result.smslist);

                adapter.notifyDataSetChanged();

            } else {
                baseId = 0;
            }
            // Once the page reaches the newest cached id, the rest is read from dbMsgs and entries
            // already shown are dropped from its front. Example: page 100..81 with maxMsgIdInDb 90
            // and cache [90, 85, 81, 80, ...] removes 90, 85 and 81 and leaves 80 first. If no
            // cached id equals baseId, the loop empties dbMsgs.
            if (baseId <= maxMsgIdInDb) {
                needNetRequest = false;
                for (int i = 0; i < dbMsgs.size(); ) {
                    if (dbMsgs.get(i).id.equals("" + baseId)) {
                        dbMsgs.remove(i);
                        break;
                    }
                    dbMsgs.remove(i);
                }
            }
        }

        @Override
        protected void onPostExecute(GetSmsSendListRet result) {
            super.onPostExecute(result);

            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);

            // Only type 0 started from the pull header, so only it ends the header refresh.
            if (type == 0) {  //如果是下拉刷新等操作恢复热view
                pullToRefreshListView.onRefreshComplete();
            }

            if (Result.checkResult(context, result, true)) {
                // Messages are stamped with the current user so rows inserted below match the
                // userid=? filter used when the cache is read.
                if (result.smslist != null) {
                    for (SendMsgInfo msg : result.smslist) {
                        msg.userid = XxtApplication.user.userid;
                    }
                }

                if (!isSearch) {
                    switch (type) {
                        case 0: // on refresh
                            // A refresh starts a new cycle: the adapter is emptied, and paging,
                            // the end state and the one-time insert are all reset before the first
                            // page is applied.
                            hasInsert = false;
                            reachEnd = false;
                            needNetRequest = true;
                            adapter.clear();
                            doForNetRequest(result);
                            break;
                        case 1: // on scroll to end
                            if (needNetRequest) {
                                doForNetRequest(result);
                            } else {
                                // 显示本地数据库的信息
                                if (dbMsgs == null) {
                                    return;
                                }

                                // The end flag is set from the size before removal: 20 or fewer
                                // left means this page empties the cache.
                                if (dbMsgs.size() <= size) {
                                    reachEnd = true;
                                }

                                int len;

                                if (size < dbMsgs.size()) {
                                    len = size;
                                } else {
                                    len = dbMsgs.size();
                                }
                                // i stays 0, so each pass moves the current head of dbMsgs to the
                                // adapter. Example: 25 cached entries add 20 and leave 5; the next
                                // scroll adds those 5 and shows no more.
                                for (int i = 0; len > 0; len--) {
                                    adapter.add(dbMsgs.get(i));
                                    dbMsgs.remove(i);
                                }

                                adapter.notifyDataSetChanged();
                            }
                            break;
                        default:
                            break;
                    }

                    // When network paging has just stopped, the fetched messages newer than the
                    // cache are saved once. With sendMsgs 100..81 and maxMsgIdInDb 90, ids 100 to
                    // 91 are inserted; if no shown id equals maxMsgIdInDb, every entry in sendMsgs
                    // is inserted.
                    if (!needNetRequest && !hasInsert) {
                        List<SendMsgInfo> addToDb = new ArrayList<SendMsgInfo>();
                        for (int i = 0; i < sendMsgs.size(); i++) {
                            if (sendMsgs.get(i).id.equals("" + maxMsgIdInDb)) {
                                break;
                            }
                            addToDb.add(sendMsgs.get(i));
                        }
                        sendMsgDaoImpl.insertList(addToDb);
                        hasInsert = true;
                    }
                } else {

                    // Search results are never cached; they page only through the query service,
                    // using baseId the same way.
                    switch (type) {
                        case 0:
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
                                // A missing list leaves the adapter empty and returns before the
                                // footer text is updated.
                                return;
                            }
                            break;
                        case 1:
                            // An empty or missing next page ends the search list and resets
                            // baseId.
                            if (result.smslist == null || result.smslist.size() == 0) {
                                reachEnd = true;
                                baseId = 0;
                                break;
                            }
                            if (result.smslist.size() < size) {
                                reachEnd = true;
                            }

                            baseId = Long.parseLong(result.smslist.get(result.smslist.size() - 1).id);
                            adapter.addAll(result.smslist);
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }

                }
            } else {
                // A failed search request marks the end so the footer stops offering more; a
                // failed outbox request keeps the current state.
                if (isSearch && !reachEnd) {
                    reachEnd = true;
                }
            }
            // The footer text follows reachEnd, whichever branch set it.
            if (reachEnd) {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
            } else {
                ((TextView) footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
            }
        }
    }

    private FuncDialog mFuncDialog;

    /**
     * Offers a single-item dialog; picking the item deletes the message at delpos, the row chosen
     * by the last long press.
     */
    public void deleteMsg() {
        List<String> funcList = new ArrayList<String>();
        funcList.add("删除");
        mFuncDialog = new FuncDialog(this, R.style.CustomDialog,
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // sendMsgs may have shrunk since the long press, so an index past its end
                        // is ignored.
                        if (delpos < sendMsgs.size()) {
                            new RemoveSmsSendTask(sendMsgs.get(delpos).id).execute();// 删除该短信
                        }
                    }
                }, funcList);
        mFuncDialog.show();
    }

    /**
     * Index into sendMsgs of the row last long-pressed; it is -1 until then.
     */
    private int delpos = -1;

    private class RemoveSmsSendTask extends AsyncTask<Void, Void, Result> {
        /**
         * Id of the one message to delete, sent to the service and used as the SQL parameter.
         */
        private String ids;

        public RemoveSmsSendTask(String ids) {
            this.ids = ids;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows a progress dialog until the service answers; onPostExecute hides it on both
            // success and failure.
            customWidgets.showProgressDialog("正在提交...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            return ServiceInterface.removeSmsSend(context, XxtApplication.user.userid, ids);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                // The local row is removed only after the server confirms. It is removed by id,
                // then the adapter entry with that id is removed.
                sendMsgDaoImpl.execSql("delete from send_msg where id=?", new String[]{ids});
                for (int i = 0; i < sendMsgs.size(); i++) {
                    if (ids.equals(sendMsgs.get(i).id)) {
                        adapter.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    // 删除应答对话框(是或否)
    private AppCustomViews.onAlertDialogBtnClickListener deleteClickListener = new AppCustomViews.onAlertDialogBtnClickListener() {
        @Override
        public void onOk() {
            // Same bounds check and delete as the dialog in deleteMsg; cancelling does nothing.
            if (delpos < sendMsgs.size()) {
                new RemoveSmsSendTask(sendMsgs.get(delpos).id).execute();// 删除该短信
            }

        }

        @Override
        public void onCancle() {

        }

    };
}
