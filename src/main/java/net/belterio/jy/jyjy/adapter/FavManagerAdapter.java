/*
 * Lists apps with an add or remove button each, chosen by whether CustomUtils.isFavApp finds the
 * app in feqList. An empty list shows one placeholder row, using the same EMPTY and ITEM type
 * scheme as the other list adapters. Each button click goes to onRemoveClick or onAddClick with
 * the bound position, unless NoFastClickUtils reports a fast double click. The listener does the
 * actual change.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.NoFastClickUtils;
import net.belterio.jy.jyjy.databinding.ItemAppManagerBinding;
import net.belterio.jy.jyjy.databinding.ItemNoDataBinding;
import net.belterio.jy.jyjy.entity.AppListDTO;
import net.belterio.jy.jyjy.tools.CustomUtils;

public class FavManagerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppListDTO> dataList;
    /**
     * The favourites list is held by reference and read at every bind. Once it changes and the
     * rows are rebound, the buttons follow the new state.
     */
    private List<AppListDTO> feqList;
    private OnItemListener onItemListener;

    private static final int VIEW_TYPE_EMPTY = 0;//空视图
    private static final int VIEW_TYPE_ITEM = 1;//条目视图

    public FavManagerAdapter(Context context, List<AppListDTO> dataList, List<AppListDTO> feqList, OnItemListener onItemListener) {
        this.context = context;
        this.dataList = dataList;
        this.feqList = feqList;
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        /**当没有数据时显示一个空白占位item*/
        if (dataList.size() == 0) {
            // One placeholder row stands in when dataList is empty, so the no-data layout is
            // shown.
            return 1;
        } else {
            return dataList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The view type decides between the no-data layout and an app row.
        if (viewType == VIEW_TYPE_EMPTY) {
            ItemNoDataBinding itemNoDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_no_data, parent, false);
            viewHolder = new EmptyViewHolder(itemNoDataBinding);
        } else {
            ItemAppManagerBinding itemAppManagerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_app_manager, parent, false);
            viewHolder = new MyViewHolder(itemAppManagerBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This guard stops the placeholder row from indexing the empty list.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            String logoUrl = dataList.get(position).getIcon();
            GlideUrl glideUrl = new GlideUrl(logoUrl, new LazyHeaders.Builder().addHeader("Referer", Constants.feferer).build());
            Glide.with(context)
                    .load(glideUrl)
                    .placeholder(R.mipmap.icon_yy_default)
                    .into(((MyViewHolder) holder).itemAppManagerBinding.appLogoIv);

            ((MyViewHolder) holder).itemAppManagerBinding.appNameTv.setText(dataList.get(position).getName());
            ((MyViewHolder) holder).itemAppManagerBinding.appInsTv.setText(dataList.get(position).getInformation());

            // Computed at bind time and captured by the click listener, so the button does what
            // its label shows. For example, an app found in feqList reads "remove", uses
            // app_remove_bg, and calls onRemoveClick(position) when clicked.
            boolean isAdded = CustomUtils.isFavApp(dataList.get(position), feqList);
            if (isAdded) {
                ((MyViewHolder) holder).itemAppManagerBinding.appOperTv.setText(R.string.remove);
                ((MyViewHolder) holder).itemAppManagerBinding.appOperTv.setTextColor(context.getColor(R.color.color_353535));
                ((MyViewHolder) holder).itemAppManagerBinding.appOperTv.setBackgroundResource(R.drawable.app_remove_bg);
            } else {
                ((MyViewHolder) holder).itemAppManagerBinding.appOperTv.setText(R.string.add);
                ((MyViewHolder) holder).itemAppManagerBinding.appOperTv.setTextColor(context.getColor(R.color.color_17B9C5));
                ((MyViewHolder) holder).itemAppManagerBinding.appOperTv.setBackgroundResource(R.drawable.app_add_bg);
            }
            ((MyViewHolder) holder).itemAppManagerBinding.appOperTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both a listener and a click that is not a fast repeat are needed, otherwise
                    // nothing happens.
                    if (onItemListener != null && !NoFastClickUtils.isFastDoubleClick()) {
                        if (isAdded) {
                            onItemListener.onRemoveClick(position);
                        } else {
                            onItemListener.onAddClick(position);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list makes every position an app row; a null or empty list makes the only
        // row the placeholder.
        if (dataList != null && dataList.size() != 0) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemAppManagerBinding itemAppManagerBinding;

        public MyViewHolder(@NonNull ItemAppManagerBinding itemView) {
            super(itemView.getRoot());
            this.itemAppManagerBinding = itemView;
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        ItemNoDataBinding itemNoDataBinding;

        public EmptyViewHolder(@NonNull ItemNoDataBinding itemView) {
            super(itemView.getRoot());
            this.itemNoDataBinding = itemView;
        }
    }

    public interface OnItemListener extends OnRecyclerItemClickListener {
        void onAddClick(int position);

        void onRemoveClick(int position);
    }
}
