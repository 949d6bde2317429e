/*
 * Drives the home screen: the header title, a latest-news banner, the newest received message with
 * an unread count, the newest push messages, a homework badge for parent accounts, and the tiles
 * that open other screens. getData first shows the newest message already stored locally, then
 * starts background tasks. GetHomeSmsData syncs received messages from the server into the local
 * table and recounts unread ones. GetHomeNewsData loads the latest news item. For a parent with a
 * selected child, GetHomeworkListFromDbTask counts the stored homework and then chains
 * GetHomeworkListTask, which compares that count with the server list. The selected child and the
 * logged-in user are shared through XxtApplication's static fields, and switching the child
 * updates them, saves the child to a file and refreshes the homework badge.
 */
package net.belterio.jy.jyjy.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.ClassScheduleActivity;
import net.belterio.jy.jyjy.activity.Home2Activity;
import net.belterio.jy.jyjy.activity.HomeworkActivity;
import net.belterio.jy.jyjy.activity.MessageActivity;
import net.belterio.jy.jyjy.activity.NewsActivity;
import net.belterio.jy.jyjy.activity.UpdateActivity;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.TodayHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.GetLatestNewsRet;
import net.belterio.jy.jyjy.model.GetNewVersionRet;
import net.belterio.jy.jyjy.model.GetNewsListRet;
import net.belterio.jy.jyjy.model.GetSmsReceiveListRet;
import net.belterio.jy.jyjy.model.GetTodayHomeworkListByClassIdRet;
import net.belterio.jy.jyjy.model.GetUserPushMsgListRet;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.TodayHomeworkInfo;
import net.belterio.jy.jyjy.service.UpdateService;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.NetTools;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.CustomDialogBase;
import net.belterio.jy.jyjy.widget.SchoolSelDialog;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
	public static final int REQUEST_SETTING = 17;

	private TextView tvNewsInfo;

	private TextView tvTitle;

	private TextView tvHomeworkNum;

	private Button btnSwitch;

	private PopupWindow pwChild;

	private CustomDialogBase childrenDialog;

	/**
	 * Each task handle below is checked with TaskUtil.isTaskFinished before a new task replaces
	 * it, so a repeated getData call does not start a second copy of a task that is still tracked.
	 */
	private AsyncTask<?, ?, ?> getHomeNewsDataTask;

	private AsyncTask<?, ?, ?> getHomePushSmsDataTask;

	private AsyncTask<?, ?, ?> getHomeSmsDataTask;

	/**
	 * Static, so it outlives this fragment instance; GetHomeNewsData sets it to false after its
	 * first pass, and later passes only log.
	 */
	public static boolean isCheckNewVersion = true;
	private AsyncTask<?, ?, ?> checkVersionTask;
	/**
	 * Download address taken from the server's version info in GetVersionTask and handed to
	 * UpdateService as the "url" extra when the user accepts the update.
	 */
	private String url;

	private View dialogView;

	private View flNews;

	private String newVersionName;

	private LinearLayout mTimetableRl;

	/**
	 * Indexed by childIndex so showChildDialog can preselect the radio button that matches the
	 * remembered choice.
	 */
	private int childRadioBtnId[] = { R.id.child_1, R.id.child_2,
			R.id.child_3 };

	/**
	 * Written by onCheckedChangeListener when a radio button is picked and read by the dialog's OK
	 * handler to choose the entry of XxtApplication.childList.
	 */
	private int childIndex = 0;

	private TodayHomeworkDaoImpl todayHomeworkDaoImpl;

	private AsyncTask<?, ?, ?> task;

	private ListView lvChildren;

	private ReceiveMsgDaoImpl receiveMsgDaoImpl;

	/**
	 * Static flag set to true here whenever the selected child actually changes; nothing in this
	 * class sets it back to false.
	 */
	public static boolean hasChangeChild = false;

	/**
	 * Both counts start at -1 and are overwritten by the homework tasks; the badge shows the
	 * server count minus the local count.
	 */
	private int homeworkServerCount = -1;

	private int homeworkDbCount = -1;

	private SchoolInfoForUser mSelSchool;

	private AsyncTask<?, ?, ?> taskFromDb;

	/**
	 * Id of the news item now on screen; GetHomeNewsData compares the fetched id with it to skip
	 * downloading and redrawing the same item again.
	 */
	private String homeNewsId = "";
	/**
	 * Unread message count, computed in GetHomeSmsData's background work and written into
	 * xxtSmsText by setSmsView.
	 */
	public static int xxt_count = 0;
	TextView xxtSmsText = null;

	TextView xxtSmsTeaname = null;

	TextView xxt_sms_content = null;

	TextView xxt_sms_time = null;

	TextView xxt_sms_load = null;

	RelativeLayout net_sms_load_nook;

	RelativeLayout net_sms_no_1;

	RelativeLayout net_sms_no_2;

	/**
	 * Set to false when the message sync starts and back to true once the new messages are
	 * inserted, so it stays false if an exception is thrown before that point.
	 */
	public static boolean isHomeLoadSmsOk = true;
	TextView chatmsg_unread;

	ImageView news_image = null;

	@Override
	protected void initView() {
		// Created before anything else because getData queries this DAO as its very first step.
		receiveMsgDaoImpl = new ReceiveMsgDaoImpl(context);

		flNews = (View) findViewById(R.id.fl_news);
		btnSwitch = (Button) findViewById(R.id.switch_btn);
		tvNewsInfo = (TextView) findViewById(R.id.news_info);
		tvTitle = (TextView) findViewById(R.id.titlebar_label);
		tvHomeworkNum = (TextView) findViewById(R.id.homework_num);

		xxtSmsText = (TextView) findViewById(R.id.xxt_sms_count);

		xxtSmsTeaname = (TextView) findViewById(R.id.xxt_sms_teaname);

		xxt_sms_content = (TextView) findViewById(R.id.xxt_sms_content);

		xxt_sms_time = (TextView) findViewById(R.id.xxt_sms_time);

		xxt_sms_load = (TextView) findViewById(R.id.xxt_sms_load);

		news_image = (ImageView) findViewById(R.id.news_image);
		// The default banner picture is shown until GetHomeNewsData brings a downloaded image.
		news_image.setImageResource(R.drawable.deafult_news);

		net_sms_load_nook = (RelativeLayout) findViewById(R.id.net_sms_load_nook);

		net_sms_no_1 = (RelativeLayout) findViewById(R.id.net_sms_no_1);
		net_sms_no_2 = (RelativeLayout) findViewById(R.id.net_sms_no_2);
		chatmsg_unread = (TextView)findViewById(R.id.chatmsg_unread);

	}

	@Override
	protected void setView() {
		// Only a parent account with more than one child gets the switch button and the popup;
		// every other account is titled with the user's own name.
		if (XxtApplication.user.roleid.equals("P_USER")
				&& XxtApplication.childList.size() > 1) {
			// The popup is built only in this branch, and switch_btn is shown and wired only here
			// too, so onClick never reaches pwChild while it is still null.
			initPopWindow();
			btnSwitch.setVisibility(View.VISIBLE);
			btnSwitch.setOnClickListener(this);
			tvTitle.setText(XxtApplication.child.name + "的家长");
		} else {
			tvTitle.setText(XxtApplication.user.name);
		}
		flNews.setOnClickListener(this);
		tvNewsInfo.setOnClickListener(this);
		tvTitle.setOnClickListener(this);
		findViewById(R.id.xxt_sms_id).setOnClickListener(this);
		findViewById(R.id.rl_message).setOnClickListener(this);
		findViewById(R.id.net_sms_no_1).setOnClickListener(this);
		findViewById(R.id.net_sms_no_2).setOnClickListener(this);
		findViewById(R.id.xxt_sms_loadok).setOnClickListener(this);
		mTimetableRl = (LinearLayout) findViewById(R.id.rl_kcb);

		setAppsClickListner();
	}

	/**
	 * Builds the child picker popup. Picking a child with a different id makes it the global
	 * child, resets the Xxt fragment if it is attached, retitles the header, saves the child to
	 * the "child" file and reloads the homework badge. Picking the current child only closes the
	 * popup.
	 */
	private void initPopWindow() {
		View vChilds = LayoutInflater.from(context).inflate(
				R.layout.select_child_pw, null);
		lvChildren = (ListView) vChilds.findViewById(R.id.list);
		lvChildren.setAdapter(new ChildAdapter());
		lvChildren.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Compared by id, so tapping the child who is already selected changes nothing and
				// just falls through to the dismiss.
				if (XxtApplication.child != null
						&& !TextUtils.equals(XxtApplication.child.id,
								XxtApplication.childList.get(arg2).id)) {
					hasChangeChild = true;
					XxtApplication.child = XxtApplication.childList.get(arg2);
					if (((Home2Activity) getActivity()).getXxtFragment() != null
							&& ((Home2Activity) getActivity()).getXxtFragment()
									.isAdded()) {
						((Home2Activity) getActivity()).getXxtFragment()
								.resetState();
					}
					tvTitle.setText(XxtApplication.child.name + "的家长");
					FileUtil.saveObjectToFile(context, "child",
							XxtApplication.child);
					refreshHomeworkCount();
				}
				pwChild.dismiss();
			}
		});

		pwChild = new PopupWindow(vChilds, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pwChild.setFocusable(true);
		pwChild.setOutsideTouchable(true);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (pwChild != null && pwChild.isShowing()) {
			pwChild.dismiss();
		}
	}

	@Override
	protected void getData() {
		// Sorted by id descending with a limit of "1", so this reads only the newest stored
		// message for the user. When nothing is stored, the view is left as laid out until the
		// sync task reports.
		List<ReceiveMsgInfo> l = receiveMsgDaoImpl.find(null, "userid=?",
				new String[] { XxtApplication.user.userid }, null, null,
				"id desc", "1");
		if (l != null && l.size() > 0) {
			setSmsView(l.get(0));
		}

		if (TaskUtil.isTaskFinished(getHomeSmsDataTask)) {
			getHomeSmsDataTask = new GetHomeSmsData().execute();
		}

		if (TaskUtil.isTaskFinished(getHomeNewsDataTask)) {
			getHomeNewsDataTask = new GetHomeNewsData().execute();
		}

		todayHomeworkDaoImpl = new TodayHomeworkDaoImpl(context);

		// The homework queries are keyed by the child's id, so the chain is started only for a
		// parent account with a selected child that has an id.
		if (XxtApplication.user != null
				&& XxtApplication.user.roleid.equals("P_USER")
				&& XxtApplication.child != null
				&& XxtApplication.child.id != null) {
			if (TaskUtil.isTaskFinished(taskFromDb)) {
				taskFromDb = new GetHomeworkListFromDbTask().execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switch_btn:
			if (pwChild.isShowing()) {
				pwChild.dismiss();
			} else {
				pwChild.showAsDropDown(v, 0, CommApi.getPx(context, 6));
			}
			break;
		case R.id.fl_news:
			toNewsList();
			break;
		case R.id.xxt_sms_id:
			XxtFragment1.startTab = 1;
			((Home2Activity) getActivity()).tabHost.setCurrentTab(1);
			break;
		case R.id.xxt_sms_loadok:
			XxtFragment1.startTab = 1;
			((Home2Activity) getActivity()).tabHost.setCurrentTab(1);
			break;
		case R.id.net_sms_no_1:
			startActivity(new Intent(context, MessageActivity.class));
			break;
		case R.id.net_sms_no_2:
			startActivity(new Intent(context, MessageActivity.class));
			break;
		case R.id.rl_jtzy:
			// The homework badge is hidden before the homework screen opens, and it stays hidden
			// until the next count refresh.
			tvHomeworkNum.setVisibility(View.GONE);
			startActivity(new Intent(context, HomeworkActivity.class));
			break;
		case R.id.rl_kcb:
			handleTimetableClick();
			break;
		case R.id.rl_tp:
			AlertUtil.show(context, "即将推出，尽请期待");
			break;
		case R.id.rl_qj:
			AlertUtil.show(context, "即将推出，敬请期待");
			break;
		case R.id.rl_push:
			startActivity(new Intent(context, MessageActivity.class));
			break;
		case R.id.rl_more:
			AlertUtil.show(context, "即将推出，敬请期待");
			break;
		default:
			break;
		}
	}

	private SchoolSelDialog mSchoolSelDialog;

	/**
	 * Chooses from the same list that handleTimetableClick gave the dialog (the child's schools
	 * for a parent, otherwise the user's), so position points at the row the user tapped.
	 */
	private SchoolSelDialog.SchoolSeItemSelListener mSchoolItemSelListener = new SchoolSelDialog.SchoolSeItemSelListener() {
		@Override
		public void onItemSelListener(int position) {
			if (XxtApplication.getInstance().user != null
					&& XxtApplication.getInstance().user.roleid
							.equals("P_USER")) {
				// 家长账号
				mSelSchool = XxtApplication.child.schoolinfolist.get(position);
			} else {
				mSelSchool = XxtApplication.user.schoolinfolist.get(position);
			}
			startTimetableActivity(mSelSchool.classid, mSelSchool.classname,
					mSelSchool.gradeid, mSelSchool.gradename,
					mSelSchool.schoolid, mSelSchool.schoolname);
		}
	};

	/**
	 * The dialog is rebuilt on each click, with the current list for the account's role.
	 */
	private void handleTimetableClick() {
		// Without a logged-in user there is no school list to offer, so nothing is shown.
		if (XxtApplication.user == null) {
			return;
		}
		if (XxtApplication.getInstance().user != null
				&& XxtApplication.getInstance().user.roleid.equals("P_USER")) {
			// 家长账号
			mSchoolSelDialog = new SchoolSelDialog(context,
					R.style.CustomDialog, mSchoolItemSelListener,
					XxtApplication.child.schoolinfolist);
			mSchoolSelDialog.show();
		} else {
			mSchoolSelDialog = new SchoolSelDialog(context,
					R.style.CustomDialog, mSchoolItemSelListener,
					XxtApplication.user.schoolinfolist);
			mSchoolSelDialog.show();
		}

	}

	/**
	 * The six extras are read by ClassScheduleActivity under these exact keys.
	 */
	private void startTimetableActivity(String classId, String className,
			String gradeId, String gradeName, String schoolId, String schoolName) {
		Intent intent = new Intent(context, ClassScheduleActivity.class);
		intent.putExtra("classId", classId);
		intent.putExtra("className", className);
		intent.putExtra("gradeId", gradeId);
		intent.putExtra("gradeName", gradeName);
		intent.putExtra("schoolId", schoolId);
		intent.putExtra("schoolName", schoolName);
		context.startActivity(intent);
	}

	/**
	 * Expects chatid in the form "id:type" and needs a colon, because the part after it is read
	 * with index 1. For example "u42:Chat" opens a one-to-one chat with userId "u42", and any
	 * other type opens a group chat with chatType 2 for the id before the colon, started with
	 * request code 0.
	 */
	private void startChartOrChatGroup(String chatid) {
		if (chatid != null) {
			String chatype = chatid.split(":")[1];
			String id = chatid.split(":")[0];
			if ("Chat".equals(chatype)) {
				startActivity(new Intent(getActivity(), ChatActivity.class)
						.putExtra("userId", id));
			} else {
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("chatType", 2);
				intent.putExtra("groupId", id);
				startActivityForResult(intent, 0);
			}
		}
	}

	/**
	 * Starts a new news request on every click without checking whether an earlier one is still
	 * running.
	 */
	private void toNewsList() {
		new GetNewsListData().execute();
	}

	public void reLoadData() {

	}

	/**
	 * OK applies the radio choice: it takes childIndex from childList, saves it to the "child"
	 * file, retitles the header and refreshes the homework badge. The Xxt fragment is reset and
	 * hasChangeChild is set only when the id differs; cancel just closes the dialog.
	 */
	private View.OnClickListener childOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
				Log.d("sdq test", "sdq test homefragment");
				if (XxtApplication.child != null
						&& !TextUtils.equals(XxtApplication.child.id,
								XxtApplication.childList.get(childIndex).id)) {
					hasChangeChild = true;
					if (((Home2Activity) getActivity()).getXxtFragment()
							.isAdded()) {
						((Home2Activity) getActivity()).getXxtFragment()
								.resetState();
					}
				}
				// Assigned and saved even when the same child was confirmed, unlike the popup
				// path, which does nothing in that case.
				XxtApplication.child = XxtApplication.childList.get(childIndex);
				FileUtil.saveObjectToFile(context, "child", XxtApplication.child);
				tvTitle.setText(XxtApplication.child.name + "的家长");
				refreshHomeworkCount();
				childrenDialog.dismiss();
				break;
			case R.id.cancel:
				childrenDialog.dismiss();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Turns the checked radio button id into a position in XxtApplication.childList; ids not
	 * listed leave childIndex unchanged.
	 */
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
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

			default:
				break;
			}
		}
	};

	/**
	 * The dialog view and the dialog are inflated once and reused. Each call rewrites the child
	 * names and shows the third and fourth rows only when that many children exist. It reads the
	 * first two entries directly, so childList must hold at least two children.
	 */
	private void showChildDialog() {
		if (dialogView == null) {
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.select_child_layout, null);
			RadioGroup childGroup = (RadioGroup) dialogView
					.findViewById(R.id.child_group);
			childGroup.setOnCheckedChangeListener(onCheckedChangeListener);
			dialogView.findViewById(R.id.ok).setOnClickListener(
					childOnClickListener);
			dialogView.findViewById(R.id.cancel).setOnClickListener(
					childOnClickListener);
		}

		((RadioButton) dialogView.findViewById(R.id.child_1))
				.setText(XxtApplication.childList.get(0).name);
		((RadioButton) dialogView.findViewById(R.id.child_2))
				.setText(XxtApplication.childList.get(1).name);
		if (XxtApplication.childList.size() >= 3) {
			dialogView.findViewById(R.id.child_3).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
			((RadioButton) dialogView.findViewById(R.id.child_3))
					.setText(XxtApplication.childList.get(2).name);
		} else {
			dialogView.findViewById(R.id.child_3).setVisibility(View.GONE);
			dialogView.findViewById(R.id.line_3).setVisibility(View.GONE);
		}
		if (XxtApplication.childList.size() >= 4) {
			dialogView.findViewById(R.id.child_4).setVisibility(View.VISIBLE);
			dialogView.findViewById(R.id.line_4).setVisibility(View.VISIBLE);
			((RadioButton) dialogView.findViewById(R.id.child_4))
					.setText(XxtApplication.childList.get(3).name);
		} else {
			dialogView.findViewById(R.id.child_4).setVisibility(View.GONE);
			dialogView.findViewById(R.id.line_4).setVisibility(View.GONE);
		}
		if (childrenDialog == null) {
			childrenDialog = new CustomDialogBase(context, R.style.CustomDialog);
			childrenDialog.setContentView(dialogView);
		}
		((RadioGroup) dialogView.findViewById(R.id.child_group))
				.check(childRadioBtnId[childIndex]);
		childrenDialog.show();
	}

	private void setSmsView(ReceiveMsgInfo lastSms) {
		// The unread count is refreshed in both cases. A null message shows the "暂无信息" placeholder
		// text, and a real one switches from the placeholder panel to the loaded panel and fills
		// the sender, content and time.
		xxtSmsText.setText("" + xxt_count);
		if (lastSms == null) {

			xxt_sms_load.setText("暂无信息");

		} else {
			findViewById(R.id.xxt_sms_loadok).setVisibility(View.VISIBLE);
			findViewById(R.id.xxt_sms_loadnook).setVisibility(View.GONE);

			xxtSmsTeaname.setText(lastSms.fromuname);

			xxt_sms_content.setText(lastSms.content);

			xxt_sms_time.setText(lastSms.requestDate);
		}

	}

	@Override
	protected int initRootviewId() {
		return R.layout.home_layout;
	}

	private void setPushSmsView(GetUserPushMsgListRet result) {
		// A null or empty result leaves the placeholder panel as it is. Otherwise the first
		// message fills panel one, and panel two is shown only when a second message exists.
		if (result == null || result.msglist == null
				|| result.msglist.size() <= 0) {

		} else {
			net_sms_load_nook.setVisibility(View.GONE);

			net_sms_no_1.setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.net_sms_no1_teaname))
					.setText(result.msglist.get(0).TITLE);

			((TextView) findViewById(R.id.net_sms_no1_content))
					.setText(result.msglist.get(0).CONTENT);

			((TextView) findViewById(R.id.net_sms_no1_time))
					.setText(result.msglist.get(0).REQUESTDATE);

			if (result.msglist.size() > 1) {
				net_sms_no_2.setVisibility(View.VISIBLE);

				((TextView) findViewById(R.id.net_sms_no2_teaname))
						.setText(result.msglist.get(1).TITLE);

				((TextView) findViewById(R.id.net_sms_no2_content))
						.setText(result.msglist.get(1).CONTENT);

				((TextView) findViewById(R.id.net_sms_no2_time))
						.setText(result.msglist.get(1).REQUESTDATE);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void setAppsClickListner() {
		// All six tiles share this fragment's onClick, which tells them apart by view id.
		int[] resIds = { R.id.rl_jtzy, R.id.rl_kcb, R.id.rl_tp, R.id.rl_qj,
				R.id.rl_push, R.id.rl_more };

		for (int i = 0; i < resIds.length; i++) {
			findViewById(resIds[i]).setOnClickListener(this);

		}
	}

	/**
	 * Fetches the news list behind a progress dialog. A null result means the request threw, and a
	 * network error toast is shown. A result that passes checkResult with a non-empty list is
	 * handed to NewsActivity through its static setter before that activity is started.
	 */
	private class GetNewsListData extends
			AsyncTask<Void, Void, GetNewsListRet> {

		@Override
		protected GetNewsListRet doInBackground(Void... params) {
			GetNewsListRet ret = null;
			try {
				// userid,start,count,type
				ret = ServiceInterface.getNewsList(context,
						XxtApplication.user.userid, null, "24", null);
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetNewsListRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result == null) {
				AlertUtil.show(context, R.string.net_connect_error);
			} else {
				if (Result.checkResult(context, result, true)
						&& result.newslist != null && result.newslist.size() > 0) {
					NewsActivity.setNewsList(result.newslist);
					Log.v("wdk",
							"lise_sise000000000000000000 "
									+ result.newslist.size());
					startActivity(new Intent(context, NewsActivity.class));
				} else if (result.code != null) {
					if ("S1".equals(result.code) || "S2".equals(result.code)
							|| "S3".equals(result.code)) {
					}
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在努力获取中，请稍候");
		}
	}

	/**
	 * Disables the timetable tile while the request runs and enables it again afterwards; the
	 * returned course list is not used in onPostExecute.
	 */
	private class GetCourseClassListbByUidTask extends
			AsyncTask<Void, Void, GetCourseClassListByUidRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mTimetableRl.setEnabled(false);
			customWidgets.showProgressDialog("努力获取中...");
		}

		@Override
		protected GetCourseClassListByUidRet doInBackground(Void... params) {
			GetCourseClassListByUidRet ret = null;
			try {
				ret = ServiceInterface.getCourseClassListByUid(context,
						XxtApplication.user.userid, "", "");
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetCourseClassListByUidRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			mTimetableRl.setEnabled(true);
		}
	}

	/**
	 * Asks the server for version info. When compareVersion on the server version against the
	 * installed one returns true and an SD card exists, the url and version name are kept and an
	 * update dialog is shown; accepting it opens UpdateActivity and starts UpdateService with that
	 * url.
	 */
	private class GetVersionTask extends
			AsyncTask<Void, Void, GetNewVersionRet> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Both buttons close the alert first; only onOk goes on to the update screen and the
		 * download service.
		 */
		AppCustomViews.onAlertDialogBtnClickListener clickListener = new AppCustomViews.onAlertDialogBtnClickListener() {
			@Override
			public void onOk() {
				customWidgets.hideAlertDialog();
				startActivity(new Intent(context, UpdateActivity.class));
				((Home2Activity) getActivity()).startService(new Intent(
						context, UpdateService.class).putExtra("url", url));
			}

			@Override
			public void onCancle() {
				customWidgets.hideAlertDialog();
			}
		};

		@Override
		protected void onPostExecute(GetNewVersionRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result != null) {
				if (Result.checkResult(context, result, true)) {
					if (result.versioninfo != null) {
						// Both conditions must hold; otherwise the url and newVersionName stay
						// unchanged and no dialog appears.
						if (CommonUtil.compareVersion(result.versioninfo.version,
								CommApi.getVersion(context))
								&& CommApi.checkSdCardExist()) {
							url = result.versioninfo.url;
							newVersionName = result.versioninfo.version;
							showUpdateDialog();
						}
					}
				} else if (result.code != null) {
					if ("S1".equals(result.code) || "S2".equals(result.code)
							|| "S3".equals(result.code)) {

					}
				}
			}

		}

		private void showUpdateDialog() {
			customWidgets.showAlertDialog("检查更新", "当前版本号：V"
					+ CommApi.getVersion(context) + "\n最新版本号：V"
					+ newVersionName + "\n是否下载并安装新版本？", clickListener);
		}

		@Override
		protected GetNewVersionRet doInBackground(Void... params) {
			GetNewVersionRet ret = null;
			try {
				ret = ServiceInterface.getNewVersion(context);
			} catch (Exception e) {
			}
			return ret;
		}
	}

	/**
	 * Runs on the background thread of GetHomeworkListFromDbTask. It reads the stored rows for
	 * this user and child, and keeps them only while the homeworkdate of the first row plus "
	 * 23:59:59" is still not in the past. For example, rows stored for today are returned until
	 * midnight, and from the next day an empty list is returned. XxtApplication.child must be
	 * non-null because its id is a query parameter.
	 */
	private ArrayList<TodayHomeworkInfo> getHomeworkFromDb() {
		ArrayList<TodayHomeworkInfo> dbHomeworks = new ArrayList<TodayHomeworkInfo>();
		if (XxtApplication.user != null) {
			String sql1 = "userid=? and studentuserid=?";
			String[] param = { XxtApplication.user.userid,
					XxtApplication.child.id };
			List<TodayHomeworkInfo> dbHomeworkTmp = todayHomeworkDaoImpl.find(
					null, sql1, param, null, null, null, null);

			if (dbHomeworkTmp != null && dbHomeworkTmp.size() > 0) {
				TodayHomeworkInfo homework = dbHomeworkTmp.get(0);
				String date = homework.homeworkdate;
				long curTime = new Date().getTime();
				if (curTime <= DateFormatUtil
						.parse2(date + " 23:59:59").getTime()) {
					dbHomeworks.addAll(dbHomeworkTmp);
				}
			}
		}
		return dbHomeworks;
	}

	/**
	 * Re-runs the homework chain after a child switch, under the same parent-and-child conditions
	 * as getData and only when no earlier chain task is still tracked.
	 */
	private void refreshHomeworkCount() {
		if (XxtApplication.user != null
				&& XxtApplication.user.roleid.equals("P_USER")
				&& XxtApplication.child != null
				&& XxtApplication.child.id != null
				&& TaskUtil.isTaskFinished(taskFromDb)) {
			taskFromDb = new GetHomeworkListFromDbTask().execute();
		}
	}

	/**
	 * Wraps the local rows in a result with code "0" so onPostExecute can treat it like a server
	 * reply. Both branches store the local count, zero when nothing is stored, and then start the
	 * server fetch, so the server count is always compared against a fresh local count.
	 */
	private class GetHomeworkListFromDbTask extends
			AsyncTask<Void, Void, GetTodayHomeworkListByClassIdRet> {
		public GetHomeworkListFromDbTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetTodayHomeworkListByClassIdRet doInBackground(Void... params) {
			GetTodayHomeworkListByClassIdRet resGetHomeworkListRet = new GetTodayHomeworkListByClassIdRet();
			resGetHomeworkListRet.code = "0";
			resGetHomeworkListRet.homeworklist = getHomeworkFromDb();
			return resGetHomeworkListRet;
		}

		@Override
		protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
			super.onPostExecute(result);
			if (result != null && result.homeworklist != null
					&& result.homeworklist.size() > 0) {
				homeworkDbCount = result.homeworklist.size();
				if (TaskUtil.isTaskFinished(task)) {
					task = new GetHomeworkListTask().execute();
				}
			} else {
				homeworkDbCount = 0;
				if (TaskUtil.isTaskFinished(task)) {
					task = new GetHomeworkListTask().execute();
				}
			}
		}
	}

	/**
	 * Fetches the homework list from the server for the user and the selected child. On a
	 * non-empty list it tags each row with both ids, empties the whole student_homework table,
	 * inserts the new rows and updates the badge. For example, 5 on the server against 3 stored
	 * shows "2", while 3 against 3 hides the badge.
	 */
	private class GetHomeworkListTask extends
			AsyncTask<Void, Void, GetTodayHomeworkListByClassIdRet> {
		public GetHomeworkListTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GetTodayHomeworkListByClassIdRet doInBackground(Void... params) {
			return ServiceInterface.getTodayHomeworkListByClassId(context,
					XxtApplication.user.userid, XxtApplication.child.id);
		}

		@Override
		protected void onPostExecute(GetTodayHomeworkListByClassIdRet result) {
			try {
				super.onPostExecute(result);
				if (Result.checkResult(context, result, true)) {
					if (result.homeworklist != null
							&& result.homeworklist.size() > 0) {
						for (TodayHomeworkInfo msg : result.homeworklist) {
							msg.userid = XxtApplication.user.userid;
							msg.studentuserid = XxtApplication.child.id;
						}
						todayHomeworkDaoImpl.execSql(
								"DELETE FROM student_homework", null);
						todayHomeworkDaoImpl.insertList(result.homeworklist);
						homeworkServerCount = result.homeworklist.size();
						if (homeworkServerCount > homeworkDbCount) {
							tvHomeworkNum.setVisibility(View.VISIBLE);
							tvHomeworkNum
									.setText(""
											+ (homeworkServerCount - homeworkDbCount));
						} else {
							tvHomeworkNum.setVisibility(View.GONE);
						}
					} else {
						homeworkServerCount = 0;
						tvHomeworkNum.setVisibility(View.GONE);
					}
				} else {
					homeworkServerCount = 0;
					tvHomeworkNum.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				homeworkServerCount = 0;
				tvHomeworkNum.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Feeds the child popup straight from XxtApplication.childList and shows an empty list when
	 * that list is null. getItem and getItemId return placeholders because the click handler reads
	 * childList by position itself.
	 */
	private class ChildAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return XxtApplication.childList == null ? 0
					: XxtApplication.childList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is, and only its name text is rewritten.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.pw_child_item, null);
			}
			((TextView) convertView.findViewById(R.id.tv_1))
					.setText(XxtApplication.childList.get(position).name);
			return convertView;
		}

	}

	/**
	 * Requests the user's push messages with XxtApplication.channelId and passes the result to
	 * setPushSmsView. A failed request yields null, which leaves the placeholder, and errors while
	 * filling the views are swallowed.
	 */
	private class GetHomePushSmsData extends
			AsyncTask<Void, Void, GetUserPushMsgListRet> {

		@Override
		protected GetUserPushMsgListRet doInBackground(Void... params) {
			GetUserPushMsgListRet ret;

			try {
				ret = null;
				ret = ServiceInterface.getUserPushMsgList(context, ""
						+ XxtApplication.user.userid, "",
						XxtApplication.channelId, "", "2");
			} catch (Exception e) {
				ret = null;

			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetUserPushMsgListRet result) {
			super.onPostExecute(result);
			try {
				setPushSmsView(result);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Fetches the latest news item and downloads its image only when the id differs from
	 * homeNewsId. Both steps run in the background and the results are kept in fields for
	 * onPostExecute, which always receives 1.
	 */
	private class GetHomeNewsData extends AsyncTask<Void, Void, Integer> {

		private GetLatestNewsRet latestNewsRet = null;

		private Bitmap bitmap;

		@Override
		protected Integer doInBackground(Void... params) {

			try {
				latestNewsRet = ServiceInterface.getLatestNews(context,
						XxtApplication.user.userid);
				if (Result.checkResult(context, latestNewsRet, true)) {
					// When the item is unchanged the image is not downloaded again and bitmap
					// stays null, so the banner keeps its current picture.
					if (!latestNewsRet.newsinfo.id.equals(homeNewsId)) {
						bitmap = NetTools.getBitmapFromUrl(
								latestNewsRet.newsinfo.img, -1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			try {
				boolean isChangenewsBackGroud = true;

				if (Result.checkResult(context, latestNewsRet, true)) {
					// homeNewsId is updated only here, on the UI thread, so a repeat of the same
					// item leaves the title and image untouched. A news item without an img gets
					// the default picture; when the image download failed, the old picture is
					// kept.
					if (!latestNewsRet.newsinfo.id.equals(homeNewsId)) {

						homeNewsId = latestNewsRet.newsinfo.id;
						tvNewsInfo.setText(latestNewsRet.newsinfo.newsTitle);
						tvNewsInfo.setVisibility(View.VISIBLE);
						if (latestNewsRet.newsinfo.img == null) {
							news_image.setImageResource(R.drawable.deafult_news);
						} else {
							if (bitmap != null) {
								news_image.setImageBitmap(bitmap);
								isChangenewsBackGroud = false;
							}

						}

					}
				}

				// A reply that exists but fails checkResult sends the host activity to the login
				// screen. A null reply, for example after an exception in the request, skips that
				// and only goes through the version-check flag.
				if (latestNewsRet != null && !Result.checkResult(context, latestNewsRet, true)) {
					((Home2Activity) getActivity()).toLogin();
				} else {

					if (isCheckNewVersion) {

						if (TaskUtil.isTaskFinished(checkVersionTask)) {

						}

						isCheckNewVersion = false;
					} else {
						Log.v("wdk", "not check version!");
					}

				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Syncs received messages into the local table. With stored messages it pages forward from the
	 * highest stored id using dtype "UP"; without any, it makes a single request of 50. Afterwards
	 * it stores the new messages, picks the one to display and recounts unread rows; the count is
	 * written to a static field on the background thread.
	 */
	private class GetHomeSmsData extends AsyncTask<Void, Void, Integer> {

		ReceiveMsgInfo lastSms = null;

		@Override
		protected Integer doInBackground(Void... params) {

			try {
				isHomeLoadSmsOk = false;
				// max(id) returns one row even for an empty table, with a null id, which the check
				// below treats as having no stored messages.
				List<Map<String, String>> idmap = receiveMsgDaoImpl
						.query2MapList(
								"select max(id) as id from receive_msg where userid=?",
								new String[] { XxtApplication.user.userid });
				String baseSmsId = "";
				int size = 50;
				boolean isGetAllData = false;
				String dtype = "";
				if (idmap != null && idmap.size() > 0
						&& idmap.get(0).get("id") != null) {
					baseSmsId = idmap.get(0).get("id");
					isGetAllData = true;
					dtype = "UP";
				}

				List<ReceiveMsgInfo> listmsg = new ArrayList<ReceiveMsgInfo>();
				// The loop stops on a failed check, an empty page, a page shorter than 50, or
				// after the first page when there was no stored message to start from.
				while (true) {
					GetSmsReceiveListRet receiversms = ServiceInterface
							.getSmsReceiveList(context,
									XxtApplication.user.userid, baseSmsId,
									dtype, "" + size);

					if (Result.checkResult(context, receiversms, true)) {
						if (receiversms.smslist != null
								&& receiversms.smslist.size() > 0) {
							listmsg.addAll(receiversms.smslist);

							Collections
									.sort(receiversms.smslist,
											new Comparator<ReceiveMsgInfo>() {

												@Override
												public int compare(
														ReceiveMsgInfo lhs,
														ReceiveMsgInfo rhs) {
													return Long
															.parseLong(lhs.id) > Long
															.parseLong(rhs.id) ? 1
															: 0;
												}
											});
							// The cursor for the next request is the highest id in the page
							// just received.
							for (ReceiveMsgInfo m : receiversms.smslist) {
								// For example, with baseSmsId "100" and page ids 101, 105 and 103,
								// the cursor ends at "105", and the next request starts after that
								// id.
								if ("".equals(baseSmsId)
										|| Long.parseLong(m.id) > Long.parseLong(baseSmsId)) {
									baseSmsId = m.id + "";
								}
							}
							// A full page of 50 in incremental mode may have more behind it, so
							// another request follows; a page of 49 means the end was reached.
							if (receiversms.smslist.size() < 50 || !isGetAllData) {
								break;
							}
						} else {
							break;
						}
					} else {
						break;
					}
				}

				// The message to display is the first one received from the server, in server
				// order. When nothing new arrived but messages were already stored, the newest
				// stored row is used instead.
				if (listmsg.size() > 0) {
					lastSms = listmsg.get(0);
				} else {
					if (!"".equals(baseSmsId)) {
						List<ReceiveMsgInfo> l = receiveMsgDaoImpl.find(null,
								"userid=?",
								new String[] { XxtApplication.user.userid },
								null, null, "id desc", "1");
						if (l != null && l.size() > 0) {
							lastSms = l.get(0);
						}
					}

				}

				// Messages pulled in incremental mode are stored as unread (readflag 0); in the
				// first full load the flags sent by the server are kept.
				for (ReceiveMsgInfo r : listmsg) {
					if (isGetAllData) {
						r.readflag = 0;
					}
					r.userid = XxtApplication.user.userid;
				}
				receiveMsgDaoImpl.insertList(listmsg);

				isHomeLoadSmsOk = true;
				if (XxtApplication.user != null) {
					List<Map<String, String>> noReadFlag = receiveMsgDaoImpl
							.query2MapList(
									"select count(id) as cc from receive_msg where userid=? and readflag=0",
									new String[] { XxtApplication.user.userid });
					// The count query returns one row, so the "cc" value of that row is the number
					// of unread messages for the user.
					xxt_count = Integer.parseInt(String.valueOf(noReadFlag
							.get(0).get("cc")));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			try {
				// Runs on the UI thread with the message picked in the background; lastSms is null
				// when nothing was found, which shows the placeholder text.
				setSmsView(lastSms);
			} catch (Exception e) {

			}

		}
	}

}
