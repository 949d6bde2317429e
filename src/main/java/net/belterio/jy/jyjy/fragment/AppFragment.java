/*
 * Fragment for the application tab, whose yy_fragment layout is a grid of entries. setView, called
 * by BaseFragment after inflation, wires ten entry views to onClick. The homework and message
 * entries open their activities. The timetable entry opens a SchoolSelDialog over the child's
 * school list for a P_USER account, or over the user's own list otherwise; every other entry shows
 * a coming-soon notice. Picking a school reads the same list by index and starts
 * ClassScheduleActivity with that entry's class, grade and school ids and names.
 */
package net.belterio.jy.jyjy.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.ClassScheduleActivity;
import net.belterio.jy.jyjy.activity.HomeworkActivity;
import net.belterio.jy.jyjy.activity.MessageActivity;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.widget.SchoolSelDialog;

public class AppFragment extends BaseFragment {
    private RelativeLayout mTimetableRl;
    private SchoolInfoForUser mSelSchool;
    private SchoolSelDialog mSchoolSelDialog;

    /**
     * Dispatches on view id; any id wired in setView but not listed here falls to the default
     * notice.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_kcb:
                handleTimetableClick();
                break;
            case R.id.rl_jtzy:
                intent = new Intent(context, HomeworkActivity.class);
                startActivity(intent);
                break;
            case R.id.push_note:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            default:
                AlertUtil.show(context, "即将推出，敬请期待");
                break;
        }
    }

    @Override
    protected void setView() {
        // Kept so the async task can disable the timetable entry while it runs.
        mTimetableRl = (RelativeLayout) findViewById(R.id.rl_kcb);

        // rl_kcb, rl_jtzy and push_note have their own cases in onClick; the other seven ids only
        // reach the default branch.
        int[] resId = new int[]{R.id.rl_bjbk, R.id.rl_bjdt, R.id.rl_bjxc, R.id.rl_jtzy,
                R.id.push_note, R.id.rl_kcb, R.id.rl_more,
                R.id.ll_dc, R.id.ll_wlkt, R.id.ll_tjgd}; // 也可以在xml中设置android:onclick="onClickMethodName"会执行测点击事件
        for (int i = 0; i < resId.length; i++) {
            findViewById(resId[i]).setOnClickListener(this);
        }
    }

    @Override
    protected int initRootviewId() {
        return R.layout.yy_fragment;
    }

    /**
     * Only delegates, so BaseFragment still unregisters from EventBus when needRegisterEventBus is
     * true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 课程表
     */
    private void handleTimetableClick() {
        // 处理多个身份时，获取课程表列表
        if (XxtApplication.user == null) {
            return;
        }
        // getInstance().user reads the same static field checked above. A P_USER account takes its
        // schools from XxtApplication.child instead of from the user.
        if (XxtApplication.getInstance().user != null
                && XxtApplication.user.roleid.equals("P_USER")) { // 家长身份
            // The dialog is rebuilt on each click, so it always holds the current list.
            mSchoolSelDialog = new SchoolSelDialog(context, R.style.CustomDialog,
                    mSchoolItemSelListener, XxtApplication.child.schoolinfolist);
            mSchoolSelDialog.show();
        } else { // 教师
            mSchoolSelDialog = new SchoolSelDialog(context, R.style.CustomDialog,
                    mSchoolItemSelListener, XxtApplication.user.schoolinfolist);
            mSchoolSelDialog.show();
        }
    }

    /**
     * Must index the same list the dialog was built from, so it repeats the P_USER branch of
     * handleTimetableClick; which is the position picked in that list.
     */
    private SchoolSelDialog.SchoolSeItemSelListener mSchoolItemSelListener = new SchoolSelDialog.SchoolSeItemSelListener() {
        @Override
        public void onItemSelListener(int which) {

            if (XxtApplication.getInstance().user != null) {
                if (XxtApplication.user.roleid.equals("P_USER")) {

                    mSelSchool = XxtApplication.child.schoolinfolist.get(which);

                } else {
                    mSelSchool = XxtApplication.user.schoolinfolist.get(which);

                }
            } else {
                mSelSchool = XxtApplication.user.schoolinfolist.get(which);

            }

            startTimetableActivity(mSelSchool.classid, mSelSchool.classname,
                    mSelSchool.gradeid, mSelSchool.gradename, mSelSchool.schoolid,
                    mSelSchool.schoolname);
        }
    };

    /**
     * Passes the six values as string extras under fixed keys, launched through the host activity
     * that BaseFragment stored.
     */
    private void startTimetableActivity(String classId, String className, String gradeId, String gradeName,
                                        String schoolId, String schoolName) {
        Intent intent = new Intent(context, ClassScheduleActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("className", className);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("gradeName", gradeName);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("schoolName", schoolName);
        context.startActivity(intent);
    }

    /**
     * Fetches the course-class list for the current user off the main thread.
     */
    private class GetCourseClassListbByUidTask extends
            AsyncTask<Void, Void, GetCourseClassListByUidRet> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disabling the row stops a second tap from starting another request; onPostExecute
            // enables it again whatever the result.
            mTimetableRl.setEnabled(false);
            customWidgets.showProgressDialog("正在年级程信息...");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... arg0) {
            // Any exception from the service call becomes a null result instead of escaping the
            // task.
            GetCourseClassListByUidRet ret = null;
            try {
                ret = ServiceInterface.getCourseClassListByUid(context, XxtApplication.user.userid,
                        "", "");
            } catch (Exception e) {
                ret = null;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetCourseClassListByUidRet ret) {
            super.onPostExecute(ret);
            mTimetableRl.setEnabled(true);
        }
    }

}
