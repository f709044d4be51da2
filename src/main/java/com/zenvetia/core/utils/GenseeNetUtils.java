/*
 * Posts a problem-feedback report to the problem-back endpoint through the app's OkHttp wrapper.
 * Both methods send the caller's user, business and description fields along with device details
 * and the app version name read from the context. setFeedBack also sends a JSON array of file
 * names, while setCoursewareFeedBack omits it. Neither callback does anything, so the caller gets
 * no result or failure signal.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.os.Build;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问题反馈网络请求类
 */
public class GenseeNetUtils {
  public static String  nickName = "路人甲";

  /**
   * devices becomes the manufacturer and model joined by one space, osVersion becomes a string
   * such as android-29 for SDK level 29, and status is sent under the name isAutoUpload.
   */
  public static void setFeedBack(Context context,int userId,int businessType,int businessId
      ,String describe,String problemCategory,String fileName,String fileUrl,JSONArray fileNames,File[] files,int status) {


    ZenvetiaOkHttp.post().unsafe()
        .url("mobile_uc/problem_back/problemBack.action")
        .putParams("userId",userId)
        .putParams("businessType",businessType)
        .putParams("businessId",businessId)
        .putParams("describe", describe)
        .putParams("problemCategory",problemCategory)
        .putParams("devices", Build.MANUFACTURER +" " +Build.MODEL)
        .putParams("osVersion","android-" +Build.VERSION.SDK_INT)
        .putParams("appVersion",Utils.getAppVersionName(context))
        .putParams("fileName",fileName)
        .putParams("fileUrl",fileUrl)
        .putParams("fileNames",fileNames)
        .putParams("isAutoUpload",status)
    .build()
        .execute(new JSONObjectCallback() {
          // Errors are dropped here: nothing is retried or passed back to the caller.
          @Override
          public void onError(Call call, Exception e, int id) {
          }

          @Override
          public void onResponse(JSONObject response, int id) {
          }
        });
  }

  /**
   * Builds the same request as setFeedBack, minus the fileNames array, and passes isAutoUpload
   * through unchanged.
   */
  public static void setCoursewareFeedBack(Context context,int userId,int businessType,int businessId
      ,String describe,String problemCategory,String fileName,String fileUrl,int isAutoUpload) {

    ZenvetiaOkHttp.post().unsafe()
        .url("mobile_uc/problem_back/problemBack.action")
        .putParams("userId",userId)
        .putParams("businessType",businessType)
        .putParams("businessId",businessId)
        .putParams("describe", describe)
        .putParams("problemCategory",problemCategory)
        .putParams("devices", Build.MANUFACTURER +" " +Build.MODEL)
        .putParams("osVersion","android-" +Build.VERSION.SDK_INT)
        .putParams("appVersion",Utils.getAppVersionName(context))
        .putParams("fileName",fileName)
        .putParams("fileUrl",fileUrl)
        .putParams("isAutoUpload",isAutoUpload)
    .build()
        .execute(new JSONObjectCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
          }

          @Override
          public void onResponse(JSONObject response, int id) {
          }
        });
  }
}
