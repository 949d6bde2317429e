/*
 * Shows the detail screen for one vote and lets the user vote on it, publish it or read its
 * results. The vote comes from a serialized intent extra, or is fetched by id when a non-empty
 * vote id is passed; initData then builds the adapters and refreshView picks which panel to show.
 * That choice depends on whether the user wrote the vote, whether it is published, whether the
 * user already voted, its open flag and its end date. AsyncTasks load receivers, pictures, options
 * and results from the service and cache them in local tables keyed by vote id, reading those
 * tables when offline. The needRefresh flag is set after publishing or voting, and it makes back
 * navigation hand the updated vote to the caller.
 */
package net.belterio.jy.jyjy.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.AddUserRegisterAdapter;
import net.belterio.jy.jyjy.adapter.VoteCommPicAdapter;
import net.belterio.jy.jyjy.adapter.VoteOpionAdapter;
import net.belterio.jy.jyjy.adapter.VoteReceiverAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetRegisterItemsByRegisterIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetRegisterRptByIdDaoImpl;
import net.belterio.jy.jyjy.database.impl.GetVotesReceiversListByVotesIdInfoImpl;
import net.belterio.jy.jyjy.database.impl.UserSelVoteInfoImpl;
import net.belterio.jy.jyjy.database.impl.VotePicInfoImpl;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdRet;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdRet;
import net.belterio.jy.jyjy.model.GetVotesInfoByIdRet;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetVotesPicsListByVotesIdRet;
import net.belterio.jy.jyjy.model.GetVotesReceiversListByVotesIdInfo;
import net.belterio.jy.jyjy.model.GetVotesReceiversListByVotesIdRet;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.UserSelVoteInfo;
import net.belterio.jy.jyjy.model.VotePicInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.LvHeightUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.widget.SubGridView;
import net.belterio.jy.jyjy.widget.SubListView;

/**
 * Handles clicks on option rows through onItemClick. initView also registers this activity as the
 * click listener, so onClick below overrides a handler that BaseActivity must provide.
 */
public class VoteDetailActivity1 extends BaseActivity implements
		OnItemClickListener {
	private static final String TAG = VoteDetailActivity1.class.getSimpleName();

	private TextView mTitleTv, mOptionTitleTv, mOptionCheckFlagTv,
			mOptionEndTimeTv, mOptionOpenTv, mOptionAnonymousTv,
			mOptionStatusTv, mOptionMyEndTimeTv, mResultTitleTv,
			mResultCheckFlagTv, mResultEndTimeTv, mResultOpenTv,
			mResultAnonymousTv, mResultStatusTv, mResultMyEndTimeTv,
			mClassTv, mSchoolTv, mCommTv, mOptionTargetTv, mResultTargetTv;

	private LinearLayout mOptionLl, mOptionInfoLl, mResultInfoLl, mResultLl,
			mTargetLl;

	private Button mOptionCommitBtn;

	private SubListView mOptionLv, mOptionTargetLv, mResultTargetLv;

	private SubGridView mVotePicGv;

	private ListView mResultLv;

	private VoteOpionAdapter mResultAdapter;

	private AddUserRegisterAdapter mOptionAdapter;

	/**
	 * The vote on screen. It comes from the intent or from GetVotesInfoByIdTask, is changed in
	 * place after publishing or voting, and is returned to the caller when needRefresh is set.
	 */
	private GetVotesListByUserIdInfo mVoteInfo;

	/**
	 * Read from the intent in getData; a non-empty vote id makes the screen fetch the vote rather
	 * than trust the serialized extra.
	 */
	private String mVoteId = "";
	private String mUserGroupId = "";

	/**
	 * Option rows behind mOptionAdapter. The tasks clear and refill this same instance and then
	 * notify the adapter built with it, so the field must not be reassigned.
	 */
	private List<GetRegisterItemsByRegisterIdInfo> mRegisterItemList = new ArrayList<GetRegisterItemsByRegisterIdInfo>();
	/**
	 * Result rows behind mResultAdapter, replaced on each successful GetRegisterRptByIdTask.
	 */
	private List<GetRegisterRptByIdInfo> mRegisterRptList = new ArrayList<GetRegisterRptByIdInfo>();

	/**
	 * Every receiver of the vote. Its first entry is written into the target text views, and its
	 * size decides whether those views can expand.
	 */
	private List<GetVotesReceiversListByVotesIdInfo> mVotesReceiversList = new ArrayList<GetVotesReceiversListByVotesIdInfo>();

	/**
	 * The same receivers minus the first one, which the expandable list shows under the target
	 * text. For example, with 3 receivers the text shows the first and the list shows the other 2.
	 */
	private List<GetVotesReceiversListByVotesIdInfo> mVotesReceiversListForLv = new ArrayList<GetVotesReceiversListByVotesIdInfo>();
	/**
	 * Picture rows behind mVoteCommPicAdapter; setBitmapList mirrors them into mSelectedBitmap.
	 */
	private List<VotesPicsListInfo> mVotesPicsList = new ArrayList<VotesPicsListInfo>();

	private VoteReceiverAdapter mVoteReceiverAdapter;
	private VoteCommPicAdapter mVoteCommPicAdapter;

	private AsyncImageLoader mAsyncImageLoader;

	/**
	 * Gallery copy of mVotesPicsList, in the same order, so a grid position is also an index into
	 * this list for GalleryActivity.
	 */
	private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();
	/**
	 * Set once the receivers have loaded; after that refreshView only redraws from the lists
	 * instead of starting another query.
	 */
	private boolean getedVotesReceiversList = false;

	/**
	 * Set once pictures have been found in the cache or on the server; until then refreshView
	 * starts GetPicsFromDbTask.
	 */
	private boolean getedVotesPicsList = false;

	private VotePicInfoImpl votePicInfoImpl;
	private UserSelVoteInfoImpl userSelVoteInfoImpl;

	private GetRegisterItemsByRegisterIdDaoImpl getRegisterItemsByRegisterIdDaoImpl;
	private GetRegisterRptByIdDaoImpl getRegisterRptByIdDaoImpl;

	private GetVotesReceiversListByVotesIdInfoImpl getVotesReceiversListByVotesIdInfoImpl;
	/**
	 * Width in pixels handed to the image loader for inline pictures, computed once in getData.
	 */
	private int picWidth;
	/**
	 * Handles of running tasks. Each is checked with TaskUtil.isTaskFinished before a new task of
	 * the same kind is started, so repeated refreshView calls do not queue duplicate loads.
	 */
	private AsyncTask<?, ?, ?> getVotesInfoByIdTask;
	private AsyncTask<?, ?, ?> getVotesReceiversListByVotesIdTask;
	private AsyncTask<?, ?, ?> getVotesPicsListByVotesIdTask;
	private AsyncTask<?, ?, ?> getRegisterItemsByRegisterIdTask;
	private AsyncTask<?, ?, ?> getRegisterRptTask;
	private AsyncTask<?, ?, ?> addUserRegisterTask;
	private AsyncTask<?, ?, ?> getVotePicsFromDbTask;
	private AsyncTask<?, ?, ?> getRegisterItemsByRegisterIdFromDbTask;
	/**
	 * Last row checked in single-choice mode, with its view. The next click first calls
	 * changeCheckStatus on it; -1 and null mean no row has been checked yet.
	 */
	private int mCurPos = -1;
	private View mCurView = null;
	/**
	 * Becomes true after a successful publish or vote; back navigation then returns mVoteInfo with
	 * RESULT_OK.
	 */
	private boolean needRefresh = false;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_vote_detail1);
	}

	@Override
	protected void initView() {
		mTitleTv = (TextView) findViewById(R.id.vote_detail_title_tv);
		mTargetLl = (LinearLayout) findViewById(R.id.vote_detail_target_ll);
		mSchoolTv = (TextView) findViewById(R.id.vote_detail_school_tv);
		mClassTv = (TextView) findViewById(R.id.vote_detail_class_tv);
		mCommTv = (TextView) findViewById(R.id.vote_detail_comm_tv);
		mVotePicGv = (SubGridView) findViewById(R.id.vote_detail_comm_pic_gv);

		mOptionLl = (LinearLayout) findViewById(R.id.vote_detail_option_ll);
		mOptionTitleTv = (TextView) findViewById(R.id.vote_detail_option_title_tv);
		mOptionCheckFlagTv = (TextView) findViewById(R.id.vote_detail_option_check_flag_tv);
		mOptionLv = (SubListView) findViewById(R.id.vote_detail_option_lv);
		mOptionEndTimeTv = (TextView) findViewById(R.id.vote_detail_option_end_time_tv);
		mOptionMyEndTimeTv = (TextView) findViewById(R.id.vote_detail_option_my_end_time_tv);
		mOptionAnonymousTv = (TextView) findViewById(R.id.vote_detail_option_anonymous_tv);
		mOptionOpenTv = (TextView) findViewById(R.id.vote_detail_option_open_tv);
		mOptionTargetLv = (SubListView) findViewById(R.id.vote_detail_option_receiver_lv);
		mOptionTargetTv = (TextView) findViewById(R.id.vote_detail_option_target_tv);
		mOptionStatusTv = (TextView) findViewById(R.id.vote_detail_option_status_tv);
		mOptionCommitBtn = (Button) findViewById(R.id.vote_detail_option_commit_btn);
		mOptionInfoLl = (LinearLayout) findViewById(R.id.vote_detail_option_info_ll);

		mResultLl = (LinearLayout) findViewById(R.id.vote_detail_result_ll);
		mResultTitleTv = (TextView) findViewById(R.id.vote_detail_result_title_tv);
		mResultCheckFlagTv = (TextView) findViewById(R.id.vote_detail_result_check_flag_tv);
		mResultLv = (ListView) findViewById(R.id.vote_detail_result_lv);
		mResultEndTimeTv = (TextView) findViewById(R.id.vote_detail_result_end_time_tv);
		mResultMyEndTimeTv = (TextView) findViewById(R.id.vote_detail_result_my_end_time_tv);
		mResultAnonymousTv = (TextView) findViewById(R.id.vote_detail_result_anonymous_tv);
		mResultOpenTv = (TextView) findViewById(R.id.vote_detail_result_open_tv);
		mResultTargetLv = (SubListView) findViewById(R.id.vote_detail_result_receiver_lv);
		mResultTargetTv = (TextView) findViewById(R.id.vote_detail_result_target_tv);
		mResultStatusTv = (TextView) findViewById(R.id.vote_detail_result_status_tv);
		mResultInfoLl = (LinearLayout) findViewById(R.id.vote_detail_result_info_ll);
		// The back button, the commit button and both receiver labels are all routed to onClick,
		// found under the root layout.
		View rootView = findViewById(R.id.vote_detail_root_ll);
		android.view.View.OnClickListener onClickListener = this;
		CommApi.setViewsOnclick(
				rootView,
				new int[] { R.id.back,
						R.id.vote_detail_option_commit_btn,R.id.vote_detail_option_target_tv,R.id.vote_detail_result_target_tv}, onClickListener);
	}

	@Override
	protected void setView() {

	}

	@Override
	protected void getData() {
		// The DAOs are created before any task can start, because both the task callbacks and the
		// database helpers below use them.
		votePicInfoImpl = new VotePicInfoImpl(context);
		userSelVoteInfoImpl = new UserSelVoteInfoImpl(context);
		getRegisterItemsByRegisterIdDaoImpl = new GetRegisterItemsByRegisterIdDaoImpl(
				context);
		getRegisterRptByIdDaoImpl = new GetRegisterRptByIdDaoImpl(context);
		getVotesReceiversListByVotesIdInfoImpl = new GetVotesReceiversListByVotesIdInfoImpl(
				context);

		// Screen width less a margin derived from 50 through CommApi.getPx and DisplayUtil.dip2px.
		picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
		mAsyncImageLoader = AsyncImageLoader.getInstance();

		Intent intent = getIntent();
		mVoteInfo = (GetVotesListByUserIdInfo) intent
				.getSerializableExtra("votes_list_by_user_id_info");
		mVoteId = intent.getStringExtra("vote_id");
		mUserGroupId = intent.getStringExtra("USER_GROUP_ID");
		// With a vote id the vote is fetched and initData runs when the fetch succeeds; otherwise
		// the serialized extra is used at once. On this first pass refreshView only starts tasks.
		// Their onPostExecute runs on the main thread, after this method has returned and the
		// picture and receiver adapters below exist.
		if (mVoteId != null && !"".equals(mVoteId) && TaskUtil.isTaskFinished(getVotesInfoByIdTask)) {
			getVotesInfoByIdTask = new GetVotesInfoByIdTask().execute();
		} else {
			initData();
		}
		mVoteCommPicAdapter = new VoteCommPicAdapter(this, mVotesPicsList,
				false, null);
		mVotePicGv.setAdapter(mVoteCommPicAdapter);
		mVoteReceiverAdapter = new VoteReceiverAdapter(this,
				mVotesReceiversListForLv);
		mOptionTargetLv.setAdapter(mVoteReceiverAdapter);
		mResultTargetLv.setAdapter(mVoteReceiverAdapter);
		mVotePicGv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A position equal to the number of images, one past the last image, only logs.
				// Any other position opens GalleryActivity with the whole list and that position
				// as the start index.
				if (arg2 == mSelectedBitmap.size()) {
					Log.i("ddddddd", "----------");
				} else {
					Intent intent = new Intent(VoteDetailActivity1.this,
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
		mOptionTargetLv.setVisibility(View.GONE);
		mResultTargetLv.setVisibility(View.GONE);
	}
	
	/**
	 * Needs mVoteInfo to be set. It binds the option adapter to the vote and its checkflag, binds
	 * the result adapter to the result list view, and then lays out the screen.
	 */
	private void initData(){
		mOptionAdapter = new AddUserRegisterAdapter(this,
				mRegisterItemList);
		mOptionAdapter.setVotesListByUserIdInfo(mVoteInfo,
				mVoteInfo.checkflag);
		mOptionLv.setAdapter(mOptionAdapter);
		mOptionLv.setOnItemClickListener(this);
		mResultAdapter = new VoteOpionAdapter(0, this,
				mRegisterRptList, mVoteInfo,mResultLv);
		mResultLv.setAdapter(mResultAdapter);

		refreshView();
	}

	/**
	 * Lays out the screen from mVoteInfo and the loaded lists, and starts any load that has not
	 * finished. Callers are initData and PublishVoteTask, so it may run more than once and relies
	 * on the loaded flags and task checks to avoid reloading.
	 */
	private void refreshView() {
		// A null vote or an id of -1 is treated as a missing vote and handled by the final else,
		// which closes the screen.
		if (mVoteInfo != null && mVoteInfo.id != -1) {
			mTitleTv.setText(mVoteInfo.title);
			mCommTv.setText(mVoteInfo.comm);
			if (mVoteInfo.schoolname != null) {
				mTargetLl.setVisibility(View.VISIBLE);
				mSchoolTv.setText(mVoteInfo.schoolname);
				String gradeName = "";
				if (mVoteInfo.gradename != null) {
					gradeName = mVoteInfo.gradename;
				}
				// A null gradename adds nothing, so the label is just the class name.
				mClassTv.setText(gradeName + mVoteInfo.classname);
			} else {
				mTargetLl.setVisibility(View.GONE);
			}
			
			// With no pictures the description keeps at least three lines of height.
			if(mVotesPicsList == null || mVotesPicsList.size() == 0){
				mCommTv.setMinLines(3);
			}
			long curTime = new Date().getTime();
			// Author view. The info rows under the result panel are shown and the plain end-time
			// line is hidden. The deadline is reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd
			// HH:mm, dropping the seconds.
			if (mVoteInfo != null && mVoteInfo.voteauthorflag != null
					&& "1".equals(mVoteInfo.voteauthorflag)) {
				mOptionInfoLl.setVisibility(View.GONE);
				mResultInfoLl.setVisibility(View.VISIBLE);
				mOptionEndTimeTv.setVisibility(View.GONE);
				mResultEndTimeTv.setVisibility(View.GONE);
				String endDate = DateUtil.dateToString(DateUtil.StrToDate(
						mVoteInfo.enddate, "yyyy-MM-dd HH:mm:ss"),
						new SimpleDateFormat("yyyy-MM-dd HH:mm"));
				mOptionMyEndTimeTv.setText("投票截止：" + endDate);
				mResultMyEndTimeTv.setText("投票截止：" + endDate);
				if (mVoteInfo.openflag != null
						&& "1".equals(mVoteInfo.openflag)) {
					mOptionOpenTv.setText("投票结果：公开");
					mResultOpenTv.setText("投票结果：公开");
				} else {
					mOptionOpenTv.setText("投票结果：不公开");
					mResultOpenTv.setText("投票结果：不公开");
				}
				if (mVoteInfo.anonymousflag != null
						&& "1".equals(mVoteInfo.anonymousflag)) {
					mOptionAnonymousTv.setText("投票类型：匿名");
					mResultAnonymousTv.setText("投票类型：匿名");
				} else {
					mOptionAnonymousTv.setText("投票类型：实名");
					mResultAnonymousTv.setText("投票类型：实名");
				}
				// After the receivers load, the first receiver's school, grade and group name fill
				// both labels. The down arrow appears only when there is more than one receiver,
				// since only then does the list have rows.
				if (getedVotesReceiversList) {
					if (mVotesReceiversList != null
							&& mVotesReceiversList.size() > 0) {
						if(mVotesReceiversList.size() == 1){
							mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
							mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						}else{
							mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down2, 0);
							mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down2, 0);
						}
						GetVotesReceiversListByVotesIdInfo info = mVotesReceiversList
								.get(0);
						mOptionTargetTv.setText(info.schoolname + " "
								+ info.gradename + " " + info.usergroupname);
						mResultTargetTv.setText(info.schoolname + " "
								+ info.gradename + " " + info.usergroupname);

					} else {
						mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						mOptionTargetTv.setText("");
						mResultTargetTv.setText("");
					}
					mVoteReceiverAdapter.notifyDataSetChanged();
				} else {
					if(TaskUtil.isTaskFinished(getVotesReceiversListByVotesIdTask)){
						getVotesReceiversListByVotesIdTask = new GetVotesReceiversListByVotesIdTask(
								XxtApplication.user.userid, mVoteInfo.id + "")
								.execute();
					}
				}
				
				// Only the exact published status string gets the text saying results refresh
				// every five minutes; any other value, or null, shows as unpublished.
				if (mVoteInfo.status != null && "已发布".equals(mVoteInfo.status)) {
					mOptionStatusTv.setText("已发布，投票结果每五分钟刷新一次");
					mResultStatusTv.setText("已发布，投票结果每五分钟刷新一次");
				} else {
					mOptionStatusTv.setText("未发布");
					mResultStatusTv.setText("未发布");
				}
			} else {
				// Voter view. The checks run in this order: expired, then already voted, then the
				// deadline text. A user who voted on an expired vote therefore sees the expired
				// message.
				mOptionInfoLl.setVisibility(View.GONE);
				mResultInfoLl.setVisibility(View.GONE);
				mOptionEndTimeTv.setVisibility(View.VISIBLE);
				mResultEndTimeTv.setVisibility(View.VISIBLE);
				if (curTime > DateFormatUtil.parse2(mVoteInfo.enddate)
						.getTime()) {
					mOptionEndTimeTv.setText("投票已截止");
					mResultEndTimeTv.setText("投票已截止");
				} else if (mVoteInfo.uservoteslist != null
						&& mVoteInfo.uservoteslist.size() > 0) {
					if (mVoteInfo.openflag != null
							&& "1".equals(mVoteInfo.openflag)) {
						mOptionEndTimeTv.setText("您已投过票，投票结果每五分钟刷新一次");
						mResultEndTimeTv.setText("您已投过票，投票结果每五分钟刷新一次");
					} else {
						mOptionEndTimeTv.setText("您已投过票");
						mResultEndTimeTv.setText("您已投过票");
					}
				} else {
					String endDate = DateUtil.dateToString(DateUtil.StrToDate(
							mVoteInfo.enddate, "yyyy-MM-dd HH:mm:ss"),
							new SimpleDateFormat("yyyy-MM-dd HH:mm"));
					mOptionEndTimeTv.setText("投票截止：" + endDate);
					mResultEndTimeTv.setText("投票截止：" + endDate);
				}
			}
			// Once pictures are loaded only the grid is redrawn. Otherwise GetPicsFromDbTask reads
			// the cache first and queries the server itself when nothing is cached.
			if (getedVotesPicsList) {
				mVoteCommPicAdapter.notifyDataSetChanged();
			} else {
				if(TaskUtil.isTaskFinished(getVotePicsFromDbTask)){
					getVotePicsFromDbTask = new GetPicsFromDbTask(
							XxtApplication.user.userid, mVoteInfo.id + "").execute();
				}
			}

			// A checkflag of "1" means multiple choice; any other value, including null, is
			// labelled single choice.
			if (mVoteInfo.checkflag != null
					&& "1".equals(mVoteInfo.checkflag)) {
				mOptionCheckFlagTv.setText("以下为多选项");
				mResultCheckFlagTv.setText("以下为多选项");
			} else {
				mOptionCheckFlagTv.setText("以下为单选项");
				mResultCheckFlagTv.setText("以下为单选项");
			}

			// Picks the panel. For the author, a published vote shows results (needOpenFlag "NO")
			// and an unpublished one shows options with a publish button. For a voter who has
			// voted, an open vote shows results (needOpenFlag "YES") and a closed one shows
			// options without a button. A voter who has not voted gets options and a submit
			// button, unless the vote has expired.
			if (mVoteInfo != null && mVoteInfo.voteauthorflag != null
					&& "1".equals(mVoteInfo.voteauthorflag)) {

				if (mVoteInfo.status != null
						&& "已发布".equals(mVoteInfo.status)) {
					mOptionLl.setVisibility(View.GONE);
					mOptionCommitBtn.setVisibility(View.GONE);
					mResultLl.setVisibility(View.VISIBLE);
					if(TaskUtil.isTaskFinished(getRegisterRptTask)){
						getRegisterRptTask = new GetRegisterRptByIdTask(
								XxtApplication.user.userid, mVoteInfo.id + "", "NO")
								.execute();
					}
				} else {
					mOptionLl.setVisibility(View.VISIBLE);
					mOptionCommitBtn.setVisibility(View.VISIBLE);
					mOptionCommitBtn.setText("发布");
					mResultLl.setVisibility(View.GONE);
					// Options already loaded are reused with their selections cleared. Otherwise
					// the server is queried when online and the cache when offline. Each branch
					// also waits for the previous task of its kind, so nothing starts while one is
					// still running.
					if (mRegisterItemList != null
							&& mRegisterItemList.size() != 0) {
						mOptionAdapter.clearSelData();
						mOptionAdapter.notifyDataSetChanged();
					} else {
						if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getRegisterItemsByRegisterIdTask)) {
							getRegisterItemsByRegisterIdTask = new GetRegisterItemsByRegisterIdTask(
									XxtApplication.user.userid,
									mVoteInfo.id + "").execute();
						} else if(!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getRegisterItemsByRegisterIdFromDbTask)) {
							getRegisterItemsByRegisterIdFromDbTask = new GetRegisterItemsByRegisterIdFromDbTask(
									XxtApplication.user.userid,
									mVoteInfo.id + "").execute();
						}
					}
				}
			} else {
				if (mVoteInfo.uservoteslist != null
						&& mVoteInfo.uservoteslist.size() != 0) {
					if (mVoteInfo.openflag != null
							&& "1".equals(mVoteInfo.openflag)) {
						mOptionLl.setVisibility(View.GONE);
						mOptionCommitBtn.setVisibility(View.GONE);
						mResultLl.setVisibility(View.VISIBLE);
						if(TaskUtil.isTaskFinished(getRegisterRptTask)){
						getRegisterRptTask = new GetRegisterRptByIdTask(
									XxtApplication.user.userid, mVoteInfo.id + "", "YES")
									.execute();
						}
					} else {
						mOptionLl.setVisibility(View.VISIBLE);
						mOptionCommitBtn.setVisibility(View.GONE);
						mResultLl.setVisibility(View.GONE);
						if (mRegisterItemList != null
								&& mRegisterItemList.size() != 0) {
							mOptionAdapter.clearSelData();
							mOptionAdapter.notifyDataSetChanged();
						} else {
							if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getRegisterItemsByRegisterIdTask)) {
								getRegisterItemsByRegisterIdTask = new GetRegisterItemsByRegisterIdTask(
										XxtApplication.user.userid,
										mVoteInfo.id + "").execute();
							} else if(!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getRegisterItemsByRegisterIdFromDbTask)) {
								getRegisterItemsByRegisterIdFromDbTask = new GetRegisterItemsByRegisterIdFromDbTask(
										XxtApplication.user.userid,
										mVoteInfo.id + "").execute();
							}
						}
					}
				} else {
					// A voter who has not voted loses the commit button once the end date has
					// passed, but can still see the options.
					if (mVoteInfo != null
							&& curTime > DateFormatUtil
									.parse2(mVoteInfo.enddate).getTime()) {
						mOptionCommitBtn.setVisibility(View.GONE);
					} else {
						mOptionCommitBtn.setVisibility(View.VISIBLE);
						mOptionCommitBtn.setText("提交");
					}
					mOptionLl.setVisibility(View.VISIBLE);
					mResultLl.setVisibility(View.GONE);
					if (mRegisterItemList != null
							&& mRegisterItemList.size() != 0) {
						mOptionAdapter.clearSelData();
						mOptionAdapter.notifyDataSetChanged();
					} else {
						if (NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getRegisterItemsByRegisterIdTask)) {
							getRegisterItemsByRegisterIdTask = new GetRegisterItemsByRegisterIdTask(
									XxtApplication.user.userid,
									mVoteInfo.id + "").execute();
						} else if(!NetUtil.checkNet(context) && TaskUtil.isTaskFinished(getRegisterItemsByRegisterIdFromDbTask)) {
							getRegisterItemsByRegisterIdFromDbTask = new GetRegisterItemsByRegisterIdFromDbTask(
									XxtApplication.user.userid,
									mVoteInfo.id + "").execute();
						}
					}
				}
			}
		} else {
			// A missing vote clears the texts, shows a toast and closes the activity.
			mTitleTv.setText("");
			mCommTv.setText("");
			mTargetLl.setVisibility(View.GONE);
			customWidgets.showCenterToast("投票不存在");
			finish();
		}
	}

	/**
	 * Turns marker text into spans. Each image marker, delimited by ":<imgsrc=" and "imgsrc/>:",
	 * gets a default picture span, and each audio marker gets a voice icon span. Image markers are
	 * then passed to updatePic to swap in the real picture.
	 */
	private void setContent(TextView textView, String content) {
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
		SpannableString ss = new SpannableString(content);

		Matcher matcher1 = MediaFileUtil.getFilePath(content, ":<imgsrc=",
				"imgsrc/>:");
		Matcher matcher2 = MediaFileUtil.getFilePath(content, ":<auddiosrc=",
				"andiosrc/>:");

		Drawable retweetDrawable = context.getResources().getDrawable(
				R.drawable.default_image);
		Drawable audioDrawable = context.getResources().getDrawable(
				R.drawable.chatfrom_voice_playing);
		// Both placeholders need bounds set to their intrinsic size, or ImageSpan would draw them
		// with zero size.
		retweetDrawable.setBounds(0, 0, retweetDrawable.getIntrinsicWidth(),
				retweetDrawable.getIntrinsicHeight());

		audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(),
				audioDrawable.getIntrinsicHeight());

		// The placeholder span is set before updatePic so the text shows something at once;
		// updatePic later sets a span over the same start and end range.
		while (matcher1.find()) {
			ImageSpan span = new ImageSpan(retweetDrawable,
					ImageSpan.ALIGN_BASELINE);
			// 设置Span
			ss.setSpan(span, matcher1.start(), matcher1.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// 添加Map数据
			Map<String, Object> map = new HashMap<String, Object>();

			// Each entry records the span, the matched marker, its range and its kind: 0 for image
			// and 1 for audio.
			map.put("span", span);
			map.put("group", matcher1.group());
			map.put("start", matcher1.start());
			map.put("end", matcher1.end());
			map.put("type", 0);
			datas.add(map);
			updatePic(textView, ss, matcher1.group(), matcher1.start(),
					matcher1.end());
		}
		while (matcher2.find()) {
			ImageSpan span = new ImageSpan(audioDrawable,
					ImageSpan.ALIGN_BASELINE);
			// 设置Span
			ss.setSpan(span, matcher2.start(), matcher2.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// 添加Map数据
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", span);
			map.put("group", matcher2.group());
			map.put("start", matcher2.start());
			map.put("end", matcher2.end());
			map.put("type", 1);
			datas.add(map);
		}
		// Setting the text last shows all placeholders; updatePic may already have set the text
		// once per image with the same SpannableString.
		textView.setText(ss);

	}

	/**
	 * Puts the loaded picture over one image marker. If loadDrawable returns a bitmap, it is
	 * applied at once; any bitmap delivered to the callback is applied the same way. Both are
	 * shrunk with ImageUtil.getThumbnailBmp and the text view is reset so the new span is drawn.
	 */
	private void updatePic(final TextView textView,
			final SpannableString spannableString, final String image,
			final int start, final int end) {
		try {
			// Strips the fixed delimiters: ":<imgsrc=a.jpgimgsrc/>:" loses 9 characters at the
			// front and 9 at the end, leaving "a.jpg".
			String url = image.substring(":<imgsrc=".length(),
					image.length() - "imgsrc/>:".length());
			// 也可以异步加载图片
			Bitmap bmp = mAsyncImageLoader.loadDrawable(picWidth,
					url, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageSpan span = new ImageSpan(context,
									ImageUtil.getThumbnailBmp(imageDrawable));
							spannableString.setSpan(span, start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							textView.setText(spannableString);
						}
					});
			if (bmp != null) {
				ImageSpan span = new ImageSpan(context,
						ImageUtil.getThumbnailBmp(bmp));
				// 设置Span
				spannableString.setSpan(span, start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textView.setText(spannableString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the default display's metrics; used only for picWidth.
	 */
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels; // 屏幕宽度（像素）
	}

	/**
	 * After a publish or a vote, the updated vote goes back to the caller with RESULT_OK;
	 * otherwise back behaves as usual.
	 */
	@Override
	public void onBackPressed() {
		if(needRefresh){
			Intent intent = new Intent();
			intent.putExtra("votes_list_by_user_id_info", mVoteInfo);
			setResult(RESULT_OK, intent);
			finish();
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		// Matches onBackPressed, so leaving by the title-bar button also hands back the updated
		// vote.
		case R.id.back:
			if (needRefresh) {
				Intent intent = new Intent();
				intent.putExtra("votes_list_by_user_id_info", mVoteInfo);
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		// Expands or collapses the extra receivers only when there are two or more; the arrow
		// flips to show the state. With 0 or 1 receiver the click does nothing.
		case R.id.vote_detail_option_target_tv:
			if(mVotesReceiversList != null
			&& mVotesReceiversList.size() > 0){
				if(mVotesReceiversList.size() > 1){
					if(mOptionTargetLv.getVisibility() == View.VISIBLE){
						mOptionTargetLv.setVisibility(View.GONE);
						mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down2, 0);
					}else{
						mOptionTargetLv.setVisibility(View.VISIBLE);
						mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up2, 0);
					}
				}
			}
			break;
		case R.id.vote_detail_result_target_tv:
			if(mVotesReceiversList != null
			&& mVotesReceiversList.size() > 0){
				if(mVotesReceiversList.size() > 1){
					if(mResultTargetLv.getVisibility() == View.VISIBLE){
						mResultTargetLv.setVisibility(View.GONE);
						mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down2, 0);
					}else{
						mResultTargetLv.setVisibility(View.VISIBLE);
						mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up2, 0);
					}
				}
			}
			break;
		// For the author this publishes an unpublished vote, unless its end date has passed. For a
		// voter it checks that at least one option is selected and that every selected free-text
		// item (itemtype "1") has text, then submits.
		case R.id.vote_detail_option_commit_btn:
			if (mVoteInfo != null && mVoteInfo.voteauthorflag != null
					&& "1".equals(mVoteInfo.voteauthorflag)) {
				if (mVoteInfo.status != null
						&& "未发布".equals(mVoteInfo.status)) {
					long curTime = new Date().getTime();
					if (curTime > DateFormatUtil.parse2(mVoteInfo.enddate)
							.getTime()) {
						customWidgets.showCustomToast("该投票已过期 ！");
						return;
					}
					new PublishVoteTask().execute();
				}
			} else {
				List<GetRegisterItemsByRegisterIdInfo> selItems = mOptionAdapter
						.getSelItems();
				if (selItems == null || selItems.size() == 0) {
					customWidgets.showCustomToast("请选择投票选项！");
					return;
				}
				int count = selItems.size();
				for (int i = 0; i < count; i++) {
					GetRegisterItemsByRegisterIdInfo itemInfo = selItems.get(i);
					if (itemInfo.itemtype != null
							&& "1".equals(itemInfo.itemtype)) {
						// getOptionRow turns the list index into an index among the visible
						// children, since getChildAt only covers rows on screen.
						EditText itemValueEt = (EditText) mOptionLv
								.getChildAt(getOptionRow(itemInfo)).findViewById(
										R.id.user_register_item_value_et);
						if (itemValueEt.getText() != null
								&& !"".equals(itemValueEt.getText().toString())) {
						} else {
							customWidgets.showCustomToast("选中的输入项中请输入内容！");
							return;
						}
					}
				}
				// Ignores repeated taps while a submission is still running.
				if(TaskUtil.isTaskFinished(addUserRegisterTask)){
					addUserRegisterTask = new AddUserRegisterTask().execute();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the cached result rows for one vote. A null from find gives an empty list, so callers
	 * never get null.
	 */
	private ArrayList<GetRegisterRptByIdInfo> geRegisterRptFromDb(String voteId) {
		ArrayList<GetRegisterRptByIdInfo> dbDatas = new ArrayList<GetRegisterRptByIdInfo>();
		String sql = "voteid=?";
		String[] params = new String[] { voteId };
		List<GetRegisterRptByIdInfo> dbDatasTmp = getRegisterRptByIdDaoImpl
				.find(null, sql, params, null, null, null, null);
		if (dbDatasTmp != null) {
			dbDatas.addAll(dbDatasTmp);
		}
		return dbDatas;
	}

	/**
	 * Reads the cached option rows for one vote; used by GetRegisterItemsByRegisterIdFromDbTask
	 * when offline.
	 */
	private ArrayList<GetRegisterItemsByRegisterIdInfo> getRegisterItemsFromDb(
			String voteId) {
		ArrayList<GetRegisterItemsByRegisterIdInfo> dbDatas = new ArrayList<GetRegisterItemsByRegisterIdInfo>();
		String sql = "voteid=?";
		String[] params = new String[] { voteId };
		List<GetRegisterItemsByRegisterIdInfo> dbDatasTmp = getRegisterItemsByRegisterIdDaoImpl
				.find(null, sql, params, null, null, null, null);
		if (dbDatasTmp != null) {
			dbDatas.addAll(dbDatasTmp);
		}
		return dbDatas;
	}

	/**
	 * Reads the cached receivers for one vote; used by GetVotesReceiversListByVotesIdTask when
	 * offline.
	 */
	private ArrayList<GetVotesReceiversListByVotesIdInfo> geVotesReceiversListFromDb(
			String voteId) {
		ArrayList<GetVotesReceiversListByVotesIdInfo> dbDatas = new ArrayList<GetVotesReceiversListByVotesIdInfo>();
		String sql = "voteid=?";
		String[] params = new String[] { voteId };
		List<GetVotesReceiversListByVotesIdInfo> dbDatasTmp = getVotesReceiversListByVotesIdInfoImpl
				.find(null, sql, params, null, null, null, null);
		if (dbDatasTmp != null) {
			dbDatas.addAll(dbDatasTmp);
		}
		return dbDatas;
	}

	/**
	 * Reads cached pictures. The column here is voteId, as in the delete used by
	 * GetVotesPicsListByVotesIdTask. The addAll compiles only because VotePicInfo is a subtype of
	 * VotesPicsListInfo.
	 */
	private ArrayList<VotesPicsListInfo> getDataFromDb(String voteId) {
		ArrayList<VotesPicsListInfo> dbDatas = new ArrayList<VotesPicsListInfo>();
		String sql = "voteId=?";
		String[] params = new String[] { voteId };
		List<VotePicInfo> dbDatasTmp = votePicInfoImpl.find(null, sql, params,
				null, null, null, null);
		if (dbDatasTmp != null) {
			dbDatas.addAll(dbDatasTmp);
		}
		return dbDatas;
	}

	/**
	 * Maps an option to its child index in mOptionLv. For example, item 5 with the first visible
	 * position at 3 gives child 2. An item that is not in the list gives -1 minus the first
	 * visible position.
	 */
	private int getOptionRow(GetRegisterItemsByRegisterIdInfo item) {
		return mRegisterItemList.indexOf(item) - mOptionLv.getFirstVisiblePosition();
	}

	/**
	 * Rebuilds the gallery list from mVotesPicsList so the two stay the same length and order.
	 */
	private void setBitmapList() {
		mSelectedBitmap.clear();
		if (mVotesPicsList != null && mVotesPicsList.size() > 0) {
			for (VotesPicsListInfo picInfo : mVotesPicsList) {
				mSelectedBitmap.add(VotesPicsListInfo.toImageItem(picInfo));
			}
		}
	}

	/**
	 * Message 0 recalculates the result list height from its children through LvHeightUtil; other
	 * messages are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				LvHeightUtil.setListViewHeightBasedOnChildren(mResultLv);
				break;
			}
		}
	};

	/**
	 * 获取投票详情
	 * 
	 */
	private class GetVotesInfoByIdTask extends
			AsyncTask<Void, Void, GetVotesInfoByIdRet> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在获取投票信息...");
		}

		@Override
		protected GetVotesInfoByIdRet doInBackground(Void... params) {
			// Fetches the full vote by id and user group with the current user's id.
			return ServiceInterface.getVotesInfoById(context,
					XxtApplication.user.userid, mVoteId, mUserGroupId);
		}

		@Override
		protected void onPostExecute(GetVotesInfoByIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// On success the fetched vote replaces mVoteInfo and initData builds the screen.
			// Without that, the option and result adapters are never created.
			if (net.belterio.jy.jyjy.model.Result.checkResult(
					context, result, true)) {
				mVoteInfo = result.votesinfo;
				initData();
			}

		}

	}

	/**
	 * Loads the vote's receivers: from the server when online, otherwise from the cache. Online
	 * results are written back to the cache.
	 */
	private class GetVotesReceiversListByVotesIdTask extends
			AsyncTask<Void, Void, GetVotesReceiversListByVotesIdRet> {
		private String userid;
		private String votesId;

		public GetVotesReceiversListByVotesIdTask(String userid, String votesId) {
			this.userid = userid;
			this.votesId = votesId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在查询投票结果...");
		}

		@Override
		protected GetVotesReceiversListByVotesIdRet doInBackground(
				Void... params) {
			GetVotesReceiversListByVotesIdRet dataRet = null;
			// The offline result is given code "0", the value the offline paths in this file set
			// in place of a server reply.
			if (NetUtil.checkNet(context)) {
				dataRet = ServiceInterface.getVotesReceiversListByVotesId(
						context, userid, votesId);
			} else {
				dataRet = new GetVotesReceiversListByVotesIdRet();
				dataRet.code = "0";
				dataRet.votesreceiverslist = geVotesReceiversListFromDb(votesId);
			}
			return dataRet;
		}

		@Override
		protected void onPostExecute(GetVotesReceiversListByVotesIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(
					context, result, true)) {
				// The flag is set on any successful reply, even an empty one, so refreshView stops
				// asking again.
				getedVotesReceiversList = true;
				mVotesReceiversList.clear();
				mVotesReceiversListForLv.clear();
				if (result.votesreceiverslist != null
						&& result.votesreceiverslist.size() > 0) {
					mVotesReceiversList.addAll(result.votesreceiverslist);
					mVotesReceiversListForLv.addAll(result.votesreceiverslist);
					// Drops the first receiver from the list copy, since it already appears in the
					// target labels.
					mVotesReceiversListForLv.remove(0);
					if (mVotesReceiversList != null
							&& mVotesReceiversList.size() > 0) {
						if(mVotesReceiversList.size() == 1){
							mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
							mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						}else{
							mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down2, 0);
							mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down2, 0);
						}
						GetVotesReceiversListByVotesIdInfo info = mVotesReceiversList
								.get(0);
						mOptionTargetTv.setText(info.schoolname + " "
								+ info.gradename + " " + info.usergroupname);
						mResultTargetTv.setText(info.schoolname + " "
								+ info.gradename + " " + info.usergroupname);

					} else {
						mOptionTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						mResultTargetTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
						mOptionTargetTv.setText("");
						mResultTargetTv.setText("");
					}
					// Stamps each row with the current user and vote so the cache can be filtered
					// by voteid.
					for (GetVotesReceiversListByVotesIdInfo msg : result.votesreceiverslist) {
						msg.userid = XxtApplication.user.userid;
						msg.voteid = votesId;
					}
					// Only online results replace the cache: the vote's rows are deleted and the
					// new list inserted. An offline run would only have read those same rows.
					if (NetUtil.checkNet(context)) {
						getVotesReceiversListByVotesIdInfoImpl.execSql(
								"DELETE FROM get_votes_receivers_list_by_votes_id_info where voteid='"
										+ votesId
										+ "'",
								null);
						getVotesReceiversListByVotesIdInfoImpl.insertList(result.votesreceiverslist);
					}

				}
				mVoteReceiverAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Tries the picture cache first. If it holds no rows and the device is online, it starts
	 * GetVotesPicsListByVotesIdTask.
	 */
	private class GetPicsFromDbTask extends
			AsyncTask<Void, Void, GetVotesPicsListByVotesIdRet> {
		private String userid;
		private String voteId;

		public GetPicsFromDbTask(String userid, String voteId) {
			this.userid = userid;
			this.voteId = voteId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			super.onPreExecute();
			customWidgets.showProgressDialog("正在查询图片...");
		}

		@Override
		protected GetVotesPicsListByVotesIdRet doInBackground(Void... params) {
			GetVotesPicsListByVotesIdRet dataRet = new GetVotesPicsListByVotesIdRet();
			dataRet.code = "0";
			dataRet.votespicslist = getDataFromDb(voteId);
			return dataRet;
		}

		@Override
		protected void onPostExecute(GetVotesPicsListByVotesIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (result != null && result.votespicslist != null
					&& result.votespicslist.size() > 0) {
				// The loaded flag is set only when the cache held rows. An empty cache leaves it
				// false, so the server query can still mark pictures as loaded.
				getedVotesPicsList = true;
				mVotesPicsList.clear();
				mVotesPicsList.addAll(result.votespicslist);
				setBitmapList();
				mVoteCommPicAdapter.notifyDataSetChanged();
				if(mVotesPicsList == null || mVotesPicsList.size() == 0){
					mCommTv.setMinLines(3);
				}
			} else {
				if (NetUtil.checkNet(context)) {
					if(TaskUtil.isTaskFinished(getVotesPicsListByVotesIdTask)){
					getVotesPicsListByVotesIdTask = new GetVotesPicsListByVotesIdTask(
							XxtApplication.user.userid, mVoteInfo.id + "")
							.execute();
					}
				}
			}
		}
	}

	/**
	 * Fetches the vote's pictures from the server, replaces the list and rewrites the cache when
	 * any came back.
	 */
	private class GetVotesPicsListByVotesIdTask extends
			AsyncTask<Void, Void, GetVotesPicsListByVotesIdRet> {
		private String userid;
		private String votesId;

		public GetVotesPicsListByVotesIdTask(String userid, String votesId) {
			this.userid = userid;
			this.votesId = votesId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在查询投票图片...");
		}

		@Override
		protected GetVotesPicsListByVotesIdRet doInBackground(Void... params) {
			return ServiceInterface.getVotesPicsListByVotesId(
					context, userid, votesId);
		}

		@Override
		protected void onPostExecute(GetVotesPicsListByVotesIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(
					context, result, true)) {
				// A successful reply marks pictures loaded and clears the list, even when no
				// pictures come back.
				getedVotesPicsList = true;
				mVotesPicsList.clear();
				if (result.votespicslist != null
						&& result.votespicslist.size() > 0) {
					mVotesPicsList.addAll(result.votespicslist);
					// The vote's cached pictures are replaced only when the reply has pictures; an
					// empty reply leaves the old cache rows.
					votePicInfoImpl.execSql(
							"DELETE FROM vote_pic_info where voteId='"
									+ votesId + "'", null);
					List<VotePicInfo> votePicList = new ArrayList<VotePicInfo>();
					for (VotesPicsListInfo picInfo : mVotesPicsList) {
						VotePicInfo blogPicInfo = VotesPicsListInfo
								.toVotePicInfo(picInfo);
						blogPicInfo.voteId = votesId;
						votePicList.add(blogPicInfo);
					}
					votePicInfoImpl.insertList(votePicList);
				}
				setBitmapList();
				mVoteCommPicAdapter.notifyDataSetChanged();

			}
			// Runs on success and failure alike, so an empty grid always keeps the description
			// three lines tall.
			if(mVotesPicsList == null || mVotesPicsList.size() == 0){
				mCommTv.setMinLines(3);
			}
		}

	}

	/**
	 * Loads vote results. refreshView passes "NO" for the author and "YES" for a voter on an open
	 * vote; the value is sent to the service as needOpenFlag.
	 */
	private class GetRegisterRptByIdTask extends
			AsyncTask<Void, Void, GetRegisterRptByIdRet> {
		private String userid;
		private String registerid;
		private String needOpenFlag = "YES";

		public GetRegisterRptByIdTask(String userid, String registerid,
				String needOpenFlag) {
			this.userid = userid;
			this.registerid = registerid;
			this.needOpenFlag = needOpenFlag;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在查询投票结果...");
		}

		@Override
		protected GetRegisterRptByIdRet doInBackground(Void... params) {
			GetRegisterRptByIdRet dataRet = null;
			// Offline, the results come from the cache, marked with code "0" like the other
			// offline paths.
			if (NetUtil.checkNet(context)) {
				dataRet = ServiceInterface.getRegisterRptById(
						context, userid, registerid,
						needOpenFlag);
			} else {
				dataRet = new GetRegisterRptByIdRet();
				dataRet.code = "0";
				dataRet.votesrptlist = geRegisterRptFromDb(registerid);
			}
			return dataRet;
		}

		@Override
		protected void onPostExecute(GetRegisterRptByIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(
					context, result, true)) {
				// The list is cleared on every success, so an empty reply empties the result
				// panel.
				mRegisterRptList.clear();
				if (result.votesrptlist != null
						&& result.votesrptlist.size() > 0) {
					for(GetRegisterRptByIdInfo msg : result.votesrptlist){
						msg.userid = XxtApplication.user.userid;
						msg.voteid = registerid;
					}
					mRegisterRptList.addAll(result.votesrptlist);
				}
				mResultAdapter.notifyDataSetChanged();
				// Only online results replace the cached rows for this vote.
				if (NetUtil.checkNet(context)) {
				getRegisterRptByIdDaoImpl.execSql(
						"DELETE FROM get_register_rpt_by_id_info where voteid='"
								+ registerid + "'", null);
				getRegisterRptByIdDaoImpl.insertList(result.votesrptlist);
				}
			}
		}

	}

	/**
	 * Loads the option rows from the server. refreshView starts it only when online, so it has no
	 * offline branch.
	 */
	private class GetRegisterItemsByRegisterIdTask extends
			AsyncTask<Void, Void, GetRegisterItemsByRegisterIdRet> {
		private String userid;
		private String registerid;

		public GetRegisterItemsByRegisterIdTask(String userid, String registerid) {
			this.userid = userid;
			this.registerid = registerid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在查询投票选项...");
		}

		@Override
		protected GetRegisterItemsByRegisterIdRet doInBackground(Void... params) {
			return ServiceInterface.getRegisterItemsByRegisterId(
					context, userid, registerid);
		}

		@Override
		protected void onPostExecute(GetRegisterItemsByRegisterIdRet result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (net.belterio.jy.jyjy.model.Result.checkResult(
					context, result, true)) {
				mRegisterItemList.clear();
				if (result.votesitemlist != null
						&& result.votesitemlist.size() > 0) {
					for(GetRegisterItemsByRegisterIdInfo msg : result.votesitemlist){
						msg.userid = XxtApplication.user.userid;
						msg.voteid = registerid;
					}
					mRegisterItemList.addAll(result.votesitemlist);
				}
				// Selections are cleared because they referred to the rows just replaced.
				mOptionAdapter.clearSelData();
				mOptionAdapter.notifyDataSetChanged();
				// The cache for this vote is rewritten on every success, even when the reply has
				// no options.
				getRegisterItemsByRegisterIdDaoImpl.execSql(
						"DELETE FROM get_register_items_by_register_id_info where voteid='"
								+ registerid + "'", null);
				getRegisterItemsByRegisterIdDaoImpl
						.insertList(result.votesitemlist);
			}
		}

	}
	
	/**
	 * Loads the option rows from the cache when offline. If no rows are cached, the list and
	 * selections are left as they were.
	 */
	private class GetRegisterItemsByRegisterIdFromDbTask extends
	AsyncTask<Void, Void, GetRegisterItemsByRegisterIdRet> {
private String userid;
private String registerid;

public GetRegisterItemsByRegisterIdFromDbTask(String userid, String registerid) {
this.userid = userid;
this.registerid = registerid;
}

@Override
protected void onPreExecute() {
super.onPreExecute();
super.onPreExecute();
customWidgets.showProgressDialog("正在查询投票选项...");
}

@Override
protected GetRegisterItemsByRegisterIdRet doInBackground(Void... params) {
	// Marked with code "0" like the other offline results; onPostExecute checks for rows instead.
	GetRegisterItemsByRegisterIdRet dataRet = new GetRegisterItemsByRegisterIdRet();
	dataRet.code = "0";
	dataRet.votesitemlist = getRegisterItemsFromDb(registerid);
	return dataRet;
}

@Override
protected void onPostExecute(GetRegisterItemsByRegisterIdRet result) {
super.onPostExecute(result);
customWidgets.hideProgressDialog();
if (result != null && result.votesitemlist != null
		&& result.votesitemlist.size() > 0) {
	mRegisterItemList.clear();
	if (result.votesitemlist != null
			&& result.votesitemlist.size() > 0) {
		for(GetRegisterItemsByRegisterIdInfo msg : result.votesitemlist){
			msg.userid = XxtApplication.user.userid;
			msg.voteid = registerid;
		}
		mRegisterItemList.addAll(result.votesitemlist);
	}
	mOptionAdapter.clearSelData();
	mOptionAdapter.notifyDataSetChanged();
}
}

}

	/**
	 * Publishes the author's vote. On success it marks the local copy published, sets needRefresh
	 * and redraws, which switches the author to the result panel and starts the results query.
	 */
	private class PublishVoteTask extends AsyncTask<Void, Void, Result> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customWidgets.showProgressDialog("正在发布投票...");
		}

		@Override
		protected Result doInBackground(Void... params) {
			return ServiceInterface.publishVote(context,
					XxtApplication.user.userid, mVoteInfo.id + "");
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			if (Result.checkResult(context, result, true)) {
				mVoteInfo.status = "已发布";
				needRefresh = true;
				refreshView();
			}
		}

	}

	/**
	 * Option clicks count only if the user has not voted and the end date is still ahead. In
	 * single choice (checkflag "0"), changeCheckStatus is first called on the previously stored
	 * row before the clicked one. In any other mode only the clicked row is changed.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		long curTime = new Date().getTime();
		if ((mVoteInfo.uservoteslist == null || mVoteInfo.uservoteslist.size() == 0)
				&& curTime < DateFormatUtil.parse2(mVoteInfo.enddate).getTime()) {
			if (mVoteInfo.checkflag != null
					&& "0".equals(mVoteInfo.checkflag)) {
				if (mCurPos != -1 && mCurView != null) {
					mOptionAdapter.changeCheckStatus(mCurView, mCurPos);
				}
				mCurView = arg1;
				mCurPos = arg2;
			}
			mOptionAdapter.changeCheckStatus(arg1, arg2);
		}
	}

	/**
	 * Submits the user's chosen options. The EditText values are read in onPreExecute on the main
	 * thread, because doInBackground must not touch views.
	 */
	private class AddUserRegisterTask extends AsyncTask<Void, Void, Result> {
		private List<GetRegisterItemsByRegisterIdInfo> selItems;
		private String[] itemTexts;

		public AddUserRegisterTask() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button stays disabled until onPostExecute, which re-enables it on both success
			// and failure.
			mOptionCommitBtn.setEnabled(false);
			selItems = mOptionAdapter.getSelItems();
			// itemTexts lines up with selItems; entries for options that are not free text stay
			// null and are never used.
			itemTexts = new String[selItems.size()];
			for (int i = 0; i < itemTexts.length; i++) {
				if (selItems.get(i).itemtype != null
						&& "1".equals(selItems.get(i).itemtype)) {
					EditText itemValueEt = (EditText) mOptionLv.getChildAt(getOptionRow(selItems.get(i)))
							.findViewById(R.id.user_register_item_value_et);
					itemTexts[i] = itemValueEt.getText().toString();
				}
			}
			customWidgets.showProgressDialog("正在提交投票信息...");
		}

		@Override
		protected Result doInBackground(Void... params) {

			// Builds comma lists. For example, selecting ids 4 and 7 where 7 is free text with
			// "abc" gives ids "4,7" and comm "abc". The trailing comma is cut off both; ids is
			// never empty here because onClick requires at least one selection.
			List<GetRegisterItemsByRegisterIdInfo> selItems = this.selItems;
			int count = selItems.size();
			String ids = "";
			String comm = "";
			for (int i = 0; i < count; i++) {
				ids += selItems.get(i).id + ",";
				if (selItems.get(i).itemtype != null
						&& "1".equals(selItems.get(i).itemtype)) {
					comm += itemTexts[i] + ",";
				}
			}
			if (!"".equals(comm)) {
				comm = comm.substring(0, comm.length() - 1);
			}
			return ServiceInterface.addUserRegister(context,
					XxtApplication.user.userid,
					ids.substring(0, ids.length() - 1), mVoteInfo.id + "",
					mVoteInfo.classid, mVoteInfo.gradeid, mVoteInfo.schoolid,
					comm);
		}

		@Override
		protected void onPostExecute(Result result) {
			super.onPostExecute(result);
			customWidgets.hideProgressDialog();
			// On success each selected option is appended to the vote's uservoteslist. The table
			// is rewritten from the whole list inside the loop, so after the last item it holds
			// every selection.
			if (Result.checkResult(context, result, true)) {
				customWidgets.showCustomToast("投票成功！");
				mOptionCommitBtn.setEnabled(true);
				List<GetRegisterItemsByRegisterIdInfo> selItems = mOptionAdapter
						.getSelItems();
				int count = selItems.size();
				for (int i = 0; i < count; i++) {
					GetRegisterItemsByRegisterIdInfo itemInfo = selItems.get(i);
					UserSelVoteInfo info = new UserSelVoteInfo();
					if (mVoteInfo.uservoteslist == null) {
						mVoteInfo.uservoteslist = new ArrayList<UserSelVoteInfo>();
					}
					info.voteid = mVoteInfo.id + "";
					info.itemid = itemInfo.id + "";
					info.itemname = itemInfo.name;
					mVoteInfo.uservoteslist.add(info);
					String sql = "voteid=?";
					String[] params = new String[] { mVoteInfo.id + "" };
					List<UserSelVoteInfo> userSelVotes = userSelVoteInfoImpl
							.find(null, sql, params, null, null, null, null);
					if (userSelVotes != null && userSelVotes.size() > 0) {
						userSelVoteInfoImpl.execSql(
								"DELETE FROM user_sel_vote_info where voteid='"
										+ mVoteInfo.id + "'", null);
					}
					userSelVoteInfoImpl.insertList(mVoteInfo.uservoteslist);

				}
				// The adapter is given the updated vote; the finish screen then receives the same
				// vote and this screen closes.
				mOptionAdapter.setVotesListByUserIdInfo(mVoteInfo,
						mVoteInfo.checkflag);
				needRefresh = true;
				startActivity(new Intent(context,
						AddVoteOptionFinishActivity.class).putExtra(
						"votes_list_by_user_id_info", mVoteInfo));
				finish();
			} else {
				mOptionCommitBtn.setEnabled(true);
			}
		}

	}

	/**
	 * Cancels every notification this app has shown.
	 */
	private void clearNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}
}
