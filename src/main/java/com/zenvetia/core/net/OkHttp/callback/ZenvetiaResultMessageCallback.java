/*
 * Returns the resultMessage string of a reply after offering it to the showMessage hook, and
 * throws an exception with no message when rs is not 1.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ZenvetiaResultMessageCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        String stringResponse = response.body().string();
        if (stringResponse!=null){
            Log.e("lingling", "response: " + stringResponse);

        }
        JSONObject jsonResponse = new JSONObject(stringResponse);
        String rsDesp = "";
        // showMessage runs before rs is checked, so it also sees the message of failed replies; a
        // missing resultMessage, or an exception from showMessage, is swallowed and the result
        // stays as read.
        try {
            rsDesp = jsonResponse.getString("resultMessage");
            showMessage(rsDesp);

        } catch (Exception e) {
        }
        int rs = jsonResponse.getInt("rs");

        if (!checkRSKey(rs)) {
            throw new Exception();
        }
        return rsDesp;
    }
    public void showMessage(String resultMessage) {
    }
    public boolean checkRSKey(int rs) {
        return rs == 1;
    }

}
