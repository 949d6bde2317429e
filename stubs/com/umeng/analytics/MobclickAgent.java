// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry
// serves. Analytics are a service that can't be had here: the calls record and send nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** How page views are collected; the app asks for automatic collection. */
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
