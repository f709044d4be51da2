/*
 * Sends HTTP GET and form POST requests through a single shared OtherApi instance whose client has
 * 10-second timeouts and no retry on connection failure. A Builder collects the URL, headers and
 * parameters, then serializes the parameters to JSON. When Constant.ZENVETIA_API_ENCRYPT is on and
 * unsafe() was not called, that JSON is AES-encrypted and sent as data together with an MD5 token
 * and a version. Otherwise the parameters go out as a plain query string or as plain JSON. rxGet
 * and rxPost wrap the same calls in a Flowable that emits one response string and then completes.
 */
package com.zalvarix.comes.core.net.other;

import android.os.Build;
import android.util.Log;

import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.Api;
import com.zenvetia.core.net.security.AESEncryption;
import com.zalvarix.comes.core.net.zenvetia.Md5Signature;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OtherApi extends Api {
  private static final String TAG = "OtherApi";

  /**
   * Set in the constructor through getClient, which builds the client only while this field is
   * still null.
   */
  private OkHttpClient client;

  private static OtherApi zenvetiaApi;

  private OtherApi() {
    client = getClient();
  }

  /**
   * Creates the instance lazily under a lock on the class, so every Builder request goes through
   * one client and one exec header hook.
   */
  public static OtherApi getInstance() {
    if (zenvetiaApi == null) {
      synchronized (OtherApi.class) {
        if (zenvetiaApi == null) {
          zenvetiaApi = new OtherApi();
        }
      }
    }
    return zenvetiaApi;
  }

  @Override
  protected String exec(Request.Builder builder) throws Exception {
    builder.addHeader("osVersion", "Android-" + Build.VERSION.SDK_INT);
    builder.addHeader("appVersion", "3.2.8");
    builder.addHeader("channelCode", "CS_APP_ANDROID");
    return super.exec(builder);
  }

  @Override
  protected OkHttpClient getClient() {
    if (client == null) {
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

  public static class Builder {
    private HashMap<String, String> headers;
    private HashMap<String, Object> params;
    private String url;
    /**
     * Once set by unsafe(), get and post skip encryption and signing even when the global encrypt
     * flag is on.
     */
    private boolean unsafe;

    public Builder() {
      unsafe = false;
      headers = new HashMap<>();
      params = new HashMap<>();
    }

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
      unsafe = true;
      return this;
    }

    /**
     * The request runs inside the emitter callback, so nothing is sent until the Flowable is
     * subscribed to. An exception thrown by post reaches RxUtils.create.
     */
    public Flowable<String> rxPost() {
      return RxUtils.create(
          (FlowableEmitter<String> flowableEmitter) -> {
            flowableEmitter.onNext(post());
            flowableEmitter.onComplete();
          });
    }

    public Flowable<String> rxGet() {
      return RxUtils.create(
          (FlowableEmitter<String> flowableEmitter) -> {
            flowableEmitter.onNext(get());
            flowableEmitter.onComplete();
          });
    }

    public String get() throws Exception {
      String url = this.url;
      if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) { // 尝试加密
        // Starts the query with & if the URL already has a ?, so existing query parameters are
        // kept.
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        // In this branch all parameters travel inside the encrypted data value, and none appear as
        // separate query keys.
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
            // Values are appended as they are, with no URL encoding.
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
          }
          // Drops the trailing &. For example, url h/p with params {a=1} builds h/p?a=1&, which
          // becomes h/p?a=1.
          url = sb.substring(0, sb.length() - 1);
        }
      }
      String res;
      // Both branches make the same request and differ only in the log label.
      if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) {
        LogUtils.d("url:" + url);
        res = getInstance().get(url, headers);
        LogUtils.d("encrypt-res:" + res);
      } else {
        LogUtils.d("url:" + url);
        res = getInstance().get(url, headers);
        LogUtils.d("res:" + res);
      }
      return res;
    }

    private String post() throws Exception {
      String src = JSONHelper.toJson(params);

      // The token is signed over the encrypted text, not over the source JSON.
      if (Constant.ZENVETIA_API_ENCRYPT && !unsafe) { // 尝试加密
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
        String res = getInstance().postForm(url, headers, formParams);
        LogUtils.d("encrypt-res:" + res);
        return res;
      } else {
        LogUtils.d("url:" + url);
        LogUtils.d("params:" + src);
        // Without encryption, the whole JSON is sent unchanged as the single data field, with no
        // token or version.
        HashMap<String, String> formParams =
            new HashMap<String, String>() {
              {
                put("data", src);
              }
            };
        String res = getInstance().postForm(url, headers, formParams);
        LogUtils.d("res:" + res);
        return res;
      }
    }

    /**
     * If signing throws, the exception is logged and an empty token is returned, so the request is
     * still sent.
     */
    private String signatureData(String data) {
      String signatureResult = "";
      try {
        signatureResult = Md5Signature.genSignature(data);
      } catch (Exception e) {
        Log.d(TAG, "Md5 signature exception: " + e.toString());
      }
      return signatureResult;
    }

    /**
     * If encryption throws, the exception is logged and an empty string is returned, so the
     * request goes out with empty data instead of failing.
     */
    private String encryptData(String data) {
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
