/*
 * Lists courses as radio buttons, with at most one marked, and tracks the choice by the adapter's
 * recorded position rather than by the views. A click records that position and reports the view
 * and position to the OnItemClickListener. Each bind then checks its row only if its position
 * equals the recorded one.
 */
package net.belterio.jy.jyjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemJoinClassRadioBinding;
import net.belterio.jy.jyjy.entity.CourseEntity;

public class JoinClassTeacherAdapter extends RecyclerView.Adapter<JoinClassTeacherAdapter.MyViewHolder> {

    private Context context;
    private List<CourseEntity.DataDTO> dataList;

    //创建OnItemClickListener接口
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    //创建成员变量onItemClickListener
    private JoinClassTeacherAdapter.OnItemClickListener onItemClickListener;

    //定义方法并赋值给变量onItemClickListener
    public void setOnItemClickListener(JoinClassTeacherAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public JoinClassTeacherAdapter(Context context, List<CourseEntity.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public JoinClassTeacherAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemJoinClassRadioBinding itemJoinClassRadioBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_join_class_radio, parent, false);
        return new MyViewHolder(itemJoinClassRadioBinding);
    }

    /**
     * Starts at -1, so no row is checked until the user clicks one.
     */
    private int index = -1;// 当前选中的position

    @Override
    public void onBindViewHolder(@NonNull JoinClassTeacherAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.radio.setText(dataList.get(position).getName());
        // The lambda captures the position from this bind. Other rows already on screen are
        // unchecked only when they are bound again, since this click handler does not ask the list
        // to redraw.
        holder.binding.radio.setOnClickListener(v -> {
            //记录当前的position
            index = position;
            onItemClickListener.onItemClickListener(v, position);
        });
        // Both branches set the state explicitly, because a reused holder may still show the check
        // from the row it displayed before.
        if(index == position){
            holder.binding.radio.setChecked(true);
        }else {
            holder.binding.radio.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemJoinClassRadioBinding binding;

        public MyViewHolder(ItemJoinClassRadioBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
