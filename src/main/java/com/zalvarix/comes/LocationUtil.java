/*
 * Turns a province name into a region id and saves it as the user's region, either locally or on
 * the server. getLocationId asks the server for the region id of the name and, on success, passes
 * it to postLocationToServer. When the user is logged out, that method saves province and region
 * id and posts a LocationIdEvent on EventBus right away; when logged in, it does so only after a
 * successful edit-user request. The static showToast flag decides whether the outcome is shown and
 * is set back to true at the end of every path, so setting it false silences the next outcome
 * only. startLocation is a separate entry point that requests permissions and starts
 * LocationService once they are granted.
 */
package com.zalvarix.comes;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvarix.comes.business.region.LocationService;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.base.net.PostBuilderExtend;
import com.zalvarix.coming.core.lib.base.permission.PermissionListener;
import com.zalvarix.coming.core.lib.base.permission.PermissionManager;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.UIToast;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LocationUtil {

    /**
     * 是否显示 toast
     */
    public static boolean showToast = true;

    /**
     * provinceName is sent as the "name" query parameter of a GET request.
     */
    public static void getLocationId(final String provinceName) {
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + "v2/region/get-region-id")
                .addParams("name", provinceName)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (showToast)
                            UIToast.show(AppInstance.INSTANCE, "修改报考地区出错");
                        showToast = true;
                        // Network errors are logged, and the region stays unchanged.
                        Log.d("cheng", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // Any error_code other than "00000" counts as failure, including a missing
                        // one, since optString then yields "".
                        if (!response.optString("error_code").equals("00000")) {
                            if (showToast)
                                UIToast.show(AppInstance.INSTANCE, "修改报考地区出错");
                            showToast = true;
                            return;
                        }
                        JSONObject jsonObject = response.optJSONObject("data");
                        if (jsonObject == null) {
                            if (showToast)
                                UIToast.show(AppInstance.INSTANCE, "修改报考地区出错");
                            showToast = true;
                        } else if (TextUtils.isEmpty(jsonObject.optString("region_id", ""))) {
                            if (showToast)
                                UIToast.show(AppInstance.INSTANCE, "修改报考地区出错");
                            showToast = true;
                        } else {
                            String regionId = jsonObject.optString("region_id");
                            // Only a non-empty region id reaches postLocationToServer, with the
                            // province name passed along unchanged.
                            postLocationToServer(regionId, provinceName);
                        }
                    }
                });
    }

    public static void startLocation(final Context context) {
        // On denial, only a short toast is shown and nothing requests again.
        PermissionListener mPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                //执行已获取权限的操作
                LocationService.startLocationService(context);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                //执行拒绝权限后的操作
                Toast.makeText(context, "没有获取权限，无法定位", Toast.LENGTH_SHORT).show();
            }
        };

        // Location, external storage read/write and phone state are requested in one call, with
        // the listener above as the only continuation.
        PermissionManager.startRequestPermission(context, mPermissionListener,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        );
    }

    public static void postLocationToServer(final String regionId, final String provinceName) {
        // Logged out: both values are saved and the event is posted with no network call. The flag
        // is reset, but no toast is shown on this path.
        if (!AccountUtils.getLoginStatus()) {
            AccountUtils.saveProvince(provinceName);
            AccountUtils.saveRegionId(regionId);
            EventBus.getDefault().post(new LocationIdEvent());
            showToast = true;
        } else {
            // The edit-user request resends the stored profile with the new region. Numeric fields
            // are added only when non-zero and text fields only when non-empty. Example: with
            // gender 0 and identity 2, "sex" is omitted and identity_type=2 is sent.
            PostBuilderExtend builder = OkhttpUtilsExtend.post()
                    .url(NetConstance.getBkllDomain() + "v2/user/edit-user")
                    .addTokenInfo();
            if (AccountUtils.getAvatarId() != 0)
                builder.addParams("avatar", String.valueOf(AccountUtils.getAvatarId()));
            if (!TextUtils.isEmpty(AccountUtils.getNickName()))
                builder.addParams("nickname", AccountUtils.getNickName());
            if (AccountUtils.getGender() != 0)
                builder.addParams("sex", String.valueOf(AccountUtils.getGender()));
            if (!TextUtils.isEmpty(regionId))
                builder.addParams("region_id", String.valueOf(regionId));
            if (AccountUtils.getIdentity() != 0)
                builder.addParams("identity_type", String.valueOf(AccountUtils.getIdentity()));
            if (AccountUtils.getCurrentDegree() != 0)
                builder.addParams("current_edu", String.valueOf(AccountUtils.getCurrentDegree()));
            if (AccountUtils.getTargetDegree() != 0)
                builder.addParams("target_edu", String.valueOf(AccountUtils.getTargetDegree()));
            builder.build()
                    .execute(new JSONObjectCallback2() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (showToast)
                                UIToast.show(AppInstance.INSTANCE, "修改报考地区出错");
                            showToast = true;
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            // Success means error_code equals "00000". Only then are province and
                            // region saved and the event posted, so a failed edit leaves the
                            // stored values as they were.
                            if (response.optString("error_code") != null && response.optString("error_code").equals("00000")) {
                                AccountUtils.saveProvince(provinceName);
                                AccountUtils.saveRegionId(regionId);
                                EventBus.getDefault().post(new LocationIdEvent());
                                if (showToast)
                                    UIToast.show(AppInstance.INSTANCE, "修改报考地区成功");
                            } else {
                                if (showToast)
                                    UIToast.show(AppInstance.INSTANCE, "修改报考地区出错");
                            }
                            showToast = true;
                        }
                    });
        }
    }

    /**
     * Empty marker event: subscribers learn only that a new province and region id were saved.
     */
    public static class LocationIdEvent {

    }
}
