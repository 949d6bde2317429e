package net.belterio.jy.jyjy;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the whole process (ProcessLifecycleOwner, added in MyApplication): notes when the app as
 * a whole comes to the foreground and when it goes to the background.
 */
public class ApplicationObserver implements DefaultLifecycleObserver {

    private static final String TAG = "ApplicationObserver";

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "app in foreground");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "app in background");
    }
}
