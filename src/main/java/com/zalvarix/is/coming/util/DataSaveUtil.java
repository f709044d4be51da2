/*
 * Stores miscellaneous app-level flags and one image path in the same preferences that
 * AccountUtils uses, each through a save/get pair keyed by a fixed string. None of these keys
 * appear in AccountUtils.logout's removal list, so all of them outlive a sign-out.
 */
package com.zalvarix.is.coming.util;

import com.zalvarix.is.coming.base.BaseApplication;

public class DataSaveUtil {

    public static void saveActiveStatus(boolean isActive){
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveBoolean("is_active",isActive);
    }

    public static boolean getActiveStatus(){
       // Defaults to false when the flag was never saved.
       return PreferenceUtil.getInstance(BaseApplication.getContext()).getBoolean("is_active",false);
    }

    /**
     * 保存用户编辑图片的路径
     * @param filePath 文件路径
     */
    public static void saveUserEditImgUrl(String filePath) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("user_edit_img_url",filePath);
    }

    /**
     * 获取用户编辑图片的路径
     * @return 图片路径
     */
    public static String getUserEditImgUrl() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("user_edit_img_url","");
    }

    /**
     * 获取用户是否第一次进入
     * @return true表示第一次进入
     */
    public static boolean isUserFirstEnter() {
        // Unlike the other flags here, this defaults to true, so a fresh install reports a first
        // entry until saveUserFirstEnter(false) is called.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getBoolean("user_first_enter",true);
    }

    /**
     * 保存用户是否第一次进入
     * @param firstEnter 是否第一次进入
     */
    public static void saveUserFirstEnter(boolean firstEnter) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveBoolean("user_first_enter",firstEnter);
    }

    /**
     * 保存老用户是否更换了地区
     * @param changeLocation 老用户是否更换地区
     */
    public static void saveOldUserChangeLocation(boolean changeLocation) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveBoolean("old_user_change_location",changeLocation);
    }

    /**
     * 获取老用户是否更换了地区
     * @return 是否更换了地区
     */
    public static boolean getOldUserChangeLocation(){
        // Defaults to false when the flag was never saved.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getBoolean("old_user_change_location",false);
    }
}
