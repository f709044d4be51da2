/*
 * Keeps the signed-in user's profile and session state in preferences, one key per value, through
 * static getters and setters that reach PreferenceUtil with the application from AppInstance. Each
 * getter supplies its own default, so a value that was never saved reads as "", 0 or false, or as
 * a different fixed value for a few keys. The string helpers for gender, degree and identity map
 * stored codes to display text. logout removes most session keys, sends a logout request, and
 * removes the token last.
 */
package com.zalvarix.coming.core.lib.util;

import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.comes.utils.PreferenceUtil;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * All members are static and nothing is cached in fields, so every call reads or writes the
 * preference store directly.
 */
public class AccountUtils {


    public static void savePhoneNumber(String phoneNumber) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("phone_number", phoneNumber);
    }

    public static String getPhoneNumber() {
        // Returns "" until savePhoneNumber has run, and again after logout removes the key.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("phone_number", "");
    }

    /**
     * 判断当前是否登录
     */
    public static boolean getLoginStatus() {
        // Reads false until saveLoginStatus(true) is called; logout removes the key, so it reads
        // false again afterwards.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("login_status", false);
    }

    public static void saveLoginStatus(boolean loginStatus) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("login_status", loginStatus);
    }

    public static String getMotto() {
        // Fixed text, not read from preferences.
        return "你离更好的自己，只差开始行动";
    }

    public static String getUserId() {
        String userId = PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("user_id", "");
        return userId;
    }

    /**
     * 用户首次登录的时间戳
     */
    public static String getFirstUseTime() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("first_use_time", "");
    }

    /**
     * 保存用户第一次登陆的时间戳
     */
    public static void saveFirstUseTime() {
        // Stores seconds, not milliseconds, as a decimal string: 12345 ms gives "12".
        long currenttimestamp = System.currentTimeMillis() / 1000;
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("first_use_time", String.valueOf(currenttimestamp));
    }

    /**
     * Stores the given text as is under the same key, so it overwrites a time saved by the
     * no-argument form.
     */
    public static void saveFirstUseTime(String timeStamp) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("first_use_time", timeStamp);
    }


    /**
     * 昵称
     */

    public static void saveNickName(String nickName) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("nick_name", nickName);
    }

    public static String getNickName() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("nick_name", "");
    }


    /**
     * 头像
     */

    public static void saveAvatarUrl(String avatarUrl) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("avatar_url", avatarUrl);
    }


    public static String getAvatar() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("avatar_url", "");
    }

    /**
     * 性别  1：男 2: 女 0：不设置
     *
     * @param gender
     */
    public static void saveGender(int gender) {
        // Stored as an int; getGender reads it back with 0 as the default.
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveInt("gender", gender);

    }

    /**
     * 用户创建时间
     *
     * @param time
     */
    public static void saveCreateTime(long time) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveLong("create_time", time);
    }

    public static long getCreateTime() {
        // A value of 0 means no creation time was saved.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getLong("create_time", 0);
    }

    /**
     * 用户所在的省份
     */

    public static void saveProvince(String provinceName) {
        // The province name is stored under location_info, which logout does not remove.
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("location_info", provinceName);
    }

    public static String getProvince() {
        // Unlike most string getters here, this one falls back to a fixed city name rather than
        // "".
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("location_info", "北京");
    }


    public static int getGender() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getInt("gender", 0);
    }

    public static String getGenderStr() {
        int gender = getGender();
        String genderStr = "";
        // Any code outside 0 to 2 returns "", the same as 0.
        switch (gender) {
            case 0:
                genderStr = "";
                break;
            case 1:
                genderStr = "男";
                break;
            case 2:
                genderStr = "女";
                break;
        }
        return genderStr;
    }

    /**
     * 当前学历，类别值   0：不选择  1：初中及以下  2：高中及中专  3 : 专科 4：本科 5：研究生及以上
     *
     * @param degree
     */
    public static void saveCurrentDegree(int degree) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveInt("current_degree", degree);
    }

    public static int getCurrentDegree() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getInt("current_degree", 0);
    }

    public static String getCurrentDegreeString() {
        int degree = getCurrentDegree();
        String degreeStr = "";
        // Codes 1 to 5 map to the labels in the comment above; 0 and any other value give "".
        switch (degree) {
            case 0:
                degreeStr = "";
                break;
            case 1:
                degreeStr = "初中及以下";
                break;
            case 2:
                degreeStr = "高中及中专";
                break;
            case 3:
                degreeStr = "专科";
                break;
            case 4:
                degreeStr = "本科";
                break;
            case 5:
                degreeStr = "研究生及以上";
                break;

        }

        return degreeStr;
    }


    /**
     * 身份：类别值   1： 新生（未注册学籍）2：老生（已注册学籍）
     */

    public static int getIdentity() {
        // The default 0 is not one of the documented codes; getIdentityStr turns it into "".
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getInt("identity", 0);
    }

    public static void saveIdentity(int identity) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveInt("identity", identity);
    }

    public static String getIdentityStr() {
        int degree = getIdentity();
        String degreeStr = "";
        switch (degree) {
            case 0:
                degreeStr = "";
                break;
            case 1:
                degreeStr = "新生（未注册学籍）";
                break;
            case 2:
                degreeStr = "老生（已注册学籍）";
                break;

        }

        return degreeStr;
    }

    /**
     * 预计达到的学历,1 : 专科， 2：本科
     *
     * @param degree
     */

    public static void saveTargetDegree(int degree) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveInt("target_degree", degree);
    }

    public static int getTargetDegree() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getInt("target_degree", 0);
    }

    public static String getTargetDegreeStr() {
        int degree = getTargetDegree();
        String degreeStr = "";
        // Only 1 and 2 have labels, so a stored 3, for example, yields "".
        switch (degree) {
            case 0:
                degreeStr = "";
                break;
            case 1:
                degreeStr = "专科";
                break;
            case 2:
                degreeStr = "本科";
                break;

        }

        return degreeStr;
    }


    /**
     * Returns "" when no token is stored, including after logout.
     */
    public static String getToken() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("user_token", "");

    }

    public static void saveToken(String token) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("user_token", token);
    }

    /**
     * Clears every user key above except regionId, location_info, user_task_init and
     * home_task_blue_bg_position, which keep their values into the next session. The preference
     * removals happen before the server call returns, and its success or error does not change
     * what is removed.
     */
    public static void logout() {

        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(AppInstance.INSTANCE);
        preferenceUtil.remove("target_degree");
        preferenceUtil.remove("identity");
        preferenceUtil.remove("current_degree");
        preferenceUtil.remove("gender");
        preferenceUtil.remove("create_time");
        preferenceUtil.remove("avatar_url");
        preferenceUtil.remove("nick_name");
        preferenceUtil.remove("first_use_time");
        preferenceUtil.remove("user_id");
        preferenceUtil.remove("login_status");
        preferenceUtil.remove("phone_number");
        preferenceUtil.remove("is_upload_info_failed");
        preferenceUtil.remove("is_first_login");
        preferenceUtil.remove("resourceId");


        // Built before user_token is removed, so the token is still in preferences at this point;
        // the "test" parameter is sent as a fixed value.
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain() + "v2/user/logout").addParams("test", "test").addTokenInfo().build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject object) {
                if (object.optString("error_code") != null && object.optString("error_code").equals("00000")) {
                }
            }
        });

        // Removed only after the logout request above has been built.
        preferenceUtil.remove("user_token");
    }

    public static String getRegionId() {
        // Returns "" until saveRegionId runs; logout leaves this key in place.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getString("regionId", "");

    }

    public static void saveRegionId(String regionId) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("regionId", regionId);
    }

    public static void setUploadInfoFailed(boolean failed) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("is_upload_info_failed", failed);
    }

    public static boolean isUploadInfoFailed() {
        // Defaults to false; logout removes the key.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("is_upload_info_failed", false);
    }

    public static void saveFirstLogin(boolean isFirstLogin) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("is_first_login", isFirstLogin);
    }

    public static boolean getFirstLoginStatus() {
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("is_first_login", false);
    }

    public static void saveAvatarId(long resourceId) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveLong("resourceId", resourceId);
    }

    public static long getAvatarId() {
        // Stored under resourceId, a key that logout removes; reads 0 when none is saved.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getLong("resourceId", 0);
    }

    public static void saveUserTaskInit(boolean isUserTaskInit) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("user_task_init", isUserTaskInit);
    }


    public static boolean getUserTaskInit() {
        // Not cleared by logout, so it keeps its value across a logout.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("user_task_init", false);
    }

    public static int getHomeTaskBlueBgPosition() {
        // Defaults to 1 rather than 0 when never saved.
        return PreferenceUtil.getInstance(AppInstance.INSTANCE).getInt("home_task_blue_bg_position", 1);
    }

    public static void saveHomeTaskBlueBgPosition(int position) {
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveInt("home_task_blue_bg_position", position);
    }

    public static void saveUserId(String userId) {
        // Read back by getUserId under the same user_id key.
        PreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("user_id", userId);
    }
}
