/*
 * Turns each OkHttp response body into a JSONObject, leaving what to do with the result to
 * subclasses.
 */
package com.zalvarix.is.coming.base;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class JSONObjectCallback2 extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the whole body as text; a body that is not valid JSON makes the next line throw.
        String responseString = response.body().string();
        return new JSONObject(responseString);
    }

}
