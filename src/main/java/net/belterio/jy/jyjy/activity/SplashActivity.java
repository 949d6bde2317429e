/*
 * Shows a splash picture for at least about three seconds, then opens the home screen or the login
 * screen. initParams loads a cached picture, clears stored login files when the current user has
 * no registration-history row, and exits early if the running task's base activity is not one of
 * three expected screens. In that case isOK is false, so setMainView and initView skip their UI
 * work. onStart either runs LoginTask or goes straight to startNextActivity, whose background
 * thread makes the final choice. GetCoverImgTask stores a new picture URL and starts CommonService
 * to download it for a later launch.
 */
package net.belterio.jy.jyjy.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.XxtRefManager;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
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
import net.belterio.jy.jyjy.service.CommonService;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.SharePreferenceUtils;
import net.belterio.jy.jyjy.util.TaskUtil;

public class SplashActivity extends BaseActivity {
	
	private static final String TAG = SplashActivity.class.getSimpleName();
	
	/**
	 * Minimum time in milliseconds the splash stays up before moving on.
	 */
	private static final int sleepTime = 3000;
	private Handler mHandler;
	private Bitmap bitmap;
	private ImageView ivStartPic;
	private AsyncTask<?, ?, ?> loginTask;
	/**
	 * Guards onStart, which can run more than once, so the login and navigation start only once.
	 */
	private boolean isNextStarted = false;
	
	/**
	 * Cleared when initParams finishes early, so setMainView and initView then skip loading the
	 * layout and the picture.
	 */
	private boolean isOK = true;

	Runnable gotoLoginAct = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(SplashActivity.this, LoginActivity.class));
			finish();
		}
	};

	Runnable gotoHomeAct = new Runnable() {
		@Override
		public void run() {
			if (!Result.isShowUpdateDialog) {
				startActivity(new Intent(SplashActivity.this, Home2Activity.class)
						.putExtra("tab_index", startTabIndex));
				finish();
			}
		}
	};

	@Override
	protected void initParams() {

		XxtRefManager.clear();
		//启动的时候选择哪个tab
		startTabIndex = getIntent().getIntExtra("tab_index", 0);
		//启动应用时，检测服务器上是否有新版本
		HomeFragment2.isCheckNewVersion = true;
		
		String url = SharePreferenceUtils.getStringFromSharePreference(context,
				"start_pic_info", "url", "");
		String result =  SharePreferenceUtils.getStringFromSharePreference(context,
				"start_pic_info", "is_download_success", "1");
		
		Log.d(TAG, "initParams->url=" + url + ", result=" + result);
		//如果找到了启动图片的保存地址，则说明已经下载成功，否则就是下载失败了
		if(url.length() !=0 && result.equals("1")) {
			
			//从本地获取图片
			File picFile = new File(getFilesDir() + "/start_pic");
			if(picFile.exists()) {
				FileInputStream picIn = null;
				try {
					picIn = new FileInputStream(picFile);
					bitmap = BitmapFactory.decodeStream(picIn);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (picIn != null) {
						try {
							picIn.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
		
		
		
		mHandler = new Handler();
		
		boolean istoLogin = false;
		
	    Log.d(TAG, "initParams->XxtApplication.user=" + XxtApplication.user);
	    if(XxtApplication.user != null) {
	    	String username = XxtApplication.user.userid;
	    	EasemobRegHisDaoImpl easemobRegHisDao = new EasemobRegHisDaoImpl(context);
	    	List<EasemobRegHis> list = easemobRegHisDao.find(null, "userid=?", new String[] { username }, null, null, null,
					null);
			// A logged-in user with no stored registration row is treated as needing a fresh
			// login, which leads to the cleanup below.
			if (list.size() <= 0) {
				istoLogin = true;
			} 
	    }
	    
	    Log.d(TAG, "initParams->istoLogin=" + istoLogin);
		if(istoLogin) {
			
			//清除之前的用户信息
			FileUtil.deleteFile(getFilesDir() + "/token");
			FileUtil.deleteFile(getFilesDir() + "/user");
			FileUtil.deleteFile(getFilesDir() + "/child");
			FileUtil.deleteFile(getFilesDir() + "/child_list");
			XxtApplication.user = null;
		}
		
		
		/* 多次进入退出,就直接结束 */
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for one task only, the current one, so the check below looks only at that task's
		// root activity.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if ((runningTaskInfos != null) && (runningTaskInfos.size() > 0) && (runningTaskInfos.get(0).baseActivity != null)) {
			Log.v("wdkwdk", runningTaskInfos.get(0).baseActivity.toString() + "," + runningTaskInfos.size());
			String tmp = runningTaskInfos.get(0).baseActivity.toString();
			// Continues normally only when the task was rooted at one of these screens. Otherwise
			// the splash closes without starting the cover-image task.
			if (tmp.contains("SplashActivity") || tmp.contains("UpdateActivity") || tmp.contains("MessageActivity")) {
			} else {
				Log.v("wdkwdk","多次进入退出");
				this.finish();
				isOK = false;
				return;
			}
		}

		
		
		//检测是否有需要更换的启动图片
		if (TaskUtil.isTaskFinished(coverImgTask)) {
			coverImgTask = new GetCoverImgTask();
			coverImgTask.execute();
		}
	}
	
	GetCoverImgTask coverImgTask = null;
	/**
	 * Field initializers run at construction, so this is 0 until initParams reads the "tab_index"
	 * extra.
	 */
	int startTabIndex = 0;

	@Override
	protected void initView() {
		if (isOK) {
			ivStartPic = (ImageView) findViewById(R.id.splash_image);
			//设置启动图片
			if (bitmap != null) {
				BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
				ivStartPic.setBackgroundDrawable(bitmapDrawable);
			}
			else {
				ivStartPic.setBackgroundResource(R.drawable.splash_default_img);
			}
			ivStartPic.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setMainView() {
		if (isOK) {
			setContentView(R.layout.splash);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (isNextStarted) {
			return;
		}
		isNextStarted = true;

		//已有登录信息时才执行登录
		if(XxtApplication.user != null
				&& XxtApplication.user.userid != null
				&& XxtApplication.account != null 
				&& XxtApplication.account.getPasswords() != null) {
			// Needs a saved user id and password. Otherwise the empty code "" makes
			// startNextActivity go to the login page.
			login();
		}
		else {
			startNextActivity("");
		}
	}
	
	/**
	 * 跳转到下个页面
	 */
	private void startNextActivity(final String code) {
		
		// Code "2" means the server rejected the password. The last saved account gets its
		// password blanked, is inserted or updated in the account table by matching account name,
		// and is written back to the file, so the login screen starts without the old password.
		if (code != null && "2".equals(code)) {
			customWidgets.showCustomToast("您的密码已被修改，请重新登录");
			Account lastLoginAccount = (Account) FileUtil.getObjFromFile(context, "last_login_acount");
			if (lastLoginAccount != null) {
				// 清除旧登录信息，并设置为新的登录信息
				AccountDaoImpl accountDaoImpl = new AccountDaoImpl(context);
				List<Account> list = accountDaoImpl.find(null, "account=?",
						new String[] { lastLoginAccount.account }, null, null, null,
						null);
				lastLoginAccount.setPassword("");// 清空密码
				if (list != null && list.size() <= 0) {
					accountDaoImpl.insert(lastLoginAccount);
				} else {
					lastLoginAccount.setId(list.get(0).getId());
					accountDaoImpl.update(lastLoginAccount);
				}

				XxtApplication.account = lastLoginAccount;
				FileUtil.saveObjectToFile(context, "last_login_acount",
						lastLoginAccount);

			}
		}
		
		new Thread(new Runnable() {// 让线程等待sleepTime毫秒
			public void run() {
				boolean autoLogin = false;
				// 判断当前账号是否已经登录 且 登录成功
				if (code != null
						&& "0".equals(code)
						&& (!Contants.needHX || (Contants.needHX && DemoHXSDKHelper
								.getInstance().isLogined()))) {
					autoLogin = true;
				}

				// 正式自动登录到首页
				if (autoLogin) {
					long start = System.currentTimeMillis();

					if (Contants.needHX) {
						// 加载群组列表及conversation列表
						EMGroupManager.getInstance().loadAllGroups();
						EMChatManager.getInstance().loadAllConversations();
					}
					long costTime = System.currentTimeMillis() - start;
					// Pads the wait so loading and waiting together come to about sleepTime. If
					// loading took 1200 ms, the thread sleeps 1800 ms. If it took 3500 ms, it
					// doesn't sleep at all.
					if (sleepTime - costTime > 0) {
						try {
							Thread.sleep(sleepTime - costTime);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// While the update dialog flag is set, the splash stays open instead of moving
					// to the home screen.
					if (!Result.isShowUpdateDialog) {
						startActivity(new Intent(SplashActivity.this,
								Home2Activity.class).putExtra("tab_index", startTabIndex));
						finish();
					}
				} else {// 否则跳转到登录页面
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
					}
					startActivity(new Intent(SplashActivity.this,
							LoginActivity.class));
					finish();
				}
			}
		}).start();
		
	}
	
	@Override
	protected void onDestroy() {
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * 登录，无网络时直接按已登录处理
	 */
	private void login() {
		String account = XxtApplication.user.username;
		String password = XxtApplication.account.getPasswords();

		// With no network, the stored credentials are trusted and code "0" is passed, so the
		// auto-login path runs without a server check.
		if(!NetUtil.checkNet(context)) {
			startNextActivity("0");
		}else if(TaskUtil.isTaskFinished(loginTask)) {
			loginTask  = new LoginTask(account, password).execute();
		}
		
	}
	/**
	 * 保存
	 * @param acc
	 * @param user
	 */
	private void save(Account acc, User user) {
		XxtApplication.token.access_token = user.access_token;
		// The token is treated as valid for 20 minutes: 1000 × 60 × 20 = 1,200,000 ms from now.
		XxtApplication.token.expireTime = System.currentTimeMillis()
				+ 1000 * 60 * 20;
		XxtApplication.token.userId = user.userid;
		XxtApplication.token.deviceType = "ANDROID";
		XxtApplication.token.versionName = CommApi.getVersion(this);

		XxtApplication.user = user;
		XxtApplication.account = acc;
		// 将token保存到文件
		FileUtil.saveObjectToFile(context, "token",
				XxtApplication.token);
	}
	
    /**
     * 登陆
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
			LoginRet ret = null;

			try {
				ret = ServiceInterface.login(context, account, password);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(LoginRet result) {
			super.onPostExecute(result);

			// A non-null reply always passes its code on, whether or not the check succeeded. Only
			// a successful check saves the credentials first. A null reply, meaning the call
			// threw, shows a network error and goes to login.
			if (result != null) {
				if (Result.checkResult(context, result, true)) {
					Account acc = new Account(account, password);
					save(acc, result.userinfo);
					
				} else {
					if (result.code != null && 
							!"S1".equals(result.code) &&
							!"S2".equals(result.code) &&
							!"S3".equals(result.code)) {
					}
				}
				startNextActivity(result.code);
				
			} else {
				customWidgets
						.showCustomToast(R.string.net_connect_error);
				startNextActivity("");
			}
		}
	}
    
    /*
     * 检验用户名密码
     */
    private class CheckUserPasswordTask extends AsyncTask<Void, Void, Result> {
    	/**
    	 * Sends the id and password to the server. onPostExecute hands the reply code to
    	 * startNextActivity, or "" when no reply arrived.
    	 */
    	String userid;
    	String userpwd;
    	
    	
    	
    	public CheckUserPasswordTask(String userid, String userpwd) {
			super();
			this.userid = userid;
			this.userpwd = userpwd;
		}

		@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}

		@Override
		protected Result doInBackground(Void... params) {

			Result result = null;
			try {
				result = ServiceInterface.checkUserPassword(context, userid, userpwd);
			} catch (Exception e) {
			}

			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);

			if (result != null) {
				Log.d(TAG, "CheckUserPasswordTask->result.code=" + result.code);
				//自动登录
				startNextActivity(result.code);
			}
			else {
				startNextActivity("");
			}

		}
	}
    
    
    /**
     * 获取启动画面
     *
     */
    private class GetCoverImgTask extends AsyncTask<Void, Void, GetCoverImgRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected GetCoverImgRet doInBackground(Void... params) {
			GetCoverImgRet ret = null;
			try {
				ret = ServiceInterface.getCoverImg(getApplicationContext());
			} catch (Exception e) {

			}
			return ret;
		}

		/**
		 * Setting the flag to "0" stops initParams from loading the picture file on a later launch
		 * until the flag reads "1" again.
		 */
		@Override
		protected void onPostExecute(GetCoverImgRet result) {
			super.onPostExecute(result);

			// The new URL is stored with the flag "0" before CommonService is started with
			// COMMON_SERVICE_SAVE_START_PIC and that URL.
			if(Result.checkResult(context, result, true)) {
				
				//保存图片地址
				SharePreferenceUtils.commitStringToSharePreference(getApplicationContext(),
						"start_pic_info", "url", result.coverimg);
				SharePreferenceUtils.commitStringToSharePreference(getApplicationContext(),
						"start_pic_info", "is_download_success", "0");
				
				// 启动服务, 下载启动图片
				startService(new Intent(getApplicationContext(),
						CommonService.class).putExtra("service_type",
						Contants.COMMON_SERVICE_SAVE_START_PIC).putExtra(
						"url", (Serializable) result.coverimg));
			}
		}
	}
    
}
