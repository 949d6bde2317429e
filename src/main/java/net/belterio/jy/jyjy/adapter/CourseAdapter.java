/*
 * Shows courses as a single-choice list. mSelectItems runs parallel to mCourseList and holds 1 for
 * the selected index and 0 elsewhere. onItemClick sets it, getView draws the check state from it
 * and getSelectInfo reads it. The array is sized only in the constructor and in resetStatus, so
 * after the list changes size resetStatus must run before rows are drawn.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetCourseListInfo;

public class CourseAdapter extends CustomAdapterBase {
    private static final String TAG = CourseAdapter.class.getSimpleName();
    
    private int seletorCheckedDrawId = R.drawable.check_ok;
    private int seletorUncheckedDrawId = R.drawable.check_off;
    private BaseActivity context;

    private List<GetCourseListInfo> mCourseList;

    /** 保存所有的Item的选中/未选中状态 */
    private int mSelectItems[];

    public CourseAdapter(BaseActivity context, List<GetCourseListInfo> courseList) {
        this.context = context;
        mCourseList = courseList;
        // Starts with every course unselected.
        mSelectItems = new int[mCourseList.size()];
    }

    @Override
    public int getCount() {
        return mCourseList == null ? 0 : mCourseList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.join_class_item, null);
            viewHolder = new ViewHolder();
            viewHolder.statusIv = (ImageView) convertView.findViewById(R.id.join_class_item_selector_tv);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.join_class_item_name_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 1 draws the checked image and anything else the unchecked one.
        if (mSelectItems[position] == 1) {
            viewHolder.statusIv.setBackgroundResource(seletorCheckedDrawId);
        } else {
            viewHolder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
        }

        viewHolder.nameTv.setText(mCourseList.get(position).name);
        return convertView;
    }

    public void resetStatus() {
        // Clears all selections and resizes the array to the list's current size.
        mSelectItems = new int[mCourseList.size()];
    }

    public GetCourseListInfo getSelectInfo() {
    	
    	GetCourseListInfo courseInfo = null;

        int len = mSelectItems.length;
        // Returns the first selected course, or null when none is; onItemClick keeps at most one
        // selected.
        for (int pos = 0; pos < len; pos++) {
        	
            if (mSelectItems[pos] == 1) {
            	courseInfo = mCourseList.get(pos);
                break;
            }
        }

        return courseInfo;
    }
    
    public void onItemClick(int position) {

        // Tapping an already selected course does nothing, so a selection can't be cleared by
        // tapping. Otherwise this course becomes 1 and every other course 0: with course 2
        // selected, tapping course 4 of five gives [0,0,0,0,1].
        if (mSelectItems[position] == 0) {
            mSelectItems[position] = 1 - mSelectItems[position];
            for (int pos = 0; pos < mSelectItems.length; pos++) {
                if (pos != position) {
                    mSelectItems[pos] = 0;
                }
            }
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder {
        ImageView statusIv;
        TextView nameTv;
    }

}
