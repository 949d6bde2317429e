/*
 * Shows MemberInfo rows, each with a name, a checked or unchecked marker and an optional group
 * header, and lets at most one row be selected at a time. Selection lives in mSelectItems, an int
 * array parallel to the member list where 1 means selected. onItemClick writes it, getView draws
 * it and getSelectInfo reads it back. For the fast-scroll index, getSections fills two
 * SparseIntArray maps, and getPositionForSection and getSectionForPosition read whatever
 * getSections last built.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import net.belterio.jy.jyjy.model.MemberInfo;

public class MemberAdapter extends ArrayAdapter<MemberInfo> implements SectionIndexer {

	private BaseActivity context;
	private int res;
	private List<MemberInfo> mMemberList;
	/**
	 * One entry per member, sized from the list when the adapter is built or reset; 0 is
	 * unselected and 1 is selected.
	 */
	private  int[] mSelectItems;
	private static final String TAG = MemberAdapter.class.getSimpleName();
	private int seletorCheckedDrawId = R.drawable.check_ok;
	private int seletorUncheckedDrawId = R.drawable.check_off;
	
	public MemberAdapter(BaseActivity context, int resource,
			List<MemberInfo> memberList
			) {
		super(context, resource, memberList);
		this.context = context;
		this.res =  resource;
		mMemberList = memberList;
		// Java zero-fills a new int array, so every member starts unselected.
		mSelectItems=new int[mMemberList.size()];
	}
	@Override
	public int getCount() {
		return mMemberList ==null?0:mMemberList.size();
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup pparent) {
		ViewHolder holder;
		// The three child views are looked up only for a newly inflated row; a recycled row reuses
		// the ViewHolder kept in its tag.
		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     	convertView = inflater.inflate(res, null);
	     	 holder = new ViewHolder();
	         holder.headerTv = (TextView) convertView.findViewById(R.id.header);
	         holder.statusIv = (ImageView) convertView.findViewById(R.id.join_class_item_selector_tv);
	         holder.nameTv = (TextView) convertView.findViewById(R.id.join_class_item_name_tv);
	         convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
	    // Both branches set the drawable because a recycled row may still show the previous row's
	    // state.
	    if(mSelectItems[position]==1)
	    {
	    	 holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
	    }
	    else 
	    {
	    	 holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
	    }
		
		holder.nameTv.setText(mMemberList.get(position).uname);
		String curHeader = MemberInfo.getHeader(mMemberList.get(position));
        // The header shows on the first row and wherever a non-empty header differs from the
        // previous row's. For headers A, A, B it is shown on rows 0 and 2 and hidden on row 1.
        if(position==0 ||(curHeader !=null && !"".equals(curHeader) &&  !curHeader.equals(MemberInfo.getHeader(getItem(position-1))))){
        	holder.headerTv.setVisibility(View.VISIBLE);
        	holder.headerTv.setText(curHeader);
        }else{
        	holder.headerTv.setVisibility(View.GONE);
        }

		return convertView;
	}
	
	private static class ViewHolder {
	    TextView headerTv;
	    ImageView  statusIv;
	    TextView nameTv;
	}
	
	/**
	 * Replaces the selection with a fresh all-zero array sized to the current list; it does not
	 * refresh the view by itself.
	 */
	public void resetStatus()
	{
		mSelectItems= new int[mMemberList.size()];
	}
	/**
	 * Returns the first member marked 1, or null when nothing is selected.
	 */
	public MemberInfo getSelectInfo()
	{
		 int len =  mSelectItems.length;
		 MemberInfo info = null;
		 for(int i =0;i<len;i++)
		 {
			 if(mSelectItems[i]==1)
			 { 
				 info =mMemberList.get(i);
				 break;
			 }
		 }
		 return info;
	}
	
	
	
	 /**
	  * Only an unselected row changes: it becomes 1 and every other entry is cleared. Tapping the
	  * row that is already selected leaves it selected rather than toggling it off.
	  */
	 public void onItemClick(int position){
	    	if(mSelectItems[position]==0)
	    	{
		    	mSelectItems[position] = 1-mSelectItems[position];
		    	
		    	for(int pos = 0;pos<mSelectItems.length;pos++)
		    	{
		    		if(pos!=position)
		    		{
		    			mSelectItems[pos]=0;
		    		}
		    	}
		    	
				notifyDataSetChanged();
	    	}
	}


	//---SectionIndexer Begin
	private SparseIntArray positionOfSection;
	private SparseIntArray sectionOfPosition;

	/**
	 * SparseIntArray.get returns 0 for a missing key, so an unknown section maps to row 0.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		return positionOfSection.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionOfPosition.get(position);
	}

	/**
	 * Section 0 is a fixed search entry at position 0. Walking the items in order, each header
	 * that differs from the last section's label opens a new section at that position. For headers
	 * A, A, B the sections are [search, A, B], positionOfSection is {0:0, 1:0, 2:2} and
	 * sectionOfPosition is {0:1, 1:1, 2:2}.
	 */
	@Override
	public Object[] getSections() {
		positionOfSection=new SparseIntArray();
		sectionOfPosition=new SparseIntArray();

		int count = getCount();

		List<String> letters = new ArrayList<String>();
		letters.add(getContext().getString(R.string.search_header));//添加“搜索”项
		positionOfSection.put(0, 0);
		sectionOfPosition.put(0, 0);

		for (int i = 0; i < count; i++) {
			String letter =MemberInfo.getHeader(getItem(i));
			System.err.println("contactadapter getsection getHeader:" + letter+" name:"+getItem(i).name);
			// Each header is compared only with the last label added, so a header that reappears
			// after another group adds a second section with the same label.
			int section = letters.size() - 1;
			if (!TextUtils.equals(letters.get(section), letter)) {
				letters.add(letter);
				section++;
				positionOfSection.put(section, i);
			}
			sectionOfPosition.put(i, section);
		}

		return letters.toArray(new String[letters.size()]);
	}

	//---SectionIndexer End

}
