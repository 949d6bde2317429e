// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Gives the push service. There is no push server to reach, so register() reports failure to its
 * callback, as the real SDK does when the channel can't be opened.
 */
public class PushServiceFactory {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                if (callback != null) {
                    callback.onFailed(appContext == null ? "NOT_INITIALIZED" : "NO_PUSH_SERVER",
                            "push channel not available");
                }
            }
        };
    }
}
