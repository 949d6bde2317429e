// Borrowed minimal stand-in for the Getui push SDK (com.igexin.sdk; the start part owns the full
// one), which no registry serves: push is a service that can't be had here, so initialising
// connects to nothing and the launcher badge number is only kept.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private int badgeNum;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public boolean setHwBadgeNum(Context context, int num) {
        badgeNum = num;
        return true;
    }
}
