/*
 * Lists a school's classes grouped under grade headers and sends the chosen class on to the next
 * join step. getData reads the school from the intent and starts GetDataTask, whose result
 * sortByGrade regroups before the adapter is refreshed. Tapping a row selects it and fires the
 * Next button. onClick then picks a path from the user's role and mConfrontingTeacherFlag,
 * fetching that flag through ConfrontingTeacherTask and the user's current classes through
 * GetCourseClassListByUidTask only while they are not yet cached. Every path that moves on ends in
 * gotoNextStep, which opens the password, join or member-type screen with the school and class as
 * extras.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.ClassListAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.ConfrontingTeacherRet;
import net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdInfo;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdRet;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;

/**
 * Description: 班级列表
 */
public class ClassListActivity extends BaseActivity {

    private ImageButton mBackIb;
    private TextView mSchoolNameTv;
    private ListView mClassLv;
    private Button mNextBtn;
    private ClassListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing the same instance after each reload.
     */
    private List<GetClassesListBySchoolIdInfo> mClassList = new ArrayList<GetClassesListBySchoolIdInfo>();
    /**
     * Grade ids in first-seen order, filled by sortByGrade; mGradeNameList holds the matching
     * grade name at the same index.
     */
    private List<String> mGradeIdList = new ArrayList<String>();
    private List<String> mGradeNameList = new ArrayList<String>();
    private String mSchoolId = "";
    private String mSchoolName = "";
    private GetClassesListBySchoolIdInfo mSelClasss;
    /**
     * Classes the user already belongs to, cached by GetCourseClassListByUidTask; stays null until
     * that task succeeds with a non-null list.
     */
    private List<StuClassInfo> mStuClassInfoList;
    /**
     * -1 means the flag has not been fetched yet; otherwise it holds the server value from
     * ConfrontingTeacherTask and is reused on later taps without another request.
     */
    private int mConfrontingTeacherFlag = -1;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_class_list);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mSchoolNameTv = (TextView) findViewById(R.id.class_school_name_tv);
        mClassLv = (ListView) findViewById(R.id.class_lv);
        mNextBtn = (Button) findViewById(R.id.class_ok_btn);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mAdapter = new ClassListAdapter(this, mClassList);
        mClassLv.setAdapter(mAdapter);
        mClassLv.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void getData() {
        mSchoolId = getIntent().getStringExtra("school_id");
        mSchoolName = getIntent().getStringExtra("school_name");
        mSchoolNameTv.setText(mSchoolName);
        taskManager.addTask(new GetDataTask().execute(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.class_ok_btn:
                // With no row selected the user gets a prompt instead of navigating.
                mSelClasss = mAdapter.getSelectInfo();
                if (mSelClasss != null) {
                    // The parent role skips the flag lookup and goes straight to the membership
                    // check.
                    if (XxtApplication.user.roleid.equals("P_USER")) {
                        handleNextForParent();
                    } else {
                        // On the first tap a non-parent fetches the flag, and the task's
                        // onPostExecute continues the same routing, so the user does not need to
                        // tap again.
                        if (mConfrontingTeacherFlag == -1) {
                            new ConfrontingTeacherTask().execute();
                        } else if (mConfrontingTeacherFlag == 0) {
                            gotoNextStep();
                        } else {
                            handleNextForParent();
                        }
                    }
                } else {
                    customWidgets.showCenterToast("请选择班级");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops a class the user has already joined. When the cached list is null or empty it fetches
     * the user's classes instead, and that task repeats this check on arrival; an empty cached
     * list therefore causes a new request on every tap.
     */
    private void handleNextForParent() {
        if (mStuClassInfoList != null && mStuClassInfoList.size() > 0) {
            if (isContainsClass(mSelClasss)) {
                customWidgets.showCenterToast("您已加入本班");
            } else {
                gotoNextStep();
            }
        } else {
            new GetCourseClassListByUidTask().execute();
        }
    }

    private void gotoNextStep() {
        // The parent role and flag 1 skip the member-type screen: a PARENT member type is built
        // here and the class's passwordapply picks the next screen. Every other case goes to
        // ClassMemberTypeListActivity and forwards the flag.
        if (XxtApplication.user.roleid.equals("P_USER") || mConfrontingTeacherFlag == 1) {
            GetClassMemberTypeListInfo classMemberTypeInfo = new GetClassMemberTypeListInfo();
            classMemberTypeInfo.typeid = "PARENT";
            classMemberTypeInfo.typevalue = "家长";
            // Only a passwordapply of "no", ignoring case and surrounding spaces, skips the
            // password screen; null or any other value leads to ClassPwdActivity.
            if (mSelClasss.passwordapply != null && "no".equalsIgnoreCase(mSelClasss.passwordapply.trim())) {
                startActivity(new Intent(this, JoinClassActivity.class)
                        .putExtra("school_id", mSchoolId).putExtra("school_name", mSchoolName)
                        .putExtra("class_info", mSelClasss).putExtra("class_member_type", classMemberTypeInfo));
            } else {
                startActivity(new Intent(this, ClassPwdActivity.class)
                        .putExtra("school_id", mSchoolId).putExtra("school_name", mSchoolName)
                        .putExtra("class_info", mSelClasss).putExtra("class_member_type", classMemberTypeInfo));
            }
        } else {
            startActivity(new Intent(this, ClassMemberTypeListActivity.class)
                    .putExtra("school_id", mSchoolId).putExtra("school_name", mSchoolName)
                    .putExtra("class_info", mSelClasss)
                    .putExtra("confronting_teacher_flag", mConfrontingTeacherFlag));
        }
    }

    /**
     * Linear scan by class id that skips null entries and stops at the first match.
     */
    private boolean isContainsClass(GetClassesListBySchoolIdInfo classInfo) {
        boolean flag = false;
        int count = mStuClassInfoList.size();
        for (int i = 0; i < count; i++) {
            StuClassInfo stuClassInfo = mStuClassInfoList.get(i);
            if (stuClassInfo != null && stuClassInfo.id.equals(classInfo.id)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private class GetDataTask extends AsyncTask<Void, Void, GetClassesListBySchoolIdRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在努力获取中，请稍候...");
        }

        @Override
        protected GetClassesListBySchoolIdRet doInBackground(Void... params) {
            return ServiceInterface.getClassesListBySchoolId(context, XxtApplication.user.userid,
                    mSchoolId);
        }

        @Override
        protected void onPostExecute(GetClassesListBySchoolIdRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // When the check fails nothing is changed, so the previous list stays on screen.
            if (Result.checkResult(context, result, true)) {
                // The list is cleared, refilled and regrouped in place before the adapter is reset
                // and told to redraw.
                mClassList.clear();
                if (result.classlist != null) {
                    mClassList.addAll(result.classlist);
                }
                sortByGrade();
                mAdapter.resetStatus();
                mAdapter.notifyDataSetChanged();
                // An empty or missing class list still counts as success; the server's message is
                // shown so the user sees why nothing is listed.
                if (result.classlist == null || result.classlist.size() == 0) {
                    customWidgets.showCenterToast(result.msg);
                }
            }
        }
    }

    private class GetCourseClassListByUidTask extends AsyncTask<Void, Void, GetCourseClassListByUidRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在获取中...");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... params) {
            // Any exception leaves ret null, which onPostExecute hands to Result.checkResult
            // instead of the background thread failing.
            GetCourseClassListByUidRet ret = null;
            try {
                ret = ServiceInterface.getCourseClassListByUid(context, XxtApplication.user.userid,
                        mSchoolId, "ALL_CLASSES");
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetCourseClassListByUidRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                // A null list is not cached and the flow carries on as if the user had no classes;
                // a non-empty list is cached and checked for the selected class.
                if (result.classlist != null) {
                    mStuClassInfoList = result.classlist;
                    if (result.classlist != null && result.classlist.size() > 0) {
                        if (isContainsClass(mSelClasss)) {
                            customWidgets.showCenterToast("您已加入本班");
                        } else {
                            gotoNextStep();
                        }
                    } else {
                        gotoNextStep();
                    }
                } else {
                    gotoNextStep();
                }
            }
        }
    }

    private class ConfrontingTeacherTask extends AsyncTask<Void, Void, ConfrontingTeacherRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在获取中...");
        }

        @Override
        protected ConfrontingTeacherRet doInBackground(Void... params) {
            ConfrontingTeacherRet ret = null;
            try {
                ret = ServiceInterface.confrontingTeacher(context, XxtApplication.user.userid,
                        mSchoolId);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(ConfrontingTeacherRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                // The flag is cached before routing so later taps take the matching onClick branch
                // directly; 0 leads to gotoNextStep, any other value to the membership check.
                mConfrontingTeacherFlag = result.flag;
                if (mConfrontingTeacherFlag == 0) {
                    gotoNextStep();
                } else {
                    handleNextForParent();
                }
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Selecting the row and then clicking Next lets one tap both choose the class and
            // advance, through the same onClick path as the button.
            mAdapter.onItemClick(arg2);
            mNextBtn.performClick();
        }
    };

    /**
     * Regroups mClassList so each grade's classes follow a header entry that carries only gradeid
     * and gradename. For each unseen grade the scan records the grade, moves every class of that
     * grade from index i onward into a bucket, then steps i back because the removals shift the
     * next element into slot i. Example: [A(g1), B(g2), C(g1)] gives buckets g1:[A, C] and g2:[B],
     * and the rebuilt list is [g1 header, A, C, g2 header, B].
     */
    public void sortByGrade() {
        List<List<GetClassesListBySchoolIdInfo>> sortList = new ArrayList<List<GetClassesListBySchoolIdInfo>>();
        List<List<String>> nameList = new ArrayList<List<String>>();
        boolean has = false;
        for (int i = 0; i < mClassList.size(); i++) {
            for (int j = 0; j < mGradeIdList.size(); j++) {
                if (mGradeIdList.get(j).equals(mClassList.get(i).gradeid)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                mGradeIdList.add(mClassList.get(i).gradeid);
                mGradeNameList.add(mClassList.get(i).gradename);
                List<GetClassesListBySchoolIdInfo> tmp = new ArrayList<GetClassesListBySchoolIdInfo>();
                List<String> nameTmp = new ArrayList<String>();
                for (int k = i; k < mClassList.size(); k++) {
                    if (mClassList.get(k).gradeid.equals(mGradeIdList.get(mGradeIdList.size() - 1))) {
                        tmp.add(mClassList.get(k));
                        mClassList.remove(k);
                        // Undoes the shift caused by remove so the element that moved into slot k
                        // is still tested.
                        k--;
                    }
                }
                sortList.add(tmp);
                nameList.add(nameTmp);
                i--;
            }
            has = false;
        }

        // Rebuilds by pairing index h of mGradeIdList and mGradeNameList with bucket h of
        // sortList.
        mClassList.clear();
        int gradeSize = mGradeIdList.size();
        for (int h = 0; h < gradeSize; h++) {
            GetClassesListBySchoolIdInfo tmpInfo = new GetClassesListBySchoolIdInfo();
            tmpInfo.gradeid = mGradeIdList.get(h);
            tmpInfo.gradename = mGradeNameList.get(h);
            mClassList.add(tmpInfo);
            mClassList.addAll(sortList.get(h));
        }
    }
}
