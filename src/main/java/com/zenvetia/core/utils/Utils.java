package com.zenvetia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the core and course modules: sizes, versions, storage paths, hashes and
 * thumbnails.
 */
public class Utils {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static float dip2px(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isApkDebugable(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The channel written into the manifest's UMENG_CHANNEL meta-data, or "" without one.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String channel = metaData == null ? null : metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A view id that does not clash with the ids aapt generates (those start at 0x7f000000).
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isContainChinese(String str) {
        return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    /**
     * Root of the app's files on external storage, without a trailing "/".
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String stringMD5(String input) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            for (byte b : md5.digest(input.getBytes("utf-8"))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The thumbnail the image server keeps beside an image: "name_small.ext" for "name.ext".
     */
    public static String getSmallImageUrl(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        String rest = query < 0 ? "" : url.substring(query);
        int dot = path.lastIndexOf('.');
        if (dot <= path.lastIndexOf('/')) {
            return path + "_small" + rest;
        }
        return path.substring(0, dot) + "_small" + path.substring(dot) + rest;
    }

    /**
     * Scales the bitmap down until its JPEG form fits in sizeLimit bytes.
     */
    public static Bitmap getThumbBitmap(Bitmap bitmap, int sizeLimit) {
        if (bitmap == null) {
            return null;
        }
        Bitmap thumb = bitmap;
        while (jpegSize(thumb) > sizeLimit && thumb.getWidth() > 1 && thumb.getHeight() > 1) {
            thumb = Bitmap.createScaledBitmap(thumb, thumb.getWidth() * 3 / 4, thumb.getHeight() * 3 / 4, true);
        }
        return thumb;
    }

    private static int jpegSize(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.size();
    }

    /** Size in bytes of the last file getFileName found. */
    public static long size;
    private static long lastClickTime;

    public static int[] getScreenWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return getScreenWH(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return getScreenWH(context)[1];
    }

    public static float px2dip(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    public static int pxTodip(Context context, int pxValue) {
        return (int) (px2dip(context, pxValue) + 0.5f);
    }

    public static float sp2px(Context context, float spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** A byte count as text: "512B", "12.5K", "3.2M", "1.1G". */
    public static String getSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(value) + units[unit];
    }

    /** A score without a needless ".0": 90.0 gives "90", 87.5 gives "87.5". */
    public static String getExamScore(double score) {
        return new DecimalFormat("0.##").format(score);
    }

    /** A play position as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String millsecondsToStr(long millseconds) {
        long seconds = millseconds / 1000;
        if (seconds >= 3600) {
            return millsecondsToStrForOnBackDialog(millseconds);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A play position as "HH:mm:ss". */
    public static String millsecondsToStrForOnBackDialog(long millseconds) {
        long seconds = millseconds / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A study time in seconds as "x小时y分钟" (minutes alone under an hour). */
    public static String millSecondsToStrForRanking(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /** A duration in milliseconds split into {days, hours, minutes, seconds}. */
    public static long[] getDealTime(long millseconds) {
        long seconds = millseconds / 1000;
        return new long[]{seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
    }

    /** The day of the time as "yyyy-MM-dd", the form of the class dates. */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** A server date ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd") in milliseconds, 0 when it is none of them. */
    public static long getNewTime(String date) {
        if (date == null) {
            return 0;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date.trim()).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        return 0;
    }

    public static String getHeadPortrait(String userId) {
        return AccountUtils.getAccountAvatarByUserId(userId);
    }

    public static String getHeadPortrait(long userId) {
        return getHeadPortrait(String.valueOf(userId));
    }

    /** The page url with the parameter added to its query. */
    public static String generateH5Uri(String url, String param) {
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (String emoji : EmojiFilter.filterSet) {
            if (text.contains(emoji)) {
                return true;
            }
        }
        return false;
    }

    public static void addEmojiFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] withEmoji = Arrays.copyOf(filters, filters.length + 1);
        withEmoji[filters.length] = new EmojiFilter();
        editText.setFilters(withEmoji);
    }

    public static boolean isTouchInViewArea(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth() && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** False for a click less than a second after the previous accepted one. */
    public static boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static String imageToBase64(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** A view intent for the file, typed by its extension; null when the file is not there. */
    public static Intent getOpenFileIntent(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        return intent;
    }

    public static String getSDCardPath() {
        return getSDPath();
    }

    /** The storage root with a trailing "/", where the "zenvetia/" downloads live. */
    public static String getMakeUpPdfPath() {
        return getSDPath() + "/";
    }

    /** The files downloaded into the "zenvetia" folder. */
    public static File[] getSDPathList() {
        return new File(getSDCardPath() + "/zenvetia").listFiles();
    }

    /** The size text of the downloaded file of that name among files, null when it is not there; its byte count goes to size. */
    public static String getFileName(File[] files, String fileName) {
        if (files == null || fileName == null) {
            return null;
        }
        for (File file : files) {
            if (fileName.equals(file.getName())) {
                size = file.length();
                return getSize(size);
            }
        }
        return null;
    }

    public static boolean getFileEsxist(String fileName) {
        return fileName != null && new File(getSDCardPath() + "/zenvetia/" + fileName).exists();
    }

    public static long getDirSize(File dir) {
        if (dir.isFile()) {
            return dir.length();
        }
        long total = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getDirSize(child);
            }
        }
        return total;
    }
}
