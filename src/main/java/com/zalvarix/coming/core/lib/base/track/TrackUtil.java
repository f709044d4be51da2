/*
 * Sends custom analytics events to Umeng's MobclickAgent, with or without string attributes,
 * always using AppInstance.INSTANCE as the context.
 */
package com.zalvarix.coming.core.lib.base.track;

import com.zalvarix.coming.core.lib.util.AppInstance;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class TrackUtil {

    public static void trackCustomEvent(String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(AppInstance.INSTANCE, eventId, map);
    }

    public static void trackCustomEvent(String eventId) {
        MobclickAgent.onEvent(AppInstance.INSTANCE, eventId);
    }

}
