/*
 * Shows a list of teachers as checkable rows and keeps two caller-owned selections in step: a list
 * of selected user ids and a list of notification-member records built from the teacher data.
 * Binding rebuilds each row's tag strip and sets the check mark from the id list. The tags are the
 * head-teacher role, the deputy role and one tag per course. A row click flips the teacher's
 * membership in both lists, reports the id list through the listener and rebinds that row.
 * setAll_status can swap in new lists, which later clicks then change in place.
 */
package net.belterio.jy.jyjy.adapter;

import android.annotation.SuppressLint;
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

public class SendMsgClassTeaAdapter extends RecyclerView.Adapter<SendMsgClassTeaAdapter.MyViewHolder> {
    /**
     * Teachers shown, one row per entry, indexed by adapter position.
     */
    private List<TeacherListEntity.DataDTO> dataList;
    /**
     * User ids of checked teachers, mutated in place so the caller sees every change; a row click
     * adds or removes an id here and the matching record in notifyMemberList together.
     */
    private List<Integer> selectList;
    /**
     * Starts as an empty list, but the constructor and setAll_status replace it with the caller's
     * list, which row clicks then modify directly.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();
    /**
     * Last record built by addList; each call creates a new object, so records already in
     * notifyMemberList are never overwritten.
     */
    private SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMember;
    private Context context;
    /**
     * Called on every row click without a null check, so it must be set before any row can be
     * tapped.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the live selection list, not a copy.
         */
        void onCheckNumberListener(List<Integer> allSelectedSet);
    }

    public SendMsgClassTeaAdapter(Context context, List<TeacherListEntity.DataDTO> dataList, List<Integer> selectList,
                                  List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList) {
        this.context = context;
        this.dataList = dataList;
        this.selectList = selectList;
        this.notifyMemberList = notifyMemberList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces both selection references only; nothing is rebound here, so rows reflect the new
     * lists once the caller notifies the adapter.
     */
    public void setAll_status(List<Integer> selectList, List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList) {
        this.selectList = selectList;
        this.notifyMemberList = notifyMemberList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemClassTeacherBinding recordBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_teacher, parent, false);
        return new MyViewHolder(recordBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //清除复用视图上残留的标签
        holder.binding.labelLinearlayout.removeAllViews();
        holder.binding.checkboxTv.setText(dataList.get(position).getUname());
        // Masks the middle four digits of an 11-digit run, so 13812345678 becomes 138****5678; a
        // value without three-four-four digits is shown unchanged, and a null mobile would throw.
        holder.binding.mobileTv.setText(dataList.get(position).getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Role and course tags share one strip, role first; a job type matching neither constant
        // gets no role tag, and getJobType must not return null.
        if (dataList.get(position).getJobType().equals(Constants.class_main_type)) {
            //班主任
            TextView textView10 = new TextView(context);
            LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Margins and padding are raw pixel values, not dp.
            params10.setMargins(6, 0, 5, 0);
            textView10.setLayoutParams(params10);
            textView10.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable2));
            textView10.setPadding(16, 1, 16, 1);
            textView10.setGravity(Gravity.CENTER);
            textView10.setTextSize(11);
            textView10.setTextColor(context.getColor(R.color.color_F5222D));
            textView10.setText("班主任");
            holder.binding.labelLinearlayout.addView(textView10);
        }
        if (dataList.get(position).getJobType().equals(Constants.class_second_type)) {
            //副班主任
            TextView textView20 = new TextView(context);
            LinearLayout.LayoutParams params20 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params20.setMargins(6, 0, 5, 0);
            textView20.setLayoutParams(params20);
            textView20.setTextSize(11);
            textView20.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable3));
            textView20.setPadding(16, 1, 16, 1);
            textView20.setGravity(Gravity.CENTER);
            textView20.setTextColor(context.getColor(R.color.color_FA8C16));
            textView20.setText("副班主任");
            holder.binding.labelLinearlayout.addView(textView20);
        }

        /** 科目名称 */
        if (!dataList.get(position).getCourseList().isEmpty()) { //判断course_list是否为空
            // One blue tag per course in list order; getCourseList must be non-null since isEmpty
            // is called on it.
            dataList.get(position).getCourseList().forEach(items -> {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(6, 0, 5, 0);
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.couese_drawable));
                textView.setPadding(16, 1, 16, 1);
                textView.setGravity(Gravity.CENTER);
                textView.setText(items.getName());
                textView.setTextSize(11);
                textView.setLayoutParams(params);
                textView.setTextColor(context.getColor(R.color.color_1890FF));
                holder.binding.labelLinearlayout.addView(textView);
            });
        }

        // The check state comes only from selectList, so a recycled holder never keeps the
        // previous row's mark.
        holder.binding.checkboxTv.setChecked(selectList.contains(dataList.get(position).getUserId()));
        holder.itemView.setOnClickListener( view -> {
            //切换该教师的选中状态
            holder.binding.labelLinearlayout.removeAllViews();
            // Toggle: an id already selected is dropped from both lists, otherwise it is added to
            // both.
            if (selectList.contains(dataList.get(position).getUserId())) {
                // Boxing with Integer.valueOf selects remove(Object), which removes the id value;
                // passing the plain int would select remove(int) and delete by index instead.
                selectList.remove(Integer.valueOf(dataList.get(position).getUserId()));
                deleteList(dataList.get(position).getUserId());
            } else {
                selectList.add(dataList.get(position).getUserId());
                addList(position);
            }
            // The listener gets the live list after the change; notifyItemChanged then rebinds
            // this row, redrawing the tags cleared above and the new check mark.
            onItemClickListener.onCheckNumberListener(selectList);
            notifyItemChanged(position);
        });
    }

    /**添加数据到notifyMemberList*/
    private void addList(int position) {
        // Copies the teacher's mobile, display name, user id and username into a fresh record.
        notifyMember = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
        notifyMember.setMobile(dataList.get(position).getMobile());
        notifyMember.setUname(dataList.get(position).getUname());
        notifyMember.setUserId(dataList.get(position).getUserId());
        notifyMember.setUsername(dataList.get(position).getUsername());
        notifyMemberList.add(notifyMember);
    }

    /**从notifyMemberList删除数据*/
    private void deleteList(int userID) {
        // Iterator.remove drops entries during the walk without a ConcurrentModificationException,
        // and every record with this id is removed, so duplicates from repeated adds all go.
        Iterator<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> iterator = notifyMemberList.iterator();
        while (iterator.hasNext()) {
            SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO item = iterator.next();
            if (item.getUserId() == userID) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Keeps the generated binding so bind code reaches the row views without lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemClassTeacherBinding binding;

        public MyViewHolder(ItemClassTeacherBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
