/*
 * Confirmation screen shown after a vote option step finishes. It reads the vote info extra and
 * shows its layout. System back, the back button and the finish button all do the same thing: they
 * start VoteRelatedActivity with FLAG_ACTIVITY_CLEAR_TOP and need_refresh set to true, then finish
 * this screen.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;

public class AddVoteOptionFinishActivity extends BaseActivity {

	private static final String TAG = AddVoteOptionFinishActivity.class
			.getSimpleName();

	private TextView mTitleTv;
	private GetVotesListByUserIdInfo mVoteInfo;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_add_vote_option_finish);
	}

	@Override
	protected void initView() {
		mTitleTv = (TextView) findViewById(R.id.add_vote_option_finish_title_tv);

		View rootView = findViewById(R.id.add_vote_option_finish_root_ll);
		CommApi.setViewsOnclick(rootView, new int[] { R.id.back, R.id.add_vote_option_finish_back_btn },
				this);
	}

	@Override
	protected void setView() {

	}

	@Override
	protected void getData() {
		Intent intent = getIntent();
		mVoteInfo = (GetVotesListByUserIdInfo) intent
				.getSerializableExtra("votes_list_by_user_id_info");
		
	}

	@Override
	public void onBackPressed() {
		// FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing VoteRelatedActivity in the
		// task instead of stacking a new copy on top of them.
		startActivity(new Intent(
				AddVoteOptionFinishActivity.this,
				VoteRelatedActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("need_refresh", true));

		finish();
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			startActivity(new Intent(
					AddVoteOptionFinishActivity.this,
					VoteRelatedActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("need_refresh", true));

			finish();
			break;
		case R.id.add_vote_option_finish_back_btn:

			startActivity(new Intent(
					AddVoteOptionFinishActivity.this,
					VoteRelatedActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("need_refresh", true));

			finish();
			break;
		}
	}
}
