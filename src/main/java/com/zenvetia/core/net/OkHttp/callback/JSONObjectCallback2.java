/*
 * Parses the whole reply body into a JSONObject without checking rs or logging, leaving status
 * handling to the caller.
 */
package com.zenvetia.core.net.OkHttp.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class JSONObjectCallback2 extends Callback<JSONObject> {
    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        String stringResponse = response.body().string();
        return new JSONObject(stringResponse);
    }
}
