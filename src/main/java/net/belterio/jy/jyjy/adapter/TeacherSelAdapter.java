/*
 * Shows each MemberInfo's name in a one-line row, reusing the row's TextView stored as the view
 * tag.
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
import net.belterio.jy.jyjy.model.MemberInfo;

/**
 * Teachers to choose from in widget/TeacherSelDialog.
 * One name per row; the dialog reports the clicked position.
 */
public class TeacherSelAdapter extends BaseAdapter {
	private List<MemberInfo> dataList;
	private Context mContext;

	public TeacherSelAdapter(Context context, List<MemberInfo> list) {
		this.mContext = context;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the MemberInfo, so the dialog gets the chosen teacher's record.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvName;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sel_list_item, parent, false);
			tvName = (TextView) convertView.findViewById(R.id.sel_item_name);
			// The tag holds the single TextView, so recycled rows skip findViewById.
			convertView.setTag(tvName);
		} else {
			tvName = (TextView) convertView.getTag();
		}
		MemberInfo item = dataList.get(position);
		// Only the name field is shown; a null name shows as empty text.
		tvName.setText(item.name);
		return convertView;
	}
}
