/*
 * Builds and refreshes the home screen: setView stacks an ad pager, a paged column grid, a
 * headline scroller and a news view in one scroll container, and getData fills them. mHandler runs
 * getData when the fragment is shown or login data changes, and a Timer triggers it every 30
 * minutes. getData starts GetIndexModuleListTask, whose module codes choose the visible sections
 * and start per-section AsyncTasks that read either the server or a JSON copy in SPUtils. Most
 * loaders keep their handle in a field and restart only after TaskUtil.isTaskFinished reports the
 * previous run done. Column taps are throttled, then routed to login, class or school pickers,
 * native screens or web pages.
 */
package net.belterio.jy.jyjy.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvavan.zxing.activity.ScanActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.AdDetailActivity;
import net.belterio.jy.jyjy.activity.ClassBlogActivity;
import net.belterio.jy.jyjy.activity.ClassScheduleActivity;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.activity.JoinedClassActivity;
import net.belterio.jy.jyjy.activity.LoginActivity;
import net.belterio.jy.jyjy.activity.MessageActivity;
import net.belterio.jy.jyjy.activity.NewsActivity;
import net.belterio.jy.jyjy.activity.SchoolHeadlineActivity;
import net.belterio.jy.jyjy.activity.UpdateActivity;
import net.belterio.jy.jyjy.activity.VoteRelatedActivity;
import net.belterio.jy.jyjy.adapter.HomeColumnAdapter;
import net.belterio.jy.jyjy.adapter.HomeMuduleAdapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.MenuiInfoImpl;
import net.belterio.jy.jyjy.database.impl.PushdataDaoImpl;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.TodayHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.model.PushData;
import net.belterio.jy.jyjy.event.LoginEvent;
import net.belterio.jy.jyjy.interfaces.IDynamicSore;
import net.belterio.jy.jyjy.logic.Logic;
import net.belterio.jy.jyjy.logic.Logic.OnCheckMigratetermResult;
import net.belterio.jy.jyjy.logic.Logic.OnCheckTokenResult;
import net.belterio.jy.jyjy.model.ActionItem;
import net.belterio.jy.jyjy.model.AdPic;
import net.belterio.jy.jyjy.model.AdvertisementListBean;
import net.belterio.jy.jyjy.model.BaseBundleBean;
import net.belterio.jy.jyjy.model.ColumnListBean;
import net.belterio.jy.jyjy.model.GetAdvertisementRet;
import net.belterio.jy.jyjy.model.GetAppSchoolListRet;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.GetIndexColumnlistRet;
import net.belterio.jy.jyjy.model.GetIndexModuleListRet;
import net.belterio.jy.jyjy.model.GetLatestNewsRet;
import net.belterio.jy.jyjy.model.GetNewVersionRet;
import net.belterio.jy.jyjy.model.GetNewsCountRet;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.model.GetNewsSynthesisListRet;
import net.belterio.jy.jyjy.model.GetQrcodeUrlRet;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListBean;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListRet;
import net.belterio.jy.jyjy.model.GetTodayHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.GetUserMenusRet;
import net.belterio.jy.jyjy.model.GetWebUrlRet;
import net.belterio.jy.jyjy.model.GetadpicListRet;
import net.belterio.jy.jyjy.model.HomeTabInfo;
import net.belterio.jy.jyjy.model.MenuInfo;
import net.belterio.jy.jyjy.model.ModuleListBean;
import net.belterio.jy.jyjy.model.NewsSynthesisListBean;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SchoolListBean;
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
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.NetTools;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.SPUtils;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.sys.ScreenUtil;
import net.belterio.jy.jyjy.widget.AppSchoolSelDialog;
import net.belterio.jy.jyjy.widget.ClassSelDialog;
import net.belterio.jy.jyjy.widget.CustomDialogBase;
import net.belterio.jy.jyjy.widget.DynamicSoreView;
import net.belterio.jy.jyjy.widget.HomeActionPopup;
import net.belterio.jy.jyjy.widget.HomeAdView;
import net.belterio.jy.jyjy.widget.HomeHeadlineView;
import net.belterio.jy.jyjy.widget.HomeNewsView;
import net.belterio.jy.jyjy.widget.LimitScrollerView;
import net.belterio.jy.jyjy.widget.SubGridView;

/**
 * 启动默认展现的主页
 * 
 */
public class HomeFragment2 extends BaseFragment implements OnItemClickListener, IDynamicSore {
    /**
     * Log tag passed to both Log and Logger calls throughout the fragment.
     */
    private static final String TAG = HomeFragment2.class.getSimpleName();
    /**
     * Request code checked in onActivityResult, where its case takes no action.
     */
    private static final int REQUEST_CODE_MORE_CAHNNEL = 1;
    /**
     * Request code used when the "+" popup's second item starts ScanActivity; onActivityResult
     * reads the scanned text from the "result" extra under this code.
     */
    public static final int REQUEST_CODE_SCAN = 2;
    public static final int REQUEST_SETTING = 17;
    /**
     * Parallel to MODULE_TITLE: setModuleData pairs entry i of this array with entry i of the
     * title array, so both must keep the same length and order.
     */
    private static Integer[] MODULE_LOGO = new Integer[] { R.drawable.home_news, R.drawable.home_edu,
            R.drawable.home_edu_micro_portal, R.drawable.home_app, R.drawable.home_class_blog,
            R.drawable.home_vote, R.drawable.home_ccb };

    /**
     * The length of this array (seven) is the grid offset where server menu entries begin;
     * setModuleData and onItemClick subtract it from a row position to get the index into the
     * server menu list, e.g. position 9 maps to menu 2.
     */
    private static String[] MODULE_TITLE = new String[] { "新闻资讯", "家庭教育", "公共服务", "校园应用", "班级圈", "投票调查", "校园缴费" };

    /**
     * Posted when the fragment becomes visible or login data changes; the handler runs getData and
     * restarts the 30-minute refresh timer.
     */
    private static final int MSG_REFRESH_FRAGMENT_DATA = 3;
    /**
     * Posted from the refresh TimerTask, which runs on the timer thread, so that getData runs on
     * the main thread.
     */
    private static final int MSG_GET_DATA = 4;
    
    /**第一次加载网络数据返回前,先加载本地数据*/
    private static final int MSG_GET_INIT_DATA = 5;
    
    // 防快速多次点击的时间判定
    private static final int THROTTLE_CLICK_GAP_TIME = 500;

    /**
     * Set to true whenever the user switches to a different child in the popup or the child
     * dialog; it is static and is never reset inside this class.
     */
    public static boolean hasChangeChild;
    /**
     * Static, so the version check runs at most once per process: setView clears it right after
     * deciding whether to start GetVersionTask.
     */
    public static boolean isCheckNewVersion = true;
    /**
     * Static guard so getData opens JoinedClassActivity at most once per process for a parent
     * account that has no school.
     */
    public static boolean isShowJoinClass = false;

    public static int xxt_count = 0;
    public static boolean isHomeLoadSmsOk = true;

    /**
     * Inflated on the first showChildDialog call and reused afterwards, so its listeners are
     * attached only once.
     */
    private View dialogView;
    /**
     * Created in initActions and shown from the more icon; its item clicks go to
     * mOnItemClickListener.
     */
    private HomeActionPopup mActionPop;
    private ImageView mMoreIv;

    /**
     * Clicking this bar opens the system settings screen; hideNetWarningView hides it, while
     * showNetWarningView uses an alert instead.
     */
    private RelativeLayout mNetWarningRl;

    /**
     * Rebuilt on every multi-class timetable lookup so it always lists the classes from the latest
     * server reply.
     */
    private ClassSelDialog mClassSelDialog;

    /**
     * Class last picked for the timetable, either the only class returned or the one chosen in
     * mClassSelDialog.
     */
    private StuClassInfo mSelClass;

    private SubGridView mModuleGv;
    /**
     * Rows for the module tile adapter, built by setModuleData: each map holds module_logo,
     * mudule_num (1 when flagged unread) and module_title, server rows also hold module_url and
     * module_logo_url, and padding rows hold only a default logo and 0.
     */
    private List<HashMap<String, Object>> mMouleList = new ArrayList<HashMap<String, Object>>();
    // 存放首页模块Logo
    private List<Integer> mModuleLogo = new ArrayList<Integer>();
    /**
     * Titles kept index-aligned with mModuleLogo; setModuleData clears and refills both together.
     */
    private List<String> mModuleTitle = new ArrayList<String>();
    /**
     * Adapter for the tile rows; it is notified after each setModuleData call, and only
     * updateUnreadTzLable checks it for null first.
     */
    private HomeMuduleAdapter mModuleAdapter;

    /**
     * Created in setView; every task that reads cached JSON or ad pictures depends on setView
     * having run before it starts.
     */
    private SPUtils mSpUtils;
    /**
     * Parses the cached JSON strings read from SPUtils back into the server reply types.
     */
    private Gson mGson;
    /**
     * Menu table access used by getDataFromDb, which filters rows by the current user id.
     */
    private MenuiInfoImpl menuiInfoImpl;

    // 存放学校ID
    private List<String> mSchoolIdList = new ArrayList<String>();
    // 存放学校名称
    private List<String> mSchoolNameList = new ArrayList<String>();

    // 首页布局相关变量
    private LinearLayout homeContentLl;
    /**
     * Spinning loading indicator shared by every task; the first task to finish hides it, even if
     * other tasks are still running.
     */
    private ImageView mDataLoadingIv;

    // 首页作业数
    private int homeworkServerCount = -1;
    /**
     * Today's cached homework count set by GetHomeworkListFromDbTask: the number of valid rows, or
     * 0 when none; -1 means the cache has not been read yet.
     */
    private int homeworkDbCount = -1;

    private TextView tvTitle;
    /**
     * Homework table access used by getHomeworkFromDb; created in setView, so homework reads must
     * follow setView.
     */
    private TodayHomeworkDaoImpl todayHomeworkDaoImpl;
    private Button btnJoinClass;

    // 从服务器获取班级列表
    private List<StuClassInfo> mStuClassInfoList = new ArrayList<StuClassInfo>();

    /**
     * Latest version name from GetVersionTask, shown by showUpdateDialog next to the installed
     * version.
     */
    private String newVersionName;
    /**
     * Advertisement entries that GetAdvertisementTask fills; they are passed alongside headlines
     * and news to headlineView and homeNewsView. It starts null and setView creates it.
     */
    private List<AdvertisementListBean> adList;
    /**
     * News entries shown by homeNewsView; it starts null, setView creates it, and it is cleared
     * when the module list disables news.
     */
    private List<NewsSynthesisListBean> newsList;

    private ScrollView homeSv;

    /**
     * Menu entries from the server or the menu table, mirrored into
     * Home2Activity.mMenuListFromServer; entry n belongs to grid position n plus the MODULE_TITLE
     * length.
     */
    private List<MenuInfo> mMenuListFromServer = new ArrayList<MenuInfo>();
    /**
     * Banner pictures currently shown by homeAdView; the to method indexes into it, and
     * GetListTask and GetAdPicFromDbTask only fill it while it is empty.
     */
    private List<AdPic> adpicList = new ArrayList<AdPic>();
    /**
     * Shared image loader that savePic uses to fetch each banner image ahead of display.
     */
    private AsyncImageLoader mAsyncImageLoader;

    /**
     * Items of the "+" popup; their order must match the position switch in mOnItemClickListener
     * (0 joins a class, 1 scans).
     */
    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

    /**
     * Column entries handed to columnView; it is replaced as a whole on each successful
     * GetIndexColumnlistTask.
     */
    private List<ColumnListBean> columnListBeanList = new ArrayList<ColumnListBean>();
    /**
     * Headline entries for headlineView; replaced as a whole by either headline task and cleared
     * when the headline module is off.
     */
    private List<GetSchoolHeadlineListBean> headlineList = new ArrayList<GetSchoolHeadlineListBean>();

    /**
     * Paged column grid; after init it calls back setGridView on this fragment through
     * IDynamicSore to fill each page.
     */
    private DynamicSoreView columnView;
    private HomeHeadlineView headlineView;
    private HomeNewsView homeNewsView;
    private HomeAdView homeAdView; // 广告图
    /**
     * Title bar whose background colour depends on Contants.isindexgray.
     */
    private RelativeLayout titleLayaout;

    /**
     * Id of the last latest-news item handled; GetHomeNewsData compares it with the new item id to
     * skip downloading the same image twice. Empty means none handled yet.
     */
    private String homeNewsId = "";
    private boolean hasAddHeadlineView = false;
    private boolean hasAddNewsView = false;
    private boolean needScrollTop = false;
    /**
     * True until the first getData call; only that call may use the cached module list before
     * going to the network.
     */
    boolean isFirst = true;

    @Override
    protected void initView() {
    	
        // Created here because onReceive and other members may use it before setView finishes.
        receiveMsgDaoImpl = new ReceiveMsgDaoImpl(context);

        titleLayaout = (RelativeLayout) findViewById(R.id.title_layout);
        homeSv = (ScrollView) findViewById(R.id.home_sv);
        homeContentLl = (LinearLayout) findViewById(R.id.home_content_ll);
        mMoreIv = (ImageView) findViewById(R.id.home_more_iv);
        btnJoinClass = (Button) findViewById(R.id.join_calss_btn);
        tvTitle = (TextView) findViewById(R.id.titlebar_label);
        mModuleGv = (SubGridView) findViewById(R.id.home_module_gv);
        // 流量处理
        mNetWarningRl = (RelativeLayout) findViewById(R.id.net_warning_rl);

        mDataLoadingIv = (ImageView) findViewById(R.id.loading_data_iv);
        
        //更换首页
        if(Contants.isindexgray){
        	//首页用灰色图片
        	titleLayaout.setBackgroundResource(R.color.title_gray);
        } else {
        	titleLayaout.setBackgroundResource(R.color.title_blue);
        }
    }
    
	/**
	 * Pauses the automatic rotation in the ad, news and headline views; the null checks are needed
	 * because those views exist only after setView.
	 */
	public void stopTimer() {
		if (homeAdView != null) {
			homeAdView.stopTimer();
		}
		if (homeNewsView != null) {
			homeNewsView.stopTimer();
		}
		if (headlineView != null) {
			headlineView.stopTimer();
		}
	}

	/**
	 * Resumes the rotation that stopTimer paused; any view not yet created is skipped.
	 */
	public void startTimer() {
		if (homeAdView != null) {
			homeAdView.startTimer();
		}
		if (homeNewsView != null) {
			homeNewsView.startTimer();
		}
		if (headlineView != null) {
			headlineView.startTimer();
		}
	}

    /**
     * Starts headline scrolling only when the headline view exists; the same happens after each
     * headline load.
     */
    public void startHeadlineScroll() {
        if (headlineView != null) {
            headlineView.startScroll();
        }
    }

    /**
     * Stops headline scrolling if the view exists, leaving the ad and news rotation untouched.
     */
    public void stopHeadlineScroll() {
        if (headlineView != null) {
            headlineView.stopScroll();
        }
    }

    @Override
    protected void setView() {
        // The child popup must exist before onHiddenChanged can try to dismiss it.
        initPopWindow();
        mNetWarningRl.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        btnJoinClass.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        setAppsClickListner();// 应用点击事件
        // 接收推送广播
        IntentFilter filter = new IntentFilter();
        // Push broadcasts with this action reach PushDataRefreshReceiver; priority 3 only orders
        // delivery for ordered broadcasts.
        filter.addAction("net.belterio.jy.jyjy.pushdata");
        filter.setPriority(3);
        // Kept in the field r so that onDestroy can unregister the same instance.
        r = new PushDataRefreshReceiver();
        getActivity().registerReceiver(r, filter);

        Log.v("wdk", "PushDataRefreshReceiver homefragment registerReceiver ok");

        // initActions creates mActionPop, so it must run before setActions on the next line or
        // that call would hit a null popup.
        initActions();// 初始化+ 号点击按钮数据
        mActionPop.setActions(mActionItems);// 设置数据源

        // Must be set before getData can start any task that reads cached JSON through mSpUtils.
        mSpUtils = new SPUtils(XxtApplication.context);// 初始化SharedPreferences辅助类
        mGson = new Gson();

        menuiInfoImpl = new MenuiInfoImpl(context);// 菜单数据库操作类

        // 检查版本更新
        if (isCheckNewVersion) {
            // Starts a version check only if no earlier check is still running, so one check is in
            // flight at most.
            if (TaskUtil.isTaskFinished(checkVersionTask)) {
                checkVersionTask = new GetVersionTask().execute();
            }
            // Cleared whether or not a task started, so the next setView in the same process skips
            // the check.
            isCheckNewVersion = false;
        } else {
            Log.v("wdk", "not check version!");
        }

        mAsyncImageLoader = AsyncImageLoader.getInstance();// 图片异步加载类

        todayHomeworkDaoImpl = new TodayHomeworkDaoImpl(context);
        // Clearing first means a repeated setView builds exactly one set of section views instead
        // of stacking a second set.
        homeContentLl.removeAllViews();
        hasAddNewsView = false;//新闻
        hasAddHeadlineView = false;//头条
        // The order of addView calls fixes the vertical order on screen: ad pictures, columns,
        // headlines, then news.
        homeAdView = new HomeAdView(context);// 广告图
        homeContentLl.addView(homeAdView);// 广告图
        columnView = new DynamicSoreView<ColumnListBean>(context);
        // The column area is as wide as the screen and 1/1.8 as tall; a 1080-pixel-wide screen
        // gives a 600-pixel-high area after the int cast.
        int columnWidth = ScreenUtil.getDisplayWidth();
        int columnHeight =(int)(ScreenUtil.getDisplayWidth()/1.8);
        ViewGroup.LayoutParams columnLp = new ViewGroup.LayoutParams(columnWidth, columnHeight);
        columnView.setLayoutParams(columnLp);
        Logger.d(TAG, "GetIndexModuleListTask", "width=" + columnLp.width + ", height=" + columnLp.height);
        columnView.setRadioSelectResId(R.drawable.banner_check);
        columnView.setRadioUnselectedResId(R.drawable.banner_uncheck);
        columnView.setNumber(8);
        columnView.setDistance(20);
        columnView.setBackgroundResource(R.color.white);
        homeContentLl.addView(columnView);// 通道
        headlineView = new HomeHeadlineView(context);// 头条
        homeContentLl.addView(headlineView);// 头条
        homeNewsView = new HomeNewsView(context);
        homeContentLl.addView(homeNewsView);// 新闻
        // adList and newsList are null at declaration, so these checks create them; clearing every
        // list afterwards makes the freshly built views start without data left from an earlier
        // view.
        if (columnListBeanList == null) {
            columnListBeanList = new ArrayList<ColumnListBean>();
        }
        if (adpicList == null) {
            adpicList = new ArrayList<AdPic>();
        }

        if (headlineList == null) {
            headlineList = new ArrayList<GetSchoolHeadlineListBean>();
        }

        if (newsList == null) {
            newsList = new ArrayList<NewsSynthesisListBean>();
        }

        if (adList == null) {
            adList = new ArrayList<AdvertisementListBean>();
        }
        columnListBeanList.clear();
        adpicList.clear();
        headlineList.clear();
        newsList.clear();
        adList.clear();

    }

    /**
     * Builds the child-switch popup: a list of XxtApplication.childList names in a wrap-content
     * PopupWindow; tapping an entry may switch the active child, and then the popup is dismissed.
     */
    private void initPopWindow() {

        View vChilds = LayoutInflater.from(context).inflate(R.layout.select_child_pw, null);
        lvChildren = (ListView) vChilds.findViewById(R.id.list);
        lvChildren.setAdapter(new ChildAdapter());
        lvChildren.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches only when a child is already selected and the tapped one has another
                // id; tapping the current child, or having no child set, just dismisses the popup.
                if (XxtApplication.child != null && !TextUtils.equals(XxtApplication.child.id, XxtApplication.childList.get(position).id)) {
                    hasChangeChild = true;
                    XxtApplication.child = XxtApplication.childList.get(position);
                    // The Xxt fragment is reset only while it is attached, so its data is reloaded
                    // for the new child.
                    if (((Home2Activity)getActivity()).getXxtFragment() != null && ((Home2Activity)getActivity()).getXxtFragment().isAdded()) {
                        ((Home2Activity)getActivity()).getXxtFragment().resetState();
                    }
                    tvTitle.setText(XxtApplication.child.name + "的家长");
                    // The new child is written to a file named "child" so the selection is stored
                    // outside memory.
                    FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
                }
                pwChild.dismiss();
            }
        });
        // Focusable and outside-touchable together let a tap outside the popup dismiss it.
        pwChild = new PopupWindow(vChilds, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pwChild.setFocusable(true);
        pwChild.setOutsideTouchable(true);
    }

    /**
     * On becoming visible it posts MSG_REFRESH_FRAGMENT_DATA, which reloads data and restarts the
     * 30-minute timer; on hiding it stops that timer. An open child popup is dismissed in both
     * cases.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "hidden=" + hidden);
        if (!hidden) {
            needScrollTop = true;
            mHandler.sendEmptyMessage(MSG_REFRESH_FRAGMENT_DATA);

            if (NetUtil.checkNet(context)) { // 网络连接正常
            }
        } else {
            stopRefreshData();
        }
        if (pwChild != null && pwChild.isShowing()) {
            pwChild.dismiss();
        }
    }

    /**
     * Entry point for a refresh: sets the title, reloads the module list (which cascades into
     * every section), fetches web URLs when online, and may prompt a parent without a school to
     * join a class.
     */
    @Override
    public void getData() {
        Logger.d(TAG, "getData", "");
        if (XxtApplication.sIsLogin && XxtApplication.user != null) {
            tvTitle.setText(XxtApplication.user.name);
        } else {
            tvTitle.setText(R.string.app_name);
        }

        // 加载网络数据前，先加载本地数据，初始化首页
        if (TaskUtil.isTaskFinished(getIndexModuleListTask)) {
        	
            getIndexModuleListTask = null;
            
            // 只有第一次打开APP才加载本地数据
            if(isFirst){
            	
				// The literal "defaultValue" is returned when the key is missing; every cached
				// read treats it, or an empty string, as no cache.
				String json = (String) mSpUtils.get("GETINDEXMODULELIST_SP_KEY", "defaultValue");
				Logger.d(TAG, "GetIndexModuleListTask", "json=" + json);
				
				if( (!TextUtils.isEmpty(json)) && (!"defaultValue".equals(json)) ){
					
					getIndexModuleListTask = new GetIndexModuleListTask(isFirst).execute();
				}else{
					
	            	getIndexModuleListTask = new GetIndexModuleListTask(false).execute();
	            }
            }else{
            	
            	 getIndexModuleListTask = new GetIndexModuleListTask(false).execute();
            }
            // Cleared after the first call, so timer and visibility refreshes always request from
            // the network.
            isFirst = false;
        }

        // Web URLs are only requested with a network connection; the reply lands in mWebUrlInfo.
        if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getWebUrlTask)) {
            getWebUrlTask = null;
            getWebUrlTask = new GetWebUrlTask().execute();
        }

        // Assumes user is set whenever sIsLogin is true. A P_USER account with a null or empty
        // school list is sent to JoinedClassActivity once, guarded by the static isShowJoinClass.
        if (XxtApplication.sIsLogin && XxtApplication.user.roleid.equals("P_USER")
                && (XxtApplication.user.schoolinfolist == null || XxtApplication.user.schoolinfolist.size() == 0)) {
            if (!isShowJoinClass) {
                isShowJoinClass = true;
                startActivity(new Intent(context, JoinedClassActivity.class));
            }
        }
    }

    /**
     * Only restarts the periodic timer; it does not load data immediately.
     */
    @Override
    public void startRefreshData() {
        startDataTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.net_warning_rl:
            // 点击设置网络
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
        // Join-class flow: no network gives a toast; otherwise checkMigrateterm runs first, then a
        // logged-out user is sent to login with JoinedClassActivity as the follow-up target, and a
        // logged-in user must pass checkToken before JoinedClassActivity opens.
        case R.id.join_calss_btn:
            if (!NetUtil.checkNet(context)) {
                customWidgets.showCustomToast(R.string.net_error);
            } else {
                // checkMigrateterm
                Logic.get().checkMigrateterm(context, new OnCheckMigratetermResult() {

                    @Override
                    public void onResDataResult(Result result) {
                        if (Result.checkResult(context, result, false)) {
                            if (!XxtApplication.sIsLogin) {
                                Intent joinedIntent = new Intent(context, LoginActivity.class);
                                // The LoginEvent carries the class name of JoinedClassActivity so
                                // the login screen can continue there; CLEAR_TOP removes
                                // activities above an existing login screen.
                                joinedIntent.putExtra("loginEvent", new LoginEvent(1, 0, "net.belterio.jy.jyjy.activity.JoinedClassActivity", null));
                                joinedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(joinedIntent);
                            } else {
                                Logic.get().checkToken(context, XxtApplication.user.userid, new OnCheckTokenResult() {

                                    @Override
                                    public void onResDataResult(Result result) {

                                        // JoinedClassActivity opens only when the token check
                                        // passes; onFailed does nothing, so a failed token call
                                        // gives the user no feedback.
                                        if (Result.checkToken(context, result, true)) {
                                            startActivity(new Intent(context, JoinedClassActivity.class));
                                        }
                                    }

                                    @Override
                                    public void onFailed() {

                                    }

                                });

                            }

                        }
                    }

                    @Override
                    public void onFailed() {
                        // A failed migrate-term check shows a retry toast and stops the flow.
                        customWidgets.showCustomToast("学年升级校验失败，请稍后重试！");
                    }
                });

            }
            break;

        case R.id.home_more_iv:
            // The popup is anchored to the tapped more icon with a circular bottom animation.
            mActionPop.setAnimationStyle(R.style.cricleBottomAnimation);
            mActionPop.show(v);
            break;
        default:
            break;
        }
    }

    /**
     * Cancels any class-list request still running before starting a new one, so only the latest
     * lookup opens a timetable or a class picker.
     */
    public void handleTimetableClick() {
        // 防止多次加载
        TaskUtil.cancelTask(getCourseClassListbByUidTask);
        // 首页课程表
        getCourseClassListbByUidTask = new GetCourseClassListByUidTask().execute();
    }

    /**
     * Packs the chosen class, grade and school ids and names into six extras for
     * ClassScheduleActivity.
     */
    private void startTimetableActivity(String classId, String className, String gradeId, String gradeName, String schoolId, String schoolName) {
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
     * Cancels any running school-list request before starting one for this column, so only the
     * newest tap opens a school picker or a page.
     */
    public void handleSchoolAppClick(ColumnListBean columnListBean) {
        // 防止多次加载
        TaskUtil.cancelTask(getAppSchoolListTask);
        // 获取学校列表
        getAppSchoolListTask = new GetAppSchoolListTask(columnListBean).execute();
    }

    /**
     * Regroups mStuClassInfoList by school in order of first appearance, putting a header entry
     * that holds only schoolid and schoolname before each school's classes. Example: [A1 school
     * s1, B1 school s2, A2 school s1] becomes [s1 header, A1, A2, s2 header, B1]. Every entry
     * needs a non-null schoolid.
     */
    public void sortBySchool() {
        // 清空数据
        if (mSchoolIdList == null) {
            mSchoolIdList = new ArrayList<String>();
        }
        mSchoolIdList.clear();
        if (mSchoolNameList == null) {
            mSchoolNameList = new ArrayList<String>();
        }
        mSchoolNameList.clear();
        boolean has = false;
        List<List<StuClassInfo>> sortList = new ArrayList<List<StuClassInfo>>();
        List<List<String>> nameList = new ArrayList<List<String>>();
        // When a new school is found at index i, the inner loop moves every class of that school,
        // including the one at i, into tmp. Each pass shrinks the list by at least one entry, so
        // the loop ends once the list is empty.
        for (int i = 0; i < mStuClassInfoList.size(); i++) {
            for (int j = 0; j < mSchoolIdList.size(); j++) {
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
                // Scans from i onward for classes of the school just added; k-- after each removal
                // keeps the index on the entry that shifted into the freed slot.
                for (int k = i; k < mStuClassInfoList.size(); k++) {
                    if (mStuClassInfoList.get(k).schoolid.equals(mSchoolIdList.get(mSchoolIdList.size() - 1))) {

                        tmp.add(mStuClassInfoList.get(k));
                        mStuClassInfoList.remove(k);
                        k--;

                    }
                }
                sortList.add(tmp);
                nameList.add(nameTmp);
                has = false;
                // The entry at i was removed, so i-- makes the next pass look at the entry that
                // moved into slot i.
                i--;
            } else {
                has = false;
            }
        }
        // Every entry has been moved into sortList by now, so the list is rebuilt school by
        // school: one header, then that school's classes.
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
     * Expects chatid in "id:type" form: type "Chat" opens a one-to-one chat with that user id, and
     * any other type opens a group chat (chatType 2) with that group id for a result. A chatid
     * without a colon makes split(":")[1] throw ArrayIndexOutOfBoundsException.
     */
    private void startChartOrChatGroup(String chatid) {
        if (chatid != null) {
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
    }

    /**
     * Starts a chain: GetNewsCount stores the count, then GetNewsListData loads the list and opens
     * NewsActivity.
     */
    private void toNewsList() {
        new GetNewsCount().execute();
    }

    /**
     * 获取新闻列表条数
     * 
     * 
     */
    private class GetNewsCount extends AsyncTask<Void, Void, GetNewsCountRet> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetNewsCountRet doInBackground(Void... params) {
            // Any exception from the call is swallowed and leaves ret null, which onPostExecute
            // reports as a network problem.
            GetNewsCountRet ret = null;
            try {
                ret = ServiceInterface.getNewsCount(context, XxtApplication.user.userid);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetNewsCountRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {
                // 新闻资讯
                if (Result.checkResult(context, result, true)) {
                    // The count is handed to NewsActivity through a static setter before the list
                    // is fetched, so it is in place when that activity opens.
                    NewsActivity.setNewsCount(result.newscount);
                    Log.v("wdk", "newscount=" + result.newscount);
                    new GetNewsListData().execute();
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                }
            }
        }
    }

    private class GetNewsListData extends AsyncTask<Void, Void, GetNewsListRet> {
        @Override
        protected GetNewsListRet doInBackground(Void... params) {
            GetNewsListRet ret = null;
            try {
                ret = ServiceInterface.getNewsList(context, XxtApplication.user.userid, "DOWN", "24", null);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetNewsListRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {
                if (Result.checkResult(context, result, true)) {
                    // NewsActivity opens only with a non-empty list; an empty list ends the chain
                    // silently after the spinner hides.
                    if (result.newslist != null && result.newslist.size() > 0) {
                        NewsActivity.setNewsList(result.newslist);
                        Log.v("wdk", "lise_sise000000000000000000 " + result.newslist.size());
                        startActivity(new Intent(context, NewsActivity.class));
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }
    }

    public void reLoadData() {
    }

    /**
     * Loads banner pictures from the server. With needRefresh, the list already shown is cleared
     * so the server list replaces it; without it, the server list is shown only when nothing is
     * displayed yet. Any non-empty reply is also cached by savePic.
     */
    class GetListTask extends AsyncTask<Void, Void, GetadpicListRet> {
        private boolean needRefresh = false;

        public GetListTask(boolean needRefresh) {
            this.needRefresh = needRefresh;
        }

        /*
         * 运行在UI线程中，在调用doInBackground()之前执行
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /*
         * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
         */
        @Override
        protected GetadpicListRet doInBackground(Void... params) {

            // An empty user id is sent when nobody is logged in, so banners still load for guests.
            String userId = "";
            if (XxtApplication.user != null) {
                userId = XxtApplication.user.userid;
            }
            return net.belterio.jy.jyjy.common.ServiceInterface.getadpicList(context, userId);
        }

        /*
         * 运行在ui线程中，在doInBackground()执行完毕后执行
         */
        @Override
        protected void onPostExecute(GetadpicListRet result) {
            super.onPostExecute(result);

            if (result == null) {
                showNetWarningView();
            } else {
                if (Result.checkResult(context, result, true)) {
                    if (result.adpiclist != null && result.adpiclist.size() > 0) {
                        Log.d(TAG, "GetListTask->result.adpiclist.size()=" + result.adpiclist.size() + "; adpicList.size()=" + adpicList.size());
                        // Example: the cache showed 3 pictures and GetAdPicFromDbTask starts this
                        // task with needRefresh true, so the list is cleared and the server's 4
                        // pictures are shown and cached.
                        if (needRefresh) {
                            adpicList.clear();
                        }

                        if (adpicList.size() == 0) {
                            adpicList.addAll(result.adpiclist);
                            homeAdView.initViewPager(adpicList); // 广告图
                        }
                        savePic(result.adpiclist);
                    }
                }
            }

        }
    }

 // 从数据库获取展现的数据(缓存)
    private ArrayList<TodayHomeworkInfo> getHomeworkFromDb() {
        ArrayList<TodayHomeworkInfo> dbHomeworks = new ArrayList<TodayHomeworkInfo>();

        if (XxtApplication.user != null) {
            // 查询条件
            String selection = "userid=? and studentuserid=?";
            String[] selectionArgs = new String[] { XxtApplication.user.userid, XxtApplication.child.id };

            List<TodayHomeworkInfo> dbHomeworkTmp = todayHomeworkDaoImpl.find(null, selection, selectionArgs, null, null, null, null);
            if (dbHomeworkTmp != null && dbHomeworkTmp.size() > 0) {
                TodayHomeworkInfo homework = dbHomeworkTmp.get(0);
                String date = homework.homeworkdate;
                long curTime = new Date().getTime();
                // Rows whose date has passed are not deleted here; they are simply left out of the
                // result.
                if (curTime <= DateFormatUtil.parse2(date + " 23:59:59").getTime()) {
                    dbHomeworks.addAll(dbHomeworkTmp);
                }
            }
        }
        return dbHomeworks;
    }

    /**
     * Reads cached homework only for a P_USER account with a selected child that has an id, and
     * only if the previous cache read has finished.
     */
    private void refreshHomeworkCount() {
        if (XxtApplication.user != null && XxtApplication.user.roleid.equals("P_USER") && XxtApplication.child != null
                && XxtApplication.child.id != null && TaskUtil.isTaskFinished(taskFromDb)) {
            taskFromDb = new GetHomeworkListFromDbTask().execute();
        }
    }

    /**
     * Called from the push receiver, which can fire while other work runs; the grid rows are
     * rebuilt on the UI thread. Passing null means setModuleData rebuilds only the built-in tiles
     * plus padding, and unread flags are always read for redtype "0" whatever redtype is passed.
     */
    public void updateUnreadTzLable(String redtype) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setModuleData(null);// 设置数据
                if (mModuleAdapter != null) {
                    mModuleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reads cached homework in the background and wraps it in a reply with code "0". Either way
     * the cached count goes into homeworkDbCount (0 when empty), and the server homework request
     * then starts if it is not already running.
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
            // 从作业数据库中直接读取当天作业

            GetTodayHomeworkListByClassIdRet resGetHomeworkListRet = new GetTodayHomeworkListByClassIdRet();
            resGetHomeworkListRet.code = "0";
            resGetHomeworkListRet.homeworklist = getHomeworkFromDb();
            return resGetHomeworkListRet;
        }

        @Override
        protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
            super.onPostExecute(result);
            if (result != null && result.homeworklist != null && result.homeworklist.size() > 0) {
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
     * Rebuilds mMouleList: the seven built-in tiles, then one tile per server menu, then default
     * tiles. With fewer than 9 tiles it pads to 9; otherwise it pads to the next multiple of 3.
     * Example: 7 + 4 server = 11 gets 1 padding tile (3 - 11 % 3); 12 gets none because addNum is
     * 3.
     */
    private void setModuleData(List<MenuInfo> menuinfolist) {
        // 图片
        mModuleLogo.clear();
        // 标题
        mModuleTitle.clear();

        // 设置图片
        for (Integer logo : MODULE_LOGO) {
            mModuleLogo.add(logo);
        }

        // 设置标题
        for (String title : MODULE_TITLE) {
            mModuleTitle.add(title);
        }

        if (menuinfolist != null && menuinfolist.size() > 0) {
            int count = menuinfolist.size();
            for (int i = 0; i < count; i++) {
                MenuInfo menuInfo = menuinfolist.get(i);
                Log.d(TAG, "logoname=" + menuInfo.logoname);
                // Server tiles get logo 0 as a placeholder; their real logo travels as
                // module_logo_url, added below.
                mModuleLogo.add(0);
                mModuleTitle.add(menuInfo.name);
            }
        }
        mMouleList.clear();
        // Unread flags are refreshed from the push table before the rows are built, so each
        // rebuild shows the current flags.
        getRedData("0");
        int count = mModuleLogo.size();
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("module_logo", mModuleLogo.get(i)); // 图片
            int tmpflag = 0;
            // redFlagMap keys are strings, so the int logo is turned into a string to look it up;
            // server tiles with logo 0 are flagged only if a menu id "0" is stored.
            if (redFlagMap.containsKey("" + mModuleLogo.get(i)))
                tmpflag = 1;
            map.put("mudule_num", tmpflag); // 新提醒数目
            map.put("module_title", mModuleTitle.get(i)); // 文字
            if (menuinfolist != null) {
                int serverCount = menuinfolist.size();
                // Only rows at or past the built-in count get the server entry; for example row 8
                // takes menu 1, and built-in rows give a negative index and are skipped.
                if (serverCount > 0 && i - MODULE_TITLE.length >= 0 && i - MODULE_TITLE.length < serverCount) {
                    map.put("module_url", menuinfolist.get(i - MODULE_TITLE.length));
                    map.put("module_logo_url", menuinfolist.get(i - MODULE_TITLE.length).logo);
                }
            }
            mMouleList.add(map);
        }
        // Padding rows have no title and no URL, so neither the adapter nor onItemClick can open
        // anything for them.
        int size = mMouleList.size();
        // 数据充满3的倍数
        if (size < 9) {
            //显示原有默认图标
            for (int i = size; i < 9; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("module_logo", R.drawable.module_default);
                map.put("mudule_num", 0);
                mMouleList.add(map);
            }
        } else {
            int addNum = 3 - size % 3;
            for (int i = 0; addNum < 3 && i < addNum; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("module_logo", R.drawable.module_default);
                map.put("mudule_num", 0);
                mMouleList.add(map);
            }
        }
    }

    /**
     * Only positions from the MODULE_TITLE length up to that length plus the server menu count
     * open anything; built-in and padding positions do nothing. A non-blank URL opens
     * HomeEduActivity with user parameters appended, and a blank URL shows an alert.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 服务器数据
        if (mMenuListFromServer != null) {
            int serverCount = mMenuListFromServer.size();
            if (serverCount > 0 && position - MODULE_TITLE.length >= 0 && position - MODULE_TITLE.length < serverCount) {
                MenuInfo info = mMenuListFromServer.get(position - MODULE_TITLE.length);
                if (info.url != null && !"".equals(info.url.trim())) {
                    Intent schoolIntent = new Intent(context, HomeEduActivity.class);
                    String title = CommonUtil.getTitle(info.url);
                    // A URL containing needClose=true sets INTENT_NEED_CLOSE for the web screen.
                    if (info.url.contains("needClose=true")) {
                        schoolIntent.putExtra("INTENT_NEED_CLOSE", true);
                    }
                    String userParams = CommonUtil.getUserIdForUrl(info.url);
                    schoolIntent.putExtra("webview_url", CommonUtil.getFinalUrl(info.url + userParams));
                    schoolIntent.putExtra("webview_title", title);
                    context.startActivity(schoolIntent);
                } else {
                    AlertUtil.show(context, "暂未开通微门户");
                }
            }
        } else {
            AlertUtil.show(context, "即将推出，敬请期待");
        }
    }

    PushDataRefreshReceiver r;
    /**
     * Keys are menu ids taken from PushDataManage.PUSH_DATA for stored push rows, and values are
     * always 1; getRedData clears and refills it each time.
     */
    HashMap redFlagMap = new HashMap();/* 如果redFlagMap.get(menid)!=null,模块对应的有未处理事件 */
    private ReceiveMsgDaoImpl receiveMsgDaoImpl;

    /****
     * 监听推送数据变化
     * 
     * 
     */
    public class PushDataRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String msgtype = intent.getStringExtra("msgtype");
            String redtype = intent.getStringExtra("redtype");
            Log.v("wdk", "xxxxxxxxxxxfffffffffffffff=" + msgtype + ",redtyp=" + redtype);
            if ("0".equals(redtype)) {
                updateUnreadTzLable(redtype);
            }
        }

    }

    /**
     * Turns stored push rows of the given redtype into flagged menu ids. A row whose msgtype has
     * no PUSH_DATA entry ends the loop, so later rows are not flagged; for example with rows
     * [known a, unknown, known b] only a is flagged.
     */
    void getRedData(String redtype) {
        PushdataDaoImpl dao = new PushdataDaoImpl(context);
        List l = dao.find(null, "  redtype=? ", new String[] { redtype }, null, null, null, null);

        redFlagMap.clear();
        for (Iterator iterator = l.iterator(); iterator.hasNext();) {
            PushData p = (PushData) iterator.next();
            HashMap<String, String> m = PushDataManage.PUSH_DATA.get(p.msgtype);
            if (m == null) {
                Log.v("wdk", "PushDataManage.PUSH_DATA,error !!!");
                break;
            }
            redFlagMap.put(m.get("menuid"), 1);
        }

    }

    private PopupWindow pwChild;
    /**
     * Download URL of a newer version, set by GetVersionTask and passed to UpdateService when the
     * user confirms.
     */
    private String url;
    private List<WebUrlInfo> mWebUrlInfo;
    /**
     * Handle of the server homework request, checked so that a second one does not start while one
     * runs.
     */
    private AsyncTask<?, ?, ?> task;
    /**
     * Handle of the cached homework read, checked by refreshHomeworkCount.
     */
    private AsyncTask<?, ?, ?> taskFromDb;
    /**
     * Schools from the latest school-list reply; the picker listener reads it by the tapped
     * position.
     */
    private List<SchoolListBean> mAppSchoolList;
    private AppSchoolSelDialog appSchoolSelDialog;

    private ListView lvChildren;

    /**
     * Stores the list under "ad_pic", where getAdPicFromDb reads it back, and then loads each
     * picture at screen width through the shared loader; entries without a picpath are skipped,
     * and the callback only logs.
     */
    private void savePic(List<AdPic> adpicList) {
        mSpUtils.put("ad_pic", adpicList);
        int count = adpicList.size();
        for (int i = 0; i < count; i++) {
            AdPic adPic = adpicList.get(i);
            if (adPic != null && adPic.picpath != null) {
                mAsyncImageLoader.loadDrawable(getWidth(), adPic.picpath, new ImageCallback() {

                    @Override
                    public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                        Log.d(TAG, "imageDrawable=" + imageDrawable + "; imageUrl=" + imageUrl);
                    }
                });
            }
        }
    }

    private List<AdPic> getAdPicFromDb() {
        // Returns the list stored by savePic, or null when nothing was stored; the cast is
        // unchecked.
        return (List<AdPic>) mSpUtils.get("ad_pic", null);
    }

    /**
     * Opens the detail screen for the banner at currentItem when it has a non-empty picpath;
     * currentItem must be a valid index into adpicList.
     */
    void to(int currentItem) {
        if (adpicList.get(currentItem).picpath != null && !"".equals(adpicList.get(currentItem).picpath)) {
            Intent i = new Intent(context, AdDetailActivity.class);
            i.putExtra("ad", adpicList.get(currentItem));
            context.startActivity(i);
        }

    }

    /**
     * Screen width in pixels from the default display, used as the target width when pictures are
     * loaded.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Only RESULT_OK results are handled; for the scan request data is assumed non-null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CODE_MORE_CAHNNEL:
                break;
            case REQUEST_CODE_SCAN:
                Bundle bundle = data.getExtras();
                String url = bundle.getString("result");
                if (url != null) {
                    if (url.startsWith("uni://")) {

                        if (!XxtApplication.sIsLogin) {
                            // When logged out, login gets a LoginEvent naming ScanActivity with
                            // the same msg_scan_target extra that the popup uses, so the scan can
                            // continue after login.
                            Intent loginIntent = new Intent(context, LoginActivity.class);
                            List<BaseBundleBean> bundleBeanList = new ArrayList<>();
                            bundleBeanList.add(new BaseBundleBean("msg_scan_target", "msg_scan_for_web"));
                            loginIntent.putExtra("loginEvent", new LoginEvent(1, 0, "com.norvavan.zxing.activity.ScanActivity", bundleBeanList, 1, 2));
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(loginIntent);
                        } else {

                            new GetQrcodeUrlTask(url).execute();
                        }

                    } else {
                        CommonUtil.skip2WebActivity(context, url);
                    }
                }

                break;
            default:

                break;
            }
        }
    }

    /**
     * Reports a load failure with a short alert; it does not show mNetWarningRl.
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
     * The visibility check keeps the rotation from restarting when several tasks start together.
     */
    private void showDataLoadingView() {
        if (mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE) {
            mDataLoadingIv.setVisibility(View.VISIBLE);
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
        }
    }

    /**
     * Always stops the animation and hides the indicator, whichever task calls it first.
     */
    private void hideDataLoadingView() {
        if (mDataLoadingIv != null) {
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化展现项数据
     */
    private void initActions() {
        if (mActionItems == null) {
            mActionItems = new ArrayList<ActionItem>();
        }
        // Items are added only once, but the popup itself is recreated on every call with a 100 dp
        // by 100 dp size converted to pixels.
        if (mActionItems.size() == 0) {
            ActionItem joinClassItem = new ActionItem(context, "加班级", R.drawable.home_join_class_logo);
            mActionItems.add(joinClassItem);

            ActionItem scanItem = new ActionItem(context, "扫一扫", R.drawable.scan);
            mActionItems.add(scanItem);
        }
        mActionPop = new HomeActionPopup(context, CommApi.getPx(context, 100), CommApi.getPx(context, 100), mActionItems, mOnItemClickListener);
    }

    @Override
    protected int initRootviewId() {
        return R.layout.home_layout2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending network pass so that GetIndexModuleListTask is not started after
        // destruction.
        mHandler.removeMessages(MSG_GET_INIT_DATA);
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, such as when setView did not run; the try block absorbs that.
        try {
            getActivity().unregisterReceiver(r);
        } catch (Exception e) {
        }

    }

    /**
     * Handles "+" popup items after dismissing the popup: position 0 runs the same join-class flow
     * as the join button, and position 1 opens the scanner for a result under REQUEST_CODE_SCAN.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mActionPop.dismiss();
            switch (position) {
            case 0:
                if (!NetUtil.checkNet(context)) {
                    customWidgets.showCustomToast(R.string.net_error);
                } else {
                    // checkMigrateterm
                    Logic.get().checkMigrateterm(context, new OnCheckMigratetermResult() {

                        @Override
                        public void onResDataResult(Result result) {
                            if (Result.checkResult(context, result, false)) {

                                if (!XxtApplication.sIsLogin) {
                                    Intent joinedIntent = new Intent(context, LoginActivity.class);
                                    joinedIntent.putExtra("loginEvent", new LoginEvent(1, 0, "net.belterio.jy.jyjy.activity.JoinedClassActivity", null));
                                    joinedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(joinedIntent);
                                } else {
                                    Logic.get().checkToken(context, XxtApplication.user.userid, new OnCheckTokenResult() {

                                        @Override
                                        public void onResDataResult(Result result) {
                                            if (Result.checkToken(context, result, true)) {
                                                startActivity(new Intent(context, JoinedClassActivity.class));
                                            }

                                        }

                                        @Override
                                        public void onFailed() {

                                        }
                                    });

                                }

                            }

                        }

                        @Override
                        public void onFailed() {
                            customWidgets.showCustomToast("学年升级校验失败，请稍后重试！");
                        }
                    });

                }
                break;
            case 1:
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                intent.putExtra("msg_scan_target", "msg_scan_for_web");
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            default:
                break;
            }
        }
    };

    // 应用点击事件
    private void setAppsClickListner() {
    }

    /**
     * Checks for a newer app version: on code "0" with newer version info and an SD card present,
     * it stores the URL and name and shows the update dialog once per process through
     * Result.isShowUpdateDialog. S1, S2 and S3 codes stay silent, other codes show msg, and a null
     * reply shows a network error.
     */
    private class GetVersionTask extends AsyncTask<Void, Void, GetNewVersionRet> {

    	
    	/**
    	 * Used by showUpdateDialog: OK opens UpdateActivity and starts UpdateService with the
    	 * stored url, while cancel only hides the dialog.
    	 */
    	private AppCustomViews.onAlertDialogBtnClickListener clickListener = new AppCustomViews.onAlertDialogBtnClickListener() {

            @Override
            public void onOk() {

                customWidgets.hideAlertDialog();
                startActivity(new Intent(context, UpdateActivity.class));
                ((Home2Activity)getActivity()).startService(new Intent(context, UpdateService.class).putExtra("url", url));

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
                    } else {
                        // compareVersion receives the server version first and the installed
                        // version second; the branch runs only when it reports the server one as
                        // newer.
                        if (CommonUtil.compareVersion(result.versioninfo.version, CommApi.getVersion(context))) {

                            if (CommApi.checkSdCardExist()) {

                                url = result.versioninfo.url;
                                Log.d(TAG, "versioninfo.url=" + url);
                                newVersionName = result.versioninfo.version;
                                if (!Result.isShowUpdateDialog) {
                                    Result.isShowUpdateDialog = true;
                                    Result.showUpdateDialog(context, result, result.versioninfo.url);
                                }
                            }
                        }
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                    AlertUtil.show(context, result.msg);
                }
            } else {
                AlertUtil.show(context, R.string.net_connect_error);
            }

        }

        private void showUpdateDialog() {
            // Builds a confirmation text showing the installed version and newVersionName, and
            // wires it to clickListener.
            customWidgets.showAlertDialog("检查更新", "当前版本号：V" + CommApi.getVersion(context) + "\n" + "最新版本号：V" + newVersionName + "\n" + "是否下载并安装新版本？", clickListener);
        }

        @Override
        protected GetNewVersionRet doInBackground(Void... params) {
            GetNewVersionRet newVersion = null;
            try {
                newVersion = ServiceInterface.getNewVersion(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return newVersion;
        }
    }

    /**
     * Fetches the latest news item and, when its id differs from homeNewsId, downloads its image
     * in the background; onPostExecute then records the new id. It then calls
     * Home2Activity.toLogin on a successful reply, or clears isCheckNewVersion if not.
     */
    private class GetHomeNewsData extends AsyncTask<Void, Void, Integer> {
        private Bitmap bitmap;
        private GetLatestNewsRet latestNewsRet = null;

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                latestNewsRet = ServiceInterface.getLatestNews(context, XxtApplication.user.userid);
                if (latestNewsRet == null) {
                    showNetWarningView();
                } else if (Result.checkResult(context, latestNewsRet, true) && !latestNewsRet.newsinfo.id.equals(homeNewsId)) {
                    bitmap = NetTools.getBitmapFromUrl(latestNewsRet.newsinfo.img, -1);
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
                boolean isChangenewsBackGroud = true;
                if (latestNewsRet == null) {
                    showNetWarningView();
                } else if (Result.checkResult(context, latestNewsRet, true) && !latestNewsRet.newsinfo.id.equals(homeNewsId)) {
                    // Recording the id here makes the next run with the same item skip the
                    // download.
                    homeNewsId = latestNewsRet.newsinfo.id;
                    if (latestNewsRet.newsinfo.img != null && bitmap != null) {
                        isChangenewsBackGroud = false;
                    }
                }
                if (latestNewsRet == null) {
                    showNetWarningView();
                } else if (Result.checkResult(context, latestNewsRet, true)) {
                    ((Home2Activity)getActivity()).toLogin();
                } else if (isCheckNewVersion) {
                    if (TaskUtil.isTaskFinished(checkVersionTask)) {
                    }
                    isCheckNewVersion = false;
                } else {
                    Log.v("wdk", "not check version!");
                }
            } catch (Exception e) {
            }
        }
    }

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
            return net.belterio.jy.jyjy.common.ServiceInterface.getQrcodeUrl(context, shorUrl);
        }

        @Override
        protected void onPostExecute(GetQrcodeUrlRet result) {
            super.onPostExecute(result);
            if (Result.checkResult(context, result, true) && result.qrcodeurl != null) {
                Log.d(TAG, "GetQrcodeUrlTask->qrcodeurl=" + result.qrcodeurl);
                CommonUtil.skip2WebActivity(context, result.qrcodeurl);
            } else if (result != null && result.code != null && "1".equals(result.code)) {

            }
        }

    }

    /**
     * Fetches the web URL list; isWebUrlReturned turns true on any reply, including null, and
     * urlinfo is stored from any non-null reply, whatever its code.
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
            return net.belterio.jy.jyjy.common.ServiceInterface.getWebUrl(context);
        }

        @Override
        protected void onPostExecute(GetWebUrlRet result) {
            super.onPostExecute(result);

            isWebUrlReturned = true;
            Logger.d(TAG, "GetWebUrlTask", "result=" + result);
            if (Result.checkResult(context, result, true)) {

                Logger.d(TAG, "GetWebUrlTask", "resultCode=" + result.code);
            } else if (result != null) {
                Logger.d(TAG, "GetWebUrlTask", "resultCode=" + result.code);
            }
            if (result != null) {
                mWebUrlInfo = result.urlinfo;
            }
        }
    }

    /**
     * Loads the user's menus from the server; on success it clears both this list and the static
     * copy in Home2Activity, stamps the current user id on each entry, refills both, and rebuilds
     * the tiles. A successful empty reply leaves only built-in tiles.
     */
    private class GetUserMenusTask extends AsyncTask<Void, Void, GetUserMenusRet> {

        public GetUserMenusTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetUserMenusRet doInBackground(Void... params) {

            return net.belterio.jy.jyjy.common.ServiceInterface.getUserMenus(context, XxtApplication.user.userid);
        }

        @Override
        protected void onPostExecute(GetUserMenusRet result) {
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {
                if (Result.checkResult(context, result, true)) {
                    mMenuListFromServer.clear();
                    Home2Activity.mMenuListFromServer.clear();
                    if (result.menuinfolist != null && result.menuinfolist.size() > 0) {
                        // 加入userid
                        for (MenuInfo info : result.menuinfolist) {
                            // The user id is set on each entry so that rows saved later can be
                            // matched by the userid filter in getDataFromDb.
                            info.userid = XxtApplication.user.userid;
                        }
                        mMenuListFromServer.addAll(result.menuinfolist);
                        Home2Activity.mMenuListFromServer.addAll(result.menuinfolist);
                    }
                    // 设置数据，更新ui
                    setModuleData(mMenuListFromServer);
                    mModuleAdapter.notifyDataSetChanged();
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                }

            }
        }
    }

    /**
     * Reads every menu row for the current user; XxtApplication.user must be non-null, and a null
     * result from the table gives an empty list.
     */
    private ArrayList<MenuInfo> getDataFromDb() {
        ArrayList<MenuInfo> dbDatas = new ArrayList<MenuInfo>();
        // 查询条件
        String selection = "userid=?";
        // 用户编号
        String[] selectionArgs = new String[] { XxtApplication.user.userid };

        List<MenuInfo> dbDataTmp = menuiInfoImpl.find(null, selection, selectionArgs, null, null, null, null);
        if (dbDataTmp != null) {
            dbDatas.addAll(dbDataTmp);
        }
        return dbDatas;
    }

    /**
     * Loads menus from the menu table in a background task; the current menus are replaced and the
     * tiles rebuilt only when the table has rows, so an empty table leaves the grid as it was.
     */
    private class GetMenusFromDbTask extends AsyncTask<Void, Void, GetUserMenusRet> {

        private String userid;// 用户编号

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
            // 从数据库取数据
            dataRet.menuinfolist = getDataFromDb();
            return dataRet;
        }

        @Override
        protected void onPostExecute(GetUserMenusRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (result != null && result.menuinfolist != null && result.menuinfolist.size() > 0) {
                // 清空列表数据
                mMenuListFromServer.clear();
                Home2Activity.mMenuListFromServer.clear();
                // 设置新的值
                if (result.menuinfolist != null && result.menuinfolist.size() > 0) {
                    mMenuListFromServer.addAll(result.menuinfolist);
                    Home2Activity.mMenuListFromServer.addAll(result.menuinfolist);
                }
                // 设置数据，更新ui
                setModuleData(mMenuListFromServer);
                mModuleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows cached banner pictures first, but only if nothing is displayed yet, and then always
     * starts GetListTask(true) so the server list replaces the cache.
     */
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
            if (result != null && result.adpiclist != null && result.adpiclist.size() > 0 && adpicList.size() == 0) {
                Log.d(TAG, "GetAdPicFromDbTask->result.adpiclist.size()=" + result.adpiclist.size());
                adpicList.addAll(result.adpiclist);
                homeAdView.initViewPager(adpicList); // 广告图
            }
            new HomeFragment2.GetListTask(true).execute();
        }

    }

    /**
     * Requests today's homework for the current user and child; both must be non-null when it
     * runs, and its reply is not used.
     */
    private class GetHomeworkListTask extends AsyncTask<Void, Void, GetTodayHomeworkListByClassIdRet> {

        public GetHomeworkListTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetTodayHomeworkListByClassIdRet doInBackground(Void... params) {
            return net.belterio.jy.jyjy.common.ServiceInterface.getTodayHomeworkListByClassId(context, XxtApplication.user.userid, XxtApplication.child.id);

        }

        @Override
        protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
        }

    }

    /**
     * Lists child names for the popup. getItem returns null and getItemId returns 0, so the click
     * handler works with the position alone; the count is 0 when childList is null.
     */
    private class ChildAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return XxtApplication.childList == null ? 0 : XxtApplication.childList.size();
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
            // Rows are inflated only when no recycled view is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pw_child_item, null);
            }
            ((TextView)convertView.findViewById(R.id.tv_1)).setText(XxtApplication.childList.get(position).name);
            return convertView;
        }

    }

    /**
     * Handles the child dialog: OK marks a change and resets the Xxt fragment when the chosen
     * child differs, then always stores, saves and shows the child at childIndex; cancel only
     * closes the dialog.
     */
    private View.OnClickListener childOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.ok:
                Log.d("sdq test", "sdq test homefragment2");
                if (XxtApplication.child != null && !TextUtils.equals(XxtApplication.child.id, XxtApplication.childList.get(childIndex).id)) {
                    hasChangeChild = true;
                    if (((Home2Activity)getActivity()).getXxtFragment().isAdded()) {
                        ((Home2Activity)getActivity()).getXxtFragment().resetState();
                    }
                }
                XxtApplication.child = XxtApplication.childList.get(childIndex);
                FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
                tvTitle.setText(XxtApplication.child.name + "的家长");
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
     * Maps the four radio buttons to childIndex 0–3; this is the inverse of childRadioBtnId.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.child_1:
                childIndex = 0;
                break;
            case R.id.child_2:
                childIndex = 1;
                break;
            case R.id.child_3:
                childIndex = 2;
                break;
            case R.id.child_4:
                childIndex = 3;
                break;
            default:
                break;
            }
        }
    };

    /**
     * Both a row tap and OK open the timetable for the picked class and then cancel the dialog.
     */
    private ClassSelDialog.ItemSelListener mItemSelListener = new ClassSelDialog.ItemSelListener() {

        @Override
        public void onItemSelListener(int position, StuClassInfo selClass) {

            mSelClass = selClass;
            startTimetableActivity(mSelClass.id, mSelClass.name, mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid, mSelClass.schoolname);

            mClassSelDialog.cancel();
        }

        @Override
        public void onOkClickListener(StuClassInfo selClass) {
            mSelClass = selClass;
            startTimetableActivity(mSelClass.id, mSelClass.name, mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid, mSelClass.schoolname);

            mClassSelDialog.cancel();
        }
    };
    private CustomDialogBase childrenDialog;

    /**
     * Requires at least two children, because entries 0 and 1 are read unconditionally; rows three
     * and four appear only when that many children exist. The view and dialog are built once, and
     * the radio group is set to the last childIndex before showing.
     */
    private void showChildDialog() {
        if (dialogView == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.select_child_layout, null);
            RadioGroup group = (RadioGroup)dialogView.findViewById(R.id.child_group);
            group.setOnCheckedChangeListener(onCheckedChangeListener);
            dialogView.findViewById(R.id.ok).setOnClickListener(childOnClickListener);
            dialogView.findViewById(R.id.cancel).setOnClickListener(childOnClickListener);
        }

        ((RadioButton)dialogView.findViewById(R.id.child_1)).setText(XxtApplication.childList.get(0).name);
        ((RadioButton)dialogView.findViewById(R.id.child_2)).setText(XxtApplication.childList.get(1).name);

        if (XxtApplication.childList.size() >= 3) {
            dialogView.findViewById(R.id.child_3).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
            ((RadioButton)dialogView.findViewById(R.id.child_3)).setText(XxtApplication.childList.get(2).name);
        } else {
            dialogView.findViewById(R.id.child_3).setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_3).setVisibility(View.GONE);
        }

        if (XxtApplication.childList.size() >= 4) {
            dialogView.findViewById(R.id.child_4).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.line_4).setVisibility(View.VISIBLE);
            ((RadioButton)dialogView.findViewById(R.id.child_4)).setText(XxtApplication.childList.get(3).name);
        } else {
            dialogView.findViewById(R.id.child_4).setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_4).setVisibility(View.GONE);
        }

        if (childrenDialog == null) {
            childrenDialog = new CustomDialogBase(context, R.style.CustomDialog);
            childrenDialog.setContentView(dialogView);
        }
        ((RadioGroup)dialogView.findViewById(R.id.child_group)).check(childRadioBtnId[childIndex]);
        childrenDialog.show();

    }

    /**
     * Remembered between dialog showings, so the dialog reopens with the last choice checked.
     */
    private int childIndex = 0;
    private int[] childRadioBtnId = new int[] { R.id.child_1, R.id.child_2, R.id.child_3, R.id.child_4 };

    /**
     * Resolves which school a school-app column opens for: one school opens the column URL with
     * &schoolid=ID&schoolguid=GUID appended; several open a picker that builds the same URL for
     * the tapped school; an empty list opens the column URL unchanged.
     */
    private class GetAppSchoolListTask extends AsyncTask<Void, Void, GetAppSchoolListRet> {
        private ColumnListBean columnListBean;

        public GetAppSchoolListTask(ColumnListBean columnListBean) {
            this.columnListBean = columnListBean;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetAppSchoolListRet doInBackground(Void... params) {
            GetAppSchoolListRet ret = null;
            try {
                ret = ServiceInterface.getAppSchoolList(context, XxtApplication.user.userid, columnListBean.getParamid());
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetAppSchoolListRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {
                if (Result.checkResult(context, result, true) && result.schoollist != null) {
                    mAppSchoolList = result.schoollist;
                    if (result.schoollist != null && result.schoollist.size() > 0) {

                        if (mAppSchoolList.size() == 1) {
                            CommonUtil.skip2WebActivity(context, columnListBean.getUrls() + "&schoolid=" + mAppSchoolList.get(0).getId()
                                    + "&schoolguid=" + mAppSchoolList.get(0).getGuid());
                        } else {
                            // The dialog is built for each click with the current column and
                            // school list.
                            appSchoolSelDialog = null;
                            if (appSchoolSelDialog == null) {
                                appSchoolSelDialog = new AppSchoolSelDialog(context, R.style.CustomDialog, new AppSchoolSelDialog.AppSchoolSeItemSelListener() {

                                    @Override
                                    public void onItemSelListener(int position) {

                                        CommonUtil.skip2WebActivity(context, columnListBean.getUrls() + "&schoolid="
                                                + mAppSchoolList.get(position).getId() + "&schoolguid=" + mAppSchoolList.get(position).getGuid());

                                    }
                                }, result.schoollist);
                            }
                            appSchoolSelDialog.show();
                            // After a picker is shown in Home2Activity, a pending agreement check
                            // runs once, and the global flag is cleared first.
                            if (context instanceof Home2Activity) {
                                if (XxtApplication.needAgreementChek) {
                                    XxtApplication.needAgreementChek = false;
                                    ((Home2Activity)context).agreementChek(false);
                                }
                            }
                        }

                    } else {
                        CommonUtil.skip2WebActivity(context, columnListBean.getUrls());
                    }
                } else if (result != null && result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                    if (result.msg != null) {
                    }
                } else {
                    // Reached when the reply is not accepted or has no school list, and its code
                    // is null or one of S1, S2, S3; a network error toast is shown.
                    customWidgets.showCustomToast(R.string.net_connect_error);
                }
            }
        }
    }

    /**
     * Loads the user's classes for the timetable: one class opens the timetable directly, several
     * are grouped by sortBySchool and shown in a fresh ClassSelDialog, and none gives a toast.
     */
    private class GetCourseClassListByUidTask extends AsyncTask<Void, Void, GetCourseClassListByUidRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... params) {
            GetCourseClassListByUidRet ret = null;
            try {
                ret = ServiceInterface.getCourseClassListByUid(context, XxtApplication.user.userid, "", "");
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
                if (Result.checkResult(context, result, true) && result.classlist != null) {
                    if (mStuClassInfoList == null) {
                        mStuClassInfoList = new ArrayList<StuClassInfo>();
                    }
                    mStuClassInfoList.clear();
                    mStuClassInfoList.addAll(result.classlist);
                    if (result.classlist != null && result.classlist.size() > 0) {

                        if (mStuClassInfoList.size() == 1) {
                            mSelClass = mStuClassInfoList.get(0);
                            startTimetableActivity(mSelClass.id, mSelClass.name, mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid, mSelClass.schoolname);
                        } else {
                            sortBySchool();
                            mClassSelDialog = null;
                            if (mClassSelDialog == null) {
                                mClassSelDialog = new ClassSelDialog(context, R.style.CustomDialog, mItemSelListener, mStuClassInfoList);
                            }
                            mClassSelDialog.show();
                        }

                    } else {
                        customWidgets.showCustomToast("您还没有加入班级");
                    }
                } else if (result != null && result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                    if (result.msg != null) {
                    }
                } else {
                    customWidgets.showCustomToast(R.string.net_connect_error);
                }
            }
        }
    }

    /**
     * DynamicSoreView calls this for each page it builds; the page grid gets a HomeColumnAdapter
     * over the data list, a transparent selector, and a click handler that throttles taps and
     * checks the network. A logged-in user must pass checkToken before handleGridItemClick runs.
     */
    @Override
    public void setGridView(View view, int type, List data) {
        final List<ColumnListBean> columnList = (List<ColumnListBean>)data;
        GridView gridView = (GridView)view.findViewById(R.id.gridView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        columnView.setNumColumns(gridView);
        HomeColumnAdapter adapter = new HomeColumnAdapter(context, columnList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long currentTimeMillis = SystemClock.uptimeMillis();
                // Taps closer than 500 ms to the last accepted one are dropped; for example taps
                // at 1000 and 1300 ms count once, and one at 1600 is accepted since 600 exceeds
                // 500. preClickTime is shared by every page.
                if (currentTimeMillis - preClickTime > THROTTLE_CLICK_GAP_TIME) {
                    preClickTime = currentTimeMillis;
                } else {
                    return;
                }
                if (NetUtil.checkNet(context)) { // 网络连接正常

                    final ColumnListBean columnListBean = columnList.get(position);
                    if (XxtApplication.sIsLogin) {
                        Logic.get().checkToken(context, XxtApplication.user.userid, new OnCheckTokenResult() {

                            @Override
                            public void onResDataResult(Result result) {
                                if (Result.checkToken(context, result, true)) {
                                    handleGridItemClick(columnListBean);
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    } else {
                        handleGridItemClick(columnListBean);
                    }
                } else {
                    customWidgets.showCustomToast(R.string.net_error);
                }
            }
        });
    }

    /**
     * Uptime of the last accepted column tap, shared by every grid page.
     */
    private long preClickTime;

    /**
     * Routes a column tap. A logged-out user on a column whose needlogin is "YES" goes to login
     * with a LoginEvent describing where to continue; otherwise SCHOOLAPP columns load the school
     * list, the native URL markers open the timetable, class blog or vote screens, and any other
     * URL opens in the web screen.
     */
    private void handleGridItemClick(ColumnListBean columnListBean) {
        Logger.d(TAG, "handleGridItemClick", "columnListBean=" + columnListBean.getName());
        if (!XxtApplication.sIsLogin && !TextUtils.isEmpty(columnListBean.getNeedlogin()) && "YES".equals(columnListBean.getNeedlogin())) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Checks are ordered so that the general web branch, which excludes the BLOG and VOTE
            // markers, cannot take those columns; a column with an empty URL that is not SCHOOLAPP
            // gets no LoginEvent and opens plain login.
            if (!TextUtils.isEmpty(columnListBean.getColumntype()) && "SCHOOLAPP".equals(columnListBean.getColumntype())) {
                intent.putExtra("loginEvent", new LoginEvent(3, 0, null, null));
            } else if (!TextUtils.isEmpty(columnListBean.getUrls()) && columnListBean.getUrls().contains("http://$native$#TIMETABLE")) {
                List<BaseBundleBean> bundleBeanList = new ArrayList<BaseBundleBean>();
                bundleBeanList.add(new BaseBundleBean("columnListBean", columnListBean));
                intent.putExtra("loginEvent", new LoginEvent(2, 0, null, bundleBeanList));
            } else if (!TextUtils.isEmpty(columnListBean.getUrls()) && !columnListBean.getUrls().contains("http://$native$#BLOG")
                    && !columnListBean.getUrls().contains("http://$native$#VOTE")) {
                List<BaseBundleBean> bundleBeanList = new ArrayList<BaseBundleBean>();
                bundleBeanList.add(new BaseBundleBean("webview_url", columnListBean.getUrls()));
                bundleBeanList.add(new BaseBundleBean("webview_title", columnListBean.getName()));
                intent.putExtra("loginEvent", new LoginEvent(1, 0, "net.belterio.jy.jyjy.activity.HomeEduActivity", bundleBeanList));
            } else if (!TextUtils.isEmpty(columnListBean.getUrls()) && columnListBean.getUrls().contains("http://$native$#BLOG")) {
                intent.putExtra("loginEvent", new LoginEvent(1, 0, "net.belterio.jy.jyjy.activity.ClassBlogActivity", null));
            } else if (!TextUtils.isEmpty(columnListBean.getUrls()) && columnListBean.getUrls().contains("http://$native$#VOTE")) {
                intent.putExtra("loginEvent", new LoginEvent(1, 0, "net.belterio.jy.jyjy.activity.VoteRelatedActivity", null));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(columnListBean.getColumntype()) && "SCHOOLAPP".equals(columnListBean.getColumntype())) {
                handleSchoolAppClick(columnListBean);
            } else {
                if (columnListBean.getUrls() != null) {
                    if (columnListBean.getUrls().contains("http://$native$#TIMETABLE")) {
                        handleTimetableClick();
                    } else if (columnListBean.getUrls().contains("http://$native$#BLOG")) {
                        startActivity(new Intent(context, ClassBlogActivity.class));
                    } else if (columnListBean.getUrls().contains("http://$native$#VOTE")) {
                        startActivity(new Intent(context, VoteRelatedActivity.class));
                    } else {
                        CommonUtil.skip2WebActivity(context, CommonUtil.getHomeWebUrl(columnListBean.getUrls()), columnListBean.getName());                    
                    }
                } else {
                    // A null URL on a non-SCHOOLAPP column gives a toast instead of a navigation.
                    customWidgets.showCustomToast("数据异常，请退出重试！");
                }
            }

        }
    }

    /**
     * Posts the same message as becoming visible, so a login change reloads every section and
     * restarts the timer.
     */
    @Override
    public void refreshLoginData() {
        mHandler.sendEmptyMessage(MSG_REFRESH_FRAGMENT_DATA);
    }

    @Override
    public void stopRefreshData() {
        stopDataTimer();
    }
    
    

    /**
     * Runs the refresh messages on the main thread; the host must be a Home2Activity because
     * context is cast to it.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_REFRESH_FRAGMENT_DATA:
                HomeTabInfo homeTabInfo = ((Home2Activity)context).getTabInfoByTag("home");
                // tvTitle is set in initView; until then the message is posted again every 10 ms,
                // so getData never runs before the views exist.
                if (tvTitle == null) {
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_FRAGMENT_DATA, 10);
                } else {
                    getData();
                    homeTabInfo.setNeedRefresh(false);
                    startDataTimer();
                }
                break;
            case MSG_GET_DATA:
                getData();
                break;
                
            // Second pass of the first launch: after the cached module list was shown, the network
            // version loads unless a module-list task is still running.
            case MSG_GET_INIT_DATA:
            	 if (TaskUtil.isTaskFinished(getIndexModuleListTask)) {
            		 
            		 getIndexModuleListTask = null;
            		 getIndexModuleListTask =  new GetIndexModuleListTask(false).execute();
            	 }
            	 break;
            }
        }
    };

    /**
     * One flag per section, set from the module codes: 0 ad pictures, 1 columns, 2 headlines, 3
     * news, 4 advertisements. All are reset to 0 each time a non-empty module list arrives.
     */
    private int[] moduleStatus = new int[] { 0, 0, 0, 0, 0 };
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Replaces any running timer with a new one whose first run and every later run come 30 × 60 ×
     * 1000 = 1,800,000 ms apart; the task only posts MSG_GET_DATA so getData runs on the main
     * thread.
     */
    private void startDataTimer() {
        Logger.d(TAG, "startDataTimer", "");
        stopDataTimer();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(MSG_GET_DATA);
            }
        };
        timer.schedule(timerTask, 30 * 60 * 1000, 30 * 60 * 1000);
    }

    /**
     * Cancels both the timer and its task and drops them, so a later startDataTimer begins a fresh
     * schedule.
     */
    private void stopDataTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Loads the module list that decides which sections show. With isLocal, or offline, it parses
     * the cached JSON; otherwise it asks the server. A successful non-empty list sets
     * moduleStatus, toggles the section views and starts each section's loader with the same
     * isLocal value, while an empty list leaves the sections unchanged.
     */
    private class GetIndexModuleListTask extends AsyncTask<Void, Void, GetIndexModuleListRet> {
        
    	private boolean isLocal;
    	public GetIndexModuleListTask(boolean isLocal) {
    		
    		this.isLocal = isLocal;
		}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetIndexModuleListRet doInBackground(Void... params) {
            GetIndexModuleListRet indexModuleList;
            
            if (!isLocal && NetUtil.checkNet(context)) {
            	
            	indexModuleList = ServiceInterface.getIndexModuleList(context);
				
			} else {
				
	            String json = (String) mSpUtils.get("GETINDEXMODULELIST_SP_KEY", "defaultValue");
	            Logger.d(TAG, "GetIndexModuleListTask", "json=" + json);
	            // A missing cache, the "defaultValue" literal or an empty string gives null, which
	            // onPostExecute reports as a network problem.
	            indexModuleList = (!TextUtils.isEmpty(json)) && (!"defaultValue".equals(json)) ? mGson.fromJson(json, GetIndexModuleListRet.class) : null;
			}
            return indexModuleList;
        }

        @Override
        protected void onPostExecute(GetIndexModuleListRet result) {
            hideDataLoadingView();
            
            if (isLocal) {
            	
            	// The delayed message starts the network pass 500 ms after a cached pass, even if
            	// the cached reply turns out to be null.
            	mHandler.sendEmptyMessageDelayed(MSG_GET_INIT_DATA, 500);
			}
            if (result == null) {
                showNetWarningView();
            } else {
                if (Result.checkResult(context, result, true)) {
                    if (result.modulelist != null && result.modulelist.size() > 0) {
                        // 清空状态
                        for (int i = 0; i < moduleStatus.length; i++) {
                            moduleStatus[i] = 0;
                        }
                        // 设置状态
                        for (ModuleListBean moduleListBean : result.modulelist) {
                            if (!TextUtils.isEmpty(moduleListBean.getCode())) {
                                // Codes outside these five are ignored and leave their flags at 0.
                                if ("ADPIC".equals(moduleListBean.getCode())) {
                                    // 广告图
                                    moduleStatus[0] = 1;
                                } else if ("COLUMN".equals(moduleListBean.getCode())) {
                                    // 通道
                                    moduleStatus[1] = 1;
                                } else if ("SCHOOLHEADLINES".equals(moduleListBean.getCode())) {
                                    // 头条
                                    moduleStatus[2] = 1;
                                } else if ("NEWSSYNTHESIS".equals(moduleListBean.getCode())) {
                                    // 新闻
                                    moduleStatus[3] = 1;
                                } else if ("ADVERTISEMENT".equals(moduleListBean.getCode())) {
                                    // 广播
                                    moduleStatus[4] = 1;
                                }
                            }
                        }

                        if (moduleStatus[0] == 1) {
                            // 有广告图

                            homeAdView.setVisibility(View.VISIBLE);// 广告图

                            // 优先展现从本地缓存读取的结果
                            new GetAdPicFromDbTask().execute();

                        } else {
                            homeAdView.setVisibility(View.GONE);// 广告图
                        }

                        if (moduleStatus[1] == 1) {

                            // 有通道
                            columnView.setVisibility(View.VISIBLE);
                            if (TaskUtil.isTaskFinished(getIndexColumnlistTask)) {
                                getIndexColumnlistTask = null;
                                getIndexColumnlistTask =  new GetIndexColumnlistTask(isLocal).execute();
                            }
                        } else {
                            columnView.setVisibility(View.GONE);
                        }

                        if (moduleStatus[2] == 1) {
                            // 有头条
                            headlineView.setVisibility(View.VISIBLE);
                        } else {
                            headlineView.setVisibility(View.GONE);
                            if (headlineList != null) {
                                headlineList.clear();
                            }
                        }

                        if (moduleStatus[3] == 1) {
                            // 有资讯
                            homeNewsView.setVisibility(View.VISIBLE);
                        } else {
                            homeNewsView.setVisibility(View.GONE);
                            if (newsList != null) {
                                newsList.clear();
                            }
                        }

                        // This runs after the headline check, so with ADVERTISEMENT on and
                        // SCHOOLHEADLINES off headlineView is hidden at the headline step and
                        // shown again here.
                        if (moduleStatus[4] == 1) {
                            // 有广播
                            headlineView.setVisibility(View.VISIBLE);
                        } else {
                            if (adList != null) {
                                adList.clear();
                            }
                        }

                        if (moduleStatus[2] == 1 && TaskUtil.isTaskFinished(getSchoolHeadlineListByDateTask)) {
                            getSchoolHeadlineListByDateTask = null;
                            getSchoolHeadlineListByDateTask =  new GetSchoolHeadlineListByDateTask(isLocal).execute();
                        }

                        if (moduleStatus[3] == 1 && TaskUtil.isTaskFinished(getNewsSynthesisListTask)) {
                            getNewsSynthesisListTask = null;
                            getNewsSynthesisListTask = new GetNewsSynthesisListTask(isLocal).execute();
                        }

                        if (moduleStatus[4] == 1 && TaskUtil.isTaskFinished(getAdvertisementTask)) {
                            getAdvertisementTask = null;
                            getAdvertisementTask =  new GetAdvertisementTask(isLocal).execute();
                        }
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                }
            }
        }
    }

    /**
     * Loads column entries from the server or the cache; a successful non-empty reply replaces
     * columnListBeanList, registers this fragment as the page builder, and initialises columnView,
     * which then calls setGridView. An empty reply keeps the previous columns.
     */
    private class GetIndexColumnlistTask extends AsyncTask<Void, Void, GetIndexColumnlistRet> {
    	
    	private boolean isLocal;
    	public GetIndexColumnlistTask(boolean isLocal) {
    		
    		this.isLocal = isLocal;
		}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetIndexColumnlistRet doInBackground(Void... params) {
            GetIndexColumnlistRet indexColumnlist;
            if (!isLocal && NetUtil.checkNet(context)) {
				indexColumnlist = ServiceInterface.getIndexColumnlist(context,
						XxtApplication.user != null ? XxtApplication.user.userid : "");

			} else {

				String json = (String) mSpUtils.get("GETINDEXCOLUMNLIST_SP_KEY", "defaultValue");
				Logger.d(TAG, "GetIndexColumnlistTask", "json=" + json);
				indexColumnlist = (!TextUtils.isEmpty(json)) && (!"defaultValue".equals(json)) ? mGson.fromJson(json, GetIndexColumnlistRet.class) : null;
			}
            return indexColumnlist;
           

        }

        @Override
        protected void onPostExecute(GetIndexColumnlistRet result) {
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {

                if (Result.checkResult(context, result, true)) {
                    if (result.columnlist != null && result.columnlist.size() > 0) {
                        if (columnListBeanList == null) {
                            columnListBeanList = new ArrayList<ColumnListBean>();
                        }
                        columnListBeanList.clear();
                        columnListBeanList.addAll(result.columnlist);
                        columnView.setiDynamicSore(HomeFragment2.this);
                        columnView.setGridView(R.layout.layout_home_column).init(columnListBeanList);
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {

                }
            }

        }
    }

    /**
     * Fallback headline load (DOWN, 20) used when the by-date list is too short; a successful
     * non-empty reply replaces headlineList, redraws it with the current adList, starts scrolling
     * and sets the click listener.
     */
    private class GetSchoolHeadlineListTask extends AsyncTask<Void, Void, GetSchoolHeadlineListRet> {
    	
    	private boolean isLocal;
    	public GetSchoolHeadlineListTask(boolean isLocal) {
    		
    		this.isLocal = isLocal;
    	}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetSchoolHeadlineListRet doInBackground(Void... params) {
            GetSchoolHeadlineListRet schoolHeadlineList = null;
            
            if (!isLocal && NetUtil.checkNet(context)) {
            	
				// Cached and network paths use their own SPUtils key, separate from the by-date
				// headline key.
				schoolHeadlineList = ServiceInterface.getSchoolHeadlineList(context, "", "", "DOWN", "20");
				
			} else {
				
				 String json = (String) mSpUtils.get("GETSCHOOLHEADLINELIST_SP_KEY", "defaultValue");
		            Logger.d(TAG, "GetSchoolHeadlineListTask", "json=" + json);
		            schoolHeadlineList = (!TextUtils.isEmpty(json)) && (!"defaultValue".equals(json)) ? mGson.fromJson(json, GetSchoolHeadlineListRet.class) : null;
			}
           
            return schoolHeadlineList;
        }

        @Override
        protected void onPostExecute(GetSchoolHeadlineListRet result) {
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {

                if (Result.checkResult(context, result, true)) {

                    if (result.schoolheadlinelist != null && result.schoolheadlinelist.size() > 0) {
                        if (headlineList == null) {
                            headlineList = new ArrayList<GetSchoolHeadlineListBean>();
                        }
                        headlineList.clear();
                        headlineList.addAll(result.schoolheadlinelist);
                        headlineView.refreshDatas(headlineList, adList);
                        headlineView.startScroll();
                        headlineView.setOnItemClickListener(headlineItemClickListener);
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {

                }
            }
        }
    }

    /**
     * Any headline tap opens the full headline list when online; the tapped object is not used.
     */
    private LimitScrollerView.OnItemClickListener headlineItemClickListener = new LimitScrollerView.OnItemClickListener() {

        @Override
        public void onItemClick(Object obj) {
            Logger.d(TAG, "headlineView->onItemClick", "");

            if (!NetUtil.checkNet(context)) {
                customWidgets.showCenterToast(R.string.net_error);
            } else {
                startActivity(new Intent(context, SchoolHeadlineActivity.class));
            }
        }
    };

    /**
     * Preferred headline load. Its reply is used only with 20 or more entries; a shorter
     * successful reply, for example 12 entries, is dropped and GetSchoolHeadlineListTask runs with
     * the same isLocal value.
     */
    private class GetSchoolHeadlineListByDateTask extends AsyncTask<Void, Void, GetSchoolHeadlineListRet> {
    	
    	private boolean isLocal;
    	public GetSchoolHeadlineListByDateTask(boolean isLocal) {
    		
    		this.isLocal = isLocal;
    	}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetSchoolHeadlineListRet doInBackground(Void... params) {
            GetSchoolHeadlineListRet schoolHeadlineListByDate = null;
            if(!isLocal && NetUtil.checkNet(context)){
            	
            	schoolHeadlineListByDate = ServiceInterface.getSchoolHeadlineListByDate(context, "", "", "DOWN");
            	
			}else{
				
				 String json = (String) mSpUtils.get("GETSCHOOLHEADLINELISTBYDATE_SP_KEY", "defaultValue");
		            Logger.d(TAG, "GetSchoolHeadlineListByDateTask", "json=" + json);
		            schoolHeadlineListByDate = (!TextUtils.isEmpty(json)) && (!"defaultValue".equals(json)) ? mGson.fromJson(json, GetSchoolHeadlineListRet.class) : null;
			}
           
            return schoolHeadlineListByDate;
        }

        @Override
        protected void onPostExecute(GetSchoolHeadlineListRet result) {
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {

                if (Result.checkResult(context, result, true)) {

                    if (result.schoolheadlinelist != null && result.schoolheadlinelist.size() >= 20) {
                        if (headlineList == null) {
                            headlineList = new ArrayList<GetSchoolHeadlineListBean>();
                        }
                        headlineList.clear();
                        headlineList.addAll(result.schoolheadlinelist);
                        headlineView.refreshDatas(headlineList, adList);
                        headlineView.startScroll();
                        headlineView.setOnItemClickListener(headlineItemClickListener);
                    } else {
                        if (TaskUtil.isTaskFinished(getSchoolHeadlineListTask)) {
                            getSchoolHeadlineListTask = null;
                            getSchoolHeadlineListTask = new GetSchoolHeadlineListTask(isLocal).execute();
                        }
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {

                }
            }
        }
    }

    /**
     * Loads news (DOWN, 10) from the server or the cache; a successful non-empty reply replaces
     * newsList and redraws homeNewsView with the current adList, and an empty one keeps the old
     * news.
     */
    private class GetNewsSynthesisListTask extends AsyncTask<Void, Void, GetNewsSynthesisListRet> {
    	
    	private boolean isLocal;
    	public GetNewsSynthesisListTask(boolean isLocal) {
    		
    		this.isLocal = isLocal;
    	}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetNewsSynthesisListRet doInBackground(Void... params) {
            GetNewsSynthesisListRet newsSynthesisList = null;
           
            if (!isLocal && NetUtil.checkNet(context)) {
				
            	newsSynthesisList = ServiceInterface.getNewsSynthesisList(context, XxtApplication.user != null ? XxtApplication.user.userid : "", "", "DOWN", "10");

			} else {
				
				String json = (String) mSpUtils.get("GETNEWSSYNTHESISLIST_SP_KEY", "defaultValue");
				Logger.d(TAG, "GetNewsSynthesisListTask", "json=" + json);
				newsSynthesisList = (!TextUtils.isEmpty(json)) && (!"defaultValue".equals(json)) ? mGson.fromJson(json, GetNewsSynthesisListRet.class) : null;
			}
            return newsSynthesisList;
        }

        @Override
        protected void onPostExecute(GetNewsSynthesisListRet result) {
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {

                if (Result.checkResult(context, result, true)) {

                    if (result.newssynthesislist != null && result.newssynthesislist.size() > 0) {
                        if (newsList == null) {
                            newsList = new ArrayList<NewsSynthesisListBean>();
                        }
                        newsList.clear();
                        newsList.addAll(result.newssynthesislist);
                        homeNewsView.refreshDatas(newsList, adList);
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {

                }
            }
        }
    }

    /**
     * Loads advertisement entries; a successful reply replaces adList, or empties it when none
     * arrive, and pushes it to homeNewsView when news is on and to headlineView always, so removed
     * ads also disappear from both views.
     */
    private class GetAdvertisementTask extends AsyncTask<Void, Void, GetAdvertisementRet> {
    	private boolean isLocal;
    	public GetAdvertisementTask(boolean isLocal) {
    		
    		this.isLocal = isLocal;
		}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected GetAdvertisementRet doInBackground(Void... params) {
            GetAdvertisementRet advertisement;
            if (!isLocal && NetUtil.checkNet(context)) {

				advertisement = ServiceInterface.getAdvertisement(context, XxtApplication.user != null ? XxtApplication.user.userid : "");

			} else {

				String json = (String) mSpUtils.get("GETADVERTISEMENT_SP_KEY", "defaultValue");
				Logger.d(TAG, "GetAdvertisementTask", "json=" + json);
				advertisement = (!TextUtils.isEmpty(json)) && (!"defaultValue".equals(json)) ? mGson.fromJson(json, GetAdvertisementRet.class) : null;
			}
            return advertisement;
        }

        @Override
        protected void onPostExecute(GetAdvertisementRet result) {
            hideDataLoadingView();
            if (result == null) {
                showNetWarningView();
            } else {

                if (Result.checkResult(context, result, true)) {

                    if (result.advertisementlist != null && result.advertisementlist.size() > 0) {
                        if (adList == null) {
                            adList = new ArrayList<AdvertisementListBean>();
                        }
                        adList.clear();
                        adList.addAll(result.advertisementlist);
                        if (moduleStatus[3] == 1) {
                            homeNewsView.refreshDatas(newsList, adList);
                        }
                        headlineView.refreshDatas(headlineList, adList);
                    } else {
                        if (adList == null) {
                            adList = new ArrayList<AdvertisementListBean>();
                        }
                        adList.clear();
                        if (moduleStatus[3] == 1) {
                            homeNewsView.refreshDatas(newsList, adList);
                        }
                        headlineView.refreshDatas(headlineList, adList);
                    }
                } else if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {

                }
            }
        }
    }

    /**
     * Section loader handles: each keeps the last started task so TaskUtil.isTaskFinished can
     * decide whether a new one may start; each is set to null before being replaced.
     */
    private AsyncTask<?, ?, ?> getNewsSynthesisListTask;
    private AsyncTask<?, ?, ?> getIndexModuleListTask;
    private AsyncTask<?, ?, ?> getIndexColumnlistTask;
    private AsyncTask<?, ?, ?> getSchoolHeadlineListByDateTask;
    private AsyncTask<?, ?, ?> getAdvertisementTask;
    private AsyncTask<?, ?, ?> getSchoolHeadlineListTask;

    private AsyncTask<?, ?, ?> getUserMenusTask;
    private AsyncTask<?, ?, ?> getMenusFromDbTask;

    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;
    private AsyncTask<?, ?, ?> getAppSchoolListTask;
    /**
     * Set by GetWebUrlTask once any reply, including null, has come back.
     */
    private boolean isWebUrlReturned;
    /**
     * Handle of the running version check, tested in setView before a new check starts.
     */
    private AsyncTask<?, ?, ?> checkVersionTask;

	/**
	 * Handle of the web URL request, replaced in getData only after the previous request finished.
	 */
	private AsyncTask<?, ?, ?> getWebUrlTask;
}
