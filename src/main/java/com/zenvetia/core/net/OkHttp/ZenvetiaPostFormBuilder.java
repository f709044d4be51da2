/*
 * Form POST builder that packs business parameters into one JSON object and sends it as a single
 * form field named "data". Each put method adds a key to the lazily created json object and writes
 * the whole serialized object to "data" again, so after several calls "data" holds every key put
 * so far. Files go to the parent's map and to an own list that ZenvetiaPostFormRequest receives on
 * build. Relative URLs are expanded with NetUtil.getFullUrl, and unsafe() marks the request with a
 * header.
 */
package com.zenvetia.core.net.OkHttp;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.zenvetia.core.net.NetUtil;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.Utils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZenvetiaPostFormBuilder extends PostFormBuilder {

    private static final String TAG = ZenvetiaPostFormBuilder.class.getSimpleName();
    /**
     * Shared by every put call on this builder and created on first use by getJson.
     */
    protected JSONObject json;
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        // Own files list, used by ZenvetiaPostFormRequest.
        return new ZenvetiaPostFormRequest(url, tag, params, headers, files, id).build();
    }

    @Override
    public ZenvetiaPostFormBuilder id(int id) {
        super.id(id);
        return this;
    }

    @Override
    public ZenvetiaPostFormBuilder url(String url) {
        url = (url.startsWith("http://") || url.startsWith("https://")) ? url : NetUtil.getFullUrl(url);
        super.url(url);
        return this;
    }

    @Override
    public ZenvetiaPostFormBuilder tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public ZenvetiaPostFormBuilder headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public ZenvetiaPostFormBuilder addHeader(String key, String val) {
        super.addHeader(key,val);
        return this;
    }

    @Override
    public ZenvetiaPostFormBuilder files(String key, Map<String, File> files) {
        // The files go both to the parent's map and to this list; build() reads only this list.
        super.files(key,files);
        for (Map.Entry<String, File> item : files.entrySet()) {
            this.files.add(new FileInput(key, item.getKey(), item.getValue()));
        }
        return this;
    }

    @Override
    public ZenvetiaPostFormBuilder addFile(String name, String filename, File file) {
        super.addFile(name, filename, file);
        this.files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public ZenvetiaPostFormBuilder params(Map<String, String> params) {
        super.params(params);
        return this;
    }


    private JSONObject getJson(){
        if(json == null)
            json = new JSONObject();
        return json;
    }

    public ZenvetiaPostFormBuilder putJsonArray(String key, JSONArray value){
        try {
           // The JSONArray is stored as a nested array, not as text.
           super.addParams("data", getJson().put(key, value).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }


    /**
     * Stores a JSON number, so putInt("n", 5) gives {"n":5}.
     */
    public ZenvetiaPostFormBuilder putInt (String key, int value){
        try {
            super.addParams("data",getJson().put(key, value).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Goes through the Object overload as a String, so putParams("n", 5) gives {"n":"5"}, unlike
     * putInt.
     */
    public ZenvetiaPostFormBuilder putParams(String key, int value) {
        putParams(key, Integer.toString(value));
        return this;
    }

    /**
     * Behaves like putInt and stores a JSON number.
     */
    public ZenvetiaPostFormBuilder putParamsE (String key, int value){
        try {
            super.addParams("data",getJson().put(key, value).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ZenvetiaPostFormBuilder putFloat(String key, float value) {
        try {
            super.addParams("data", getJson().put(key, value).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Stores text, e.g. 1.5f becomes "1.5", whereas putFloat stores a number.
     */
    public ZenvetiaPostFormBuilder putParams(String key, float value) {
        putParams(key, Float.toString(value));
        return this;
    }

    public ZenvetiaPostFormBuilder putParams(String key, long value) {
        // Long.valueOf returns a Long, which binds to putParams(String, Object), so the value is
        // sent as a JSON number and this method does not call itself.
        putParams(key, Long.valueOf(value));
        return this;
    }

    public ZenvetiaPostFormBuilder putBoolean(String key,boolean value){
        try {
            super.addParams("data",getJson().put(key, value).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Stores "true" or "false" as text, whereas putBoolean stores a JSON boolean.
     */
    public ZenvetiaPostFormBuilder putParams(String key, boolean value) {

        putParams(key, Boolean.toString(value));

        return this;
    }


    public ZenvetiaPostFormBuilder putParams(@NonNull JSONObject jsonObject){
        // Replaces "data" with the given object without merging it into json. A later key put
        // writes json again, and json lacks this object's keys.
        super.addParams("data", jsonObject.toString());
        return this;
    }
    /**
     * Every String-valued putParams call ends here. On a JSONException the stack trace is printed
     * and the builder is returned without the key.
     */
    public ZenvetiaPostFormBuilder putParams(String key, Object value){
        try {
            super.addParams("data",getJson().put(key, value).toString());
        } catch (JSONException e){
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Each String value is put through putParams(String, Object). A map that
     * CollectionUtil.isEmpty reports as empty adds nothing.
     */
    public ZenvetiaPostFormBuilder putParams(@NonNull Map<String, ? extends String> params) {
        if (!CollectionUtil.isEmpty(params)) {
            for (Map.Entry<String, ? extends String> item : params.entrySet()) {
                putParams(item.getKey(), item.getValue());
            }
        }
        return this;
    }

    /**
     * All three values become text entries inside "data".
     */
    public ZenvetiaPostFormBuilder addVersionInfo(Context context){
        putParams("osVersion", "Android-" + Build.VERSION.SDK_INT);
        putParams("appVersion",Utils.getAppVersionName(context));
        putParams("channelCode", "CS_APP_ANDROID");
        return this;
    }


    public ZenvetiaPostFormBuilder addUserId(Context context){
        putParams("userId", AccountUtils.getIntUserId(context));
        return this;
    }

    /**
     * Only adds the header "Unsafe: True"; the "data" field and the URL are unchanged.
     */
    public ZenvetiaPostFormBuilder unsafe() {
        super.addHeader("Unsafe", "True");
        return this;
    }
}
