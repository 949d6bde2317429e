/*
 * Shows a fixed list of fragment instances as ViewPager2 pages, one page per list entry in list
 * order.
 */
package net.belterio.jy.jyjy.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the app market's ViewPager2, one page per given fragment, in list order.
 */
public class AppMarkViewPageAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList;

    public AppMarkViewPageAdapter(@NonNull FragmentActivity activity, List<Fragment> fragmentList) {
        super(activity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already stored in the list and never builds a new one, so the page
        // count and content follow whatever the caller put in the list.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
