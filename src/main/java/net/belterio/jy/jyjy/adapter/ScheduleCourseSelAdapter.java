/*
 * Shows each course's name in the platform's simple_list_item_1 row. getItem and getItemId come
 * from CustomAdapterBase as the position.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.model.ClassCourseSimpleInfo;

/**
 * The courses of a class in ScheduleCourseSelDialog's grid: one cell a course name.
 */
public class ScheduleCourseSelAdapter extends CustomAdapterBase {

    private Context mContext;
    private List<ClassCourseSimpleInfo> mList;

    public ScheduleCourseSelAdapter(Context context, List<ClassCourseSimpleInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when none is recycled; no holder is kept.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // text1 is looked up at every bind, because the row has no holder.
        ClassCourseSimpleInfo item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.name);
        return convertView;
    }
}
