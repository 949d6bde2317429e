/*
 * Holds only one child: showCurrent removes everything and adds the adapter's view for index,
 * wrapped so that the index cycles. startScroll goes back to the first row and, when there are two
 * or more rows, posts the runnable next on the main thread every INTERVAL ms. Each run advances
 * the index and slides the new row up from below. cancel clears the flag and removes the pending
 * runnable, and it also runs on detach.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Shows the adapter's rows one at a time, moving up to the next row every few seconds
 * (the home screen's headline ticker). A click on the row shown gives its tag to the listener.
 */
public class LimitScrollerView extends FrameLayout {

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int index);
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    /**
     * Rows change every 3 s, and each slide takes 0.5 s.
     */
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LimitScrollAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int index;
    /**
     * next checks this flag, so once cancel has run, next neither changes rows nor posts itself
     * again.
     */
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            // The index may run past the count; showCurrent wraps it, e.g. with 3 rows, 3 becomes
            // 0.
            index++;
            showCurrent(true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LimitScrollerView(Context context) {
        super(context);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        this.adapter = adapter;
        index = 0;
        showCurrent(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows the first row again and starts moving through the rows. */
    public void startScroll() {
        // Cancelling first keeps a repeated startScroll from queuing a second runnable, which
        // would change rows twice as often.
        cancel();
        index = 0;
        showCurrent(false);
        // A single row has nothing to move to, so no timer is posted.
        if (adapter != null && adapter.getCount() > 1) {
            scrolling = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    /** Stops moving; the row shown stays. */
    public void cancel() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    private void showCurrent(boolean animate) {
        removeAllViews();
        // Returning on zero rows also keeps the modulo below from dividing by zero.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // The wrap also handles an adapter whose count shrank below the stored index.
        index = index % adapter.getCount();
        final View view = adapter.getView(index);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener gets whatever tag the adapter set on the view, or null if none
                    // was set.
                    onItemClickListener.onItemClick(v.getTag());
                }
            }
        });
        addView(view);
        if (animate) {
            // Starts one full view height below its place and slides up to y offset 0.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIM_DURATION);
            view.startAnimation(in);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels, so the main-thread handler keeps no pending run for a view that is
        // gone.
        cancel();
        super.onDetachedFromWindow();
    }
}
