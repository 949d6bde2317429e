/*
 * Shows app groups as a vertical list in which each row holds a tag title and a nested four-column
 * grid of that tag's apps. When the list is empty, the adapter reports one row of the empty type,
 * so a placeholder layout is shown instead of nothing. Clicks in any nested grid are forwarded
 * unchanged to the single listener supplied by the caller.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.AppItemGridAdapter;
import net.belterio.jy.jyjy.databinding.ItemApplistBinding;
import net.belterio.jy.jyjy.databinding.ItemEmptyApplistBinding;
import net.belterio.jy.jyjy.entity.AppAllTagEntity;

public class AppListGridAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list reference, so the rows
     * reflect whatever that list holds at bind time.
     */
    private List<AppAllTagEntity.DataBean> dataList = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    /**
     * Only getItemViewType produces these values; onCreateViewHolder treats any type other than
     * VIEW_TYPE_EMPTY as an item row.
     */
    private static final int VIEW_TYPE_ITEM = 1; // Cell 类型
    private static final int VIEW_TYPE_EMPTY = 0; // 空白类型

    public AppListGridAdapter(Context context, List<AppAllTagEntity.DataBean> dataList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked app's fields exactly as the nested grid adapter reports them.
         */
        void onItemClickListener(String name, String pkg, String url, String icon, String uid, int isfixed);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        if (viewType == VIEW_TYPE_EMPTY) {
            ItemEmptyApplistBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_empty_applist, parent, false);
            viewHolder = new EmptyViewHolder(binding);
        } else {
            ItemApplistBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_applist, parent, false);
            viewHolder = new MyViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind, so only item rows are filled.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            MyViewHolder myViewHolder=(MyViewHolder)holder;

            myViewHolder.binding.appTitleTv.setText(dataList.get(position).getTagName());
            // A group with this one tag name hides its title, so its grid appears without a
            // heading, while every other group shows its tag name.
            if (dataList.get(position).getTagName().equals("添加常用"))
                myViewHolder.binding.appTitleTv.setVisibility(View.GONE);
            else
                myViewHolder.binding.appTitleTv.setVisibility(View.VISIBLE);
            // A fresh layout manager and inner adapter are created on every bind, so a recycled
            // row never keeps the previous group's apps.
            myViewHolder.binding.listRecyclerview.setLayoutManager(new GridLayoutManager(context, 4));
            AppItemGridAdapter adapter = new AppItemGridAdapter(context, dataList.get(position).getAppList());
            myViewHolder.binding.listRecyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener((name, pkg, url, icon, uid, isfixed) -> {
                onItemClickListener.onItemClickListener(name, pkg, url, icon, uid, isfixed);
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports one row so the placeholder fills position 0; for example, 3 groups
        // give 3 rows and 0 groups give 1.
        if (dataList.size() == 0)
            return 1;
        else
            return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position, so with any
        // data every row is an item row.
        if (dataList.size() == 0)
            return VIEW_TYPE_EMPTY;
        else
            return VIEW_TYPE_ITEM;
    }

    /**
     * Holds the placeholder binding; onBindViewHolder never writes to it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        ItemEmptyApplistBinding emptyBinding;

        public EmptyViewHolder(ItemEmptyApplistBinding itemView) {
            super(itemView.getRoot());
            emptyBinding = itemView;
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemApplistBinding binding;
        public MyViewHolder(ItemApplistBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
