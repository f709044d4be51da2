/*
 * Tracks offline downloads of a live's videos, keeping one DownloadInfoMode per live id in memory,
 * storing the video list in TaskDatabase and running the transfers through the shared
 * DownloadManager. addOfflineVideos or loadTasks builds the mode, records tasks that are already
 * fully downloaded and starts the rest through startTask. Each task's DownloadTaskListener writes
 * its total, finished bytes and state into that mode under the key id.hashCode(), and then
 * notifies the single observer registered for the live. getDownloadInfo and getState read the
 * in-memory mode when there is one, and otherwise rebuild figures from the database rows and
 * DownloadManager tasks. createDownloadDir must run before anything that builds a live directory.
 */
package com.melsanor.melsanor_live_sdk.offline;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.melsanor.melsanor_live_sdk.download.DownloadConfig;
import com.melsanor.melsanor_live_sdk.download.DownloadException;
import com.melsanor.melsanor_live_sdk.download.DownloadListener;
import com.melsanor.melsanor_live_sdk.download.DownloadManager;
import com.melsanor.melsanor_live_sdk.download.DownloadRequest;
import com.melsanor.melsanor_live_sdk.download.DownloadTask;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineVideo;
import com.melsanor.melsanor_live_sdk.offline.entity.TaskInfo;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>功能：离线下载接口，添加、获取离线视频</p>
 */

public class OfflineDownloadManager {
    private static final String TAG = "d";
    private TaskDatabase taskStore;

    /**
     * Lazy singleton with double-checked locking on the volatile instance; context and
     * maxConcurrentTask are used only by the call that creates it, and later calls ignore their
     * arguments.
     */
    public static OfflineDownloadManager getInstance(Context context, int maxConcurrentTask) {

        if (instance == null) {
            synchronized (OfflineDownloadManager.class) {
                if (instance == null) {
                    instance = new OfflineDownloadManager(context, maxConcurrentTask);
                }
            }
        }
        return instance;
    }

    private static volatile OfflineDownloadManager instance;

    private String downloadDir;

    /**
     * Per-live download snapshots keyed by live id; synchronized because listener callbacks and
     * public calls both read and write it.
     */
    private Map<String, DownloadInfoMode> modes;

    /**
     * At most one observer per live id; addObserver replaces any earlier one for the same live.
     */
    private Map<String, DownLoadObserver> observers;

    /**
     * Builds the maps and store, then sets up the shared DownloadManager once with the application
     * context.
     */
    private OfflineDownloadManager(Context context, int maxConcurrentTask) {
        this.observers = Collections.synchronizedMap(new HashMap<String, DownLoadObserver>());
        this.modes = Collections.synchronizedMap(new HashMap<String, DownloadInfoMode>());
        this.taskStore = new TaskDatabase(context);
        DownloadConfig downloadConfig = new DownloadConfig();
        // A non-positive limit falls back to 3 concurrent tasks; each task always gets one thread.
        if (maxConcurrentTask <= 0) {
            maxConcurrentTask = 3;
        }
        downloadConfig.setMaxTaskCount(maxConcurrentTask);
        downloadConfig.setThreadCount(1);
        DownloadManager.getInstance().init(context.getApplicationContext(), downloadConfig);
    }


    /**
     * Records the root that getLiveDir builds on; returns false when the directory can neither be
     * found nor created.
     */
    boolean createDownloadDir(String dir) {
        downloadDir = dir;
        return FileUtils.createOrExistsDir(downloadDir);
    }

    /**
     * 是否有该课堂的离线下载信息
     */
    boolean hasDownloadMode(String liveId) {
        // Checks only the in-memory map, so a live whose tasks exist only in the database reports
        // false until loadTasks or addOfflineVideos runs.
        return !(modes == null || modes.size() <= 0) && modes.containsKey(liveId);
    }

    /**
     * 离线一节课
     */
    void addOfflineVideos(String liveId, List<OfflineVideo> videos) {
        // Nothing happens on a null or empty list, or when the live directory cannot be created.
        if (videos == null || videos.size() == 0 || !ensureLiveDir(liveId)) {
            return;
        }

        //清空taskInfo表 防止重复存储
        taskStore.delete(liveId);

        // Ids are URLs with the query removed, so two URLs that differ only in their query count
        // once here and share one download task.
        Set<String> ids = new HashSet<>();
        for (OfflineVideo video : videos) {
            if (!TextUtils.isEmpty(video.getUrl())) {
                ids.add(stripQuery(video.getUrl()));
            }
        }
        // Replacing any earlier mode for this live drops the progress it held; the listeners
        // started below write into this new one.
        DownloadInfoMode downModel = new DownloadInfoMode(ids.size());
        downModel.liveId = liveId;
        modes.put(liveId, downModel);

        // Videos without a URL are neither stored nor downloaded, and videoCount counts each
        // distinct id once and leaves them out.
        for (OfflineVideo video : videos) {
            if (!TextUtils.isEmpty(video.getUrl())) {
                TaskInfo taskInfo = new TaskInfo();
                taskInfo.liveId = liveId;
                taskInfo.duration = video.getDuration();
                taskInfo.url = video.getUrl();
                taskInfo.id = stripQuery(taskInfo.url);
                // Duration is summed for every row with a URL, including rows that share an id.
                downModel.duration = SdkUtils.addDecimal(downModel.duration, video.getDuration());
                taskStore.insert(taskInfo.toContentValues());
                // An existing task's non-zero total overrides the size reported by the video, and
                // its finished count is carried over.
                DownloadTask downloadTask = DownloadManager.getInstance().getTask(taskInfo.id);
                long taskTotal = video.getFileSize(); //下载出来了以后得修改
                long taskFinish = 0;
                if (downloadTask != null) {
                    if (downloadTask.getTotal() != 0) {
                        taskTotal = downloadTask.getTotal();
                    }
                    taskFinish = downloadTask.getFinished();
                }
                // A task counts as done only when its total is known and equals the finished count
                // (for example 1000 of 1000); such a task is recorded directly and not restarted,
                // and the mode takes 32, the value onFinish records per task.
                if (taskTotal > 0 && taskTotal == taskFinish) {
                    // The same hashCode key is passed to DownloadTaskListener in startTask, so
                    // both paths fill the same slots.
                    int index = taskInfo.id.hashCode();
                    downModel.putTotal(index, taskTotal);
                    downModel.putFinish(index, taskFinish);
                    downModel.state = 32;
                } else {
                    startTask(taskInfo, taskTotal, taskFinish);
                }
            }
        }

    }

    /**
     * 从数据库中加载下载信息并启动下载任务，下载在线离线播放都会调用
     */
    void loadTasks(String liveId) {
        // Rebuilds the mode from stored rows, which lets downloads resume after the in-memory map
        // was cleared.
        List<TaskInfo> taskInfos = taskStore.queryTasks(liveId);
        startTasks(liveId, taskInfos);
    }

    /**
     * Mirrors addOfflineVideos but reads database rows; sizes come only from DownloadManager, so a
     * task it doesn't know starts with total 0 and is always started.
     */
    private void startTasks(String liveId, List<TaskInfo> taskInfos) {
        if (taskInfos == null || taskInfos.size() == 0 || !ensureLiveDir(liveId)) {
            return;
        }

        Set<String> ids = new HashSet<>();
        for (TaskInfo task : taskInfos) {
            if (!TextUtils.isEmpty(task.url)) {
                ids.add(task.id);
            }
        }
        DownloadInfoMode downModel = new DownloadInfoMode(ids.size());
        downModel.liveId = liveId;
        modes.put(liveId, downModel);

        for (TaskInfo task : taskInfos) {
            if (!TextUtils.isEmpty(task.url)) {

                downModel.duration = SdkUtils.addDecimal(downModel.duration, task.duration);

                DownloadTask downloadTask = DownloadManager.getInstance().getTask(task.id);
                long taskTotal = 0;
                long taskFinish = 0;
                if (downloadTask != null) {
                    taskTotal = downloadTask.getTotal();
                }

                if (downloadTask != null) {
                    taskFinish = downloadTask.getFinished();
                }
                if (taskTotal > 0 && taskTotal == taskFinish) {
                    downModel.putTotal(task.id.hashCode(), taskTotal);
                    downModel.putFinish(task.id.hashCode(), taskFinish);
                    downModel.state = 32;
                } else {
                    startTask(task, taskTotal, taskFinish);
                }
            }
        }
    }

    /**
     * Returns the live mode when present; otherwise it builds a snapshot from the database that is
     * not cached and starts no downloads.
     */
    DownloadInfoMode getDownloadInfo(String liveId) {

        if (TextUtils.isEmpty(liveId)) {
            return null;
        }

        if (modes != null && modes.containsKey(liveId)) {
            return modes.get(liveId);
        }

        List<TaskInfo> taskInfos = taskStore.queryTasks(liveId);

        if (taskInfos != null && taskInfos.size() > 0) {

            // Unlike the live path, videoCount here is the raw row count, duplicates included.
            DownloadInfoMode infoMode = new DownloadInfoMode(taskInfos.size());
            List<String> urls = new ArrayList<>();
            infoMode.liveId = liveId;
            for (TaskInfo task : taskInfos) {
                // 遍历时也传入数据库 保存的 时长信息
                infoMode.duration = SdkUtils.addDecimal(infoMode.duration, task.duration);
                DownloadTask downloadTask = DownloadManager.getInstance().getTask(task.id);
                int index = task.id.hashCode();
                infoMode.putTotal(index, downloadTask == null ? 0 : downloadTask.getTotal());
                infoMode.putFinish(index, downloadTask == null ? 0 : downloadTask.getFinished());
                urls.add(task.url);
            }

            infoMode.urls = urls;

            long totalSize = infoMode.getTotalSize();
            long finish = infoMode.getFinish();
            // State is set only once some bytes are finished: 500 of 500 gives 32 and 200 of 500
            // gives 8, while 0 finished leaves the default state.
            if (totalSize > 0 && finish > 0) {
                if (totalSize == finish) {
                    infoMode.state = 32;

                } else {
                    infoMode.state = 8;
                }
            }

            return infoMode;
        }
        return null;
    }

    /**
     * Falls back to summing every stored task's bytes; it returns 0 when there are no rows, no
     * known tasks or no finished bytes.
     */
    int getState(String liveId) {
        if (modes != null && modes.size() > 0 && modes.containsKey(liveId)) {
            DownloadInfoMode downModel = modes.get(liveId);
            if (downModel != null) {
                return downModel.getState();
            }
        }

        List<String> urls = taskStore.queryTaskIds(liveId);
        if (urls != null && urls.size() > 0) {
            long totalSize = 0;
            long totalFinish = 0;
            for (String url : urls) {
                DownloadTask downloadTask = DownloadManager.getInstance().getTask(url);
                if (downloadTask != null) {
                    totalSize += downloadTask.getTotal();
                    totalFinish += downloadTask.getFinished();
                }
            }
            if (totalSize > 0 && totalFinish > 0) {
                if (totalSize == totalFinish) {
                    return 32;
                }
                return 8;
            }
        }
        return 0;
    }

    /**
     * Each live gets a sub-folder named by its id under downloadDir.
     */
    @NonNull
    String getLiveDir(String liveId) {
        return downloadDir + File.separator + liveId;
    }

    /**
     * The observer is removed first, so any onCancel notification raised by the cancel finds no
     * observer for this live.
     */
    private void deleteTasks(String liveId) {
        removeObserver(liveId);
        List<String> urls = taskStore.queryTaskIds(liveId);

        for (String url : urls) {
            DownloadManager.getInstance().cancel(url);
            DownloadManager.getInstance().delete(url);
        }
    }

    public void release() {
        clearObservers();
        DownloadManager.getInstance().release();
    }

    /**
     * Returns true only when both the folder and the rows are deleted; because && short-circuits,
     * the rows stay when the folder deletion fails.
     */
    boolean deleteLive(String liveId) {
        deleteTasks(liveId);
        if (modes != null) {
            modes.remove(liveId);
        }
        return FileUtils.deleteDir(getLiveDir(liveId)) && taskStore.delete(liveId);
    }

    public void addObserver(String liveId, DownLoadObserver observer) {
        this.observers.put(liveId, observer);
    }

    public void clearObservers() {
        if (observers != null) {
            observers.clear();
        }
    }

    public void removeObserver(String liveId) {
        observers.remove(liveId);
    }

    public void pauseLive(String liveId) {
        List<String> urls = taskStore.queryTaskIds(liveId);
        for (String url : urls) {
            DownloadManager.getInstance().pause(url);
        }
    }

    public void pauseAll() {
        DownloadManager.getInstance().pauseAll();
    }

    /**
     * Clears the observers and modes, so later listener callbacks find no mode and return early,
     * then pauses every task.
     */
    public void reset() {
        clearObservers();
        if (modes != null) {
            modes.clear();
        }
        DownloadManager.getInstance().pauseAll();
    }


    private boolean ensureLiveDir(String liveId) {
        return FileUtils.createOrExistsDir(getLiveDir(liveId));
    }

    private String stripQuery(String url) {
        if (TextUtils.isEmpty(url) || url.indexOf("?") <= 0) {
            return url;
        }

        String urlPath = url.substring(0, url.indexOf("?"));
        if (!TextUtils.isEmpty(urlPath)) {
            return urlPath;
        }
        return url;
    }

    private void startTask(TaskInfo taskInfo, long undone, long done) {
        // The file name comes from the full URL with its query, while the task is registered under
        // the query-stripped id.
        DownloadRequest request = new DownloadRequest.Builder()
                .setName((CharSequence) SdkUtils.getUrlMd5(taskInfo.url))
                .setUri(taskInfo.url)
                .setFolder(new File(getLiveDir(taskInfo.liveId)))
                .build();
        DownloadTaskListener singleTaskListener = new DownloadTaskListener(taskInfo.id.hashCode(), taskInfo.liveId, undone, done);
        DownloadManager.getInstance().download(request, taskInfo.id, singleTaskListener);
    }

    /**
     * Carries one task's progress into its live mode; each callback looks the mode up again by
     * live id, so it does nothing once the mode has been removed or replaced.
     */
    private class DownloadTaskListener implements DownloadListener {

        /**
         * Seeds the mode with the known size (only when positive) and the finished bytes before
         * any callback, so completion counts already include this task.
         */
        public DownloadTaskListener(int id, String liveId, long undone, long done) {
            this.liveId = liveId;
            this.taskId = id;

            DownloadInfoMode downloadRoom = modes == null ? null : modes.get(liveId);
            if (downloadRoom == null) {
                return;
            }
            if (undone > 0) {
                downloadRoom.putTotal(id, undone);
            }
            downloadRoom.putFinish(id, done);
        }

        private String liveId;

        private int taskId;

        /**
         * Finished byte count at the last notification; it starts at 0 for each listener.
         */
        private long lastProgress;
        private final int PROGRESS_STEP = 100 * 1024; //100KB


        @Override
        public void onStart() {
            DownloadInfoMode downModel = modes == null ? null : modes.get(liveId);
            if (downModel == null) {
                return;
            }
            downModel.putState(taskId, 1);
        }

        @Override
        public void onTotalKnown(long totalBytes, boolean acceptRanges) {
            // 判断某一节课是否全部获取到了点播信息，如果已经获取到所有点播url相关信息，回调获取下载大小
            DownloadInfoMode downModel = modes == null ? null : modes.get(liveId);
            if (downModel == null) {
                return;
            }
            if (totalBytes > 0) {
                downModel.putTotal(taskId, totalBytes);
            }
            // Notifies only once every distinct video has a total entry: with videoCount 3 and
            // totals for 2 tasks nothing is sent.
            if (downModel.videoCount == downModel.getTotalMapSize()) {
                notifyObserver(downModel.liveId, downModel);
            }
        }

        @Override
        public void onIdle() {
        }


        @Override
        public void onProgress(long finished, long total, int progress) {
            DownloadInfoMode downModel = modes == null ? null : modes.get(liveId);
            if (downModel == null) {
                return;
            }
            downModel.putState(taskId, 4);
            downModel.putFinish(taskId, finished);
            // Throttles notifications to steps of more than 102400 bytes, or the final chunk: from
            // 0, 50,000 bytes sends nothing and 110,000 sends and resets the mark, so the next
            // send needs more than 212,400.
            if (finished - lastProgress > PROGRESS_STEP || finished == total) {
                lastProgress = finished;
                // The notification also waits until every video has a finished entry.
                if (downModel.videoCount == downModel.getfinishMapSize()) {
                    notifyObserver(downModel.liveId, downModel);
                }
            }
        }

        @Override
        public void onFinish() {
            DownloadInfoMode downModel = modes == null ? null : modes.get(liveId);
            if (downModel == null) {
                return;
            }
            downModel.putState(taskId, 32);
            notifyObserver(downModel.liveId, downModel);
        }

        @Override
        public void onPause() {
            DownloadInfoMode downModel = modes == null ? null : modes.get(liveId);
            if (downModel == null) {
                return;
            }
            downModel.putState(taskId, 8);
            notifyObserver(downModel.liveId, downModel);
        }

        @Override
        public void onCancel() {
            DownloadInfoMode downModel = modes == null ? null : modes.get(liveId);
            if (downModel == null) {
                return;
            }
            downModel.putState(taskId, 0);
            notifyObserver(downModel.liveId, downModel);
        }

        @Override
        public void onError(DownloadException error) {
            DownloadInfoMode downModel = modes == null ? null : modes.get(liveId);
            if (downModel == null) {
                return;
            }
            downModel.putState(taskId, 16);
            notifyObserver(downModel.liveId, downModel);
            // One failing task pauses every task of the same live after the observer is told.
            pauseLive(downModel.liveId);
        }
    }

    private void notifyObserver(String liveId, DownloadInfoMode model) {

        // Delivers the shared mode object itself, not a copy.
        if (observers == null || model == null || liveId == null) {
            return;
        }
        if (observers.containsKey(liveId)) {
            DownLoadObserver observer = observers.get(liveId);
            if (observer == null) {
                return;
            }
            observer.onDownLoadInfoChange(model);
        }

    }

}
