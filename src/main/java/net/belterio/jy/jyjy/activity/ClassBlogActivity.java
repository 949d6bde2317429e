/*
 * Shows the class blog feed or, when started with is_favorite_blog true, the user's favourite
 * blogs, in a PullToRefreshListView driven by ClassBlogHelper. initView finds the views, then
 * getDataSpecial sets up the title bar for the chosen mode, starts the background requests and
 * builds the list and helper, and finally a connectivity receiver is registered. CheckManagerTask
 * sets mManageFlag and builds the action popup, GetMemberListByUidTask fills mClassInfoList, which
 * gates adding a blog, and GetBlogClassListByUidTask fills mStuClassInfoList for the class filter.
 * Filter and add-blog results return through onActivityResult into the helper; onDestroy cancels
 * the tasks and unregisters the receiver.
 */
package net.belterio.jy.jyjy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.GetMemberListByUidRet;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ActionItem;
import net.belterio.jy.jyjy.model.CheckManagerRet;
import net.belterio.jy.jyjy.model.ClassInfo;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidInfo;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.viewhepler.ClassBlogHelper;
import net.belterio.jy.jyjy.widget.ActionPopup;
import net.belterio.jy.jyjy.widget.ClassSelDialog;
import net.belterio.jy.jyjy.widget.KeyboardLayout;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class ClassBlogActivity extends BaseActivity{
	
	private final static String TAG = ClassBlogActivity.class.getSimpleName();
	
	/**选择班级*/
	private static final int REQUEST_CODE_SEL_CLASS = 2;
	/**添加博客*/
	private static final int REQUEST_CODE_ADD_BLOG = 1;
	
	/**
	 * Classes last chosen in BlogClassFilterActivity; sent back to it as the preselection and
	 * replaced wholesale on each REQUEST_CODE_SEL_CLASS result.
	 */
	private List<StuClassInfo> mSelClass = new ArrayList<StuClassInfo>();
	
	/**根据用户ID获得用户班级信息*/
	private List<StuClassInfo> mStuClassInfoList = new ArrayList<StuClassInfo>();
	/**学校标示List*/
	private List<String> mSchoolIdList = new ArrayList<String>();
	/**学校名称列表*/
	private List<String> mSchoolNameList = new ArrayList<String>();
	
	/**是否是管理员，1-我是*/
	private String mManageFlag = "";
	
	/**
	 * Created only by initActions after CheckManagerTask finishes; in favourites mode that task is
	 * never started, so it stays null, which is why onClick checks it.
	 */
	private ActionPopup mActionPop;
	/**
	 * Item order fixes the positions 0 to 3 that mOnItemClickListener switches on; the fourth item
	 * exists only when mManageFlag is "1".
	 */
	private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

	/**进根据接收的条件判断是否是从我的收藏页面进来的Activity*/
	private boolean isFavoriteBlog = false;

	/**按钮*/
	private Button mCancelBtn;
	private Button mEditBtn;
	
	/**布局*/
	private TextView mFavTitileTv;
	private ImageView mFavLineIv;
	private TextView mTitileTv;
	private FrameLayout mContainerFl;
	private KeyboardLayout mRootRl;
	private LinearLayout mOperationLl;
	
	/**clickable view*/
	private ImageView mFuncMoreIv;
	private ImageView mAddIv;
	/**提示网络状况View*/
	private RelativeLayout mNetWarningRl;
	private ImageView mDataLoadingIv;
	
	/** 班级博客列表ListView*/
	private PullToRefreshListView mClassBlogLv;

	/**
	 * Created at the end of getDataSpecial with the mode flag; edit mode, deletion, refresh and
	 * class filtering are delegated to it.
	 */
	private ClassBlogHelper mClassBlogHelper;
	
	private NetworkInfo netInfo;
	
	/**
	 * Each task handle is checked with TaskUtil.isTaskFinished before a new one is started and
	 * passed to TaskUtil.cancelTask in onDestroy.
	 */
	private AsyncTask<?, ?, ?> getMemberListByUidTask;
	private AsyncTask<?, ?, ?> getBlogClassListByUidTask;
	private AsyncTask<?, ?, ?> checkManagerTask;
	
	/**
	 * Replaced by GetMemberListByUidTask's result; while it is empty, because the task failed or
	 * has not finished, the add button only shows the "not joined a class" toast.
	 */
	private List<ClassInfo> mClassInfoList = new ArrayList<ClassInfo>();
	
	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_class_blog);
		
	}
	
	
	@Override
	protected void initView() {
		mContainerFl = (FrameLayout) findViewById(R.id.class_blog_fl_container);
		mRootRl = (KeyboardLayout) findViewById(R.id.class_blog_root_rl);
		mFavTitileTv = (TextView) findViewById(R.id.titlebar_label_fav);
		mFavLineIv = (ImageView) findViewById(R.id.titlebar_line_iv);
		mTitileTv = (TextView) findViewById(R.id.titlebar_label);
		mEditBtn = (Button) findViewById(R.id.class_blog_edit_btn);
		mFuncMoreIv = (ImageView) findViewById(R.id.iv_class_blog_head_func_more);
		mAddIv = (ImageView) findViewById(R.id.iv_class_blog_head_add);
		mOperationLl = (LinearLayout) findViewById(R.id.class_blog_operation_ll);
		mCancelBtn = (Button) findViewById(R.id.class_blog_cancel_btn);
		mNetWarningRl = (RelativeLayout) findViewById(R.id.net_warning_rl);
		mDataLoadingIv = (ImageView) findViewById(R.id.loading_data_iv);
		
		// Must run after every findViewById above, because it toggles these views and adds the
		// list view into mContainerFl.
		getDataSpecial();
		// Clicks on these ids inside mRootRl are routed to onClick.
		CommApi.setViewsOnclick(mRootRl, new int[] { R.id.back, 
				R.id.class_blog_edit_btn,
				R.id.iv_class_blog_head_func_more,
				R.id.iv_class_blog_head_add,
				R.id.class_blog_del_btn,
				R.id.class_blog_cancel_btn,
				R.id.net_warning_rl }, this);

		//网络更改状态广播
		mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 接收网络改变广播
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(myNetReceiver, mFilter); //注册监听器
	};
	
	@Override
	protected void setView() {
		
	}
	
	@Override
	protected void getData() {
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtil.cancelTask(checkManagerTask);
		TaskUtil.cancelTask(getMemberListByUidTask);
		TaskUtil.cancelTask(getBlogClassListByUidTask);
		// Any exception from unregistering is caught so teardown still completes.
		try {
			unregisterReceiver(myNetReceiver);//取消监听器
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.net_warning_rl:
			// Opens the system settings screen so the user can restore connectivity.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
			break;
		case R.id.iv_class_blog_head_func_more:
			// Until CheckManagerTask has completed, or in favourites mode, tapping this does
			// nothing.
			if (mActionPop == null) {
				break;
			}
			mActionPop.setAnimationStyle(R.style.cricleBottomAnimation);// 设置popupWindow动画风格
			mActionPop.show(v);
			break;
		case R.id.iv_class_blog_head_add:
			// Adding a blog needs both a live network and at least one class from
			// GetMemberListByUidTask.
			if (!NetUtil.checkNet(this)) { // 检查网络状态
				customWidgets.showCenterToast("网络连接失败或超时");
				return;
			}
			
			if(mClassInfoList == null || mClassInfoList.size() == 0){
				customWidgets.showCenterToast("你还没有加入班级");
				return;
			}
			
			Intent netIntent = new Intent(this, AddClassBlogActivity.class);
			netIntent.putExtra("back_class_name", ClassBlogActivity.class.getName());
			
			// A RESULT_OK reply triggers mClassBlogHelper.refresh in onActivityResult.
			startActivityForResult(netIntent,REQUEST_CODE_ADD_BLOG);
			break;
		case R.id.class_blog_edit_btn:
			if(mClassBlogHelper != null){
				// Entering edit mode swaps the edit button for the delete/cancel bar.
				mClassBlogHelper.chageEditStatus(true);
				mEditBtn.setVisibility(View.GONE);
				mOperationLl.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.class_blog_del_btn:
			// Edit mode is left only when delSelFavBlogs returns true; otherwise the operation bar
			// stays visible.
			if(mClassBlogHelper != null && mClassBlogHelper.delSelFavBlogs()){
				mClassBlogHelper.chageEditStatus(false);
				mEditBtn.setVisibility(View.VISIBLE);
				mOperationLl.setVisibility(View.GONE);
			}
			break;
		case R.id.class_blog_cancel_btn:
			if(mClassBlogHelper != null){
				// Selections are cleared before the list leaves edit mode.
				mClassBlogHelper.resetSelStatus();
				mClassBlogHelper.chageEditStatus(false);
				mEditBtn.setVisibility(View.VISIBLE);
				mOperationLl.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//我的收藏
			if(isFavoriteBlog && mEditBtn.getVisibility() != View.VISIBLE){
				mCancelBtn.performClick();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}	

	/**
	 * Reads the mode from the launching intent and shows either the favourites title with the edit
	 * button, or the normal title with the more and add buttons. The manager check runs only in
	 * normal mode, since only the popup uses its result; the member-list request always runs. The
	 * list view is built in code and handed to ClassBlogHelper together with the mode.
	 */
	private void getDataSpecial() {
		Intent intent = getIntent();
		if(intent != null){
			isFavoriteBlog = intent.getBooleanExtra("is_favorite_blog", false);
		}
		
		if(isFavoriteBlog){
			mFavTitileTv.setVisibility(View.VISIBLE);
			mFavLineIv.setVisibility(View.VISIBLE);
			mTitileTv.setVisibility(View.GONE);
			mEditBtn.setVisibility(View.VISIBLE);
			
			mFuncMoreIv.setVisibility(View.GONE);
			mAddIv.setVisibility(View.GONE);
		}else{
			mFavTitileTv.setVisibility(View.GONE);
			mFavLineIv.setVisibility(View.GONE);
			mTitileTv.setVisibility(View.VISIBLE);
			mEditBtn.setVisibility(View.GONE);
			
			mFuncMoreIv.setVisibility(View.VISIBLE);
			mAddIv.setVisibility(View.VISIBLE);
		}
		
		//判斷是否是管理员
		if(!isFavoriteBlog && TaskUtil.isTaskFinished(checkManagerTask)){
			checkManagerTask = new CheckManagerTask().execute();
		}
		
		if(TaskUtil.isTaskFinished(getMemberListByUidTask)){
			getMemberListByUidTask = new GetMemberListByUidTask().execute();
		}
		
		mClassBlogLv = new PullToRefreshListView(this);
		mContainerFl.addView(mClassBlogLv);
		mClassBlogHelper = new ClassBlogHelper(this, mClassBlogLv, mRootRl, isFavoriteBlog);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
		// Results other than RESULT_OK are ignored.
		if(resultCode == RESULT_OK){
			if(requestCode == REQUEST_CODE_ADD_BLOG){
				if(mClassBlogHelper != null){
					mClassBlogHelper.refresh();
				}
			} else if(requestCode == REQUEST_CODE_SEL_CLASS){
				// The filter screen returns the complete selection, so it replaces rather than
				// merges.
				mSelClass.clear();
				mSelClass.addAll((List<StuClassInfo>)data.getSerializableExtra("select_stu_class_info"));
				
				// Ids are joined with a trailing "|" which is then cut off; e.g. ids 12 and 34
				// give "12|34|" and then "12|34".
				String classIds = "";
				int count = mSelClass.size();
				for(int i=0; i<count; i++){
					classIds += mSelClass.get(i).id + "|";
				}
				
				classIds = classIds.substring(0, classIds.length() - 1); //去掉最后一个|
				
				// The joined id string is handed to the helper, which filters the list by it.
				mClassBlogHelper.setClassId(classIds);
			}
		}
	}

	/**
	 * Items are built only while the list is empty, but a new popup is created on every call; its
	 * height argument is 180 when the manager item is present and 135 otherwise, both converted by
	 * CommApi.getPx.
	 */
	private void initActions() {
		if (mActionItems == null) {
			mActionItems = new ArrayList<ActionItem>();
		}
		if (mActionItems.size() == 0) {
			ActionItem myBlogItem = new ActionItem(context, "我的动态",
					R.drawable.my_blog);
			mActionItems.add(myBlogItem);
			ActionItem classFilterItem = new ActionItem(context, "筛选班级",
					R.drawable.class_filter);
			mActionItems.add(classFilterItem);
			ActionItem favoriteItem = new ActionItem(context, "我的收藏",
					R.drawable.favorite_blog);
			mActionItems.add(favoriteItem);
			
			// The manager entry is added only when the check returned flag "1".
			if(mManageFlag != null && "1".equals(mManageFlag)){
				ActionItem blogManagerItem = new ActionItem(context, "动态管理",
						R.drawable.blog_manager);
				mActionItems.add(blogManagerItem);
			}
		}
		
		if(mManageFlag != null && "1".equals(mManageFlag)){
			mActionPop = new ActionPopup(context, CommApi.getPx(context, 140), CommApi.getPx(context, 180),
					mActionItems, mOnItemClickListener);
		}else{
			mActionPop = new ActionPopup(context, CommApi.getPx(context, 140), CommApi.getPx(context, 135),
					mActionItems, mOnItemClickListener);
		}
	}
	
	/**
	 * With no class list loaded yet, any running fetch is cancelled and a new
	 * GetBlogClassListByUidTask is started, whose onPostExecute opens the filter; otherwise the
	 * filter opens directly with all classes and the current selection.
	 */
	private void handleClassFilterClick() {
		if (mStuClassInfoList == null || mStuClassInfoList.size() == 0) {
			TaskUtil.cancelTask(getBlogClassListByUidTask);
			getBlogClassListByUidTask = new GetBlogClassListByUidTask().execute();
		} else {
			Intent intent = new Intent(this, BlogClassFilterActivity.class);
			intent.putExtra("msg_stu_class_info",
					(Serializable)mStuClassInfoList);
			intent.putExtra("select_stu_class_info",
					(Serializable) mSelClass);
			startActivityForResult(intent, REQUEST_CODE_SEL_CLASS);
		}
	}
	
	// 对班级列表按学校分类
	public void sortBySchool() {
		// Each pass at index i checks whether the school id is already in mSchoolIdList; if not,
		// it records the id and name, moves every class with that id from i onward into tmp (k--
		// compensates for the removal), and i-- revisits index i, which now holds the next unmoved
		// class. E.g. classes A1,B1,A2 become [B1] after school A's pass, then empty after B's.
		boolean has = false;
		// 初始化数据
		List<List<StuClassInfo>> sortList = new ArrayList<List<StuClassInfo>>();
		List<List<String>> nameList = new ArrayList<List<String>>();
		for (int i = 0; i < mStuClassInfoList.size(); i++) {
			for (int j = 0; j < mSchoolIdList.size(); j++) {
				if (mSchoolIdList.get(j).equals(
						mStuClassInfoList.get(i).schoolid)) {
					has = true;
					break;
				}
			}
			if (!has) {
				mSchoolIdList.add(mStuClassInfoList.get(i).schoolid);
				mSchoolNameList.add(mStuClassInfoList.get(i).schoolname);
				List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
				List<String> nameTmp = new ArrayList<String>();
				for (int k = i; k < mStuClassInfoList.size(); k++) {
					if (mStuClassInfoList
							.get(k)
							.schoolid
							.equals(mSchoolIdList.get(mSchoolIdList.size() - 1))) {
						tmp.add(mStuClassInfoList.get(k));
						mStuClassInfoList.remove(k);
						k--;
					}
				}
				sortList.add(tmp);
				nameList.add(nameTmp);
				i--;
			}
			has = false;
		}

		// 将排序结果按学校依次加回mStuClassInfoList，每个学校前加一个学校条目
		mStuClassInfoList.clear();
		int count = mSchoolIdList.size();
		for (int i = 0; i < count; i++) {
			StuClassInfo info = new StuClassInfo();
			info.schoolid = mSchoolIdList.get(i);
			info.schoolname = mSchoolNameList.get(i);
			mStuClassInfoList.add(info);

			mStuClassInfoList.addAll(sortList.get(i));
		}
	}
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions follow the order items were added in initActions; position 3 exists only
			// for managers.
			mActionPop.dismiss();
			switch (position) {
			case 0: // 我的动态

				// 单击进入个人动态信息
				Intent userBlogIntent = new Intent(context,
						UserBlogActivity.class);
				// Opens the current user's own blog page, using the logged-in user's id and name.
				userBlogIntent.putExtra("user_id", XxtApplication.user.userid);
				userBlogIntent.putExtra("user_name",
						XxtApplication.user.name);
				userBlogIntent.putExtra("group_member_name",
						XxtApplication.user.name);
				context.startActivity(userBlogIntent);
				break;
			case 1: // 筛选班级
				handleClassFilterClick(); //点击事件处理
				break;
			case 2: // 我的收藏
				//判断现在是否再是查看我的收藏
				if(isFavoriteBlog == false){
					startActivity(new Intent(context, ClassBlogActivity.class).putExtra("is_favorite_blog", true));
				}
				break;
			case 3: // 动态管理
				Intent blogManagerIntent = new Intent(context,
						BlogManagerActivity.class);
				context.startActivity(blogManagerIntent);
				break;
			default:
				break;
			}
		}
	};
	
	private ClassSelDialog.ItemSelListener mItemSelListener = new ClassSelDialog.ItemSelListener(){

		@Override
		public void onItemSelListener(int select,StuClassInfo info) {
		
		}

		@Override
		public void onOkClickListener(StuClassInfo info) {

		}
	};
	
	/**获得班级信息*/
	private class GetMemberListByUidTask extends
			AsyncTask<Void, Void, GetMemberListByUidRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}

		@Override
		protected GetMemberListByUidRet doInBackground(Void... params) {
			// Exceptions are swallowed, so a failed call reaches onPostExecute as null.
			GetMemberListByUidRet ret = null;
			try {
				ret = ServiceInterface.getMemberListByUid(context,
						XxtApplication.user.userid);
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetMemberListByUidRet result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			// On success the class list is stored; on failure the net warning is shown only when
			// there is no result or its msg is empty.
			if (Result.checkResult(context, result, true)) {
				ClassBlogActivity.this.mClassInfoList = result.classinfolist;
			} else if (result == null || TextUtils.isEmpty(result.msg)) {
				showNetWarningView();
			}
		}
	}
	
	private class GetBlogClassListByUidTask extends
			AsyncTask<Void, Void, GetBlogClassListByUidRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}

		@Override
		protected GetBlogClassListByUidRet doInBackground(Void... params) {
			GetBlogClassListByUidRet ret = null;
			try {
				ret = ServiceInterface.getBlogClassListByUid(context,
						XxtApplication.user.userid, "");
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetBlogClassListByUidRet result) {
			super.onPostExecute(result); 
			hideDataLoadingView();
			// A successful result with an empty class list shows a toast instead of opening the
			// filter; a failure or null classlist shows the net warning.
			if (Result.checkResult(context, result, true) && result.classlist != null) {
				// Cleared first so a repeated fetch does not duplicate entries.
				mStuClassInfoList.clear();
				if (result.classlist != null && result.classlist.size() > 0) {
					int count = result.classlist.size();
					for(int i=0; i<count; i++){
						// Each server entry is converted to StuClassInfo so the filter screen and
						// mSelClass share one type.
						mStuClassInfoList.add(GetBlogClassListByUidInfo.toStuClassInfo(result.classlist.get(i)));
					}
					
					Intent intent = new Intent(ClassBlogActivity.this,
							BlogClassFilterActivity.class);
					intent.putExtra("msg_stu_class_info",
							(Serializable)mStuClassInfoList);
					intent.putExtra("select_stu_class_info",
							(Serializable) mSelClass);
					startActivityForResult(intent, REQUEST_CODE_SEL_CLASS);
				} else {
					customWidgets.showCustomToast("您还没有加入班级");
				}

			} else {
				showNetWarningView();
			}
		}
	}

	/** 监听网络状态改变 */
	IntentFilter mFilter;
	private ConnectivityManager mConnectivityManager;

	private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// When an available active network exists, the warning is hidden; otherwise the error
			// alert is shown. The per-type branches do nothing.
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				mConnectivityManager = (ConnectivityManager) context
						.getSystemService(CONNECTIVITY_SERVICE);
				netInfo = mConnectivityManager.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isAvailable()) {
					hideNetWarningView(); // 隐藏网络警告视图

					netInfo.getTypeName();
					if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						// 切换至wifi状态
					} else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
						// 当前处于以太网状态
					} else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						// 当前处于移动网络通信状态
					} else {
						// 切换至其它网络状态

					}
				} else {
					showNetWarningView();
				}
			}
		}
	};

	public void showNetWarningView() {
		// Reports the problem through AlertUtil with the net_connect_error string.
		AlertUtil.show(context, R.string.net_connect_error);
	}

	public void hideNetWarningView() {
		if (mNetWarningRl != null) {
			mNetWarningRl.setVisibility(View.GONE);
		}
	}
	
	public void showDataLoadingView() {
		// Because several tasks can overlap, the spinner is started only when it is hidden, so
		// later tasks do not restart the rotation; the first task to finish hides it for all.
		if (mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE) {
			mDataLoadingIv.setVisibility(View.VISIBLE);
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
		}
	}

	public void hideDataLoadingView() {
		if (mDataLoadingIv != null) {
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.setVisibility(View.GONE);
		}
	}
	
	private class CheckManagerTask extends AsyncTask<Void, Void, CheckManagerRet> {
		public CheckManagerTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}

		@Override
		protected CheckManagerRet doInBackground(Void... params) {
			// Unlike the other two tasks, exceptions from the service call are not caught here.
			Log.d(TAG, "CheckManagerTask->doInBackground");
			return ServiceInterface.checkManager(context, XxtApplication.user.userid);
		}

		@Override
		protected void onPostExecute(CheckManagerRet result) {
			super.onPostExecute(result);
			Log.d(TAG, "CheckManagerTask->onPostExecute");
			hideDataLoadingView();
			if (Result.checkResult(context, result, true)) {
				mManageFlag = result.manageflag;
			}
			// initActions runs even when the check fails, so the popup is still built with the
			// three base items.
			initActions();
			// Pushes the current item list into the popup just created by initActions.
			mActionPop.setActions(mActionItems);
		}
	}
	
	
	
}
