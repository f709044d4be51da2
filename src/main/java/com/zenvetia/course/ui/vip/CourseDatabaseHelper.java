/*
 * Decides whether the cached course subject and package lists are stale, and records when each was
 * last refreshed. Each check reads a saved timestamp string through AccountUtils and treats a
 * missing or empty value as stale. Otherwise it turns the elapsed milliseconds into hours and
 * compares them with CACHE_TIME.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;

import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.TimeUtil;

public class CourseDatabaseHelper {
    /**
     * Measured in hours, so 5.0 / 60.0 is five minutes.
     */
    public static double CACHE_TIME = 5.0 / 60.0;

    static boolean isEnoughTime2UpdateSubject(Context context){
        String lastUpTime = AccountUtils.getCourseSubjectLatestUpTime(context);
        if(lastUpTime == null || lastUpTime.length() == 0){
            return true;
        }
        long currentLong = System.currentTimeMillis();
        long upTime = TimeUtil.getLongTime(lastUpTime);
        long unSign = currentLong - upTime;
        // Example: 360000 ms elapsed gives 360000 / 1000 / 60 / 60 = 0.1 hours, which is above
        // about 0.0833, so a refresh is due.
        double hours = unSign/1000.0/60/60;
        // The comparison is strict, so exactly five minutes since the last update still counts as
        // fresh.
        if(hours > CACHE_TIME){
            return true;
        }else {
            return false;
        }
    }

    static void recordSubjectCacheTime(Context context) {
        AccountUtils.saveCourseSubjectLatestUpdateTime(context,TimeUtil.getTimeSecond(System.currentTimeMillis()));
    }

    public static boolean isEnoughTime2UpdatePackages(Context context) {
        String lastUpTime = AccountUtils.getCoursePackageLatestUpTime(context);
        if(lastUpTime == null || lastUpTime.length() == 0){
            return true;
        }
        long currentLong = System.currentTimeMillis();
        long upTime = TimeUtil.getLongTime(lastUpTime);
        long unSign = currentLong - upTime;
        double hours = unSign/1000.0/60/60;
        if(hours > CACHE_TIME){
            return true;
        }else {
            return false;
        }
    }

    public static void recordPackagesCacheTime(Context context) {
        AccountUtils.saveCoursePackageLatestUpTime(context,TimeUtil.getTimeSecond(System.currentTimeMillis()));
    }
}
