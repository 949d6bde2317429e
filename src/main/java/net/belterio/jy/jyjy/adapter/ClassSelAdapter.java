/*
 * Backs a single-choice class picker over a flat list. Entries whose id is null or empty act as
 * disabled header rows showing a school name, and the rest are class rows showing grade and class
 * names. getItemViewType chooses the kind of each row, and getView draws it with one of two
 * layouts. The choice is kept in mSelectItems, an int array parallel to the list with 1 on the
 * chosen row. onItemClick sets it, getSelectInfo returns that entry and resetStatus clears it.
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
import net.belterio.jy.jyjy.model.StuClassInfo;

/**
 * 选择班级
 */
public class ClassSelAdapter extends CustomAdapterBase {
	/**
	 * 标记
	 */
	private static final String TAG = ClassSelAdapter.class.getSimpleName();

	private static final int TYPE_CATEGORY_ITEM = 0;
	private static final int TYPE_ITEM = 1;
	/** 对象类 */
	private Context context;

	/** 数据集 */
	private List<StuClassInfo> mClassList;

	/** 用于记录用户的选择 */
	private int[] mSelectItems;

	private int seletorCheckedDrawId = R.drawable.check_ok;
	private int seletorUncheckedDrawId = R.drawable.check_off;

	/**
	 * classList must be non-null, because its size fixes the length of the selection array. Call
	 * resetStatus after the list changes size.
	 */
	public ClassSelAdapter(Context context, List<StuClassInfo> classList) {
		this.context = context;
		this.mClassList = classList;
		mSelectItems = new int[mClassList.size()];
	}

	/**
	 * Returning false makes the list ask isEnabled for each row, which is how the header rows are
	 * disabled.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows, those with a null or empty id, are disabled so they cannot be chosen.
		if ((mClassList != null) && (position >= 0) && (position <= getCount())) {
			StuClassInfo item = mClassList.get(position);
			return (item.id != null) && !"".equals(item.id);
		}
		return true;
	}

	@Override
	public int getCount() {
		return mClassList == null ? 0 : mClassList.size();
	}

	@Override
	public int getItemViewType(int position) {
		if ((mClassList != null) && (position >= 0)
				&& (position <= getCount())) {
			StuClassInfo item = mClassList.get(position);
			return ((item.id != null) && !"".equals(item.id)) ? TYPE_ITEM
					: TYPE_CATEGORY_ITEM;
		} else {
			return TYPE_ITEM;
		}
	}

	@Override
	public int getViewTypeCount() {

		return 2;
	}

	@Override
	public Object getItem(int position) {
		// Positions out of range return the Integer 0 instead of a list entry.
		return position >= 0 && position < mClassList.size() ? (Serializable) mClassList
				.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// getViewTypeCount reports two types, so the list only passes back a recycled view of the
		// same type, and the holder in its tag matches this branch.
		switch (getItemViewType(position)) {
		case TYPE_CATEGORY_ITEM:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.group_list_item_tag, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Header rows show the school name, and class rows show the grade and class names.
			holder.tv1.setText(mClassList.get(position).schoolname);
			break;

		case TYPE_ITEM:
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.select_class_list_item,
						null);
				holder = new ViewHolder();

				holder.statusIv = (ImageView) convertView
						.findViewById(R.id.seletor);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
				holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The icon is set on every bind, so a reused view drops a stale check mark.
			if (mSelectItems[position] == 1) {
				holder.statusIv.setBackgroundResource(seletorCheckedDrawId);
			} else {
				holder.statusIv.setBackgroundResource(seletorUncheckedDrawId);
			}

			holder.tv1.setText(mClassList.get(position).gradename);
			holder.tv2.setText(mClassList.get(position).name);
			// The third text field is hidden but keeps its space in the row.
			holder.tv3.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}

		return convertView;
	}

	private static class ViewHolder {
		ImageView statusIv;
		TextView tv1;
		TextView tv2;
		TextView tv3;
	}

	public void resetStatus() {
		mSelectItems = new int[mClassList.size()];
	}

	/**
	 * Returns the first entry marked 1, or null if none is marked.
	 */
	public StuClassInfo getSelectInfo() {
		final int len = mSelectItems.length;
		for (int i = 0; i < len; i++) {
			if (mSelectItems[i] == 1) {
				return mClassList.get(i);
			}
		}
		return null;
	}

	/**
	 * Sets the clicked row to 1 and every other row to 0, then redraws. Clicking the chosen row
	 * again keeps it chosen, so the choice can be moved but not cleared. Example: [0,1,0] clicked
	 * at 0 gives [1,0,0].
	 */
	public void onItemClick(int position) {
		mSelectItems[position] = 1;
		for (int pos = 0; pos < mSelectItems.length; pos++) {
			if (pos != position) {
				mSelectItems[pos] = 0;
			}
		}
		notifyDataSetChanged();
	}
}
