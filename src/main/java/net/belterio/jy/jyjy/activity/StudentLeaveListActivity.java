/*
 * Shows the student's leave requests in a pull-to-refresh list that is built in code and appended
 * to the root layout, and offers a back button and two buttons that open AddOrEditLeaveActivity.
 * initView creates the list and its StudentLeaveListHelper before it wires the click handlers.
 * When the add or edit screen returns RESULT_OK, the helper reloads the list.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdInfo;
import net.belterio.jy.jyjy.viewhepler.StudentLeaveListHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class StudentLeaveListActivity extends BaseActivity
{
    private static final String TAG = StudentLeaveListActivity.class.getSimpleName();
    
    private PullToRefreshListView mStudentLeaveLv;
    private StudentLeaveListHelper mStudentLeaveListHelper;
    private LinearLayout mRootView;
    private static final int REQUEST_CODE_ADD_LEAVE = 1;
    /**
     * This code is public, so the edit screen can be started with it from outside this class;
     * onActivityResult refreshes on it just as it does on the add code.
     */
    public static final int REQUEST_CODE_EDIT_LEAVE = 2;

    @Override
    protected void setMainView()
    {
        setContentView(R.layout.activity_student_leave_list);
    }

    @Override
    protected void initView()
    {
        mRootView = (LinearLayout) findViewById(R.id.student_leave_list_root_ll);
        // The list is added after the layout's existing children, so it appears below them.
        getDataSpecial();
        int[] resIds = { R.id.back, R.id.iv_new_leave, R.id.student_leave_list_add_leave_btn };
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
            finish();
            break;
        case R.id.iv_new_leave:
        case R.id.student_leave_list_add_leave_btn:
            Intent intent = new Intent(context, AddOrEditLeaveActivity.class);
            // An explicit null is sent under "leave_info"; REQUEST_CODE_ADD_LEAVE is what marks
            // this launch as an add.
            GetLeaveListByStudentIdInfo leaveInfo = null;
            intent.putExtra("leave_info", leaveInfo);
            startActivityForResult(intent, REQUEST_CODE_ADD_LEAVE);
            break;
        default:
            break;
        }
    }

    private void getDataSpecial()
    {
        mStudentLeaveLv = new PullToRefreshListView(this);
        mRootView.addView(mStudentLeaveLv);
        mStudentLeaveListHelper = new StudentLeaveListHelper(this, mStudentLeaveLv, mRootView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        // A cancelled screen or an unknown request code leaves the list as it is; only an OK from
        // add or edit triggers a reload.
        if (Activity.RESULT_OK == resultCode && (REQUEST_CODE_ADD_LEAVE == requestCode || REQUEST_CODE_EDIT_LEAVE == requestCode))
        {
            refreshStudentLeaveList();
        }
    }
    
    public void refreshStudentLeaveList()
    {
        // The helper stays null until initView has run, so a call made before then does nothing.
        if (null != mStudentLeaveListHelper)
        {
            mStudentLeaveListHelper.refresh();
        }
    }
    
}
