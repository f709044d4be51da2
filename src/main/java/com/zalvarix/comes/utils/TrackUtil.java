package com.zalvarix.comes.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Forwards analytics to MobclickAgent and BlinkExecutor. Events always use the application-wide
 * AppInstance.INSTANCE context.
 */
public class TrackUtil {

    /**
     * custom Track
     * @param eventId eventId
     * @param  params log params
     */
    public static void trackCustomEvent(String eventId,Map<String, String> params){
        MobclickAgent.onEvent(AppInstance.INSTANCE,eventId,params);
    }

    /**
     * custom Track
     * @param eventId
     */
    public static void trackCustomEvent(String eventId){
        MobclickAgent.onEvent(AppInstance.INSTANCE,eventId);
    }

    /**
     * the onResume method for activity or fragment will call
     * @param object
     */
    public static void onResume(Object object){
        // Activities report a session and Fragments report a page under their full class name. Any
        // other object reaches only the Blink call below.
        if(object instanceof Activity){
            MobclickAgent.onResume((Context) object);
        }else if(object instanceof Fragment){
            MobclickAgent.onPageStart(object.getClass().getName());
        }
        // Runs for every object and is keyed by its simple class name. A null object throws here.
        BlinkExecutor.getInstance().exec(BlinkFunction.app, BlinkAction.enter, object.getClass().getSimpleName());
    }

    /**
     * the onPause method for activity or fragment will call
     * @param object
     */
    public static void onPause(Object object){
        if(object instanceof  Activity){
            MobclickAgent.onPause((Context) object);
        }else if(object instanceof Fragment){
            MobclickAgent.onPageEnd(object.getClass().getName());
        }
        // Pairs with onResume; the Activity/Fragment split must match it.
        BlinkExecutor.getInstance().exec(BlinkFunction.app, BlinkAction.leave, object.getClass().getSimpleName());
    }
}
