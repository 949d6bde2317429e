/*
 * Shows an ad passed in the intent: the title bar shows its title and a WebView loads its picurl.
 * A looping loading animation covers the screen until the page finishes. MyWebViewClient then
 * shows the page or, after a load error, an error panel. Caching depends on whether the network is
 * connected. Download links are handed to another app through a VIEW intent.
 */
package net.belterio.jy.jyjy.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.CommonUtils;

import java.io.File;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.AdPic;

public class AdDetailActivity extends BaseActivity {
	private static final String TAG = AdDetailActivity.class.getSimpleName();
	TextView title;
	WebView webView;
	/**
	 * The loading overlay, its animated image and the error panel are shown or hidden in place of
	 * the WebView as loading progresses.
	 */
	private RelativeLayout mLoadingRl;
	private ImageView mLoadingIv;
	private AnimationDrawable loadingAnimation = null;
	private RelativeLayout mErrorRl;
	/**
	 * Set by onReceivedError and never cleared, so once a load fails the WebView stays hidden for
	 * the life of this activity.
	 */
	private boolean isLoadError = false;

	@Override
	protected void setMainView() {
		setContentView(R.layout.ad_detail);
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initView() {
		title = (TextView) findViewById(R.id.titlebar_label);
		webView = (WebView) findViewById(R.id.webview);
		mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
		mLoadingIv = (ImageView) findViewById(R.id.loading_iv);
		mErrorRl = (RelativeLayout) findViewById(R.id.error_console_rl);

		// The intent must carry a serializable AdPic under "ad"; both the title and the loaded URL
		// come from it.
		AdPic ad = (AdPic) getIntent().getSerializableExtra("ad");
		title.setText(ad.title);

		// Runs before any page load starts, so the WebView is hidden and the spinner is visible
		// from the first frame.
		showAnimation();

		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// 设置是否可以缩放
		webView.getSettings().setSupportZoom(false);
		// 隐藏水平滚动条
		webView.setHorizontalScrollBarEnabled(false);
		WebSettings webSettings = webView.getSettings();// 会用到android.webkit.WebSettings
		// 设置我们的setLayoutAlgorithm
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置默认字体大小
		webSettings.setDefaultFontSize(18);
		// Together with overview mode, this lays out wide pages to the screen width instead of
		// showing them at full size.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		// 保存表单数据
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		// 设置是否应该使用其支持缩放的内置缩放机制。默认值为false
		webSettings.setBuiltInZoomControls(false);
		// 设置内部渲染优先级
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 如果当前网络可用，则不使用缓存
		if (CommonUtils.isNetWorkConnected(this)) {
			// 始终从网络上取数据
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			// 未连接网络，优先从缓存中加载
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		// 开启dom缓存
		webSettings.setDomStorageEnabled(true);
		// 开启数据库缓存
		webSettings.setDatabaseEnabled(true);
		// One directory under the app's private data folder serves as both the database path and
		// the AppCache path; it is created if it does not exist yet.
		String cachePath = "/data/data/" + getPackageName() + "/app_webview";
		File appCachedir = new File(cachePath);
		if (!appCachedir.exists()) {
			appCachedir.mkdirs();
		}
		Log.i("cachePath", "test cachePath=" + cachePath);
		webSettings.setDatabasePath(cachePath);
		Log.i("databasepath", "test getDatabasePath=" + webSettings.getDatabasePath());
		// 开启AppCache
		webSettings.setAppCachePath(cachePath);
		webSettings.setAppCacheEnabled(true);
		// 是否需要阻止载入网络图片
		webSettings.setBlockNetworkImage(false);
		// 设置滚动条的样式
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// MyWebViewClient drives the switch from the loading overlay to either the page or the
		// error panel.
		webView.setWebViewClient(new MyWebViewClient());
		webView.setDownloadListener(new MyWebViewDownLoadListener());

		webView.loadUrl(ad.picurl);
	}

	@Override
	protected void setView() {

	}

	@Override
	protected void getData() {
	}

	public void back(View v) {
		finish();
	}

	/**
	 * The animation drawable is read from the image view only on the first call and reused
	 * afterwards; the cast relies on progress_loading_anim being an animation-list drawable.
	 */
	private void showAnimation() {
		webView.setVisibility(View.GONE);
		if (mLoadingRl.getVisibility() != View.VISIBLE) {
			mLoadingRl.setVisibility(View.VISIBLE);
		}
		mLoadingIv.setImageResource(R.drawable.progress_loading_anim);
		if (loadingAnimation == null) {
			loadingAnimation = (AnimationDrawable) mLoadingIv.getDrawable();
		}
		loadingAnimation.start();
	}

	/**
	 * The null check covers the case where no animation was ever created; the overlay is hidden
	 * whether or not it was running.
	 */
	private void hideLoadingView() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}

		if (mLoadingRl.getVisibility() != View.GONE) {
			mLoadingRl.setVisibility(View.GONE);
		}
	}

	// Web视图
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;// return false代表webview自己处理url
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.d(TAG, "onPageFinished");
			// onPageFinished can still fire after an error, so the flag keeps the error panel in
			// place of the WebView.
			if (!isLoadError) {// 加载成功
				webView.setVisibility(View.VISIBLE);
			}
			hideLoadingView();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.d(TAG, "onReceivedError");
			hideLoadingView();
			mErrorRl.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			isLoadError = true;
		}

	}

	/**
	 * 下载链接交给系统打开
	 * 
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			// Nothing is saved here. ACTION_VIEW hands the URL to whatever app handles it, and
			// the link is only logged if none does.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w(TAG, "No app can open download: " + url, e);
			}
		}

	}
}
