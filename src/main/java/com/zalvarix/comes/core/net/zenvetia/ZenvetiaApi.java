/*
 * Sends requests to the zenvetia services through one shared OkHttp client with fixed device
 * headers. A caller fills a Builder with URL, headers, parameters and an optional result type,
 * then calls get, or calls rxGet or rxPost for a Flowable. Unless unsafe is set, the parameter
 * JSON is AES-encrypted and sent as data with an MD5 token and a version; otherwise it goes out
 * plain. Every reply must be JSON with rs equal to 1. Its resultMessage is decrypted when needed
 * and then returned as text or parsed into the given type.
 */
package com.zalvarix.comes.core.net.zenvetia;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.Api;
import com.zenvetia.core.net.security.AESEncryption;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ZenvetiaApi extends Api {
  private static final String TAG = "ZenvetiaApi";

  private OkHttpClient client;

  private static ZenvetiaApi zenvetiaApi;

  private ZenvetiaApi() {
    // getClient builds the client here, because the field is still null at this point.
    client = getClient();
  }

  public static ZenvetiaApi getInstance() {
    // Creates the shared instance on first call, checking again under the class lock.
    if (zenvetiaApi == null) {
      synchronized (ZenvetiaApi.class) {
        if (zenvetiaApi == null) {
          zenvetiaApi = new ZenvetiaApi();
        }
      }
    }
    return zenvetiaApi;
  }

  @Override
  protected String exec(Request.Builder builder) throws Exception {
    // Every request of this instance carries these three headers before Api.exec handles it.
    builder.addHeader("osVersion", "Android-" + Build.VERSION.SDK_INT);
    builder.addHeader("appVersion", "3.2.8");
    builder.addHeader("channelCode", "CS_APP_ANDROID");
    return super.exec(builder);
  }

  @Override
  protected OkHttpClient getClient() {
    if (client == null) {
      // Ten-second timeouts and no retry on connection failure, so a lost connection fails the
      // request at once.
      client =
          new OkHttpClient.Builder()
              .connectTimeout(10, TimeUnit.SECONDS)
              .readTimeout(10, TimeUnit.SECONDS)
              .writeTimeout(10, TimeUnit.SECONDS)
              .retryOnConnectionFailure(false)
              .build();
    }
    return client;
  }

  public static class Builder<T> {
    private HashMap<String, String> headers;
    private HashMap<String, Object> params;
    private String url;
    /**
     * When true, parameters go out plain and the reply is not decrypted.
     */
    private boolean unsafe;
    /**
     * Null returns resultMessage as a String.
     */
    private Type type;

    public Builder() {
      unsafe = false;
      headers = new HashMap<>();
      params = new HashMap<>();
    }

    public Builder<T> addHeader(String key, String value) {
      headers.put(key, value);
      return this;
    }

    public Builder<T> url(String url) {
      this.url = url;
      return this;
    }

    public Builder<T> addParam(String key, Object value) {
      params.put(key, value);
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

    private T covert2Obj(String src) throws RxException {
      JSONObject jsonObject = JSONHelper.fromJson(src, JSONObject.class);
      // getIntValue reads a missing rs as 0, so a reply without it fails like an error reply,
      // carrying errorCode and rsdesp.
      if (jsonObject.getIntValue("rs") != 1) {
        throw RxException.createByZenvetia(
            jsonObject.getString("errorCode"), jsonObject.getString("rsdesp"));
      }

      String data = jsonObject.getString("resultMessage");
      if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) { // 尝试解密

        try {
          // If decryption throws, data stays as received, so a plain resultMessage still passes.
          data = AESEncryption.decrypt(data, AESEncryption.PORTAL_RAW_KEY);
        } catch (Exception ignored) {
        }
      }
      if (type == null) {
        // Unchecked: with no type, T must be String, or the caller fails when it uses the value.
        return (T) data;
      } else {
        return JSONHelper.fromJson(data, type);
      }
    }

    public Flowable<T> rxPost() {
      // Each subscription runs one request, emits its single result, then completes.
      return RxUtils.create(
          (FlowableEmitter<T> flowableEmitter) -> {
            flowableEmitter.onNext(post());
            flowableEmitter.onComplete();
          });
    }

    public Flowable<T> rxGet() {
      return RxUtils.create(
          (FlowableEmitter<T> flowableEmitter) -> {
            flowableEmitter.onNext(get());
            flowableEmitter.onComplete();
          });
    }

    public T get() throws Exception {
      String url = this.url;
      if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) { // 尝试加密
        // A URL that already holds a query gets the fields after &, otherwise after ?. The token
        // signs the encrypted string, not the raw JSON.
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        String encryptData = encryptData(JSONHelper.toJson(params));
        url =
            sb.append("data=")
                .append(encryptData)
                .append("&token=")
                .append(signatureData(encryptData))
                .append("&version=")
                .append("3.2.8")
                .toString();
      } else {
        StringBuilder sb = new StringBuilder(url);

        if (!params.isEmpty()) {
          sb.append(url.contains("?") ? "&" : "?");
          for (Map.Entry<String, Object> entry : params.entrySet()) {
            // HashMap order is not fixed, so parameters may appear in any order. Each value is
            // URL-encoded from String.valueOf, so a null value becomes the text null.
            sb.append(entry.getKey())
                .append("=")
                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"))
                .append("&");
          }
          // Drops the trailing &: param id 5 gives ?id=5.
          url = sb.substring(0, sb.length() - 1);
        }
      }
      T res;
      if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) {
        LogUtils.d("url:" + url);
        String encryptRes = getInstance().get(url, headers);
        LogUtils.d("encrypt-res:" + encryptRes);
        res = covert2Obj(encryptRes);
        LogUtils.d("decrypt-result:" + JSONHelper.toJson(res));
      } else {
        LogUtils.d("url:" + url);
        String srcRes = getInstance().get(url, headers);
        LogUtils.d("res:" + srcRes);
        res = covert2Obj(srcRes);
        LogUtils.d("result:" + JSONHelper.toJson(res));
      }
      return res;
    }

    private T post() throws Exception {
      String src = JSONHelper.toJson(params);

      if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) { // 尝试加密
        // Encrypted posts send three form fields: data, token and version. The plain branch below
        // sends only data, holding the raw JSON.
        String data = encryptData(src);
        LogUtils.d("url:" + url);
        LogUtils.d("src-params:" + src);
        LogUtils.d("encrypt-params:" + data);
        HashMap<String, String> formParams =
            new HashMap<String, String>() {
              {
                put("data", data);
                put("token", signatureData(data));
                put("version", "3.2.8");
              }
            };
        String encryptRes = getInstance().postForm(url, headers, formParams);
        LogUtils.d("encrypt-res:" + encryptRes);
        T res = covert2Obj(encryptRes);
        LogUtils.d("decrypt-result:" + JSONHelper.toJson(res));
        return res;
      } else {
        LogUtils.d("url:" + url);
        LogUtils.d("params:" + src);
        HashMap<String, String> formParams =
            new HashMap<String, String>() {
              {
                put("data", src);
              }
            };
        String srcRes = getInstance().postForm(url, headers, formParams);
        LogUtils.d("res:" + srcRes);
        T res = covert2Obj(srcRes);
        LogUtils.d("result:" + JSONHelper.toJson(res));
        return res;
      }
    }

    private String signatureData(String data) {
      // On failure this logs and returns an empty string, and the request is still sent with it.
      String signatureResult = "";
      try {
        signatureResult = Md5Signature.genSignature(data);
      } catch (Exception e) {
        Log.d(TAG, "Md5 signature exception: " + e.toString());
      }
      return signatureResult;
    }

    private String encryptData(String data) {
      // As in signatureData, a failure is logged and the empty result is sent on.
      String encryptResult = "";
      try {
        encryptResult = AESEncryption.encrypt(data, AESEncryption.PORTAL_RAW_KEY);
      } catch (Exception e) {
        Log.d(TAG, "AES encryption exception: " + e.toString());
      }
      return encryptResult;
    }
  }
}
