/*
 * Base for blocking HTTP calls: subclasses supply the OkHttp client, and get, postBody and
 * postForm each build a request and send it through exec on the calling thread. exec turns any
 * status outside 200–299 into an RxException carrying the status code. Otherwise it returns the
 * whole body as a string.
 */
package com.zalvarix.comes.core.net;

import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class Api {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected abstract OkHttpClient getClient();

    /**
     * Headers reach Headers.of as given; only postForm replaces a null map with an empty one.
     */
    protected String get(String url, Map<String, String> headers) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .get();
        return exec(builder);
    }

    protected String postBody(String url, Map<String, String> headers, String json) throws Exception {
        RequestBody body = RequestBody.create(JSON, json);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .addHeader("Content-Type", "application/json")
                .post(body);
        return exec(builder);
    }

    protected String postForm(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        FormBody.Builder builder = new FormBody.Builder();
        // A null or empty params map sends an empty form body.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        LogUtils.d(JSONHelper.toJSONString(params));
        if (headers == null)
            headers = new HashMap<>();

        RequestBody body = builder.build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .post(body);
        return exec(requestBuilder);
    }

    protected String exec(Request.Builder builder) throws Exception {

        Request request = builder.build();
        Response execute = getClient().newCall(request).execute();
        // Closing the failed response releases its connection before throwing; on success string()
        // reads the body fully and closes it.
        if (!execute.isSuccessful()) {
            execute.close();
            throw RxException.createByNetError(execute.code());
        }

        return execute.body().string();
    }
}
