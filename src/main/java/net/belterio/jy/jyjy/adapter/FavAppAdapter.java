/*
 * Shows the icons of the favourite apps, one row per AppListDTO, with a single view type. Each
 * bind loads the icon with Glide through a GlideUrl carrying a Referer header from
 * Constants.feferer, and shows icon_yy_default until the image arrives.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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
import net.belterio.jy.jyjy.databinding.ItemFavAppBinding;
import net.belterio.jy.jyjy.entity.AppListDTO;

public class FavAppAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppListDTO> dataList;

    public FavAppAdapter(Context context, List<AppListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFavAppBinding itemFavAppBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_fav_app, parent, false);
        return new MyViewHolder(itemFavAppBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String logoUrl = dataList.get(position).getIcon();
        // A new GlideUrl with the Referer header is built for each bind and sent with the icon
        // request.
        GlideUrl glideUrl = new GlideUrl(logoUrl, new LazyHeaders.Builder().addHeader("Referer", Constants.feferer).build());
        Glide.with(context)
                .load(glideUrl)
                .placeholder(R.mipmap.icon_yy_default)
                .into(((MyViewHolder) holder).itemFavAppBinding.appLogoIv);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the view type is always 0.
        return 0;
    }

    /**
     * Keeps the generated binding, so onBindViewHolder reaches appLogoIv directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemFavAppBinding itemFavAppBinding;

        public MyViewHolder(@NonNull ItemFavAppBinding itemView) {
            super(itemView.getRoot());
            this.itemFavAppBinding = itemView;
        }
    }
}
