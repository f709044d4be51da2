/*
 * Resolves a region name to a server region id and records it as the user's exam region, and
 * separately starts the location service after a permission request. getLocationId asks the server
 * for the id and passes a non-empty result to postLocationToServer. That method either saves the
 * region locally when logged out, or sends it with the stored profile fields to the edit-user
 * endpoint and saves it only after a success code. Both paths post a LocationIdEvent on the
 * default EventBus once the region is saved. The static showToast flag gates the toasts for one
 * round and is set back to true at the end of every outcome.
 */
package com.zalvarix.is.coming.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.base.net.PostBuilderExtend;
import com.zalvarix.is.coming.base.permission.PermissionListener;
import com.zalvarix.is.coming.business.region.LocationService;
import com.zalvarix.is.coming.business.region.PermissionManager;
import com.zalvarix.is.coming.constance.NetConstance;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @description：地区工具类，根据地区名称获取地区id等
 */

public class LocationUtil {

    /**
     * A caller can set this to false to silence the error and success toasts for one request
     * chain; every terminal path resets it to true. It is shared static state, so requests that
     * overlap also share it.
     */
    public static boolean showToast = true;

    /**
     * 通过地区名称获取地区码
     *
     * @param locationName 地区名称
     */
    public static void getLocationId(final String locationName) {
        OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain()
                + "v2/region/get-region-id")
                .addParams("name", locationName)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (showToast) {
                            UIToast.show(BaseApplication.getContext(), "修改报考地区出错");
                        }
                        showToast = true;
                        // Appending "" turns a null exception message into the text "null" before
                        // logging.
                        Log.d("dana", e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // With org.json, optString returns "" when the key is missing, so a
                        // missing code also counts as failure; only "00000" is accepted.
                        if (!response.optString("error_code").equals("00000")) {
                            if (showToast) {
                                UIToast.show(BaseApplication.getContext(), "修改报考地区出错");
                            }
                            showToast = true;
                            return;
                        } else {
                            JSONObject jsonObject = response.optJSONObject("data");
                            // A success code with no "data" object is treated as a failure.
                            if (jsonObject == null) {
                                if (showToast) {
                                    UIToast.show(BaseApplication.getContext(), "修改报考地区出错");
                                }
                                showToast = true;
                                return;
                            }
                            // Only a non-empty region_id goes on to the update step, and it is
                            // paired with the name that was looked up, which is then saved as the
                            // province.
                            if (!TextUtils.isEmpty(jsonObject.optString("region_id", ""))) {
                                String regionId = jsonObject.optString("region_id");
                                // showToast is not reset on this path; postLocationToServer resets
                                // it, so a suppression set by the caller also covers the second
                                // request.
                                postLocationToServer(regionId, locationName);
                            } else {
                                if (showToast) {
                                    UIToast.show(BaseApplication.getContext(), "修改报考地区出错");
                                }
                                showToast = true;
                            }
                        }
                    }
                });
    }

    /**
     * 申请权限后启动定位服务
     */
    public static void startLocation(final Context context) {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                LocationService.startLocationService(context);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(context, "没有获取权限，无法定位", Toast.LENGTH_SHORT).show();
            }
        };
        // The location service is started only from the granted callback; the denied callback
        // receives the refused permissions but only shows a toast.
        PermissionManager.startRequestPermission(
                context,
                permissionListener,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE"
        );
    }

    /**
     * 将地区信息上传到服务器，若当前未登录则直接保存到本地
     * @param regionId 地区id
     * @param provinceName 省份名称
     */
    public static void postLocationToServer(final String regionId, final String provinceName) {
        // When logged out there is no server call: both values are saved, the event is posted at
        // once, and no toast is shown.
        if (!AccountUtils.getLoginStatus()) {
            AccountUtils.saveProvince(provinceName);
            AccountUtils.saveRegionId(regionId);
            EventBus.getDefault().post(new LocationIdEvent());
            showToast = true;
            return;
        }
        PostBuilderExtend requestBuilder = OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + "v2/user/edit-user")
                .addTokenInfo();
        // Each stored profile field is added only when it is set, meaning non-zero for ints and
        // non-empty for strings; for example, a gender of 0 leaves out the "sex" parameter
        // entirely.
        if (AccountUtils.getAvatarId() != 0) {
            requestBuilder.addParams("avatar", String.valueOf(AccountUtils.getAvatarId()));
        }
        if (!TextUtils.isEmpty(AccountUtils.getNickName())) {
            requestBuilder.addParams("nickname", AccountUtils.getNickName());
        }
        if (AccountUtils.getGender() != 0) {
            requestBuilder.addParams("sex", String.valueOf(AccountUtils.getGender()));
        }
        // An empty region id is left out of the request; region_id is not added in that case.
        if (!TextUtils.isEmpty(regionId)) {
            requestBuilder.addParams("region_id", String.valueOf(regionId));
        }
        if (AccountUtils.getIdentity() != 0) {
            requestBuilder.addParams("identity_type", String.valueOf(AccountUtils.getIdentity()));
        }
        if (AccountUtils.getCurrentDegree() != 0) {
            requestBuilder.addParams("current_edu", String.valueOf(AccountUtils.getCurrentDegree()));
        }
        if (AccountUtils.getTargetDegree() != 0) {
            requestBuilder.addParams("target_edu", String.valueOf(AccountUtils.getTargetDegree()));
        }
        requestBuilder.build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (showToast) {
                    UIToast.show(BaseApplication.getContext(), "修改报考地区出错");
                }
                showToast = true;
            }

            @Override
            public void onResponse(JSONObject response) {
                // On failure the local province and region id stay unchanged.
                if (response.optString("error_code") == null || !response.optString("error_code").equals("00000")) {
                    if (showToast) {
                        UIToast.show(BaseApplication.getContext(), "修改报考地区出错");
                    }
                } else {
                    // Values are saved only after the server reports success, so the stored region
                    // matches what the server accepted.
                    AccountUtils.saveProvince(provinceName);
                    AccountUtils.saveRegionId(regionId);
                    EventBus.getDefault().post(new LocationIdEvent());
                    if (showToast) {
                        UIToast.show(BaseApplication.getContext(), "修改报考地区成功");
                    }
                }
                showToast = true;
            }
        });
    }

    /**
     * The event carries no fields, so a receiver has to read the new region from AccountUtils.
     */
    public static class LocationIdEvent {
    }
}
