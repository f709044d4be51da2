package com.zalvarix.comes.core.net.base;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and, when showResponse is set, the status and text body of its
 * response. The body is peeked, so the caller still reads all of it.
 */
public class LoggerInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? "OkHttp" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (showResponse) {
            String body = "";
            MediaType type = response.body() == null ? null : response.body().contentType();
            if (type == null || "text".equals(type.type()) || String.valueOf(type.subtype()).contains("json")) {
                body = response.peekBody(MAX_LOGGED_BODY).string();
            }
            Log.d(tag, response.code() + " " + request.url() + " " + body);
        }
        return response;
    }
}
