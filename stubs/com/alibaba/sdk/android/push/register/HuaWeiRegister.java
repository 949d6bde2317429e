// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** Vendor (Huawei) push channel: there is none on this device, so registering does nothing. */
public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
