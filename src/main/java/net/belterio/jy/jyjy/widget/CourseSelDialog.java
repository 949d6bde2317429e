/*
 * Presents a list of class courses in a dialog; a tap reports the tapped position to a
 * CourseItemSelListener and closes the dialog. The adapter is built in onCreate over the list
 * passed to the constructor. resetData later rewrites that same list object in place and notifies
 * the adapter, so the contents can be refreshed without building a new dialog.
 */
package net.belterio.jy.jyjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.CourseSelAdapter;
import net.belterio.jy.jyjy.model.ClassCourse;

public class CourseSelDialog extends Dialog implements AdapterView.OnItemClickListener{

    private Context mContext;
    private ListView mContentLv;
    private CourseItemSelListener mItemSelListener;
    private List<ClassCourse> mClassCourseList;
    private CourseSelAdapter mCourseSelAdapter;
    
    /**
     * 构造器
     */
    public CourseSelDialog(Context context,CourseItemSelListener itemSelListener,List<ClassCourse> classCourseList) {
        super(context);
        mContext = context;
        mItemSelListener = itemSelListener;
        mClassCourseList = classCourseList;
    }
    
    /**
     * 带主题的构造器
     */
    public CourseSelDialog(Context context, int theme, CourseItemSelListener itemSelListener, List<ClassCourse> classCourseList) {
        super(context, theme);
        mContext = context;
        mItemSelListener = itemSelListener;
        mClassCourseList = classCourseList;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sel_list);
        initViews();
        initDatas();
        setListeners();
    }

    private void initViews(){
        mContentLv = (ListView) findViewById(R.id.list);
    }
    
    private void initDatas(){
        mCourseSelAdapter = new CourseSelAdapter(mContext, mClassCourseList);
        mContentLv.setAdapter(mCourseSelAdapter);
    }
    
    private void setListeners(){
        mContentLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mItemSelListener.onItemSelListener(position);
        // The dialog closes on every tap, so each opening yields at most one reported position.
        this.cancel();
    }

    /**
     * 重置数据
     */
    public void resetData(List<ClassCourse> classCourseList){
        // This modifies the caller's list that was given to the constructor. mCourseSelAdapter is
        // assigned only in onCreate, so the dialog must already have been created. If
        // classCourseList is that same list object, clear() empties it first and nothing is added
        // back; a null argument also leaves the list empty.
        mClassCourseList.clear();
        if(classCourseList != null){
           mClassCourseList.addAll(classCourseList);
        }
        mCourseSelAdapter.notifyDataSetChanged();
    }
    
    /**
     * 课程选择监听接口
     */
    public static interface CourseItemSelListener{
        public void onItemSelListener(int position);
    }
}//end class
