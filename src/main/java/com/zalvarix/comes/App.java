package com.zalvarix.comes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application as screens and network code reach it: the running instance, the open
 * activities, the hidden test mode and the push token. BaseApplication extends it with the start.
 */
public class App extends Application {

    private static App sApp;

    private static final List<Activity> sActivities = new LinkedList<>();

    /**
     * Test mode switched on by nine quick taps on the login screen: no SMS code is sent.
     */
    public static boolean GHOST = false;

    /**
     * Device token of the push service (Umeng push), sent with the push registration after login
     * and logout; the start registers the device and keeps it here.
     */
    public static String UmPuahToken;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                UmPuahToken = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    public static Application getContext() {
        return sApp;
    }

    /**
     * Finishes every open activity, as on logout before the login screen opens.
     */
    public static void clearAllActivity() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
