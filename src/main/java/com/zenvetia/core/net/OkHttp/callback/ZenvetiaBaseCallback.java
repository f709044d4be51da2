/*
 * Generic callback that reads the reply with org.json, checks rs through a private checkRSKey, and
 * throws with the server's message on failure. On success it passes the whole reply object to the
 * subclass's convert to build T.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.text.TextUtils;
import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class ZenvetiaBaseCallback<T> extends Callback<T> {
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String stringResponse = response.body().string();
        Log.i("JSONArrayCallback", "response: " + stringResponse);
        JSONObject jsonResponse = new JSONObject(stringResponse);
        int rs = jsonResponse.getInt("rs");
        if (!checkRSKey(rs)) {
            // rsdesp overrides resultMessage when both are present, as in JSONObjectCallback.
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
        return convert(jsonResponse);
    }

    /**
     * Receives the full reply with rs and every other field, not only resultMessage.
     */
    protected abstract T convert(JSONObject jsonResponse);

    /**
     * Private, so subclasses cannot change which rs counts as success.
     */
    private boolean checkRSKey(int rs) {
        return rs == 1;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("JSONArrayCallback", "JSONArrayCallback onError : " + e.getMessage());
    }
}
