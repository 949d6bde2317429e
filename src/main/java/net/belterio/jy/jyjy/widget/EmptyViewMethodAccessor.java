/*
 * Requires setters for attaching an empty view, publicly and internally.
 */
package net.belterio.jy.jyjy.widget;

import android.view.View;

public interface EmptyViewMethodAccessor {
    public void setEmptyView(View emptyView);
    public void setEmptyViewInternal(View emptyView);
}
