/*
 * Lets the user pick, grade by grade, the classes a vote goes to, then opens a preview of those
 * targets. getData reads the vote's fields and a class list from the starting intent. sortByGrade
 * splits that list into index-aligned grade id, grade name and class lists, which
 * ClassMultiSelAdapter shows in an expandable list with a select-all control. Child clicks and
 * select-all go to the adapter, which also reports the selection when OK is pressed. A nested
 * AsyncTask can instead load the class list from the server and group it the same way.
 */
package net.belterio.jy.jyjy.activity;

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
import net.belterio.jy.jyjy.adapter.ClassMultiSelAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.widget.ClassMultiSelDialog;

public class VoteClassSelActivity extends BaseActivity implements
        ExpandableListView.OnChildClickListener {
    private static final String TAG = VoteClassSelActivity.class
            .getSimpleName();

    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;
    private ImageButton mBackIb;
    private RelativeLayout mSelAllRl;
    private TextView mSelAllTv;
    private ExpandableListView mContentLv;
    private Button mOkBtn;
    private ClassMultiSelAdapter mClassSelAdapter;
    /**
     * gradeIds, gradeNames and classgradeIds are parallel: index n holds one grade's id, its name
     * and its classes, and the adapter receives these same list objects.
     */
    private List<String> gradeIds = new ArrayList<String>();
    private List<String> gradeNames = new ArrayList<String>();
    private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();
    private ClassMultiSelDialog.ItemSelListener mItemSelListener;

    /** users vote information */
    private String mTitle = "";
    private String mContent = "";
    private int mVotesType = 1;
    private int mAnonymousFlag = 0;
    private int mOpenFlag = 1;
    private int mCheckFlag = 0;
    private String mStartDate;
    private String mEndDate;
    private List<Map<String, Object>> mOptions = new ArrayList<Map<String, Object>>();
    private List<VotesPicsListInfo> mVotesPicsList = new ArrayList<VotesPicsListInfo>();
    private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();
    /**
     * Consumed by sortByGrade, which removes each class it groups from this list.
     */
    private List<StuClassInfo> mOriginalClassList;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote_class_sel);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mSelAllRl = (RelativeLayout) findViewById(R.id.select_all_rl);
        mSelAllTv = (TextView) findViewById(R.id.select_all_tv);
        mSelAllRl.setVisibility(View.VISIBLE);
        mContentLv = (ExpandableListView) findViewById(R.id.list);
        mContentLv.setGroupIndicator(null);
        mOkBtn = (Button) findViewById(R.id.vote_class_sel_ok_btn);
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
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("vote_title");
        mContent = intent.getStringExtra("vote_comm");
        // When an integer extra is absent, it falls back to the same default as the field
        // initialiser.
        mVotesType = intent.getIntExtra("vote_type", 1);
        mAnonymousFlag = intent.getIntExtra("vote_anonymous_flag", 0);
        mOpenFlag = intent.getIntExtra("vote_open_flag", 1);
        mCheckFlag = intent.getIntExtra("vote_check_flag", 0);
        mStartDate = intent.getStringExtra("vote_start_date");
        mEndDate = intent.getStringExtra("vote_end_date");
        mOptions = (List<Map<String, Object>>) intent
                .getSerializableExtra("vote_option_list");
        mVotesPicsList = (List<VotesPicsListInfo>) intent
                .getSerializableExtra("vote_pic_list");
        mSelectedBitmap = (ArrayList<ImageItem>) intent
                .getSerializableExtra("selected_pic");
        mOriginalClassList = (List<StuClassInfo>) intent
                .getSerializableExtra("class_list");

        sortByGrade(mOriginalClassList);
        mClassSelAdapter = new ClassMultiSelAdapter(this, classgradeIds,
                gradeIds, gradeNames);
        mContentLv.setAdapter(mClassSelAdapter);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId()) {
        case R.id.back:
            this.finish();
            break;
        case R.id.select_all_tv:
            if (mClassSelAdapter != null) {
                mClassSelAdapter.handleSelAllClcik();
            }
            break;
        case R.id.vote_class_sel_ok_btn:
            // An empty or null selection shows a toast and keeps the user on this screen.
            List<StuClassInfo> selClass = mClassSelAdapter.getSelInfo();
            if (selClass != null && selClass.size() != 0) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                // VoteTargetPreviewActivity in the task and delivers this intent to it; only the
                // selected classes go in the extra.
                startActivity(new Intent(this, VoteTargetPreviewActivity.class)
                        .setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
                                "select_stu_class_info",
                                (Serializable) selClass));
            } else {
                customWidgets.showCustomToast("请选择班级！");
            }
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // The adapter updates the selection, and its return value tells the list whether the click
        // was consumed.
        return mClassSelAdapter.handleChildClick(parent, v, groupPosition,
                childPosition, id);
    }

    /**
     * Moves classes into grade groups in the order their grades are first seen and removes them
     * from classlist, which must be non-null. Example: [A(g1), B(g2), C(g1)] gives gradeIds [g1,
     * g2] and classgradeIds [[A, C], [B]] and leaves classlist empty. The grade lists are appended
     * to and never cleared, so a class whose grade was already added by an earlier call is skipped
     * and stays in classlist.
     */
    public void sortByGrade(List<StuClassInfo> classlist) {
        boolean has = false;

        for (int i = 0; i < classlist.size(); i++) {
            for (int j = 0; j < gradeIds.size(); j++) {

                if (gradeIds.get(j).equals(classlist.get(i).gradeid)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                gradeIds.add(classlist.get(i).gradeid);
                gradeNames.add(classlist.get(i).gradename);
                List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();

                // Starts at i because any class before i belongs to a grade already listed.
                // remove(k) shifts the rest left, so k-- rechecks the element now at k.
                for (int k = i; k < classlist.size(); k++) {

                    if (classlist.get(k).gradeid.equals(gradeIds
                            .get(gradeIds.size() - 1))) {
                        tmp.add(classlist.get(k));
                        classlist.remove(k);
                        k--;

                    }
                }
                classgradeIds.add(tmp);
                // The class at i was itself moved into tmp, so i-- makes the next pass look at the
                // element that shifted into index i.
                i--;
            }
            // has is declared outside the loop, so it must be cleared before the next class is
            // checked.
            has = false;
        }
    }

    /**
     * Loads the user's vote class list in the background behind a progress dialog; a non-empty
     * result is grouped and replaces the adapter.
     */
    private class GetCourseClassListbByUidTask extends
            AsyncTask<Void, Void, GetCourseClassListByUidRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在加载年级信息");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... params) {
            GetCourseClassListByUidRet ret = null;
            // Any exception is swallowed and leaves ret null, and that null is then passed to
            // Result.checkResult in onPostExecute.
            try {
                ret = ServiceInterface.getVoteClassListByUid(context,
                        XxtApplication.user.userid);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetCourseClassListByUidRet result) {
            super.onPostExecute(result);
            // Hidden before the result is checked, so the dialog closes whether or not the load
            // succeeded.
            customWidgets.hideProgressDialog();
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result, true)) {

                if (result.classlist != null) {
                    if (result.classlist != null && result.classlist.size() > 0) {
                        // Appends to the grade lists rather than replacing them.
                        sortByGrade(result.classlist);
                        mClassSelAdapter = new ClassMultiSelAdapter(
                                VoteClassSelActivity.this, classgradeIds,
                                gradeIds, gradeNames);
                        mContentLv.setAdapter(mClassSelAdapter);

                    } else {
                        // Reached only when classlist is non-null but empty; a null classlist
                        // shows nothing.
                        customWidgets.showCustomToast("您还没有加入班级");
                    }
                }
            }
        }
    }

}
