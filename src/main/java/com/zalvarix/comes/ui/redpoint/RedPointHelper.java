/*
 * Decides whether three nested red-dot badges are visible, and lets each badge be dismissed by
 * storing one boolean flag per badge in shared preferences. Visibility cascades: the home badge
 * needs the user-safety badge, which needs the set-password badge, which needs a logged-in user
 * without a password. A flag that was never written counts as not dismissed.
 */
package com.zalvarix.comes.ui.redpoint;

import android.content.Context;

import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;

public class RedPointHelper {

    /**
     * Preference keys; each one stores false once its badge has been dismissed.
     */
    public static final String RED_POINT_HOME_MINE = "rp_home_mine";
    public static final String RED_POINT_MINE_USERSAFE = "rp_mine_usersafe";
    public static final String RED_POINT_USERSAFE_SETTINGPASSWORD = "rp_usersafe_settingpassword";


    /**
     * 首页 mine 红点
     */
    public static boolean isHomeMineShow(Context context) {
        // Example: a logged-in user with no password and no flags written gets true here. Clearing
        // only the set-password flag turns all three checks false, while clearing only this flag
        // hides just the home badge.
        return isMineUserSafeShow(context) && SharedPreferencesUtils.getBoolean(context, RED_POINT_HOME_MINE, true);
    }

    /**
     * mine -> 用户安全
     */
    public static boolean isMineUserSafeShow(Context context) {
        return isUserSafeSettingPasswordShow(context)
                && SharedPreferencesUtils.getBoolean(context, RED_POINT_MINE_USERSAFE, true);
    }

    /**
     * 账号安全 -> 设置密码
     */
    public static boolean isUserSafeSettingPasswordShow(Context context) {
        return AccountHelper.getInstance().getUser() != null
                && !AccountHelper.getInstance().getUser().isSetPassword()
                && SharedPreferencesUtils.getBoolean(context, RED_POINT_USERSAFE_SETTINGPASSWORD, true);
    }


    public static void canDissplayHomeMineShow(Context context) {
        SharedPreferencesUtils.putBoolean(context, RED_POINT_HOME_MINE, false);
    }

    public static void canDissplayMineUserSafeShow(Context context) {
        SharedPreferencesUtils.putBoolean(context, RED_POINT_MINE_USERSAFE, false);
    }

    public static void canDissplayUserSafeSettingPasswordShow(Context context) {
        SharedPreferencesUtils.putBoolean(context, RED_POINT_USERSAFE_SETTINGPASSWORD, false);
    }
}
