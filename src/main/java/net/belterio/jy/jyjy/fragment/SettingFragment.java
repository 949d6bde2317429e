/*
 * Runs the settings tab inside Home2Activity. It binds the rows of setting_layout to onClick,
 * shows either the avatar and name or a login prompt from the static XxtApplication login state,
 * and reports the cache size on disk. Most rows open another activity. Rows tied to the account
 * first run Logic.checkToken, and the class and child rows run checkMigrateterm before that;
 * logged-out users are sent to LoginActivity with a LoginEvent naming the target. Refreshes go
 * through mHandler as MSG_REFRESH_FRAGMENT_DATA and act only when the tab's HomeTabInfo asks for
 * one. Logout, cache clearing and the version check, which uses GetVersionTask and UpdateService,
 * are handled here too.
 */
package net.belterio.jy.jyjy.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.AboutProductActivity;
import net.belterio.jy.jyjy.activity.ChatSettingActivity;
import net.belterio.jy.jyjy.activity.ChildManagerActivity;
import net.belterio.jy.jyjy.activity.ConnectUsActivity;
import net.belterio.jy.jyjy.activity.FontSetActivity;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.activity.JoinedClassActivity;
import net.belterio.jy.jyjy.activity.LoginActivity;
import net.belterio.jy.jyjy.activity.ToFriendsActivity;
import net.belterio.jy.jyjy.activity.UpdateActivity;
import net.belterio.jy.jyjy.activity.UserInfoActivity;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AccountDaoImpl;
import net.belterio.jy.jyjy.database.impl.BlogManagerPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.ClssBlogPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.GetBlogsListImpl;
import net.belterio.jy.jyjy.database.impl.GetLeaveListByStudentIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetLeaveListByTeacherIdInfoDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetLeaveListCheckedByTeacherUserIdInfoDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetMyVotesListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetReceiveHomeworkListByUidImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterItemsByRegisterIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterRptByIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetUserRegisterListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetVotesListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetVotesReceiversListByVotesIdInfoImpl;
import net.belterio.jy.jyjy.database.impl.MenuiInfoImpl;
import net.belterio.jy.jyjy.database.impl.MsgInfoReadDaoImpl;
import net.belterio.jy.jyjy.database.impl.PublishedHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.SchoolHeadlineDaoImpl;
import net.belterio.jy.jyjy.database.impl.SendMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.SendMsgPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.StudentHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.impl.TodayHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.impl.UserBlogPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.UserSelVoteInfoImpl;
import net.belterio.jy.jyjy.database.impl.VotePicInfoImpl;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.event.AvarChangedEvent;
import net.belterio.jy.jyjy.event.LoginEvent;
import net.belterio.jy.jyjy.logic.Logic;
import net.belterio.jy.jyjy.model.BaseBundleBean;
import net.belterio.jy.jyjy.model.GetNewVersionRet;
import net.belterio.jy.jyjy.model.HomeTabInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.service.UpdateService;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.BitmapCache;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.DataCleanManager;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

import org.greenrobot.eventbus.Subscribe;

public class SettingFragment extends BaseFragment {
    private static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * Logged-in block. refreshPersonalInfoView makes it visible while hiding toLoginRl, or the
     * reverse, so one of the two is visible after each call.
     */
    private RelativeLayout avatarRl;
    private RelativeLayout toLoginRl;
    private TextView personalNameTv;
    /**
     * Built in setView on top of requestQueue and BitmapCache. It is passed to every
     * BitmapCache.setImagegetBitmapByUrl call that loads the avatar.
     */
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private NetworkImageView avatarIv;
    /**
     * Label filled by updateCacheSize. It must be found before the first updateCacheSize call in
     * setView.
     */
    private TextView mCacheSizeTv;
    private Button loginBtn;
    private Button logoutBtn;
    /**
     * Holds the value from the last onHiddenChanged call. It starts false, so onResume refreshes
     * the cache size until the fragment is first hidden.
     */
    private boolean hidden;
    /**
     * Last LogoutTask started. It is passed to TaskUtil.isTaskFinished before another one is
     * created, and a new task starts only when that check returns true.
     */
    private AsyncTask<?, ?, ?> logoutTask;
    public static final int RESULT_LOG_OUT = 17;
    /**
     * Last GetVersionTask started. It is tested with TaskUtil.isTaskFinished in the same way
     * before another check can begin.
     */
    private AsyncTask<?, ?, ?> checkVersionTask;
    /**
     * Set from the server reply in GetVersionTask.onPostExecute just before showUpdateDialog. The
     * dialog text reads newVersionName and the OK handler passes url to UpdateService, so both
     * hold the last reply that offered a newer version.
     */
    private String url, newVersionName;

    @Override
    protected int initRootviewId() {
        return R.layout.setting_layout;
    }

    /**
     * Finds the views, sets up image loading, shows the current login state and makes this
     * fragment the click listener for each row. The order matters, because refreshPersonalInfoView
     * uses the views and imageLoader assigned before it.
     */
    @Override
    protected void setView() {
        avatarRl = (RelativeLayout) findViewById(R.id.avatar_rl);
        avatarIv = (NetworkImageView) findViewById(R.id.avatar_iv);
        personalNameTv = (TextView) findViewById(R.id.personal_name_tv);
        toLoginRl = (RelativeLayout) findViewById(R.id.login_rl);
        loginBtn = (Button) findViewById(R.id.login_btn);
        logoutBtn = (Button) findViewById(R.id.login_out);
        // One Volley request queue is kept per fragment and stopped in onDestroy; decoded bitmaps
        // go to the shared BitmapCache instance.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());
        // Must follow the lookups and imageLoader set-up above, because it touches avatarRl,
        // toLoginRl, avatarIv, personalNameTv, logoutBtn and imageLoader.
        refreshPersonalInfoView();

        // Every row reports to onClick on this fragment, which dispatches by view id. loginBtn is
        // not wired here; refreshPersonalInfoView wires it in its logged-out branch.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_connect_us).setOnClickListener(this);
        findViewById(R.id.ll_about_product).setOnClickListener(this);
        findViewById(R.id.ll_check_version).setOnClickListener(this);
        findViewById(R.id.ll_clear_cache).setOnClickListener(this);
        findViewById(R.id.ll_person_info).setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        findViewById(R.id.ll_txsz).setOnClickListener(this);
        findViewById(R.id.ll_wdsc).setOnClickListener(this);
        findViewById(R.id.ll_tjghy).setOnClickListener(this);
        findViewById(R.id.ll_join_class).setOnClickListener(this);
        findViewById(R.id.ll_check_version).setOnClickListener(this);
        findViewById(R.id.ll_child_manager).setOnClickListener(this);
        findViewById(R.id.ll_help).setOnClickListener(this);
        findViewById(R.id.ll_font).setOnClickListener(this);

        findViewById(R.id.ll_license).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);

        // The label is looked up before updateCacheSize, which writes into it.
        mCacheSizeTv = (TextView) findViewById(R.id.cache_size_tv);
        updateCacheSize();
    }

    /**
     * Message code handled by mHandler. onHiddenChanged and refreshLoginData post it, and the
     * handler reposts it itself while the views are not yet found.
     */
    private static final int MSG_REFRESH_FRAGMENT_DATA = 0;

    /**
     * Runs when the host shows or hides this tab. On showing, it queues a refresh, recomputes the
     * cache size and, when logged in, reloads the avatar from XxtApplication.user.headurl so a
     * changed picture appears.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        Logger.d(TAG, "onHiddenChanged", "hidden=" + hidden);
        if (!hidden) {
            mHandler.sendEmptyMessage(MSG_REFRESH_FRAGMENT_DATA);
            updateCacheSize();
            if (XxtApplication.sIsLogin) {
                BitmapCache.setImagegetBitmapByUrl(XxtApplication.user.headurl,
                        avatarIv, imageLoader,
                        R.drawable.default_avatar);
            }
        }
    }

    /**
     * Chooses between the logged-in block and the login prompt by XxtApplication.sIsLogin.
     * XxtApplication.user must be non-null whenever sIsLogin is true, because its headurl and name
     * are read with no null check.
     */
    public void refreshPersonalInfoView() {
        if (XxtApplication.sIsLogin) {
            avatarRl.setVisibility(View.VISIBLE);
            toLoginRl.setVisibility(View.GONE);
            Logger.d(TAG, "refreshPersonalInfoView", "headurl=" + XxtApplication.user.headurl);
            // The default avatar is set before the network load, so the picture of an earlier
            // account is not left in place while the new one loads.
            avatarIv.setImageResource(R.drawable.default_avatar);
            BitmapCache.setImagegetBitmapByUrl(XxtApplication.user.headurl, avatarIv, imageLoader, R.drawable.default_avatar);
            personalNameTv.setText(XxtApplication.user.name);
            // 退出登录
            logoutBtn.setVisibility(View.VISIBLE);
        } else {
            logoutBtn.setVisibility(View.GONE);
            avatarRl.setVisibility(View.GONE);
            toLoginRl.setVisibility(View.VISIBLE);
            // The login button gets its listener only in this branch, the first time the
            // logged-out view is shown.
            loginBtn.setOnClickListener(this);
        }
    }

    /**
     * Skips the cache-size update while the tab is hidden; onHiddenChanged does it once the tab is
     * shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            updateCacheSize();
        }
    }

    /**
     * Dispatches each click by view id. The network check at the top runs before the switch for
     * every row, so with no connection even local rows such as font, clear cache and logout only
     * show the net_error toast.
     */
    @Override
    public void onClick(View v) {
        if (!NetUtil.checkNet(context)) {
            CommonUtil.showToast(context, R.string.net_error);
            return;
        }
        switch (v.getId()) {
            case R.id.login_btn:
                // The cast assumes Home2Activity hosts this fragment; any other host throws
                // ClassCastException. The LoginEvent carries code 0 and the index of the setting
                // tab, and CLEAR_TOP closes whatever sits above an existing LoginActivity in the
                // task.
                HomeTabInfo info = ((Home2Activity) context).getTabInfoByTag("setting");
                startActivity(new Intent(context, LoginActivity.class).putExtra("loginEvent",
                        new LoginEvent(0, info.getIndex(), null, null)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.ll_person_info:
                if (XxtApplication.sIsLogin) {
                    // UserInfoActivity opens only if Result.checkToken accepts the server reply.
                    // onFailed does nothing, so a failed check leaves the user on this screen.
                    Logic.get().checkToken(context, XxtApplication.user.userid, new Logic.OnCheckTokenResult() {
                        @Override
                        public void onResDataResult(Result result) {
                            if (Result.checkToken(context, result, true)) {
                                startActivity(new Intent(context, UserInfoActivity.class));
                            }
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                } else {
                    // 清空activity栈顶，并重开一个activity
                    Intent userInfoIntent = new Intent(context, LoginActivity.class);
                    // Code 1 with the fully qualified class name of UserInfoActivity is the same
                    // form the join-class, child-manager and favorites rows use when the user is
                    // logged out.
                    userInfoIntent.putExtra("loginEvent",
                            new LoginEvent(1,
                                    0, "net.belterio.jy.jyjy.activity.UserInfoActivity", null));
                    userInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(userInfoIntent);
                }
                break;
            case R.id.ll_join_class:
                // The school-year check runs first. Only a reply that Result.checkResult accepts
                // goes on to the login and token steps, and a request failure shows a retry toast
                // instead.
                Logic.get().checkMigrateterm(context, new Logic.OnCheckMigratetermResult() {
                    @Override
                    public void onResDataResult(Result result) {
                        if (Result.checkResult(context, result, false)) {
                            // Login state is read when the migration reply arrives, not when the
                            // row was tapped.
                            if (XxtApplication.sIsLogin) {
                                Logic.get().checkToken(context, XxtApplication.user.userid, new Logic.OnCheckTokenResult() {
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
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("loginEvent",
                                        new LoginEvent(1,
                                                0, "net.belterio.jy.jyjy.activity.JoinedClassActivity", null));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        customWidgets.showCustomToast("学年升级校验失败，请稍后重试！");
                    }
                });

                break;
            case R.id.ll_child_manager:
                // Same chain as the join-class row: migration check, then the token check or the
                // login redirect, ending in ChildManagerActivity.
                Logic.get().checkMigrateterm(context, new Logic.OnCheckMigratetermResult() {
                    @Override
                    public void onResDataResult(Result result) {
                        if (Result.checkResult(context, result, false)) {
                            if (XxtApplication.sIsLogin) {
                                Logic.get().checkToken(context, XxtApplication.user.userid, new Logic.OnCheckTokenResult() {
                                    @Override
                                    public void onResDataResult(Result result) {
                                        if (Result.checkToken(context, result, true)) {
                                            startActivity(new Intent(context, ChildManagerActivity.class));
                                        }
                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("loginEvent",
                                        new LoginEvent(1,
                                                0, "net.belterio.jy.jyjy.activity.ChildManagerActivity", null));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        customWidgets.showCustomToast("学年升级校验失败，请稍后重试！");
                    }
                });
                break;
            case R.id.ll_wdsc:
                // The favorites page is a web view in HomeEduActivity. When logged in, its address
                // carries the current user id from CommonUtil.getUserId as a query parameter, and
                // INTENT_COLLECT marks the caller through INTENT_FROM_ACTIVITY.
                if (XxtApplication.sIsLogin) {
                    Logic.get().checkToken(context, XxtApplication.user.userid, new Logic.OnCheckTokenResult() {
                        @Override
                        public void onResDataResult(Result result) {
                            if (Result.checkToken(context, result, true)) {
                                Intent collectIntent = new Intent(context, HomeEduActivity.class);
                                collectIntent.putExtra("webview_url", "https://www.eduapp.example/mobile/myfavoritelist.htm?userid=" + CommonUtil.getUserId());
                                collectIntent.putExtra("webview_title", "我的收藏");
                                collectIntent.putExtra("INTENT_FROM_ACTIVITY",
                                        "INTENT_COLLECT");
                                context.startActivity(collectIntent);
                            }
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                } else {
                    // Logged out, the favorites extras are packed as BaseBundleBean pairs for
                    // LoginActivity to put on the HomeEduActivity intent after login; the keys
                    // must match the logged-in branch. The url goes without the userid, which
                    // HomeEduActivity appends for the user logged in by then.
                    Intent intent = new Intent(context, LoginActivity.class);
                    List<BaseBundleBean> bundleBeanList = new ArrayList<BaseBundleBean>();
                    bundleBeanList.add(new BaseBundleBean("webview_url",
                            "https://www.eduapp.example/mobile/myfavoritelist.htm"));
                    bundleBeanList.add(new BaseBundleBean("webview_title", "我的收藏"));
                    bundleBeanList.add(new BaseBundleBean("INTENT_FROM_ACTIVITY",
                            "INTENT_COLLECT"));
                    intent.putExtra("loginEvent",
                            new LoginEvent(1,
                                    0, "net.belterio.jy.jyjy.activity.HomeEduActivity", bundleBeanList));
                    startActivity(intent);
                }
                break;
            case R.id.ll_tjghy:
                // The rows from here to the cache row open their activities without any login or
                // token check.
                startActivity(new Intent(context, ToFriendsActivity.class));
                break;
            case R.id.ll_about_product:
                // AboutProductActivity gets is_from_home set to true.
                startActivity(new Intent(context, AboutProductActivity.class).putExtra("is_from_home", true));
                break;
            case R.id.ll_connect_us:
                startActivity(new Intent(context, ConnectUsActivity.class));
                break;
            case R.id.ll_txsz:
                startActivity(new Intent(context, ChatSettingActivity.class));
                break;
            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;
            // While UpdateService.hasStop returns false, the row reopens UpdateActivity instead of
            // checking again. Otherwise a GetVersionTask starts unless the previous one is
            // unfinished.
            case R.id.ll_check_version:
                if (!UpdateService.hasStop()) {
                    startActivity(new Intent(context, UpdateActivity.class));
                } else {
                    if (TaskUtil.isTaskFinished(checkVersionTask)) {
                        // execute() returns the task itself, which is kept so that the next tap
                        // can test it.
                        checkVersionTask = new GetVersionTask().execute();
                    }
                }
                break;
            case R.id.ll_help:
                // The help, license and privacy rows each open HomeEduActivity on a fixed page
                // with its own title and the INTENT_HELP tag.
                if (!NetUtil.checkNet(context)) {
                    customWidgets.showCenterToast("网络不给力，请检查网络设置");
                    return;
                } else {
                    Intent helpIntent = new Intent(context, HomeEduActivity.class);
                    helpIntent.putExtra("webview_url", "http://www.eduapp.example/apphelp.jsp");
                    helpIntent.putExtra("webview_title", "帮助");
                    helpIntent.putExtra("INTENT_FROM_ACTIVITY",
                            "INTENT_HELP");
                    context.startActivity(helpIntent);
                }
                break;
            case R.id.ll_license:
                if (!NetUtil.checkNet(context)) {
                    customWidgets.showCenterToast("网络不给力，请检查网络设置");
                    return;
                } else {
                    Intent licenseIntent = new Intent(context, HomeEduActivity.class);
                    licenseIntent.putExtra("webview_url", "https://www.eduapp.example/agreementmobile/ZC.htm");
                    licenseIntent.putExtra("webview_title", "用户协议");
                    licenseIntent.putExtra("INTENT_FROM_ACTIVITY",
                            "INTENT_HELP");
                    context.startActivity(licenseIntent);
                }
                break;
            case R.id.ll_privacy:
                if (!NetUtil.checkNet(context)) {
                    customWidgets.showCenterToast("网络不给力，请检查网络设置");
                } else {
                    Intent privacyIntent = new Intent(context, HomeEduActivity.class);
                    privacyIntent.putExtra("webview_url", "https://www.eduapp.example/agreementmobile/YS.htm");
                    privacyIntent.putExtra("webview_title", "隐私政策");
                    privacyIntent.putExtra("INTENT_FROM_ACTIVITY",
                            "INTENT_HELP");
                    context.startActivity(privacyIntent);
                }
                break;
            case R.id.ll_font:
                startActivity(new Intent(context, FontSetActivity.class));
                break;
            // Logout order: the token, user and child files in the app files directory are
            // deleted, and XxtApplication.logout runs. Next, the server logout starts if a user
            // object is still set, and static flags are reset. Then notifications are cancelled
            // and the last account is written back without its password. Last, sIsLogin is cleared
            // and LoginActivity opens.
            case R.id.login_out:
                // 清除本地缓存
                FileUtil.deleteFile(context.getFilesDir() + "/token");
                FileUtil.deleteFile(context.getFilesDir() + "/user");
                FileUtil.deleteFile(context.getFilesDir() + "/child");
                FileUtil.deleteFile(context.getFilesDir() + "/child_list");
                XxtApplication.getInstance().logout();
                // The server request needs XxtApplication.user for its userid, so it is not
                // started when user is null at this point. LogoutTask checks this again on its
                // worker thread.
                if (TaskUtil.isTaskFinished(logoutTask)) {
                    if (XxtApplication.user != null) {
                        logoutTask = new LogoutTask().execute();
                    }
                }
                // 获取未读消息连接百度服务器变量
                Home2Activity.hasConnectToBaidu = false;
                // The list is cleared before the static field is nulled, so any other holder of
                // the same list object also sees it empty.
                if (Home2Activity.smsfunction != null) {
                    Home2Activity.smsfunction.clear();
                    Home2Activity.smsfunction = null;
                }
                // These static flags belong to other classes and outlive this fragment, so the
                // next login starts from the values set here. isFromPushMessage is a string flag
                // reset to "no".
                Home2Activity.isGetUnread = false;
                HomeFragment2.isShowJoinClass = false;
                XxtApplication.isFromPushMessage = "no";
                clearNotification();

                // The key is spelled last_login_acount both here and in the save below, so the
                // read and the write use the same file.
                Account lastLoginAccount = (Account) FileUtil.getObjFromFile(context, "last_login_acount");

                if (lastLoginAccount != null) {
                    AccountDaoImpl db = new AccountDaoImpl(context);
                    // Looks up rows whose account column equals the saved account name; the other
                    // find arguments are null.
                    List<Account> existAccounts = db.find(null, "account=?",
                            new String[]{lastLoginAccount.account}, null, null, null, null);
                    // The password is blanked before both the database write and the file rewrite,
                    // so neither keeps it.
                    lastLoginAccount.setPassword("");
                    // A null result and an empty list both lead to an insert.
                    if (existAccounts == null || existAccounts.size() <= 0) {
                        db.insert(lastLoginAccount);
                    } else {
                        // Copies the id of the first matching row so the update refers to that
                        // row; any further matches are ignored.
                        lastLoginAccount.setId(existAccounts.get(0).getId());
                        db.update(lastLoginAccount);
                    }
                    // XxtApplication.account then holds the copy with no password.
                    XxtApplication.account = lastLoginAccount;
                    FileUtil.saveObjectToFile(context, "last_login_acount",
                            lastLoginAccount);
                }

                // sIsLogin is cleared only after the steps above. Code 5 is used in this file only
                // by this logout path, and the tab index again comes from Home2Activity.
                XxtApplication.sIsLogin = false;
                info = ((Home2Activity) context).getTabInfoByTag("setting");
                startActivity(new Intent(context, LoginActivity.class).putExtra("loginEvent",
                        new LoginEvent(5, info.getIndex(), null, null)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            default:

                break;
        }
    }

    /**
     * Clearing runs only from the OK button of this dialog, through clearCacheClickListener.
     */
    private void showClearCacheDialog() {
        customWidgets.showAlertDialog("清除缓存", "确定清除缓存吗？", clearCacheClickListener);
    }

    /**
     * Both buttons close the dialog. OK then calls clearCache directly, on the thread that
     * delivers the button callback.
     */
    private AppCustomViews.onAlertDialogBtnClickListener clearCacheClickListener = new AppCustomViews.onAlertDialogBtnClickListener() {

        @Override
        public void onOk() {
            customWidgets.hideAlertDialog();
            clearCache();
        }

        @Override
        public void onCancle() {
            customWidgets.hideAlertDialog();
        }
    };

    /**
     * Empties each cached table with a DELETE statement, one DAO per table, then clears the web
     * view cache and application data through the helpers. It then shows a done message and
     * recomputes the size label. The DELETE statements remove rows but keep the tables, and the
     * account table is not among them.
     */
    private void clearCache() {
        ReceiveMsgDaoImpl db = new ReceiveMsgDaoImpl(context);
        SendMsgDaoImpl db1 = new SendMsgDaoImpl(context);
        PublishedHomeworkDaoImpl db2 = new PublishedHomeworkDaoImpl(context);
        GetReceiveHomeworkListByUidImpl db3 = new GetReceiveHomeworkListByUidImpl(context);
        StudentHomeworkDaoImpl db4 = new StudentHomeworkDaoImpl(context);
        TodayHomeworkDaoImpl db5 = new TodayHomeworkDaoImpl(context);
        GetRegisterListByUserIdImpl db6 = new GetRegisterListByUserIdImpl(context);
        GetUserRegisterListByUserIdImpl db7 = new GetUserRegisterListByUserIdImpl(context);
        GetVotesListByUserIdImpl db8 = new GetVotesListByUserIdImpl(context);
        GetMyVotesListByUserIdImpl db9 = new GetMyVotesListByUserIdImpl(context);
        GetRegisterItemsByRegisterIdDaoImpl db10 = new GetRegisterItemsByRegisterIdDaoImpl(context);
        GetRegisterRptByIdDaoImpl db11 = new GetRegisterRptByIdDaoImpl(context);
        GetLeaveListByStudentIdDaoImpl db12 = new GetLeaveListByStudentIdDaoImpl(context);
        GetLeaveListByTeacherIdInfoDaoImpl db13 = new GetLeaveListByTeacherIdInfoDaoImpl(context);
        GetLeaveListCheckedByTeacherUserIdInfoDaoImpl db14 = new GetLeaveListCheckedByTeacherUserIdInfoDaoImpl(context);
        GetBlogsListImpl db15 = new GetBlogsListImpl(context);
        MsgInfoReadDaoImpl db16 = new MsgInfoReadDaoImpl(context);
        ClssBlogPicInfoImpl db17 = new ClssBlogPicInfoImpl(context);
        UserBlogPicInfoImpl db18 = new UserBlogPicInfoImpl(context);
        BlogManagerPicInfoImpl db19 = new BlogManagerPicInfoImpl(context);
        ReceiveMsgPicInfoImpl db20 = new ReceiveMsgPicInfoImpl(context);
        SendMsgPicInfoImpl db21 = new SendMsgPicInfoImpl(context);
        VotePicInfoImpl db22 = new VotePicInfoImpl(context);
        UserSelVoteInfoImpl db23 = new UserSelVoteInfoImpl(context);
        GetVotesReceiversListByVotesIdInfoImpl db24 = new GetVotesReceiversListByVotesIdInfoImpl(context);
        MenuiInfoImpl db25 = new MenuiInfoImpl(context);
        SchoolHeadlineDaoImpl db26 = new SchoolHeadlineDaoImpl(context);

        // The twenty-seven statements take no bind arguments. Their order does not matter, since
        // none depends on another.
        db.execSql("DELETE FROM receive_msg", null);
        db1.execSql("DELETE FROM send_msg", null);
        db2.execSql("DELETE FROM published_homework", null);
        db3.execSql("DELETE FROM get_receive_homework_list_by_uid_info", null);
        db4.execSql("DELETE FROM student_homework", null);
        db5.execSql("DELETE FROM today_homework", null);
        db6.execSql("DELETE FROM get_register_list_by_user_id_info", null);
        db7.execSql("DELETE FROM get_user_register_list_by_user_id_info", null);
        db8.execSql("DELETE FROM get_votes_list_by_user_id_info", null);
        db9.execSql("DELETE FROM get_my_votes_list_by_user_id_info", null);
        db10.execSql("DELETE FROM get_register_items_by_register_id_info", null);
        db11.execSql("DELETE FROM get_register_rpt_by_id_info", null);
        db12.execSql("DELETE FROM get_leave_list_by_student_id_info", null);
        db13.execSql("DELETE FROM get_leave_list_by_teacher_id_info", null);
        db14.execSql("DELETE FROM get_leave_list_checked_by_teacher_user_id_info", null);
        db15.execSql("DELETE FROM get_blogs_list_info", null);
        db16.execSql("DELETE FROM msg_info_read", null);
        db17.execSql("DELETE FROM clss_blog_pic_info", null);
        db18.execSql("DELETE FROM user_blog_pic_info", null);
        db19.execSql("DELETE FROM blog_manager_pic_info", null);
        db20.execSql("DELETE FROM receive_msg_pic_info", null);
        db21.execSql("DELETE FROM send_msg_pic_info", null);
        db22.execSql("DELETE FROM vote_pic_info", null);
        db23.execSql("DELETE FROM user_sel_vote_info", null);
        db24.execSql("DELETE FROM get_votes_receivers_list_by_votes_id_info", null);
        db25.execSql("DELETE FROM menu_info", null);
        db26.execSql("DELETE FROM school_headline", null);

        // clean cache
        CacheUtil.clearWebViewCache(context);
        // Runs after the table deletes. updateCacheSize comes last so the label shows the size
        // left after cleaning.
        DataCleanManager.cleanApplicationData(context);
        AlertUtil.show(context, "清理完成");
        updateCacheSize();
    }

    /**
     * Wraps the total size string from DataCleanManager in full-width parentheses. It uses
     * getActivity() rather than context, so the fragment must be attached when it runs.
     */
    private void updateCacheSize() {
        mCacheSizeTv.setText("（" + DataCleanManager.getTotalCacheSize(getActivity()) + "）");
    }

    /**
     * Stops the Volley queue of this fragment. Setting it to null lets setView build a fresh queue
     * if it runs again on this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the fragment.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_REFRESH_FRAGMENT_DATA:
                    HomeTabInfo homeTabInfo = ((Home2Activity) context).getTabInfoByTag("setting");
                    Logger.d(TAG, "MSG_REFRESH_FRAGMENT_DATA", "isNeedRefresh=" + homeTabInfo.isNeedRefresh());
                    // Acts only when the setting tab is flagged for refresh. If setView has not
                    // yet found the views, because avatarRl is null, the message is posted again
                    // after 10 ms and retried until they exist. For example, a refresh queued
                    // before setView retries in 10 ms steps and runs on the first try after
                    // avatarRl is set. The flag is cleared only after the refresh has run.
                    if (homeTabInfo.isNeedRefresh()) {
                        if (avatarRl == null) {
                            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_FRAGMENT_DATA, 10);
                        } else {
                            refreshPersonalInfoView();
                            homeTabInfo.setNeedRefresh(false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void clearNotification() {
        // Cancels every notification this app has posted, through the system NotificationManager.
        // It needs an attached activity to get the service.
        NotificationManager nm = (NotificationManager) getActivity().getSystemService(
                Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * 退出登录接口请求
     */
    private class LogoutTask extends AsyncTask<Void, Void, Result> {

        /**
         * Sends the logout request off the UI thread for the current userid. It checks
         * XxtApplication.user again, since it may have changed after the task was created, and
         * returns null without a request when it is null.
         */
        @Override
        protected Result doInBackground(Void... params) {
            return XxtApplication.user != null ? ServiceInterface.loginOut(context, XxtApplication.user.userid) : null;
        }

    }

    /**
     * Hook from BaseFragment. It only queues the handler message, so the views change only if the
     * tab's needRefresh flag is set.
     */
    @Override
    public void refreshLoginData() {
        mHandler.sendEmptyMessage(MSG_REFRESH_FRAGMENT_DATA);
    }

    /**
     * Returning true asks BaseFragment to register this fragment with the event bus, which the
     * AvarChangedEvent subscriber below relies on.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onEventAsync(AvarChangedEvent event) {
        Logger.d(TAG, "onEventAsync", "event=" + event.toString());
        if (XxtApplication.sIsLogin) {
            if (event.isAvarChanged()) {
                BitmapCache.setImagegetBitmapByUrl(XxtApplication.user.headurl,
                        avatarIv, imageLoader,
                        R.drawable.default_avatar);
            }
        }
    }

    /**
     * 获取服务端最新版本信息
     */
    private class GetVersionTask extends AsyncTask<Void, Void, GetNewVersionRet> {

        /**
         * The progress dialog appears on the UI thread before the request and is hidden first
         * thing in onPostExecute, whatever the result.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在获取版本信息...");
        }

        /**
         * A null result means the request threw in doInBackground, and it gets a failure alert.
         * Otherwise Result.checkResult must accept the reply. Then a missing versioninfo gives an
         * alert, and compareVersion returning false for the server version against
         * CommApi.getVersion shows the up-to-date dialog. A newer version also needs a usable SD
         * card before the update dialog is offered.
         */
        @Override
        protected void onPostExecute(GetNewVersionRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();

            if (result != null) {
                if (Result.checkResult(context, result, true)) {
                    if (null == result.versioninfo) {
                        AlertUtil.show(context, "没有版本信息!");
                    } else {
                        if (!CommonUtil.compareVersion(result.versioninfo.version,
                                CommApi.getVersion(context))) {
                            customWidgets.showInfoDialog("检查更新",
                                    "当前已是最新版本！"
                                            + "\n版本号：V" + CommApi.getVersion(context));
                        } else {
                            if (!CommApi.checkSdCardExist()) {
                                AlertUtil.show(context, "sd卡无法使用或不存在！请插入sd卡。");
                            } else {
                                // Both values are stored on the fragment before showUpdateDialog,
                                // which reads newVersionName; its OK handler reads url.
                                url = result.versioninfo.url;
                                newVersionName = result.versioninfo.version;
                                showUpdateDialog();
                            }
                        }
                    }
                } else {
                    if (null != result.code &&
                            !"S1".equals(result.code) &&
                            !"S2".equals(result.code) &&
                            !"S3".equals(result.code)) {
                    }
                }
            } else {
                AlertUtil.show(context, "获取版本信息失败，请稍后重试！");
            }
        }

        /**
         * OK opens UpdateActivity and starts UpdateService with the stored url as the "url" extra.
         * Cancel only closes the dialog.
         */
        private AppCustomViews.onAlertDialogBtnClickListener clickListener =
                new AppCustomViews.onAlertDialogBtnClickListener() {

                    @Override
                    public void onOk() {
                        customWidgets.hideAlertDialog();
                        startActivity(new Intent(context, UpdateActivity.class));
                        context.startService(new Intent(context, UpdateService.class).
                                putExtra("url", url));
                    }

                    @Override
                    public void onCancle() {
                        customWidgets.hideAlertDialog();
                    }
                };

        /**
         * The message lists the installed version and the new version, each with a V prefix, and
         * asks whether to download and install.
         */
        private void showUpdateDialog() {
            customWidgets.showAlertDialog("检查更新",
                    "当前版本号：V" + CommApi.getVersion(context)
                            + "\n最新版本号：V" + newVersionName
                            +
                            "\n是否下载并安装新版本？", clickListener);
        }


        @Override
        protected GetNewVersionRet doInBackground(Void... params) {
            GetNewVersionRet result = null;
            try {
                // Any exception leaves result null, so onPostExecute shows a failure message.
                result = ServiceInterface.getNewVersion(context);
            } catch (Exception e) {
                // The exception is only written to the debug log; the user learns of it through
                // the null result.
                Logger.d(TAG, "GetVersionTask", "error=" + e);
            }

            return result;
        }
    }


}
