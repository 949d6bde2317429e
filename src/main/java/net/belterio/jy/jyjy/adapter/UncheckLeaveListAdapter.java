/*
 * Lists leave requests awaiting a teacher's decision. It reuses the student leave row layout,
 * shows the student's name, and relabels the two buttons 批准 (approve) and 不批准 (reject). Every row
 * is drawn as 待确认 whatever the data holds. Button clicks go, with the row position, to the
 * ViewClickListener supplied at construction, and a ViewHolder kept in each row's tag avoids
 * repeated view lookups.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.GetLeaveListByTeacherIdInfo;

public class UncheckLeaveListAdapter extends CustomAdapterBase {
	private static final String TAG = UncheckLeaveListAdapter.class.getSimpleName();
	private BaseActivity context;
	private List<GetLeaveListByTeacherIdInfo> mLeaveList;
	private boolean isBusy = false;
	private ViewClickListener viewClickListener;
	
	public UncheckLeaveListAdapter(BaseActivity context, List<GetLeaveListByTeacherIdInfo> leaveList, ViewClickListener viewClickListener) {
		this.context = context;
		mLeaveList = leaveList;
		this.viewClickListener = viewClickListener;
	}

	@Override
	public int getCount() {
		return mLeaveList == null ? 0 : mLeaveList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.student_leave_list_item, null);
			
			holder = new ViewHolder();
			holder.dateTv = (TextView) convertView.findViewById(R.id.student_leave_list_item_date_tv);
			holder.typeIv = (ImageView) convertView.findViewById(R.id.student_leave_list_item_type_iv);
			holder.studentNameTv = (TextView) convertView.findViewById(R.id.student_leave_list_item_student_name_tv);
			holder.daysTv = (TextView) convertView.findViewById(R.id.student_leave_list_item_days_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.student_leave_list_item_status_tv);
			holder.editBtn = (Button) convertView.findViewById(R.id.student_leave_list_item_edit_btn);
			holder.cancelBtn = (Button) convertView.findViewById(R.id.student_leave_list_item_cancel_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.dateTv.setText(mLeaveList.get(position).leavedate);
		String type = mLeaveList.get(position).leavetype;
		// Leave type "2" shows the sick leave icon; null or anything else shows casual leave.
		if(type != null && "2".equals(type)) {
			holder.typeIv.setImageResource(R.drawable.sick_leave);
		} else {
			holder.typeIv.setImageResource(R.drawable.casual_leave);
		}
		holder.studentNameTv.setText(mLeaveList.get(position).studentname);
		holder.daysTv.setText(mLeaveList.get(position).daynum+"天");
		// No status field is read; every row gets the same green 待确认 badge.
		holder.statusTv.setBackgroundResource(R.color.light_green_publish);
		holder.statusTv.setText("待确认");
		
		// Only the button text changes here, and the buttons keep the visibility set by the
		// layout. The edit and cancel slots are reused for approve and reject.
		holder.editBtn.setText("批准");
		holder.cancelBtn.setText("不批准");
		
		// Listeners are replaced on each bind so a recycled row reports its current position, not
		// the one it was built for.
		if(viewClickListener != null) {
			holder.editBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewClickListener.onPassClickListener(v, position);
				}
			});
			
			holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewClickListener.onNopassClickListener(v, position);
				}
			});
		}
		
		
		return convertView;
	}
	
	public void setFlagBusy(boolean isBusy) {
		this.isBusy = isBusy;
	}

	private static class ViewHolder {
		TextView dateTv;
		ImageView typeIv;
		TextView studentNameTv;
		TextView daysTv;
		TextView statusTv;
		Button editBtn;
		Button cancelBtn;
	}
	
	/**
	 * onPassClickListener fires from the approve button and onNopassClickListener from the reject
	 * button, each with the row's position in the list given to the constructor.
	 */
	public interface ViewClickListener {
		public void onPassClickListener(View v, int position);
		public void onNopassClickListener(View v, int position);
	}

}
