package net.belterio.jy.jyjy.listener;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Borrowed minimal version (the classes part owns this class): logs how a QQ share ended.
 */
public class BaseUiListener implements IUiListener {
    private static final String TAG = "BaseUiListener";

    @Override
    public void onComplete(Object response) {
        Log.d(TAG, "onComplete: " + response);
    }

    @Override
    public void onError(UiError error) {
        Log.d(TAG, "onError: " + error.errorCode + " " + error.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "onCancel");
    }
}
