/*
 * Stores app-side flags and values in preferences through static getters and setters, using the
 * same PreferenceUtil store and application context as the account helpers. None of these keys is
 * removed by AccountUtils.logout, so they keep their values after a logout.
 */
package com.zalvarix.coming.core.lib.util;

import com.zalvarix.comes.utils.PreferenceUtil;

public class DataSaveUtil {


    public static void saveActiveStatus(boolean isActive) {
        // Reads false until saveActiveStatus(true) has been called.
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("is_active", isActive);
    }

    public static boolean getActiveStatus() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("is_active", false);
    }

    public static void saveUserEditImgUrl(String filePath) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("user_edit_img_url", filePath);
    }

    public static String getUserEditImgUrl() {
        // Returns "" when no path was saved.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("user_edit_img_url", "");
    }

    /**
     * 当前用户是否是第一次进入
     */

    public static boolean isUserFirstEnter() {
        // Defaults to true, so a fresh install reports a first entry until
        // saveUserFirstEnter(false) is stored.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("user_first_enter", true);
    }

    public static void saveUserFirstEnter(boolean isFirst) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("user_first_enter", isFirst);
    }
    /**
     *  保存用户是否在老用户编辑界面更改了地区
     * @param isChange
     */

    public static void saveOldUserChangeLocation(boolean isChange) {

        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("old_user_change_location", isChange);
    }

    public static boolean getOldUserChangeLocation() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("old_user_change_location", false);
    }

    /**
     * 当前用户所在的课程包id
     *
     * @param currentPackageId
     */
    public static void saveCurrentCoursePackageId(int currentPackageId) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveInt("current_package_id", currentPackageId);
    }

    public static int getCurrentCoursePackageId() {
        // Returns 0 when no package id has been saved.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getInt("current_package_id", 0);
    }
}
