/*
 * User record with no setters; its fields are set only inside parseFromJson, which reads each one
 * from the JSON object under a KeyConstant key or a literal one. Callers then read the values back
 * through the getters.
 */
package com.zenvetia.core.greendao.entity;

import android.text.TextUtils;

import com.zenvetia.core.utils.KeyConstant;

import org.json.JSONObject;

/**
 * The signed-in user as the login and bind responses describe it.
 */
public class User {
    private String userID;
    private String userIMID;
    private String phoneNumber;
    private String address;
    private String birthday;
    private String sex;
    private String nickName;
    private String userName;
    private String signature;
    private String avatar;
    private boolean isVip;

    /**
     * The phone number the user signed in with wins over the one in the response. A response
     * without userId gives null.
     */
    public static User parseFromJson(JSONObject jsonObject, String phone) {
        // userId is the only required key. Every other field uses optString, which yields "" for a
        // missing key, so a partial response still parses.
        if (jsonObject == null || !jsonObject.has(KeyConstant.USER_ID)) {
            return null;
        }
        User user = new User();
        user.userID = jsonObject.optString(KeyConstant.USER_ID);
        user.userIMID = jsonObject.optString(KeyConstant.USER_IMID_SERVER);
        // A non-empty phone argument wins. A null or "" phone falls back to the response's
        // "mobile" value, which is itself "" when absent.
        user.phoneNumber = TextUtils.isEmpty(phone) ? jsonObject.optString("mobile") : phone;
        user.address = jsonObject.optString(KeyConstant.USER_ADDRESS);
        user.birthday = jsonObject.optString(KeyConstant.USER_BIRTHDAY);
        user.sex = jsonObject.optString(KeyConstant.USER_SEX);
        user.nickName = jsonObject.optString(KeyConstant.USER_NICKNAME);
        user.userName = jsonObject.optString(KeyConstant.USER_NAME);
        user.signature = jsonObject.optString(KeyConstant.USER_SIGNATURE);
        user.avatar = jsonObject.optString(KeyConstant.USER_AVATAR);
        // Accepts either encoding of the flag: optInt reads both 1 and "1" as 1, and optBoolean
        // reads both true and "true". A missing key, 0 or false all give false.
        user.isVip = jsonObject.optInt("isVip") == 1 || jsonObject.optBoolean("isVip");
        return user;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserIMID() {
        return userIMID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isVip() {
        return isVip;
    }
}
