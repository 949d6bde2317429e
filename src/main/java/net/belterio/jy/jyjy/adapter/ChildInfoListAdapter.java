/*
 * Lists the schools of one child, each row showing the school name, the grade and class joined as
 * one string, and a divider that is hidden under the last row. The list is taken by reference; add
 * and addAll first create a new empty list when none was given.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;

public class ChildInfoListAdapter extends CustomAdapterBase{
	private Context context;
	private List<SchoolInfoForUser> mShoolInfoList;

	public ChildInfoListAdapter(Context context,List<SchoolInfoForUser> schoolinfolist){
		this.context = context;
		mShoolInfoList = schoolinfolist;
	}
	
	/**
	 * When the list was null, a new list is created here that the caller does not hold.
	 */
	public void add(SchoolInfoForUser schoolInfo) {
		if (mShoolInfoList == null) {
			mShoolInfoList = new ArrayList<SchoolInfoForUser>();
		}
		mShoolInfoList.add(schoolInfo);
    }
	
	public void addAll(List<SchoolInfoForUser> shoolInfoList) {
		if (mShoolInfoList == null) {
			mShoolInfoList = new ArrayList<SchoolInfoForUser>();
		}
		mShoolInfoList.addAll(shoolInfoList);
    }
	
	@Override
	public int getCount() {
		int ret = 0;
		// A null list counts as empty, so no rows are drawn.
		ret = mShoolInfoList == null ? 0 : mShoolInfoList.size();
		return ret;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if (null == convertView) {
        	LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.child_list_item, null);
            
            holder = new ViewHolder();
            holder.schoolNameTv = (TextView)convertView.findViewById(R.id.school_name_tv);
            holder.classTv = (TextView)convertView.findViewById(R.id.class_info_tv);
            holder.childLineIv = (ImageView)convertView.findViewById(R.id.child_line_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.schoolNameTv.setText(mShoolInfoList.get(position).schoolname);
        // Grade and class are concatenated without a separator; for example, "3" and "2" give
        // "32", and a null part shows as null.
        holder.classTv.setText(mShoolInfoList.get(position).gradename+mShoolInfoList.get(position).classname);
        // Only the last row hides its divider; for example, with three schools, positions 0 and 1
        // show it and position 2 hides it.
        if(position==mShoolInfoList.size()-1){
        	holder.childLineIv.setVisibility(View.GONE);
        }else {
        	holder.childLineIv.setVisibility(View.VISIBLE);
        }
        return convertView;
	}
	
	private static class ViewHolder{
		TextView schoolNameTv;
		TextView classTv;
		ImageView childLineIv;
	}
}
