/*
 * Shows one row per leave-report entry: the student's name, the number of leaves followed by 次,
 * and the total days followed by 天. All rows come from a single layout, and a ViewHolder cached in
 * each row's tag lets recycled rows skip the view lookups.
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
import net.belterio.jy.jyjy.model.QueryLeaveRptInfo;

public class StatisticsLeaveAdapter extends CustomAdapterBase {
	private static final String TAG = StatisticsLeaveAdapter.class.getSimpleName();
	private BaseActivity context;
	private List<QueryLeaveRptInfo> mLeaveList;
	
	public StatisticsLeaveAdapter(BaseActivity context, List<QueryLeaveRptInfo> leaveList) {
		this.context = context;
		mLeaveList = leaveList;
	}

	@Override
	public int getCount() {
		return mLeaveList == null ? 0 : mLeaveList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// views are looked up once.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.statistics_leave_item, null);
			
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.statistics_leave_item_name_tv);
			holder.leaveCountTv = (TextView) convertView.findViewById(R.id.statistics_leave_item_leave_count_tv);
			holder.leaveDaysTv = (TextView) convertView.findViewById(R.id.statistics_leave_item_leave_days_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// getCount reports 0 for a null list, so getView is not reached in that case.
		holder.nameTv.setText(mLeaveList.get(position).studentname);
		holder.leaveCountTv.setText(mLeaveList.get(position).leavecount+"次");
		holder.leaveDaysTv.setText(mLeaveList.get(position).leavedays+"天");
		
		return convertView;
	}

	private static class ViewHolder {
		TextView nameTv;
		TextView leaveCountTv;
		TextView leaveDaysTv;
	}

}
