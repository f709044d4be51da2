/*
 * Posts a problem report, packed into the JSON "data" field, with the user id, the given business
 * id and description, device maker and model, SDK level and app version. It also sends a fixed
 * businessType "3", isAutoUpload "1" and empty category and file fields, and sets the Unsafe
 * header.
 */
package com.zenvetia.core.net;

import android.content.Context;
import android.os.Build;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;

import okhttp3.Call;

import org.json.JSONObject;

public class FeedBackUtil {

    public static void feedBack(Context context, String businessId, String describe) {
        ZenvetiaOkHttp.post().unsafe()
                .url("mobile_uc/problem_back/problemBack.action")
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("businessType", "3")
                .putParams("businessId",businessId)
                .putParams("describe",describe)
                .putParams("problemCategory","")
                .putParams("devices",  Build.MANUFACTURER + " " + Build.MODEL)
                .putParams("osVersion", "android" + "-" + Build.VERSION.SDK_INT)
                .putParams("appVersion", Utils.getAppVersionName(context))
                .putParams("fileName","")
                .putParams("fileUrl","")
                .putParams("fileNames","")
                .putParams("isAutoUpload","1")
                .build().execute(new JSONObjectCallback() {
            // Both callbacks are empty, so the caller gets no signal whether the report was sent
            // or failed.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response, int id) {

            }
        });
    }

}
