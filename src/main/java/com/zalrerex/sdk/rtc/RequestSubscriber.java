/*
 * Turns the raw HTTP response of an RTC operation into a Callback result. The body is parsed as
 * JSON, and a code of "0" sends its msg field to success while any other code sends it to failed.
 * Transport errors, a null body and parse exceptions are also reported through failed.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.http.HttpResponseSubscriber;

import okhttp3.ResponseBody;

import org.json.JSONObject;

final class RequestSubscriber extends HttpResponseSubscriber<ResponseBody> {
    private Callback callback;

    RequestSubscriber(RtcOperator rtcOperator, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // Without a callback the error is only handled by the superclass.
        if (null == callback) {
            return;
        }
        callback.failed(e.getMessage());
    }

    @Override
    public void onNext(ResponseBody response) {
        super.onNext(response);

        if (null != callback) {
            try {
                if (null != response) {
                    JSONObject obj = new JSONObject(response.string());
                    // Both fields default to an empty string, so a body without code counts as a
                    // failure and one without msg passes an empty message.
                    final String code = obj.optString("code", "");
                    final String message = obj.optString("msg", "");
                    // optString turns a numeric 0 into "0", so a code sent as a number or as a
                    // string both count as success.
                    if (code.equals("0")) {
                        callback.success(message);
                    } else {
                        callback.failed(message);
                    }
                } else {
                    callback.failed("response is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.failed(e.getMessage());
            }
        }
    }
}
