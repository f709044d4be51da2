/*
 * Calls an API whose requests can be encrypted and signed. When the encryption flag in Constant is
 * on and unsafe() was not called, the Builder serializes its params to JSON and AES-encrypts them.
 * It signs the ciphertext with Md5Signature and sends data, token and version as query parameters
 * (get) or as a form (post). Otherwise, params go as plain query pairs, or as one JSON data field
 * for post. Each response passes through covert2Obj, which decrypts resultMessage in encrypted
 * mode and returns the JSON re-serialized as a string. The SpecialApi singleton adds fixed headers
 * and supplies a shared client.
 */
package com.zalvarix.comes.core.net.special;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.Api;
import com.zenvetia.core.net.security.AESEncryption;
import com.zalvarix.comes.core.net.zenvetia.Md5Signature;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SpecialApi extends Api {
    private static final String TAG = SpecialApi.class.getSimpleName();

    private SpecialApi() {

    }

    private static SpecialApi specialApi;

    public static SpecialApi getInstance() {
        if (specialApi == null) {
            synchronized (SpecialApi.class) {
                if (specialApi == null) {
                    specialApi = new SpecialApi();
                }
            }
        }
        return specialApi;
    }

    /**
     * Adds an OS version header, a fixed app version and a fixed channel code before the inherited
     * execution sends the request.
     */
    @Override
    protected String exec(Request.Builder builder) throws Exception {
        builder.addHeader("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addHeader("appVersion", "3.2.20");
        builder.addHeader("channelCode", "CS_APP_ANDROID");
        return super.exec(builder);
    }

    /**
     * Built once when getClient first runs during construction. It has the same timeouts as
     * CommonApi but no logging interceptor.
     */
    private OkHttpClient client = getClient();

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

    public static class Builder {

        protected Type type;
        protected String url;
        /**
         * Set by unsafe(). When true, encryption, signing and response decryption are all skipped,
         * even with the encryption flag on.
         */
        protected boolean unsafe = false;
        protected HashMap<String, String> headers = new HashMap<>();
        /**
         * Values keep their original objects because the map is serialized to JSON as a whole. In
         * the plain GET path they are appended through toString.
         */
        protected HashMap<String, Object> params = new HashMap<>();

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder unsafe() {
            this.unsafe = true;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Only resultMessage is changed. If it is non-empty, it is decrypted in encrypted mode,
         * and a decryption failure leaves the original text in place. The whole object is then
         * re-serialized, so the other fields pass through as parsed.
         */
        protected String covert2Obj(String result) throws RxException {
            JSONObject json = JSONHelper.fromJson(result, JSONObject.class);
            json.getIntValue("rs");
            String resultMessage = json.getString("resultMessage");

            if (!TextUtils.isEmpty(resultMessage)) {
                if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) {
                    try {
                        resultMessage = AESEncryption.decrypt(resultMessage, AESEncryption.PORTAL_RAW_KEY);
                    } catch (Exception ignore) {
                    }
                }
                json.put("resultMessage", resultMessage);
            }
            return json.toJSONString();
        }

        public Flowable<String> rxPost() {
            return RxUtils.create(emitter -> {
                emitter.onNext(Builder.this.post());
                emitter.onComplete();
            });
        }

        /**
         * Emits the single string returned by get and then completes.
         */
        public Flowable<String> rxGet() {
            return RxUtils.create(emitter -> {
                emitter.onNext(Builder.this.get());
                emitter.onComplete();
            });
        }

        public String get() throws Exception {
            String url = this.url;
            if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) {
                StringBuilder builder = new StringBuilder(url);
                String encryptData = encryptData(JSONHelper.toJson(params));
                String signatureData = signatureData(encryptData);
                builder.append(url.contains("?") ? "&" : "?");
                builder.append("data=").append(encryptData).append("&token=").append(signatureData).append("&version=").append("3.2.20");
                url = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder(url);
                if (!params.isEmpty()) {
                    builder.append(url.contains("?") ? "&" : "?");
                    Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> e = iterator.next();
                        builder.append(e.getKey());
                        builder.append("=");
                        builder.append(e.getValue());
                        builder.append("&");
                    }
                    url = builder.substring(0, builder.length() - 1);
                }
            }

            // Both branches send the same request and differ only in their log labels. covert2Obj
            // checks the same flag itself to decide whether to decrypt.
            if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) {
                LogUtils.d("url:" + url);
                String res = SpecialApi.getInstance().get(url, headers);
                LogUtils.d("encrypt-res:" + res);
                String covert2Obj = covert2Obj(res);
                LogUtils.d("decrypt-result:" + JSONHelper.toJson(covert2Obj));
                return covert2Obj;
            } else {
                LogUtils.d("url:" + url);
                String res = SpecialApi.getInstance().get(url, headers);
                LogUtils.d("res:" + res);
                String covert2Obj = covert2Obj(res);
                LogUtils.d("result:" + JSONHelper.toJson(covert2Obj));
                return covert2Obj;
            }
        }

        /**
         * This local params string shadows the field and holds the JSON of all parameters.
         */
        private String post() throws Exception {
            String params = JSONHelper.toJson(this.params);
            if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) {
                String encryptData = encryptData(params);
                LogUtils.d("url:" + url);
                LogUtils.d("src-params:" + params);
                LogUtils.d("encrypt-params:" + encryptData);
                // The encrypted post sends a three-entry form built as an anonymous HashMap
                // subclass that captures encryptData.
                String res = SpecialApi.getInstance().postForm(url, headers, new HashMap<String, String>() {{
                    put("data", encryptData);
                    put("token", signatureData(encryptData));
                    put("version", "3.2.20");
                }});
                LogUtils.d("encrypt-res:" + res);
                String covert2Obj = covert2Obj(res);
                LogUtils.d("decrypt-result:" + JSONHelper.toJson(covert2Obj));
                return covert2Obj;
            } else {
                LogUtils.d("url:" + url);
                LogUtils.d("params:" + params);
                // The unencrypted post wraps the whole JSON string in the single form field data.
                String res = SpecialApi.getInstance().postForm(url, headers, new HashMap<String, String>() {{
                    put("data", params);
                }});
                LogUtils.d("res:" + res);
                String covert2Obj = covert2Obj(res);
                LogUtils.d("result:" + JSONHelper.toJson(covert2Obj));
                return covert2Obj;
            }
        }

        /**
         * Returns an empty string if signing throws, so the token is then sent empty.
         */
        private String signatureData(String data) {
            String signatureData = "";
            try {
                signatureData = Md5Signature.genSignature(data);
            } catch (Exception e) {
                Log.d(TAG, "Md5 signature exception: " + e.toString());
            }
            return signatureData;
        }

        /**
         * Returns an empty string if encryption throws, so the data field is then sent empty.
         */
        private String encryptData(String src) {
            String encryptData = "";
            try {
                encryptData = AESEncryption.encrypt(src, AESEncryption.PORTAL_RAW_KEY);
            } catch (Exception e) {
                Log.d(TAG, "AES encryption exception: " + e.toString());
            }
            return encryptData;
        }

    }
}
