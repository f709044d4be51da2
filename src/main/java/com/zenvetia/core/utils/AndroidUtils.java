/*
 * Static helpers around an Android Context: they choose API-level-specific calls for colors and
 * drawables, look up installed packages, intent handlers and the app's version name, and format
 * millisecond timestamps with Joda-Time. The getConvTime overloads all end in the long-plus-format
 * one, which falls back to TIME_FORMAT whenever the format is null. MultiClickPreventer stands
 * apart and only toggles a View's clickable flag for a short lock-out window.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Description : 提供一些android context操作的方法
 */
public class AndroidUtils {


    /**
     * Joda-Time pattern used whenever no format is given; it renders down to milliseconds, in the
     * default time zone, because the DateTime is built without a zone.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";//获取当前时间的格式

    /**
     * Private so the class is used only through its static methods.
     */
    private AndroidUtils() {

    }

    /**
     * Resolves a color resource with no theme: from API 23 the two-argument overload is used,
     * below it the older single-argument one, so both paths return the packed ARGB int.
     */
    public static int getColor(Context context, int colorResId) {
        int color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = context.getResources().getColor(colorResId, null);
        } else {
            color = context.getResources().getColor(colorResId);
        }
        return color;
    }

    /**
     * 当前系统版本是否支持Android Api level  targetVersion 的版本
     *
     * @param targetVersion
     * @return true 当前系统版本不低于 targetVersion
     */
    public static boolean isSupportVersion(int targetVersion) {
        // Compares the running API level with the argument, e.g. a target of 23 on an API 21
        // device gives false.
        return android.os.Build.VERSION.SDK_INT >= targetVersion;
    }

    /**
     * 检查手机是否已安装某软件
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        // Null or empty names return false before the package list is fetched.
        if (TextUtils.isEmpty(packageName)) return false;
        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 fetches basic info for every installed package; the loop scans linearly for an
        // exact name match, stops at the first one, and a null list or no match falls through to
        // false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getConvTime(String timeStr) {
        // Passing null as the format makes the long overload substitute TIME_FORMAT.
        return getConvTime(timeStr, null);
    }

    public static String getConvTime(String timeStr, String format) {

        // Null or empty input is returned unchanged, so null stays null and an empty string stays
        // empty.
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                // The string must hold whole epoch milliseconds: "1500" parses, while "abc" or
                // "1.5" throws NumberFormatException, which is printed and turns the result into
                // null.
                long lTime = Long.valueOf(timeStr);
                timeStr = getConvTime(lTime, format);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                timeStr = null;
            }
        }
        return timeStr;
    }


    public static String getConvTime(long time) {
        return getConvTime(time, TIME_FORMAT);
    }

    public static String getConvTime(long time, String format) {
        DateTime dateTime = new DateTime(time);
        if (format == null) format = TIME_FORMAT;
        // The pattern pads its fields, so an instant 7 ms past a whole second prints its SSS part
        // as 007.
        return dateTime.toString(format);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurDate() {
        // Current wall-clock time formatted with TIME_FORMAT.
        return getConvTime(System.currentTimeMillis());
    }


    public static String getAppVersion(Context context) {
        // Returned when the package lookup throws; every exception is caught, so the result is
        // this fallback or the package's versionName, which may itself be null.
        String mVersionName = "1.0.0";
        try {
            mVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {

        }
        return mVersionName;
    }

    /**
     * 以最简单的方式获取到 drawable 对象
     *
     * @param context
     * @param resId
     * @return
     */
    public static Drawable getDrawableNoTheme(Context context, int resId) {
        // Delegates with a null theme.
        return getDrawableWithTheme(context, resId, null);
    }

    /***
     * 以较低的方式，获取 drawable 对象
     * @param context
     * @param resId
     * @param theme
     * @return
     */
    public static Drawable getDrawableWithTheme(Context context, int resId, Resources.Theme theme) {

        // From API 21 the theme-aware overload is used; below that the theme argument is ignored.
        return isSupportVersion(Build.VERSION_CODES.LOLLIPOP) ? context.getResources().getDrawable(resId, theme) : context.getResources().getDrawable(resId);
    }

    /***
     * 以最简单的方式获取 color 值
     * @param context
     * @param resId
     * @return
     */
    public static int getColorNoTheme(Context context, int resId) {
        // Delegates with a null theme, so on API 23 and above it returns the same value as
        // getColor.
        return getColorWithTheme(context, resId, null);
    }

    /***
     * 以较低的方式获取 color 值
     * @param context
     * @param resId
     * @param theme
     * @return
     */
    public static int getColorWithTheme(Context context, int resId, Resources.Theme theme) {
        // M is the same threshold as in getColor; below it the theme argument is ignored.
        return isSupportVersion(Build.VERSION_CODES.M) ? context.getResources().getColor(resId, theme) : context.getResources().getColor(resId);
    }


    /**
     * 查看是否有能处理这个 Intent 的 app
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean hasHandleIntentApp(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for every activity whose intent filters match; the result is true when at
        // least one matches.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }

    //限制快速点击处理
    public static class MultiClickPreventer {
        /**
         * Lock-out window in milliseconds for preventMultiClick.
         */
        private static final long DELAY_IN_MS = 500;

        public static void preventMultiClick(final View view) {
            // A view that is already locked out is left alone, so repeated taps inside the window
            // do not queue extra re-enable callbacks.
            if (view.isClickable()) {
                view.setClickable(false);

                // Queued on the view so clickability returns after DELAY_IN_MS; until then touch
                // taps on the view are not handled as clicks.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, DELAY_IN_MS);
            }
        }
    }

}
