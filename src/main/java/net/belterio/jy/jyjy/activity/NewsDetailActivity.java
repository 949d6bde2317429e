/*
 * Displays one news article at a time in a ViewFlipper of inflated news_detail pages, each holding
 * a WebView that renders the article's HTML after its links, styles, scripts and event handlers
 * are renamed so the WebView ignores them. setNewsListInfo must run before the activity starts,
 * because getData renders the static curNewsInfo it sets. Every touch passes through a
 * GestureDetector, and a long horizontal fling moves curNewsIndex through the static list via
 * toNextPage or toPrePage. Those methods keep the flipper at two pages. A left fling on the last
 * article first fetches the next one in GetNewsTask and appends it.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.util.AlertUtil;

public class NewsDetailActivity extends BaseActivity implements
		GestureDetector.OnGestureListener {
	TextView title;// 文章的标题
	WebView webView;// 文章内容的WebView
	ImageButton btnBack;
	/**
	 * Static, so setNewsListInfo can fill these before an instance exists; they are shared by
	 * every instance of this activity and outlive it.
	 */
	private static HashMap curNewsInfo = null; // 当前在显示的新闻
	private static int curNewsIndex = 0;
	private static List<HashMap> newsList = new ArrayList<HashMap>();// 外部传入的新闻列表
	private GestureDetector detector;// 手势识别
	ViewFlipper newsViewPaper;
	WebView lastVebView = null;
	/**
	 * Set to 1 when the flipper already holds the previous article before the displayed child, so
	 * toPrePage reuses child 0 instead of inflating a page.
	 */
	int curPreIndex = 0;
	/**
	 * Set to 1 when the flipper already holds the next article after the displayed child, so
	 * toNextPage only has to show it.
	 */
	int curNextIndex = 0;

	@Override
	protected void initParams() {
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.news_list_paper);
		this.newsViewPaper = ((ViewFlipper) findViewById(R.id.newsViewPaper));
		View ct = LayoutInflater.from(context).inflate(R.layout.news_detail,
				null);
		this.newsViewPaper.addView(ct);
		this.newsViewPaper.setSoundEffectsEnabled(false);
		// Binding makes title and webView point at this page; those fields always refer to the
		// last page bound, which is where setDataToView and addImageClickListner write.
		setSView(ct);
		// This activity is the listener, so onFling below receives the gestures.
		detector = new GestureDetector(this);
	}

	@Override
	protected void initView() {
		Log.v("WDK", "xxxxxxxxxxxxxxxxxxxx,NewsActivity");
	}

	/**
	 * Called once for each inflated page and overwrites title and webView, so content must be
	 * loaded only after the page is bound.
	 */
	private void setSView(View ct) {// 设置UI控件
		btnBack = (ImageButton) ct.findViewById(R.id.back);
		btnBack.setOnClickListener(this);
		// 新闻标题
		title = (TextView) ct.findViewById(R.id.newsdetailtitle);// id="@+id/newsdetailtitle"新闻标题
		// 新闻内容
		webView = (WebView) ct.findViewById(R.id.webview);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// 缩放是否可用
		webView.getSettings().setSupportZoom(false);
		// 隐藏滚动条
		webView.setHorizontalScrollBarEnabled(false);
		WebSettings settings = webView.getSettings();
		// 设置排版样式为：SINGLE_COLUMN 只有一列
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置字体大小
		settings.setDefaultFontSize(18);
		// 设置支持JS
		webView.getSettings().setJavaScriptEnabled(true);
		// 注入Javascript的接口
		webView.addJavascriptInterface(new JsInterface(this), "imagelistner");
		// 设置WebView的客户端
		webView.setWebViewClient(new MyWebViewClient());
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	@Override
	protected void setView() {
	}

	@Override
	protected void getData() {
		// Requires setNewsListInfo to have stored an article; with a null curNewsInfo,
		// setDataToView throws on ret.get.
		setDataToView(curNewsInfo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
		}
	}

	// 传入一个新闻列表srcNewsList以及一个当前查看新闻newsinfo
	public static void setNewsListInfo(List<HashMap> srcNewsList,
			HashMap newsinfo) {
		// Keeps the caller's list object itself, so articles GetNewsTask appends land in that same
		// list.
		newsList = srcNewsList;
		curNewsInfo = newsinfo;
		// Ids are compared as text, so an Integer 7 and the string "7" match; the first match
		// wins, and with no match curNewsIndex keeps its old value.
		for (int i = 0; i < srcNewsList.size(); i++) {
			if (String.valueOf(newsinfo.get("id")).equals(
					String.valueOf(srcNewsList.get(i).get("id")))) {
				curNewsIndex = i;
				break;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Feeding the detector here, before children handle the event, lets flings over the
		// WebView count; super still dispatches so the page scrolls.
		detector.onTouchEvent(ev);// 让GestureDetector响应触碰屏幕事件
		return super.dispatchTouchEvent(ev);
	}

	protected void onResume() {
		super.onResume();
	}

	// 设置文章标题和文章内容
	private void setDataToView(HashMap ret) {
		// Keeps curNewsInfo on the shown article, since JsInterface and GetNewsTask read it.
		curNewsInfo = ret;
		title.setText(String.valueOf(ret.get("newsTitle")));
		String content = String.valueOf(ret.get("contents"));
		content = content.replaceAll("href", "hrefx").replaceAll("HREF",
				"hrefx");
		content = content.replaceAll("font", "fontx").replaceAll("FONT",
				"fontx");
		content = content.replace("style", "stylex").replace("STYLE", "STYLEx");
		// Renamed tags and attributes are unknown to the WebView, so text stays but links do
		// nothing: <a href="x">Hi</a> becomes <aa hrefx="x">Hi</aa>. The following statement
		// likewise renames script, iframe, frame, object and embed tags in any case and turns
		// handlers such as onclick= into xonclick=.
		content = content.replaceAll("<a", "<aa").replaceAll("</a", "</aa"); // <a
																				// href
																				// 标签去除，只保留文本

		content = content.replaceAll("(?i)<(/?)(script|iframe|frame|object|embed)", "<$1$2x")
				.replaceAll("(?i)\\son(\\w+)\\s*=", " xon$1=");
		// The check is case-sensitive and matches "div" anywhere, even in text; every div, in any
		// case, then becomes a paragraph.
		if (content.contains("div")) {
			content = content.replaceAll("style", "stylex");
			content = content.replaceAll("(?i)<div", "<p").replaceAll("(?i)</div", "</p");
		}
		// 页面标头内容
		String header = "<head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /> "
				+ "<style type=\"text/css\">img { max-width: 100%;} " + "</style>"
				+ "</head>";
		// 替换文章内容中的html:img标签
		String content_str = "<html>"
				+ header
				+ "<body style=\"padding-left:10px;padding-right:10px;line-height:30px\">"
				+ content + "<br/><br/><br/></body></html>";
		// Every image is stretched to the body width; the header's max-width rule also caps it.
		content_str = content_str.replace("<img", "<img width=\"100%\" ");
		Log.v("wdk", content_str);
		// 加载数据到webview
		webView.loadDataWithBaseURL(null, content_str, "text/html", "utf-8",
				null);

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.i("Fling", "Fling Happened!");
		lastVebView = (WebView) newsViewPaper.getCurrentView().findViewById(
				R.id.webview);
		boolean isRet = true;
		float xdif = e1.getX() - e2.getX();
		float ydif = e1.getY() - e2.getY();
		if (ydif < 0) {
			ydif = ydif * -1;
		}
		// A left swipe needs more than 170 px of horizontal travel, more than the vertical travel,
		// and under 120 px vertically: from x=400 to x=200 with 30 px vertical drift gives xdif
		// 200, so it counts.
		if (xdif > 170 && xdif > ydif && ydif < 120) {// 左滑
			// At the end of the list the next article is fetched instead; GetNewsTask appends it
			// and advances on success, so no page changes now.
			if (curNewsIndex + 1 >= newsList.size()) {// 判断是不是最后一个（是否需要从服务器加载）
				new GetNewsTask().execute();
				isRet = false;
			} else {
				toNextPage();
				isRet = true;
			}
		} else if (xdif < -170 && xdif * -1 > ydif && ydif < 120) {// 右滑
			// No earlier article exists at index 0.
			if (curNewsIndex == 0) {
				return false;
			}
			isRet = true;
			toPrePage();
		}
		return isRet;
	}

	private void toPrePage() {
		curNewsIndex--;
		newsViewPaper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.news_push_right_in));
		newsViewPaper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.news_push_right_out));

		// Otherwise a new page is inserted at index 0 and loaded with the previous article.
		if (curPreIndex == 1) {
			newsViewPaper.getChildAt(0);
			curPreIndex--;
		} else {
			View ct = LayoutInflater.from(context).inflate(
					R.layout.news_detail, null);
			newsViewPaper.addView(ct, 0);
			setSView(ct);
			setDataToView(newsList.get(curNewsIndex));
		}
		curNewsInfo = newsList.get(curNewsIndex);
		// The page just left now sits at index 1 as the next article.
		curNextIndex = 1;
		setTextSizex();
		newsViewPaper.setDisplayedChild(0);

		// Trims from the end so only children 0 and 1 remain, destroying each removed WebView.
		// Example: after a next move, [A, B] shows B; a previous move reuses A; a second previous
		// move inserts C, giving [C, A, B], and B is removed, leaving [C, A] with A as next.
		if (newsViewPaper.getChildCount() > 2) {
			for (int i = newsViewPaper.getChildCount() - 1; i > 1; i--) {
				webViewDestroy(newsViewPaper.getChildAt(i));
				newsViewPaper.removeViewAt(i);
			}
		}
	}

	private void setTextSizex() {
	}

	private void toNextPage() {
		newsViewPaper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.news_push_left_in));
		newsViewPaper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.news_push_left_out));
		curNewsIndex++;
		// A reused next page is already loaded, so only the flag is cleared.
		if (curNextIndex == 1) {
			curNextIndex--;
		} else {
			View ct = LayoutInflater.from(context).inflate(
					R.layout.news_detail, null);
			newsViewPaper.addView(ct);
			setSView(ct);
			setDataToView(newsList.get(curNewsIndex));
		}
		curNewsInfo = newsList.get(curNewsIndex);
		// After the trimming below, the page just left sits at child 0, so a previous move can
		// reuse it.
		if (newsViewPaper.getChildCount() >= 2) {
			curPreIndex = 1;
		} else {
			curPreIndex = 0;
		}
		setTextSizex();
		newsViewPaper.showNext();

		if (newsViewPaper.getChildCount() > 2) {
			// The bound is re-read after each removal; with three children, e.g. [A, B, C] showing
			// C, one pass removes A and leaves [B, C].
			for (int i = 0; i < newsViewPaper.getChildCount() - 2; i++) {
				webViewDestroy(newsViewPaper.getChildAt(0));
				newsViewPaper.removeViewAt(0);
			}
		}
	}

	/**
	 * Releases the page's WebView before its view is removed from the flipper.
	 */
	private void webViewDestroy(View v) {
		WebView lastVebView = (WebView) v.findViewById(R.id.webview);
		lastVebView.removeAllViews();
		lastVebView.destroy();
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		Log.i("Fling", "Activity onTouchEvent!");
		return this.detector.onTouchEvent(event);
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		/**
		 * After each load, the image click script runs on the webView field, the most recently
		 * bound page.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);

			super.onPageFinished(view, url);
			addImageClickListner();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true); // 设置WebView使用JavaScript脚本
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	// 在Javascript中对所有的图片绑定图片点击事件
	// 在WebViewClient的onPageFinished中调用这个方法
	private void addImageClickListner() {
		// Each img gets an onclick that passes its src to imagelistner.openImage, which is
		// JsInterface.openImage.
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(this.src);  "
				+ "    }  " + "}" + "})()");
	}

	public class JsInterface {
		private Context context;

		public JsInterface(Context context) {
			this.context = context;
		}

		@SuppressWarnings("unchecked")
		public void openImage(String img) {
			Intent intent = new Intent();
			intent.putExtra("image", img);
			// The image list comes from the displayed article's "imglist" entry and must be an
			// ArrayList of strings or the cast throws; the clicked src goes as "image".
			ArrayList<String> mlt = (ArrayList<String>) curNewsInfo
					.get("imglist");
			intent.putStringArrayListExtra("imglist", mlt);
			intent.setClass(this.context, ShowWebImageActivity.class);
			this.context.startActivity(intent);
		}
	}

	/**
	 * Fetches the article after the current one from the server while a progress dialog shows.
	 */
	private class GetNewsTask extends AsyncTask<Void, Void, GetNewsListRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候");
		}

		@Override
		protected GetNewsListRet doInBackground(Void... params) {
			GetNewsListRet ret = null;
			try {
				String newsID = String.valueOf(curNewsInfo.get("id"));
				ret = ServiceInterface.getNextNewsByid(context,
						XxtApplication.user.userid, "DOWN", newsID);
			} catch (Exception e) {
				// Any exception is printed and leaves ret null, which onPostExecute reports as a
				// network error.
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetNewsListRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result == null) {
				AlertUtil.show(context, R.string.net_connect_error);
			} else if (net.belterio.jy.jyjy.model.Result.checkResult(context,
					result, true) && result.newsinfo != null) {
				// Appended before toNextPage, which reads newsList at the incremented index.
				newsList.add(result.newsinfo);
				toNextPage();
				customWidgets.hideProgressDialog();
			} else if (result.code != null && !"S1".equals(result.code)
					&& !"S2".equals(result.code) && !"S3".equals(result.code)) {
			}
		}
	}

}
