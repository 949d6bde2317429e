/*
 * Runs the launch screen: it shows cover images in a paging view, decides whether the user goes to
 * the home screen or the login screen, and then leaves. initParams loads image URLs saved on an
 * earlier launch and may drop the stored login. onStart then either logs in again through
 * LoginTask or goes straight to startNextActivity. startNextActivity's worker thread sets
 * nextActivity and posts MSG_SHOW_ENTER_VIEW to handler, which starts a countdown when there is
 * one image and otherwise allows an enter button on the last page. Every exit path starts the
 * class named by nextActivity, while GetCoverImgTask fetches and caches new cover URLs for the
 * next launch.
 */
package net.belterio.jy.jyjy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.XxtRefManager;
import net.belterio.jy.jyjy.adapter.CoverImgAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AccountDaoImpl;
import net.belterio.jy.jyjy.database.impl.EasemobRegHisDaoImpl;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.database.model.EasemobRegHis;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.fragment.HomeFragment2;
import net.belterio.jy.jyjy.model.GetCoverImgRet;
import net.belterio.jy.jyjy.model.LoginRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.SharePreferenceUtils;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.customview.AutoScrollViewPager;

public class SplashActivity1 extends BaseActivity {
	private final static String TAG = SplashActivity1.class.getSimpleName();
	private final static int MSG_UPDATE_TIME = 1;//更新时间
	private final static int MSG_SHOW_ENTER_VIEW = 2;

	/**
	 * Auto-scroll interval in milliseconds handed to the pager, so each cover page stays for about
	 * three seconds.
	 */
	private static final int sleepTime = 3000;
	/**
	 * Cleared by initParams when it finishes this activity early; setMainView and initView check
	 * it so they skip layout work on a screen that is already finishing.
	 */
	private boolean isOK = true;
	GetCoverImgTask getCoverImgTask = null;
	private int picWidth;
	private AsyncImageLoader mAsyncImageLoader;
	int startTabIndex = 0;

	private AsyncTask<?, ?, ?> loginTask;

	private List<String> mCoverImgList;
	private AutoScrollViewPager myPager;
	private CoverImgAdapter mAdapter;

	private List<View> dotViewsList = new ArrayList<View>();//小圆点数组

	private String nextActivity;
	private TextView timeTv;
	private LinearLayout timeLl;
	private LinearLayout dotLayout;
	private Button enterBtn;// 进入按钮
	TimerTask updateTimeTimer;
	private Timer countdownTimer;

	/**
	 * Set only by startNextActivity's worker thread once nextActivity is chosen; onPageSelected
	 * reads it to decide whether the enter button may appear.
	 */
	private boolean canGoNextActiviy = false; // 是否可以执行跳转操作
	/**
	 * Seconds left on the single-image countdown. It goes down by one per tick and onStop does not
	 * reset it, so a restarted countdown resumes from the remaining value.
	 */
	private  int mCurTime = 3;
	private int mCurPager = 0;

	// 所有需要的应用权限
	private String[] permissions=new String[]{
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.GET_ACCOUNTS,
			Manifest.permission.ACCOUNT_MANAGER,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.MODIFY_AUDIO_SETTINGS,
			Manifest.permission.WRITE_SETTINGS,
			Manifest.permission.READ_SYNC_SETTINGS
	};


	/**
	 * Callbacks from CoverImgAdapter; all three start whatever class nextActivity names and finish
	 * the splash screen, the same way the countdown and the enter button do.
	 */
	private CoverImgAdapter.ViewClickListener mViewClickListener = new CoverImgAdapter.ViewClickListener() {

		@Override
		public void onTimeEndListener() {
			// 跳到下一个activity
			try {
				Class<?> cls = Class.forName(nextActivity);
				startActivity(new Intent(SplashActivity1.this, cls));
				finish();
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}

		}

		@Override
		public void onEnterListener() {
			// 跳到下一个activity
			try {
				Class<?> cls = Class.forName(nextActivity);
				startActivity(new Intent(SplashActivity1.this, cls));
				finish();
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}

		}

		@Override
		public void onCloseListener() {

			try {
				Class<?> cls = Class.forName(nextActivity);
				startActivity(new Intent(SplashActivity1.this, cls));
				finish();
			} catch (ClassNotFoundException e) {

				e.printStackTrace();
			}
		}

	};

	Runnable gotoLoginAct = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(SplashActivity1.this, LoginActivity.class));
			finish();
		}
	};

	/**
	 * Passes on the tab index that initParams read from the launching intent, and does nothing
	 * while Result.isShowUpdateDialog is set so that an open update dialog keeps the user here.
	 */
	Runnable gotoHomeAct = new Runnable() {
		@Override
		public void run() {
			if (!Result.isShowUpdateDialog) {// 如果已经弹出升级框，即使跳入首页也不会操作
				startActivity(new Intent(SplashActivity1.this, Home2Activity.class).putExtra("tab_index", startTabIndex));
				finish();
			}
		}
	};

	/**
	 * Created during field initialisation, so it runs on the main thread; view changes requested
	 * from the timer thread and from startNextActivity's worker are carried out here on the UI
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_TIME:
					// Example with mCurTime at 3: the first two ticks show 2秒 and 1秒, and the
					// third tick reaches 0 and leaves, so the screen moves on about three seconds
					// after the countdown starts.
					mCurTime--;
					if (mCurTime > 0) {
						TextView timeTv = (TextView) msg.obj;
						timeTv.setText(mCurTime + "秒");
					} else {
						// The tick task and its Timer are both cancelled before leaving, so no
						// further ticks arrive for a finished activity.
						try {
							// 取消定时器
							if (updateTimeTimer != null) {
								updateTimeTimer.cancel();
							}
							if (countdownTimer != null) {
								countdownTimer.cancel();
							}
							// 跳到下一个activity
							Class<?> cls = Class.forName(nextActivity);
							startActivity(new Intent(SplashActivity1.this, cls));
							finish();
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
					break;
				// Sent only after nextActivity is chosen, so the countdown and the enter button
				// appear only when there is a destination.
				case MSG_SHOW_ENTER_VIEW:
					// 只有一张图时显示倒计时
					if (mCoverImgList.size() <= 1) {
						timeLl.setVisibility(View.VISIBLE);
						timeTv.setText(mCurTime + "秒");
						enterBtn.setVisibility(View.GONE);
						// updateTime schedules a timer only while updateTimeTimer is null, so a
						// repeated message does not start a second countdown.
						updateTime();
					} else {// 多张图时在最后一页显示进入按钮
						timeLl.setVisibility(View.GONE);
						// If the user is already on the last page when the destination is chosen,
						// the button is shown here, because onPageSelected will not fire again for
						// that page.
						if (mCurPager == mCoverImgList.size() - 1) {
							enterBtn.setVisibility(View.VISIBLE);
						} else {
							enterBtn.setVisibility(View.GONE);

						}

					}

					break;

			}
		}
	};

	@Override
	protected void initParams() {

		mAsyncImageLoader = AsyncImageLoader.getInstance();
		// 获取屏幕宽度,用于设置图片的宽高
		picWidth = getWidth(); // 屏幕宽度（像素）

		//获取原始图片路径
		String urls = SharePreferenceUtils.getStringFromSharePreference(context,"start_pic_info","url","");
		// The value is the comma-joined list that GetCoverImgTask saved on an earlier launch; an
		// empty value leaves mCoverImgList empty, and initViewPager then falls back to the bundled
		// images.
		setImgUrls(urls);

		XxtRefManager.clear();

		// Stored so that gotoHomeAct can forward it as tab_index.
		startTabIndex = getIntent().getIntExtra("tab_index", 0);

		HomeFragment2.isCheckNewVersion = true;

		// 当前用户没有环信注册记录时清除本地登录信息，重新登录
		boolean istoLogin = false;
		Log.d(TAG, "initParams->XxtApplication.user=" + XxtApplication.user);
		// A user with no row in the registration history table is treated as logged out. The
		// cached token, user and child files are deleted and XxtApplication.user is cleared, so
		// onStart skips login and calls startNextActivity with an empty code.
		if (XxtApplication.user != null) {
			// 从环信注册记录表查询
			String username = XxtApplication.user.userid;
			EasemobRegHisDaoImpl regHisDao = new EasemobRegHisDaoImpl(context);
			List<EasemobRegHis> list = regHisDao.find(null, "userid=?", new String[] { username }, null,
					null, null, null);
			if (list.size() <= 0) {
				istoLogin = true;
			}
		}
		Log.d(TAG, "initParams->istoLogin=" + istoLogin);
		if (istoLogin) {
			FileUtil.deleteFile(getFilesDir() + "/token");
			FileUtil.deleteFile(getFilesDir() + "/user");
			FileUtil.deleteFile(getFilesDir() + "/child");
			FileUtil.deleteFile(getFilesDir() + "/child_list");
			XxtApplication.user = null;
		}
		// 防多次连击
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is inspected. If its base activity is not this splash, UpdateActivity
		// or MessageActivity, the launch counts as a repeated entry: the screen finishes and isOK
		// is set to false.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (runningTaskInfos != null && runningTaskInfos.size() > 0 && runningTaskInfos.get(0).baseActivity != null) {
			Log.v("wdkwdk", runningTaskInfos.get(0).baseActivity.toString() + "," + runningTaskInfos.size());
			String tmp = runningTaskInfos.get(0).baseActivity.toString();
			if (!tmp.contains("SplashActivity1") && !tmp.contains("UpdateActivity") && !tmp.contains("MessageActivity")) {
				Log.v("wdkwdk", "多次进入退出");
				finish();
				isOK = false;
			}
		}
	}

	@Override
	protected void initView() {
		if (isOK) {
			myPager = (AutoScrollViewPager)findViewById(R.id.splash_vp);
			dotLayout = (LinearLayout)findViewById(R.id.splash_dot_ll);
			timeLl = (LinearLayout)findViewById(R.id.splash_time_ll);
			timeTv = (TextView)findViewById(R.id.splash_time_tv);

			enterBtn = (Button)findViewById(R.id.splash_enter_btn);

			// 初始化图片
			initViewPager();

			timeLl.setOnClickListener(this);
			enterBtn.setOnClickListener(this);
		}
		// Runs whatever the value of isOK; a new fetch starts only when TaskUtil reports that the
		// previous task is finished.
		if (TaskUtil.isTaskFinished(getCoverImgTask)) {
			getCoverImgTask = new GetCoverImgTask();
			getCoverImgTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.splash_time_ll://点击倒计时
				try {
					Log.d(TAG, "onClick->nextActivity="+nextActivity);
					// Cancels the tick task so that the countdown cannot trigger a second
					// navigation after this tap.
					if (updateTimeTimer != null) {
						updateTimeTimer.cancel();
					}
					// Until nextActivity has been set, Class.forName throws, and the catch only
					// logs it, so the tap has no effect.
					Class<?> cls = Class.forName(nextActivity);
					startActivity(new Intent(this, cls));
					finish();
				} catch (Exception e) {

					e.printStackTrace();
				}
				break;
			case R.id.splash_enter_btn://点击进入
				try {
					Log.d(TAG, "onClick->nextActivity="+nextActivity);
					Class<?> cls = Class.forName(nextActivity);
					startActivity(new Intent(this, cls));
					finish();
				} catch (Exception e) {

					e.printStackTrace();
				}
				break;

			default:
				break;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		myPager.stopAutoScroll();
		// Drops both timers so nothing ticks while the screen is hidden; updateTime checks for
		// null and can therefore create fresh ones later.
		try {
			if (updateTimeTimer != null) {
				updateTimeTimer.cancel();
				updateTimeTimer = null;
			}
			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer = null;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}


	private void initViewPager() {
		// An empty list means no URLs were saved yet. The four bundled drawables are used instead,
		// stored as resource ids in string form, and the adapter gets true for this case and false
		// for downloaded URLs.
		if (mCoverImgList == null || mCoverImgList.size() == 0) {

			String url1 = R.drawable.start_img1+"";
			mCoverImgList.add(url1);
			String url2 = R.drawable.start_img2+"";
			mCoverImgList.add(url2);
			String url3 = R.drawable.start_img3+"";
			mCoverImgList.add(url3);
			String url4 =R.drawable.start_img4+"";
			mCoverImgList.add(url4);

			// canGoNextActiviy is passed by value, so the adapter receives the value it has at
			// this moment and does not see later changes through this argument.
			mAdapter = new CoverImgAdapter(context, mCoverImgList, true, mViewClickListener,canGoNextActiviy);


		} else {
			mAdapter = new CoverImgAdapter(context, mCoverImgList, false, mViewClickListener,canGoNextActiviy);

		}
		// 动态添加小圆点
		dotLayout.removeAllViews();
		dotViewsList.clear();
		// One dot is created per image and the first is marked selected; for four images, dots 0
		// to 3 are added and dot 0 gets banner_check.
		for(int i = 0; i < mCoverImgList.size(); i++){
			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 4;
			params.rightMargin = 4;
			dotLayout.addView(dotView, params);
			dotViewsList.add(dotView);

		}
		// 初始化背景
		for(int k = 0; k < dotViewsList.size(); k++){
			if( k == 0){
				dotViewsList.get(0).setBackgroundResource(R.drawable.banner_check);
			}else{
				dotViewsList.get(k).setBackgroundResource(R.drawable.banner_uncheck);
			}
		}

		// 如果小圆点只有一个,隐藏
		if(dotViewsList.size() <= 1){
			dotLayout.setVisibility(View.GONE);
		}else{
			dotLayout.setVisibility(View.VISIBLE);
		}
		// Without an infinite loop the pager stops at the last image, which is where
		// onPageSelected stops auto-scroll and may show the enter button.
		mAdapter.setInfiniteLoop(false);
		myPager.setAdapter(mAdapter);
		myPager.setOnPageChangeListener(new MyOnPageChangeListener());
		//设置自动轮播时间间隔
		myPager.setInterval(sleepTime);
		Log.d(TAG, "mCoverImgList.size="+mCoverImgList.size());

		//如果只有一张图也不能滑动
		if (mCoverImgList!=null&&mCoverImgList.size()>1){
			//开始轮播
			myPager.startAutoScroll();
		}

	}
	/**
	 * Keeps mCurPager and the dot indicator in step with the visible page. With four images,
	 * selecting position 3 stops auto-scroll, marks dot 3, and shows the enter button once
	 * canGoNextActiviy is true.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			mCurPager = position;
			if (position == (mCoverImgList.size() - 1)) {
				Log.d(TAG, "onPageSelected->stopAutoScroll");
				myPager.stopAutoScroll();
			}

			if (canGoNextActiviy && mCoverImgList.size() > 1 && mCurPager == mCoverImgList.size() - 1) {
				enterBtn.setVisibility(View.VISIBLE);
			} else {
				enterBtn.setVisibility(View.GONE);
			}


			for(int i = 0; i < dotViewsList.size(); i++){
				if(i == position){
					dotViewsList.get(position).setBackgroundResource(R.drawable.banner_check);
				}else {
					dotViewsList.get(i).setBackgroundResource(R.drawable.banner_uncheck);
				}
			}
			Log.d(TAG, "onPageSelected->position="+position+", size="+mCoverImgList.size());
		}

		@Override
		public void onPageScrolled(int i, float v, int i2) {

		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}
	}

	/**
	 * 取图片接口
	 *
	 */
	private class GetCoverImgTask extends AsyncTask<Void, Void, GetCoverImgRet> {
		public GetCoverImgTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetCoverImgRet doInBackground(Void... params) {
			// Any exception is swallowed, so a failure yields null and Result.checkResult decides
			// what onPostExecute does with it.
			GetCoverImgRet ret = null;
			try {
				ret = ServiceInterface.getCoverImg(getApplicationContext());
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetCoverImgRet result) {
			super.onPostExecute(result);
			if (Result.checkResult(context, result, true)) {
				// The URLs are saved before any download, so the next launch's initParams reads
				// them whether or not the downloads succeed; a value such as "a,b" starts two
				// loads.
				if (result.coverimg != null) {
					// 保存启动图片URL
					SharePreferenceUtils.commitStringToSharePreference(getApplicationContext(), "start_pic_info", "url", result.coverimg);
					//异步下载启动图片：多张图片
					String[] newUrls = result.coverimg.split(",");
					int count = newUrls.length;
					// Prefetches the URLs just saved, so they are cached for the next launch.
					for (int i=0; i<count;i++) {
						mAsyncImageLoader.loadDrawable(picWidth, newUrls[i], new ImageCallback() {

							@Override
							public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
								Log.d(TAG, "imageDrawable="+imageDrawable+"; imageUrl="+imageUrl);
							}

						});
					}
				}
			}
		}
	}

	@Override
	protected void setMainView() {
		if (isOK) {
			setContentView(R.layout.activity_splash);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen repeats the login or routing; login is
		// attempted only when a user id and a non-null password are stored.
		if (XxtApplication.user != null && XxtApplication.user.userid != null && XxtApplication.account != null && XxtApplication.account.getPasswords() != null) {
			login();
		} else { // 跳转到下一个activity
			startNextActivity("");
		}

	}

	private void startNextActivity(final String code) {
		// Code 2 means the password was changed. The saved last-login account is kept with an
		// empty password, inserted into the account table if it is absent or updated under the
		// existing row's id, and then written back to the file.
		if (code != null && "2".equals(code)) { // 密码改变，再登录，把最后一次登录状态改成未登录状态
			customWidgets.showCustomToast("您的密码已被修改，请重新登录");
			Account lastLoginAccount = (Account) FileUtil.getObjFromFile(context, "last_login_acount");
			if (lastLoginAccount != null) {
				AccountDaoImpl accountDaoImpl = new AccountDaoImpl(context);
				List<Account> list = accountDaoImpl.find(null, "account=?", new String[] { lastLoginAccount.account }, null, null,
						null, null);
				lastLoginAccount.setPassword("");
				if (list != null && list.size() <= 0) {
					accountDaoImpl.insert(lastLoginAccount);
				} else {
					lastLoginAccount.setId(list.get(0).getId());
					accountDaoImpl.update(lastLoginAccount);
				}
				XxtApplication.account = lastLoginAccount;
				FileUtil.saveObjectToFile(context, "last_login_acount", lastLoginAccount);
			}
		}
		// Loading the chat groups and conversations can take time, so routing runs on a worker
		// thread and hands its result to handler through MSG_SHOW_ENTER_VIEW.
		new Thread(new Runnable() {
			public void run() {
				// Only code 0, which login also uses when there is no network, leads home, and
				// then only if chat is disabled or already logged in; any other code, including an
				// empty one, routes to the login screen.
				if (code != null && "0".equals(code)) {
					if (!Contants.needHX || (Contants.needHX && DemoHXSDKHelper.getInstance().isLogined())) {
							long start = System.currentTimeMillis();
										if (Contants.needHX) {
											// ** 手动加载所有会话到内存
											EMGroupManager.getInstance().loadAllGroups();
											EMChatManager.getInstance().loadAllConversations();
										}
							// While the update dialog is flagged, no message is sent, so neither
							// the countdown nor the enter button appears.
							if (!Result.isShowUpdateDialog) {// 如果已经弹出升级框，即使升级对话框消失也不跳
								canGoNextActiviy = true;
								nextActivity = Home2Activity.class.getName();
								handler.sendEmptyMessage(MSG_SHOW_ENTER_VIEW);
							}
					} else {
							canGoNextActiviy = true;
							nextActivity = LoginActivity.class.getName();
							handler.sendEmptyMessage(MSG_SHOW_ENTER_VIEW);
					}
				} else {
							canGoNextActiviy = true;
							nextActivity = LoginActivity.class.getName();
							handler.sendEmptyMessage(MSG_SHOW_ENTER_VIEW);
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	/**
	 * 登录
	 *
	 */
	private class LoginTask extends AsyncTask<Void, Void, LoginRet> {
		private String account;
		private String password;

		public LoginTask(String account, String password) {
			this.account = account;
			this.password = password;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected LoginRet doInBackground(Void... params) {
			LoginRet ret;
			try {
				ret = ServiceInterface.login(context, this.account, this.password);
			} catch (Exception e) {
				ret = null;
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(final LoginRet result) {
			super.onPostExecute(result);
			// A null result means the request threw an exception; the user sees a network error
			// and is sent on with an empty code, which leads to the login screen.
			if (result != null) {
				if (Result.checkResult(context, result, true)) {
					Account acc = new Account(account, password);
					save(acc, result.userinfo);
				} else {
					if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
					}
				}
				// The server's code decides the routing, so a failed check still reaches
				// startNextActivity, where code 2 also clears the saved password.
				startNextActivity(result.code);
			} else {
				customWidgets.showCustomToast(R.string.net_connect_error);
				startNextActivity("");
			}
		}
	}

		private void login() {
			String account = XxtApplication.user.username;
			String password = XxtApplication.account.getPasswords();
			// When offline, the stored credentials are treated as valid and code 0 is used, so the
			// user can reach home without contacting the server.
			if (!NetUtil.checkNet(context)) { // 无网时按登录成功处理
				startNextActivity("0");
			} else if (TaskUtil.isTaskFinished(loginTask)) {
				loginTask = new LoginTask(account, password).execute();
			}
		}

		private void save(Account acc, User user) {
			XxtApplication.token.access_token = user.access_token;
			// Gives the token a lifetime of 1200000 ms, which is 20 minutes from now.
			XxtApplication.token.expireTime = System.currentTimeMillis() + 1200000L;
			XxtApplication.token.userId = user.userid;
			XxtApplication.token.deviceType = "ANDROID";
			XxtApplication.token.versionName = CommApi.getVersion(this);

			XxtApplication.user = user;
			XxtApplication.account = acc;
			// 保存token
			FileUtil.saveObjectToFile(context, "token", XxtApplication.token);
		}

		/**
		 * Ticks start one second after scheduling and repeat every second; each tick passes timeTv
		 * to handler, which updates it on the UI thread.
		 */
		public void updateTime() {
			if (updateTimeTimer == null) {
				updateTimeTimer = new TimerTask() {
					public void run() {
						Message msg = new Message();
						msg.what = MSG_UPDATE_TIME;
						msg.obj = timeTv;
						handler.sendMessage(msg);
					}
				};
				countdownTimer = new Timer();
				countdownTimer.schedule(updateTimeTimer, 1000, 1000);
			}
		}

		/***
		 * 获取屏幕的宽度单位：px
		 */
		private int getWidth() {
			DisplayMetrics metric = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels; // 屏幕宽度（像素）
			return width;

		}

		/**
		 * Clears the list before filling it, so a second call replaces the entries rather than
		 * appending; "x,y,z" gives three entries, while null or an empty string leaves the list
		 * empty.
		 */
		private void setImgUrls(String urls) {
			if (mCoverImgList == null) {
				mCoverImgList = new ArrayList<String>();
			}
			mCoverImgList.clear();
			if (urls != null && !"".equals(urls)) {
				String[] urlArr = urls.split(",");
				int count = urlArr.length;
				for (int i = 0; i < count; i++) {
					mCoverImgList.add(urlArr[i]);
				}
			}
		}

	/**
	 * Returns true at the first permission that is not granted, and false when every permission is
	 * granted or the array is empty.
	 */
	private boolean hasNoPermissions(String[] permissions){
		for(int i=0,size=permissions.length;i<size;i++){
			if (ContextCompat.checkSelfPermission(SplashActivity1.this,permissions[i])!= PackageManager.PERMISSION_GRANTED){
				return true;
			}
		}
		return false;
	}

}
