/*
 * Logs START_APP each time the app returns to the foreground, unless the activity that started is
 * MainActivity, which logs its own start.
 */
package com.zalvarix.is.coming.base;

import android.app.Activity;

import com.qq.gdt.action.GDTAction;

public class LifeCycleCallback extends LifecycleHandler.LifecycleCallbackAdapter {

    @Override
    public void onAppToForeGround(Activity activity) {
        super.onAppToForeGround(activity);
        if (!activity.getClass().getSimpleName().equals("MainActivity")) {
            GDTAction.logAction("START_APP");
        }
    }
}
