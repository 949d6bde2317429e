/*
 * Supplies pages to the banner library's BannerAdapter. Each page is a full-size, center-cropped
 * ImageView created in code and loaded with Glide from the entry's picture URL, with a Referer
 * header. A tap opens the entry's hrefUrl in WebViewDetailActivity when that link is not empty.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.BannerEntity;

public class BannerImageAdapter extends BannerAdapter<BannerEntity.DataDTO, BannerImageAdapter.BannerViewHolder> {


    private List<BannerEntity.DataDTO> dataList;

    private Context context;

    /**
     * The stored context is used only to start the web view activity; image loading uses the
     * view's own context.
     */
    public BannerImageAdapter(Context context, List<BannerEntity.DataDTO> data) {
        super(data);
        this.context = context;
        this.dataList = data;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is built in code with no layout file, and MATCH_PARENT makes it fill the
        // banner's page area.
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity.DataDTO data, int position, int size) {
        String url = data.getPictureUrl();
        // The Referer header value comes from Constants.feferer, as in the other adapters.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", Constants.feferer)
                .build());
        Glide.with(holder.imageView.getContext()).load(glideUrl).into(holder.imageView);
        holder.imageView.setOnClickListener(view -> {
            // TextUtils.isEmpty treats null and "" alike, so a tap on an entry without a link does
            // nothing.
            if (!TextUtils.isEmpty(data.getHrefUrl())) {
                 WebViewDetailActivity.actionStart(context,data.getHrefUrl());
            }
        });
    }

    /**
     * The holder simply wraps the ImageView made in onCreateHolder.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
