/*
 * Builds GET requests for the shared HTTP client. Each chaining setter is overridden to return
 * this subclass, so the extra methods can follow in the same chain. Every call to build() first
 * adds timestamp and apisign headers, computed from the local clock corrected by the offset held
 * in OkhttpUtilsExtend. Callers add the login token on demand with addTokenInfo, and can mark a
 * request with unsafe().
 */
package com.zalvarix.coming.core.lib.base.net;

import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.SecureUtil;
import com.calrolix.http.okhttp.builder.GetBuilder;
import com.calrolix.http.okhttp.request.RequestCall;

import java.util.Map;

public class GetBuilderExtend extends GetBuilder {
    @Override
    public RequestCall build() {
        // Signing happens here, at build time, so the timestamp matches when the request is made
        // rather than when the builder was created.
        addV2Info();
        return super.build();
    }

    @Override
    public GetBuilderExtend id(int id){
        super.id(id);
        return this;
    }

    @Override
    public GetBuilderExtend url(String url){
        super.url(url);
        return this;
    }

    @Override
    public GetBuilderExtend tag(Object tag){
        super.tag(tag);
        return this;
    }

    @Override
    public GetBuilderExtend headers(Map<String, String> headers){
        super.headers(headers);
        return this;
    }

    @Override
    public GetBuilderExtend addHeader(String key, String val){
        super.addHeader(key, val);
        return this;
    }

    @Override
    public GetBuilderExtend params(Map<String, String> params){
        super.params(params);
        return this;
    }

    @Override
    public GetBuilderExtend addParams(String key, String val) {
        super.addParams(key, val);
        return this;
    }

    /**
     * Lets numbers and other objects be passed directly. For example, 3 becomes "3", and a null
     * Object becomes "null".
     */
    public GetBuilderExtend addParams(String key, Object val){
        super.addParams(key, String.valueOf(val));
        return this;
    }

    public GetBuilderExtend addTokenInfo(){
        // When no user is logged in, neither header is added and the request goes out without a
        // token.
        if(AccountUtils.getLoginStatus()) {
            addHeader("Accept", "application/vnd.myapp.v1+json");
            addHeader("token", AccountUtils.getToken());
        }
        return this;
    }

    /**
     * The timestamp is local epoch seconds minus the server offset, e.g. 1000 - 10 = 990. The
     * apisign value is the MD5 of (the MD5 of that timestamp plus a fixed string), hashed with MD5
     * once more.
     */
    public GetBuilderExtend addV2Info() {
        long curTime = System.currentTimeMillis() / 1000 - OkhttpUtilsExtend.timeOffset;
        String str = SecureUtil.getMD5(String.valueOf(curTime));
        String sign = SecureUtil.getMD5(str + "<API_SIGN_SECRET>");
        sign = SecureUtil.getMD5(sign);
        addHeader("timestamp", String.valueOf(curTime));
        addHeader("apisign", sign);
        return this;
    }

    public GetBuilderExtend unsafe(){
        super.addHeader("Unsafe", "True");
        return this;
    }
}
