package net.belterio.jy.jyjy.adapter;

import android.widget.BaseAdapter;

/**
 * Base of the older screens' list adapters. Subclasses give getCount and getView; an item is the
 * row's position and its id the position too, unless a subclass says otherwise.
 */
public abstract class CustomAdapterBase extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
