/*
 * Base for callbacks that turn a server reply into a Gson tree: convertRespToJsonBbj reads and
 * logs the body, checks the integer rs field, throws with the server's message on failure, and
 * returns the resultMessage element. A subclass such as JavaBeanCallback then binds that element
 * with the shared gson to the type from getClassType.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public abstract class BaseJsonObjCallback<T> extends Callback<T> {

    /**
     * Shared by all subclasses; dates use yyyy-MM-dd HH:mm:ss and object map keys are written as
     * key/value arrays.
     */
    protected static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .enableComplexMapKeySerialization()
            .create();

    @NonNull
    protected static JsonElement convertRespToJsonBbj(Response response) throws Exception {
        // Kept as a string because the body can be read only once and is needed for both the log
        // and the parse.
        String stringResponse = response.body().string();
        Log.i("BaseJsonObjCallback", "-----------------------------------------------------------------------------");
        Log.i("BaseJsonObjCallback", "url:       " + response.request().url());
        Log.i("BaseJsonObjCallback", "data:      " + getContentToEncrypt(response.request()));
        Log.i("BaseJsonObjCallback", "response:  " + stringResponse);
        Log.i("BaseJsonObjCallback", "=============================================================================");

        JsonObject jsonResponse = new JsonParser().parse(stringResponse).getAsJsonObject();
        int rs = jsonResponse.get("rs").getAsInt();
        if (!checkRSKey(rs)) {
            // resultMessage is read last and wins: {"rs":0,"rsdesp":"a","resultMessage":"b"} fails
            // with b; with neither key, or with empty text, the message is rs: 0.
            String failMessage = "";
            if (jsonResponse.has("rsdesp")) {
                failMessage = jsonResponse.get("rsdesp").getAsString();
            }
            if (jsonResponse.has("resultMessage")) {
                failMessage = jsonResponse.get("resultMessage").getAsString();
            }
            if (!TextUtils.isEmpty(failMessage)) {
                throw new Exception(failMessage);
            }
            throw new Exception("rs: " + rs);
        }

        JsonElement jsonElement = null;
        try {
            jsonElement = jsonResponse.get("resultMessage");
        } catch (Exception e) {
        }

        // A missing resultMessage becomes an empty object, so callers never get null.
        if (jsonElement == null) {
            jsonElement = new JsonObject();
        }
        return jsonElement;
    }

    /**
     * Logs line index 4 of a multipart body; other bodies, no body, or fewer than five lines give
     * an empty string.
     */
    private static String getContentToEncrypt(Request originalRequest) {
        String data = "";
        RequestBody requestBody = originalRequest.body();
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            String requestBodyInString = bodyToString(originalRequest);

            if (mediaType.toString().contains("multipart/form-data")) {   //上传文件格式的body
                String[] lines = requestBodyInString.split("\\r?\\n");
                if (lines.length > 4) {
                    data = lines[4];
                }
            }
        }
        return data;
    }

    /**
     * On IOException the placeholder did not work is returned instead of the body.
     */
    private static String bodyToString(final Request request){
        String result = "did not work";
        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            result = buffer.readUtf8();
        } catch (IOException e) {
        }
        return result;
    }

    public static boolean checkRSKey(int rs) {
        return rs == 1;
    }

    /**
     * T comes from the direct generic superclass, so the runtime class must directly extend a
     * generic parent with a concrete type argument, as in new JavaBeanCallback<Foo>() {};
     * otherwise the cast throws.
     */
    protected Type getClassType() {
        Type mySuperClass = getClass().getGenericSuperclass();
        return ((ParameterizedType) mySuperClass).getActualTypeArguments()[0];
    }
}
