/*
 * Hosts an HTML5WebView that shows one web page, with a URL and title that callers may set before
 * or after the view exists; early values are kept in fields and applied once the view is built or
 * shown again. The page calls back into native code through the bridge object registered as
 * "contact". Each bridge method moves its work onto the web view's thread with post, and then runs
 * a javascript: URL, stores state, opens the dialer or sends a title change through mHandler.
 * Showing the fragment reloads the stored URL and resumes the web view by reflection, and onPause
 * pauses it the same way. A nested AsyncTask fetches a web URL result, derives the URL through
 * CommonUtil and loads it.
 */
package net.belterio.jy.jyjy.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.lang.reflect.InvocationTargetException;

import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetWebUrlRet;
import net.belterio.jy.jyjy.model.WebUrlInfo;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.widget.HTML5WebView;

public class WmhFragment extends BaseFragment {
    private static final String TAG = WmhFragment.class.getSimpleName();
    /**
     * Set by onConfigurationChanged: true in portrait, false in landscape.
     */
    private Boolean islandport = true;
    // 从服务端来的数据
    private String url = "https://www.school-portal.example/mobile/channel/{userid}.htm";
    /**
     * Kept so that getRootView and onHiddenChanged can reapply it to the web view; nativeEditTitle
     * also overwrites it.
     */
    private String title = "";
    /**
     * Written only by the bridge's setActiveIndex, on the web view's thread.
     */
    private String mActiveIndex = "-1";//当前激活标签
    private String mFromActivity = "";

    private AsyncTask<?, ?, ?> getWebUrlTask;
    private WebUrlInfo mWebUrlInfo;
    /**
     * Set to true in onPostExecute whether or not the fetch succeeded.
     */
    private boolean isWebUrlReturned;

    private String orderNo;

    @Override
    protected void getData() {
        // mWebView must already exist here, because getData dereferences it with no null check.
        mWebView.setUrl(url);
        mWebView.loadUrl(url);
    }

    @Override
    protected int initRootviewId() {
        // Returns 0 rather than a layout id, because this fragment builds its view itself in
        // getRootView.
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Before the view exists the URL is only stored, and getData or onHiddenChanged loads it
     * later.
     */
    public void setWebUrl(String webUrl) {
        url = webUrl;

        if (mWebView != null) {
            mWebView.setUrl(webUrl);
            mWebView.loadUrl(webUrl);
        }
    }

    public void setWebTitle(String title) {
        this.title = title;

        if (mWebView != null) {
            mWebView.setTitle(title);

            // 学艺
            if (!TextUtils.isEmpty(title) && "学艺".equals(title)) {
                mWebView.setTitleBgColor(Color.parseColor("#3eb5a0"));
            }
        }
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private HTML5WebView mWebView;

    @Override
    public View getRootView() {

        // Each call builds a new web view and replaces mWebView, so later calls act on the newest
        // view.
        mWebView = new HTML5WebView(getActivity());
        mWebView.showAnimation();

        mWebView.setTitle(title);
        mWebView.hideTitleHome();

        // 学艺
        if (!TextUtils.isEmpty(title) && "学艺".equals(title)) {
            mWebView.setTitleBgColor(Color.parseColor("#3eb5a0"));
        }

        // Hides the back, share, scan and left close controls of the view's title bar.
        mWebView.showBackView(false);
        mWebView.showShareView(false);
        mWebView.showScanView(false);
        mWebView.showLeftCloseView(false);

        final View rootView = mWebView.getLayout();

        // Methods marked @JavascriptInterface run on the WebView's bridge thread rather than the
        // UI thread, which is why each method in Contact posts its work to mWebView.
        mWebView.addJavascriptInterface(new Contact(), "contact");

        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mWebView must be non-null by the time the fragment is hidden or shown, since this log
        // line dereferences it.
        Log.d(TAG, "521onHiddenChanged->hidden=" + hidden + "isWebLoadError=" + mWebView.isWebLoadError());

        if (!hidden) {
            mWebView.showAnimation();

            // Reloads the stored URL every time the fragment becomes visible, not only after a
            // failed load as loadForError does.
            mWebView.loadUrl(url);

            mWebView.setTitle(title);

            // 学艺
            if (!TextUtils.isEmpty(title) && "学艺".equals(title)) {
                mWebView.setTitleBgColor(Color.parseColor("#3eb5a0"));
            }

            resume();
        }
    }

    /**
     * Reloads only when the last load failed; otherwise the page and its state are left as they
     * are.
     */
    public void loadForError() {
        if (mWebView.isWebLoadError()) {
            mWebView.showAnimation();
            mWebView.loadUrl(url);
        }
    }

    public void resume() {
        Log.d(TAG, "resume->mWebView=" + mWebView);
        try {
            if (mWebView != null) {
                // getMethod finds the public onResume on the view's class or a superclass; a null
                // view is skipped, and any reflection failure is printed and ignored.
                mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 原生和h5通信
    private final class Contact {

        //点击视频列表视频，跳转详情页
        @JavascriptInterface
        public void videodetail(final String homeeduid) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // 带userid
                    mWebView.loadUrl("javascript:videouserview(" + toJsString(homeeduid) + ",'" + CommonUtil.getUserId() + "')");
                }
            });

        }

        //点击列表资讯，跳转详情页
        @JavascriptInterface
        public void newsdetail(final String newid) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // 带userid
                    mWebView.loadUrl("javascript:newsuserview(" + toJsString(newid) + ",'" + CommonUtil.getUserId() + "')");
                }
            });

        }

        //设置当前激活标签
        @JavascriptInterface
        public void setActiveIndex(final String activeIndex) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the web view's thread, so the field is written there and not on the
                    // bridge thread.
                    mActiveIndex = activeIndex;
                }
            });

        }

        //传递用户id
        @JavascriptInterface
        public void transUserid() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Hands the current user id to the page by calling its setSessionUser
                    // function.
                    mWebView.loadUrl("javascript:setSessionUser('" + CommonUtil.getUserId() + "')");
                }
            });
        }

        //电话
        @JavascriptInterface
        public void call(final String phonenum) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call; phonenum goes into the tel: URI as given.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenum));
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void hideLoadingView() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.hideLoadingView();
                }
            });
        }

        // 修改标题及标题背景色，交给 mHandler 处理
        @JavascriptInterface
        public void nativeEditTitle(final String title, final String titleBgColor) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = MSG_nativeEditTitle;
                    msg.obj = title;
                    // titleBgColor must be a form Color.parseColor accepts, such as "#3eb5a0" or
                    // "#ff3eb5a0". Otherwise only the title changes.
                    try {
                        msg.arg1 = Color.parseColor(titleBgColor);
                    } catch (RuntimeException e) {
                        // When parsing fails, the title is stored and shown directly and mHandler
                        // is skipped, so the background colour stays as it was.
                        WmhFragment.this.title = title;
                        mWebView.setTitle(title);
                        return;
                    }
                    // mHandler applies the title and the colour on a later pass of its Looper.
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    private static String toJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * Value of Message.what for a title change sent by nativeEditTitle.
     */
    private static final int MSG_nativeEditTitle = 0;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_nativeEditTitle: {
                    Logger.d(TAG, "MSG_nativeEditTitle", "");
                    title = (String) msg.obj;
                    mWebView.setTitle(title);
                    // arg1 holds the ARGB int that Color.parseColor produced in nativeEditTitle.
                    mWebView.setTitleBgColor(msg.arg1);
                    break;
                }

            }
        }
    };

    @Override
    public void onPause() {
        Log.i("testwebview", "=====<<<  onPause  >>>=====");
        super.onPause();
        try {
            // Pauses the web view through its public onPause, found by reflection; the four
            // reflection exceptions are printed and ignored.
            mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape or portrait leave islandport unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横屏1");
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖屏1");
            islandport = true;
        }
    }


    /**
     * doInBackground calls the service off the UI thread, and onPostExecute then loads the derived
     * URL on the UI thread.
     */
    class GetWebUrlTask extends AsyncTask<Void, Void, GetWebUrlRet> {

        public GetWebUrlTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetWebUrlRet doInBackground(Void... params) {

            return ServiceInterface.getWebUrl(getActivity());
        }

        @Override
        protected void onPostExecute(GetWebUrlRet result) {
            super.onPostExecute(result);
            isWebUrlReturned = true;
            Logger.d(TAG, "GetWebUrlTask", "result=" + result);

            // Both branches only log, so the URL below is derived and loaded whatever the result
            // is, even when result is null.
            if (net.belterio.jy.jyjy.model.Result.checkResult(getActivity(), result, true)) {
                Logger.d(TAG, "GetWebUrlTask", "resultCode=" + result.code);
            } else {
                if (result != null) {
                    Logger.d(TAG, "GetWebUrlTask", "resultCode=" + result.code);
                }
            }
            // The new URL is derived from the current url value, so each completed run feeds its
            // output into the next one.
            url = CommonUtil.getHomeWebUrl(url);

            mWebView.setUrl(url);
            mWebView.loadUrl(url);

        }

    }

}
