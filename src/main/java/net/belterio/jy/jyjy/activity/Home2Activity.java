package net.belterio.jy.jyjy.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.event.LoginEvent;
import net.belterio.jy.jyjy.fragment.BaseFragment;
import net.belterio.jy.jyjy.fragment.HomeFragment2;
import net.belterio.jy.jyjy.fragment.SettingFragment;
import net.belterio.jy.jyjy.fragment.TxlFragment;
import net.belterio.jy.jyjy.fragment.XxtFragment1;
import net.belterio.jy.jyjy.model.BaseBundleBean;
import net.belterio.jy.jyjy.model.GetSmsFunctionRet;
import net.belterio.jy.jyjy.model.GetUnreadCountRet;
import net.belterio.jy.jyjy.model.HomeTabInfo;
import net.belterio.jy.jyjy.model.MenuInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Main screen of the older version: four tabs (home, messages, contacts, settings) over one
 * content area. The tab fragments are shown and hidden, never replaced, so they get
 * onHiddenChanged and keep their state. It also finishes what the login screen started: a
 * LoginEvent posted there is carried out here (open a tab, or open the screen the user was heading
 * for with its extras).
 */
@RuntimePermissions
public class Home2Activity extends BaseActivity {

    private static final String TAG = Home2Activity.class.getSimpleName();

    public static final String TAB_HOME = "home";
    public static final String TAB_XXT = "xxt";
    public static final String TAB_TXL = "txl";
    public static final String TAB_SETTING = "setting";

    /** Set once this device's push channel is bound to the user on the server (logon). */
    public static boolean hasConnectToBaidu = false;
    /** Set once the unread count has been asked for; the inbox waits for it before loading. */
    public static boolean isGetUnread = false;
    /** Menus of the signed-in user, filled by the home tab. */
    public static List<MenuInfo> mMenuListFromServer = new ArrayList<MenuInfo>();
    /** Message functions the user may use (one "1"/"0" flag each); null until fetched. */
    public static List<String> smsfunction;

    private final List<HomeTabInfo> tabInfos = new ArrayList<HomeTabInfo>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private XxtFragment1 xxtFragment;
    private HomeFragment2 homeFragment;
    private int curTabIndex = -1;
    private int startTabIndex;
    private AsyncTask<?, ?, ?> unreadTask;

    @Override
    protected void getStartParams() {
        startTabIndex = getIntent().getIntExtra("tab_index", 0);
    }

    @Override
    protected void initParams() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setMainView() {
        setContentView(R.layout.home2_layout);
    }

    @Override
    protected void initView() {
        homeFragment = new HomeFragment2();
        xxtFragment = new XxtFragment1();
        addTab(TAB_HOME, R.id.tab_home, homeFragment, R.drawable.tab_home, R.drawable.tab_home_sel);
        addTab(TAB_XXT, R.id.tab_xxt, xxtFragment, R.drawable.tab_xxt, R.drawable.tab_xxt_sel);
        addTab(TAB_TXL, R.id.tab_txl, new TxlFragment(), R.drawable.tab_txl, R.drawable.tab_txl_sel);
        addTab(TAB_SETTING, R.id.tab_setting, new SettingFragment(), R.drawable.tab_setting, R.drawable.tab_setting_sel);
    }

    private void addTab(String tag, int viewId, Fragment fragment, int logoRes, int logoSelRes) {
        View tabView = findViewById(viewId);
        final int index = tabInfos.size();
        tabInfos.add(new HomeTabInfo(null, tabView, index, tag, logoRes, logoSelRes, false));
        fragments.add(fragment);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
    }

    @Override
    protected void setView() {
        selectTab(startTabIndex);
    }

    @Override
    protected void getData() {
        Home2ActivityPermissionsDispatcher.logonWithPermissionCheck(this);
        loadUnread();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("tab_index")) {
            selectTab(intent.getIntExtra("tab_index", 0));
        } else if (intent.getBooleanExtra("from_webview", false)) {
            selectTab(0);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        TaskUtil.cancelTask(unreadTask);
        super.onDestroy();
    }

    /** The messages and contacts tabs need a signed-in user; without one the login screen opens. */
    private void onTabClick(int index) {
        String tag = tabInfos.get(index).getTabId();
        if (!XxtApplication.sIsLogin && (TAB_XXT.equals(tag) || TAB_TXL.equals(tag))) {
            startActivity(new Intent(context, LoginActivity.class)
                    .putExtra("loginEvent", new LoginEvent(0, index, null, null))
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return;
        }
        selectTab(index);
    }

    /** Shows the fragment of tab index (added on first use) and hides the others. */
    private void selectTab(int index) {
        if (index < 0 || index >= tabInfos.size()) {
            index = 0;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            HomeTabInfo info = tabInfos.get(i);
            TextView tv = (TextView) info.getTabLayout();
            tv.setSelected(i == index);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, i == index ? info.getLogoResSelDef() : info.getLogoResDef(), 0, 0);
            if (i == index) {
                if (!f.isAdded()) {
                    ft.add(R.id.home2_content, f, info.getTabId());
                } else {
                    ft.show(f);
                }
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        curTabIndex = index;
    }

    /** The tab whose tag is given ("home", "xxt", "txl", "setting"), or null for an unknown tag. */
    public HomeTabInfo getTabInfoByTag(String tag) {
        for (HomeTabInfo info : tabInfos) {
            if (info.getTabId().equals(tag)) {
                return info;
            }
        }
        return null;
    }

    public XxtFragment1 getXxtFragment() {
        return xxtFragment;
    }

    public void toLogin() {
        startActivity(new Intent(context, LoginActivity.class)
                .putExtra("loginEvent", new LoginEvent(0, curTabIndex, null, null))
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Asks the server whether the user has read the current agreement, and shows it if not.
     * resetFlag also clears the pending check, for a caller that has not done so itself.
     */
    public void agreementChek(boolean resetFlag) {
        if (resetFlag) {
            XxtApplication.needAgreementChek = false;
        }
        agreementChekBase();
    }

    /** Carries out a LoginEvent posted by the login screen (see LoginEvent for the skip types). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        Log.d(TAG, "onEventMainThread->event=" + event);
        for (HomeTabInfo info : tabInfos) {
            info.setNeedRefresh(true);
        }
        for (Fragment f : fragments) {
            if (f instanceof BaseFragment && f.isAdded()) {
                ((BaseFragment) f).refreshLoginData();
            }
        }
        isGetUnread = false;
        loadUnread();
        if (XxtApplication.sIsLogin) {
            Home2ActivityPermissionsDispatcher.logonWithPermissionCheck(this);
        }
        switch (event.getSkipType()) {
            case 1:
                selectTab(0);
                startTarget(event);
                break;
            case 2:
                selectTab(0);
                homeFragment.handleTimetableClick();
                break;
            case 3:
            case 4:
                selectTab(0);
                break;
            default:
                selectTab(event.getFragmentIndex());
                break;
        }
    }

    /** Opens the screen named in the event with its extras; a for-result start goes through the home tab, which handles the answer. */
    private void startTarget(LoginEvent event) {
        if (TextUtils.isEmpty(event.getActivityName())) {
            return;
        }
        Intent intent;
        try {
            intent = new Intent(context, Class.forName(event.getActivityName()));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "startTarget", e);
            return;
        }
        if (event.getBundleBeanList() != null) {
            for (BaseBundleBean bean : event.getBundleBeanList()) {
                intent.putExtra(bean.getKey(), bean.getValue());
            }
        }
        if (event.getStartActivityType() == 2) {
            homeFragment.startActivityForResult(intent, event.getRequestCode());
        } else {
            startActivity(intent);
        }
    }

    /** Binds this device's push channel to the user on the server. Needs the phone-state permission. */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void logon() {
        if (XxtApplication.user == null || TextUtils.isEmpty(XxtApplication.channelId) || hasConnectToBaidu) {
            return;
        }
        final String userid = XxtApplication.user.userid;
        new AsyncTask<Void, Void, Result>() {
            @Override
            protected Result doInBackground(Void... params) {
                return ServiceInterface.addChannel(context, userid, "ALI", XxtApplication.channelId, "",
                        "ANDROID", Build.VERSION.RELEASE, Build.MODEL);
            }

            @Override
            protected void onPostExecute(Result result) {
                hasConnectToBaidu = result != null && "0".equals(result.code);
            }
        }.execute();
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showWhy(final PermissionRequest request) {
        customWidgets.showAlertDialog("权限申请", "接收消息推送需要读取手机状态的权限",
                new AppCustomViews.onAlertDialogBtnClickListener() {
                    @Override
                    public void onOk() {
                        request.proceed();
                    }

                    @Override
                    public void onCancle() {
                        request.cancel();
                    }
                });
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void showDenied() {
        AlertUtil.show(context, "未授予读取手机状态的权限，将收不到消息推送");
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void showNeverAskAgain() {
        AlertUtil.show(context, "读取手机状态的权限已被禁止，请在系统设置中开启");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Home2ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Fetches the unread count (shown on the messages tab) and the message functions of the
     * signed-in user; isGetUnread is set when the answer is in, whatever it is.
     */
    private void loadUnread() {
        if (XxtApplication.user == null || !TaskUtil.isTaskFinished(unreadTask)) {
            return;
        }
        final String userid = XxtApplication.user.userid;
        unreadTask = new AsyncTask<Void, Void, GetUnreadCountRet>() {
            @Override
            protected GetUnreadCountRet doInBackground(Void... params) {
                if (smsfunction == null) {
                    GetSmsFunctionRet ret = ServiceInterface.getSmsFunction(context, userid);
                    if (ret != null && "0".equals(ret.code)) {
                        smsfunction = ret.smsfunction;
                    }
                }
                return ServiceInterface.getUnreadCount(context, userid);
            }

            @Override
            protected void onPostExecute(GetUnreadCountRet result) {
                isGetUnread = true;
                TextView tvXxt = (TextView) getTabInfoByTag(TAB_XXT).getTabLayout();
                int count = 0;
                if (Result.checkResult(context, result, false) && !TextUtils.isEmpty(result.count)) {
                    try {
                        count = Integer.parseInt(result.count.trim());
                    } catch (NumberFormatException e) {
                        count = 0;
                    }
                }
                tvXxt.setText(count > 0 ? getString(R.string.tab_xxt) + "(" + count + ")" : getString(R.string.tab_xxt));
            }
        }.execute();
    }
}
