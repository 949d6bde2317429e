/*
 * Shows grades as rows with a check box, labelling each with the text stored in MMKV under its
 * grade code. Two caller maps keyed by grade code drive the box: selectHashMap holds the chosen
 * count and allHashMap the grade total; equal values give the full icon, any other stored value
 * the partial icon. The adapter never writes those maps. Checking a box sums the parent counts of
 * the grade's classes and reports that sum, unchecking reports 0, and the caller records the
 * result. Row taps report the grade code.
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
import net.belterio.jy.jyjy.entity.GradeMsgEntity;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class SendMsgGradeAdapter extends RecyclerView.Adapter<SendMsgGradeAdapter.MyViewHolder> {
    private List<GradeMsgEntity.DataDTO.SchoolGradeListDTO> dataList;
    /**
     * Grade code to chosen count and grade code to total count; both are only read here.
     */
    private HashMap<String, Integer> selectHashMap, allHashMap;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Accumulator for the sum in the check listener; a field because a lambda cannot assign a
     * local. Reset at each bind and each check, and shared by all rows.
     */
    private int count;

    public interface OnItemClickListener {
        void onCheckNumberListener(String id, int check);

        void onclickListener(String id);
    }

    public SendMsgGradeAdapter(Context context, List<GradeMsgEntity.DataDTO.SchoolGradeListDTO> dataList,
                               HashMap<String, Integer> selectHashMap, HashMap<String, Integer> allHashMap) {
        this.context = context;
        this.dataList = dataList;
        this.selectHashMap = selectHashMap;
        this.allHashMap = allHashMap;
    }

    /**
     * Swaps the selection map reference without rebinding any row.
     */
    public void setAll_status(HashMap<String, Integer> selectHashMap) {
        this.selectHashMap = selectHashMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClassMsgBinding recordBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_msg, parent, false);
        return new MyViewHolder(recordBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A grade code with no stored text gets an empty label.
        holder.binding.classTv.setText(MMKVTools.getInstance().getString(dataList.get(position).getGradeDcode(), ""));
        count = 0;
        // Detached before setChecked so restoring the bound state does not report a change.
        holder.binding.checkboxTv.setOnCheckedChangeListener(null);
        // A grade with no classes, or with a zero total, gets a disabled box.
        if (dataList.get(position).getSchoolClassList().size() == 0) {
            holder.binding.checkboxTv.setEnabled(false);
            holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_selected_disable));
        } else {
            if (dataList.get(position).getAllTotal() == 0) {
                holder.binding.checkboxTv.setEnabled(false);
                holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_selected_disable));
            } else {
                holder.binding.checkboxTv.setEnabled(true);
                if (selectHashMap.containsKey(dataList.get(position).getGradeDcode())) {
                    // Equal chosen and total counts give the full icon; anything else, including a
                    // missing total, gives the partial one.
                    if (selectHashMap.get(dataList.get(position).getGradeDcode()).equals(allHashMap.get(dataList.get(position).getGradeDcode()))) {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                    } else {
                        holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_select_bx));
                    }
                    holder.binding.checkboxTv.setChecked(true);
                } else {
                    holder.binding.checkboxTv.setChecked(false);
                }
            }
        }

        holder.binding.checkboxTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_select));
                    count = 0;
                    // For classes with parent counts 10 and 12 the reported value is 22.
                    dataList.get(position).getSchoolClassList().forEach(items -> count = count + items.getParentNum());
                    onItemClickListener.onCheckNumberListener(dataList.get(position).getGradeDcode(), count);
                } else {
                    holder.binding.checkboxTv.setBackground(ContextCompat.getDrawable(context, R.mipmap.checkbox_unselect));
                    // 0 tells the listener the grade is cleared.
                    onItemClickListener.onCheckNumberListener(dataList.get(position).getGradeDcode(), 0);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reported even when the box is disabled.
                onItemClickListener.onclickListener(dataList.get(position).getGradeDcode());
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
