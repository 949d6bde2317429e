package net.belterio.jy.jyjy.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Lets the calls a test's screens started end, and their replies reach those screens, before the
 * test stops the stand-in server: a reply left for the next test would reach a screen of this one.
 */
public final class AppCalls {
    private AppCalls() {
    }

    public static void finish() {
        OkHttpClient client;
        try {
            Field field = ApiService.class.getDeclaredField("client");
            field.setAccessible(true);
            client = (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        main.idle();
        while (client != null && System.currentTimeMillis() < end
                && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
            main.poll(50);
            main.idle();
        }
        main.idle();
    }
}
