/*
 * Shows a short toast and does nothing when the context or text is null. The resource overload
 * looks up the text and then goes through the string overload.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user (errors, notices) as toasts.
 */
public class AlertUtil {

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }
}
