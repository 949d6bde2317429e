package net.belterio.jy.jyjy.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.shadows.ShadowLooper;

/**
 * A tap as a finger gives it, the one the tests use: only on a view that is shown and has a width
 * and a height, whose centre lies inside its window once a scrolling list or page has brought it
 * into sight; a press and release at that centre enter the window at its root, which hands them
 * to whatever view it finds there. Then the main looper runs the time a tap takes.
 */
public final class Finger {
    /** A frame's time, for a window that just opened, or a page that just scrolled, to be laid out. */
    private static final Duration FRAME = Duration.ofMillis(20);
    /** What a tap takes: a list shows the row pressed for a moment before it acts on it. */
    private static final Duration TAP = Duration.ofMillis(200);

    private Finger() {
    }

    public static void tap(View view) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(FRAME);
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a finger can't hit " + view
                    + (view == null ? "" : " (shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + ")"));
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        main.idleFor(FRAME);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("a finger can't hit " + view + ": its centre (" + x + ", " + y
                    + ") is outside its window (" + window.getWidth() + "x" + window.getHeight() + ")");
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        main.idleFor(TAP);
    }
}
