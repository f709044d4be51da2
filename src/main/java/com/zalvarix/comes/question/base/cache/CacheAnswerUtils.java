/*
 * Stores, reads and deletes string values as app-private files named by the key, through the
 * Context file API. Write and read failures are only logged, so callers get no signal; a failed
 * read returns whatever was read before the error, or an empty string.
 */
package com.zalvarix.comes.question.base.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class CacheAnswerUtils {

    public static void removeCache(Context context, String key) {
        context.deleteFile(key);
    }

    public static void putCache(Context context, String key, String content) {
        try {
            FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
            // getBytes() encodes with the platform default charset, and MODE_PRIVATE replaces any
            // earlier content stored under the key.
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            Log.e("cache_error_write", e.toString());
        }
    }

    public static String getCache(Context context, String key) {
        StringBuilder resStrBuilder = new StringBuilder("");
        try {
            FileInputStream fis = context.openFileInput(key);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line = br.readLine();
            // Lines are joined without their line breaks, and reading stops at the first empty
            // line, so text after a blank line is not returned.
            while (!TextUtils.isEmpty(line)) {
                resStrBuilder.append(line);
                line = br.readLine();
            }
            br.close();
            fis.close();
        } catch (Exception e) {
            Log.e("cache_error_read", e.toString());
        }
        return resStrBuilder.toString();
    }
}
