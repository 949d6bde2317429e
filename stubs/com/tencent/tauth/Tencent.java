// Borrowed minimal stand-in for the QQ SDK (com.tencent.tauth; the classes part owns the full
// one), which no registry serves. Sharing to QQ is a service that can't be had here: a share is
// answered with an error saying QQ can't be reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public static final int ERROR_QQ_UNAVAILABLE = -6;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available", appId));
        }
    }
}
