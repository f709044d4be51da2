/*
 * Static helpers that keep account, device and screen settings in the key-value store returned by
 * PreferenceUtil.getInstance(context), most keys with a save, get and remove method. insertUser
 * turns a parsed User into stored values; when the incoming user id differs from the one on
 * record, it first wipes the previous account's keys and local database tables. signOut runs
 * prepareSignout, which sends an unbind request for the push registration id, clears the login
 * flag, notifications and some keys, calls registered listeners and logs out of messaging, and
 * then opens the sign-in screen on a fresh task. Avatar URLs are built from the user id plus a
 * process-wide time stamp in RANDOM_TIME. The static fields hold the shared in-memory state: that
 * stamp, the sign-out listeners and a cached auth string.
 */
package com.zenvetia.core.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.app.DaoSession;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.entity.User;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.ZenvetiaPostFormBuilder;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;
import com.zenvetia.core.service.AdpicGetService;
import com.zenvetia.core.service.FindTeacherShowEvent;
import com.zenvetia.router.messageservice.IMCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and fetches the preference store on each call, so no setup call is
 * needed; callers in any part of the app share the static fields declared below.
 */
public class AccountUtils {
    private static final String TAG = AccountUtils.class.getSimpleName();
    /**
     * Set once when the class loads and replaced only by refreshRandom; appended as the query part
     * of every avatar URL, so a new value yields a different URL for the same user id.
     */
    private static Long RANDOM_TIME = System.currentTimeMillis();
    /**
     * Entries are only ever added, through addSignoutListener; prepareSignout calls each one in
     * insertion order. The plain ArrayList has no locking of its own.
     */
    private static List<SignoutListener> mSignoutListeners = new ArrayList<>();
    /**
     * Memory copy of the "user_auth" preference; null means it has not been loaded yet. Both
     * accessors are synchronized on the class so the copy and the stored value are updated
     * together.
     */
    private static String userAuth = null;


    /**
     * Stored under its own key, which deleteLastUser does not remove, so the value survives a
     * change of account.
     */
    public static void saveMiPushRegId(Context context, String regId) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("xiaomi_push_regid", regId);
    }

    /**
     * Falls back to the visit id when no registration id is stored, so the result may be a visit
     * id, and it is empty only when both keys are empty or absent.
     */
    public static String getMiPushRegId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        String regId = um.getString("xiaomi_push_regid", "");
        if (TextUtils.isEmpty(regId)) {
            regId = getVisitId(context);
        }
        return regId;
    }

    public static void removeMiPushRegId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("xiaomi_push_regid");
    }


    /**
     * Written by insertUser on every login; getUserId, getIntUserId and the user-change check in
     * insertUser all read this key.
     */
    public static void saveUserId(Context context, String userID) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("userId", userID);
    }

    public static void saveUserIMId(Context context, String userIMID) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("userIMId", userIMID);
    }

    /**
     * With no stored user id this returns the visit id instead, so insertUser's comparison runs
     * against the visit id on a device where nobody has logged in yet.
     */
    public static String getUserId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        String userId = um.getString("userId", "");
        if (TextUtils.isEmpty(userId)) {
            userId = getVisitId(context);
        }
        return userId;
    }

    /**
     * Unlike getUserId, there is no fallback here; an absent IM id gives an empty string.
     */
    public static String getUserIMId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("userIMId", "");
    }

    /**
     * Reads the id as text with "0" as the default and converts it. A stored or default 0 makes it
     * try the visit id: no user id and visit id "123" gives 123, while an empty or non-numeric
     * visit id throws NumberFormatException, which is caught and gives 0.
     */
    public static int getIntUserId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        String userIdStr = um.getString("userId", "0");
        Integer userId = Integer.valueOf(userIdStr);
        if (userId == 0) {
            try {
                userId = Integer.valueOf(getVisitId(context));
            } catch (NumberFormatException ex) {
                userId = 0;
            }
        }
        return userId;
    }

    /**
     * Starts at -1 and keeps it when the text does not parse. An absent key reads as "0" and gives
     * 0, "57" gives 57, and "abc" prints a stack trace and returns -1.
     */
    public static int getIntUserIMId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        String userImIdStr = um.getString("userIMId", "0");
        Integer imId = -1;
        try {
            imId = Integer.valueOf(userImIdStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return imId;
    }

    public static void removeUserId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("userId");
    }

    public static void removeUserIMId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("userIMId");
    }

    /**
     * The visit id is the fallback identity used by getUserId, getIntUserId and getMiPushRegId,
     * and registerRegId reads it too; deleteLastUser does not clear it.
     */
    public static void saveVisitId(Context context, String str) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("visitId", str);
    }

    public static String getVisitId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("visitId", "");
    }

    public static void removeVisitId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("visitId");
    }

    /**
     * Writes "avatarPath", a key separate from the "imageUrl" key used by saveAvatar;
     * deleteLastUser clears only the latter.
     */
    public static void saveAvaPath(Context context, String path) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("avatarPath", path);
    }

    public static String getAvaPath(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("avatarPath", "");
    }


    public static String getPhoneNum(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("phone_num", "");
    }


    public static void savePhoneNum(Context context, String phone_num) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("phone_num", phone_num);
    }

    public static void removePhoneNum(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("phone_num");
    }

    /**
     * Can only write true; there is no remover in this class, and the getter reads false until
     * this has run once.
     */
    public static void saveGuideFigure(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("coursePackageDetailGuideFigure", true);
    }

    public static boolean getGuideFigure(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("coursePackageDetailGuideFigure", false);
    }

    /**
     * Set to true by insertUser and removed by both deleteLastUser and prepareSignout; signOut
     * does nothing while this reads false.
     */
    public static boolean getLoginStatus(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("has_login", false);
    }

    public static void saveLoginStatus(Context context, boolean isLogin) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("has_login", isLogin);
    }

    public static void removeLoginStatus(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("has_login");
    }


    public static void saveAccountSex(Context context, String sex) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("sex", sex);
    }

    public static String getAccountSex(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("sex", "");
    }

    public static void removeAccountSex(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("sex");
    }

    /**
     * Reads the fixed "palyVideoOnBack" key, which is also the key removeVideoOnBack clears; the
     * two-argument overload reads per-course keys instead.
     */
    public static String getVideoOnBack(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("palyVideoOnBack", "");
    }

    /**
     * Written from the User in insertUser and removed by deleteLastUser when a different user logs
     * in.
     */
    public static void saveNickName(Context context, String nickName) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("nickName", nickName);
    }

    public static String getNickName(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("nickName", "");
    }

    public static void removeNickName(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("nickName");
    }


    public static void saveUserName(Context context, String userName) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("userName", userName);
    }

    public static String getUserName(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("userName", "");
    }

    public static void removeUserName(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("userName");
    }

    public static void saveAddress(Context context, String address) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("address", address);
    }

    public static String getAddress(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("address", "");
    }

    public static void saveSignature(Context context, String signature) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("signature", signature);
    }

    public static String getSignature(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("signature", "");
    }


    public static void removeAddress(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("address");
    }

    public static void saveBirthday(Context context, String birthday) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("birthday", birthday);
    }

    public static String getBirthday(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("birthday", "");
    }

    public static void removeBirthDay(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("birthday");
    }


    /**
     * The mark, college, show-college, constellation and hobby values are not written by
     * insertUser, but deleteLastUser removes them when the account changes.
     */
    public static void saveUserMark(Context context, String userMark) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("userMark", userMark);
    }

    public static String getUserMark(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("userMark", "");
    }

    public static void removeUserMark(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("userMark");
    }


    public static void saveUserCollege(Context context, String college) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("college", college);
    }

    public static String getUserCollege(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("college", "");
    }

    public static void removeUserCollege(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("college");
    }

    public static void saveShowCollege(Context context, boolean isShow) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("show_college", isShow);
    }

    /**
     * Reads true when the key is absent, so removeShowCollege brings it back to showing.
     */
    public static boolean getShowCollege(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("show_college", true);
    }

    public static void removeShowCollege(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("show_college");
    }


    public static void saveUserConstellation(Context context, String userConstellation) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("constellation", userConstellation);
    }

    public static String getUserConstellation(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("constellation", "");
    }

    public static void removeUserConstellation(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("constellation");
    }


    public static void saveUserHobby(Context context, String userHobby) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("hobby", userHobby);
    }

    public static String getUserHobby(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("hobby", "");
    }

    public static void removeUserHobby(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("hobby");
    }

    /**
     * Stored as a long; getDeviceUUID returns -1 when it is absent. deleteLastUser does not remove
     * it, so it stays across account changes.
     */
    public static void saveDeviceUUID(Context context, long uuid){
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        sp.saveLong("device_uuid", uuid);
    }

    public static long getDeviceUUID(Context context){
        return PreferenceUtil.getInstance(context).getLong("device_uuid", -1L);
    }

    public static void removeDeviceUUID(Context context){
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        sp.remove("device_uuid");
    }


    /**
     * A login-method flag with false as its default; insertUser does not touch it and
     * deleteLastUser does not clear it.
     */
    public static void saveAccountAuth(Context context, boolean auth) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("auth_by_wx", auth);
    }

    public static boolean getAccountAuth(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("auth_by_wx", false);
    }

    public static void removeAccountAuth(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("auth_by_wx");
    }


    /**
     * A null entity changes nothing. When the incoming user id differs from getUserId, the old
     * account's keys and local tables are wiped before any new value is written; the wipe has to
     * come first, or it would erase the values just saved. The same user logging in again skips
     * the wipe and only overwrites the fields below.
     */
    private static void insertUser(Context context, User baseEntity) {
        if (baseEntity != null) {
            if (!baseEntity.getUserID().equals(getUserId(context))) {
                // Removes the previous account's preference keys, including the login flag that is
                // set again a few lines down.
                deleteLastUser(context);
                // Empties the chat, contact, course and notification tables and the two course
                // update-time keys so no rows of the previous account remain.
                clearRelatedDatabases(context);
                //重新登录后，重新获取消息助手的消息未读条数
                NotifyCountsUtil.requestMsgAssistantCounts(context, baseEntity.getUserID());
            }
            // Only these fields come from the User; keys such as college or hobby keep whatever
            // they held when the same user logs in again.
            saveLoginStatus(context, true);
            saveUserId(context, baseEntity.getUserID());
            saveUserIMId(context, baseEntity.getUserIMID());
            savePhoneNum(context, baseEntity.getPhoneNumber());
            saveAddress(context, baseEntity.getAddress());
            // The address is also written as the district, so getDistrict returns the address
            // after a login.
            saveDistrict(context, baseEntity.getAddress());
            saveBirthday(context, baseEntity.getBirthday());
            saveAccountSex(context, baseEntity.getSex());
            saveNickName(context, baseEntity.getNickName());
            saveUserName(context, baseEntity.getUserName());
            saveSignature(context, baseEntity.getSignature());
            saveAvatar(context, baseEntity.getAvatar());
            saveVip(context,baseEntity.isVip());
        }
    }


    /**
     * Parses the JSON together with the given phone number through User.parseFromJson and hands
     * the result to the private overload, which stores nothing if the parsed user is null.
     */
    public static void insertUser(Context context, JSONObject jsonObject, String phone) {
            User baseEntity = User.parseFromJson(jsonObject, phone);
            insertUser(context, baseEntity);

    }

    /**
     * Clears the per-account keys, together with flags and caches that belong to the last user. It
     * does not remove the visit id, push registration id, device uuid, guide-page flags, search
     * history or the stored auth string, so those carry over to the next account.
     */
    private static void deleteLastUser(Context context) {
        removeLoginStatus(context);
        removeUserId(context);
        removeUserIMId(context);
        removePhoneNum(context);
        removeAddress(context);
        removeDistrict(context);
        removeBirthDay(context);
        removeAccountSex(context);
        removeNickName(context);
        removeUserName(context);
        removeAddress(context);
        removeBirthDay(context);
        removeUserMark(context);
        removeUserCollege(context);
        removeShowCollege(context);
        removeUserConstellation(context);
        removeUserHobby(context);
        removeDistrict(context);
        removeAvatar(context);
        removeIsVip(context);
        removeIsPayUser(context);
        removeRemindTime(context);
        removeTraffic(context);
        removeComplaint(context);
        removeCourseTip(context);
        removeLastReqTime(context);
        removeWatchedVideo(context);
        removeHasPackages(context);
        removeIsTeacher(context);
        removeUserIdentity(context);
        removeWatchedAdvisor(context);
        removeWxLogin(context);
        removeVideoOnBack(context);
        removeWatchedIndicator(context);
        removeCalendarCache(context);
        removeLastSendAlbum(context);
        removeOldQuestionGuide(context);
    }

    /**
     * The calendar cache is kept under two keys, the date and its cache time, and both are removed
     * together.
     */
    private static void removeCalendarCache(Context context) {
        getUtil(context).remove("calendar_date");
        getUtil(context).remove("calendar_cache_time");
    }


    /**
     * get user's account district info of Storage
     *
     * @return user's account district info
     */
    public static String getDistrict(Context context) {
        // When the key is absent this returns a fixed city name instead of an empty string, unlike
        // most getters here.
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("district", "北京市");
    }

    /**
     * save user's account info to Storage
     *
     * @param district user's account district info
     */
    public static void saveDistrict(Context context, String district) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("district", district);
    }

    /**
     * Called by deleteLastUser; insertUser writes the district back from the user's address.
     */
    public static void removeDistrict(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("district");
    }

    /**
     * 清除信息
     */
    public static void remove(Context context) {
        // Clears only the district key; every other account value stays in place.
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("district");

    }


    /**
     * 用户头像地址
     */
    public static String getAvatar(Context context) {
        // Reads the "imageUrl" key that insertUser fills from the User's avatar; this value is not
        // built by getAccountAvatarByUserId.
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("imageUrl", "");
    }


    public static void saveAvatar(Context context, String imageUrl) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("imageUrl", imageUrl);
    }


    public static void removeAvatar(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("imageUrl");
    }


    /**
     * Stored as an int under "remindTime", the same key that saveCourseTime, getCourseTime and
     * removeCourseTime use.
     */
    public static void saveRemindTime(Context context, int remindTime) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveInt("remindTime", remindTime);
    }

    /**
     * Because the key is shared, this also clears the value that getCourseTime reads, and
     * deleteLastUser calls it on every account change.
     */
    public static void removeRemindTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("remindTime");
    }

    public static String getRemindTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("remindTime", "");
    }

    /**
     * A per-account boolean with false as its default; deleteLastUser removes it when a different
     * user logs in.
     */
    public static void saveTraffic(Context context, boolean isTraffic) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("trafficForPhone", isTraffic);
    }

    public static void removeTraffic(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("trafficForPhone");
    }


    public static boolean getTraffic(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("trafficForPhone", false);
    }

    /**
     * The getter defaults to true, so removing the key, as deleteLastUser does, returns the tip to
     * shown.
     */
    public static void saveCourseTip(Context context, boolean isTraffic) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("courseTip", isTraffic);
    }

    public static void removeCourseTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("courseTip");
    }

    public static boolean getCourseTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("courseTip", true);
    }

    /**
     * The message, system, like and praise tip flags all read true when absent; deleteLastUser
     * clears none of them.
     */
    public static void saveMessageTip(Context context, boolean isTraffic) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("messageTip", isTraffic);
    }

    public static void removeMessageTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("messageTip");
    }

    public static void saveSystemTip(Context context, boolean flag) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("systemTip", flag);
    }

    public static boolean getSystemTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("systemTip", true);
    }

    public static void savePostLikeMeTip(Context context, boolean flag) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("postLikeMeTip", flag);
    }

    public static boolean getPostLikeMeTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("postLikeMeTip", true);
    }

    public static void savePostPraiseTip(Context context, boolean flag) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("postPraiseTip", flag);
    }

    public static boolean getPostPraiseTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("postPraiseTip", true);
    }

    public static boolean getMessageTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("messageTip", true);
    }


    /**
     * Kept as text under "complaint_temp"; deleteLastUser removes it through the private remover,
     * so the text does not pass to another account.
     */
    public static void saveComplaint(Context context, String complaint) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("complaint_temp", complaint);
    }


    public static String getComplaint(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("complaint_temp", "");
    }

    private static void removeComplaint(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("complaint_temp");
    }


    //提醒时间
    public static void saveCourseTime(Context context, String CourseTime) {
        // Writes text under "remindTime", the key that saveRemindTime fills with an int.
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("remindTime", CourseTime);
    }

    public static String getCourseTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        // An absent key gives a fixed text default instead of an empty string.
        return um.getString("remindTime", "关闭");
    }

    public static void removeCourseTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("remindTime");
    }

    /**
     * The getter reads true when the key is absent; nothing in this class calls the remover.
     */
    public static void saveGotoSetUpXiaoMi(Context context, boolean stutas) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("accountGotoSetUpStatus", stutas);

    }

    public static boolean getGotoSetUpXiaoMi(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("accountGotoSetUpStatus", true);

    }

    public static void removeGotoSetUpXiaoMi(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("accountGotoSetUpStatus");

    }


    /**
     * RANDOM_TIME is shared by all users, so after refreshRandom every newly built avatar URL
     * carries the new stamp, while URLs built earlier keep the old one.
     */
    public static String getAccountAvatarByUserId(String userId) {
        StringBuilder sb = new StringBuilder();
        // User id "42" with RANDOM_TIME 1000 gives domain + "42/42.jpg?1000".
        sb.append(NetEnv.getUserAvatarDomain()).append(userId).append("/").append(userId).append(".jpg?").append(RANDOM_TIME);
        return sb.toString();
    }

    public static String getAccountAvatarByUserId(int userId) {
        // Converts by string concatenation, so 42 becomes "42" and the result matches the String
        // overload for the same id.
        return getAccountAvatarByUserId("" + userId);
    }

    public static void refreshRandom() {
        // Only the stamp changes; avatar URLs already held by callers are not rebuilt.
        RANDOM_TIME = System.currentTimeMillis();
    }

    public static Uri getImageUriFromUserId(String userId) {
        // Parses the built URL string; the query stamp is kept in the Uri, so two calls that
        // straddle refreshRandom give unequal Uris.
        return Uri.parse(getAccountAvatarByUserId(userId));
    }

    public static Uri getImageUriFromUserId(int userId) {
        return Uri.parse(getAccountAvatarByUserId(userId));
    }

    /**
     * The key name comes from KeyConstant; deleteLastUser removes the value when the account
     * changes.
     */
    public static void saveLastReqTime(Context context, String lastReqTime) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString(KeyConstant.LAST_REQUEST_TIME, lastReqTime);
    }

    public static String getLastReqTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString(KeyConstant.LAST_REQUEST_TIME, "");
    }

    public static void removeLastReqTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove(KeyConstant.LAST_REQUEST_TIME);
    }

    /**
     * The guide-page flags are not cleared by deleteLastUser or sign-out, so a guide seen once
     * stays seen on this install.
     */
    public static void saveGuidePageStatus(Context context, boolean showed) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean(KeyConstant.GUIDE_PAGE_SHOWED, showed);
    }

    public static boolean getGuidePageStatus(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean(KeyConstant.GUIDE_PAGE_SHOWED, false);
    }

    public static void removeGuidePageStatus(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove(KeyConstant.GUIDE_PAGE_SHOWED);
    }


    /**
     * Same pattern as saveGuidePageStatus but with its own KeyConstant key, so each flag is set
     * and read on its own.
     */
    public static void saveGuidePageStatus264(Context context, boolean showed) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean(KeyConstant.GUIDE_PAGE_SHOWED_264, showed);
    }

    public static boolean getGuidePageStatus264(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean(KeyConstant.GUIDE_PAGE_SHOWED_264, false);
    }

    public static void removeGuidePageStatus264(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove(KeyConstant.GUIDE_PAGE_SHOWED_264);
    }


    /**
     * 保存是否看过视频
     */
    public static void saveWatchedVideo(Context context, boolean watched) {
        // Defaults to false and is removed by deleteLastUser, so a new account starts as not
        // having watched.
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("watchedVideo", watched);
    }

    public static boolean getWatchedVideo(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("watchedVideo", false);
    }

    public static void removeWatchedVideo(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("watchedVideo");
    }

    /**
     * Packs the three values into one JSON object stored as text; a JSONException from put is
     * ignored, and whatever object has been built by then is still saved.
     */
    public static void saveLastSendAlbum(Context context, int albumId, int childAlbumId, String albumName) {
        JSONObject albumObj = new JSONObject();
        try {
            albumObj.put("albumId", albumId);
            albumObj.put("childAlbumId", childAlbumId);
            albumObj.put("albumName", albumName);
        } catch (JSONException e) {

        }
        getUtil(context).saveString("last_send_section", albumObj.toString());
    }

    /**
     * Returns null when the key is absent or its text is not a JSON object, because the parse
     * exception is swallowed; callers must check for null before reading fields.
     */
    public static JSONObject getLastSendAlbum(Context context) {
        JSONObject lastSectionObj = null;
        try {
            String lastSection = getUtil(context).getString("last_send_section", "");
            lastSectionObj = new JSONObject(lastSection);
        } catch (Exception e) {
            ;
        }
        return lastSectionObj;
    }

    public static void removeLastSendAlbum(Context context) {
        getUtil(context).remove("last_send_section");
    }

    /**
     * Besides storing the flag, posts a sticky FindTeacherShowEvent, so subscribers that register
     * later still get the latest value. removeHasPackages posts nothing, so a sticky event with
     * the old value stays on the bus.
     */
    public static void saveHasPackages(Context context, boolean hasPackages) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean(KeyConstant.HASPACKAGES, hasPackages);
        EventBus.getDefault().postSticky(new FindTeacherShowEvent(hasPackages));
    }

    public static boolean hasPackages(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean(KeyConstant.HASPACKAGES, false);
    }

    private static void removeHasPackages(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove(KeyConstant.HASPACKAGES);
    }

    /**
     * insertUser writes this from the User on each login; the getter reads false when the key is
     * absent.
     */
    public static void saveVip(Context context, boolean isVip) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean(KeyConstant.ISVIP, isVip);
    }

    public static boolean isVip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean(KeyConstant.ISVIP, false);
    }

    public static void removeIsVip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove(KeyConstant.ISVIP);
    }

    //是否购买过课程
    public static void saveIsPayUser(Context context, boolean isPayUser) {
        // Stored through getUtil, which is the same store used by the methods that call
        // PreferenceUtil.getInstance directly.
        getUtil(context).saveBoolean("isPayUser", isPayUser);
    }

    public static boolean isPayUser(Context context) {
        return getUtil(context).getBoolean("isPayUser", false);
    }

    public static void removeIsPayUser(Context context) {
        getUtil(context).remove("isPayUser");
    }

    /**
     * The key comes from KeyConstant; the flag is removed by deleteLastUser, so a new account
     * reads false until this is called again.
     */
    public static void saveTeacher(Context context, boolean isTeacher) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean(KeyConstant.ISTEACHER, isTeacher);
    }

    public static boolean isTeacher(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean(KeyConstant.ISTEACHER, false);
    }

    private static void removeIsTeacher(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove(KeyConstant.ISTEACHER);
    }

    public static void saveUserIdentity(Context context, int identity) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        // Stored as an int, read back with 0 as the default, and removed by deleteLastUser.
        um.saveInt("identity", identity);
    }

    public static int getUserIdentity(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getInt("identity", 0);
    }

    private static void removeUserIdentity(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("identity");
    }

    /**
     * The video guide and line-change flags all read true when absent and have no removers here.
     */
    public static void saveVideoGuideFigure(Context context, boolean status) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("videoGradeCode", status);
    }

    public static boolean getVideoGuideFiqure(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("videoGradeCode", true);
    }

    public static void saveVideoZalrerexGuideFigure(Context context, boolean status) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("videoGradeCodeZalrerex", status);
    }

    public static boolean getVideoZalrerexGuideFiqure(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("videoGradeCodeZalrerex", true);
    }

    public static void saveVideoLineChane(Context context, boolean status) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("videoLineChange", status);
    }

    public static boolean getVideoLineChane(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("videoLineChange", true);
    }

    /**
     * 保存已经观察过视频/直播的导师
     */
    public static void saveWatchedAdvisor(Context context, int id) {
        // Appends the id to a comma-separated list without checking for duplicates: from empty, 5
        // gives "5", then 7 gives "5,7", and 5 again gives "5,7,5".
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        String advisors = um.getString(KeyConstant.WATCHEDADVISORS, "");
        advisors = advisors + (advisors.length() < 1 ? "" : ",") + id;
        um.saveString(KeyConstant.WATCHEDADVISORS, advisors);
    }

    /**
     * An absent or empty list gives an empty array. Each entry is parsed separately, and an entry
     * that does not parse prints a stack trace and stays 0, so "5,x" gives [5, 0].
     */
    public static int[] getWatchedAdvisor(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        String advisors = um.getString(KeyConstant.WATCHEDADVISORS, "");
        if (TextUtils.isEmpty(advisors)) {
            return new int[0];
        }

        String[] advisorArray = advisors.split(",");
        if (advisorArray == null || advisorArray.length < 1) {
            return null;
        }

        int[] advisorIntArray = new int[advisorArray.length];
        for (int i = 0; i < advisorArray.length; i++) {
            try {
                advisorIntArray[i] = Integer.parseInt(advisorArray[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return advisorIntArray;
    }

    public static void removeWatchedAdvisor(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove(KeyConstant.WATCHEDADVISORS);
    }

    /**
     * Removed both in deleteLastUser and in prepareSignout, so it reads false after either a
     * sign-out or a change of account.
     */
    public static void saveWxLogin(Context context, boolean isWxLogin) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("is_wx_login", isWxLogin);
    }

    public static boolean getIsWxLogin(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("is_wx_login", false);
    }

    private static void removeWxLogin(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("is_wx_login");
    }


    /**
     * 保存当前学习页面信息
     */
    public static void savePageKey(Context context, String pageKey) {
        // A single current page key with an empty default; nothing in this class removes it.
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("page_key", pageKey);
    }

    /**
     * 获取当前学习页面
     */
    public static String getPageKey(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("page_key", "");
    }

    /**
     * Coupon, province, city, coordinates and address info are kept as plain values, and
     * deleteLastUser clears none of them.
     */
    public static void saveWatchedCoupon(Context context, boolean hasWatchedCoupon) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("hasWatchedCoupon", hasWatchedCoupon);
    }

    public static boolean hasWatchedCoupon(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("hasWatchedCoupon", false);
    }

    public static void saveProvinceName(Context context, String provinceName) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("provinceName", provinceName);
    }

    public static String getProvinceName(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("provinceName", "");
    }

    public static void saveCityName(Context context, String cityName) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("cityName", cityName);
    }

    public static String getCityName(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("cityName", "");
    }

    public static void saveLatLng(Context context, String locationStr) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("latlng", locationStr);
    }

    public static String getLatLng(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("latlng", "");
    }

    public static void saveAddressInfo(Context context, String addressInfo) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("addressInfo", addressInfo);
    }

    public static String getAddressInfo(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("addressInfo", "");
    }


    /**
     * Both encryption flags read true when the key is absent; there are no removers here.
     */
    public static boolean getEncryptStatus(Context context) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        return util.getBoolean("encryptStatus", true);
    }

    public static void saveEncryptStatus(Context context, Boolean status) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        util.saveBoolean("encryptStatus", status);
    }

    public static boolean getQuestionEncryptStatus(Context context) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        return util.getBoolean("questionencryptStatus", true);
    }

    public static void saveQuestionEncryptStatus(Context context, Boolean status) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        util.saveBoolean("questionencryptStatus", status);
    }


    /**
     * Stored under "collegeId", separate from the "college" text key; the getter returns -1 when
     * absent.
     */
    public static void saveCollegeId(Context context, int collegeId) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveInt("collegeId", collegeId);
    }

    public static int getCollegeId(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getInt("collegeId", -1);
    }

    public static void saveCollegeName(Context context, String collegeName) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("collegeName", collegeName);
    }

    public static String getCollegeName(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("collegeName", "");
    }

    public static void saveFromPage(Context context, String pageName) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("from_page", pageName);
    }

    public static String getFromPage(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("from_page", "");
    }

    /**
     * These guide tips read true when absent, which the save methods overwrite with the caller's
     * value.
     */
    public static void saveGroupGuideTip(Context context, boolean isShow) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("SHOW_GROUP_V4_GUIDE", isShow);
    }

    public static boolean getGroupGuideTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("SHOW_GROUP_V4_GUIDE", true);
    }

    public static void saveMessageGuideTip(Context context, boolean isShow) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("SHOW_MESSAGE_GUIDE", isShow);
    }

    public static boolean getMessageGuideTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("SHOW_MESSAGE_GUIDE", true);
    }

    public static void saveChannelGuideTip(Context context, boolean isShow) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("SHOW_CHANNEL_GUIDE", isShow);
    }

    public static boolean getChannelGuideTip(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("SHOW_CHANNEL_GUIDE", true);
    }

    public static void saveNotificationTime(Context context, long time) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveLong("notification_time", time);
    }

    public static long getNotificationTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        // When no value is stored this returns 300000, the product 5 × 60 × 1000.
        return um.getLong("notification_time", 5 * 60 * 1000);
    }

    public static void removeNotificationTime(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("notification_time");
    }


    public static void saveVideoOnBack(Context context, String courseName) {
        // The key is "classNumber" followed by the course name, and the value is the name itself:
        // "Math" is stored under "classNumberMath" with value "Math".
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("classNumber" + courseName, courseName);
    }

    public static String getVideoOnBack(Context context, String courseName) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        // Returns an empty string for any course name never passed to saveVideoOnBack.
        return um.getString("classNumber" + courseName, "");
    }

    public static void removeVideoOnBack(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        // Removes only the fixed "palyVideoOnBack" key; per-course "classNumber…" keys written by
        // saveVideoOnBack are left in place.
        um.remove("palyVideoOnBack");
    }

    public static boolean isBBSNew(Context context) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        // Reads true until setBBSOld runs; there is no method here that sets it back to true.
        return util.getBoolean("isBBSNew", true);
    }

    public static void setBBSOld(Context context) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        util.saveBoolean("isBBSNew", false);
    }


    /**
     * Only ever writes true, and the getter reads false until then.
     */
    public static void saveQuizzessShow(Context context) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        util.saveBoolean("examQuizzes", true);
    }


    public static boolean getQuizzessShow(Context context) {
        PreferenceUtil util = PreferenceUtil.getInstance(context);
        return util.getBoolean("examQuizzes", false);
    }


    public static void signOut(Context context) {
        // Does nothing unless logged in. prepareSignout removes the login flag, so a second call
        // right after the first is a no-op.
        if (getLoginStatus(context)) {
            prepareSignout(context);
            // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK removes the
            // current task's activities, so back does not return to the signed-in screens.
            ARouter.getInstance().build("/app/sunlandsigninactivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
    }

    public static void signOut(Context context, String msg) {
        if (getLoginStatus(context)) {
            prepareSignout(context);
            // Same flow as signOut(Context) but also passes the message as the "Toast" string
            // extra for the sign-in screen.
            ARouter.getInstance().build("/app/sunlandsigninactivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withString("Toast", msg)
                    .navigation();
        }
    }

    /**
     * Order: start the push unbind request, which runs asynchronously, clear the login flag,
     * cancel notifications, call listeners on the calling thread, log out of messaging, start
     * AdpicGetService, then remove the saved credentials and a few flags. It does not call
     * deleteLastUser, so the user id and profile keys stay, and the same user logging in again
     * skips the data wipe in insertUser.
     */
    private static void prepareSignout(Context context){
        registerRegId(context);
        removeLoginStatus(context);
        cancelAllNotification(context);
        for (SignoutListener listener : mSignoutListeners) {
            listener.signout();
        }
        // The route lookup returns a plain Object; a null result or one of another type fails the
        // instanceof check, and the messaging logout is skipped.
        Object imCallback = ARouter.getInstance().build("/message/IMCallbackImpl").navigation();
        if(imCallback instanceof IMCallback){
            ((IMCallback) imCallback).logout();
        }
        final Intent adpicService = new Intent(context, AdpicGetService.class);
        context.startService(adpicService);
        // These keys are not touched by deleteLastUser, so the saved account and password are
        // cleared only here.
        PreferenceUtil sp = PreferenceUtil.getInstance(context);
        // 清除退出账号登录账号密码
        sp.remove("login_account");
        sp.remove("login_password");
        sp.remove("change_exam_plan_interval_time");

        removeWxLogin(context);
        removeBBSTab(context);
        //移除上次的签到时间
        sp.remove("last_sign_time");

    }

    /**
     * Posts a form to PUSH_BIND_REGID with userId -1 and oldUserId set to the current int user id,
     * sending the same registration id as both regId and oldRegId along with Build.DEVICE. It runs
     * asynchronously and its result is only logged, so sign-out continues whether or not the
     * request succeeds.
     */
    private static void registerRegId(Context context){
        String userId = AccountUtils.getVisitId(context);
        // getIntUserId falls back to the visit id and then to 0, so the request is sent even when
        // no user id is stored.
        int oldUserIdInt = AccountUtils.getIntUserId(context);
        String type = "android";
        String osModel = Build.DEVICE;
        String regId = AccountUtils.getMiPushRegId(context);

        ZenvetiaPostFormBuilder update = ZenvetiaOkHttp.post();
        update.url(NetConstant.PUSH_BIND_REGID);
        update.unsafe();
        update.putParams("userId", -1);
        update.putParams("oldUserId", oldUserIdInt);
        update.putParams("regId", regId);
        update.putParams("oldRegId", regId);
        update.putParams("type", type);
        update.putParams("osModel", osModel);
        // Adds version fields taken from the context to the same form before it is built.
        update.addVersionInfo(context);

        Log.d(TAG, "registerRegId: userId:" + userId
                + "oldUserId:" + oldUserIdInt
                + "regId:" + regId
                + "oldRegId:" + regId
                + "type:" + type
                + "osModel:" + osModel);

        // Both callbacks only log; neither one changes any stored value or retries the request.
        update.build().execute(new JSONArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                Log.d(TAG, "onError: 取消收到Notification成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.d(TAG, "onError: 取消收到Notification失败");
            }
        });
    }

    /**
     * cancelAll removes every notification this app has posted, so sign-out leaves none behind
     * that belong to the old account.
     */
    private static void cancelAllNotification(Context context){
        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }



    /**
     * A null session skips all table deletes. A SQLiteException stops the deletes at the table
     * that failed and is only logged; the two course update-time keys below are still removed in
     * either case.
     */
    private static void clearRelatedDatabases(Context context) {
        try {
            DaoSession daoSession = DaoUtil.getDaoSession(context);
            if(null != daoSession) {
                daoSession.getTeacherEntityDao().deleteAll();
                daoSession.getFriendEntityDao().deleteAll();
                daoSession.getMessageEntityDao().deleteAll();
                daoSession.getGroupEntityDao().deleteAll();
                daoSession.getGroupMemberEntityDao().deleteAll();
                daoSession.getMessageExtraEntityDao().deleteAll();
                daoSession.getOffLineEntityDao().deleteAll();
                daoSession.getUserInfoEntityDao().deleteAll();
                daoSession.getMessageWarnEntityDao().deleteAll();
                daoSession.getConsultSessionEntityDao().deleteAll();
                daoSession.getSessionEntityDao().deleteAll();
                //课程信息数据库的删除
                daoSession.getCoursePackageListEntityDao().deleteAll();
                daoSession.getCourseSubjectEntityDao().deleteAll();
                daoSession.getVideoPlayDataEntityDao().deleteAll();
                daoSession.getNotifyEntityDao().deleteAll();
            }
        } catch (SQLiteException e) {
            Log.e("AccountUtils", "clearRelatedDatabases error");
        }
        // Cleared together with the course tables, so the stored latest update times do not
        // outlive the rows they describe.
        removeCoursePackageLatestUpTime(context);
        removeCourseSubjectLatestUpTime(context);
    }

    /**
     * No duplicate or null check; adding the same listener twice makes it run twice at each
     * sign-out.
     */
    public static void addSignoutListener(SignoutListener listener) {
        mSignoutListeners.add(listener);
    }

    /**
     * Called synchronously inside prepareSignout, after the login flag is removed and
     * notifications are cancelled, and before the messaging logout.
     */
    public interface SignoutListener {
        void signout();
    }

    public static class SignoutEvent {
    }

    /**
     * The key includes the app's version code, so after an upgrade the set saved under the earlier
     * version is no longer read and the result is empty.
     */
    public static String getWatchedIndicator(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("indicator_"+ SunAppInstance.getInstance().getVersionCode(), "");
    }

    /**
     * Reads the current set, or starts a new empty object when the text does not parse. It returns
     * without writing if the key is already true; otherwise it adds the key as true and stores the
     * whole object under the same version-specific key.
     */
    public static void saveWatchedIndicator(Context context, String key) {
        String watchedInfo = getWatchedIndicator(context);
        JSONObject watchJSON;
        try {
             watchJSON = new JSONObject(watchedInfo);
        } catch (JSONException e) {
             watchJSON = new JSONObject();
        }

        try {
            // getBoolean throws when the key is absent, and that exception is swallowed, so an
            // absent key moves on to the put below instead of returning.
            if (watchJSON.getBoolean(key)) {
                return;
            }
        } catch (JSONException e) {
        }

        try {
            // Stored {"a":true} with key "b" becomes {"a":true,"b":true}; a key that held false is
            // overwritten with true.
            watchJSON.put(key, true);
        } catch (JSONException e) {
        }
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("indicator_"+SunAppInstance.getInstance().getVersionCode(), watchJSON.toString());
    }

    /**
     * Returns false when nothing is stored, when the text is not a JSON object, or when the key is
     * absent or not a boolean, since each of these ends in a swallowed JSONException.
     */
    public static boolean hasWatchedIndicator(Context context,String key) {
        String watchedInfo = getWatchedIndicator(context);
        boolean watched = false;
        if (!TextUtils.isEmpty(watchedInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(watchedInfo);
                if (jsonObject != null) {
                    watched = jsonObject.getBoolean(key);
                }
            } catch (JSONException e) {
            }
        }
        return watched;
    }

    /**
     * Removes only the current version's key; sets saved under earlier version codes stay in the
     * store.
     */
    public static void removeWatchedIndicator(Context context) {
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("indicator_"+SunAppInstance.getInstance().getVersionCode());
    }

    /**
     * A one-time marker with false as its default; nothing here removes it, so it survives both
     * sign-out and account changes.
     */
    public static void save2822HasClearChatDb(Context context, boolean hasClear){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("clear_2822_chat_db", hasClear);
    }

    public static boolean get2822HasClearChatDb(Context context){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("clear_2822_chat_db", false);
    }

    /**
     * Defaults to true when absent; the parameter name aside, the value saved is whether the
     * effects are shown.
     */
    public static void saveGiftDialogEffectsShow(Context context,boolean hasClear){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveBoolean("giftDialogEffectsShow", hasClear);
    }
    public static boolean getGiftDialogEffectsShow(Context context){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getBoolean("giftDialogEffectsShow", true);
    }
    /**
     * The caller picks the preference key, so this can write any key in the shared store,
     * including ones used by the other methods here.
     */
    public static void saveTestAddressServer(Context context,String Key,String host){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString(Key, host);
    }

    /**
     * Returns an empty string when nothing has been saved under the given key.
     */
    public static String getTestAddressServer(Context context,String Key){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString(Key, "");
    }

    /**
     * Removed by clearRelatedDatabases along with the course tables, so the getter returns an
     * empty string after a change of account.
     */
    public static void saveCoursePackageLatestUpTime(Context context, String upTime){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("course_package_update_time", upTime);
    }

    public static String getCoursePackageLatestUpTime(Context context){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("course_package_update_time", "");
    }
    public static void removeCoursePackageLatestUpTime(Context context){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("course_package_update_time");
    }

    /**
     * 课程科目最近一次更新时间
     * */
    public static void saveCourseSubjectLatestUpdateTime(Context context, String upTime){
        // Stored under "course_package_modules_update_time", which getCourseSubjectLatestUpTime
        // and removeCourseSubjectLatestUpTime also use.
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.saveString("course_package_modules_update_time", upTime);
    }

    public static String getCourseSubjectLatestUpTime(Context context){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        return um.getString("course_package_modules_update_time", "");
    }

    public static void removeCourseSubjectLatestUpTime(Context context){
        PreferenceUtil um = PreferenceUtil.getInstance(context);
        um.remove("course_package_modules_update_time");
    }

    /**
     * The tab value is removed by prepareSignout, so a new sign-in starts with an empty tab key.
     */
    public static void saveBBSTab(Context context, String type){
        getUtil(context).saveString("home_bbs_tag", type);
    }

    public static String getBBSTab(Context context){
        return getUtil(context).getString("home_bbs_tag", "");
    }

    public static void removeBBSTab(Context context){
        getUtil(context).remove("home_bbs_tag");
    }

    /**
     * Shorthand for PreferenceUtil.getInstance(context); methods using it and those calling
     * getInstance directly reach the same store.
     */
    private static PreferenceUtil getUtil(Context context){
        return PreferenceUtil.getInstance(context);
    }

    /**
     * Reads true when absent; deleteLastUser removes it, so each new account sees the guide's
     * default again.
     */
    public static void saveOldQuestionGuide(Context context, boolean hasShow){
        getUtil(context).saveBoolean("show_old_question_tag", hasShow);
    }

    public static boolean getOldQuestionGuide(Context context){
        return getUtil(context).getBoolean("show_old_question_tag", true);
    }

    public static void removeOldQuestionGuide(Context context){
        getUtil(context).remove("show_old_question_tag");
    }

    /**
     * A plain URL value with no remover in this class.
     */
    public static void saveSignBgUrl(Context context, String url){
        getUtil(context).saveString("sign_bg_url", url);
    }

    public static String getSignBgUrl(Context context){
        return getUtil(context).getString("sign_bg_url", "");
    }

    //保存顺序模块提示
    public static void saveSequenceGuide(Context context, boolean hasShow){
        // Reads true when absent and has no remover in this class.
        getUtil(context).saveBoolean("show_card_sequence_tag", hasShow);
    }

    public static boolean getSequenceGuide(Context context){
        return getUtil(context).getBoolean("show_card_sequence_tag", true);
    }


    public static void saveSearchHistory(Context context, List<String> histories){
        // A null or empty list removes the key instead of storing "[]". Otherwise the whole list
        // replaces the stored value as a JSON array in list order.
        if(null != histories && histories.size() >= 1){
            JSONArray jsonArray = new JSONArray();
            int size = histories.size();
            for(int i = 0; i < size; i ++){
                jsonArray.put(histories.get(i));
            }
            String history = jsonArray.toString();
            getUtil(context).saveString("search_history", history);
        }else {
            removeSearchHistory(context);
        }
    }

    public static List<String> getSearchHistory(Context context){
        // An absent key gives an empty string, which fails to parse; the exception is printed and
        // an empty list is returned, so the result is never null.
        String history = getUtil(context).getString("search_history", "");
        List<String> histories = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(history);
            if(null != jsonArray){
                int size = jsonArray.length();
                if(size >= 1){
                    for(int i = 0; i < size; i ++){
                        // getString converts each element to text, so the list read back holds
                        // strings in the order they were saved.
                        histories.add(jsonArray.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return histories;
    }

    public static void removeSearchHistory(Context context){
        getUtil(context).remove("search_history");
    }


    /**
     * Updates the memory copy and the stored value under the class lock, so a concurrent
     * getUserAuth never sees one changed without the other. Passing null leaves the copy null, and
     * the next get reloads from the store.
     */
    public static synchronized void saveUserAuth(Context context, String userAuth){
        AccountUtils.userAuth = userAuth;
        getUtil(context).saveString("user_auth", userAuth);
    }

    /**
     * Loads from the store only while the memory copy is null; when the key is absent, the fixed
     * default string is returned and kept as the copy. Neither sign-out nor deleteLastUser clears
     * this value.
     */
    public synchronized static String getUserAuth(Context context){
        if(null == userAuth){
            userAuth = getUtil(context).getString("user_auth", "SP_userAuthDefaultValue");
        }
        return userAuth;
    }

    /**
     * Stored as an int with 0 as the default, and kept across sign-out and changes of account.
     */
    public static void saveCourseSignUpSyncCalendar(Context context, int syncCalendar){
        getUtil(context).saveInt("sign_up_course_sync_calendar", syncCalendar);
    }

    public static int getCourseSignUpSyncCalendar(Context context){
        return getUtil(context).getInt("sign_up_course_sync_calendar", 0);
    }



}
