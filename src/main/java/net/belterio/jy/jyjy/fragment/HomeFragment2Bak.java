/*
 * Drives the home screen: a banner of ads, a grid of fixed modules followed by menus from the
 * server, a child switcher in the title bar, and a popup with join-class and scan actions. getData
 * starts the work. Menus come from the network, or from the local database when offline, and land
 * in mMenuListFromServer, which is mirrored into Home2Activity.mMenuListFromServer. setModuleData
 * then turns that list into mMouleList, which feeds the grid adapter. Ads are read from the
 * database first and then refreshed from the network into adpicList before initViewPager draws
 * them. A push broadcast registered in setView rebuilds the grid so red badges from the push table
 * are updated. setView and getData use views looked up in initView, so initView has to run first.
 */
package net.belterio.jy.jyjy.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavan.zxing.activity.ScanActivity;
import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.AdDetailActivity;
import net.belterio.jy.jyjy.activity.ClassScheduleActivity;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.activity.JoinedClassActivity;
import net.belterio.jy.jyjy.activity.MessageActivity;
import net.belterio.jy.jyjy.activity.NewsActivity;
import net.belterio.jy.jyjy.activity.UpdateActivity;
import net.belterio.jy.jyjy.adapter.HomeMuduleAdapter;
import net.belterio.jy.jyjy.adapter.ImagePagerAdapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AdPicDaoImpl;
import net.belterio.jy.jyjy.database.impl.MenuiInfoImpl;
import net.belterio.jy.jyjy.database.impl.PushdataDaoImpl;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.TodayHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.model.PushData;
import net.belterio.jy.jyjy.model.ActionItem;
import net.belterio.jy.jyjy.model.AdPic;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.GetLatestNewsRet;
import net.belterio.jy.jyjy.model.GetNewVersionRet;
import net.belterio.jy.jyjy.model.GetNewsCountRet;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.model.GetQrcodeUrlRet;
import net.belterio.jy.jyjy.model.GetTodayHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.GetUserMenusRet;
import net.belterio.jy.jyjy.model.GetUserPushMsgListRet;
import net.belterio.jy.jyjy.model.GetWebUrlRet;
import net.belterio.jy.jyjy.model.GetadpicListRet;
import net.belterio.jy.jyjy.model.MenuInfo;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.TodayHomeworkInfo;
import net.belterio.jy.jyjy.model.WebUrlInfo;
import net.belterio.jy.jyjy.receiver.PushDataManage;
import net.belterio.jy.jyjy.service.UpdateService;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ListUtils;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.NetTools;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.sys.ScreenUtil;
import net.belterio.jy.jyjy.customview.AutoScrollViewPager;
import net.belterio.jy.jyjy.widget.ClassSelDialog;
import net.belterio.jy.jyjy.widget.CustomDialogBase;
import net.belterio.jy.jyjy.widget.HomeActionPopup;
import net.belterio.jy.jyjy.widget.SubGridView;

/**
 * 首页
 */
public class HomeFragment2Bak extends BaseFragment implements AdapterView.OnItemClickListener {
	
	public static final int REQUEST_SETTING = 0x11;
    /**
     * Set to true when the user picks a child whose id differs from the current one, in either the
     * popup list or the dialog. It is static and public, so it stays set beyond this instance and
     * other classes can read it.
     */
    public static boolean hasChangeChild = false;

	private static final String TAG = HomeFragment2Bak.class.getSimpleName();
	/**
	 * Compared with the request code in onActivityResult; when it matches, the menus are loaded
	 * again.
	 */
	private static final int REQUEST_CODE_MORE_CAHNNEL = 1;
	/**
	 * Passed to startActivityForResult when the scanner is opened; onActivityResult uses it to
	 * pick the scanned result out of the returned extras.
	 */
	private static final int REQUEST_CODE_SCAN = 2;
	
	private AutoScrollViewPager myPager;
	
	/**
	 * Id of the latest news item GetHomeNewsData last accepted. The bitmap is downloaded only when
	 * the incoming id differs from this one.
	 */
	private String homeNewsId = "";
	private AsyncImageLoader mAsyncImageLoader;

	private PopupWindow pwChild;
	/**
	 * Index into XxtApplication.childList picked with the radio buttons, from 0 to 3. It also
	 * selects which radio button is checked when the dialog reopens.
	 */
	private int childIndex = 0;
	private ListView lvChildren;

    private TextView tvTitle;
	private SubGridView mModuleGv;
    private ImageView mMoreIv;
    private Button btnJoinClass;
	private HomeActionPopup mActionPop;
	private View flNews;
	
	private WebUrlInfo mWebUrlInfo;

	/**
	 * Set to true once GetWebUrlTask finishes, whether or not the server reported success.
	 */
	private boolean isWebUrlReturned;
	
	private View dialogView;//选择孩子的尛窗口
    private CustomDialogBase childrenDialog;
    
    /**
     * Static, so once getData has cleared it, later instances take the "not check version" branch
     * for the rest of the process.
     */
    public static boolean isCheckNewVersion = true;
    
    private ClassSelDialog mClassSelDialog;
    private List<StuClassInfo> mStuClassInfoList;
    private StuClassInfo mSelClass;
    private List<String> mSchoolIdList = new ArrayList<String>();//学校编号数组
    private List<String> mSchoolNameList = new ArrayList<String>();//学校名称数组
    
    /**
     * Static guard so that a parent account with no school list opens the join-class screen at
     * most once per process.
     */
    public static boolean isShowJoinClass = false;
    private ImageView mDataLoadingIv;
	/**
	 * Both counts start at -1, meaning not yet loaded. GetHomeworkListFromDbTask sets the database
	 * count to the list size, or to 0.
	 */
	private int homeworkServerCount = -1;
	private int homeworkDbCount = -1;
	
	private ReceiveMsgDaoImpl receiveMsgDaoImpl;
	
	/**
	 * Index i here and in MODULE_TITLE describe the same fixed module. The shared length, 7, is
	 * the grid position where server menus begin.
	 */
	private static Integer[] MODULE_LOGO = new Integer[]{
		R.drawable.home_news, R.drawable.home_edu, R.drawable.home_edu_micro_portal,
		R.drawable.home_app, R.drawable.home_class_blog, R.drawable.home_vote, R.drawable.home_ccb
	};
	private static String[] MODULE_TITLE = new String[]{
		"新闻资讯", "家庭教育", "公共服务", "校园应用", "班级圈", "投票调查", "校园缴费"
	};
	/**
	 * One map per grid cell, with the keys module_logo, mudule_num (badge 0 or 1), module_title,
	 * and, for server menus only, module_url and module_logo_url.
	 */
	private List<HashMap<String, Object>> mMouleList = new ArrayList<HashMap<String,Object>>();
	private List<Integer> mModuleLogo = new ArrayList<Integer>();
	private List<String> mModuleTitle = new ArrayList<String>();
	
	/**
	 * Holds the menus from the server or the database. It is always replaced together with
	 * Home2Activity.mMenuListFromServer so both lists hold the same items.
	 */
	private List<MenuInfo> mMenuListFromServer = new ArrayList<MenuInfo>();
	
	private HomeMuduleAdapter mModuleAdapter;
	/**
	 * Each task handle is checked with TaskUtil.isTaskFinished before a new task is started, so
	 * one fetch of each kind runs at a time.
	 */
	private AsyncTask<?, ?, ?> getUserMenusTask;
	private AsyncTask<?, ?, ?> getMenusFromDbTask;
	private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;
	private AsyncTask<?, ?, ?> task;
	private MenuiInfoImpl menuiInfoImpl;
	private TodayHomeworkDaoImpl todayHomeworkDaoImpl;
	private AsyncTask<?, ?, ?> taskFromDb;
	private AsyncTask<?, ?, ?> getWebUrlTask;
	private AdPicDaoImpl adPicDaoImpl;
	private LinearLayout dotLayout;
    /**
     * One indicator dot per ad, in the same order as adpicList; MyOnPageChangeListener highlights
     * the dot whose index matches the page.
     */
    private List<View> dotViewsList = new ArrayList<View>();
    private List<View> listViews = new ArrayList<View>();
    
    private List<AdPic> adpicList = new ArrayList<AdPic>();//广告
	
	private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
	/**
	 * The positions follow the order in which initActions adds the items: 0 is join class, 1 is
	 * scan. Any other position only closes the popup.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mActionPop.dismiss();
			switch (position) {
			case 0:
				startActivity(new Intent(context, JoinedClassActivity.class));
				break;
			case 1:
				Intent intent = new Intent(getActivity(), ScanActivity.class);
				// The extra tells the scanner which flow started it; the scanned text comes back
				// under "result" and is handled in onActivityResult.
				intent.putExtra("msg_scan_target", "msg_scan_for_web");
				startActivityForResult(intent, REQUEST_CODE_SCAN);
				break;
			default:
				break;
			}
		}
	};
	
	private RelativeLayout mNetWarningRl;

	RelativeLayout net_sms_load_nook,net_sms_no_1,net_sms_no_2;
	
	public static boolean isHomeLoadSmsOk = true;//是否成功加载今日消息
	public static int xxt_count = 0;
	/**
	 * Download address of the newer version, set by GetVersionTask and read by the dialog's OK
	 * handler, which passes it to UpdateService.
	 */
	private String url;
	/**
	 * Version name shown in the update dialog; it is assigned just before showUpdateDialog runs.
	 */
	private String newVersionName;

	@Override
	protected void initView() {
		receiveMsgDaoImpl =new ReceiveMsgDaoImpl(context);
		flNews = findViewById(R.id.fl_news);
		ViewGroup.LayoutParams flNewsLp = flNews.getLayoutParams();
		flNewsLp.width = ScreenUtil.getDisplayWidth();
		flNewsLp.height = (int) (ScreenUtil.getDisplayWidth() / 2.52);
		Logger.d(TAG, "initView", "width="+flNewsLp.width+", height="+flNewsLp.height);
		mMoreIv = (ImageView) findViewById(R.id.home_more_iv);
		btnJoinClass = (Button) findViewById(R.id.join_calss_btn);
		tvTitle = (TextView) findViewById(R.id.titlebar_label);
		mModuleGv = (SubGridView) findViewById(R.id.home_module_gv);
		net_sms_load_nook=(RelativeLayout) findViewById(R.id.net_sms_load_nook);
		net_sms_no_1=(RelativeLayout) findViewById(R.id.net_sms_no_1);
		net_sms_no_2=(RelativeLayout) findViewById(R.id.net_sms_no_2);
		
		myPager = (AutoScrollViewPager) findViewById(R.id.slideshowView);
		dotLayout=(LinearLayout) findViewById(R.id.vb);
		mNetWarningRl = (RelativeLayout) findViewById(R.id.net_warning_rl);
		mDataLoadingIv = (ImageView) findViewById(R.id.loading_data_iv);
	}
	/**
	 * Stops the banner's auto-scroll; startTimer restarts it.
	 */
	public void stopTimer(){
		this.myPager.stopAutoScroll();
	}
	public void startTimer(){
		// Auto-scroll restarts only with two or more ads, the same rule initViewPager uses when it
		// first starts scrolling.
		if(null!=adpicList&&adpicList.size()>1){
			this.myPager.startAutoScroll();
		}
	}
	@Override
	protected void setView() {
		initPopWindow();

		mNetWarningRl.setOnClickListener(this);
		mMoreIv.setOnClickListener(this);
        btnJoinClass.setOnClickListener(this);
        if(XxtApplication.sIsLogin){
            tvTitle.setText(XxtApplication.user.name);
        }else{
            tvTitle.setText(R.string.app_name);
        }
        tvTitle.setOnClickListener(this);
        findViewById(R.id.net_sms_no_1).setOnClickListener(this);
        findViewById(R.id.net_sms_no_2).setOnClickListener(this);
		setAppsClickListner();
		pushDataReceiver = new PushDataRefreshReceiver();
		
		IntentFilter filter = new IntentFilter();
		// Listens for the "net.belterio.jy.jyjy.pushdata" action. The receiver is registered on the
		// hosting activity and removed in onDestroy.
		filter.addAction("net.belterio.jy.jyjy.pushdata");
		// With priority 3 this receiver sits at that rank when the action is sent as an ordered
		// broadcast.
		filter.setPriority(3);
		getActivity().registerReceiver(pushDataReceiver,filter);
		
		Log.v("wdk","PushDataRefreshReceiver homefragment registerReceiver ok");
		
		// initActions creates mActionPop, so it has to run before setActions is called on it.
		initActions();
		mActionPop.setActions(mActionItems);
	}
	
	/**
	 * Builds the child-picker popup over XxtApplication.childList. Picking a child different from
	 * the current one updates the global child, resets the Xxt fragment, renames the title and
	 * saves the child to the file "child".
	 */
	private void initPopWindow(){
		View vChilds = LayoutInflater.from(context).inflate(R.layout.select_child_pw,null);
		lvChildren = (ListView) vChilds.findViewById(R.id.list);
		ChildAdapter childAdapter = new ChildAdapter();
		lvChildren.setAdapter(childAdapter);
		lvChildren.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking the child already selected, or having no current child, changes nothing;
				// the popup is still closed below.
				if(XxtApplication.child!=null && !TextUtils.equals(XxtApplication.child.id, XxtApplication.childList.get(position).id)){
					hasChangeChild = true;
					XxtApplication.child = XxtApplication.childList.get(position);
					// The Xxt fragment is reset only when Home2Activity has one and it is
					// attached.
					if (((Home2Activity) getActivity()).getXxtFragment() !=null&&((Home2Activity) getActivity()).getXxtFragment().isAdded()){
					    ((Home2Activity) getActivity()).getXxtFragment().resetState();
                    }
                    tvTitle.setText(XxtApplication.child.name+"的家长");
                    FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
				}
				pwChild.dismiss();
			}
		});
		
		pwChild = new PopupWindow(vChilds, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可以获取焦点
        pwChild.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        pwChild.setOutsideTouchable(true);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.d(TAG, "hidden="+hidden);
		if (!hidden) {
			if (XxtApplication.sIsLogin && NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getUserMenusTask)) {
				getUserMenusTask = new GetUserMenusTask().execute();
			}
			
			if(NetUtil.checkNet(context)){
	    		// With needRefresh false, a banner that already has ads is left alone, but the
	    		// server list is still saved to the database and image cache.
	    		GetListTask getAdPicTask = new GetListTask(false);
				getAdPicTask.execute();
	    	}
			
		}
		if(pwChild!=null && pwChild.isShowing()){
			pwChild.dismiss();
		}
	}
	
	@Override
	protected void getData() {
		menuiInfoImpl = new MenuiInfoImpl(context);
		
		if (isCheckNewVersion) {
			if (TaskUtil.isTaskFinished(checkVersionTask)) {
			}
			HomeFragment2Bak.isCheckNewVersion = false;
		} else {
			Log.v("wdk","not check version!");
		}
		
		if (XxtApplication.sIsLogin && NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getUserMenusTask)) {
			getUserMenusTask = new GetUserMenusTask().execute();
		} else if (!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getMenusFromDbTask)) {
			getMenusFromDbTask = new GetMenusFromDbTask(XxtApplication.user.userid).execute();
		}
		
		if(NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getWebUrlTask)){
			getWebUrlTask = new GetWebUrlTask().execute();
		}
		
		mAsyncImageLoader = AsyncImageLoader.getInstance();
		todayHomeworkDaoImpl = new TodayHomeworkDaoImpl(context);
		
		adPicDaoImpl = new AdPicDaoImpl(context);
		
		// Offline, the menu copy Home2Activity already holds is reused, so the grid shows menus
		// before the database task finishes.
		if(!NetUtil.checkNet(context) && Home2Activity.mMenuListFromServer!=null && Home2Activity.mMenuListFromServer.size()>0){
			mMenuListFromServer.clear();
			mMenuListFromServer.addAll(Home2Activity.mMenuListFromServer);
		}
		// The grid is built here with the menus known so far. With no menus it has the 7 fixed
		// modules plus 2 blank cells, 9 in all; the menu tasks rebuild it later.
		setModuleData(mMenuListFromServer);
		mModuleAdapter = new HomeMuduleAdapter(context, mMouleList);
		mModuleGv.setAdapter(mModuleAdapter);
		mModuleGv.setFocusable(false);
		mModuleGv.setOnItemClickListener(this);
		// A parent account (roleid P_USER) with no school list is sent to the join-class screen,
		// at most once per process.
		if (XxtApplication.sIsLogin
                && XxtApplication.user.roleid.equals("P_USER")
				&& (XxtApplication.user.schoolinfolist == null || XxtApplication.user.schoolinfolist.size() == 0)) {
			if(!isShowJoinClass){
				isShowJoinClass = true;
				startActivity(new Intent(context, JoinedClassActivity.class));
			}
		}
		
    	// This task shows the cached ads and then always starts a network refresh that replaces
    	// them.
    	GetAdPicFromDbTask getAdPicFromDbTask = new GetAdPicFromDbTask();
    	getAdPicFromDbTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.net_warning_rl:
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			context.startActivity(intent);
			break;
		case R.id.fl_news:
			toNewsList();
			break;
		case R.id.net_sms_no_1:
			startActivity(new Intent(context, MessageActivity.class));
			break;	
		case R.id.net_sms_no_2:
			startActivity(new Intent(context, MessageActivity.class));
			break;
		case R.id.join_calss_btn:
			startActivity(new Intent(context, JoinedClassActivity.class));
			break;
		case R.id.home_more_iv:
			mActionPop.setAnimationStyle(R.style.cricleBottomAnimation);
			// 显示窗口
			mActionPop.show(v);
			break;
		default:
			break;
		}
	}
	
	/**
	 * With no class list cached, any earlier fetch is cancelled and a new one started, and that
	 * task opens the timetable itself. With one class the timetable opens directly; with several,
	 * the selection dialog is shown. The dialog is created once and keeps the list it was first
	 * given.
	 */
	private void handleTimetableClick(){
		if(mStuClassInfoList==null || mStuClassInfoList.size()==0){
			TaskUtil.cancelTask(getCourseClassListbByUidTask);
			getCourseClassListbByUidTask = new GetCourseClassListByUidTask().execute();
		}else{
			if(mStuClassInfoList.size()==1){
				mSelClass = mStuClassInfoList.get(0);
				startTimetableActivity(mSelClass.id, mSelClass.name,
						mSelClass.gradeid, mSelClass.gradename,
						mSelClass.schoolid, mSelClass.schoolname);
			}else{
				if(mClassSelDialog==null){
					mClassSelDialog = new ClassSelDialog(context, R.style.CustomDialog,
							mItemSelListener, mStuClassInfoList);
				}
				mClassSelDialog.show();
			}
		}
	}
	/**
	 * All six values travel as string extras under fixed keys to ClassScheduleActivity.
	 */
	private void startTimetableActivity(String classId, String className,
			String gradeId, String gradeName, String schoolId, String schoolName) {
		Intent intent = new Intent(context, ClassScheduleActivity.class);
		intent.putExtra("classId", classId);
		intent.putExtra("className", className);
		intent.putExtra("gradeId", gradeId);
		intent.putExtra("gradeName", gradeName);
		intent.putExtra("schoolId", schoolId);
		intent.putExtra("schoolName", schoolName);
		context.startActivity(intent);
	}
	/**
	 * Both callbacks do the same thing: remember the chosen class, open its timetable and cancel
	 * the dialog.
	 */
	private ClassSelDialog.ItemSelListener mItemSelListener = new ClassSelDialog.ItemSelListener() {
		@Override
		public void onItemSelListener(int position, StuClassInfo selClass) {
			mSelClass = selClass;
			startTimetableActivity(mSelClass.id, mSelClass.name,
					mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid,
					mSelClass.schoolname);
			mClassSelDialog.cancel();
		}

		@Override
		public void onOkClickListener(StuClassInfo selClass) {
			mSelClass = selClass;
			startTimetableActivity(mSelClass.id, mSelClass.name,
					mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid,
					mSelClass.schoolname);
			mClassSelDialog.cancel();
		}
	};
	
	/**
	 * Reorders mStuClassInfoList so classes are grouped by school in the order each school first
	 * appears. Each group starts with a header entry that holds only schoolid and schoolname. For
	 * example, A(s1), B(s2), C(s1) becomes header s1, A, C, header s2, B. Afterwards the list
	 * always has more than one entry, since at least one header is added.
	 */
	public void sortBySchool() {
		boolean has = false;
		List<List<StuClassInfo>> sortList = new ArrayList<List<StuClassInfo>>();
		List<List<String>> nameList = new ArrayList<List<String>>();
		for (int i = 0; i < mStuClassInfoList.size(); i++) {
			for (int j = 0; j < mSchoolIdList.size(); j++) {
				// Marks the class when its school id is already in mSchoolIdList, so no second
				// group is opened for that school.
				if (mSchoolIdList.get(j).equals(mStuClassInfoList.get(i).schoolid)) {
					has = true;
					break;
				}
			}
			if (!has) {
				mSchoolIdList.add(mStuClassInfoList.get(i).schoolid);
				mSchoolNameList.add(mStuClassInfoList.get(i).schoolname);
				List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
				List<String> nameTmp = new ArrayList<String>();
				// Moves every class of the new school, starting at i, into tmp. k-- makes up for
				// the removal, because the next element slides into index k.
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
				// Class i has just been removed, so the next element now sits at i; i-- stops the
				// loop's i++ from skipping it.
				i--;
			}
			has = false;
		}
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
	
	/**
	 * chatid has the form "id:type". A type of "Chat" opens a one-to-one chat with the userId
	 * extra; any other type opens a group chat with chatType 2. The string must contain a colon,
	 * because split()[1] needs a second part.
	 */
	private void startChartOrChatGroup(String chatid) {
		if (chatid == null) {
			return;
		}
		String chatype = chatid.split(":")[1];
		String id = chatid.split(":")[0];
		if ("Chat".equals(chatype)) {
			startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", id));
		} else {
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("chatType", 2);
			intent.putExtra("groupId", id);
			startActivityForResult(intent, 0);
		}
	}
	
	/**
	 * Starts the news chain: GetNewsCount fetches the count and then GetNewsListData fetches the
	 * list and opens NewsActivity.
	 */
	private void toNewsList(){
		GetNewsCount getNewsCount = new GetNewsCount();
		getNewsCount.execute();
	}
    public void reLoadData() {
    }
    
    /**
     * Fills a dialog with four fixed radio slots from XxtApplication.childList. Slots 1 and 2 are
     * always filled from indexes 0 and 1, so the list needs at least two children. Slots 3 and 4
     * appear only when the list is long enough, and children past the fourth are not shown. The
     * view and the dialog are built once and reused, and the radio button for childIndex is
     * checked before showing.
     */
    private void showChildDialog(){
        if(dialogView==null){
            dialogView = LayoutInflater.from(context).inflate(R.layout.select_child_layout, null);
            ((RadioGroup)dialogView.findViewById(R.id.child_group)).setOnCheckedChangeListener(onCheckedChangeListener);
            dialogView.findViewById(R.id.ok).setOnClickListener(childOnClickListener);
            dialogView.findViewById(R.id.cancel).setOnClickListener(childOnClickListener);
        }
        
        ((RadioButton)dialogView.findViewById(R.id.child_1)).setText(XxtApplication.childList.get(0).name);
        ((RadioButton)dialogView.findViewById(R.id.child_2)).setText(XxtApplication.childList.get(1).name);
        if (XxtApplication.childList.size()>=3) {
            dialogView.findViewById(R.id.child_3).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
            ((RadioButton)dialogView.findViewById(R.id.child_3)).setText(XxtApplication.childList.get(2).name);  
        }else{
            dialogView.findViewById(R.id.child_3).setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_3).setVisibility(View.GONE);
        }
        
        if (XxtApplication.childList.size()>=4) {
            dialogView.findViewById(R.id.child_4).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.line_4).setVisibility(View.VISIBLE);
            ((RadioButton)dialogView.findViewById(R.id.child_4)).setText(XxtApplication.childList.get(3).name);  
        }else{
            dialogView.findViewById(R.id.child_4).setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_4).setVisibility(View.GONE);
        }
        if(childrenDialog==null){
            childrenDialog = new CustomDialogBase(context, R.style.CustomDialog);
            childrenDialog.setContentView(dialogView);
        }
        ((RadioGroup)dialogView.findViewById(R.id.child_group)).check(childRadioBtnId[childIndex]);
        childrenDialog.show();
    }
    
    /**
     * OK applies the child at childIndex. The change flag is set and the Xxt fragment reset only
     * when the id differs from the current child. The child is assigned, saved and shown in the
     * title even when nothing changed, or when no child was set before.
     */
    private View.OnClickListener childOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            switch (v.getId()) {
                case R.id.ok:
                    Log.d("sdq test", "sdq test homefragment2");
                    if(XxtApplication.child!=null && !TextUtils.equals(XxtApplication.child.id, XxtApplication.childList.get(childIndex).id)){
                        hasChangeChild = true;
                        if (((Home2Activity) getActivity()).getXxtFragment().isAdded()){
                            ((Home2Activity) getActivity()).getXxtFragment().resetState();
                        }
                    }
                    XxtApplication.child = XxtApplication.childList.get(childIndex);
                    FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
                    tvTitle.setText(XxtApplication.child.name+"的家长");
                    childrenDialog.dismiss();
                    break;
                case R.id.cancel:
                    childrenDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Turns the checked radio id into childIndex 0 to 3; any other id leaves the index unchanged.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.child_1:
                childIndex =0 ;
                break;
            case R.id.child_2:
                childIndex =1 ;
                break;
            case R.id.child_3:
                childIndex =2 ;
                break;
            case R.id.child_4:
                childIndex =3 ;
                break;
            default:
                break;
            }
        }
    };
	
	/**
	 * Index i holds the radio id that onCheckedChangeListener maps to childIndex i, so
	 * check(childRadioBtnId[childIndex]) restores the last choice.
	 */
	private int[] childRadioBtnId = new int[]{
			R.id.child_1, R.id.child_2, R.id.child_3, R.id.child_4
	};
	
	/**
	 * Reads XxtApplication.childList each time it is asked, so the popup shows the current list.
	 * The click handler uses the position to index childList directly rather than calling getItem.
	 */
	private class ChildAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return XxtApplication.childList==null?0:XxtApplication.childList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list supplies one and inflates a new row only when
			// none is given.
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.pw_child_item, null);
			}
			TextView tv1 = (TextView) convertView.findViewById(R.id.tv_1);
			tv1.setText(XxtApplication.childList.get(position).name);
			return convertView;
		}
	}

	private AsyncTask<?, ?, ?> checkVersionTask;

	@Override
	protected int initRootviewId() {
		return R.layout.home_layout2_bak;
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			getActivity().unregisterReceiver(pushDataReceiver);
		} catch (Exception e) {
		}
	}

	private void setAppsClickListner() {
	}
	
	/** 查询数据库text **/
	private ArrayList<MenuInfo> getDataFromDb() {
		ArrayList<MenuInfo> dbDatas = new ArrayList<MenuInfo>();
		String sql = "userid=?";
		String[] params = new String[] { XxtApplication.user.userid };
		List<MenuInfo> dbDataTmp = menuiInfoImpl.find(null, sql, params, null, null, null, null);
		if (dbDataTmp != null) {
			dbDatas.addAll(dbDataTmp);
		}
		return dbDatas;
	}
	
	/**
	 * Returns the saved homework for the current user and child, but only while the first row's
	 * date has not ended. The date is extended with " 23:59:59" and compared with now, so homework
	 * stays valid until the last second of its day. That first row decides for every row;
	 * otherwise the list is empty.
	 */
	private ArrayList<TodayHomeworkInfo> getHomeworkFromDb() {
		ArrayList<TodayHomeworkInfo> dbHomeworks = new ArrayList<TodayHomeworkInfo>();
		if (XxtApplication.user != null) {
			String sql = "userid=? and studentuserid=?";
			String[] params = new String[] {XxtApplication.user.userid, XxtApplication.child.id};
			List<TodayHomeworkInfo> dbHomeworkTmp = todayHomeworkDaoImpl.find(null, sql, params, null, null, null, null);
			if (dbHomeworkTmp != null && dbHomeworkTmp.size() > 0) {
				TodayHomeworkInfo homework = dbHomeworkTmp.get(0);
				String date = homework.homeworkdate;
				long curTime = (new Date()).getTime();
				if (curTime <= DateFormatUtil.parse2(date + " 23:59:59").getTime()) {
					dbHomeworks.addAll(dbHomeworkTmp);
				}
			}
		}
		return dbHomeworks;
	}
	
	/**
	 * Only for a parent account with a current child id. The database task records the cached
	 * count and then starts the network homework task.
	 */
	private void refreshHomeworkCount(){
		if (XxtApplication.user != null &&
				XxtApplication.user.roleid.equals("P_USER") &&
				XxtApplication.child != null &&
				XxtApplication.child.id != null) {
			if (TaskUtil.isTaskFinished(taskFromDb)) {
				taskFromDb = new GetHomeworkListFromDbTask().execute();
			}
		}
	}
	
	/**
	 * Rebuilds mMouleList from the 7 fixed modules followed by one cell per menu in menuinfolist.
	 * Each server cell gets logo 0, its name, the MenuInfo under module_url and its logo URL. A
	 * cell gets badge 1 when redFlagMap has the cell's logo number as a string key. The list is
	 * then padded with blank cells to at least 9, and past that to a multiple of 3.
	 */
	private void setModuleData(List<MenuInfo> menuinfolist){
		mModuleLogo.clear();
		mModuleTitle.clear();
		
		for (Integer logo : MODULE_LOGO) {
			mModuleLogo.add(logo);
		}
		for (String title : MODULE_TITLE) {
			mModuleTitle.add(title);
		}
		if(menuinfolist != null && menuinfolist.size()>0){
			int count = menuinfolist.size();
			for (int i=0; i<count; i++) {
				MenuInfo menuInfo = menuinfolist.get(i);
				Log.d(TAG, "logoname="+menuInfo.logoname);
				mModuleLogo.add(0);
				mModuleTitle.add(menuInfo.name);
			}
		}
		
		mMouleList.clear();
		// Must run before the loop, since it refills redFlagMap, which the badge lookup reads.
		getRedData("0");
		int count = mModuleLogo.size();
		for (int i=0; i<count; i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("module_logo", mModuleLogo.get(i));
			int n=0;
			if(redFlagMap.containsKey(""+mModuleLogo.get(i))){
				n=1;
			}
			map.put("mudule_num", n);
			map.put("module_title", mModuleTitle.get(i));
			if(menuinfolist != null){
				int serverCount = menuinfolist.size();
				// Grid index i maps to server menu i - 7: index 7 is menu 0, and indexes below 7
				// are the fixed modules.
				if(serverCount>0 && i-MODULE_TITLE.length>=0 && i-MODULE_TITLE.length<serverCount){
					map.put("module_url", menuinfolist.get(i-MODULE_TITLE.length));
					map.put("module_logo_url",menuinfolist.get(i-MODULE_TITLE.length).logo);
				}
			}
			mMouleList.add(map);
		}
		int size = mMouleList.size();
		// With 7 fixed modules and 1 menu, size 8 gets one blank cell, making 9.
		if(size < 9){
			for(int i=size; i<9;i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("module_logo", R.drawable.module_default);
				map.put("mudule_num", 0);
				mMouleList.add(map);
			}
		}else{
			// With 11 cells, addNum = 3 - 2 = 1, giving 12. With 12 cells addNum is 3, the addNum
			// < 3 test fails and nothing is added.
			int addNum = 3 - size%3;
			for(int i=0; addNum<3 && i<addNum; i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("module_logo", R.drawable.module_default);
				map.put("mudule_num", 0);
				mMouleList.add(map);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mMenuListFromServer != null){
			int serverCount = mMenuListFromServer.size();
			if(serverCount>0 && position-MODULE_TITLE.length>=0 && position-MODULE_TITLE.length<serverCount){
				MenuInfo info = mMenuListFromServer.get(position-MODULE_TITLE.length);
				if(info.url==null || "".equals(info.url.trim())){
					AlertUtil.show(context, "暂未开通微门户");
				}else{
					Intent schoolIntent = new Intent(context, HomeEduActivity.class);
					
					String title = CommonUtil.getTitle(info.url);
					if(info.url.contains("needClose=true")){
						    schoolIntent.putExtra("INTENT_NEED_CLOSE", true);
					}
					String userParams = CommonUtil.getUserIdForUrl(info.url);
					schoolIntent.putExtra("webview_url", CommonUtil.getFinalUrl(info.url+userParams));
					schoolIntent.putExtra("webview_title", title);
					context.startActivity(schoolIntent);
				}
				}
		}else{
			AlertUtil.show(context, "即将推出，敬请期待");
		}
	}
	PushDataRefreshReceiver pushDataReceiver; 
	/**
	 * Runs on the UI thread. It rebuilds the grid with the fixed modules and the current server
	 * menus and redraws it.
	 */
	public void updateUnreadTzLable(final String redtype) { 
	    getActivity().runOnUiThread(new Runnable() {

	                public void run() {
	                	setModuleData(mMenuListFromServer);
	                	mModuleAdapter.notifyDataSetChanged();
	                }
	            });
	}  
	
	/**
	 * Keys are the "menuid" values PushDataManage.PUSH_DATA holds for each stored push's msgtype;
	 * the value is always 1 and only key presence is checked.
	 */
	HashMap redFlagMap = new HashMap();
	/**
	 * Refills redFlagMap from the push rows with the given redtype. The loop stops at the first
	 * row whose msgtype has no entry in PUSH_DATA, so rows after it add no badges.
	 */
	void getRedData(String redtype){
		PushdataDaoImpl dao = new PushdataDaoImpl( context);
		List<PushData> list = dao.find(null, "  redtype=? ", new String[]{redtype}, null, null, null, null);
		redFlagMap.clear();
		for(Object i:list){
			PushData p=(PushData)i;
			HashMap<String,String> mp =PushDataManage.PUSH_DATA.get(p.msgtype);
			if(mp ==null)
            {
			    Log.v("wdk","PushDataManage.PUSH_DATA,error !!!");
			    break;
            }
			redFlagMap.put(mp.get("menuid"), 1);
		}
	}
	
	/**
	 * Only pushes with redtype "0" rebuild the grid, the same redtype setModuleData reads badges
	 * for; other values are only logged.
	 */
	public class PushDataRefreshReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent){
	        String msgtype=intent.getStringExtra("msgtype");
	        String redtype=intent.getStringExtra("redtype");
	        Log.v("wdk","xxxxxxxxxxxfffffffffffffff="+msgtype+",redtyp="+redtype);
	        if("0".equals(redtype)){
	        	updateUnreadTzLable(redtype);
	        }
	    }
	}
	
	/*更新图片到本地*/
	private void savePic(List<AdPic> adpicList){
		adPicDaoImpl.execSql("DELETE FROM ad_pic", null);
		adPicDaoImpl.insertList(adpicList);
		
		//缓存大图
		int count = adpicList.size();
		AdPic adPic;
		for(int i=0;i<count;i++){
			adPic = adpicList.get(i);
			if(adPic!=null && adPic.picpath!=null){
				mAsyncImageLoader.loadDrawable(getWidth(),adPic.picpath, new ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
						Log.d(TAG, "imageDrawable="+imageDrawable+"; imageUrl="+imageUrl);
					}
				});
			}
		}
	}
	/**
	 * Returns every cached ad row; GetAdPicFromDbTask uses them as the banner before the network
	 * list arrives.
	 */
	private List<AdPic> getAdPicFromDb() {
		return adPicDaoImpl.find();
	}
	
	/**
	 * 初始化滑动页面
     */
    private void initViewPager(Activity context) {
    	if(adpicList==null || adpicList.size()==0){
    		return;
    	}
    	dotLayout.removeAllViews();
    	dotViewsList.clear();
    	for(int i = 0; i < adpicList.size(); i++) {
    		ImageView dotView = new ImageView(context);
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		params.leftMargin = 4;
    		params.rightMargin = 4;
    		dotLayout.addView(dotView, params);
    		dotViewsList.add(dotView);
    	}
    	for (int i=0; i<dotViewsList.size(); i++) {
    		if (i == 0) {
    			(dotViewsList.get(0)).setBackgroundResource(R.drawable.banner_check);
    		} else {
    			(dotViewsList.get(i)).setBackgroundResource(R.drawable.banner_uncheck);
    		}
    	}
    	
        ImagePagerAdapter adapter = new ImagePagerAdapter(context, adpicList);
        if (adpicList!=null && adpicList.size() > 1) {
            adapter.setInfiniteLoop(true);
        } else {
            adapter.setInfiniteLoop(false);
        }
        myPager.setAdapter(adapter);
        myPager.setOnPageChangeListener(new MyOnPageChangeListener());
        myPager.setInterval(8000);
        
        if(adpicList!=null){
        	if(adpicList!=null && adpicList.size()>1){
        		myPager.startAutoScroll();
        	}
        	Log.d(TAG, "initViewPager->setCurrentItem before");
        	// Picks the largest position not above Integer.MAX_VALUE >> 1 (1073741823) that is a
        	// multiple of the ad count, so it lands on the first ad with room to swipe both ways.
        	// With 4 ads, 1073741823 % 4 = 3 and pos = 1073741820.
        	int pos = (Integer.MAX_VALUE>>1)-((Integer.MAX_VALUE>>1)%ListUtils.getSize(adpicList));
        	Log.d(TAG, "test initViewPager->pos="+pos+"; count="+myPager.getAdapter().getCount());
        	myPager.setCurrentItem(pos);
        	Log.d(TAG, "initViewPager->setCurrentItem after");
        }
    }
    

	/**
	 * Keeps the dots in step with the banner.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Maps the looping page position back to an ad index; with 4 ads, position 1073741821
			// gives index 1.
			int pos = position%ListUtils.getSize(adpicList);
			for (int i = 0; i < dotViewsList.size(); i++) {
				if (i == pos) {
					(dotViewsList.get(pos)).setBackgroundResource(R.drawable.banner_check);
				} else {
					(dotViewsList.get(i)).setBackgroundResource(R.drawable.banner_uncheck);
				}
			}

			
		}
	}
	
	/**
	 * Opens the detail screen for the ad at that index, only when its picture path is not empty.
	 * The index must be within adpicList.
	 */
	void to(int currentItem){
		if(!(adpicList.get(currentItem).picpath==null||"".equals(adpicList.get(currentItem).picpath))){
        	Intent i = new Intent(context, AdDetailActivity.class);
        	i.putExtra("ad", adpicList.get(currentItem));
            context.startActivity(i);
        }
	}
	
	/**
	 * Pixel width of the default display, read through the Activity's WindowManager; savePic uses
	 * it as the target width for cached ad images.
	 */
	private int getWidth(){
		DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "requestCode="+requestCode+"; resultCode="+resultCode);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_MORE_CAHNNEL) {
				if (XxtApplication.sIsLogin && NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getUserMenusTask)) {
					getUserMenusTask = new GetUserMenusTask().execute();
				}
			} else if (requestCode == REQUEST_CODE_SCAN) {
				String url = data.getExtras().getString("result");
				if (url != null) {
					if (url.startsWith("uni://")) {
						new GetQrcodeUrlTask(url).execute();
					} else {
						CommonUtil.skip2WebActivity(context, url);
					}
				}
			}
		}
	}
	
	/**
	 * Shows the spinner, loads the user's menus from the server and, on success, replaces this
	 * fragment's list and Home2Activity's copy before rebuilding the grid. A successful but empty
	 * reply clears both lists, leaving only the fixed modules. A null reply shows the network
	 * notice.
	 */
	private class GetUserMenusTask extends AsyncTask<Void, Void, GetUserMenusRet> {
		public GetUserMenusTask() {}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}
		@Override
		protected GetUserMenusRet doInBackground(Void... params) {
			return ServiceInterface.getUserMenus(context, XxtApplication.user.userid);
		}
		@Override
		protected void onPostExecute(GetUserMenusRet result) {
			hideDataLoadingView();
			if (result == null) {
				showNetWarningView();
			} else if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				mMenuListFromServer.clear();
				Home2Activity.mMenuListFromServer.clear();
				if(result.menuinfolist != null && result.menuinfolist.size()>0){
					for (MenuInfo info : result.menuinfolist) {
						// Stamps each menu with the current user id, the same column getDataFromDb
						// filters on.
						info.userid = XxtApplication.user.userid;
					}
					mMenuListFromServer.addAll(result.menuinfolist);
					Home2Activity.mMenuListFromServer.addAll(result.menuinfolist);
				}
				setModuleData(mMenuListFromServer);
				mModuleAdapter.notifyDataSetChanged();
			} else {
				if (result.code != null && !"S1".equals(result.code)
						&& !"S2".equals(result.code) && !"S3".equals(result.code)) {
				}
			}
		}
	}
	
	/**
	 * Offline path: wraps the database menus in a reply with code "0". Only a non-empty list
	 * replaces the current menus, so an empty database keeps whatever the grid already shows.
	 */
	private class GetMenusFromDbTask extends AsyncTask<Void, Void, GetUserMenusRet> {
		private String userid;
		public GetMenusFromDbTask(String userid) {
			this.userid = userid;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected GetUserMenusRet doInBackground(Void... params) {
			GetUserMenusRet dataRet = new GetUserMenusRet();
			dataRet.code = "0";
			dataRet.menuinfolist = getDataFromDb();
			return dataRet;
		}
		@Override
		protected void onPostExecute(GetUserMenusRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result != null && result.menuinfolist!=null && result.menuinfolist.size()>0) {
				mMenuListFromServer.clear();
				Home2Activity.mMenuListFromServer.clear();
				if(result.menuinfolist != null && result.menuinfolist.size()>0){
					mMenuListFromServer.addAll(result.menuinfolist);
					Home2Activity.mMenuListFromServer.addAll(result.menuinfolist);
				}
				setModuleData(mMenuListFromServer);
				mModuleAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Loads the ad list from the server. needRefresh true clears the banner first so it is rebuilt
	 * from the server list; false fills it only when empty. Any non-empty server list is saved to
	 * the database and image cache either way.
	 */
	class GetListTask extends AsyncTask<Void, Void, GetadpicListRet> {
		private boolean needRefresh = false;
		
		public GetListTask(boolean needRefresh){
			this.needRefresh = needRefresh;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetadpicListRet doInBackground(Void... params) {
			String userId = "";
			if(XxtApplication.user!=null){
				userId = XxtApplication.user.userid;
			}
			return ServiceInterface.getadpicList(context, userId);
		}

		@Override
		protected void onPostExecute(GetadpicListRet result) {
			super.onPostExecute(result);
			if (result == null) {
				showNetWarningView();
			} else if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				if (result.adpiclist != null && result.adpiclist.size()>0) {
					Log.d(TAG, "GetListTask->result.adpiclist.size()="+result.adpiclist.size()+"; adpicList.size()="+adpicList.size());
					if(needRefresh){
						adpicList.clear();
					}
					// initViewPager runs only when the banner was empty at this point, so a banner
					// filled from the database is kept unless needRefresh cleared it.
					if(adpicList.size()==0){
						adpicList.addAll(result.adpiclist);
						initViewPager(context);
					}
					savePic(result.adpiclist);
				}
			}
		}
	}

	/**
	 * Reports the failure through AlertUtil; mNetWarningRl is not made visible here.
	 */
	public void showNetWarningView() {
		AlertUtil.show(context, R.string.net_connect_error);
	}
	
	public void hideNetWarningView() {
		if (mNetWarningRl != null) {
			mNetWarningRl.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The visibility check keeps overlapping tasks from restarting the spin. Hiding has no such
	 * check, so the first task to finish hides the spinner for all of them.
	 */
	private void showDataLoadingView() {
		if (mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE) {
			mDataLoadingIv.setVisibility(View.VISIBLE);
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
		}
	}

	private void hideDataLoadingView() {
		if (mDataLoadingIv != null) {
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adds the join-class and scan items only when the list is empty, so repeated calls add no
	 * duplicates. Their order sets the positions mOnItemClickListener switches on. The popup is
	 * built again on each call, sized with CommApi.getPx(context, 100) for both dimensions.
	 */
	private void initActions(){
		if(mActionItems == null){
			mActionItems = new ArrayList<ActionItem>();
		}
		if (mActionItems.size() == 0) {
			ActionItem joinClassItem = new ActionItem(context, "加班级", R.drawable.home_join_class_logo);
			mActionItems.add(joinClassItem);
			ActionItem scanItem = new ActionItem(context, "扫一扫", R.drawable.scan);
			mActionItems.add(scanItem);
		}
	    
	    mActionPop = new HomeActionPopup(context, CommApi.getPx(context, 100), 
                CommApi.getPx(context,100),
	            mActionItems, mOnItemClickListener);
	}
	/**
	 * 查询后台接口
	 */
	class GetWebUrlTask extends AsyncTask<Void, Void, GetWebUrlRet> {
		public GetWebUrlTask() {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected GetWebUrlRet doInBackground(Void... params) {
			return ServiceInterface.getWebUrl(context);
		}
		@Override
		protected void onPostExecute(GetWebUrlRet result) {
			super.onPostExecute(result);
			isWebUrlReturned = true;
			Logger.d(TAG, "GetWebUrlTask", "result="+result);
			if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)){
				Logger.d(TAG, "GetWebUrlTask", "resultCode="+result.code);
			}else{
				if(result!=null){
					Logger.d(TAG, "GetWebUrlTask", "resultCode="+result.code);
				}
			}
		}
	}
	
	/**
	 * 查询后台接口
	 */
	class GetQrcodeUrlTask extends AsyncTask<Void, Void, GetQrcodeUrlRet> {
		private String shorUrl;
		public GetQrcodeUrlTask(String shorUrl) {
			this.shorUrl = shorUrl;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected GetQrcodeUrlRet doInBackground(Void... params) {
			return ServiceInterface.getQrcodeUrl(context, shorUrl);
		}
		@Override
		protected void onPostExecute(GetQrcodeUrlRet result) {
			super.onPostExecute(result);
			if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)){
				if(result.qrcodeurl!=null){
					Log.d(TAG, "GetQrcodeUrlTask->qrcodeurl="+result.qrcodeurl);
					CommonUtil.skip2WebActivity(context, result.qrcodeurl);
				}
			}else if(result!=null && result.code!=null && "1".equals(result.code)){
			}
		}
	}
	
	/**显示广告页数据，然后进行更新*/
	private class GetAdPicFromDbTask extends AsyncTask<Void, Void, GetadpicListRet> {
		public GetAdPicFromDbTask() {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected GetadpicListRet doInBackground(Void... params) {
			GetadpicListRet resGetHomeworkListRet = new GetadpicListRet();
			resGetHomeworkListRet.code = "0";
			resGetHomeworkListRet.adpiclist = getAdPicFromDb();
			return resGetHomeworkListRet;
		}
		@Override
		protected void onPostExecute(GetadpicListRet result) {
			super.onPostExecute(result);
			if(result!=null && result.adpiclist!=null && result.adpiclist.size()>0){
				if(adpicList.size()==0){
					Log.d(TAG, "GetAdPicFromDbTask->result.adpiclist.size()="+result.adpiclist.size());
					adpicList.addAll(result.adpiclist);
					initViewPager(context);
				}
			}
			//更新
	    	GetListTask getAdPicTask = new GetListTask(true);
			getAdPicTask.execute();
		}
	}
	
	/**
	 * Records how many valid homework items are cached, the list size or 0. Either way it then
	 * starts the network homework task if none is running.
	 */
	private class GetHomeworkListFromDbTask extends AsyncTask<Void, Void, GetTodayHomeworkListByClassIdRet> {
		public GetHomeworkListFromDbTask() {
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected GetTodayHomeworkListByClassIdRet doInBackground(Void... params) {
			GetTodayHomeworkListByClassIdRet resGetHomeworkListRet = new GetTodayHomeworkListByClassIdRet();
			resGetHomeworkListRet.code = "0";
			resGetHomeworkListRet.homeworklist = getHomeworkFromDb();
			return resGetHomeworkListRet;
		}
		@Override
		protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
			super.onPostExecute(result);
			if (result!=null && result.homeworklist!=null && result.homeworklist.size()>0) {
				homeworkDbCount = result.homeworklist.size();
				if (TaskUtil.isTaskFinished(task)) {
					task = new GetHomeworkListTask().execute();
				}
			} else {
				homeworkDbCount = 0;
				if (TaskUtil.isTaskFinished(task)) {
					task = new GetHomeworkListTask().execute();
				}
			}
		}
	}
	
	/**
	 * Shows up to two push messages using their TITLE, CONTENT and REQUESTDATE fields and hides
	 * the load-failed row. A null or empty reply leaves all three rows as they are.
	 */
	private void setPushSmsView(GetUserPushMsgListRet result){
		if (result!=null&&result.msglist!=null&&result.msglist.size()>0) {
			net_sms_load_nook.setVisibility(View.GONE);
			net_sms_no_1.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.net_sms_no1_teaname)).setText(result.msglist.get(0).TITLE);
			((TextView)findViewById(R.id.net_sms_no1_content)).setText(result.msglist.get(0).CONTENT);
			((TextView) findViewById(R.id.net_sms_no1_time)).setText(result.msglist.get(0).REQUESTDATE);
			if (result.msglist.size()>1) {
				net_sms_no_2.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.net_sms_no2_teaname)).setText(result.msglist.get(1).TITLE);
				((TextView) findViewById(R.id.net_sms_no2_content)).setText(result.msglist.get(1).CONTENT);
				((TextView) findViewById(R.id.net_sms_no2_time)).setText(result.msglist.get(1).REQUESTDATE);
			}
		}
	}
	
	/**
	 * Fetches today's homework from the server for the logged-in user and the current child.
	 */
	private class GetHomeworkListTask extends
	AsyncTask<Void, Void, GetTodayHomeworkListByClassIdRet> {
	public GetHomeworkListTask() {
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected GetTodayHomeworkListByClassIdRet doInBackground(Void... params) {
		return ServiceInterface.getTodayHomeworkListByClassId(context, XxtApplication.user.userid, XxtApplication.child.id);
	}
	
	@Override
	protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
	}
	
}
	
	/**
	 * Fetches the user's classes; an exception is turned into a null reply, which shows the
	 * network notice.
	 */
	private class GetCourseClassListByUidTask extends
		AsyncTask<Void, Void, GetCourseClassListByUidRet> {
		
		private GetCourseClassListByUidTask() {
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}
		
		@Override
		protected GetCourseClassListByUidRet doInBackground(Void... params) {
			GetCourseClassListByUidRet ret = null;
			try {
				ret = ServiceInterface.getCourseClassListByUid(context,
						XxtApplication.user.userid, "", "");
			} catch (Exception e) {
			}
			return ret;
		}
		
		@Override
		protected void onPostExecute(GetCourseClassListByUidRet result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			if (result == null) {
				showNetWarningView();
			} else {
				if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true) && result.classlist!=null) {
					// mStuClassInfoList is the same list object as result.classlist, so the
					// reordering done by sortBySchool below is also what the dialog receives.
					mStuClassInfoList = result.classlist;
					if(result.classlist!=null && result.classlist.size()>0){
						// One class opens its timetable at once; several are grouped by school and
						// offered in the dialog; an empty list shows a toast.
						if(mStuClassInfoList.size()==1){
							mSelClass = mStuClassInfoList.get(0);
							startTimetableActivity(mSelClass.id, mSelClass.name,
									mSelClass.gradeid, mSelClass.gradename,
									mSelClass.schoolid, mSelClass.schoolname);
						}else{
							sortBySchool();//对接口数据进行学校分类
							if(mClassSelDialog==null){
								mClassSelDialog = new ClassSelDialog(context, R.style.CustomDialog, mItemSelListener,
										result.classlist);
							}
							mClassSelDialog.show();
						}
					}else{
						customWidgets.showCustomToast("您还没有加入班级");
					}
				} else if(result!=null && result.code!=null && !"S1".equals(result.code) && !"S2".equals(result.code)
						&& !"S3".equals(result.code) && result.msg!=null){
				}
			}
		}
	}


    /**
     * Second step of the news chain: fetches the news list and, when it is not empty, hands it to
     * NewsActivity through a static setter before starting that screen. An empty list opens
     * nothing.
     */
    private class GetNewsListData extends AsyncTask<Void, Void, GetNewsListRet> {
    
    	@Override
    	protected GetNewsListRet doInBackground(Void... params) {
    		GetNewsListRet ret = null;
    		try {
    			ret = ServiceInterface.getNewsList(context,XxtApplication.user.userid,
    					"DOWN",
    					"24", null);
    		} catch (Exception e) {
    		}
    		return ret;
    	}
    
    	@Override
    	protected void onPostExecute(GetNewsListRet result) {
    		super.onPostExecute(result);
    		hideDataLoadingView();
    		if (result==null) {
    			showNetWarningView();
    		} else {
    			if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true) &&
    					result.newslist!=null && result.newslist.size()>0){
    				NewsActivity.setNewsList(result.newslist);
    				Log.v("wdk","lise_sise000000000000000000 "+result.newslist.size());
    				startActivity(new Intent(context, NewsActivity.class));
    			}else if(result.code!=null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)){
    			}
    		}
    	}
    
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		showDataLoadingView();
    	}
    }
    
    /**
     * Loads the user's push messages for the home message rows; exceptions during the fetch or the
     * view update are caught and dropped, leaving the rows unchanged.
     */
    private class GetHomePushSmsData extends AsyncTask<Void, Void, GetUserPushMsgListRet> {
        @Override
        protected GetUserPushMsgListRet doInBackground(Void... params) {
            GetUserPushMsgListRet ret = null;
            try {
                ret = ServiceInterface.getUserPushMsgList(context,""+XxtApplication.user.userid,
                		"", XxtApplication.channelId, "", "2");
            } catch (Exception e) {
            }
            return ret;
        }
    
        @Override
        protected void onPostExecute(GetUserPushMsgListRet result) {
	        super.onPostExecute(result);
	        try {
	            setPushSmsView(result);
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * In the background it fetches the latest news and downloads its image only when the news id
     * differs from homeNewsId. On the main thread it records the new id and, on success, calls
     * Home2Activity.toLogin; on failure it clears the version-check flag. Exceptions in either
     * step are caught.
     */
    private class GetHomeNewsData extends AsyncTask<Void, Void, Integer> {
        private GetLatestNewsRet latestNewsRet = null;
        private Bitmap bitmap;
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                latestNewsRet = ServiceInterface.getLatestNews(context , XxtApplication.user.userid);
                
                if(latestNewsRet==null){
                    showNetWarningView();
                }else{
                    if (net.belterio.jy.jyjy.model.Result.checkResult(context, latestNewsRet, true)) {
                        if(!latestNewsRet.newsinfo.id.equals(homeNewsId)){
                            bitmap = NetTools.getBitmapFromUrl(latestNewsRet.newsinfo.img, -1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
        	super.onPostExecute(result);
        	try {
        		boolean isChangenewsBackGroud=false;
        		if(latestNewsRet==null){
        			isChangenewsBackGroud=true;
        			showNetWarningView();
        		}else{
        			isChangenewsBackGroud=true;
        			if (net.belterio.jy.jyjy.model.Result.checkResult(context, latestNewsRet, true)) {
        				if(!latestNewsRet.newsinfo.id.equals(homeNewsId)){      		
        					homeNewsId = latestNewsRet.newsinfo.id;
        					// isChangenewsBackGroud ends up false only when a new item arrives
        					// with both an image URL and a downloaded bitmap.
        					if(latestNewsRet.newsinfo.img==null||bitmap==null){
        						isChangenewsBackGroud = true;
        					}else{
        						isChangenewsBackGroud = false;
        					}
        				}
        			}
        		}
            	
        		if(latestNewsRet==null){
                	showNetWarningView();
                }else{
                    if (net.belterio.jy.jyjy.model.Result.checkResult(context, latestNewsRet, true)) {
                        ((Home2Activity)getActivity()).toLogin();
                    }else{
                        if (isCheckNewVersion) {
                            if (TaskUtil.isTaskFinished(checkVersionTask)) {
                            }
                            HomeFragment2Bak.isCheckNewVersion = false;
                        } else {
                            Log.v("wdk", "not check version!");
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
}
    
	/**
	 * First step of the news chain: hands the count to NewsActivity through a static setter and,
	 * on success, starts GetNewsListData, which shows the spinner again.
	 */
	private class GetNewsCount extends AsyncTask<Void, Void, GetNewsCountRet> {
		
		@Override
		protected GetNewsCountRet doInBackground(Void... params) {
			GetNewsCountRet ret = null;
			try {
				ret = ServiceInterface.getNewsCount(context,XxtApplication.user.userid);
			} catch (Exception e) {
			}
			return ret;
		}
		
		@Override
		protected void onPostExecute(GetNewsCountRet result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			if (result==null) {
				showNetWarningView();
			} else {
				if(net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)){
					NewsActivity.setNewsCount(result.newscount);
					Log.v("wdk","newscount="+result.newscount);
					GetNewsListData loader=new GetNewsListData();
					loader.execute();	
				}else if(result.code!=null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)){
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}
	}
	
	 /**
	  * Asks the server for the latest version. With code "0", a version newer than the installed
	  * one and an SD card present, it stores the download URL and name and shows the update
	  * dialog. Other codes except S1 to S3 show the server message, and a null reply shows the
	  * connection error.
	  */
	 private class GetVersionTask extends
     AsyncTask<Void, Void, GetNewVersionRet> {
		 /**
		  * OK closes the dialog, opens UpdateActivity and starts UpdateService with the stored url
		  * as the "url" extra; cancel only closes the dialog.
		  */
		 private AppCustomViews.onAlertDialogBtnClickListener clickListener = new AppCustomViews.onAlertDialogBtnClickListener() {
		@Override
		public void onOk() {
			customWidgets.hideAlertDialog();
			startActivity(new Intent(context, UpdateActivity.class));

			((Home2Activity) getActivity()).startService(new Intent(
					context, UpdateService.class).putExtra("url", url));
		}
		
		@Override
		public void onCancle() {
			customWidgets.hideAlertDialog();
		}
		};
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
		}
		
		@Override
		protected void onPostExecute(GetNewVersionRet result) {
			super.onPostExecute(result);
			hideDataLoadingView();
			if (result != null) {
			if (result != null && result.code.equals("0")) {
								if (result.versioninfo == null) {
									Log.d(TAG, "versioninfo=null");
								} else if (CommonUtil.compareVersion(
										result.versioninfo.version, CommApi.getVersion(context)) && CommApi.checkSdCardExist()) {
									url = result.versioninfo.url;
									Log.d(TAG, "url="+url);
									newVersionName = result.versioninfo.version;
									showUpdateDialog();
								}
								} else {
									if (result.code != null
											&& !"S1".equals(result.code)
											&& !"S2".equals(result.code)
											&& !"S3".equals(result.code)) {
										AlertUtil.show(context, result.msg);
									}
								}
			} else {
				AlertUtil.show(context, R.string.net_connect_error);
			}
		}
		
		/**
		 * Builds the message from the installed version and newVersionName, so the name must be
		 * assigned before this runs, as onPostExecute does.
		 */
		private void showUpdateDialog(){
			customWidgets.showAlertDialog("检查更新", "当前版本号：V"
					+ CommApi.getVersion(context) + "\n最新版本号：V"
					+ newVersionName + "\n是否下载并安装新版本？",
					clickListener);
		}
		
		@Override
		protected GetNewVersionRet doInBackground(Void... params) {
			GetNewVersionRet ret = null;
			try {
				ret = ServiceInterface.getNewVersion(context);
			} catch (Exception e) {
			}
			return ret;
		}
	 }

	}
