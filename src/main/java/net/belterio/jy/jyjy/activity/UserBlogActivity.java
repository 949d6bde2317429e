/*
 * Shows a user's blog in a pull-to-refresh list that is added at runtime to a frame container,
 * with a UserBlogHelper driving that list. During initView it reads the user id and names from the
 * launching intent, builds the list and, when the id matches the logged-in user, starts a
 * background task that loads that user's classes. The add button opens the blog composer only
 * while the network is up and that class list is non-empty. A connectivity receiver, registered in
 * initView and unregistered in onDestroy, hides the warning bar or raises an alert as the network
 * changes, and composer or image results are routed back into the helper.
 */
package net.belterio.jy.jyjy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.GetMemberListByUidRet;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ClassInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.viewhepler.UserBlogHelper;
import net.belterio.jy.jyjy.widget.KeyboardLayout;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class UserBlogActivity extends BaseActivity {

	private static final String TAG = UserBlogActivity.class.getSimpleName();

	/**
	 * Request codes for picking and cropping pictures; onActivityResult passes results carrying
	 * any of these codes straight to the helper.
	 */
	public static final int PICK_FROM_CAMERA = 2;
	public static final int SELECT_LOCAL_PIC = 3;
	public static final int REQCAMERA = 4;
	public static final int CROP_FROM_CAMERA = 5;
	public static final int CROP_FROM_IMAGE_FILE = 6;
	
	private PullToRefreshListView mClassBlogLv;
	private RelativeLayout mNetWarningRl;
	private ConnectivityManager mConnectivityManager;
	private NetworkInfo netInfo;
	private FrameLayout mContainerFl;
	private KeyboardLayout mRootRl;
	private String mGroupMemberName;
	private ImageView mDataLoadingIv;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_user_blog);
	}

	@Override
	protected void initView() {
		mContainerFl = (FrameLayout)findViewById(R.id.user_blog_fl_container);
		mRootRl = (KeyboardLayout)findViewById(R.id.user_blog_root_rl);
		mNetWarningRl = (RelativeLayout)findViewById(R.id.net_warning_rl);
		mDataLoadingIv = (ImageView)findViewById(R.id.loading_data_iv);
		// Must run after mContainerFl and mRootRl are found, because it adds the list to the
		// container and hands the root layout to the helper.
		getDataSpecial();
		View rootView = findViewById(R.id.user_blog_root_ll);
		CommApi.setViewsOnclick(rootView, new int[]{R.id.back, R.id.iv_user_blog_head_add, R.id.net_warning_rl}, this);
		// The receiver registered here stays active until onDestroy unregisters it.
		mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(myNetReceiver, mFilter);
	}

	@Override
	protected void setView() {

	}

	@Override
	protected void getData() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered, so the failure is only
		// logged and destruction still completes.
		try {
			unregisterReceiver(myNetReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()="+v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.net_warning_rl:
			Intent netIntent = new Intent(
					android.provider.Settings.ACTION_SETTINGS);
			startActivity(netIntent);
			break;
		case R.id.iv_user_blog_head_add:
			// The network check comes first, so with no connection the class-list message never
			// appears.
			if (!NetUtil.checkNet(UserBlogActivity.this)) {
				customWidgets.showCenterToast("网络连接失败或超时");
				return;
			}
			// The list starts empty and is filled only by the member-list task, which runs only on
			// the logged-in user's own page; on any other user's page this branch always stops
			// with the not-joined toast.
			if (mClassInfoList == null || mClassInfoList.size() == 0) {
				customWidgets.showCenterToast("你还没有加入班级");
				return;
			}
			// 班级选择，选择班级，再发班级博客
    		Intent intent = new Intent(UserBlogActivity.this, AddClassBlogActivity.class);
    		intent.putExtra("back_class_name", UserBlogActivity.class.getName());
    		intent.putExtra("user_id", mUserId);
    		intent.putExtra("user_name", mCurName);
    		intent.putExtra("group_member_name", mGroupMemberName);
    		// A RESULT_OK reply to this request code makes onActivityResult refresh the list.
    		startActivityForResult(intent, REQUEST_CODE_ADD_BLOG);
			break;
		default:
			break;
		}
	}

	/**
	 * Replaced as a whole by the server's class list when the fetch succeeds, otherwise left as it
	 * was.
	 */
	private List<ClassInfo> mClassInfoList = new ArrayList<ClassInfo>();

	private UserBlogHelper mUserBlogHelper;
	private String mCurName;
	private String mUserId;
	private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				mConnectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				netInfo = mConnectivityManager.getActiveNetworkInfo();
				// Only availability changes the view; the per-type branches below do nothing.
				if (netInfo != null && netInfo.isAvailable()) {
					hideNetWarningView();
					String name = netInfo.getTypeName();
					if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						// WiFi网络
					} else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
						// 有线网络
					} else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						// 3g网络

					}
				} else {
					// 网络断开连接
					showNetWarningView();
				}
			}
		}
	};
	/**
	 * Kept so a new fetch starts only when TaskUtil reports the previous one finished.
	 */
	private AsyncTask<?, ?, ?> getMemberListByUidTask;

	IntentFilter mFilter;

	private static final int REQUEST_CODE_ADD_BLOG = 1;

	private void getDataSpecial() {
		Intent intent = getIntent();
		if (intent != null) {
			mUserId = intent.getStringExtra("user_id");
			mCurName = intent.getStringExtra("user_name");
			mGroupMemberName = intent.getStringExtra("group_member_name");
		}
		mClassBlogLv = new PullToRefreshListView(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The negative top margin of 18 dip, converted to pixels, pulls the list up over the top
		// of the container.
		lp.setMargins(0, -DisplayUtil.dip2px(context, 18), 0, 0);
		mContainerFl.addView(mClassBlogLv, lp);
		// The classes are fetched only when the intent's user id is present and equals the
		// logged-in user's id.
		if (mUserId != null && mUserId.equals(XxtApplication.user.userid) && TaskUtil.isTaskFinished(getMemberListByUidTask)) {
			getMemberListByUidTask = new GetMemberListByUidTask().execute();
		}
		// The helper gets the same list view and root layout, so it must be built after the list
		// is added to the container.
		mUserBlogHelper = new UserBlogHelper(this, mClassBlogLv, mUserId, mGroupMemberName, mCurName, mRootRl);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
		// Results other than RESULT_OK, such as a cancelled pick, are ignored for every request
		// code.
		if(resultCode == RESULT_OK) {
			if(requestCode == REQUEST_CODE_ADD_BLOG) {
				if(mUserBlogHelper != null) {
					mUserBlogHelper.refresh();
				}
			}else if(requestCode == SELECT_LOCAL_PIC || requestCode == PICK_FROM_CAMERA 
					|| requestCode == REQCAMERA || requestCode == CROP_FROM_CAMERA
					|| requestCode == CROP_FROM_IMAGE_FILE){
				if(mUserBlogHelper != null) {
					mUserBlogHelper.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
	
	/**
	 * Reports a lost connection through an alert with the net_connect_error string.
	 */
	public void showNetWarningView() {
		AlertUtil.show(context, R.string.net_connect_error);
	}
	
	public void hideNetWarningView() {
		if (mNetWarningRl != null) {
			mNetWarningRl.setVisibility(View.GONE);
		}
	}
	
	public void showDataLoadingView() {
		// The visibility check stops an already spinning indicator from being restarted.
		if (mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE) {
			mDataLoadingIv.setVisibility(View.VISIBLE);
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
		}
	}
	
	public void hideDataLoadingView() {
		if (mDataLoadingIv != null) {
			mDataLoadingIv.clearAnimation();
			mDataLoadingIv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the loading indicator and a progress dialog, fetches the logged-in user's class
	 * memberships off the main thread, then stores the class list on success.
	 */
	private class GetMemberListByUidTask extends AsyncTask<Void, Void, GetMemberListByUidRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDataLoadingView();
			customWidgets.showProgressDialog("正在获取已加班级信息");
		}

		@Override
		protected GetMemberListByUidRet doInBackground(Void... params) {
			GetMemberListByUidRet ret = null;
			try {
				// Any exception becomes a null result, which onPostExecute treats as a failure.
				ret = ServiceInterface.getMemberListByUid(context, XxtApplication.user.userid);
			} catch (Exception e) {
				ret = null;
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetMemberListByUidRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			hideDataLoadingView();
			// Both loading indicators are hidden before the result is checked, so they close on
			// success and on failure.
			if (Result.checkResult(context, result, true)) {
				mClassInfoList = result.classinfolist;
			} else {
				// 否则，获取班级信息失败
				if (result == null || TextUtils.isEmpty(result.msg)) {
					// The connection alert appears only when there is no result at all or the
					// result has an empty message.
					showNetWarningView();
				}
			}
		}

	}

}
