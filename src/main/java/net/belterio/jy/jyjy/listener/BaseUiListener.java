package net.belterio.jy.jyjy.listener;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Callback of a share to QQ. The screens that share only hand the share over; its outcome is
 * logged.
 */
public class BaseUiListener implements IUiListener {
    private static final String TAG = "BaseUiListener";

    @Override
    public void onComplete(Object response) {
        Log.d(TAG, "QQ分享完成");
    }

    @Override
    public void onError(UiError error) {
        Log.d(TAG, "QQ分享失败:" + error.errorCode + " " + error.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "QQ分享取消");
    }
}
