/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and tells
 * registered listeners when that changes. Start and stop counts decide visibility: a start while
 * no activity is started triggers onAppVisible, and a stop that brings stops level with starts
 * triggers onAppInVisible. Listeners are held through weak references in one list, and register,
 * unregister and notify all synchronize on that list. Dead references are pruned while notifying.
 * Pausing a finishing activity from a fixed list, when it is its task's root, also routes to the
 * home screen.
 */
package com.zenvetia.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LifecycleHandler implements Application.ActivityLifecycleCallbacks{

    /**
     * Matched against getSimpleName() exactly, so a renamed or subclassed activity no longer
     * matches.
     */
    private static String[] pushActivities;

    static {
        pushActivities = new String[] {
                "LikeMeActivity",
                "SystemMessageActivity",
                "ZenvetiaAmountRecordActivity",
                "ReplyMeActivity",
                "GenseeOnliveVideoActivity",
                "ZalreRexOnliveVideoActivity"
        };
    }


    /**
     * These counts are only ever incremented and cover all activities. started minus stopped is
     * the number of activities currently started.
     */
    private int resumed;
    private int paused;
    private int started;
    private int stopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
        backWhenIsTaskRootTrue(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // A difference of zero means no activity is started, so this start brings the app forward.
        // For example, after A started and stopped (1 - 1 = 0), starting B notifies visible and
        // started then becomes 2.
        if (started - stopped == 0) {
            // 说明是从后台切换回来，应用不在后台
            Log.d("LifecycleHandler", "app on foreground");
            notifyAppVisible();
        }

        ++started;
    }

    @Override
    public void onActivityStopped(Activity activity) {

        ++stopped;

        // For example, with A and B started (2), stopping A gives 2 > 1 and nothing is sent.
        // Stopping B gives 2 <= 2, and listeners hear onAppInVisible.
        if(started <= stopped){
            notifyAppInVisible();
        }

        Log.w("LifecycleHandler", "application is visible: " + (started > stopped));
    }

    /**
     * 在 activity 暂停时调用：推送页面正在结束且是任务栈根时，跳转到首页
     * @param activity
     */
    private void backWhenIsTaskRootTrue(Activity activity) {

        if(activity.isFinishing()){

            // The loop returns on the first name match whether or not home is opened, so a
            // finishing page that is not the task root simply closes.
            for(String activityName:pushActivities){
                if(activityName.equals(activity.getClass().getSimpleName())){
                        if(activity.isTaskRoot()){
                            ARouter.getInstance().build("/app/homeactivity").navigation();
                        }
                        return;
                }
            }
        }


    }

    /**
     * Posts the user, device model, version info, channel and region to the active-user endpoint.
     * Both callbacks cast context to Activity for their log text, so the caller must pass an
     * Activity.
     */
    private void recordActiveUser(final Context context) {
        ZenvetiaOkHttp.post().url(NetConstant.NET_RECORD_ACTIVE_USER)
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("userNickname", AccountUtils.getNickName(context))
                .putParams("type", "android")
                .putParams("osModel", Build.MODEL)
                .addVersionInfo(context)
                .putParams("appSource", Utils.getChannel(context))
                .putParams("province", AccountUtils.getProvinceName(context))
                .putParams("city", AccountUtils.getCityName(context))
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            Log.d("LifecycleHandler", ((Activity)context).getClass().getSimpleName() + "recordActiveUser onCallBack: " + response.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (e != null) {
                            Log.d("LifecycleHandler", ((Activity)context).getClass().getSimpleName() + "recordActiveUser onError: " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Both methods are called from the lifecycle callbacks on the main thread, while the list lock
     * is held.
     */
    public interface AppVisibleListener {

        public void onAppVisible();

        public void onAppInVisible();

    }

    /**
     * Weak references let a registered page be collected; entries whose referent is gone are
     * removed during notification.
     */
    private final List<WeakReference<AppVisibleListener>> mAppVisibleListeners = new ArrayList<>();

    /**
     * 注册监听
     * @param listener
     * 注意移除
     */
    public void registerAppVisibleListeners(AppVisibleListener listener) {
        if (mAppVisibleListeners == null || listener == null) {
            return;
        }
        synchronized (mAppVisibleListeners) {
            // Removing first keeps at most one listener per runtime class, so a new instance of
            // the same class replaces the old one. The nested lock is reentrant.
            unregisterAppVisibleListeners(listener);
            mAppVisibleListeners.add(new WeakReference<AppVisibleListener>(listener));
        }
    }

    /**
     * 取消页面的注册
     * @param listener
     */
    public void unregisterAppVisibleListeners(AppVisibleListener listener) {
        if (mAppVisibleListeners == null || mAppVisibleListeners.isEmpty() || listener == null) {
            return;
        }
        synchronized (mAppVisibleListeners) {
            for (int i = 0; i < mAppVisibleListeners.size(); i++) {
                WeakReference<AppVisibleListener> listenerRef = mAppVisibleListeners.get(i);
                // Matching is by exact runtime class, not identity, and stops at the first hit.
                // Cleared references are skipped here, not removed.
                if (listenerRef != null && listenerRef.get() != null && listenerRef.get().getClass() == listener.getClass()) {
                    mAppVisibleListeners.remove(i);
                    break;
                }
            }
        }
    }


    /**
     * 通知在页面内的监听者， 当App处于前台的时候
     */
    private void notifyAppVisible(){
        if(mAppVisibleListeners==null||mAppVisibleListeners.isEmpty()){
            return;
        }

        synchronized (mAppVisibleListeners){
            for(int i=0;i<mAppVisibleListeners.size(); i++){
                WeakReference<AppVisibleListener> listenerRef = mAppVisibleListeners.get(i);
                if(listenerRef != null && listenerRef.get() != null){
                    listenerRef.get().onAppVisible();
                } else {
                    mAppVisibleListeners.remove(i);
                    // Stepping back keeps the entry shifted into slot i from being skipped. For
                    // example, with [dead, L], removing index 0 moves L to 0 and i returns to 0.
                    --i;
                }
            }
        }
    }

    /**
     * 通知在页面内的监听者， 当App处于后台的时候
     */
    private void notifyAppInVisible(){
        if(mAppVisibleListeners==null||mAppVisibleListeners.isEmpty()){
            return;
        }

        synchronized (mAppVisibleListeners){
            for(int i=0;i<mAppVisibleListeners.size(); i++){
                WeakReference<AppVisibleListener> listenerRef = mAppVisibleListeners.get(i);
                if(listenerRef != null && listenerRef.get() != null){
                    listenerRef.get().onAppInVisible();
                } else {
                    mAppVisibleListeners.remove(i);
                    --i;
                }
            }
        }
    }
}
