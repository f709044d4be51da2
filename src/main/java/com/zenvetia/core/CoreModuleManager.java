/*
 * Acts as an ARouter-registered module init service. initWithParams stores the Application, the
 * build type and the minimum SDK version in SunAppInstance, then registers the device with the
 * MiPush client. init(Context) is empty, so only the parameter path sets this module up.
 */
package com.zenvetia.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zenvetia.core.push.XiaomiPushConstants;
import com.zenvetia.core.utils.SunAppInstance;
import com.zenvetia.router.ParametricModuleInitService;

import java.util.Map;

@Route(path = "/core/CoreModuleManager")
public class CoreModuleManager implements ParametricModuleInitService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initWithParams(Context context, Map initParams) {
        Log.d("yang-core", "context init: " + context);
        // The Context is cast to Application, so the application context is required. build_type
        // must be a String and minSdkVersion an Integer, or the casts throw ClassCastException.
        SunAppInstance.getInstance().setApplication((Application) context);
        SunAppInstance.getInstance().setBuildType((String) initParams.get("build_type"));
        SunAppInstance.getInstance().setMinSdkVersion((Integer) initParams.get("minSdkVersion"));
        // XiaomiMessageReceiver takes the regId and binds it to the user
        MiPushClient.registerPush(context, XiaomiPushConstants.AppID, XiaomiPushConstants.AppKey);
    }
}
