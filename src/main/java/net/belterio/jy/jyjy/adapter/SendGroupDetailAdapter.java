/*
 * Lists group members as checkable rows showing a name and a masked mobile number. Selection is
 * kept in two caller-supplied collections that the adapter mutates: selectList holds member ids,
 * and notifyMemberList holds a notify-member entry for each selected member. A row click toggles
 * both, passes selectList to OnItemClickListener, and rebinds the row.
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
import net.belterio.jy.jyjy.entity.GroupMemEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;

public class SendGroupDetailAdapter extends RecyclerView.Adapter<SendGroupDetailAdapter.MyViewHolder> {

    private List<GroupMemEntity.DataDTO> dataList;
    private List<Integer> selectList;
    /**
     * The constructor replaces this initial list with the caller's, so the two share one object.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();
    /**
     * Holds only the member most recently built by addList.
     */
    private SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMember;
    private Context context;
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SendGroupDetailAdapter(Context context,
                                  List<GroupMemEntity.DataDTO> dataList,
                                  List<Integer> selectList,
                                  List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList) {
        this.context = context;
        this.dataList = dataList;
        this.selectList = selectList;
        this.notifyMemberList = notifyMemberList;
    }

    /**
     * Swaps both references without refreshing any rows, so the caller must notify the adapter for
     * the checkboxes to update.
     */
    public void setAll_status(List<Integer> selectList, List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList) {
        this.selectList = selectList;
        this.notifyMemberList = notifyMemberList;
    }

    @NonNull
    @Override
    public SendGroupDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClassParentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_parent, parent, false);
        return new SendGroupDetailAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SendGroupDetailAdapter.MyViewHolder holder, int position) {
        holder.binding.nameTv.setText(dataList.get(position).getName());
        // 手机号中间四位打码
        holder.binding.mobileTv.setText(dataList.get(position).getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        holder.binding.checkboxTv.setChecked(selectList.contains(dataList.get(position).getId()));
        holder.itemView.setOnClickListener(view -> {
            if (selectList.contains(dataList.get(position).getId())) {
                // Integer.valueOf selects remove(Object). With a plain int, the id would be taken
                // as a list index, which removes the wrong entry or throws.
                selectList.remove(Integer.valueOf(dataList.get(position).getId()));
                deleteList(dataList.get(position).getId());
            } else {
                selectList.add(dataList.get(position).getId());
                addList(position);
            }
            // The listener must be set before any tap. It receives the adapter's own list, not a
            // copy.
            onItemClickListener.onCheckNumberListener(selectList);
            notifyItemChanged(position);
        });
    }

    /**
     * Stores the unmasked mobile along with the name, id and username of the member at this
     * position.
     */
    private void addList(int position) {
        notifyMember = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
        notifyMember.setMobile(dataList.get(position).getMobile());
        notifyMember.setUname(dataList.get(position).getName());
        notifyMember.setUserId(dataList.get(position).getId());
        notifyMember.setUsername(dataList.get(position).getUsername());
        notifyMemberList.add(notifyMember);
    }

    /**
     * Removes every entry whose userId matches, using the iterator so the list can change during
     * the loop.
     */
    private void deleteList(int userId) {
        Iterator<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> iterator = notifyMemberList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getUserId() == userId) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemClassParentBinding binding;

        public MyViewHolder(@NonNull ItemClassParentBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Called after every toggle with the current list of selected member ids.
     */
    public interface OnItemClickListener {
        void onCheckNumberListener(List<Integer> selectList);
    }
}
