/*
 * Rejects a click that comes less than one second after the last accepted one, using a single
 * static timestamp shared by every caller.
 */
package net.belterio.jy.jyjy.customview;

public class NoFastClickUtils {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private final static int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long currentClickTime = System.currentTimeMillis();
        long betweenClick = currentClickTime - lastClickTime;
        // Only accepted clicks move lastClickTime. After a click accepted at 5000 ms, one at 5600
        // is rejected and one at 6100 is accepted. The first call measures a huge gap from 0 and
        // passes.
        if (0 < betweenClick && betweenClick < MIN_CLICK_DELAY_TIME) {
            return true;
        }

        lastClickTime = currentClickTime;
        return false;
    }
}
