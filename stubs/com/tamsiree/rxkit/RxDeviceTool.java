// Stand-in for the RxTool utility library's device helper (com.tamsiree.rxkit), which no registry
// serves: only the member the app calls, answered by the platform's TelephonyManager.
package com.tamsiree.rxkit;

import android.content.Context;
import android.telephony.TelephonyManager;

public class RxDeviceTool {

    /** The device's own phone number as the SIM reports it; null when unknown or not permitted. */
    public static String getLine1Number(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
