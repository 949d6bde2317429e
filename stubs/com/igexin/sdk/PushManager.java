// Stand-in for the Getui push SDK's entry (com.igexin.sdk.PushManager), which no registry serves.
// Push is a service that can't be had here: initialize only records that the app started it, and
// the launcher badge call does nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public boolean setHwBadgeNum(Context context, int num) {
        return initialized;
    }
}
