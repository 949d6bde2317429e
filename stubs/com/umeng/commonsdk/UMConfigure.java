// Stand-in for the Umeng common SDK's configuration entry (com.umeng.commonsdk.UMConfigure), which
// no registry serves. Analytics are a service that can't be had here: the calls send nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

}
