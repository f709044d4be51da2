/*
 * Single tracker registered as the application's lifecycle callbacks. It keeps a stack of
 * activities that are created but not yet destroyed, counts started against stopped ones to decide
 * foreground state, and forwards every event to a list of LifecycleCallbackAdapter listeners.
 * onActivityStarted raises onAppToForeGround when the app was in the background, before the
 * ordinary started event. The stack answers queries for the newest activity, the count and whether
 * a class name is present.
 */
package com.zalvarix.is.coming.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

/**
 * 功能：监控activity 生命周期
 */
public final class LifecycleHandler implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly when the class loads, so getInstance returns the same object without
     * locking.
     */
    private static final LifecycleHandler instance = new LifecycleHandler();
    /**
     * 中间件 监听
     */
    private LinkedList<LifecycleCallbackAdapter> mCallbackList
            = new LinkedList<LifecycleCallbackAdapter>();
    /**
     * True from the first start after being in the background until the started count falls to
     * zero outside a configuration change.
     */
    private boolean isForeground;//是否处于前台
    /**
     * Raw totals used only for the visibility log line in onActivityStopped.
     */
    private int started, stopped;
    /**
     * Started minus stopped: for example A starts (1), B starts (2), A stops (1), B stops (0), and
     * the app counts as in the background.
     */
    private int mActivityActive;
    // 建议使用WeakReference
    private static final Stack<Activity> mActivities = new Stack<>();

    /**
     * 避免构造函数被外部调用
     */
    private LifecycleHandler() {
    }

    /**
     * 功能：单例 模式 声明对象
     */
    public static final LifecycleHandler getInstance() {
        return instance;
    }

    public void addCallback(LifecycleCallbackAdapter cb) {
        // Null is ignored; an adapter added twice is called twice for every event.
        if (cb != null) mCallbackList.add(cb);
    }

    public void removeCallback(LifecycleCallbackAdapter cb) {
        // Removes only the first occurrence of the adapter.
        if (cb != null) mCallbackList.remove(cb);
    }

    /**
     * activity 创建回调
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities enter the stack when created and leave when destroyed, so it also holds
        // stopped ones.
        mActivities.add(activity);
        // Listeners must not add or remove listeners from inside a callback, because the for-each
        // iterator over the LinkedList would throw ConcurrentModificationException.
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityCreated(activity, savedInstanceState);
        }
    }

    /**
     * activity 销毁回调
     */
    public void onActivityDestroyed(Activity activity) {
        // Removal matches by equality, so an activity that is not in the stack is ignored.
        mActivities.remove(activity);
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityDestroyed(activity);
        }
    }

    /**
     * activity 获取焦点回调
     *
     * @param activity
     */
    public void onActivityResumed(Activity activity) {
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityResumed(activity);
        }
    }

    /**
     * activity 失去焦点回调
     *
     * @param activity
     */
    public void onActivityPaused(Activity activity) {
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityPaused(activity);
        }
    }

    /**
     * activity 保存状态回调
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivitySaveInstanceState(activity, outState);
        }
    }

    /**
     * Activity 启动之后回调
     *
     * @param activity
     */
    public void onActivityStarted(Activity activity) {
        started++;
        // The foreground event is sent before the started event, so listeners see
        // onAppToForeGround first.
        if (!isForeground) {
            isForeground = true;
            for (LifecycleCallbackAdapter callback : mCallbackList) {
                callback.onAppToForeGround(activity);
            }
        }
        mActivityActive++;
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityStarted(activity);
        }
    }


    /**
     * Activity 停止之后回调
     *
     * @param activity
     */
    public void onActivityStopped(Activity activity) {
        stopped++;
        Log.w("test", "application is visible: " + (started > stopped));
        mActivityActive--;
        // A stop caused by rotation or another configuration change keeps the foreground state, so
        // the recreated activity's start does not raise onAppToForeGround again.
        if (mActivityActive <= 0 && !activity.isChangingConfigurations()) {
            isForeground = false;
        }
        for (LifecycleCallbackAdapter cb : mCallbackList) {
            cb.onActivityStopped(activity);
        }
    }

    /**
     * 获取当前运行中的Activity
     */
    public Activity getCurActivity() {
        Activity curActivity = null;
        if (mActivities != null && !mActivities.isEmpty()) {
            // Returns the most recently created activity that is still alive, which may not be the
            // one on screen; returns null when the stack is empty.
            curActivity = mActivities.lastElement();
        }

        return curActivity;
    }

    /**
     * 判断指定Activity在栈中是否存在
     *
     * @param activityClsName 类名
     */
    public boolean isActivityInStack(String activityClsName) {
        boolean existed = false;
        if (mActivities != null && !mActivities.isEmpty() && !TextUtils.isEmpty(activityClsName)) {
            for (Activity activity : mActivities) {
                if (activity != null) {
                    // Matching uses the simple class name, so pass "MainActivity", not a fully
                    // qualified name; a null or empty name gives false.
                    if (activity.getClass().getSimpleName().equals(activityClsName)) {
                        existed = true;
                        break;
                    }
                }
            }
        }
        return existed;
    }

    /**
     * 返回当前app是否处于前台
     *
     * @return
     */
    public boolean isForeground() {
        return isForeground;
    }

    /**
     * 返回当前 activity 栈中 Activity 数量
     */
    public int getActivityCountInStack() {
        return mActivities.size();
    }

    /**
     * 功能：监控Activity 生命周期
     */
    public static class LifecycleCallbackAdapter implements android.app.Application.ActivityLifecycleCallbacks {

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

        /**
         * Not part of the platform interface; LifecycleHandler calls it from onActivityStarted on
         * each return to the foreground.
         */
        public void onAppToForeGround(Activity activity) {
        }
    }
}
