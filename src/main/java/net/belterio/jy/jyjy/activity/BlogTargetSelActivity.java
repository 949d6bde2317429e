/*
 * Lets the user pick one class as a blog target and returns it to the calling activity. It reads
 * the role and any previously selected class from the intent, loads the user's classes in a
 * background task, groups them by school, and flattens the groups into one list in which a school
 * header row precedes that school's classes. Row taps go to the adapter's selection. The OK button
 * returns the selection with RESULT_OK under select_stu_class_info, the same key used to read the
 * initial choice.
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
import net.belterio.jy.jyjy.adapter.SingleClassSelAdapter;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidInfo;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidRet;
import net.belterio.jy.jyjy.model.GetUserRolesInfo;
import net.belterio.jy.jyjy.model.SchoolInfo;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.util.TaskUtil;

public class BlogTargetSelActivity extends BaseActivity {
    
    private static final String TAG=BlogTargetSelActivity.class.getSimpleName();
    private ImageButton mBackIb;
    private ListView mClassLv;
    private Button mOkBtn;
    private SingleClassSelAdapter mAdapter;
    private List<SchoolInfo> schoolInfos = new ArrayList<SchoolInfo>();
    private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();// 每个学校的班级列表
    /**
     * Flattened rows shown by the adapter: for each school, a header entry with only schoolid and
     * schoolname set, followed by that school's classes.
     */
    private List<StuClassInfo> mClassList = new ArrayList<StuClassInfo>();
    private GetUserRolesInfo mRoleInfo;
    private AsyncTask<?, ?, ?> getBlogClassListByUidTask;
    /**
     * Class chosen earlier, passed in under select_stu_class_info and handed to the adapter to
     * mark as selected.
     */
    private StuClassInfo mSelClass;
    
    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_blog_target_sel);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mClassLv = (ListView) findViewById(R.id.blog_target_sel_list);
        mOkBtn = (Button) findViewById(R.id.class_next_btn);
        
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // mClassList is passed here and later cleared and refilled in place by sortBySchool rather
        // than replaced, after which the adapter is notified. mSelClass is given to the adapter
        // again in onPostExecute through resetStatus.
        mAdapter = new SingleClassSelAdapter(this, mClassList, mSelClass);
        mClassLv.setAdapter(mAdapter);
        mClassLv.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        mRoleInfo = (GetUserRolesInfo) intent.getSerializableExtra("role_info");
        mSelClass = (StuClassInfo) intent.getSerializableExtra("select_stu_class_info");
        
        // The previous task reference is handed to TaskUtil.cancelTask before a new load is
        // started and stored in its place.
        TaskUtil.cancelTask(getBlogClassListByUidTask);
        getBlogClassListByUidTask = new GetBlogClassListByUidTask().execute();
        
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.class_next_btn:
            // With nothing selected, a toast asks for a class and the screen stays open; otherwise
            // the class goes back as the result and the activity finishes.
            StuClassInfo selClass = mAdapter.getSelectInfo();
            if(null == selClass) {
                customWidgets.showCustomToast("请选择班级！");
                break;
            }
            Intent intent = new Intent();
            intent.putExtra("select_stu_class_info", selClass);
            setResult(RESULT_OK, intent);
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
                // Exceptions leave the result null, which checkResult then receives; role_info
                // must have been supplied because its roleid is read here.
                getBlogClassListByUidRet = ServiceInterface.getBlogClassListByUid(context, XxtApplication.user.userid ,mRoleInfo.roleid);
            } catch (Exception e) {
            }
            return getBlogClassListByUidRet;
        }
        
        @Override
        protected void onPostExecute(GetBlogClassListByUidRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            if (net.belterio.jy.jyjy.model.Result.checkResult(context, result,true) && result.classlist != null) {
                if(result.classlist != null && result.classlist.size() > 0) {
                    sortBySchool(result.classlist);
                    // After the rows are rebuilt, the adapter's selection is reset from the
                    // mSelClass read in getData, and then the list view is refreshed.
                    mAdapter.resetStatus(mSelClass);
                    mAdapter.notifyDataSetChanged();
                }
                else
                    customWidgets.showCustomToast("您还没有加入班级");
            }
        }   
    }
    
    /**
     * Uses the same grouping as the school selection screen, keyed on schoolInfos ids instead of a
     * separate id list, and then flattens the groups. It empties the caller's classlist and
     * appends to schoolInfos and classgradeIds without clearing them.
     */
    public void sortBySchool(List<GetBlogClassListByUidInfo> classlist){
        boolean has = false;
        int i = 0;
        for (i = 0; i < classlist.size(); i++) {
            for (int j = 0; j < schoolInfos.size(); j++) {
                if (schoolInfos.get(j).id.equals(classlist.get(i).schoolid)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                SchoolInfo schoolInfo = new SchoolInfo();
                schoolInfo.id = classlist.get(i).schoolid;
                schoolInfo.name = classlist.get(i).schoolname;
                schoolInfos.add(schoolInfo);
                List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
                for (int k = i; k < classlist.size(); k++) {
                    // Every remaining class of the newly added school is removed here, with k
                    // stepped back after each removal so that the element sliding into slot k is
                    // still checked.
                    if (classlist.get(k).schoolid.equals(schoolInfos.get(schoolInfos.size()-1).id)) {
                        tmp.add(GetBlogClassListByUidInfo.toStuClassInfo(classlist.get(k)));
                        classlist.remove(k);
                        k--;
                    }
                }
                classgradeIds.add(tmp);
                // Stepping i back revisits the current index, which now holds the first class of a
                // school not yet seen.
                i--;
            }
            has = false;
        }
        // Only mClassList is cleared before flattening. Example: [A1, B1, A2] becomes [A header,
        // A1, A2, B header, B1].
        mClassList.clear();
        int count = schoolInfos.size();
        for(i = 0; i < count; i++) {
            StuClassInfo info = new StuClassInfo();
            info.schoolid = schoolInfos.get(i).id;
            info.schoolname = schoolInfos.get(i).name;
            mClassList.add(info);
            mClassList.addAll(classgradeIds.get(i));
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are passed by position straight to the adapter, which keeps the selection later
            // read by the OK button.
            mAdapter.onItemClick(position);
        }
    };

}
