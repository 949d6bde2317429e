/*
 * Collects a vote from the user and publishes it: a title, a body that can hold inline pictures,
 * lettered options, single or multiple choice, a regitype, a public flag, a start and end date and
 * the target classes. Clicks go through onClick. Pictures are compressed and inserted into the
 * body as marked-up text covered by an ImageSpan. Publishing validates the form, then
 * UploadFileTask uploads each local picture in turn, swapping its path in mContent for the
 * returned one. Only after the last upload does AddRegisterTask send everything joined into
 * "|"-separated strings. Target classes are fetched once, grouped by school, and shown in
 * ClassMultiSelDialog.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ShowBigImage;
import com.easemob.chatuidemo.utils.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.bither.util.NativeUtil;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.AddVoteOptionAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.UploadFileRet;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.ProgressTask;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.AddVoteItemDialog;
import net.belterio.jy.jyjy.widget.ClassMultiSelDialog;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog;
import net.belterio.jy.jyjy.widget.SubListView;

public class AddVoteActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = AddVoteActivity.class.getSimpleName();
    /**
     * Option labels by position: option 0 is "A", option 3 is "D". The array length, 26, is also
     * the cap on how many options can be added.
     */
    private static final String[] CHARS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private EditText mTitleEt;
    private EditText mInputEt;
    private ImageView mPhotoIv;
    private ImageView mPictureIv;
    private Button mSingleSelBtn;
    private Button mMultiSelBtn;
    private Button mRegitTypeBtn;
    private Button mResearchTypeBtn;
    private LinearLayout mOptionsLl;
    private SubListView mOptionsLv;
    private Button mAddOptionBtn;
    private Button mOpenFlagBtn;
    private Button mStartDateBtn;
    private Button mDeadlineBtn;
    private Button mTargetBtn;
    private TextView mSelTargetTv;
    private Button mPublishBtn;
    private ScrollView mContentSv;

    private AddVoteOptionAdapter mOptionsAdapter;
    /**
     * Each task field holds the last started task so TaskUtil.cancelTask can stop it before a new
     * one of the same kind is started.
     */
    private AsyncTask<?, ?, ?> uploadFileTask;
    private AsyncTask<?, ?, ?> addVoteTask;
    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;
    private AddVoteItemDialog mAddVoteItemDialog;
    private ClassMultiSelDialog mClassSelDialog;

    private String mTitle = "";
    private String mContent = "";
    /**
     * 1 or 2, toggled by the regit and research buttons and sent to the server as a string.
     */
    private int mRegitype = 1;
    private String mStartDate;
    private String mEndDate;
    /**
     * 0 or 1; sent as "no" or "yes" when publishing.
     */
    private int mOpenFlag = 0;
    /**
     * Set to the fetched class list, the same list object that sortBySchool then empties into
     * classgradeIds.
     */
    private List<StuClassInfo> mStuClassInfoList;
    /**
     * One map per option with keys "item_name" (a CHARS letter), "item_value" and "item_type"; the
     * adapter shares this list, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> mOptions = new ArrayList<>();
    private List<StuClassInfo> mSelClass = new ArrayList<>();
    /**
     * 1 means single choice, 2 means multiple choice; it is sent as a string when publishing.
     */
    private int mCheckFlag = 1;
    private int picWidth;
    /**
     * schoolIds, schoolNames and classgradeIds are parallel: index i of each describes the same
     * school and its classes. The class dialog is built from these same list objects.
     */
    private List<String> schoolIds = new ArrayList<>();
    private List<String> schoolNames = new ArrayList<>();
    private List<List<StuClassInfo>> classgradeIds = new ArrayList<>();

    private static final int REQCAMERA = 11;
    private String mRegisterId = null;
    public static final int REQUEST_CODE_PIC_LOCAL = 1;

    /**
     * Paths pulled from the body's image spans by setFilePathList; UploadFileTask walks it in
     * order.
     */
    private List<String> mFilePathList = new ArrayList<>();
    /**
     * Index of the file being uploaded. It is -1 when idle, because UploadFileTask increments it
     * before use, so the first upload reads index 0.
     */
    private int mCurUploadIndex = -1;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_add_vote);
    }

    @Override
    protected void initView() {
        mTitleEt = (EditText) findViewById(R.id.add_vote_title_et);
        mInputEt = (EditText) findViewById(R.id.add_vote_input_et);
        mPhotoIv = (ImageView) findViewById(R.id.add_vote_photo_iv);
        mPictureIv = (ImageView) findViewById(R.id.add_vote_picture_iv);
        mSingleSelBtn = (Button) findViewById(R.id.add_vote_single_selection_btn);
        mMultiSelBtn = (Button) findViewById(R.id.add_vote_multi_selection_btn);
        mRegitTypeBtn = (Button) findViewById(R.id.add_vote_regit_btn);
        mResearchTypeBtn = (Button) findViewById(R.id.add_vote_research_btn);
        mOptionsLl = (LinearLayout) findViewById(R.id.add_vote_options_ll);
        mOptionsLv = (SubListView) findViewById(R.id.add_vote_item_lv);
        mAddOptionBtn = (Button) findViewById(R.id.add_vote_add_option_btn);
        mOpenFlagBtn = (Button) findViewById(R.id.add_vote_open_flag_btn);
        mStartDateBtn = (Button) findViewById(R.id.add_vote_start_date_btn);
        mDeadlineBtn = (Button) findViewById(R.id.add_vote_deadline_btn);
        mTargetBtn = (Button) findViewById(R.id.add_vote_target_btn);
        mSelTargetTv = (TextView) findViewById(R.id.add_vote_target_sel_tv);
        mPublishBtn = (Button) findViewById(R.id.add_vote_publish_btn);
        mContentSv = (ScrollView) findViewById(R.id.add_vote_content_sv);
    }

    @Override
    protected void setView() {
        mPhotoIv.setOnClickListener(this);
        mPictureIv.setOnClickListener(this);
        mSingleSelBtn.setOnClickListener(this);
        mMultiSelBtn.setOnClickListener(this);
        mRegitTypeBtn.setOnClickListener(this);
        mResearchTypeBtn.setOnClickListener(this);
        mAddOptionBtn.setOnClickListener(this);
        mOpenFlagBtn.setOnClickListener(this);
        mStartDateBtn.setOnClickListener(this);
        mDeadlineBtn.setOnClickListener(this);
        mTargetBtn.setOnClickListener(this);
        mPublishBtn.setOnClickListener(this);

        mInputEt.setOnTouchListener(new ScrollForEditListen());
    }

    @Override
    protected void getData() {
        // Width available for pictures: the screen width in pixels minus a margin converted
        // through CommApi.getPx and DisplayUtil.dip2px.
        picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
        // Both dates default to today in yyyy-MM-dd form, the format that DateFormatUtil parses
        // back in the pickers and in publishVote.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mStartDate = sd.format(new Date());
        mEndDate = sd.format(new Date());
        // The adapter must exist before initData runs, because initData ends with
        // mOptionsAdapter.notifyDataSetChanged().
        mOptionsAdapter = new AddVoteOptionAdapter(this, mOptions, null);
        mOptionsLv.setAdapter(mOptionsAdapter);
        mOptionsLv.setOnItemClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_vote_photo_iv:        //拍摄图片
                selectPicFromCamera();
                break;
            case R.id.add_vote_picture_iv:      //插入图片
                selectPicFromLocal();
                break;
            case R.id.add_vote_single_selection_btn:    //单选
                // The check and regit buttons only act when the value really changes, so tapping
                // the already-chosen button does nothing.
                if (mCheckFlag == 2) {
                    mCheckFlag = 1;
                    setCheckFlag(mCheckFlag);
                }
                break;
            case R.id.add_vote_multi_selection_btn:     //多选
                if (mCheckFlag == 1) {
                    mCheckFlag = 2;
                    setCheckFlag(mCheckFlag);
                }
                break;
            case R.id.add_vote_regit_btn:               //实名
                if (mRegitype == 2) {
                    mRegitype = 1;
                    setRegitype(mRegitype);
                }
                break;
            case R.id.add_vote_research_btn:
                if (mRegitype == 1) {
                    mRegitype = 2;
                    setRegitype(mRegitype);
                }
                break;
            case R.id.add_vote_add_option_btn:          //添加选项
                // CHARS labels at most 26 options, so a 27th is refused.
                if (mOptions.size() >= CHARS.length) {
                    customWidgets.showCustomToast("投票选项不能超过26个");
                    break;
                }
                //弹出添加选项
                if (mAddVoteItemDialog == null)
                    mAddVoteItemDialog = new AddVoteItemDialog(context, R.style.CustomDialog,
                            mAddVoteItemClickListener);
                mAddVoteItemDialog.show();
                mAddVoteItemDialog.setPosition(-1);
                mAddVoteItemDialog.setItemType(0);
                mAddVoteItemDialog.setItemValue("");

                break;
            case R.id.add_vote_open_flag_btn:           //设置公开
                // Flips between 0 and 1 and redraws the check icon.
                mOpenFlag = mOpenFlag == 1?0:1;
                setOpenFlag(mOpenFlag);
                break;
            case R.id.add_vote_start_date_btn:          //设置开始时间
                customWidgets.showDateOnlyPickerDialog(startDateListener,
                        DateFormatUtil.parse1(mStartDate));
                break;
            case R.id.add_vote_deadline_btn:            //设置截止时间
                customWidgets.showDateOnlyPickerDialog(listener,
                        DateFormatUtil.parse1(mEndDate));
                break;
            case R.id.add_vote_target_btn:              //设置发布对象
                // The first tap fetches the classes, and that task opens the dialog itself when it
                // finishes. Later taps reuse the grouped lists and the same dialog.
                if (classgradeIds == null || classgradeIds.size() == 0){
                    TaskUtil.cancelTask(getCourseClassListbByUidTask);
                    getCourseClassListbByUidTask = new GetCourseClassListbByUidTask().execute();
                }else {
                    if (mClassSelDialog == null) {
                        mClassSelDialog = new ClassMultiSelDialog(context, R.style.CustomDialog,
                                mGradeClickListener, classgradeIds, schoolIds, schoolNames);
                    }
                    mClassSelDialog.show();
                }
                break;
            case R.id.add_vote_publish_btn:             //发布投票
                publishVote();
                break;
            default:
                break;
        }
    }

    private void publishVote() {
        // Reads the form into fields first. setFilePathList takes substrings of mContent at span
        // offsets from mInputEt, so mContent must hold the current body text before it runs.
        mTitle = mTitleEt.getText().toString();
        mContent = mInputEt.getText().toString();
        Log.d(TAG, "mInputEt.getText()=" + mInputEt.getText());
        // Checks run in order and stop at the first failure, each with its own toast. Both dates
        // are compared at 23:59:59, so an end date equal to the start date passes.
        if (mTitle == null || "".equals(mTitle.trim())) {
            customWidgets.showCustomToast("投票标题不能为空！");
        } else if (mContent == null || "".equals(mContent.trim())) {
            customWidgets.showCustomToast("投票内容不能为空！");
        } else if (mOptions == null || mOptions.size() == 0) {
            customWidgets.showCustomToast("请添加选项！");
        } else if (mStartDate == null || "".equals(mStartDate.trim())) {
            customWidgets.showCustomToast("请选择截止开始日期！");
        } else if (mEndDate == null || "".equals(mEndDate.trim())) {
            customWidgets.showCustomToast("请选择截止日期！");
        } else if (DateFormatUtil.parse2(mEndDate + " 23:59:59").getTime()
                < DateFormatUtil.parse2(mStartDate + " 23:59:59").getTime()) {
            customWidgets.showCustomToast("截止日期不能早于开始日期！");
        } else if (mSelClass == null || mSelClass.size() == 0) {
            customWidgets.showCustomToast("请选择发布的对象！");
        } else {
            // If the body has pictures, the upload chain starts AddRegisterTask after the last
            // upload; otherwise the vote is sent right away.
            setFilePathList();
            if (mFilePathList != null && mFilePathList.size() > 0){
                uploadFiles();
            }else {
                TaskUtil.cancelTask(addVoteTask);
                addVoteTask = new AddRegisterTask().execute();
            }
        }
    }

    private void uploadFiles(){
        TaskUtil.cancelTask(uploadFileTask);
        uploadFileTask = new UploadFileTask(context).execute();
    }

    /**
     * 在当前光标出插入图片
     *
     * @param name
     * @param drawable
     */
    private void insertPicture(String name, Drawable drawable, boolean isPic, int length) {
        // Builds marked-up text for the file: for a picture at "/sd/a.jpg" it is
        // ":<imgsrc=/sd/a.jpgimgsrc/>:". The ImageSpan covers the whole string, so the picture is
        // shown in its place. setFilePathList strips these exact prefixes and suffixes, so both
        // places must change together.
        String text = "";
        if (isPic)
            text = ":<imgsrc=" + name + "imgsrc/>:";
        else
            text = ":<auddiosrc=" + name + "andiosrc/>:";
        SpannableString ss = new SpannableString(text);
        // The drawable is drawn at its own size, which the callers have already scaled to the
        // screen width.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int nowLocation = mInputEt.getSelectionStart();
        Log.d(TAG, "nowLocation=" + nowLocation);
        // Puts a newline and a space at the cursor, then the span text right after them, at
        // nowLocation + 2. Each picture therefore starts on its own line.
        mInputEt.getText().insert(nowLocation, "\n ");
        mInputEt.getText().insert(nowLocation + 2, ss);
        // For the audio form, the cursor now sits after the inserted span, so the length text,
        // such as (12"), follows it.
        int timeLocation = mInputEt.getSelectionStart();
        if (!isPic)
            mInputEt.getText().insert(timeLocation, "(" + length + "\")");
    }

    /**
     * 拍照
     */
    public void selectPicFromCamera() {
        if (!CommonUtils.isExitsSdcard()) {
            customWidgets.showCenterToast("SD卡不存在，不能拍照");
            return;
        }
        // UseCameraActivity is expected to return the photo path in the "image_path" extra, which
        // onActivityResult reads.
        Intent intent = new Intent(context, UseCameraActivity.class);
        startActivityForResult(intent, REQCAMERA);
    }

    public void selectPicFromLocal() {
        Intent intent;
        // Before KitKat the generic GET_CONTENT chooser is used; from KitKat on, the MediaStore
        // image picker is used. Both results come back as a content Uri that showPicByUri
        // resolves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_PIC_LOCAL);
    }

    /**
     * show camera pics
     *
     * @param path
     */
    private void showCameraPic(String path) {
        try {
            long originalSize = FileUtil.getFileSize(new File(path));
            Log.d(TAG, path + " size=" + FileUtil.formatSize(originalSize));
            // The compressed copy keeps the original file name in the directory from
            // ImageUtil.getCompressedPath. If compression fails or gives no path, the original
            // file is used.
            String newFileName = ImageUtil.getDirAndFileName(path)[1];
            String newPath = ImageUtil.getCompressedPath(newFileName);

            boolean ret = NativeUtil
                    .compressImgFileWithoutNative(path, newPath);
            if (!ret)
                newPath = path;
            if (newPath == null) {
                newPath = path;
            }

            long newSize = FileUtil.getFileSize(new File(newPath));
            Log.d(TAG, newPath + " size=" + FileUtil.formatSize(newSize));
            // Scales the picture to the screen width minus the same margin as picWidth before
            // inserting it. Any failure shows a toast, and nothing is inserted.
            Bitmap smallBmp = ImageUtil.zoomByWidth(newPath, getWidth()
                    - DisplayUtil.dip2px(context, CommApi.getPx(context, 50)));
            insertPicture(newPath, ImageUtil.convertBitmap2Drawable(smallBmp),
                    true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            customWidgets.showCenterToast("图片加载失败");
        }
    }

    /**
     * Load picture from uri
     *
     * @param selectedImage
     */
    private void showPicByUri(Uri selectedImage) {
        // Resolves the content Uri to a file path through its "_data" column. The cursor is closed
        // in finally even if reading fails.
        Cursor cursor = context.getContentResolver().query(selectedImage, null, null,
                null, null);
        String picturePath = null;
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex("_data");
                if (cursor.moveToFirst() && columnIndex != -1) {
                    // return the picture path
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        // A missing column, an empty cursor or the literal string "null" all count as not found.
        if (picturePath == null || picturePath.equals("null")) {
            customWidgets.showCenterToast("找不到图片");
            return;
        }
        try {
            long originalSize = FileUtil.getFileSize(new File(picturePath));
            Log.d(TAG, picturePath + " size=" + FileUtil.formatSize(originalSize));
            String newFileName = ImageUtil.getDirAndFileName(picturePath)[1];
            String newPath = ImageUtil.getCompressedPath(newFileName);
            boolean ret = NativeUtil
                    .compressImgFileWithoutNative(picturePath, newPath);
            if (!ret)
                newPath = picturePath;
            if (newPath == null) {
                newPath = picturePath;
            }

            long newSize = FileUtil.getFileSize(new File(newPath));
            Log.d(TAG, newPath + " size=" + FileUtil.formatSize(newSize));

            // Unlike the camera path, the margin here is a fixed 20 dp. Failures are only logged,
            // with no toast.
            Bitmap smallBmp = ImageUtil.zoomByWidth(newPath, getWidth()
                    - DisplayUtil.dip2px(context, 20.0F));
            insertPicture(newPath, ImageUtil.convertBitmap2Drawable(smallBmp),
                    true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 遍历span集合，取出其中的文件路径
     */
    private void setFilePathList(){
        // Rebuilt from scratch on each publish, so pictures deleted from the body are not
        // uploaded.
        if (mFilePathList == null){
            mFilePathList = new ArrayList<>();
        }
        mFilePathList.clear();
        // 得到要替换的字符串
        Spanned s = mInputEt.getText();
        Log.d(TAG, "s=" + s + "; s.length=" + s.length());
        ImageSpan[] imageSpans = s.getSpans(0, s.length(), ImageSpan.class);
        String path;
        int start;
        int end;
        String substring;
        for (ImageSpan span : imageSpans) {
            start = s.getSpanStart(span);
            end = s.getSpanEnd(span);
            // Span offsets from the editor index into mContent because mContent is the same text
            // as a String. Example: ":<imgsrc=/sd/a.jpgimgsrc/>:" minus its 9-character prefix and
            // 9-character suffix gives "/sd/a.jpg".
            substring = mContent.substring(start, end);
            // Any span not in picture form is treated as the audio form.
            if (substring.startsWith(":<imgsrc=")) {
                path = substring.substring(":<imgsrc=".length(),
                        substring.length() - "imgsrc/>:".length());
            } else {
                path = substring.substring(":<auddiosrc=".length(),
                        substring.length() - "andiosrc/>:".length());
            }
            mFilePathList.add(path);

        }
    }

    /**
     * 遍历span集合，设置span点击事件
     */
    public void setSpanClickable() {
        // 得到要替换的字符串
        Spanned s = mInputEt.getText();
        Log.d(TAG, "s=" + s + "; s.length=" + s.length());
        // LinkMovementMethod is needed for ClickableSpans in the editor to receive taps.
        mInputEt.setMovementMethod(LinkMovementMethod.getInstance());
        ImageSpan[] imageSpans = s.getSpans(0, s.length(), ImageSpan.class);
        Log.d(TAG,"imageSpans=" + imageSpans);
        for (ImageSpan span : imageSpans) {
            // start and end are captured when the span is attached, so the click handler reads
            // text at these offsets even if the body is edited afterwards.
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);

            // span设置点击响应
            ClickableSpan cl = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mInputEt.setCursorVisible(true);
                    // Takes the text covered by the span, wraps it as a file Uri and opens
                    // ShowBigImage with it.
                    String path = mInputEt.getText().toString()
                            .substring(start, end);
                    Log.d(TAG,"path=" + path);
                    Intent intent = new Intent(context,
                            ShowBigImage.class);

                    Uri uri = Uri.fromFile(new File(path));
                    intent.putExtra("uri", uri);
                    System.err.println("here need to check why download everytime");
                    context.startActivity(intent);
                }
            };
            // Existing ClickableSpans in the range are removed first, so calling this method again
            // does not stack handlers.
            ClickableSpan[] click_spans = s.getSpans(start, end, ClickableSpan.class);

            Log.i(TAG, "click_spans.length = " + click_spans.length);
            if (click_spans.length != 0) {
                // 移除存在的ClickableSpan
                for (ClickableSpan c_span : click_spans) {
                    ((Spannable) s).removeSpan(c_span);
                }
            }
            ((Spannable) s).setSpan(cl, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.i(TAG, "length = " + s.getSpans(start, end, ClickableSpan.class).length);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Only RESULT_OK is handled; a cancelled pick or photo changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PIC_LOCAL) {// 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        showPicByUri(selectedImage);
                    }
                }

            } else if (requestCode == REQCAMERA) {// 照片
                // The camera branch reads the extra without checking data for null, unlike the
                // gallery branch.
                String path = data.getStringExtra("image_path");
                showCameraPic(path);
            }
        }
    }

    /**
     * Groups classes by school into the parallel lists. Example: [a(s1), b(s2), c(s1)] first adds
     * s1 with group [a, c], removing both from the input. The k-- keeps the scan in place after
     * each removal, and i-- revisits the current index, now b. That gives s2 with group [b]. The
     * input list is consumed as its classes are moved into groups.
     */
    public void sortBySchool(List<StuClassInfo> classlist) {
        boolean has = false;
        for (int i = 0; i < classlist.size(); i++) {
            for (int j = 0; j < schoolIds.size(); j++) {
                if (schoolIds.get(j).equals(classlist.get(i).schoolid)) {
                    has = true;
                    break;
                }
            }

            if (!has) {
                schoolIds.add(classlist.get(i).schoolid);
                schoolNames.add(classlist.get(i).schoolname);
                List<StuClassInfo> tmp = new ArrayList<>();
                for (int k = i; k < classlist.size(); k++) {
                    if (classlist.get(k).schoolid.equals(
                            schoolIds.get(schoolIds.size() - 1))) {
                        tmp.add(classlist.get(k));
                        classlist.remove(k);
                        k--;
                    }
                }
                classgradeIds.add(tmp);
                i--;
            }
            has = false;
        }
    }

    private void setCheckFlag(int checkFlag) {
        // 2 marks multiple choice; any other value draws single choice as selected.
        if (checkFlag == 2) {
            mSingleSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray,
                    0, 0, 0);
            mMultiSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue,
                    0, 0, 0);
        } else {
            mSingleSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue,
                    0, 0, 0);
            mMultiSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray,
                    0, 0, 0);
        }
    }

    private void setRegitype(int regitype) {
        // 2 selects the research button; any other value selects the regit button.
        if (regitype == 2) {
            mRegitTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
            mResearchTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
        }else {
            mRegitTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
            mResearchTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
        }
    }

    private void setOpenFlag(int openFlag) {
        if (openFlag == 1) {
            mOpenFlagBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
        }else {
            mOpenFlagBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
        }
    }

    public void initData() {
        // Resets every field and control to the defaults that getData also sets. It is called from
        // getData after the adapter exists.
        mSelClass.clear();
        mFilePathList.clear();
        mOptions.clear();
        mCurUploadIndex = -1;
        mRegisterId = null;

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mStartDate = sd.format(new Date());
        mEndDate = sd.format(new Date());

        mTitle = "";
        mContent = "";
        mRegitype = 1;
        mOpenFlag = 0;
        mCheckFlag = 1;

        mStartDateBtn.setText(mStartDate);
        mDeadlineBtn.setText(mEndDate);
        mSelTargetTv.setText("");

        mTitleEt.setText("");
        mInputEt.setText("");

        setCheckFlag(mCheckFlag);
        setRegitype(mRegitype);
        setOpenFlag(mOpenFlag);

        mOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * Current screen width in pixels from the default display, used to size inserted pictures.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels; // 屏幕宽度（像素）
    }

    /**
     * 开始的日期选择监听器
     */
    private DateTimePickerDialog.onSetButtonClickListener startDateListener = new DateTimePickerDialog.onSetButtonClickListener() {

        @Override
        public void onSetButtonClick() {
            // Rejects only days already over: the chosen day at 23:59:59 is compared with now, so
            // today is still accepted. It does not check the start against the deadline;
            // publishVote does that.
            String selTime = customWidgets.getDateOnlyFromDatePickerDialog();

            long curTime = new Date().getTime();
            if (curTime > DateFormatUtil.parse2(selTime + " 23:59:59").getTime()) {
                customWidgets.showCustomToast("请不要选择今天之前的日期！");
            } else {
                mStartDate = selTime;
                mStartDateBtn.setText(mStartDate);
            }
        }

        @Override
        public void onCancelButtonClick() {

        }
    };

    /**
     * 截止的日期选择监听器
     */
    private DateTimePickerDialog.onSetButtonClickListener listener = new DateTimePickerDialog.onSetButtonClickListener() {

        @Override
        public void onSetButtonClick() {
            String selTime = customWidgets.getDateOnlyFromDatePickerDialog();

            long curTime = new Date().getTime();
            // Same past-day check as the start picker, applied to the deadline.
            if (curTime > DateFormatUtil.parse2(selTime + " 23:59:59").getTime()) {
                customWidgets.showCustomToast("请不要选择今天之前的日期！");
            } else {
                mEndDate = selTime;
                mDeadlineBtn.setText(mEndDate);
            }
        }

        @Override
        public void onCancelButtonClick() {

        }
    };

    /**
     * 年级选择监听器
     */
    private ClassMultiSelDialog.ItemSelListener mGradeClickListener = new ClassMultiSelDialog.ItemSelListener() {

        @Override
        public void onOkClickListener(
                List<StuClassInfo> selCourseClasses) {
            // Replaces the selection with the dialog's choice and shows entries as gradename +
            // name, joined by commas. The trailing comma is cut by the substring, which assumes at
            // least one class was chosen.
            mSelClass.clear();
            if (mSelClass != null) {
                mSelClass.addAll(selCourseClasses);
            }
            int size = mSelClass.size();
            String coursenames = "";
            for (int i = 0; i < size; i++) {
                StuClassInfo classInfo = mSelClass.get(i);
                coursenames = coursenames + classInfo.gradename + classInfo.name + ",";
            }
            mSelTargetTv.setText(coursenames.substring(0,
                    coursenames.length() - 1));
        }

        @Override
        public void onItemSelListener(int position) {

        }
    };

    /**
     * 添加投票项
     */
    private AddVoteItemDialog.AddVoteItemClickListener mAddVoteItemClickListener =
            new AddVoteItemDialog.AddVoteItemClickListener() {
                @Override
                public void onOkClickListener(int positon, int itemType, String itemValue) {
                    // A new option takes the letter for the next index; an edited one keeps its
                    // position's letter. Example: with options A to C, adding gives "D", and
                    // editing position 1 keeps "B".
                    Map<String, Object> item = new HashMap<>();
                    item.put("item_value", itemValue);
                    item.put("item_type", itemType);

                    if (positon == -1) {
                        item.put("item_name", CHARS[mOptions.size()]);
                        mOptions.add(item);
                    } else {
                        item.put("item_name", CHARS[positon]);
                        mOptions.set(positon, item);
                    }
                    mOptionsAdapter.notifyDataSetChanged();
                }
            };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the shared dialog with the tapped option's position, type and value, so OK
        // replaces that entry instead of adding one.
        if (mAddVoteItemDialog == null)
            mAddVoteItemDialog = new AddVoteItemDialog(context, R.style.CustomDialog,
                    mAddVoteItemClickListener);
        mAddVoteItemDialog.show();
        mAddVoteItemDialog.setPosition(position);
        mAddVoteItemDialog.setItemType((Integer) mOptions.get(position).get("item_type"));
        mAddVoteItemDialog.setItemValue((String) mOptions.get(position).get("item_value"));
    }

    /**
     * 取到年级信息
     */
    private class GetCourseClassListbByUidTask extends
            AsyncTask<Void, Void, GetCourseClassListByUidRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button stays disabled while loading and is enabled again on every path in
            // onPostExecute.
            mTargetBtn.setEnabled(false);
            customWidgets.showProgressDialog("正在加载年级信息");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... arg0) {
            GetCourseClassListByUidRet ret = null;
            try {
                // Exceptions are swallowed, so a failed call reaches onPostExecute as null, and
                // Result.checkResult decides the outcome.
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

            if (Result.checkResult(context, result, true)
                    && result.classlist != null) {
                mStuClassInfoList = result.classlist;
                // An empty class list gives a toast instead of the dialog.
                if (result.classlist != null && result.classlist.size() > 0) {
                    sortBySchool(result.classlist);

                    if (mClassSelDialog == null) {
                        mClassSelDialog = new ClassMultiSelDialog(context, R.style.CustomDialog,
                                mGradeClickListener, classgradeIds, schoolIds, schoolNames);
                    }
                    mClassSelDialog.show();
                } else {
                    customWidgets.showCustomToast("您还没有加入班级");
                }
            }
            mTargetBtn.setEnabled(true);
        }

    }

    /**
     * 添加投票
     */
    private class AddRegisterTask extends AsyncTask<Void, Void, Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabling publish keeps repeated taps from sending the vote twice while the request
            // runs.
            mPublishBtn.setEnabled(false);
            customWidgets.showProgressDialog("正在添加投票...");
        }

        @Override
        protected Result doInBackground(Void... arg0) {
            Result result = null;

            try {
                // Builds "|"-joined fields and cuts the trailing "|": class ids 5 and 7 become
                // "5|7|" and then "5|7". This relies on publishVote having refused empty options
                // and classes.
                int classCount = mSelClass.size();
                String ids = "";
                for (int i = 0; i < classCount; i++) {
                    StuClassInfo classInfo = mSelClass.get(i);
                    ids += classInfo.id + "|";
                }
                int itemCount = mOptions.size();
                String itemNames = "";
                String itemValues = "";
                String itemTypes = "";
                for (int i = 0; i < itemCount; i++) {
                    Map<String, Object> item = mOptions.get(i);
                    itemNames += (String) item.get("item_name") + "|";
                    itemValues += (String) item.get("item_value") + "|";
                    // Options are sent as three parallel strings, so the names, values and types
                    // at the same position describe one option.
                    itemTypes += (Integer) item.get("item_type") + "|";
                }
                // mRegitype and mCheckFlag are sent as their numbers in string form; mOpenFlag
                // becomes "no" or "yes".
                String openFlag = mOpenFlag == 0? "no":"yes";
                result = ServiceInterface.addRegister(context, XxtApplication.user.userid,
                        mTitle, mContent, mRegitype + "", openFlag, mCheckFlag + "",
                        mStartDate, mEndDate, XxtApplication.user.name,
                        itemNames.substring(0, itemNames.length() - 1),
                        itemValues.substring(0, itemValues.length() - 1),
                        itemTypes.substring(0, itemTypes.length() - 1),
                        "Classes", ids.substring(0, ids.length() - 1), "PARENT", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // On success the activity returns RESULT_OK to its caller and closes. On failure,
            // publish is enabled again so the user can retry.
            if (Result.checkResult(context, result, true)) {
                customWidgets.showCustomToast("投票发布成功！");
                setResult(RESULT_OK);
                finish();
            }
            mPublishBtn.setEnabled(true);
        }
    }

    /**
     * 上传文件
     */
    private class UploadFileTask extends ProgressTask<UploadFileRet> {

        protected UploadFileTask(Context context) {
            super(context);
        }

        @Override
        protected UploadFileRet getData() throws Exception {
            Log.d(TAG,"mCurUploadIndex=" + mCurUploadIndex);
            // Advances to the next file before reading it: from -1, the first run reads index 0.
            mCurUploadIndex ++;
            String filePath = mFilePathList.get(mCurUploadIndex);
            Log.d(TAG,"filePath=" + filePath);

            UploadFileRet uploadFileRet;
            // A path containing "http" counts as already on the server and produces a code "0"
            // result with no upload.
            if (filePath != null && filePath.contains("http")){
                uploadFileRet = new UploadFileRet();
                uploadFileRet.code = "0";
                uploadFileRet.filepath = filePath;
            }else {
                File img = new File(filePath);
                long fileSize = img.length();
                Log.d(TAG, filePath + " size=" + FileUtil.formatSize(fileSize));
                // Files over 20 MB (1024 * 1024 * 20 bytes) are not uploaded. The null result
                // makes onLoadFinished show the size toast.
                if (fileSize > 1024 * 1024 * 20) {
                    uploadFileRet = null;
                }else {
                    uploadFileRet = ServiceInterface.uploadFile(context,
                            XxtApplication.user.userid, new File(mFilePathList.get(mCurUploadIndex)), 0);
                }
            }
            return uploadFileRet;
        }

        @Override
        protected void onLoadFinished(UploadFileRet result) {
            if (Result.checkResult(context, result, true)) {
                Log.d(TAG, "filepath=" + result.filepath);
                // Replaces every occurrence of the local path in mContent with the server path, so
                // the body that gets sent points at uploaded files.
                mContent = mContent.replace(mFilePathList.get(mCurUploadIndex), result.filepath);
                // Each success starts the next upload; after the last file the index resets and
                // the vote is sent. Any failure stops the chain and resets the index to -1, so the
                // next publish starts again from the first file.
                if (mCurUploadIndex < mFilePathList.size() - 1) {
                    uploadFiles();
                }else {
                    mCurUploadIndex = -1;
                    TaskUtil.cancelTask(addVoteTask);
                    addVoteTask = new AddRegisterTask().execute();
                }
            }else {
                if (result == null)
                    customWidgets.showCenterToast("添加投票的文件不得超于20MB，请重新选择");
                mCurUploadIndex = -1;
            }
        }

    }

    class ScrollForEditListen implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a finger is down in the body editor, the outer ScrollView is told not to
            // intercept, so the editor scrolls its own text. The block is lifted on up or cancel.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mContentSv.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mContentSv.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // Returning false leaves the touch to the EditText for cursor placement and scrolling.
            return false;
        }

    }
}
