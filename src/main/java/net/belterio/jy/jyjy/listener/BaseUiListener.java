package net.belterio.jy.jyjy.listener;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The QQ share result: only logged, the share screens carry on either way. Borrowed minimal copy
 * (personal part): the classes part owns this class.
 */
public class BaseUiListener implements IUiListener {
    private static final String TAG = "BaseUiListener";

    @Override
    public void onComplete(Object response) {
        Log.d(TAG, "onComplete: " + response);
    }

    @Override
    public void onError(UiError error) {
        Log.d(TAG, "onError: " + error.errorMessage);
    }

    @Override
    public void onCancel() {
        Log.d(TAG, "onCancel");
    }
}
