package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView inside a scrolling page: it takes the height of all its rows instead of scrolling.
 */
public class SubGridView extends GridView {

    public SubGridView(Context context) {
        super(context);
    }

    public SubGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
