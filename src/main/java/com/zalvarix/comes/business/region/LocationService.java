/*
 * Gets one location fix from the AMap client on the IntentService worker thread and reports it as
 * a LocationEvent on EventBus. onCreate and onHandleIntent both run initLocation, which lazily
 * builds the client and option, and onHandleIntent then starts the location request while holding
 * the listener's lock. The listener gets the result asynchronously and posts flag 1 with the
 * province or flag 0 with an error. It then stops the service and releases the client through
 * destroyLocation, so the next request builds a new client. onHandleIntent ignores the intent's
 * action and extras, so every starter method leads to the same request.
 */
package com.zalvarix.comes.business.region;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalvarix.coming.core.lib.util.AppInstance;

import org.greenrobot.eventbus.EventBus;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class LocationService extends IntentService {
    private static final String ACTION_FOO = "com.zalvarix.comes.business.region.action.FOO";
    private static final String ACTION_BAZ = "com.zalvarix.comes.business.region.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.zalvarix.comes.business.region.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.zalvarix.comes.business.region.extra.PARAM2";

    private double mLatitude;
    private double mLongitude;
    private String mProvince;


    private AMapLocationClient mLocationClient;

    private AMapLocationClientOption mLocationOption;

    /**
     * The synchronized method locks the listener instance itself, the same monitor that
     * onHandleIntent holds.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public synchronized void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 marks a usable fix. A null location, a nonzero code and an
                // empty province all post the same flag-0 event with an empty province.
                if (amapLocation.getErrorCode() == 0) {
                    mLatitude = amapLocation.getLatitude();
                    mLongitude = amapLocation.getLongitude();
                    mProvince = amapLocation.getProvince();
                    if (TextUtils.isEmpty(mProvince)) {
                        EventBus.getDefault().post(new LocationEvent("", "获取定位信息失败", 0));
                    } else {
                        EventBus.getDefault().post(new LocationEvent(mProvince, "", 1));
                    }
                } else {
                    EventBus.getDefault().post(new LocationEvent("", "获取定位信息失败", 0));
                }
            } else {
                EventBus.getDefault().post(new LocationEvent("", "获取定位信息失败", 0));
            }
            // Each result ends the service and frees the client, whether it succeeded or failed.
            stopSelf();
            destroyLocation();
        }
    };

    /**
     * Starts this service to perform action Foo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionFoo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * Plain entry point with no action or extras, which is all that onHandleIntent needs.
     */
    public static void startLocationService(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Baz with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    public LocationService() {
        super("LocationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    /**
     * Creates the client and option only when they are null, which happens on first use or after
     * destroyLocation. It then re-applies both the option and the listener to the client.
     */
    private void initLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(AppInstance.INSTANCE);
        }

        if (mLocationOption == null) {
            mLocationOption = getDefaultOption();
        }

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Sets up a single high-accuracy fix that returns the latest result, with a 15000 ms HTTP
     * timeout and a 2000 ms interval. Address data is requested, which the listener reads the
     * province from.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(15000);
        mOption.setInterval(2000);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);
        // This is a static setter, so the protocol applies to every AMap location client in the
        // process, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setMockEnable(false);
        mOption.setNeedAddress(true);
        return mOption;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Held on the listener so a result cannot release the client between these calls.
        synchronized (mLocationListener) {
            // Rebuilds the client, since an earlier result's listener may have released it through
            // destroyLocation.
            initLocation();
            // Returns at once; the fix arrives later on mLocationListener.
            mLocationClient.startLocation();
        }
    }

    private void handleActionFoo(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }
}
