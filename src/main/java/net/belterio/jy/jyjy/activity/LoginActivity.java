/*
 * Runs the login screen: it reads the typed account and password, calls the login service in a
 * LoginTask off the UI thread, and on success stores the token, user and account in
 * XxtApplication's static fields, the account table and files. After that, goHome caches the
 * user's own profile and starts registerAndLogin on a worker thread. That thread registers the
 * user id with the EMChatManager chat service once per user (remembered in EasemobRegHisDaoImpl)
 * and then calls login(username, password). Login ends by posting the incoming LoginEvent on
 * EventBus, or by starting Home2Activity when there is none, and then finishing. initParams first
 * clears the XxtApplication user fields and loads the last saved account, which setView then uses
 * to prefill the form.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.XxtRefManager;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AccountDaoImpl;
import net.belterio.jy.jyjy.database.impl.EasemobRegHisDaoImpl;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.database.model.EasemobRegHis;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.event.LoginEvent;
import net.belterio.jy.jyjy.model.ChildInfo;
import net.belterio.jy.jyjy.model.GetChildListRet;
import net.belterio.jy.jyjy.model.LoginRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.Token;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.SharePreferenceUtils;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.CustomDialogBase;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	private static final String TAG = LoginActivity.class.getSimpleName();
	private Button btnLogin; // 登录按钮
	private TextView tvFindPwd; // 找回密码
	private EditText etAccount; // 账号输入框
	private EditText etPassword; // 密码输入框
	private TextView mRegisterTv; // 注册
	private ImageButton mBackIb; // 返回
	/**
	 * Held so that login() starts a new LoginTask only when TaskUtil reports the previous one
	 * finished, which stops repeated taps from sending parallel login requests.
	 */
	private AsyncTask<?, ?, ?> loginTask; // 登录异步任务
	private CustomDialogBase childrenDialog; // 选择孩子对话框
	private AsyncTask<?, ?, ?> getChildTask; // 获取孩子列表异步任务
	/**
	 * Dropdown of saved accounts, built in initView around mAccountsView. showPop toggles it, and
	 * the back key dismisses it before doing anything else.
	 */
	private PopupWindow mPopWin; // 历史帐号
	private ListView mAccountsView; // 帐号列表
	/**
	 * Filled by GetChildTask only when the service returns two or more children. showChildDialog
	 * and the OK handler read from it by index.
	 */
	private List<ChildInfo> childList; // 孩子列表
	/**
	 * Position of the checked child radio button, from 0 to 3. The value -1 means nothing is
	 * checked, and the OK handler refuses to continue while it is -1.
	 */
	private int index = -1;

    private View dialogView;

    /**
     * Comes in through the "loginEvent" intent extra and is passed on to the register and
     * find-password screens. It is posted on EventBus after a successful login, or on cancel/back
     * for skip type 5 or the scan activity. When it is null, a successful login opens
     * Home2Activity instead.
     */
    private LoginEvent loginEvent;
    
    /** 上次登录的帐号*/
    private Account lastLoginAccount;
    
    /** 自动登录*/
    private boolean autoLogin = false;
    
	@Override
	protected void initParams() {
	    Logger.d(TAG, "initParams", "");
	    Intent intent = getIntent();
	    if (intent != null) {
	        loginEvent = (LoginEvent) intent.getSerializableExtra("loginEvent");
	        if (loginEvent != null) {
	            Logger.d(TAG, "initParams", "loginEvent=" + loginEvent.toString());
	        }
	    }

	    XxtApplication.sIsLogin = false;
	    clearUserInfo();
        // The key must match the one written in save(Account, User) exactly, spelling included.
        // The result is null when nothing was saved yet, and setView checks for that.
        lastLoginAccount = (Account)FileUtil.getObjFromFile(context, "last_login_acount");
	}
	
	/**
     * 清除用户信息
     */
	private void clearUserInfo() {
	    XxtApplication.account = null;
	    XxtApplication.user = null;
	    XxtApplication.child = null;
	    XxtApplication.childList = null;
	    
		// An empty Token object is stored instead of null because save(Account, User) writes
		// fields straight into XxtApplication.token without creating it.
		XxtApplication.token = new Token("");
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.login);
	}

	@Override
	protected void initView() {
	    if (!autoLogin) {
    		// AccountAdapter reads every saved account from the database in its constructor, so
    		// the dropdown shows the table as it was when initView ran; deletes made through the
    		// adapter update it in place.
    		mAccountsView = new ListView(this);
    		// Colour value 0 is fully transparent, so the popup shows only the item views.
    		mAccountsView.setBackgroundColor(0);
    		mAccountsView.setAdapter(new AccountAdapter(this));
    		mPopWin = new PopupWindow(mAccountsView);
    		mPopWin.setTouchable(true);

    		etAccount = (EditText) findViewById(R.id.account_input);
    		etPassword = (EditText) findViewById(R.id.password);
            btnLogin = (Button) findViewById(R.id.login);
    		tvFindPwd = (TextView) findViewById(R.id.find_pwd);
    		mRegisterTv = (TextView) findViewById(R.id.register);
    		mBackIb = (ImageButton) findViewById(R.id.cancel);
	    }
	}

	@Override
	protected void setView() {
	    if (!autoLogin) {
            // Detects the soft keyboard by comparing heights on every layout pass. For example,
            // with a root height of 1920 and an activity root of 1100, the difference is 820,
            // which is over 100, so view v1 is hidden; once the keyboard closes, the difference
            // drops and v1 is shown again.
            final View activityRootView = findViewById(R.id.activityRoot);//找到根布局
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
                @Override
                public void onGlobalLayout() {  
                    // 比较Activity根布局与当前布局的大小  
                    Log.v("onGlobalLayout", activityRootView.getRootView().getHeight() + "");  
                      
                    Log.v("onGlobalLayout", activityRootView.getHeight() + "");  
                    int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();  
                    // 大小超过100时，一般为显示虚拟键盘事件  
                    if (heightDiff > 100) { 
                        findViewById(R.id.v1).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.v1).setVisibility(View.VISIBLE);
                    }
                }  
            }); 
            
    		// Prefills both fields from the last successful login. This runs before textWatcher is
    		// attached on the last line, because attaching it first would make the account setText
    		// wipe the password just filled in.
    		if (lastLoginAccount != null) {
    			etAccount.setText(lastLoginAccount.account);
    			etPassword.setText(lastLoginAccount.getPasswords());
    		}
    		
    		// Tapping the empty areas v1 and loginInputView only hides the keyboard (see onClick).
    		findViewById(R.id.v1).setOnClickListener(this);
    		findViewById(R.id.loginInputView).setOnClickListener(this);
    		
    		mRegisterTv.setOnClickListener(this);
    		mBackIb.setOnClickListener(this);
            btnLogin.setOnClickListener(this);
    		tvFindPwd.setOnClickListener(this);
    		etAccount.setOnClickListener(this);
    		// From here on, any edit to the account field clears the password field, so a
    		// remembered password is never sent with a different account.
    		etAccount.addTextChangedListener(textWatcher);
	    }
	}
	
	/**
	 * 隐藏输入法
	 * @param v
	 */
	public static void hideKeyboard(View v){
	     // Hides the keyboard for whichever window the given view is attached to, and does so only
	     // when the input method manager reports itself active.
	     InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
	     if (imm.isActive()){
	          imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
	     }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (autoLogin) {
			
		}
	}
	
	
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(final View v) {
		// Each clickable view wired in setView maps to one action here. Clicks on ids not listed
		// are ignored.
		switch (v.getId()) {
		case R.id.cancel:
		    // When the screen was opened with skip type 5 or from the scan activity, the event is
		    // handed back on EventBus before closing, so the caller still receives it after a
		    // cancelled login.
		    if (loginEvent != null && (loginEvent.getSkipType() == 5 || (!TextUtils.isEmpty(loginEvent.getActivityName()) && loginEvent.getActivityName().equals("com.norvavan.zxing.activity.ScanActivity")))) {
                EventBus.getDefault().post(loginEvent);
            }
			finish();
			break;
			case R.id.v1:
			    hideKeyboard(v);
				break;
			case R.id.loginInputView:
			    hideKeyboard(v);
			    break;
		case R.id.login:
			login();
			break;
		case R.id.register:
		    // loginEvent is forwarded so the register screen can continue the same flow after it
		    // finishes.
		    startActivity(new Intent(context, RegisterActivity.class).putExtra("loginEvent", loginEvent));
			break;
		case R.id.find_pwd:
			startActivity(new Intent(context, FindPasswordActivity.class).putExtra("step", 1).putExtra("loginEvent", loginEvent));
			break;
		}
	}
	
	/**
	 * Toggles the saved-account dropdown under the given view and flips the account field's
	 * right-hand arrow icon to match. When it opens, the popup width is set to the anchor's
	 * measured width, so the anchor must already be laid out.
	 */
	private void showPop(View view) {
		if (mPopWin.isShowing()) {
			mPopWin.dismiss();
			etAccount.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.arrow_down), null);
		} else {
			etAccount.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.arrow_up), null);
			int width = view.getMeasuredWidth();
			mPopWin.setWidth(width);
			mPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopWin.showAsDropDown(view);
		}
	}
	
	/**
     * 登录
     */
	private void login() {
	    // Checks run in this order: network, then empty fields, then a task-in-progress guard. No
	    // request is sent if either field is empty; for example, an account with an empty password
	    // shows the error toast and re-enables the button.
	    if (!CommonUtils.isNetWorkConnected(this)) {
             customWidgets.showCenterToast(R.string.network_isnot_available);
        } else {
            String account = etAccount.getText().toString();
            String password = etPassword.getText().toString();
            if (account.length() == 0 || password.length() == 0) {
            	customWidgets.showCustomToast(R.string.password_or_account_error);
            	btnLogin.setEnabled(true);
            	return;
            }
            if (TaskUtil.isTaskFinished(loginTask)) {
                loginTask = new LoginTask(account, password).execute();
            }
        }
	}
	
	/**
     * 密码校验
     */
    private boolean isPwdMatch(String pwd) {
        // Requires at least 8 characters, at least one letter and at least one digit. For example,
        // "abc12345" matches, while "abcdefgh" (no digit) and "a1b2c3" (only 6 characters) do not.
        // A failed match only triggers a warning toast after login; it never blocks the login.
        String regex = "^(?=.{8,})(?=.*[a-zA-Z])(?=.*[0-9]).*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher match = pattern.matcher(pwd);

        return match.matches();
    }
	
	/**
     * 进入首页
     */
	private void goHome() {
	    //把用户自己的基本信息放入缓存
	    CacheUtil.addUserInfo2Cache(CacheUtil.getFriendInfoFromUser(XxtApplication.user), context, XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
        //环信注册
	    registerAndLogin(XxtApplication.user.userid, XxtApplication.user.userid);
	}
	
	/**
	 * Only onTextChanged does anything. It empties the password on every change to the account
	 * text, including changes made by setText.
	 */
	private TextWatcher textWatcher = new TextWatcher() { 
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	etPassword.setText("");
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            
        } 
     };
	
	/**
     * @ClassName: LoginTask  
     * @Description: 登录异步任务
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
            customWidgets.showProgressDialog("正在登录...");
        }

        @Override
        protected LoginRet doInBackground(Void... params) {
            // Any exception leaves ret as null, and onPostExecute treats null as a failed login.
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
            if (result != null) {
                // On success the steps run in this order: warn about a weak password, store the
                // account and token, fire the password-log status task, start the chat login
                // through goHome, and finally set sIsLogin.
                if (Result.checkResult(context, result, true)) {
                    // 判断密码字符强度
                    if (!isPwdMatch(password)) {
                        customWidgets.showCustomToast("您的密码过于简单，请前往设置--个人设置中修改！");
                    }
                    
                    // The password is stored as typed, so the dropdown and the next launch can
                    // prefill it.
                    Account acc = new Account(account, password);
                    save(acc, result.userinfo);
                    
                    // 设置后台修改密码日志状态
                    new SetUserEditPasswordLogStatusTask().execute();
                    
                    goHome();
                    
                    XxtApplication.sIsLogin = true;
                } else if (result.code != null
						&& !"S1".equals(result.code)
						&& !"S2".equals(result.code)
						&& !"S3".equals(result.code)) {
                	customWidgets.hideProgressDialog();
                	btnLogin.setEnabled(true);
				}
            } else {
            	customWidgets.hideProgressDialog();
            	btnLogin.setEnabled(true);
            }
        }
    }
    
    /**
     * Save and init resource
     */
    private void save(Account acc, User user) {
        // set token
        XxtApplication.token.access_token = user.access_token;
        // 1200000 ms is 20 minutes from now. For example, a login at t ms gets an expireTime of t
        // + 1200000.
        XxtApplication.token.expireTime = System.currentTimeMillis() + 1200000;
        XxtApplication.token.userId = user.userid;
        XxtApplication.token.deviceType = "ANDROID";
        XxtApplication.token.versionName = CommApi.getVersion(this);
        XxtApplication.user = user;
        
        XxtApplication.account = acc;
        AccountDaoImpl accountDaoImpl = new AccountDaoImpl(context);
        // Looks up any stored row with the same account name. If none exists, a new row is
        // inserted; otherwise the new Account takes the existing row's id and updates that row, so
        // each account name is stored only once.
        List<Account> list = accountDaoImpl.find(null, "account=?", new String[]{acc.account}, null, null, null, null);
        if (list != null && list.size() <= 0) {
            accountDaoImpl.insert(acc);
        } else {
            acc.setId(list.get(0).getId());
            accountDaoImpl.update(acc);
        }
        
        //保存
        FileUtil.saveObjectToFile(context, "token", XxtApplication.token);
        FileUtil.saveObjectToFile(context, "last_login_acount", acc);
        FileUtil.saveObjectToFile(context, "user", user);
    }
    
    /**
     * Needs childList to hold at least two entries, because the first two names are read without a
     * size check. The view and the dialog are created once and reused, so later calls only relabel
     * and re-show. For example, with 3 children, rows 3 and its line are shown and row 4 is
     * hidden; with more than 4 children, only the first four can be chosen.
     */
    private void showChildDialog() {
        if (dialogView == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.select_child_layout, null);
            RadioGroup group = (RadioGroup) dialogView.findViewById(R.id.child_group);
            group.setOnCheckedChangeListener(onCheckedChangeListener);
            dialogView.findViewById(R.id.ok).setOnClickListener(childOnClickListener);
            dialogView.findViewById(R.id.cancel).setOnClickListener(childOnClickListener);
        }
        
        ((RadioButton) dialogView.findViewById(R.id.child_1)).setText(childList.get(0).name);
        ((RadioButton) dialogView.findViewById(R.id.child_2)).setText(childList.get(1).name);
        if (childList.size() >= 3) {
            dialogView.findViewById(R.id.child_3).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
            ((RadioButton) dialogView.findViewById(R.id.child_3)).setText(childList.get(2).name);
        } else {
            dialogView.findViewById(R.id.child_3).setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_3).setVisibility(View.GONE);
        }
        
        if (childList.size() >= 4) {
            dialogView.findViewById(R.id.child_4).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.line_4).setVisibility(View.VISIBLE); 
            ((RadioButton) dialogView.findViewById(R.id.child_4)).setText(childList.get(3).name);
        } else {
            dialogView.findViewById(R.id.child_4).setVisibility(View.GONE);
            dialogView.findViewById(R.id.line_4).setVisibility(View.GONE);
        }
        if (childrenDialog == null) {
            childrenDialog = new CustomDialogBase(context, R.style.CustomDialog);
            childrenDialog.setContentView(dialogView);
        }
        childrenDialog.show();
    }
	
	/**
     * 获取孩子信息异步任务
     */
    private class GetChildTask extends AsyncTask<Void, Void, GetChildListRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在取子女信息...");
        }

        @Override
        protected GetChildListRet doInBackground(Void... params) {
            GetChildListRet ret = null;
            try {
                // Exceptions are swallowed and ret stays null. Result.checkResult then receives
                // null, and the else branch re-enables login.
                ret = ServiceInterface.getChildList(context, XxtApplication.user.userid);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetChildListRet result) {
            super.onPostExecute(result);
            if (Result.checkResult(context, result, true) && result.childlist != null) {
                XxtApplication.childList = result.childlist;
                FileUtil.saveObjectToFile(context, "child_list", result.childlist);
                // A list of size 1 picks that child and continues to goHome; size 2 or more opens
                // the chooser; an empty list falls to the error toast.
                if (result.childlist.size() == 1) {
                    // 只有一个孩子
                    XxtApplication.child = result.childlist.get(0);
                    FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
                    goHome();
                } else if (result.childlist.size() >= 2) {
                    childList = result.childlist;
                    showChildDialog();
                } else {
                    customWidgets.hideProgressDialog();
                    btnLogin.setEnabled(true);
                    customWidgets.showCustomToast("获取子女信息出错");
                }
            } else {
                customWidgets.hideProgressDialog();
                btnLogin.setEnabled(true);
            }
        }

    }
    
    /**
     * Maps the checked radio id to its position in childList. For example, checking child_3 sets
     * index to 2, and OK then uses childList.get(2).
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.child_1:
                index = 0;
                break;
            case R.id.child_2:
                index = 1;
                break;
            case R.id.child_3:
                index = 2;
                break;
            case R.id.child_4:
                index = 3;
                break;
            }
        }
    };
    
    private View.OnClickListener childOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // The chosen child is saved to XxtApplication and to the "child" file before goHome,
            // so the home flow sees it. Cancel closes the dialog and the whole login screen.
            case R.id.ok:
                if (index == -1) {
                    customWidgets.showCenterToast("请选择子女");
                    return;
                }
                XxtApplication.child = childList.get(index);
                FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
                childrenDialog.dismiss();
                goHome();
                break;
            case R.id.cancel:
                childrenDialog.dismiss();
                finish();
                break;
            }
        }

    };
    
    /**
     * @ClassName: SetUserEditPasswordLogStatusTask  
     * @Description: 设置后台用户修改密码日志状态异步任务
     */
    private class SetUserEditPasswordLogStatusTask extends AsyncTask<Void, Void, Result> {
    	public SetUserEditPasswordLogStatusTask() {
    	}
    	
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}
    	
    	@Override
    	protected Result doInBackground(Void... params) {
    		Result result = null;
    		try {
    			// Reads XxtApplication.user, which save(Account, User) sets before this task is
    			// executed.
    			result = ServiceInterface.setUserEditPasswordLogStatus(context, XxtApplication.user.userid);
    		} catch (Exception e) {
    		}
    		return result;
    	}
    	
    	@Override
    	protected void onPostExecute(Result result) {
    		super.onPostExecute(result);
    		if (result != null) {
    			Log.d(TAG, "SetUserEditPasswordLogStatusTask->result.code=" + result.code);
    			if (Result.checkResult(context, result, true)) {
					Log.d(TAG, "设置后台修改密码日志状态成功");
    			} else if (result.code != null) {
					if (!"S1".equals(result.code)
							&& !"S2".equals(result.code)
							&& !"S3".equals(result.code)) {
						
					}
    			}
    		} else {
    			btnLogin.setEnabled(true);
    		}
    	}
    }
    
    /**
     * The back key first closes the account dropdown if it is open, consuming the key. Next, for
     * skip type 5 or the scan activity, it posts loginEvent and finishes. In every other case it
     * falls through to the default back handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPopWin.isShowing()) {
				mPopWin.dismiss();
				return true;
			}
			if (loginEvent != null && (loginEvent.getSkipType() == 5 || (!TextUtils.isEmpty(loginEvent.getActivityName()) && loginEvent.getActivityName().equals("com.norvavan.zxing.activity.ScanActivity")))) {
                EventBus.getDefault().post(loginEvent);
                finish();
                return true;
            }
		}

		return super.onKeyDown(keyCode, event);

	}

    
    
    /**
     * 环信用户注册
     * @param username
     * @param pwd
     */
    private void registerAndLogin(final String username, final String pwd) {
    	new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Ends any earlier chat session first. A failure here is only logged and does
					// not stop registration.
					EMChatManager.getInstance().logout();
				} catch (Exception e) {
					e.printStackTrace();
					Log.v("wdk", "log out error !", e);
				}
					
				try {
					EasemobRegHisDaoImpl d = new EasemobRegHisDaoImpl(context);
					try {
						// A stored EasemobRegHis row for this user id means the chat account was
						// created on this device before, so creation is skipped. An empty list
						// triggers creation.
						List<EasemobRegHis> list = d.find(null, "userid=?", new String[] {username}, null, null, null, null);
						Log.v("wdk", "username=" + username + ",,,," + list.size());
						if (list.size() <= 0) {
						    // Set only on this device's first registration for this user, whether
						    // or not Contants.needHX allows the server call.
						    XxtApplication.isLoadEmUserDataInTxl = true;
						    if (Contants.needHX) {
						        EMChatManager.getInstance().createAccountOnServer(username, pwd);
						        // 更新当前用户的nickname
	                            boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(XxtApplication.user.name);
	                            if (!updatenick) {
	                                Log.e(TAG, "update current user nick fail");
	                            }
						    }
							
							// Recording the user id means later logins find a row in the check
							// above and skip account creation.
							save(username, d);
							
						}
						Log.v("wdk", "username=" + username + " is OKKKKKKKKK!");
					} catch (Exception e) {
						Log.v("wdk", "createAccountOnServer error !", e);
						
                        // save existing account
                        // If the error message is user already exist, then
                        // save the account, prevent re-register in future
                        if (e.getMessage() != null && e.getMessage().contains("conflict")) {
                            // The chat server reports an existing user with a message containing
                            // "conflict". The id is recorded anyway so the next login does not try
                            // to register again.
                            save(username, d);
                        }
					}

					// login touches views and the activity state, so it is posted to the UI
					// thread, and it is skipped if the screen is already closing.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!isFinishing()) {
							    XxtApplication.getInstance().setUserName(username);
							    login(username, pwd);
							}
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					// Handles errors not caught by the inner block. A network error or a
					// capital-letter user name shows a toast; a "conflict" message and any other
					// message still attempt login. An exception with no message reports an unknown
					// registration failure.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
						    if (!isFinishing()) {
						        if (e != null && e.getMessage() != null) {
									String errorMsg = e.getMessage();
                                    if (errorMsg.indexOf("EMNetworkUnconnectedException") != -1) {
                                        customWidgets.showCenterToast("网络异常，请检查网络！");
                                    } else if (errorMsg.indexOf("conflict") != -1) {
                                        login(username, pwd);
                                    } else if (errorMsg.indexOf("not support the capital letters") != -1) {
                                        customWidgets.showCenterToast("用户名不支持大写字母！");
                                    } else {
                                        login(username, pwd);
                                    }
								} else {
									customWidgets.showCenterToast("注册失败: 未知异常");
								}
						    }
						}
					});
				}
			}
		}).start();
    }
    
	/**
	 * Inserts one registration-history row holding only the user id.
	 */
	private void save(String username, EasemobRegHisDaoImpl d) {
		EasemobRegHis s = new EasemobRegHis();
		s.userid = username;
		d.insert(s);
	}
    
    /**
     * Does nothing when the network is down (it shows a toast) or when either argument is empty.
     * Without Contants.needHX it finishes through loginWithoutHx. Otherwise it logs in to the chat
     * service and continues in the callback.
     */
    public void login(final String username, final String password) {
        try {
            if (!CommonUtils.isNetWorkConnected(this)) {
                customWidgets.showCenterToast(R.string.network_isnot_available);
            } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            } else {
                //进入主页面
                if (!Contants.needHX) {
                    if (!isFinishing()) {
                        loginWithoutHx(username, password);
                    }
                } else {
                    // Completion arrives in the EMCallBack. The success toast is posted with
                    // runOnUiThread, and every branch checks isFinishing before acting.
                    EMChatManager.getInstance().login(username, password, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            Log.v("wdk", username + " 登录成功！");
                            if (!isFinishing()) {
                                // 登陆成功，保存用户名密码
                                XxtApplication.getInstance().setUserName(username);
                                XxtApplication.getInstance().setPassword(password);

                                try {
                                    XxtRefManager.txlFragmentRef = null;
                                    // Loads the chat groups and conversations right after the chat
                                    // login succeeds, and before the screen navigates away.
                                    EMGroupManager.getInstance().loadAllGroups();
                                    EMChatManager.getInstance().loadAllConversations();
                                    initializeContacts();

                                    customWidgets.hideProgressDialog();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            customWidgets.showCenterToast("登录成功");
                                        }
                                    });
                                    SharePreferenceUtils.getStringFromSharePreference(context, "app_base", "is_first_to_home", "0");
                                    Log.v("wdk", "XxtApplication.isFromPushMessage=" + XxtApplication.isFromPushMessage);
                                    customWidgets.hideProgressDialog();

                                    // 更新app判断
                                    if (!Result.isShowUpdateDialog) {
                                        // Skip type 5 is cleared to 0 before the event is posted;
                                        // all other fields of the event stay as they arrived.
                                        if (loginEvent != null && loginEvent.getSkipType() == 5) {//重置状态处理，保留跳转时的参数
                                            loginEvent.setSkipType(0);
                                        }
                                        if (loginEvent != null) {
                                            EventBus.getDefault().post(loginEvent);
                                        } else {
                                            startActivity(new Intent(context, Home2Activity.class));
                                        }
                                        finish();
                                    }
                                    Log.v("wdk", "XxtApplication.isFromPushMessage=" + XxtApplication.isFromPushMessage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, final String message) {
                            if (!isFinishing()) {
                                customWidgets.hideProgressDialog();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnLogin.setEnabled(true);
                                    if (message.indexOf("not support the capital letters") != -1) {
                                        customWidgets.showCenterToast("用户名不支持大写字母");
                                    } else {
                                        loginWithoutHx(username, password);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.v("wdk", "err!", e);
        }

    }
    
    /**
     * Finishes the app-level login without the chat service. It stores the credentials, hides the
     * progress dialog, shows the success toast, and then either posts loginEvent or opens
     * Home2Activity, under the same update-dialog check as the chat path.
     */
    private void loginWithoutHx(final String username, final String password) {
        // 登陆成功，保存用户名密码
        XxtApplication.getInstance().setUserName(username);
        XxtApplication.getInstance().setPassword(password);
        XxtRefManager.txlFragmentRef = null;
        customWidgets.hideProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customWidgets.showCenterToast("登录成功");
            }
        });
        SharePreferenceUtils.getStringFromSharePreference(context, "app_base", "is_first_to_home", "0");
        Log.v("wdk", "XxtApplication.isFromPushMessage=" + XxtApplication.isFromPushMessage);
        customWidgets.hideProgressDialog();

        Log.v("wdk", "XxtApplication.isFromPushMessage=" + XxtApplication.isFromPushMessage);
        // 更新app判断
        if (!Result.isShowUpdateDialog) {
            if (loginEvent != null && loginEvent.getSkipType() == 5) {//重置状态处理，保留跳转时的参数
                loginEvent.setSkipType(0);
            }
            if (loginEvent != null) {
                EventBus.getDefault().post(loginEvent);
            } else {
                startActivity(new Intent(context, Home2Activity.class));
            }
            finish();
        }
    }
    
    private void initializeContacts() {
    }

	/**
	 * Backs the saved-account dropdown with an in-memory copy of the account table. Deletes remove
	 * an entry from both the table and the copy.
	 */
	private class AccountAdapter extends BaseAdapter {
		private List<Account> mAccounts = new ArrayList<Account>();
		private Context mContext;
		private AccountDaoImpl mAccountDaoImpl;

		public AccountAdapter(Context context) {
			mContext = context;
			mAccountDaoImpl = new AccountDaoImpl(mContext);
			mAccounts.addAll(mAccountDaoImpl.find());
		}

		@Override
		public int getCount() {
			return mAccounts.size();
		}

		@Override
		public Account getItem(int position) {
			return mAccounts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Reuses the recycled item view when one is given, and inflates a new one only when
			// convertView is null.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.account_item, parent, false);
			}
			final Account account = getItem(position);
			TextView accountNameView = (TextView) convertView.findViewById(R.id.TextViewAccountName);
			accountNameView.setText(account.account);
			
			// The account is set before the password on purpose: textWatcher clears the password
			// whenever the account changes, so the reverse order would leave the password empty.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					etAccount.setText(account.account);
					etPassword.setText(account.getPasswords());
					mPopWin.dismiss();
				}
			});
			convertView.findViewById(R.id.delete).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Deletes every row with this account name, then removes the item at
							// the position captured when this row was bound. notifyDataSetChanged
							// rebinds the rows, so the positions captured by the remaining rows
							// are refreshed.
							mAccountDaoImpl.execSql("delete  from account where account=?", new Object[]{account.account});
							mAccounts.remove(position);
							notifyDataSetChanged();
						}
					});
			return convertView;
		}
	}

}
