/*
 * Reports whether a location can be had: true when the GPS or the network provider is switched on,
 * and false when no location service is returned.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.location.LocationManager;

public class GetAddressUtil {

    /** True when GPS or network location is switched on. */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
