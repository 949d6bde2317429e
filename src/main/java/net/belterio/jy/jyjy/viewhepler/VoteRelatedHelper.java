/*
 * Shows the current user's vote registrations in a pull-to-refresh list. Registrations load from
 * the service in pages of five, and a local database copy is used when there is no network or the
 * first request fails. getData starts the first load, doOnRefresh reloads from the start, and
 * doOnScrollToTheEnd asks for the page after theLastIdMem. Each page lands in userRegisterList,
 * then setRegisterOption fetches option lists for registrations not yet in userRegisterOptionMap,
 * again falling back to the database. VoteAdapter is given both collections, which the tasks
 * change in place and then report through notifyDataSetChanged.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.AddUserRegisterActivity;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.VoteDetailActivity;
import net.belterio.jy.jyjy.adapter.VoteAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetRegisterItemsByRegisterIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetUserRegisterListByUserIdImpl;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdRet;
import net.belterio.jy.jyjy.model.GetUserRegisterListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetUserRegisterListByUserIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * 
 * 投票动态
 * 
 *
 */
public class VoteRelatedHelper extends PullToRefreshListHelper {
	private static final String TAG = VoteRelatedHelper.class.getSimpleName();
	/**
	 * Paging cursor holding the id of the last loaded registration, starting at "0".
	 * doOnScrollToTheEnd passes it to Long.parseLong, so it must hold a numeric id.
	 */
	private String theLastIdMem = "0";
    /**
     * Only doOnRefresh sets it to true. The onPreExecute of either list task reads it and then
     * resets it, so it affects only the next load started.
     */
    boolean isdoOnRefresh=false;//判断是否是doOnRefresh方法回调，设置foot显示
    /**
     * Stays true until a network load succeeds or a database load is started. While it is true, a
     * failed network load triggers one database fallback.
     */
    private boolean isFirstIn = true;
    /**
     * task and taskFromDb hold the latest network and database list loads, and
     * TaskUtil.isTaskFinished on them keeps new loads from overlapping running ones.
     */
    private AsyncTask<?,?,?> task;
    private AsyncTask<?, ?, ?> taskFromDb;
    
    private List<GetUserRegisterListByUserIdInfo> userRegisterList;
    /**
     * Maps a registration id to its option list. Entries build up across pages and are cleared
     * only by a first-page load (type 0).
     */
    private HashMap<String, List<GetRegisterItemsByRegisterIdInfo>> userRegisterOptionMap;
	private VoteAdapter adapter;
	/**
	 * Counts option loads still pending. It rises in each option task's onPreExecute and before
	 * each database fallback, and falls in onPostExecute; the adapter is redrawn when it reaches
	 * zero. Example: three requests make it 3; if one fails, it goes 3→2 then back to 3 for its
	 * fallback, and only the last finish brings it to 0.
	 */
	private int registerOptionRequestCount = 0;
	private VoteAdapter.ViewClickListener viewClickListener;
    
    private GetUserRegisterListByUserIdImpl getUserRegisterListByUserIdDaoImpl;
    private GetRegisterItemsByRegisterIdDaoImpl getRegisterItemsByRegisterIdDaoImpl;
    
    public VoteRelatedHelper(BaseActivity context, 
			PullToRefreshListView pullToRefreshListView) {
		super(context, pullToRefreshListView);
		// Replaces the scroll listener with mScrollListener, which adjusts the adapter's busy flag
		// during flings.
		actualListview.setOnScrollListener(mScrollListener);
	    this.context = context;
        initParams();
	}
	
	/**
	 * The two DAOs must exist before getData, because the database fallback task reads through
	 * getUserRegisterListByUserIdDaoImpl.
	 */
	protected void initParams() {
		getUserRegisterListByUserIdDaoImpl = new GetUserRegisterListByUserIdImpl(context);
		getRegisterItemsByRegisterIdDaoImpl = new GetRegisterItemsByRegisterIdDaoImpl(context);
	    getData();
	    
	}

	@Override
	protected void setListViewAdapter() {
		// The list and map are created once and handed to VoteAdapter. The tasks only clear, add
		// and put into these instances, so the adapter sees their contents.
		userRegisterList = new ArrayList<GetUserRegisterListByUserIdInfo>();  
		userRegisterOptionMap = new HashMap<String, List<GetRegisterItemsByRegisterIdInfo>>();
		viewClickListener =  new VoteAdapter.ViewClickListener() {
        	@Override 
        	public void onMoreListener(View v, int position){
        		if (NetUtil.checkNet(context)) {
        			// position indexes userRegisterList directly, so it must be a valid row of the
        			// list the adapter shows.
        			GetUserRegisterListByUserIdInfo registerInfo = userRegisterList.get(position);
					if (registerInfo != null) {
						Intent intent = new Intent(context,
								VoteDetailActivity.class);
						intent.putExtra("register_title", registerInfo.regtitle);
						intent.putExtra("register_comm", registerInfo.comm);
						intent.putExtra("register_uname", registerInfo.schoolname);
						// The adding user id comes from the logged-in user, not from the
						// registration row.
						intent.putExtra("register_add_user_id",
								XxtApplication.user.userid);
						intent.putExtra("register_id", registerInfo.id);
						intent.putExtra("register_class_id", registerInfo.classid);
						intent.putExtra("register_grade_id", registerInfo.gradeid);
						intent.putExtra("register_school_id", registerInfo.schoolid);
						context.startActivity(intent);
					} else {
						context.customWidgets.showCustomToast("数据出错，请刷新界面！");
					}
				} else {
					context.customWidgets.showCustomToast("请检查网络是否正常！");
				}
        	}

        	@Override 
        	public void onAddRegisterListener(View v, int position) {
        		if (NetUtil.checkNet(context)) {
        			GetUserRegisterListByUserIdInfo registerInfo = userRegisterList.get(position);
					if (registerInfo != null) {
						Intent intent = new Intent(context,
								AddUserRegisterActivity.class);
						intent.putExtra("register_title", registerInfo.regtitle);
						intent.putExtra("register_comm", registerInfo.comm);
						intent.putExtra("register_uname", registerInfo.schoolname);
						intent.putExtra("register_id", registerInfo.id);
						// Started with request code 1.
						context.startActivityForResult(intent, 1);
					} else {
						context.customWidgets.showCustomToast("数据出错，请刷新界面！");
					}
				} else {
					context.customWidgets.showCustomToast("请检查网络是否正常！");
				}
        	}
        };
        
	    adapter = new VoteAdapter(1, 
	    		context, userRegisterList, userRegisterOptionMap, viewClickListener);
        
        // A transparent selector and a cache colour hint of 0 stop the list tinting its rows on
        // press or while scrolling.
        actualListview.setSelector(new ColorDrawable(0));
        actualListview.setCacheColorHint(0);
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);
	}
	
	protected void getData() {
		// With network and no network load running, fetches the first page (type 0, base id 0).
		// Without network, it loads the database copy and clears isFirstIn, so a later network
		// failure will not load that copy again. If the matching task is still running, nothing
		// happens.
		if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)) {
			task = new GetUserRegisterListByUserIdTask(0, 0, "").execute();
			context.taskManager.addTask(task, 0);
		}else if (!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)) {
			taskFromDb = new GetUserRegisterListByUserIdFromDbTask().execute();
			context.taskManager.addTask(taskFromDb, 0);
			isFirstIn = false;
		}
	}

	@Override
	protected void doOnRefresh() {
		// A refresh needs network and no load of either kind running. Otherwise the refresh
		// animation ends at once, and the same network toast is shown even when a load was simply
		// still running.
		if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
			isdoOnRefresh=true;
			task = new GetUserRegisterListByUserIdTask(0, 0, "").execute();
			context.taskManager.addTask(task, 0);
		}else {
			pullToRefreshListView.onRefreshComplete();
			context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
		}
	}
	@Override
	protected void doOnItemClick(View view, int position, long id) {
		
	}

	@Override
	protected void doOnItemLongClick(View view, int position, long id) {
		
	}

	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {  
        
		@Override  
        public void onScrollStateChanged(AbsListView view, int scrollState) {              
            // The busy flag is set only during a fling. Every state change redraws the list, so
            // rows are drawn in full once the fling stops.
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
            default:  
                break;  
            }  
            adapter.notifyDataSetChanged();  
        }  
  
        @Override  
        public void onScroll(AbsListView view, int firstVisibleItem,  
                int visibleItemCount, int totalItemCount) {    
            // This listener replaces the base class's one, which loads the next page at the end.
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        	   
        }  
    };  
    
	@Override
	protected void doOnScrollToTheEnd() {
		Log.d(TAG, "doOnScrollToTheEnd test");
		// Loads the page after theLastIdMem with direction "DOWN" and appends it (type 1).
		// Example: a last id of "120" requests five items after 120. While the cursor is still
		// "0", the task constructor drops the direction, so the first page is fetched and
		// appended.
		if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
			task = new GetUserRegisterListByUserIdTask(1, Long.parseLong(theLastIdMem), "DOWN").execute();
			context.taskManager.addTask(task, 0);
		}
	}
	
    /**
     * Reads this user's cached registrations on a background thread. The result is marked with
     * code "0" and is always appended, never replacing the list.
     */
    private class GetUserRegisterListByUserIdFromDbTask extends AsyncTask<Void,Void, GetUserRegisterListByUserIdRet>{
        
        public GetUserRegisterListByUserIdFromDbTask() {
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();  
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            // A pull-to-refresh load hides the footer; any other load shows the loading label in
            // it.
            if(!isdoOnRefresh){
                ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            }else{
            	footerView.setVisibility(View.GONE);
            }
            
            isdoOnRefresh =false;
        }
        
        @Override
        protected GetUserRegisterListByUserIdRet doInBackground(Void... params) {
            GetUserRegisterListByUserIdRet resGetUserRegisterListRet = new GetUserRegisterListByUserIdRet();
            resGetUserRegisterListRet.code = "0";
            resGetUserRegisterListRet.userregisterlist = getGetUserRegisterListFromDb();
            return resGetUserRegisterListRet;
        }
        
        @Override
        protected void onPostExecute(GetUserRegisterListByUserIdRet result) {
            super.onPostExecute(result);
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);
            // Rows from the database move the cursor to their last id, so scrolling further asks
            // the service for items after the cached ones.
            if (result != null && result.userregisterlist != null && result.userregisterlist.size() > 0) {
	   			theLastIdMem = result.userregisterlist.get(result.userregisterlist.size() - 1).id;
                userRegisterList.addAll(result.userregisterlist);
                setRegisterOption();
            }
            setFooterText();
        }
    }
    
    private class GetUserRegisterListByUserIdTask extends AsyncTask<Void,Void, GetUserRegisterListByUserIdRet>{
        /**
         * size is the page size sent to the service; a page shorter than this marks the end of the
         * list.
         */
        private int type, size = 5;
        private long baseRegisterId;
        private String directicon;
        
        public GetUserRegisterListByUserIdTask(int type, long baseRegisterId, String directicon) {
        	this.type = type;
        	this.baseRegisterId = baseRegisterId;
        	this.directicon = directicon;
        	// A base id of 0 means start from the newest items, so no direction is sent.
        	if (baseRegisterId == 0) {
        		this.directicon = "";
        	}
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();  
            footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
            if(!isdoOnRefresh){
                ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
            }else{
            	footerView.setVisibility(View.GONE);
            }
            
            isdoOnRefresh =false;
        }
        
        @Override
        protected GetUserRegisterListByUserIdRet doInBackground(Void... params) {
        	Log.d(TAG, "GetUserRegisterListByUserIdTask test");
            return ServiceInterface.getUserRegisterListByUserId(context, XxtApplication.user.userid, 
            		String.valueOf(baseRegisterId), directicon, String.valueOf(size));
        }
        
        @Override
        protected void onPostExecute(GetUserRegisterListByUserIdRet result) {
            try{
                super.onPostExecute(result);
                
                // Type 0 loads come from getData or a pull-down, so any running refresh animation
                // is ended.
                if (type == 0) {
                	// 下拉刷新
                	pullToRefreshListView.onRefreshComplete();
                }
                footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                // Only a response accepted by Result.checkResult updates the list. A rejected
                // response leads only to the database fallback below, and only while isFirstIn is
                // true.
                if(Result.checkResult(context, result, true)) {
                	isFirstIn = false;
                	if (result.userregisterlist != null && result.userregisterlist.size() > 0) {
            			for(GetUserRegisterListByUserIdInfo msg : result.userregisterlist){
            				// Stamping the user id lets getGetUserRegisterListFromDb find these
            				// rows with its userid filter after they are cached.
            				msg.userid = XxtApplication.user.userid;
        			   }
                    	theLastIdMem = result.userregisterlist.get(result.userregisterlist.size() - 1).id;
                        Log.d(TAG, "test userregisterlist.size=" + result.userregisterlist.size());
                        // Example: a page of 3 items against size 5 sets reachEnd; a full page of
                        // 5 clears it, so the footer offers more.
                        if(result.userregisterlist.size()<size){
                            reachEnd =true;
                        }else{
                            reachEnd =false;
                        }
                    	switch (type) {
						case 0:
							// A first-page load replaces both list and map. It then empties the
							// whole cached table, rows of every user, and stores just this page,
							// so later pages are never cached.
							userRegisterList.clear();
							userRegisterOptionMap.clear();
							userRegisterList.addAll(result.userregisterlist);
							setRegisterOption();
						    getUserRegisterListByUserIdDaoImpl.execSql("DELETE FROM get_user_register_list_by_user_id_info", null);
						    getUserRegisterListByUserIdDaoImpl.insertList(userRegisterList);
							break;
						case 1:
							// Later pages are only appended in memory; setRegisterOption fetches
							// options only for their new ids.
							userRegisterList.addAll(result.userregisterlist);
							setRegisterOption();
							break;
						default:
							break;
						}
                	}else {
                		// An empty reply ends paging. On a first-page load it also clears the
                		// screen, since any earlier rows are out of date.
                		reachEnd =true;
                		if (type == 0) {
                			userRegisterList.clear();
                			userRegisterOptionMap.clear();
                			adapter.notifyDataSetChanged();
                		}
                	}
                }else if(isFirstIn){
					//从数据库取
		            taskFromDb = new GetUserRegisterListByUserIdFromDbTask().execute();
		            context.taskManager.addTask(taskFromDb, 0);
		            isFirstIn = false;
                }
	            // The footer label follows reachEnd as updated by this response, or as left by
	            // earlier loads if this one was rejected.
	            if(reachEnd){
	                ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
	            }else{
	                ((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
	            }
            } catch (Exception e) {
				e.printStackTrace();
				// An exception while handling the reply also starts the single database fallback
				// while isFirstIn is still true.
				if(isFirstIn){
					//从数据库取
		            taskFromDb = new GetUserRegisterListByUserIdFromDbTask().execute();
		            context.taskManager.addTask(taskFromDb, 0);
		            isFirstIn = false;
                }
			}
        }
    }
    
    private void setRegisterOption() {
    	// Redrawing first shows the new rows at once, before their options arrive.
    	adapter.notifyDataSetChanged();
    	if (userRegisterList != null && userRegisterList.size() > 0) {
    		int count = userRegisterList.size();
    		for (int i = 0; i < count; i++) {
    			GetUserRegisterListByUserIdInfo info = userRegisterList.get(i);
    			// Only ids without an entry start a request. Ids whose options came back empty
    			// never get an entry, so each later call asks for them again.
    			if (info.id != null && !userRegisterOptionMap.containsKey(info.id)) {
    				new GetRegisterItemsByRegisterIdTask(info.id).execute();
    			}
    		}
    	}
    	
    }
    
    /**
     * Never returns null: without a logged-in user, or when the DAO returns null, the list is
     * empty.
     */
    private ArrayList<GetUserRegisterListByUserIdInfo> getGetUserRegisterListFromDb(){
        ArrayList<GetUserRegisterListByUserIdInfo> dbUserRegisters = new ArrayList<GetUserRegisterListByUserIdInfo>();
        if (XxtApplication.user != null) {
            String sql = "userid=?";
            String[] params = {XxtApplication.user.userid};
            List<GetUserRegisterListByUserIdInfo> dbUserRegisterTmp = getUserRegisterListByUserIdDaoImpl.find(null, sql, params, null, null, null, null);
            if(dbUserRegisterTmp !=null){
            	dbUserRegisters.addAll(dbUserRegisterTmp);
            }
        }
        
        return dbUserRegisters;
    }
    
	private class GetRegisterItemsByRegisterIdTask extends AsyncTask<Void,Void, GetRegisterItemsByRegisterIdRet>{
		private String registerid;
        
        public GetRegisterItemsByRegisterIdTask(String registerid) {
        	this.registerid = registerid;
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute(); 
            // Counted before the request runs, so the redraw waits for it.
            registerOptionRequestCount++;
        }
        
        @Override
        protected GetRegisterItemsByRegisterIdRet doInBackground(Void... params) {
        	return ServiceInterface.getRegisterItemsByRegisterId(context, XxtApplication.user.userid, registerid);
        }
        
        @Override
        protected void onPostExecute(GetRegisterItemsByRegisterIdRet result) {
        	try {
        		super.onPostExecute(result);
        		registerOptionRequestCount--;
        		if(Result.checkResult(context, result, true)) {
        			if (result.votesitemlist != null && result.votesitemlist.size() > 0) {
            			for(GetRegisterItemsByRegisterIdInfo msg : result.votesitemlist){
            				msg.userid = XxtApplication.user.userid;
            				// The user id and vote id are stamped so getRegisterOptionFromDb can
            				// filter by both. This user's cached rows for the vote are deleted and
            				// then the fresh list is inserted.
            				msg.voteid = registerid;
        			    }
        			    userRegisterOptionMap.put(registerid, result.votesitemlist);
        			    // 转义单引号，防止SQL注入
			            getRegisterItemsByRegisterIdDaoImpl.execSql("DELETE FROM get_register_items_by_register_id_info where userid='"+String.valueOf(XxtApplication.user.userid).replace("'", "''")+"' and voteid='"+String.valueOf(registerid).replace("'", "''")+"'", null);
			            getRegisterItemsByRegisterIdDaoImpl.insertList(result.votesitemlist);
            		}
        		}else {
        			// The count is raised again before the database task starts, so it cannot
        			// reach zero until that task finishes.
        			registerOptionRequestCount++;
        			new GetRegisterOptionListFromDbTask(registerid).execute();
        		}
        		// Redraws only once no option load of either kind is still pending.
        		if(registerOptionRequestCount<=0) {
        			adapter.notifyDataSetChanged();
        		}
        	} catch (Exception e) {
				e.printStackTrace();
				// An exception also falls back to the database. The count is raised again so the
				// fallback's own decrement keeps it balanced.
				registerOptionRequestCount++;
				new GetRegisterOptionListFromDbTask(registerid).execute();
			}
        	
        }
    }
    
    /**
     * Same lookup as getGetUserRegisterListFromDb, narrowed to one vote id; an empty list means
     * nothing cached or no user.
     */
    private ArrayList<GetRegisterItemsByRegisterIdInfo> getRegisterOptionFromDb(String registerid){
        ArrayList<GetRegisterItemsByRegisterIdInfo> dbRegisters = new ArrayList<GetRegisterItemsByRegisterIdInfo>();
        if (XxtApplication.user != null) {
            String sql = "userid=? and voteid=?";
            String[] params = {XxtApplication.user.userid, registerid};
            List<GetRegisterItemsByRegisterIdInfo> dbRegisterTmp = getRegisterItemsByRegisterIdDaoImpl.find(null, sql, params, null, null, null, null);
            if(dbRegisterTmp !=null){
            	dbRegisters.addAll(dbRegisterTmp);
            }
        }
        
        return dbRegisters;
    }
    
	private class GetRegisterOptionListFromDbTask extends AsyncTask<Void,Void, GetRegisterItemsByRegisterIdRet>{
		 private String registerid;
	        
	        public GetRegisterOptionListFromDbTask(String registerid) {
	        	this.registerid = registerid;
	        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();   
        }
        
        @Override
        protected GetRegisterItemsByRegisterIdRet doInBackground(Void... params) {
            GetRegisterItemsByRegisterIdRet resGetRegisterOptionListRet = new GetRegisterItemsByRegisterIdRet();
            resGetRegisterOptionListRet.code = "0";
            // The result is marked with code "0" and wraps whatever the cache holds, possibly
            // nothing.
            resGetRegisterOptionListRet.votesitemlist = getRegisterOptionFromDb(registerid);
            return resGetRegisterOptionListRet;
        }
        
        @Override
        protected void onPostExecute(GetRegisterItemsByRegisterIdRet result) {
            super.onPostExecute(result);
            registerOptionRequestCount--;
            // An empty cached list leaves no map entry, so setRegisterOption will request this id
            // again later.
            if (result != null && result.votesitemlist != null && result.votesitemlist.size() > 0) {
                userRegisterOptionMap.put(registerid, result.votesitemlist);
            }
            if(registerOptionRequestCount<=0) {
            	adapter.notifyDataSetChanged();
            }
        }
        
    }
    
    public void refresh() {
    	// Public entry point that behaves exactly like a pull-down refresh.
    	doOnRefresh();
    }

}
