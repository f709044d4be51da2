/*
 * Lifecycle listener that logs a START_APP action through GDTAction whenever the app comes to the
 * foreground, unless the activity starting it has the simple class name MainActivity.
 */
package com.zalvarix.coming.core.lib.base;

import android.app.Activity;

import com.qq.gdt.action.GDTAction;

public class LifeCycleCallback extends LifecycleHandler.LifecycleCallbackAdapter {
    @Override
    public void onAppToForeGround(Activity curActivity) {
        super.onAppToForeGround(curActivity);
        if (!curActivity.getClass().getSimpleName().equals("MainActivity")){
            GDTAction.logAction("START_APP");
        }
    }
}
