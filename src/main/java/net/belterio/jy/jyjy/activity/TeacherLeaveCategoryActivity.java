/*
 * Teacher leave home screen that shows badge counts of checked and pending leave requests and
 * links to the checked list, the pending list and the statistics screen. getData calls setNum,
 * which starts only the checked-count query. That task's onPostExecute then starts the
 * pending-count query, so the two requests run one after the other and each shows its own progress
 * dialog. A count appears only when the request succeeds and the count is above zero. Returning
 * from the pending list with RESULT_OK runs both queries again.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetLeaveCountCheckedByTeacherIdRet;
import net.belterio.jy.jyjy.model.GetLeaveCountCheckingByTeacherIdRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.TaskUtil;

/**
 * 老师请假首页
 */
public class TeacherLeaveCategoryActivity extends BaseActivity
{

    private static final String TAG = TeacherLeaveCategoryActivity.class.getSimpleName();

    /**
     * UncheckLeaveActivity sets RESULT_OK on both of its back paths, so returning from it always
     * refreshes the counts here.
     */
    public static final int REQUEST_CODE_UNCHECK_LEAVE = 1;

    private TextView mUncheckTv;
    private TextView mCheckedTv;
    /**
     * The running tasks are kept so that TaskUtil.isTaskFinished can be checked before a new query
     * of the same kind is started.
     */
    private AsyncTask<?, ?, ?> getUncheckTask;
    private AsyncTask<?, ?, ?> getCheckedTask;

    @Override
    protected void setMainView()
    {
        setContentView(R.layout.activity_teacher_leave_category);
    }

    @Override
    protected void initView()
    {
        mCheckedTv = (TextView) findViewById(R.id.teacher_leave_category_checked_num_tv);
        mUncheckTv = (TextView) findViewById(R.id.teacher_leave_category_unchek_num_tv);
    }

    @Override
    protected void setView()
    {
        View rootView = findViewById(R.id.teacher_leave_category_root_ll);
        int[] resIds = { R.id.back, R.id.teacher_leave_category_checked_rl, R.id.teacher_leave_category_unchek_ll,
                R.id.teacher_leave_category_statistics_ll };
        CommApi.setViewsOnclick(rootView, resIds, this);
    }

    @Override
    protected void getData()
    {
        setNum();

    }

    /**
     * 请求待审核和已审核列表的数量
     */
    private void setNum() {
        // Only the checked-count task starts here; the pending-count task is chained from its
        // onPostExecute.
        if(TaskUtil.isTaskFinished(getCheckedTask)) {
            getCheckedTask = new GetLeaveCountCheckedByTeacherIdTask().execute();
            taskManager.addTask(getCheckedTask, 0);
        }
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
        case R.id.teacher_leave_category_checked_rl:
            startActivity(new Intent(context, CheckedLeaveActivity.class));
            break;
        case R.id.teacher_leave_category_unchek_ll:
            // The pending list is started for a result so that the counts can be refreshed when it
            // closes.
            startActivityForResult(new Intent(context, UncheckLeaveActivity.class), REQUEST_CODE_UNCHECK_LEAVE);
            break;
        case R.id.teacher_leave_category_statistics_ll:
            startActivity(new Intent(context, StatisticsLeaveActivity.class));
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_UNCHECK_LEAVE == requestCode)
        {
            setNum();
        }
    }

    /**
     * Fetches the checked-leave count in the background for the current user and fills mCheckedTv.
     */
    private class GetLeaveCountCheckedByTeacherIdTask extends AsyncTask<Void, Void, GetLeaveCountCheckedByTeacherIdRet>
    {

        public GetLeaveCountCheckedByTeacherIdTask()
        {
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在查询已审核请假数...");
        }

        @Override
        protected GetLeaveCountCheckedByTeacherIdRet doInBackground(Void... params)
        {
            return ServiceInterface.getLeaveCountCheckedByTeacherId(context, XxtApplication.user.userid, "");
        }

        @Override
        protected void onPostExecute(GetLeaveCountCheckedByTeacherIdRet result)
        {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // The pending query is chained before this result is checked, so it still runs if the
            // checked query failed.
            if(TaskUtil.isTaskFinished(getUncheckTask)) {
                getUncheckTask = new GetLeaveCountCheckingByTeacherIdTask().execute();
                taskManager.addTask(getUncheckTask, 0);
            }
            if (Result.checkResult(context, result, true))
            {
                // A count of 3 shows the badge with "3"; a count of 0 hides it.
                if (result.studentleavecount > 0)
                {
                    mCheckedTv.setVisibility(View.VISIBLE);
                    mCheckedTv.setText("" + result.studentleavecount);
                }
                else
                {
                    mCheckedTv.setVisibility(View.GONE);
                }
            }
            else
            {
                // On a failed check the badge is hidden rather than left showing an old number.
                mCheckedTv.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Second query in the chain; it fetches the pending-leave count and fills mUncheckTv by the
     * same rules.
     */
    private class GetLeaveCountCheckingByTeacherIdTask extends AsyncTask<Void, Void, GetLeaveCountCheckingByTeacherIdRet>
    {

        public GetLeaveCountCheckingByTeacherIdTask()
        {
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在查询待审核请假数...");
        }

        @Override
        protected GetLeaveCountCheckingByTeacherIdRet doInBackground(Void... params)
        {
            return ServiceInterface.getLeaveCountCheckingByTeacherId(context, XxtApplication.user.userid, "");
        }

        @Override
        protected void onPostExecute(GetLeaveCountCheckingByTeacherIdRet result)
        {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true))
            {
                // A zero or negative count hides the pending badge, the same as a failed request.
                if (result.studentleavecount > 0)
                {
                    mUncheckTv.setVisibility(View.VISIBLE);
                    mUncheckTv.setText("" + result.studentleavecount);
                }
                else
                {
                    mUncheckTv.setVisibility(View.GONE);
                }
            }
            else
            {
                mUncheckTv.setVisibility(View.GONE);
            }
        }

    };

}
