/*
 * Lets the user pick one or more classes, shown as an expandable list with one group per school,
 * and hands the chosen classes back to the activity that started it. getData starts a background
 * load of the user's classes and reads the vote draft out of the launching intent. sortBySchool
 * groups the result into parallel per-school lists, which the adapter takes as its groups and
 * children. Select-all, child taps and the OK button all delegate to the adapter, which holds the
 * selection. OK returns the selection with RESULT_OK and closes the screen.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.GradeClassMultiSelAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.widget.ClassMultiSelDialog;

public class VoteTargetSelActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

    private final static String TAG = VoteTargetSelActivity.class.getSimpleName();

    private ImageButton mBackIb;

    private RelativeLayout mSelAllRl;

    private TextView mSelAllTv;

    private ExpandableListView mContentLv;

    private Button mOkBtn;

    private GradeClassMultiSelAdapter mClassSelAdapter;

    /**
     * schoolIds, schoolNames and classgradeIds are parallel lists filled only by sortBySchool:
     * entry n of each describes the same school and becomes group n of the adapter.
     */
    private List<String> schoolIds = new ArrayList<String>();

    private List<String> schoolNames = new ArrayList<String>();

    private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();

    /**
     * The draft fields below are overwritten from the launching intent in getData. A missing
     * string or list extra leaves them null, while the int fields fall back to their initial
     * values.
     */
    private String mTitle = "";

    private String mContent = "";

    private int mVotesType = 1;

    private int mAnonymousFlag = 0;// 默认记名投票

    private int mOpenFlag = 1;

    private int mCheckFlag = 0;// 默认不用审核

    private String mStartDate;

    private String mEndDate;

    private List<Map<String, Object>> mOptions = new ArrayList<Map<String, Object>>();

    private List<VotesPicsListInfo> mVotesPicsList = new ArrayList<VotesPicsListInfo>();

    private ClassMultiSelDialog.ItemSelListener mItemSelListener;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote_target_sel);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);

        mSelAllRl = (RelativeLayout) findViewById(R.id.select_all_rl);
        mSelAllTv = (TextView) findViewById(R.id.select_all_tv);
        mSelAllRl.setVisibility(View.VISIBLE);

        mContentLv = (ExpandableListView) findViewById(R.id.list);
        // Passing null removes the default expand/collapse arrow from group rows.
        mContentLv.setGroupIndicator(null);

        mOkBtn = (Button) findViewById(R.id.vote_target_sel_ok_btn);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);

        mSelAllTv.setOnClickListener(this);

        mContentLv.setOnChildClickListener(this);
    }

    @Override
    protected void getData() {
        TaskUtil.cancelTask(getCourseClassListbByUidTask);
        getCourseClassListbByUidTask = new GetCourseClassListbByUidTask().execute();

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("vote_title");
        mContent = intent.getStringExtra("vote_comm");
        mVotesType = intent.getIntExtra("vote_type", 1);
        mAnonymousFlag = intent.getIntExtra("vote_anonymous_flag", 0);
        mOpenFlag = intent.getIntExtra("vote_open_flag", 1);
        mCheckFlag = intent.getIntExtra("vote_check_flag", 0);
        mStartDate = intent.getStringExtra("vote_start_date");
        mEndDate = intent.getStringExtra("vote_end_date");
        mOptions = (List<Map<String, Object>>) intent.getSerializableExtra("vote_option_list");
        mVotesPicsList = (List<VotesPicsListInfo>) intent.getSerializableExtra("vote_pic_list");
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_all_tv:
                // Until the class list has loaded there is no adapter, so select-all is ignored.
                if (mClassSelAdapter != null) {
                    mClassSelAdapter.handleSelAllClcik();
                }
                break;
            case R.id.vote_target_sel_ok_btn:
                // Tapping OK before the adapter exists counts as an empty selection, so it shows
                // the "please choose a class" toast instead of returning.
                List<StuClassInfo> selClass = mClassSelAdapter != null ? mClassSelAdapter.getSelInfo() : null;
                if (selClass == null || selClass.size() == 0) {
                    customWidgets.showCustomToast("请选择班级！");
                } else {
                    Intent intent = new Intent();
                    // The result intent carries the chosen StuClassInfo list under
                    // select_stu_class_info. The cast is needed because putExtra takes a
                    // Serializable for lists.
                    intent.putExtra("select_stu_class_info", (Serializable) selClass);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Child rows exist only after the adapter is set, so mClassSelAdapter is non-null whenever
        // this fires. The adapter's return value tells the list whether the click was consumed.
        return mClassSelAdapter.handleChildClick(parent, v, groupPosition, childPosition, id);
    }

    private class GetCourseClassListbByUidTask extends AsyncTask<Void, Void, GetCourseClassListByUidRet> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在加载年级信息");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... params) {
            GetCourseClassListByUidRet ret = null;
            try {
                ret = ServiceInterface.getVoteClassListByUid(context, XxtApplication.user.userid);
            } catch (Exception e) {
                // A failure is logged and leaves ret null, which is what checkResult then
                // receives.
                Log.e(TAG, "getVoteClassListByUid failed", e);
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetCourseClassListByUidRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // checkResult is consulted before result.classlist is read. A null list then does
            // nothing, and an empty list shows the "not in any class yet" toast.
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true) && result.classlist != null) {
                if (result.classlist != null && result.classlist.size() > 0) {
                    // sortBySchool removes every class it groups from result.classlist, so after
                    // this call the data lives only in the parallel lists.
                    sortBySchool(result.classlist);
                    mClassSelAdapter = new GradeClassMultiSelAdapter(VoteTargetSelActivity.this, classgradeIds, schoolIds, schoolNames);
                    mContentLv.setAdapter(mClassSelAdapter);
                } else {
                    customWidgets.showCustomToast("您还没有加入班级");
                }
            }
        }
    }

    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;

    /**
     * Groups classes by schoolid while consuming classlist. For each class whose school is new, it
     * records the id and name, moves every later class of that school into one group (k-- re-reads
     * the slot a removal shifted into), and steps i back since the class at i was moved. Example:
     * [A1, B1, B2] gives groups [[A1], [B1, B2]] and schoolIds [A, B]. Lists are never cleared
     * here, so a school left from an earlier call keeps its classes out of every group.
     */
    public void sortBySchool(List<StuClassInfo> classlist) {
        boolean has = false;
        for (int i = 0; i < classlist.size(); i++) {

            for (int j = 0; j < schoolIds.size(); j++) {
                if (schoolIds.get(j).equals(classlist.get(i).schoolid)) {
                    has = true;
                    break;
                }
            }

            if (!has) {
                schoolIds.add(classlist.get(i).schoolid);
                schoolNames.add(classlist.get(i).schoolname);

                List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
                for (int k = i; k < classlist.size(); k++) {
                    if (classlist.get(k).schoolid.equals(schoolIds.get(schoolIds.size() - 1))) {
                        tmp.add(classlist.get(k));
                        classlist.remove(k);
                        k--;
                    }
                }
                classgradeIds.add(tmp);
                i--;
            }

            has = false;
        }
    }
}
