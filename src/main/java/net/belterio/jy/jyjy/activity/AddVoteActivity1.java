/*
 * Builds a draft vote from a title, a body text, up to six pictures, lettered options, a single or
 * multiple choice flag, a vote type, anonymity and openness switches, and start and deadline
 * dates, then checks the input and hands it all to AddVotePreviewActivity as Intent extras.
 * Options live in mOptions as maps with the keys item_name, item_value and item_type. setOptions
 * copies the text typed in the visible rows back into those maps before the list is changed or
 * read. Pictures are held in two parallel lists that must stay index-aligned, and they arrive from
 * camera results, album returns through onNewIntent, and content URIs. getData sets defaults and
 * adapters and then calls initData, which writes into the views, so initView must already have
 * run.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.easemob.chatuidemo.activity.ShowBigImage;
import com.easemob.chatuidemo.utils.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.bither.util.NativeUtil;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.VoteCommPicAdapter;
import net.belterio.jy.jyjy.adapter.VoteOptionEditAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.model.GetMyVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.Bimp;
import net.belterio.jy.jyjy.util.CommonUtil;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.widget.AddVoteItemDialog;
import net.belterio.jy.jyjy.widget.ClassMultiSelDialog;
import net.belterio.jy.jyjy.widget.DateTimePickerDialog;
import net.belterio.jy.jyjy.widget.SubGridView;
import net.belterio.jy.jyjy.widget.SubListView;

/**添加投票1*/
public class AddVoteActivity1 extends BaseActivity implements OnItemClickListener,OnItemSelectedListener{
	private static final String TAG = AddVoteActivity1.class.getSimpleName();
	/**
	 * Letter labels for options. The label of option i is CHARS[i], so the array's 26 entries cap
	 * the option count, and indexing CHARS with a list size of 26 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final String CHARS[] = {"A","B","C","D","E","F","G","H","I","J",
		"K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	/**
	 * Set in getData to the screen width in pixels minus dip2px(CommApi.getPx(context, 50)).
	 */
	private int picWidth;
	private ImageButton mBackIb;/**返回*/
	private ScrollView mContentSv;/**滚动栏*/
	private EditText mTitleEt;/**投票标题*/
	private EditText mInputEt;/**投票内容*/
	private SubGridView mVotePicGv;/**投票图片*/
	private ImageView mPhotoIv;/**拍照*/
	private ImageView mPictureIv;/**照片*/
	private VoteCommPicAdapter mVoteCommPicAdapter;
	private Button mSingleSelBtn;/**单选*/
	private Button mMultiSelBtn;/**多选*/
	private Button mRegitTypeBtn;/**登记类型*/
	private Button mResearchTypeBtn;/**投票类型*/
	private LinearLayout mOptionsLl;/**添加选项*/
	private SubListView mOptionsLv;
	private LinearLayout mAddOptionLl;/**添加选项*/
	private ImageView mAnonymousFlagIv;/**是否匿名*/
	private ImageView mOpenFlagIv;/**是否公开*/
	private Button mStartDateBtn;/**开始时间*/
	private Button mDeadlineBtn;/**截至时间*/
	private Button mNextBtn;/**下一步*/
	private AddVoteItemDialog mAddVoteItemDialog;
	private ClassMultiSelDialog mClassSelDialog;/**班级选择弹窗*/
	public static final int REQUEST_CODE_PIC_LOCAL = 1;/**本地图片请求码*/
	private static final int REQCAMERA = 11;/**打开相机请求码*/
	public static final int REQUEST_CODE_PIC_LOCAL_MULTI = 12;/**本地图片多选请求码*/
	public static final int REQUEST_CODE_TAKE_PICTURE = 13;/**拍照请求码*/
	private String mTitle = "";/**投票标题*/
	private String mContent = "";/**投票内容*/
	/**
	 * 0 highlights the registration button and 1 the research button, as drawn by setRegitype.
	 */
	private int mVotesType = 0;/**投票类型*/
	/**
	 * The three flags below are 0/1 ints that go unchanged into the preview extras.
	 */
	private int mAnonymousFlag = 0;/**是否匿名*/
	private int mOpenFlag = 1;/**是否公开投票*/
	private int mCheckFlag = 0;/**0：单选  1：多选*/
	private String mStartDate = "";/**开始时间*/
	/**
	 * Held as "yyyy-MM-dd HH:mm" text, as set by getData, initData and the deadline picker
	 * listener.
	 */
	private String mEndDate;/**截至时间*/
	/**
	 * One map per displayed option, in label order: item_name is the letter, item_value the
	 * trimmed text, and item_type an int (0 for rows added here, otherwise supplied by
	 * AddVoteItemDialog).
	 */
	private List<Map<String,Object>> mOptions=new ArrayList<Map<String, Object>>();
	/**
	 * Filled by setRealOptions with only the non-blank entries of mOptions, relabelled
	 * consecutively. The maps are the same objects as in mOptions, so the relabelling also changes
	 * item_name there.
	 */
	private List<Map<String,Object>> mRealOptions=new ArrayList<Map<String, Object>>();
	private VoteOptionEditAdapter mOptionsAdapter;
	private GetMyVotesListByUserIdInfo mVoteInfo;
	/**
	 * mVotesPicsList and mSelectedBitmap describe the same pictures at the same indices. Every add
	 * or remove below touches both, so a given index means the same picture in each.
	 */
	private List<VotesPicsListInfo> mVotesPicsList = new ArrayList<VotesPicsListInfo>();
	private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();
	private List<StuClassInfo> mSelClass = new ArrayList<StuClassInfo>();
	private List<String> schoolIds = new ArrayList<String>();
	private List<String> schoolNames = new ArrayList<String>();
	private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();
	private AsyncTask<?,?,?> getCourseClassListbByUidTask;
	private List<StuClassInfo> mStuClassInfoList;/**班级列表信息*/
	private AsyncTask<?,?,?> addVoteTask;
	/**
	 * Holds the id of the vote passed in for editing, or null for a new vote (see initData).
	 */
	private String mRegisterId = null;
	private AsyncTask<?,?,?> uploadFileTask;
	private List<String> mFilePathList = new ArrayList<String>();
	private int mCurUploadIndex = -1;/**当前待上传的文件index*/
	/**
	 * Removes the tapped picture from both parallel lists in one step, so the adapter's list and
	 * the list sent to the gallery stay aligned.
	 */
	private VoteCommPicAdapter.ViewClickListener mCommPicViewClickListener = new VoteCommPicAdapter.ViewClickListener() {
		
		@Override
		public void onDelListener(View v, int pos) {
			mVotesPicsList.remove(pos);
			mSelectedBitmap.remove(pos);
			mVoteCommPicAdapter.notifyDataSetChanged();
		}
	};
	/**
	 * Deletes one option and relabels the ones after it. For example, deleting B from A, B, C
	 * leaves A, B, where the old C is now labelled B.
	 */
	private VoteOptionEditAdapter.ViewClickListener mViewClickListener = new VoteOptionEditAdapter.ViewClickListener() {
		
		@Override
		public void onDelListener(View v, int pos) {
			// Saves the typed text into the maps first, because the refresh below rebinds every
			// row from mOptions and unsaved text would be lost.
			setOptions();
			mOptions.remove(pos);
			int count = mOptions.size();
			if(count > 0){
				for(int i = pos;i < count;i++){
					Map<String,Object> item = mOptions.get(i);
					item.put("item_name", CHARS[i]);
					// The list view has not been refreshed yet, so the entry now at index i is
					// still drawn in row i+1. This relies on child index matching list position.
					LinearLayout itemLl = (LinearLayout)mOptionsLv.getChildAt(i+1);
					EditText itemValueEt = (EditText)itemLl.findViewById(R.id.vote_option_edit_item_value_et);
					Log.d(TAG, "value=" + itemValueEt.getText());
					item.put("item_value",itemValueEt.getText().toString().trim());
					mOptions.set(i, item);
				}
			}
			// Passes -1 here, whereas addOption passes the index of the new row.
			mOptionsAdapter.setFocusPos(-1);
			mOptionsAdapter.notifyDataSetChanged();
		}
	};
	/**
	 * Sets the start time from the picker. The check compares against the current instant, so an
	 * earlier time on today's date is also refused.
	 */
	private DateTimePickerDialog.onSetButtonClickListener startDateListener = new DateTimePickerDialog.onSetButtonClickListener() {
		
		@Override
		public void onSetButtonClick() {
			String selTime = customWidgets.getDateFromDatePickerDialog();
			long curTime = (new Date()).getTime();
			if(curTime > DateFormatUtil.parse2(selTime).getTime()){
				customWidgets.showCustomToast("请不要选择今天之前的日期！");
			}else{
				// Keeps all but the last three characters of the picker string; a 19-character
				// value becomes 16 characters.
				mStartDate = selTime.substring(0, selTime.length()-3);
				mStartDateBtn.setText(mStartDate);
			}
		}
		
		@Override
		public void onCancelButtonClick() {
		}
	};
	/**
	 * Same flow as startDateListener, but it stores the result as the deadline in mEndDate.
	 */
	private DateTimePickerDialog.onSetButtonClickListener listener = new DateTimePickerDialog.onSetButtonClickListener() {
		
		@Override
		public void onSetButtonClick() {
			String selTime = customWidgets.getDateFromDatePickerDialog();
			long curTime = (new Date()).getTime();
			if(curTime > DateFormatUtil.parse2(selTime).getTime()){
				customWidgets.showCustomToast("请不要选择今天之前的日期！");
			}else{
				mEndDate = selTime.substring(0, selTime.length()-3);
				mDeadlineBtn.setText(mEndDate);
			}
		}
		
		@Override
		public void onCancelButtonClick() {
		}
	};
	/**
	 * A position of -1 appends a new option with the next letter. Any other position replaces the
	 * whole map at that index with a fresh one built from the dialog values. Appending needs fewer
	 * than 26 options to exist.
	 */
	private AddVoteItemDialog.AddVoteItemClickListener mAddVoteItemClickListener = new AddVoteItemDialog.AddVoteItemClickListener() {
		
		@Override
		public void onOkClickListener(int positon,int itemType,String itemValue) {
			Map<String,Object> item = new HashMap<String, Object>();
			item.put("item_value",itemValue);
			item.put("item_type", itemType);
			if(positon == -1){
				item.put("item_name", CHARS[mOptions.size()]);
				mOptions.add(item);
			}else{
				item.put("item_name", CHARS[positon]);
				mOptions.set(positon, item);
			}
			mOptionsAdapter.setFocusPos(-1);
			mOptionsAdapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_add_vote1);
	}

	/**
	 * Binds every view field. setView, getData and initData dereference these fields, so this must
	 * run before them.
	 */
	@Override
	protected void initView() {
		mBackIb = (ImageButton)findViewById(R.id.back);
		mTitleEt = (EditText)findViewById(R.id.add_vote_title_et);
		mInputEt = (EditText)findViewById(R.id.add_vote_input_et);
		mVotePicGv = (SubGridView)findViewById(R.id.add_vote_comm_pic_gv);
		mPhotoIv = (ImageView)findViewById(R.id.add_vote_photo_iv);
		mPictureIv = (ImageView)findViewById(R.id.add_vote_picture_iv);
		mSingleSelBtn = (Button)findViewById(R.id.add_vote_single_selection_btn);
		mMultiSelBtn = (Button)findViewById(R.id.add_vote_multi_selection_btn);
		mRegitTypeBtn = (Button)findViewById(R.id.add_vote_regit_btn);
		mResearchTypeBtn = (Button)findViewById(R.id.add_vote_research_btn);
		mOptionsLl = (LinearLayout)findViewById(R.id.add_vote_options_ll);
		mOptionsLv = (SubListView)findViewById(R.id.add_vote_item_lv);
		mAddOptionLl = (LinearLayout)findViewById(R.id.add_vote_add_option_ll);
		mAnonymousFlagIv = (ImageView)findViewById(R.id.add_vote_anonymous_flag_iv);
		mOpenFlagIv = (ImageView)findViewById(R.id.add_vote_open_flag_iv);
		mStartDateBtn = (Button)findViewById(R.id.add_vote_start_date_btn);
		mDeadlineBtn = (Button)findViewById(R.id.add_vote_deadline_btn);
		mNextBtn = (Button)findViewById(R.id.add_vote_next_btn);
		mContentSv = (ScrollView)findViewById(R.id.add_vote_content_sv);
	}

	@Override
	protected void setView() {
		// Every click goes to this activity's onClick, which dispatches on the view id.
		mBackIb.setOnClickListener(this);
		mPhotoIv.setOnClickListener(this);
		mPictureIv.setOnClickListener(this);
		mSingleSelBtn.setOnClickListener(this);
		mMultiSelBtn.setOnClickListener(this);
		mRegitTypeBtn.setOnClickListener(this);
		mResearchTypeBtn.setOnClickListener(this);
		mAddOptionLl.setOnClickListener(this);
		mAnonymousFlagIv.setOnClickListener(this);
		mOpenFlagIv.setOnClickListener(this);
		mStartDateBtn.setOnClickListener(this);
		mDeadlineBtn.setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		// Lets the multi-line body field scroll inside the outer ScrollView; see
		// ScrollForEditListen.
		mInputEt.setOnTouchListener(new ScrollForEditListen());
		mOptionsLv.setOnItemSelectedListener(this);
	}

	@Override
	protected void getData() {
		Intent intent = getIntent();
		if(intent != null){
			// A null mVoteInfo makes initData treat the screen as a new vote.
			mVoteInfo = (GetMyVotesListByUserIdInfo)intent.getSerializableExtra("msg_vote_info");
		}
		picWidth = getWidth()-DisplayUtil.dip2px(context,CommApi.getPx(context,50));
		// These defaults are overwritten by initData, which sets mStartDate again and sets
		// mEndDate on both of its paths.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		mStartDate = sd.format(new Date());
		mEndDate = sd.format(new Date()) + " 23:59";
		if(mOptions == null){
			mOptions = new ArrayList<Map<String,Object>>();
		}
		// Seeds two blank options, A and B, because the Next step demands at least two non-blank
		// ones. Each label comes from CHARS[size] before the add, so 0 gives A and 1 gives B.
		if(mOptions.size() == 0){
			Map<String,Object> itemA = new HashMap<String,Object>();
			itemA.put("item_value","");
			itemA.put("item_type", 0);
			itemA.put("item_name", CHARS[mOptions.size()]);
			mOptions.add(itemA);
			Map<String,Object> itemB = new HashMap<String,Object>();
			itemB.put("item_value","");
			itemB.put("item_type", 0);
			itemB.put("item_name", CHARS[mOptions.size()]);
			mOptions.add(itemB);
		}
		// Later code mutates mOptions and mVotesPicsList in place and then calls
		// notifyDataSetChanged on these adapters.
		mOptionsAdapter = new VoteOptionEditAdapter(this,mOptions,mViewClickListener);
		mOptionsLv.setAdapter(mOptionsAdapter);
		mVoteCommPicAdapter = new VoteCommPicAdapter(this,mVotesPicsList,true,mCommPicViewClickListener);
		mVotePicGv.setAdapter(mVoteCommPicAdapter);
		mOptionsLv.setOnItemClickListener(this);
		
		mVotePicGv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// A tap at the index equal to the picture count only logs. Any other index opens
				// GalleryActivity with the whole selection and the tapped index as "ID".
				if (arg2 == mSelectedBitmap.size()) {
					Log.i("ddddddd", "----------");
				} else {
					Intent intent = new Intent(AddVoteActivity1.this,
							GalleryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("selected_pic", mSelectedBitmap);
					bundle.putString("position", "1");
					bundle.putInt("ID", arg2);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		// Runs last because initData calls mOptionsAdapter, which has to exist by now.
		initData();
	}
	
	private void addOption(){
		// CHARS labels at most 26 options, so a 27th is refused.
		if(mOptions.size() >= CHARS.length){
			customWidgets.showCustomToast("投票选项不能超过26个");
			return;
		}
		// Saves typed text before the refresh rebinds the rows from the maps.
		setOptions();
		Map<String,Object> item = new HashMap<String,Object>();
		item.put("item_value","");
		item.put("item_type", 0);
		item.put("item_name", CHARS[mOptions.size()]);
		mOptions.add(item);
		mOptionsAdapter.setFocusPos(mOptions.size()-1);
		mOptionsAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Copies the trimmed text of child row i into mOptions[i]. This assumes each visible child i
	 * shows option i and that there are no more children than options; otherwise mOptions.get(i)
	 * throws IndexOutOfBoundsException.
	 */
	private void setOptions(){
		for(int i = 0;i < mOptionsLv.getChildCount();i++){
			LinearLayout itemLl = (LinearLayout)mOptionsLv.getChildAt(i);
			EditText itemValueEt = (EditText)itemLl.findViewById(R.id.vote_option_edit_item_value_et);
			Log.d(TAG, "value=" + itemValueEt.getText());
			Map<String,Object> item = mOptions.get(i);
			item.put("item_value",itemValueEt.getText().toString().trim());
			mOptions.set(i, item);
		}
	}
	
	/**
	 * Example: values A="x", B="", C="y" give a real list of [A:"x", B:"y"]. Because the maps are
	 * shared, the third entry of mOptions is now also named B.
	 */
	private void setRealOptions(){
		setOptions();
		mRealOptions.clear();
		for(Map<String,Object> item:mOptions){
			String value = (String)item.get("item_value");
			if(value != null && !"".equals(value.trim())){
				item.put("item_name", CHARS[mRealOptions.size()]);
				mRealOptions.add(item);
			}
		}
	}

	/**
	 * The album screen returns here because AlbumActivity is started with startActivity and this
	 * class's name. Both picture lists are replaced wholesale from the "selected_pic" extra, and a
	 * missing extra empties both.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(TAG,"onNewIntent->intent=" + intent);
		if(intent != null){
			ArrayList<ImageItem> selectedBitmap = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_pic");
			mSelectedBitmap.clear();
			if(selectedBitmap != null) {
				mSelectedBitmap.addAll(selectedBitmap);
			}
			mVotesPicsList.clear();
			for(ImageItem localPic:mSelectedBitmap){
				// These entries carry only the path; the ImageItem objects keep their own
				// isFromCamera values.
				VotesPicsListInfo info = new VotesPicsListInfo();
				info.filepath = localPic.imagePath;
				mVotesPicsList.add(info);
			}
			mVoteCommPicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.add_vote_photo_iv:
			// Allows at most 6 pictures in the camera path; a 7th is refused with a toast.
			if(mVotesPicsList != null && mVotesPicsList.size() >= 6){
				customWidgets.showCustomToast("投票图片不能超过6张");
			}else{
				selectPicFromCamera();
			}
			break;
		case R.id.add_vote_picture_iv:
			Intent albumIntent = new Intent(this,AlbumActivity.class);
			Bundle albumBundle = new Bundle();
			albumBundle.putSerializable("selected_pic", mSelectedBitmap);
			albumBundle.putString("back_class_name",AddVoteActivity1.class.getName());
			albumIntent.putExtras(albumBundle);
			startActivity(albumIntent);
			break;
		case R.id.add_vote_single_selection_btn:
			// Each toggle acts only when the state actually changes, and then redraws the pair of
			// buttons.
			if(mCheckFlag == 1){/**多选->单选*/
				mCheckFlag = 0;
				setCheckFlag(mCheckFlag);
			}
			break;
		case R.id.add_vote_multi_selection_btn:/**多选*/
			if(mCheckFlag == 0){/**单选->多选*/
				mCheckFlag = 1;
				setCheckFlag(mCheckFlag);
			}
			break;
		case R.id.add_vote_regit_btn:
			if(mVotesType == 1){
				mVotesType = 0;
				setRegitype(mVotesType);
			}
			break;
		case R.id.add_vote_research_btn:
			if(mVotesType == 0){
				mVotesType = 1;
				setRegitype(mVotesType);
			}
			break;
		case R.id.add_vote_start_date_btn:
			customWidgets.showDTwoBtnatePickerDialog(startDateListener, DateFormatUtil.parse4(mStartDate),true);
			break;
		case R.id.add_vote_deadline_btn:
			customWidgets.showDTwoBtnatePickerDialog(listener, DateFormatUtil.parse4(mEndDate),true);
			break;
		case R.id.add_vote_add_option_ll:
			addOption();
            break;
		case R.id.add_vote_anonymous_flag_iv:
			// Flips between 0 and 1 and redraws the icon.
			mAnonymousFlag = mAnonymousFlag == 1 ? 0 : 1;
			setAnonymousFlag(mAnonymousFlag);
			break;
		case R.id.add_vote_open_flag_iv:
            mOpenFlag = mOpenFlag == 1 ? 0 : 1;
            setOpenFlag(mOpenFlag);
            break;
		case R.id.add_vote_next_btn:
			// Reads the fields, builds mRealOptions and checks them in order: title, body, at
			// least two non-blank options, then the deadline. The first failure shows a toast and
			// stops. On success every value is sent as an extra; the lists are ArrayList
			// instances, so the Serializable casts hold at runtime.
			mTitle = mTitleEt.getText().toString();
			mContent = mInputEt.getText().toString();
			setRealOptions();
			Log.d(TAG,"mInputEt.getText()=" + mInputEt.getText());
			if(mTitle == null || "".equals(mTitle.trim())){
				customWidgets.showCustomToast("投票标题不能为空！");
			}else if(mContent == null || "".equals(mContent.trim())){
				customWidgets.showCustomToast("投票内容不能为空！");
			}else if(mRealOptions == null || mRealOptions.size() < 2){
				customWidgets.showCustomToast("请至少输入两个选项！");
			}else if(mEndDate == null || "".equals(mEndDate.trim())){
				customWidgets.showCustomToast("请选择截止日期！");
			}else{
				Intent intent = new Intent(this,AddVotePreviewActivity.class);
				intent.putExtra("vote_title", mTitle);
				intent.putExtra("vote_comm", mContent);
				intent.putExtra("vote_type", mVotesType);
				intent.putExtra("vote_anonymous_flag", mAnonymousFlag);
				intent.putExtra("vote_open_flag", mOpenFlag);
				intent.putExtra("vote_check_flag", mCheckFlag);
				intent.putExtra("vote_start_date", mStartDate);
				intent.putExtra("vote_end_date", mEndDate);
				intent.putExtra("vote_option_list", (Serializable)mRealOptions);
				intent.putExtra("vote_pic_list", (Serializable)mVotesPicsList);
				intent.putExtra("selected_pic", mSelectedBitmap);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Needs external storage to be present. UseCameraActivity is expected to return an
	 * "image_path" extra under REQCAMERA.
	 */
	public void selectPicFromCamera() {
		if (!CommonUtils.isExitsSdcard()) {
			customWidgets.showCenterToast("SD卡不存在，不能拍照");
			return;
		}
		
		Intent intent = new Intent(context,UseCameraActivity.class);
		startActivityForResult(intent,REQCAMERA);
	}
	/**
	 * A system capture intent with no output URI, so the result carries only a small bitmap in the
	 * "data" extra; onActivityResult saves it under REQUEST_CODE_TAKE_PICTURE.
	 */
	public void photo() {
		Intent openCameraIntent=new Intent("android.media.action.IMAGE_CAPTURE"); 
		startActivityForResult(openCameraIntent, REQUEST_CODE_TAKE_PICTURE); 
	}

	public void selectPicFromLocal() {
		
		Intent intent;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

		} else {
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_CODE_PIC_LOCAL);
	}

	/**
	 * Compresses the photo to a path derived from its file name. It falls back to the original
	 * path if compression reports failure or no path was produced. It then appends the same path
	 * to both picture lists, marked as coming from the camera. An exception before the adds leaves
	 * both lists unchanged.
	 */
	private void showCameraPic(String path){
		try {
			long originalSize = FileUtil.getFileSize(new File(path));
			Log.d(TAG,"path=" + path + "; size=" + FileUtil.formatSize(originalSize));
			String compressedPath = ImageUtil.getCompressedPath(ImageUtil.getDirAndFileName(path)[1]);
			boolean success = NativeUtil.compressImgFileWithoutNative(path, compressedPath);
			if(!success){
				compressedPath = path;
			}
			if(compressedPath == null){
				compressedPath = path;
			}
			long compressedSize = FileUtil.getFileSize(new File(compressedPath));
			Log.d(TAG,"compressedPath=" + compressedPath + "; size=" + FileUtil.formatSize(compressedSize));
			VotesPicsListInfo info = new VotesPicsListInfo();
			info.filepath = compressedPath;
			info.isFromCamera = true;
			mVotesPicsList.add(info);
			ImageItem takePhoto = new ImageItem();
			takePhoto.setImagePath(compressedPath);
			takePhoto.isFromCamera = true;
			mSelectedBitmap.add(takePhoto);
			mVoteCommPicAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolves the URI to a file path through the MediaStore DATA column. It assumes the query
	 * returns a non-null cursor with at least one row. A null path or the literal text "null"
	 * stops with a toast.
	 */
	private void showPicByUri(Uri selectedImage) {
		Cursor cursor = context.getContentResolver().query(selectedImage,
				null, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		String picturePath = cursor.getString(columnIndex);
		cursor.close();
		
		if (picturePath == null || picturePath.equals("null")) {
			customWidgets.showCenterToast("找不到图片");
			return;
		}
		try {
			long originalSize = FileUtil.getFileSize(new File(picturePath));
			Log.d(TAG,picturePath + " size=" + FileUtil.formatSize(originalSize));
			// Same compression and fallback as showCameraPic. This path also decodes a Bitmap into
			// the ImageItem and leaves isFromCamera unset.
			String compressedPath = ImageUtil.getCompressedPath(ImageUtil.getDirAndFileName(picturePath)[1]);

			
			boolean success = NativeUtil.compressImgFileWithoutNative(picturePath, compressedPath);
			if(!success){
				compressedPath = picturePath;
			}
			if(compressedPath == null){
				compressedPath = picturePath;
			}
			long compressedSize = FileUtil.getFileSize(new File(compressedPath));
			Log.d(TAG,compressedPath + " size=" + FileUtil.formatSize(compressedSize));
			Bitmap bm = ImageUtil.getLocalBitmap(compressedPath);
			ImageItem takePhoto = new ImageItem();
			takePhoto.setBitmap(bm);
			takePhoto.imagePath = compressedPath;
			mSelectedBitmap.add(takePhoto);
			VotesPicsListInfo info = new VotesPicsListInfo();
			info.filepath = compressedPath;
			mVotesPicsList.add(info);
			mVoteCommPicAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Collects one path per ImageSpan in the body. The span offsets come from the EditText, but
	 * the text is cut from mContent, so mContent must match the current body text.
	 */
	private void setFilePathList(){
		if(mFilePathList == null){
			mFilePathList = new ArrayList<String>();
		}
		mFilePathList.clear();
		Spanned s = mInputEt.getText();
		Log.d(TAG, "s=" + s + "; s.length=" + s.length());
		ImageSpan[] imageSpans = s.getSpans(0, s.length(),
				ImageSpan.class);
		for (ImageSpan span : imageSpans) {

			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);
			String path_with_label = mContent.substring(start, end);
			String path;
			// For a span like ":<imgsrc=/sd/a.jpgimgsrc/>:", this strips the 9-character prefix
			// and the 9-character suffix, leaving "/sd/a.jpg". The other branch strips 12 leading
			// and 11 trailing characters.
			if(path_with_label.startsWith(":<imgsrc=")){
				path = path_with_label.
				substring(":<imgsrc=".length(), path_with_label.
						length()-"imgsrc/>:".length());
			}else{
				path = path_with_label.
						substring(":<auddiosrc=".length(), path_with_label.
								length()-"andiosrc/>:".length());
			}
			mFilePathList.add(path);
		}
	}
	/**
	 * Makes each ImageSpan range in the body tappable. LinkMovementMethod is needed so
	 * ClickableSpans receive the taps. Any ClickableSpans already in a range are removed first, so
	 * repeated calls do not stack handlers. A tap opens ShowBigImage with a file Uri built from
	 * the span's text.
	 */
	public void setSpanClickable() {
		Spanned s = mInputEt.getText();
		Log.d(TAG, "s=" + s + "; s.length=" + s.length());
		mInputEt.setMovementMethod(LinkMovementMethod.getInstance());
		ImageSpan[] imageSpans = s.getSpans(0, s.length(),
				ImageSpan.class);
		Log.d(TAG, "imageSpans=" + imageSpans);
		for (ImageSpan span : imageSpans) {

			// The anonymous span below uses these offsets, so they are captured as final at setup
			// time.
			final int start = s.getSpanStart(span);
			final int end = s.getSpanEnd(span);

			ClickableSpan click_span = new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					mInputEt.setCursorVisible(true);
					String path = mInputEt.getText().toString()
							.substring(start, end);
					Log.d(TAG, "path=" + path);
					Intent intent = new Intent(context, ShowBigImage.class);
					Uri uri = Uri.fromFile(new File(path));
					intent.putExtra("uri", uri);

					System.err
							.println("here need to check why download everytime");
					context.startActivity(intent);
				}
			};
			ClickableSpan[] click_spans = s.getSpans(start, end,
					ClickableSpan.class);
			Log.i(TAG, "click_spans.length = " + click_spans.length);
			if (click_spans.length != 0) {

				for (ClickableSpan c_span : click_spans) {
					((Spannable) s).removeSpan(c_span);
				}

			}

			((Spannable) s).setSpan(click_span, start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


					Log.i(TAG, "length = " + s.getSpans(start, end, ClickableSpan.class).length);


		}
	}
	/**
	 * Handles only RESULT_OK and dispatches on the request code. The REQCAMERA branch reads data
	 * without a null check and expects an "image_path" extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG,"requestCode=" + requestCode + "; resultCode=" + resultCode);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_PIC_LOCAL) {
				if(data != null){
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						showPicByUri(selectedImage);
					}
				}
			}else if(requestCode == REQCAMERA){
				String path = data.getStringExtra("image_path");
				showCameraPic(path);
			}else if(requestCode == REQUEST_CODE_PIC_LOCAL_MULTI){
				// Rebuilds only mVotesPicsList from the shared Bimp.tempSelectBitmap;
				// mSelectedBitmap is left as it was.
				mVotesPicsList.clear();
				for(ImageItem localPic:Bimp.tempSelectBitmap){
					VotesPicsListInfo info = new VotesPicsListInfo();
					info.filepath = localPic.imagePath;
					mVotesPicsList.add(info);
				}
				mVoteCommPicAdapter.notifyDataSetChanged();
			}else if(requestCode == REQUEST_CODE_TAKE_PICTURE){
				// Saves the thumbnail under the camera directory as the current millis. The path
				// given to showCameraPic adds ".JPEG", so it must match the file name that
				// FileUtil.saveBitmap writes.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				String path = UseCameraActivity.getCameraPath();
				FileUtil.saveBitmap(bm, path,fileName);
				showCameraPic(path+fileName+".JPEG");
			}
		}
	}
	/**
	 * Only redraws the buttons: 1 marks the multi-choice button blue and the single-choice button
	 * gray, and any other value does the reverse. mCheckFlag is not changed here.
	 */
	private void setCheckFlag(int checkFlag){
		if(checkFlag == 1){
			mSingleSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
			mMultiSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
		}else{
			mSingleSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
			mMultiSelBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
		}
	}
	/**
	 * Same drawing rule as setCheckFlag, applied to the registration and research buttons.
	 */
	private void setRegitype(int regitype){
		if(regitype == 1){
			mRegitTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
			mResearchTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
		}else{
			mRegitTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_blue, 0, 0, 0);
			mResearchTypeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_gray, 0, 0, 0);
		}
	}
	/**
	 * Value 1 shows close_icon here, which is the reverse of setOpenFlag, where 1 shows open_icon.
	 */
	private void setAnonymousFlag(int anonymousFlag){
		if(anonymousFlag == 1){
			mAnonymousFlagIv.setImageResource(R.drawable.close_icon);
		}else{
			mAnonymousFlagIv.setImageResource(R.drawable.open_icon);
		}
	}
	private void setOpenFlag(int openFlag){
		if(openFlag == 1){
			mOpenFlagIv.setImageResource(R.drawable.open_icon);
		}else{
			mOpenFlagIv.setImageResource(R.drawable.close_icon);
		}
	}
	/**
	 * Resets the form. With a passed vote it takes the id, title, body and flags from it; the
	 * flags go through StringToInt with fallbacks of 0, 1 and 0. An end date ending in "18:30:00"
	 * becomes one ending in "18:30". On both paths the vote type becomes 0 and the start date
	 * becomes today, and options and pictures are left as they are. Finally every value is pushed
	 * into the views.
	 */
	public void initData(){
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		if(mVoteInfo != null){
			mSelClass.clear();
			mFilePathList.clear();
			mCurUploadIndex = -1;
			mRegisterId = mVoteInfo.id;
			mEndDate = DateUtil.dateToString(DateUtil.StrToDate(mVoteInfo.enddate,"yyyy-MM-dd HH:mm:ss"),
					new SimpleDateFormat("yyyy-MM-dd HH:mm"));
			mTitle = mVoteInfo.title;
			mContent = mVoteInfo.comm;
			mVotesType = 0;
			mAnonymousFlag = CommonUtil.StringToInt(mVoteInfo.anonymousflag,0);/**是否匿名*/
			mOpenFlag = CommonUtil.StringToInt(mVoteInfo.openflag,1);;/**是否公开投票*/
			mCheckFlag = CommonUtil.StringToInt(mVoteInfo.checkflag,0);/**单选/多选*/
		}else{
			mSelClass.clear();
			mFilePathList.clear();
			mCurUploadIndex = -1;
			mRegisterId = null;
			mEndDate = sd.format(new Date()) + " 23:59";
			mTitle = "";
			mContent = "";
			mVotesType = 0;
			mAnonymousFlag = 0;/**是否匿名*/
			mOpenFlag = 1;;/**是否公开投票*/
			mCheckFlag = 0;/**单选/多选*/
		}
		mStartDate = sd.format(new Date());
		mStartDateBtn.setText(mStartDate);
		mDeadlineBtn.setText(mEndDate);
		mTitleEt.setText(mTitle);
		mInputEt.setText(mContent);
		
		setCheckFlag(mCheckFlag);
		setRegitype(mVotesType);
		setAnonymousFlag(mAnonymousFlag);
		setOpenFlag(mOpenFlag);
		mOptionsAdapter.setFocusPos(-1);
		mOptionsAdapter.notifyDataSetChanged();
	}
	/**
	 * Reads the default display's metrics and returns its width in pixels.
	 */
	private int getWidth(){
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}
	/**
	 * Registered on the options list in getData; taps there do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	/**触摸输入框时禁止外层滚动栏拦截事件，以便输入框内部滚动*/
	class ScrollForEditListen implements OnTouchListener{

		/**
		 * On ACTION_DOWN it stops the outer ScrollView from intercepting, so the body field can
		 * scroll its own text. On up or cancel it hands interception back. It returns false so the
		 * EditText still handles the event itself.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        	    mContentSv.requestDisallowInterceptTouchEvent(true);
        	    break;
        	case MotionEvent.ACTION_CANCEL:
        	case MotionEvent.ACTION_UP:
        	    mContentSv.requestDisallowInterceptTouchEvent(false);
        	    break;
        	default:
        	    break;
			}
			return false;
		}
		
	}

	/**
	 * While an option row is selected, the title and body fields are cleared of focus and made
	 * unfocusable, so they cannot take focus from the option rows.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		mTitleEt.setFocusable(false);
		mTitleEt.setFocusableInTouchMode(false);
		mTitleEt.clearFocus();
		mInputEt.setFocusable(false);
		mInputEt.setFocusableInTouchMode(false);
		mInputEt.clearFocus();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		mTitleEt.setFocusable(true);
		mTitleEt.setFocusableInTouchMode(true);
		mInputEt.setFocusable(true);
		mInputEt.setFocusableInTouchMode(true);
	}
}
