/*
 * Sends plain HTTP requests through one shared OkHttpClient. A generic Builder collects the URL,
 * headers and parameters, then calls get, postForm or postBody on the CommonApi singleton. It
 * returns either the raw response string or an object mapped from JSON. For GET, the parameters
 * are URL-encoded into the query string; postForm also passes them as a map, and postBody
 * serializes a given object to JSON. The rx variants wrap these blocking calls in a Flowable from
 * RxUtils.create that emits one result and then completes.
 */
package com.zalvarix.comes.core.net.common;

import com.zalvarix.comes.core.net.Api;
import com.zalvarix.comes.core.net.base.LoggerInterceptor;
import com.zalvarix.comes.utils.JSONHelper;
import com.zalvarix.comes.utils.rx.RxUtils;

import io.reactivex.Flowable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CommonApi extends Api {

    private CommonApi() {

    }

    private static CommonApi CommonApi;

    public static CommonApi getInstance() {
        if (CommonApi == null) {
            synchronized (CommonApi.class) {
                if (CommonApi == null) {
                    CommonApi = new CommonApi();
                }
            }
        }
        return CommonApi;
    }

    /**
     * Adds nothing to the inherited request execution. Unlike SpecialApi, no extra headers are
     * set.
     */
    @Override
    protected String exec(Request.Builder builder) throws Exception {
        return super.exec(builder);
    }

    /**
     * The initializer calls getClient while the field is still null, so the client is built once
     * here. Every later getClient call returns that same instance.
     */
    private OkHttpClient client = getClient();

    @Override
    protected OkHttpClient getClient() {
        // Uses 10-second connect, read and write timeouts with no automatic retry on connection
        // failure. A LoggerInterceptor is attached to every request.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .addInterceptor(new LoggerInterceptor("OKHttp", true))
                    .build();
        }
        return client;
    }

    /**
     * T is the result type. Unless type() is set, the raw response string is cast unchecked to T.
     */
    public static class Builder<T> {

        private Type type;
        private String url;
        private HashMap<String, String> headers = new HashMap<>();
        /**
         * Because this is a HashMap, query parameters come out in no fixed order.
         */
        private HashMap<String, String> params = new HashMap<>();

        public Builder<T> type(Type type) {
            this.type = type;
            return this;
        }

        public Builder<T> addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Values are stored via String.valueOf, so a null value becomes the text "null". A
         * repeated key replaces the earlier value.
         */
        public Builder<T> addParam(String key, Object value) {
            params.put(key, String.valueOf(value));
            return this;
        }

        /**
         * The request is made inside the emitter lambda, not by rxGet itself, which only builds
         * the Flowable.
         */
        public Flowable<T> rxGet() {
            return RxUtils.create(emitter -> {
                emitter.onNext(Builder.this.get());
                emitter.onComplete();
            });
        }

        public Flowable<T> rxPostBody(Object body) {
            return RxUtils.create(emitter -> {
                emitter.onNext(Builder.this.postBody(body));
                emitter.onComplete();
            });
        }

        /**
         * The body carries only the serialized object; any params still end up in the URL through
         * mergeUrl.
         */
        public T postBody(Object body) throws Exception {
            String url = mergeUrl();
            return covert2Obj(CommonApi.getInstance().postBody(url, headers, JSONHelper.toJson(body)));
        }

        /**
         * Params go into the URL through mergeUrl and are also passed as the form map.
         */
        public T postForm() throws Exception {
            String url = mergeUrl();
            return covert2Obj(CommonApi.getInstance().postForm(url, headers, params));
        }

        public Flowable<T> rxPost() {
            return RxUtils.create(emitter -> {
                emitter.onNext(Builder.this.postForm());
                emitter.onComplete();
            });
        }

        private String mergeUrl() {
            String url = this.url;
            if (!params.isEmpty()) {
                StringBuilder sb = new StringBuilder(this.url);
                if (!url.contains("?")) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> e = iterator.next();
                    sb.append(encode(e.getKey()));
                    sb.append("=");
                    sb.append(encode(e.getValue()));
                    sb.append("&");
                }
                url = sb.substring(0, sb.length() - 1);
            }
            return url;
        }

        /**
         * Java guarantees UTF-8 support, so the IllegalStateException only wraps a checked
         * exception that cannot occur.
         */
        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }

        public T get() throws Exception {
            String url = mergeUrl();
            return covert2Obj(CommonApi.getInstance().get(url, headers));
        }

        /**
         * When a type is set, JSONHelper.fromJson maps the response JSON onto it.
         */
        private T covert2Obj(String json) {
            if (type == null) {
                return (T) json;
            }
            return JSONHelper.fromJson(json, type);
        }

    }
}
