/*
 * Shows application entries in a grid, each with a name and an icon, through the item_child_app
 * data-binding layout. An icon value equal to the literal text "R.mipmap.add_app" loads the
 * bundled add-app drawable instead of a remote image. Other icons load with a Referer header and a
 * placeholder, and are shown in grayscale when statusFlag is 0 or 2. A tap passes the item's name,
 * url, type, applicationId, id and statusFlag to the listener.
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

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ItemChildAppBinding;
import net.belterio.jy.jyjy.entity.AppListDTO;

public class AppItemGridAdapter extends RecyclerView.Adapter<AppItemGridAdapter.MyViewHolder>{
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, which the adapter then
     * reads directly.
     */
    private List<AppListDTO> appList = new ArrayList<>();

    public OnItemClickListener onItemClickListener;

    public AppItemGridAdapter(Context context, List<AppListDTO> appList) {
        this.context = context;
        this.appList = appList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AppItemGridAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // DataBindingUtil inflation lets the holder reach views as binding.tv and binding.img
        // without findViewById.
        ItemChildAppBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_child_app, parent, false);

        return new AppItemGridAdapter.MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AppItemGridAdapter.MyViewHolder holder, int position) {
        //获取服务器数据
        holder.binding.tv.setText(appList.get(position).getName());
        String imgUrl = appList.get(position).getIcon();

        // The icon string is compared literally against this marker text. A null icon throws on
        // equals.
        if (imgUrl.equals("R.mipmap.add_app")) {
            Glide.with(context).load(R.mipmap.add_app).into(holder.binding.img);
        } else {
            // Remote icons carry the Referer header from Constants.feferer.
            GlideUrl glideUrl = new GlideUrl(imgUrl, new LazyHeaders.Builder()
                    .addHeader("Referer", Constants.feferer)
                    .build());

            //statusFlag 0 和2 对图片做tranform变灰
            if (appList.get(position).getStatusFlag() == 0 || appList.get(position).getStatusFlag() == 2) {
                // Both remote branches show icon_yy_default while loading; only this branch adds
                // GrayscaleTransformation.
                Glide.with(context)
                        .load(glideUrl)
                        .placeholder(R.mipmap.icon_yy_default)
                        .transform(new GrayscaleTransformation())
                        .into(holder.binding.img);
            } else {
                Glide.with(context)
                        .load(glideUrl)
                        .placeholder(R.mipmap.icon_yy_default)
                        .into(holder.binding.img);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are read at click time for the position captured at bind.
                // setOnItemClickListener must have been called first, since the listener is used
                // directly.
                onItemClickListener.onItemClickListener(appList.get(position).getName(),
                        appList.get(position).getUrl(), appList.get(position).getType(), appList.get(position).getApplicationId(), appList.get(position).getId(), appList.get(position).getStatusFlag());
            }
        });


    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can set fields on it directly.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemChildAppBinding binding;

        public MyViewHolder(ItemChildAppBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(String title, String url, String type, String applicationId, String id, int statusFlag);
    }
}
