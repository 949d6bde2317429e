/*
 * Lists ClassCourse entries that mix school separator rows with class rows. A row whose courseid
 * and classid are both empty is a separator: it shows the school name, uses its own layout and is
 * disabled. Other rows show grade, class and course names. isEnabled and getItemViewType share the
 * same test, so the ListView keeps the two layouts apart when recycling and ignores clicks on
 * separators.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.ClassCourse;

// 不同的适配器实现基类，不同的布局
public class CourseSelAdapter  extends BaseAdapter {
	/**
	 * View type ids; they must stay within 0 and getViewTypeCount() - 1.
	 */
	private static final int TYPE_CATEGORY_ITEM = 0;
	private static final int TYPE_ITEM = 1;

	private Context mContext = null;
	private List<ClassCourse> dataList = null;

	@Override
	public boolean areAllItemsEnabled() {
			// Tells the ListView that some rows may be disabled, so it asks isEnabled for each
			// one.
			return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// With no data or a negative position the row counts as enabled.
		if (null == dataList || position < 0 || position > getCount()) {
            return true;
        }

        ClassCourse item = dataList.get(position);
        // Both ids empty marks a separator, which can't be clicked.
        if ((item.courseid == null || "".equals(item.courseid))&& (item.classid == null || "".equals(item.classid))) {
            return false;
        }

		return true;
	}

	public CourseSelAdapter(Context context, List<ClassCourse> objectsList) {
		super();

		this.mContext = context;
		this.dataList = objectsList;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		int type = TYPE_ITEM;
		if (null == dataList || position < 0 || position > getCount()) {
            return type;
        }

        ClassCourse item = dataList.get(position);
        // Same separator test as isEnabled, so disabled rows and separator layouts always
        // coincide.
        if ((item.courseid == null || "".equals(item.courseid))&& (item.classid == null || "".equals(item.classid))) {
            type = TYPE_CATEGORY_ITEM;
        }

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts: separator and class row.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		if(0 <= position && position < dataList.size()) {
			return dataList.get(position);
		} else {
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows can't be told apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
		case TYPE_CATEGORY_ITEM:		//分隔符
			ViewHolder holder = null;
			// A recycled view is reused as is, because the view type guarantees it has this layout
			// and holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.group_list_item_tag, null);
				holder = new ViewHolder();
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv1.setText(dataList.get(position).schoolname);
			break;
		case TYPE_ITEM:
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.select_class_list_item, null);
				holder = new ViewHolder();
				holder.statusIv = (ImageView) convertView.findViewById(R.id.seletor);
	            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
	            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
	            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

	        // The selector image is hidden in this list; rows only show names.
	        holder.statusIv.setVisibility(View.GONE);
	        holder.tv1.setText(dataList.get(position).gradename);
	        holder.tv2.setText(dataList.get(position).classname);
	        holder.tv3.setText(dataList.get(position).coursename);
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
}
