/*
 * Shows the schools of the signed-in user's classes as a single-choice list and, when one is
 * picked, opens VoteClassSelActivity with that school's classes and the vote draft this screen was
 * given. getData starts a background load of the user's class list and copies the draft out of the
 * launching intent. sortBySchool groups the loaded classes into parallel per-school lists, and the
 * adapter is built from schoolInfos. A tap uses the row index to pick the matching class group, so
 * those lists must stay in the same order.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.SchoolSingleSelAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.SchoolInfo;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.TaskUtil;

public class VoteSchoolSelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final static String TAG = VoteSchoolSelActivity.class.getSimpleName();

    private ImageButton mBackIb;

    private ListView mContentLv;

    private SchoolSingleSelAdapter mSchoolSingleSelAdapter;

    /**
     * schoolIds, schoolNames, schoolInfos and classgradeIds are parallel lists that only
     * sortBySchool fills. Entry n of each belongs to the same school, in order of first appearance
     * in the loaded list, and n is also the list row used in onItemClick.
     */
    private List<String> schoolIds = new ArrayList<String>();

    private List<String> schoolNames = new ArrayList<String>();

    private List<SchoolInfo> schoolInfos = new ArrayList<SchoolInfo>();

    private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();

    /**
     * mTitle through mSelectedBitmap hold the vote draft: getData overwrites them from the
     * launching intent and onItemClick forwards them unchanged. A missing string or serializable
     * extra leaves the field null, and the int fields fall back to the values they start with.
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

    private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote_school_sel);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);

        mContentLv = (ListView) findViewById(R.id.vote_school_sel_list);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);

        mContentLv.setOnItemClickListener(this);
    }

    @Override
    protected void getData() {
        // The previous task is handed to TaskUtil.cancelTask before a new load starts. Its result
        // reaches onPostExecute on the main thread only after getData returns, and it fills only
        // the school lists, not the draft fields.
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
        // These unchecked casts throw ClassCastException if an extra is present but is not a List
        // (or an ArrayList for selected_pic).
        mOptions = (List<Map<String, Object>>) intent.getSerializableExtra("vote_option_list");
        mVotesPicsList = (List<VotesPicsListInfo>) intent.getSerializableExtra("vote_pic_list");
        mSelectedBitmap = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_pic");
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter records the tapped row first, and getSelectInfo then decides whether to move
        // on. The same position indexes classgradeIds, which lines up with the adapter's
        // schoolInfos because sortBySchool appends to both together.
        mSchoolSingleSelAdapter.onItemClick(position);

        if (mSchoolSingleSelAdapter.getSelectInfo() != null) {
            Intent intent = new Intent(this, VoteClassSelActivity.class);
            intent.putExtra("vote_title", mTitle);
            intent.putExtra("vote_comm", mContent);
            intent.putExtra("vote_type", mVotesType);
            intent.putExtra("vote_anonymous_flag", mAnonymousFlag);
            intent.putExtra("vote_open_flag", mOpenFlag);
            intent.putExtra("vote_check_flag", mCheckFlag);
            intent.putExtra("vote_start_date", mStartDate);
            intent.putExtra("vote_end_date", mEndDate);
            intent.putExtra("vote_option_list", (Serializable) mOptions);
            intent.putExtra("vote_pic_list", (Serializable) mVotesPicsList);
            intent.putExtra("selected_pic", (Serializable) mSelectedBitmap);
            // Only the tapped school's classes go forward, e.g. with groups [[A1, A2], [B1]],
            // tapping row 1 sends [B1].
            intent.putExtra("class_list", (Serializable) classgradeIds.get(position));
            startActivity(intent);
        } else {
            customWidgets.showCenterToast("请选择学校");
        }
    }

    private class GetCourseClassListbByUidTask extends AsyncTask<Void, Void, GetCourseClassListByUidRet> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在加载年级信息");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... params) {
            // Any exception from the service call is swallowed and leaves ret null, so a failed
            // request reaches onPostExecute as a null result.
            GetCourseClassListByUidRet ret = null;
            try {
                ret = ServiceInterface.getVoteClassListByUid(context, XxtApplication.user.userid);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetCourseClassListByUidRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // checkResult runs before result.classlist is read. A null class list then does
            // nothing, and an empty one shows the "not in any class yet" toast.
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true) && result.classlist != null) {
                if (result.classlist != null && result.classlist.size() > 0) {
                    sortBySchool(result.classlist);
                    mSchoolSingleSelAdapter = new SchoolSingleSelAdapter(VoteSchoolSelActivity.this, schoolInfos);
                    mContentLv.setAdapter(mSchoolSingleSelAdapter);
                } else {
                    customWidgets.showCustomToast("您还没有加入班级");
                }
            }
        }
    }

    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;

    /**
     * Groups classes by schoolid in a pass that consumes classlist. For each class whose school is
     * new, it records the school, moves every class of that school from index i onward into a new
     * group (k-- re-reads the slot a removal shifted into), and steps i back because the class at
     * i was moved too. Example: [A1, B1, A2] gives group [A1, A2] and list [B1], then group [B1]
     * and an empty list, so schoolIds is [A, B].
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

            // The lists are not cleared here, so a school left in schoolIds from an earlier call
            // keeps its class in classlist and adds it to no group.
            if (!has) {
                schoolIds.add(classlist.get(i).schoolid);
                schoolNames.add(classlist.get(i).schoolname);
                SchoolInfo schoolInfo = new SchoolInfo();
                schoolInfo.id = classlist.get(i).schoolid;
                schoolInfo.name = classlist.get(i).schoolname;
                schoolInfos.add(schoolInfo);
                List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
                for (int k = i; k < classlist.size(); k++) {
                    // equals is called on the class's own schoolid, so a class with a null
                    // schoolid throws NullPointerException.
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
