// Stand-in for the GDT user-action SDK (com.qq.gdt.action): ad conversion reporting. Calls are taken
// and logged; nothing is sent.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public final class GDTAction {

    private static boolean initialized;

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        initialized = true;
    }

    public static void logAction(String actionType) {
        Log.d("GDTAction", (initialized ? "" : "(not initialised) ") + actionType);
    }
}
