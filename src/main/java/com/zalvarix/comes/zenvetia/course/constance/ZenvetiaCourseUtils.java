/*
 * Static helpers that keep course-module state in the course preference store: the user's course
 * package list, student id, name, phone number, several display flags and the welcome texts. Id,
 * name, nickname and phone are also mirrored into the core account store. The package list is
 * saved as a Gson JSON string. getCurrentCoursePackageInfo reads it back and matches it against
 * the current package id held by DataSaveUtil, rewriting that id when it is unset or matches no
 * package.
 */
package com.zalvarix.comes.zenvetia.course.constance;

import android.text.TextUtils;

import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.core.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * utils about zenvetia course
 */

public class ZenvetiaCourseUtils {

    /**
     * 保存学生课程包相关信息
     */
    public static void saveUserCoursePackageInfo(List<UserCoursePackageItem> itemList) {
        // A null list is written as the JSON text "null", which Gson reads back as null, so
        // readers of this key must allow a null list.
        Gson gson = new Gson();
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("course_package_list", gson.toJson(itemList));
    }

    /**
     * 获取学生课程包信息
     * @return 课程包列表
     */
    public static List<UserCoursePackageItem> getUserCoursePackageInfo() {
        String dataString = ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getString("course_package_list", "");
        List<UserCoursePackageItem> result;
        // A missing key reads as the default "" and gives an empty list.
        if (TextUtils.isEmpty(dataString)) {
            result = new ArrayList<>();
        } else {
            try {
                Gson gson = new Gson();
                result = gson.fromJson(dataString, new TypeToken<List<UserCoursePackageItem>>(){}.getType());
            } catch (Exception e) {
                result = new ArrayList<>();
            }
        }
        return result;
    }

    /**
     * 获取当前课程信息
     */
    public static UserCoursePackageItem getCurrentCoursePackageInfo() {
        // Stays null only when the stored list is null or empty; in that case the saved package id
        // is left unchanged.
        UserCoursePackageItem result = null;
        List<UserCoursePackageItem> list = getUserCoursePackageInfo();
        // A value of 0 is treated as no package chosen yet.
        int currenPackageId = DataSaveUtil.getCurrentCoursePackageId();
        if (list != null && list.size() > 0) {
            if (currenPackageId != 0) {
                for (UserCoursePackageItem item : list) {
                    if (currenPackageId == item.getPackageId()) {
                        result = item;
                        break;
                    }
                }
                // 未找到当前课程包时回退到第一个
                if (result == null) {
                    DataSaveUtil.saveCurrentCoursePackageId(list.get(0).getPackageId());
                    result = list.get(0);
                }
            } else {
                // With no id chosen, the first package becomes current and its id is persisted, so
                // later calls match it directly.
                DataSaveUtil.saveCurrentCoursePackageId(list.get(0).getPackageId());
                result = list.get(0);
            }
        }
        return result;
    }

    /**
     * 保存学生id
     */
    public static void saveStuId(int stuId) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveInt("stu_id", stuId);
        // The core account store keeps the id as a string, for example 1024 becomes "1024".
        com.zenvetia.core.utils.AccountUtils.saveUserId(AppInstance.INSTANCE, String.valueOf(stuId));
    }

    /**
     * 获取学生id
     */
    public static int getStuId() {
        // Returns 0 when no id has been saved.
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getInt("stu_id", 0);
    }

    /**
     * 保存学生姓名
     * @param stuName 学生姓名
     */
    public static void saveStuName(String stuName, String phoneNumber) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("stu_name", stuName);
        com.zenvetia.core.utils.AccountUtils.saveUserName(AppInstance.INSTANCE, stuName);

        // An existing nickname from the core library is kept. Otherwise stuName is used, or
        // phoneNumber when stuName is empty.
        String nickName = com.zalvarix.coming.core.lib.util.AccountUtils.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = TextUtils.isEmpty(stuName) ? phoneNumber : stuName;
        }
        com.zenvetia.core.utils.AccountUtils.saveNickName(AppInstance.INSTANCE, nickName);
    }

    /**
     * 获取学生姓名
     * @return 学生姓名
     */
    public static String getStuName() {
       return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getString("stu_name", "");
    }

    /**
     * 保存是否进入过welcome hint页面
     */
    public static void saveIsNeedWelcomePage(boolean isNeed) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("show_welcome_page", isNeed);
    }

    /**
     * 是否进入过weclome hint页面
     */
    public static boolean isNeedWelcomePage() {
        // Like the other boolean flags here, this defaults to false until something saves it.
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("show_welcome_page", false);
    }

    public static void saveIsExceedUser(boolean isExceed) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("is_exceed_user", isExceed);
    }

    public static boolean isExceedUser() {
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("is_exceed_user", false);
    }

    /**
     * 保存welcome hintt标题
     */
    public static void saveWelcomeHeaderString(String header) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("welcome_header_string", header);
    }

    public static String getWelcomeHeaderString() {
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getString("welcome_header_string", "");
    }

    /**
     * 保存welcome hint 内容
     */
    public static void saveWelcomeBodyString(String body) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("welcome_body_string", body);
    }

    public static String getWelcomeBodyString() {
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getString("welcome_body_string", "");
    }

    /**
     * 保存当前是否需要显示跑马灯信息view
     */
    public static void saveShowMaqueeView(boolean show) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("show_maquee_view", show);
    }

    public static boolean showMaqueeView() {
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("show_maquee_view", false);
    }

    /**
     * 删除课程模块偏好设置数据
     */
    public static void removeAllTag() {
        // Calls destroy on the course preference store instance that every accessor here uses.
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).destroy();
    }

    /**
     * 保存当前是否需要显示专业资格证书
     */
    public static void saveShowCert(boolean save) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("show_cert", save);
    }

    /**
     * 是否显示专业资格证书模块
     */
    public static boolean showCert() {
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("show_cert", false);
    }

    /**
     * 保存手机号
     */
    public static void savePhoneNumber(String phoneNumber) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveString("phone_number", phoneNumber);
        // The phone number is written both to the course store and to the core account store; this
        // class has no getter for it.
        AccountUtils.savePhoneNum(AppInstance.INSTANCE, phoneNumber);
    }

    /**
     * 保存进入过全面引导页
     */
    public static void saveShowGuideView(boolean isNeed) {
        ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).saveBoolean("show_guide_view", isNeed);
    }

    /**
     * 判断进入过全面引导页
     */
    public static boolean showGuideView() {
        return ZenvetiaCoursePreferenceUtil.getInstance(AppInstance.INSTANCE).getBoolean("show_guide_view", false);
    }

}
