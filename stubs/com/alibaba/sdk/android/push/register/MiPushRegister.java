// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** Vendor (Xiaomi) push channel: there is none on this device, so registering does nothing. */
public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
