/*
 * Shows a list of MainHomeBean items, each drawn by the item_main_home data-binding layout. The
 * adapter only hands the bean at each position to the binding. The layout's binding expressions
 * decide which fields appear and how.
 */
package net.belterio.jy.jyjy.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemMainHomeBinding;
import net.belterio.jy.jyjy.entity.MainHomeBean;

public class MainHomeAdapter extends RecyclerView.Adapter<MainHomeAdapter.MyViewHolder> {

    private List<MainHomeBean> mainHomeBeanList;

    /**
     * Stores the caller's list reference, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    public MainHomeAdapter(List<MainHomeBean> mainHomeBeanList) {
        this.mainHomeBeanList = mainHomeBeanList;
    }

    @NonNull
    @Override
    public MainHomeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMainHomeBinding itemMainHomeBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_main_home, parent, false);
        return new MyViewHolder(itemMainHomeBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHomeAdapter.MyViewHolder holder, int position) {
        MainHomeBean mainHomeBean = mainHomeBeanList.get(position);
        // Setting the variable is the whole bind step; the layout reads the bean's fields from it.
        holder.itemMainHomeBinding.setMainHomeBean(mainHomeBean);

    }

    @Override
    public int getItemCount() {
        return mainHomeBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemMainHomeBinding itemMainHomeBinding;

        public MyViewHolder(ItemMainHomeBinding itemView) {
            super(itemView.getRoot());
            this.itemMainHomeBinding = itemView;
        }
    }
}
