/*
 * Backs a single-choice class picker whose rows with a null or empty id act as school headings,
 * while the other rows are selectable classes. Selection lives in mSelectItems, one int per row,
 * with 1 marking a chosen row. The constructor or resetStatus seeds it by matching the given
 * class's id. onItemClick leaves only the clicked row set and redraws, and getSelectInfo returns
 * the first row still marked.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.StuClassInfo;

public class SingleClassSelAdapter extends CustomAdapterBase {

	private static final String TAG = SingleClassSelAdapter.class.getSimpleName();
	
	/**
	 * Header rows use 0 and class rows use 1. Both must stay below getViewTypeCount so the list
	 * view can recycle each kind of row separately.
	 */
	private static final int TYPE_CATEGORY_ITEM = 0;
	private static final int TYPE_ITEM = TYPE_CATEGORY_ITEM + 1;
	
	private BaseActivity context;
	private List<StuClassInfo> mClassList;
	private StuClassInfo mSelClass;
	/**
	 * Matches mClassList index for index. It is sized only by the constructor or resetStatus, so
	 * it must be rebuilt whenever the list changes length.
	 */
	private int[] mSelectItems;
	
	//默认选择图标
	private int seletorCheckedDrawId = R.drawable.check_ok;
	//默认未选择图标
	private int seletorUncheckedDrawId = R.drawable.check_off;
	
	/**
	 * classList must be non-null, and when selClass is given its id must be non-null, since both
	 * are dereferenced here. Every row whose id equals that id is marked, so duplicate ids give
	 * several marks.
	 */
	public SingleClassSelAdapter(BaseActivity context, List<StuClassInfo> classList, StuClassInfo selClass) {
		this.context = context;
		this.mClassList = classList;
		this.mSelClass = selClass;
		this.mSelectItems = new int[mClassList.size()];
		if(mSelClass != null) {
			int count = mClassList.size();
			for (int i = 0; i < count; i++) {
				if(mSelClass.id.equals(mClassList.get(i).id)) {
					mSelectItems[i] = 1;
				}
			}
		}

	}


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

	/**
	 * Headings report as disabled, which the list view uses to skip clicks on them.
	 */
	@Override
    public boolean isEnabled(int position) {
		if(mClassList != null && position >= 0 && position < getCount()) {
			StuClassInfo item = mClassList.get(position);
			if(item.id == null || "".equals(item.id)) {
				return false;
			}
		}
		return true;
    }

	@Override
	public int getCount() {
		return mClassList == null ? 0 : mClassList.size();
	}
	
	@Override
    public int getItemViewType(int position) {
		int type = TYPE_ITEM;
		if(mClassList != null && position >= 0 && position < getCount()) {
			StuClassInfo item = mClassList.get(position);
			if(item.id == null || "".equals(item.id)) {
				type = TYPE_CATEGORY_ITEM;
			}
		}
        return type;
    }
	
	@Override
    public int getViewTypeCount() {
        return 2;
    }

	@Override
	public Object getItem(int idx) {
		// An index out of range yields the Integer 0 rather than null.
		return (idx < 0 || idx >= mClassList.size()) ? 0 : (Serializable) mClassList.get(idx);
	}

	@Override
	public long getItemId(int idx) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int type = getItemViewType(position);
		StuClassInfo info = mClassList.get(position);
		
		switch (type) {		    
		case TYPE_CATEGORY_ITEM:
			if(convertView == null) {
       		 	convertView = LayoutInflater.from(context).inflate(R.layout.multi_class_sel_group_item, null);
				holder = new ViewHolder();
				holder.nameTv = (TextView) convertView.findViewById(R.id.group_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameTv.setText(info.schoolname);
			break;
		
		case TYPE_ITEM:
			if(convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.multi_class_sel_child_item, null);
				holder = new ViewHolder();
				holder.statusIv = (ImageView) convertView.findViewById(R.id.seletor);
				holder.nameTv = (TextView) convertView.findViewById(R.id.child_name);
				holder.lineV = convertView.findViewById(R.id.child_line_v);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A recycled row keeps its old icon, so both branches set it.
			if(mSelectItems[position] == 1) {
				holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
			} else {
				holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
			}
			holder.nameTv.setText(info.gradename + " " + info.name);
			
			// Shows the divider only under the last class before a heading. For heading, A, B,
			// heading, C, row B shows it, while A and the final row C hide it.
			if((position < mClassList.size() - 1) && getItemViewType(position + 1) == TYPE_CATEGORY_ITEM) {
				holder.lineV.setVisibility(View.VISIBLE);
			} else {
				holder.lineV.setVisibility(View.GONE);
			}
			break;
			
		default:
			break;
		}

		return convertView;
	}
	
	private static class ViewHolder {
		TextView nameTv;
		ImageView statusIv;
		View lineV;
	}
	
	/**
	 * Uses the same matching as the constructor but replaces the array. Unlike onItemClick, it
	 * does not call notifyDataSetChanged itself.
	 */
	public void resetStatus(StuClassInfo selClass) {
		mSelectItems = new int[mClassList.size()];
		this.mSelClass = selClass;
		if(mSelClass != null) {
			int count = mClassList.size();
			for (int i = 0; i < count; i++) {
				if(mSelClass.id.equals(mClassList.get(i).id)) {
					mSelectItems[i] = 1;
				}
			}
		}
	}
	
	public StuClassInfo getSelectInfo() {
		int len = mSelectItems.length;
		for(int i = 0; i < len; i++) {
			if(mSelectItems[i] == 1) {
				return mClassList.get(i);
			}
		}
		
		return null;
	}

	/**
	 * Clears every other slot so only the clicked row stays marked. position must lie inside the
	 * array.
	 */
	public void onItemClick(int position) {
		mSelectItems[position] = 1;
		for (int i = 0; i < mSelectItems.length; i++) {
			if(i != position) {
				mSelectItems[i] = 0;
			}
		}
		
		notifyDataSetChanged();
	}

}
