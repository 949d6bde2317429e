/*
 * Screen for composing and publishing a class post made of text, optional pictures, a role, a
 * target class and a notify-parents switch. getData starts GetUserRolesTask, whose result goes
 * through setNotifyView to pick the default role and show or hide the notify row. Pictures arrive
 * from the album screen through onNewIntent or from the camera through onActivityResult, and both
 * paths fill mPicsList and mSelectedBitmap at matching indexes. Publishing checks the inputs, then
 * runs UploadBatchFileTask, which rewrites local paths to server URLs before starting AddBlogTask.
 * Without pictures, AddBlogTask starts directly.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.VoteCommPicAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;
import net.belterio.jy.jyjy.model.GetUserRolesRet;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.UploadBatchPictureInfo;
import net.belterio.jy.jyjy.model.UploadBatchPictureRet;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.Bimp;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.RoleSelDialog;
import net.belterio.jy.jyjy.widget.SubGridView;
import net.belterio.jy.jyjy.widget.UploadFileDialog;

/**
 * 发表动态
 */
public class AddClassBlogActivity extends BaseActivity {
	
	private static final String TAG = AddClassBlogActivity.class.getSimpleName();
	// 调用自定义相机拍照
	private static final int REQCAMERA = 11;
	/** 从本地选择一张照片 */
	public static final int REQUEST_CODE_PIC_LOCAL = 1;
	/** 从本地（相册）选择多张照片 */
	public static final int REQUEST_CODE_PIC_LOCAL_MULTI = 12;
	/** 从相机拍摄一张照片 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 13;
	/** 选择班级 */
	public static final int REQUEST_CODE_SEL_TARGET = 14;
	
	/**
	 * View fields are looked up in initView, so they are only usable after setMainView has
	 * inflated the layout.
	 */
	private ImageButton mBackIb;
	private EditText mInputEt;
	private SubGridView mPicGv;
	private ImageView mPhotoIv, mPictureIv, mRoleIv, mNotifyIv;
	private RelativeLayout mRoleRl, mTargetRl, mNotifyRl;
	private TextView mRoleTv, mTargetTv;
	private View mNotifyLineV;
	private Button mNextBtn;
	private ScrollView mContentSv;

	/**
	 * mContent is read from the input box when publish is tapped and sent by AddBlogTask. mUserId
	 * and mCurName come from the launching intent and are passed back to the return screen after a
	 * successful post.
	 */
	private String mContent = "" , mUserId,mCurName;
	/**
	 * One entry per picture, backing the grid adapter. filepath starts as a local path and is
	 * replaced by the server URL once UploadBatchFileTask succeeds.
	 */
	private List<VotesPicsListInfo> mPicsList = new ArrayList<VotesPicsListInfo>();
	/**
	 * Passed to the album and gallery screens. Index i here is meant to describe the same picture
	 * as index i in mPicsList, and compressFile and the delete listener rely on that.
	 */
	private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();
	private VoteCommPicAdapter mCommPicAdapter;
	/**
	 * Filled by GetUserRolesTask. An empty list makes getData request the roles again.
	 */
	private List<GetUserRolesInfo> mRoleList = new ArrayList<GetUserRolesInfo>();
	/**
	 * Role the post is made as. Publishing is refused while it is null, and its roleid is sent to
	 * the server.
	 */
	private GetUserRolesInfo mCurRoleInfo;
	/**
	 * Target class returned by BlogTargetSelActivity. Publishing needs it, and it is cleared
	 * whenever a different role is picked.
	 */
	private StuClassInfo mSelClass;
	/** 通知家长标识，1：是通知；0：不通知 */
	private int mNotifyFlag = 0;
	private RoleSelDialog mRoleSelDialog;
	/**
	 * Task references are kept so that a new run can cancel the previous one, or so getData can
	 * check whether one is still running.
	 */
	private AsyncTask<?, ?, ?> addBlogTask, getUserRolesTask;
	/**
	 * mClassName holds a fully qualified activity class name. After a successful post it is
	 * resolved with Class.forName to reopen that screen.
	 */
	private String mClassName,mGroupMemberName;
	private int mCurUploadIndex = -1;
	private UploadFileDialog mUploadFileDialog;
	private AsyncTask<?, ?, ?> uploadFileTask;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_add_class_blog);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mInputEt = (EditText) findViewById(R.id.add_blog_input_et);
		mPicGv = (SubGridView) findViewById(R.id.add_blog_comm_pic_gv);
		mPhotoIv = (ImageView) findViewById(R.id.add_blog_photo_iv);
		mPictureIv = (ImageView) findViewById(R.id.add_blog_picture_iv);
		mRoleRl = (RelativeLayout) findViewById(R.id.add_blog_role_rl);
		mRoleTv = (TextView) findViewById(R.id.add_blog_role_tv);
		mRoleIv = (ImageView) findViewById(R.id.add_blog_role_iv);
		mTargetRl = (RelativeLayout) findViewById(R.id.add_blog_target_rl);
		mTargetTv = (TextView) findViewById(R.id.add_blog_target_tv);
		mNotifyLineV = findViewById(R.id.add_blog_notify_line_v);
		mNotifyRl = (RelativeLayout) findViewById(R.id.add_blog_notify_rl);
		mNotifyIv = (ImageView) findViewById(R.id.add_blog_notify_iv);
		mNextBtn = (Button) findViewById(R.id.add_blog_publish_btn);
		mContentSv = (ScrollView) findViewById(R.id.add_blog_content_sv);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mPhotoIv.setOnClickListener(this);
		mPictureIv.setOnClickListener(this);
		mRoleRl.setOnClickListener(this);
		mTargetRl.setOnClickListener(this);
		mNotifyIv.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);

		// Lets the multi-line input scroll its own text even though it sits inside mContentSv.
		mInputEt.setOnTouchListener(new ScrollForEditListen());
	}

	@Override
	protected void getData() {
		// Roles are requested only when none are loaded and no earlier lookup is still running, so
		// re-entering getData does not start a second request.
		if (mRoleList == null || mRoleList.size() == 0) {
			if (TaskUtil.isTaskFinished(getUserRolesTask)) {
				getUserRolesTask = new GetUserRolesTask().execute();
			}
		}
		Intent intent = getIntent();
		mClassName = intent.getStringExtra("back_class_name");
		mUserId = intent.getStringExtra("user_id");
		mGroupMemberName = intent.getStringExtra("group_member_name");
		mCurName = intent.getStringExtra("user_name");
		// The adapter is given mPicsList itself, so every later edit of that list needs only
		// notifyDataSetChanged to refresh the grid.
		mCommPicAdapter = new VoteCommPicAdapter(this, mPicsList, true, mCommPicViewClickListener);
		mPicGv.setAdapter(mCommPicAdapter);

		//图片点击监听
		mPicGv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// A tap at the position equal to the picture count, the cell after the last
				// picture, opens nothing. Any other position opens GalleryActivity with the whole
				// selection and the tapped index under "ID".
				if (arg2 == mSelectedBitmap.size()) {//如果点的位置和图片的数量一样了
					Log.i("ddddddd", "----------");
				} else {
					Intent intent = new Intent(AddClassBlogActivity.this, GalleryActivity.class);

					Bundle bundle=new Bundle(); 
			        bundle.putSerializable("selected_pic", mSelectedBitmap);
			        bundle.putString("position", "1");
			        bundle.putInt("ID",arg2);
			        intent .putExtras(bundle);

			        startActivity(intent);
				}
			}
		});

		initData();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(TAG, "onNewIntent->intent=" + intent);
		if (intent != null) {
			ArrayList<ImageItem> selected = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_pic");
			
			mSelectedBitmap.clear();
			
			if (selected != null) {
				mSelectedBitmap.addAll(selected);
			}
			
			mPicsList.clear();
			
			VotesPicsListInfo votePic;
			
			// mPicsList is rebuilt from the new selection in the same order, keeping indexes
			// aligned. The entries carry only a path, with no server names yet.
			for (ImageItem picInfo : mSelectedBitmap) {
				votePic = new VotesPicsListInfo();
				votePic.filepath = picInfo.imagePath;
				mPicsList.add(votePic);
			}
			
			mCommPicAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 隐藏输入法
	 */
	private void hideInputMethod() {
		InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		View focusView = getCurrentFocus();
		if (imm != null && focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				hideInputMethod();
				finish();
				break;
			// The album gets the current selection and this class name; its answer arrives in
			// onNewIntent.
			case R.id.add_blog_picture_iv: {
				Intent intent = new Intent(this, AlbumActivity.class);
				Bundle bundle=new Bundle(); 
		        bundle.putSerializable("selected_pic", mSelectedBitmap);
		        bundle.putString("back_class_name", AddClassBlogActivity.class.getName());
		        intent .putExtras(bundle);

		        startActivity(intent);
				break;
			}
			case R.id.add_blog_photo_iv: {
				// The camera is blocked once 6 pictures are present. The album button has no such
				// check here.
				if (mPicsList != null && mPicsList.size() >= 6) {
					customWidgets.showCustomToast("图片不能超过6张");
					break;
				}
				selectPicFromCamera();
				break;
			}
			case R.id.add_blog_role_rl: {
				// The chooser opens only when there is more than one role. It is built once and
				// reused, and the current role is re-marked before each show.
				if (mRoleList != null && mRoleList.size() > 1) {
					if (mRoleSelDialog == null) {
						mRoleSelDialog = new RoleSelDialog(this, R.style.CustomDialog, mRoleItemSelListener, mRoleList, mCurRoleInfo);
					}
					mRoleSelDialog.setSelRole(mCurRoleInfo);
					mRoleSelDialog.show();
				}
				break;
			}
			case R.id.add_blog_target_rl: {
				// The target screen receives the current role and class; its answer is handled
				// under REQUEST_CODE_SEL_TARGET.
				Intent intent = new Intent(this, BlogTargetSelActivity.class);
				intent.putExtra("role_info", mCurRoleInfo);
				intent.putExtra("select_stu_class_info", mSelClass);
				startActivityForResult(intent, REQUEST_CODE_SEL_TARGET);
				break;
			}
			case R.id.add_blog_notify_iv: {
				// Flips between 1 and 0 and updates the switch image to match.
				mNotifyFlag = mNotifyFlag == 1 ? 0 : 1;
				setNotifyFlag(mNotifyFlag);
				break;
			}
			case R.id.add_blog_publish_btn: {
				mContent = mInputEt.getText().toString();
				Log.d(TAG, "mInputEt.getText()=" + mInputEt.getText());
				// Checks run in order: text, then role, then class. The first failure shows its
				// toast and nothing is sent; text of only spaces counts as empty.
				if (mContent == null || "".equals(mContent.trim())) {
					customWidgets.showCustomToast("动态内容不能为空！");
					break;
				}
				if (mCurRoleInfo == null) {
					customWidgets.showCustomToast("请选择角色！");
					break;
				}
				if (mSelClass == null) {
					customWidgets.showCustomToast("请选择班级！");
					break;
				}
				// With pictures, the upload task starts AddBlogTask itself after a successful
				// upload. Otherwise any earlier post task is cancelled and a new one starts.
				if (mPicsList != null && mPicsList.size() > 0) {
					uploadFiles();
				} else {//没有图片时直接发表动态
					TaskUtil.cancelTask(addBlogTask);
					addBlogTask = new AddBlogTask().execute();
				}
				break;
			}
			default:
				break;
			}
		
	}

	/**
	 * Needs external storage. UseCameraActivity answers under REQCAMERA with the saved file under
	 * "image_path".
	 */
	public void selectPicFromCamera() {
		if (!CommonUtils.isExitsSdcard()) {
			customWidgets.showCenterToast("SD卡不存在，不能拍照");
			return;
		}
		//调用自定义的摄像机
		Intent intent = new Intent(context, UseCameraActivity.class);
        startActivityForResult(intent,REQCAMERA);
	}

	/**
	 * Compresses the shot into a file named after the second element of getDirAndFileName, falling
	 * back to the original path if compression fails or yields no path. Both lists get an entry
	 * flagged isFromCamera, which makes compressFile skip it later. Any exception is only printed,
	 * and then nothing is added.
	 */
	private void showCameraPic(String path) {
		try {
			long size = FileUtil.getFileSize(new File(path));
			Log.d(TAG, "path=" + path + "; size=" + FileUtil.formatSize(size));
			String compresdPath = ImageUtil.getCompressedPath(ImageUtil.getDirAndFileName(path)[1]);
			boolean isSuccess = NativeUtil.compressImgFileWithoutNative(path, compresdPath);
			if (!isSuccess) {
				compresdPath = path;
			}
			if (compresdPath == null) {
				compresdPath = path;
			}
			long compresdSize = FileUtil.getFileSize(new File(compresdPath));
			Log.d(TAG, "compressedPath=" + compresdPath + "; size=" + FileUtil.formatSize(compresdSize));
			VotesPicsListInfo votePic = new VotesPicsListInfo();
			votePic.filepath = compresdPath;
			votePic.isFromCamera = true;
			mPicsList.add(votePic);
			
			ImageItem takePhoto = new ImageItem();
			takePhoto.setImagePath(compresdPath);
			takePhoto.isFromCamera = true;
			mSelectedBitmap.add(takePhoto);
			
			mCommPicAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showPicByUri(Uri selectedImage) {
		// The picked content URI is turned into a file path by reading the MediaStore DATA column
		// of the first row.
		Cursor cursor = context.getContentResolver().query(selectedImage, null, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		String picturePath = cursor.getString(columnIndex);
		cursor.close();

		// The literal text "null" is treated like a missing path.
		if (picturePath != null && !picturePath.equals("null")) {
			try {
				long size = FileUtil.getFileSize(new File(picturePath));
				Log.d(TAG, picturePath + " size=" + FileUtil.formatSize(size));
				String compresdPath = ImageUtil.getCompressedPath(ImageUtil.getDirAndFileName(picturePath)[1]);
				boolean isSuccess = NativeUtil.compressImgFileWithoutNative(picturePath, compresdPath);
				if (!isSuccess) {
					compresdPath = picturePath;
				}
				if (compresdPath == null) {
					compresdPath = picturePath;
				}
				long compresdSize = FileUtil.getFileSize(new File(compresdPath));
				Log.d(TAG, compresdPath + " size=" + FileUtil.formatSize(compresdSize));
				// Unlike the camera path, the item also carries a decoded bitmap of the compressed
				// file. It is not flagged isFromCamera.
				Bitmap bm = ImageUtil.getLocalBitmap(compresdPath);
				
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.imagePath = compresdPath;
				mSelectedBitmap.add(takePhoto);
				
				VotesPicsListInfo votePic = new VotesPicsListInfo();
				votePic.filepath = compresdPath;
				mPicsList.add(votePic);
				mCommPicAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			customWidgets.showCenterToast("找不到图片");
		}
	}

	/**
	 * 1 shows the open switch image; any other value shows the closed one.
	 */
	private void setNotifyFlag(int notifyFlag) {
		if (notifyFlag == 1) {
			mNotifyIv.setImageResource(R.drawable.blog_switcher_open);
		} else {
			mNotifyIv.setImageResource(R.drawable.blog_switcher_close);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
		// Only RESULT_OK is handled, so a cancelled pick leaves the pictures and class unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_PIC_LOCAL) {
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						showPicByUri(selectedImage);
					}
				}
			} else if (requestCode == REQCAMERA) {
				// The custom camera returns the saved file path under "image_path".
				String path = data.getStringExtra("image_path");
				showCameraPic(path);
			} else if (requestCode == REQUEST_CODE_PIC_LOCAL_MULTI) {
				// This branch rebuilds mPicsList from Bimp.tempSelectBitmap and leaves
				// mSelectedBitmap untouched.
				mPicsList.clear();
				
				VotesPicsListInfo votePic;
				
				for (ImageItem picInfo : Bimp.tempSelectBitmap) {
					votePic = new VotesPicsListInfo();
					votePic.filepath = picInfo.imagePath;
					mPicsList.add(votePic);
				}
				
				mCommPicAdapter.notifyDataSetChanged();
			}else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
				// The thumbnail in the "data" extra is saved into the camera folder under a
				// timestamp name. A time value of 12345 gives the path <camera path>12345.JPEG,
				// which is then handled like a custom-camera shot.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				String path = UseCameraActivity.getCameraPath();
				FileUtil.saveBitmap(bm, path, fileName);
				showCameraPic(path+fileName + ".JPEG");
			} else if (requestCode == REQUEST_CODE_SEL_TARGET) {
				// Shown as grade name followed by class name.
				mSelClass = (StuClassInfo) data.getSerializableExtra("select_stu_class_info");
				mTargetTv.setText(mSelClass.gradename + mSelClass.name);
			}
		}
	}

	public void initData() {
		mContent = "";
		mInputEt.setText(mContent);
	}

	/**
	 * 设置指定了角色的布局
	 */
	private void setNotifyView() {
		mCurRoleInfo = null;

		if (mRoleList != null && mRoleList.size() > 0) {
			int count = mRoleList.size();
			GetUserRolesInfo role;
			
			for (int i = 0; i < count; i++) {
				role = mRoleList.get(i);
				if (role.roleid.contains("TEACHER")) {// 如果为老师，则使用教师角色
					mCurRoleInfo = role;
				}
			}
		}

		// 如果不是老师角色，取集合中的第一个角色
		if (mCurRoleInfo == null) {
			if (mRoleList.size() > 0) {
				mCurRoleInfo = mRoleList.get(0);
			} else {
				mCurRoleInfo = new GetUserRolesInfo();
				mCurRoleInfo.rolename = "家长";
				mCurRoleInfo.roleid = "PARENT";
			}
			mNotifyLineV.setVisibility(View.GONE);
			mNotifyRl.setVisibility(View.GONE);
		} else {
			mNotifyLineV.setVisibility(View.VISIBLE);
			mNotifyRl.setVisibility(View.VISIBLE);
		}

		// 如果只有一个角色，不显示切换角色箭头
		if (mRoleList == null || mRoleList.size() <= 1) {
			mRoleIv.setVisibility(View.INVISIBLE);
		} else {
			mRoleIv.setVisibility(View.VISIBLE);
		}

		mRoleTv.setText(mCurRoleInfo.rolename);
	}

	/**
	 * 进入下一步，填写信息
	 */
	private void toNextStep() {
		Intent intent = new Intent(this, RoleListActivity.class);
		intent.putExtra("vote_comm", mContent);
		intent.putExtra("vote_pic_list", (Serializable)mPicsList);
		intent.putExtra("selected_pic", mSelectedBitmap);
		intent.putExtra("back_class_name", mClassName);
		intent.putExtra("user_id", mUserId);
		intent.putExtra("user_name", mCurName);
		intent.putExtra("group_member_name", mGroupMemberName);
		startActivity(intent);
	}

	/**
	 * 获取用户角色
	 */
	private class GetUserRolesTask extends AsyncTask<Void, Void, GetUserRolesRet> {

		public GetUserRolesTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在查询用户身份...");
		}

		@Override
		protected GetUserRolesRet doInBackground(Void... params) {
			Log.d(TAG, "GetUserRolesTask->doInBackground");
			// Runs off the UI thread and uses the id of the globally stored logged-in user.
			return ServiceInterface.getUserRoles(context, XxtApplication.user.userid);
		}

		@Override
		protected void onPostExecute(GetUserRolesRet result) {
			super.onPostExecute(result);
			Log.d(TAG, "GetUserRolesTask->onPostExecute");
			customWidgets.hideProgressDialog();
			// setNotifyView runs whether or not the check passes. After a failed lookup, the role
			// comes from whatever mRoleList already holds, or the PARENT default.
			if (Result.checkResult(context, result, true)) {
				if (mRoleList == null) {
					mRoleList = new ArrayList<GetUserRolesInfo>();
				}
				mRoleList.clear();
				if(result.rolelist!=null){
					mRoleList.addAll(result.rolelist);
				}
			}
			setNotifyView();
		}
	}

	/**
	 * 选择角色弹出框的事件监听
	 */
	private RoleSelDialog.ItemSelListener mRoleItemSelListener = new RoleSelDialog.ItemSelListener() {

		@Override
		public void onItemSelListener(int position, GetUserRolesInfo selRole) {
			// Re-selecting the current role only closes the dialog. A different role clears the
			// chosen class, since the target screen is opened with the role. For PARENT, the
			// notify flag is also forced to 0 and the row hidden.
			if (mCurRoleInfo != null && !mCurRoleInfo.roleid.equals(selRole.roleid)) {
				mSelClass = null;
				mTargetTv.setText("");
				mCurRoleInfo = selRole;
				if ("PARENT".equals(mCurRoleInfo.roleid)) {
					mNotifyFlag = 0;
					setNotifyFlag(mNotifyFlag);
					mNotifyLineV.setVisibility(View.GONE);
					mNotifyRl.setVisibility(View.GONE);
				} else {
					mNotifyLineV.setVisibility(View.VISIBLE);
					mNotifyRl.setVisibility(View.VISIBLE);
				}
				mRoleTv.setText(mCurRoleInfo.rolename);
			}
			mRoleSelDialog.cancel();
		}
	};

	/**
	 * 上传文件
	 */
	private void uploadFiles() {
		// Any running upload is cancelled before a new one starts.
		TaskUtil.cancelTask(uploadFileTask);
		uploadFileTask = new UploadBatchFileTask(context).execute();

	}

	/**
	 * 批量上传图片文件
	 */
	private class UploadBatchFileTask extends AsyncTask<Void, Void, UploadBatchPictureRet> {

		/**
		 * The constructor runs on the UI thread inside uploadFiles, so the progress dialog is up
		 * before doInBackground begins. Touching outside the dialog does not close it.
		 */
		protected UploadBatchFileTask(Context context) {
			if (mUploadFileDialog == null) {
				mUploadFileDialog = new UploadFileDialog(context, R.style.CustomDialog);
			}
			mUploadFileDialog.setCanceledOnTouchOutside(false);
			mUploadFileDialog.show();
		}

		@Override
		protected UploadBatchPictureRet doInBackground(Void... params) {
			UploadBatchPictureRet result = null;//上传文件的结果
			try {
				// Compression runs here, off the UI thread, and changes paths in both picture
				// lists before they are read below.
				compressFile();//压缩图片
				Log.d(TAG, "UploadBatchFileTask->mCurUploadIndex=" + mCurUploadIndex);
				String filePath;
				File file;
				List<File> upLoadFiles = new ArrayList<File>();
				UploadBatchPictureInfo pictureInfo;
				List<UploadBatchPictureInfo> picinfolist = new ArrayList<UploadBatchPictureInfo>();//无需上传的图片
				for (VotesPicsListInfo picInfo : mPicsList) {
					filePath = picInfo.filepath;
					Log.d(TAG, "UploadBatchFileTask->filePath=" + filePath);
					// Entries with no path or a path containing "http" count as already uploaded.
					// They are kept only as URLs in picinfolist.
					if (filePath == null || filePath.contains("http")) {
						// 图片url中包含http时，不需要再次上传
						pictureInfo = new UploadBatchPictureInfo();
						pictureInfo.picurl = filePath;
						picinfolist.add(pictureInfo);
						continue;
					}

					file = new File(filePath);
					upLoadFiles.add(file);
				}

				// When nothing needs uploading, a local result with code "0" holding those URLs is
				// built. onPostExecute then passes it to Result.checkResult the same way as a
				// server reply.
				if (upLoadFiles.size() == 0) {
					result = new UploadBatchPictureRet();
					result.code = "0";
					result.picinfolist = picinfolist;
				} else {
					result = ServiceInterface.uploadBatchPicture(context, XxtApplication.user.userid, upLoadFiles, 0, "YES");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(UploadBatchPictureRet result) {
			super.onPostExecute(result);

			// Each returned picture is matched to local entries by comparing the local file name
			// with orgfilename. A match takes the URL and server names, and its orderno becomes
			// (index + 1) * 10, so the third picture gets "30". Removing and re-adding at the same
			// index keeps the order.
			if (Result.checkResult(context, result, true)) {
				int votePicCount = mPicsList.size();
				VotesPicsListInfo info;

				// 更新动态图片url
				for (UploadBatchPictureInfo uploadFile : result.picinfolist) {
					Log.d(TAG, "filepath=" + uploadFile.picurl);
					for (int i = 0; i < votePicCount; i++) {
						info = mPicsList.get(i);
						if (info.filepath != null && getFileName(info.filepath).equals(uploadFile.orgfilename)) {
							info.filepath = uploadFile.picurl;
							info.orgfilename = uploadFile.orgfilename;
							info.srvfilename = uploadFile.srvfilename;
							info.orderno = "" + (i + 1) * 10;
							mPicsList.remove(i);
							mPicsList.add(i, info);
						}
					}
				}

				if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
					mUploadFileDialog.dismiss();
				}

				// The post is sent only after a successful upload. On failure the dialog is closed
				// and nothing is posted.
				TaskUtil.cancelTask(addBlogTask);
				addBlogTask = new AddBlogTask().execute();
			} else {
				if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
					mUploadFileDialog.dismiss();
				}
			}
		}

	}

	/**
	 * 发表动态
	 */
	private class AddBlogTask extends AsyncTask<Void, Void, Result> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Publish stays disabled while the post is in flight. onPostExecute enables it again
			// whatever the result.
			mNextBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在发表动态...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			 Result result = null;
			try {
				 String votesPicUrls = "";
				 String orgFileNames = "";
				 String srvFileNames = "";
				 String picOrderNos = "";
				// Values are joined with "|" and the trailing separator is cut off, so URLs a and
				// b give "a|b". With no pictures, each field stays an empty string. A missing name
				// is joined as the text "null".
				if (mPicsList != null && mPicsList.size() > 0) {//没有图片时各参数为空字符串
					int picCount = mPicsList.size();
					VotesPicsListInfo item;

					for (int i = 0; i < picCount; i++) {
						item = mPicsList.get(i);
						votesPicUrls += item.filepath + "|";
						orgFileNames += item.orgfilename + "|";
						srvFileNames += item.srvfilename + "|";
						picOrderNos += item.orderno + "|";
					}
					votesPicUrls = votesPicUrls.substring(0, votesPicUrls.length() - 1);
					orgFileNames = orgFileNames.substring(0, orgFileNames.length() - 1);
					srvFileNames = srvFileNames.substring(0, srvFileNames.length() - 1);
					picOrderNos = picOrderNos.substring(0, picOrderNos.length() - 1);
				}
				// Sends the class id, the role id and the notify flag as the text "0" or "1".
				result = ServiceInterface.addBlog(context, XxtApplication.user.userid,mContent, 
						votesPicUrls, orgFileNames, srvFileNames, mCurRoleInfo.roleid, mSelClass.id, ""+mNotifyFlag);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// On success, the activity named by mClassName is reopened with
			// FLAG_ACTIVITY_CLEAR_TOP and the user extras it was opened with. An unknown class
			// name is only printed.
			if (Result.checkResult(AddClassBlogActivity.this.context, result, true)) {
				customWidgets.showCustomToast("动态发布成功！");
				try {
					Class<?> cls = Class.forName(mClassName);
					startActivity(new Intent(AddClassBlogActivity.this, cls)
					.putExtra("user_id", mUserId)
					.putExtra("user_name", mCurName)
					.putExtra("group_member_name", mGroupMemberName)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			mNextBtn.setEnabled(true);
		}
	}

	/**
	 * Removes the same index from both lists, which keeps them aligned only if they were aligned
	 * before.
	 */
	private VoteCommPicAdapter.ViewClickListener mCommPicViewClickListener = new VoteCommPicAdapter.ViewClickListener() {

		@Override
		public void onDelListener(View v, int position) {
			mPicsList.remove(position);
			mSelectedBitmap.remove(position);
			mCommPicAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Re-compresses album pictures before upload, skipping camera shots. The index is put in front
	 * of the output name, so a picture at index 2 gets the prefix "2_" and same-named files from
	 * different folders cannot overwrite each other. The new path is written into both lists at
	 * that index. An exception stops the rest of the loop.
	 */
	private void compressFile() {
		try {
			int count = mSelectedBitmap.size();
			String path, compresdPath;
			ImageItem imageItem;
			VotesPicsListInfo svideo;
			
			for (int i = 0; i < count; i++) {
				imageItem = mSelectedBitmap.get(i);
				// 拍照留下的图片不进行压缩
				if (imageItem.isFromCamera) {
					continue;
				}
				long size = FileUtil.getFileSize(new File(imageItem.imagePath));
				Log.d(TAG, "compressFile->path=" + imageItem.imagePath + "; size=" + FileUtil.formatSize(size));

				path = imageItem.imagePath;
				compresdPath = ImageUtil.getCompressedPath(i + "_" + ImageUtil.getDirAndFileName(path)[1]);
				boolean isSuccess = NativeUtil.compressImgFileWithoutNative(path, compresdPath);
				if (!isSuccess) {
					compresdPath = imageItem.imagePath;
				}
				if (compresdPath == null) {
					compresdPath = imageItem.imagePath;
				}
				long compresdSize = FileUtil.getFileSize(new File(compresdPath));
				Log.d(TAG, "compressFile->compressedPath=" + compresdPath + "; size=" + FileUtil.formatSize(compresdSize));

				imageItem.imagePath = compresdPath;
				mSelectedBitmap.set(i, imageItem);
				
				svideo = mPicsList.get(i);
				svideo.filepath = compresdPath;
				mPicsList.set(i, svideo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the last path segment, so "/sdcard/x/a.jpg" gives "a.jpg". A null input gives null.
	 */
	private String getFileName(String filePath) {
		if (filePath != null) {
			File file = new File(filePath);
			return file.getName();
		}
		return null;
	}
	
	/**
	 * While a finger is down on the input, the ScrollView is told not to intercept touches, so the
	 * text box can scroll itself. Up and cancel give control back. Returning false lets the
	 * EditText still handle the event.
	 */
	class ScrollForEditListen implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mContentSv.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				mContentSv.requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				mContentSv.requestDisallowInterceptTouchEvent(false);
				break;
			default:
				break;
			}

			return false;
		}
	}
}
