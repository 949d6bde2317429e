/*
 * A settings screen that acts on taps on its rows: closing, opening the about and contact screens,
 * emptying the locally cached tables, checking for a newer app version, and logging out. The
 * version check first looks at UpdateService: if it has not stopped, UpdateActivity is shown.
 * Otherwise GetVersionTask fetches version info in the background and compares it with the
 * installed version. When an update is accepted, the url and newVersionName it saved on the
 * activity are used to start UpdateActivity and UpdateService. Logout removes stored session
 * files, clears the application's user state, sends a background logout request, opens
 * LoginActivity and hands RESULT_LOG_OUT back to the caller.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.AdPicDaoImpl;
import net.belterio.jy.jyjy.database.impl.BlogManagerPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.ClssBlogPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.GetBlogsListImpl;
import net.belterio.jy.jyjy.database.impl.GetLeaveListByStudentIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetLeaveListByTeacherIdInfoDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetLeaveListCheckedByTeacherUserIdInfoDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetMyVotesListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetReceiveHomeworkListByUidImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterItemsByRegisterIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterRptByIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetUserRegisterListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetVotesListByUserIdImpl;
import net.belterio.jy.jyjy.database.impl.GetVotesReceiversListByVotesIdInfoImpl;
import net.belterio.jy.jyjy.database.impl.MenuiInfoImpl;
import net.belterio.jy.jyjy.database.impl.MsgInfoReadDaoImpl;
import net.belterio.jy.jyjy.database.impl.PublishedHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.SchoolHeadlineDaoImpl;
import net.belterio.jy.jyjy.database.impl.SendMsgDaoImpl;
import net.belterio.jy.jyjy.database.impl.SendMsgPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.StudentHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.impl.TodayHomeworkDaoImpl;
import net.belterio.jy.jyjy.database.impl.UserBlogPicInfoImpl;
import net.belterio.jy.jyjy.database.impl.UserSelVoteInfoImpl;
import net.belterio.jy.jyjy.database.impl.VotePicInfoImpl;
import net.belterio.jy.jyjy.model.GetNewVersionRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.service.UpdateService;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;

public class SettingActivity extends BaseActivity{
	
	/**
	 * Passed to setResult just before finish() in the logout branch, so the activity that started
	 * this screen receives it as the result code.
	 */
	public static final int RESULT_LOG_OUT = 17; //注销结果
	
	/**
	 * Download address of the newer version. GetVersionTask.onPostExecute sets it, and the
	 * dialog's OK handler reads it as the "url" extra for UpdateService.
	 */
	private String url;
	/**
	 * Version string of the newer build, only used to build the update dialog's message.
	 */
	private String newVersionName;
	
	/**
	 * Null until the first check. A new GetVersionTask is started only when
	 * TaskUtil.isTaskFinished accepts the one held here.
	 */
	private AsyncTask<?, ?, ?> checkVersionTask;
	/**
	 * Same guard as checkVersionTask, applied to the logout request.
	 */
	private AsyncTask<?, ?, ?> logoutTask;
	
	@Override
	protected void setMainView() {
		setContentView(R.layout.setting_layout);
	}

	/**
	 * Each of the six rows uses this activity as its click listener, so onClick picks the action
	 * by view id.
	 */
	@Override
	protected void setView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.ll_connect_us).setOnClickListener(this);
		findViewById(R.id.ll_about_product).setOnClickListener(this);
		findViewById(R.id.ll_check_version).setOnClickListener(this);
		findViewById(R.id.ll_clear_cache).setOnClickListener(this);
		findViewById(R.id.login_out).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			
			case R.id.ll_about_product:
				startActivity(new Intent(context, AboutProductActivity.class).putExtra("is_from_home", true));
				break;
			
			case R.id.ll_connect_us:
				startActivity(new Intent(context, ConnectUsActivity.class));
				break;
				
			case R.id.ll_clear_cache:
				clearCache();
				break;
				
			case R.id.ll_check_version:
				// When UpdateService.hasStop() returns false, UpdateActivity is opened directly
				// and no new version query is sent.
				if (!UpdateService.hasStop()) {
					intent = new Intent(context, UpdateActivity.class);
					startActivity(intent);
				} else {
					
					// Keeps repeated taps from stacking several version requests and progress
					// dialogs while one is still held.
					if(TaskUtil.isTaskFinished(checkVersionTask)){
						checkVersionTask = new GetVersionTask().execute();
					}
				}
				break;
				
			case R.id.login_out: //注销
				// Removes the token, user, child and child_list files from the app's private files
				// directory before the in-memory state is cleared.
				FileUtil.deleteFile(getFilesDir() + "/token");
				FileUtil.deleteFile(getFilesDir() + "/user");
				FileUtil.deleteFile(getFilesDir() + "/child");
				FileUtil.deleteFile(getFilesDir() + "/child_list");
				XxtApplication.getInstance().logout();
				// The logout request runs without waiting for it: its Result is never read, and
				// the screen moves to LoginActivity at once.
				if(TaskUtil.isTaskFinished(logoutTask)){
					logoutTask = new LogoutTask().execute();
				}
				startActivity(new Intent(context, LoginActivity.class));
				// setResult must come before finish() for the result code to reach the caller.
				setResult(RESULT_LOG_OUT);
				finish();
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Sends the logout call for XxtApplication.user.userid off the UI thread. With no
	 * onPostExecute, the returned Result is discarded.
	 */
	private class LogoutTask extends AsyncTask<Void, Void, Result> {

		@Override
		protected Result doInBackground(Void... params) {
			return ServiceInterface.loginOut(context, XxtApplication.user.userid);
		}
		
	}
	
	/**
	 * Shows a progress dialog, fetches GetNewVersionRet in the background, and on the UI thread
	 * picks one of several outcomes.
	 */
	private class GetVersionTask extends AsyncTask<Void, Void, GetNewVersionRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			customWidgets.showProgressDialog("正在获取版本信息...");
		}

		@Override
		protected void onPostExecute(GetNewVersionRet result) {
			super.onPostExecute(result);
			
			customWidgets.hideProgressDialog();
			
			// A null result means the request threw or returned nothing and is reported as a
			// network error. A non-null result is passed to Result.checkResult, and only if that
			// returns true is versioninfo examined.
			if (result != null) {
				if (Result.checkResult(context, result, true)) {
					if (result.versioninfo == null) {
						AlertUtil.show(context, "没有版本信息!");
						
					} else if (!CommonUtil.compareVersion(result.versioninfo.version, CommApi.getVersion(context))) {
						customWidgets.showInfoDialog("检查更新", "当前已是最新版本！\n版本号：V" + CommApi.getVersion(context));
					} else {
						// The update offer is made only when CommApi.checkSdCardExist() returns
						// true. Otherwise the user is told to insert an SD card.
						if (!CommApi.checkSdCardExist()) {
							AlertUtil.show(context, "sd卡无法使用或不存在！请插入sd卡。");
						} else {
							// Saved on the activity before the dialog is shown, because
							// clickListener and showUpdateDialog read these fields rather than the
							// result.
							url = result.versioninfo.url;
							
							newVersionName = result.versioninfo.version;
							
							showUpdateDialog();
						}
					}
				}
			} else {
				AlertUtil.show(context, R.string.net_connect_error);
			}
		}

		@Override
		protected GetNewVersionRet doInBackground(Void... params) {
			GetNewVersionRet ret = null;
			// Any exception is caught here and leaves ret null, so onPostExecute shows
			// R.string.net_connect_error.
			try {
				ret = ServiceInterface.getNewVersion(context);
			} catch (Exception e) {
			}
			return ret;
		}
		
		/**
		 * OK hides the dialog, opens UpdateActivity and starts UpdateService with the saved url as
		 * the "url" extra. Cancel only hides the dialog.
		 */
		private AppCustomViews.onAlertDialogBtnClickListener clickListener = new AppCustomViews.onAlertDialogBtnClickListener()
		{
			@Override
			public void onOk() {
				customWidgets.hideAlertDialog();
				startActivity(new Intent(context, UpdateActivity.class));
				startService(new Intent(context, UpdateService.class)
							.putExtra("url", url));
			}

			@Override
			public void onCancle() {
				customWidgets.hideAlertDialog();
			}
		};
		
		/**
		 * The message shows the installed version from CommApi.getVersion next to newVersionName
		 * and asks whether to download and install.
		 */
		private void showUpdateDialog() {
			customWidgets.showAlertDialog("检查更新", "当前版本号：V" + CommApi.getVersion(context) +  "\n最新版本号：V" + newVersionName + "\n是否下载并安装新版本？", clickListener);
		}
		
	}
	
	/**
	 * Creates one DAO per cached table and runs an unconditional DELETE through each, all on the
	 * UI thread, then shows a completion message. Rows are removed but the tables remain. The
	 * session files deleted at logout are not touched here, so the user stays signed in. A newly
	 * cached table is cleared only if its DAO and DELETE statement are added to this method.
	 */
	private void clearCache() {
		ReceiveMsgDaoImpl receiveMsgDaoImpl = new ReceiveMsgDaoImpl(context);
		SendMsgDaoImpl sendMsgDaoImpl = new SendMsgDaoImpl(context);
		PublishedHomeworkDaoImpl publishedHomeworkDaoImpl = new PublishedHomeworkDaoImpl(context);
		GetReceiveHomeworkListByUidImpl getReceiveHomeworkListByUidImpl = new GetReceiveHomeworkListByUidImpl(context);
		StudentHomeworkDaoImpl studentHomeworkDaoImpl = new StudentHomeworkDaoImpl(context);
		TodayHomeworkDaoImpl todayHomeworkDaoImpl = new TodayHomeworkDaoImpl(context);
		GetRegisterListByUserIdImpl getRegisterListByUserIdImpl = new GetRegisterListByUserIdImpl(context);
		GetUserRegisterListByUserIdImpl getUserRegisterListByUserIdImpl = new GetUserRegisterListByUserIdImpl(context);
		GetVotesListByUserIdImpl getVotesListByUserIdImpl = new GetVotesListByUserIdImpl(context);
		GetMyVotesListByUserIdImpl getMyVotesListByUserIdImpl = new GetMyVotesListByUserIdImpl(context);
		GetRegisterItemsByRegisterIdDaoImpl getRegisterItemsByRegisterIdDaoImpl = new GetRegisterItemsByRegisterIdDaoImpl(context);
		GetRegisterRptByIdDaoImpl getRegisterRptByIdDaoImpl = new GetRegisterRptByIdDaoImpl(context);
		GetLeaveListByStudentIdDaoImpl getLeaveListByStudentIdDaoImpl = new GetLeaveListByStudentIdDaoImpl(context);
		GetLeaveListByTeacherIdInfoDaoImpl getLeaveListByTeacherIdInfoDaoImpl = new GetLeaveListByTeacherIdInfoDaoImpl(context);
		GetLeaveListCheckedByTeacherUserIdInfoDaoImpl getLeaveListCheckedByTeacherUserIdInfoDaoImpl = new GetLeaveListCheckedByTeacherUserIdInfoDaoImpl(context);
		AdPicDaoImpl adPicDaoImpl = new AdPicDaoImpl(context);
		GetBlogsListImpl getBlogsListImpl = new GetBlogsListImpl(context);
		MsgInfoReadDaoImpl msgInfoReadDaoImpl = new MsgInfoReadDaoImpl(context);
		ClssBlogPicInfoImpl clssBlogPicInfoImpl = new ClssBlogPicInfoImpl(context);
		UserBlogPicInfoImpl userBlogPicInfoImpl = new UserBlogPicInfoImpl(context);
		BlogManagerPicInfoImpl blogManagerPicInfoImpl = new BlogManagerPicInfoImpl(context);
		ReceiveMsgPicInfoImpl receiveMsgPicInfoImpl = new ReceiveMsgPicInfoImpl(context);
		SendMsgPicInfoImpl sendMsgPicInfoImpl = new SendMsgPicInfoImpl(context);
		VotePicInfoImpl votePicInfoImpl = new VotePicInfoImpl(context);
		UserSelVoteInfoImpl userSelVoteInfoImpl = new UserSelVoteInfoImpl(context);
		GetVotesReceiversListByVotesIdInfoImpl getVotesReceiversListByVotesIdInfoImpl = new GetVotesReceiversListByVotesIdInfoImpl(context);
		MenuiInfoImpl menuiInfoImpl = new MenuiInfoImpl(context);
		SchoolHeadlineDaoImpl schoolHeadlineDao = new SchoolHeadlineDaoImpl(context);
		
		// The statements have no placeholders, so null is passed as the bind arguments.
		receiveMsgDaoImpl.execSql("DELETE FROM receive_msg", null);
		sendMsgDaoImpl.execSql("DELETE FROM send_msg", null);
		publishedHomeworkDaoImpl.execSql("DELETE FROM published_homework", null);
		getReceiveHomeworkListByUidImpl.execSql("DELETE FROM get_receive_homework_list_by_uid_info", null);
		studentHomeworkDaoImpl.execSql("DELETE FROM student_homework", null);
		todayHomeworkDaoImpl.execSql("DELETE FROM today_homework", null);
		getRegisterListByUserIdImpl.execSql("DELETE FROM get_register_list_by_user_id_info", null);
		getUserRegisterListByUserIdImpl.execSql("DELETE FROM get_user_register_list_by_user_id_info", null);
		getVotesListByUserIdImpl.execSql("DELETE FROM get_votes_list_by_user_id_info", null);
		getMyVotesListByUserIdImpl.execSql("DELETE FROM get_my_votes_list_by_user_id_info", null);
		getRegisterItemsByRegisterIdDaoImpl.execSql("DELETE FROM get_register_items_by_register_id_info", null);
		getRegisterRptByIdDaoImpl.execSql("DELETE FROM get_register_rpt_by_id_info", null);
		getLeaveListByStudentIdDaoImpl.execSql("DELETE FROM get_leave_list_by_student_id_info", null);
		getLeaveListByTeacherIdInfoDaoImpl.execSql("DELETE FROM get_leave_list_by_teacher_id_info", null);
		getLeaveListCheckedByTeacherUserIdInfoDaoImpl.execSql("DELETE FROM get_leave_list_checked_by_teacher_user_id_info", null);
		adPicDaoImpl.execSql("DELETE FROM ad_pic", null);
		getBlogsListImpl.execSql("DELETE FROM get_blogs_list_info", null);
		msgInfoReadDaoImpl.execSql("DELETE FROM msg_info_read", null);
		clssBlogPicInfoImpl.execSql("DELETE FROM clss_blog_pic_info", null);
		userBlogPicInfoImpl.execSql("DELETE FROM user_blog_pic_info", null);
		blogManagerPicInfoImpl.execSql("DELETE FROM blog_manager_pic_info", null);
		receiveMsgPicInfoImpl.execSql("DELETE FROM receive_msg_pic_info", null);
		sendMsgPicInfoImpl.execSql("DELETE FROM send_msg_pic_info", null);
		votePicInfoImpl.execSql("DELETE FROM vote_pic_info", null);
		userSelVoteInfoImpl.execSql("DELETE FROM user_sel_vote_info", null);
		getVotesReceiversListByVotesIdInfoImpl.execSql("DELETE FROM get_votes_receivers_list_by_votes_id_info", null);
		menuiInfoImpl.execSql("DELETE FROM menu_info", null);
		schoolHeadlineDao.execSql("DELETE FROM school_headline", null);
		
		AlertUtil.show(context, "清理完成");
	}
}
