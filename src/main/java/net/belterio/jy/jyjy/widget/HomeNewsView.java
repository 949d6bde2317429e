/*
 * Keeps the news list and the ad list that HomeNewsAdapter was built with, and refreshDatas clears
 * and refills both before notifying the adapter. The view is also the adapter's click listener. A
 * news item with a URL opens HomeEduActivity with the URL and title as extras, and an ad click
 * does nothing here. startTimer and stopTimer pass straight through to the adapter.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.HomeEduActivity;
import net.belterio.jy.jyjy.adapter.HomeNewsAdapter;
import net.belterio.jy.jyjy.model.AdvertisementListBean;
import net.belterio.jy.jyjy.model.NewsSynthesisListBean;
import net.belterio.jy.jyjy.util.CommonUtil;

/**
 * News block of the home page: the news list with one advertisement row in it (HomeNewsAdapter).
 * A news item opens its page in the web screen; an advertisement opens through its own carousel.
 */
public class HomeNewsView extends LinearLayout implements HomeNewsAdapter.OnItemClickListener {
    private Context context;
    private List<NewsSynthesisListBean> newsList = new ArrayList<NewsSynthesisListBean>();
    private List<AdvertisementListBean> adList = new ArrayList<AdvertisementListBean>();
    private HomeNewsAdapter adapter;

    public HomeNewsView(Context context) {
        this(context, null);
    }

    public HomeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_home_news, this);
        RecyclerView newsRv = (RecyclerView) findViewById(R.id.news_rv);
        newsRv.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the list moves with the page that holds it rather than
        // scrolling on its own.
        newsRv.setNestedScrollingEnabled(false);
        adapter = new HomeNewsAdapter(context, newsList, adList, this);
        newsRv.setAdapter(adapter);
    }

    /** Shows the given news and ads; the block is hidden while there is no news. */
    public void refreshDatas(List<NewsSynthesisListBean> news, List<AdvertisementListBean> ads) {
        // The lists are refilled rather than replaced because the adapter was given these list
        // objects in the constructor.
        newsList.clear();
        if (news != null) {
            newsList.addAll(news);
        }
        adList.clear();
        if (ads != null) {
            adList.addAll(ads);
        }
        // Only the news count decides visibility: ads with no news still leave the block hidden.
        setVisibility(newsList.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void startTimer() {
        adapter.startTimer();
    }

    public void stopTimer() {
        adapter.stopTimer();
    }

    @Override
    public void onNewsClick(NewsSynthesisListBean news) {
        // An item with an empty or null URL is ignored, so tapping it does nothing.
        if (TextUtils.isEmpty(news.getUrl())) {
            return;
        }
        Intent newsIntent = new Intent(context, HomeEduActivity.class);
        // The part that CommonUtil.getUserIdForUrl returns for the URL is appended to it, and then
        // getFinalUrl works on the joined string; "webview_url" and "webview_title" are the extra
        // keys HomeEduActivity receives.
        newsIntent.putExtra("webview_url", CommonUtil.getFinalUrl(news.getUrl() + CommonUtil.getUserIdForUrl(news.getUrl())));
        newsIntent.putExtra("webview_title", news.getTitle());
        context.startActivity(newsIntent);
    }

    @Override
    public void onAdClick(AdvertisementListBean ad) {
    }
}
