package net.belterio.jy.jyjy.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import net.belterio.jy.jyjy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter in the style of a list adapter: subclasses build pages in
 * getView(position, convertView, container), and pages that leave the pager are handed back as
 * convertView for later positions of the same view type.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final SparseArray<List<View>> scrap = new SparseArray<List<View>>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        List<View> views = scrap.get(type);
        View convertView = views != null && !views.isEmpty() ? views.remove(views.size() - 1) : null;
        View view = getView(position, convertView, container);
        view.setTag(R.id.recycling_pager_view_type, type);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Object type = view.getTag(R.id.recycling_pager_view_type);
        int key = type instanceof Integer ? (Integer) type : 0;
        List<View> views = scrap.get(key);
        if (views == null) {
            views = new ArrayList<View>();
            scrap.put(key, views);
        }
        views.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
