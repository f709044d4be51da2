/*
 * Serves a parsed object from fixed JSON instead of the HTTP response. parseNetworkResponse
 * ignores the response and throws when isSuccess is false. Otherwise it converts mockJsonData to
 * classType with gson and throws if the result is null. Errors are only logged.
 */
package com.zenvetia.core.net.OkHttp.callback

import android.util.Log
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Response

abstract class MockJavaBeanCallback<T> @JvmOverloads
constructor(private val mockJsonData: String, private val isSuccess: Boolean = true) : BaseJsonObjCallback<T>() {

    @Throws(Exception::class)
    override fun parseNetworkResponse(response: Response, id: Int): T {
        if (!isSuccess) {
            throw IllegalAccessError("mock throw throw")
        }

        val result = JsonParser().parse(mockJsonData)
        return gson.fromJson(result, classType) ?: throw IllegalAccessException("gson convert result is null")
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        Log.e("JavaBeanCallback", "JavaBeanCallback onError : " + e?.message)
    }
}
