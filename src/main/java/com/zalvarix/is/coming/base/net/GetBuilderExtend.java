/*
 * Builds GET requests for OkHttpUtils that always carry a timestamp header and a signature header,
 * because build() calls addV2Info() before handing off to the base builder. Each override only
 * forwards to GetBuilder and returns this, so a chain keeps the subclass type and can still reach
 * addTokenInfo(), addV2Info() or unsafe(). The timestamp is shifted by the shared
 * OkhttpUtilsExtend.timeOffset, which JSONObjectCallback2 updates when the server reports clock
 * drift.
 */
package com.zalvarix.is.coming.base.net;

import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.SecureUtil;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class GetBuilderExtend extends GetBuilder {


    @Override
    public RequestCall build() {
        // Signing at this last step means the timestamp reflects when the request is built, not
        // when the chain started.
        addV2Info();

        return super.build();
    }

    @Override
    public GetBuilderExtend id(int id) {
        super.id(id);
        return this;
    }

    @Override
    public GetBuilderExtend url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public GetBuilderExtend tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public GetBuilderExtend headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public GetBuilderExtend addHeader(String key, String val) {
        super.addHeader(key, val);
        return this;
    }

    @Override
    public GetBuilderExtend params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    @Override
    public GetBuilderExtend addParams(String key, String val) {
        super.addParams(key, val);
        return this;
    }

    /**
     * 为了支持多类型的变量，重载了addParams()，支持Object参数，具体内容会在方法里做转换(String.valueOf)
     */
    public GetBuilderExtend addParams(String key, Object val) {
        // String.valueOf turns null into the text "null" rather than failing, and 3 into "3".
        super.addParams(key, String.valueOf(val));
        return this;
    }


    /**
     * 为GET请求添加请求头信息
     */
    public GetBuilderExtend addTokenInfo() {
        // 当前是登陆状态，携带token
        if (AccountUtils.getLoginStatus()) {
            // 这里指定API版本，API版本不同，接口参数的返回值结构就会不同
            addHeader("Accept", "application/vnd.myapp.v1+json");
            addHeader("token", AccountUtils.getToken());
        }
        return this;
    }

    /**
     * 为GET请求添加时间戳和签名请求头
     */
    public GetBuilderExtend addV2Info() {

        // Local epoch seconds shifted onto the server clock; for example 1,000,000,500 ms gives
        // 1,000,000 s, and with an offset of 30 the header reads 999970.
        long timeStamp = System.currentTimeMillis() / 1000 - OkhttpUtilsExtend.timeOffset;
        // The MD5 of the timestamp text gets a fixed suffix appended and is hashed twice more, so
        // the signature changes with each new timestamp second.
        String apiSign = SecureUtil.getMD5(SecureUtil.getMD5(SecureUtil.getMD5(String.valueOf(timeStamp)) + "API_SIGN_SECRET"));

        addHeader("timestamp", String.valueOf(timeStamp));
        addHeader("apisign", apiSign);
        return this;
    }


    /**
     * 脱离签名机制，添加Unsafe请求头
     */
    public GetBuilderExtend unsafe() {
        super.addHeader("Unsafe", "True");
        return this;
    }

}
