/*
 * Runs the settings screen: it shows the cache size with a clear-cache popup, shows a logout row
 * when a token is stored, and checks the server for a newer client on every resume. When
 * CustomUtils.IsCompareTo(current, newest) is false, a "new version" badge appears, and tapping
 * the version row opens an update dialog that cannot be dismissed by an outside tap or the back
 * key. Confirming the dialog enqueues the APK with the system DownloadManager and stores its id in
 * mId. With a false flag, completion is handled by receiver and checkStatus. With a true flag,
 * mDownloadCompleteReceiver handles completion while QueryRunnable polls progress every 100 ms
 * through mHandler into a ProgressDialog. On success, either path opens the package installer on a
 * FileProvider URI.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.NewVersionDialog;
import net.belterio.jy.jyjy.customview.SettingPopUpWindow;
import net.belterio.jy.jyjy.databinding.ActivitySystemSettingBinding;
import net.belterio.jy.jyjy.entity.VersionEntity;
import net.belterio.jy.jyjy.tools.CacheUtil;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity {
    private static final String TAG = "SystemSettingActivity";
    private ActivitySystemSettingBinding binding;
    private String versionName, versionMsg, url, urlVersion, urlVersionBase;
    private DownloadManager downloadManager;
    /**
     * Download id from DownloadManager.enqueue, or -1 before any download. checkStatus and
     * queryState filter on it, but mDownloadCompleteReceiver uses the id carried by the broadcast
     * instead.
     */
    private long mId = -1;
    private ProgressDialog progressDialog;
    /**
     * A single shared instance, so mHandler.removeCallbacks can cancel the self-reposting poll
     * loop.
     */
    private final QueryRunnable mQueryProgressRunnable = new QueryRunnable();
    /**
     * The no-arg Handler binds to the looper of the thread that builds the activity, so progress
     * updates reach the dialog on that thread. Message 1001 carries bytes so far in arg1 and the
     * total in arg2; for example, 512000 of 2048000 fills a quarter of the bar.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001 && progressDialog != null) {
                progressDialog.setProgress(msg.arg1);
                progressDialog.setMax(msg.arg2);
            }
        }
    };
    /**
     * The application context, set in onCreate. It is used for the FileProvider URI in checkStatus
     * and for starting the screens in ClickProxy.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_setting);
        context = getApplicationContext();
        // The layout calls ClickProxy methods for the about and logout-account rows through data
        // binding.
        binding.setClickProxy(new ClickProxy());
        initUI();
        //友盟
        MobclickAgent.onEvent(this, "Mine_Setting_Appear");
    }

    private void initUI() {
        TextView tv = binding.titleLayout.findViewById(R.id.tv_title);
        tv.setText(getString(R.string.system_setting));

        // The size is read once at creation and rewritten only after a clear in onClickListener.
        binding.clearDataTv.setText(CacheUtil.getCacheSize(this));

        binding.clearCacheRel.setOnClickListener(v -> {
            new XPopup.Builder(this).asCustom(new SettingPopUpWindow(this, getString(R.string.clear_data),
                    getString(R.string.setting_clean), onClickListener)).show();
        });

        // The logout row is made visible only when a non-empty token is stored; otherwise it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
            binding.logOutRel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version request is sent again and the row listener is set again on every return to
        // the screen, so the badge reflects the latest server answer.
        initData();
    }

    private void initData() {
        String version = AppUtils.getAppVersionName();
        binding.versionTv.setText(getString(R.string.version_info, version));

        // Sends the stored token (null if absent), the organization uid (empty string if absent),
        // the client type and the installed version name.
        ApiService.create(Api.class).getVersion(MMKVTools.getInstance().getString(KeyName.token, null)
                , MMKVTools.getInstance().getString(KeyName.organization_uid, ""),
                Constants.clientType, version).enqueue(new Callback<VersionEntity>() {
            @Override
            public void onResponse(Call<VersionEntity> call, Response<VersionEntity> response) {
                // The badge changes only on a SUCCESS body that has data. A null body, another
                // code, or a network failure leaves the badge as it was; a failure is only logged.
                if (response.body() != null && response.body().getCode().equals("SUCCESS")) {
                    if (response.body().getData() != null) {
                        if (response.body().getData().getNewestClient() != null) {
                            urlVersion = response.body().getData().getNewestClient().getVersion();
                            urlVersionBase = response.body().getData().getNewestClient().getVersionBase();
                            url = response.body().getData().getNewestClient().getUrl();
                            // versionName and versionMsg are filled under the same condition that
                            // shows the badge, so the dialog text matches the newest client.
                            if (!CustomUtils.IsCompareTo(version, urlVersion)) {
                                binding.newVersionTv.setVisibility(View.VISIBLE);
                                versionName = response.body().getData().getNewestClient().getVersion();
                                versionMsg = response.body().getData().getNewestClient().getDescription();
                            } else {
                                binding.newVersionTv.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            binding.newVersionTv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionEntity> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });

        binding.systemVersionLinear.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "Mine_Setting_Version");

            // The badge's visibility doubles as the "update available" state. When the badge is
            // hidden, the tap only shows the "already newest" toast.
            if (binding.newVersionTv.isShown()) {
                if (urlVersion != null && urlVersionBase != null) {
                    if (!CustomUtils.IsCompareTo(version, urlVersion)) {
                        // 是否强制更新
                        if (TextUtils.isEmpty(urlVersionBase)) {
                            new XPopup.Builder(this).dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(new NewVersionDialog(this, "V" +
                                            urlVersion, versionMsg, false, onItemClickListener)).show();
                        } else {
                            if (CustomUtils.IsCompareTo(version, urlVersionBase)) {
                                new XPopup.Builder(this).dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .asCustom(new NewVersionDialog(this, "V" +
                                                urlVersion, versionMsg, false, onItemClickListener)).show();
                            } else {
                                new XPopup.Builder(this).dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .asCustom(new NewVersionDialog(this, "V" +
                                                urlVersion, versionMsg, true, onItemClickListener)).show();
                            }
                        }
                    }
                }
            } else {
                CustomUtils.toPushToast(this, getString(R.string.newest_version));
            }
        });
    }


    //点击事件
    NewVersionDialog.OnItemClickListener onItemClickListener = new NewVersionDialog.OnItemClickListener() {
        @Override
        public void onClickListenerBtn(boolean isBoolean) {
            // The download manager is kept in a field because checkStatus, queryState and the
            // completion receiver query it later.
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Adds a Referer header taken from Constants to the APK request.
            request.addRequestHeader("Referer", Constants.feferer);
            //设置允许使用的网络类型，这里是移动网络和wifi都可以
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                    DownloadManager.Request.NETWORK_WIFI);
            // The title doubles as the file name in the app-specific external Downloads directory,
            // so each version name maps to its own file.
            String apkName = "江阴智慧云校V:" + versionName;
            request.setTitle(apkName);
            request.setDescription("正在下载文件.......");
            File fileExternalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            request.setDestinationUri(
                    Uri.fromFile(
                            new File(
                                    fileExternalFilesDir,
                                    apkName)));
            //完成后显示通知栏
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //将当前下载任务加入后台下载管理器中
            mId = downloadManager.enqueue(request);
            // The dialog's flag picks the completion path. False registers receiver only. True
            // registers mDownloadCompleteReceiver and also starts progress polling with a dialog.
            if (!isBoolean) {
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                registerReceiver(receiver, filter);
            } else {
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                registerReceiver(mDownloadCompleteReceiver, filter);
                startQuery();
            }
        }
    };

    /**
     * Runs on every ACTION_DOWNLOAD_COMPLETE broadcast while registered, including ones for other
     * downloads; checkStatus then looks only at mId's row.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    //查询下载状态
    private void checkStatus() {
        // Reads mId's row. On success it launches the installer and unregisters. On failure it
        // only unregisters. For running, pending or paused statuses it does nothing, and the
        // receiver stays registered for the next broadcast.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_RUNNING:
                            //正在下载，不做任何事情
                            Log.d(TAG, "STATUS_RUNNING ");
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            try {
                                //完成
                                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                String path = null;
                                if (localUri != null) {
                                    path = Uri.parse(localUri).getPath();
                                }
                                File file = new File(path);
                                // The authority string must match the app's FileProvider
                                // declaration, and the file must sit under one of its configured
                                // paths, or getUriForFile throws. That exception is logged by the
                                // catch below.
                                Uri uri = FileProvider.getUriForFile(context,
                                        "net.belterio.jy.jyjy.fileprovider",
                                        file);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // NEW_TASK is set because startActivity is given a standalone
                                // intent. The read grant lets the installer open the content URI.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.e(TAG, "errorMessage:" + e.getMessage());
                            } finally {
                                cursor.close();
                                // 接收器注册在 Activity 上，必须从同一个 Context 注销
                                unregisterReceiver(receiver);
                            }
                            break;

                        case DownloadManager.STATUS_FAILED:
                            Log.d(TAG, "download fail");
                            unregisterReceiver(receiver);
                            break;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "e.getMessage：" + e.getMessage());
            } finally {
                // This outer finally closes the cursor on every branch, including running, failed
                // and any status not listed.
                cursor.close();
            }
        }
    }


    /**
     * The popup reports the label of the option that was chosen. The cache is cleared only when
     * that label equals setting_clean, and the size text is then reset to data_cache formatted
     * with 0.
     */
    SettingPopUpWindow.OnClickListener onClickListener = new SettingPopUpWindow.OnClickListener() {
        @Override
        public void logout(String string) {
            if (string.equals(context.getString(R.string.setting_clean))) {
                CacheUtil.clearCache(SystemSettingActivity.this);
                binding.clearDataTv.setText(String.format(getString(R.string.data_cache), 0));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops any pending progress poll. Each receiver is unregistered inside its own try,
        // because unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered or was already removed on completion.
        mHandler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        try {
            unregisterReceiver(mDownloadCompleteReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    public class ClickProxy {
        public void AboutSettingIntent(View view) {
            startActivity(new Intent(context, AboutSettingActivity.class));
        }

        public void LogoutAccountIntent(View view) {
            startActivity(new Intent(context, LogoutAccActivity.class));
        }
    }

    /**
     * Each run queries progress and reposts itself 100 ms later. The loop ends only through
     * removeCallbacks, which is called in mDownloadCompleteReceiver or onDestroy.
     */
    private class QueryRunnable implements Runnable {
        @Override
        public void run() {
            queryState();
            mHandler.postDelayed(mQueryProgressRunnable, 100);
        }
    }

    private void startQuery() {
        // Shows the dialog before the first poll, so the first message 1001 finds progressDialog
        // non-null.
        if (mId != 0) {
            displayProgressDialog();
            mHandler.post(mQueryProgressRunnable);
        }
    }

    /**
     * Reads bytes so far and the total size from mId's row and closes the cursor on every return
     * path.
     */
    private void queryState() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mId);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        int downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        int size = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

        Message msg = Message.obtain();
        // The total size is not positive until DownloadManager knows it, so no update is sent then
        // and the bar keeps its last values.
        if (size > 0) {
            msg.what = 1001;
            msg.arg1 = downloaded;
            msg.arg2 = size;
            mHandler.sendMessage(msg);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

    }

    /**
     * Creates the dialog lazily once and reuses it. The empty number format hides the "x/y" text.
     * Because setCancelable is false, the user cannot dismiss it while the download runs.
     */
    private void displayProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("下载提示");
            progressDialog.setMessage("当前下载进度:");
            progressDialog.setProgressNumberFormat("");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private final BroadcastReceiver mDownloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Looks up the id carried by the broadcast (0 if the extra is missing) rather than
            // mId.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                if (c != null && c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            String path = null;
                            try {
                                String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                                if (localUri != null) {
                                    path = Uri.parse(localUri).getPath();
                                }
                                // Dismisses the progress dialog before the installer opens on top
                                // of this screen.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Uri uri = FileProvider.getUriForFile(context,
                                        "net.belterio.jy.jyjy.fileprovider",
                                        new File(path));
                                Intent intentInstall = new Intent(Intent.ACTION_VIEW);
                                intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                                startActivity(intentInstall);
                            } catch (Exception e) {
                                Log.e(TAG, "errorMessage:" + e.getMessage());
                            } finally {
                                c.close();
                                mHandler.removeCallbacks(mQueryProgressRunnable);
                                // Here context is the onReceive parameter, which shadows the
                                // field; it is the activity this receiver was registered on.
                                context.unregisterReceiver(mDownloadCompleteReceiver);
                            }
                            break;
                        // On failure it dismisses the dialog, stops polling and unregisters,
                        // without starting an install.
                        case DownloadManager.STATUS_FAILED:
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            mHandler.removeCallbacks(mQueryProgressRunnable);
                            context.unregisterReceiver(mDownloadCompleteReceiver);
                            break;
                    }
                }
                // The success branch already closed the cursor in its finally; this check closes
                // it on the other paths.
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }

        }
    };


}
