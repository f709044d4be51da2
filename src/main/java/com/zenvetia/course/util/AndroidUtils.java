/*
 * Static helpers for Android APIs whose signatures differ across SDK levels, plus time formatting,
 * package and intent checks, and a click debouncer. The color, drawable and color-list lookups
 * branch on Build.VERSION.SDK_INT and drop the theme argument on older devices. The getConvTime
 * overloads form a chain: the string versions parse epoch milliseconds and delegate to the long
 * versions, which format with Joda-Time and fall back to TIME_FORMAT.
 */
package com.zenvetia.course.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import org.joda.time.DateTime;

public class AndroidUtils {
    /**
     * Default pattern used whenever a caller passes a null format; it includes milliseconds.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private AndroidUtils(){

    }

    /**
     * 根据版本号，获取color
     * @param context
     * @param col
     * @return
     */
    public static int getColor(Context context, int col){
        int colorValue;
        // Resources.getColor(int, Theme) exists only from API 23 on. Below that, the themeless
        // overload is the only one available; getColorWithTheme follows the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorValue = context.getResources().getColor(col, null);
        }else {
            colorValue = context.getResources().getColor(col);
        }
        return colorValue;
    }

    /**
     * 判断sdk版本号
     * @param version 需要判断的版本号
     * @return true-当前版本不低于version
     */
    public static boolean isSupportVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    /**
     * Returns true only when an installed package's name equals the argument exactly, found by a
     * linear scan of the full installed list. A null or empty name returns false without querying
     * PackageManager.
     */
    public static boolean isAppAvilible(Context context, String appPackageName){
        boolean result = false;
        if(TextUtils.isEmpty(appPackageName)){
            return result;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals(appPackageName)){
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * 转换时间为时间格式yyyy-MM-dd HH:mm:ss.SSS
     * @param timeStr
     * @return
     */
    public static String getConvTime(String timeStr){
        return getConvTime(timeStr, null);
    }

    /**
     * 转换时间为指定格式，格式为空时使用yyyy-MM-dd HH:mm:ss.SSS
     * @param timeStr
     * @param pFormat
     * @return
     */
    public static String getConvTime(String timeStr, String pFormat){
        // Null or empty input is returned unchanged, and a non-numeric string becomes null after
        // logging. For example, "1000" parses to 1000 ms and, in a UTC default zone, formats as
        // 1970-01-01 00:00:01.000.
        if(!TextUtils.isEmpty(timeStr)){
            long lTime = 0;
            try {
                lTime = Long.valueOf(timeStr);
                timeStr = getConvTime(lTime, pFormat);
            } catch (NumberFormatException e){
                e.printStackTrace();
                timeStr = null;
            }
        }
        return timeStr;
    }

    /**
     * 转换时间为时间格式yyyy-MM-dd HH:mm:ss.SSS
     * @param time
     * @return
     */
    public static String getConvTime(long time){
        return getConvTime(time, null);
    }

    /**
     * 转换时间为指定格式，格式为空时使用yyyy-MM-dd HH:mm:ss.SSS
     * @param time
     * @param pFormat
     * @return
     */
    public static String getConvTime(long time, String pFormat){
        String currDate;
        // Only null falls back to TIME_FORMAT; any other string, including an empty one, is handed
        // to Joda as the pattern. new DateTime(long) uses the device's default time zone.
        pFormat = pFormat == null ? TIME_FORMAT : pFormat;
        currDate = new DateTime(time).toString(pFormat);
        return currDate;
    }

    /**
     * 返回当前时间
     * @return
     */
    public static String getCurDate(){
        // Current wall-clock time rendered with TIME_FORMAT.
        return getConvTime(System.currentTimeMillis());
    }

    /**
     * 获取App版本号
     */
    public static String getAppVersion(Context context) {
        String version;
        try {
            // Any exception, for example the package not being found, yields "1.0.0" instead of
            // propagating.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "1.0.0";
        }
        return version;
    }

    /**
     * 根据版本号返回drawable, 版本号低于LOLLIPOP，则theme不生效
     * @param context
     * @param res
     * @return
     */
    public static Drawable getDrawableNoTheme(Context context, int res){
        return getDrawableWithTheme(context, res, null);
    }

    /**
     * 根据版本号返回drawable, 版本号低于LOLLIPOP，则theme不生效
     * @param context
     * @param res
     * @param theme
     * @return
     */
    public static Drawable getDrawableWithTheme(Context context, int res, Resources.Theme theme){
        // getDrawable(int, Theme) needs API 21, so on older devices the theme argument is silently
        // ignored.
        if(isSupportVersion(Build.VERSION_CODES.LOLLIPOP)){
            return context.getResources().getDrawable(res, theme);
        } else {
            return context.getResources().getDrawable(res);
        }
    }

    /**
     * 获取color值，版本号低于23时，theme不生效
     * @param context
     * @param res
     * @return
     */
    public static int getColorNoTheme(Context context, int res){
        return getColorWithTheme(context, res, null);
    }

    /**
     * 获取color值，版本号低于23时，theme不生效
     * @param context
     * @param res
     * @param theme
     * @return
     */
    public static int getColorWithTheme(Context context, int res, Resources.Theme theme){
        if(isSupportVersion(Build.VERSION_CODES.M)){
            return context.getResources().getColor(res, theme);
        } else {
            return context.getResources().getColor(res);
        }
    }

    /**
     * 获取ColorList
     * @param context
     * @param res
     * @return
     */
    public static ColorStateList getColorListWithTheme(Context context, int res){
        return getColorListWithTheme(context, res, null);
    }

    /**
     * 获取ColorList
     * @param context
     * @param res
     * @param theme
     * @return
     */
    public static ColorStateList getColorListWithTheme(Context context, int res, Resources.Theme theme){
        // getColorStateList(int, Theme) needs API 23. Below that, the theme is dropped, just as in
        // getColorWithTheme.
        if(isSupportVersion(Build.VERSION_CODES.M)){
            return context.getResources().getColorStateList(res, theme);
        } else {
            return context.getResources().getColorStateList(res);
        }
    }

    /**
     * 是否能够处理意图
     * @param context
     * @param intent
     * @return
     */
    public static boolean hasHandleIntentApp(Context context, Intent intent){
        // True when at least one activity resolves the intent. With flags 0, activities without
        // the DEFAULT category are also counted.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }

    /**
     * Debounces taps by making a view unclickable for DELAY_IN_MS after it is used.
     */
    public static class MultiClickPreventer {

        private static final long DELAY_IN_MS = 500;

        public static void preventMultiClick(final View view) {
            // A view that is already unclickable is left alone, so repeated calls inside the 500
            // ms window do not post extra re-enable runnables. The posted Runnable runs on the
            // view's handler and restores clickability.
            if (view.isClickable()) {
                view.setClickable(false);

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
