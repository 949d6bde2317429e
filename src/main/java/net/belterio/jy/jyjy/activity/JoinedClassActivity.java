/*
 * Lists the classes the current user has joined and offers per-row actions that depend on the
 * member type. GetMemberListByUidTask loads the list, and the view switches between the ListView
 * and the empty-content text. The adapter shows remark and quit buttons for PARENT rows and a
 * class password row for head-teacher types, and it adds the course name to teacher role labels.
 * Remark edits and quits go through EditMemberNameTask and QuitClassTask, and password edits go
 * through NewClassPwdActivity and return in onActivityResult. Each success writes its change into
 * both mAdapter and mClassInfoList, so that row positions keep pointing at the same ClassInfo in
 * both.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.BaseListAdapter;
import net.belterio.jy.jyjy.common.AppCustomViews;
import net.belterio.jy.jyjy.common.GetMemberListByUidRet;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ClassInfo;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.EditContentDialog;

/**
 * 显示用户加入的班级列表
 * 
 */
public class JoinedClassActivity extends BaseActivity {
	private ImageButton mBackIb;
	private ListView mClassLv;
	/**
	 * The background tasks look up ids through positions in this list, so it has to stay
	 * index-aligned with the adapter's contents.
	 */
	private List<ClassInfo> mClassInfoList = new ArrayList<ClassInfo>();
	private LayoutInflater inflater;
	private ImageButton mJoinClassIb;
	private UserInfoListAdapter mAdapter;
	private TextView mNonContentTv;
	private EditContentDialog mEditContentDialog;
	/**
	 * Request code passed when NewClassPwdActivity is started for a password edit.
	 */
	private static int REQ_CODE_NEW_PWD = 1;


	/**
	 * Each running task is kept in a field so that TaskUtil.isTaskFinished can block a second
	 * request of the same kind while one is still pending.
	 */
	private AsyncTask<?, ?, ?> getMemberListByUidTask; // 获取已加班级信息
	private AsyncTask<?, ?, ?> editMemberNameTask; // 编辑班级成员备注(自己的)
	private AsyncTask<?, ?, ?> quitClassTask; // 退班

	@Override
	protected void setMainView() {
		setContentView( R.layout.activity_joined_class );
	}

	@Override
	protected void initView() {
		inflater = LayoutInflater.from( this );
		mBackIb = (ImageButton) findViewById( R.id.back );
		mNonContentTv = (TextView) findViewById( R.id.non_content_tv );
		mClassLv = (ListView) findViewById( R.id.class_list_lv );
		mJoinClassIb = (ImageButton) findViewById( R.id.join_class_btn );

	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener( this );
		mJoinClassIb.setOnClickListener( this );

		mAdapter = new UserInfoListAdapter();
		mClassLv.setAdapter( mAdapter );
		// The adapter starts with the empty initial list, and the fetched classes are added only
		// after the load succeeds.
		mAdapter.addList( mClassInfoList );
	}

	@Override
	protected void getData() {

		if (TaskUtil.isTaskFinished( getMemberListByUidTask )) {
			getMemberListByUidTask = new GetMemberListByUidTask().execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.join_class_btn:
			startActivity( new Intent( context, SchoolTypeListActivity.class ) );
			break;
		default:
			break;
		}
	}

	/**
	 * 退班确认框
	 * 
	 */
	private void showQuitClassDialog(final int position) {
		customWidgets.showAlertDialog( "退出班级", "确定退出该班级吗？",
				new AppCustomViews.onAlertDialogBtnClickListener() {

					@Override
					public void onOk() {
						customWidgets.hideAlertDialog();
						// The row position is captured when the dialog is built, so the quit
						// request targets the row that was tapped, as long as the list has not
						// changed in the meantime.
						if (TaskUtil.isTaskFinished( quitClassTask )) {
							quitClassTask = new QuitClassTask( position )
									.execute();
						}
					}

					@Override
					public void onCancle() {
						customWidgets.hideAlertDialog();
					}
				} );
	}

	/** 编辑备注 **/
	public void editBakMark(final int position) {
		// The dialog is pre-filled with the current remark, or with "" when there is no ClassInfo.
		final ClassInfo classInfo = mClassInfoList.get( position );
		mEditContentDialog = new EditContentDialog( this, R.style.CustomDialog,
				new EditContentDialog.ContentEditListener() {
					@Override
					public void onContentEditListener(String content) {
						// A name that matches the old one after trimming both sides shows a toast
						// and leaves the dialog open. Any other input closes the dialog and
						// submits the content exactly as typed. If the old membername is null,
						// every input is submitted.
						if (classInfo != null
								&& classInfo.membername != null
								&& classInfo.membername.trim().equals(
										content.trim() )) {
							customWidgets
									.showCustomToast( "输入的备注名与之前的相同！" );
						} else {
							mEditContentDialog.cancel();
							if (TaskUtil
									.isTaskFinished( editMemberNameTask )) {
								editMemberNameTask = new EditMemberNameTask(
										position, content ).execute();
							}
						}
					}

					@Override
					public void onContentCancelListener() {
						mEditContentDialog.cancel();
					}

				}, "修改备注", classInfo == null ? "" : classInfo.membername,
				8 );
		mEditContentDialog.show();
	}

	/** 编辑班级密码 **/
	private void editPwd(final int position) {
		// The row position and its ClassInfo travel with the intent, and onActivityResult reads
		// back the position, new_pwd, need_pwd and new_class_info extras.
		startActivityForResult(
				new Intent( this, NewClassPwdActivity.class ).putExtra(
						"position", position ).putExtra( "class_info",
						mClassInfoList.get( position ) ), REQ_CODE_NEW_PWD );
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK change nothing. When need_pwd is false, the returned class
		// is stored with "无" as its password. When need_pwd is true, the row is replaced only if
		// new_pwd is non-null and differs from the returned classpwd. For example, a returned
		// classpwd of "1234" and a new_pwd of "1234" leave the row untouched.
		if(resultCode == RESULT_OK){
			int pos = data.getExtras().getInt("position");
			String pwd = data.getExtras().getString("new_pwd");
			boolean needPwd = data.getExtras().getBoolean("need_pwd");
			ClassInfo classInfo = (ClassInfo) data.getExtras().getSerializable("new_class_info");
			if(!needPwd){
				classInfo.classpwd = "无";
				mAdapter.set( pos, classInfo);
				mClassInfoList.set( pos, classInfo);
			}else if(pwd!=null){
				if(classInfo.classpwd==null || !pwd.equals(classInfo.classpwd)){
					classInfo.classpwd = pwd;
					mAdapter.set( pos, classInfo);
					mClassInfoList.set( pos, classInfo);
				}
			}
		}
	}

	/**
	 * 已加入班级列表：家长可修改备注和退班，班主任类老师可修改班级密码
	 */
	private class UserInfoListAdapter extends BaseListAdapter<ClassInfo>
			implements View.OnClickListener {

		/**
		 * This field is overwritten on every getView call and always holds the item last bound.
		 * The click listeners capture position rather than this field, so a tap always acts on its
		 * own row.
		 */
		ClassInfo classInfo = null;

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHolder viewHolder;
			// A recycled row reuses its ViewHolder from the tag, so every branch below sets
			// visibility both ways to clear state left by the row it showed before.
			if (null == convertView) {
				convertView = inflater
						.inflate( R.layout.userinfo_list_item, null );

				viewHolder = new ViewHolder();
				viewHolder.userinfo_s = (TextView) convertView
						.findViewById( R.id.userinfo_s );
				viewHolder.userinfo_g = (TextView) convertView
						.findViewById( R.id.userinfo_g );
				viewHolder.userinfo_c = (TextView) convertView
						.findViewById( R.id.userinfo_c );
				viewHolder.userinfo_remark = (TextView) convertView
						.findViewById( R.id.userinfo_remark_tv ); // 备注（成员名）
				viewHolder.userinfo_class_pwd = (TextView) convertView
						.findViewById( R.id.userinfo_class_pwd_tv ); // 班级密码

				viewHolder.userinfo_remark_rl = (RelativeLayout) convertView
						.findViewById( R.id.userinfo_remark_rl );
				viewHolder.userinfo_class_pwd_rl = (RelativeLayout) convertView
						.findViewById( R.id.userinfo_class_pwd_rl );

				viewHolder.userinfo_c_btn = (Button) convertView
						.findViewById( R.id.userinfo_c_quit_btn ); // 退班按钮
				viewHolder.userinfo_remark_btn = (Button) convertView
						.findViewById( R.id.userinfo_remark_btn );
				viewHolder.userinfo_class_pwd_btn = (Button) convertView
						.findViewById( R.id.userinfo_class_pwd_btn ); // 编辑班级密码按钮
				viewHolder.lineIv = (ImageView) convertView
						.findViewById( R.id.userinfo_list_item_line );

				convertView.setTag( viewHolder );
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			classInfo = (ClassInfo) getItem( position );

			viewHolder.userinfo_s.setText( classInfo.schoolname );
			viewHolder.userinfo_g
					.setText( classInfo.gradename + classInfo.classname );
			viewHolder.userinfo_c.setText( classInfo.membertypename );

			// Only the exact, case-sensitive type "PARENT" gets the remark and quit controls.
			if (classInfo.membertype != null
					&& classInfo.membertype.equals( "PARENT" )) {
				viewHolder.userinfo_remark_rl.setVisibility( View.VISIBLE );
				viewHolder.userinfo_remark.setText( classInfo.membername );
				viewHolder.userinfo_remark_btn
						.setOnClickListener( new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								editBakMark( position );
							}
						} );

				viewHolder.userinfo_c_btn.setVisibility( View.VISIBLE );
				viewHolder.userinfo_c_btn
						.setOnClickListener( new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showQuitClassDialog( position );
							}
						} );
			} else {
				viewHolder.userinfo_remark_rl.setVisibility( View.GONE );
				viewHolder.userinfo_c_btn.setVisibility( View.GONE );
			}

			// 班主任类标签显示班级密码
			if (classInfo.membertype != null
					&& (classInfo.membertype.equals( "TEACHERCLASS" )
							|| classInfo.membertype.equals( "TEACHERCLASSDEPUTY" ) 
							|| classInfo.membertype.equals( "TEACHERCLASS_Y" ))) {
				viewHolder.userinfo_class_pwd_rl
						.setVisibility( View.VISIBLE );
				viewHolder.userinfo_class_pwd.setText( classInfo.classpwd );
				if (classInfo.courseid != null
						&& !"".equals( classInfo.courseid )) {
					viewHolder.userinfo_c.setText( classInfo.membertypename
							+ "（" + classInfo.coursename + "）" ); // 角色标签+课程
				}
				viewHolder.userinfo_class_pwd_btn
						.setOnClickListener( new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 编辑班级密码
								editPwd( position );
							}
						} );
			} else {
				viewHolder.userinfo_class_pwd_rl.setVisibility( View.GONE );
			}

			// Course teachers get the same role-plus-course label, but no password row.
			if (classInfo.membertype != null
					&& (classInfo.membertype.equals( "TEACHERCOURSE" ) || classInfo.membertype
							.equals( "TEACHER" ))
					&& classInfo.courseid != null
					&& !"".equals( classInfo.courseid )) {
				viewHolder.userinfo_c.setText( classInfo.membertypename + "（"
						+ classInfo.coursename + "）" );
			}

			// The divider line is hidden only under the last row.
			if (position == getCount() - 1) {
				viewHolder.lineIv.setVisibility( View.GONE );
			} else {
				viewHolder.lineIv.setVisibility( View.VISIBLE );
			}

			return convertView;
		}

		@Override
		public void onClick(View v) {

		}

		/**
		 * Caches the row's child views so that findViewById runs once for each inflated row.
		 */
		private class ViewHolder {
			private TextView userinfo_s, userinfo_g, userinfo_c,
					userinfo_remark, userinfo_class_pwd;
			private RelativeLayout userinfo_remark_rl, userinfo_class_pwd_rl;
			private Button userinfo_c_btn, userinfo_remark_btn,
					userinfo_class_pwd_btn;
			private ImageView lineIv;
		}
	}

	/**
	 * 获取已加入的班级
	 * 
	 */
	private class GetMemberListByUidTask extends
			AsyncTask<Void, Void, GetMemberListByUidRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog( "正在获取已加班级信息" );
		}

		@Override
		protected GetMemberListByUidRet doInBackground(Void... params) {
			// Any exception from the service call leaves ret as null, which is then passed to
			// Result.checkResult in onPostExecute.
			GetMemberListByUidRet ret = null;
			try {
				ret = ServiceInterface.getMemberListByUid( context,
						XxtApplication.user.userid );
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetMemberListByUidRet result) {
			super.onPostExecute( result );
			customWidgets.hideProgressDialog();

			if (Result.checkResult( context, result, true )) {
				// On success the fetched list replaces mClassInfoList and is handed to the
				// adapter. A null or empty list hides the ListView and shows the empty-content
				// text instead.
				mClassInfoList = result.classinfolist;
				if (result.classinfolist != null
						&& result.classinfolist.size() > 0) {
					mAdapter.addList( mClassInfoList );
					mClassLv.setVisibility( View.VISIBLE );
					mNonContentTv.setVisibility( View.GONE );
				} else {
					mClassLv.setVisibility( View.GONE );
					mNonContentTv.setVisibility( View.VISIBLE );
				}
			} else {
				if (result != null && !TextUtils.isEmpty( result.msg )) {
				}
			}
		}
	}

	/**
	 * 获取老师名下所有班级
	 * 
	 */
	private class GetCourseClassListbByUidTask extends
			AsyncTask<Void, Void, GetCourseClassListByUidRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog( "正在获取班级信息" );
		}

		@Override
		protected GetCourseClassListByUidRet doInBackground(Void... params) {
			GetCourseClassListByUidRet ret = null;
			try {
				ret = ServiceInterface.getCourseClassListByUid( context,
						XxtApplication.user.userid, "", "ALL_CLASSES" );
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(GetCourseClassListByUidRet result) {
			super.onPostExecute( result );
			customWidgets.hideProgressDialog();

			if (Result.checkResult( context, result, true )) {
				if (result.classlist != null && result.classlist.size() > 0) {
					mClassLv.setVisibility( View.VISIBLE );
					mNonContentTv.setVisibility( View.GONE );
				} else {
					mClassLv.setVisibility( View.GONE );
					mNonContentTv.setVisibility( View.VISIBLE );
				}
			}
		}
	}

	/** 编辑班级成员名称 **/
	private class EditMemberNameTask extends AsyncTask<Void, Void, Result> {
		/**
		 * The row index and the new remark are fixed when the task is created, and the class id is
		 * looked up through the index when the request runs.
		 */
		private int position;
		private String groupMemberName;

		public EditMemberNameTask(int position, String groupMemberName) {
			super();
			this.position = position;
			this.groupMemberName = groupMemberName;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog( "正在提交信息" );
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result result = null;
			try {
				result = ServiceInterface.editMemberName( context,
						XxtApplication.user.userid,
						mClassInfoList.get( position ).id, groupMemberName );
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute( result );
			customWidgets.hideProgressDialog();
			if (Result.checkResult( context, result, true )) {
				// After the server accepts the change, the remark is set on the existing ClassInfo
				// and written back at the same index in both the adapter and the list.
				ClassInfo classInfo = mClassInfoList.get( position );
				classInfo.membername = groupMemberName;
				mAdapter.set( position, classInfo );
				mClassInfoList.set( position, classInfo );
			} else {
				if (result != null && result.msg != null
						&& !"".equals( result.msg ) && result.code != null && !"S1".equals( result.code )
						&& !"S2".equals( result.code ) &&  !"S3".equals( result.code )) {
				}
			}
		}
	}

	/**
	 * 退班
	 * 
	 */
	private class QuitClassTask extends AsyncTask<Void, Void, Result> {
		private int position;

		public QuitClassTask(int position) {
			super();
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog( "正在提交信息" );
		}

		@Override
		protected Result doInBackground(Void... params) {
			Result ret = null;
			try {
				// The request sends both the class id and its type, each read from the row at the
				// captured position.
				ret = ServiceInterface.quitClass( context,
						XxtApplication.user.userid,
						mClassInfoList.get( position ).id,
						mClassInfoList.get( position ).type );
			} catch (Exception e) {
			}
			return ret;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute( result );
			customWidgets.hideProgressDialog();
			if (Result.checkResult( context, result, true )) {
				customWidgets.showCenterToast( "您已成功退出该班级" );
				// The row is removed from the adapter by object and from the list by index. Both
				// removals are needed so that positions stay aligned for later edits and quits.
				mAdapter.remove( mClassInfoList.get( position ) );
				mClassInfoList.remove( position );
			}
		}
	}
}
