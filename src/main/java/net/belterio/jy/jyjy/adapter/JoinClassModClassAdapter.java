/*
 * Shows each course as a checkbox row and keeps the caller's list of chosen course ids in step
 * with the boxes. The adapter edits the list given to the constructor in place. It hands that same
 * list to the OnItemClickListener after every check change, so the caller always sees the current
 * selection. Rows whose id is already in the list start out checked and tinted.
 */
package net.belterio.jy.jyjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemCheckboxBinding;
import net.belterio.jy.jyjy.entity.CourseEntity;

/**
 * 修改授课班级
 */
@SuppressLint("ResourceType")
public class JoinClassModClassAdapter extends RecyclerView.Adapter<JoinClassModClassAdapter.MyViewHolder> {

    private Context context;
    private List<CourseEntity.DataDTO> dataList;
    /**
     * Ids of the checked courses. The caller owns this list and the adapter edits it, adding an id
     * only when it is absent so each id appears once.
     */
    private List<Integer> courseIdList;

    public JoinClassModClassAdapter(Context context, List<CourseEntity.DataDTO> dataList, List<Integer> courseIdList) {
        this.context = context;
        this.dataList = dataList;
        this.courseIdList = courseIdList;
    }

    //创建OnItemClickListener接口
    public interface OnItemClickListener {
        /**
         * Receives the whole shared id list after each check or uncheck, not only the id that
         * changed.
         */
        void onItemClickListener(List<Integer> list);
    }

    //创建成员变量onItemClickListener
    private JoinClassModClassAdapter.OnItemClickListener  onItemClickListener;

    //定义方法并赋值给变量onItemClickListener
    public void setOnItemClickListener(JoinClassModClassAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public JoinClassModClassAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCheckboxBinding itemCheckboxBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_checkbox, parent, false);
        return new JoinClassModClassAdapter.MyViewHolder(itemCheckboxBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull JoinClassModClassAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.binding.radioCheckbox.setText(dataList.get(position).getName());
        // Keeping this holder out of the recycle pool stops it from being reused for another
        // position while it still carries this position's listener and checked state.
        holder.setIsRecyclable(false);
        holder.binding.radioCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking adds the id if it is absent and unchecking removes it. Both paths
                // report the updated list and switch the row background between the highlight
                // colour and white.
                if (b) {
                    if (!courseIdList.contains(dataList.get(position).getId())){
                        courseIdList.add(dataList.get(position).getId());
                    }
                    onItemClickListener.onItemClickListener(courseIdList);
                    holder.binding.constrainLayout.setBackgroundColor(context.getColor(R.color.color_DFF9FB));
                }else {
                    if (courseIdList.contains(dataList.get(position).getId())){
                        // The cast selects remove(Object), so the id is removed by value. For ids
                        // [5, 7], removing 7 drops the element 7 instead of trying index 7.
                        courseIdList.remove((Object) dataList.get(position).getId());
                    }
                    onItemClickListener.onItemClickListener(courseIdList);
                    holder.binding.constrainLayout.setBackgroundColor(context.getColor(R.color.white));
                }
            }
        });
        // The listener is already attached when setChecked(true) runs, so it fires. The id is
        // already present, so nothing is added, but the callback still runs once for each
        // pre-selected row.
        if (!courseIdList.isEmpty()) {
            if (courseIdList.contains(dataList.get(position).getId())){
                holder.binding.radioCheckbox.setChecked(true);
                holder.binding.constrainLayout.setBackgroundColor(context.getColor(R.color.color_DFF9FB));
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemCheckboxBinding binding;

        public MyViewHolder(ItemCheckboxBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
