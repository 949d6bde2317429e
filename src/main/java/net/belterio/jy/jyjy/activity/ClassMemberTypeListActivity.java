/*
 * Shows the member types offered for a chosen class and moves the user on according to the type
 * picked. getData reads the school, the class and the flag from the intent, then GetDataTask loads
 * the types for that class id into the adapter's list. Tapping a row selects it and fires Next. A
 * non-parent type continues to CourseListActivity with the flag, while a parent type goes to the
 * join or password screen depending on the class's passwordapply.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.ClassMemberTypeAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetClassMemberTypeListInfo;
import net.belterio.jy.jyjy.model.GetClassMemberTypeListRet;
import net.belterio.jy.jyjy.model.GetClassesListBySchoolIdInfo;
import net.belterio.jy.jyjy.model.Result;

/**
 * Description: 班级成员类型列表
 */
public class ClassMemberTypeListActivity extends BaseActivity {

    private ImageButton mBackIb;
    private ListView mClassMemberTypeLv;
    private Button mNextBtn;
    private ClassMemberTypeAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; GetDataTask refills it in place rather than replacing it.
     */
    private List<GetClassMemberTypeListInfo> mClassMemberTypeList = new ArrayList<GetClassMemberTypeListInfo>();
    private String mSchoolId = "";
    private String mSchoolName = "";
    /**
     * Must come with the intent, since GetDataTask reads its id for the request.
     */
    private GetClassesListBySchoolIdInfo mClassInfo;
    /**
     * Reads as -1 when the extra is missing; it is only forwarded to the course list, never tested
     * here.
     */
    private int mConfrontingTeacherFlag = -1;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_class_member_list);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mClassMemberTypeLv = (ListView) findViewById(R.id.class_member_type_lv);
        mNextBtn = (Button) findViewById(R.id.class_member_type_next_btn);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mAdapter = new ClassMemberTypeAdapter(this, mClassMemberTypeList);
        mClassMemberTypeLv.setAdapter(mAdapter);
        mClassMemberTypeLv.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void getData() {
        mSchoolId = getIntent().getStringExtra("school_id");
        mSchoolName = getIntent().getStringExtra("school_name");
        mClassInfo = (GetClassesListBySchoolIdInfo) getIntent().getSerializableExtra("class_info");
        mConfrontingTeacherFlag = getIntent().getIntExtra("confronting_teacher_flag", -1);
        taskManager.addTask(new GetDataTask().execute(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.class_member_type_next_btn:
                if (mAdapter.getSelectInfo() != null) {
                    // A null typeid is handled like PARENT, so it takes the join or password
                    // branch rather than the course list.
                    if (mAdapter.getSelectInfo().typeid != null
                            && !"PARENT".equalsIgnoreCase(mAdapter.getSelectInfo().typeid)) {
                        startActivity(new Intent(this, CourseListActivity.class)
                                .putExtra("school_id", mSchoolId)
                                .putExtra("school_name", mSchoolName)
                                .putExtra("class_info", mClassInfo)
                                .putExtra("class_member_type", mAdapter.getSelectInfo())
                                .putExtra("confronting_teacher_flag", mConfrontingTeacherFlag));
                    } else {
                        // Same rule as on the class list screen: only "no", trimmed and ignoring
                        // case, skips the password screen.
                        if (mClassInfo.passwordapply != null
                                && "no".equalsIgnoreCase(mClassInfo.passwordapply.trim())) {
                            // Here the type the user selected is forwarded, not one built locally.
                            startActivity(new Intent(this, JoinClassActivity.class)
                                    .putExtra("school_id", mSchoolId)
                                    .putExtra("school_name", mSchoolName)
                                    .putExtra("class_info", mClassInfo)
                                    .putExtra("class_member_type", mAdapter.getSelectInfo()));
                        } else {
                            startActivity(new Intent(this, ClassPwdActivity.class)
                                    .putExtra("school_id", mSchoolId)
                                    .putExtra("school_name", mSchoolName)
                                    .putExtra("class_info", mClassInfo)
                                    .putExtra("class_member_type", mAdapter.getSelectInfo()));
                        }
                    }
                } else {
                    customWidgets.showCenterToast("请选择成员类型");
                }
                break;
            default:
                break;
        }
    }

    private class GetDataTask extends AsyncTask<Void, Void, GetClassMemberTypeListRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在努力获取中，请稍候...");
        }

        @Override
        protected GetClassMemberTypeListRet doInBackground(Void... params) {
            return ServiceInterface.getClassMemberTypeList(context, XxtApplication.user.userid,
                    mClassInfo.id);
        }

        @Override
        protected void onPostExecute(GetClassMemberTypeListRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                // Runs only after Result.checkResult accepts the result; the list is replaced in
                // place and the adapter reset before it redraws.
                mClassMemberTypeList.clear();
                mClassMemberTypeList.addAll(result.classmembertypelist);
                mAdapter.resetStatus();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // One tap selects the type and runs the same onClick path as the Next button.
            mAdapter.onItemClick(arg2);
            mNextBtn.performClick();
        }
    };
}
