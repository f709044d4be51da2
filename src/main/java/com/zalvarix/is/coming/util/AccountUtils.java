/*
 * Keeps the signed-in user's profile, session token and a few app flags in preferences, one fixed
 * key per value, reached through the PreferenceUtil instance for the application context. Values
 * are written and read through save/get methods, and getters fall back to a fixed default (empty
 * string, 0, false, or a set province name) when a key was never saved. Several int fields hold
 * codes, and companion methods turn a code into a Chinese display label. logout clears a fixed
 * list of keys, sends a logout POST to the server, and removes the token last.
 */
package com.zalvarix.is.coming.util;

import android.text.TextUtils;

import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.constance.NetConstance;

import java.util.Random;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @description：账户信息保存的工具类
 */

public class AccountUtils {

    /**
     * 保存手机号码
     * @param phoneNumber 手机号码
     */
    public static void savePhoneNumber( String phoneNumber) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("phone_number",phoneNumber);
    }

    /**
     * 获取手机号码
     * @return 手机号码
     */
    public static String getPhoneNumber(){
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("phone_number","");
    }

    /**
     * 获取登录状态
     * @return 当前是否已登录
     */
    public static boolean getLoginStatus(){
        // Defaults to false, so a fresh install reads as logged out;
        // LocationUtil.postLocationToServer uses this flag to choose between saving only locally
        // and calling the server.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getBoolean("login_status",false);
    }

    /**
     * 保存登录状态
     * @param loginStatus 登录状态
     */
    public static void saveLoginStatus(boolean loginStatus) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveBoolean("login_status",loginStatus);
    }

    /**
     * Returns a fixed slogan string and reads nothing from preferences.
     */
    public static String getMotto() {
        return "你离更好的自己，只差开始行动";
    }

    /**
     * 获取用户id，没有时生成一个六位的随机id并保存
     * @return 用户id
     */
    public static String getUserId() {
        // The stored id is read first and a new one is generated only when it is empty, so the id
        // stays the same across calls until logout removes "user_id".
        String userId =  PreferenceUtil.getInstance(BaseApplication.getContext()).getString("user_id","");
        if(TextUtils.isEmpty(userId)){
            // nextInt(999999) yields 0 to 999998, so the decimal string has one to six digits.
            int r = new Random().nextInt(999999);
            userId = String.valueOf(r);
            // Left-pads with zeros to exactly six characters, e.g. 4271 becomes "004271" and 0
            // becomes "000000".
            if(userId.length()<6){
                int addCount = 6 - userId.length();
                StringBuilder preNumLeft = new StringBuilder();
                for(int i=0; i<addCount; i++){
                    preNumLeft.append("0");
                }
                userId = preNumLeft.toString() + userId;
            }
            // Saving the generated id makes later calls take the stored branch and return the same
            // value.
            PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("user_id",userId);
        }
        return userId;
    }

    /**
     * Returns "" when no first-use time was ever saved; otherwise it returns whatever string one
     * of the two saveFirstUseTime methods wrote.
     */
    public static String getFirstUseTime() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("first_use_time","");
    }

    public static void saveFirstUseTime() {
        // Stores whole seconds since the epoch as a string, e.g. 1700000000123 ms is saved as
        // "1700000000".
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("first_use_time",String.valueOf(System.currentTimeMillis()/1000));
    }

    /**
     * Stores the string as given, with no conversion or format check, unlike the no-argument
     * version that writes epoch seconds.
     */
    public static void saveFirstUseTime(String useTime) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("first_use_time",useTime);
    }

    public static void saveNickName(String nickName) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("nick_name",nickName);
    }

    public static String getNickName() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("nick_name","");
    }

    /**
     * 保存头像url
     * @param path url
     */
    public static void saveAvatarUrl(String  path) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("avatar_url",path);
    }

    /**
     * 获取头像地址
     * @return 头像地址
     */
    public static String getAvatar() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("avatar_url","");
    }

    /**
     * 保存性别
     * @param gender 用户性别
     */
    public static void saveGender(int gender) {
        // getGenderStr maps codes 1 and 2 to labels, and postLocationToServer sends the code as
        // "sex" only when it is non-zero.
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveInt("gender",gender);
    }

    public static void saveCreateTime(long createTime) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveLong("create_time",createTime);
    }

    public static long getCreateTime() {
        // Returns 0L when no create time was saved.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getLong("create_time",0L);
    }

    /**
     * 保存省份
     * @param region 所在省份
     */
    public static void saveProvince(String region) {
        // The province is stored under "location_info", and logout does not remove this key, so it
        // survives a sign-out.
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("location_info",region);
    }

    /**
     * 获取用户所在省份
     * @return 用户所在省份
     */
    public static String getProvince() {
        // When nothing has been saved, a fixed province name is returned instead of an empty
        // string.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("location_info","北京");
    }

    /**
     * 获取用户性别
     */
    public static int getGender( ){
        // 0 is the default and stands for an unset gender; postLocationToServer omits the field in
        // that case.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getInt("gender",0);
    }

    /**
     * 获取中文用户性别
     */
    public static String getGenderStr( ){
        int code = getGender();
        String gender = "";
        // Code 0 and any code other than 1 or 2 leave the result as the empty string.
        switch (code){
            case 0:
                break;
            case 1:
                gender = "男";
                break;
            case 2:
                gender = "女";
                break;
        }
        return gender;
    }

    /**
     * 获取当前学历信息
     * @return 用户的当前学历信息
     */
    public static int getCurrentDegree(){
        // 0 means unset; postLocationToServer sends this value as "current_edu" only when it is
        // non-zero.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getInt("current_degree",0);
    }

    /**
     * 保存当前学历信息
     * @param currentDegree 当前学历信息
     */
    public static void saveCurrentDegree(int currentDegree) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveInt("current_degree",currentDegree);
    }

    /**
     * 获取中文当前学历信息
     * @return 当前学历信息中文
     */
    public static String getCurrentDegreeString( ) {
        int code = getCurrentDegree();
        String degree = "";
        // Codes 1 through 5 each map to a label; 0 and any other code return the empty string.
        switch (code){
            case 0:
                break;
            case 1:
                degree = "初中及以下";
                break;
            case 2:
                degree = "高中及中专";
                break;
            case 3:
                degree = "专科";
                break;
            case 4:
                degree = "本科";
                break;
            case 5:
                degree = "研究生及以上";
                break;
        }
        return degree;
    }

    /**
     * 获取学籍身份
     * @return 学籍身份
     */
    public static int getIdentity(){
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getInt("identity",0);
    }

    /**
     * 保存学籍身份
     * @param identity 学籍身份
     */
    public static void saveIdentity(int identity) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveInt("identity",identity);
    }

    /**
     * 获取中文学籍身份
     * @return 中文学籍身份
     */
    public static String getIdentityStr(){
        int code = getIdentity();
        String homeAddress = "";
        // Only codes 1 and 2 produce a label; every other code returns the empty string.
        switch (code){
            case 0:
                break;
            case 1:
                homeAddress = "新生（未注册学籍）";
                break;
            case 2:
                homeAddress = "老生（已注册学籍）";
                break;
        }
        return homeAddress;
    }

    /**
     * 获取意向学历信息
     * @return 意向学历信息
     */
    public static int getTargetDegree(){
        // 0 means unset; postLocationToServer sends this value as "target_edu" only when it is
        // non-zero.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getInt("target_degree",0);
    }

    /**
     * 保存意向学历信息
     * @param targetDegree 意向学历信息
     */
    public static void saveTargetDegree(int targetDegree) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveInt("target_degree",targetDegree);
    }

    /**
     * 获取中文意向学历信息
     * @return 中文意向学历信息
     */
    public static String getTargetDegreeStr( ) {
        int code = getTargetDegree();
        String targetDegree = "";
        // Codes 1 and 2 map to labels; 0 and any other code return the empty string.
        switch (code){
            case 0:
                break;
            case 1:
                targetDegree = "专科";
                break;
            case 2:
                targetDegree = "本科";
                break;
        }
        return targetDegree;
    }

    /**
     * 获取用户token
     * @return 用户token
     */
    public static String getToken(){
        // Returns "" when no token is stored.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("user_token","");
    }

    /**
     * 保存用户token
     * @param token 用户token
     */
    public static void saveToken(String token) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("user_token",token);
    }

    /**
     * 退出登录
     */
    public static void logout(){
        // One instance is fetched once and reused for all the removals below.
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(BaseApplication.getContext());
        // Only the keys listed here are cleared; keys such as "regionId", "location_info",
        // "user_task_init" and "home_task_blue_bg_position" remain after logout.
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
        // The request runs asynchronously and the local keys are already cleared above, and
        // neither callback restores them, so the local logout takes effect whatever the network
        // result.
        OkhttpUtilsExtend.post().url(NetConstance.getBkllDomain()
                + "v2/user/logout")
                .addParams("test", "test")
                .addTokenInfo()
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.optString("error_code") != null && response.optString("error_code").equals("00000")) {}
                    }
                });

        // The token is removed only after the logout request has been built and handed to execute,
        // so it is still stored while addTokenInfo assembles the request.
        preferenceUtil.remove("user_token");
    }

    /**
     * 保存报考地区码
     * @param regionId 地区码
     */
    public static void saveRegionId(String regionId) {
        // Written by LocationUtil once a region change is accepted by the server, or straight away
        // when the user is logged out.
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveString("regionId",regionId);
    }

    public static String getRegionId() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getString("regionId","");
    }

    /**
     * 保存信息是否上传失败
     * @param uploadInfoFailed 是否上传失败
     */
    public static void setUploadInfoFailed(boolean uploadInfoFailed) {
        // Logout removes this flag, so it reads false again after a sign-out.
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveBoolean("is_upload_info_failed",uploadInfoFailed);
    }

    /**
     * 信息上传是否失败
     * @return 是否上传失败
     */
    public static boolean isUploadInfoFailed() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getBoolean("is_upload_info_failed",false);
    }

    /**
     * 保存是否第一次登录
     * @param isFirstLogin 是否第一次登录
     */
    public static void saveFirstLogin(boolean isFirstLogin) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveBoolean("is_first_login",isFirstLogin);
    }

    /**
     * 判断当前是否第一次登录
     * @return 是否第一次登录
     */
    public static boolean getFirstLoginStatus() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getBoolean("is_first_login", false);
    }

    /**
     * 保存从后台获取到的资源id，头像代表的资源id
     * @param resourceId 头像图片的唯一id
     */
    public static void saveAvatarId(long resourceId) {
        // A value of 0 means no avatar resource; postLocationToServer sends "avatar" only when
        // this is non-zero.
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveLong("resourceId",resourceId);
    }

    /**
     * 获取头像资源id
     * @return 头像资源id
     */
    public static long getAvatarId() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getLong("resourceId",0);
    }

    /**
     * 保存用户task是否初始化
     * @param userTaskInit 是否初始化
     */
    public static void saveUserTaskInit(boolean userTaskInit) {
        // Logout does not remove this key, so the flag persists across accounts.
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveBoolean("user_task_init", userTaskInit);
    }

    /**
     * 获取当前用户task是否已初始化
     * @return task是否初始化
     */
    public static boolean getUserTaskInit() {
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getBoolean("user_task_init", false);
    }


    public static int getHomeTaskBlueBgPosition() {
        // Defaults to 1 rather than 0 when no position has been saved.
        return PreferenceUtil.getInstance(BaseApplication.getContext()).getInt("home_task_blue_bg_position", 1);

    }

    public static void saveHomeTaskBlueBgPosition(int position) {
        PreferenceUtil.getInstance(BaseApplication.getContext()).saveInt("home_task_blue_bg_position", position);

    }
}
