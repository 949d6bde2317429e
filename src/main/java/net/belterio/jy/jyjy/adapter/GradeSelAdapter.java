package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.model.StuClassInfo;

/**
 * The grades in GradeSelDialog: one row a class, by grade and class name.
 */
public class GradeSelAdapter extends CustomAdapterBase {

    private Context mContext;
    private List<StuClassInfo> mList;

    public GradeSelAdapter(Context context, List<StuClassInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        StuClassInfo item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.gradename + item.name);
        return convertView;
    }
}
