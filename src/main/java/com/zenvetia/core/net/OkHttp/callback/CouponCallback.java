/*
 * Listener with an error callback, a success callback taking a JSON object, and a message
 * callback.
 */
package com.zenvetia.core.net.OkHttp.callback;

import org.json.JSONObject;

public interface CouponCallback {
     void onError();
     void onSuccess(JSONObject jsonObject);
     void onMessageResult(String message);
}
