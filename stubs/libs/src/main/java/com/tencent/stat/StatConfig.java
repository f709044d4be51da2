// Stand-in for Tencent MTA (com.tencent.stat): analytics settings. Calls are taken; there is nothing
// for them to change.
package com.tencent.stat;

import android.content.Context;

public final class StatConfig {

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setEnableSmartReporting(boolean enable) {
    }

    public static void setInstallChannel(String channel) {
    }

    public static void setCustomUserId(Context context, String userId) {
    }
}
