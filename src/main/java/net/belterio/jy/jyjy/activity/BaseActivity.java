/*
 * Common base for screens: onCreate is final, applies the saved font-size theme, then runs the
 * subclass hooks in a fixed order and finishes the activity if any hook throws. onResume reloads
 * user info and the version name when they are missing. It also runs the user agreement check once
 * each time XxtApplication.needAgreementChek is raised. onDestroy cancels the tasks of the manager
 * obtained from SimpleAsyTaskManager.getInstance().
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.easemob.applib.controller.HXSDKHelper;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.logic.Logic;
import net.belterio.jy.jyjy.manager.SimpleAsyTaskManager;
import net.belterio.jy.jyjy.model.AgreementCheckRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.SharePreferenceUtils;
import net.belterio.jy.jyjy.widget.AgreementDialog;

public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener {

	protected abstract void setMainView();
	
	private static final String TAG = BaseActivity.class.getSimpleName();

	// 上下文
	protected Context context;
	protected Bundle savedInstanceState;

	public SimpleAsyTaskManager taskManager;
	public AppCustomViews customWidgets; // UI显示类

	protected boolean isStop = false; //是否已停止了

	/**
	 * Hooks run as getStartParams, initParams, setMainView, initView, setView, saveInstanceState,
	 * getData, so views set up by setMainView are available to initView and every later hook.
	 */
	@Override
	final protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState;
		context = this;
		taskManager = SimpleAsyTaskManager.getInstance();
		customWidgets = new AppCustomViews(context);
		String size = SharePreferenceUtils.getStringFromSharePreference(context, "front", "front_size", "2");//默认是中间字体
		Log.d(TAG, "onCreate->size=" + size);
		// "1" selects small, "2" or no stored value selects middle, and any other value selects
		// large; the theme is set before setMainView so the layout is inflated with it.
		if (size.equals("1")) {// 设置程序字体大小
			setTheme(R.style.theme_small);// 设置应用程序的主题
		} else if (size.equals("2")) {
			setTheme(R.style.theme_middle);// 设置应用程序的主题(默认)
		} else {
			setTheme(R.style.theme_large);// 设置应用程序的主题
		}
		try {
			getStartParams();
			initParams();
			setMainView();
			initView();
			setView();
			saveInstanceState(savedInstanceState);
			getData();
		} catch (Exception e) {
			// Any exception from a hook is logged and the screen closes instead of staying half
			// built.
			Log.v("baseexception", e.getMessage(), e);
			finish();
		}
	}

	protected void getStartParams() {
	}

	protected void initParams() {
	}

	protected void initView() {
	}

	protected void setView() {
	}

	protected void saveInstanceState(Bundle savedInstanceState) {
	}

	protected void getData() {
	}

	@Override
	public void onClick(View v) {
	}

	public AppCustomViews getCustomWidgets() {
		return customWidgets;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Contants.needHX) {
			HXSDKHelper.getInstance().getNotifier().reset();
		}
		MobclickAgent.onResume(this);
		
		// 确保进入主界面后获取到用户信息
		if (XxtApplication.user == null || XxtApplication.account == null)
			CommApi.getUserInfoFromFile(context);// 获取用户信息
		if (XxtApplication.versionName == null) {// 获取app版本号
			XxtApplication.versionName = CommApi.getVersion(context);
		}
		// The flag is cleared before the check so later resumes, here or in other screens, do not
		// repeat it.
		if (XxtApplication.needAgreementChek) {
			XxtApplication.needAgreementChek = false; //已经用完了,置为false
			agreementChekBase();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		taskManager.cancelAllTask();// 取消所有的网络任务
		super.onDestroy();
	}

	private AgreementDialog agreementDialogBase;

	/**
	 * Runs only for a logged-in user. The dialog shows unless the server answers code "0" with
	 * status "READ"; a null result or a failed call also shows it.
	 */
	protected void agreementChekBase() {
		if (XxtApplication.sIsLogin) {
			Logic.get().agreementCheck(XxtApplication.user.userid,
					new Logic.OnAgreementCheckResult() {

						@Override
						public void onResDataResult(AgreementCheckRet result) {
							if (result == null || !result.code.equals("0")
									|| TextUtils.isEmpty(result.getStatus())
									|| !"READ".equals(result.getStatus())) { // 需要展示
								showAgreementDialogBase();
							}
						}

						@Override
						public void onFailed() {
							showAgreementDialogBase();
						}
					});
		}
	}

	/**
	 * Built once per activity and reused on later calls.
	 */
	private void showAgreementDialogBase() {
		if (agreementDialogBase == null) {
			agreementDialogBase = new AgreementDialog(context,
					R.style.MyDialogStyle, onCancelClick);
		}
		agreementDialogBase.show();
	}

	private AgreementDialog.OnCancelClick onCancelClick = new AgreementDialog.OnCancelClick() {

		@Override
		public void onCancel() {
			// Closing the dialog reports the agreement as read; the outcome of that call is
			// ignored.
			agreementReadBase();
		}
	};

	private void agreementReadBase() {
		Logic.get().agreementRead(XxtApplication.user.userid,
				new Logic.OnAgreementReadResult() {

					@Override
					public void onResDataResult(Result result) {
					}

					@Override
					public void onFailed() {
					}
				});
	}
}
