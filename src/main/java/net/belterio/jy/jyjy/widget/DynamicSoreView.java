package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.adapter.HomePagerViewAdapter;
import net.belterio.jy.jyjy.interfaces.IDynamicSore;

/**
 * A paged grid: the items are cut into pages of "number" items, each page is inflated from the
 * grid layout and filled by the IDynamicSore owner, and a row of dots under the pages shows which
 * one is on screen. A page holds two rows, so it has number / 2 columns.
 */
public class DynamicSoreView<T> extends LinearLayout {
    private Context context;
    private ViewPager pager;
    private LinearLayout dotLayout;
    private List<ImageView> dotViews = new ArrayList<ImageView>();
    private IDynamicSore<T> iDynamicSore;
    private int gridLayoutId;
    private int number = 8;
    private int distance;
    private int radioSelectResId;
    private int radioUnselectedResId;

    public DynamicSoreView(Context context) {
        this(context, null);
    }

    public DynamicSoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        dotLayout = new LinearLayout(context);
        dotLayout.setGravity(Gravity.CENTER);
        addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Items per page. */
    public void setNumber(int number) {
        this.number = number;
    }

    /** Space between two dots, in pixels. */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setRadioSelectResId(int radioSelectResId) {
        this.radioSelectResId = radioSelectResId;
    }

    public void setRadioUnselectedResId(int radioUnselectedResId) {
        this.radioUnselectedResId = radioUnselectedResId;
    }

    public void setiDynamicSore(IDynamicSore<T> iDynamicSore) {
        this.iDynamicSore = iDynamicSore;
    }

    /** The layout each page is inflated from; the owner finds its grid in it. */
    public DynamicSoreView<T> setGridView(int gridLayoutId) {
        this.gridLayoutId = gridLayoutId;
        return this;
    }

    public void setNumColumns(GridView gridView) {
        gridView.setNumColumns(Math.max(1, number / 2));
    }

    /** Builds the pages for datas and shows the first. */
    public void init(List<T> datas) {
        List<View> pages = new ArrayList<View>();
        int size = datas == null ? 0 : datas.size();
        for (int start = 0, page = 0; start < size; start += number, page++) {
            View view = inflate(context, gridLayoutId, null);
            List<T> pageDatas = new ArrayList<T>(datas.subList(start, Math.min(start + number, size)));
            if (iDynamicSore != null) {
                iDynamicSore.setGridView(view, page, pageDatas);
            }
            pages.add(view);
        }
        pager.setAdapter(new HomePagerViewAdapter(pages));
        dotLayout.removeAllViews();
        dotViews.clear();
        // A single page needs no dots.
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            ImageView dot = new ImageView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = distance / 2;
            lp.rightMargin = distance / 2;
            dotLayout.addView(dot, lp);
            dotViews.add(dot);
        }
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setImageResource(i == position ? radioSelectResId : radioUnselectedResId);
        }
    }
}
