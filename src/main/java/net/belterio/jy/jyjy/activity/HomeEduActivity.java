/*
 * Hosts a web page in an HTML5WebView and bridges it to native features. The page URL comes from
 * the "webview_url" extra, gets a user id part if it has none, and query substrings in it turn the
 * title, back, close, share and scan controls on or off. A "contact" JavaScript object lets the
 * page ask for QR scans, location, dialing, image saving, screenshots and title changes; each
 * request is posted to the UI thread, and results go back to the page as javascript: URL calls.
 * The page also stores state here (active column index, share image and brief) that back handling
 * and sharing read later. initParams must run before initView, which must run before
 * saveInstanceState, since each uses what the previous one set.
 */
package net.belterio.jy.jyjy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.androidyuan.lib.screenshot.ScreenShotActivity;
import com.norvavan.zxing.activity.ScanActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.event.LoginEvent;
import net.belterio.jy.jyjy.model.GetQrcodeUrlRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.Base64ImgUtil;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.GetAddressUtil;
import net.belterio.jy.jyjy.util.GetPathFromUri4kitkat;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.PickPhotoUtil;
import net.belterio.jy.jyjy.util.ShareUtil;
import net.belterio.jy.jyjy.util.download.DownloadFile;
import net.belterio.jy.jyjy.widget.HTML5WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 家庭教育
 */
public class HomeEduActivity extends BaseActivity {

	private static final String TAG = HomeEduActivity.class.getSimpleName();

	/**
	 * Created in initView; every other method assumes it exists, and saveInstanceState installs
	 * its getLayout() as the content view.
	 */
	private HTML5WebView mWebView;

	private LinearLayout mParentLl;

	/**
	 * Holds the scanned code from a scan-then-locate request until the location listener sends it
	 * to the page; null until the first such scan.
	 */
	private String meetingId;

	private Boolean islandport = true;
	private String title = "家庭教育";// 默认标题为家庭教育
	/**
	 * "-1" means no column is highlighted. The page sets another value through setActiveIndex, and
	 * back() and onKeyDown use it once and reset it.
	 */
	private String mActiveIndex = "-1"; // 新闻栏目高亮
	private String mFromActivity = ""; // 从哪里进入的activity 默认是新闻或者其他
	public final static String INTENT_NEWS = "INTENT_NEWS"; // 从新闻进入
	public final static String INTENT_HELP = "INTENT_HELP"; // 从帮助进入
	public final static String INTENT_COLLECT = "INTENT_COLLECT";
	public static final String INTENT_FROM_ACTIVITY = "INTENT_FROM_ACTIVITY"; // 来自哪个activity的intent的key
	private boolean needShare = true;
	private boolean needScan = true;
	private boolean needBack = true;
	private boolean needClose = false;
	private boolean needTitle = true; // 需要标题标志
	/**
	 * mImgUrl and mContentBrief stay empty until the page calls getParamsFromServer; share() sends
	 * whatever they hold.
	 */
	private String mImgUrl = "";
	private String mContentBrief = "";
	public static final String INTENT_NEED_CLOSE = "INTENT_NEED_CLOSE";
	public static final String INTENT_MORE_CHANNEL = "MORE_CHANNEL";
	public static final String INTENT_NEED_SHARE = "INTENT_NEED_SHARE"; // 是否需要分享
	public static final String INTENT_NEED_BACK = "INTENT_NEED_BACK"; // 是否需要返回

	public AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * Gives one answer per location request: every branch ends in stopLocation. Success sends
	 * latitude, longitude, address, meetingId and user id to the page's uploadLocationAndScan. An
	 * error code or a null result calls userGetMeetingInfoFail('1'); '1' marks a location failure,
	 * while onActivityResult uses '0' for an empty scan.
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			Logger.d(TAG, "onLocationChanged", "aMapLocation=" + aMapLocation);
			if (null != aMapLocation) {
				Logger.d(TAG, "onLocationChanged", "ErrorCode=" + aMapLocation.getErrorCode());
				// 解析定位结果，
				if (aMapLocation.getErrorCode() == 0) {
					String address = aMapLocation.getAddress();
					double longitude = aMapLocation.getLongitude();
					double latitude = aMapLocation.getLatitude();
					Logger.d(TAG, "onLocationChanged", "longitude=" + longitude + ", latitude=" + latitude + ", address=" + address + ", meetingId=" + meetingId);
					// Address and meetingId are escaped because they come from outside the app.
					// Latitude and longitude are doubles, so their text holds no quotes.
					mWebView.loadUrl("javascript:uploadLocationAndScan('" + latitude + "','" + longitude + "','" + escapeJsString(address) + "','" + escapeJsString(meetingId) + "','" + CommonUtil.getUserId() + "')");
				} else {
					Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
					mWebView.loadUrl("javascript:userGetMeetingInfoFail('1')");
				}
			} else {
				mWebView.loadUrl("javascript:userGetMeetingInfoFail('1')");
			}
			mLocationClient.stopLocation();
		}
	};

	@Override
	protected void onRestart() {
		super.onRestart();
		if (mWebView != null) {
			String url = mWebView.getUrl();
			Log.d(TAG, "onRestart->url=" + url);
			// Only pages whose URL holds "needreload=true" refresh when the user returns, and only
			// when NetUtil reports a network.
			if (url != null && url.contains("needreload=true")) {
				if (NetUtil.checkNet(context)) {
					mWebView.reload();
				}
			}
		}
	}

	@Override
	protected void getData() {

	}

	@Override
	protected void setMainView() {
	}

	@Override
	protected void initParams() {
		// The matching unregister is in onDestroy; while registered, onEventAsync receives
		// LoginEvent posts.
		EventBus.getDefault().register(this);

		String url = getIntent().getStringExtra("webview_url");
		Log.d(TAG, "initParams->url1=" + url);
		if (!TextUtils.isEmpty(url)) {
			// A URL that already carries "userid=" is kept as given. initView repeats the same
			// rewrite on the raw extra, so the two must stay identical or the flags read here will
			// not match the page that loads.
			if (!url.contains("userid=")) {
				url = CommonUtil.getHomeWebUrl(url + CommonUtil.getUserIdForUrl(url));
			}
		}
		Log.d(TAG, "initParams->url=" + url);
		title = getIntent().getStringExtra("webview_title");
		mFromActivity = getIntent().getStringExtra(INTENT_FROM_ACTIVITY);
		// The flags are case-sensitive substring tests on the whole URL. For example,
		// "...?needshare=true&qrcode=true" gives needShare and needScan true, and needBack and
		// needTitle keep their default true. A null URL leaves share and scan off and back and
		// title on.
		if (url != null && url.contains("needshare=true")) { // 是否需要分享
			needShare = true;
		} else {
			needShare = false;
		}

		if (url != null && url.contains("qrcode=true")) { // 是否需要扫码
			needScan = true;
		} else {
			needScan = false;
		}

		if (url != null && url.contains("needback=false")) { // 是否需要返回
			needBack = false;
		} else {
			needBack = true;
		}

		if (url != null && url.contains("needtitle=false")) { // 是否需要标题
			needTitle = false;
		} else {
			needTitle = true;
		}

		// The URL flag can only turn the close button on; it cannot clear an intent extra of true.
		// The key is spelled "needClose" with a capital C.
		needClose = getIntent().getBooleanExtra(INTENT_NEED_CLOSE, false);
		if (url != null && url.contains("needClose=true")) { // 是否需要关闭按钮
			needClose = true;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume->mWebView=" + mWebView);

		if (mWebView != null) {
			mWebView.logViewSource();

		}
		try {
			if (mWebView != null && NetUtil.checkNet(context)) {
				// WebView.onResume is called by name through reflection, and only when there is a
				// network. Any failure is printed and ignored, so the page stays paused in that
				// case.
				mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initView() {
		mWebView = new HTML5WebView(HomeEduActivity.this);
		String url = getIntent().getStringExtra("webview_url");
		Log.d(TAG, "initView->url=" + url);
		if (!TextUtils.isEmpty(url)) {
			if (!url.contains("userid=")) {
				url = CommonUtil.getHomeWebUrl(url + CommonUtil.getUserIdForUrl(url));
			}
		}
		mWebView.setUrl(url);
		mWebView.showAnimation();
		mWebView.setTitle(title);
		// Color.parseColor throws on a string it cannot read, so getTitleClolor must return a
		// valid color string for this URL.
		mWebView.setTitleBgColor(Color.parseColor(CommonUtil.getTitleClolor(url)));

		// Pages opened from help or favorites hide the title bar's home button.
		if (mFromActivity != null && (HomeEduActivity.INTENT_HELP.equals(mFromActivity) || HomeEduActivity.INTENT_COLLECT.equals(mFromActivity))) {
			mWebView.hideTitleHome();
		}
		mWebView.showShareView(needShare);
		mWebView.showScanView(needScan);
		mWebView.showLeftCloseView(needClose);
		mWebView.showBackView(needBack);
		mWebView.showTitleLayout(needTitle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Asks for storage and camera together under request code 1.
			// onRequestPermissionsResult acts only on REQUEST_CODE_PERMISSION, so the answer to
			// this request gets no further handling.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
			}
		} else {
			initPermissionForCamera();//camera
		}
	}

	@Override
	protected void setView() {

	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void saveInstanceState(Bundle savedInstanceState) {
		// Added before the first load because a JavaScript interface becomes visible to the page
		// only on the next page load.
		mWebView.addJavascriptInterface(new Contact(), "contact");
		if (savedInstanceState != null) {
			// Restores the back/forward history if there is saved state; otherwise loads the URL
			// that initView stored.
			mWebView.restoreState(savedInstanceState);
		} else {
			mWebView.loadUrl(mWebView.getUrl());
		}

		setContentView(mWebView.getLayout());
	}

	@Override
	public void onPause() {
		Log.i("testwebview", "=====<<<  onPause  >>>=====");
		super.onPause();
		try {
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

		// In portrait a title bar hidden by the URL is hidden again, so a turn of the device does
		// not bring it back.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("webview", "   现在是横屏1");
			islandport = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("webview", "   现在是竖屏1");
			islandport = true;
			if (!needTitle) {
				mWebView.showTitleLayout(false);
			}

		}
	}

	/**
	 * 返回
	 *
	 * @param view
	 */
	public void back(View view) {
		// For news, a highlighted column is undone first. After setActiveIndex("3"), the first
		// back runs golast('3') and resets the index, and the second back finishes.
		if (mFromActivity != null && HomeEduActivity.INTENT_NEWS.equals(mFromActivity)) {
			if (mActiveIndex != null && !"-1".equals(mActiveIndex)) {
				mWebView.loadUrl("javascript:golast('" + escapeJsString(mActiveIndex) + "')");
				mActiveIndex = "-1";
			} else {
				finish();
			}
		} else {
			// Otherwise the order is: page history, then leave a full-screen custom view, then
			// close. A MORE_CHANNEL caller gets RESULT_OK.
			if (!mWebView.inCustomView() && mWebView.canGoBack()) {
				mWebView.goBack();
			} else if (mWebView.inCustomView()) {
				mWebView.hideCustomView();
			} else {
				if (mFromActivity != null && HomeEduActivity.INTENT_MORE_CHANNEL.equals(mFromActivity)) {
					setResult(RESULT_OK);
				}
				finish();
			}
		};
	}

	public void close(View view) {
		if (needClose) {
			finish();
		} else {
			if (mFromActivity != null && HomeEduActivity.INTENT_MORE_CHANNEL.equals(mFromActivity)) {
				setResult(RESULT_OK);
				finish();
			} else {
				// FLAG_ACTIVITY_CLEAR_TOP brings back an existing Home2Activity and removes the
				// activities above it, this one included. "from_webview" tells it where the
				// request came from.
				startActivity(new Intent(context, Home2Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("from_webview", true));
			}
		}
	}

	/**
	 * 分享
	 *
	 * @param view
	 */
	public void share(View view) {
		String webTitle = mWebView.getTitle();
		Log.d(TAG, "webTitle=" + webTitle);
		if (webTitle == null) {
			webTitle = "";
		}
		// Appends "&shareflag=true" to the current URL. A null title is sent as an empty string.
		ShareUtil.showShare(HomeEduActivity.this, null, true, mWebView.getUrl() + "&shareflag=true", webTitle, mImgUrl, mContentBrief);
	}

	public void scan(View view) {
		// Results with the "msg_scan_for_web" target come back to REQUEST_CODE_SCAN, which opens
		// the scanned link natively instead of passing it to the page.
		Intent intent = new Intent(this, ScanActivity.class);
		intent.putExtra("msg_scan_target", "msg_scan_for_web");
		startActivityForResult(intent, REQUEST_CODE_SCAN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same steps as back(). The back key is always consumed here, so the default finish never
		// runs for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mFromActivity != null && HomeEduActivity.INTENT_NEWS.equals(mFromActivity)) {
				if (mActiveIndex != null && !"-1".equals(mActiveIndex)) {
					mWebView.loadUrl("javascript:golast('" + escapeJsString(mActiveIndex) + "')");
					mActiveIndex = "-1";
				} else {
					finish();
				}
			} else {
				Logger.d(TAG, "onKeyDown", "mWebView.canGoBack=" + mWebView.canGoBack());
				if (!mWebView.inCustomView() && mWebView.canGoBack()) {
					mWebView.goBack();
				} else if (mWebView.inCustomView()) {
					mWebView.hideCustomView();
				} else {
					if (mFromActivity != null && HomeEduActivity.INTENT_MORE_CHANNEL.equals(mFromActivity)) {
						setResult(RESULT_OK);
					}
					finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取标题名字
	 */
	public String getWebTitle() {
		return title;
	}

	private final class Contact {
		/**
		 * 打开视频
		 *
		 * @param homeeduid
		 */
		@JavascriptInterface
		public void videodetail(final String homeeduid) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:videouserview('" + escapeJsString(homeeduid) + "','" + CommonUtil.getUserId() + "')");
				}
			});

		}

		/**
		 * 打开新闻详情
		 *
		 * @param newid
		 */
		@JavascriptInterface
		public void newsdetail(final String newid) {
			mWebView.post(new Runnable() {

				@Override
				public void run() {
					mWebView.loadUrl("javascript:newsuserview('" + escapeJsString(newid) + "','" + CommonUtil.getUserId() + "')");
				}
			});

		}

		/**
		 * 设置高亮栏目
		 *
		 * @param activeIndex
		 */
		@JavascriptInterface
		public void setActiveIndex(final String activeIndex) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Written on the UI thread, the same thread where back() and onKeyDown read
					// it.
					mActiveIndex = activeIndex;
				}
			});
		}

		/**
		 * 给首页提供userid
		 */
		@JavascriptInterface
		public void transUserid() {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:setSessionUser('" + CommonUtil.getUserId() + "')");
				}
			});
		}

		@JavascriptInterface
		public void getParamsFromServer(final String imgUrl, final String contentBrief) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "contentBrief=" + contentBrief + ", imgUrl=" + imgUrl);
					mImgUrl = imgUrl;
					mContentBrief = contentBrief;
				}
			});
		}

		/**
		 * 跳转指定页面
		 *
		 * @param activityName 完整的activity路径 如果为LoginActivity则传的Event为4
		 */
		@JavascriptInterface
		public void startOtherActivity(final String activityName) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					try {
						// Opens any class the page names by its full name. The login screen also
						// gets a LoginEvent with skip type 4, the same type onEventAsync reacts
						// to, and CLEAR_TOP.
						Class<?> class1 = Class.forName(activityName);
						Intent intent = new Intent(HomeEduActivity.this, class1);
						if ("net.belterio.jy.jyjy.activity.LoginActivity".equals(activityName)) {
							intent.putExtra("loginEvent", new LoginEvent(4, 0, null, null));
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						Log.d(TAG, "startOtherActivity->class not found" + activityName);
						e.printStackTrace();
					}

				}
			});

		}

		@JavascriptInterface
		public void call(final String phonenum) {
			Log.d(TAG, "call->phonenum=" + phonenum);
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "call->phonenum1=" + phonenum);
					// ACTION_DIAL only opens the dialer with the number filled in. It places no
					// call and needs no call permission.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenum));
					startActivity(intent);
				}
			});
		}

		@JavascriptInterface
		public void closeCurrentWeb() {
			Log.d(TAG, "closeCurrentWeb");
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});

		}

		@JavascriptInterface
		public void showTitle(final String needTitle) {
			Log.d(TAG, "showTitle->needTitle=" + needTitle);
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Goes through mHandler: "1" hides the title bar; any other value, empty
					// included, shows it.
					Message msg = Message.obtain();
					msg.what = MSG_SHOW_TITLE_VIEW;
					msg.obj = needTitle;
					mHandler.sendMessage(msg);
				}
			});

		}

		@JavascriptInterface
		public void showBackView(final String needBackStr) {
			Log.d(TAG, "showBackView->needBackStr=" + needBackStr);
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// "1" hides the back button. Other values leave needBack as it is, so once
					// hidden it stays hidden for this screen.
					if (!TextUtils.isEmpty(needBackStr)) {
						if ("1".equals(needBackStr)) {
							needBack = false;
						}
					}
					mWebView.showBackView(needBack);
				}
			});
		}

		@JavascriptInterface
		public void nativeEditTitle(final String title, final String titleBgColor) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = MSG_nativeEditTitle;
					msg.obj = title;
					// Catching RuntimeException covers an unknown color and a null or empty
					// string. In those cases the message is dropped and the title is left
					// unchanged.
					try {
						msg.arg1 = Color.parseColor(titleBgColor);
					} catch (RuntimeException e) {
						Log.d(TAG, "nativeEditTitle->invalid color=" + titleBgColor);
						return;
					}
					mHandler.sendMessage(msg);
				}
			});
		}

		/**
		 * 获取位置
		 */
		@JavascriptInterface
		public void nativeGetLocation() {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Needs both fine and coarse location. The client is created on first use and
					// kept for later calls. The result arrives in mLocationListener with whatever
					// meetingId was last set.
					if (ContextCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						if (mLocationClient == null) {
							initAmapLocation();
						}
						mLocationClient.startLocation();
					} else {
						mWebView.loadUrl("javascript:userLocationNotAccess()");
					}
				}
			});
		}

		/**
		 * 扫描二维码
		 */
		@JavascriptInterface
		public void nativeScanCode() {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					if (ContextCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						mWebView.loadUrl("javascript:userCameraNotAccess()");
					} else {
						Intent intent = new Intent(HomeEduActivity.this, ScanActivity.class);
						intent.putExtra("msg_scan_target", "msg_scan_for_js");
						startActivityForResult(intent, REQUEST_CODE_SCAN_JS);
					}
				}
			});
		}

		/**
		 * 获取会议信息
		 *
		 * @param needLocation
		 */
		@JavascriptInterface
		public void nativeGetMeetingInfo(final String needLocation) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Any value other than "0", empty and null included, means scan then locate.
					// Camera is checked first, then the location service and both location
					// permissions. Each failure is reported to the page instead of starting the
					// scan.
					if (TextUtils.isEmpty(needLocation) || !"0".equals(needLocation)) {// 扫描二维码后还需获取位置
						if (ContextCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							mWebView.loadUrl("javascript:userCameraNotAccess()");
						} else if (!GetAddressUtil.isLocServiceEnable(HomeEduActivity.this) || ContextCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
								|| ActivityCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							mWebView.loadUrl("javascript:userLocationNotAccess()");
						} else {
							Intent intent = new Intent(HomeEduActivity.this, ScanActivity.class);
							intent.putExtra("msg_scan_target", "msg_scan_for_js");
							startActivityForResult(intent, REQUEST_CODE_SCAN_LOCATION_JS);
						}
					} else {// 只扫描二维码，不需要获取位置
						if (ContextCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							mWebView.loadUrl("javascript:userCameraNotAccess()");
						} else {
							Intent intent = new Intent(HomeEduActivity.this, ScanActivity.class);
							intent.putExtra("msg_scan_target", "msg_scan_for_js");
							startActivityForResult(intent, REQUEST_CODE_SCAN_JS);
						}
					}

				}
			});
		}

		/**
		 * 图片保存到本地
		 */
		@JavascriptInterface
		public void nativeSavePicToLocal(final String imageurl) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					if (!TextUtils.isEmpty(imageurl)) {
						// The file name comes from the image URL, so saving the same URL again
						// finds the existing file and skips the download.
						String fileName = ImageCacheUtils.getDownloadImageName(imageurl);
						downloadFileTask = new DownloadFileTask(imageurl, Contants.DOWNLOAD_IMAGE_DIR + "/" + fileName, fileName).execute();
					}
				}
			});
		}

		@JavascriptInterface
		public void nativeScreenShot() {
			Logger.d(TAG, "nativeScreenShot", "");
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Whatever the screenshot screen returns, onActivityResult calls the page's
					// back().
					HomeEduActivity.this.startActivityForResult(new Intent(HomeEduActivity.this, ScreenShotActivity.class), REQUEST_CODE_SCREEN_SHOT);
				}
			});
		}

		/**
		 * base64图片转化为本地文件并保存
		 *
		 * @param picCode
		 */
		@JavascriptInterface
		public void nativeSaveBase64Pic(final String picCode) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					if (!TextUtils.isEmpty(picCode)) {
						// The directory is created before decoding. The name uses the current
						// millisecond, so each save writes a new file.
						File file = new File(Contants.DOWNLOAD_IMAGE_DIR);
						if (!file.exists()) {
							file.mkdirs();
						}
						base64FileTask = new Base64FileTask(picCode, Contants.DOWNLOAD_IMAGE_DIR + "/base64_" + System.currentTimeMillis() + ".jpg").execute();
					}
				}

			});
		}
	}

	/**
	 * Codes 1 to 4 mark activities started here. 272 is only for the camera permission request.
	 * The scan code and the first permission request share the value 1, but their answers come
	 * through different callbacks.
	 */
	private static final int REQUEST_CODE_SCAN = 1;
	private static final int REQUEST_CODE_SCAN_JS = 2;
	private static final int REQUEST_CODE_SCAN_LOCATION_JS = 3;
	private static final int REQUEST_CODE_SCREEN_SHOT = 4;// 截屏
	private static final int REQUEST_CODE_PERMISSION = 272;//(takePhoto)

	/**
	 * 检测是否有拍照权限
	 */
	private void initPermissionForCamera() {
		// Used below Android M, where initView skips the runtime request.
		int flag = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (flag != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
		}
	}

	/**
	 * 通过系统回调方法获取权限的状态
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first answer to REQUEST_CODE_PERMISSION is read. On denial, if the system says
		// to show a rationale (denied before, not permanently), it asks again; otherwise it shows
		// a toast that points to the permission settings.
		if (REQUEST_CODE_PERMISSION == requestCode && grantResults.length > 0) {
			switch (grantResults[0]) {
				case PackageManager.PERMISSION_DENIED:
					//request again
					boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
					if (isSecondRequest)
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
					else
						CommonUtil.showToast(this, "拍照权限被禁用，请在权限管理修改");
					break;

				default:
					break;
			}
		}
	}

	/**
	 * 转义单引号和反斜杠，避免拼接进脚本的内容被当作脚本执行
	 */
	private static String escapeJsString(String value) {
		// Null stays null and becomes the text "null" once joined into a script. Example: a'b
		// becomes a\'b and c\d becomes c\\d, so the value stays inside a single-quoted literal.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult->requestCode=" + requestCode
				+ ", resultCode=" + resultCode + ", SDKINT=" + Build.VERSION.SDK_INT);
		switch (requestCode) {
			case REQUEST_CODE_SCAN:
				if (resultCode == Activity.RESULT_OK) {
					// Relies on the scanner returning an Intent with extras whenever it reports
					// RESULT_OK.
					String resultString = data.getExtras().getString("result");
					if (resultString != null) {
						if (resultString.startsWith("uni://")) {
							new GetQrcodeUrlTask(resultString).execute();
						} else {
							// 传给普通的二维码链接
							CommonUtil.skip2WebActivity(context, resultString);
						}
					}
				}
				break;
			case REQUEST_CODE_SCAN_JS:
				if (resultCode == Activity.RESULT_OK) {
					String resultString = data.getExtras().getString("result");
					if (!TextUtils.isEmpty(resultString)) {
						// An empty scan is reported as userGetMeetingInfoFail('0'), a scan
						// failure, as opposed to the location failure '1'.
						mWebView.loadUrl("javascript:userUploadCodeInfo('" + escapeJsString(resultString) + "','" + CommonUtil.getUserId() + "')");
					} else {
						mWebView.loadUrl("javascript:userGetMeetingInfoFail('0')");
					}
				}
				break;
			case REQUEST_CODE_SCAN_LOCATION_JS:
				if (resultCode == Activity.RESULT_OK) {
					String resultString = data.getExtras().getString("result");
					if (!TextUtils.isEmpty(resultString)) {
						//获取位置
						if (ContextCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
								|| ActivityCompat.checkSelfPermission(HomeEduActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							mWebView.loadUrl("javascript:userLocationNotAccess()");
						} else {
							meetingId = resultString;
							if (mLocationClient == null) {
								initAmapLocation();
							}
							mLocationClient.startLocation();
						}
					} else {
						mWebView.loadUrl("javascript:userGetMeetingInfoFail('0')");
					}
				}
				break;
			case REQUEST_CODE_SCREEN_SHOT:
				mWebView.loadUrl("javascript:back()");
				break;
			case PickPhotoUtil.REQUEST_TAKE_PHOTO:
				takePhotoResult(resultCode);
				break;
			case PickPhotoUtil.REQUEST_PICK_PHOTO:
				pickPhotoResult(resultCode, data);
				break;
			case PickPhotoUtil.REQUEST_FILE_MANAGER:
				pickPhotoResult(resultCode, data);
				break;
			// Request code 275 only answers any pending file chooser callback with null.
			case 275:
				cancelFilePathCallback();
				break;
		}
	}

	/**
	 * The array callback (mFilePathCallback) is tried before the single-Uri one. The picked
	 * content Uri is turned into a file path and sent back as a file Uri. A cancel or missing data
	 * answers null and clears the callback.
	 */
	private void pickPhotoResult(int resultCode, Intent data) {
		if (PickPhotoUtil.mFilePathCallback != null) {//21及以上是回形针点击回调
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			if (result != null) {
				String path = GetPathFromUri4kitkat.getPath(this, result);
				Uri uri = Uri.fromFile(new File(path));
				PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
				PickPhotoUtil.photoPath = path;
				Log.d(TAG, "onActivityResult: " + path);
			} else {
				PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
				PickPhotoUtil.mFilePathCallback = null;
			}

		} else if (PickPhotoUtil.mFilePathCallback4 != null) {//21以下是回形针点击回调
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			if (result != null) {
				String path = GetPathFromUri4kitkat.getPath(this, result);
				Uri uri = Uri.fromFile(new File(path));
				PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
				Log.d(TAG, "onActivityResult: " + path);
			} else {
				PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
				PickPhotoUtil.mFilePathCallback4 = null;
			}
		}
	}

	/**
	 * Uses PickPhotoUtil.photoPath, which must hold the camera's output path before the camera was
	 * started. Every branch answers the callback and clears it.
	 */
	private void takePhotoResult(int resultCode) {
		if (PickPhotoUtil.mFilePathCallback != null) {    // android 5.0及以上
			if (resultCode == RESULT_OK) {//拍照成功
				String path = PickPhotoUtil.photoPath;
				Uri uri = Uri.fromFile(new File(path));
				PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
				PickPhotoUtil.mFilePathCallback = null;
				Log.d(TAG, "onActivityResult: " + path);
			} else {
				PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
				PickPhotoUtil.mFilePathCallback = null;
			}

		} else if (PickPhotoUtil.mFilePathCallback4 != null) {// android 5.0以下
			if (resultCode == RESULT_OK) {
				String path = PickPhotoUtil.photoPath;
				Uri uri = Uri.fromFile(new File(path));
				PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
				PickPhotoUtil.mFilePathCallback4 = null;
				Log.d(TAG, "onActivityResult: " + path);

			} else {
				PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
				PickPhotoUtil.mFilePathCallback4 = null;
			}
		}
	}

	/**
	 * Answers null to whichever callback is pending, the single-Uri one first, and clears it.
	 */
	private void cancelFilePathCallback() {
		if (PickPhotoUtil.mFilePathCallback4 != null) {
			PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
			PickPhotoUtil.mFilePathCallback4 = null;
		} else if (PickPhotoUtil.mFilePathCallback != null) {
			PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
			PickPhotoUtil.mFilePathCallback = null;
		}
	}

	private DownloadFile downloadFile;
	/**
	 * Task handles are kept in fields and replaced by each new save.
	 */
	private AsyncTask<?, ?, ?> downloadFileTask;
	private AsyncTask<?, ?, ?> base64FileTask;

	/**
	 * Shows a progress dialog, downloads off the UI thread, then shows a toast and asks the media
	 * scanner to index the file so it appears in the gallery.
	 */
	private class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {
		private String localPath;
		private String url;
		private String fileName;

		public DownloadFileTask(String url, String loacalPath, String fileName) {
			this.url = url;
			localPath = loacalPath;
			this.fileName = fileName;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在下载图片...");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Log.d("test", "test.localPath=" + localPath);
			Boolean result;
			// A file already at the path counts as success with no network access.
			if (localPath != null && new File(localPath).exists()) {
				result = true;
			} else {
				downloadFile = new DownloadFile(url, localPath);
				// downloadFile is replaced by each new task.
				result = downloadFile.downloadFile();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result) {
				CommonUtil.showToast(context, "图片已保存！");

				File file = new File(localPath);
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
			}
		}
	}

	/**
	 * Decodes the page's Base64 text to a file off the UI thread. On success it also calls the
	 * page's saveBase64Success; on failure the page gets no callback.
	 */
	private class Base64FileTask extends AsyncTask<Void, Void, Boolean> {
		private String localPath;
		private String base64Code;

		public Base64FileTask(String base64Code, String loacalPath) {
			this.base64Code = base64Code;
			localPath = loacalPath;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在保存图片...");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Log.d("test", "Base64FileTask.localPath=" + localPath);
			return Base64ImgUtil.decoderBase64File(base64Code, localPath);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result) {
				CommonUtil.showToast(context, "图片已保存！");
				mWebView.loadUrl("javascript:saveBase64Success()");
				File file = new File(localPath);
				HomeEduActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
			}
		}
	}

	class GetQrcodeUrlTask extends AsyncTask<Void, Void, GetQrcodeUrlRet> {

		private String shorUrl;

		public GetQrcodeUrlTask(String shorUrl) {
			this.shorUrl = shorUrl;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetQrcodeUrlRet doInBackground(Void... params) {
			return ServiceInterface.getQrcodeUrl(context, shorUrl);
		}

		@Override
		protected void onPostExecute(GetQrcodeUrlRet result) {
			super.onPostExecute(result);
			if (Result.checkResult(context, result, true) && result.qrcodeurl != null) {
				Log.d(TAG, "GetQrcodeUrlTask->qrcodeurl=" + result.qrcodeurl);
				String url = result.qrcodeurl;
				CommonUtil.skip2WebActivity(context, url);

			} else if (result != null && result.code != null && "1".equals(result.code)) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered before the client is destroyed, and the field is cleared.
		EventBus.getDefault().unregister(this);
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(mLocationListener);
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	/**
	 * Without a threadMode, EventBus calls this on the thread that posted the event.
	 */
	@Subscribe
	public void onEventAsync(LoginEvent event) {
		Logger.d(TAG, "onEventAsync", "event=" + event.toString());
		// Skip type 4 gives the page the current user id and then asks it to refresh.
		if (event.getSkipType() == 4) {
			if (mWebView != null) {
				mWebView.loadUrl("javascript:setSessionUser('" + CommonUtil.getUserId() + "')");
				mWebView.loadUrl("javascript:refreshPage()");
			}
		}
	}

	/**
	 * Sets up a location client for a single fresh, high-accuracy fix with an address, with cached
	 * and mock locations turned off. The option object is applied again at the end so these
	 * settings take effect.
	 */
	public void initAmapLocation() {
		mLocationClient = new AMapLocationClient(getApplicationContext());
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
		if (mLocationClient != null) {
			mLocationClient.setLocationOption(mLocationOption);
			mLocationClient.stopLocation();
			mLocationClient.startLocation();
		}
		mLocationOption.setInterval(1000);
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setOnceLocation(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setLocationCacheEnable(false);
		mLocationOption.setOnceLocationLatest(true);
		mLocationOption.setNeedAddress(true);
		mLocationClient.setLocationOption(mLocationOption);
	}

	/**
	 * Codes for mHandler messages. msg.obj carries the page's string and arg1 carries a parsed
	 * color.
	 */
	private static final int MSG_HIDE_LOADING_VIEW = 1;
	private static final int MSG_SHOW_TITLE_VIEW = 2;
	private static final int MSG_nativeEditTitle = 3; //js修改标题

	/**
	 * Created with the activity on the main thread, so messages run on the main looper, where view
	 * changes are allowed.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_HIDE_LOADING_VIEW:
					Log.d(TAG, "MSG_HIDE_LOADING_VIEW");
					mWebView.hideLoadingView();
					break;
				case MSG_SHOW_TITLE_VIEW:
					String needTitleStr = (String) msg.obj;
					// This local needTitle hides the field, so a page request does not change the
					// value onConfigurationChanged uses.
					boolean needTitle = true;
					if (!TextUtils.isEmpty(needTitleStr)) {
						if ("1".equals(needTitleStr)) {
							needTitle = false;
						}
					}
					mWebView.showTitleLayout(needTitle);
					break;
				case MSG_nativeEditTitle:
					Logger.d(TAG, "MSG_nativeEditTitle", "");
					// Updating the field makes getWebTitle return the title the page set. arg1 is
					// the ARGB int from Color.parseColor.
					title = (String) msg.obj;
					mWebView.setTitle(title);
					mWebView.setTitleBgColor(msg.arg1);
					break;
				default:
					break;
			}
		}
	};
}
