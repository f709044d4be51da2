/*
 * Static helpers over Context and Activity: pixel conversion and screen metrics from the display
 * metrics, the fullscreen window flag, the installed version from PackageManager, an installation
 * id kept in AppConfig, opening a url and copying text. Several methods are aliases that only
 * delegate to another one.
 */
package com.zalvarix.comes.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zalvarix.comes.core.config.AppConfig;

import java.util.UUID;

/**
 * Screen sizes, app version and device id.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int deviceWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the system has no such dimension, so 0 is returned instead of a height.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isPad(Context context) {
        // The masked size values are ordered, so both large and extra-large pass this comparison.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Whether the window hides the status bar, as setFullScreen leaves it.
     */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Null when the package manager cannot find this package; the version getters turn that into a
     * default.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersion(Context context) {
        return getAppVersionName(context);
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info is missing.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A random id made on first use and kept in AppConfig, so it stays the same for this
     * installation.
     */
    public static String getDeviceUUID() {
        String uuid = AppConfig.getStringExtra(AppConfig.AppKey.deviceUUId);
        // isEmpty treats a missing value and an empty one alike, so either makes a new id, which
        // is saved before it is returned.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            AppConfig.saveStringExtra(AppConfig.AppKey.deviceUUId, uuid);
        }
        return uuid;
    }

    public static void startWebURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // A Context that is not an Activity has no task to start into, so the new activity
            // needs its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets no label; the text goes in as plain text and replaces the current primary
        // clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
