/*
 * Sets up course-module services once an Android Context is handed in: init stores the context in
 * a static field, then the shared no-argument init starts FileDownloader, turns on Gensee chat
 * messages and prepares the playback downloader. Other code reads the stored context through
 * getContext.
 */
package com.zenvetia.course.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gensee.common.GenseeConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenvetia.router.ModuleManagerInitService;
import com.zalrerex.sdk.offline.PlaybackDownloader;

/**
 * ARouter registers this class under this path so it can be looked up by that string.
 */
@Route(path = "/course/CourseModuleManager")
public class CourseModuleManager implements ModuleManagerInitService {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private static String applicationId;

    @Override
    public void init(Context context) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for(StackTraceElement e :stackTraceElements) {
            Log.d("cheng",e.toString());
        }
        initContext(context);
    }

    private void init(Context context, String appId) {
        CourseModuleManager.context = context;
        CourseModuleManager.applicationId = appId;
        init();
    }

    private void initContext(Context context) {
        CourseModuleManager.context = context;
        init();
    }

    /**
     * The context field must already be set here, because both downloaders are initialised with
     * it.
     */
    private void init() {
        Log.d("cheng","course init");
        FileDownloader.init(CourseModuleManager.context);
        GenseeConfig.isNeedChatMsg = true;
        // Zalrerex playback downloads are limited to one thread.
        initTalk(CourseModuleManager.context);

    }

    /**
     * Returns null if called before any init has stored a context.
     */
    public static Context getContext() {
        return CourseModuleManager.context;
    }


    private static void initTalk(Context context) {
        PlaybackDownloader.getInstance().init(context);
        PlaybackDownloader.getInstance().setDownLoadThreadSize(1);
    }
}
