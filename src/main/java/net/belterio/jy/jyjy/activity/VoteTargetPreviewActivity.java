/*
 * Collects the classes a vote will be sent to, then saves the vote as unpublished or publishes it.
 * The vote's title, options, dates, flags and pictures arrive as intent extras in getData and are
 * passed on unchanged whenever the user opens the school selection screen. Classes come back
 * through onNewIntent or onActivityResult and are merged, without repeats, into mSelClass, the
 * list the adapter shows. Saving or publishing with pictures first runs UploadBatchFileTask, which
 * swaps local picture paths for server values and then starts AddVoteTask. Without pictures,
 * AddVoteTask starts at once and sends everything to ServiceInterface.addVote as pipe-joined
 * strings.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.VoteTargetAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.UploadBatchPictureInfo;
import net.belterio.jy.jyjy.model.UploadBatchPictureRet;
import net.belterio.jy.jyjy.model.UploadVotePicRet;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.SubListView;
import net.belterio.jy.jyjy.widget.UploadFileDialog;

/**
 * 功能：投票 Preview界面
 */
public class VoteTargetPreviewActivity extends BaseActivity {
    private static final String TAG = VoteTargetPreviewActivity.class.getSimpleName();
    /**
     * onActivityResult merges a class selection only when the result carries this request code.
     */
    private static final int REQUEST_CODE_VOTE_TARGET_SEL = 1; // vote_target_sel Activity

    /**
     * Kept so that TaskUtil.cancelTask can stop a running request before a new one is started in
     * this field.
     */
    private AsyncTask<?, ?, ?> addVoteTask;
    private AsyncTask<?, ?, ?> uploadFileTask;

    private ImageButton mBackIb;
    private TextView mTitleTv;
    private SubListView mTargetLv;
    private VoteTargetAdapter mVoteTargetAdapter;
    /**
     * The adapter is built over this same list object, so adds and removes here show up after
     * notifyDataSetChanged.
     */
    private List<StuClassInfo> mSelClass = new ArrayList<>();

    private List<List<StuClassInfo>> classgradeIds;

    private List<String> schoolIds = new ArrayList<>();
    private List<String> schoolNames = new ArrayList<>();

    private LinearLayout mAddTargetLl;
    private Button mSaveBtn,mCommitBtn;
    private UploadFileDialog mUploadFileDialog;

    /**
     * Defaults for the draft; getData overwrites every one of them from the intent, and a missing
     * string extra leaves the field null.
     */
    private String mTitle = "";
    private String mContent = "";
    private int mVotesType = 1;
    private int mAnonymousFlag = 0;
    private int mOpenFlag = 1;
    private int mCheckFlag = 0;
    private String mStartDate;
    private String mEndDate;
    private List<Map<String, Object>> mOptions = new ArrayList<>();
    private List<VotesPicsListInfo> mVotesPicsList = new ArrayList<>();
    private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<>();
    /**
     * "0" means save without publishing and "1" means publish; AddVoteTask sends it as is and
     * picks its success message from it.
     */
    private String mPublishFlag;

    /**
     * Index of the picture UploadFileTask handled last; -1 means none yet, and the task increments
     * before reading, so its first run uses index 0.
     */
    private int mCurUploadIndex = -1;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote_target_preview);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mTitleTv = (TextView) findViewById(R.id.vote_target_priview_title_tv);
        mTargetLv = (SubListView) findViewById(R.id.vote_target_priview_lv);
        mAddTargetLl = (LinearLayout)findViewById(R.id.vote_target_priview_option_ll);
        mSaveBtn = (Button) findViewById(R.id.vote_target_priview_save_btn);
        mCommitBtn = (Button) findViewById(R.id.vote_target_priview_commit_btn);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mAddTargetLl.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        // Resetting here makes a fresh screen start any single-picture upload from the first
        // picture.
        mCurUploadIndex = -1;
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("vote_title");
        mContent = intent.getStringExtra("vote_comm");
        mVotesType = intent.getIntExtra("vote_type", 1);
        mAnonymousFlag = intent.getIntExtra("vote_anonymous_flag", 0);
        mOpenFlag = intent.getIntExtra("vote_open_flag", 1);
        mCheckFlag = intent.getIntExtra("vote_check_flag", 0);
        mStartDate = intent.getStringExtra("vote_start_date");
        mEndDate = intent.getStringExtra("vote_end_date");
        // Unchecked casts of serialized extras; an absent extra yields null rather than the empty
        // lists the fields start with.
        mOptions = (List<Map<String, Object>>)intent.getSerializableExtra("vote_option_list");
        mVotesPicsList = (List<VotesPicsListInfo>)intent.getSerializableExtra("vote_pic_list");
        mSelectedBitmap = (ArrayList<ImageItem>)intent.getSerializableExtra("selected_pic");

        // The delete callback removes rows from mSelClass by adapter position.
        mVoteTargetAdapter = new VoteTargetAdapter(this, mSelClass, mViewClickListener);
        mTargetLv.setAdapter(mVoteTargetAdapter);

        mTitleTv.setText(mTitle);
    }

    /**
     * 响应按钮的点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()="+v.getId());
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Forwards the whole draft under the same keys getData reads, so the draft still
            // exists on the next screen.
            case R.id.vote_target_priview_option_ll:
                Intent intent = new Intent(VoteTargetPreviewActivity.this, VoteSchoolSelActivity.class);
                intent.putExtra("vote_title", mTitle);
                intent.putExtra("vote_comm", mContent);
                intent.putExtra("vote_type", mVotesType);
                intent.putExtra("vote_anonymous_flag", mAnonymousFlag);
                intent.putExtra("vote_open_flag", mOpenFlag);
                intent.putExtra("vote_check_flag", mCheckFlag);
                intent.putExtra("vote_start_date", mStartDate);
                intent.putExtra("vote_end_date", mEndDate);
                intent.putExtra("vote_option_list", (Serializable)mOptions);
                intent.putExtra("vote_pic_list", (Serializable)mVotesPicsList);
                intent.putExtra("selected_pic", mSelectedBitmap);
                startActivity(intent);
                break;
            case R.id.vote_target_priview_save_btn:
                // Nothing can be sent without at least one target class, so the request is refused
                // with a toast.
                if(mSelClass == null||mSelClass.size()==0){
                    customWidgets.showCustomToast("请选择发布对象！");
                    break;
                }
                mPublishFlag = "0";
                // With pictures, AddVoteTask is started only from the upload task's onPostExecute,
                // after server file names have been filled in; otherwise the vote is sent
                // directly.
                if (mVotesPicsList != null && mVotesPicsList.size() > 0) {
                    uploadFiles();
                } else {
                    // Stops any earlier add request so only one can deliver its result.
                    TaskUtil.cancelTask(addVoteTask);
                    addVoteTask = new AddVoteTask().execute();
                }
                break;
            case R.id.vote_target_priview_commit_btn:
                if(mSelClass == null||mSelClass.size()==0){
                    customWidgets.showCustomToast("请选择发布对象！");
                    break;
                }
                mPublishFlag = "1";
                if (mVotesPicsList != null && mVotesPicsList.size() > 0) {
                    // Publishing compresses the chosen pictures on the UI thread before the upload
                    // task starts.
                    compressFile();
                    uploadFiles();
                } else {
                    TaskUtil.cancelTask(addVoteTask);
                    addVoteTask = new AddVoteTask().execute();
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent->intent=" + intent);
        if (intent != null) {
            if(mSelClass == null){
                mSelClass = new ArrayList<>();
            }
            List<StuClassInfo> selClass = (List<StuClassInfo>)intent.getSerializableExtra("select_stu_class_info");
            if (selClass != null && selClass.size() > 0) {
                for (StuClassInfo t1 : selClass) {
                    boolean isSelected = false;
                    for (StuClassInfo t2 : mSelClass) {
                        if (t1.id.equals(t2.id)) {
                            isSelected = true;
                            break;
                        }
                    }
                    if (!isSelected) {
                        mSelClass.add(t1);
                    }
                }
            }
            // Called even when the intent brought no classes, so the list is redrawn either way.
            mVoteTargetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VOTE_TARGET_SEL && data != null) {
            if(mSelClass == null){
                mSelClass = new ArrayList<>();
            }
            List<StuClassInfo> selClass = (List<StuClassInfo>)data.getSerializableExtra("select_stu_class_info");
            if (selClass != null && selClass.size() > 0) {
                for (StuClassInfo t1 : selClass) {
                    boolean isSelected = false;
                    for (StuClassInfo t2 : mSelClass) {
                        if (t1.id.equals(t2.id)) {
                            isSelected = true;
                            break;
                        }
                    }
                    if (!isSelected) {
                        mSelClass.add(t1);
                    }
                }
            }
            mVoteTargetAdapter.notifyDataSetChanged();
        }
    }

    private void uploadFiles() {
        // Cancels a batch upload still in progress; the new task's constructor shows the upload
        // dialog on the calling thread.
        TaskUtil.cancelTask(uploadFileTask);
        uploadFileTask = new UploadBatchFileTask(context).execute();
    }

    /**
     * Replaces each gallery picture with a compressed copy, writing the new path into both
     * mSelectedBitmap and mVotesPicsList at the same index, so both lists must stay aligned by
     * position. Camera pictures keep their path. An exception stops the loop, and items already
     * rewritten keep their new paths.
     */
    private void compressFile() {
        try {
            int count = mSelectedBitmap.size();
            for(int i = 0; i < count; i++) {
                ImageItem imageItem = mSelectedBitmap.get(i);
                if(!imageItem.isFromCamera) {
                    long originSize = FileUtil.getFileSize(new File(imageItem.imagePath));
                    Log.d(TAG, "compressFile->path="+imageItem.imagePath+"; size="+FileUtil.formatSize(originSize));
                    // The compressed copy is named after the original's file name without its
                    // directory, prefixed with the picture's index so that names stay distinct.
                    String compressfilepath = ImageUtil.getCompressedPath(i + "_" + ImageUtil.getDirAndFileName(imageItem.imagePath)[1]);
                    // When compression reports failure, the original file is used so the upload
                    // still has a readable path.
                    boolean result = NativeUtil.compressImgFileWithoutNative(imageItem.imagePath,compressfilepath);
                    if(!result){
                        compressfilepath = imageItem.imagePath;
                    }
                    if(compressfilepath==null){
                        compressfilepath = imageItem.imagePath;
                    }
                    long size = FileUtil.getFileSize(new File(compressfilepath));
                    Log.d(TAG, "compressFile->compressedPath="+compressfilepath+"; size="+FileUtil.formatSize(size));
                    imageItem.imagePath = compressfilepath;
                    mSelectedBitmap.set(i, imageItem);
                    // The picture entry at index i is taken to describe the same image as
                    // mSelectedBitmap at i.
                    VotesPicsListInfo info = mVotesPicsList.get(i);
                    info.filepath = compressfilepath;
                    mVotesPicsList.set(i, info);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the last path segment and cuts it at the first dot. Example: "/sd/pic.v2.jpg" gives
     * "pic". A null path gives null.
     */
    private String getFileNameWithoutExtension(String path) {
        String fileName = null;
        if(path!=null){
            File f = new File(path);
            String tempfileName = f.getName();
            fileName = tempfileName.substring(0, tempfileName.indexOf("."));
        }
        return fileName;
    }

    /**
     * Returns only the last path segment, or null for a null path; the batch upload matches server
     * replies against this name.
     */
    private String getFileName(String path) {
        String fileName = null;
        if(path!=null){
            File f = new File(path);
            fileName = f.getName();
        }
        return fileName;
    }

    private VoteTargetAdapter.ViewClickListener mViewClickListener = new VoteTargetAdapter.ViewClickListener() {
        @Override
        public void onDelListener(View view, int position) {
            mSelClass.remove(position);
            mVoteTargetAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 异步任务 添加投票
     */
    private class AddVoteTask extends AsyncTask<Void,Void,Result>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both buttons stay disabled until onPostExecute, which blocks a second submit while
            // this request is running.
            mSaveBtn.setEnabled(false);
            mCommitBtn.setEnabled(false);
            customWidgets.showProgressDialog("正在添加投票...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result addVoteRet = null;
            try {
                // Joins class ids with "|" and leaves a trailing separator that is cut at the
                // call. Example: ids 11 and 12 give "11|12|", sent as "11|12".
                int size = mSelClass.size();
                String classgradeid = "";
                for(int i = 0; i < size; i++) {
                    classgradeid += mSelClass.get(i).id + "|";
                }

                String itemnames = "";
                String itemvalues = "";
                String itemtypes = "";
                // Each option map must hold item_name and item_value as String and item_type as
                // Integer; the three joined strings keep option order, so the server can pair them
                // by position. Any other type throws and is caught below.
                size = mOptions.size();
                for(int i = 0; i < size; i++) {
                    Map<String, Object> option = mOptions.get(i);
                    itemnames += (String)option.get("item_name")+"|";
                    itemvalues += (String)option.get("item_value")+"|";
                    itemtypes += ((Integer)option.get("item_type"))+"|";
                }

                String votespicsurls = "";
                String votespicsorgfilenames = "";
                String votespicssrvfilenames = "";
                String votespicsorderno = "";
                // The picture strings are trimmed only when there are pictures; otherwise all four
                // are sent empty.
                if (mVotesPicsList != null && mVotesPicsList.size()>0) {
                    size = mVotesPicsList.size();
                    for(int i = 0; i < size; i++) {
                        VotesPicsListInfo info = mVotesPicsList.get(i);
                        votespicsurls += info.filepath + "|";
                        votespicsorgfilenames += info.orgfilename + "|";
                        votespicssrvfilenames += info.srvfilename + "|";
                        votespicsorderno += info.orderno + "|";
                    }

                    votespicsurls = votespicsurls.substring(0, votespicsurls.length() - 1);
                    votespicsorgfilenames = votespicsorgfilenames.substring(0, votespicsorgfilenames.length() - 1);
                    votespicssrvfilenames = votespicssrvfilenames.substring(0, votespicssrvfilenames.length() - 1);
                    votespicsorderno = votespicsorderno.substring(0, votespicsorderno.length() - 1);
                }

                if (mVotesType == 1) {
                }

                // With no options or no classes, cutting the trailing separator from an empty
                // string throws; the catch below then makes the task return null.
                addVoteRet = ServiceInterface.addVote(context, XxtApplication.user.userid,
                        mTitle,
                        mContent,
                        mOpenFlag+"",
                        mCheckFlag+"",
                        mEndDate+":00",
                        itemnames.substring(0, itemnames.length()-1),
                        itemvalues.substring(0, itemvalues.length()-1),
                        itemtypes.substring(0, itemtypes.length()-1),
                        "Classes",
                        classgradeid.substring(0, classgradeid.length()-1),
                        "PARENT",
                        "",
                        mAnonymousFlag+"",
                        mPublishFlag,
                        votespicsurls,
                        votespicsorgfilenames,
                        votespicssrvfilenames,
                        votespicsorderno);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null whenever an exception occurred, which onPostExecute treats as a failed request.
            return addVoteRet;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                if (mPublishFlag != null && "0".equals(mPublishFlag)) {
                    customWidgets.showCustomToast("投票保存成功！");
                } else {
                    customWidgets.showCustomToast("投票发布成功！");
                }
                // FLAG_ACTIVITY_CLEAR_TOP closes the screens above VoteAuthorActivity when it is
                // already in the back stack, so the vote editing screens are left behind.
                startActivity(new Intent(VoteTargetPreviewActivity.this,VoteAuthorActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                if (result != null && result.msg != null && result.code != null) {
                    if (!"S1".equals(result.code) && !"S2".equals(result.code) && !"S3".equals(result.code)) {
                    }
                }
            }
            // Re-enabled on both success and failure so the user can retry.
            mSaveBtn.setEnabled(true);
            mCommitBtn.setEnabled(true);
        }
    }

    /**
     * 异步任务 上传文件
     */
    private class UploadBatchFileTask extends AsyncTask<Void, Void, UploadBatchPictureRet> {

        protected UploadBatchFileTask(Context context) {
            // The dialog is created once and reused across upload tasks; it is shown from the
            // constructor because that runs on the thread that builds the task.
            if(mUploadFileDialog == null) {
                mUploadFileDialog = new UploadFileDialog(context, R.style.CustomDialog);
            }
            mUploadFileDialog.setCanceledOnTouchOutside(false);
            mUploadFileDialog.show();
        }

        @Override
        protected UploadBatchPictureRet doInBackground(Void... params) {
            UploadBatchPictureRet ret = null;
            try {
                // Compression runs again here, off the UI thread, and rewrites paths before they
                // are read below.
                compressFile();
                Log.d(TAG, "UploadBatchFileTask->mCurUploadIndex=" + mCurUploadIndex);
                List<File> upLoadFiles = new ArrayList<>();
                List<UploadBatchPictureInfo> picinfolist = new ArrayList<>();
                for(VotesPicsListInfo info : mVotesPicsList) {
                    String filepath = info.filepath;
                    Log.d(TAG, "UploadBatchFileTask->filePath=" + filepath);
                    // A path containing "http" is taken as already on the server and is not
                    // uploaded again; a null path also lands in the else branch.
                    if (filepath != null && !filepath.contains("http")) {
                        File file = new File(filepath);
                        upLoadFiles.add(file);
                    } else {
                        UploadBatchPictureInfo uploadfile = new UploadBatchPictureInfo();
                        uploadfile.picurl = filepath;
                        picinfolist.add(uploadfile);
                    }
                }

                // When nothing is local, a success result with code "0" is built here and no
                // network call is made.
                if (upLoadFiles.size() == 0) {
                    ret = new UploadBatchPictureRet();
                    ret.code = "0";
                    ret.picinfolist = picinfolist;
                } else {
                    ret = ServiceInterface.uploadBatchPicture(
                            context,
                            XxtApplication.user.userid,
                            upLoadFiles,
                            0,
                            "YES");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(UploadBatchPictureRet result) {
            super.onPostExecute(result);
            // Pairs each returned picture with the entry whose file name equals its orgfilename,
            // then stores the server url and names. orderno counts up in tens from the entry's
            // position: index 0 gets "10" and index 2 gets "30".
            if (Result.checkResult(context, result, true)) {
                int size = mVotesPicsList.size();
                for (UploadBatchPictureInfo info : result.picinfolist) {
                    Log.d(TAG, "filepath=" + info.picurl);
                    for(int i = 0; i < size; i++) {
                        VotesPicsListInfo info1 = mVotesPicsList.get(i);
                        String filepath = info1.filepath;
                        if(filepath != null) {
                            String filename = getFileName(filepath);
                            if(filename.equals(info.orgfilename)) {
                                info1.filepath = info.picurl;
                                info1.orgfilename = info.orgfilename;
                                info1.srvfilename = info.srvfilename;
                                info1.orderno = (i + 1) * 10 + "";
                                // Removing and re-adding at i keeps the entry at its original
                                // position in the list.
                                mVotesPicsList.remove(i);
                                mVotesPicsList.add(i, info1);
                            }
                        }
                    }
                }

                if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
                    mUploadFileDialog.dismiss();
                }
                // Starts the vote request only after every matched entry carries server values.
                TaskUtil.cancelTask(addVoteTask);
                addVoteTask = new AddVoteTask().execute();
            } else {
                // On failure only the dialog is closed; no vote request is started.
                if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
                    mUploadFileDialog.dismiss();
                }
            }
        }
    }

    /**
     * 异步任务 上传文件
     */
    private class UploadFileTask extends AsyncTask<Void, Void, UploadVotePicRet> {

        protected UploadFileTask(Context context) {
            if(mUploadFileDialog == null) {
                mUploadFileDialog = new UploadFileDialog(context, R.style.CustomDialog);
            }
            mUploadFileDialog.setCanceledOnTouchOutside(false);
            mUploadFileDialog.show();
        }

        @Override
        protected UploadVotePicRet doInBackground(Void... params) {
            UploadVotePicRet ret = null;
            try {
                Log.d(TAG, "UploadFileTask->mCurUploadIndex=" + mCurUploadIndex);
                // Moves to the next picture before reading it, so the index names the entry this
                // run handled when onPostExecute uses it.
                mCurUploadIndex++;
                String filePath = mVotesPicsList.get(mCurUploadIndex).filepath;
                Log.d(TAG, "UploadFileTask->filePath=" + filePath);
                // A remote path is passed through as a successful result without uploading it.
                if (filePath != null && filePath.contains("http")) {
                    ret = new UploadVotePicRet();
                    ret.code = "0";
                    ret.picurl = filePath;
                } else {
                    File upLoadFile = new File(filePath);
                    long size = upLoadFile.length();
                    Log.d(TAG, "UploadFileTask->"+filePath+" size="+FileUtil.formatSize(size));
                    // Limit is 20 × 1024 × 1024 = 20,971,520 bytes; a larger file gets a local
                    // result with code "-1" and a message, and no request is sent.
                    if (size > 1024 * 1024 * 20) {
                        ret = new UploadVotePicRet();
                        ret.code = "-1";
                        ret.msg = "添加投票的文件不得超于20MB，请重新选择";
                    } else {
                        ret = ServiceInterface.uploadVotePic(
                                context,
                                XxtApplication.user.userid,
                                new File(mVotesPicsList.get(mCurUploadIndex).filepath),
                                0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(UploadVotePicRet result) {
            super.onPostExecute(result);
            if (Result.checkResult(context, result, true)) {
                Log.d(TAG, "filepath=" + result.picurl);
                VotesPicsListInfo info = mVotesPicsList.get(mCurUploadIndex);
                info.filepath = result.picurl;
                info.orgfilename = result.orgfilename;
                info.srvfilename = result.srvfilename;
                // Same numbering as the batch task: the entry at index 1 gets "20".
                info.orderno = (mCurUploadIndex + 1) * 10 + "";
                mVotesPicsList.remove(mCurUploadIndex);
                mVotesPicsList.add(mCurUploadIndex, info);

                // While pictures remain after this index, another upload round is started; after
                // the last one the dialog closes and the vote is sent.
                if (mCurUploadIndex < mVotesPicsList.size() - 1) {
                    uploadFiles();
                } else {
                    if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
                        mUploadFileDialog.dismiss();
                    }
                    // Reset so a later round starts again from the first picture.
                    mCurUploadIndex = -1;
                    TaskUtil.cancelTask(addVoteTask);
                    addVoteTask = new AddVoteTask().execute();
                }
            } else {
                if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
                    mUploadFileDialog.dismiss();
                }
                // Reset on failure too, so a retry starts again from the first picture.
                mCurUploadIndex = -1;
            }
        }
    }
}
