/*
 * Runnable posted by RtcEngineController.initEngine that creates and configures the engine on the
 * controller thread, writing it into the controller's engine field.
 */
package com.zalrerex;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

final class RtcEngineInitializer implements Runnable {

    private RtcEngineController controller;
    private String appId;
    private IRtcEngineEventHandler eventHandler;

    RtcEngineInitializer(RtcEngineController controller, String appId, IRtcEngineEventHandler eventHandler) {
        this.controller = controller;
        this.appId = appId;
        this.eventHandler = eventHandler;
    }

    @Override
    public final void run() {
        // A null or empty app id, or any failure inside RtcEngine.create, is rethrown as a
        // RuntimeException on the controller thread and propagates out of Looper.loop.
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("rtc appid is null");
        }

        try {
            controller.engine = RtcEngine.create(controller.context, appId, eventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        controller.engine.setChannelProfile(1);
        controller.engine.enableVideo();
        // The SDK log goes under the external storage root, in a folder named after the app's
        // package.
        controller.engine.setLogFile(Environment.getExternalStorageDirectory() + "/"
                + controller.context.getPackageName() + "/talk_fun_rtc.log");
        controller.engine.enableDualStreamMode(true);
    }
}
