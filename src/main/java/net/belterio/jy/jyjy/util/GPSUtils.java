/*
 * Obtains the device location through a process-wide singleton. getLngAndLat picks an enabled
 * provider and passes a cached last-known fix straight to the caller's listener. Without such a
 * fix it registers locationListener, which forwards the first non-null update and then
 * unregisters. Each call replaces the earlier listener, and only getLngAndLat sets
 * locationManager, so removeListener needs a prior call.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class GPSUtils {

	private static final String TAG = "GPSUtils";
    private LocationManager locationManager ;


    private OnLocationResultListener mOnLocationListener;
    private Context mContext;

	private static GPSUtils instance = null;

	private GPSUtils(Context context) {
		mContext = context;
	}

	/**
	 * The Context from the first call is kept for the life of the process; later arguments are
	 * ignored.
	 */
	public static GPSUtils getInstance(Context context) {
		if (instance == null) {
			instance = new GPSUtils(context);
		}
		return instance;
	}

    /**
     * Prefers the network provider over GPS among enabled providers and returns the chosen name;
     * with neither it returns null and never calls the listener.
     */
    public String getLngAndLat(OnLocationResultListener listener) {
    	mOnLocationListener = listener;
        double latitude = 0.0;
        double longitude = 0.0;
        String mLocationProvider = null;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> ps = locationManager.getProviders(true);
        if (ps.contains(LocationManager.NETWORK_PROVIDER)) {
            mLocationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (ps.contains(LocationManager.GPS_PROVIDER)){
            mLocationProvider = LocationManager.GPS_PROVIDER;
		} else {
			return null;
		}
        Location location = locationManager.getLastKnownLocation(mLocationProvider);
        Logger.d(TAG, "getLngAndLat", "locationaaa=" + location);
		// With a null listener a cached fix is read but not delivered, and no updates are
		// requested.
		if (location != null) {
            //不为空,显示地理位置经纬度
			if (mOnLocationListener != null) {

                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Logger.d(TAG, "getLngAndLat", "latitudeaaa=" + latitude + "， longitude=" + longitude);
				mOnLocationListener.onLocationResult(location);
			}
		}else{
            //这个方法获得的的的方位，LocationListener
            locationManager.requestLocationUpdates(mLocationProvider, 3000, 0, locationListener);
        }
        return mLocationProvider;
    }

    public LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        //Provider被enable时触发此函数，比如GPS被打开
        public void onProviderEnabled(String provider) {
        }
        // Provider被disable时触发此函数，比如GPS被关闭
        public void onProviderDisabled(String provider) {
        }
        //当坐标改变时触发此函数
        public void onLocationChanged(Location location) {
        	Logger.d(TAG, "onLocationChanged", "locationaaa=" + location);
            if (mOnLocationListener != null) {
                if (location != null) {
				
                    mOnLocationListener.onLocationChange(location);
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    Logger.d(TAG, "getLngAndLat", "latitudeaaa=" + latitude + "， longitude=" + longitude);
					
					removeListener();

                }
            }
        }
    };
	
	public void removeListener() {
		locationManager.removeUpdates(locationListener);
	}

    public interface OnLocationResultListener {
        public void onLocationResult(Location location);
        public void onLocationChange(Location location);
    }

}
