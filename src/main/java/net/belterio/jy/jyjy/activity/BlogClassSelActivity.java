/*
 * Lets the user pick classes, grouped by grade in an expandable list, and then publishes a blog
 * post to them. The post text, picture entries, selected images, role, class list, return-screen
 * name and blog info all arrive as intent extras in getData. Pressing OK copies the adapter's
 * selection into mSelClass. If there are pictures, UploadBatchFileTask compresses the local ones,
 * uploads them and writes the returned URLs and names back into mPicsList before starting
 * AddBlogTask; otherwise AddBlogTask starts at once. AddBlogTask posts the text, pictures and
 * class ids, and on success reopens the screen named by the caller.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.ClassMultiSelAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.UploadBatchPictureInfo;
import net.belterio.jy.jyjy.model.UploadBatchPictureRet;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.ClassMultiSelDialog;
import net.belterio.jy.jyjy.widget.UploadFileDialog;

public class BlogClassSelActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener {

	private final static String TAG = BlogClassSelActivity.class.getSimpleName();

	private ImageButton mBackIb;
	private ExpandableListView mContentLv;
	private Button mOkBtn;
	private RelativeLayout mSelAllRl;
	private TextView mSelAllTv;

	private ClassMultiSelAdapter mClassSelAdapter;
	/**
	 * Class list received from the caller; sortByGrade empties it while filling the three grade
	 * lists below.
	 */
	private List<StuClassInfo> mOriginalClassList;

	/**
	 * Parallel lists built by sortByGrade and handed to ClassMultiSelAdapter: index g of each list
	 * describes the same grade (its id, name and classes).
	 */
	private  List<String> gradeIds = new ArrayList<>();
	private  List<String> gradeNames = new ArrayList<>();
	private  List<List<StuClassInfo>> classgradeIds= new ArrayList<>();

	private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;
	private AsyncTask<?, ?, ?> addBlogTask;


	private GetUserRolesInfo mRoleInfo;
	private String mContent = "";
	private String mClassName;
	private GetBlogsListInfo mBlogInfo;

	/**
	 * Picture entries to post. compressFile and the upload task rewrite their path and file-name
	 * fields in place, and AddBlogTask reads them. compressFile pairs entry i here with entry i of
	 * mSelectedBitmap.
	 */
	private List<VotesPicsListInfo> mPicsList = new ArrayList<>();
	private AsyncTask<?, ?, ?> uploadFileTask;
	private UploadFileDialog mUploadFileDialog;
	private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();
	private ClassMultiSelDialog.ItemSelListener mItemSelListener;
	/**
	 * Copy of the adapter's selection taken when OK is pressed; AddBlogTask builds its class id
	 * string from it.
	 */
	private List<StuClassInfo> mSelClass = new ArrayList<>();
	private int mCurUploadIndex = -1;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_vote_class_sel);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mSelAllRl = (RelativeLayout) findViewById(R.id.select_all_rl);
		mSelAllTv = (TextView) findViewById(R.id.select_all_tv);
		mSelAllRl.setVisibility(View.VISIBLE);
		mContentLv = (ExpandableListView) findViewById(R.id.list);
		mContentLv.setGroupIndicator(null);
		mOkBtn = (Button) findViewById(R.id.vote_class_sel_ok_btn);
	}

	@Override
	protected void setView() {
		mBackIb.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
		mSelAllTv.setOnClickListener(this);
		mContentLv.setOnChildClickListener(this);
	}

	/**
	 * Extras are read as they come; mPicsList may be null, which the OK handler treats like an
	 * empty picture list.
	 */
	@Override
	protected void getData() {
		Intent intent = getIntent();
		mContent = intent.getStringExtra("vote_comm");
		mPicsList = (List<VotesPicsListInfo>) intent.getSerializableExtra("vote_pic_list");
		mSelectedBitmap = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_pic");
		mRoleInfo = (GetUserRolesInfo) intent.getSerializableExtra("role_info");
		mOriginalClassList = (List<StuClassInfo>) intent.getSerializableExtra("class_list");
		mClassName = intent.getStringExtra("back_class_name");
		mBlogInfo = (GetBlogsListInfo) intent.getSerializableExtra("blog_info");

		// Grouping must come before the adapter is built, because the adapter receives the filled
		// grade lists.
		sortByGrade(mOriginalClassList);
		mClassSelAdapter = new ClassMultiSelAdapter(this, classgradeIds,gradeIds,gradeNames);
		mContentLv.setAdapter(mClassSelAdapter);
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.select_all_tv://全选
			if (mClassSelAdapter != null) {
				mClassSelAdapter.handleSelAllClcik();
			}
			break;
		case R.id.vote_class_sel_ok_btn:
				// With no class selected only a toast is shown. With no pictures the blog is
				// posted directly; otherwise the upload task runs first and starts AddBlogTask
				// itself after a successful upload.
				List<StuClassInfo> selClass = mClassSelAdapter.getSelInfo();
				if (selClass == null || selClass.size() == 0) {
					customWidgets.showCustomToast("请选择班级！");
					return;
				}
				mSelClass.clear();
				mSelClass.addAll(selClass);

				if (mPicsList == null || mPicsList.size() <= 0) {
					TaskUtil.cancelTask(addBlogTask);
					addBlogTask = new AddBlogTask().execute();
				}else {
					uploadFiles();
				}
			break;
		default:
			break;
		}
	}

	/**
	 * Child clicks go straight to the adapter, and its return value tells the list whether the
	 * click was handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return mClassSelAdapter.handleChildClick(parent, v, groupPosition,
				childPosition, id);
	}

	private void uploadFiles() {
		// Any earlier upload task is cancelled before a new one starts.
		TaskUtil.cancelTask(uploadFileTask);
		uploadFileTask = new UploadBatchFileTask(context).execute();
	}

	/**
	 * Compresses and uploads the local pictures, then maps the server's names and URLs back onto
	 * mPicsList before posting.
	 */
	private class UploadBatchFileTask extends
            AsyncTask<Void, Void, UploadBatchPictureRet> {

		/**
		 * The progress dialog appears when the task is constructed, on the thread calling
		 * uploadFiles, and the same dialog is reused across runs. Touches outside it do not close
		 * it.
		 */
		protected UploadBatchFileTask(Context context) {
			if (mUploadFileDialog == null) {
				mUploadFileDialog = new UploadFileDialog(context,
                        R.style.CustomDialog);
			}
			mUploadFileDialog.setCanceledOnTouchOutside(false);

			mUploadFileDialog.show();
		}

		@Override
		protected UploadBatchPictureRet doInBackground(Void... params) {
			UploadBatchPictureRet uploadFileRet = null;
			try {
				// Compression runs first, so the paths collected below, and the file names matched
				// later in onPostExecute, belong to the compressed copies.
				compressFile();

				Log.d(TAG, "UploadBatchFileTask->mCurUploadIndex="
						+ mCurUploadIndex);

				List<File> upLoadFiles = new ArrayList<>();
				List<UploadBatchPictureInfo> picinfolist = new ArrayList<>();
				for (VotesPicsListInfo picInfo : mPicsList) {
					String filePath = picInfo.filepath;
					Log.d(TAG, "UploadBatchFileTask->filePath=" + filePath);
					// A null path or one containing "http" is treated as already on the server and
					// passed through as picurl; every other path is uploaded as a file.
					if (filePath != null && !filePath.contains("http")) {
						File file = new File(filePath);
						upLoadFiles.add(file);
					}else {
						UploadBatchPictureInfo pictureInfo = new UploadBatchPictureInfo();
						pictureInfo.picurl=filePath;
						picinfolist.add(pictureInfo);
					}
				}

				// With nothing to upload, a success result with code "0" is built locally from the
				// passed-through entries and no request is sent.
				if (upLoadFiles.size() == 0) {
					uploadFileRet = new UploadBatchPictureRet();
					uploadFileRet.code="0";
					uploadFileRet.picinfolist = picinfolist;
				} else {
					uploadFileRet = ServiceInterface.uploadBatchPicture(
							context, XxtApplication.user.userid, upLoadFiles,
                            0,"YES");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any exception leaves uploadFileRet null, and onPostExecute receives that null.
			return uploadFileRet;
		}

		@Override
		protected void onPostExecute(UploadBatchPictureRet result) {
			super.onPostExecute(result);
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {

				int votePicCount = mPicsList.size();
				for (UploadBatchPictureInfo uploadFile : result.picinfolist) {
					Log.d(TAG, "filepath=" + uploadFile.picurl);

					// Each returned entry updates every mPicsList entry whose current file name
					// equals its orgfilename. filepath becomes the server URL and orderno becomes
					// (index+1)*10, e.g. index 0 gives "10" and index 2 gives "30".
					for (int i = 0; i < votePicCount; i++) {
						VotesPicsListInfo info = mPicsList.get(i);
						// Uploaded pictures are matched back by bare file name against
						// orgfilename.
						if (info.filepath != null && getFileName(info.filepath).equals(uploadFile.orgfilename) ) {
							info.filepath = uploadFile.picurl;
							info.orgfilename=uploadFile.orgfilename;
							info.srvfilename=uploadFile.srvfilename;
							info.orderno = (i+1)*10 + "";
							// Removing and re-adding the same object at i leaves the list order
							// unchanged.
							mPicsList.remove(i);
							mPicsList.add(i, info);
						}
					}
				}
			if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
				mUploadFileDialog.dismiss();
			}
				// Posting starts only after a successful upload; on failure the dialog is just
				// dismissed.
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
	 * Runs on the background thread of UploadBatchFileTask. Camera images are left untouched.
	 * Every other image is compressed to a new file whose name is its index, an underscore and
	 * element 1 of ImageUtil.getDirAndFileName; index 2 gives a "2_" prefix, so two pictures with
	 * the same name get different targets.
	 */
	private void compressFile() {
		try {
			int count = mSelectedBitmap.size();
			for (int i = 0; i < count; i++) {
				ImageItem imageItem = mSelectedBitmap.get(i);
				if (!imageItem.isFromCamera) {
					long orilen = FileUtil.getFileSize(new File(imageItem.imagePath));
					Log.d(TAG, "compressFile->path=" + imageItem.imagePath + "; size="
								+ FileUtil.formatSize(orilen));
					String dirs = i + "_" + ImageUtil.getDirAndFileName(imageItem.imagePath)[1];
					String compressedPath = ImageUtil.getCompressedPath(dirs);
					boolean success = NativeUtil.compressImgFileWithoutNative(imageItem.imagePath,
                            compressedPath);

					// A failed or null compression falls back to the original file, so the picture
					// is still uploaded.
					if (!success) {
						compressedPath = imageItem.imagePath;
					}

					if (compressedPath == null) {
						compressedPath = imageItem.imagePath;
					}
					long reslen = FileUtil.getFileSize(new File(compressedPath));
					Log.d(TAG, "compressFile->compressedPath=" + compressedPath + "; size="
								+ FileUtil.formatSize(reslen));

					// The chosen path is written to both lists at the same index, which requires
					// mSelectedBitmap and mPicsList to be in the same order.
					imageItem.imagePath = compressedPath;
					mSelectedBitmap.set(i, imageItem);
					
					VotesPicsListInfo info = mPicsList.get(i);
					info.filepath=compressedPath;
					mPicsList.set(i, info);
				}
			}
		} catch (Exception e) {
			// An exception ends the loop and leaves later pictures with their earlier paths; the
			// upload still goes ahead.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the last path segment, or null for a null path; used to match local pictures against
	 * the orgfilename reported by the upload.
	 */
	private String getFileName(String filePath) {
		return (filePath != null ? new File(filePath).getName() : null);
	}

	private class GetCourseClassListbByUidTask extends
            AsyncTask<Void, Void, GetCourseClassListByUidRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在加载年级信息");
		}

		@Override
		protected GetCourseClassListByUidRet doInBackground(Void... params) {
			GetCourseClassListByUidRet courseClassList = null;
			try {
				courseClassList = ServiceInterface.getVoteClassListByUid(
						context, XxtApplication.user.userid);
			} catch (Exception e) {
			}
			return courseClassList;
		}

		@Override
		protected void onPostExecute(GetCourseClassListByUidRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				if (result.classlist == null) {
					return;
				}
				if (result.classlist != null && result.classlist.size() > 0) {
					sortByGrade(result.classlist);
					mClassSelAdapter = new ClassMultiSelAdapter(
							BlogClassSelActivity.this, classgradeIds,gradeIds,gradeNames);
					mContentLv.setAdapter(mClassSelAdapter);
				} else {
					customWidgets.showCustomToast("您还没有加入班级");
				}
			}
		}
	}

	/**
	 * Posts the blog with the selected classes and the picture fields, each joined into a
	 * "|"-separated string.
	 */
	private class AddBlogTask extends
            AsyncTask<Void, Void, net.belterio.jy.jyjy.model.Result> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// OK stays disabled while the post is sent and is re-enabled in onPostExecute whatever
			// the outcome.
			mOkBtn.setEnabled(false);
			customWidgets.showProgressDialog("正在发表动态...");
		}

		@Override
		protected net.belterio.jy.jyjy.model.Result doInBackground(Void... params) {
			net.belterio.jy.jyjy.model.Result result = null;
			try {
				int classCount = mSelClass.size();
				String classIds = "";
				for (int i = 0; i < classCount; i++) {
					// Every id is followed by "|", the last one included: ids 5 and 7 give "5|7|".
					classIds = classIds + mSelClass.get(i).id + "|";
				}

				String votesPicUrls="";
				String orgFileNames="";
				String srvFileNames="";
				String picOrderNos="";
				if (mPicsList != null && mPicsList.size() > 0) {

					int picCount = mPicsList.size();
					for (int i = 0; i < picCount; i++) {
						VotesPicsListInfo item = mPicsList.get(i);
						votesPicUrls = votesPicUrls
								+ item.filepath + "|";
						orgFileNames = orgFileNames
								+ item.orgfilename + "|";
						srvFileNames = srvFileNames
								+ item.srvfilename + "|";
						picOrderNos = picOrderNos
								+ item.orderno + "|";
					}

					// The trailing "|" is cut from the picture strings, so two URLs give "u1|u2";
					// without pictures all of them stay empty.
					votesPicUrls = votesPicUrls.substring(0,
							votesPicUrls.length() - 1);
					orgFileNames = orgFileNames.substring(0,
							orgFileNames.length() - 1);
					srvFileNames = srvFileNames.substring(0,
							srvFileNames.length() - 1);
					picOrderNos.substring(0,
							picOrderNos.length() - 1);
				}

				// Any exception leaves result null.
				result = ServiceInterface.addBlog(context, XxtApplication.user.userid, mContent, votesPicUrls,orgFileNames,srvFileNames,mRoleInfo.roleid, classIds, "1");
			} catch (Exception e) {
                e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(net.belterio.jy.jyjy.model.Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {
				customWidgets.showCustomToast("动态发布成功！");
				try {
					// The screen to return to is named by the "back_class_name" extra. CLEAR_TOP
					// closes the activities above an existing instance of it and hands it the blog
					// info. An unknown class name only prints a stack trace, with no navigation.
					Class<?> clz = Class.forName(mClassName);
					startActivity(new Intent(BlogClassSelActivity.this, clz).putExtra("blog_info",mBlogInfo).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
			mOkBtn.setEnabled(true);
		}
	}

	/** Groups the classes by grade; the given list is emptied in the process. */
	public  void sortByGrade(List<StuClassInfo> classlist) {
			// Example: [c1 (grade g1), c2 (g2), c3 (g1)] gives gradeIds [g1, g2], gradeNames in
			// the same order and classgradeIds [[c1, c3], [c2]]. Grades keep the order of their
			// first class.
			boolean has=false;
			for(int i=0;i<classlist.size();i++) {
			for (int j = 0; j < gradeIds.size(); j++) {
				if (gradeIds.get(j).equals(classlist.get(i).gradeid)) {
					has=true;
					break;
				}
			}
			// A new grade takes all its classes from position i onward out of classlist. k--
			// undoes the index shift after each remove, and i-- rechecks position i, which now
			// holds the next remaining class.
			if(!has){
				gradeIds.add(classlist.get(i).gradeid);
				gradeNames.add(classlist.get(i).gradename);
				List<StuClassInfo> tmp = new ArrayList<>();
				for(int k=i;k<classlist.size();k++) {
					if (classlist.get(k).gradeid.equals(gradeIds.get(gradeIds.size() - 1))) {
						tmp.add(classlist.get(k));
						classlist.remove(k);
						k--;
					}
				}
				classgradeIds.add(tmp);
				i--;
			}
			has=false;
		}
	}
}
