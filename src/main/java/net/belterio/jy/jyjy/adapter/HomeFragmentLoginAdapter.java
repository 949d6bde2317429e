/*
 * Renders the home feed as a RecyclerView with four row layouts, each chosen from a
 * MainHomeEntity's template string. getItemViewType maps the template to a view-type constant,
 * onCreateViewHolder inflates the matching layout into one of the four holder classes, and
 * onBindViewHolder fills it with one of four row kinds: a banner of article covers, a titled
 * vertical list, a titled two-column grid, or a strip of tabs. List and grid rows hand their
 * articles to a nested HomeFragmentItemLoginAdapter, passing the template along so it can adjust
 * its own rows. The entity list is held by reference, so the caller's list and this adapter share
 * it.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.MainHomeEntity;

public class HomeFragmentLoginAdapter extends RecyclerView.Adapter {
    // ViewHolder类型常量
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private static final int VIEW_TYPE_FOUR = 4;
    /**
     * Rows in display order; the caller's list is stored as is, so any later change to it only
     * shows after a notify call.
     */
    private List<MainHomeEntity> list;
    private Context context;
    private LayoutInflater inflater;

    public HomeFragmentLoginAdapter(Context context, List<MainHomeEntity> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only three template strings get their own layout, and any other value falls to
        // VIEW_TYPE_TWO: a temp of 样式6 yields 3, while 样式2 yields 2. getTemp() must not be null,
        // since equals is called on it.
        if (list.get(position).getTemp().equals("样式1")) {
            return VIEW_TYPE_ONE;
        } else if (list.get(position).getTemp().equals("样式7")) {
            return VIEW_TYPE_FOUR;
        } else if (list.get(position).getTemp().equals("样式6")) {
            return VIEW_TYPE_THREE;
        } else {
            return VIEW_TYPE_TWO;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ONE:
                View layoutOne = inflater.inflate(R.layout.item_recycler_1, parent, false);
                return new ViewHolderOne(layoutOne);
            case VIEW_TYPE_TWO:
                View layoutTwo = inflater.inflate(R.layout.item_recycler_2, parent, false);
                return new ViewHolderTwo(layoutTwo);
            case VIEW_TYPE_THREE:
                View layoutThree = inflater.inflate(R.layout.item_recycler_3, parent, false);
                return new ViewHolderThree(layoutThree);
            case VIEW_TYPE_FOUR:
                View layoutFour = inflater.inflate(R.layout.item_recycler_4, parent, false);
                return new ViewHolderFour(layoutFour);
        }
        // Not reached while getItemViewType only returns the four constants handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data rather than read from the holder, so each cast
        // below relies on the row's template matching the holder that was created for it. The
        // first three branches read getColumns().get(0), so those rows need at least one column.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ONE:
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                // A new BannerImageAdapter is built on every bind from the first column's
                // articles; inside it, holder and position shadow the outer ones and refer to the
                // banner's own pages.
                viewHolderOne.banner.setAdapter(new BannerImageAdapter<MainHomeEntity.ColumnsDTO.ArticlesDTO>(list.get(position).getColumns().get(0).getArticles()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, MainHomeEntity.ColumnsDTO.ArticlesDTO data, int position, int size) {
                        // Each page loads the article's cover image and clips it with rounded
                        // corners of radius 30 pixels.
                        Glide.with(context)
                                .load(data.getCoverImg())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                }).setIndicator(new CircleIndicator(context));
                break;
            case VIEW_TYPE_TWO:
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                viewHolderTwo.title_tv.setText(list.get(position).getColumns().get(0).getName());
                // A fresh vertical LinearLayoutManager and nested adapter are set on every bind,
                // replacing whatever a recycled holder carried from its previous row.
                viewHolderTwo.item_recycler.setLayoutManager(new LinearLayoutManager(context));//加载图层
                HomeFragmentItemLoginAdapter recyclerFrgAdapter = new HomeFragmentItemLoginAdapter(context, list.get(position).getColumns().get(0).getArticles(), list.get(position).getTemp());
                viewHolderTwo.item_recycler.setAdapter(recyclerFrgAdapter);
                break;
            case VIEW_TYPE_THREE:
                ViewHolderThree viewHolderThree = (ViewHolderThree) holder;
                viewHolderThree.title_tv.setText(list.get(position).getColumns().get(0).getName());
                // Same nested adapter as the list row, but laid out as a grid of 2 spans, so
                // articles fill two per line.
                viewHolderThree.item_recycler.setLayoutManager(new GridLayoutManager(context, 2));//加载图层
                HomeFragmentItemLoginAdapter recyclerFrgthreeAdapter = new HomeFragmentItemLoginAdapter(context, list.get(position).getColumns().get(0).getArticles(), list.get(position).getTemp());
                viewHolderThree.item_recycler.setAdapter(recyclerFrgthreeAdapter);
                break;
            // Tabs are cleared first because a recycled holder still carries the tabs of the row
            // it showed before; without the clear they would pile up. One tab is then added per
            // column, labelled with its name, so a row with three columns shows three tabs.
            case VIEW_TYPE_FOUR:
                ((ViewHolderFour) holder).tabLayout.removeAllTabs();
                for (int i=0;i<list.get(position).getColumns().size();i++){
                    ViewHolderFour viewHolderFour = (ViewHolderFour) holder;
                    TabLayout.Tab tab = viewHolderFour.tabLayout.newTab();
                    tab.setText(list.get(position).getColumns().get(i).getName());
                    viewHolderFour.tabLayout.addTab(tab);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per entity; an empty list shows nothing, as this adapter has no placeholder row.
        return list.size();
    }

    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        public Banner banner;

        public ViewHolderOne(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.recycler_banner);
        }
    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView title_tv;
        private ImageView newImage;
        private RecyclerView item_recycler;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            newImage = itemView.findViewById(R.id.news_img);
            item_recycler = itemView.findViewById(R.id.item_recycler);
            title_tv = itemView.findViewById(R.id.title_tv);
        }
    }

    public static class ViewHolderThree extends RecyclerView.ViewHolder {
        private ImageView turn_right_img,turn_left_img;
        private RecyclerView item_recycler;
        private TextView title_tv;
        public ViewHolderThree(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            turn_right_img = itemView.findViewById(R.id.turn_right_img);
            turn_left_img = itemView.findViewById(R.id.turn_left_img);
            item_recycler = itemView.findViewById(R.id.item_recycler);
        }
    }

    public static class ViewHolderFour extends RecyclerView.ViewHolder {
        private TabLayout tabLayout;
        public ViewHolderFour(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tab_tabLayout);
        }
    }
}
