// Stand-in for Tencent MTA (com.tencent.stat): analytics. Calls are taken and logged; nothing is
// reported anywhere.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class StatService {

    private static final String TAG = "MTA";

    private StatService() {
    }

    /** Starts the (absent) service: succeeds unless the key or context is missing. */
    public static boolean startStatService(Context context, String appKey, String requiredMtaVersion) throws MtaSDkException {
        if (context == null || appKey == null || appKey.isEmpty()) {
            throw new MtaSDkException("MTA start failed: context or appKey is empty");
        }
        Log.d(TAG, "start " + requiredMtaVersion);
        return true;
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        Log.d(TAG, "event " + eventId + " " + Arrays.toString(args));
    }
}
