/*
 * Turns a course push message into a jump to a live video screen. normalPushMessage parses the
 * JSON extras into locals, then picks a branch from the message type and the liveProvider value.
 * Each branch calls one of two private helpers, and both helpers forward to
 * ModuleIntent.intentVideoForData with provider-specific arguments. An empty type or extras
 * string, an unknown type, or a provider other than "gensee" or "talk-fun" leads to no navigation.
 * init stores the context.
 */
package com.zenvetia.course.serviceimpl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.router.messageservice.mipushservice.CoursePushService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @RouterExplain [课程消息推送实现]
 */
@Route(path = "/course/CoursePushServiceImpl")
public class CoursePushServiceImpl implements CoursePushService {

    private Context mContext;

    @Override
    public void normalPushMessage(String messageType, String pushExtraString) {
        // These defaults are used when a key can't be read. getInt and getString throw on a
        // missing or unconvertible key, so parsing stops at that key and every later field keeps
        // its default. The branch below still runs with those values.
        int relId = 0;
        String relName = "";
        String liveProvider = "";
        String webcastId = "";
        int hasSmallCourse = 0;
        String quizzesGroupId = "";
        if (!TextUtils.isEmpty(messageType) && !TextUtils.isEmpty(pushExtraString)) {
            try {
                JSONObject pushObject = new JSONObject(pushExtraString);
                relId = pushObject.getInt("relId");
                relName = pushObject.getString("relName");
                liveProvider = pushObject.getString("liveProvider");
                webcastId = pushObject.getString("liveWebcastid");
                hasSmallCourse = pushObject.getInt("hasSmallCourse");
                quizzesGroupId = pushObject.getString("quizzesGroupId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //免费课程上线推送走这个分支
            if (messageType.equals("FREE_COURSE")) {
                if (liveProvider != null) {
                    if (liveProvider.equals("gensee")) {
                        hasSmallCourse = 0;
                        navigateToGenseeOnliveVideoActivity(webcastId, relName, relId, "0", true, hasSmallCourse);
                    } else if (liveProvider.equals("talk-fun")) {
                        navigateToZalrerexOnliveVideoActivity(webcastId, relName, relId, "0", true);
                    }
                }
            } else if (messageType.equals("VIP_COURSE")) {
                if (liveProvider != null) {
                    if (liveProvider.equals("gensee")) {
                        navigateToGenseeOnliveVideoActivity(webcastId, relName, relId, quizzesGroupId, false, hasSmallCourse);
                    } else if (liveProvider.equals("talk-fun")) {
                        navigateToZalrerexOnliveVideoActivity(webcastId, relName, relId, quizzesGroupId, false);
                    }
                }
            }
        }
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * orderDetailId (the pushed relId) is passed twice, once as the id and again later in the
     * argument list, with "gensee" as the provider string.
     */
    private void navigateToGenseeOnliveVideoActivity(String courseSourceId, String courseName,
                                                     int orderDetailId,
                                                     String quizzesGroupId,
                                                     boolean isNoFreeCourse,
                                                     int hasSmallCourse) {
        ModuleIntent.intentVideoForData(courseSourceId, courseName, orderDetailId, quizzesGroupId, isNoFreeCourse, hasSmallCourse, 1, 1, orderDetailId, "", "", "ONLIVE", false, "gensee", false);
    }

    /**
     * Same call shape as the gensee helper, but the hasSmallCourse slot is always 0 and the
     * provider string is "talk-fun".
     */
    private void navigateToZalrerexOnliveVideoActivity(String classNumber, String courseName,
                                                      int teacherUnitId, String quizzesGroupId, boolean isNoFreeCourse) {
        ModuleIntent.intentVideoForData(classNumber, courseName, teacherUnitId, quizzesGroupId, isNoFreeCourse
                , 0, 1, 1, teacherUnitId, "", "", "ONLIVE", false, "talk-fun", false);
    }
}
