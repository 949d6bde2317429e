/*
 * Shows classes as rows with a check box and a teacher count, recording per-class selection in a
 * caller-owned map from class id to number of selected teachers. Binding derives one of three box
 * states from that map: unselected (no entry), partly selected (stored count differs from the
 * class total) or fully selected (equal). Checking a box selects the whole class by storing its
 * full count, unchecking removes the entry, and each change is reported with the map, the class id
 * and the new state. Tapping an enabled row reports the class id and grade name rather than
 * toggling.
 */
package net.belterio.jy.jyjy.adapter;

import android.annotation.SuppressLint;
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
import net.belterio.jy.jyjy.databinding.ItemClassMsgBinding;
import net.belterio.jy.jyjy.entity.ClassMsgDTO;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class SendMsgContactAdapter extends RecyclerView.Adapter<SendMsgContactAdapter.MyViewHolder> {
    private List<ClassMsgDTO> dataList;
    /**
     * Class id to selected teacher count; a missing key means nothing in that class is chosen.
     * Shared with the caller and mutated by the check listener.
     */
    private HashMap<Integer, Integer> selectHashMap;
    private String type;
    private Context context;
    /**
     * Used on check changes and row taps without a null check, so it must be set first.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * check is the new box state; the map already reflects it when this is called.
         */
        void onCheckNumberListener(HashMap<Integer, Integer> selectHashMap, int id, boolean check);

        void onclickListener(int id, String name);
    }

    public SendMsgContactAdapter(Context context, List<ClassMsgDTO> dataList, HashMap<Integer, Integer> selectHashMap) {
        this.context = context;
        this.dataList = dataList;
        this.selectHashMap = selectHashMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        ItemClassMsgBinding recordBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_msg, parent, false);
        return new MyViewHolder(recordBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.classTv.setText(dataList.get(position).getGradeName());
        // The old listener is detached before the recycled box is reset, otherwise setChecked
        // below would fire it with the previous row's position and edit the map.
        holder.binding.checkboxTv.setOnCheckedChangeListener(null);
        holder.binding.checkboxTv.setChecked(false);
        // A class with no teacher count gets a disabled box, and its text shows
        // CustomUtils.isNullNumber's value instead of the raw count.
        if (CustomUtils.isNull(dataList.get(position).getTeacherNum())) {
            holder.binding.checkboxTv.setEnabled(false);
            holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_selected_disable));
            holder.binding.numberTv.setText(String.format(context.getString(R.string.number_teacher), CustomUtils.isNullNumber(dataList.get(position).getTeacherNum())));
        } else {
            holder.binding.checkboxTv.setEnabled(true);
            // No map entry: enabled but unselected, with a grey count showing only the class
            // total.
            if (selectHashMap.get(dataList.get(position).getId()) == null) {
                holder.binding.numberTv.setTextColor(context.getColor(R.color.color_949494));
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                holder.binding.numberTv.setText(String.format(context.getString(R.string.number_teacher), dataList.get(position).getTeacherNum()));
            } else {
                holder.binding.checkboxTv.setChecked(true);
                holder.binding.numberTv.setTextColor(context.getColor(R.color.color_17B9C5));
                // Full versus partial: for a class of 5, a stored 5 shows the full icon and
                // formats number_class with (5, 5), while a stored 3 shows the partial icon with
                // (3, 5).
                if (selectHashMap.get(dataList.get(position).getId()).equals(dataList.get(position).getTeacherNum())) {
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                    holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class),
                            dataList.get(position).getTeacherNum(), dataList.get(position).getTeacherNum()));
                } else {
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_select_bx));
                    holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class),
                            selectHashMap.get(dataList.get(position).getId()), dataList.get(position).getTeacherNum()));
                }
            }
        }

        // Attached only after the bound state is set, so the bind itself reports nothing; after
        // this, every toggle updates the map and calls back.
        holder.binding.checkboxTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_17B9C5));
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                    holder.binding.numberTv.setText(String.format(context.getString(R.string.number_class),
                            dataList.get(position).getTeacherNum(), dataList.get(position).getTeacherNum()));
                    // Checking always selects the whole class, replacing any partial count with
                    // the total.
                    selectHashMap.put(dataList.get(position).getId(), dataList.get(position).getTeacherNum());

                    onItemClickListener.onCheckNumberListener(selectHashMap,
                            dataList.get(position).getId(), b);
                } else {
                    holder.binding.numberTv.setTextColor(context.getColor(R.color.color_949494));
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                    holder.binding.numberTv.setText(String.format(context.getString(R.string.number_teacher), dataList.get(position).getTeacherNum()));
                    // Unchecking drops the entry, which the next bind reads as unselected.
                    selectHashMap.remove(dataList.get(position).getId());

                    onItemClickListener.onCheckNumberListener(selectHashMap,
                            dataList.get(position).getId(), b);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled box marks a class without a teacher count, so tapping its row does
                // nothing.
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
