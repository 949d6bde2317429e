/*
 * Lists the classes of one grade as checkable rows for choosing notification recipients. Selection
 * lives in two caller-supplied collections that the adapter mutates in place: selectHashMap maps a
 * class id to its parent count, and notifyGroupList holds a notify-group entry for each selected
 * class. A row click toggles both together, passes the map to OnItemClickListener, and rebinds the
 * row. setAll_status swaps both collections for new ones.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ItemGradeMsgBinding;
import net.belterio.jy.jyjy.entity.GradeMsgEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class SendGradeDetailAdapter extends RecyclerView.Adapter<SendGradeDetailAdapter.MyViewHolder> {

    private List<GradeMsgEntity.DataDTO.SchoolGradeListDTO.SchoolClassListDTO> dataList;
    /**
     * Key is a class id and value is that class's parent count at the moment of selection.
     * containsKey is the selection test used by both binding and clicking.
     */
    private HashMap<Integer, Integer> selectHashMap;
    /**
     * Public and shared with the caller. addList and deleteList keep it in step with
     * selectHashMap.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO> notifyGroupList;
    /**
     * Holds only the group most recently built by addList. Each call replaces it.
     */
    private SendAllMsgDto.NotifyGroupListDTO notifyGroup;
    private Context context;
    /**
     * Serves both as the MMKV key for the grade's display text and as the value stored on each
     * notify group.
     */
    private String gradeDcode;
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SendGradeDetailAdapter(Context context,
                                  String gradeDcode,
                                  List<GradeMsgEntity.DataDTO.SchoolGradeListDTO.SchoolClassListDTO> dataList,
                                  HashMap<Integer, Integer> selectHashMap,
                                  List<SendAllMsgDto.NotifyGroupListDTO> notifyGroupList) {
        this.context = context;
        this.gradeDcode = gradeDcode;
        this.dataList = dataList;
        this.selectHashMap = selectHashMap;
        this.notifyGroupList = notifyGroupList;
    }

    @NonNull
    @Override
    public SendGradeDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGradeMsgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_grade_msg, parent, false);
        return new SendGradeDetailAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SendGradeDetailAdapter.MyViewHolder holder, int position) {
        // The label formats string_text with the grade text read from MMKV under gradeDcode (empty
        // when absent) and the class name.
        holder.binding.classTv.setText(String.format(context.getString(R.string.string_text), MMKVTools.getInstance().getString(gradeDcode, ""), dataList.get(position).getName()));
        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_parent), dataList.get(position).getParentNum()));
        holder.binding.icon.setVisibility(View.GONE);
        holder.binding.checkboxTv.setChecked(selectHashMap.containsKey(dataList.get(position).getId()));
        // A class whose parent count CustomUtils.isNull rejects gets a disabled checkbox with the
        // disabled icon. The click handler tests isEnabled, so such a row ignores taps.
        if (CustomUtils.isNull(dataList.get(position).getParentNum())) {
            holder.binding.checkboxTv.setEnabled(false);
            holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_selected_disable));
        } else {
            holder.binding.checkboxTv.setEnabled(true);
            if (selectHashMap.containsKey(dataList.get(position).getId())) {
                holder.binding.checkboxTv.setChecked(true);
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
            } else {
                holder.binding.checkboxTv.setChecked(false);
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
            }
        }
        // Example: tapping unselected class 7 with 30 parents maps 7 to 30 and appends a group for
        // class 7 with all_count 30. Tapping it again removes key 7 and every group whose
        // groupTypeId is 7.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.binding.checkboxTv.isEnabled()) {
                    if (selectHashMap.containsKey(dataList.get(position).getId())) {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                        selectHashMap.remove(dataList.get(position).getId());
                        deleteList(dataList.get(position).getId());
                    } else {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                        selectHashMap.put(dataList.get(position).getId(), dataList.get(position).getParentNum());
                        addList(position);
                    }
                    // onItemClickListener must be set before a row is tapped. It receives the
                    // adapter's own map object, not a copy.
                    onItemClickListener.onCheckNumberListener(selectHashMap);
                    // The rebind sets the checked state and background again from the updated map.
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * The description matches the row label, and all_count carries the class's parent count. The
     * member list starts empty and the group is flagged as filled by the backend.
     */
    private void addList(int position) {
        notifyGroup = new SendAllMsgDto.NotifyGroupListDTO();
        ArrayList<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();
        notifyGroup.setNotifyMemberList(notifyMemberList);
        notifyGroup.setGroupTypeId(dataList.get(position).getId());
        notifyGroup.setGroupType(Constants.SCHOOL_CLASS_PARENT);
        notifyGroup.setGroupClassify(Constants.SCHOOL_CLASS);
        notifyGroup.setFilledByBackend(true);
        notifyGroup.setGroupDescription(String.format(context.getString(R.string.string_text), MMKVTools.getInstance().getString(gradeDcode, ""), dataList.get(position).getName()));
        notifyGroup.setAll_count(dataList.get(position).getParentNum());
        notifyGroup.setGradeDcode(gradeDcode);
        notifyGroupList.add(notifyGroup);
    }

    /**
     * Compares each group's groupTypeId with the given class id and uses the iterator's remove, so
     * every match is dropped while iterating.
     */
    private void deleteList(int userId) {
        Iterator<SendAllMsgDto.NotifyGroupListDTO> iterator = notifyGroupList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getGroupTypeId() == userId) {
                iterator.remove();
            }
        }
    }

    /**
     * Only the references are replaced. No notify call is made, so the caller has to refresh the
     * rows for the checkboxes to follow the new collections.
     */
    public void setAll_status(HashMap<Integer, Integer> selectHashMap, List<SendAllMsgDto.NotifyGroupListDTO> notifyGroupList) {
        this.selectHashMap = selectHashMap;
        this.notifyGroupList = notifyGroupList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemGradeMsgBinding binding;

        public MyViewHolder(@NonNull ItemGradeMsgBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Called after every toggle with the current selection map.
     */
    public interface OnItemClickListener {
        void onCheckNumberListener(HashMap<Integer, Integer> selectHashMap);
    }
}
