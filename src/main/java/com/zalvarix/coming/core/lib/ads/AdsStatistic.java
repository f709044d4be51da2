/*
 * Posts a signed app-action record to the server once the phone-state permission is granted. The
 * public entry point only requests the permission, and the grant callback runs uploadDataToServer.
 * That method reads the device id, hashes it into muid, and signs muid, time, phone number and
 * action type with nested MD5 before posting them. When the response's error_code is "00000" and
 * the type is 0, the active status is saved locally.
 */
package com.zalvarix.coming.core.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.coming.core.lib.base.LifecycleHandler;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.base.net.PostBuilderExtend;
import com.zalvarix.coming.core.lib.base.permission.PermissionListener;
import com.zalvarix.coming.core.lib.base.permission.PermissionManager;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.zalvarix.coming.core.lib.util.SecureUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class AdsStatistic {
    private static final String STATISTIC_URL = "v2/app-action-log/add";

    /**
     * The activity argument is not used, because the request goes to the activity LifecycleHandler
     * reports as current. If permission is denied, nothing is sent.
     */
    public static void uploadYingyongBaoDatas(Activity activity, int type, String phoneNUmber){
        PermissionListener readPhoneStateListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                uploadDataToServer(type, phoneNUmber);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        };
        // getCurActivity returns null when no created activity is still alive.
        PermissionManager.startRequestPermission(LifecycleHandler.getInstance().getCurActivity(), readPhoneStateListener, "android.permission.READ_PHONE_STATE");
    }
    private static void uploadDataToServer(final int type, String phoneNUmber){

        // Starts empty, so a missing TelephonyManager, a thrown exception or a null id all leave
        // imei empty rather than failing the upload.
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) AppInstance.INSTANCE.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException sec) {
            } catch (Throwable t) {
            }
        }

        // Lowercased so the same device id always gives the same muid.
        imei = imei == null ? "" : imei.toLowerCase();

        Log.d("cheng", "imei:" + imei);
        final String muid = SecureUtil.getMD5(imei);
        Log.d("cheng", "muid:" + muid);

        long time_stamp = System.currentTimeMillis(); // 时间戳精确到毫秒
        String action_type = String.valueOf(type); // 用户行为的标识

        // muid,time_stamp,mobile,action_type 的签名
        String sign = SecureUtil.getMD5(SecureUtil.getMD5(muid +time_stamp + phoneNUmber) + action_type);

        Log.d("cheng", "time_stamp:" + time_stamp + " action_type:" + action_type);

        PostBuilderExtend postBuilderExtend = OkhttpUtilsExtend
                .post()
                .url(NetConstance.getBkllDomain() + STATISTIC_URL)
                .addParams("version", AppInstance.VERSION_NAME)
                .addParams("type", String.valueOf(2))
                .addParams("muid", muid)
                .addParams("action_type", action_type);

        // Only type 1 sends mobile, yet phoneNUmber goes into sign for every type.
        if (type == 1){
            postBuilderExtend.addParams("mobile", phoneNUmber);
        }
        postBuilderExtend.addParams("time_stamp", String.valueOf(time_stamp))
                .addParams("sign", sign);
                postBuilderExtend.build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        String error_code = response.optString("error_code");
                        // Only type 0 marks the app active. Errors are ignored, so a failed upload
                        // is neither retried nor recorded here.
                        if (!TextUtils.isEmpty(error_code) && error_code.equals("00000") && type == 0){
                            DataSaveUtil.saveActiveStatus(true);
                        }
                    }
                });
    }
}
