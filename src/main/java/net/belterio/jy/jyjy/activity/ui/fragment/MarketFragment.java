package net.belterio.jy.jyjy.activity.ui.fragment;

import androidx.fragment.app.Fragment;

import net.belterio.jy.jyjy.R;

/**
 * One page of the app market (AppMarket): AppMarket makes one per tab, with no arguments.
 */
public class MarketFragment extends Fragment {

    public MarketFragment() {
        super(R.layout.fragment_market);
    }
}
