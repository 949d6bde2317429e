/*
 * Fills an AutoScrollViewPager with the ads through HomeNewsAdAdapter and puts one dot per ad in
 * the dot row. A page listener maps the pager position back to an ad index and checks that dot.
 * initViewPager creates the adapter and the listener on its first real call only; later calls
 * refill the same list and refresh the adapter. startTimer and stopTimer let the owner pause and
 * resume the scrolling.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.HomeNewsAdAdapter;
import net.belterio.jy.jyjy.customview.AutoScrollViewPager;
import net.belterio.jy.jyjy.model.AdvertisementListBean;
import net.belterio.jy.jyjy.util.ListUtils;

/**
 * Advertisement carousel inside the home headline and news blocks: the ads' pictures in an
 * auto-scrolling pager with one dot per ad. Like the top carousel (HomeAdView), a single ad is not
 * scrolled.
 */
public class HomeNewsAdView extends RelativeLayout {
    private Context context;
    private AutoScrollViewPager adPager;
    private LinearLayout dotLayout;
    private List<ImageView> dotViewsList = new ArrayList<ImageView>();
    /**
     * This list object is handed to the adapter on first use, so later calls clear and refill it
     * in place instead of assigning a new list.
     */
    private List<AdvertisementListBean> adList = new ArrayList<AdvertisementListBean>();
    private HomeNewsAdAdapter adapter;

    public HomeNewsAdView(Context context) {
        this(context, null);
    }

    public HomeNewsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.layout_home_news_ad, this);
        adPager = (AutoScrollViewPager) findViewById(R.id.news_ad_pager);
        dotLayout = (LinearLayout) findViewById(R.id.news_ad_dots);
    }

    /** Shows newAdList; null or empty leaves the ads on show as they are. */
    public void initViewPager(List<AdvertisementListBean> newAdList) {
        // An early return keeps the earlier ads, dots and timer exactly as they were.
        if (newAdList == null || newAdList.size() == 0) {
            return;
        }
        adList.clear();
        adList.addAll(newAdList);
        dotLayout.removeAllViews();
        dotViewsList.clear();
        for (int i = 0; i < adList.size(); i++) {
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 4;
            params.rightMargin = 4;
            // The first dot starts checked; after that the page listener sets every dot.
            dotView.setImageResource(i == 0 ? R.drawable.banner_check : R.drawable.banner_uncheck);
            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
        }
        // Adapter and listener are made once, because addOnPageChangeListener adds a listener on
        // every call and a second one would update the dots twice.
        if (adapter == null) {
            adapter = new HomeNewsAdAdapter(context, adList);
            // Looping is on only for two or more ads, the same rule startTimer uses for scrolling.
            adapter.setInfiniteLoop(adList.size() > 1);
            adPager.setAdapter(adapter);
            adPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The position is taken modulo the ad count, so with 3 ads position 7 checks
                    // dot 1. adList is not empty here, because empty input returns before it is
                    // filled.
                    int pos = position % ListUtils.getSize(adList);
                    for (int i = 0; i < dotViewsList.size(); i++) {
                        dotViewsList.get(i).setImageResource(i == pos ? R.drawable.banner_check : R.drawable.banner_uncheck);
                    }
                }
            });
        } else {
            adapter.refreshSize();
            adapter.setInfiniteLoop(adList.size() > 1);
            adapter.notifyDataSetChanged();
        }
        // Pages change every 8000 ms, which is 8 s.
        adPager.setInterval(8000);
        startTimer();
    }

    public void startTimer() {
        // With one ad, auto-scroll is stopped, so a timer left running from an earlier, longer
        // list also ends.
        if (adList.size() > 1) {
            adPager.startAutoScroll();
        } else {
            adPager.stopAutoScroll();
        }
    }

    public void stopTimer() {
        adPager.stopAutoScroll();
    }
}
