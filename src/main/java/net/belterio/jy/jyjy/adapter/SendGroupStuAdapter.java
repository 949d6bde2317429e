/*
 * Shows one row per student with a checkbox and keeps two caller-owned collections in step as rows
 * are tapped: selectList holds the row ids of checked students, and notifyMemberList holds one
 * notify-member record per checked student. The constructor and setAll_status store references to
 * these lists rather than copies, so each tap changes the caller's own lists. A tap adds or
 * removes both entries, then reports the updated selectList to the listener. It also rebinds that
 * row so the checkbox is redrawn from selectList.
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
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.entity.StuMemEntity;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class SendGroupStuAdapter extends RecyclerView.Adapter<SendGroupStuAdapter.MyViewHolder> {

    private List<StuMemEntity.DataDTO> dataList;
    private Context context;
    /**
     * Holds getId() values of checked rows; this id is the only key used to decide a row's checked
     * state.
     */
    private List<Integer> selectList;
    private SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMember;
    /**
     * The empty initial list is replaced by the constructor argument, so records are added to and
     * removed from the list the caller passed in.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();


    public SendGroupStuAdapter(Context context, List<StuMemEntity.DataDTO> dataList, List<Integer> selectList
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
     * Replaces both lists without notifying RecyclerView, so the caller must refresh the rows for
     * the new selection to appear.
     */
    public void setAll_status(List<Integer> selectList
            , List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList) {
        this.selectList = selectList;
        this.notifyMemberList = notifyMemberList;
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter's live selectList, so later taps keep changing the list the
         * listener was given.
         */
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

        holder.binding.nameTv.setText(dataList.get(position).getUname());
        // The grade label comes from the MMKV store keyed by the row's grade code, falling back to
        // an empty string, with the class name appended directly after it.
        holder.binding.mobileTv.setText(MMKVTools.getInstance().getString(dataList.get(position).getGradeDcode(), "") + dataList.get(position).getSchoolClassName());
        // Checked state is recomputed on every bind, so a recycled holder never keeps the previous
        // row's checkbox.
        holder.binding.checkboxTv.setChecked(selectList.contains(dataList.get(position).getId()));
        holder.itemView.setOnClickListener(view -> {
            if (selectList.contains(dataList.get(position).getId())) {
                // Boxing selects List.remove(Object), so the id value is removed; a bare int would
                // call remove(int) and drop the element at that index instead.
                selectList.remove(Integer.valueOf(dataList.get(position).getId()));
                // The record list is matched by userId while selectList is keyed by getId(), so
                // both keys must belong to the same row for the two lists to stay paired.
                deleteList(dataList.get(position).getUserId());
            } else {
                selectList.add(Integer.valueOf(dataList.get(position).getId()));
                addList(position);
            }
            // The listener is called without a null check, so it must be set before the first tap.
            onItemClickListener.onCheckNumberListener(selectList);
            // Rebinding this row re-reads selectList, e.g. id 5 just removed from [5] leaves []
            // and the box is drawn unchecked.
            notifyItemChanged(position);
        });
    }

    /**
     * Builds a new record from the row's phone, display name, userId and username on each
     * selection, so selecting, deselecting and reselecting yields one record, not two.
     */
    private void addList(int position) {
        notifyMember = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
        notifyMember.setMobile(dataList.get(position).getPhone());
        notifyMember.setUname(dataList.get(position).getUname());
        notifyMember.setUserId(dataList.get(position).getUserId());
        notifyMember.setUsername(dataList.get(position).getUsername());
        notifyMemberList.add(notifyMember);
    }

    /**
     * Removes every record whose userId equals the argument, using Iterator.remove so the list can
     * shrink during the walk without a ConcurrentModificationException.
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
