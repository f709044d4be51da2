/*
 * Sends an app action event to a server, but only after the phone-state permission is granted.
 * uploadYingyongBaoDatas asks for the permission, and only its granted callback calls
 * uploadDataToServer. That method builds a device hash and a signature, then posts a form. A
 * successful reply for type 0 stores the active status through DataSaveUtil.
 */
package com.zalvarix.is.coming.business.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.base.LifecycleHandler;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.base.net.PostBuilderExtend;
import com.zalvarix.is.coming.base.permission.PermissionListener;
import com.zalvarix.is.coming.business.region.PermissionManager;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.DataSaveUtil;
import com.zalvarix.is.coming.util.SecureUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 *  上报启动应用宝渠道数据
 *  type : 0 : 启动, 1 : 表单提交
 */

public class AdsStatistic {

    /**
     * Relative path that is appended to the domain returned by NetConstance.getBkllDomain().
     */
    private static final String STATISTIC_URL = "v2/app-action-log/add";

    /**
     * The permission request goes to the activity that LifecycleHandler reports as current. If the
     * permission is denied the listener body is empty, so nothing is sent and nothing is saved.
     */
    public static void uploadYingyongBaoDatas(Activity activity, final int type, final String phoneNUmber){
         PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                uploadDataToServer(type, phoneNUmber);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // 申请权限失败



            }
        };
        PermissionManager.startRequestPermission(LifecycleHandler.getInstance().getCurActivity(), listener, Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * muid is the MD5 of the lower-cased device id. The signature uses that muid, the current
     * millisecond timestamp, the phone and the action type, and the timestamp sent in the form is
     * the same one that was signed.
     */
    private static void uploadDataToServer(final int type, String phoneNumber) {
        String imei = "";

        TelephonyManager tm = (TelephonyManager) BaseApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Any exception from getDeviceId, including a SecurityException when the permission is
            // missing, is swallowed and leaves imei empty, so the upload still goes ahead with
            // muid taken from the empty string.
            try {
                imei = tm.getDeviceId();
            }catch (SecurityException e){

            }catch (Throwable e){

            }
        }
        // getDeviceId can return null. Mapping null to an empty string keeps toLowerCase from
        // throwing.
        if (imei == null) {
            imei = "";
        }
        imei = imei.toLowerCase();

        String muid = SecureUtil.getMD5(imei);

        long time_stamp = System.currentTimeMillis();

        String action_type = String.valueOf(type);

        // 签名：（（md5（Muid+time_stamp+phone））+action_type）
        String tempstr = muid + time_stamp + phoneNumber;

        // The phone is part of the signed text for both types. A null phoneNumber is concatenated
        // as the text "null", and the server must use the same text to verify.
        String sign = SecureUtil.getMD5(SecureUtil.getMD5(tempstr) + action_type);

        Log.d("cheng", "time_stamp:" + time_stamp + " action_type:" + action_type);

         // The form field "type" is always "2". The caller's type travels separately as
         // action_type.
         PostBuilderExtend postFormBuilder = OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + STATISTIC_URL)
                .addParams("version", "1.3")
                .addParams("type", String.valueOf(2))
                .addParams("muid", muid)
                .addParams("action_type", action_type);

         // mobile is sent only for type 1. For type 0 the phone is still inside the signature but
         // is not in the form.
         if (type == 1){
             postFormBuilder.addParams("mobile", phoneNumber);
         }

         postFormBuilder.addParams("time_stamp", String.valueOf(time_stamp))
                .addParams("sign", sign)
                .build()
                .execute(new JSONObjectCallback2() {
                    // Network failures are ignored: there is no retry, and the active status stays
                    // unsaved.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        String errorCode = response.optString("error_code");
                        // The status is saved only when error_code is exactly "00000" and the type
                        // is 0. A successful type 1 report changes no local state.
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("00000")) {
                            if (type == 0){
                                DataSaveUtil.saveActiveStatus(true);
                            }
                        }
                    }
                });
    }
}
