package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.Utils;

/**
 * The device's position for the web pages, through the AMap location client: register starts
 * fixes at the given interval and hands each one to the listener, unregister stops them.
 */
public final class LocationUtils {

    private static AMapLocationClient client;

    private LocationUtils() {
    }

    public interface OnLocationChangeListener {
        /** The last fix the client already had when the listener was registered. */
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        /** A failed fix: the client's error code, with its message under "errorInfo". */
        void onStatusChanged(String provider, int status, Bundle extras);
    }

    /** Whether the network or the GPS location provider is on. */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /**
     * @param minTime     ms between fixes (the client takes at least 1000)
     * @param minDistance kept for the callers; the client reports at its interval
     */
    public static boolean register(long minTime, long minDistance, OnLocationChangeListener listener) {
        if (listener == null) {
            return false;
        }
        unregister();
        client = new AMapLocationClient(Utils.getApp());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(Math.max(1000L, minTime));
        client.setLocationOption(option);
        AMapLocation last = client.getLastKnownLocation();
        if (last != null && last.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            listener.getLastKnownLocation(last);
        }
        client.setLocationListener(location -> {
            if (location == null) {
                return;
            }
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                listener.onLocationChanged(location);
            } else {
                Bundle extras = new Bundle();
                extras.putString("errorInfo", location.getErrorInfo());
                listener.onStatusChanged(location.getProvider(), location.getErrorCode(), extras);
            }
        });
        client.startLocation();
        return true;
    }

    public static void unregister() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }
}
