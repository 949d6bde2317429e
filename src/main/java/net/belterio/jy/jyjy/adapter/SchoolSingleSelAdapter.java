/*
 * Shows school names as a single-choice list, drawing a checked or unchecked icon from a parallel
 * array of 0/1 flags. onItemClick sets one flag, clears the rest and redraws; getSelectInfo
 * returns the flagged school and resetStatus clears every choice.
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
import net.belterio.jy.jyjy.model.SchoolInfo;

public class SchoolSingleSelAdapter extends CustomAdapterBase{
	private List<SchoolInfo> mDataList;
	private BaseActivity context;
	/**
	 * One flag per school, sized at construction; resetStatus must run after the list length
	 * changes so positions stay inside the array.
	 */
	private int []mSelectItems;
	private int seletorCheckedDrawId = R.drawable.check_ok;
	private int seletorUncheckedDrawId = R.drawable.check_off;
	
	public SchoolSingleSelAdapter(BaseActivity context, List<SchoolInfo> dataList) {
		this.context=context;
		this.mDataList=dataList;
		mSelectItems = new int[mDataList.size()];
	};
	
	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.join_class_item, null);
			holder = new ViewHolder();
			holder.statusIv = (ImageView) convertView.findViewById(R.id.join_class_item_selector_tv);
			holder.nameTv = (TextView) convertView.findViewById(R.id.join_class_item_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The icon is set on every bind because a recycled row may still show another row's state.
		if (mSelectItems[position] == 1) {
			holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
		} else {
			holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
		}
		
		holder.nameTv.setText(mDataList.get(position).name);
		return convertView;
	}
	
	public void resetStatus() {
		mSelectItems = new int[mDataList.size()];
	}
	
	public SchoolInfo getSelectInfo() {
		// Returns the first flagged school, or null when nothing is chosen.
		int len = mSelectItems.length;
		for (int i = 0; i < len; i++) {
			if (mSelectItems[i]==1) {
				return mDataList.get(i);
			}
		}
		return null;
	}
	
	public void onItemClick(int position) {
		// Only an unselected row reacts, so tapping the chosen row again leaves it chosen;
		// otherwise its flag goes from 0 to 1 and every other flag is zeroed.
		if (mSelectItems[position] == 0) {
			mSelectItems[position]=1-mSelectItems[position];
			for (int pos = 0; pos < mSelectItems.length; pos++) {
				if (pos!=position) {
					mSelectItems[pos] = 0;
				}
			}
			notifyDataSetChanged();
		}
	}

	private static class ViewHolder{
    	TextView nameTv;
    	ImageView statusIv;
    }

}
