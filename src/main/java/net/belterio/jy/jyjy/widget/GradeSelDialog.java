/*
 * Shows class entries in a single-choice list dialog and reports the tapped row's position to a
 * GradeSeItemSelListener, closing right after. The constructors only store their arguments.
 * onCreate inflates the list layout, finds the list view, sets an adapter over the stored list and
 * registers the dialog as row listener, in that order, since the last two steps need the list
 * view. Only a position is reported, so the caller must look it up in its own list.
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
import net.belterio.jy.jyjy.adapter.GradeSelAdapter;
import net.belterio.jy.jyjy.model.StuClassInfo;

/**
 * 显示年级班级选择对话框
 */
public class GradeSelDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context mContext;
    private ListView mContentLv;
    private List<StuClassInfo> mGradeCourseList;
    private GradeSelAdapter mGradeSelAdapter;
    private GradeSeItemSelListener mItemSelListener;

    public GradeSelDialog(Context context, GradeSeItemSelListener itemSelListener, List<StuClassInfo> gradeCourseList) {
        super(context);
        mContext = context;
        mItemSelListener = itemSelListener;
        mGradeCourseList = gradeCourseList;
    }

    public GradeSelDialog(Context context, int theme, GradeSeItemSelListener itemSelListener, List<StuClassInfo> gradeCourseList) {
        super(context, theme);
        mContext = context;
        mItemSelListener = itemSelListener;
        mGradeCourseList = gradeCourseList;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sel_list);
        initViews();
        initDatas();
        setListeners();
    }

    private void initViews() {
        mContentLv = (ListView) findViewById(R.id.list);
    }

    private void initDatas() {
        // The adapter is built here from the list given to the constructor, not earlier.
        mGradeSelAdapter = new GradeSelAdapter(mContext, mGradeCourseList);
        mContentLv.setAdapter(mGradeSelAdapter);
    }

    private void setListeners() {
        mContentLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before cancel() dismisses the dialog; it must be non-null, as it is
        // called without a check.
        mItemSelListener.onItemSelListener(position);
        cancel();
    }


    /**
     * GradeItemSelListener, 点击条目的监听
     */
    public interface GradeSeItemSelListener {
        /**
         * Gets the index of the tapped row in the dialog's list.
         */
        public void onItemSelListener(int position);
    }
}
