/*
 * Embeds a WebView in an inflated screen with a title bar, loading and error overlays, and a
 * fullscreen-video container, and decides where each navigated link goes. init builds that screen,
 * puts this view inside its content frame, and sets up the settings, clients, download listener
 * and a JavaScript bridge. The host Activity must therefore display getLayout(), not this view.
 * MyWebViewClient sends every link to overrideUrlLoading, which either starts a native screen,
 * hands the link to another app, opens a new HomeEduActivity for "needpop=true" links, or loads it
 * in place. The timetable link fetches the user's classes in GetCourseClassListByUidTask, groups
 * them with sortBySchool, and opens the class choice dialog. A long press on an image opens a save
 * menu that downloads the image through DownloadFileTask.
 */
package net.belterio.jy.jyjy.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.utils.CommonUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.ClassBlogActivity;
import net.belterio.jy.jyjy.activity.ClassScheduleActivity;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.activity.VoteRelatedActivity;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.PickPhotoUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.DownloadFile;
import net.belterio.jy.jyjy.viewhepler.CustomDialogHelper;

public class HTML5WebView extends WebView {

	/**
	 * Fills the parent in both directions; used for the inflated screen inside mLayout and for
	 * this view inside mContentView.
	 */
	static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

	private MyWebChromeClient mWebChromeClient;
    private Context mContext;
    private FrameLayout mLayout; // 整个布局
    private FrameLayout mBrowserFrameLayout; // 浏览器整体布局
    private FrameLayout mContentView; // web内容框的布局
    private LinearLayout mBackIv;// 返回键布局
    private ImageView mTitleHomeIv;// 回到首页按钮
    private FrameLayout mCustomViewContainer;// 全屏容器，布局文件里面定义
    private RelativeLayout mTitleRl;// 标题框布局
    private TextView mTitleTv;// 标题文字
    public static final String WEBVIEW_CACHE_DIRNAME = "/app_webview";
    private RelativeLayout mErrorRl;// 加载出错显示布局
    private RelativeLayout mLoadingRl;// 加载动画布局
    private ProgressDialog progressDialog;

    /**
     * Starting page address. setUrl and each in-place load in overrideUrlLoading replace it,
     * getUrl returns it, and showAnimation checks it for "video=true".
     */
    private String mUrl = "http://www.schoolapp.example/mobile/education/page.htm";
    
    private static final String TAG = HTML5WebView.class.getSimpleName();
    private static final int MSG_HIDE_LOADING_VIEW = 1;
    /**
     * Classes of the current user. It stays null until GetCourseClassListByUidTask succeeds, and
     * after sortBySchool it also holds one header entry per school.
     */
    private List<StuClassInfo> mStuClassInfoList;
    
    
    private AsyncTask<?, ?, ?> downloadFileTask;
    private DownloadFile downloadFile;

	private ImageView mShareIv;
	private ImageView mScanIv;
	
	private ImageView mLoadingIv;
	private AnimationDrawable loadingAnimation = null;
	private ImageView mLeftCloseIv;
    
    /**
     * Kept so handleTimetableClick can cancel an earlier fetch before it starts a new one.
     */
    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;

    private ClassSelDialog mClassSelDialog;
    private CustomDialogHelper customDialogHelper;// 图片长按菜单弹出框帮助类
    /**
     * Both callbacks do the same thing: record the chosen class, open its timetable, then close
     * the dialog.
     */
    private ClassSelDialog.ItemSelListener mItemSelListener = new ClassSelDialog.ItemSelListener() {

		@Override
		public void onItemSelListener(int position, StuClassInfo info) {
			mSelClass = info;
			startTimetableActivity(mSelClass.id, mSelClass.name, mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid, mSelClass.schoolname);
			mClassSelDialog.cancel();
		}

		@Override
		public void onOkClickListener(StuClassInfo info) {
			mSelClass = info;
			startTimetableActivity(mSelClass.id, mSelClass.name, mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid, mSelClass.schoolname);
			mClassSelDialog.cancel();
		}
		
	};
    
    private StuClassInfo mSelClass;
    /**
     * School ids and names collected by sortBySchool, kept at matching indexes. They are fields,
     * so they keep their contents between calls.
     */
    private List<String> mSchoolIdList = new ArrayList<String>();
    private List<String> mSchoolNameList = new ArrayList<String>();

    float xDown;
    float xUp;
    float yDown;
    
    /**
     * Each constructor delegates to init, so every one requires a context that is an Activity and,
     * for the photo picker, a BaseActivity.
     */
    public HTML5WebView(Context context) {
        super(context);
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The cast throws ClassCastException if the view is created with a non-Activity context.
        Activity a = (Activity) mContext;
        mLayout = new FrameLayout(context);
        mBrowserFrameLayout = (FrameLayout) LayoutInflater.from(a).inflate(R.layout.custom_screen, null);
        mBackIv = (LinearLayout) mBrowserFrameLayout.findViewById(R.id.title_btn_layout);
        mTitleHomeIv = (ImageView)mBrowserFrameLayout.findViewById(R.id.title_home_iv);
        mShareIv = (ImageView) mBrowserFrameLayout.findViewById(R.id.title_share_iv);
        mScanIv = (ImageView) mBrowserFrameLayout.findViewById(R.id.title_scan_iv);
        mLeftCloseIv = (ImageView) mBrowserFrameLayout.findViewById(R.id.title_left_close_iv);
        mContentView = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content);
        mTitleRl = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.title_layout);
        mTitleTv = (TextView) mBrowserFrameLayout.findViewById(R.id.titlebar_label);
        mErrorRl = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.error_console_rl);
        mLoadingRl = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.loading_rl);
        mLoadingIv = (ImageView) mBrowserFrameLayout.findViewById(R.id.loading_iv);
        // mLayout is the root that callers obtain through getLayout and add to their own
        // hierarchy.
        mLayout.addView(mBrowserFrameLayout, COVER_SCREEN_PARAMS);
        // The chrome client gets its own PickPhotoUtil, built on the hosting BaseActivity, to
        // serve file upload requests.
        mWebChromeClient = new MyWebChromeClient(new PickPhotoUtil((BaseActivity) mContext));

        setWebChromeClient(mWebChromeClient);
        setWebViewClient(new MyWebViewClient());
        setDownloadListener(new MyWebViewDownLoadListener());

        WebSettings webSetting = getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0版本以上 允许web混合内容
        	// Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so an https page may load http
        	// resources.
        	webSetting.setMixedContentMode(0);
        	setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
        	setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
        	// Below KITKAT the view renders through a software layer; from KITKAT on it uses a
        	// hardware layer.
        	setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Page scripts can reach InJavaScriptLocalObj as window.local_obj. onPageFinished and
        // logViewSource use it to send back the page HTML.
        addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

        // 把系统自带的放大,缩小按钮去掉
        webSetting.setBuiltInZoomControls(false);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Connectivity is checked only once, at construction, so the cache mode does not follow
        // later network changes.
        if(CommonUtils.isNetWorkConnected(mContext)) { // 有网络从网络加载，不使用缓存
        	webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else { // 无网络优先从缓存加载
        	webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        // A single directory under the app's data folder serves as both the database path and the
        // app cache path, and it is created up front when missing.
        String cachePath = "/data/data/" + mContext.getPackageName() + WEBVIEW_CACHE_DIRNAME;
        File cacheFile = new File(cachePath);
        if(!cacheFile.exists()) {
        	cacheFile.mkdirs();
        }
        Log.i("cachePath", "test cachePath=" + cachePath);
        webSetting.setDatabasePath(cachePath);

        Log.i("databasepath", "test getDatabasePath=" + webSetting.getDatabasePath());
        webSetting.setAppCachePath(cachePath);
        webSetting.setAppCacheEnabled(true);
        webSetting.setBlockNetworkImage(false);
        Log.i("databasepath", webSetting.getDatabasePath());

        // The WebView adds itself into the inflated content frame, so it only becomes visible once
        // mLayout is attached.
        mContentView.addView(this, COVER_SCREEN_PARAMS);
        // On a long press over an image, the image URL is stored, the save menu is built on first
        // use and shown, and true is returned to consume the press. Any other hit type returns
        // false, so default handling continues.
        setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				WebView.HitTestResult result = ((WebView)v).getHitTestResult();
				Logger.d(TAG, "onTouch", "result=" + result);
				if (null != result) {
					int type = result.getType();
					Logger.d(TAG, "onTouch", "result.getType=" + result.getType());
					if (type == WebView.HitTestResult.IMAGE_TYPE) {
						selImageUrl = result.getExtra();
						Logger.d(TAG, "onTouch", "selImageUrl=" + selImageUrl);
						if(!TextUtils.isEmpty(selImageUrl)) {
							
							if(customDialogHelper == null) {
	    	            		initMoreFuncDialog();
	    	            	}
							customDialogHelper.show();
						}
						return true;
					}
				}
				return false; 
			}
        	
        });
    }
    
    public FrameLayout getLayout() {
		return mLayout;
	}

	public boolean inCustomView() {
        return (mCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    /**
     * The order matters: page history is used first, but only when no fullscreen view is showing.
     * Otherwise an open fullscreen view is closed. Only when neither applies is the hosting
     * Activity finished.
     */
    public void back() {
    	if((mCustomView == null && canGoBack())) {
    		goBack();
    	} else if(inCustomView()) {
    		hideCustomView();
    	} else {
    		((Activity)mContext).finish();
    	}
    }
    
    /**
     * Both shouldOverrideUrlLoading variants forward to overrideUrlLoading. The request variant is
     * the one WebView calls from Lollipop on.
     */
    private class MyWebViewClient extends WebViewClient {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldOverrideUrlLoading->request=" + request);
            return overrideUrlLoading(view, request.getUrl().toString());
        }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(TAG, "shouldOverrideUrlLoading->url=" + url);
			return overrideUrlLoading(view, url);
		}
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.d(TAG, "onPageStarted", "url=" + url);
            // Cleared at each page start, so onLoadResource records the first image of the new
            // page rather than of the previous one.
            mCacheFirstLoadImageUrl = null;
        }

        public void onPageFinished(WebView view, String url) {

            Log.i(TAG, "onPageFinished: url=" + url + ", originalUrl="
                    + getOriginalUrl() + ", canGoBack=" + canGoBack());
            
        	// Injects script that passes the whole document HTML to local_obj.showSource, which
        	// only logs it.
        	view.loadUrl("javascript:window.local_obj.showSource('<head>'+"  
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');"); 
        	
            super.onPageFinished(view, url);
            hideLoadingView();
            boolean needShare = false;
            // For example, ".../page.htm?needshare=true" shows the share icon, and any URL without
            // that text hides it. "qrcode=true" below works the same way for the scan icon.
            if(url != null && url.contains("needshare=true")) {
            	needShare = true;
            }
            // 根据url参数决定是否显示分享按钮
            showShareView(needShare);
            boolean isScan = false;
            if(url!=null&&url.contains("qrcode=true")){
            	isScan = true;
            }
            showScanView(isScan);
        }

        /**
         * The error layout stays visible until showAnimation hides it again. isWebLoadError
         * reports this state.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	super.onReceivedError(view, errorCode, description, failingUrl);
        	hideLoadingView();
            mErrorRl.setVisibility(View.VISIBLE);
        }
        
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			// Keeps only the first match. For example, loading a.css, then b.png, then c.jpg
			// stores b.png. The check is a substring test, so "x.png?v=1" also counts.
			if(mCacheFirstLoadImageUrl == null && !TextUtils.isEmpty(url) 
					&& (url.contains(".png") || url.contains(".jpg"))) {
				mCacheFirstLoadImageUrl = url;
			}
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// Cancelling the handler stops the load that hit the certificate error instead of
			// continuing over that connection.
			handler.cancel(); 
			view.getSettings().setJavaScriptEnabled(true);
		}

    }

    class InJavaScriptLocalObj {    
        @JavascriptInterface    
        public void showSource(String html) {
        	Logger.dForLongMsg(TAG, "showSource", "html=" + html);
        }    
    }

    /**
     * No file is written here. The download URL is handed to whichever app handles ACTION_VIEW,
     * and if none exists the error is only logged.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String downloadurl, String userAgent,
                String contentDisposition, String mimetype, long contentLength) {
        	Logger.d(TAG, "MyWebViewDownLoadListener-onDownloadStart", "url=" + downloadurl);
            Uri uri = Uri.parse(downloadurl);            
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e(TAG, "onDownloadStart", "ActivityNotFoundException:" + e.toString());
            }
        }
    }

    /**
     * Serves file upload prompts, fullscreen video, page titles, load progress and geolocation
     * prompts for this WebView.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        private View mVideoProgressView;
        private PickPhotoUtil pickPhotoUtil;
        public MyWebChromeClient(PickPhotoUtil pickPhotoUtil) {
            this.pickPhotoUtil = pickPhotoUtil;
        }

        /**
         * 处理上传图片
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is stored in a static field of PickPhotoUtil after the prompt opens.
            // Returning true tells WebView that the chooser is handled and that the callback will
            // be invoked later.
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            pickPhotoUtil.promptDialog();
            PickPhotoUtil.mFilePathCallback = filePathCallback;
            Log.d(TAG, "onShowFileChooser: 被调用几次？");
            return true;
        }

        /**
         * The openFileChooser methods are not overrides. Older WebViews find and call them by
         * name, and each stores the single-Uri callback in PickPhotoUtil.mFilePathCallback4. This
         * one opens the file manager, while the other two open the prompt dialog.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            pickPhotoUtil.openFileManager();
            PickPhotoUtil.mFilePathCallback4 = uploadMsg;
            Log.d(TAG, "openFileChooser: 被调用几次？");
        }


        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            pickPhotoUtil.promptDialog();
            PickPhotoUtil.mFilePathCallback4 = uploadMsg;
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            pickPhotoUtil.promptDialog();
            PickPhotoUtil.mFilePathCallback4 = uploadMsg;
        }

        /**
         * Enters fullscreen: it forces landscape and hides this view. If a custom view is already
         * showing, the new one is refused at once through its callback. Otherwise the view goes
         * into the container and the title bar is hidden. onHideCustomView reverses each step.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            HTML5WebView.this.setVisibility(View.GONE);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
            mTitleRl.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            // Returns early when no custom view is showing, so a repeated call does nothing.
            if (mCustomView == null) {
                return;
            }
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            // The callback is told only after the view has been removed and the container hidden,
            // and then the WebView and title bar are shown again.
            mCustomViewCallback.onCustomViewHidden();
            HTML5WebView.this.setVisibility(View.VISIBLE);
            mTitleRl.setVisibility(View.VISIBLE);
        }
        
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first request and reused afterwards.
            if (mDefaultVideoPoster == null) {
                mDefaultVideoPoster = BitmapFactory.decodeResource(
                		HTML5WebView.this.getResources(), R.drawable.default_video_poster);
            }
            return mDefaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {

            // Inflated once and reused for every video load.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.d(TAG, "onReceivedTitle->title=" + title);
            // Stored for getWebTitle and also pushed to the Activity's title.
            mWebTitle = title;
            ((Activity) mContext).setTitle(title);
        }

        /**
         * Page progress runs from 0 to 100, while the window progress feature runs from 0 to
         * 10000, so it is multiplied by 100. For example, 45 becomes 4500.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ((Activity) mContext).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {
            // Allow grants access. Deny and dismissing the dialog both refuse. The last argument
            // false means the choice is not retained, so the same origin is asked again next time.
            new AlertDialog.Builder(mContext)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

		@Override
		public void onConsoleMessage(String message, int lineNumber,
				String sourceID) {
			Logger.d(TAG, "onConsoleMessage", "message=" + message + ", lineNumber=" + lineNumber + ", sourceID=" + sourceID );
			super.onConsoleMessage(message, lineNumber, sourceID);
		}
    }

    /**
     * Non-null exactly while a fullscreen custom view is shown; inCustomView and back depend on
     * this.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private String mWebTitle;
    /**
     * Written by the long-press handler and read by the save button of the image menu.
     */
    private String selImageUrl = "";
    boolean isLongClickModule = false;
    boolean isLongClicking = false;
    /**
     * URL of the first .png or .jpg resource of the current page, or null if none has loaded yet.
     */
    private String mCacheFirstLoadImageUrl;
    
    /**
     * Acts only on URLs containing "needpop=true". It refuses with a toast when there is no
     * network, and otherwise opens HomeEduActivity with the final URL and a title. The title is
     * the default text unless the URL has "title=", or the host is a HomeEduActivity supplying its
     * own page title.
     */
    public void startNewActivity(String url) {
    	
    	Log.d(TAG, "startNewActivity->url=" + url);
 		if(url != null && url.contains("needpop=true")) {
 			
 			if(!NetUtil.checkNet(mContext)) {
 				showCenterToast("网络不给力，请检查网络设置");
 	        } else {
 	        	
 				Intent newsIntent = new Intent(mContext, HomeEduActivity.class);
 				newsIntent.putExtra("webview_url", CommonUtil.getFinalUrl(url + CommonUtil.getUserIdForUrl(url)));
 				String title = "微门户";
 	            if(url.contains("title=")) {
 	            	title = CommonUtil.getTitle(url);
 	            } else {
 	            	if(mContext instanceof HomeEduActivity) {
 	            		title = ((HomeEduActivity)mContext).getWebTitle();
 	            	}
 	            }
 	                
 	            newsIntent.putExtra("webview_title", title);
 	            mContext.startActivity(newsIntent);
 	        }
        }
    }
    
    private boolean overrideUrlLoading(WebView view, String url) {
    	boolean handled = false;
    	Log.d(TAG, "overrideUrlLoading->url=" + url);
    	
    	if(skip2Activity(url)) {
    		handled = true;
    	} else {
        	try {
        		if(url.startsWith("upwrp://")) {

        			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
        			mContext.startActivity(intent);
        			return true;
        		} 
        	} catch (Exception e) {
        		e.printStackTrace();
        		return handled;
        	}
        	// mbspay: 支付链接，已安装 com.chinamworld.main 时交给其处理
			if(url!=null&&url.startsWith("mbspay:")){
					Intent checkIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.chinamworld.main");
					// The link counts as handled whether or not that package is installed, so
					// WebView never tries to load the "mbspay:" scheme itself.
					if(checkIntent!=null){
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
						mContext.startActivity(intent);
					}
					handled = true;
			}else if(url != null && url.contains("needpop=true")) {
        		Intent newsIntent = new Intent(mContext, HomeEduActivity.class);
        		// "needClose=true" in the link is passed on as INTENT_NEED_CLOSE for the new
        		// screen to read.
        		if(url.contains("needClose=true")) {
            		newsIntent.putExtra("INTENT_NEED_CLOSE", true);
            	}
        		// The user id returned by CommonUtil.getUserIdForUrl is appended before the URL is
        		// finalised.
        		newsIntent.putExtra("webview_url", CommonUtil.getFinalUrl(url + CommonUtil.getUserIdForUrl(url)));
        		String title = "微门户";
        		if(url.contains("title=")) {
                	title = CommonUtil.getTitle(url);
                } else {
                	if(mContext instanceof HomeEduActivity) {
                		title = ((HomeEduActivity)mContext).getWebTitle();
                	} else if(mContext instanceof Home2Activity) {
                		newsIntent.putExtra("webview_title", title);
                	}
                }
        		
        		newsIntent.putExtra("webview_title", title);
        		mContext.startActivity(newsIntent);
        		Log.d(TAG, "overrideUrlLoading->mUrl1=" + mUrl);
        		handled = true;
            } else {
            	// The URL is recorded as current even on Android O and later, where it is not
            	// loaded manually.
            	mUrl = url;
            	Log.d(TAG, "overrideUrlLoading->mUrl2=" + mUrl);
            	// Below O the URL is loaded here and true is returned. From O on, handled stays
            	// false, so WebView loads the URL itself.
            	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            		view.loadUrl(url);
            		handled = true;
            	}
            }
    	}
    	return handled;
    }
    
    /**
     * Long toast placed in the middle of the screen rather than at the default position.
     */
    private void showCenterToast(String msg) {
    	Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    private void showCenterToast(int msgId) {
    	Toast toast = Toast.makeText(mContext, msgId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    public void setTitle(String name) {
    	mTitleTv.setText(name);
    }
    
    public void setTitleBgColor(int color) {
    	mTitleRl.setBackgroundColor(color);
    }
    
    /**
     * Deletes two WebView database files through the Context, then removes the "webviewCache"
     * folder under the cache dir and the app cache folder set up in init, when each exists.
     */
    public void clearWebViewCache() {
    	try {
    	   mContext.deleteDatabase("webview.db");
    	   mContext.deleteDatabase("webviewCache.db");
    	} catch (Exception e) {
    	 e.printStackTrace();
    	}
    	
    	 File appCacheDir = new File("/data/data/" + mContext.getPackageName() + WEBVIEW_CACHE_DIRNAME);
    	 Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

    	 File webviewCacheDir = new File(mContext.getCacheDir().getAbsolutePath() + "/webviewCache");
    	 Log.e(TAG, "appCacheDir path=" + webviewCacheDir.getAbsolutePath());
    	 Log.e(TAG, "appCacheDir exists=" + webviewCacheDir.exists());

    	 //删除webview 缓存目录
    	 if(webviewCacheDir.exists()){
    	  deleteFile(webviewCacheDir);
    	 }
    	 //删除webview 缓存 缓存目录
    	 if(appCacheDir.exists()){
    	  deleteFile(appCacheDir);
    	 }
    	 }
    /**
     * Deletes recursively. A directory's children are deleted before the directory itself, because
     * File.delete only removes empty directories. A path that does not exist is just logged.
     */
    public void deleteFile(File file) {

		Log.i(TAG, "delete file path=" + file.getAbsolutePath()); 

		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
		}
	}
    
    /**
     * Hides any error layout and starts the loading animation. When mUrl contains "video=true", it
     * also schedules MSG_HIDE_LOADING_VIEW to hide the overlay after 5000 ms, even if the page has
     * not finished.
     */
    public void showAnimation() {
    	
    	mErrorRl.setVisibility(View.GONE);
    	if(mLoadingRl.getVisibility() != View.VISIBLE) {
			mLoadingRl.setVisibility( View.VISIBLE);
		}
    	mLoadingIv.setImageResource(R.drawable.progress_loading_anim);
    	if(loadingAnimation == null) {
    		// The AnimationDrawable is taken from the ImageView only the first time and reused
    		// afterwards.
    		loadingAnimation = (AnimationDrawable) mLoadingIv.getDrawable();
    	}
    	loadingAnimation.start();
    	
    	Log.d(TAG, "showAnimation->mUrl=" + mUrl);
    	if(mUrl != null && mUrl.contains("video=true")) {
    		Log.d(TAG, "send MSG_HIDE_LOADING_VIEW");
    		mHandler.sendEmptyMessageDelayed(MSG_HIDE_LOADING_VIEW, 5 * 1000);
    	}
    }
    
    /**
     * Created with the thread that constructs the view, so delayed messages run hideLoadingView on
     * that thread.
     */
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_HIDE_LOADING_VIEW:
				Log.d(TAG, "MSG_HIDE_LOADING_VIEW");
				hideLoadingView();
				break;

			default:
				break;
			}
			
		}
    	
    };
    
    public void setUrl(String url) {
    	mUrl = url;
    	Log.d(TAG, "setUrl->url=" + url);
    }
    
    /**
     * Returns the last URL recorded by setUrl or overrideUrlLoading, not the address WebView
     * itself reports.
     */
    @Override
    public String getUrl() {
        return mUrl;
    }
    
    /**
     * Safe to call repeatedly: it stops the animation if one was created, and hides the overlay
     * only if it is not already gone.
     */
    public void hideLoadingView() {
    	if(loadingAnimation != null) {
    		loadingAnimation.stop();
    	}
    	if (mLoadingRl.getVisibility() != View.GONE) {
    		mLoadingRl.setVisibility(View.GONE);
		}
    }
    
    public void hideTitleHome() {
    	mTitleHomeIv.setVisibility(View.GONE);
    }
    
    
    public void showShareView(boolean show) {
    	if(show) {
    		mShareIv.setVisibility(View.VISIBLE);
    	} else {
    		mShareIv.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Showing the scan icon also hides the home icon. Hiding the scan icon does not bring the home
     * icon back.
     */
    public void showScanView(boolean show) {
    	if(show) {
    		mScanIv.setVisibility(View.VISIBLE);
    		mTitleHomeIv.setVisibility(View.GONE);
    	} else {
    		mScanIv.setVisibility(View.GONE);
    	}
    }
    public void showBackView(boolean show) {
    	if(show) {
    		mBackIv.setVisibility(View.VISIBLE);
    	} else {
    		mBackIv.setVisibility(View.GONE);
    	}
    }
    
    public void showLeftCloseView(boolean show) {
    	if(show) {
    		mLeftCloseIv.setVisibility(View.VISIBLE);
    	} else {
    		mLeftCloseIv.setVisibility(View.GONE);
    	}
    }
    
    public void showTitleLayout(boolean show) {
    	if(show) {
    		mTitleRl.setVisibility(View.VISIBLE);
    	} else {
    		mTitleRl.setVisibility(View.GONE);
    	}
    }
    
    public String getWebTitle() {
    	return mWebTitle;
    }
    
    public String getCacheFirstLoadImageUrl() {
    	return mCacheFirstLoadImageUrl;
    }
    
    /**
     * Runs the same injection as onPageFinished, on demand, to log the current page HTML.
     */
    public void logViewSource(){ 
    	this.loadUrl("javascript:window.local_obj.showSource('<head>'+"  
                + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");   
    }
    
    /**
     * Uses reflection to read WebView's private mWebViewCore field, then that object's
     * mBrowserFrame, and invokes its stringByEvaluatingJavaScriptFromString. String.valueOf turns
     * a null result into "null". Any of the listed reflection exceptions, such as a missing field,
     * returns null instead.
     */
    public String stringByEvaluatingJavaScriptFromString(String script) {
    	try {

	    	Field field_webviewcore = WebView.class.getDeclaredField("mWebViewCore");
	    	
	    	field_webviewcore.setAccessible(true);
	    	Object obj_webviewcore = field_webviewcore.get(this);
	    	
	    	Field field_BrowserFrame = obj_webviewcore.getClass().getDeclaredField("mBrowserFrame");
	    	field_BrowserFrame.setAccessible(true);
	    	Object obj_frame = field_BrowserFrame.get(obj_webviewcore);
	    	
	    	Method method_stringByEvaluatingJavaScriptFromString =  obj_frame.getClass().getMethod("stringByEvaluatingJavaScriptFromString", String.class);
	    	Object obj_value =  method_stringByEvaluatingJavaScriptFromString.invoke(obj_frame, script);
	    	return  String.valueOf(obj_value);
	    	
    	} catch (SecurityException e) {
    		e.printStackTrace();
    	} catch (NoSuchFieldException e) {
    		e.printStackTrace();
    	} catch (IllegalArgumentException e) {
    		e.printStackTrace();
    	} catch (IllegalAccessException e) {
    		e.printStackTrace();
    	} catch (NoSuchMethodException e) {
    		e.printStackTrace();
    	} catch (InvocationTargetException e) {
    		e.printStackTrace();
    	}
    	
    	return null;
    }
    
    public boolean isWebLoadError() {
    	return mErrorRl.getVisibility() == View.VISIBLE;
    }
    
    /**
     * url 为本地功能链接（课程表、班级博客、投票）时跳转到对应界面
     * @param url
     * @return 是否已跳转
     */
    
    private boolean skip2Activity(String url) {
    	boolean hasSkip = false;
    	if(url != null) {
	    	// Matched by substring and checked in order, so the first marker found wins. A true
	    	// result stops overrideUrlLoading from doing anything else with the link.
	    	if(url.contains("http://%24native%24/#TIMETABLE?")) {
	    		hasSkip = true;
	    		
	    		handleTimetableClick();
	    		
	    	} else if(url.contains("http://%24native%24/#BLOG?")) {
	    		
	    		hasSkip = true;
	    		mContext.startActivity(new Intent(mContext, ClassBlogActivity.class));
	    		
	    	} else if(url.contains("http://%24native%24/#VOTE?")) {
	    		
	    		hasSkip = true;
	    		mContext.startActivity(new Intent(mContext, VoteRelatedActivity.class));
	    		
	    	}
    	}
    	return hasSkip;
    }

	/**
	 * 处理班级课程单击事件
	 */
	private void handleTimetableClick() {
		
		// With no cached classes, any earlier fetch is cancelled and a new one starts, so its
		// result handler makes the choice.
		if(mStuClassInfoList == null || mStuClassInfoList.size() == 0) {
			TaskUtil.cancelTask(getCourseClassListbByUidTask);
			getCourseClassListbByUidTask = new GetCourseClassListByUidTask().execute();
			
		} else {
			
			// A single class skips the dialog and opens its timetable directly.
			if(mStuClassInfoList.size() == 1) {
				mSelClass = mStuClassInfoList.get(0);
				startTimetableActivity(mSelClass.id, mSelClass.name, mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid, mSelClass.schoolname);
			} else {
				// The dialog is built once, with the list as it is at that moment, and reused on
				// later clicks.
				if (mClassSelDialog == null) {
					mClassSelDialog = new ClassSelDialog(mContext,
							R.style.CustomDialog, mItemSelListener, mStuClassInfoList);
				}
				mClassSelDialog.show();
			}
		}
	}

	/**
	 * 班级数据按学校进行分组
	 */
	public void sortBySchool() {
		//分组的list列表
		List<List<StuClassInfo>> sortList = new ArrayList<List<StuClassInfo>>();
		//班级所在的学校
		List<List<String>> nameList = new ArrayList<List<String>>();
		// Example: classes A(s1), B(s2), C(s1) become [header s1, A, C, header s2, B], where each
		// header is a StuClassInfo holding only schoolid and schoolname.
		boolean has = false;
		for (int i = 0; i < mStuClassInfoList.size(); i++) {
			for (int j = 0; j < mSchoolIdList.size(); j++) {
				if (mSchoolIdList.get(j).equals(
						mStuClassInfoList.get(i).schoolid)) {
					has = true;
					break;
				}
			}
			if (!has) {
				mSchoolIdList.add(mStuClassInfoList.get(i).schoolid);
				mSchoolNameList.add(mStuClassInfoList.get(i).schoolname);
				List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
				List<String> nameTmp = new ArrayList<String>();
				// Moves every remaining class of the newly found school out of the list, stepping
				// k back after each removal so the shifted element is not skipped.
				for (int k = i; k < mStuClassInfoList.size(); k++) {
					if (mStuClassInfoList.get(k).schoolid
							.equals(mSchoolIdList.get(mSchoolIdList.size() - 1))) {
						tmp.add(mStuClassInfoList.get(k));
						mStuClassInfoList.remove(k);
						k--;
					}

				}
				sortList.add(tmp);
				nameList.add(nameTmp);
				// The class at i was itself removed above, so i is stepped back to examine the
				// element that moved into its place.
				i--;
			}
			has = false;
		}

		mStuClassInfoList.clear();

		// Rebuilds the list from the id and name lists, writing each school's header followed by
		// its classes.
		for (int i = 0, length = mSchoolIdList.size(); i < length; i++) {
			StuClassInfo info2 = new StuClassInfo();
			info2.schoolid = mSchoolIdList.get(i);
			info2.schoolname = mSchoolNameList.get(i);
			mStuClassInfoList.add(info2);
			mStuClassInfoList.addAll(sortList.get(i));

		}
	}
	
	/**
	 * 启动班级课程表的界面
	 * @param classId
	 * @param className
	 * @param gradeId
	 * @param gradeName
	 * @param schoolId
	 * @param schoolName
	 */
	private void startTimetableActivity(String classId,
			String className, String gradeId, String gradeName, String schoolId, String schoolName) {

		// Each value travels as a String extra under the keys below, for ClassScheduleActivity to
		// read.
		Intent intent = new Intent(mContext,
				ClassScheduleActivity.class);
		intent.putExtra("classId", classId);
		intent.putExtra("className", className);
		intent.putExtra("gradeId", gradeId);
		intent.putExtra("gradeName", gradeName);
		intent.putExtra("schoolId", schoolId);
		intent.putExtra("schoolName", schoolName);
		mContext.startActivity(intent);
	}
	
	/**
	 * Built once, on the first image long press. The save and cancel buttons share
	 * moreFuncOnclickListener.
	 */
	private void initMoreFuncDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.menu_pic_func, null);
   	 	v.findViewById(R.id.save_btn).setOnClickListener(moreFuncOnclickListener);
   	 	v.findViewById(R.id.pic_cancel).setOnClickListener(moreFuncOnclickListener);
   	 	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
   	    customDialogHelper = new CustomDialogHelper((Activity)mContext,
    		 	R.style.MyDialogStyle);
   	    customDialogHelper.setContentView(v, params);
	}
	
	private OnClickListener moreFuncOnclickListener = new OnClickListener() {
    	
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save_btn:
				customDialogHelper.dismiss();
				if(!TextUtils.isEmpty(selImageUrl)) {
					String fileName = ImageCacheUtils.getDownloadImageName(selImageUrl);

					// The file name comes from the image URL, and the target path is that name
					// inside Contants.DOWNLOAD_IMAGE_DIR. The task handle is kept in
					// downloadFileTask.
					downloadFileTask = new DownloadFileTask(selImageUrl, Contants.DOWNLOAD_IMAGE_DIR + "/" + fileName, fileName).execute();
				}
				break;
			case R.id.pic_cancel:
				customDialogHelper.dismiss();
				break;

			
			default:
				break;

			}
		}
    	 
    };
    
    /**
     * One ProgressDialog is created on first use and reused. A null message is shown as empty
     * text, and calling again while it is showing only updates the text.
     */
    public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(mContext);
		}
		if (message == null) {
			message = "";
		}
		progressDialog.setMessage(message);
		
		if(!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
    
    private class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {

		private String url;
		private String localPath;
		private String fileName;

		public DownloadFileTask(String url, String loacalPath, String fileName) {
			this.url = url;
			this.localPath = loacalPath;
			this.fileName = fileName;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("正在下载图片...");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean success;
			Log.d("test", "test.localPath=" + localPath);
			// A file already present at the target path counts as success without downloading
			// again.
			if(localPath != null && new File(localPath).exists()) {
				success = true;
			} else {
				downloadFile = new DownloadFile(url, localPath);
				success = downloadFile.downloadFile();
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			hideProgressDialog();
			if(result) {
				CommonUtil.showToast(mContext, "图片已保存！");

				File file = new File(localPath);

				// Asks the media scanner to index the saved file, so it can appear in gallery
				// apps.
				mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
			}
		}

	}
	/**
	 * Fetches the classes of XxtApplication.user.userid off the UI thread. Any exception during
	 * the call yields a null result.
	 */
	private class GetCourseClassListByUidTask extends AsyncTask<Void, Void, GetCourseClassListByUidRet> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected GetCourseClassListByUidRet doInBackground(Void... params) {
			GetCourseClassListByUidRet ret = null;
    		try {
    			ret = ServiceInterface.getCourseClassListByUid(mContext, XxtApplication.user.userid, "", "");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return ret;
		}

		@Override
		protected void onPostExecute(GetCourseClassListByUidRet result) {
			super.onPostExecute(result);
			if(result != null) {
				if (net.belterio.jy.jyjy.model.Result.checkResult(mContext, result, true) && result.classlist != null) {
	
					// The same list object is later grouped in place by sortBySchool and is also
					// the one handed to ClassSelDialog.
					mStuClassInfoList = result.classlist;
					if (result.classlist != null && result.classlist.size() > 0) {

						if(mStuClassInfoList.size() == 1) {
							
							mSelClass = mStuClassInfoList.get(0);
							startTimetableActivity(mSelClass.id, mSelClass.name, mSelClass.gradeid, mSelClass.gradename, mSelClass.schoolid, mSelClass.schoolname);
							
						} else {
							
							// Because mStuClassInfoList and result.classlist are the same list,
							// the dialog receives the grouped list with school headers.
							sortBySchool();
							if (mClassSelDialog == null) {
								mClassSelDialog = new ClassSelDialog(mContext,
										R.style.CustomDialog, mItemSelListener, result.classlist);
							}
	
							mClassSelDialog.show();
						}
					} else {
						// The request succeeded but returned no classes.
						showCenterToast("您还没有加入班级");
					}
				} else if (result != null && result.code != null
						&& !"S1".equals(result.code) && !"S2".equals(result.code)
						&& !"S3".equals(result.code)) {
					if (result.msg != null) {
					}
				} else {
					showCenterToast(R.string.net_connect_error);
				}
			} else {
				// A null result means the service call threw, so a network error is shown.
				showCenterToast(R.string.net_connect_error);
			}
		}
	}
	
	private boolean isLongPressed(float lastX, float lastY, float thisX,
            float thisY, long lastDownTime, long thisEventTime,
            long longPressTime) {
       float offsetX = Math.abs(thisX - lastX);
       float offsetY = Math.abs(thisY - lastY);
       long intervalTime = thisEventTime - lastDownTime;
       if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
        return true;
       }
       return false;
    }
    
}
