/*
 * Factory that hands out the signing GET and POST builders and holds the clock offset they share
 * with JSONObjectCallback2; get() and post() return a new builder on each call.
 */
package com.zalvarix.is.coming.base.net;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

public class OkhttpUtilsExtend extends OkHttpUtils{

    public OkhttpUtilsExtend(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    public static GetBuilderExtend get() {
        return new GetBuilderExtend();
    }

    public static PostBuilderExtend post()
    {
        return new PostBuilderExtend();
    }


    /**
     * 服务器时间和本地时间的差值：本地时间 - 服务器时间（秒）
     */
    public static long timeOffset = 0;
}
