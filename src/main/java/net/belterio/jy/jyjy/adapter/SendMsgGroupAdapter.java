/*
 * Shows one row per group with its name, member count and a checkbox. Each row's look is drawn
 * from selectHashMap, which maps a group id to its count of selected members. Toggling a checkbox
 * writes the map, with the full count on check and removal on uncheck, and reports the live map
 * through onCheckNumberListener. Tapping a row whose checkbox is enabled reports the group's
 * identity through onclickListener. The map is held by reference, so the caller and the adapter
 * see the same entries.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemClassMsgBinding;
import net.belterio.jy.jyjy.entity.GroupSetEntity;

/**
 * Lists the groups of one kind (custom, teacher or student groups) for selection, like
 * SendMsgClassAdapter does for classes. selectHashMap maps a group id to the number of its members
 * selected; checking a row selects the whole group.
 */
public class SendMsgGroupAdapter extends RecyclerView.Adapter<SendMsgGroupAdapter.MyViewHolder> {
    private final Context context;
    private final List<GroupSetEntity.DataDTO.GroupListDTO> dataList;
    /**
     * A missing key means nothing is selected in that group. It must be non-null, because binding
     * reads it without a check.
     */
    private HashMap<Integer, Integer> selectHashMap;
    /**
     * Must be set before any toggle or row tap, since both handlers call it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /** A row was tapped: the group's type id, name, type, classify, type again and id. */
        void onclickListener(int index, String groupName, String webName, String groupClassify, String groupType, int groupId);

        /**
         * Receives the live map itself, not a copy.
         */
        void onCheckNumberListener(HashMap<Integer, Integer> selectNumber, int id, boolean check);
    }

    public SendMsgGroupAdapter(Context context, List<GroupSetEntity.DataDTO.GroupListDTO> dataList,
                               HashMap<Integer, Integer> selectHashMap) {
        this.context = context;
        this.dataList = dataList;
        this.selectHashMap = selectHashMap;
    }

    /**
     * Only swaps the reference; rows already on screen keep their old look until they are bound
     * again.
     */
    public void setAll_status(HashMap<Integer, Integer> selectHashMap) {
        this.selectHashMap = selectHashMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClassMsgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_msg, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GroupSetEntity.DataDTO.GroupListDTO group = dataList.get(position);
        holder.binding.classTv.setText(group.getName());
        // Clearing the listener before setChecked keeps a recycled holder from firing the previous
        // row's handler and writing the wrong group into the map.
        holder.binding.checkboxTv.setOnCheckedChangeListener(null);
        Integer selected = selectHashMap.get(group.getId());
        // A group with no members gets a disabled checkbox, which also blocks the row tap below.
        if (group.getGroupMemberNum() == 0) {
            holder.binding.checkboxTv.setEnabled(false);
            holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_selected_disable));
            holder.binding.numberTv.setText(String.format(context.getString(R.string.people_number), 0));
        } else if (selected == null) {
            holder.binding.checkboxTv.setEnabled(true);
            holder.binding.checkboxTv.setChecked(false);
            holder.binding.numberTv.setTextColor(context.getColor(R.color.color_949494));
            holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
            holder.binding.numberTv.setText(String.format(context.getString(R.string.people_number), group.getGroupMemberNum()));
        } else {
            holder.binding.checkboxTv.setEnabled(true);
            holder.binding.checkboxTv.setChecked(true);
            holder.binding.numberTv.setTextColor(context.getColor(R.color.color_17B9C5));
            holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context,
                    selected == group.getGroupMemberNum() ? R.mipmap.checkbox_select : R.mipmap.ic_select_bx));
            holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), selected, group.getGroupMemberNum()));
        }
        holder.binding.checkboxTv.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking selects the whole group. For a group of 30 it stores 30 and shows 30 of 30,
            // even if only some members were picked before.
            if (isChecked) {
                holder.binding.numberTv.setTextColor(context.getColor(R.color.color_17B9C5));
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), group.getGroupMemberNum(), group.getGroupMemberNum()));
                selectHashMap.put(group.getId(), group.getGroupMemberNum());
            } else {
                holder.binding.numberTv.setTextColor(context.getColor(R.color.color_949494));
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                holder.binding.numberTv.setText(String.format(context.getString(R.string.people_number), group.getGroupMemberNum()));
                // Unchecking removes the key, so any partial selection of that group is lost.
                selectHashMap.remove(group.getId());
            }
            onItemClickListener.onCheckNumberListener(selectHashMap, group.getId(), isChecked);
        });
        // The tap only goes through while the checkbox is enabled, that is, when the group has
        // members.
        holder.itemView.setOnClickListener(v -> {
            if (holder.binding.checkboxTv.isEnabled()) {
                onItemClickListener.onclickListener(group.getGroupTypeId(), group.getName(), group.getGroupType(),
                        group.getGroupClassify(), group.getGroupType(), group.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null.
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemClassMsgBinding binding;

        MyViewHolder(ItemClassMsgBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
