/*
 * Logs the request URL, the multipart form data and the raw reply, checks rs, throws with the
 * server's message on failure, and returns the resultMessage field as a JSONObject. Its
 * request-logging helpers match those of BaseJsonObjCallback, but the reply is parsed with
 * org.json instead of Gson.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.text.TextUtils;
import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public abstract class JSONObjectCallback extends Callback<JSONObject> {
    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        // Read once and reused for both the log and the parse, since the body stream can be
        // consumed only a single time.
        String stringResponse = response.body().string();
        Log.i("JSONObjectCallback", "-----------------------------------------------------------------------------");
        Log.i("JSONObjectCallback", "url:       " + response.request().url());
        Log.i("JSONObjectCallback", "data:      " + getContentToEncrypt(response.request()));
        Log.i("JSONObjectCallback", "response:  " + stringResponse);
        Log.i("JSONObjectCallback", "=============================================================================");

        JSONObject jsonResponse = new JSONObject(stringResponse);
        int rs = jsonResponse.getInt("rs");
        if (!checkRSKey(rs)) {
            // For {"rs":0,"resultMessage":"b","rsdesp":"a"} the exception carries a, because
            // rsdesp is read last.
            String failMessage = "";
            if (jsonResponse.has("resultMessage")) {
                failMessage = jsonResponse.getString("resultMessage");
            }
            if (jsonResponse.has("rsdesp")) {
                failMessage = jsonResponse.getString("rsdesp");
            }
            if (!TextUtils.isEmpty(failMessage)) {
                throw new Exception(failMessage);
            }
        }

        JSONObject jsonObject = null;
        // getJSONObject throws when resultMessage is absent or not an object; that case falls back
        // to an empty object below.
        try {
            jsonObject = jsonResponse.getJSONObject("resultMessage");
        } catch (Exception e) {
        }

        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Picks line index 4 of a multipart body for the log; no body, another media type, or fewer
     * than five lines give an empty string.
     */
    private String getContentToEncrypt(Request originalRequest) {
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
     * On IOException the log shows the text did not work instead of the body.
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

    /**
     * Only rs 1 is success; subclasses may override this.
     */
    public boolean checkRSKey(int rs) {
        return rs == 1;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("JSONObjectCallback", "JSONObjectCallback onError : " + e.getMessage());
    }
}
