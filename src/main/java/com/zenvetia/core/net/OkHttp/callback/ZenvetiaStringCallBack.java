/*
 * Reads the reply with org.json, checks rs, throws with the server's message on failure, and
 * returns the resultMessage string. The raw reply is logged only after those checks pass.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.text.TextUtils;
import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZenvetiaStringCallBack extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // An IOException while reading the body is passed on as an error.
        String stringResponse = null;
        try {
            stringResponse = response.body().string();
        } catch (IOException e) { throw e; }

        String result;
        if (stringResponse == null) {
            result = null;
        } else {
            JSONObject jsonObject = new JSONObject(stringResponse);
            int rs = jsonObject.getInt("rs");
            if (!checkRSKey(rs)) {
                // For {"rs":0,"resultMessage":"b","rsdesp":"a"} the exception carries a, because
                // rsdesp is read last.
                String failMessage = "";
                if (jsonObject.has("resultMessage")) {
                    failMessage = jsonObject.getString("resultMessage");
                }
                if (jsonObject.has("rsdesp")) {
                    failMessage = jsonObject.getString("rsdesp");
                }
                if (!TextUtils.isEmpty(failMessage)) {
                    throw new Exception(failMessage);
                }
            }

            // Starts empty so a missing resultMessage returns an empty string; the body is parsed
            // a second time here rather than reusing jsonObject.
            result = "";
            try {
                result = new JSONObject(stringResponse).getString("resultMessage");
            } catch (JSONException e) {
            }
            // Placed after the checks, so a reply that throws above is never logged here.
            Log.i("ZenvetiaStringCallBack", "response: " + stringResponse);
        }
        return result;
    }

    /**
     * Public and overridable; by default only rs 1 counts as success.
     */
    public boolean checkRSKey(int rs) {
        return rs == 1;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("ZenvetiaStringCallBack", "ZenvetiaStringCallBack onError : " + e.getMessage());
    }
}
