/*
 * Shows a paged board of news, six items per page, in a ViewFlipper, drawing from a static list
 * that callers fill through setNewsList and setNewsCount before launch. getData renders the
 * current page. Horizontal flings, caught by a GestureDetector fed from dispatchTouchEvent, move
 * between pages by reusing a cached neighbour view or inflating a new one, and drop older children
 * once more than two are held. When the next page lies beyond the loaded items, GetNewsTask
 * fetches more and then advances. Tapping an item hands the whole list and that item's map to
 * NewsDetailActivity.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.NetTools;
import net.belterio.jy.jyjy.util.RandomNewsColor;

/**
 * 应用通告Activity
 */
@SuppressWarnings("deprecation")
public class NewsActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	/**
	 * Page count, shown as the denominator of the page indicator and used to cap forward flings;
	 * setNewsCount overwrites it.
	 */
	private static int MAXPAGESIZE = 16;
	/**
	 * Once the shared list reaches this size, a fling past the loaded items no longer starts a
	 * fetch.
	 */
	private static int MAXNEWSLISTSIZE = 16 * 6;
	/**
	 * Shared by every instance. Each entry is a map read here by the keys newsTitle, publisher,
	 * img and id. setNewsList replaces it and GetNewsTask appends to it.
	 */
	private static List<HashMap> newsList = new ArrayList<HashMap>();
	/**
	 * One-based page index; page p reads list entries (p-1)*6 through (p-1)*6+5.
	 */
	int curPage = 1;
	/**
	 * Created in initParams on the UI thread, so the image task can post its results back to that
	 * thread.
	 */
	private Handler handler = null;

	LinearLayout news;

	ImageView imginfo;
	TextView newspictitle;
	TextView newstwo1title1;
	TextView newstwo1source1;
	TextView newstwo1title2;
	TextView newstwo1source2;
	TextView newstwo2title1;
	TextView newstwo2source1;
	TextView newstwo2title2;
	TextView newstwo2source2;
	TextView newsonetitle;
	TextView newsonesource;
	TextView newspageinfo;

	ViewFlipper newsViewPaper;
	/**
	 * When true, setSView draws each title with fake bold.
	 */
	boolean isbold = false;
	/**
	 * Set by onScroll and reset on every ACTION_DOWN, so a drag that ends over a row does not also
	 * open it.
	 */
	boolean isScroll = false;
	LinearLayout tpian_line;
	LinearLayout newstwo1line1;
	LinearLayout newstwo1line2;
	LinearLayout newstwo2line0;
	LinearLayout newstwo2line1;
	LinearLayout onenews;
	LinearLayout imgnewscenter;
	TextView imgnewscentertitle;
	TextView imgnewscentersource;
	/**
	 * The entries bound to each slot of the current page; onClick passes the matching one to the
	 * detail screen.
	 */
	HashMap newspic_map = null;
	HashMap newstwo1_1_map = null;
	HashMap newstwo1_2_map = null;
	HashMap newstwo2_1_map = null;
	HashMap newstwo2_2_map = null;
	HashMap newsone_map = null;

	ImageButton btnBack;

	/**
	 * 手势控制类
	 */
	private GestureDetector detector;

	/**
	 * 1 when flipper child 0 still holds the previous page, so toPrePage can rebind it instead of
	 * inflating.
	 */
	int curPreIndex = 0;
	/**
	 * 1 when the child after the current one still holds the next page, so toNextPage can rebind
	 * it.
	 */
	int curNextIndex = 0;

	@Override
	protected void setMainView() {
		setContentView(R.layout.news_list_paper);
		newsViewPaper = (ViewFlipper) findViewById(R.id.newsViewPaper);
		// The first page is inflated here; later pages are added by toPrePage and toNextPage.
		View view = LayoutInflater.from(context).inflate(
				R.layout.news_list_layout, null);
		newsViewPaper.addView(view);
		setSView(view, true);
		newsViewPaper.setSoundEffectsEnabled(false);
		detector = new GestureDetector(this);
	}

	@Override
	protected void initParams() {
		handler = new Handler();
	}

	@Override
	protected void initView() {
	}

	/**
	 * Rebinds every widget field to the given page view, so the fields always point at the page
	 * bound last; setDataToView must follow so it writes into that page.
	 */
	private void setSView(View view, boolean isSetDataToView) {
		// 初始化控件
		this.btnBack = (ImageButton) view.findViewById(R.id.back);
		this.btnBack.setOnClickListener(this);

		this.news = (LinearLayout) view.findViewById(R.id.news);

		this.imginfo = (ImageView) view.findViewById(R.id.imageinfo);
		this.newspictitle = (TextView) view.findViewById(R.id.newspictitle);
		if (isbold == true)
			this.newspictitle.getPaint().setFakeBoldText(true);
		this.newstwo1title1 = (TextView) view.findViewById(R.id.newstwo1title1);
		if (isbold == true)
			this.newstwo1title1.getPaint().setFakeBoldText(true);
		this.newstwo1source1 = (TextView) view
				.findViewById(R.id.newstwo1source1);
		this.newstwo1title2 = (TextView) view.findViewById(R.id.newstwo1title2);
		if (isbold == true)
			this.newstwo1title2.getPaint().setFakeBoldText(true);
		this.newstwo1source2 = (TextView) view
				.findViewById(R.id.newstwo1source2);
		this.newstwo2title1 = (TextView) view.findViewById(R.id.newstwo2title1);
		if (isbold == true)
			this.newstwo2title1.getPaint().setFakeBoldText(true);
		this.newstwo2source1 = (TextView) view
				.findViewById(R.id.newstwo2source1);
		this.newstwo2title2 = (TextView) view.findViewById(R.id.newstwo2title2);
		if (isbold == true)
			this.newstwo2title2.getPaint().setFakeBoldText(true);
		this.newstwo2source2 = (TextView) view
				.findViewById(R.id.newstwo2source2);
		this.newsonetitle = (TextView) view.findViewById(R.id.newsonetitle);
		if (isbold == true)
			this.newsonetitle.getPaint().setFakeBoldText(true);
		this.newsonesource = (TextView) view.findViewById(R.id.newsonesource);
		this.newspageinfo = (TextView) view.findViewById(R.id.newspageinfo);

		tpian_line = (LinearLayout) view.findViewById(R.id.tpian);
		tpian_line.setOnClickListener(this);
		newstwo1line1 = (LinearLayout) view.findViewById(R.id.newstwo1line1);
		newstwo1line1.setOnClickListener(this);
		newstwo1line2 = (LinearLayout) view.findViewById(R.id.newstwo1line2);
		newstwo1line2.setOnClickListener(this);
		newstwo2line0 = (LinearLayout) view.findViewById(R.id.newstwo2line0);
		newstwo2line0.setOnClickListener(this);
		newstwo2line1 = (LinearLayout) view.findViewById(R.id.newstwo2line1);
		newstwo2line1.setOnClickListener(this);
		onenews = (LinearLayout) view.findViewById(R.id.onenews);
		onenews.setOnClickListener(this);
		imgnewscenter = (LinearLayout) view.findViewById(R.id.imgnewscenter);
		imgnewscentertitle = (TextView) view
				.findViewById(R.id.imgnewscentertitle);
		imgnewscentersource = (TextView) view
				.findViewById(R.id.imgnewscentersource);

		if (isSetDataToView == true) {
			// 新建的页面先隐藏新闻中心头部和图片标题，填充数据时再决定显示哪一个
			imgnewscenter.setVisibility(View.GONE);
			newspictitle.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setView() {
	}

	@Override
	protected void getData() {
		// Renders the page at curPage, which needs at least six entries in newsList.
		setDataToView(newsList, true);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	private void setDataToView(List<HashMap> newsList, boolean isSetDataToView) {
		HashMap m;
		int count = 0;

		// Example: curPage 3 gives start index 12, so entries 12 to 17 fill the six slots. A list
		// shorter than curPage*6 makes get throw IndexOutOfBoundsException.
		count = (curPage - 1) * 6;
		m = newsList.get(count);
		// With false, the view is a cached page that already shows its text, so only the slot maps
		// are refreshed for onClick.
		if (isSetDataToView == true) {

			newspictitle.setText(String.valueOf(m.get("newsTitle")));

			// 新闻中心
			imgnewscentertitle.setText(String.valueOf(m.get("newsTitle")));
			imgnewscentersource.setText(String.valueOf(m.get("publisher")));

			ConnectivityManager connectMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectMgr.getActiveNetworkInfo();
			// 仅在WiFi下加载新闻图片
			if (info != null && (info.getType() == ConnectivityManager.TYPE_WIFI)
					&& (m.get("img") != null && !"".equals(m.get("img").toString()
							.trim()))) {
				// Argument order is URL, image view, title view, matching params[0..2] in
				// GetNewsImageTask.
				new GetNewsImageTask().execute(m.get("img") == null ? "" : String
						.valueOf(m.get("img")), imginfo, newspictitle);
				newspictitle.setVisibility(View.VISIBLE);
			} else {
				// Without WiFi or without an image, the text header is shown in place of the
				// picture title.
				imgnewscenter.setVisibility(View.VISIBLE);
			}
		}
		newspic_map = m;

		m = newsList.get(++count);
		if (isSetDataToView == true) {
			newstwo1title1.setText(String.valueOf(m.get("newsTitle")));
			newstwo1source1.setText(String.valueOf(m.get("publisher")));
		}
		newstwo1_1_map = m;

		m = newsList.get(++count);
		if (isSetDataToView == true) {
			newstwo1title2.setText(String.valueOf(m.get("newsTitle")));
			newstwo1source2.setText(String.valueOf(m.get("publisher")));
		}
		newstwo1_2_map = m;

		m = newsList.get(++count);
		if (isSetDataToView == true) {
			newstwo2title1.setText(String.valueOf(m.get("newsTitle")));
			newstwo2source1.setText(String.valueOf(m.get("publisher")));
		}
		newstwo2_1_map = m;

		m = newsList.get(++count);
		if (isSetDataToView == true) {
			newstwo2title2.setText(String.valueOf(m.get("newsTitle")));
			newstwo2source2.setText(String.valueOf(m.get("publisher")));
		}
		newstwo2_2_map = m;

		m = newsList.get(++count);
		if (isSetDataToView == true) {

			newsonetitle.setText(String.valueOf(m.get("newsTitle")));
			newsonesource.setText(String.valueOf(m.get("publisher")));
		}
		newsone_map = m;

		if (isSetDataToView == true) {
			newspageinfo.setText(curPage + "/" + MAXPAGESIZE);
		}
		// Runs for cached pages too, so the image area gets a fresh random colour whenever a page
		// is bound.
		imginfo.setBackgroundColor(Color.parseColor(RandomNewsColor
				.getRandomNewColor()));
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored when this gesture scrolled.
		if (!isScroll) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;

			case R.id.tpian:
				// The detail screen reads the list and selected item from static state, so this
				// must run before startActivity.
				NewsDetailActivity.setNewsListInfo(newsList, newspic_map);
				startActivity(new Intent(context, NewsDetailActivity.class));
				break;
			case R.id.newstwo1line1:
				NewsDetailActivity.setNewsListInfo(newsList, newstwo1_1_map);
				startActivity(new Intent(context, NewsDetailActivity.class));
				break;
			case R.id.newstwo1line2:
				NewsDetailActivity.setNewsListInfo(newsList, newstwo1_2_map);
				startActivity(new Intent(context, NewsDetailActivity.class));
				break;
			case R.id.newstwo2line0:
				NewsDetailActivity.setNewsListInfo(newsList, newstwo2_1_map);
				startActivity(new Intent(context, NewsDetailActivity.class));
				break;
			case R.id.newstwo2line1:
				NewsDetailActivity.setNewsListInfo(newsList, newstwo2_2_map);
				startActivity(new Intent(context, NewsDetailActivity.class));
				break;
			case R.id.onenews:
				NewsDetailActivity.setNewsListInfo(newsList, newsone_map);
				startActivity(new Intent(context, NewsDetailActivity.class));
				break;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event reaches the detector before the child rows, so a fling that starts on a
		// clickable row still pages.
		detector.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isScroll = false;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("Fling", "Activity onTouchEvent!");
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// Returning true here keeps the detector tracking the gesture so it can report a fling.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean returnValue = false;
		Log.i("Fling", "Fling Happened!");
		// Positive scrollX means the finger moved left. Example: 200 px left with 50 px vertical
		// passes the first test and goes to the next page.
		float scrollX = e1.getX() - e2.getX();
		float scrollY = e1.getY() - e2.getY();
		if (scrollY < 0) {
			scrollY = scrollY * -1f;
		}
		if (scrollX > 120f && scrollX > scrollY && scrollY < 120f) {
			// 左滑到下一张
			if ((curPage + 1) <= MAXPAGESIZE) {
				// Example: curPage 2 with 12 loaded entries gives 18 > 12, so more data is fetched
				// and the task advances after loading.
				if ((curPage + 1) * 6 > newsList.size()) {
					if (newsList.size() < MAXNEWSLISTSIZE) {
						// 加载更多数据
						new GetNewsTask().execute();
					}
				} else {
					toNextPage();
					returnValue = true;
				}
			}
		} else if (scrollX < -120f && -1.0f * scrollX > scrollY && scrollY < 120f) {
			// 右滑到上一张
			if ((curPage - 1) <= 0) {
				// Already on the first page; it stays there.
				curPage = 1;
			} else {
				toPrePage();
				returnValue = true;
			}
		} else {
			// Flings that match neither direction still count as handled.
			returnValue = true;
		}
		return returnValue;
	}

	private void toPrePage() {
		// Decremented first so that setDataToView reads the earlier page's entries.
		curPage--;
		/**
		 * 自定义动画
		 */
		newsViewPaper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.news_push_right_in));
		newsViewPaper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.news_push_right_out));

		View v = null;
		if (curPreIndex == 1) {
			// 缓存了上一张，读缓存
			v = newsViewPaper.getChildAt(0);
			curPreIndex--;
			setSView(v, false);
			setDataToView(newsList, false);
		} else {
			v = LayoutInflater.from(context).inflate(R.layout.news_list_layout,
					null);
			newsViewPaper.addView(v, 0);
			setSView(v, true);
			setDataToView(newsList, true);
		}
		// The page being left now sits to the right of the shown child.
		curNextIndex = 1;
		newsViewPaper.setDisplayedChild(0);

		// Keeps only children 0 and 1, the new current page and the one just left.
		if (newsViewPaper.getChildCount() > 2) {
			for (int i = newsViewPaper.getChildCount() - 1; i > 1; i--) {
				newsViewPaper.removeViewAt(i);
			}
		}
	}

	private void toNextPage() {
		// Checked again because GetNewsTask calls this after appending, and the reply may not fill
		// a whole page.
		if ((curPage + 1) * 6 <= newsList.size()) {
			/**
			 * 自定义动画
			 */
			newsViewPaper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.news_push_left_in));
			newsViewPaper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.news_push_left_out));
			// Incremented before inflating so the new view receives the next page's entries.
			curPage++;

			boolean isCache = false;
			View view = null;
			if (curNextIndex == 1) {
				// 缓存了下一张，读缓存
				curNextIndex--;
				isCache = true;
			} else {
				view = LayoutInflater.from(context).inflate(
						R.layout.news_list_layout, null);
				newsViewPaper.addView(view);
				setSView(view, true);
				setDataToView(newsList, true);
			}
			curPreIndex = 1;
			// In the cached case the rebind waits until after showNext, so getCurrentView returns
			// the next page.
			newsViewPaper.showNext();
			if (isCache) {
				// 缓存配置
				view = newsViewPaper.getCurrentView();
				setSView(view, false);
				setDataToView(newsList, false);
			}
			// Drops views from the front so the new current page and the one just left remain.
			if (newsViewPaper.getChildCount() > 2) {
				for (int i = 0; i < newsViewPaper.getChildCount() - 2; i++) {
					newsViewPaper.removeViewAt(0);
				}
			}
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		isScroll = true;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	/**
	 * Replaces the shared list; it needs at least six entries before the activity starts, since
	 * getData reads indices 0 to 5.
	 */
	public static void setNewsList(List<HashMap> nel) {
		newsList = nel;
	}

	/**
	 * Integer division drops a partial page. Example: 50 items gives 8 pages and a cap of 50.
	 */
	public static void setNewsCount(int count) {
		MAXNEWSLISTSIZE = count;
		MAXPAGESIZE = count / 6;
	}

	/**
	 * Asks the service for up to 24 more items in the DOWN direction after the last loaded entry,
	 * then appends them and moves to the next page.
	 */
	private class GetNewsTask extends AsyncTask<Void, Void, GetNewsListRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候");
		}

		@Override
		protected GetNewsListRet doInBackground(Void... params) {
			GetNewsListRet r;
			try {
				String time = "";
				// An empty list sends an empty cursor; otherwise the last entry's id is sent.
				if (newsList.size() > 0) {
					time = String.valueOf(newsList.get(newsList.size() - 1)
							.get("id"));
				}

				r = ServiceInterface.getNewsList(context,
						XxtApplication.user.userid, "DOWN", "24", time);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure becomes null, which onPostExecute reports as a connection error.
				r = null;
			}
			return r;
		}

		@Override
		protected void onPostExecute(GetNewsListRet r) {
			super.onPostExecute(r);
			customWidgets.hideProgressDialog();
			if (r == null) {
				AlertUtil.show(context, R.string.net_connect_error);
			} else {
				if (Result.checkResult(context, r, true)) {
					if (r.newslist != null && r.newslist.size() > 0) {
						// The entries are appended before toNextPage, whose size check then
						// decides whether a full page exists.
						NewsActivity.newsList.addAll(r.newslist);
						toNextPage();
						customWidgets.hideProgressDialog();
					}
				} else {
					if (r.code != null && !"S1".equals(r.code)
							&& !"S2".equals(r.code) && !"S3".equals(r.code)) {

					}
				}
			}
		}
	}

	/**
	 * Downloads a news picture off the UI thread and hands the bitmap and views to a
	 * SetImgageRunnable posted through handler, since the views can only be touched on the UI
	 * thread.
	 */
	private class GetNewsImageTask extends AsyncTask<Object, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Object... params) {
			try {
				String url = String.valueOf(params[0]);
				Log.d("GetNewsImageTask", "url=" + params[0]);
				// replace removes every occurrence of "src=", for example "src=pic.jpg" becomes
				// "pic.jpg".
				if (params[0] != null
						&& String.valueOf(params[0]).contains("src=")) {
					url = String.valueOf(params[0]).replace("src=", "");
				}
				Bitmap laodImgtmp = NetTools.getBitmapFromUrl(url, -1);

				handler.post(new SetImgageRunnable((ImageView) params[1], laodImgtmp,
						(TextView) params[2]));
			} catch (Exception e) {
				// A failed download is only logged, and the image keeps its random background
				// colour.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void r) {
			super.onPostExecute(r);
		}
	}
}
