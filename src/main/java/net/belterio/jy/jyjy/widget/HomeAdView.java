/*
 * Banner carousel: an AutoScrollViewPager over ad pictures with a row of dot indicators. The
 * constructor inflates the layout and sizes the banner to the full display width by width / 2.52
 * high. initViewPager copies the ads, rebuilds one dot per ad, creates or refreshes the
 * ImagePagerAdapter, turns looping and auto-scroll on only for more than one ad, and jumps to a
 * page near Integer.MAX_VALUE / 2. The page listener maps each page back to an ad with position %
 * count and highlights its dot, drawing a greyed bitmap when Contants.isindexgray is set.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ImagePagerAdapter;
import net.belterio.jy.jyjy.customview.AutoScrollViewPager;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.model.AdPic;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.ListUtils;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.sys.ScreenUtil;

/**
 * Description:顶部广告轮播
 */
public class HomeAdView extends RelativeLayout {
    private static final String TAG = "HomeAdView";
    private AutoScrollViewPager myPager;
    private List<ImageView> dotViewsList = new ArrayList<ImageView>();
    private LinearLayout dotLayout;
    private List<AdPic> adpicList = new ArrayList<AdPic>();
    private View flNews;
    private ImagePagerAdapter adapter;
    private Context context;

    public HomeAdView(Context context) {
        this(context, null);
    }

    public HomeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infalter.inflate(R.layout.layout_home_ad, this, true);

        flNews = findViewById(R.id.fl_news);
        ViewGroup.LayoutParams flNewsLp = flNews.getLayoutParams();
        flNewsLp.width = ScreenUtil.getDisplayWidth();
        // Example: a display width of 1080 gives 1080 / 2.52 = 428.57, cast down to 428.
        flNewsLp.height = (int) (ScreenUtil.getDisplayWidth() / 2.52);
        Logger.d(TAG, "HomeAdView", "width=" + flNewsLp.width + ", height=" + flNewsLp.height);
        myPager = (AutoScrollViewPager) findViewById(R.id.slideshowView);
        dotLayout = (LinearLayout) findViewById(R.id.vb);
    }

    public void stopTimer() {
        myPager.stopAutoScroll();
    }

    public void startTimer() {
        // With zero or one ad auto-scroll is never started, as one page has nowhere to scroll to.
        if (adpicList != null && adpicList.size() > 1) {
            myPager.startAutoScroll();
        }
    }

    public void initViewPager(List<AdPic> newAdList) {
        // Null or empty input leaves the current ads, dots and pager as they are; it also keeps
        // the modulo below from dividing by zero.
        if (newAdList == null || newAdList.size() == 0) {
            return;
        }
        if (adpicList == null) {
            adpicList = new ArrayList<AdPic>();
        }
        // The list is refilled in place because the adapter, once created, keeps this same list
        // object.
        adpicList.clear();
        adpicList.addAll(newAdList);
        dotLayout.removeAllViews();
        dotViewsList.clear();
        for (int i = 0; i < adpicList.size(); i++) {
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.leftMargin = 4;
            params.rightMargin = 4;
            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
        }
        for (int i = 0; i < dotViewsList.size(); i++) {
            if (i == 0) {
                // The first dot starts selected, matching the page chosen at the end of this
                // method.
                if (Contants.isindexgray) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner_check, null);
                    dotViewsList.get(0).setImageBitmap(ImageUtil.grey(bitmap));
                } else {
                    dotViewsList.get(0).setImageResource(R.drawable.banner_check);
                }
            } else {
                dotViewsList.get(i).setImageResource(R.drawable.banner_uncheck);
            }
        }
        // The first call creates the adapter and attaches the page listener once; later calls
        // reuse the adapter, calling refreshSize before notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ImagePagerAdapter(context, adpicList);

            if (adpicList != null && adpicList.size() > 1) {
                adapter.setInfiniteLoop(true);
            } else {
                adapter.setInfiniteLoop(false);
            }

            myPager.setAdapter(adapter);
            myPager.setOnPageChangeListener(new MyOnPageChangeListener());
        } else {
            adapter.refreshSize();
            if (adpicList != null && adpicList.size() > 1) {
                adapter.setInfiniteLoop(true);
            } else {
                adapter.setInfiniteLoop(false);
            }
            adapter.notifyDataSetChanged();
        }
        // Auto-scroll advances every 8000 ms.
        myPager.setInterval(8000);
        if (adpicList != null && adpicList.size() > 1) {
            myPager.startAutoScroll();
        } else {
            myPager.stopAutoScroll();
        }

        Log.d(TAG, "initViewPager->setCurrentItem before");
        // Picks a page far from both ends whose index is a multiple of the ad count, so pos %
        // count = 0 shows the first ad with room to swipe both ways. Example: Integer.MAX_VALUE /
        // 2 = 1073741823; with 3 ads the remainder is 0, so pos = 1073741823; with 4 ads the
        // remainder is 3, so pos = 1073741820.
        int pos = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(adpicList);
        Log.d(TAG, "test initViewPager->pos=" + pos + "; count=" + myPager.getAdapter().getCount());
        myPager.setCurrentItem(pos);
        Log.d(TAG, "initViewPager->setCurrentItem after");
    }

    /**
     * Description:ViewPager改变
     */

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the looping page index back to an ad; with 3 ads, page 1073741825 gives
            // 1073741825 % 3 = 2, the third dot. The listener is only attached after a non-empty
            // list was loaded.
            int pos = position % ListUtils.getSize(adpicList);
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == pos) {
                    if (Contants.isindexgray) {
                        // The bitmap is decoded again on every page change whenever the grey mode
                        // is on.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner_check, null);
                        dotViewsList.get(pos).setImageBitmap(ImageUtil.grey(bitmap));
                    } else {
                        dotViewsList.get(pos).setImageResource(R.drawable.banner_check);
                    }
                } else {
                    dotViewsList.get(i).setImageResource(R.drawable.banner_uncheck);
                }
            }
        }

    }
}
