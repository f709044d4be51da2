/*
 * Sends signed coupon query and activation requests as form posts. Each public method builds a map
 * of fixed fields, a timestamp and a JSON bizContent, signs it with MD5 using the secret key from
 * CouponsConfigManager, and passes it to excuteCall. excuteCall either sends at once or queues the
 * request while the config is still loading. excuteRealCall posts the form from a new thread to
 * the URL in the coupon config. Results reach CouponCallback on the main thread through
 * callMessage, callSuccess or callError.
 */
package com.zenvetia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.net.OkHttp.callback.CouponCallback;
import com.zenvetia.core.net.security.TradeSignUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponNetUtil {
    static HashMap<String, String> mMap;
    static CouponCallback mCallBack;
    private static final List<Map.Entry<HashMap<String, String>, CouponCallback>> sPendingCalls =
            new ArrayList<Map.Entry<HashMap<String, String>, CouponCallback>>();
    private static String getTimeStamp() {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, out of shared
        // use; the time uses the device's default time zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(new Date());
    }
    /**
     * These fields are shared by every request; bizContent and then sign are added by the caller,
     * and sign must come last because it is computed over the map.
     */
    private static HashMap<String, String> getMap(String s) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("merCode", "OC_APP");


        map.put("method", s);
        map.put("timestamp", getTimeStamp());
        map.put("signType", "MD5");
        map.put("version", "1.0");
        return map;
    }
    // 优惠券登陆接口

    public static void queryCoupon(final Context context, final String stuId, String couponStatus, final CouponCallback callback) {
        HashMap<String,String> map = getMap("queryCoupon");

        JSONObject content = new JSONObject();
        try {
            content.put("stuId", stuId);
            content.put("couponStatus",couponStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("bizContent", content.toString());
        String s = CouponsConfigManager.getInstance().getSecretKey();
        // A missing secret key fails at once: onError runs on the calling thread and nothing is
        // sent, whereas network results arrive later on the main thread.
        if(TextUtils.isEmpty(s)) {
            if(callback != null) callback.onError();
            return;
        }
        // The signature covers every entry already in the map, bizContent included; any field
        // added after this point would not be signed.
        map.put("sign", getSign(map, s));

        excuteCall(map, callback);
    }

    // 优惠券激活接口

    public static void activeCoupon(final Context context, String stuId, String couponNumber, String deviceId, final CouponCallback callback) {

        // Follows the same flow as queryCoupon, with method activateCoupon and the device id added
        // to bizContent.
        HashMap<String,String> map = getMap("activateCoupon");
        JSONObject content = new JSONObject();
        try {
            content.put("stuId", stuId);
            content.put("couponNumber", couponNumber);
            content.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("bizContent", content.toString());

        String s = CouponsConfigManager.getInstance().getSecretKey();
        if(TextUtils.isEmpty(s)) {
            if(callback != null) callback.onError();
            return;
        }
        map.put("sign", getSign(map, s));

        excuteCall(map, callback);
    }

    private static  String getSign(Map<String,String> map, String s) {

        // The MD5 algorithm used here matches the signType field set in getMap.
        String sign = TradeSignUtils.signByMd5(map, s, "UTF-8");
        return sign;
    }
    private static CouponsConfigManager.OnCouponsConfigChangeListener onCouponsConfigChangeListener = new CouponsConfigManager.OnCouponsConfigChangeListener() {
        @Override
        public void onConfigUpdate() {
            List<Map.Entry<HashMap<String, String>, CouponCallback>> pending;
            // The queue is copied and cleared under the lock, then sent outside it, so a request
            // queued during the sends waits for the next update instead of being lost or sent
            // twice.
            synchronized (sPendingCalls) {
                pending = new ArrayList<Map.Entry<HashMap<String, String>, CouponCallback>>(sPendingCalls);
                sPendingCalls.clear();
            }
            for (Map.Entry<HashMap<String, String>, CouponCallback> call : pending) {
                excuteRealCall(call.getKey(), call.getValue());
            }
        }
    };
    /**
     * The request is kept in static fields. While the config is still loading, the send waits for
     * onConfigUpdate, which sends every request queued until that moment.
     */
    private static void excuteCall(HashMap<String, String> map, CouponCallback callback) {
        // A null map is dropped without calling the callback.
        if(map == null) return;
        mMap = map;
        mCallBack = callback;


        CouponsConfigManager manager = CouponsConfigManager.getInstance();
        if(manager.isRequestingConfig()) {
            synchronized (sPendingCalls) {
                sPendingCalls.add(new AbstractMap.SimpleEntry<HashMap<String, String>, CouponCallback>(map, callback));
            }
            // The same listener object is registered once for each request that gets queued.
            manager.registerConfigChangeListener(onCouponsConfigChangeListener);
        } else {
            excuteRealCall(map, callback);
        }
    }
    private static void excuteRealCall(final HashMap<String, String> map, final CouponCallback callback) {
        final CouponsConfigManager manager = CouponsConfigManager.getInstance();
        // An empty endpoint fails the request before any thread starts; the error comes on
        // whichever thread called this, including the thread that fired onConfigUpdate.
        if(TextUtils.isEmpty(manager.getCouponFuncConfig())) {
            if(callback != null) callback.onError();
            return;
        }
        // Each request gets its own Thread and OkHttpClient, so the blocking execute() call stays
        // off the caller's thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder formbodyBuilder = new FormBody.Builder();
                Iterator<Map.Entry<String,String>> its = map.entrySet().iterator();
                while(its.hasNext()) {
                    Map.Entry<String,String> entry = its.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    formbodyBuilder.add(key, value);
                }
                OkHttpClient okHttpClient = new OkHttpClient();

                //支持通过okhttp发送请求
                Request.Builder builder = new Request.Builder();
                builder.url(manager.getCouponFuncConfig());
                builder.post(formbodyBuilder.build());
                String result;
                try {
                    Response response = okHttpClient.newCall(builder.build()).execute();
                    // string() reads the whole body; an IOException from connecting or reading
                    // ends in onError.
                    result = response.body().string();
                } catch (IOException ex) {

                    callError(callback);
                    return;
                }
                Log.i("duoduo", "coupon: " + result);
                JSONObject bodyObject;
                try{
                    bodyObject = new JSONObject(result);
                } catch (JSONException e1) {
                    callError(callback);
                    return;
                }
                try {
                    // errorMsg is optional, and a non-empty one goes to onMessageResult. The
                    // isSuccess check runs either way, so a message can be followed by onSuccess
                    // or onError.
                    String message = bodyObject.getString("errorMsg");
                    if(!TextUtils.isEmpty(message)) {
                        callMessage(message, callback);
                    }
                } catch (JSONException e2) {
                }
                try {
                    // A missing or unreadable isSuccess counts as failure; e.g.
                    // {"isSuccess":false,"errorMsg":"expired"} yields onMessageResult("expired")
                    // and then onError().
                    boolean success = bodyObject.getBoolean("isSuccess");
                    if(success) {
                        callSuccess(bodyObject, callback);
                    } else {
                        callError(callback);
                    }
                } catch (JSONException e) {
                    callError(callback);
                }
            }
        });
        thread.start();
    }

    private static void callSuccess(final JSONObject jsonObject, final CouponCallback callback) {
        if(callback == null) return;
        // callSuccess, callError and callMessage all post to a main-Looper Handler, so their
        // callbacks run on the UI thread in the order they were posted.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(jsonObject);
            }
        });
    }

    private static void callError(final CouponCallback callback) {
        if(callback == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }

    private static void callMessage(final String message, final CouponCallback callback) {
        if(callback == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageResult(message);
            }
        });
    }
}
