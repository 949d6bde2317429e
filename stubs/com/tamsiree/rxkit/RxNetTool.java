// Stand-in for the RxTool utility library's network helper (com.tamsiree.rxkit), which no registry
// serves: only the member the app calls, answered by the platform's TelephonyManager.
package com.tamsiree.rxkit;

import android.content.Context;
import android.telephony.TelephonyManager;

public class RxNetTool {

    /** The name of the mobile network operator the device is registered on; "" when none. */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
