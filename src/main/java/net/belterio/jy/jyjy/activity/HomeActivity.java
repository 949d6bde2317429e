/*
 * Shows the home screen: a paged grid of feature menus picked by the user's role, a banner with
 * the latest news item, the name of the user or of the selected child, and entry points to the
 * profile, settings and news screens. initParams sets curMemu and childIndex, and initView then
 * reads curMemu through prepareMenus to build one GridView page per six items. GetHomeData
 * refreshes the banner, and onResume calls getData on every resume except the first one after
 * setMainView. Back presses go through a two-press exit that uses isExit, hasTask and the tExit
 * timer. onDestroy cancels that timer and ends the background thread.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.HomeMenuAdapter;
import net.belterio.jy.jyjy.adapter.HomePagerViewAdapter;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;
import net.belterio.jy.jyjy.model.GetLatestNewsRet;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.NetTools;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.CustomDialogBase;
import net.belterio.jy.jyjy.widget.SchoolSelDialog;

public class HomeActivity extends BaseActivity {

	/** 没有开通的模块 */
	private final int unSupportModel[] = new int[] {
			4, 5,
			6,
			7 };

	/**
	 * Used both as the request code for SettingActivity and as the result code that makes
	 * onActivityResult close this screen too.
	 */
	public static final int REQUEST_SETTING = 0x11;

	/** 是否退出程序 **/
	private boolean isExit;
	/** 定时器是否执行 **/
	private boolean hasTask;
	/**
	 * A TimerTask instance can be scheduled only once. Scheduling it again throws
	 * IllegalStateException, so a fresh task is made once hasTask shows the previous one has run.
	 */
	private Timer tExit = new Timer();
	/**
	 * Task scheduled on the first Back press; later presses use tasks from newExitTask.
	 */
	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			isExit = false;
			hasTask = true;
		}
	};

	private TimerTask newExitTask() {
		return new TimerTask() {
			@Override
			public void run() {
				isExit = false;
				hasTask = true;
			}
		};
	}
	/** 是否已成功和百度云连接 **/
	public static boolean hasConnectToBaidu = false;
	/** 子线程(用于和百度云取得连接) **/
	private Thread connectThread = null;
	/** 主线程 **/
	private Handler handler = null;

	/**
	 * Id of the news item now in the banner; GetHomeData skips the image download and the redraw
	 * when the latest id equals it.
	 */
	private String homeNewsId = "";
	private List<View> viewList = new ArrayList<View>();
	/** 底下的ICON */
	private int pageIcoIds[] = { R.id.page_1, R.id.page_2, R.id.page_3 };
	/** 默认页个数 */
	private int tabNum;

	private SchoolSelDialog mSchoolSelDialog;
	private AsyncTask<?, ?, ?> getHomeDataTask;

	private ImageView ivSetting;
	private TextView tvName;
	private Button btnSwitch;
	private TextView tvNewsInfo;
	private ImageView ivAvatar;

	private CustomDialogBase childrenDialog;
	private View dialogView;
	private View flNews;
	private ViewPager vpList;
	/**
	 * Only onPageSelected acts, moving the highlighted page indicator to the new page.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			setTabIco(arg0);
		}
	};

	private AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// The adapter's item id, not the position, decides the action, so the same id behaves
			// the same on any page.
			if (isModelAvailable(adapterView.getAdapter().getItemId(position))) {
				// Id 8 is only in the parent menu; it opens a school chooser built from the
				// selected child's schools for parent users.
				if (adapterView.getAdapter().getItemId(position) == 8) {
					if (XxtApplication.getInstance().user != null) {
						if (XxtApplication.getInstance().user.roleid.equals("P_USER")) {
							mSchoolSelDialog = new SchoolSelDialog(context, R.style.CustomDialog, mSchoolItemSelListener,
									XxtApplication.child.schoolinfolist);
							mSchoolSelDialog.show();
							return;
						}
					}
					// Reached when getInstance().user is null or the role is not "P_USER", and
					// then uses the user's own school list.
					mSchoolSelDialog = new SchoolSelDialog(context, R.style.CustomDialog, mSchoolItemSelListener,
							XxtApplication.user.schoolinfolist);
					mSchoolSelDialog.show();

				} else {
					// Every other available id is used as an index into Contants.activityClasses,
					// so each such id must be a valid index there.
					startActivity(new Intent(context, Contants.activityClasses[(int) adapterView.getAdapter().getItemId(position)]));
				}
			} else {
				AlertUtil.show(context, "即将推出，敬请期待！");
			}
		}
	};

	/** 当前菜单 */
	private int[] curMemu;
	/** 家长用户菜单 */
	private int[] parentMenuIndexs = { 0, 1, 8, 3, 4, 5, 6, 7, };
	/** 老师用户菜单 */
	private int[] teacherMenuIndexs = { 0, 1, 2, 3, 4, 5, 6, 7, };
	/**
	 * Indexed by childIndex, so the chooser handles at most four children, indices 0 to 3.
	 */
	private int[] childRadioBtnId = { R.id.child_1, R.id.child_2, R.id.child_3, R.id.child_4 };
	/**
	 * Position in XxtApplication.childList of the child ticked in the chooser; it is only applied
	 * to XxtApplication.child when OK is pressed.
	 */
	private int childIndex = 0;
	private SchoolInfoForUser mSelSchool;
	private boolean isOnCreate = false;
	/** 家长选择孩子 */
	private View.OnClickListener childOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
				Log.d("xyz test", "xyz test homeactivty");
				// Applies the ticked child, saves it to a file under the key "child" and updates
				// the header text to that child's name.
				XxtApplication.child = XxtApplication.childList.get(childIndex);
				mSchoolSelDialog = null;
				FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
				tvName.setText(XxtApplication.child.name + "的家长");
				childrenDialog.dismiss();
				break;
			case R.id.cancel:
				childrenDialog.dismiss();
				break;
			}
		}
	};

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps the four radio buttons to indices 0 to 3; any other id leaves childIndex
			// unchanged.
			switch (checkedId) {
			case R.id.child_1:
				childIndex = 0;
				break;
			case R.id.child_2:
				childIndex = 1;
				break;
			case R.id.child_3:
				childIndex = 2;
				break;
			case R.id.child_4:
				childIndex = 3;
				break;
			}
		}
	};

	@Override
	protected void setMainView() {
		setContentView(R.layout.home_layout);
		// Marks the first onResume, which then skips getData.
		isOnCreate = true;
	}

	@Override
	protected void initParams() {
		handler = new Handler();
		// Static and shared by every instance. onDestroy also interrupts the thread, which ends
		// the loop below at once.
		hasConnectToBaidu = false;
		if (connectThread == null) {
			connectThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// Sleeps in steps of 5 * 60 * 1000 = 300000 ms and stops once
					// hasConnectToBaidu is true or the thread is interrupted.
					while (hasConnectToBaidu == false) {
						try {
							Thread.sleep(5 * 60 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
				}
			});
		}
		// Thread.start throws IllegalThreadStateException on a thread that was already started;
		// that and any other exception is ignored here.
		if (connectThread != null) {
			try {
				connectThread.start();
			} catch (Exception e) {
			}
		}
		MobclickAgent.updateOnlineConfig(context);
		// For a parent, childIndex becomes the position of XxtApplication.child in childList; with
		// no match it stays 0, and with duplicate ids the last match wins.
		if (XxtApplication.user.roleid.equals("P_USER")) {
			curMemu = parentMenuIndexs;
			for (int i = 0; i < XxtApplication.childList.size(); i++) {
				if (TextUtils.equals(XxtApplication.child.id, XxtApplication.childList.get(i).id)) {
					childIndex = i;
				}
			}
		} else {
			curMemu = teacherMenuIndexs;
		}
	}

	@Override
	protected void initView() {
		flNews = findViewById(R.id.fl_news);

		btnSwitch = (Button) findViewById(R.id.switch_btn);
		ivAvatar = (ImageView) findViewById(R.id.avatar);
		ivSetting = (ImageView) findViewById(R.id.setting);
		tvName = (TextView) findViewById(R.id.name);
		tvNewsInfo = (TextView) findViewById(R.id.news_info);
		vpList = (ViewPager) findViewById(R.id.view_pager);
		prepareMenus();
	}

	@Override
	protected void setView() {
		// The switch button appears only for parents with more than one child.
		if (XxtApplication.user.roleid.equals("P_USER") && XxtApplication.childList.size() > 1) {
			btnSwitch.setVisibility(View.VISIBLE);
			btnSwitch.setOnClickListener(this);
			tvName.setOnClickListener(this);
			tvName.setText(XxtApplication.child.name + "的家长");
		} else {
			tvName.setText(XxtApplication.user.name);
		}
		flNews.setOnClickListener(this);
		ivSetting.setOnClickListener(this);
		// Set for every user, but onClick ignores taps on the name when there are fewer than two
		// children.
		tvName.setOnClickListener(this);
		tvNewsInfo.setOnClickListener(this);
		ivAvatar.setOnClickListener(this);
	}

	/** 准备菜单栏 */
	private void prepareMenus() {

		// Rounds up to pages of six: the parent and teacher menus both hold 8 ids, 8 / 6 = 1 with
		// remainder 2, so tabNum is 2. pageIcoIds has three entries, so curMemu may hold at most
		// 18 items.
		tabNum = curMemu.length / 6;
		if (curMemu.length % 6 != 0) {
			tabNum++;
		}
		for (int i = 0; i < tabNum; i++) {
			findViewById(pageIcoIds[i]).setVisibility(View.VISIBLE);
			GridView gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.home_menu_gridview, null);
			// Each adapter gets the whole menu plus its page index i, and the adapter chooses
			// which items that page shows.
			HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(context, curMemu, i);
			gridView.setAdapter(homeMenuAdapter);
			gridView.setOnItemClickListener(menuItemClickListener);
			viewList.add(gridView);
		}

		vpList.setAdapter(new HomePagerViewAdapter(viewList));
		vpList.setOnPageChangeListener(onPageChangeListener);
		vpList.setCurrentItem(0);
	}

	/** 设置页标图标 */
	private void setTabIco(int postion) {
		// Shows the hover arrow only for the indicator at postion and the plain arrow for every
		// other visible page.
		for (int i = 0; i < tabNum; i++) {
			if (postion == i) {
				((ImageView) findViewById(pageIcoIds[i])).setImageResource(R.drawable.arrows_hover);
			} else {
				((ImageView) findViewById(pageIcoIds[i])).setImageResource(R.drawable.arrows);
			}
		}
	}

	@Override
	protected void getData() {
		// A new fetch starts only when TaskUtil reports the previous one finished, so quick
		// repeated resumes do not run two fetches at once.
		if (TaskUtil.isTaskFinished(getHomeDataTask)) {
			getHomeDataTask = new GetHomeData().execute();
		}
	}

	/** 是否已开通的菜单 */
	private boolean isModelAvailable(long bindex) {
		for (int i = 0; i < unSupportModel.length; i++) {
			if (bindex == unSupportModel[i]) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.name:
			// showChildDialog reads childList.get(1), so it needs at least two children; this
			// guard keeps a tap on the name from calling it otherwise.
			if (XxtApplication.childList == null || XxtApplication.childList.size() <= 1) {
				break;
			}
			showChildDialog();
			break;
		case R.id.avatar:
			startActivity(new Intent(context, UserInfoActivity.class));
			break;
		case R.id.switch_btn:
			// The switch button is only made visible when there is more than one child.
			showChildDialog();
			break;
		case R.id.setting:
			startActivityForResult(new Intent(context, SettingActivity.class), REQUEST_SETTING);
			break;
		case R.id.fl_news:
			toNewsList();
			break;
		}
	}

	private void toNewsList() {
		new GetNewsListData().execute();
	}

	private void showChildDialog() {
		// The chooser view is inflated once and reused; on each show it is relabelled, and rows 3
		// and 4 are hidden or shown by the current child count.
		if (dialogView == null) {
			dialogView = LayoutInflater.from(context).inflate(R.layout.select_child_layout, null);
			((RadioGroup) dialogView.findViewById(R.id.child_group)).setOnCheckedChangeListener(onCheckedChangeListener);
			dialogView.findViewById(R.id.ok).setOnClickListener(childOnClickListener);
			dialogView.findViewById(R.id.cancel).setOnClickListener(childOnClickListener);
		}
		((RadioButton) dialogView.findViewById(R.id.child_1)).setText(XxtApplication.childList.get(0).name);
		((RadioButton) dialogView.findViewById(R.id.child_2)).setText(XxtApplication.childList.get(1).name);
		if (XxtApplication.childList.size() >= 3) {
			dialogView.findViewById(R.id.child_3).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
			((RadioButton) dialogView.findViewById(R.id.child_3)).setText(XxtApplication.childList.get(2).name);
		} else {
			dialogView.findViewById(R.id.child_3).setVisibility(View.GONE);
			dialogView.findViewById(R.id.line_3).setVisibility(View.GONE);
		}
		if (XxtApplication.childList.size() >= 4) {
			dialogView.findViewById(R.id.child_4).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.line_4).setVisibility(View.VISIBLE);
			((RadioButton) dialogView.findViewById(R.id.child_4)).setText(XxtApplication.childList.get(3).name);
		} else {
			dialogView.findViewById(R.id.child_4).setVisibility(View.GONE);
			dialogView.findViewById(R.id.line_4).setVisibility(View.GONE);
		}
		if (childrenDialog == null) {
			childrenDialog = new CustomDialogBase(context, R.style.CustomDialog);
			childrenDialog.setContentView(dialogView);
		}
		((RadioGroup) dialogView.findViewById(R.id.child_group)).check(childRadioBtnId[childIndex]);
		childrenDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isOnCreate) {
			getData();
		}else {
			isOnCreate = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				// First press: isExit is set, a toast is shown and a task is scheduled for 3000 ms
				// later. A second press within those 3 s finishes; after the task runs, the next
				// press starts over.
				isExit = true;
				customWidgets.showCenterToast("再按一次，退出程序");
				if (hasTask) {
					task = newExitTask();
					hasTask = false;
				}
				tExit.schedule(task, 3000);
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When SettingActivity returns REQUEST_SETTING as its result, the home screen closes as
		// well.
		if (requestCode == REQUEST_SETTING && resultCode == REQUEST_SETTING) {
			finish();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private SchoolSelDialog.SchoolSeItemSelListener mSchoolItemSelListener = new SchoolSelDialog.SchoolSeItemSelListener() {

		@Override
		public void onItemSelListener(int position) {
			// Uses the same role test as the click listener that built the dialog, so position
			// indexes the same list the dialog showed.
			if (XxtApplication.getInstance().user != null) {
				if (XxtApplication.getInstance().user.roleid.equals("P_USER")) {
					mSelSchool = XxtApplication.child.schoolinfolist.get(position);
				} else {
					mSelSchool = XxtApplication.user.schoolinfolist.get(position);
				}
			} else {
				mSelSchool = XxtApplication.user.schoolinfolist.get(position);
			}
			// Opens recipient selection in single-select mode for the class of the chosen school.
			startActivity(new Intent(context, SelectSendToActivity.class).putExtra("start_type", 7).putExtra("title", "联系老师")
					.putExtra("muti_selectable", false).putExtra("class_id", mSelSchool.classid));
		}
	};

	/**
	 * Fetches the latest news and downloads its image only when its id differs from homeNewsId.
	 * onPostExecute repeats that check before updating the banner and homeNewsId, and the Integer
	 * result is not read.
	 */
	private class GetHomeData extends AsyncTask<Void, Void, Integer> {
		private GetLatestNewsRet latestNewsRet = null;
		private Bitmap newsBitmap = null;

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				latestNewsRet = ServiceInterface.getLatestNews(context, XxtApplication.user.userid);
				if (Result.checkResult(context, latestNewsRet, true) && !latestNewsRet.newsinfo.id.equals(homeNewsId)) {
					newsBitmap = NetTools.getBitmapFromUrl(latestNewsRet.newsinfo.img, -1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 1;
		}

		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			try {
				if (Result.checkResult(context, latestNewsRet, true) && !latestNewsRet.newsinfo.id.equals(homeNewsId)) {
					homeNewsId = latestNewsRet.newsinfo.id;
					tvNewsInfo.setText(latestNewsRet.newsinfo.newsTitle);
					// A null image URL shows the default picture; a failed download leaves
					// newsBitmap null, and the previous picture stays.
					if (latestNewsRet.newsinfo.img == null) {
						((ImageView) findViewById(R.id.news_image)).setImageResource(R.drawable.deafult_news);
					} else if (newsBitmap != null) {
						((ImageView) findViewById(R.id.news_image)).setImageBitmap(newsBitmap);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shows a progress dialog, fetches the news list in the background and hides the dialog when
	 * done. A null result (any exception) shows a network error. A non-empty list is handed to
	 * NewsActivity through its static setter before that screen starts, and an empty list opens
	 * nothing.
	 */
	private class GetNewsListData extends AsyncTask<Void, Void, GetNewsListRet> {
		@Override
		protected GetNewsListRet doInBackground(Void... params) {
			GetNewsListRet newsListRet = null;
			try {
				newsListRet = ServiceInterface.getNewsList(context, XxtApplication.user.userid, null, "24", null);
			} catch (Exception e) {
			}
			return newsListRet;
		}

		@Override
		protected void onPostExecute(GetNewsListRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result == null) {
				AlertUtil.show(context, R.string.net_connect_error);
			} else if (Result.checkResult(context, result, true)) {
				if (result.newslist == null || result.newslist.size() <= 0) {

				} else {
					NewsActivity.setNewsList(result.newslist);
					Log.v("qrs", "lise_sise000000000000000000 "+result.newslist.size());
					startActivity(new Intent(context, NewsActivity.class));
				}
			} else {
				if (result.code != null && !"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {

				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候");
		}
	}

	@Override
	protected void onDestroy() {
		// Setting the flag before interrupting also ends the wait loop even if the interrupt lands
		// outside sleep.
		hasConnectToBaidu = true;
		if (connectThread != null) {
			connectThread.interrupt();
		}
		// Cancelling the timer drops any pending exit task, so it cannot run after the activity is
		// gone.
		tExit.cancel();
		super.onDestroy();
	}
}
