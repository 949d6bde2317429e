/*
 * Lists a teacher's pending student leave requests in a pull-to-refresh view and lets the teacher
 * approve or reject each one. When online it fetches from the server, replaces the list and
 * rewrites the teacher's cached rows. When offline it reads those cached rows, and a failed first
 * fetch also falls back to them once, guarded by isFirstIn. Each row's approve and reject buttons
 * start a request task that carries the row's id, and a successful reply removes the row with that
 * id. Tapping a row opens LeaveEditActivity for it, and refresh lets callers ask for a new server
 * fetch.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.LeaveEditActivity;
import net.belterio.jy.jyjy.adapter.UncheckLeaveListAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetLeaveListByTeacherIdInfoDaoImpl;
import net.belterio.jy.jyjy.model.GetLeaveListByTeacherIdInfo;
import net.belterio.jy.jyjy.model.GetLeaveListByTeacherIdRet;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class UncheckLeaveHelper extends PullToRefreshListHelper {
    private static final String TAG = UncheckLeaveHelper.class.getSimpleName();
    /**
     * Server list fetch; getData and doOnRefresh check it with TaskUtil.isTaskFinished and start
     * no second fetch while it runs.
     */
    private AsyncTask<?, ?, ?> task;
    /**
     * DAO for the teacher's cached leave rows; initParams creates it before any loader starts.
     */
    private GetLeaveListByTeacherIdInfoDaoImpl getLeaveListByTeacherIdInfoDaoImpl;

    private UncheckLeaveListAdapter adapter;
    private List<GetLeaveListByTeacherIdInfo> mLeaveList;
    private AsyncTask<?, ?, ?> taskFromDb;
    private UncheckLeaveListAdapter.ViewClickListener viewClickListener;
    /**
     * The latest approve and reject requests; each click cancels the earlier request of its kind
     * before starting a new one.
     */
    private AsyncTask<?, ?, ?> passTask;
    private AsyncTask<?, ?, ?> nopassTask;
    /**
     * Row index captured on a button click. The results remove their row by the request's id,
     * not by this index. -1 until the first click.
     */
    private int passPosition = -1;
    /**
     * Same as passPosition, for the reject button.
     */
    private int nopassPosition = -1;
    /**
     * Stays true until the first load settles, so the cache fallback after a failed fetch runs at
     * most once.
     */
    private boolean isFirstIn = true;
    private View mRootView;
    /**
     * Loading begins at once through initParams, whose tasks need mLeaveList and adapter from
     * setListViewAdapter.
     */
    public UncheckLeaveHelper(BaseActivity context, PullToRefreshListView listView, View rootView) {
        super(context, listView);
        this.context = context;
        mRootView = rootView;
        initParams();
    }

    protected void initParams() {
        // The DAO must exist before getData, since both loaders use the
        // get_leave_list_by_teacher_id_info table through it.
        getLeaveListByTeacherIdInfoDaoImpl = new GetLeaveListByTeacherIdInfoDaoImpl(context);
        reachEnd = true;
        footerView.setVisibility(View.GONE);
        getData();

        
    }

    @Override
    protected void setListViewAdapter() {
        mLeaveList = new ArrayList<>();
        // Both buttons report the row's position. The request and the later removal use the id
        // read from mLeaveList at click time.
        viewClickListener = new UncheckLeaveListAdapter.ViewClickListener(){

            @Override
            public void onPassClickListener(View view, int position) {
                // The index is saved before the request starts; onPostExecute removes the row by
                // its id. Only the latest pass task is kept; the previous one goes
                // to TaskUtil.cancelTask first.
                passPosition = position;
                TaskUtil.cancelTask(passTask);
                passTask = new SetStudentLeavePassTask(mLeaveList.get(position).id).execute();
            }

            @Override
            public void onNopassClickListener(View view, int position) {
                nopassPosition = position;
                // Same rule as the approve button: only the latest reject task is kept.
                TaskUtil.cancelTask(nopassTask);
                nopassTask = new SetStudentLeaveNoPassTask(mLeaveList.get(position).id).execute();
            }
            
        };
        adapter = new UncheckLeaveListAdapter(context, mLeaveList, viewClickListener);
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);

        
    }

    /**
     * Online with no fetch running starts a server fetch. Offline with no cache load running reads
     * the cache and clears isFirstIn. Otherwise nothing starts.
     */
    protected void getData() {
        if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
            task = new GetLeaveListByTeacherIdTask().execute();
            context.taskManager.addTask(task, 0);
        }else if(!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)){
            taskFromDb = new GetLeaveListFromDbTask().execute();
            context.taskManager.addTask(taskFromDb, 0);
            isFirstIn = false;
        }
    }

    @Override
    protected void doOnRefresh() {
        // A refresh needs the network and no loader in flight. Otherwise the pull indicator is
        // closed at once and the failure toast is shown.
        if (!NetUtil.checkNet(context)||!TaskUtil.isTaskFinished(task)||!TaskUtil.isTaskFinished(taskFromDb)) {
            pullToRefreshListView.onRefreshComplete();
            context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
            return;
        }
        
        task = new GetLeaveListByTeacherIdTask().execute();
        context.taskManager.addTask(task, 0);
    }
    
    private class GetLeaveListByTeacherIdTask extends AsyncTask<Void, Void, GetLeaveListByTeacherIdRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.setVisibility(View.GONE);
        }

        @Override
        protected GetLeaveListByTeacherIdRet doInBackground(Void... params) {
            // Runs off the UI thread and needs XxtApplication.user to be set.
            return ServiceInterface.getLeaveListByTeacherId(context,XxtApplication.user.userid,"");
        }

        @Override
        protected void onPostExecute(GetLeaveListByTeacherIdRet result) {
            try {
                super.onPostExecute(result);
                // The pull indicator is closed before the reply is checked, so it never stays
                // open.
                pullToRefreshListView.onRefreshComplete();
                if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.studentleavelist!=null&&result.studentleavelist.size()>0) {
                        for(GetLeaveListByTeacherIdInfo msg:result.studentleavelist){
                            // Each row is stamped with the teacher's id, the key that
                            // getLeaveFromDb and the delete below use to find cached rows.
                            msg.userid = XxtApplication.user.userid;
                        }
                        mLeaveList.clear();
                        mLeaveList.addAll(result.studentleavelist);
                        adapter.notifyDataSetChanged();
                        
                        // The teacher's old rows are deleted before the new list is inserted, so
                        // the cache mirrors the last server list.
                        getLeaveListByTeacherIdInfoDaoImpl.execSql("DELETE FROM get_leave_list_by_teacher_id_info where userid='"+XxtApplication.user.userid+"'", null);
                        getLeaveListByTeacherIdInfoDaoImpl.insertList(mLeaveList);
                    }else {
                        // An empty server list clears the screen and the teacher's cache, then
                        // shows the footer.
                        mLeaveList.clear();
                        adapter.notifyDataSetChanged();
                        getLeaveListByTeacherIdInfoDaoImpl.execSql("DELETE FROM get_leave_list_by_teacher_id_info where userid=?", new String[]{XxtApplication.user.userid});
                        if (mLeaveList==null||mLeaveList.size()==0) {
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    // A failed check falls back to the cache only while nothing has loaded yet;
                    // later failures keep the rows already shown.
                    if(isFirstIn){
                        taskFromDb = new GetLeaveListFromDbTask().execute();
                        context.taskManager.addTask(taskFromDb, 0);
                        isFirstIn = false;
                    }
                }
            }catch (Exception e) { 
                e.printStackTrace();
                // Any exception while handling the reply takes the same one-time cache fallback.
                if(isFirstIn){
                    taskFromDb = new GetLeaveListFromDbTask().execute();
                    context.taskManager.addTask(taskFromDb, 0);
                    isFirstIn = false;
                }
            }
        }
    }

    /**
     * Paging is not used, so reaching the end does nothing.
     */
    @Override
    protected void doOnScrollToTheEnd() {

    }

    @Override
    protected void doOnItemClick(View arg1, int arg2, long arg3) {
        // The row at the clicked position goes in the leave_info extra. The edit screen's result
        // returns to the activity's onActivityResult with request code 1.
        Intent intent = new Intent(context, LeaveEditActivity.class);
        intent.putExtra("leave_info", mLeaveList.get(arg2));
        context.startActivityForResult(intent,1);
    }

    @Override
    protected void doOnItemLongClick(View arg1, int arg2, long arg3) {

    }
    
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) { 
            // Flinging marks the adapter busy, and idle or touch scrolling clears the flag. Other
            // states keep the flag, and each state change redraws the rows.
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

        // Scroll positions are ignored here.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) { 

        } 
    };

    
    private class GetLeaveListFromDbTask extends AsyncTask<Void, Void, GetLeaveListByTeacherIdRet> {

        public GetLeaveListFromDbTask(){
            
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetLeaveListByTeacherIdRet doInBackground(Void... params) {
            // The cached rows are wrapped as a reply with code "0"; onPostExecute reads only
            // studentleavelist.
            GetLeaveListByTeacherIdRet resGetLeaveListRet = new GetLeaveListByTeacherIdRet();
            resGetLeaveListRet.code = "0";
            resGetLeaveListRet.studentleavelist = getLeaveFromDb();
            return resGetLeaveListRet;
        }

        @Override
        protected void onPostExecute(GetLeaveListByTeacherIdRet result) {
            super.onPostExecute(result);
            // Cached rows are appended, not swapped in; an empty cache leaves the list unchanged.
            if (result!=null&&result.studentleavelist!=null&&result.studentleavelist.size()>0) {
                mLeaveList.addAll(result.studentleavelist);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Every cached row for the teacher is returned, with no check on age. When there is no user,
     * or find gives null, the result is an empty list.
     */
    private ArrayList<GetLeaveListByTeacherIdInfo> getLeaveFromDb(){
        ArrayList<GetLeaveListByTeacherIdInfo> dbLeaves= new ArrayList<GetLeaveListByTeacherIdInfo>();
        if(XxtApplication.user!=null){

            String sql = "userid=?";
            String[] params=new String[]{XxtApplication.user.userid};
            List<GetLeaveListByTeacherIdInfo> dbLeaveTmp = getLeaveListByTeacherIdInfoDaoImpl.find(null, sql, params, null, null, null, null);
            if(dbLeaveTmp!=null){
                dbLeaves.addAll(dbLeaveTmp);
            }

        }
        return dbLeaves;
    }
    
    private class SetStudentLeavePassTask extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {
        String id;
        public SetStudentLeavePassTask(String id){
            this.id = id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is closed in onPostExecute before the reply is checked.
            context.customWidgets.showProgressDialog("正在批准请假...");
        }

        @Override
        protected net.belterio.jy.jyjy.model.Result doInBackground(Void... params) {
            // Any exception from the call is swallowed, so the result stays null and is still
            // handed to checkResult in onPostExecute.
            net.belterio.jy.jyjy.model.Result result = null;
            try{
                result = ServiceInterface.setStudentLeavePass(context,XxtApplication.user.userid,id);
            }catch(Exception e){
                
            }
            return result;
        }

        @Override
        protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
            super.onPostExecute(result);
            context.customWidgets.hideProgressDialog();
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast("请假批准成功！");
                // The row with the request's id is removed, and only after checkResult passes.
                removeLeave(id);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    private class SetStudentLeaveNoPassTask extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {
        String id;
        public SetStudentLeaveNoPassTask(String id){
            this.id = id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown while the rejection is sent and closed in onPostExecute, as for approval.
            context.customWidgets.showProgressDialog("正在审核请假...");
        }

        @Override
        protected net.belterio.jy.jyjy.model.Result doInBackground(Void... params) {
            net.belterio.jy.jyjy.model.Result result = null;
            try{
                // As for approval, an exception leaves the result null.
                result = ServiceInterface.setStudentLeaveNoPass(context,XxtApplication.user.userid,id);
            }catch(Exception e){
                
            }
            return result;
        }

        @Override
        protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
            super.onPostExecute(result);
            context.customWidgets.hideProgressDialog();
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast("请假审核成功！");
                // Same removal rule: the row with the request's id.
                removeLeave(id);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Removes the row of the request with this id.
     */
    private void removeLeave(String id) {
        // A linear scan that removes only the first match and does nothing if the id is gone, for
        // example after a refresh replaced the list while the request ran. With ids [a, b, c],
        // removing b leaves [a, c] and moves c to index 1, which is why a saved position would no
        // longer point at the same row. TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < mLeaveList.size(); i++) {
            if (TextUtils.equals(id, mLeaveList.get(i).id)) {
                mLeaveList.remove(i);
                break;
            }
        }
    }

    /**
     * Runs under doOnRefresh's guard, so a call while offline or busy only closes the indicator
     * and shows the failure toast.
     */
    public void refresh(){
        doOnRefresh();
    }


}
