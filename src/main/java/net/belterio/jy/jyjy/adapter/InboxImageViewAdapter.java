/*
 * Shows picked local media as thumbnails, each with an optional cancel icon. Binding loads each
 * item's real path through Glide; tapping cancel removes that entry from the caller's list and
 * reports the shortened list, while tapping the image reports its position together with the paths
 * of all entries. Both actions go through OnFreshListener, which must be set before any tap.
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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ItemInboxImageviewBinding;

public class InboxImageViewAdapter extends RecyclerView.Adapter<InboxImageViewAdapter.MyViewHolder> {

    private Context context;
    /**
     * Reused for every preview tap: cleared and refilled, so the listener receives the same list
     * object each time.
     */
    private List<String> imageList = new ArrayList<>();
    private List<LocalMedia> dataList;
    /**
     * Passed to the binding's isShow variable for every row alike.
     */
    private boolean cancelImgShow;
    private OnFreshListener onRefreshListener;

    public InboxImageViewAdapter(Context context, List<LocalMedia> dataList,boolean cancelImgShow) {
        this.context = context;
        this.dataList = dataList;
        this.cancelImgShow=cancelImgShow;

    }

    public void setOnRefreshListener(OnFreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInboxImageviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_inbox_imageview, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull InboxImageViewAdapter.MyViewHolder holder, int position) {
        Glide.with(context).load(dataList.get(position).getRealPath()).into(holder.binding.inboxImage);
        holder.binding.setIsShow(cancelImgShow);

        // The captured position stays correct only because notifyDataSetChanged rebinds every row
        // after a removal; removing index 1 of three items moves the last item to index 1, and its
        // next bind captures 1. The caller's list itself is changed.
        holder.binding.cancelImg.setOnClickListener(view -> {
            dataList.remove(position);
            onRefreshListener.onRefreshDate(dataList);
            notifyDataSetChanged();
        });
        holder.binding.inboxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageList.clear();
                dataList.forEach(localMedia -> {
                    imageList.add(localMedia.getRealPath());
                });
                onRefreshListener.onViewImageListener(position, imageList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnFreshListener {
        void onRefreshDate(List<LocalMedia> dataList);

        void onViewImageListener(int position, List<String> imageList);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemInboxImageviewBinding binding;
        public MyViewHolder(@NonNull ItemInboxImageviewBinding itemView) {
            super(itemView.getRoot());
            binding=itemView;
        }
    }
}
