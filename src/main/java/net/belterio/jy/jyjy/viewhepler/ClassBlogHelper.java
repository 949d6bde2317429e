/*
 * Drives a pull-to-refresh list of class blog posts, or of the user's favourite posts when the
 * favourite flag is set. Pages of ten posts are loaded from the server in background tasks, merged
 * into the shared mDataList and shown through ClassBlogAdapter. The first page is also cached in
 * the local database, and that cache is read back when there is no network or the first server
 * request fails. Adapter callbacks and the more-functions dialog share the selPos index, and they
 * start one-shot tasks for praise, favourite, delete, report and comment. Each task updates the
 * matching list entry and the adapter when it finishes.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.UserBlogActivity;
import net.belterio.jy.jyjy.adapter.ClassBlogAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.ClssBlogPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.GetBlogsListImpl;
import net.belterio.jy.jyjy.model.AddBlogsCommentsRet;
import net.belterio.jy.jyjy.model.ClssBlogPicInfo;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.GetBlogsListRet;
import net.belterio.jy.jyjy.model.PraiseBlogInfo;
import net.belterio.jy.jyjy.model.SetBlogsFavoriteRet;
import net.belterio.jy.jyjy.model.SetBlogsPraiseRet;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.KeyboardLayout;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * Combines list paging from the pull-to-refresh base class with click handling for the reply
 * button and the more-functions dialog buttons.
 */
public class ClassBlogHelper extends PullToRefreshListHelper implements View.OnClickListener {
	
	private static final String TAG = ClassBlogHelper.class.getSimpleName();
	
	/**
	 * Server load currently running, or the last one. New loads start only when TaskUtil reports
	 * it finished, so at most one server page load runs at a time.
	 */
	private AsyncTask<?, ?, ?> task;
	/**
	 * Database load currently running, or the last one. It is checked alongside task so that
	 * refresh and load-more never start while a cache read is still filling the list.
	 */
	private AsyncTask<?, ?, ?> taskFromDb;
	private List<GetBlogsListInfo> mDataList;
	private ClassBlogAdapter adapter;
	private ClassBlogAdapter.ViewClickListener mViewClickListener;
	
	/**
	 * Row index used by the reply-scroll logic. setYOffset adds the header count to it and
	 * updateLvForReplyShow adds one more, so it is changed in place on every pass.
	 */
	private int currentPosition;
	private EditText mReplyEt;
	private Button mReplyBtn;
	private long lastKeyboardShowTime = 0L;
	/**
	 * Last list item removed by updateLvForReplyShow while the reply bar is open; the global
	 * layout listener adds it back later.
	 */
	private GetBlogsListInfo lastListData;
	/**
	 * True only while an item is held in lastListData and still waits for the layout listener to
	 * restore it.
	 */
	private boolean listenerStatus = false;
	private KeyboardLayout mRootView;
	private RelativeLayout mTitleRl;
	private InputMethodManager inputManager;
	private RelativeLayout mReplyRl;
	private int listViewVisibleHeight;
	/**
	 * Fixed pixel estimates that setYOffset uses to work out how much list height stays visible
	 * above the keyboard and reply bar.
	 */
	private int keyboardHeight = 550;
	private int screenHeight = 1280;
	private int statusBarHeight = 50;
	// 最后一条动态的id和班级id，用于上拉加载更多
	private String theLastIdMem = "0";
	private String theLastClassIdMem = "";
	/**
	 * Class filter sent with every list request; setClassId changes it and reloads.
	 */
	private String mClassId = "";
	
	private GetBlogsListImpl getBlogsListImpl;
	private ClssBlogPicInfoImpl clssBlogPicInfoImpl;
	/**
	 * Set by doOnRefresh just before it starts a load, so the next onPreExecute hides the footer
	 * instead of showing the loading text; onPreExecute clears it again.
	 */
	boolean isdoOnRefresh = false;
	/**
	 * Stays true until the first load succeeds or the cache has been read. Only while it is true
	 * does a failed server load fall back to the database.
	 */
	private boolean isFirstIn = true;
	
	private CustomDialogHelper customDialogHelper;
	/**
	 * Index into mDataList of the post that the comment box or the more-functions dialog acts on;
	 * -1 means no post has been chosen yet.
	 */
	private int selPos = -1;
	private boolean isFavoriteBlog = false;
	
	private RelativeLayout mNetWarningRl;
	private ImageView mDataLoadingIv;
	
	public ClassBlogHelper(BaseActivity context, PullToRefreshListView pullToRefreshListView,
			KeyboardLayout rootView , boolean isFavoriteBlog) {
		super(context, pullToRefreshListView);
		this.context = context;
		this.mRootView = rootView;
		this.isFavoriteBlog = isFavoriteBlog;
		
		// adapter is created only in setListViewAdapter, so it must already exist here. The
		// favourite flag is applied again because this field is assigned only after the superclass
		// constructor returns.
		adapter.setFavoriteBlog(isFavoriteBlog);
		adapter.notifyDataSetChanged();
		initParams();
	}
	
	/**
	 * Looks up the reply bar, net warning and loading views inside rootView, wires the reply
	 * button and keyboard listener, creates the database helpers and then starts the first load.
	 * The database helpers must be created before getData, because a database load needs them.
	 */
	protected void initParams() {
		mTitleRl = (RelativeLayout)mRootView.findViewById(R.id.title_layout);
		mReplyRl = (RelativeLayout)mRootView.findViewById(R.id.class_blog_reply_rl);
		mReplyEt = (EditText)mRootView.findViewById(R.id.class_blog_reply_et);
		mReplyBtn = (Button)mRootView.findViewById(R.id.class_blog_reply_btn);
		mNetWarningRl = (RelativeLayout)mRootView.findViewById(R.id.net_warning_rl);
		mDataLoadingIv = (ImageView)mRootView.findViewById(R.id.loading_data_iv);
		mReplyBtn.setOnClickListener(this);
		mRootView.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
			
			@Override
			public void onKeyBoardStateChange(int state) {
				switch (state) {
				// A state of -2 from KeyboardLayout is handled as the keyboard closing; every
				// other state is ignored.
				case -2:
					// 键盘隐藏时隐藏回复栏
					mReplyRl.setVisibility(View.GONE);
					break;

				default:
					break;
				}
			}
		});

		inputManager = (InputMethodManager)mReplyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		getBlogsListImpl = new GetBlogsListImpl(context);
		clssBlogPicInfoImpl = new ClssBlogPicInfoImpl(context);
		getData();
	}
	
	@Override
	protected void setListViewAdapter() {
		mDataList = new ArrayList<GetBlogsListInfo>();
		mViewClickListener = new ClassBlogAdapter.ViewClickListener() {
			@Override
			public void onPraiseListener(View view, int position) {
				new SetBlogsPraiseTask(mDataList.get(position)).execute();
			}
			
			@Override
			public void onFavListener(View view, int position) {
				new SetBlogsFavoriteTask(mDataList.get(position)).execute();
			}

			@Override
			public void onDelListener(View view, int position) {
				new DelBlogTask(mDataList.get(position)).execute();
			}
			
			@Override
			public void onCommentListener(View view, int position) {
				handleComment(view, position);
			}
			
			@Override
			public void onUserListener(View view, int position) {
				GetBlogsListInfo info = mDataList.get(position);
				Intent intent = new Intent(context, UserBlogActivity.class);
				intent.putExtra("user_id", info.userid);
				intent.putExtra("user_name", info.groupmembername);
				intent.putExtra("group_member_name", info.groupmembername);
				context.startActivity(intent);
			}

			@Override
			public void onMoreFuncListener(View view, int position) {
				// The position is kept so that the dialog's onClick cases know which post to
				// favourite or report. The dialog is built lazily on first use and reused
				// afterwards.
				selPos = position;
				if(customDialogHelper == null){
					initMoreFuncDialog();
				}
				customDialogHelper.show();
			}
		};
		// isFavoriteBlog may still hold its default here; the constructor passes the real value to
		// the adapter again afterwards.
		adapter = new ClassBlogAdapter(context, mDataList, mViewClickListener, false, isFavoriteBlog);
		
		// 设置listview无点击效果
		actualListview.setSelector(new ColorDrawable(0x00000000));
		actualListview.setCacheColorHint(0);
		// 设置listview横线样式
		actualListview.setDivider(new ColorDrawable(Color.rgb(0xf2, 0xf2, 0xf2)));
		actualListview.setDividerHeight(CommApi.getPx(context, 1));
		actualListview.setAdapter(adapter);
		
		actualListview.setOnScrollListener(mScrollListener);
	}
	

	
	/**
	 * 做网络请求，若断网直接从数据库中获取
	 */
	protected void getData(){
		if(NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)){
			task = new GetBlogsListTask(0, 0, "", "").execute();
		}else if(!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(taskFromDb)){
			taskFromDb = new GetBlogsListFromDbTask().execute();
			isFirstIn = false;
		}
	}
	
	@Override
	protected void doOnRefresh() {
		if(TaskUtil.isTaskFinished(task) || TaskUtil.isTaskFinished(taskFromDb)){
			if(NetUtil.checkNet(context) && TaskUtil.isTaskFinished(task)
					&& TaskUtil.isTaskFinished(taskFromDb)){
				isdoOnRefresh = true;
				task = new GetBlogsListTask(0, 0, "", "").execute();
			}
			else{
				footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
				pullToRefreshListView.onRefreshComplete();
				context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
			}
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
		if(TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)){
			task = new GetBlogsListTask(1, Long.parseLong(theLastIdMem), theLastClassIdMem, "DOWN").execute();
		}
	}
	
	/**
	 * Loads one page of posts from the server. Type 0 replaces the list and rewrites the cache,
	 * and type 1 appends. size is the page length that is requested and also the threshold for
	 * detecting the end.
	 */
	private class GetBlogsListTask extends AsyncTask<Void, Void, GetBlogsListRet>{

		private int type;
		private long baseBlogId;
		private String baseClassId;
		private int size = 10;
		private String directicon;
		
		public GetBlogsListTask(int type, long baseBlogId, String baseClassId, String directicon) {
			super();
			this.type = type;
			this.baseBlogId = baseBlogId;
			this.baseClassId = baseClassId;
			this.directicon = directicon;
			// A base id of 0 means there is no anchor post, so the direction is forced to "DOWN"
			// whatever the caller passed.
			if(baseBlogId == 0){
				this.directicon = "DOWN";
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();	
			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.VISIBLE);
    		
    		// On a pull-to-refresh the footer is hidden while the header spinner shows; a plain
    		// load shows the refreshing label in the footer instead.
    		if(!isdoOnRefresh){
    			((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.pull_to_refresh_refreshing_label);
    		}else{
    			footerView.setVisibility(View.GONE);
    		}
    		isdoOnRefresh = false;
		}

		@Override
		protected GetBlogsListRet doInBackground(Void... params) {
			Log.d(TAG, "GetBlogsListTask test");
			// Id 0 is sent as an empty string, for example new GetBlogsListTask(0, 0, "", "")
			// sends baseId "" with direction "DOWN".
			String baseId = baseBlogId + "";
			if(baseBlogId == 0)
				baseId = "";
			// Favourite mode calls the favourites endpoint with the same arguments; otherwise the
			// class blog list is requested.
			if(isFavoriteBlog){
				return ServiceInterface.getMyFavourateBlogs(context, XxtApplication.user.userid, 
						baseId, 
						mClassId, directicon, String.valueOf(size));
			}
			return ServiceInterface.getBlogsList(context, XxtApplication.user.userid, 
					baseId, 
					mClassId, directicon, String.valueOf(size));
		}
		
		@Override
		protected void onPostExecute(GetBlogsListRet result) {
			try{
				super.onPostExecute(result);
				
				// Only type 0 loads come from a pull-to-refresh or first load, so only they end
				// the header refresh state.
				if(type == 0){
					pullToRefreshListView.onRefreshComplete();
				}
				
				footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				
				// The whole handler is inside try/catch, so an error while applying the result
				// falls back to the cache on first entry instead of leaving the list empty.
				if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)){
					isFirstIn = false;
					if(result.bloglist != null && result.bloglist.size()>0){
						for (GetBlogsListInfo msg : result.bloglist) {
							// Every post is tagged with blogtype "3" for favourites or "0" for the
							// class list and with the current user as owner. These two columns are
							// what the cache queries and deletes filter on, so each user's class
							// and favourite caches stay apart.
							if(isFavoriteBlog){
								msg.blogtype = "3";
							}else{
								msg.blogtype = "0";
							}
							msg.ownerid = XxtApplication.user.userid;
						}
						
						// 获取内存中lastid，用来上拉加载更多
						theLastIdMem = result.bloglist.get(result.bloglist.size() - 1).blogid + "";
						theLastClassIdMem = result.bloglist.get(result.bloglist.size() - 1).classid ;
						
						Log.d(TAG, "test bloglist.size="+result.bloglist.size());
						
						// A short page marks the end, for example 7 posts with size 10 sets
						// reachEnd, while exactly 10 leaves more to load.
						if(result.bloglist.size() < size)
							reachEnd = true;
						else 
							reachEnd = false;
						
						// Type 0 replaces the list and refreshes the cache, type 1 appends, and
						// any other type only updates the end flag and footer.
						switch (type) {
						case 0:
							mDataList.clear();
							mDataList.addAll(result.bloglist);
							
							adapter.resetStatus();
							adapter.notifyDataSetChanged();
							
							// 更新列表数据到数据库中
							// 查询数据库中已存在的blog
							String sql = "ownerid=? and blogtype=?";
							String blogType = "0";
							if(isFavoriteBlog){
								blogType = "3";
							}
							String[] params = new String[]{
									XxtApplication.user.userid,
									blogType};
							// Rewrites the cache for this user and list kind: the cached posts are
							// found first so that their picture rows can be deleted by blog id
							// before the post rows go.
							List<GetBlogsListInfo> dbDataTmp = getBlogsListImpl.find(null, sql, params, null, null, null, null);
							// 删除已存在的blog pic
							sql = "blogid=?";
							for(GetBlogsListInfo blogInfo : dbDataTmp){
								params = new String[]{blogInfo.blogid + ""};
								List<ClssBlogPicInfo> pics = clssBlogPicInfoImpl.find(null, sql, params, null, null, null, null);
								if(pics != null && pics.size()>0){
									clssBlogPicInfoImpl.execSql("DELETE FROM clss_blog_pic_info where blogid='"+blogInfo.blogid+"'", null);
								}
							}
							
							// 删除已存在的blog
							if(isFavoriteBlog){
								getBlogsListImpl.execSql("DELETE FROM get_blogs_list_info where ownerid='"+XxtApplication.user.userid+"'" +
										" and blogtype='3'", null);
							}else{
								getBlogsListImpl.execSql("DELETE FROM get_blogs_list_info where ownerid='"+XxtApplication.user.userid+"'" +
										" and blogtype='0'", null);
							}
							// 添加动态列表到数据库中
							getBlogsListImpl.insertList(mDataList);
							
							// 添加动态图片信息列表到数据库中
							for(GetBlogsListInfo blogInfo : mDataList){
								Log.d(TAG, "GetBlogsListTask->blogInfo.piclist="+(blogInfo.piclist == null ? 0 : blogInfo.piclist.size()));
								
								params = new String[]{blogInfo.blogid + ""};
								List<ClssBlogPicInfo> pics = clssBlogPicInfoImpl.find(null, sql, params, null, null, null, null);
								Log.d(TAG, "GetBlogsListTask->pics.piclist="+pics.size());
								
								if((pics == null || pics.size() == 0) && blogInfo.piclist != null && blogInfo.piclist.size()>0){
									List<ClssBlogPicInfo> clssBlogPicList = new ArrayList<ClssBlogPicInfo>();
									for (VotesPicsListInfo picInfo : blogInfo.piclist) {
										// Each picture is converted to the cache row type and
										// given the owning blog id as a string so that
										// getBlogsListFromDb can find it again.
										ClssBlogPicInfo blogPicInfo = VotesPicsListInfo.toClassBlogPicInfo(picInfo);
										blogPicInfo.blogid = blogInfo.blogid + "";
										clssBlogPicList.add(blogPicInfo);
									}
									clssBlogPicInfoImpl.insertList(clssBlogPicList);
								}
							}
							break;
						case 1:
							mDataList.addAll(result.bloglist);
							
							adapter.resetStatus();
							adapter.notifyDataSetChanged();
							break;

						default:
							break;
						}
					}else{
						// An empty first page clears the list; an empty page of either type marks
						// the end.
						if(type == 0){
							mDataList.clear();
							
							adapter.resetStatus();
							adapter.notifyDataSetChanged();
						}
						reachEnd = true;
					}
				}else{
					// A failed result on the very first load shows the cached posts instead; later
					// failures just stop further paging.
					if(isFirstIn){
						taskFromDb = new GetBlogsListFromDbTask().execute();
						isFirstIn = false;
					}else{
						reachEnd = true;
					}
				}
				// The footer text follows the end flag: "no more" once the end is reached,
				// otherwise the prompt to see more.
				if(reachEnd){
					((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.has_no_more);
	    		}else{
	    			((TextView)footerView.findViewById(R.id.has_more)).setText(R.string.see_more);
	    		}
			}catch(Exception e){
				e.printStackTrace();
				if(isFirstIn){
					taskFromDb = new GetBlogsListFromDbTask().execute();
					isFirstIn = false;
				}
			}
		}
		
	}
	
	/**
	 * Reads the cached posts off the main thread and wraps them in a result with code "0" so that
	 * the display step matches the server path.
	 */
	private class GetBlogsListFromDbTask extends AsyncTask<Void, Void, GetBlogsListRet>{

		public GetBlogsListFromDbTask() {
			super();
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
    		isdoOnRefresh = false;
		}

		@Override
		protected GetBlogsListRet doInBackground(Void... params) {
			GetBlogsListRet resGetUserRegisterListRet = new GetBlogsListRet();
            resGetUserRegisterListRet.code = "0";
            resGetUserRegisterListRet.bloglist = getBlogsListFromDb();
            return resGetUserRegisterListRet;
		}
		
		@Override
		protected void onPostExecute(GetBlogsListRet result) {
			super.onPostExecute(result);

			footerView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
    		footerView.setVisibility(View.VISIBLE);
			
			// An empty or missing cache counts as the end, so load-more will not be tried on it.
			reachEnd = !(result != null && result.bloglist != null && result.bloglist.size()>0);
			setFooterText();
			// Cached posts are appended to whatever the list already holds, and the last cached
			// post becomes the load-more anchor.
			if(result != null && result.bloglist != null && result.bloglist.size()>0){
				// 获取内存中lastid，用来上拉加载更多
				theLastIdMem = result.bloglist.get(result.bloglist.size() - 1).blogid + "";
				theLastClassIdMem = result.bloglist.get(result.bloglist.size() - 1).classid;
					
				mDataList.addAll(result.bloglist);
				
				adapter.resetStatus();
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 从本地数据库获取Blogs列表
	 */
	private ArrayList<GetBlogsListInfo> getBlogsListFromDb(){
    	ArrayList<GetBlogsListInfo> dbBlogs = new ArrayList<GetBlogsListInfo>();
    	if(XxtApplication.user != null){
			// 数据库中获取当前用户的动态列表
    		String sql = "ownerid=? and blogtype=?";
    		String blogType = "0";
    		if(isFavoriteBlog){
    			blogType = "3";
    		}
    		String[] params = new String[]{
    				XxtApplication.user.userid,
    				blogType};
    		List<GetBlogsListInfo> dbUserRegisterTmp = getBlogsListImpl.find(null, sql, params, null, null, null, null);
    		if(dbUserRegisterTmp != null){
    			dbBlogs.addAll(dbUserRegisterTmp);
    		}
    		
    		// 从数据库中获取动态图片列表
			sql = "blogid=?";
    		for(GetBlogsListInfo blogInfo : dbBlogs){
    			params = new String[]{blogInfo.blogid + ""};
    			List<ClssBlogPicInfo> pics = clssBlogPicInfoImpl.find(null, sql, params, null, null, null, null);
    			// piclist is replaced only when pictures are found, so a post without cached
    			// pictures keeps whatever piclist the cache row gave it.
    			if(pics != null && pics.size() > 0){
    				blogInfo.piclist = new ArrayList<>();
    				blogInfo.piclist.addAll(pics);
    			}
    		}
		}
		return dbBlogs;
	}
	
	
	// 删除动态请求
	private class DelBlogTask extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {
		private GetBlogsListInfo blogInfo;

		public DelBlogTask(GetBlogsListInfo blogInfo) {
			super();
			this.blogInfo = blogInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
			context.customWidgets.showProgressDialog("正在删除动态...");
		}

		@Override
		protected net.belterio.jy.jyjy.model.Result doInBackground( Void... params) {
			return ServiceInterface.delBlog(context, XxtApplication.user.userid, blogInfo.blogid + "");
		}

		@Override
		protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			context.customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				context.customWidgets.showCustomToast("删除成功");
				
				int index = mDataList.indexOf(blogInfo);
				if(index != -1){
					mDataList.remove(index);
					adapter.resetStatus();
					adapter.notifyDataSetChanged();
				}
			}else{
				showNetWarningView();
			}
		}
	}
	
	// 举报动态请求
	private class ReportBlogsTask extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {
		private GetBlogsListInfo blogInfo;

		public ReportBlogsTask(GetBlogsListInfo blogInfo) {
			super();
			this.blogInfo = blogInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
			context.customWidgets.showProgressDialog("正在举报动态...");
		}

		@Override
		protected net.belterio.jy.jyjy.model.Result doInBackground(Void... params) {
			return ServiceInterface.reportBlogs(context, XxtApplication.user.userid, blogInfo.blogid + "");
		}

		@Override
		protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			context.customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				context.customWidgets.showCustomToast("举报成功");
			}else{
				showNetWarningView();
			}
		}
	}
	
	// 批量删除收藏动态请求
		private class DelBlogsFavourateTask extends AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {
			private List<GetBlogsListInfo> blogInfos;

			public DelBlogsFavourateTask(List<GetBlogsListInfo> blogInfos) {
				super();
				this.blogInfos = blogInfos;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showDataLoadingView();
				context.customWidgets.showProgressDialog("正在取消收藏...");
			}

			@Override
			protected net.belterio.jy.jyjy.model.Result doInBackground(Void... params) {
				// Joins the blog ids with commas and strips the trailing comma, for example ids 5
				// and 9 give "5,9". The caller delSelFavBlogs passes only a non-empty selection.
				int blogCount = blogInfos.size();
				String ids = "";
				for(int i=0; i<blogCount; i++){
					ids += blogInfos.get(i).blogid+",";
				}
				return ServiceInterface.delBlogsFavourate(context, XxtApplication.user.userid
						, ids.substring(0, ids.length()-1));
			}

			@Override
			protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
				super.onPostExecute(result);
				hideDataLoadingView();
				context.customWidgets.hideProgressDialog();
				if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
					context.customWidgets.showCustomToast("取消收藏成功");
					mDataList.removeAll(blogInfos);
					adapter.resetStatus();
					adapter.notifyDataSetChanged();
				}else{
					showNetWarningView();
				}
			}
		}
	
	// 动态收藏请求
	private class SetBlogsFavoriteTask extends AsyncTask<Void, Void, SetBlogsFavoriteRet> {
		private GetBlogsListInfo blogInfo;

		public SetBlogsFavoriteTask(GetBlogsListInfo blogInfo) {
			super();
			this.blogInfo = blogInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
			if(blogInfo.isexistfavourate != null && "1".equals(blogInfo.isexistfavourate)){
				context.customWidgets.showProgressDialog("正在取消收藏...");
			}else{
				context.customWidgets.showProgressDialog("正在添加收藏...");
			}
		}

		@Override
		protected SetBlogsFavoriteRet doInBackground(Void... params) {
			return ServiceInterface.setBlogsFavorite(context, XxtApplication.user.userid,
                    blogInfo.blogid + "");
		}

		@Override
		protected void onPostExecute(SetBlogsFavoriteRet result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			context.customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				int index = mDataList.indexOf(blogInfo);
				blogInfo.isexistfavourate = result.favoriteflag;
				// Flag "1" means the post is now favourited and its count goes up by one; any
				// other value counts as removal and the count goes down.
				if(blogInfo.isexistfavourate != null && "1".equals(blogInfo.isexistfavourate)){
					context.customWidgets.showCustomToast("收藏成功");
					blogInfo.favcount++;
				}else{
					context.customWidgets.showCustomToast("取消收藏成功");
					blogInfo.favcount--;
				}
				// The same object is written back at its index, so this mainly serves as a redraw
				// of the row when the post is still listed.
				if(index != -1){
					mDataList.set(index, blogInfo);
					adapter.notifyDataSetChanged();
				}
			}else{
				showNetWarningView();
			}
		}
	}
	
	// 动态点赞请求
	private class SetBlogsPraiseTask extends AsyncTask<Void, Void, SetBlogsPraiseRet> {
		private GetBlogsListInfo blogInfo;

		public SetBlogsPraiseTask(GetBlogsListInfo blogInfo) {
			super();
			this.blogInfo = blogInfo;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}

		@Override
		protected SetBlogsPraiseRet doInBackground(Void... params) {
			return ServiceInterface.setBlogsPraise(context, XxtApplication.user.userid,
                    blogInfo.blogid + "");
		}

		@Override
		protected void onPostExecute(SetBlogsPraiseRet result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			context.customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				int index = mDataList.indexOf(blogInfo);
				blogInfo.isexistpraise = result.praiseflag;
				if(blogInfo.isexistpraise != null && "1".equals(blogInfo.isexistpraise)){
					blogInfo.prisecount++;
					// On praise, the first praise entry returned by the server is appended to the
					// post's praise list, which is created when it is missing.
					PraiseBlogInfo praiseInfo = result.blogspraise.get(0);
					if(blogInfo.praiselist == null){
						blogInfo.praiselist = new ArrayList<>();
					}
					blogInfo.praiselist.add(praiseInfo);
				}else{
					blogInfo.prisecount--;
					if(blogInfo.praiselist != null && blogInfo.praiselist.size()>0){
						int praiseCount = blogInfo.praiselist.size();
						// On unpraise, only the first entry whose user id matches the current user
						// is removed; the loop stops right after removing it.
						for(int i=0; i<praiseCount; i++){
							if(XxtApplication.user.userid.equals(blogInfo.praiselist.get(i).userid)){
								blogInfo.praiselist.remove(i);
								break;
							}
						}
					}
				}
				if(index != -1){
					mDataList.set(index, blogInfo);
					adapter.notifyDataSetChanged();
				}
			}else{
				showNetWarningView();
			}
		}
	}
	
	// 添加评论请求
	private class AddBlogsCommentsTask extends
			AsyncTask<Void, Void, AddBlogsCommentsRet> {
		
		private GetBlogsListInfo blogInfo;
		private String content;

		public AddBlogsCommentsTask(GetBlogsListInfo blogInfo, String content) {
			super();
			this.blogInfo = blogInfo;
			this.content = content;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
			context.customWidgets.showProgressDialog("正在添加评论...");
		}

		@Override
		protected AddBlogsCommentsRet doInBackground( Void... params) {
			return ServiceInterface.addBlogsComments(context, XxtApplication.user.userid,
                    blogInfo.blogid + "", content);
		}

		@Override
		protected void onPostExecute(AddBlogsCommentsRet result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			context.customWidgets.hideProgressDialog();
			// The reply box is cleared and the keyboard hidden whether or not the request
			// succeeded.
			mReplyEt.setText("");
			inputManager.hideSoftInputFromWindow(mReplyEt.getWindowToken(), 0);
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				int index = mDataList.indexOf(blogInfo);
				// The count and comment list change only while the post is still in the list.
				if(index != -1){
					blogInfo.commentcount++;
					blogInfo.commentlist.add(result.comment);
					mDataList.set(index, blogInfo);
					adapter.notifyDataSetChanged();
				}
			}else{
				showNetWarningView();
			}
		}
	}
	
	/**
	 * Public entry point for a reload, with the same conditions as a pull-to-refresh.
	 */
	public void refresh(){
		doOnRefresh();
	}
	
	public void chageEditStatus(boolean isEditStatus){
		if(adapter != null){
			adapter.setEditStatus(isEditStatus);
			adapter.notifyDataSetChanged();
		}
	}
	
	public void resetSelStatus(){
		if(adapter != null){
			adapter.resetStatus();
		}
	}
	
	/**
	 * Starts removal of the posts selected in the adapter and returns true; with nothing selected
	 * it shows a prompt and returns false.
	 */
	public boolean delSelFavBlogs(){
		boolean isSel = false;
		List<GetBlogsListInfo> selBlogs = adapter.getSelInfo();
		if(selBlogs != null && selBlogs.size() > 0){
			isSel = true;
			new DelBlogsFavourateTask(selBlogs).execute();
		}else{
			isSel = false;
			context.customWidgets.showCenterToast("请先选择动态");
		}
		return isSel;
	}
	
	public void setClassId(String classId){
		// Only a different class id triggers a reload; passing the current id again does nothing.
		if(mClassId == null || !mClassId.equals(classId)){
			mClassId = classId;
			doOnRefresh();
		}
	}
	
	/**
	 * Only logs the request and result codes; nothing else is done with them.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "requestCode=" + requestCode + "; resultCode="
				+ resultCode);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		// Posts the typed text as a comment on the post chosen through handleComment; a blank or
		// whitespace-only text, or selPos still -1, sends nothing.
		case R.id.class_blog_reply_btn:
			String replyContent = mReplyEt.getText().toString();
			if(selPos != -1 && replyContent != null && !"".equals(replyContent.trim())){
				new AddBlogsCommentsTask(mDataList.get(selPos), replyContent).execute();
			}
			break;
			
		// Uses selPos set by onMoreFuncListener. A post that is already favourited is not sent
		// again; a toast says so and the click returns early.
		case R.id.fav_btn:
			customDialogHelper.dismiss();
			GetBlogsListInfo blogInfo = mDataList.get(selPos);
			if(blogInfo.isexistfavourate != null
					&& "1".equals(blogInfo.isexistfavourate)){
				context.customWidgets.showCenterToast("您已收藏过该条动态");
				return;
			}
			new SetBlogsFavoriteTask(blogInfo).execute();
			break;
			
		case R.id.report_btn:
			customDialogHelper.dismiss();
			GetBlogsListInfo reportBlogInfo = mDataList.get(selPos);
			new ReportBlogsTask(reportBlogInfo).execute();
			break;
			
		case R.id.blog_more_func_cancel:
			customDialogHelper.dismiss();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Remembers the post, shows the reply bar and focuses the text box before asking for the
	 * keyboard, since showSoftInput needs a focused view.
	 */
	private void handleComment(View view, int position){
		selPos = position;
		mReplyRl.setVisibility(View.VISIBLE);
		setReplyEditFocusable();
		inputManager.showSoftInput(mReplyEt, 2);
	}
	
	private void setReplyEditFocusable() {
        mReplyEt.setFocusable(true);
        mReplyEt.setFocusableInTouchMode(true);
        mReplyEt.requestFocus();
    }
	
	/**
	 * Builds the more-functions dialog from its layout once and points its favourite, report and
	 * cancel buttons at this helper's onClick.
	 */
	private void initMoreFuncDialog(){
		View v = LayoutInflater.from(context).inflate(R.layout.menu_blog_more_func, null);
		CommApi.setViewsOnclick(v, new int[]{R.id.fav_btn, R.id.report_btn, R.id.blog_more_func_cancel}, this);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
		
		customDialogHelper = new CustomDialogHelper(context, R.style.MyDialogStyle);
		customDialogHelper.setContentView(v, params);
	}
	
	/**
	 * Positions the list when the reply bar opens. If the target row is the last one, the list is
	 * pinned to the bottom. If it is the second-last, the final item is removed and kept in
	 * lastListData so the target can sit above the bar, and the layout listener adds it back
	 * later. Any other row is placed yOffset pixels from the top.
	 */
	private void updateLvForReplyShow() {
		lastKeyboardShowTime = System.currentTimeMillis();
        int yOffset = setYOffset();

        // currentPosition already includes the header count from setYOffset; adding one makes it
        // comparable with adapter count plus headers.
        currentPosition = currentPosition + 1; 
        if (adapter.getCount() + actualListview.getHeaderViewsCount() == currentPosition) {	// if is the last conversation one
            actualListview.setSelection(actualListview.getBottom()); // 直接reset底部，让输入框顶着。       	  
            actualListview.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else if (adapter.getCount() + actualListview.getHeaderViewsCount() - 1 == currentPosition) {	// if is the secondly last conversation one
        	lastListData = mDataList.get(mDataList.size() - 1);
            mDataList.remove(mDataList.size() - 1);
            adapter.resetStatus();
            adapter.notifyDataSetChanged();

            actualListview.setSelection(actualListview.getBottom());
            actualListview.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            
            listenerStatus = true;
        } else {
            listenerStatus = false;
            lastListData = null;

            actualListview.setSelectionFromTop(currentPosition, yOffset);
            actualListview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        }
    }
	
	 /**
	  * Estimates the visible list height above the keyboard from the fixed sizes, for example 1280
	  * - 550 - 100 reply bar - 120 title - 50 gives 460. As a side effect it stores that value and
	  * shifts currentPosition by the header count.
	  */
	 private int setYOffset() {
	        int yOffset = screenHeight - keyboardHeight - mReplyRl.getHeight()
	                - mTitleRl.getHeight() - statusBarHeight;

	        currentPosition = currentPosition + actualListview.getHeaderViewsCount();
	        
	        listViewVisibleHeight = yOffset;
	        String str = "yOffset  "+listViewVisibleHeight +",screenHeight:"+screenHeight+",keyboardHeight:"+keyboardHeight+",currentPosition:"+currentPosition+",statusBarHeight:"+statusBarHeight;
			Log.i("info", str);
	        return yOffset;
	    }
	 
	 /**
	  * Adds a layout listener that puts a removed last item back once the gap between the root
	  * view and the list is below the stored visible height. It does this only when more than a
	  * second has passed since the reply bar was shown and an item is waiting to be restored.
	  */
	 private void addOnGlobalLayoutListener() {
	        actualListview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	            @Override
	            public void onGlobalLayout() {
	                int offset = actualListview.getRootView().getHeight() - actualListview.getHeight();

	                if (offset < listViewVisibleHeight
	                        && (System.currentTimeMillis() - lastKeyboardShowTime > 1000) && listenerStatus
	                	&& lastListData != null) { 
	                	mDataList.add(lastListData);

			 			adapter.resetStatus();
	                    adapter.notifyDataSetChanged();
	                    listenerStatus = false;
	                }
	            }
	        });
	 }
	 
	 /**
	  * Shows a network error alert; the warning layout itself is not made visible here.
	  */
	 public void showNetWarningView(){
		 AlertUtil.show(context, R.string.net_connect_error);
	 }
	 
	 public void hideNetWarningView(){
		 if(mNetWarningRl != null){
			 mNetWarningRl.setVisibility(View.GONE);
		 }
	 }
	 
	 /**
	  * Starts the rotation only when the icon is not already visible, so overlapping tasks do not
	  * restart the animation.
	  */
	 public void showDataLoadingView(){
		 if(mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE){
			 mDataLoadingIv.setVisibility(View.VISIBLE);
			 mDataLoadingIv.clearAnimation();
			 mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
		 }
	 }
	 
	 /**
	  * Stops the rotation and hides the icon; calling it again when already hidden is harmless.
	  */
	 public void hideDataLoadingView(){
		 if(mDataLoadingIv != null){
			 mDataLoadingIv.clearAnimation();
			 mDataLoadingIv.setVisibility(View.GONE);
		 }
	 }
	
	/**
	 * 滚动监听
	 */
	AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override // 滚动状态改变时 
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {

			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 空闲
				adapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸
				adapter.setFlagBusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 惯性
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
			
		}
		
	};
	
}
