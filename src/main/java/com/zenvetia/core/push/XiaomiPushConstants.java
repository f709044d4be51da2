/*
 * Chooses the Mi Push app id, key and secret once when the class loads, using the debug flag from
 * SunAppInstance.
 */
package com.zenvetia.core.push;

import com.zenvetia.core.utils.SunAppInstance;

public class XiaomiPushConstants {
    public static String AppID;
    public static String AppKey;

    private static String AppSecret;

    static {
        // The check runs only once, so a later change to the debug flag does not switch the
        // credentials.
        if (SunAppInstance.getInstance().isDebug()) {
            //测试
            AppID = "YOUR_DEBUG_APP_ID";
            AppKey = "YOUR_DEBUG_APP_KEY";
            AppSecret = "YOUR_DEBUG_APP_SECRET";
        } else {
            //正式
            AppID = "YOUR_RELEASE_APP_ID";
            AppKey = "YOUR_RELEASE_APP_KEY";
            AppSecret = "YOUR_RELEASE_APP_SECRET";
        }
    }

}
