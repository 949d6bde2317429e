/*
 * Lists the leave requests that still await the teacher's review, in a pull-to-refresh list that
 * is built in code and managed by UncheckLeaveHelper. An edit returning RESULT_OK makes the helper
 * reload the list. Both the back button and the system back key finish with RESULT_OK, so the
 * calling screen always refreshes its counts.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.viewhepler.UncheckLeaveHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class UncheckLeaveActivity extends BaseActivity
{
    private static final String TAG = UncheckLeaveActivity.class.getSimpleName();
    
    private PullToRefreshListView mLeaveLv;
    private LinearLayout mRootView;

    /**
     * Request code 1 for edits; only this value together with RESULT_OK triggers a reload in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_EDIT_LEAVE = 1;
    private UncheckLeaveHelper mUncheckLeaveHelper;

    @Override
    protected void setMainView()
    {
        setContentView(R.layout.activity_uncheck_leave);
    }

    @Override
    protected void initView()
    {
        mRootView = (LinearLayout) findViewById(R.id.uncheck_leave_list_root_ll);
        getDataSpecial();
        int[] resIds = { R.id.back };
        CommApi.setViewsOnclick(mRootView, resIds, this);
    }

    @Override
    protected void setView()
    {

    }

    @Override
    protected void getData()
    {
        
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        
    }
    
    @Override
    public void onClick(View v)
    {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId())
        {
        case R.id.back:
            // RESULT_OK is set so the caller's onActivityResult re-queries its leave counts.
            setResult(Activity.RESULT_OK);
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * This replaces the default back behaviour so the system back key also reports RESULT_OK.
     */
    @Override  
    public void onBackPressed()
    {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void getDataSpecial()
    {
        mLeaveLv = new PullToRefreshListView(this);
        mRootView.addView(mLeaveLv);
        // The helper gets both the list and the root layout; refreshStudentLeaveList relies on it
        // existing once initView has run.
        mUncheckLeaveHelper = new UncheckLeaveHelper(this, mLeaveLv, mRootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_EDIT_LEAVE == requestCode)
        {
            refreshStudentLeaveList();
        }
    }
    
    public void refreshStudentLeaveList()
    {
        if (null != mUncheckLeaveHelper)
        {
            mUncheckLeaveHelper.refresh();
        }
    }
    
}
