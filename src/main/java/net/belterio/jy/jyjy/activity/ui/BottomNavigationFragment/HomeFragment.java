/*
 * Runs the home tab: a banner carousel, a paged list of school posts with pull-to-refresh and
 * load-more, and a toolbar title that shows the login and school state. onViewCreated starts the
 * banner, post, school and click setup. Every post request reads the school id stored in MMKV
 * under organization_uid, so a school switch or a refresh signal from the shared MainViewModel
 * resets page to 1 and reloads. A version check can prompt for privacy consent and an app update;
 * the update is downloaded through DownloadManager, and the APK is opened for install only after
 * its signature matches the installed app. QR scan results lead to a web page, a class join or a
 * login confirmation, and the first page of posts is cached in MsgDatabase and shown when offline.
 */
package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.indicator.CircleIndicator;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.fragment.BaseFragment;
import net.belterio.jy.jyjy.activity.ui.view.AuthenticationActivity;
import net.belterio.jy.jyjy.activity.ui.view.ChangePsdActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassGuideActivity;
import net.belterio.jy.jyjy.activity.ui.view.JoinClassIdentity;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.SearchViewActivity;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.adapter.BannerImageAdapter;
import net.belterio.jy.jyjy.adapter.MainAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.EditSingleBlueDialog;
import net.belterio.jy.jyjy.customview.ExchangeSchoolParPopView;
import net.belterio.jy.jyjy.customview.JoinClassCenterPopView;
import net.belterio.jy.jyjy.customview.LoginScanFullDialog;
import net.belterio.jy.jyjy.customview.MenuAttachPop;
import net.belterio.jy.jyjy.customview.NewVersionDialog;
import net.belterio.jy.jyjy.customview.PsdSimplePopView;
import net.belterio.jy.jyjy.customview.StartUpDialog2;
import net.belterio.jy.jyjy.databinding.FragmentHomeBinding;
import net.belterio.jy.jyjy.entity.BannerEntity;
import net.belterio.jy.jyjy.entity.LoginMsgEntity;
import net.belterio.jy.jyjy.entity.MainEntity;
import net.belterio.jy.jyjy.entity.MainUser;
import net.belterio.jy.jyjy.entity.QrclassEntity;
import net.belterio.jy.jyjy.entity.QrcodeDataEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.entity.VersionEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.DataSave;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.viewmodel.MainViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    private FragmentHomeBinding binding;
    private MainViewModel viewModel;

    private List<String> mDatas = new ArrayList<>();
    private MainAdapter mainAdapter;
    /**
     * 1-based page number of the post list. Load-more increments it, a failed load-more steps it
     * back, and refresh or a school switch resets it to 1.
     */
    private int page = 1;
    /**
     * Holds only the last page received, or the cached list restored offline; the adapter keeps
     * the full list.
     */
    private List<MainUser> dataList = new ArrayList<>();

    /**
     * Set by initVersion from the newest-client data and read later by the download listener, so a
     * download can only start after a version response.
     */
    private String url;
    private String urlVersion;
    private DownloadManager downloadManager;
    /**
     * Download id returned by enqueue, -1 until a download is queued; queryState and checkStatus
     * filter the download table by it.
     */
    private long mId = -1;
    /**
     * Replaced whole by each banner response or by the offline cache; banner clicks index it by
     * position.
     */
    private List<BannerEntity.DataDTO> bannerList = new ArrayList<>();

    /**
     * Only the first successful page-1 response in this fragment instance is written to the
     * database.
     */
    private boolean FirstLoad = true;
    /**
     * Same once-only rule for writing the banner cache.
     */
    private boolean FirstLoad_Banner = true;
    private boolean onFirstRefresh; // 判断是否首次刷新触发校本更新和隐私合规更新
    private boolean onFirstJoinClass;// 判断是否第一次加入班级，如果没有加入班级，弹框提示
    /**
     * Taken from the latest post response; totalCount decides when load-more ends.
     */
    private int totalPage,totalCount;

    /**
     * Used both to start the scanner and to recognise its result in onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN = 1001;
    private MsgDatabase msgDatabase;

    /**
     * Inflates the data-binding layout and sets up the shared state that later steps use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so this fragment and the main screen share one MainViewModel for
        // the school-refresh and tab-change signals.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Kept on the fragment so the static background tasks can reach the DAO through their weak
        // reference.
        msgDatabase = MsgDatabase.getInstance(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both flags default to false when never stored, so the post-login version check and the
        // automatic join-class prompt run only after something has stored true.
        onFirstRefresh = MMKVTools.getInstance().getBoolean(KeyName.onFirstRefreshVersion, false);
        onFirstJoinClass = MMKVTools.getInstance().getBoolean(KeyName.onFirstJoinClass, false);
        setHasOptionsMenu(true);
        // initAdapter must run before initMainData and initMainHome, because both use mainAdapter
        // and its load-more module.
        initBanner();
        initAdapter();
        initView();
        // The first page is requested with whatever school id is stored now; if the school changes
        // before the reply arrives, onResponse discards it.
        initMainData(page);
        initMainHome();
        initClick();
        MobclickAgent.onEvent(getActivity(),"Front_Appear");
    }

    private void crashInJava() {
        String str = null;
        str.equals("");
    }

    /**
     * The adapter is created empty; responses fill it, and initLoadMore configures its load-more
     * module later.
     */
    private void initAdapter() {
        mainAdapter = new MainAdapter(R.layout.item_main);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setAdapter(mainAdapter);
    }

    /**
     * Sends the token, stored school id, client type and installed version name. The reply drives
     * two independent checks: the privacy-policy version, and then the newest-client update
     * dialog.
     */
    private void initVersion() {
        String version = AppUtils.getAppVersionName();
        ApiService.create(Api.class).getVersion(MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""), Constants.clientType, version)
                .enqueue(new Callback<VersionEntity>() {
                    @Override
                    public void onResponse(Call<VersionEntity> call, Response<VersionEntity> response) {
                        if (response.body() != null) {
                            if (response.body().getCode().equals("SUCCESS")) {
                                if (response.body().getData() != null) {
                                    // -1 means no privacy version was ever stored. For example, on
                                    // first run a server value of 3 is stored silently; later, a
                                    // server value of 4 against a stored 3 shows the dialog, which
                                    // cannot be dismissed by touch or back.
                                    int localNum = MMKVTools.getInstance().getInteger(KeyName.privacyVersion, -1);
                                    int serverNum = response.body().getData().getPrivacyVersion();
                                    if (localNum == -1) {
                                        MMKVTools.getInstance().setInteger(KeyName.privacyVersion, serverNum);
                                    } else if (localNum < serverNum) {
                                        XPopup.Builder builder = new XPopup.Builder(requireActivity());
                                        builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                                .asCustom(new StartUpDialog2(requireActivity(), serverNum, privacyOnclickListener))
                                                .show();
                                    }
                                    // url and urlVersion are stored in fields because the download
                                    // listener reads them when the user accepts the update.
                                    if (response.body().getData().getNewestClient() != null) {
                                        urlVersion = response.body().getData().getNewestClient().getVersion();
                                        String vesionBase = response.body().getData().getNewestClient().getVersionBase();
                                        String description = response.body().getData().getNewestClient().getDescription();
                                        url = response.body().getData().getNewestClient().getUrl();
                                        // A dialog appears only when IsCompareTo(installed,
                                        // newest) is false. With a base version set,
                                        // IsCompareTo(installed, base) chooses between the
                                        // optional dialog (true) and the forced one (false),
                                        // passed as the fourth NewVersionDialog argument.
                                        if (!CustomUtils.IsCompareTo(version, urlVersion)) {
                                            // 没有最小版本要求，直接更新
                                            if (TextUtils.isEmpty(vesionBase)) {
                                                XPopup.Builder builder = new XPopup.Builder(getActivity());
                                                builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                                        .asCustom(new NewVersionDialog(getActivity(), "V" + urlVersion, description, false, onItemClickListener)).show();
                                            } else {
                                                if (CustomUtils.IsCompareTo(version, vesionBase)) {
                                                    XPopup.Builder builder = new XPopup.Builder(getActivity());
                                                    builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                                            .asCustom(new NewVersionDialog(getActivity(), "V" + urlVersion, description, false, onItemClickListener)).show();
                                                } else {// 当版本小于最小版本要求时，强制更新
                                                    XPopup.Builder builder = new XPopup.Builder(getActivity());
                                                    builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                                            .asCustom(new NewVersionDialog(getActivity(), "V" + urlVersion, description, true, onItemClickListener)).show();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A failed request is only logged, so no privacy or update prompt appears on
                    // that launch.
                    @Override
                    public void onFailure(Call<VersionEntity> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

    /**
     * Accepting stores the shown version number, so the same number never prompts again; declining
     * exits the app, so the app cannot be used without consent.
     */
    StartUpDialog2.OnClickListener privacyOnclickListener = new StartUpDialog2.OnClickListener() {
        @Override
        public void containClick(int viersionNum) {
            MMKVTools.getInstance().setInteger(KeyName.privacyVersion, viersionNum);
        }

        @Override
        public void cancelClick() {
            AppUtils.exitApp();
        }
    };

    /**
     * Builds a download into the app's external Downloads directory over mobile or Wi-Fi, with a
     * Referer header. The force flag chooses the completion path: optional updates use receiver
     * and checkStatus, forced ones use mDownloadCompleteReceiver plus a polled progress dialog.
     */
    NewVersionDialog.OnItemClickListener onItemClickListener = new NewVersionDialog.OnItemClickListener() {
        @Override
        public void onClickListenerBtn(boolean force) {
            downloadManager = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.addRequestHeader("Referer", Constants.feferer);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            // The file name includes the version, so each version downloads to its own file.
            String fileName = "江阴智慧云校V:" + urlVersion;
            request.setTitle(fileName);
            request.setDescription("正在下载文件.......");
            File externalFilesDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            request.setDestinationUri(Uri.fromFile(new File(externalFilesDir, fileName)));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // mId is stored before any receiver is registered, so checkStatus and queryState can
            // find this download.
            mId = downloadManager.enqueue(request);
            if (!force) {
                getContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } else {
                IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                getContext().registerReceiver(mDownloadCompleteReceiver, intentFilter);
                startQuery();
            }
        }
    };
    // 强制更新
    private ProgressDialog progressDialog;
    /**
     * Has no explicit looper, so it uses the looper of the thread that creates the fragment; it
     * also drives the 100 ms polling loop below.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1001 is the progress message that queryState sends, with arg1 as bytes
            // downloaded and arg2 as total bytes; other messages are ignored.
            if (msg.what == 1001) {
                if (progressDialog != null) {
                    progressDialog.setProgress(msg.arg1);
                    progressDialog.setMax(msg.arg2);
                }
            }
        }
    };

    /**
     * Shows the progress dialog and starts the self-repeating query loop on mHandler.
     */
    private void startQuery() {
        if (mId != 0) {
            displayProgressDialog();
            mHandler.post(mQueryProgressRunnable);
        }
    }

    private final QueryRunnable mQueryProgressRunnable = new QueryRunnable();

    /**
     * Each run queries progress once and posts itself again after 100 ms. The loop stops only
     * through removeCallbacks, in mDownloadCompleteReceiver or onDestroy.
     */
    private class QueryRunnable implements Runnable {
        @Override
        public void run() {
            queryState();
            mHandler.postDelayed(mQueryProgressRunnable, 100);
        }
    }

    /**
     * Reads bytes-so-far and total size for mId. An empty or null cursor returns early without a
     * message, and the loop simply tries again on the next tick.
     */
    private void queryState() {
        // 构建查询对象
        DownloadManager.Query query = new DownloadManager.Query();
        // 设置过滤条件
        query.setFilterById(mId);
        // 获取下载信息
        Cursor cursor = downloadManager.query(query);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        int downloadByteIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
        int totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
        int downloadBytes = cursor.getInt(downloadByteIndex);
        int downloadTotalBytes = cursor.getInt(totalBytesIndex);
        Message message = Message.obtain();
        // The total is not positive until the size is known, and no update is sent then. A known
        // total, say 4,000,000 bytes with 1,000,000 done, is sent as arg2 and arg1.
        if (downloadTotalBytes > 0) {
            message.what = 1001;
            message.arg1 = downloadBytes;
            message.arg2 = downloadTotalBytes;
            // 发送消息到handler，通知更新UI
            mHandler.sendMessage(message);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Created once and reused on later forced downloads. It is not cancelable, so the user cannot
     * leave the dialog during a forced update, and the empty number format hides the raw byte
     * counts.
     */
    private void displayProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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

    /**
     * Handles completion for forced updates. A failed download stops polling and hides the dialog;
     * a successful one stops polling, hides the dialog, checks the signature and opens the
     * installer, then always closes the cursor and unregisters itself. After a failure the
     * receiver stays registered until onDestroy.
     */
    private final BroadcastReceiver mDownloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // Uses the id carried by the broadcast rather than mId, and falls back to 0 when
                // the extra is absent.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (DownloadManager.STATUS_FAILED == status) {
                            mHandler.removeCallbacks(mQueryProgressRunnable);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        if (DownloadManager.STATUS_SUCCESSFUL == status) {
                            mHandler.removeCallbacks(mQueryProgressRunnable);
                            try {
                                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                String filePath = null;
                                // A null local URI leaves filePath null; new File(null) then
                                // throws NullPointerException, which the catch below logs.
                                if (uriString != null) {
                                    Uri uri = Uri.parse(uriString);
                                    filePath = uri.getPath();
                                }
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                File apkFile = new File(filePath);
                                // A mismatch returns before the installer starts; the finally
                                // block still closes the cursor and unregisters the receiver.
                                if (!isSignedLikeInstalledApp(apkFile)) {
                                    Log.e(TAG, "apk signature mismatch");
                                    return;
                                }
                                Uri apkUri;
                                // FileProvider turns the file into a content URI, and the
                                // authority must match the provider the app declares.
                                apkUri = FileProvider.getUriForFile(getContext(), "net.belterio.jy.jyjy.fileprovider", apkFile);
                                Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
                                installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The read grant lets the package installer open the content URI,
                                // and NEW_TASK starts the installer in its own task.
                                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                startActivity(installApkIntent);
                            } catch (Exception e) {
                                Log.e(TAG, "errorMessage:" + e.getMessage());
                            } finally {
                                cursor.close();
                                getContext().unregisterReceiver(mDownloadCompleteReceiver);
                            }
                        }
                    }
                }
                // Closes the cursor on paths that skipped the finally block; the isClosed check
                // avoids closing it a second time after success.
                if (cursor != null) {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
    };

    /**
     * True only when the archive parses with signatures, carries this app's package name, and its
     * signature array equals the installed one element by element. An unparsable file, another
     * package, or a missing installed package all return false.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        PackageManager pm = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        // The package-name check rejects an APK of a different app before any signatures are
        // compared.
        if (archive == null || archive.signatures == null || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Completion receiver for optional updates. It ignores the broadcast's id and rechecks mId
     * through checkStatus.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 下载完成，安装apk
            checkStatus();
        }
    };

    /**
     * Looks up mId and acts only on success, by checking the signature and opening the installer.
     * Paused, pending, running and failed states only log or do nothing, and the receiver stays
     * registered for a later broadcast.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(mId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            break;
                        case DownloadManager.STATUS_PENDING:
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Log.d(TAG, "STATUS_RUNNING ");
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //下载完成，安装apk
                            try {
                                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                String filePath = null;
                                if (uriString != null) {
                                    Uri uri = Uri.parse(uriString);
                                    filePath = uri.getPath();
                                }
                                File apkFile = new File(filePath);
                                // break leaves the switch from inside the try, so the finally
                                // block still closes the cursor and unregisters receiver.
                                if (!isSignedLikeInstalledApp(apkFile)) {
                                    Log.e(TAG, "apk signature mismatch");
                                    break;
                                }
                                Uri apkUri;
                                /* 7.0 必须以该方式打开，否则会造成android.os.FileUriExposedException异常 */
                                apkUri = FileProvider.getUriForFile(getContext(), "net.belterio.jy.jyjy.fileprovider", apkFile);
                                Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
                                installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                startActivity(installApkIntent);
                            } catch (Exception e) {
                                Log.e(TAG, "errorMessage:" + e.getMessage());
                            } finally {
                                cursor.close();
                                getContext().unregisterReceiver(receiver);
                            }
                            break;
                        case DownloadManager.STATUS_FAILED:
                            Log.d(TAG, "download fail");
                            break;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "e.getMessage：" + e.getMessage());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the scanner result: the decoded text arrives in the codedContent extra, and empty
     * text or a cancelled scan is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("codedContent");
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Drops a leading U+FEFF byte-order mark, so the prefix checks below see the real
            // first character.
            if (content.startsWith("\uFEFF")) {
                content = content.substring(1);
            }
            String contentFinal = content;
            // URLs open in the web view whether or not the user is logged in. The title is the
            // text after ?title= up to the next &, URL-decoded; for example, ...?title=A%20B&id=1
            // gives "A B". A title that is not the first parameter falls back to the default.
            if (contentFinal.startsWith("http")) {
                String title_final = "";
                if (contentFinal.contains("?title=")) {
                    int start = contentFinal.indexOf("?title=");
                    title_final = Uri.decode(contentFinal.substring(start + 7).split("&")[0]);
                } else {
                    title_final = "详情";
                }
                WebViewDetailActivity.actionStart2(getActivity(), contentFinal, title_final);
            } else if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {// 未登录状态无法直接扫码加入班级
                CustomUtils.toPushToast(getActivity(), getString(R.string.no_login_msg));
            } else {// 登录状态
                // JSON content that mentions type is parsed; malformed JSON returns silently.
                // JOIN_CLASS and LOGIN are handled, and any other type does nothing.
                if (contentFinal.startsWith("{") && contentFinal.contains("type")) {
                    Gson gson = new Gson();
                    QrcodeDataEntity entity;
                    try {
                        entity = gson.fromJson(contentFinal, QrcodeDataEntity.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    String uuid = entity.getUuid();
                    String type = entity.getType();
                    if ("JOIN_CLASS".equals(type)) {// 普通扫码
                        ApiService.create(Api.class).schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token, null), "", uuid)
                                .observe(HomeFragment.this, qrclassEntity -> {
                                    if (qrclassEntity != null) {
                                        if (qrclassEntity.getCode().equals("SUCCESS")) {
                                            // The server's isTeacher flag picks the teacher
                                            // identity screen or parent authentication; both
                                            // receive false as their second argument.
                                            if (qrclassEntity.getData().isTeacher()) {
                                                JoinClassIdentity.actionStart(getActivity(), false);
                                            } else {// 家长身份
                                                AuthenticationActivity.actionStart(getActivity(), Constants.type_parent, false);
                                            }
                                            // Stores the class details so the join flow can read
                                            // them; this overwrites the stored school id.
                                            MMKVStoreInformation(qrclassEntity);
                                        } else {
                                            XPopup.Builder builder = new XPopup.Builder(getActivity());
                                            builder.asCustom(new EditSingleBlueDialog(getActivity(), qrclassEntity.getMsg())).show();
                                        }
                                    } else {
                                        // A null result shows the raw uuid in a toast.
                                        Toast.makeText(getActivity(), "扫描结果为" + uuid, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else if ("LOGIN".equals(type)) {// 扫码登录
                        ApiService.create(Api.class).scan(MMKVTools.getInstance().getString(KeyName.token, null),
                                "", uuid).enqueue(new Callback<SmaValidateEntity>() {
                            @Override
                            public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode().equals("SUCCESS")) {
                                        // A successful scan call only opens the confirmation
                                        // dialog; the login itself is confirmed or cancelled from
                                        // that dialog.
                                        show_login_dialog(uuid);
                                    } else {
                                        XPopup.Builder builder = new XPopup.Builder(getActivity());
                                        builder.asCustom(new EditSingleBlueDialog(getActivity(), response.body().getMsg())).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                                CustomUtils.toPushToast(getActivity(), t.getMessage());
                            }
                        });
                    }
                } else {
                    // Plain text that is not JSON is sent directly as the class QR value, and the
                    // result is handled the same way as JOIN_CLASS.
                    ApiService.create(Api.class).schoolclasswithqrcode(MMKVTools.getInstance().getString(KeyName.token, null), "", contentFinal)
                            .observe(HomeFragment.this, qrclassEntity -> {
                                if (qrclassEntity != null) {
                                    if (qrclassEntity.getCode().equals("SUCCESS")) {
                                        if (qrclassEntity.getData().isTeacher()) {
                                            JoinClassIdentity.actionStart(getActivity(), false);
                                        } else {// 家长身份
                                            AuthenticationActivity.actionStart(getActivity(), Constants.type_parent, false);
                                        }
                                        MMKVStoreInformation(qrclassEntity);
                                    } else {
                                        XPopup.Builder builder = new XPopup.Builder(getActivity());
                                        builder.asCustom(new EditSingleBlueDialog(getActivity(), qrclassEntity.getMsg())).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "扫描结果为" + contentFinal, Toast.LENGTH_SHORT).show();
                                }
                            });

                }
            }
        }
    }

    // 扫码登录确认弹框
    private void show_login_dialog(String uuid) {
        // Cannot be dismissed by touch or back, so the user must choose login or cancel, and each
        // choice sends its own request for the uuid.
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        builder.dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(new LoginScanFullDialog(requireActivity(), uuid, onLoginListener)).show();
    }

    /**
     * Confirm calls authentication and shows the server message as a toast on success, or in a
     * dialog otherwise, with network failures ignored. Cancel calls closeLogin and ignores the
     * result.
     */
    LoginScanFullDialog.OnClickListener onLoginListener = new LoginScanFullDialog.OnClickListener() {
        @Override
        public void onLoginIn(String uuid) {
            ApiService.create(Api.class).authentication(MMKVTools.getInstance().getString(KeyName.token, null),
                    "", uuid).enqueue(new Callback<SmaValidateEntity>() {
                @Override
                public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                    if (response.body() != null) {
                        if (response.body().getCode().equals("SUCCESS")) {
                            CustomUtils.toPushToast(getActivity(), response.body().getMsg());
                        } else {
                            XPopup.Builder builder = new XPopup.Builder(getActivity());
                            builder.asCustom(new EditSingleBlueDialog(getActivity(), response.body().getMsg())).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SmaValidateEntity> call, Throwable t) {

                }
            });
        }

        @Override
        public void onCancelIn(String uuid) {
            ApiService.create(Api.class).closeLogin(MMKVTools.getInstance().getString(KeyName.token, null),
                    "", uuid).enqueue(new Callback<SmaValidateEntity>() {
                @Override
                public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                }
            });
        }
    };

    // 保存二维码中字段
    private void MMKVStoreInformation(QrclassEntity qrclassEntity) {
        // Writes the scanned class's fields under the join-class keys. The class name is the MMKV
        // value stored under the grade code as key (empty if none) followed by the class name.
        // organization_uid is replaced too, so later post requests use the scanned school.
        MMKVTools.getInstance().setString(KeyName.join_class_type, Constants.join_class_qr);// 班级加入类型
        MMKVTools.getInstance().setString(KeyName.join_class_name,
                MMKVTools.getInstance().getString(qrclassEntity.getData().getGradeDcode(), "") + qrclassEntity.getData().getSchoolClassName());// 班级名称
        MMKVTools.getInstance().setString(KeyName.join_class_id,
                String.valueOf(qrclassEntity.getData().getSchoolClassId()));// 班级id
        MMKVTools.getInstance().setString(KeyName.join_class_schoolName, qrclassEntity.getData().getSchoolName());// 学校名称
        MMKVTools.getInstance().setString(KeyName.organization_uid,
                String.valueOf(qrclassEntity.getData().getSchoolId()));// 当前组织id
        MMKVTools.getInstance().setString(KeyName.join_gradedCode,
                qrclassEntity.getData().getGradeDcode());// 保存年级的id
    }

    private void initBanner() {
        // Rounds the banner corners with a radius of 16.
        binding.banner.setBannerRound(16.0F);
        // The banner for the APP_INDEX position is fetched on every view creation, whether or not
        // the user is logged in.
        ApiService.create(Api.class).getBannerList("APP_INDEX").enqueue(new Callback<BannerEntity>() {
            @Override
            public void onResponse(Call<BannerEntity> call, Response<BannerEntity> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        bannerList = response.body().getData();
                        userBanner();
                        // Only the first successful list of this fragment instance is cached for
                        // offline use.
                        if (FirstLoad_Banner) {
                            FirstLoad_Banner = false;
                            DataSave dataSave = new DataSave(requireActivity(), KeyName.banner);
                            dataSave.setDataList(KeyName.banner_cache, bannerList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerEntity> call, Throwable t) {
                // The cache is used only when the device is offline; a server failure while online
                // leaves the banner empty.
                if (!NetworkUtils.isConnected()) {
                    DataSave dataSave = new DataSave(requireActivity(), KeyName.banner);
                    bannerList = dataSave.getDataList(KeyName.banner_cache, BannerEntity.DataDTO.class);
                    userBanner();
                }
            }
        });
    }

    // 加入班级校区
    private List<LoginMsgEntity.DataDTO.UserSchoolInfosDTO> schoolList = new ArrayList<>();
    /**
     * schoolList comes from loginuInfo, and its size decides whether tapping the title opens the
     * school switcher. currentSchoolId is the school whose name the title shows.
     */
    private String currentSchoolId;

    /**
     * Loads the user's schools once per view. An empty list clears the stored school, shows "not
     * joined" without the drop-down icon, and prompts once if the flag is set. Otherwise it picks
     * the current school, sets the title and stores its id and name. Either way, a set
     * onFirstRefresh flag clears itself and runs initVersion once.
     */
    private void initSchool() {
        ApiService.create(Api.class).loginuInfo(MMKVTools.getInstance().getString(KeyName.token, null))
                .observe(getViewLifecycleOwner(), new Observer<LoginMsgEntity>() {
                    @Override
                    public void onChanged(LoginMsgEntity loginMsgEntity) {
                        if (loginMsgEntity != null) {
                            if (loginMsgEntity.getCode().equals("SUCCESS")) {
                                if (loginMsgEntity.getData().getUserSchoolInfos() != null) {
                                    if (loginMsgEntity.getData().getUserSchoolInfos().isEmpty()) {
                                        // 若是没有加入班级，需要根据情况作出相应处理
                                        MMKVTools.getInstance().deleteDataWithKey(KeyName.organization_uid);// 删除当前组织为默认状态
                                        MMKVTools.getInstance().deleteDataWithKey(KeyName.organization_uid_name);
                                        binding.toolbarTitle.setText(getString(R.string.not_join_class));
                                        binding.toolbarTitle.setCompoundDrawables(null, null, null, null);
                                        if (onFirstJoinClass) {
                                            createNotJoinClassDialog();
                                        }
                                    } else {
                                        schoolList = loginMsgEntity.getData().getUserSchoolInfos();
                                        if (TextUtils.isEmpty(loginMsgEntity.getData().getCurrentSchoolId())) {
                                            // If the server gives no current school, the first one
                                            // is used; for schools [A, B] with an empty current
                                            // id, A becomes current.
                                            currentSchoolId = schoolList.get(0).getSchoolId();
                                        } else {
                                            currentSchoolId = loginMsgEntity.getData().getCurrentSchoolId();
                                        }
                                        for (LoginMsgEntity.DataDTO.UserSchoolInfosDTO item : schoolList) {
                                            // The alias is preferred over the full school name for
                                            // both the title and the stored name. If no entry
                                            // matches, the title and stored school stay unchanged.
                                            if (currentSchoolId.equals(item.getSchoolId())) {
                                                if (TextUtils.isEmpty(item.getSchoolAlias())) {
                                                    binding.toolbarTitle.setText(item.getSchoolName());
                                                    MMKVTools.getInstance().setString(KeyName.organization_uid_name, item.getSchoolName());
                                                } else {
                                                    binding.toolbarTitle.setText(item.getSchoolAlias());
                                                    MMKVTools.getInstance().setString(KeyName.organization_uid_name, item.getSchoolAlias());
                                                }
                                                MMKVTools.getInstance().setString(KeyName.organization_uid,
                                                        String.valueOf(currentSchoolId));
                                            }
                                        }
                                        // With a single school the drop-down icon is removed, and
                                        // the title tap in initClick also skips the switcher.
                                        if (schoolList.size() == 1) {
                                            binding.toolbarTitle.setCompoundDrawables(null, null, null, null);
                                        }
                                    }
                                }
                                // 隐私合规相关判断
                                if (onFirstRefresh) {
                                    MMKVTools.getInstance().setBoolean(KeyName.onFirstRefreshVersion, false);
                                    initVersion();
                                }
                            } else {
                                // A failed reply shows the server message, and the privacy/version
                                // check above does not run.
                                CustomUtils.toPushToast(getActivity(), loginMsgEntity.getMsg());
                            }
                        }
                    }
                });
    }

    // 加载轮播图片
    private void userBanner() {
        // Rebinds the adapter to the current bannerList. Clicks are routed by the hrefUrl prefix
        // in this order: Message, Application, Mine, campusapp, http, FrontPage. The first match
        // wins and an unmatched prefix does nothing.
        binding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter(getActivity(), bannerList))
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener((data, position) -> {
                    MobclickAgent.onEvent(getActivity(),"Front_Banner");
                    // The NavController comes from the activity's nav host, so banner clicks
                    // switch bottom tabs instead of navigating inside this fragment.
                    NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
                    if (bannerList.get(position).getHrefUrl().startsWith("Message")) {
                        // Message and Application need a token and otherwise open the login
                        // screen; Mine navigates without checking.
                        if (MMKVTools.getInstance().getString(KeyName.token, null) != null) {
                            navController.navigate(R.id.navigation_notifications);
                        } else {
                            startActivity(new Intent(getActivity(), LoginHomeActivity.class));
                        }
                    } else if (bannerList.get(position).getHrefUrl().startsWith("Application")) {
                        if (MMKVTools.getInstance().getString(KeyName.token, null) != null) {
                            navController.navigate(R.id.navigation_application);
                        } else {
                            startActivity(new Intent(getActivity(), LoginHomeActivity.class));
                        }
                    } else if (bannerList.get(position).getHrefUrl().startsWith("Mine")) {
                        navController.navigate(R.id.navigation_personal);
                    } else if (bannerList.get(position).getHrefUrl().startsWith("campusapp")) {
                        if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                            startActivity(new Intent(getActivity(), LoginHomeActivity.class));
                        } else {
                            navController.navigate(R.id.navigation_application);
                        }
                    } else if (bannerList.get(position).getHrefUrl().startsWith("http")) {
                        WebViewDetailActivity.actionStart2(getActivity(), bannerList.get(position).getHrefUrl(),
                                bannerList.get(position).getTitle());
                    } else if (bannerList.get(position).getHrefUrl().startsWith("FrontPage")) {
                        navController.navigate(R.id.navigation_home);
                    }
                });
    }

    private void initView() {
        // Without a token the title shows the not-logged-in text, and the version check runs right
        // away instead of after the school load.
        if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
            binding.toolbarTitle.setText(getString(R.string.not_login));
            initVersion();// 隐私合规
        } else {
            // 初始化校区相关
            initSchool();
            // The main screen signals when it stored the current school: the posts reload for it.
            viewModel.getRefreshSchoolId().observe(getViewLifecycleOwner(), refresh -> {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                initMainData(page);
            });
            // A password login stored the typed password (an SMS login removed it): a weak one
            // is prompted to be changed.
            String psd = MMKVTools.getInstance().getString(KeyName.psd, null);
            // The prompt runs on every view creation while a stored password fails isPsd.
            if (psd != null && !CustomUtils.isPsd(psd)) {
                dialog_show();
            }
        }
    }

    private void createNotJoinClassDialog() {
        // Shown automatically once from initSchool while the flag is set, and every time the "not
        // joined" title is tapped.
        new XPopup.Builder(getActivity())
                .asCustom(new JoinClassCenterPopView(getActivity(), onChildJoinClickListener))
                .show();
    }

    /**
     * Both buttons clear the flag so the automatic prompt does not return; only the join button
     * opens the guide.
     */
    JoinClassCenterPopView.OnClickListener onChildJoinClickListener = new JoinClassCenterPopView.OnClickListener() {
        @Override
        public void joinClassListener() {
            JoinClassGuideActivity.actionStart(getActivity());
            MMKVTools.getInstance().setBoolean(KeyName.onFirstJoinClass, false);
        }

        @Override
        public void joinClassNotListener() {
            MMKVTools.getInstance().setBoolean(KeyName.onFirstJoinClass, false);
        }
    };

    private void createSchoolNameDialog() {
        // Anchored under the title bar and listing schoolList; the selection arrives in
        // exchangeOnClickListener.
        new XPopup.Builder(getActivity()).atView(binding.constrainTitle)
                .asCustom(new ExchangeSchoolParPopView(getContext(), schoolList, exchangeOnClickListener))
                .show();
    }

    ExchangeSchoolParPopView.OnClickListener exchangeOnClickListener = new ExchangeSchoolParPopView.OnClickListener() {
        @Override
        public void onSchoolNameListener(String name) {
            // The list reload below reads the stored school id at call time. When the exchangeList
            // LiveData emits, the stored id is passed to setChangeTabLiveData for the other tabs;
            // that observer is tied to the activity's lifecycle.
            binding.toolbarTitle.setText(name);
            ApiService.create(Api.class).exchangeList(MMKVTools.getInstance().getString(KeyName.token, null)
                    , MMKVTools.getInstance().getString(KeyName.organization_uid, ""))
                    .observe(getActivity(), exchangeListEntity -> {
                        String currentString = MMKVTools.getInstance().getString(KeyName.organization_uid, null);
                        viewModel.setChangeTabLiveData(currentString);// 需要通知tab栏界面
                    });
            // 获取新的校区资讯
            page = 1;
            initMainData(1);
        }
    };

    /**
     * The scan item starts the scanner for a result under REQUEST_CODE_SCAN. The join item opens
     * the join guide when logged in and the login screen otherwise.
     */
    MenuAttachPop.OnClickListener onClickListener = new MenuAttachPop.OnClickListener() {
        @Override
        public void scanListener() {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }

        @Override
        public void joinClassListener() {
            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                startActivity(new Intent(getContext(), LoginHomeActivity.class));
            } else {
                startActivity(new Intent(getContext(), JoinClassGuideActivity.class));
            }
        }
    };

    private void initClick() {
        // Opens the attach menu anchored to the plus icon.
        binding.addNavImg.setOnClickListener(view -> {
            XPopup.Builder builder = new XPopup.Builder(getContext());
            builder.atView(binding.addNavImg).asCustom(new MenuAttachPop(getContext(), onClickListener)).show();
        });
        // 切换校区
        binding.toolbarTitle.setOnClickListener(view -> {
            // The tap action depends on the title text set by initView and initSchool: not logged
            // in opens login, not joined opens the join prompt, and any other title opens the
            // switcher unless there is exactly one school.
            if (binding.toolbarTitle.getText().equals(getString(R.string.not_login))) {
                MobclickAgent.onEvent(getActivity(),"Front_Signin");
                startActivity(new Intent(getContext(), LoginHomeActivity.class));
            } else if (binding.toolbarTitle.getText().equals(getString(R.string.not_join_class))) {
                createNotJoinClassDialog();
            } else {
                if (schoolList.size() != 1) {
                    createSchoolNameDialog();
                }
            }
        });
        binding.shapeableImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchViewActivity.class));
            }
        });
        // When connected, navigates to the home destination; nothing happens when offline.
        binding.nextBtn.setOnClickListener(view -> {
            if (NetworkUtils.isConnected()) {
                NavHostFragment.findNavController(HomeFragment.this);
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                navController.navigate(R.id.navigation_home);
            }
        });
    }

    private void dialog_show() {
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        // Cannot be dismissed by touch or back. Confirming opens ChangePsdActivity; cancelling
        // only records an analytics event, so the prompt returns next time.
        builder.dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(new PsdSimplePopView(getActivity(), changeClicker)).show();
    }

    PsdSimplePopView.OnClickListener changeClicker = new PsdSimplePopView.OnClickListener() {
        @Override
        public void containClick() {
            MobclickAgent.onEvent(getActivity(), "Vulnerable_Password_Reset");
            Intent intent = new Intent(getActivity(), ChangePsdActivity.class);
            startActivity(intent);
        }

        @Override
        public void navigationClick() {
            MobclickAgent.onEvent(getActivity(), "Vulnerable_Password_Cancel");
        }
    };

    /**
     * A pull waits one second, then disables load-more, hides the spinner and reloads page 1.
     * Load-more is enabled again when a successful response arrives.
     */
    private void initMainHome() {
        binding.swipeRefresh.setColorSchemeColors(getContext().getColor(R.color.color_17B9C5));
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        page = 1;
                        binding.swipeRefresh.setRefreshing(false);
                        initMainData(page);
                    }
                }, 1000);
            }
        });
        initLoadMore();
    }

    /**
     * Requests one page for the stored token and school. A successful reply shows the list area,
     * replaces the list on page 1 or appends otherwise, and ends load-more once all posts are
     * shown. A failed load-more rolls page back, and when offline the cached posts are shown.
     */
    private void initMainData(int inpage) {
        ApiService.create(Api.class).getPostsList(MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""), inpage, Constants.pageSize)
                .enqueue(new Callback<MainEntity>() {
                    @Override
                    public void onResponse(Call<MainEntity> call, Response<MainEntity> response) {
                        // A reply for another school than the one stored now (the first page asked for
                        // before the main screen stored the school) is late: the list stays as it is.
                        if (!MMKVTools.getInstance().getString(KeyName.organization_uid, "").equals(call.request().url().queryParameter("organizationUid"))) {
                            return;
                        }
                        if (response.body() != null) {
                            if (response.body().getCode().equals("SUCCESS")) {
                                if (response.body().getData() != null) {
                                    if (binding.networkConstrainlayout.getVisibility() == View.VISIBLE) {
                                        binding.networkConstrainlayout.setVisibility(View.GONE);
                                        binding.nestedScrollView.setVisibility(View.VISIBLE);
                                    }
                                    binding.swipeRefresh.setRefreshing(false);
                                    mainAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                    dataList = response.body().getData().getDataList();
                                    totalPage = response.body().getData().getTotalPage();
                                    totalCount = response.body().getData().getTotalCount();// 总条数
                                    mainAdapter.getLoadMoreModule().loadMoreComplete();
                                    // Checks the field page, not inpage: page 1 replaces the
                                    // adapter's list and later pages append.
                                    if (page == 1) {
                                        mainAdapter.setList(dataList);
                                        if (FirstLoad) {
                                            FirstLoad = false;
                                            List<MainUser> temp = new ArrayList<>();
                                            // At most 20 posts are cached: 15 posts store all 15,
                                            // and 25 posts store indices 0 to 19.
                                            if (dataList.size() < 21) {
                                                temp = dataList;
                                            } else {
                                                temp = dataList.subList(0, 20);
                                            }
                                            // The insert runs on an AsyncTask background thread,
                                            // off the main thread.
                                            new InsertMainTask(HomeFragment.this,temp).execute();
                                        }
                                    } else {
                                        mainAdapter.addData(dataList);
                                    }
                                    if (dataList != null) {
                                        // Load-more ends when the list holds all totalCount
                                        // posts. For example, pages of 10 and 2 with a totalCount
                                        // of 12 end it.
                                        if (mainAdapter.getData().size() >= totalCount) {
                                            mainAdapter.getLoadMoreModule().loadMoreEnd(false);
                                        }
                                    }
                                    // Set again on each response. It reads the adapter's data by
                                    // position, so clicks on appended pages open the right post.
                                    mainAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                            MobclickAgent.onEvent(getActivity(), "Front_Article");
                                            WebViewDetailActivity.actionStart2(getContext(), mainAdapter.getData().get(position).getPostsUrl(), "详情");
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MainEntity> call, Throwable t) {
                        // For example, a load-more for page 3 fails while page is still 3: page
                        // returns to 2 and the failed state lets the next load-more retry page 3.
                        // Page-1 failures leave page unchanged.
                        if (inpage > 1 && page == inpage) {
                            page--;
                            mainAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // Cached posts replace the list only when offline; an online failure keeps
                        // what is shown.
                        if (!NetworkUtils.isConnected()) {
                            new FindMainTask(HomeFragment.this).execute();
                        }
                    }
                });
    }

    private void initLoadMore() {
        // Each trigger hides the refresh spinner and requests the next page.
        mainAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                binding.swipeRefresh.setRefreshing(false);
                mainAdapter.getLoadMoreModule().setEnableLoadMore(true);
                page++;
                initMainData(page);
            }
        });
        // Load-more fires automatically at the end of the list, but not when the first page does
        // not fill the screen.
        mainAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mainAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    public void onDestroy() {
        // Stops the progress polling, then unregisters both download receivers; either may never
        // have been registered, or may already be unregistered, which raises the
        // IllegalArgumentException caught here.
        mHandler.removeCallbacks(mQueryProgressRunnable);
        try {
            getContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "receiver not registered");
        }
        try {
            getContext().unregisterReceiver(mDownloadCompleteReceiver);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "receiver not registered");
        }
        super.onDestroy();
    }

    /**
     * Inserts each given post through mainUserDao on the background thread. It holds the fragment
     * only through a WeakReference.
     */
    private static class InsertMainTask extends AsyncTask<Void, Void,Void > {
        private final WeakReference<HomeFragment> homeFragmentWeakReference;
        private List<MainUser> data;
        public InsertMainTask(HomeFragment fragment,List<MainUser> list) {
            homeFragmentWeakReference = new WeakReference<>(fragment);
            data = list;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HomeFragment fragment = homeFragmentWeakReference.get();
            data.forEach(mainUser -> {
                fragment.msgDatabase.mainUserDao().insertMainUser(mainUser);
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Reads the cached posts on the background thread and applies them on the main thread in
     * onPostExecute, again holding the fragment only weakly.
     */
    private static class FindMainTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<HomeFragment> homeFragmentWeakReference;
        private List<MainUser> data;

        public FindMainTask(HomeFragment fragment) {
            homeFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HomeFragment fragment = homeFragmentWeakReference.get();
            if (fragment == null) {
                return null;
            }
            data = fragment.msgDatabase.mainUserDao().getMainList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            HomeFragment fragment = homeFragmentWeakReference.get();
            // Stops if the fragment was collected, nothing was read, or the view is gone, since
            // binding would then point at a destroyed layout.
            if (fragment == null || data == null || fragment.getView() == null) {
                return;
            }
            fragment.dataList = data;

            // A non-empty cache shows the list with those posts; an empty one hides the list and
            // shows the network layout.
            if (fragment.dataList.size() > 0) {
                fragment.binding.networkConstrainlayout.setVisibility(View.GONE);
                fragment.binding.nestedScrollView.setVisibility(View.VISIBLE);
                fragment.mainAdapter.setNewInstance(data);
            } else {
                fragment.binding.nestedScrollView.setVisibility(View.GONE);
                fragment.binding.networkConstrainlayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
