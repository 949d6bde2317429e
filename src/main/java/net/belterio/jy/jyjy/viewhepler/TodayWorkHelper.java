/*
 * Shows today's homework for the signed-in user and the selected child in a pull-to-refresh list.
 * When online it loads from the server; when offline it loads from the local today_homework table.
 * A successful server reply replaces the shown list and rewrites the cached rows for that user and
 * child pair. If the first server load fails, the list falls back to the cache, and isFirstIn
 * makes that fallback happen at most once. Both loaders are held in task and taskFromDb, so
 * getData and doOnRefresh skip starting a loader while one is still running.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.adapter.HomeworkAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.TodayHomeworkDaoImpl;
import net.belterio.jy.jyjy.model.GetTodayHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.TodayHomeworkInfo;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class TodayWorkHelper extends PullToRefreshListHelper{
    private static final String TAG = TodayWorkHelper.class.getSimpleName();
    /**
     * Server fetch that is running or last ran; TaskUtil.isTaskFinished checks it before a new
     * fetch starts.
     */
    private AsyncTask<?, ?, ?> task;
    /**
     * Cache load, tracked the same way as task.
     */
    private AsyncTask<?, ?, ?> taskFromDb;
    private TodayHomeworkDaoImpl todayHomeworkDaoImpl;

    private HomeworkAdapter adapter;
    private List<TodayHomeworkInfo> mHomeworkList;
    /**
     * True until the first load settles. A server reply that passes checkResult clears it, and so
     * does starting the cache load, so the cache fallback after a failed fetch runs at most once.
     */
    private boolean isFirstIn = true;

    /**
     * Loading starts at once through initParams. getData's tasks write into mHomeworkList and
     * adapter, so setListViewAdapter must have created both by then.
     */
    public TodayWorkHelper(BaseActivity context, PullToRefreshListView listView) {
        super(context, listView);
        actualListview.setOnScrollListener(mScrollListener);
        initParams();
    }

    protected void initParams() {
        // The DAO must exist before getData, since both loaders read or write the today_homework
        // table through it.
        todayHomeworkDaoImpl = new TodayHomeworkDaoImpl(context);
        reachEnd = true;
        // The footer starts hidden; it is shown later only when there is nothing to list.
        footerView.setVisibility(View.GONE);
        getData();

        
    }

    @Override
    protected void setListViewAdapter() {
        mHomeworkList = new ArrayList<>();
        // Later loads change mHomeworkList in place and then call notifyDataSetChanged, so this
        // must stay the list handed to the adapter.
        adapter = new HomeworkAdapter(2, context, mHomeworkList, null);
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);

        
    }

    /**
     * Online with no fetch running starts a server fetch. Offline with no cache load running loads
     * the cache and clears isFirstIn. Otherwise nothing starts, for example when online while a
     * fetch is still running.
     */
    protected void getData() {
        if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
            task = new GetHomeworkListTask().execute();
            context.taskManager.addTask(task, 0);
        }else if(!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)){
            taskFromDb = new GetHomeworkListFromDbTask().execute();
            context.taskManager.addTask(taskFromDb, 0);
            isFirstIn = false;
        }
    }

    @Override
    protected void doOnRefresh() {
        // A refresh needs the network and no loader in flight. Otherwise the pull indicator is
        // closed at once and the failure toast is shown, so the indicator never stays spinning.
        if (!NetUtil.checkNet(context)||!TaskUtil.isTaskFinished(task)||!TaskUtil.isTaskFinished(taskFromDb)) {
            pullToRefreshListView.onRefreshComplete();
            context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
            return;
        }
        
        task = new GetHomeworkListTask().execute();
        context.taskManager.addTask(task, 0);
    }
    
    private class GetHomeworkListTask extends AsyncTask<Void, Void, GetTodayHomeworkListByClassIdRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.setVisibility(View.GONE);
        }

        @Override
        protected GetTodayHomeworkListByClassIdRet doInBackground(Void... params) {
            // Runs off the UI thread and reads XxtApplication.user and XxtApplication.child, so
            // both must be set before a fetch starts.
            return ServiceInterface.getTodayHomeworkListByClassId(context,XxtApplication.user.userid,XxtApplication.child.id);
        }

        @Override
        protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
            try {
                super.onPostExecute(result);
                // The pull indicator is closed first, whatever the result.
                pullToRefreshListView.onRefreshComplete();
                if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.homeworklist!=null&&result.homeworklist.size()>0) {
                        for(TodayHomeworkInfo msg:result.homeworklist){
                            // Each row is stamped with the user and child ids, so the cached rows
                            // can later be found and deleted by that pair.
                            msg.userid = XxtApplication.user.userid;
                            msg.studentuserid = XxtApplication.child.id;
                        }
                        mHomeworkList.clear();
                        mHomeworkList.addAll(result.homeworklist);
                        adapter.notifyDataSetChanged();
                        
                        // The pair's old rows are deleted before the new list is inserted, so the
                        // cache holds exactly the last server list; rows of other pairs stay.
                        todayHomeworkDaoImpl.execSql("DELETE FROM today_homework where userid='"+XxtApplication.user.userid+"' and  studentuserid='"+XxtApplication.child.id+"'", null);
                        todayHomeworkDaoImpl.insertList(mHomeworkList);
                    }else {
                        // An empty server list empties the list and this pair's cache, and shows
                        // the footer.
                        mHomeworkList.clear();
                        adapter.notifyDataSetChanged();
                        todayHomeworkDaoImpl.execSql("DELETE FROM today_homework where userid=? and studentuserid=?", new String[]{XxtApplication.user.userid,XxtApplication.child.id});
                        if (mHomeworkList==null||mHomeworkList.size()==0) {
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // A failed check shows the cache only if nothing has loaded yet; on later
                    // refreshes the list already on screen is left as it is.
                    if(isFirstIn){
                        taskFromDb = new GetHomeworkListFromDbTask().execute();
                        context.taskManager.addTask(taskFromDb, 0);
                        isFirstIn = false;
                    }
                }
            }catch (Exception e) { 
                e.printStackTrace();
                // Any exception while handling the reply takes the same one-time cache fallback.
                if(isFirstIn){
                    taskFromDb = new GetHomeworkListFromDbTask().execute();
                    context.taskManager.addTask(taskFromDb, 0);
                    isFirstIn = false;
                }
            }
        }
    }

    /**
     * This list has no paging and no row actions, so the end-of-list and click overrides are
     * empty.
     */
    @Override
    protected void doOnScrollToTheEnd() {

    }

    @Override
    protected void doOnItemClick(View arg1, int arg2, long arg3) {

    }

    @Override
    protected void doOnItemLongClick(View arg1, int arg2, long arg3) {

    }
    
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) { 
            // Flinging marks the adapter busy, and idle or touch scrolling clears the flag. Any
            // other state leaves the flag as it was, and each state change redraws the rows.
            switch (scrollState) { 
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: 
                isFlagBusy(false); 
                break; 
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: 
                isFlagBusy(false); 
                break; 
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: 
                isFlagBusy(true); 
                break; 
            } 
            adapter.notifyDataSetChanged(); 
        }
        
        private void isFlagBusy(boolean isBusy){
            adapter.setFlagBusy(isBusy); 
        } 

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) { 
            // This listener replaces the base class's one, which loads the next page at the end.
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        } 
    };

    
    private class GetHomeworkListFromDbTask extends AsyncTask<Void, Void, GetTodayHomeworkListByClassIdRet> {

        public GetHomeworkListFromDbTask(){
            
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetTodayHomeworkListByClassIdRet doInBackground(Void... params) {
            // The cached rows are wrapped in the same type as a server reply, with code set to
            // "0"; onPostExecute reads only homeworklist.
            GetTodayHomeworkListByClassIdRet resGetHomeworkListRet = new GetTodayHomeworkListByClassIdRet();
            resGetHomeworkListRet.code = "0";
            resGetHomeworkListRet.homeworklist = getHomeworkFromDb();
            return resGetHomeworkListRet;
        }

        @Override
        protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
            super.onPostExecute(result);
            // Cached rows are appended rather than replacing what is shown; an empty cache leaves
            // the list unchanged.
            if (result!=null&&result.homeworklist!=null&&result.homeworklist.size()>0) {
                mHomeworkList.addAll(result.homeworklist);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Runs on the cache task's worker thread. It returns an empty list when there is no user, no
     * cached row, or the cached rows are stale.
     */
    private ArrayList<TodayHomeworkInfo> getHomeworkFromDb(){
        ArrayList<TodayHomeworkInfo> dbHomeworks= new ArrayList<TodayHomeworkInfo>();
        if(XxtApplication.user!=null){

            String sql = "userid=? and studentuserid=?";
            String[] params=new String[]{XxtApplication.user.userid,XxtApplication.child.id};
            List<TodayHomeworkInfo> dbHomeworkTmp = todayHomeworkDaoImpl.find(null, sql, params, null, null, null, null);
            if(dbHomeworkTmp!=null&&dbHomeworkTmp.size()>0){
                // Freshness is judged only by the first cached row's homeworkdate.
                TodayHomeworkInfo homework = dbHomeworkTmp.get(0);
                String date = homework.homeworkdate;
                Log.d(TAG, "date="+date);
                long curTime = new Date().getTime();
                // The stored date plus " 23:59:59" marks the end of that homework day. For
                // example, rows saved on a previous day fail this test once today has begun, so
                // nothing is returned and the footer shows the no-data text.
                if(curTime<=DateFormatUtil.parse2(date+" 23:59:59").getTime()){
                    dbHomeworks.addAll(dbHomeworkTmp);
                }else {
                    // called from a worker thread, so the footer is updated on the UI thread
                    footerView.post(new Runnable() {
                        @Override
                        public void run() {
                            footerView.setVisibility(View.VISIBLE);
                            ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.no_data);
                        }
                    });
                }
            }

        }
        return dbHomeworks;
    }

}
