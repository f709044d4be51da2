/*
 * Posts a query carrying the signed-in user id to the server and stores the VIP flag from the JSON
 * reply in AccountUtils. Callers create a model with getModel and call getData, which returns at
 * once while the reply arrives later.
 */
package com.zenvetia.core;

import android.content.Context;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Whether the signed-in user is a VIP: asked of the server after sign-in and kept in AccountUtils.
 */
public class VipInfoModel {

    private final Context context;

    private VipInfoModel(Context context) {
        // Only the application context is kept, since the callback can run after the caller is
        // gone.
        this.context = context.getApplicationContext();
    }

    public static VipInfoModel getModel(Context context) {
        return new VipInfoModel(context);
    }

    public void getData() {
        ZenvetiaOkHttp.post()
                .url(NetConstant.PATH_QUERY_IS_VIP_BY_USER_ID)
                .addUserId(context)
                .build()
                .execute(new JSONObjectCallback() {
                    // A failed request changes nothing, so the last stored flag stays.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // optInt gives 0 when isVip is missing or not a number, so only exactly 1
                        // saves true; 0 or 2 both save false.
                        AccountUtils.saveVip(context, response.optInt("isVip") == 1);
                    }
                });
    }
}
