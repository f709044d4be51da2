/*
 * Holds one shared instance that init fills with the application context. init reads the network
 * provider's last known position, then resolves it to an address on a new thread. The first
 * address's admin area and locality are saved through AccountUtils. Every failed step ends
 * quietly, leaving the stored names untouched.
 */
package com.zenvetia.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.util.List;

/**
 * Where the user is: at start it takes the device's last known position, when the app may read it,
 * and keeps its province and city in AccountUtils (sent with the active-user record).
 */
public class LocationInfo {

    private static final String TAG = LocationInfo.class.getSimpleName();

    /**
     * Volatile makes the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private volatile static LocationInfo mInstance;
    private Context mContext;

    private LocationInfo() {
    }

    public static LocationInfo getInstance() {
        if (mInstance == null) {
            synchronized (LocationInfo.class) {
                if (mInstance == null) {
                    mInstance = new LocationInfo();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // The application context is kept so that the background thread holds no activity.
        mContext = context.getApplicationContext();
        // Without coarse location permission nothing is read or saved.
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        final Location location;
        try {
            location = manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return;
        }
        // Geocoder.isPresent() is false where no geocoding backend exists; in that case the lookup
        // is skipped.
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lookup can block on the network, so it runs off the calling thread, and
                    // it asks for at most one address.
                    List<Address> addresses = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        AccountUtils.saveProvinceName(mContext, addresses.get(0).getAdminArea());
                        AccountUtils.saveCityName(mContext, addresses.get(0).getLocality());
                    }
                } catch (Exception e) {
                    // Geocoder failures, such as an IOException with no connection, are only
                    // logged and save nothing.
                    Log.d(TAG, "geocoder: " + e.getMessage());
                }
            }
        }).start();
    }
}
