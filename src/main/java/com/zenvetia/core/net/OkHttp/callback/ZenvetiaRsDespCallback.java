/*
 * Returns a reply's rsdesp string after passing it to the showDesp hook, and throws an exception
 * with no message when rs is not 1.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract  class ZenvetiaRsDespCallback  extends Callback<String>{
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        String stringResponse = response.body().string();
        if (stringResponse != null){
            Log.i("lingling", "response: " + stringResponse);

        }
        JSONObject jsonResponse = new JSONObject(stringResponse);
        String rsDesp = "";
        // showDesp runs before the rs check, so failed replies reach it too; a missing rsdesp, or
        // an exception from showDesp, is swallowed.
        try {
            rsDesp = jsonResponse.getString("rsdesp");
            showDesp(rsDesp);

        } catch (Exception e) {
        }
        int rs = jsonResponse.getInt("rs");

        if (!checkRSKey(rs)) {
            throw new Exception();
        }
        return rsDesp;
    }
    public void showDesp(String rsDesp) {
    }
    public boolean checkRSKey(int rs) {
        return rs == 1;
    }
}
