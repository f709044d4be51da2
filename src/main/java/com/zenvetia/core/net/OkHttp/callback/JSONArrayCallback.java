/*
 * Reads the reply with org.json, checks rs through checkRSKey, throws with the server's message on
 * failure, and returns the resultMessage field as a JSONArray; failures that reach onError are
 * only logged.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.text.TextUtils;
import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JSONArrayCallback extends Callback<JSONArray> {
    @Override
    public JSONArray parseNetworkResponse(Response response, int id) throws Exception {
        String stringResponse = response.body().string();
        Log.i("JSONArrayCallback", "response: " + stringResponse);
        JSONObject jsonResponse = new JSONObject(stringResponse);
        int rs = jsonResponse.getInt("rs");
        if (!checkRSKey(rs)) {
            // rsdesp is read after resultMessage and wins when both exist, the reverse of
            // BaseJsonObjCallback.
            String failMessage = "";
            if (jsonResponse.has("resultMessage")) {
                failMessage = jsonResponse.getString("resultMessage");
            }
            if (jsonResponse.has("rsdesp")) {
                failMessage = jsonResponse.getString("rsdesp");
            }
            if (!TextUtils.isEmpty(failMessage)) {
                throw new Exception(failMessage);
            }
        }

        JSONArray jsonArray = null;
        // A missing or non-array resultMessage leaves null here, which becomes an empty array
        // below.
        try {
            jsonArray = jsonResponse.getJSONArray("resultMessage");
        } catch (Exception e) {
        }

        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    /**
     * Public and non-final, so a subclass can change which rs values count as success.
     */
    public boolean checkRSKey(int rs) {
        return rs == 1;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("JSONArrayCallback", "JSONArrayCallback onError : " + e.getMessage());
    }
}
