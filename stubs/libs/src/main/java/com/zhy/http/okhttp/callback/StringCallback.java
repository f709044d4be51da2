// Stand-in for okhttputils 2.6.2 (com.zhy.http.okhttp): a callback that takes the body as text.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
