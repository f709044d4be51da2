/*
 * Posts the order-detail id, page number and page size as a form to the given URL on one OkHttp
 * client, parses the reply as JSON on OkHttp's thread, and hands the outcome to the CouponCallback
 * on the main looper. A transport failure or an unparsable body ends in onError alone. Otherwise a
 * non-empty errorMsg goes to onMessageResult first, then isSuccess chooses between onSuccess with
 * the whole JSON object and onError. One reply can therefore produce both a message and an error.
 */
package com.zenvetia.course.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvetia.core.net.OkHttp.callback.CouponCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a page of the student's mock exams from the enterprise exam server. The answer is
 * {isSuccess, errorMsg, data}; a non-empty errorMsg is reported first, then data's whole answer
 * on success, or an error. Callbacks run on the main thread.
 */
public class ExamListNetUtil {

    /**
     * A single static client serves every call, so all requests share its connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void getExamList(Activity act, int ordDetailId, int pageNo, int pageSize, String url, final CouponCallback callback) {
        FormBody body = new FormBody.Builder()
                .add("ordDetailId", String.valueOf(ordDetailId))
                .add("pageNo", String.valueOf(pageNo))
                .add("pageSize", String.valueOf(pageSize))
                .build();
        // Each call gets its own handler on the main looper; every callback is posted through it,
        // so none runs on OkHttp's worker thread.
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject answer;
                try {
                    // The body is read and parsed here, off the main thread; a JSONException
                    // becomes null, which the posted Runnable turns into onError.
                    answer = new JSONObject(response.body().string());
                } catch (JSONException e) {
                    answer = null;
                }
                // The result is copied into a final local so that the anonymous Runnable can
                // capture it.
                final JSONObject result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError();
                            return;
                        }
                        String message = result.optString("errorMsg");
                        if (!TextUtils.isEmpty(message)) {
                            callback.onMessageResult(message);
                        }
                        // optBoolean gives false when isSuccess is missing or not a boolean, so
                        // such a reply counts as a failure; for example {"errorMsg":"x"} calls
                        // onMessageResult("x") and then onError.
                        if (result.optBoolean("isSuccess")) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        });
    }
}
