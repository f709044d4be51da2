/*
 * Builds form POST requests with the same chaining overrides, token helper and build-time signing
 * as GetBuilderExtend. It adds file parts and putParams overloads that turn ints, floats, booleans
 * and other objects into strings. It also adds putParams forms that serialise a whole JSONObject
 * or JSONArray under the key "data". The timestamp and apisign headers are added when build()
 * runs.
 */
package com.zalvarix.coming.core.lib.base.net;

import android.support.annotation.NonNull;

import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.SecureUtil;
import com.calrolix.http.okhttp.builder.PostFormBuilder;
import com.calrolix.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostBuilderExtend extends PostFormBuilder {

    @Override
    public RequestCall build() {
        addV2Info();
        return super.build();
    }

    @Override
    public PostBuilderExtend id(int id){
        super.id(id);
        return this;
    }

    @Override
    public PostBuilderExtend url(String url){
        super.url(url);
        return this;
    }

    @Override
    public PostBuilderExtend tag(Object tag){
        super.tag(tag);
        return this;
    }

    @Override
    public PostBuilderExtend headers(Map<String, String> headers){
        super.headers(headers);
        return this;
    }

    @Override
    public PostBuilderExtend addHeader(String key, String val){
        super.addHeader(key, val);
        return this;
    }

    @Override
    public PostBuilderExtend files(String key, Map<String, File> files){
        super.files(key, files);
        return this;
    }

    @Override
    public PostBuilderExtend params(Map<String, String> params){
        super.params(params);
        return this;
    }

    @Override
    public PostBuilderExtend addParams(String key, String val){
        super.addParams(key, val);
        return this;
    }


    public PostBuilderExtend addTokenInfo(){
        if(AccountUtils.getLoginStatus()) {
            addHeader("Accept", "application/vnd.myapp.v1+json");
            addHeader("token", AccountUtils.getToken());
        }
        return this;
    }

    /**
     * Uses the same scheme as the GET builder: timestamp = now in seconds minus
     * OkhttpUtilsExtend.timeOffset, and apisign = MD5(MD5(MD5(timestamp) + fixed string)).
     */
    public PostBuilderExtend addV2Info() {
        long curTime = System.currentTimeMillis() / 1000 - OkhttpUtilsExtend.timeOffset;
        String str = SecureUtil.getMD5(String.valueOf(curTime));
        String sign = SecureUtil.getMD5(str + "<API_SIGN_SECRET>");
        sign = SecureUtil.getMD5(sign);
        addHeader("timestamp", String.valueOf(curTime));
        addHeader("apisign", sign);
        return this;
    }

    public PostBuilderExtend unsafe(){
        super.addHeader("Unsafe", "True");
        return this;
    }

    /**
     * No putParams(String, String) exists, so this call resolves to putParams(String, Object); 5
     * ends up as the form value "5". The float and boolean overloads take the same route.
     */
    public PostBuilderExtend putParams(String key, int val){
        putParams(key, Integer.toString(val));
        return this;
    }
    public PostBuilderExtend putParams(String key, float val){
        putParams(key, Float.toString(val));
        return this;
    }
    public PostBuilderExtend putParams(String key, boolean val){
        putParams(key, Boolean.toString(val));
        return this;
    }
    /**
     * Both JSON overloads use the fixed key "data". For example, {"a":1} is sent as data={"a":1}.
     */
    public PostBuilderExtend putParams(@NonNull JSONObject val){
        super.addParams("data", val.toString());
        return this;
    }
    public PostBuilderExtend putParams(@NonNull JSONArray val){
        super.addParams("data", val.toString());
        return this;
    }
    public PostBuilderExtend putParams(String key, Object val){
        super.addParams(key, String.valueOf(val));
        return this;
    }

    /**
     * Returns the parent type, so a chain that continues after this call can use only methods
     * declared on PostFormBuilder. Even so, build() still runs this class's signing override.
     */
    public PostFormBuilder addParams(String key, Object val){
        super.addParams(key, String.valueOf(val));
        return this;
    }
}
