/*
 * Runs the launch screen: it shows a paged cover carousel, resolves the server address, refreshes
 * the stored cover list and the gray-mode flag, tries an automatic login with the stored account,
 * and then moves on to the next screen. After onStart, work runs as a chain of callbacks. The
 * base-URL task starts the cover task and then, whatever its result, the gray-URL task. The
 * gray-URL task calls login() or startNextActivity, and login() may run LoginTask, which also ends
 * in startNextActivity. startNextActivity fills nextActivity and canGoNextActiviy, then posts
 * MSG_SHOW_ENTER_VIEW to the handler. The handler either shows a countdown timer or shows the
 * enter button on the last page, and the timer, the buttons or the adapter callbacks open
 * nextActivity by class name with the tab_index extra.
 */
package net.belterio.jy.jyjy.activity;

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
import android.text.TextUtils;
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
import net.belterio.jy.jyjy.entity.BannerEntity;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.XxtRefManager;
import net.belterio.jy.jyjy.adapter.CoverImgAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.Server;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AccountDaoImpl;
import net.belterio.jy.jyjy.database.impl.EasemobRegHisDaoImpl;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.database.model.EasemobRegHis;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.fragment.HomeFragment2;
import net.belterio.jy.jyjy.model.GetCoverImgRet;
import net.belterio.jy.jyjy.model.GetGrayUrlRet;
import net.belterio.jy.jyjy.model.LoginRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.SharePreferenceUtils;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.customview.AutoScrollViewPager;

public class SplashActivity2 extends BaseActivity {
	private static final String TAG = SplashActivity2.class.getSimpleName();
	/**
	 * 启动页显示时间3秒
	 */
	private static final int sleepTime = 3000;
	/**
	 * 更新时间
	 */
	private static final int MSG_UPDATE_TIME = 1;
	/**
	 * Posted once nextActivity is known; it decides between the countdown and the enter button.
	 */
	private static final int MSG_SHOW_ENTER_VIEW = 0x02;
	/**
	 * Read by setMainView and initView, so it only takes effect when initParams has run before
	 * them.
	 */
	private boolean isOK = true;// 多次进入时设置启动画面为不可见
	/**
	 * 加载广告图片线程
	 */
	GetCoverImgTask t = null;
	/**
	 * Copied from the incoming intent's tab_index extra, default 0, and passed on to whichever
	 * screen is opened next.
	 */
	int startTabIndex = 0;
	private Button enterBtn;
	private AutoScrollViewPager myPager;
	private LinearLayout dotLayout;
	private LinearLayout timeLl;
	private TextView timeTv;
	private CoverImgAdapter mAdapter;
	/**
	 * One indicator view per entry of mCoverImgList, in the same order, so a pager position
	 * indexes both lists.
	 */
	private List<View> dotViewsList = new ArrayList<View>();
	/**
	 * Set to true only inside startNextActivity's background thread, and read on the main thread
	 * to decide whether the enter button may appear.
	 */
	private boolean canGoNextActiviy = false;
	/**
	 * Filled by setImgUrls from the comma-separated string saved under start_pic_info/url;
	 * initViewPager adds four fixed strings when it is empty.
	 */
	private List<String> mCoverImgList;
	/**
	 * Fully qualified class name handed to Class.forName by every navigation path; it stays null
	 * until startNextActivity's thread sets it.
	 */
	private String nextActivity;
	/**
	 * Seconds left on the countdown; each MSG_UPDATE_TIME tick decreases it by one.
	 */
	private int mCurTime = 3;
	/**
	 * Last page reported by onPageSelected; the handler compares it with the last index to decide
	 * whether the enter button shows.
	 */
	private int mCurPager = 0;
	/**
	 * Screen width in pixels from getWidth, passed to the image loader when covers are preloaded.
	 */
	private int picWidth;
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * Runtime permission names that hasNoPermissions can check one by one.
	 */
	private String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION",
			"android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE",
			"android.permission.GET_ACCOUNTS", "android.permission.ACCOUNT_MANAGER", "android.permission.RECORD_AUDIO",
			"android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_SETTINGS",
			"android.permission.READ_SYNC_SETTINGS"};
	/**
	 * Logs in with the stored credentials off the main thread, then always hands the result code
	 * to startNextActivity.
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

		/**
		 * Any exception from the service call is swallowed here, so onPostExecute sees null and
		 * treats it as a network failure.
		 */
		@Override
		protected LoginRet doInBackground(Void... params) {
			LoginRet loginRet = null;
			try {
				loginRet = ServiceInterface.login(context, account, password);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return loginRet;
		}

		/**
		 * On success, saves the account and returns user into the global session before
		 * continuing. A null result shows a connection error and continues with an empty code,
		 * which startNextActivity treats as not logged in.
		 */
		@Override
		protected void onPostExecute(LoginRet result) {
			super.onPostExecute(result);
			if (result != null) {
				if (Result.checkResult(context, result, true)) {
					Account acc = new Account(account, password);
					SplashActivity2.this.save(acc, result.userinfo);
				} else {
					if (result.code != null && (!"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code))) {
					}
				}
				// Runs whether or not checkResult accepted the result; the code alone decides the
				// password-reset and session handling downstream.
				startNextActivity(result.code);
			} else {
				customWidgets.showCustomToast(R.string.net_connect_error);
				startNextActivity("");
			}
		}
	}

	//启动页广告跳转activity处理
	private CoverImgAdapter.ViewClickListener mViewClickListener = new CoverImgAdapter.ViewClickListener() {
		// All three adapter callbacks do the same thing: they open nextActivity with tab_index and
		// close the splash. Class.forName throws if nextActivity is still null or unknown, and the
		// catch then leaves the user on this screen.
		@Override
		public void onTimeEndListener() {
			//跳转
			try {
				Class<?> cls = Class.forName(nextActivity);
				Intent intent = new Intent(SplashActivity2.this, cls);
				intent.putExtra("tab_index", startTabIndex);
				startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onEnterListener() {
			//跳转
			try {
				Class<?> cls = Class.forName(nextActivity);
				Intent intent = new Intent(SplashActivity2.this, cls);
				intent.putExtra("tab_index", startTabIndex);
				startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCloseListener() {
			try {
				Class<?> cls = Class.forName(nextActivity);
				Intent intent = new Intent(SplashActivity2.this, cls);
				intent.putExtra("tab_index", startTabIndex);
				startActivity(intent);
				finish();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Kept so that login() can ask TaskUtil whether an earlier run has finished before it starts
	 * another one.
	 */
	private AsyncTask<?, ?, ?> loginTask;

	@Override
	protected void initParams() {
		mAsyncImageLoader = AsyncImageLoader.getInstance();
		picWidth = getWidth();
		String urls = SharePreferenceUtils.getStringFromSharePreference(context, "start_pic_info", "url", "");
		setImgUrls(urls);

		// Reset before any new navigation starts from this screen.
		XxtRefManager.clear();
		startTabIndex = getIntent().getIntExtra("tab_index", 0);
			HomeFragment2.isCheckNewVersion = true;
			// Becomes true only when a session user exists but has no row for its userid in the
			// chat registration history table.
			boolean istoLogin = false;
			Log.d(TAG, "initParams->XxtApplication.user=" + XxtApplication.user);
			if (XxtApplication.user != null) {
				String username = XxtApplication.user.userid;
				EasemobRegHisDaoImpl easemobDao = new EasemobRegHisDaoImpl(context);
				List<EasemobRegHis> hisUsers = easemobDao.find(null, "userid=?", new String[]{username}, null, null, null, null);
				if (hisUsers.size() <= 0) {
					istoLogin = true;
				}
			}
			Log.d(TAG, "initParams->istoLogin=" + istoLogin);
			if (istoLogin) {
				// Removes the cached session files and clears the in-memory user. The later
				// gray-URL check then finds no user and calls startNextActivity with an empty
				// code.
				FileUtil.deleteFile(getFilesDir() + "/" + "token");
				FileUtil.deleteFile(getFilesDir() + "/" + "user");
				FileUtil.deleteFile(getFilesDir() + "/" + "child");
				FileUtil.deleteFile(getFilesDir() + "/" + "child_list");
				XxtApplication.user = null;
			}

			ActivityManager localActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the top task is asked for, and its root activity name decides whether this
			// launch is a repeat.
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = localActivityManager.getRunningTasks(1);
			if (null != runningTaskInfos && runningTaskInfos.size() > 0 && runningTaskInfos.get(0).baseActivity != null) {
				Log.v("wdkwdk", runningTaskInfos.get(0).baseActivity.toString() + "," + runningTaskInfos.size());
				String tmp = runningTaskInfos.get(0).baseActivity.toString();
				// For example, if the task root is Home2Activity, the app is already open. The
				// splash finishes and isOK is cleared, so neither setMainView nor initView
				// inflates or wires views.
				if (!tmp.contains("SplashActivity2") && !tmp.contains("UpdateActivity") && !tmp.contains("MessageActivity")) {
					Log.v("wdkwdk", "多次进入退出");
					finish();  // 多次进入
					isOK = false;//将启动画面设置为不可见
				}
			}

	}

	@Override
	protected void initView() {
		if (isOK) {
			myPager = (AutoScrollViewPager) findViewById(R.id.splash_vp);
			dotLayout = (LinearLayout) findViewById(R.id.splash_dot_ll);
			timeLl = (LinearLayout) findViewById(R.id.splash_time_ll);
			timeTv = (TextView) findViewById(R.id.splash_time_tv);
			enterBtn = (Button) findViewById(R.id.splash_enter_btn);
			initViewPager();
			timeLl.setOnClickListener(this);
			enterBtn.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.splash_time_ll:
				Log.d(TAG, "onClick->nextActivity=" + nextActivity);
				try {
					if (updateTimeTimer != null) {
						updateTimeTimer.cancel();
					}
					//跳转
					Class<?> cls = Class.forName(nextActivity);
					Intent intent = new Intent(this, cls);
					intent.putExtra("tab_index", startTabIndex);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.splash_enter_btn:
				//跳转
				Log.d(TAG, "onClick->nextActivity=" + nextActivity);
				try {
					Class<?> cls = Class.forName(nextActivity);
					Intent intent = new Intent(this, cls);
					intent.putExtra("tab_index", startTabIndex);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops paging and cancels both the TimerTask and its Timer. It nulls the fields, so
		// updateTime can schedule again if the screen comes back.
		myPager.stopAutoScroll();
		try {
			if (updateTimeTimer != null) {
				updateTimeTimer.cancel();
				updateTimeTimer = null;
			}
			if (updateTimer != null) {
				updateTimer.cancel();
				updateTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the adapter and one indicator dot per cover. It marks the first dot as selected,
	 * hides the dots for a single page and auto-scrolls only when there are at least two pages.
	 */
	private void initViewPager() {
		// With no cached covers, four fixed strings are added, and the adapter's third argument is
		// true instead of false.
		if (mCoverImgList == null || mCoverImgList.size() == 0) {
			String url = "2130837786";
			mCoverImgList.add(url);
			String url1 = "2130837787";
			mCoverImgList.add(url1);
			String url2 = "2130837788";
			mCoverImgList.add(url2);
			String url3 = "2130837789";
			mCoverImgList.add(url3);
			// canGoNextActiviy is a primitive, so the adapter gets its value at this moment; it is
			// still false here unless startNextActivity has already run.
			mAdapter = new CoverImgAdapter(context, toBanners(mCoverImgList), true, mViewClickListener, canGoNextActiviy);
		} else {
			mAdapter = new CoverImgAdapter(context, toBanners(mCoverImgList), false, mViewClickListener, canGoNextActiviy);
		}
		// Clearing both the views and the list keeps them the same length if this method runs
		// again.
		dotLayout.removeAllViews();
		dotViewsList.clear();
		for (int i = 0; i < mCoverImgList.size(); i++) {
			// 加载小圆点
			ImageView dot_img = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margins are raw pixel values; they are not converted from dp.
			params.leftMargin = 4;
			params.rightMargin = 4;
			dotLayout.addView(dot_img, params);
			dotViewsList.add(dot_img);
		}
		for (int i = 0; i < dotViewsList.size(); i++) {
			if (i == 0) {
				dotViewsList.get(0).setBackgroundResource(R.drawable.banner_check);
			} else {
				dotViewsList.get(i).setBackgroundResource(R.drawable.banner_uncheck);
			}
		}
		// With one cover there is nothing to page through, so the indicator is hidden.
		if (dotViewsList.size() <= 1) {
			dotLayout.setVisibility(View.GONE);
		} else {
			dotLayout.setVisibility(View.VISIBLE);
		}
		// Infinite looping is off, so the pager stops at the last cover instead of wrapping
		// around.
		mAdapter.setInfiniteLoop(false);
		myPager.setAdapter(mAdapter);
		myPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Auto-scroll moves one page every sleepTime, which is 3000 ms.
		myPager.setInterval(sleepTime);
		Log.d(TAG, "mCoverImgList.size=" + mCoverImgList.size());
		if (mCoverImgList != null && mCoverImgList.size() > 1) {
			myPager.startAutoScroll();
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			mCurPager = position;
			// For example, with four covers, reaching position 3 stops auto-scroll so the last
			// cover stays on screen.
			if (position == mCoverImgList.size() - 1) {
				Log.d(TAG, "onPageSelected->stopAutoScroll");
				myPager.stopAutoScroll();
			}
			// The enter button shows only after the next screen has been chosen, when there are at
			// least two covers, and only on the last page.
			if (canGoNextActiviy) {
				if (mCoverImgList.size() <= 1) {
					enterBtn.setVisibility(View.GONE);
				} else {
					if (mCurPager == mCoverImgList.size() - 1) {
						enterBtn.setVisibility(View.VISIBLE);
					} else {
						enterBtn.setVisibility(View.GONE);
					}
				}
			} else {
				enterBtn.setVisibility(View.GONE);
			}
			// Exactly one dot, the one at the selected position, gets the checked background.
			for (int i = 0; i < dotViewsList.size(); i++) {
				if (i == position) {
					dotViewsList.get(position).setBackgroundResource(R.drawable.banner_check);
				} else {
					dotViewsList.get(i).setBackgroundResource(R.drawable.banner_uncheck);
				}
			}
			Log.d(TAG, "onPageSelected->position=" + position + ", size=" + mCoverImgList.size());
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
		// Each onStart begins the network chain again: base URL, then covers and gray flag, then
		// login.
		super.onStart();
		new GetBaseUrlTask().execute();
	}

	/**
	 * Code "2" means the password has changed. The last-login account is stored again with an
	 * empty password, inserted or updated by account name, and set as the current account. The
	 * decision about the session is made on a background thread because loading chat groups and
	 * conversations can block.
	 */
	private void startNextActivity(final String code) {
		if (code != null && "2".equals(code)) {
			customWidgets.showCustomToast("您的密码已被修改，请重新登录");
			Account lastLoginAccount = (Account) FileUtil.getObjFromFile(context, "last_login_acount");
			if (lastLoginAccount != null) {
				AccountDaoImpl accountDaoImpl = new AccountDaoImpl(context);
				List<Account> list = accountDaoImpl.find(null, "account=?", new String[]{lastLoginAccount.account}, null, null, null, null);
				lastLoginAccount.setPassword("");
				// An empty query result means the account has never been stored, so it is
				// inserted; otherwise the new record reuses the existing row id so the update
				// replaces it.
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
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only code "0" can mark the session as logged in; any other code, or null,
				// continues as a guest.
				if (code != null && "0".equals(code)) {
					// When chat is disabled the chat login check is skipped. When chat is enabled
					// and its session is not logged in, the user goes on as a guest.
					if ((Contants.needHX && Contants.needHX == true && DemoHXSDKHelper.getInstance().isLogined()) || Contants.needHX == false) {
						long enterTime = System.currentTimeMillis();
						// 加载所有本地群和会话
						if (Contants.needHX) {
							EMGroupManager.getInstance().loadAllGroups();
							EMChatManager.getInstance().loadAllConversations();
						}
						// 判断软件是否存在升级更新，如果最新值显示，等待升级返回时间更新
						if (!Result.isShowUpdateDialog) {
							// When an update dialog is showing, this branch posts nothing, so the
							// splash waits here instead of offering a way forward.
							canGoNextActiviy = true;
							XxtApplication.sIsLogin = true;
							nextActivity = Home2Activity.class.getName();
							// The handler belongs to the main thread, so the view changes for this
							// message happen there and not on this worker thread.
							handler.sendEmptyMessage(MSG_SHOW_ENTER_VIEW);
						}
					} else {
						canGoNextActiviy = true;
						XxtApplication.sIsLogin = false;
						nextActivity = Home2Activity.class.getName();
						handler.sendEmptyMessage(MSG_SHOW_ENTER_VIEW);
					}
				} else {
					canGoNextActiviy = true;
					XxtApplication.sIsLogin = false;
					nextActivity = Home2Activity.class.getName();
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
	 * Without network it goes straight on as if the login had returned code "0", using the session
	 * restored from disk. Otherwise it starts LoginTask unless one is still running.
	 */
	private void login() {
		// Callers reach this only after checking that the user, its userid, the account and its
		// password are all non-null.
		String account = XxtApplication.user.username;
		String password = XxtApplication.account.getPasswords();
		if (!NetUtil.checkNet(context)) {
			startNextActivity("0");
		} else {
			if (TaskUtil.isTaskFinished(loginTask)) {
				loginTask = new LoginTask(account, password).execute();
			}
		}
	}

	/**
	 * Refreshes the global token from the login reply and saves it to the token file, then swaps
	 * in the new user and account.
	 */
	private void save(Account acc, User user) {
		XxtApplication.token.access_token = user.access_token;
		// The expiry is twenty minutes from now: 20 * 60 * 1000 = 1,200,000 ms.
		XxtApplication.token.expireTime = System.currentTimeMillis() + 20 * 60 * 1000;
		XxtApplication.token.userId = user.userid;
		XxtApplication.token.deviceType = "ANDROID";
		XxtApplication.token.versionName = CommApi.getVersion(this);
		XxtApplication.user = user;
		XxtApplication.account = acc;
		FileUtil.saveObjectToFile(context, "token", XxtApplication.token);
	}

	TimerTask updateTimeTimer;
	Timer updateTimer;

	public void updateTime() {
		// The task is created once. onStop cancels it and clears the field, so a later call
		// schedules a new one.
		if (updateTimeTimer == null) {
			updateTimeTimer = new TimerTask() {
				@Override
				public void run() {
					// Timer threads cannot touch views, so each tick is passed as a message to the
					// main-thread handler, carrying the countdown text view.
					Message msg = new Message();
					msg.what = MSG_UPDATE_TIME;
					msg.obj = timeTv;
					handler.sendMessage(msg);

				}
			};
			updateTimer = new Timer();
			// The first tick comes one second after scheduling and then one every second, so
			// starting from 3 the screens move on after about three seconds.
			updateTimer.schedule(updateTimeTimer, 1000, 1000);
		}
	}

	/**
	 * Opens the login screen and closes the splash.
	 */
	Runnable gotoLoginAct = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(SplashActivity2.this, LoginActivity.class));
			finish();
		}
	};

	/**
	 * Opens the home screen with the saved tab index, but only when no update dialog is showing.
	 */
	Runnable gotoHomeAct = new Runnable() {
		@Override
		public void run() {
			if (!Result.isShowUpdateDialog) {
				startActivity(new Intent(SplashActivity2.this, Home2Activity.class).putExtra("tab_index", startTabIndex));
				finish();
			}
		}
	};
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_TIME:
					// For example, from 3 the ticks show "2秒", then "1秒", and the third tick
					// reaches 0 and opens nextActivity.
					mCurTime--;
					if (mCurTime > 0) {
						TextView timeTv = (TextView) msg.obj;
						timeTv.setText(mCurTime + "秒");
					} else {
						try {
							// Both the task and the Timer are cancelled before navigating so that
							// no further ticks arrive after finish.
							updateTimeTimer.cancel();
							if (updateTimer != null) {
								updateTimer.cancel();
							}
							//跳转
							Class<?> cls = Class.forName(nextActivity);
							Intent intent = new Intent(SplashActivity2.this, cls);
							intent.putExtra("tab_index", startTabIndex);
							startActivity(intent);
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case MSG_SHOW_ENTER_VIEW:
					// With at most one cover there is no last page to reach, so a countdown is
					// shown and started instead of the enter button.
					if (mCoverImgList.size() <= 1) {
						timeLl.setVisibility(View.VISIBLE);
						timeTv.setText(mCurTime + "秒");
						enterBtn.setVisibility(View.GONE);
						updateTime();
					} else {
						// With several covers the countdown stays hidden, and the button appears
						// at once only if the user is already on the last page.
						timeLl.setVisibility(View.GONE);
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

	class GetGrayUrlTask extends AsyncTask<Void, Void, GetGrayUrlRet> {
		/**
		 * Asks the server whether the home page should be shown in gray, then starts login or
		 * guest entry.
		 */
		public GetGrayUrlTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetGrayUrlRet doInBackground(Void... params) {
			return ServiceInterface.getGrayUrl(context);
		}

		@Override
		protected void onPostExecute(GetGrayUrlRet result) {
			super.onPostExecute(result);
			Logger.d(TAG, "GetGrayUrlTask", "result=" + result);
			if (Result.checkResult(context, result, true)) {
				Logger.d(TAG, "GetGrayUrlTask", "resultCode=" + result.code);
				// Only the exact value "yes" turns the flag on. A missing urlinfo, an empty value
				// or any other text turns it off.
				if (result.getUrlinfo() != null && !TextUtils.isEmpty(result.getUrlinfo().getIsindexgray()) && "yes".equals(result.getUrlinfo().getIsindexgray())) {
					Contants.isindexgray = true;
				} else {
					Contants.isindexgray = false;
				}
			} else {
				if (result != null)
					Logger.d(TAG, "GetWebUrlTask", "resultCode=" + result.code);
			}
			// Auto-login needs a stored user with a userid and a stored account with a password;
			// anything less continues as a guest with an empty code.
			if (XxtApplication.user != null && XxtApplication.user.userid != null && XxtApplication.account != null && XxtApplication.account.getPasswords() != null) {
				login();
			} else {
				startNextActivity("");
			}
		}

	}

	private class GetCoverImgTask extends AsyncTask<Void, Void, GetCoverImgRet> {
		/**
		 * Fetches the latest cover list and stores it for the next launch. It preloads the images
		 * listed in mCoverImgList, which is the list already on screen and not the string just
		 * received.
		 */
		public GetCoverImgTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected GetCoverImgRet doInBackground(Void... params) {
			GetCoverImgRet getCoverImgRet = null;
			try {
				getCoverImgRet = ServiceInterface.getCoverImg(getApplicationContext());
			} catch (Exception e) {

			}
			return getCoverImgRet;
		}

		@Override
		protected void onPostExecute(GetCoverImgRet result) {
			super.onPostExecute(result);
			// A null result from a failed request is passed to checkResult as well; the image
			// preload runs only when coverimg is non-null.
			if (Result.checkResult(context, result, true) && result.coverimg != null) {
				SharePreferenceUtils.commitStringToSharePreference(getApplicationContext(), "start_pic_info", "url",
						result.coverimg);
				int size = mCoverImgList.size();
				for (int i = 0; i < size; i++) {
					mAsyncImageLoader.loadDrawable(picWidth, mCoverImgList.get(i),
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
									Log.d(TAG, "imageDrawable=" + imageDrawable + "; imageUrl=" + imageUrl);
								}
							});
				}
			}
		}
	}

	private class GetBaseUrlTask extends AsyncTask<Void, Void, String> {
		/**
		 * Asks the service for the server base address; that result decides whether the cover task
		 * runs.
		 */
		public GetBaseUrlTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			String url = null;
			try {
				// A failure is logged and returns null, which onPostExecute treats like an empty
				// address.
				url = ServiceInterface.getBaseUrl(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return url;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A non-empty address replaces the base address and starts a cover fetch if none is
			// running. An empty or failed one keeps the current address and skips the cover fetch.
			if (!TextUtils.isEmpty(result)) {
				Logger.d(TAG, "GetBaseUrlTask", "result=" + result);
                Server.URL_BASE_SERVER = result;
                Server.setServerUrl();
				if (TaskUtil.isTaskFinished(t)) {
					t = new GetCoverImgTask();
					t.execute();//加载广告数据
				}
			}
			// Runs on every path, so the login decision is reached even when the base address
			// could not be fetched.
			new GetGrayUrlTask().execute();
		}

	}

	/**
	 * Rebuilds the cover list in place from a comma-separated string. For example, "a,b" gives [a,
	 * b], while null or "" leaves the list empty.
	 */
	private void setImgUrls(String urls) {
		if (mCoverImgList == null) {
			mCoverImgList = new ArrayList<String>();
		}
		mCoverImgList.clear();
		if (urls != null && !"".equals(urls)) {
			// String.split drops trailing empty pieces, so "a,b," gives two entries. An empty
			// piece in the middle, as in "a,,b", is kept.
			String[] urlArr = urls.split(",");
			for (int i = 0, size = urlArr.length; i < size; i++) {
				mCoverImgList.add(urlArr[i]);
			}
		}
	}

	/**
	 * Reads the default display's metrics through the activity's window manager and returns the
	 * width in pixels.
	 */
	private int getWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Stops at the first permission that is not granted and returns true. It returns false only
	 * when every listed permission is granted, and also for an empty array.
	 */
	private boolean hasNoPermissions(String[] permissions) {
		for (int i = 0, length = permissions.length; i < length; ++i) {
			if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}



	/** CoverImgAdapter shows banners; each cover here is a picture URL or a resource id as text. */
	private static List<BannerEntity.DataDTO> toBanners(List<String> covers) {
		// Each string becomes one banner with only its picture URL set, and the banners keep the
		// order of the input.
		List<BannerEntity.DataDTO> banners = new ArrayList<BannerEntity.DataDTO>();
		for (String cover : covers) {
			BannerEntity.DataDTO banner = new BannerEntity.DataDTO();
			banner.setPictureUrl(cover);
			banners.add(banner);
		}
		return banners;
	}
}
