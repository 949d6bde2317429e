/*
 * Shows classes as radio rows, each labelled with the grade name stored under the row's grade code
 * plus the class name and alias. A tap records the row's position in index, which decides the one
 * checked row on later binds, and hands the row position and class id to the listener.
 * schoolNameList is the caller's list, and it is filled in as school headers are bound.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemChildTvBinding;
import net.belterio.jy.jyjy.entity.ChildManageClassEntity;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * Lists classes grouped by school. Each row is a radio button under a school header, and only the
 * first row of a school in the list shows that header.
 */
public class ChildJoinClassAdapter extends RecyclerView.Adapter<ChildJoinClassAdapter.MyViewHolder> {
    private List<ChildManageClassEntity.DataDTO> dataList;
    private Context context;
    /**
     * Position of the last tapped row, or -1 when nothing has been chosen yet; onBindViewHolder
     * checks only the row whose position matches.
     */
    private int index = -1;
    /**
     * The same list instance the caller passed in; onBindViewHolder appends to it, so the caller
     * sees every school name whose header has been bound.
     */
    private List<String> schoolNameList;
    private OnItemClickListener onItemClickListener;

    public ChildJoinClassAdapter(Context context, List<ChildManageClassEntity.DataDTO> dataList, List<String> schoolName) {
        this.context = context;
        this.dataList = dataList;
        this.schoolNameList = schoolName;
    }

    /**
     * Replaces the list reference; headers bound after this call add their names to the new list.
     */
    public void setSchoolNameList(List<String> schoolNameList) {

        this.schoolNameList = schoolNameList;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChildTvBinding itemDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_child_tv, parent, false);
        return new MyViewHolder(itemDataBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The first row of a school in dataList shows the header and adds that school's name to
        // schoolNameList once; later rows of the same school hide it.
        if (!isFirstOfSchool(position)) {
            holder.itemChildTvBinding.itemTv.setVisibility(View.GONE);
        } else {
            // The contains check keeps each name in the list once, even when the same header row
            // is bound again after scrolling.
            if (!schoolNameList.contains(dataList.get(position).getSchoolName())) {
                schoolNameList.add(dataList.get(position).getSchoolName());
            }
            holder.itemChildTvBinding.itemTv.setVisibility(View.VISIBLE);
            holder.itemChildTvBinding.itemTv.setText(dataList.get(position).getSchoolName());
        }
        // With no alias the label is grade text plus class name, e.g. "Grade 3" + "Class 2"; with
        // alias "A" it becomes "Grade 3Class 2(A)". If no grade text is stored under the code, the
        // lookup default "" leaves only the class name.
        if (TextUtils.isEmpty(dataList.get(position).getSchoolClassAlias())) {
            holder.itemChildTvBinding.radioBtn.setText(MMKVTools.getInstance().getString(dataList.get(position).getGradeDcode(), "") + dataList.get(position).getSchoolClassName());
        } else {
            holder.itemChildTvBinding.radioBtn.setText(MMKVTools.getInstance().getString(dataList.get(position).getGradeDcode(), "") + dataList.get(position).getSchoolClassName() + "(" + dataList.get(position).getSchoolClassAlias() + ")");
        }
        holder.itemChildTvBinding.radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler only updates index and calls the listener; it does not notify the
                // adapter, so other rows change their checked state only when they are bound
                // again.
                index = position;
                // The listener is called with no null check, so setOnItemClickListener must be
                // called before any row can be tapped.
                onItemClickListener.onItemClickListener(v, position, String.valueOf(dataList.get(position).getSchoolClassId()));

            }
        });
        //单选
        if (index == position) {
            holder.itemChildTvBinding.radioBtn.setChecked(true);
        } else {
            // Held views are reused for other rows, so every row not equal to index must be
            // cleared explicitly.
            holder.itemChildTvBinding.radioBtn.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Scans every earlier row, so each bind costs time in proportion to its position. For schools
     * [A, A, B], positions 0 and 2 return true and position 1 returns false; TextUtils.equals also
     * treats two null names as equal.
     */
    private boolean isFirstOfSchool(int position) {
        String name = dataList.get(position).getSchoolName();
        for (int i = 0; i < position; i++) {
            if (TextUtils.equals(dataList.get(i).getSchoolName(), name)) {
                return false;
            }
        }
        return true;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemChildTvBinding itemChildTvBinding;

        public MyViewHolder(@NonNull ItemChildTvBinding itemView) {
            super(itemView.getRoot());
            this.itemChildTvBinding = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, String schoolClassId);
    }

}
