/*
 * Stacks a header TextView of height 0 above the view from createRefreshableView.
 * onInterceptTouchEvent takes the gesture once the finger has moved down more than the touch slop
 * while isReadyForPull is true. onTouchEvent then sets the header height to half the pull
 * distance, switching between pull and release states at headerHeight. Letting go in the release
 * state moves to REFRESHING, holds the header open and calls the listener. Touches are then
 * ignored until onRefreshComplete resets the state and closes the header.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.belterio.jy.jyjy.R;

/**
 * A view that can be pulled down to refresh: a header that grows while the user pulls the
 * wrapped view down from its top, and an OnRefreshListener called when the pull is let go past
 * the header's full height. The header stays open until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * States move RESET, then PULL_TO_REFRESH or RELEASE_TO_REFRESH while dragging, then
     * REFRESHING, then back to RESET.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;
    /** The header follows the finger at half its speed. */
    private static final float FRICTION = 2f;

    protected T mRefreshableView;
    private final TextView headerView;
    /**
     * 50 dp in pixels, rounded, e.g. density 3 gives 150.5, which becomes 150.
     */
    private final int headerHeight;
    /**
     * Below this distance the gesture stays with the wrapped view, so taps and small moves still
     * reach it.
     */
    private final int touchSlop;
    private int state = STATE_RESET;
    private float downY;
    private boolean dragging;
    private OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.pull_to_refresh_pull_label);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // This runs inside the superclass constructor, before a subclass's own fields are set, so
        // createRefreshableView must not rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view that is wrapped (a ListView for PullToRefreshListView). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its very top, so a pull down means refresh. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** Closes the header after the refresh the listener started has finished. */
    public void onRefreshComplete() {
        setState(STATE_RESET);
        setHeaderHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, nothing is intercepted, so the wrapped view scrolls as usual.
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move, a positive difference, counts, and only while the wrapped
                // view is at its top.
                if (ev.getY() - downY > touchSlop && isReadyForPull()) {
                    dragging = true;
                }
                break;
            // Up, cancel and other actions end any drag.
            default:
                dragging = false;
                break;
        }
        // Returning true takes the gesture from the child; the rest of it then comes to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // A down arrives here only when no child took it; it is claimed only when a pull
                // is possible.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // E.g. headerHeight 150 and the finger 320 px below downY gives 160, the release
                // state; a finger above downY clamps to 0.
                int height = (int) Math.max(0, (ev.getY() - downY) / FRICTION);
                setHeaderHeight(height);
                setState(height >= headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release short of full height closes the header through onRefreshComplete,
                // which also resets the state.
                if (state == STATE_RELEASE_TO_REFRESH) {
                    setState(STATE_REFRESHING);
                    // The header is held at exactly its full height while the refresh runs.
                    setHeaderHeight(headerHeight);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return false;
        }
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    private void setState(int newState) {
        // Returning on an unchanged state avoids setting the text again on every move event.
        if (state == newState) {
            return;
        }
        state = newState;
        if (newState == STATE_RELEASE_TO_REFRESH) {
            headerView.setText(R.string.pull_to_refresh_release_label);
        } else if (newState == STATE_REFRESHING) {
            headerView.setText(R.string.pull_to_refresh_refreshing_label);
        } else {
            headerView.setText(R.string.pull_to_refresh_pull_label);
        }
    }
}
