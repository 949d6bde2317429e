/*
 * Shows each of a user's school entries as one row with its school, grade and class names taken
 * from the given list. Rows are recycled through a holder stored as the view's tag.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;

public class SchoolSelAdapter extends BaseAdapter{
	private List<SchoolInfoForUser> dataList;
	private Context mContext;
	
	public SchoolSelAdapter(Context context, List<SchoolInfoForUser> list) {
		this.mContext = context;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// Expects a non-null list, since the size is read without a check.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; the adapter exposes no row objects through this method.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dialog_school_sel_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.schoolName = (TextView) convertView.findViewById(R.id.school_name);
			viewHolder.gradeName = (TextView) convertView.findViewById(R.id.grade_name);
			viewHolder.className = (TextView) convertView.findViewById(R.id.class_name);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.schoolName.setText(dataList.get(position).schoolname);
		viewHolder.gradeName.setText(dataList.get(position).gradename);
		viewHolder.className.setText(dataList.get(position).classname);
		
		// Setting the tag after binding covers both a freshly inflated row and a reused one, so
		// the next reuse finds its holder.
		convertView.setTag(viewHolder);
		return convertView;
	}

	private static class ViewHolder {
		TextView schoolName, gradeName, className;
	}
}
