package net.belterio.jy.jyjy.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

    /** Width of the screen in pixels. */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
