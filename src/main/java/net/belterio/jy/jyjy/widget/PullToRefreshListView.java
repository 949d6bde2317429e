/*
 * Wraps a ListView given the id android.R.id.list and allows a pull only when the list is empty or
 * scrolled to its very top.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down from its first row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context);
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView lv = getRefreshableView();
        // An empty list has nothing to scroll, so a pull is always allowed.
        if (lv.getCount() == 0) {
            return true;
        }
        // Any first visible position other than 0 means rows lie above, so it is not at the top.
        if (lv.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = lv.getChildAt(0);
        // Row 0 partly scrolled off, e.g. top -20 against paddingTop 0, gives false; a child not
        // yet laid out counts as the top.
        return first == null || first.getTop() >= lv.getPaddingTop();
    }
}
