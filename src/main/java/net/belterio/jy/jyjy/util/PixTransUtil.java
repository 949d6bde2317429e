/*
 * Forwards dip-to-pixel conversion to DisplayUtil.dip2px with the same arguments.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public class PixTransUtil {

    public static int dip2px(Context context, float dipValue) {
        return DisplayUtil.dip2px(context, dipValue);
    }
}
