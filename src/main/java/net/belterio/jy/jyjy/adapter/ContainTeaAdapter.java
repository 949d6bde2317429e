/*
 * Shows teachers for picking message recipients. Each row has a checkbox with the name, a masked
 * mobile, and label chips for role and courses, which are rebuilt on every bind. A tap toggles the
 * teacher's user id in selectList and adds or removes the matching member in notifyMemberList. It
 * then reports selectList to the listener and redraws the row. Both lists belong to the caller and
 * are changed in place; setAll_status swaps in new ones.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ItemClassTeacherBinding;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.entity.TeacherListEntity;

public class ContainTeaAdapter extends RecyclerView.Adapter<ContainTeaAdapter.MyViewHolder> {

    private List<TeacherListEntity.DataDTO> dataList;
    private Context context;
    /**
     * Receives the full selectList after every tap; it must be set before the first tap because it
     * is called with no null check.
     */
    public SendMsgClassParAdapter.OnItemClickListener onItemClickListener;
    /**
     * User ids of the chosen teachers; a row's checkbox is checked exactly when its id is in this
     * list.
     */
    private List<Integer> selectList;


    /**
     * The empty initializer is replaced by the constructor argument, so adds and removes go
     * straight into the caller's list.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();
    /**
     * Temporary holder that addList fills and then appends; each call creates a new object, so
     * earlier entries are not changed.
     */
    private SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMember;

    public ContainTeaAdapter(Context context, List<TeacherListEntity.DataDTO> dataList, List<Integer> selectList, List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> youMember) {
        this.context = context;
        this.dataList = dataList;
        this.selectList = selectList;
        this.notifyMemberList = youMember;
    }

    public void setOnItemClickListener(SendMsgClassParAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClassTeacherBinding itemDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_teacher, parent, false);
        return new MyViewHolder(itemDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // a recycled holder still carries the labels of its previous item
        holder.binding.labelLinearlayout.removeAllViews();

        holder.binding.checkboxTv.setText(dataList.get(position).getUname());

        // Masks the middle four of eleven digits, e.g. "13812345678" becomes "138****5678"; a
        // string without eleven digits in a row is shown unchanged.
        holder.binding.mobileTv.setText(dataList.get(position).getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        // The head-teacher and deputy checks are separate ifs; each compares jobType to its
        // constant, and jobType must be non-null.
        if (dataList.get(position).getJobType().equals(Constants.class_main_type)) {

            TextView bindTextView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // These margin and padding values are raw pixels, so the chips' spacing varies with
            // screen density. setTextSize(11) below is in sp.
            layoutParams.setMargins(6, 0, 5, 0);
            bindTextView.setLayoutParams(layoutParams);
            bindTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable2));
            bindTextView.setPadding(16, 1, 16, 1);
            bindTextView.setGravity(Gravity.CENTER);
            bindTextView.setTextSize(11);
            bindTextView.setTextColor(context.getColor(R.color.color_F5222D));
            bindTextView.setText("班主任");
            holder.binding.labelLinearlayout.addView(bindTextView);
        }
        if (dataList.get(position).getJobType().equals(Constants.class_second_type)) {

            TextView bindTextView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(6, 0, 5, 0);
            bindTextView.setLayoutParams(layoutParams);
            bindTextView.setText("副班主任");
            bindTextView.setTextSize(11);
            bindTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable3));
            bindTextView.setPadding(16, 1, 16, 1);
            bindTextView.setGravity(Gravity.CENTER);
            bindTextView.setTextColor(context.getColor(R.color.color_FA8C16));
            holder.binding.labelLinearlayout.addView(bindTextView);
        }
        // Adds one blue chip per course after any role chip; the course list must be non-null, and
        // an empty list adds no chips.
        if (!dataList.get(position).getCourseList().isEmpty()) {
            List<TeacherListEntity.DataDTO.CourseListDTO> list = dataList.get(position).getCourseList();
            list.forEach(courseListBean -> {
                TextView textView = new TextView(context);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                layoutParams.setMargins(6, 0, 5, 0);

                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable));
                textView.setPadding(16, 1, 16, 1);
                textView.setGravity(Gravity.CENTER);
                textView.setText(courseListBean.getName());
                textView.setTextSize(11);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(context.getColor(R.color.color_1890FF));
                textView.setCompoundDrawablePadding(0);

                holder.binding.labelLinearlayout.addView(textView);

            });
        }

        // The checked state is set on every bind, so a reused holder never shows the previous
        // teacher's state.
        holder.binding.checkboxTv.setChecked(selectList.contains(dataList.get(position).getUserId()));


        holder.itemView.setOnClickListener(v -> {
            // Clears the chips before the redraw, which rebuilds them when the row is bound again.
            holder.binding.labelLinearlayout.removeAllViews();

            if (selectList.contains(dataList.get(position).getUserId())) {
                // Integer.valueOf makes this call remove(Object); a plain int would call
                // remove(int) and drop the element at that index instead, e.g. id 5 would remove
                // the sixth entry.
                selectList.remove(Integer.valueOf(dataList.get(position).getUserId()));
                // Removes every member with this id from the recipient list, so selectList and
                // notifyMemberList stay in step.
                deleteList(dataList.get(position).getUserId());
            } else {
                selectList.add(dataList.get(position).getUserId());
                addList(position);
            }
            // The listener sees selectList after the change but before the row is redrawn.
            onItemClickListener.onCheckNumberListener(selectList);
            // Redraws only this row so its checkbox and chips reflect the new selection.
            notifyItemChanged(position);


        });

    }

    /**
     * Copies mobile, display name, user id and username from the teacher at this position into a
     * new member and appends it.
     */
    private void addList(int position) {
        notifyMember = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
        notifyMember.setMobile(dataList.get(position).getMobile());
        notifyMember.setUname(dataList.get(position).getUname());
        notifyMember.setUserId(dataList.get(position).getUserId());
        notifyMember.setUsername(dataList.get(position).getUsername());
        notifyMemberList.add(notifyMember);
    }

    /**
     * Iterator.remove deletes entries during the loop without a ConcurrentModificationException,
     * and it removes every entry whose id matches, not just the first.
     */
    private void deleteList(int userid) {
        Iterator<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> iterator = notifyMemberList.iterator();
        while (iterator.hasNext())
            if (iterator.next().getUserId() == userid) {
                iterator.remove();
            }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Swaps both list references without notifying the adapter, so rows show the new selection
     * only when they are bound again.
     */
    public void setAll_status(List<Integer> selectList, List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> youMember) {
        this.selectList = selectList;
        this.notifyMemberList = youMember;
    }

    static
    class MyViewHolder extends RecyclerView.ViewHolder {

        ItemClassTeacherBinding binding;

        public MyViewHolder(@NonNull ItemClassTeacherBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the current list of selected user ids.
         */
        void onCheckNumberListener(List<Integer> numberList);
    }
}
