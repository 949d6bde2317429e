/*
 * Lists leave requests that have already been checked, showing the date, a sick or casual leave
 * icon, the student name, the day count and a fixed confirmed status. Every row hides its edit and
 * cancel buttons. When a ViewClickListener is given, both buttons are still wired to forward the
 * row position to its pass and no-pass callbacks. Rows reuse recycled views through a ViewHolder
 * kept in the view's tag.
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
import net.belterio.jy.jyjy.model.GetLeaveListCheckedByTeacherUserIdInfo;

public class CheckedLeaveListAdapter extends CustomAdapterBase {
    private static final String TAG = CheckedLeaveListAdapter.class.getSimpleName();
    private BaseActivity context;
    /**
     * Held by reference from the constructor, so changes the caller makes to it appear on the next
     * redraw.
     */
    private List<GetLeaveListCheckedByTeacherUserIdInfo> mLeaveList;
    private boolean isBusy = false;
    private ViewClickListener viewClickListener;

    public CheckedLeaveListAdapter(BaseActivity context, List<GetLeaveListCheckedByTeacherUserIdInfo> leaveList,
                            ViewClickListener viewClickListener) {
        this.context = context;
        mLeaveList = leaveList;
        this.viewClickListener = viewClickListener;
    }

    @Override
    public int getCount() {
        return ((mLeaveList == null) ? 0 : mLeaveList.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder caches the seven
        // child views so later binds skip findViewById.
        if (null == convertView) {
            LayoutInflater layoutInflater = (LayoutInflater)context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.student_leave_list_item, null);

            holder = new ViewHolder();

            holder.dateTv = (TextView)convertView.findViewById(R.id.student_leave_list_item_date_tv);
            holder.typeIv = (ImageView)convertView.findViewById(R.id.student_leave_list_item_type_iv);
            holder.studentNameTv = (TextView)convertView.findViewById(R.id.student_leave_list_item_student_name_tv);
            holder.daysTv = (TextView)convertView.findViewById(R.id.student_leave_list_item_days_tv);
            holder.statusTv = (TextView)convertView.findViewById(R.id.student_leave_list_item_status_tv);
            holder.editBtn = (Button)convertView.findViewById(R.id.student_leave_list_item_edit_btn);
            holder.cancelBtn = (Button)convertView.findViewById(R.id.student_leave_list_item_cancel_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置资源
        holder.dateTv.setText(mLeaveList.get(position).leavedate);

        //请假类型：2为病假，其余为事假
        String leaveType = mLeaveList.get(position).leavetype;
        // Any value other than "2", including null, falls back to the casual-leave icon.
        if(leaveType != null && "2".equals(leaveType)) {
            holder.typeIv.setImageResource(R.drawable.sick_leave);
        } else {
            holder.typeIv.setImageResource(R.drawable.casual_leave);
        }

        holder.studentNameTv.setText(mLeaveList.get(position).studentname);
        // The day count is joined to the day unit as text; for example, 3 becomes "3天".
        holder.daysTv.setText(mLeaveList.get(position).daynum+"天");

        //状态
        holder.statusTv.setBackgroundResource(R.color.gray_normal);
        // The status background and text are the same for every row, independent of the item's
        // data.
        holder.statusTv.setText("已确认");

        //按钮
        holder.editBtn.setVisibility(View.GONE);
        // Both buttons are set to GONE on each bind, so a recycled row never shows them.
        holder.cancelBtn.setVisibility(View.GONE);

        // Listeners are rebound on each bind, so a recycled row reports its current position
        // rather than the one it showed before.
        if(viewClickListener != null){
            //通过
            holder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewClickListener.onPassClickListener(v,position);
                }
            });
            //不通过
            holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewClickListener.onNopassClickListener(v,position);
                }
            });
        }

        return convertView;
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
     * Callbacks for the edit button (pass) and the cancel button (no pass), each given the clicked
     * view and the row position.
     */
    public interface ViewClickListener {
        void onPassClickListener(View v, int position);
        void onNopassClickListener(View v, int position);
    }

    public void setFlagBusy(boolean busy) {
        isBusy = busy;
    }
}
