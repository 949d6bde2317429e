/*
 * Drives an editable list of favourite apps, where each row has an icon, a name, a remove button
 * and a drag handle. getItemCount, getItemViewType and onCreateViewHolder work together. An empty
 * list yields one row of type VIEW_TYPE_EMPTY built from item_no_data; a non-empty list yields one
 * VIEW_TYPE_ITEM row per app. Removing and dragging are left to OnItemListener: a remove click
 * passes on the bound position, and a press on the move handle passes on the holder.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import net.belterio.jy.jyjy.databinding.ItemFavAppSettingBinding;
import net.belterio.jy.jyjy.databinding.ItemNoDataBinding;
import net.belterio.jy.jyjy.entity.AppListDTO;

public class FavAppSettingAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppListDTO> dataList;
    private OnItemListener onItemListener;

    private static final int VIEW_TYPE_EMPTY = 0;//空视图
    private static final int VIEW_TYPE_ITEM = 1;//条目视图

    public FavAppSettingAdapter(Context context, List<AppListDTO> dataList, OnItemListener onItemListener) {
        this.context = context;
        this.dataList = dataList;
        this.onItemListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        /**当没有数据时显示一个空白占位item*/
        if (dataList.size() == 0) {
            // The single placeholder row lets the no-data layout appear in place of a blank list.
            return 1;
        } else {
            return dataList.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The view type chooses the layout, and so whether the placeholder or a real app row is
        // built.
        if (viewType == VIEW_TYPE_EMPTY) {
            ItemNoDataBinding itemNoDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_no_data, parent, false);
            viewHolder = new EmptyViewHolder(itemNoDataBinding);
        } else {
            ItemFavAppSettingBinding itemFavAppSettingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_fav_app_setting, parent, false);
            viewHolder = new MyViewHolder(itemFavAppSettingBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This guard keeps the placeholder row at position 0 from indexing the empty list.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            AppListDTO dto = dataList.get(position);
            String logoUrl = dto.getIcon();
            GlideUrl glideUrl = new GlideUrl(logoUrl, new LazyHeaders.Builder().addHeader("Referer", Constants.feferer).build());
            Glide.with(context)
                    .load(glideUrl)
                    .placeholder(R.mipmap.icon_yy_default)
                    .into(((MyViewHolder) holder).itemFavAppSettingBinding.appLogoIv);

            ((MyViewHolder) holder).itemFavAppSettingBinding.appNameTv.setText(dto.getName());
            ((MyViewHolder) holder).itemFavAppSettingBinding.appRemoveIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        // Passes the index captured when this row was bound; the listener decides
                        // what removal means.
                        onItemListener.onRemoveClick(position);
                    }
                }
            });
            ((MyViewHolder) holder).itemFavAppSettingBinding.appMoveIv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The drag starts as soon as the handle is pressed, and the holder is handed
                    // over so the listener can start dragging that exact row.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { // 按下
                        if (onItemListener != null) {
                            onItemListener.startDragItem(holder);
                        }
                    }
                    // Returning false leaves the touch event unconsumed, so the handle's other
                    // touch handling still sees the gesture.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-empty list makes every position an item row; a null or empty list makes the lone
        // row the placeholder.
        if (dataList != null && dataList.size() != 0) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemFavAppSettingBinding itemFavAppSettingBinding;

        public MyViewHolder(@NonNull ItemFavAppSettingBinding itemView) {
            super(itemView.getRoot());
            this.itemFavAppSettingBinding = itemView;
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
        void onRemoveClick(int position);

        void startDragItem(RecyclerView.ViewHolder viewHolder);
    }
}
