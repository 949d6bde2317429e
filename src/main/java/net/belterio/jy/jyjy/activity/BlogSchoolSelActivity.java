/*
 * Serves as one step of a blog posting flow. It receives a draft (text, picture lists, role, class
 * name and blog info) through intent extras, loads the user's classes for the given role in a
 * background task, and groups them by school for a single-choice school list. Picking a school
 * forwards the whole draft plus that school's class list to BlogClassSelActivity. sortBySchool
 * fills parallel lists in which one index refers to the same school, and onItemClick relies on
 * that index matching the adapter position.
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

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.SchoolSingleSelAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidInfo;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidRet;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.SchoolInfo;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.TaskUtil;

public class BlogSchoolSelActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    private static final String TAG=BlogSchoolSelActivity.class.getSimpleName();
    private ImageButton mBackIb;
    private ListView mContentLv;
    private GetUserRolesInfo mRoleInfo;
    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;
    /**
     * schoolIds, schoolNames, schoolInfos and classgradeIds are parallel: entry n of each
     * describes the same school, in first-seen order.
     */
    private List<String> schoolIds = new ArrayList<String>();
    private List<String> schoolNames = new ArrayList<String>();
    private List<SchoolInfo> schoolInfos = new ArrayList<SchoolInfo>();
    /**
     * Each inner list holds the classes of the school at the same index in schoolInfos.
     */
    private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();// 每个学校的班级列表
    private SchoolSingleSelAdapter mSchoolSingleSelAdapter;
    /**
     * The draft fields below are read from the incoming intent in getData and passed on when a
     * school is picked.
     */
    private String mContent = "";
    private List<VotesPicsListInfo> mVotesPicsList = new ArrayList<VotesPicsListInfo>();
    private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();
    private String mClassName;
    private GetBlogsListInfo mBlogInfo;
    
    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_blog_school_sel);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mContentLv = (ListView) findViewById(R.id.blog_school_sel_list);

    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mContentLv.setOnItemClickListener(this);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        mContent = intent.getStringExtra("vote_comm");
        // Each extra read here is written back under the same key in onItemClick, so the draft
        // passes through to the next screen.
        mVotesPicsList = (List<VotesPicsListInfo>) intent.getSerializableExtra("vote_pic_list");
        mSelectedBitmap = (ArrayList<ImageItem>) intent.getSerializableExtra("selected_pic");
        mRoleInfo = (GetUserRolesInfo) intent.getSerializableExtra("role_info");
        mClassName = intent.getStringExtra("back_class_name");
        mBlogInfo = (GetBlogsListInfo) intent.getSerializableExtra("blog_info");
        
        // The previous task reference is handed to TaskUtil.cancelTask before a new load is
        // started and stored in its place.
        TaskUtil.cancelTask(getCourseClassListbByUidTask);
        getCourseClassListbByUidTask = new GetBlogClassListByUidTask().execute();
        
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()="+v.getId());
        switch(v.getId()) {
        case R.id.back:
            finish();
            break;
        default:
            break;
        }
        
    }
    
    private class GetBlogClassListByUidTask extends AsyncTask<Void, Void, GetBlogClassListByUidRet>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在加载年级信息");
        }

        @Override
        protected GetBlogClassListByUidRet doInBackground(Void... params) {
            GetBlogClassListByUidRet getBlogClassListByUidRet = null;
            try {
                // Any exception from the service call is swallowed, leaving the result null for
                // onPostExecute to check. The role_info extra must have been supplied, since its
                // roleid is read here.
                getBlogClassListByUidRet = ServiceInterface.getBlogClassListByUid(context, XxtApplication.user.userid ,mRoleInfo.roleid);
            } catch (Exception e) {
            }
            return getBlogClassListByUidRet;
        }
        
        @Override
        protected void onPostExecute(GetBlogClassListByUidRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // The list is built only when checkResult accepts the result and the class list is
            // non-empty; an empty class list shows a toast saying the user has not joined a class.
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result,true) && result.classlist != null) {
                if(result.classlist != null && result.classlist.size() > 0) {
                    // Grouping runs before the adapter is created, because the adapter is given
                    // schoolInfos.
                    sortBySchool(result.classlist);
                    mSchoolSingleSelAdapter = new SchoolSingleSelAdapter(BlogSchoolSelActivity.this, schoolInfos);
                    mContentLv.setAdapter(mSchoolSingleSelAdapter);
                }
                else
                    customWidgets.showCustomToast("您还没有加入班级");
            }
        }   
    }
    
    /**
     * Groups classes by school in first-seen order, appending to the parallel lists without
     * clearing them first. classlist is emptied as it goes, so the caller's list is modified.
     */
    public void sortBySchool(List<GetBlogClassListByUidInfo> classlist){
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
                SchoolInfo schoolInfo = new SchoolInfo();
                schoolInfo.id = classlist.get(i).schoolid;
                schoolInfo.name = classlist.get(i).schoolname;
                schoolInfos.add(schoolInfo);
                List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
                // Scans from i onward for classes of the school just added, removing each match
                // and stepping k back so that the element sliding into slot k is not skipped.
                for (int k = i; k < classlist.size(); k++) {
                    if (classlist.get(k).schoolid.equals(schoolIds.get(schoolIds.size()-1))) {
                        tmp.add(GetBlogClassListByUidInfo.toStuClassInfo(classlist.get(k)));
                        classlist.remove(k);
                        k--;
                    }
                }
                classgradeIds.add(tmp);
                // Stepping i back makes the loop revisit the same index, which now holds the first
                // class of a school not yet seen. Example: [A1, B1, A2] gives schools [A, B] and
                // classes [[A1, A2], [B1]], and leaves classlist empty.
                i--;
            }
            has = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter updates its selection from the tapped position first, and only a non-null
        // selection moves on. The class list sent is classgradeIds.get(position), so adapter
        // positions must line up with schoolInfos order.
        mSchoolSingleSelAdapter.onItemClick(position);
        if(mSchoolSingleSelAdapter.getSelectInfo() != null) {
            Intent intent = new Intent(this, BlogClassSelActivity.class);
            intent.putExtra("vote_comm", mContent);
            // The list fields are cast to Serializable so that putExtra stores them as
            // serializable extras.
            intent.putExtra("vote_pic_list", (Serializable) mVotesPicsList);
            intent.putExtra("selected_pic", mSelectedBitmap);
            intent.putExtra("role_info", mRoleInfo);
            intent.putExtra("class_list", (Serializable)classgradeIds.get(position));
            intent.putExtra("blog_info", mBlogInfo);
            intent.putExtra("back_class_name", mClassName);
            startActivity(intent);
        } else {
            customWidgets.showCenterToast("请选择学校");
        }
        
    }
}
