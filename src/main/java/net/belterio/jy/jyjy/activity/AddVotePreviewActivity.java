/*
 * Preview step of vote creation. getData reads the title, description, type, flags, dates, option
 * maps, picture list and selected images from Intent extras. It converts the option maps into
 * GetRegisterItemsByRegisterIdInfo items for AddUserRegisterAdapter, and refreshView fills the
 * labels. Tapping a picture in the grid opens GalleryActivity at that image. The next button
 * forwards every extra under the same keys to VoteTargetPreviewActivity, while back and previous
 * only finish this screen.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.AddUserRegisterAdapter;
import net.belterio.jy.jyjy.adapter.VoteCommPicAdapter;
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.widget.SubGridView;
import net.belterio.jy.jyjy.widget.SubListView;

public class AddVotePreviewActivity extends BaseActivity {

	private static final String TAG = AddVotePreviewActivity.class
			.getSimpleName();

	private ImageButton mBackIb;
	private TextView mTitleTv;
	private TextView mCommTv;
	private SubGridView mVotePicGv;
	private TextView mCheckFlagTv;
	private SubListView mOptionLv;
	private TextView mAnonymousFlagTv;
	private TextView mOpenFlagTv;
	private TextView mEndTimeTv;
	private TextView mStartTimeTv;
	private Button mPrevBtn;
	private Button mNextBtn;

	private String mTitle = "";
	private String mContent = "";

	private VoteCommPicAdapter mVoteCommPicAdapter;

	/**
	 * These defaults match the getIntExtra defaults in getData. refreshView labels mCheckFlag 1 as
	 * multiple choice, mAnonymousFlag 1 as anonymous, and mOpenFlag 0 as results hidden.
	 */
	private int mVotesType = 1;
	private int mAnonymousFlag = 0;
	private int mOpenFlag = 1;
	private int mCheckFlag = 0;
	private String mStartDate;
	private String mEndDate;

	private AddUserRegisterAdapter mOptionAdapter;

	private List<Map<String, Object>> mOptions = new ArrayList<Map<String, Object>>();
	private List<VotesPicsListInfo> mVotesPicsList = new ArrayList<VotesPicsListInfo>();
	private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();

	/**
	 * Adapter-ready copy of mOptions, rebuilt by setVoteItemList.
	 */
	private List<GetRegisterItemsByRegisterIdInfo> mVoteItemList = new ArrayList<GetRegisterItemsByRegisterIdInfo>();

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_add_vote_preview);
	}

	@Override
	protected void initView() {
		mBackIb = (ImageButton) findViewById(R.id.back);
		mTitleTv = (TextView) findViewById(R.id.add_vote_priview_title_tv);
		mCommTv = (TextView) findViewById(R.id.add_vote_priview_comm_tv);
		mVotePicGv = (SubGridView) findViewById(R.id.add_vote_priview_comm_pic_gv);
		mCheckFlagTv = (TextView) findViewById(R.id.add_vote_priview_check_flag_tv);

		mOptionLv = (SubListView) findViewById(R.id.add_vote_priview_lv);
		mStartTimeTv = (TextView) findViewById(R.id.add_vote_priview_start_time_tv);
		mEndTimeTv = (TextView) findViewById(R.id.add_vote_priview_end_time_tv);
		mAnonymousFlagTv = (TextView) findViewById(R.id.add_vote_priview_anonymous_flag_tv);
		mOpenFlagTv = (TextView) findViewById(R.id.add_vote_priview_open_flag_tv);

		mPrevBtn = (Button) findViewById(R.id.add_vote_priview_prev_btn);
		mNextBtn = (Button) findViewById(R.id.add_vote_priview_next_btn);
	}

	@Override
	protected void setView() {
    	mBackIb.setOnClickListener(this);
    	mPrevBtn.setOnClickListener(this);
    	mNextBtn.setOnClickListener(this);
	}

	@Override
	protected void getData() {
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("vote_title");
		mContent = intent.getStringExtra("vote_comm");
		mVotesType = intent.getIntExtra("vote_type", 1);
		mAnonymousFlag = intent.getIntExtra("vote_anonymous_flag", 0);
		mOpenFlag = intent.getIntExtra("vote_open_flag", 1);
		mCheckFlag = intent.getIntExtra("vote_check_flag", 0);
		mStartDate = intent.getStringExtra("vote_start_date");
		mEndDate = intent.getStringExtra("vote_end_date");
		// These casts assume the extras were stored under these types; onClick forwards them the
		// same way.
		mOptions = (List<Map<String, Object>>) intent.getSerializableExtra("vote_option_list");
		mVotesPicsList = (List<VotesPicsListInfo>) intent.getSerializableExtra("vote_pic_list");
		mSelectedBitmap = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_pic");

		// The item list must be built before the adapter is created, because the adapter is handed
		// mVoteItemList.
		setVoteItemList();
		refreshView();

		mOptionAdapter = new AddUserRegisterAdapter(this, mVoteItemList);
		// Passes no vote info and the check flag as the string "0" or "1", so the adapter shows
		// single- or multiple-choice rows.
		mOptionAdapter.setVotesListByUserIdInfo(null, mCheckFlag + "");
		mOptionLv.setAdapter(mOptionAdapter);

		mVoteCommPicAdapter = new VoteCommPicAdapter(this, mVotesPicsList,
				false, null);
		mVotePicGv.setAdapter(mVoteCommPicAdapter);

		mVotePicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap on the position just past the last selected picture is only logged.
				if (position == mSelectedBitmap.size()) {
					Log.i("ddddddd", "----------");
				} else {

					Intent intent = new Intent(AddVotePreviewActivity.this,
							GalleryActivity.class);
					Bundle bundle = new Bundle();
					// GalleryActivity receives the full selected list, the fixed "position" value
					// "1", and the tapped index under "ID".
					bundle.putSerializable("selected_pic", mSelectedBitmap);
					bundle.putString("position", "1");
					bundle.putInt("ID", position);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	private void setVoteItemList() {
		if(mVoteItemList == null){
			mVoteItemList = new ArrayList<GetRegisterItemsByRegisterIdInfo>();
		}
		// The list is cleared first, so a second call replaces the items rather than appending to
		// them.
		mVoteItemList.clear();
		GetRegisterItemsByRegisterIdInfo itemInfo = null;
		for (Map<String, Object> map : mOptions) {
			itemInfo = new GetRegisterItemsByRegisterIdInfo();
			// item_type is stored as an Integer and turned into text, so 2 becomes "2", the same
			// text the register screen checks for input items. A value that is not an Integer
			// would throw ClassCastException here.
			itemInfo.itemtype = (Integer) (map.get("item_type")) + "";
			itemInfo.name = (String) map.get("item_name");
			itemInfo.itemvalue = (String) map.get("item_value");
			mVoteItemList.add(itemInfo);
		}
	}
	
	private void refreshView() {
		mTitleTv.setText(mTitle);
		mCommTv.setText(mContent);
		if (mCheckFlag == 1) {
			mCheckFlagTv.setText("以下为多选项");
		} else {
			mCheckFlagTv.setText("以下为单选项");
		}
		mStartTimeTv.setText("投票开始：" + mStartDate);
		mEndTimeTv.setText("投票截止：" + mEndDate);
		if (mAnonymousFlag == 1) {
			mAnonymousFlagTv.setText("匿名投票");
		} else {
			mAnonymousFlagTv.setText("实名投票");
		}
		if (mOpenFlag == 0) {
			mOpenFlagTv.setText("不公开投票结果");
		} else {
			mOpenFlagTv.setText("公开投票结果");
		}
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add_vote_priview_prev_btn:
			finish();
			break;
		// Passes the same keys and values it received, so the next step reads them exactly as
		// getData does.
		case R.id.add_vote_priview_next_btn:
			Intent intent = new Intent(AddVotePreviewActivity.this,
					VoteTargetPreviewActivity.class);

			intent.putExtra("vote_title", mTitle);
			intent.putExtra("vote_comm", mContent);
			intent.putExtra("vote_type", mVotesType);
			intent.putExtra("vote_anonymous_flag", mAnonymousFlag);
			intent.putExtra("vote_open_flag", mOpenFlag);
			intent.putExtra("vote_check_flag", mCheckFlag);
			intent.putExtra("vote_start_date", mStartDate);
			intent.putExtra("vote_end_date", mEndDate);
			intent.putExtra("vote_option_list", (Serializable) mOptions);
			intent.putExtra("vote_pic_list", (Serializable) mVotesPicsList);
			intent.putExtra("selected_pic", mSelectedBitmap);
			startActivity(intent);
			break;
		}
	}
}
