/*
 * Holds the code and msg fields that every server reply carries, and turns a reply into UI
 * reactions through static helpers. checkResult and checkToken return true only for code "0".
 * Codes "S1", "S2" and "S3" (and "1" in checkToken) open an update, forced-logout or
 * password-changed dialog, and other codes show msg as an alert. Static flags and builders are
 * shared by all callers, so a repeated code does not stack a second dialog of that kind while its
 * flag is set. Subclasses add payload fields next to code and msg, so any reply type can be passed
 * to these checks.
 */
package net.belterio.jy.jyjy.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.activity.LoginActivity;
import net.belterio.jy.jyjy.activity.UpdateActivity;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AccountDaoImpl;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.fragment.HomeFragment2;
import net.belterio.jy.jyjy.service.UpdateService;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.FileUtil;

public class Result implements Serializable {
    private static final String TAG = Result.class.getSimpleName();
    private static final long serialVersionUID = 1L;
    private static AsyncTask<?, ?, ?> logoutTask;
    public String code;
    public String msg;

    /**
     * Reused between calls and set back to null when its dialog's OK is pressed or showing it
     * fails, so the next S2 reply builds a fresh one for the new context.
     */
    private static AlertDialog.Builder conflictBuilder;
    /**
     * Set before the conflict dialog is shown and cleared only in its OK handler or its catch
     * block. While it is true, checkResult and checkToken ignore further S2 replies, and
     * checkToken also ignores code "1" replies.
     */
    private static boolean isShowConflictDialog = false;

    /**
     * Nothing in this class sets it back to false, so once it is true later S1 replies raise no
     * dialog. It is public, so it can be reset from outside the class.
     */
    public static boolean isShowUpdateDialog = false;
    private static AlertDialog.Builder updateBuilder;

    private static AlertDialog.Builder pwdChangedBuilder;
    /**
     * Guards the password-changed dialog the same way: it is cleared only by that dialog's OK
     * handler or by a failed show.
     */
    public static boolean isShowPwdChangedDialog = false;

    /**
     * 检查接口返回结果，必要时提示错误或弹出对应的对话框.
     */
    public static boolean checkResult(Context context, Result result, boolean needShowNetError, boolean needShowErrorMsg) {
        // Starts false and becomes true only for code "0". A null result means no reply arrived,
        // and the network alert appears only when needShowNetError is set.
        boolean isOk = false;

        if (result == null) {
            if (needShowNetError) {
                AlertUtil.show(context, R.string.net_connect_error);
            }
        } else {
            Log.d(TAG, "code=" + result.code + ", isShowUpdateDialog=" + isShowUpdateDialog + ", isShowConflictDialog=" + isShowConflictDialog);

            // result.code must not be null here, since equals is called on it. Two S2 replies in a
            // row give one dialog: the first sets isShowConflictDialog, and the second finds it
            // true and does nothing.
            if (result.code.equals("0")) {
                isOk = true;
            } else if (result.code.equals("S1")) {
                if (!isShowUpdateDialog) {
                    isShowUpdateDialog = true;
                    // msg is passed as the url argument, so for an S1 reply the message text is
                    // what UpdateService receives in its "url" extra.
                    showUpdateDialog(context, result, result.msg);
                }
            } else if (result.code.equals("S2")) {
                if (!isShowConflictDialog) {
                    isShowConflictDialog = true;
                    showConflictDialog(context, result);
                }
            } else if (result.code.equals("S3")) {
                if (!isShowPwdChangedDialog) {
                    isShowPwdChangedDialog = true;
                    showPwdChangedDialog(context, result);
                }
            } else {
                // Any other code shows msg only when msg is non-empty and the caller asked for
                // error messages; the method returns false either way.
                if (!TextUtils.isEmpty(result.msg) && needShowErrorMsg) {
                    AlertUtil.show(context, result.msg);
                }
            }
        }

        return isOk;
    }

    /**
     * Shorthand that always shows the server's msg for codes it does not recognise.
     */
    public static boolean checkResult(Context context, Result result, boolean needShowNetError) {
        return checkResult(context, result, needShowNetError, true);
    }

    /**
     * 检查登录超时的信息.
     */
    public static boolean checkToken(Context context, Result result, boolean needShowNetError) {
        // Uses the same dispatch as checkResult with two differences: code "1" is also treated as
        // a forced logout, and the msg of an unknown code is shown whenever it is non-empty, with
        // no parameter to turn that off.
        boolean isOk = false;

        if (result == null) { // 网络问题
            if (needShowNetError) {
                AlertUtil.show(context, R.string.net_connect_error);
            }
        } else {
            Log.d(TAG, "code=" + result.code + ", isShowUpdateDialog=" + isShowUpdateDialog + ", isShowConflictDialog=" + isShowConflictDialog);

            if (result.code.equals("0")) {
                isOk = true;
            } else if (result.code.equals("S1")) { // 版本过低需要升级
                if (!isShowUpdateDialog) {
                    isShowUpdateDialog = true;
                    showUpdateDialog(context, result, result.msg);
                }
            } else if (result.code.equals("1") || result.code.equals("S2")) { // 用户在其他地方登录，当前用户被下线
                if (!isShowConflictDialog) {
                    isShowConflictDialog = true;
                    showConflictDialog(context, result);
                }
            } else if (result.code.equals("S3")) {// 密码修改  需要从新登录
                if (!isShowPwdChangedDialog) {
                    isShowPwdChangedDialog = true;
                    showPwdChangedDialog(context, result);
                }
            } else {
                if (!TextUtils.isEmpty(result.msg)) {
                    AlertUtil.show(context, result.msg);
                }
            }
        }

        return isOk;
    }

    /**
     * context must be an Activity, because it is cast to one both for the isFinishing check and to
     * finish it on OK. The application logout runs at once, whether or not the dialog appears. If
     * the Activity is already finishing, no dialog is shown and isShowConflictDialog stays true.
     */
    private static void showConflictDialog(final Context context, Result result) {
        Log.d(TAG, "showConflictDialog");
        XxtApplication.getInstance().logout();

        if (!((Activity) context).isFinishing()) {
            try {
                if (conflictBuilder == null) {
                    conflictBuilder = new AlertDialog.Builder(context);
                }
                conflictBuilder.setTitle("下线通知");
                conflictBuilder.setMessage(R.string.connect_conflict);
                // On OK the session is torn down in this order: clear the flag and builder, delete
                // the token, user, child and child_list files, log out locally, and call the
                // logout service on a background thread. It then resets the static home-screen
                // state, cancels notifications, stores the last account without its password and
                // opens LoginActivity.
                conflictBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        dialog.dismiss();

                        // Cleared first so that a later S2 reply can raise a new dialog.
                        isShowConflictDialog = false;
                        conflictBuilder = null;

                        FileUtil.deleteFile(context.getFilesDir() + "/token");
                        FileUtil.deleteFile(context.getFilesDir() + "/user");
                        FileUtil.deleteFile(context.getFilesDir() + "/child");
                        FileUtil.deleteFile(context.getFilesDir() + "/child_list");
                        XxtApplication.getInstance().logout();

                        // 登出接口
                        new Thread() {
                            @Override
                            public void run() {
                                ServiceInterface.loginOut(context, XxtApplication.user.userid);
                            }
                        }.start();

                        Home2Activity.hasConnectToBaidu = false;

                        if (Home2Activity.smsfunction != null) {
                            Home2Activity.smsfunction.clear();
                            Home2Activity.smsfunction = null;
                        }
                        Home2Activity.isGetUnread = false;
                        HomeFragment2.isShowJoinClass = false;
                        XxtApplication.isFromPushMessage = "no";

                        clearNotification(context);

                        // Keeps the last account for the login screen but blanks its password
                        // before storing it. An empty lookup inserts a new row. Otherwise the
                        // first match's id is copied in so that update overwrites that row: one
                        // existing row with id 3 is rewritten with an empty password.
                        Account lastLoginAccount = (Account) FileUtil.getObjFromFile(context, "last_login_acount");
                        if (lastLoginAccount != null) {
                            AccountDaoImpl impl = new AccountDaoImpl(context);
                            List<Account> result = impl.find(null, "account=?", new String[]{lastLoginAccount.account}, null, null, null, null);

                            lastLoginAccount.setPassword("");
                            if (result != null && result.size() <= 0) {
                                impl.insert(lastLoginAccount);
                            } else {
                                lastLoginAccount.setId(result.get(0).getId());
                                impl.update(lastLoginAccount);
                            }

                            XxtApplication.account = lastLoginAccount;
                            // The same blanked account is written back to the file and set as
                            // XxtApplication.account, so neither copy keeps the password.
                            FileUtil.saveObjectToFile(context, "last_login_acount", lastLoginAccount);
                        }

                        // LoginActivity is started before the current Activity finishes, so the
                        // user lands on the login screen.
                        context.startActivity(new Intent(context, LoginActivity.class));

                        ((Activity) context).finish();
                    }
                });
                // Not cancelable, so the dialog closes only through OK, and the flag is reset only
                // there or in the catch block below.
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("###", "---------color conflictBuilder error" + e.getMessage());
                // A failed show resets the flag and builder so the next S2 reply can try again.
                isShowConflictDialog = false;
                conflictBuilder = null;
            }
        }
    }

    /**
     * Follows the same flow as showConflictDialog, with its own flag, builder and password-changed
     * text; unlike that flow, its OK handler does not cancel notifications.
     */
    private static void showPwdChangedDialog(final Context context, Result result) {
        Log.d(TAG, "showPwdChangedDialog");
        XxtApplication.getInstance().logout();

        if (!((Activity) context).isFinishing()) {
            try {
                if (pwdChangedBuilder == null) {
                    pwdChangedBuilder = new AlertDialog.Builder(context);
                }
                pwdChangedBuilder.setTitle("密码更改通知");
                pwdChangedBuilder.setMessage(R.string.pwd_changed);
                pwdChangedBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        dialog.dismiss();

                        isShowPwdChangedDialog = false;
                        pwdChangedBuilder = null;

                        FileUtil.deleteFile(context.getFilesDir() + "/token");
                        FileUtil.deleteFile(context.getFilesDir() + "/user");
                        FileUtil.deleteFile(context.getFilesDir() + "/child");
                        FileUtil.deleteFile(context.getFilesDir() + "/child_list");
                        XxtApplication.getInstance().logout();

                        // 登出接口
                        new Thread() {
                            @Override
                            public void run() {
                                ServiceInterface.loginOut(context, XxtApplication.user.userid);
                            }
                        }.start();

                        Home2Activity.hasConnectToBaidu = false;

                        if (Home2Activity.smsfunction != null) {
                            Home2Activity.smsfunction.clear();
                            Home2Activity.smsfunction = null;
                        }
                        Home2Activity.isGetUnread = false;
                        HomeFragment2.isShowJoinClass = false;
                        XxtApplication.isFromPushMessage = "no";

                        Account lastLoginAccount = (Account) FileUtil.getObjFromFile(context, "last_login_acount");
                        if (lastLoginAccount != null) {
                            AccountDaoImpl impl = new AccountDaoImpl(context);
                            List<Account> result = impl.find(null, "account=?", new String[]{lastLoginAccount.account}, null, null, null, null);

                            lastLoginAccount.setPassword("");
                            if (result != null && result.size() <= 0) {
                                impl.insert(lastLoginAccount);
                            } else {
                                lastLoginAccount.setId(result.get(0).getId());
                                impl.update(lastLoginAccount);
                            }

                            XxtApplication.account = lastLoginAccount;
                            FileUtil.saveObjectToFile(context, "last_login_acount", lastLoginAccount);
                        }

                        context.startActivity(new Intent(context, LoginActivity.class));

                        ((Activity) context).finish();
                    }
                });
                pwdChangedBuilder.setCancelable(false);
                pwdChangedBuilder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("###", "---------color pwdChangedBuilder error" + e.getMessage());
                isShowPwdChangedDialog = false;
                pwdChangedBuilder = null;
            }
        }
    }


    /**
     * Public. Unlike the logout dialogs, it neither casts context to Activity nor checks
     * isFinishing. A failure here is only logged, and isShowUpdateDialog keeps its value.
     */
    public static void showUpdateDialog(final Context context, Result result, final String url) {
        Log.d(TAG, "showUpdateDialog");
        try {
            if (updateBuilder == null) {
                updateBuilder = new AlertDialog.Builder(context);
            }

            updateBuilder.setTitle("版本升级");
            updateBuilder.setMessage("当前版本过低，请升级");
            updateBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int position) {
                    dialog.dismiss();
                    updateBuilder = null;

                    // Without external storage the user only gets an alert. Otherwise
                    // UpdateActivity opens and UpdateService starts with url in its "url" extra.
                    boolean hasSdCard = CommApi.checkSdCardExist();
                    if (!hasSdCard) {
                        AlertUtil.show(context, "sd卡无法使用或不存在！请插入sd卡。");
                    } else {
                        context.startActivity(new Intent(context, UpdateActivity.class));
                        context.startService(new Intent(context, UpdateService.class).putExtra("url", url));
                    }
                }
            });
            // Cancelable, so the back button dismisses it without starting any download.
            updateBuilder.setCancelable(true);
            updateBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("###", "---------color updateBuilder error" + e.getMessage());
        }
    }


    /**
     * 清除通知图标
     */
    private static void clearNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only message ones.
        notificationManager.cancelAll();
    }

    /**
     * Inner, non-static task that calls the logout service off the UI thread, or returns null
     * without a call when no user is set; onPostExecute adds nothing to the default.
     */
    private class LogoutTask extends AsyncTask<Void, Void, Result> {
        private Context context;

        public LogoutTask(Context context) {
            this.context = context;
        }

        @Override
        protected Result doInBackground(Void... params) {
            return XxtApplication.user != null ? ServiceInterface.loginOut(context, XxtApplication.user.userid) : null;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
        }

    }

}
