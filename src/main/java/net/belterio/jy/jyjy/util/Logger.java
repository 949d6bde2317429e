package net.belterio.jy.jyjy.util;

import android.util.Log;

/**
 * Log lines of the form "method: message" under the caller's tag.
 */
public class Logger {
    /** Longest piece logcat prints in one line. */
    private static final int MAX_LEN = 3000;

    public static void d(String tag, String method, String msg) {
        Log.d(tag, method + ": " + msg);
    }

    public static void e(String tag, String method, String msg) {
        Log.e(tag, method + ": " + msg);
    }

    /** Logs a long message (a whole JSON reply) in pieces, so logcat does not cut it off. */
    public static void dForLongMsg(String tag, String method, String msg) {
        if (msg == null || msg.length() <= MAX_LEN) {
            d(tag, method, msg);
            return;
        }
        for (int i = 0; i < msg.length(); i += MAX_LEN) {
            d(tag, method, msg.substring(i, Math.min(msg.length(), i + MAX_LEN)));
        }
    }
}
