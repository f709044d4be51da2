/*
 * Sends client-service requests through one shared OkHttp client with 10-second timeouts and no
 * retry, and exec adds OS version, app version and channel headers to each one. Builder collects
 * the url, headers, params and an optional target Type. get and post attach the login token, then
 * AES-encrypt the params JSON and sign it with Md5Signature, or send it plain after unsafe(). Each
 * reply goes through covert2Obj, which checks the envelope code, decrypts data in the default mode
 * and deserializes it; rxGet and rxPost wrap the blocking calls in a Flowable.
 */
package com.zalvarix.comes.core.net.bkll;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zalvarix.comes.core.net.Api;
import com.zenvetia.core.net.security.AESEncryption;
import com.zalvarix.comes.core.net.zenvetia.Md5Signature;
import com.zalvarix.comes.event.LoginEvent;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/*
* <desc>客户端微服务接口</desc>
*/
public class BkllApi extends Api {
    private static BkllApi bkllApi;
    private static final String TAG = "BkllApi";

    private OkHttpClient client;

    /**
     * Builds the client eagerly; getClient creates it only while the field is null.
     */
    private BkllApi() {
        client = getClient();
    }

    /**
     * Creates the single instance on the first call under the class lock; later calls return it
     * without locking.
     */
    public static BkllApi getInstance() {
        if (bkllApi == null) {
            synchronized (BkllApi.class) {
                if (bkllApi == null) {
                    bkllApi = new BkllApi();
                }
            }
        }
        return bkllApi;
    }

    @Override
    protected String exec(Request.Builder builder) throws Exception {
        // Appended with addHeader, so these go out alongside any same-named header the caller set.
        builder.addHeader("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addHeader("appVersion", "3.2.20");
        builder.addHeader("channelCode", "CS_APP_ANDROID");

        return super.exec(builder);
    }

    @Override
    protected OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return client;
    }

    public static class Builder<T> {
        protected HashMap<String, String> headers;
        protected String url;
        protected boolean unsafe = false;
        protected HashMap<String, Object> params;
        /**
         * Target for deserializing the response data; when null, the data string itself is
         * returned.
         */
        protected Type type;

        public Builder() {
            headers = new HashMap<>();
            params = new HashMap<>();
        }

        public Builder<T> addHeader(String k, String v) {
            this.headers.put(k, v);
            return this;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> addParam(String k, Object v) {
            this.params.put(k, v);
            return this;
        }

        public Builder<T> unsafe() {
            unsafe = true;
            return this;
        }

        public Builder<T> type(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Re-running this replaces the token entry in the map, so repeated get or post calls never
         * duplicate it; a logged-out user sends none.
         */
        public Builder<T> addTokenInfo() {
            if (!AccountHelper.getInstance().isLogin()) {
                return this;
            }
            this.addHeader("token", AccountHelper.getInstance().getUser().getToken());
            return this;
        }

        protected T covert2Obj(String json) throws RxException {
            JSONObject backInfo = JSONHelper.fromJson(json, JSONObject.class);
            String code = backInfo.getString("code");
            // Codes are compared as strings, so only "200" is success. A 401 also posts a
            // LoginEvent before throwing, and an empty or missing code is reported as "0" with the
            // envelope's message.
            if (!"200".equals(code)) {
                if ("401".equals(code)) {
                    RxBus.getDefault().post(LoginEvent.createEvent());
                }
                throw RxException.createByZenvetia(TextUtils.isEmpty(code) ? "0" : code, backInfo.getString("message"));
            }
            String data = backInfo.getString("data");
            // Without a data field the whole response JSON is returned, so T must accept a String;
            // {"code":"200"} comes back unchanged.
            if (data == null) {
                return (T) json;
            }
            if (!unsafe) {
                try {
                    data = AESEncryption.decrypt(data, AESEncryption.PORTAL_RAW_KEY);
                } catch (Exception e) {
                    // Decryption failures surface as an RxException with code "0" and the
                    // exception text.
                    throw RxException.createByZenvetia("0", e.toString());
                }
            }
            if (type == null) {
                return (T) data;
            }
            return JSONHelper.fromJson(data, type);
        }

        /**
         * Runs the blocking post when subscribed and emits its one result, then completes; post is
         * private, so this is the only public way to post.
         */
        public Flowable<T> rxPost() {
            return RxUtils.create(emitter -> {
                T ret = post();
                emitter.onNext(ret);
                emitter.onComplete();
            });
        }

        public Flowable<T> rxGet() {
            return RxUtils.create(emitter -> {
                T ret = get();
                emitter.onNext(ret);
                emitter.onComplete();
            });
        }

        public T get() throws Exception {
            addTokenInfo();
            String url = this.url;
            T result;
            if (!unsafe) {
                // An existing query string is extended with "&", otherwise one is started with
                // "?".
                StringBuilder urlBuilder = new StringBuilder(url)
                        .append(url.contains("?") ? "&" : "?");
                String encryptData = encryptData(JSONHelper.toJson(params));
                String signature = signatureData(encryptData);
                // Only the ciphertext is URL-encoded; the signature and the fixed version are
                // appended as they are, so "/a?x=1" becomes
                // "/a?x=1&data=…&token=…&version=3.2.20".
                url = urlBuilder.append("data").append("=").append(URLEncoder.encode(encryptData, "UTF-8"))
                        .append("&").append("token").append("=").append(signature)
                        .append("&").append("version").append("=").append("3.2.20")
                        .toString();
            } else {
                StringBuilder urlBuilder = new StringBuilder(url);
                // Values are encoded but keys are not, pairs are joined with "&" and the trailing
                // one is trimmed: {id: 5} on "/a" gives "/a?id=5". Empty params leave the url
                // unchanged.
                if (!params.isEmpty()) {
                    urlBuilder.append(url.contains("?") ? "&" : "?");
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        urlBuilder.append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
                    }
                    url = urlBuilder.substring(0, urlBuilder.length() - 1);
                }

            }
            // Both branches send and parse alike and differ only in their log labels.
            if (!unsafe) {
                LogUtils.d("url:" + url);
                String res = BkllApi.getInstance().get(url, headers);
                LogUtils.d("encrypt-res:" + res);
                result = covert2Obj(res);
                LogUtils.d("decrypt-result:" + JSONHelper.toJson(result));
            } else {
                LogUtils.d("url:" + url);
                String res = BkllApi.getInstance().get(url, headers);
                LogUtils.d("res:" + res);
                result = covert2Obj(res);
                LogUtils.d("result:" + JSONHelper.toJson(result));
            }
            return result;
        }

        private T post() throws Exception {
            addTokenInfo();
            String srcParams = JSONHelper.toJson(params);
            T result;
            if (!unsafe) {
                String encryptData = encryptData(srcParams);
                LogUtils.d("url:" + url);
                LogUtils.d("src-params:" + srcParams);
                LogUtils.d("encrypt-params:" + encryptData);
                // Three form fields go out: the ciphertext, its signature under "token" and the
                // fixed version.
                String encryptRes = BkllApi.getInstance().postForm(url, headers, new HashMap<String, String>() {{
                    put("data", encryptData);
                    put("token", signatureData(encryptData));
                    put("version", "3.2.20");
                }});
                LogUtils.d("encrypt-res:" + encryptRes);
                result = covert2Obj(encryptRes);
                LogUtils.d("decrypt-result:" + JSONHelper.toJson(result));
            } else {
                LogUtils.d("url:" + url);
                LogUtils.d("params:" + srcParams);
                // The params JSON is sent as a single data field, with no signature or version.
                String res = BkllApi.getInstance().postForm(url, headers, new HashMap<String, String>() {{
                    put("data", srcParams);
                }});
                LogUtils.d("res:" + res);
                result = covert2Obj(res);
                LogUtils.d("result:" + JSONHelper.toJson(result));
            }
            return result;
        }

        /**
         * Errors are only logged and the empty string is returned, so the request still goes out.
         */
        private String signatureData(String data) {
            String signature = "";
            try {
                signature = Md5Signature.genSignature(data);
            } catch (Exception e) {
                Log.d(TAG, "Md5 signature exception: " + e.toString());
            }
            return signature;
        }

        /**
         * On failure this also logs and returns the empty string, so the request proceeds with an
         * empty data value.
         */
        private String encryptData(String data) {
            String encryptData = "";
            try {
                encryptData = AESEncryption.encrypt(data, AESEncryption.PORTAL_RAW_KEY);
            } catch (Exception e) {
                Log.d(TAG, "AES encryption exception: " + e.toString());
            }
            return encryptData;
        }
    }
}
