/*
 * Lists vote receivers in a read-only ListView, one text line per receiver built from its school,
 * grade and user group names joined by single spaces. Rows are recycled through a holder kept in
 * the view tag. The data list is held by reference, and a null list counts as empty.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetVotesReceiversListByVotesIdInfo;

public class VoteReceiverAdapter extends CustomAdapterBase {
	private static final String TAG = VoteReceiverAdapter.class.getSimpleName();

	private BaseActivity context;
	private List<GetVotesReceiversListByVotesIdInfo> mDataList;

	public VoteReceiverAdapter(BaseActivity context,
							   List<GetVotesReceiversListByVotesIdInfo> dataList) {
		this.context =context;
		this.mDataList = dataList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.vote_receiver_item, null);

			holder = new ViewHolder();

			// 找到视图组件
			holder.nameTv = (TextView)convertView
					.findViewById(R.id.vote_receiver_item_name_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// With string concatenation a null field shows as the text "null", e.g. school "A", grade
		// null and group "G" give "A null G".
		GetVotesReceiversListByVotesIdInfo info = mDataList.get(position);

		// 显示数据
		holder.nameTv.setText(info.schoolname + " " + info.gradename + " "
				+ info.usergroupname);

		return convertView;
	}

	private static class ViewHolder {
		TextView nameTv;
	}
}
