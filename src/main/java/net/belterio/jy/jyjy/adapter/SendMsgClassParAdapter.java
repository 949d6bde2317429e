/*
 * Shows one row per parent, with the name and a masked mobile number, and toggles that parent's
 * membership in two caller-owned collections when the row is tapped. selectList holds the userIds
 * of checked parents, and notifyMemberList holds one notify-member record per checked parent. The
 * constructor and setAll_status store the lists the caller passes, so each tap changes them
 * directly. After each change the updated selectList goes to the listener, and the row is rebound
 * so the checkbox follows the list.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemClassParentBinding;
import net.belterio.jy.jyjy.entity.ParentListEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;

public class SendMsgClassParAdapter extends RecyclerView.Adapter<SendMsgClassParAdapter.MyViewHolder> {

    private List<ParentListEntity.DataDTO> dataList;
    private Context context;
    /**
     * Holds getUserId() values of checked parents; the same userId also keys removal from
     * notifyMemberList, so the two stay paired.
     */
    private List<Integer> selectList;
    private SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMember;
    /**
     * The empty initial list is replaced by the constructor argument, so records go into the
     * caller's list.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();


    public SendMsgClassParAdapter(Context context, List<ParentListEntity.DataDTO> dataList, List<Integer> selectList
            , List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList) {
        this.context = context;
        this.dataList = dataList;
        this.selectList = selectList;
        this.notifyMemberList = notifyMemberList;

    }


    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces both lists without notifying RecyclerView; the caller must refresh the rows
     * afterwards.
     */
    public void setAll_status(List<Integer> selectList
            , List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList) {
        this.selectList = selectList;
        this.notifyMemberList = notifyMemberList;
    }

    public interface OnItemClickListener {
        void onCheckNumberListener(List<Integer> hashMap);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClassParentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_parent, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.binding.nameTv.setText(dataList.get(position).getParentInfo());
        // Keeps the first three and the last four of eleven consecutive digits and stars out the
        // middle four, e.g. "12345678901" becomes "123****8901"; a number with fewer than eleven
        // digits in a row has no match and is shown unchanged.
        holder.binding.mobileTv.setText(dataList.get(position).getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Checked state is recomputed from selectList on every bind, so recycled holders do not
        // carry over another row's state.
        holder.binding.checkboxTv.setChecked(selectList.contains(dataList.get(position).getUserId()));
        holder.itemView.setOnClickListener(view -> {
            if (selectList.contains(dataList.get(position).getUserId())) {
                // Boxing selects List.remove(Object), so the userId value is removed rather than
                // the element at that index.
                selectList.remove(Integer.valueOf(dataList.get(position).getUserId()));
                deleteList(dataList.get(position).getUserId());
            } else {
                selectList.add(Integer.valueOf(dataList.get(position).getUserId()));
                addList(position);
            }
            // The listener is called without a null check and receives the live list, not a copy.
            onItemClickListener.onCheckNumberListener(selectList);
            // Rebinding redraws the checkbox from the updated selectList.
            notifyItemChanged(position);
        });
    }

    /**
     * Creates a new record from the row's mobile, name, userId and username on each selection.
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
     * Removes every record with a matching userId through Iterator.remove, which allows removal
     * during iteration without a ConcurrentModificationException.
     */
    private void deleteList(int shools_id) {
        Iterator<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> it = notifyMemberList.iterator();
        while (it.hasNext()) {
            if (it.next().getUserId() == shools_id) {
                it.remove();
            }
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemClassParentBinding binding;

        public MyViewHolder(ItemClassParentBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
