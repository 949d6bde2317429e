package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

/**
 * Plain stand-in for the QQ SDK's entry point (com.tencent.tauth, served by no registry; sharing to
 * QQ is a service that can't be had here). shareToQQ hands the title, summary and link to the QQ
 * app as plain text and reports the outcome to the listener: complete once QQ took it, an error
 * when no QQ app takes it.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{QQShare.SHARE_TO_QQ_TITLE, "summary", QQShare.SHARE_TO_QQ_TARGET_URL}) {
            String value = params.getString(key);
            if (value != null && !value.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(value);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.setPackage("com.tencent.mobileqq");
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(send);
            listener.onComplete(null);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ is not installed", appId));
        }
    }
}
