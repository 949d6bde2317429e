/*
 * Sets up process-wide state at startup and keeps it in static fields that the rest of the app
 * reads. onCreate runs a fixed sequence: SSL defaults and push registration, then context and
 * storage, crash handling, a desktop shortcut added once per version, app directories, the saved
 * token and user info, background services, and optionally the chat SDK helper. The username and
 * password are cached in fields backed by default shared preferences. Push callbacks write the
 * shared bind status. getUserName and the setters read the static context, so onCreate must run
 * first.
 */
package net.belterio.jy.jyjy;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import androidx.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.db.DbOpenHelper;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.EMUserManager;
import net.belterio.jy.jyjy.database.impl.ShortCutInfoDaoImpl;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.database.model.ShortCutInfo;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.exception.CrashHandler;
import net.belterio.jy.jyjy.model.ChildInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.Token;
import net.belterio.jy.jyjy.service.CommonService;
import net.belterio.jy.jyjy.service.LogService;
import net.belterio.jy.jyjy.service.UpdateService;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.storage.StorageUtil;

public class XxtApplication extends MultiDexApplication {
    /**
     * Values of sCurBindPushStatus: NO_BIND until a push registration callback reports success
     * (BIND_SUCESS) or failure (BIND_FAIL).
     */
    public static final int BIND_FAIL = 1;
    public static final int BIND_SUCESS = 0;
    public static final int NO_BIND = -1;
    /**
     * Preference key for the password; getPassword and setPassword use the same literal instead of
     * this constant.
     */
    private static final String PREF_PWD = "pwd";
    public static final String PREF_USERNAME = "username";
    public static final String TAG = "XxtApplication";
    public static Account account;
    public static String channelId;
    public static ChildInfo child;
    public static List<ChildInfo> childList;
    public static Context context;
    private static XxtApplication instance;
    public static List<BaseActivity> needFinshActivityList;
    public static boolean isLoadEmUserDataInTxl = false;
    public static boolean isdropall = false;
    /**
     * Empty until onCreate replaces it with the saved token or a new empty one, so it is never
     * null.
     */
    public static Token token = new Token("");
    public static boolean needShowSendMsg = false;
    public static int initXxtCount = 0;
    public static boolean sIsLogin = false;
    public static HashMap<String, String> fragmentIsDestroyMap = new HashMap();
    /**
     * Static cache for getUserName, filled lazily from preferences and changed only after a
     * successful commit.
     */
    private static String userName = null;
    public static String isFromPushMessage = null;
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
    public static int sCurBindPushStatus = NO_BIND;
    public static boolean needAgreementChek = false;
    public static User user;
    public static String versionName;
    public static EMChatOptions options = null;
    /**
     * While false, onCreate installs the crash handler.
     */
    public boolean isDebugMode = false;
    /**
     * Directories that createAppDir makes when they are missing, only if an SD card is present.
     */
    public String[] baseDirs = new String[]{Contants.BASE_SD_DIR, Contants.BASE_NORMAL_FILE_DIR, Contants.BASE_IMAGE_DIR};
    /**
     * Per-instance cache for getPassword; null means the next call reads preferences.
     */
    private String password = null;

    static {
        needFinshActivityList = new ArrayList();
        options = EMChatManager.getInstance().getChatOptions();
    }

    public String getVersion() {
        // Stays null if the package lookup throws; onCreate stores the result in versionName and
        // uses it as the shortcut key.
        String version = null;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public void onCreate() {
        super.onCreate();
        Result.isShowUpdateDialog = false;
        // SSL defaults and push registration run before context and instance are assigned; they
        // use this, not the static context.
        handleSSLHandshake();
        initCloudChannel(this);
        // Everything below reads the static context, so it must be set before storage, the crash
        // handler and the database are used.
        context = getApplicationContext();
        instance = this;
        StorageUtil.init(context, null);
        if (!this.isDebugMode) {
            CrashHandler.getInstance().init(context);
        }
        token = new Token("");
        versionName = getVersion();
        // Adds the desktop shortcut at most once per version: the first launch of a version finds
        // 0 rows, adds the shortcut and inserts a row with that version; later launches find 1 row
        // and skip it.
        ShortCutInfoDaoImpl shortCutInfoDaoImpl = new ShortCutInfoDaoImpl(context);
        List<ShortCutInfo> list = shortCutInfoDaoImpl.find(null, "version=?", new String[]{versionName}, null, null, null, null);
        StringBuilder stringBuilder = new StringBuilder();
        String str = "jyxxtaddShortcut";
        Log.w(str, stringBuilder.append(versionName).append("查询结果为：").append(list == null ? "null" : "" + list.size()).toString());
        if (list == null || list.size() <= 0) {
            CommApi.addShortcutToDesktop(context);
            ShortCutInfo s = new ShortCutInfo();
            s.version = versionName;
            shortCutInfoDaoImpl.insert(s);
        }
        createAppDir();
        // getToken returns null when no saved token can be read, so an empty token is used instead
        // and token stays non-null.
        token = getToken();
        if (token == null) {
            token = new Token("");
        }
        CommApi.getUserInfoFromFile(context);
        startService(new Intent(context, CommonService.class));
        // The LogService start is guarded so a failure there does not stop the chat SDK init
        // below; the CommonService start has no such guard.
        try {
            startService(new Intent(context, LogService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned name is discarded; the call only walks the running process list.
        getAppName(android.os.Process.myPid());
        str = "EMChat Demo";
        Log.d(str, "initialize EMChat SDK");
        // The chat helper is set up only when needHX is on; setUserName and setPassword check the
        // same flag.
        if (Contants.needHX) {
            hxSDKHelper.onInit(context);
        }
    }

    /**
     * Assigned in onCreate, so this returns null before that.
     */
    public static XxtApplication getInstance() {
        return instance;
    }

    public static String getUserName() {
        // Preferences are read only while the cache is null, so a missing key leads to a fresh
        // read on every call.
        if (userName == null) {
            userName = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_USERNAME, null);
        }
        return userName;
    }

    public String getPassword() {
        if (this.password == null) {
            this.password = PreferenceManager.getDefaultSharedPreferences(context).getString("pwd", null);
        }
        return this.password;
    }

    public void setUserName(String username) {
        // A null username is ignored, leaving both the chat helper and the preferences unchanged.
        if (username != null) {
            if (Contants.needHX) {
                hxSDKHelper.setHXId(username);
            }
            // commit writes synchronously and returns whether it succeeded; the cache changes only
            // on true, so it never holds an unsaved name.
            if (PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_USERNAME, username).commit()) {
                userName = username;
            }
        }
    }

    /**
     * Unlike setUserName this accepts null, and putString with null removes the key, which is how
     * logout clears the password.
     */
    public void setPassword(String pwd) {
        if (Contants.needHX) {
            hxSDKHelper.setPassword(pwd);
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pwd", pwd).commit()) {
            this.password = pwd;
        }
    }

    public void logout() {
        // Chat teardown happens only under TXL_NEED: close the database, clear the user and memory
        // caches, then log out of the chat SDK.
        if (Contants.TXL_NEED) {
            DbOpenHelper.getInstance(context).closeDB();
            EMUserManager.clear();
            CacheUtil.clearMem();
            // The callbacks are empty, so the logout outcome is ignored and setPassword below runs
            // without waiting for it.
            DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {
                public void onSuccess() {
                }

                public void onProgress(int progress, String status) {
                }

                public void onError(int code, String message) {
                }
            });
        }
        // Only the password is cleared; the stored username stays, so getUserName still returns
        // it.
        setPassword(null);
    }

    /**
     * Returns the name of the running process whose pid matches, or null if none matches or every
     * match throws.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) getSystemService("activity");
        Iterator i = am.getRunningAppProcesses().iterator();
        PackageManager pm = getPackageManager();
        while (i.hasNext()) {
            try {
                android.app.ActivityManager.RunningAppProcessInfo info = (android.app.ActivityManager.RunningAppProcessInfo) i.next();
                if (info.pid == pID) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    break;
                }
            } catch (Exception e) {
                // process without readable application info: keep looking
            }
        }
        return processName;
    }

    private void createAppDir() {
        // Without an SD card no directory is created; the results of mkdirs are not checked.
        if (CommApi.checkSdCardExist()) {
            int i = 0;
            while (i < this.baseDirs.length) {
                File tmp = new File(this.baseDirs[i]);
                if (!tmp.exists()) {
                    tmp.mkdirs();
                }
                i++;
            }
        }
    }

    private Token getToken() {
        // Loads the object saved under the name token; when one is found, its access_token is also
        // copied into the current static token.
        Token token = (Token) FileUtil.getObjFromFile(context, "token");
        if (token != null) {
            XxtApplication.token.access_token = token.access_token;
        }
        return token;
    }

    /**
     * Stops the update and common services before the framework teardown.
     */
    public void onTerminate() {
        stopService(new Intent(this, UpdateService.class));
        stopService(new Intent(this, CommonService.class));
        super.onTerminate();
    }

    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The callbacks set sCurBindPushStatus, which stays NO_BIND until one of them runs.
        pushService.register(applicationContext, new CommonCallback() {
            public void onSuccess(String response) {
                XxtApplication.sCurBindPushStatus = BIND_SUCESS;
                Log.d("XxtApplication", "init cloudchannel success");
            }

            public void onFailed(String errorCode, String errorMessage) {
                XxtApplication.sCurBindPushStatus = BIND_FAIL;
                Log.d("XxtApplication", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(applicationContext);
    }

    /**
     * Initialises an SSL context with the default key and trust managers (the nulls passed to
     * init) and makes its factory the HttpsURLConnection default. It then installs a hostname
     * verifier that delegates to the previous default. Any exception is only printed.
     */
    @SuppressLint({"TrulyRandom"})
    public static void handleSSLHandshake() {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return defaultVerifier.verify(hostname, session);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
