/*
 * Opens a ranged HTTP GET for a stream download and returns the open response body. The
 * OkHttpClient is created on first use with a 20 second connect timeout and kept for this NetCall
 * instance. Failures become one of two checked inner exceptions: Net404Exception for a 404 or a
 * final URL ending in isLiveIdError=, and NetCallException for everything else. NetCallBack is how
 * NetManager reports either outcome.
 */
package com.zenvetia.core.net;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetCall {

    private OkHttpClient client;

    public  ResponseBody doGetCallForStream(String url, long pos, String header) throws NetCallException, Net404Exception {
        // A null or empty URL fails before any client is built.
        if (url == null || url.length() < 1) {
            throw new NetCallException("网络访问异常:url不能为空");
        }
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20000, TimeUnit.MILLISECONDS)
                    .build();
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        // Asks for the bytes from pos to the end, e.g. pos 1024 sends "bytes=1024-".
        builder.addHeader("Range","bytes=" + pos + "-");
        if (header != null) {
            builder.header("Content-Type",header);
        }
        Request request = builder.build();
        Response response = null;
        try {

            response = client.newCall(request).execute();
            response.body().contentLength();
            Log.e("duoduo", "doGetCallForStream range:" + response.header("Range"));
        } catch (IOException exception) {
            throw new NetCallException("网络访问异常: Unexpected code " + response);
        }

        // A non-2xx response is closed before throwing; only code 404 maps to Net404Exception.
        if (!response.isSuccessful()) {
            response.close();
            if (response.code() == 404) {
                throw new Net404Exception();
            }
            throw new NetCallException("网络访问异常: Unexpected code " + response);
        }
        // Checks the URL of the last network request, so a redirect ending in isLiveIdError= is
        // treated as not found.
        String reUrl = response.networkResponse().request().url().toString();
        if (reUrl.endsWith("isLiveIdError=")) {
            response.close();
            throw new Net404Exception();
        }
        // The body stays open, and the caller must close it.
        return response.body();
    }

    public class NetCallException extends Exception {
        public NetCallException() {}
        public NetCallException(String message) {
            super(message);
        }
    }
    public class Net404Exception extends Exception {
        public Net404Exception() {}
        public Net404Exception(String message) {
            super(message);
        }
    }

    public interface NetCallBack<T> {
        void onCallBack(T data);
        void onError(int error);
    }
}
