/*
 * Shows the author's vote list and refreshes it after votes are added or edited. initView finds
 * the container, then getDataSpecial builds a PullToRefreshListView in code, adds it to that
 * container and hands it to VoteAuthorHelper1, which drives the list. The add button starts
 * AddVoteActivity1 for a result. A successful return with the add or edit request code makes the
 * helper refresh, while request code 1 is forwarded to the helper unchanged.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.viewhepler.VoteAuthorHelper1;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class VoteAuthorActivity extends BaseActivity {
    
    private static final String TAG = VoteAuthorActivity.class.getSimpleName();

    private FrameLayout mContainerFl;
    private PullToRefreshListView mVoteAuthorLv;
    private VoteAuthorHelper1 mVoteAuthorHelper;
    private ImageView mAddVoteIv;
    private static final int REQUEST_CODE_ADD_VOTE = 2;
    /**
     * Public, so a screen started elsewhere with this request code also makes a successful result
     * refresh this list.
     */
    public static final int REQUEST_EDIT_VOTE = 3;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote_author);
    }

    @Override
    protected void initView() {
        mContainerFl = (FrameLayout) findViewById(R.id.vote_fl_container);
        mAddVoteIv = (ImageView) findViewById(R.id.iv_vote_head_add);
        // Must run after mContainerFl is looked up, since getDataSpecial adds the new list view to
        // it.
        getDataSpecial();
        View rootView = findViewById(R.id.vote_root_ll);
        // Passes the back and add-vote ids with this activity to CommApi.setViewsOnclick; onClick
        // below handles exactly those two ids.
        CommApi.setViewsOnclick(rootView, new int[]{R.id.back,
                R.id.add_vote_btn }, this);
    }

    @Override
    protected void setView() {
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId()) {
        case R.id.back:
            this.finish();
            break;
        case R.id.add_vote_btn:
            startActivityForResult(new Intent(context, AddVoteActivity1.class),REQUEST_CODE_ADD_VOTE);
            break;
        default:
            break;
        }
    }

    private void getDataSpecial() {
        mVoteAuthorLv = new PullToRefreshListView(this);
        mContainerFl.addView(mVoteAuthorLv);
        mVoteAuthorHelper = new VoteAuthorHelper1(this, mVoteAuthorLv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Only RESULT_OK acts, so a cancelled or otherwise ended screen leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_VOTE || requestCode == REQUEST_EDIT_VOTE) {// 从添加或编辑投票界面返回
                // Skips the call if getDataSpecial has not yet created the helper.
                if (mVoteAuthorHelper != null) {
                    mVoteAuthorHelper.refresh();
                }
            } else if (requestCode == 1) {
                if (mVoteAuthorHelper != null) {
                    mVoteAuthorHelper.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
