// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The device's push channel. The stand-in has no push server, so registering always fails. */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);
}
