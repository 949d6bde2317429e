/*
 * Checks the class password the user types, then either joins the class at once or hands off to
 * the join screen. getData reads the school, class, member type and an optional course from the
 * intent, and labels the button by member type. On Next the input is compared with the class's
 * classpwd. A non-parent type then runs SubmitTask, which calls joinClasses and opens
 * JoinedClassActivity on success, while a parent type forwards everything, including the typed
 * password, to JoinClassActivity.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdInfo;
import net.belterio.jy.jyjy.model.GetCourseListInfo;
import net.belterio.jy.jyjy.model.GetParentClassListInfo;
import net.belterio.jy.jyjy.model.Result;

/**
 * Description: 输入班级口令
 *
 */
public class ClassPwdActivity extends BaseActivity {

    private ImageButton mBackIb;
    private TextView mSchoolNameTv;
    private TextView mClassNameTv;
    private EditText mClassPwdEt;
    private Button mNextBtn;
    private String mSchoolId = "";
    private String mSchoolName = "";
    private GetClassesListBySchoolIdInfo mClassInfo;
    private GetClassMemberTypeListInfo mClassMemberTypeInfo;
    /**
     * Null when the intent carries no course_info; SubmitTask then sends an empty course id.
     */
    private GetCourseListInfo mCourseInfo;
    private String mClasssPwd = "";

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_class_pwd);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mSchoolNameTv = (TextView) findViewById(R.id.class_pwd_school_name_tv);
        mClassNameTv = (TextView) findViewById(R.id.class_pwd_class_name_tv);
        mClassPwdEt = (EditText) findViewById(R.id.calss_pwd_et);
        mNextBtn = (Button) findViewById(R.id.class_pwd_next_btn);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
    }

    @Override
    protected void getData() {
        mSchoolId = getIntent().getStringExtra("school_id");
        mSchoolName = getIntent().getStringExtra("school_name");
        mClassInfo = (GetClassesListBySchoolIdInfo) getIntent().getSerializableExtra("class_info");
        mClassMemberTypeInfo = (GetClassMemberTypeListInfo) getIntent().getSerializableExtra(
                "class_member_type");
        mCourseInfo = (GetCourseListInfo) getIntent().getSerializableExtra("course_info");
        mSchoolNameTv.setText(mSchoolName);
        // Grade name and class name are joined with no separator.
        mClassNameTv.setText(mClassInfo.gradename + mClassInfo.name);
        // A null typeid counts as parent here, matching the checks in onClick and SubmitTask.
        if (mClassMemberTypeInfo.typeid != null
                && !"PARENT".equalsIgnoreCase(mClassMemberTypeInfo.typeid)) {
            mNextBtn.setText("加入班级");
        } else {
            mNextBtn.setText("下一步");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.class_pwd_next_btn:
                mClasssPwd = mClassPwdEt.getText().toString();
                // Exact comparison with no trimming: with classpwd "1234", input "1234" passes and
                // "1234 " fails; with a null classpwd only an empty input passes.
                if (((mClassInfo.classpwd == null && "".equals(mClasssPwd))
                        || (mClassInfo.classpwd != null && mClassInfo.classpwd.equals(mClasssPwd)))) {
                    if (mClassMemberTypeInfo.typeid != null
                            && !"PARENT".equalsIgnoreCase(mClassMemberTypeInfo.typeid)) {
                        // Non-parent types join from this screen with no further step.
                        new SubmitTask().execute();
                    } else {
                        // Parents go on to JoinClassActivity, which receives the typed password
                        // along with the other extras.
                        startActivity(new Intent(this, JoinClassActivity.class)
                                .putExtra("school_id", mSchoolId)
                                .putExtra("school_name", mSchoolName)
                                .putExtra("class_info", mClassInfo)
                                .putExtra("class_pwd", mClasssPwd)
                                .putExtra("class_member_type", mClassMemberTypeInfo)
                                .putExtra("course_info", mCourseInfo));
                    }
                } else {
                    customWidgets.showCenterToast("输入的班级验证口令不正确");
                }
                break;
            default:
                break;
        }
    }

    private class SubmitTask extends AsyncTask<Void, Void, Result> {

        public SubmitTask() {
        }

        @Override
        protected Result doInBackground(Void... params) {
            // Without a course or a course id, an empty course id is sent.
            String courseId = "";
            if (mCourseInfo != null && mCourseInfo.id != null) {
                courseId = mCourseInfo.id;
            }
            return ServiceInterface.joinClasses(context, XxtApplication.user.userid,
                    mClassInfo.id, mClasssPwd, XxtApplication.user.name,
                    mClassMemberTypeInfo.typeid, courseId);
        }

        @Override
        protected void onPreExecute() {
            customWidgets.showProgressDialog("请稍后...");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Result result) {
            customWidgets.hideProgressDialog();
            // Success is shown only when Result.checkResult accepts the result; otherwise the user
            // stays on this screen.
            if (Result.checkResult(context, result, true)) {
                customWidgets.showCenterToast("加入班级成功");
                if (mClassMemberTypeInfo.typeid != null
                        && !"PARENT".equalsIgnoreCase(mClassMemberTypeInfo.typeid)) {
                    // With FLAG_ACTIVITY_CLEAR_TOP, if JoinedClassActivity is already in the task,
                    // the screens above it, this one included, are closed instead of being
                    // stacked.
                    startActivity(new Intent(context, JoinedClassActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    GetParentClassListInfo stuClassInfo = new GetParentClassListInfo();
                    stuClassInfo.schoolid = mSchoolId;
                    stuClassInfo.schoolname = mSchoolName;
                    stuClassInfo.gradeid = mClassInfo.gradeid;
                    stuClassInfo.gradename = mClassInfo.gradename;
                    stuClassInfo.classid = mClassInfo.id;
                    stuClassInfo.classname = mClassInfo.name;
                    startActivity(new Intent(context, MemberListActivity.class)
                            .putExtra("stu_class_info", stuClassInfo));
                }
            }
        }
    }
}
