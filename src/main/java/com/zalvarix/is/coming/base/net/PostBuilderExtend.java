/*
 * Builds form POST requests that, like the GET builder, are signed at build() time with a
 * timestamp shifted by OkhttpUtilsExtend.timeOffset and an MD5-based signature header. Overrides
 * forward to PostFormBuilder and return this, so chains keep the subclass type. The putParams
 * overloads turn int, float, boolean and any Object into form strings, and the JSON overloads
 * place the serialized object or array under the fixed key data.
 */
package com.zalvarix.is.coming.base.net;

import android.support.annotation.NonNull;

import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.SecureUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostBuilderExtend extends PostFormBuilder
{

    @Override
    public RequestCall build() {
        // Adding the signature here gives every built request timestamp and apisign headers even
        // if the caller never calls addV2Info().
        addV2Info();

        return super.build();
    }

    @Override
    public PostBuilderExtend id(int id) {
        super.id(id);
        return this;
    }

    @Override
    public PostBuilderExtend url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public PostBuilderExtend tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public PostBuilderExtend headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public PostBuilderExtend addHeader(String key, String val) {
        super.addHeader(key, val);
        return this;
    }

    @Override
    public PostBuilderExtend files(String key, Map<String, File> files) {
        super.files(key, files);
        return this;
    }

    @Override
    public PostBuilderExtend params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    /**
     * 添加 Integer 到 params，将 Integer 转化成 String
     */
    public PostBuilderExtend putParams(String key, int value) {
        // No putParams(String, String) exists, so this string goes to the Object overload, where
        // String.valueOf returns it unchanged; 7 becomes "7".
        putParams(key, Integer.toString(value));
        return this;
    }

    /**
     * 添加 Float 到 params，将 Float 转化成 String
     */
    public PostBuilderExtend putParams(String key, float value) {
        // Float.toString gives Java's shortest form, so 1.5f becomes "1.5" and 1e10f becomes
        // "1.0E10".
        putParams(key, Float.toString(value));
        return this;
    }

    /**
     * 添加 Boolean 到 params，将 Boolean 转化成 String
     */
    public PostBuilderExtend putParams(String key, boolean value) {
        putParams(key, Boolean.toString(value));
        return this;
    }

    /**
     * 当 params 参数有 JSONObject 类型的 value 用以以下方法添加
     * 伪代码：params.put("data",JSONObject.toString())
     */
    public PostBuilderExtend putParams(@NonNull JSONObject jsonObject) {
        // The whole object is sent as one compact JSON string in a single form field; {"a":1}
        // becomes data={"a":1}.
        super.addParams("data", jsonObject.toString());
        return this;
    }


    /**
     * 当 params 参数有 JSONArray 类型的 value 用以以下方法添加
     * 伪代码：params.put("data",JSONArray.toString())
     */
    public PostBuilderExtend putParams(@NonNull JSONArray jsonArray) {
        super.addParams("data", jsonArray.toString());
        return this;
    }


    /**
     * 多类型变量重载
     * 伪代码：params.put(key,String.valueOf(value))
     */
    public PostBuilderExtend putParams(String key, Object value) {
        // Any value is stored as its String.valueOf text, so null becomes "null".
        super.addParams(key, String.valueOf(value));
        return this;
    }

    /**
     * 多类型变量重载
     * 如果又比较特殊的参数，使用这个方法添加参数
     * 伪代码：params.put(key,val)
     */
    @Override
    public PostBuilderExtend addParams(String key, String val) {
        super.addParams(key, val);
        return this;
    }

    /**
     * 多类型变量重载
     * 为了支持多类型的变量，重载了addParams()，支持Object参数，具体内容会在方法里做转换(String.valueOf)
     */
    public PostFormBuilder addParams(String key, Object val) {
        // Declared to return PostFormBuilder, so a chain continuing after this call reaches only
        // base-builder methods; build() still runs this class's override at runtime.
        super.addParams(key, String.valueOf(val));
        return this;
    }

    /**
     * 为POST请求添加请求头信息
     */
    public PostBuilderExtend addTokenInfo() {
        // 当前是登陆状态，携带token
        if (AccountUtils.getLoginStatus()) {
            //这里指定API版本，API版本不同，接口参数的返回值结构就会不同
            addHeader("Accept", "application/vnd.myapp.v1+json");
            // Both headers are added only while logged in; otherwise the request goes out without
            // Accept or token.
            addHeader("token", AccountUtils.getToken());
        }
        return this;
    }



    /**
     * 为POST请求添加时间戳和签名请求头
     */
    public PostBuilderExtend addV2Info() {

        // Same derivation as the GET builder: epoch seconds minus the shared offset, so 2000 s
        // with an offset of -5 gives 2005.
        long timeStamp = System.currentTimeMillis() / 1000 - OkhttpUtilsExtend.timeOffset;
        String apiSign = SecureUtil.getMD5(SecureUtil.getMD5(SecureUtil.getMD5(String.valueOf(timeStamp)) + "API_SIGN_SECRET"));

        addHeader("timestamp", String.valueOf(timeStamp));
        addHeader("apisign", apiSign);
        return this;
    }


    /**
     * 脱离签名机制，添加Unsafe请求头
     */
    public PostBuilderExtend unsafe() {
        // Calls the base addHeader directly, which adds the same header the overridden addHeader
        // would.
        super.addHeader("Unsafe", "True");
        return this;
    }

}
