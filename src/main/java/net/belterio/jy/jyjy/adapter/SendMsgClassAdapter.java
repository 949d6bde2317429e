/*
 * Lists classes with a checkbox and a recipient count, for either parents or teachers depending on
 * type, and records the selection in a map from class id to the number of selected members.
 * Binding draws three states from that map: no entry means unselected, an entry equal to the class
 * total means fully selected, and any other entry means partly selected. Toggling the checkbox
 * puts the full total for that class into the map or removes the entry, and reports the map to the
 * listener. Tapping the row body hands the class id and name to the listener, so it can choose
 * individual members, and only does so when the class has members.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ItemClassMsgBinding;
import net.belterio.jy.jyjy.entity.ClassMsgDTO;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class SendMsgClassAdapter extends RecyclerView.Adapter<SendMsgClassAdapter.MyViewHolder> {

    private List<ClassMsgDTO> dataList;
    private Context context;
    private String type;
    /**
     * Keys are class ids and values are the number of members selected in that class; the map is
     * the caller's own object and is changed in place.
     */
    private HashMap<Integer, Integer> selectHashMap;

    public SendMsgClassAdapter(Context context, List<ClassMsgDTO> dataList, String type
            , HashMap<Integer, Integer> selectHashMap) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        this.selectHashMap = selectHashMap;
    }

    /**
     * Only swaps the map reference; rows keep their old drawing until the caller refreshes the
     * adapter.
     */
    public void setAll_status(HashMap<Integer, Integer> selectHashMap) {
        this.selectHashMap = selectHashMap;
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onclickListener(int id, String gradeName);

        /**
         * Gets the live map plus the toggled class id and its new checked state, after the map has
         * already been updated.
         */
        void onCheckNumberListener(HashMap<Integer, Integer> hashMap, int id, boolean isCheck);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClassMsgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_msg, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.binding.classTv.setText(dataList.get(position).getGradeName());
        // The old listener is detached first so that the setChecked calls below, on a recycled
        // holder, do not fire the previous row's listener and change the map.
        holder.binding.checkboxTv.setOnCheckedChangeListener(null);
        // type is compared against Constants; for any other value only the class name is bound and
        // the count and checkbox are left as they were.
        if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
            // A class whose parent count CustomUtils.isNull treats as empty gets a disabled
            // checkbox, and the count text goes through isNullNumber instead of being used
            // directly.
            if (CustomUtils.isNull(dataList.get(position).getParentNum())) {
                holder.binding.checkboxTv.setEnabled(false);
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_selected_disable));
                holder.binding.numberTv.setText(String.format(context.getString(R.string.number_parent), CustomUtils.isNullNumber(dataList.get(position).getParentNum())));
            } else {
                holder.binding.checkboxTv.setEnabled(true);
                // A missing map entry means this class has no selection at all.
                if (selectHashMap.get(dataList.get(position).getId()) == null) {
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_949494));
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                    holder.binding.numberTv.setText(String.format(context.getString(R.string.number_parent), dataList.get(position).getParentNum()));
                    holder.binding.checkboxTv.setChecked(false);
                } else {
                    holder.binding.checkboxTv.setChecked(true);
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_17B9C5));
                    // Compares the selected count with the class total: for example, total 30 with
                    // entry 30 shows the full icon and "30, 30", while entry 12 shows the partial
                    // icon and "12, 30".
                    if (selectHashMap.get(dataList.get(position).getId()).equals(dataList.get(position).getParentNum())) {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), dataList.get(position).getParentNum(), dataList.get(position).getParentNum()));

                    } else {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_select_bx));
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), selectHashMap.get(dataList.get(position).getId()), dataList.get(position).getParentNum()));
                    }
                }
            }
        } else if (type.equals(Constants.SCHOOL_CLASS_TEACHER)) {
            // Same three-state logic as the parent branch, using the teacher count instead.
            if (CustomUtils.isNull(dataList.get(position).getTeacherNum())) {
                holder.binding.checkboxTv.setEnabled(false);
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_selected_disable));
                holder.binding.numberTv.setText(String.format(context.getString(R.string.number_teacher), CustomUtils.isNullNumber(dataList.get(position).getTeacherNum())));
            } else {
                holder.binding.checkboxTv.setEnabled(true);
                if (selectHashMap.get(dataList.get(position).getId()) == null) {
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_949494));
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                    holder.binding.numberTv.setText(String.format(context.getString(R.string.number_teacher), dataList.get(position).getTeacherNum()));
                    holder.binding.checkboxTv.setChecked(false);
                } else {
                    holder.binding.checkboxTv.setChecked(true);
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_17B9C5));
                    if (selectHashMap.get(dataList.get(position).getId()).equals(dataList.get(position).getTeacherNum())) {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), dataList.get(position).getTeacherNum(), dataList.get(position).getTeacherNum()));
                    } else {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_select_bx));
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), selectHashMap.get(dataList.get(position).getId()), dataList.get(position).getTeacherNum()));

                    }
                }
            }
        }
        // The new listener is attached only after the state above is set, so it reacts to user
        // toggles alone.
        holder.binding.checkboxTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_17B9C5));
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                    if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                        // Checking a class always selects all of its members, replacing any
                        // partial count already stored for that id.
                        selectHashMap.put(dataList.get(position).getId(), dataList.get(position).getParentNum());
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), dataList.get(position).getParentNum(), dataList.get(position).getParentNum()));
                    } else {
                        selectHashMap.put(dataList.get(position).getId(), dataList.get(position).getTeacherNum());
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class), dataList.get(position).getTeacherNum(), dataList.get(position).getTeacherNum()));
                    }

                    // The listener is called without a null check, so it must be set before the
                    // first toggle.
                    onItemClickListener.onCheckNumberListener(selectHashMap, dataList.get(position).getId(), true);
                } else {
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_949494));
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                    if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_parent), dataList.get(position).getParentNum()));
                    } else {
                        holder.binding.numberTv.setText(String.format(context.getString(R.string.number_teacher), dataList.get(position).getTeacherNum()));
                    }

                    // Unchecking clears the entry whether the class was fully or partly selected.
                    selectHashMap.remove(dataList.get(position).getId());
                    onItemClickListener.onCheckNumberListener(selectHashMap, dataList.get(position).getId(), false);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled checkbox marks a class with no members, so taps on those rows are
                // ignored.
                if (holder.binding.checkboxTv.isEnabled()) {
                    onItemClickListener.onclickListener(dataList.get(position).getId(), dataList.get(position).getGradeName());
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemClassMsgBinding binding;

        public MyViewHolder(ItemClassMsgBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
