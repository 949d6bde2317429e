/*
 * Hosts the list of votes related to the current user and controls whether the user may add a
 * vote. During initView a PullToRefreshListView is built inside the container and handed to
 * VoteRelatedHelper1, which drives the list. At the same time a task asks the server whether the
 * user may add votes and shows the add icon only when it may. The helper is refreshed from
 * onNewIntent when the Intent carries need_refresh, and gets successful
 * REQUEST_CODE_ADD_USER_REGISTER results from onActivityResult. Tapping the add icon opens
 * VoteAuthorActivity.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.CheckVotesAddAuthorityRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.viewhepler.VoteRelatedHelper1;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class VoteRelatedActivity extends BaseActivity {

    private static final String TAG = VoteRelatedActivity.class.getSimpleName();

    /**
     * Only this request code, and only with RESULT_OK, is forwarded to the helper in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_USER_REGISTER = 1;
    private static final int REQUEST_CODE_ADD_VOTE = 2; // 创建投票

    private ImageView mAddVoteIv;
    private PullToRefreshListView mVoteRelatedLv;
    private FrameLayout mContainerFl;

    /**
     * Used only to keep the permission check from starting twice. Unlike the query tasks on the
     * detail screen, it is not registered with taskManager.
     */
    private AsyncTask<?, ?, ?> checkVotesAddAuthorityTask;      // 添加投票权限

    private VoteRelatedHelper1 mVoteRelatedHelper;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote_related);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent->intent=" + intent);
        // A null Intent, or a missing need_refresh extra, which defaults to false, leaves the list
        // as it is. The helper check covers an Intent that arrives before getDataSpecial has
        // created the helper.
        if(intent != null) {
            boolean needRefresh = intent.getBooleanExtra("need_refresh", false);
            Log.d(TAG, "onNewIntent->needRefresh=" + needRefresh);
            if(needRefresh && mVoteRelatedHelper != null) {
                mVoteRelatedHelper.refresh();
            }
        }
    }

    @Override
    protected void initView() {
    	mContainerFl = (FrameLayout) findViewById(R.id.vote_fl_container);
        mAddVoteIv = (ImageView) findViewById(R.id.iv_vote_head_add);

        // Must run after mContainerFl is found, because getDataSpecial adds the list view to it.
        // getData is empty, so this call is where all loading starts.
        getDataSpecial();

        View rootView = findViewById(R.id.vote_root_ll);
        CommApi.setViewsOnclick(rootView, new int[]{R.id.back, R.id.iv_vote_head_add}, this);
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
            finish();
            break;
        case R.id.iv_vote_head_add:
            startActivity(new Intent(context, VoteAuthorActivity.class));
            break;
        default:
            break;
        }
    }

    private void getDataSpecial() {
        if(TaskUtil.isTaskFinished(checkVotesAddAuthorityTask)) {
            // 检查是否有添加投票权限
        	checkVotesAddAuthorityTask = new CheckVotesAddAuthorityTask().execute();
        }
    	
        // The list view is created in code rather than in the layout and is added to the container
        // before the helper gets it.
        mVoteRelatedLv = new PullToRefreshListView(this);
        mContainerFl.addView(mVoteRelatedLv);
        mVoteRelatedHelper = new VoteRelatedHelper1(this, mVoteRelatedLv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Results that are not RESULT_OK, and any other request code, are dropped here.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == REQUEST_CODE_ADD_USER_REGISTER) {
                if(mVoteRelatedHelper != null){
                    mVoteRelatedHelper.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    private class CheckVotesAddAuthorityTask extends AsyncTask<Void, Void, CheckVotesAddAuthorityRet> {

        public CheckVotesAddAuthorityTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在查询添加投票权限...");
        }

        @Override
        protected CheckVotesAddAuthorityRet doInBackground(Void... params) {
            Log.d(TAG, "CheckVotesAddAuthorityTask->doInBackground");
            return ServiceInterface.checkVotesAddAuthority(context, XxtApplication.user.userid);
        }

        @Override
        protected void onPostExecute(CheckVotesAddAuthorityRet result) {
            super.onPostExecute(result);
            Log.d(TAG, "CheckVotesAddAuthorityTask->onPostExecute");
            customWidgets.hideProgressDialog();
            // If Result.checkResult rejects the response, the add icon keeps whatever visibility
            // the layout gave it.
            if (Result.checkResult(context, result, true)) {
                // Only the string "1" shows the add icon. Null or any other value hides it.
                if(result.authority != null && "1".equals(result.authority)) {
                    mAddVoteIv.setVisibility(View.VISIBLE);
                } else {
                    mAddVoteIv.setVisibility(View.GONE);
                }
            }
        }
    }
}
