// Stand-in for the app's renamed copy of okhttputils 2.6.2 (com.calrolix.http.okhttp, a second client apart
// from com.zhy's): the request callback. parseNetworkResponse
// runs on OkHttp's thread; onBefore, onResponse, onError and onAfter run on the main thread.
package com.calrolix.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** A response outside 2xx goes to onError instead of being parsed. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
