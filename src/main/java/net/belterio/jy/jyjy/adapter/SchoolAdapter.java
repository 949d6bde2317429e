/*
 * Shows schools as a single-choice list grouped under headers, with a fast-scroll index that jumps
 * between the groups. getView draws each row from the school list and a parallel array of 0/1
 * selection flags. onItemClick rewrites that array so at most one flag is 1, and getSelectInfo
 * reads the choice back. getSections must run before getPositionForSection or
 * getSectionForPosition, because it builds the two maps they read.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetSchoolListByTypeInfo;

public class SchoolAdapter extends ArrayAdapter<GetSchoolListByTypeInfo> implements SectionIndexer{
	private static final String TAG = SchoolAdapter.class.getSimpleName();
	private List<GetSchoolListByTypeInfo> mSchoolList;
	private BaseActivity context;
	private int res;
	/**
	 * One flag per school, 1 for chosen and 0 otherwise; it is sized from the list, so resetStatus
	 * must run whenever the list length changes to keep positions inside the array.
	 */
	private int []mSelectItems;
	private int seletorCheckedDrawId = R.drawable.check_ok;
	private int seletorUncheckedDrawId = R.drawable.check_off;
	
	public SchoolAdapter(BaseActivity context, int resource, List<GetSchoolListByTypeInfo> schoolList) {
		super(context, resource, schoolList);
		this.context=context;
		this.res=resource;
		this.mSchoolList=schoolList;
		mSelectItems = new int[mSchoolList.size()];
	};
	
	@Override
	public int getCount() {
		return mSchoolList == null ? 0 : mSchoolList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(res, null);
			holder = new ViewHolder();
			holder.headerTv = (TextView) convertView.findViewById(R.id.header);
			holder.statusIv = (ImageView) convertView.findViewById(R.id.join_class_item_selector_tv);
			holder.nameTv = (TextView) convertView.findViewById(R.id.join_class_item_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (mSelectItems[position] == 1) {
			holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
		} else {
			holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
		}
		
		holder.nameTv.setText(mSchoolList.get(position).name);
		String section = GetSchoolListByTypeInfo.getHeader(mSchoolList.get(position));
		// A header shows on row 0 and on any row whose header is non-empty and differs from the
		// row above; for headers A, A, B it shows at rows 0 and 2.
		if (position != 0 && (section == null || "".equals(section) || section.equals(GetSchoolListByTypeInfo.getHeader(getItem(position-1))))) {
			holder.headerTv.setVisibility(View.GONE);
		} else {
			holder.headerTv.setVisibility(View.VISIBLE);
			holder.headerTv.setText(section);
		}
		return convertView;
	}
	
	/**
	 * Clears every choice by allocating a fresh zeroed array, which also matches the array to the
	 * list's current size.
	 */
	public void resetStatus() {
		mSelectItems = new int[mSchoolList.size()];
	}
	
	/**
	 * Returns the first school flagged 1, or null when none is chosen.
	 */
	public GetSchoolListByTypeInfo getSelectInfo() {
		int len = mSelectItems.length;
		for (int i = 0; i < len; i++) {
			if (mSelectItems[i]==1) {
				return mSchoolList.get(i);
			}
		}
		return null;
	}
	
	public void onItemClick(int position) {
		// Only an unselected row reacts, so tapping the chosen row again keeps it chosen;
		// otherwise the row becomes 1 and every other flag is zeroed.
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
    	TextView headerTv;
    }
	/**
	 * Section index to first row, and row to section index; both are null until getSections runs,
	 * and SparseIntArray.get returns 0 for an absent key.
	 */
	private SparseIntArray positionOfSection;
	private SparseIntArray sectionOfPosition;

	@Override
	public int getPositionForSection(int sectionIndex) {
		return positionOfSection.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionOfPosition.get(position);
	}

	@Override
	public Object[] getSections() {
		// Both maps are rebuilt from scratch on every call, with section 0 being the search header
		// string starting at row 0.
		positionOfSection=new SparseIntArray();   
		sectionOfPosition=new SparseIntArray(); 
		int count = getCount();
		List<String> list = new ArrayList<String>();   
		list.add(getContext().getString(R.string.search_header));   
		positionOfSection.put(0, 0);
		sectionOfPosition.put(0, 0);
		for (int i = 0; i < count; i++) {   
			String letter = GetSchoolListByTypeInfo.getHeader(getItem(i));
			System.err.println("contactadapter getsection getHeader:"+letter+" name:"+getItem(i).name);  
			int section = list.size() - 1;   
			// A new section opens when a row's header differs from the last section title; for
			// headers A, A, B the sections are search, A, B, sections 1 and 2 start at rows 0 and
			// 2, and rows map to 1, 1, 2.
			if (list.get(section) != null && !list.get(section).equals(letter)) {
				list.add(letter);  
				section++;   
				positionOfSection.put(section, i);   
			}   
			// When row 0 opens a group, this replaces the row 0 entry set before the loop.
			sectionOfPosition.put(i, section);
		}   
		return list.toArray(new String[list.size()]);   
	}

}
