package net.belterio.jy.jyjy.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * A tap as a finger gives it: only on a view that is shown and has a width and a height, as a
 * press and release at its centre, which goes to whatever view the window finds there. The
 * event enters at the outermost view that holds the centre (tests lay a screen out at a phone's
 * size, which may be larger than the test's window); then the main looper runs the time a tap
 * takes.
 */
public final class Finger {
    /** What a tap takes: a list shows the row pressed for a moment before it acts on it. */
    private static final Duration TAP = Duration.ofMillis(200);

    private Finger() {
    }

    public static void tap(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a finger can't hit " + view
                    + (view == null ? "" : " (shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + ")"));
        }
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        View target = view;
        while (target.getParent() instanceof View) {
            View parent = (View) target.getParent();
            float px = x + target.getLeft() - parent.getScrollX();
            float py = y + target.getTop() - parent.getScrollY();
            if (px < 0 || py < 0 || px >= parent.getWidth() || py >= parent.getHeight()) {
                break;
            }
            x = px;
            y = py;
            target = parent;
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            target.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(TAP);
    }
}
