/*
 * Hands out the signing GET and POST builders and holds the clock offset they share.
 */
package com.zalvarix.coming.core.lib.base.net;

import com.calrolix.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

public class OkhttpUtilsExtend extends OkHttpUtils{
    /**
     * Seconds the local clock runs ahead of the server. JSONObjectCallback2 sets it, and both
     * builders subtract it.
     */
    public static long timeOffset = 0;
    public OkhttpUtilsExtend(OkHttpClient client) {
        super(client);
    }

    public static GetBuilderExtend get() {
        return new GetBuilderExtend();
    }

    public static PostBuilderExtend post() {
        return new PostBuilderExtend();
    }
}
