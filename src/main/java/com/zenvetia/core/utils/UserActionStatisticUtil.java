/*
 * Builds a string map of event parameters and passes it with an event id to the Umeng analytics
 * agent. Page actions use the action name as the id, and video events use "video_" plus the
 * action. Each event is also written to the debug log.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Records what the user does (action on page, with an optional key such as a course or question
 * id) and what happens while a video plays, as analytics events.
 */
public class UserActionStatisticUtil {

    private static final String TAG = UserActionStatisticUtil.class.getSimpleName();

    public static void recordAction(Context context, String action, String page) {
        // No action key is given, so the map gets no actionKey entry.
        recordAction(context, action, page, null);
    }

    public static void recordAction(Context context, String action, String page, Object actionKey) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        if (actionKey != null) {
            // Any key type is stored as text; for example, the Integer 42 becomes "42".
            params.put("actionKey", String.valueOf(actionKey));
        }
        track(context, action, params);
    }

    public static void uploadVideoInfo(Context context, String videoType, String teachUnitId, String provider,
                                       String playStatus, String classNumber, String action, String joinTime,
                                       String playTime, String pauseTime, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("videoType", videoType);
        params.put("teachUnitId", teachUnitId);
        params.put("provider", provider);
        params.put("playStatus", playStatus);
        params.put("classNumber", classNumber);
        params.put("joinTime", joinTime);
        params.put("playTime", playTime);
        params.put("pauseTime", pauseTime);
        params.put("remark", remark);
        // The action goes only into the event id; for example, "pause" gives "video_pause", and it
        // is not also a parameter.
        track(context, "video_" + action, params);
    }

    private static void track(Context context, String eventId, Map<String, String> params) {
        // The log line is written even when the context is null.
        Log.d(TAG, eventId + " " + params);
        if (context != null) {
            // A null context skips sending, and the application context is used so that no
            // activity is held.
            MobclickAgent.onEvent(context.getApplicationContext(), eventId, params);
        }
    }
}
