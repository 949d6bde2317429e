/*
 * Home-screen headline block: a LimitScrollerView of school headlines fed by one
 * HomeHeadlineAdapter, plus a HomeNewsAdView ad carousel. refreshDatas hides the headline row when
 * there are no headlines, copies the ads, filters them into firstAdList with sortAdList, then
 * shows and starts the carousel only when that list is non-empty, and otherwise stops and hides
 * it. The remaining public methods pass scroll and timer start/stop and item clicks on to the
 * child views. The logo is drawn greyed when Contants.isindexgray is set.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.HomeHeadlineAdapter;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.model.AdvertisementListBean;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListBean;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.Logger;

/**
 * 消息
 */
public class HomeHeadlineView extends RelativeLayout {
    private static final String TAG = "HomeHeadlineView";
    private Context context;
    private LimitScrollerView limitScroll;
    private LinearLayout headlineLl;
    private HomeNewsAdView firstNewsAdView;
    private LinearLayout firstNewsAdLl;
    private HomeHeadlineAdapter adapter;
    private List<AdvertisementListBean> adList = new ArrayList<AdvertisementListBean>();
    private List<AdvertisementListBean> firstAdList = new ArrayList<AdvertisementListBean>();
    private ImageView firstNewsLogoIv;

    public HomeHeadlineView(Context context) {
        this(context, null);
    }

    public HomeHeadlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infalter.inflate(R.layout.layout_home_headline, this, true);
        headlineLl = (LinearLayout) findViewById(R.id.headline_ll);
        limitScroll = (LimitScrollerView) findViewById(R.id.limitScroll);
        firstNewsAdView = (HomeNewsAdView) findViewById(R.id.first_news_ad_view);
        firstNewsAdLl = (LinearLayout) findViewById(R.id.first_news_rl);
        firstNewsLogoIv = (ImageView) findViewById(R.id.first_news_logo_iv);
        if (Contants.isindexgray) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_headline, null);
            firstNewsLogoIv.setImageBitmap(ImageUtil.grey(bitmap));
        } else {
            firstNewsLogoIv.setImageResource(R.drawable.home_headline);
        }
        // One adapter is created here and kept; setDatas and refreshDatas only hand it new data.
        adapter = new HomeHeadlineAdapter();
        limitScroll.setDataAdapter(adapter);
    }

    public void setDatas(List<GetSchoolHeadlineListBean> datas) {
        // Unlike refreshDatas, this leaves the headline row's visibility and the ads untouched.
        adapter.setDatas(context, datas);
    }

    public void refreshDatas(List<GetSchoolHeadlineListBean> datas, List<AdvertisementListBean> adList) {
        // Visibility depends only on the headlines; the adapter still receives the null or empty
        // list below.
        if (datas == null || datas.size() == 0) {
            headlineLl.setVisibility(View.GONE);
        } else {
            headlineLl.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(context, datas);
        if (this.adList == null) {
            this.adList = new ArrayList<AdvertisementListBean>();
        }
        if (this.firstAdList == null) {
            this.firstAdList = new ArrayList<AdvertisementListBean>();
        }
        // The parameter shadows the field, so this.adList is the stored copy; clearing first means
        // a null or empty argument leaves no ads.
        this.adList.clear();
        if (adList != null && adList.size() > 0) {
            this.adList.addAll(adList);
        }
        // sortAdList reads the field, so it must run after the copy above.
        sortAdList();
        if (firstAdList != null && firstAdList.size() > 0) {
            firstNewsAdLl.setVisibility(View.VISIBLE);
            // HomeNewsAdView.initViewPager returns early on an empty list, so the carousel is only
            // fed here when firstAdList has items.
            firstNewsAdView.initViewPager(firstAdList);
            firstNewsAdView.startTimer();
        } else {
            firstNewsAdView.stopTimer();
            firstNewsAdLl.setVisibility(View.GONE);
        }
    }

    public void startScroll() {
        limitScroll.startScroll();
    }

    public void stopScroll() {
        // cancel() is the LimitScrollerView call that stops the headline scrolling.
        limitScroll.cancel();
    }

    public void stopTimer() {
        if (firstNewsAdView != null) {
            firstNewsAdView.stopTimer();
        }
    }

    public void startTimer() {
        if (firstNewsAdView != null) {
            firstNewsAdView.startTimer();
        }
    }

    public void setOnItemClickListener(LimitScrollerView.OnItemClickListener onItemClickListener) {
        limitScroll.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Filters rather than sorts and keeps the input order: every ad is kept except those whose
     * location is exactly "newssynthesis_5_bottom", and ads with a null or empty location are
     * kept. Example: locations "a", "newssynthesis_5_bottom" and null leave the first and third
     * ads in firstAdList.
     */
    private void sortAdList() {
        firstAdList.clear();
        if (adList != null && adList.size() > 0) {
            for (AdvertisementListBean advertisementListBean : adList) {
                Logger.d(TAG, "sortAdList", "getLocation=" + advertisementListBean.getLocation());
                if (!TextUtils.isEmpty(advertisementListBean.getLocation())) {
                    if ("newssynthesis_5_bottom".equals(advertisementListBean.getLocation())) {
                        // 底部位置的广告不加入列表
                    } else {
                        firstAdList.add(advertisementListBean);
                    }
                } else {
                    firstAdList.add(advertisementListBean);
                }
            }
        }
    }
}
