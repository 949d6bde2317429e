/*
 * Compares the bottom edge b of each layout pass with the largest bottom seen so far. A smaller b
 * means the window shrank for the keyboard, and b back at that maximum means it closed. The first
 * pass records the height and reports INIT. The hasKeyboard flag makes SHOW and HIDE each fire
 * once per change, although onLayout runs many times.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout (a screen's root, with adjustResize) that tells when the soft keyboard shows
 * or hides, from its own height shrinking or growing back.
 */
public class KeyboardLayout extends RelativeLayout {
    /**
     * The three states are negative ints handed to onKeyBoardStateChange.
     */
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }

    private boolean hasInit;
    private boolean hasKeyboard;
    private int fullHeight;
    private onKybdsChangeListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!hasInit) {
            hasInit = true;
            // The first layout's bottom is taken as the full height, e.g. 1800.
            fullHeight = b;
            notifyState(KEYBOARD_STATE_INIT);
        } else {
            // fullHeight only grows, so it stays the tallest bottom seen; e.g. 1800 stays when b
            // drops to 1100.
            fullHeight = Math.max(fullHeight, b);
        }
        // Back at the full height, e.g. b returns to 1800 after 1100, while a keyboard was
        // reported: HIDE.
        if (hasInit && hasKeyboard && fullHeight == b) {
            hasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE);
        }
        // Any bottom below the maximum, e.g. 1100 against 1800, counts as the keyboard showing.
        if (hasInit && !hasKeyboard && fullHeight != b) {
            hasKeyboard = true;
            notifyState(KEYBOARD_STATE_SHOW);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onKeyBoardStateChange(state);
        }
    }
}
