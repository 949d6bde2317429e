// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry serves.
// Borrowed minimal copy (account part): push is a service that can't be had here; the badge
// count is kept and shown nowhere.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private int badgeNum;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setHwBadgeNum(Context context, int num) {
        badgeNum = num;
    }
}
