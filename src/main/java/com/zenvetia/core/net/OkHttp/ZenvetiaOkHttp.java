package com.zenvetia.core.net.OkHttp;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

/**
 * Static entry points return the Zenvetia builders, so relative paths are expanded and parameters
 * are packed the Zenvetia way.
 */
public class ZenvetiaOkHttp extends OkHttpUtils {

    /**
     * Package-private: callers use the static factories instead of constructing this.
     */
    ZenvetiaOkHttp(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    public static ZenvetiaGetBuilder get() {
        return new ZenvetiaGetBuilder();
    }

    public static ZenvetiaPostFormBuilder post()
    {
        return new ZenvetiaPostFormBuilder();
    }

    public static  ZenvetiaImagePostFormBuilder postImage()
    {
        return new ZenvetiaImagePostFormBuilder();
    }
}
