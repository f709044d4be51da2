/*
 * Wraps each user-account and configuration endpoint under Constant.HOST_BKLL as a method that
 * builds a BkllApi request with named parameters and returns the Flowable from rxPost, so no
 * request is made here until a caller subscribes. The class keeps no fields, so its methods share
 * no state and may be called in any order. Every method that sends a password first routes the
 * plaintext through passwordMD5. login only dispatches to one of the two login methods. Methods
 * that call type(...) declare a parsed bean or map result; the rest declare String or Object
 * without one.
 */
package com.zalvarix.comes.data;

import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.bkll.BkllApi;
import com.zalvarix.comes.core.net.zenvetia.Md5Signature;
import com.zalvarix.comes.data.bean.BkllUser;

import io.reactivex.Flowable;

import java.util.Map;

public class BkllRespository {
    // 更换用户信息
    public Flowable<String> changeToken(Integer zenveTiaUserId) {
        return new BkllApi.Builder<String>()
                .url(Constant.HOST_BKLL + "/user/getZenvetiaUserToken")
                .addParam("zenveTiaUserId", zenveTiaUserId)
                .rxPost();
    }

    // 获取验证码
    public Flowable<Object> sendVerifyCode(String mobile) {
        // sendVerifyCode and sendVerifyCodePasswordChange post to the same captcha endpoint and
        // differ only in the type parameter: 1 here, 2 for the password-change page.
        return new BkllApi.Builder<Object>()
                .url(Constant.HOST_BKLL + "/user/sendCaptcha")
                .addParam("mobile", mobile)
                .addParam("type", 1)
                .rxPost();
    }

    // 修改密码页面获取 验证码
    public Flowable<Object> sendVerifyCodePasswordChange(String mobile) {
        return new BkllApi.Builder<Object>()
                .url(Constant.HOST_BKLL + "/user/sendCaptcha")
                .addParam("mobile", mobile)
                .addParam("type", 2)
                .rxPost();
    }

    public Flowable<BkllUser> login(String mobile, String loginCredential, int loginType) {
        // Only loginType 1 selects captcha login, with loginCredential used as the code; any other
        // value, such as 0 or 2, falls through to password login, where loginCredential is hashed.
        if (loginType == 1) {
            return loginCode(mobile, loginCredential);
        }
        return loginPassword(mobile, loginCredential);
    }

    // 验证码登陆
    public Flowable<BkllUser> loginCode(String mobile, String verifyCode) {
        return new BkllApi.Builder<BkllUser>()
                .url(Constant.HOST_BKLL + "/user/login/byCaptcha")
                .addParam("mobile", mobile)
                .addParam("captcha", verifyCode)
                .type(BkllUser.class)
                .rxPost();
    }

    // 密码登陆
    public Flowable<BkllUser> loginPassword(String mobile, String password) {
        // The password goes out as passwordMD5 output, so if hashing throws, the empty string is
        // posted in its place.
        return new BkllApi.Builder<BkllUser>()
                .url(Constant.HOST_BKLL + "/user/login/byPassword")
                .addParam("mobile", mobile)
                .addParam("password", passwordMD5(password))
                .type(BkllUser.class)
                .rxPost();
    }


    /**
     * @param keys key1,key2,key3,
     */
    public Flowable<Map<String, String>> onlineConfig(String keys) {
        // keys is one comma-separated string, as the javadoc shows; the anonymous TypeReference
        // keeps the generic Map<String, String> type at runtime, which a plain class literal
        // cannot express because of erasure.
        return new BkllApi.Builder<Map<String, String>>()
                .url(Constant.HOST_BKLL + "/config/getConfig")
                .addParam("keys", keys)
                .type(new TypeReference<Map<String, String>>() {
                }.getType())
                .rxPost();

    }

    /**
     * 修改密码时的获取auth
     *
     * @param mobile
     * @param captch
     */
    public Flowable<String> getAuth(String mobile, String captch) {
        return new BkllApi.Builder<String>()
                .url(Constant.HOST_BKLL + "/user/getAuth")
                .addParam("captcha", captch)
                .addParam("mobile", mobile)
                .rxPost();
    }

    /**
     * 设置nickname
     *
     * @param userId
     * @param nickname
     */

    public Flowable<String> settingNickName(Integer userId, String nickname) {
        return new BkllApi.Builder<String>()
                .url(Constant.HOST_BKLL + "/user/mod")
                .addParam("userId", userId)
                .addParam("nickname", nickname)
                .rxPost();

    }

    // 修改密码
    public Flowable<String> changePassword(Integer userId, String oldPassword, String newPassword) {

        // Both the old and the new password are hashed before sending, so the values match how
        // loginPassword sends credentials.
        return new BkllApi.Builder<String>()
                .url(Constant.HOST_BKLL + "/user/modPassword")
                .addParam("userId", userId)
                .addParam("oldPassword", passwordMD5(oldPassword))
                .addParam("password", passwordMD5(newPassword))
                .rxPost();

    }

    // 设置密码
    public Flowable<String> settingPassword(Integer userId, String auth, String password) {

        // Uses the same endpoint as changePassword, but sends an auth value plus an empty
        // oldPassword instead of a hashed old password.
        return new BkllApi.Builder<String>()
                .url(Constant.HOST_BKLL + "/user/modPassword")
                .addParam("userId", userId)
                .addParam("auth", auth)
                .addParam("oldPassword", "")
                .addParam("password", passwordMD5(password))
                .rxPost();

    }

    public Flowable<String> setPushInfo(String registrationId, Integer stuId,
                                        Integer UserId, String appVersion) {
        // deviceType is fixed at 1, and registrationId is sent under the name deviceToken.
        return new BkllApi.Builder<String>()
                .url(Constant.HOST_BKLL + "/userPushDevice/add")
                .addParam("deviceToken", registrationId)
                .addParam("deviceType", 1)
                .addParam("appVersion", appVersion)
                .addParam("stuId", stuId)
                .addParam("userId", UserId)
                .rxPost();
    }


    private String passwordMD5(String password) {
        // Starts as the empty string so that, when genSignature throws, the exception is logged at
        // debug level and swallowed, and "" is returned instead of an error.
        String signaturePassword = "";
        try {
            signaturePassword = Md5Signature.genSignature(password);
        } catch (Exception ex) {
            Log.d("bkllresp", "Md5 signature exception: " + ex.toString());
        }

        return signaturePassword;
    }
}
