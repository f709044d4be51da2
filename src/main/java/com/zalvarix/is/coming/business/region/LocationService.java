/*
 * Runs a single AMap location lookup inside an IntentService and posts the resulting province as a
 * LocationEvent. onCreate and onHandleIntent both call initLocation, which creates the client and
 * options only if they are missing and attaches the listener; onHandleIntent then starts locating.
 * When a result arrives, the listener posts the event, stops the service and destroys the client,
 * so a later intent rebuilds everything through initLocation. initLocation, onHandleIntent, the
 * listener and destroyLocation all lock the service instance, so the shared client fields are
 * never torn down in the middle of being set up or started.
 */
package com.zalvarix.is.coming.business.region;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalvarix.is.coming.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * An {@link IntentService} subclass that runs a single location request and
 * posts the result as a {@link LocationEvent}.
 */
public class LocationService extends IntentService {

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private String mProvince;//定位之后的结果
    private double mLongitude;//经度
    private double mLatitude;//纬度
    private static final String ACTION_FOO = "com.zalvarix.is.coming.business.region.action.FOO";
    private static final String ACTION_BAZ = "com.zalvarix.is.coming.business.region.action.BAZ";

    private static final String EXTRA_PARAM1 = "com.zalvarix.is.coming.business.region.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.zalvarix.is.coming.business.region.extra.PARAM2";

    public LocationService() {
        super("LocationService");
    }

    /**
     * onHandleIntent reads neither the action nor the extras, so this starts the same location
     * lookup as startLocationService.
     */
    public static void startActionFoo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }
    /**
     * Starts an intent with no action or extras, which is enough because onHandleIntent ignores
     * the intent's contents.
     */
    public static void startLocationService(Context context){
        Intent intent = new Intent(context, LocationService.class);
        context.startService(intent);
    }

    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    /**
     * The null checks let this run from both onCreate and each onHandleIntent without building a
     * second client. After destroyLocation nulls the fields, the next call creates a fresh client
     * and option.
     */
    private synchronized void initLocation(){
        //初始化client
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(BaseApplication.getContext());
        }
        if (mLocationOption == null) {
            mLocationOption = getDefaultOption();
        }
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
    }
    /**
     * Requests one high-accuracy fix with reverse-geocoded address data, which the listener needs
     * in order to read the province.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不使用gps优先
        // Network requests time out after 15000 ms.
        mOption.setHttpTimeOut(15000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(true);//等待wifi刷新
        // This is a static setter on AMapLocationClientOption, so it sets the protocol for every
        // client in the process, not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setMockEnable(false);//不允许模拟位置
        mOption.setNeedAddress(true);//返回逆地理地址信息
        return mOption;
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // Holding the lock keeps the listener's destroyLocation from nulling mLocationClient
        // between initLocation and startLocation.
        synchronized (this) {
            initLocation();
            // 启动定位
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
     * Flag 1 is posted only when the error code is 0 and the province is non-empty. A null
     * location, a non-zero error code or an empty province all post flag 0 with the same message.
     * Latitude and longitude are stored in fields but are not sent in the event.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            synchronized (LocationService.this) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        mLatitude = aMapLocation.getLatitude();//获取纬度
                        mLongitude = aMapLocation.getLongitude();//获取经度
                        mProvince = aMapLocation.getProvince();//获取省份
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
                // After one result the service stops and the client is released, so each lookup
                // needs a new intent.
                LocationService.this.stopSelf();
                destroyLocation();
            }
        }
    };

    /**
     * 停止定位。
     */
    public synchronized void destroyLocation() {
        // mLocationOption is cleared along with the client, so initLocation builds a new option
        // the next time it runs.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }
}
