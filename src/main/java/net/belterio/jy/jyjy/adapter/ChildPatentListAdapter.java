/*
 * Binds each parent record to its row through the layout's data-binding variable, then sets the
 * mobile text to a masked form of the number.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemChildParentListBinding;
import net.belterio.jy.jyjy.entity.ChildParentEntity;

public class ChildPatentListAdapter extends RecyclerView.Adapter<ChildPatentListAdapter.MyViewHolder> {

    private List<ChildParentEntity.DataDTO> dataList;
    private Context context;

    public ChildPatentListAdapter(Context context, List<ChildParentEntity.DataDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChildParentListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_child_parent_list, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChildParentEntity.DataDTO data = dataList.get(position);
        // Passes the whole record to the layout's binding variable; the masked mobile is then set
        // on mobileTv directly.
        holder.itemChildParentListBinding.setDataList(data);
        String mobile = dataList.get(position).getMobile();
        // Keeps the first three characters and everything from index 7 on, so "13800001111" shows
        // as "138****1111". The mobile must be non-null and at least seven characters long, or
        // substring throws.
        holder.itemChildParentListBinding.mobileTv.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemChildParentListBinding itemChildParentListBinding;

        public MyViewHolder(@NonNull ItemChildParentListBinding itemView) {
            super(itemView.getRoot());
            this.itemChildParentListBinding = itemView;
        }
    }
}
