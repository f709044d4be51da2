// Stand-in for the app's renamed copy of okhttputils 2.6.2 (com.calrolix.http.okhttp, a second client apart
// from com.zhy's): a built request with optional per-call
// timeouts; execute() runs it through OkHttpUtils and the callback.
package com.calrolix.http.okhttp.request;

import com.calrolix.http.okhttp.OkHttpUtils;
import com.calrolix.http.okhttp.callback.Callback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Request request;
    private Call call;

    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Call buildCall(Callback callback) {
        request = okHttpRequest.generateRequest(callback);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        call = client.newCall(request);
        return call;
    }

    /** Starts the call; onBefore runs here on the calling thread, the rest on the main thread. */
    public void execute(Callback callback) {
        buildCall(callback);
        if (callback != null) {
            callback.onBefore(request, getOkHttpRequest().getId());
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public Request getRequest() {
        return request;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
