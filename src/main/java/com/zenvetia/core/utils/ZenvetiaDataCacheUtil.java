/*
 * Caches JSON responses on external storage, one AES-encrypted file per request key under
 * /zenvetia_cache/. saveCache wraps the response with the current user id, encrypts it and
 * overwrites the file named by getFileName; getCache reads and decrypts it and passes the response
 * to the callback only when the stored user id matches the current one. The paramsStr overloads
 * just append the params to the URL to form the key, so save, get, has and remove must be given
 * the same pair.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.net.security.AESEncryption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cache工具类
 * 将请求数据结果 或其它数据输出到文件缓存
 * 使用时要注意用户登录情况
 */

public class ZenvetiaDataCacheUtil {
    private static String TAG = ZenvetiaDataCacheUtil.class.getSimpleName();

    private static final String FILE_PATH = "/zenvetia_cache/";
    private static final String KEY_USERID = "userId";
    private static final String KEY_RESPONSE = "response";

    public interface OnCacheReturn {
        void onCache(JSONObject response);
    }

    /**
     * If building the wrapper fails, it is still written with whatever fields were set. An
     * encryption failure yields "", so an empty file is written, which getCache later treats as
     * having no cached response.
     */
    public static void saveCache(Context cxt, String url, JSONObject response) {
        JSONObject cache = new JSONObject();

        try {
            cache.put(KEY_USERID, AccountUtils.getUserId(cxt));
            cache.put(KEY_RESPONSE, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        File folder = new File(Utils.getSDPath() + FILE_PATH);
        // mkdir creates only the last folder, so this relies on the storage root already existing.
        if (!folder.exists()) {
            folder.mkdir();
        }

        File cacheFile = new File(Utils.getSDPath() + FILE_PATH + getFileName(url));
        // If the file cannot be created, the save is dropped without notice.
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                return;
            }
        }

        BufferedSink sink = null;
        try {
            // Okio.sink on a File opens it for overwriting, so each save replaces the previous
            // content.
            sink = Okio.buffer(Okio.sink(cacheFile));
            sink.write(encryptData(cache.toString()).getBytes());
            sink.flush();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void saveCache(Context cxt, String url, String paramsStr, JSONObject response) {
        saveCache(cxt, url + paramsStr, response);
    }

    /**
     * Calls back synchronously on the caller's thread. A missing file, failed decryption, bad JSON
     * or a different user all give an empty JSONObject rather than null, so callers must check for
     * content.
     */
    public static void getCache(Context cxt, String url, OnCacheReturn callBack) {
        File cacheFile = new File(Utils.getSDPath() + FILE_PATH + getFileName(url));
        JSONObject response = new JSONObject();

        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(cacheFile));
            String decrypted = decryptData(new String(source.readByteArray()));
            JSONObject cache = new JSONObject(decrypted);

            if (cache != null) {
                String userId = cache.getString(KEY_USERID);

                if (userId.equals(AccountUtils.getUserId(cxt))) {
                    response = cache.getJSONObject(KEY_RESPONSE);
                }
            }

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                }
            }
        }

        if (callBack != null) {
            callBack.onCache(response);
        }
    }

    public static void getCache(Context cxt, String url, String paramsStr, OnCacheReturn callBack) {
        getCache(cxt, url + paramsStr, callBack);
    }

    /**
     * Only tests that the file exists; it does not check the stored user id or whether the content
     * decrypts.
     */
    public static boolean hasCache(String url) {
        File cacheFile = new File(Utils.getSDPath() + FILE_PATH + getFileName(url));
        if (cacheFile.exists()) {
            return true;
        }

        return false;
    }

    public static boolean hasCache(String url, String paramsStr) {
        return hasCache(url + paramsStr);
    }

    public static void removeCache(String url) {
        File file = new File(Utils.getSDPath() + FILE_PATH + getFileName(url));
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void removeCache(String url, String paramsStr) {
        removeCache(url + paramsStr);
    }

    private static String getFileName(String url) {
        String md5 = "";
        if (url != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                md5 = Utils.stringMD5(uri.getEncodedQuery() == null && uri.getEncodedFragment() == null
                        ? uri.getPath() : url);
            }
        }
        // Falls back to hashing the raw string when the parse step produced no hash, for example
        // for an empty URL.
        if (TextUtils.isEmpty(md5)) {
            md5 = Utils.stringMD5(url);
        }
        return md5 + ".txt";
    }

    private static String encryptData(String beforeEncrypt) {
        String encrypted = "";
        try {
            encrypted = AESEncryption.encrypt(beforeEncrypt, AESEncryption.PORTAL_RAW_KEY);
        } catch (Exception e) {
            Log.d(TAG, "AES encryption exception: " + e.toString());
        }
        return encrypted;
    }

    /**
     * Decryption failures are swallowed and return "", which then fails JSON parsing in the
     * caller.
     */
    private static String decryptData(String data) {
        String decrypted = "";
        try {
            decrypted = AESEncryption.decrypt(data, AESEncryption.PORTAL_RAW_KEY);
        } catch (Exception e) {
        }
        return decrypted;
    }
}
