/*
 * Shows a multi-select list of classes grouped under school header rows and returns the chosen
 * classes to the caller. The class list and any earlier selection arrive as intent extras. getData
 * regroups the classes into mClassList and copies the selection into mSelClass, the same list
 * objects MultiClassSelAdapter received in setView, and then refreshes the adapter. Row taps go to
 * the adapter. OK returns the selection under the same extra key it was read from, so a caller can
 * pass it into the next launch.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.MultiClassSelAdapter;
import net.belterio.jy.jyjy.model.SchoolInfo;
import net.belterio.jy.jyjy.model.StuClassInfo;

public class BlogClassFilterActivity extends BaseActivity {

    private final static String TAG = BlogClassFilterActivity.class.getSimpleName();

    private ListView mClassLv;
    private ImageButton mBackIb;
    private Button mOkBtn;

    /**
     * Parallel lists filled by sortBySchool: index n of schoolInfos is the school whose classes
     * sit at index n of classgradeIds.
     */
    private  List<SchoolInfo> schoolInfos = new ArrayList<>();
    private  List<List<StuClassInfo>> classgradeIds= new ArrayList<>();

    private List<StuClassInfo> mClassList = new ArrayList<>();
    private List<StuClassInfo> mSelClass = new ArrayList<>();
    private MultiClassSelAdapter mAdapter;
    private AsyncTask<?, ?, ?> getBlogClassListByUidTask;


    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_blog_class_filter);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mClassLv = (ListView) findViewById(R.id.blog_class_filter_list);
        mOkBtn = (Button) findViewById(R.id.class_next_btn);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // getData refills mClassList and mSelClass in place rather than assigning new lists, so
        // the objects passed here stay the ones being changed.
        mAdapter = new MultiClassSelAdapter(this, mClassList, mSelClass);
        mClassLv.setAdapter(mAdapter);

        mClassLv.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Uses mAdapter, so setView must already have run.
     */
    @Override
    protected void getData() {
        Intent intent = getIntent();
        List<StuClassInfo> classList = (List<StuClassInfo>) intent.getSerializableExtra("msg_stu_class_info");
        // sortBySchool removes every element from the list it is given, so the deserialized extra
        // is left empty after this call.
        sortBySchool(classList);

        List<StuClassInfo> selClass = (List<StuClassInfo>) intent.getSerializableExtra("select_stu_class_info");
        if (mSelClass == null) {
            mSelClass = new ArrayList<>();
        }
        mSelClass.clear();
        if (selClass != null) {
            mSelClass.addAll(selClass);
        }

        mAdapter.resetStatus(mSelClass);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.class_next_btn://下一步
                    // An empty selection only shows a toast and keeps the screen open; otherwise
                    // the list is returned with RESULT_OK.
                    List<StuClassInfo> selClass = mAdapter.getSelectInfo();
                    if (selClass == null || selClass.size() == 0) {
                        customWidgets.showCustomToast("请选择班级！");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("select_stu_class_info", (Serializable) selClass);
                    setResult(RESULT_OK, intent);
                    finish();
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mAdapter.onItemClick(position);
        }
    };

    /** Groups the classes by school; each school group starts with a header item carrying only the school. */
    public  void sortBySchool(List<StuClassInfo> classlist) {
        // Example: input [A1, B1, A2] (letter = school) gives schools [A, B], groups [[A1, A2],
        // [B1]] and mClassList [A header, A1, A2, B header, B1]. Schools keep the order of their
        // first class.
        boolean has=false;
        for(int i=0;i<classlist.size();i++) {
            for (int j = 0; j < schoolInfos.size(); j++) {
                if (schoolInfos.get(j).id.equals(classlist.get(i).schoolid)) {
                    has=true;
                    break;
                }
            }
            // A new school takes every class of that school from position i onward out of
            // classlist. Then i-- makes the loop look again at position i, which now holds the
            // next remaining class.
            if(!has){
                SchoolInfo schoolInfo =new SchoolInfo();
                schoolInfo.id=classlist.get(i).schoolid;
                schoolInfo.name=classlist.get(i).schoolname;
                schoolInfos.add(schoolInfo);

                List<StuClassInfo> tmp = new ArrayList<>();
                for(int k=i;k<classlist.size();k++) {
                    if (classlist.get(k).schoolid.equals(schoolInfos.get(schoolInfos.size() - 1).id)) {
                        tmp.add(classlist.get(k));
                        classlist.remove(k);
                        // k-- makes up for remove(k) shifting the following element into slot k.
                        k--;
                    }
                }
                classgradeIds.add(tmp);
                i--;
            }
            has=false;
        }

        mClassList.clear();
        int count=schoolInfos.size();
        for(int i=0;i<count;i++){
            StuClassInfo info = new StuClassInfo();
            info.schoolid=schoolInfos.get(i).id;
            info.schoolname=schoolInfos.get(i).name;
            mClassList.add(info);
            mClassList.addAll(classgradeIds.get(i));
        }

    }

}
