/*
 * Single entry point for course downloads. init sets up the download libraries, the task database
 * and the save folder, then binds to DownloadBKLLService. The instance methods forward to the
 * binder the service hands back. Binding happens only in the app's main process and completes
 * asynchronously, so until onServiceConnected runs, every forwarding method does nothing or
 * returns null. The static openFile sends a task to the playback screen or to an outside viewer,
 * chosen by its file type.
 */
package com.zalvarix.comes.utils.download;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalvarix.comes.live.PlayBaseActivity;
import com.zalvarix.comes.ui.login.ZenvetiaToken;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.download.db.DownloadDBManager;
import com.zalvarix.comes.utils.download.db.DownloadSubject;
import com.zalvarix.comes.utils.download.service.DownloadBKLLService;
import com.zalvarix.comes.utils.download.worker.DownloadFDWorker;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.zalrerex.sdk.offline.PlaybackDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 下载类
 */
public class DownloadBKLLUtils {
    /**
     * Holds the Application passed to init, which outlives any screen.
     */
    @SuppressLint("StaticFieldLeak")
    private static DownloadBKLLUtils instance;
    // MyBinder 将持有 DownloadService 里面的方法,使 Service 个与 Activity 关联起来
    private DownloadBKLLService.DownloadBKLLBind myBinder;
    private Context context;

    /**
     * True only when the process name equals the package name, ignoring case. A name that can't be
     * found counts as not the app process.
     */
    private boolean isAppProcess() {
        // 获取当前进程名
        String processName = getProcessName();
        // 获取本包名
        String packageName = context.getPackageName();
        // 根据进程名判断,当前进程是否为应用进程
        return (!TextUtils.isEmpty(processName) && processName.equalsIgnoreCase(
                packageName));
    }

    private String getProcessName() {
        int pid = android.os.Process.myPid();
        //获取当前进程名的方法
        ActivityManager mActivityManager =
                (ActivityManager) context.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry with our pid; returns null when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception ex) {
            }
        }
        return null;
    }

    private DownloadBKLLUtils(Context context){
        this.context = context;

        Intent service = new Intent(this.context, DownloadBKLLService.class);
        if (isAppProcess()) {
            // BIND_AUTO_CREATE starts the service if needed. The binder arrives later through
            // connection; in any other process, myBinder stays null.
            this.context.bindService(service, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * DownloadBKLLUtils实例
     *
     * @return
     */
    public static DownloadBKLLUtils getInstance() {
        // Before init or after release, this logs a stack trace and returns null instead of
        // throwing, so callers need a null check.
        if (instance != null) {
            return instance;
        }

        try {
            throw new Exception("DownloadBKLLUtils don't init");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 初始化下载相关组件
     */
    public static void init(Application application){
        // PlaybackDownloader and OfflineManager each get 3 as a size argument, and OfflineManager
        // is set to the release environment before FileDownloader is set up.
        PlaybackDownloader.getInstance().init(application);
        PlaybackDownloader.getInstance().setDownLoadThreadSize(3);

        OfflineManager.getInstance().init(application,3);
        OfflineManager.getInstance().setEnvironment(LiveNetEnv.Env.RELEASE);

        FileDownloader.setupOnApplicationOnCreate(application);

        // DB init
        DownloadDBManager.init(application.getApplicationContext());

        // 下载路径设置
        File filesDir = application.getExternalFilesDir("downlaod");
        // getExternalFilesDir returns null when external storage is unavailable; the downloader
        // then keeps its own default save root.
        String folder = filesDir != null ? filesDir.getPath() : null;

        if(!TextUtils.isEmpty(folder)){
            FileDownloadUtils.setDefaultSaveRootPath(folder);
        }

        // Created last, so the service is bound only after the database and the save path are set.
        instance = new DownloadBKLLUtils(application);
    }

    /**
     * 释放资源方法
     */
    public static void release() {
        // Unbinds, then clears observers through the binder it still holds, then drops both
        // references; calling it again does nothing.
        if (instance != null) {
            instance.context.unbindService(instance.connection);

            instance.removeAllObserver();

            instance.myBinder = null;
            instance = null;
        }
    }

    private boolean isBinded() {
        return myBinder != null ? true : false;
    }

    /**
     * Stores the binder on connect; on disconnect, myBinder is left as it was.
     */
    private ServiceConnection connection = new ServiceConnection() {
        // 在Service和Activity绑定的时候调用
        // @param className 被绑定的组件Activity标识符
        // @param service 绑定Service的通信通道IBinder
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // 将其强制转型为MyBinder（其实就是Service中的onBind()方法绑定的对象）
            myBinder = (DownloadBKLLService.DownloadBKLLBind) service;
        }

        // 在Service的掉线或者crash（Service正常关闭不会调用）的时候调用
        @Override
        public void onServiceDisconnected(ComponentName className) {

        }
    };

    /**
     * 添加一个监听
     * @param downloadListener
     */
    public void addObserver(DownloadBKLLListener downloadListener){
        // Like every forwarding method below, this is skipped silently while no binder is held.
        if(isBinded()){
            myBinder.addObserver(downloadListener);
        }
    }

    /**
     * 移除一个监听
     * @param downloadListener
     */
    public void removeObserver(DownloadBKLLListener downloadListener){
        if(isBinded()){
            myBinder.removeObserver(downloadListener);
        }
    }

    /**
     * 移除所有监听
     */
    public void removeAllObserver(){
        if(isBinded()){
            myBinder.removeAllObserver();
        }
    }

    /**
     * 获取未下载完的List
     * 未下载完的List的包括已经暂停下载、等待下载和正在下载的
     *
     * @return
     */
    public List<DownloadBKLLTask> getUnDownloadedList() {
        // Returns null while unbound, which callers must tell apart from an empty list.
        if (isBinded()) {
            return myBinder.getUnDownloadedList();
        }
        return null;
    }

    /**
     * 获取正在下载的List
     *
     * @return
     */
    public List<DownloadBKLLTask> getDownloadingList() {
        if (isBinded()) {
            return myBinder.getDownloadingList();
        }
        return null;
    }

    /**
     * 获取包涵所有已下载科目的List
     *
     * @return
     */
    public List<DownloadSubject> getSubjectIdAll() {
        // Builds one DownloadSubject per finished task in a HashSet, so duplicates collapse as far
        // as DownloadSubject's equals and hashCode allow. The result is in set order, not sorted,
        // and is empty rather than null when unbound.
        Set<DownloadSubject> subjects = new HashSet<>();
        List<DownloadBKLLTask> downloadedList = getDownloadedList();
        if (downloadedList != null && downloadedList.size() > 0) {
            for (DownloadBKLLTask task : downloadedList) {
                subjects.add(new DownloadSubject(task));
            }
        }

        return new ArrayList<DownloadSubject>(subjects);
    }

    /**
     * 获取已下载完毕的List
     *
     * @return
     */
    public List<DownloadBKLLTask> getDownloadedList() {
        if (isBinded()) {
            return myBinder.getDownloadedList();
        }
        return null;
    }

    /**
     * 获取已下载完毕的List
     * @param subjectId
     * @return
     */
    public List<DownloadBKLLTask> getDownloadedListBySubject(int subjectId) {
        if (isBinded()) {
            return myBinder.getDownloadedListBySubject(subjectId);
        }
        return null;
    }

    /**
     * 获取所有的List
     *
     * @return
     */
    public List<DownloadBKLLTask> getDownloadAllList() {
        if (isBinded()) {
            return myBinder.getDownloadAllList();
        }
        return null;
    }

    /**
     * 关闭时，保存信息到数据库
     */
    public void saveDBData(){
        if (isBinded()) {
            myBinder.saveDBData();
        }
    }

    /**
     * 新建一个下载任务
     *
     * @param task
     */
    public void startDownload(DownloadBKLLTask task) {
        if (isBinded()) {
            myBinder.startDownload(task);
        }
    }

    /**
     * 批量添加下载任务
     *
     * @param taskList
     */
    public void startDownloads(Collection<DownloadBKLLTask> taskList) {
        if (isBinded()) {
            myBinder.startDownloads(taskList);
        }
    }

    /**
     * 批量添加下载任务
     *
     * @param taskList
     */
    public void startDownloads(Collection<DownloadBKLLTask> taskList, String fileName) {
        if (isBinded()) {
            myBinder.startDownloads(taskList,fileName);
        }
    }

    /**
     * 暂停一个下载任务
     *
     * @param task
     */
    public void pauseDownload(DownloadBKLLTask task) {
        if (isBinded()) {
            myBinder.pauseDownload(task);
        }
    }

    /**
     * 移除一个下载任务
     *
     * @param task
     */
    public void deleteDownload(DownloadBKLLTask task) {
        if (isBinded()) {
            myBinder.deleteDownload(task);
        }
    }

    /**
     * 批量移除下载任务
     *
     * @param tasks
     */
    public void deleteDownloads(Collection<DownloadBKLLTask> tasks) {
        if (isBinded()) {
            myBinder.deleteDownloads(tasks);
        }
    }

    /**
     * 打开默认软件
     *
     * @param context
     * @param task
     */
    private static void openOther(Context context, DownloadBKLLTask task) {
        try {
            Uri uri = null;

            // From N on, the file goes out as a content Uri of the app's FileProvider, which the
            // read-permission flag below lets the viewer read; before N, as a file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws if this authority or the file's folder is not set up for
                // the FileProvider; the catch below turns that into the message toast.
                uri = FileProvider.getUriForFile(context, "com.zalvarix.comes.authority", new File(DownloadFDWorker.getFileDownloadPath(task.fileName)));
            } else {
                uri = Uri.fromFile(new File(DownloadFDWorker.getFileDownloadPath(task.fileName)));
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets the viewer start from a non-Activity context such as the Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, getMIMEType(task.fileType));
            context.startActivity(intent);
        } catch (Exception e) {
            // Also reached when no installed app handles the MIME type; the platform toast is
            // shown, not the class in utils.
            e.printStackTrace();
            Toast.makeText(context, "无法打开文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开文件
     *
     * @param context
     * @param task
     */
    public static void openFile(Context context, DownloadBKLLTask task) {
        // A null task shows an error toast instead of failing.
        if (task == null) {
            Toast.makeText(context, "文件错误！请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // fileType 1 fetches a token asynchronously before launching playback, and 2 launches with
        // the token stored on the task. Every other type goes to an outside viewer.
        switch (task.fileType) {
            case 1:
                ZenvetiaToken.getInstance().getToken((token) -> {
                    PlayBaseActivity.launcher(context, task.playBackId, task.teachUnitId, task.quizzesGroupId, token, false, true);
                });
                break;
            case 2:
                PlayBaseActivity.launcher(context, task.playBackId, task.teachUnitId, task.quizzesGroupId, task.playBackToken, false, false);
                break;
            default:
                openOther(context, task);
                break;
        }
    }

    private static String getMIMEType(int fileType) {
        String type = "*/*";

        switch (fileType) {
            case 5:
                type = "application/pdf";
                break;
            case 6:
                type = "application/vnd.ms-powerpoint";
                break;
            case 7:
                type = "application/vnd.ms-excel";
                break;
            case 8:
                type = "application/msword";
                break;
            case 3:
                type = "audio/x-mpeg";
                break;
            case 4:
                type = "video/mp4";
                break;
        }

        return type;
    }
}
