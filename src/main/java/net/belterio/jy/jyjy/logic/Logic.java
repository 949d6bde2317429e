/*
 * Lazily created singleton that sends POST requests through one shared HTTP helper and hands
 * parsed JSON results to caller callbacks. Each public request method builds a parameter map,
 * passes it with a server URL to portal, and wraps its own typed callback in a private OnPortal
 * adapter. portal reposts every response onto the Handler made in the constructor, so success and
 * failure callbacks run on that Handler's thread. A helper result of 0 leads to a Gson parse of
 * the trimmed body into a response model; any other result leads to onFailed with no detail.
 */
package net.belterio.jy.jyjy.logic;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.Server;
import net.belterio.jy.jyjy.model.AgreementCheckRet;
import net.belterio.jy.jyjy.model.GetTimetableByClassIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.SPUtils;
import net.belterio.jy.jyjy.util.http.HttpUtil;

public class Logic {

    private static final String TAG = Logic.class.getSimpleName();

    /**
     * Shared HTTP helper created once in the constructor; every request reaches it through portal.
     */
    private HttpUtil mUtil;
    /**
     * One Gson instance reused for every response parse.
     */
    private Gson mGson;
    private Handler mHandler;
    private SPUtils mSpUtils;

    /**
     * Single instance, created lazily by get() and kept for the life of the process.
     */
    private static Logic sLogic;

    public final static String LOGIN_SP_KEY = "LOGIN_SP_KEY";
    public final static String DEFAULT_VALUE = "defaultValue";
    /**
     * 封面列表
     */
    public static final String GET_COVERIMG_SP_KEY = "GET_COVERIMG_SP_KEY";

    private Logic() {
        mUtil = HttpUtil.newOkHttpUtil();
        mGson = new Gson();
        // A no-argument Handler binds to the Looper of the constructing thread, so the first get()
        // call must come from a thread with a Looper, and all callbacks are later posted to that
        // thread.
        mHandler = new Handler();

        mSpUtils = new SPUtils(XxtApplication.context);
    }

    /**
     * Builds the instance on the first call; later calls return the same object, with the same
     * Handler and HTTP helper.
     */
    public static Logic get() {
        if (sLogic == null) {
            sLogic = new Logic();
        }
        return sLogic;
    }

    /**
     * Each public request funnels through here: it logs the URL, posts params to it, and for each
     * response it calls one OnPortal method.
     */
    private void portal(String url, Map<String, String> params,
                        final OnPortal onPortal) {
        Logger.d(TAG, "portal", "url=" + url);
        mUtil.post(url, params, new HttpUtil.OnJsonResponse() {
            @Override
            public int onJsonReceived(final String TAG, final int result,
                                      final String json) {
                // Reposting through mHandler makes caller callbacks run on the Handler's Looper
                // thread, whichever thread the HTTP helper answers on.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(Logic.TAG, "portal",
                                ", result=" + result + ", json=" + json);
                        // Only a result of 0 counts as success and forwards the raw JSON; any
                        // other value, such as 1 or -1, goes to onFailed and the body is dropped.
                        if (result == 0) {
                            onPortal.onPortal(json);
                        } else {
                            onPortal.onFailed();
                        }
                    }
                });
                return 0;
            }
        });
    }

    /**
     * Private adapter between portal and each public method's typed callback; the public methods
     * parse the JSON inside onPortal.
     */
    private interface OnPortal {
        /**
         * 网络接口访问失败
         */
        void onFailed();

        /**
         * 网络接口访问成功， json为其返回的json字符串
         *
         * @param json
         */
        void onPortal(String json);
    }

    /**
     * 检测以前藤网用户的token是否过期
     *
     * @param context
     * @param onCheckTokenResult
     */
    public void checkToken(final Context context, String userid, final OnCheckTokenResult onCheckTokenResult) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        // Reads the current token from XxtApplication at call time, so XxtApplication.token must
        // already be set when this runs.
        params.put("token", XxtApplication.token.getToken());
        portal(Server.URL_CHECK_TOKEN, params, new OnPortal() {
            @Override
            public void onPortal(String json) {
                Logger.d(TAG, "checkToken", "json=" + json);
                // Success here only means the body arrived; the parsed Result still carries the
                // server's own code, which the caller must check.
                Result ret = mGson.fromJson(json.trim(), Result.class);
                onCheckTokenResult.onResDataResult(ret);
            }

            @Override
            public void onFailed() {
                onCheckTokenResult.onFailed();
            }
        });
    }

    /**
     * Per request, one method runs on the Handler's thread: onFailed when the transport result is
     * non-zero, otherwise onResDataResult with the parsed body.
     */
    public interface OnCheckTokenResult {

        void onFailed();

        /**
         *
         * @param result token是否过期的结果
         */
        void onResDataResult(Result result);
    }

    /**
     * 检测是否需要升年级
     *
     * @param context
     * @param onCheckMigratetermResult
     */
    public void checkMigrateterm(final Context context, final OnCheckMigratetermResult onCheckMigratetermResult) {
        // Sends no request: it builds a Result with code "0" and an empty msg and reports it
        // synchronously, before this method returns, so onFailed is never called.
        Result result = new Result();
        result.code = "0";
        result.msg = "";
        onCheckMigratetermResult.onResDataResult(result);
    }

    public interface OnCheckMigratetermResult {
        void onFailed();

        /**
         * @param result 是否需要升年级的结果
         */
        void onResDataResult(Result result);
    }

    /**
     * 用户协议查看
     *
     * @param userid
     * @param onAgreementCheckResult
     */
    public void agreementCheck(String userid, final OnAgreementCheckResult onAgreementCheckResult) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        // Sends only userid, with no token, to the agreement check path under the base server URL.
        portal(Server.URL_BASE_SERVER + "/agreement/check", params, new OnPortal() {

            @Override
            public void onPortal(String json) {
                Logger.d(TAG, "agreementCheck", "json=" + json);
                AgreementCheckRet ret = mGson.fromJson(json.trim(), AgreementCheckRet.class);
                onAgreementCheckResult.onResDataResult(ret);
            }

            @Override
            public void onFailed() {
                onAgreementCheckResult.onFailed();
            }
        });
    }

    public interface OnAgreementCheckResult {
        void onFailed();

        void onResDataResult(AgreementCheckRet ret);
    }

    /**
     * 用户同意协议
     *
     * @param userid
     * @param onAgreementReadResult
     */
    public void agreementRead(String userid, final OnAgreementReadResult onAgreementReadResult) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        // Same shape as agreementCheck, with the read path; the reply is parsed as a plain Result.
        portal(Server.URL_BASE_SERVER + "/agreement/read", params, new OnPortal() {

            @Override
            public void onPortal(String json) {
                Logger.d(TAG, "agreementRead", "json=" + json);
                Result ret = mGson.fromJson(json.trim(), Result.class);
                onAgreementReadResult.onResDataResult(ret);
            }

            @Override
            public void onFailed() {
                onAgreementReadResult.onFailed();
            }
        });
    }

    public interface OnAgreementReadResult {
        void onFailed();

        void onResDataResult(Result ret);
    }

    /**
     * 根据班级id获取课程表的内容
     *
     * @param userid
     * @param classid
     * @param ongGtTimetableByClassIdResult
     */
    public void getTimetableByClassId(String userid, String classid, final OngGtTimetableByClassIdResult ongGtTimetableByClassIdResult) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("classid", classid);
        // Adds the current token alongside userid and classid, so the token must be set before
        // this call.
        params.put("token", XxtApplication.token.getToken());

        portal(Server.URL_BASE_SERVER + "/gettimetablebyclassid", params, new OnPortal() {

            @Override
            public void onPortal(String json) {
                Logger.d(TAG, "getTimetableByClassId", "json=" + json);
                GetTimetableByClassIdRet ret = mGson.fromJson(json.trim(), GetTimetableByClassIdRet.class);
                ongGtTimetableByClassIdResult.onResDataResult(ret);
            }

            @Override
            public void onFailed() {
                ongGtTimetableByClassIdResult.onFailed();
            }
        });
    }

    public interface OngGtTimetableByClassIdResult {
        void onFailed();

        void onResDataResult(GetTimetableByClassIdRet ret);
    }
}
