/*
 * Reads typed values from a JSONObject without throwing, returning a fallback when the object is
 * null or the key is empty, missing or mapped to JSON null. Every getter runs check first and then
 * defers to the matching org.json opt method, which still returns the fallback when the value
 * cannot be coerced. The single-argument forms fall back to 0, false or the empty string, and the
 * object and array getters return null.
 */
package com.zenvetia.core.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json工具类
 */
public class JsonUtils {

  /**
   * For {"a":null} and key "a", isNull makes this false, so optString returns the fallback instead
   * of the text "null" that org.json's optString would give.
   */
  public static boolean check(JSONObject jsonObject, String key) {
    return jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.has(key) && !jsonObject.isNull(key);
  }

  /**
   * 查询JsonObject指定的key的值
   * @param jsonObject
   * @param key
   * @return key对应的int值,如key不存在或为空则返回0
   */
  public static int optInt(JSONObject jsonObject, String key) {
    return optInt(jsonObject, key, 0);
  }

  public static int optInt(JSONObject jsonObject, String key, int fallBack) {
    return check(jsonObject, key) ? jsonObject.optInt(key, fallBack) : fallBack;
  }

  public static double optDouble(JSONObject jsonObject, String key) {
    return optDouble(jsonObject, key, 0d);

  }

  public static double optDouble(JSONObject jsonObject, String key, double fallBack) {
    return check(jsonObject, key) ? jsonObject.optDouble(key, fallBack) : fallBack;
  }

  public static long optLong(JSONObject jsonObject, String key) {
    return optLong(jsonObject, key, 0L);
  }

  public static long optLong(JSONObject jsonObject,String key,long fallBack){
    return check(jsonObject, key) ? jsonObject.optLong(key, fallBack) : fallBack;
  }

  public static boolean optBoolean(JSONObject jsonObject, String key) {
    return optBoolean(jsonObject, key, false);
  }

  public static boolean optBoolean(JSONObject jsonObject, String key, boolean fallBack) {
    return check(jsonObject, key) ? jsonObject.optBoolean(key, fallBack) : fallBack;
  }

  public static String optString(JSONObject jsonObject, String key) {
    return optString(jsonObject, key, "");
  }

  public static String optString(JSONObject jsonObject, String key, String fallBack) {
    return check(jsonObject, key) ? jsonObject.optString(key, fallBack) : fallBack;
  }

  /**
   * optJSONObject also yields null when the key holds a value that is not an object, such as a
   * string.
   */
  public static JSONObject optJsonObject(JSONObject jsonObject, String key) {
    return check(jsonObject, key) ? jsonObject.optJSONObject(key) : null;
  }

  public static JSONArray optJsonArray(JSONObject jsonObject, String key) {
    return check(jsonObject, key) ? jsonObject.optJSONArray(key) : null;
  }
}
