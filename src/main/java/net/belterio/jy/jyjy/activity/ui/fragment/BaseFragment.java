package net.belterio.jy.jyjy.activity.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the bottom-bar tab fragments of the newer screens (the older fragments use
 * net.belterio.jy.jyjy.fragment.BaseFragment).
 */
public class BaseFragment extends Fragment {
}
