/*
 * Tracks the app's activities and foreground state as one Application.ActivityLifecycleCallbacks
 * and passes each lifecycle event to the registered adapters. Created activities are pushed on a
 * static stack and removed when destroyed, so the last element serves as the current activity.
 * Start and stop events adjust an active counter. The first start after going to the background
 * fires onAppToForeGround before onActivityStarted.
 */
package com.zalvarix.coming.core.lib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

public final class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Ordered by creation, so lastElement is the most recently created live activity, which is not
     * necessarily the one on screen.
     */
    private static final Stack<Activity> mActivities = new Stack<>();

    private static final LifecycleHandler instance;
    /**
     * Iterated for every event, so callbacks must not be added or removed from inside a callback
     * while it is being dispatched.
     */
    private LinkedList<LifecycleCallbackAdapter> mCallbackList = new LinkedList<>();
    /**
     * started and stopped only feed the visibility log line in onActivityStopped.
     */
    private int started;
    private int stopped;
    private boolean isForeground;
    /**
     * Count of activities started but not yet stopped.
     */
    private int mActivityActive;

    private LifecycleHandler() {
    }

    static {
        instance = new LifecycleHandler();
    }

    public static final LifecycleHandler getInstance() {
        return instance;
    }

    /**
     * Null is ignored, but duplicates are kept and are notified once per entry.
     */
    public void addCallback(LifecycleCallbackAdapter callback) {
        if (null != callback) {
            mCallbackList.add(callback);
        }
    }

    public void removeCallback(LifecycleCallbackAdapter callback) {
        if (null != callback) {
            mCallbackList.remove(callback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: with the app in the background, A starts, so isForeground becomes true and
        // onAppToForeGround(A) fires. When B then starts, the count rises to 2 with no foreground
        // event.
        started++;
        if (!isForeground) {
            isForeground = true;
            for (LifecycleCallbackAdapter cb : mCallbackList) {
                cb.onAppToForeGround(activity);
            }
        }

        mActivityActive++;

        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
        Log.w("test", "application is visible: " + (started > stopped));
        mActivityActive--;
        // When the only activity stops, the count drops 1 to 0 and isForeground becomes false, so
        // the next start fires onAppToForeGround. During a rotation isChangingConfigurations is
        // true, which keeps the app in the foreground.
        if (mActivityActive <= 0 && !activity.isChangingConfigurations()) {
            isForeground = false;
        }

        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityStopped(activity);
        }
    }

    public Activity getCurActivity(){
        // Returns null when no created activity is still alive.
        return mActivities != null && !mActivities.isEmpty() ? mActivities.lastElement() : null;
    }

    /**
     * Compares simple class names only, so same-named classes in different packages all match.
     */
    public boolean isActivityInStack(String activityName) {
        if (mActivities == null || mActivities.isEmpty() || TextUtils.isEmpty(activityName)) {
            return false;
        }
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if(activity != null && activity.getClass().getSimpleName().equals(activityName)){
                return true;
            }
        }
        return false;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public int getActivityCountInStack(){
        return mActivities.size();
    }

    /**
     * Empty implementations of every lifecycle method plus onAppToForeGround, so listeners
     * override only what they need.
     */
    public static class LifecycleCallbackAdapter implements Application.ActivityLifecycleCallbacks {


        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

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

        }

        public void onAppToForeGround(Activity curActivity) {

        }
    }
}
