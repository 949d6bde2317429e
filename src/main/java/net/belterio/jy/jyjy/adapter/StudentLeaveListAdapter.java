/*
 * Lists a student's leave requests, each with its date, a sick or casual leave icon, a day count
 * and a status badge. Requests not yet decided show edit and cancel buttons. Their clicks go, with
 * the row position, to the ViewClickListener given at construction. Rows reuse a ViewHolder kept
 * in the view's tag.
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
import net.belterio.jy.jyjy.model.GetLeaveListByStudentIdInfo;

public class StudentLeaveListAdapter extends CustomAdapterBase {
	private static final String TAG = StudentLeaveListAdapter.class.getSimpleName();
	private BaseActivity context;
	private List<GetLeaveListByStudentIdInfo> mLeaveList;
	private boolean isBusy = false;
	private ViewClickListener viewClickListener;
	
	public StudentLeaveListAdapter(BaseActivity context, List<GetLeaveListByStudentIdInfo> leaveList, ViewClickListener viewClickListener) {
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
			holder.daysTv = (TextView) convertView.findViewById(R.id.student_leave_list_item_days_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.student_leave_list_item_status_tv);
			holder.studentNameTv = (TextView) convertView.findViewById(R.id.student_leave_list_item_student_name_tv);
			holder.editBtn = (Button) convertView.findViewById(R.id.student_leave_list_item_edit_btn);
			holder.cancelBtn = (Button) convertView.findViewById(R.id.student_leave_list_item_cancel_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.dateTv.setText(mLeaveList.get(position).leavedate);
		String type = mLeaveList.get(position).leavetype;
		// Only leave type "2" gets the sick leave icon; null or any other value falls back to
		// casual leave.
		if(type != null && "2".equals(type)) {
			holder.typeIv.setImageResource(R.drawable.sick_leave);
		} else {
			holder.typeIv.setImageResource(R.drawable.casual_leave);
		}
		// The shared row layout has a student name field, which this per-student list always
		// hides.
		holder.studentNameTv.setVisibility(View.GONE);
		holder.daysTv.setText(mLeaveList.get(position).daynum+"天");
		String status = mLeaveList.get(position).status;
		// Both buttons are hidden first because a recycled row may still show them from an earlier
		// pending request. Only the pending branches turn them back on.
		holder.editBtn.setVisibility(View.GONE);
		holder.cancelBtn.setVisibility(View.GONE);
		// Status maps as follows: inactive to 已取消 (cancelled), checked to 通过 (passed), and
		// unchecked to 不通过 (not passed). Null or any other value maps to 待确认 (awaiting
		// confirmation), with both buttons shown.
		if(status != null) {
			if("inactive".equals(status)) {
				holder.statusTv.setBackgroundResource(R.color.gray_normal);
				holder.statusTv.setText("已取消");
			} else if("checked".equals(status)) {
				holder.statusTv.setBackgroundResource(R.color.light_green_publish);
				holder.statusTv.setText("通过");
			} else if("unchecked".equals(status)) {
				holder.statusTv.setBackgroundResource(R.color.gray_normal);
				holder.statusTv.setText("不通过");
			}  else {
				holder.statusTv.setBackgroundResource(R.color.light_green_publish);
				holder.statusTv.setText("待确认");
				holder.editBtn.setVisibility(View.VISIBLE);
				holder.cancelBtn.setVisibility(View.VISIBLE);
			}
		} else {
			holder.statusTv.setBackgroundResource(R.color.light_green_publish);
			holder.statusTv.setText("待确认");
			holder.editBtn.setVisibility(View.VISIBLE);
			holder.cancelBtn.setVisibility(View.VISIBLE);
		}
		
		// Listeners are set on every bind, replacing those of a recycled row. Each click therefore
		// reports this row's current position, not the one the view was first built for.
		if(viewClickListener != null) {
			holder.editBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewClickListener.onEditClickListener(v, position);
				}
			});
			
			holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewClickListener.onCancelClickListener(v, position);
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
	 * Callback for the two row buttons; position indexes the list passed to the constructor.
	 */
	public interface ViewClickListener {
		public void onEditClickListener(View v, int position);
		public void onCancelClickListener(View v, int position);
	}

}
