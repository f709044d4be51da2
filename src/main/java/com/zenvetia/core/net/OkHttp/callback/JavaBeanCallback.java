/*
 * Binds the checked resultMessage element from BaseJsonObjCallback to T with the shared gson,
 * using the type argument of the concrete subclass.
 */
package com.zenvetia.core.net.OkHttp.callback;

import android.util.Log;

import com.google.gson.JsonElement;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JavaBeanCallback<T> extends BaseJsonObjCallback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        JsonElement jsonElement = convertRespToJsonBbj(response);
        T item = gson.fromJson(jsonElement, getClassType());
        // Gson yields null for a JSON null element, which is raised as an error rather than
        // returned.
        if (item == null) {
            throw new IllegalAccessException("gson convert result is null");
        }
        return item;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("JavaBeanCallback", "JavaBeanCallback onError : " + e.getMessage());
    }
}
