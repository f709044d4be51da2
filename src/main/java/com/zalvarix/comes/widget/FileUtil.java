package com.zalvarix.comes.widget;

import android.net.Uri;
import android.text.TextUtils;

/**
 * File names for downloads.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * The last path segment of the url, e.g. "app.apk" for "http://host/dir/app.apk?x=1"; "" when
     * the url has no path.
     */
    public static String convertUrlToFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? "" : segment;
    }
}
