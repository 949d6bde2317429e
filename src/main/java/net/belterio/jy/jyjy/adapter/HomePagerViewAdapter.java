/*
 * Shows a list of ready-built views as ViewPager pages, using each view as its own page key.
 */
package net.belterio.jy.jyjy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager given as ready-made views, one page per view.
 */
public class HomePagerViewAdapter extends PagerAdapter {
	private List<View> viewList;

	public HomePagerViewAdapter(List<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself, so a plain identity check
		// matches them.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		// The view must have no other parent here, or addView throws IllegalStateException.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in viewList and is added back when its page returns.
		container.removeView((View) object);
	}
}
