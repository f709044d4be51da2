/*
 * Downloads a live session's videos for offline viewing and tracks their combined progress. Each
 * liveId gets a folder under the root path, database rows for its video list, and an in-memory
 * DownloadInfoMode that gathers each video's total bytes, finished bytes and state.
 * downloadMultiple or resumeDownload puts that aggregate in infoMap and hands each unfinished
 * video to the shared DownloadManager with a MultipleDownloadCallBack. Those callbacks update the
 * aggregate and pass it to the observer registered for the liveId. Queries fall back to the
 * database and recorded download info when no aggregate is in memory, and setRootPath must come
 * before any download because every folder path is built from it.
 */
package com.melsanor.melsanor_live_sdk.offline;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.melsanor.melsanor_live_sdk.download.CallBack;
import com.melsanor.melsanor_live_sdk.download.DownloadConfiguration;
import com.melsanor.melsanor_live_sdk.download.DownloadException;
import com.melsanor.melsanor_live_sdk.download.DownloadInfo;
import com.melsanor.melsanor_live_sdk.download.DownloadManager;
import com.melsanor.melsanor_live_sdk.download.DownloadRequest;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineVideo;
import com.melsanor.melsanor_live_sdk.offline.entity.TaskInfo;
import com.melsanor.melsanor_live_sdk.utils.ZenvetiaLiveUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 直播视频的下载类
 */

public class VideoDownloadManager {
    /**
     * One observer per liveId; registering again for the same liveId replaces the earlier
     * observer.
     */
    private Map<String, DownLoadObserver> observerMap = Collections.synchronizedMap(new HashMap<String, DownLoadObserver>());

    /**
     * key->liveId
     * value->各个视频信息的集合，如果存在内存汇总，livingId相同时，则更新下载进度(避免遍历数据库产生的消耗)
     */
    private Map<String, DownloadInfoMode> infoMap = Collections.synchronizedMap(new HashMap<String, DownloadInfoMode>());

    private static final String TAG = "VideoDownloadManager";
    private VideoDownloadDBController dbController;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile VideoDownloadManager instance;
    private String rootPath;


    /**
     * Context and maxCount only matter on the first call; later calls return the existing instance
     * and ignore both arguments.
     */
    public static VideoDownloadManager getInstance(Context context, int maxCount) {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null)
                    instance = new VideoDownloadManager(context, maxCount);
            }
        }
        return instance;
    }

    private VideoDownloadManager(Context context, int maxCount) {
        dbController = new VideoDownloadDBController(context);
        DownloadConfiguration configuration = new DownloadConfiguration();
        // A maxCount of zero or less falls back to 3, and each video downloads on a single thread.
        configuration.setMaxThreadNum(maxCount <= 0 ? 3 : maxCount);
        configuration.setThreadNum(1);

        DownloadManager.getInstance().init(context.getApplicationContext(), configuration);
    }

    /**
     * Returns true when the folder already exists or was just created.
     */
    boolean setRootPath(String rootPath) {
        this.rootPath = rootPath;
        return FileUtils.createOrExistsDir(this.rootPath);
    }

    /**
     * 是否存在liveId的任务（主要用以检测是否删除了内存数据，所以需要重新任务生成内存中的任务数据）
     *
     * @param liveId
     * @return
     */
    boolean containsLiveId(String liveId) {
        // Used to detect that removeAllObserver or cancelAll cleared the in-memory aggregates, so
        // the caller must rebuild them.
        return infoMap != null && infoMap.size() > 0 && infoMap.containsKey(liveId);
    }

    /**
     * 多个视频开始下载的方法
     *
     * @param liveId
     * @param taskInfos
     */
    public void downloadMultiple(String liveId, List<OfflineVideo> taskInfos) {
        // Stops before touching the database when the list is empty or the liveId folder cannot be
        // created.
        if (taskInfos == null || taskInfos.size() == 0 || !createLiveFile(liveId))
            return;
        // Old rows for this liveId are dropped and re-added in the loop below, so the database
        // holds exactly the latest list.
        dbController.deleteTaskByLiveId(liveId);
        // The count of distinct URLs with the query string stripped becomes videoCount, so
        // "v.mp4?t=1" and "v.mp4?t=2" count as one video.
        Set<String> tags = new HashSet<>();
        for (OfflineVideo taskInfo : taskInfos)
            if (!TextUtils.isEmpty(taskInfo.getUrl())) tags.add(getTag(taskInfo.getUrl()));
        DownloadInfoMode downloadInfo = new DownloadInfoMode(tags.size());
        downloadInfo.liveId = liveId;
        // Registered before any download starts so that callbacks created below can find the
        // aggregate by liveId.
        infoMap.put(liveId, downloadInfo);

        for (OfflineVideo taskInfo : taskInfos) {
            if (TextUtils.isEmpty(taskInfo.getUrl())) continue;
            TaskInfo info = new TaskInfo();
            info.liveId = liveId;
            info.duration = taskInfo.getDuration();
            info.url = taskInfo.getUrl();

            info.id = getTag(info.url);
            downloadInfo.duration = ZenvetiaLiveUtil.add(downloadInfo.duration, taskInfo.getDuration());

            dbController.addTask(info.toContentValues());
            // Progress the download library recorded earlier under the same tag, if any, lets a
            // video resume or be skipped.
            DownloadInfo recordedInfo = DownloadManager.getInstance().getDownloadInfo(info.id);

            long total = taskInfo.getFileSize();
            long finish = 0;
            if (recordedInfo != null) {
                // A recorded length wins unless it is 0; otherwise the size supplied in
                // OfflineVideo is used.
                total = recordedInfo.getLength() != 0 ? recordedInfo.getLength() : total;
                finish = recordedInfo.getFinished();
            }

            //如果finish== total 证明改视频已经下载完成
            if (total > 0 && total == finish) {
                // The tag's hashCode is the per-video key, the same key MultipleDownloadCallBack
                // uses for its updates.
                downloadInfo.putTotal(info.id.hashCode(), total);
                downloadInfo.putFinish(info.id.hashCode(), finish);
            } else {
                startDownloadVideo(info, total, finish);
            }
        }
    }

    //通过liveingId来获取当前的下载数据(一般该api只在，需要实时更新数据的时候使用)
    //注：该api需要用线程启动，以免数据库的繁坐操作导致阻塞UI
    public DownloadInfoMode getDownLoadInfo(String liveId) {
        // Returns the live aggregate when there is one; otherwise builds a fresh one from the
        // database that is not stored in infoMap, so later calls rebuild it again.
        if (!TextUtils.isEmpty(liveId)) {
            //          1.如果infoMap存在下载中的任务数据直接返回
            if (infoMap != null && infoMap.containsKey(liveId)) {
                return infoMap.get(liveId);
            } else {
//                2.如果infoMap不存在，但是数据库存在当前livingId对应的视频列表数据，依然要返回对应的数据
                List<TaskInfo> infoList = dbController.getTaskInfo(liveId);
                if (infoList == null || infoList.size() <= 0)
                    return null;

                // videoCount here is the number of database rows.
                DownloadInfoMode downloadInfo = new DownloadInfoMode(infoList.size());
                List<String> urls = new ArrayList<String>();
                downloadInfo.liveId = liveId;
                for (TaskInfo taskInfo : infoList) {
                    downloadInfo.duration = ZenvetiaLiveUtil.add(downloadInfo.duration, taskInfo.duration);
                    DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(taskInfo.id);

                    // Videos with no recorded download info count as 0 total and 0 finished.
                    downloadInfo.putTotal(taskInfo.id.hashCode(), info == null ? 0 : info.getLength());
                    downloadInfo.putFinish(taskInfo.id.hashCode(), info == null ? 0 : info.getFinished());
                    urls.add(taskInfo.url);
                }
                // urls is filled only on this rebuilt path.
                downloadInfo.urls = urls;
                long total = downloadInfo.getTotalSize();
                long finish = downloadInfo.getFinish();
                // State is set only when both sums are positive; otherwise it stays at whatever
                // DownloadInfoMode starts with.
                if (total > 0 && finish > 0) {
                    // 32: 已完成, 8: 暂停
                    if (total == finish)
                        downloadInfo.state = 32;
                    else
                        downloadInfo.state = 8;
                }
                return downloadInfo;
            }
        }
        return null;
    }

    //通过liveingId来获取当前的的下载情况
    //注：该api需要用线程启动，以免数据库的繁坐操作导致阻塞UI
    public int getDownloadState(String liveId) {
        // The in-memory aggregate's state is preferred because callbacks keep it current.
        if (infoMap != null && infoMap.size() > 0 && infoMap.containsKey(liveId)) {
            DownloadInfoMode downloadInfo = infoMap.get(liveId);
            if (downloadInfo != null) {
                return downloadInfo.getState();
            }
        }
        //如果infoMap不存在，但是数据库存在当前livingId对应的视频列表数据，依然要返回对应的数据
        List<String> ids = dbController.getTaskId(liveId);
        if (ids == null || ids.size() <= 0)
            return 0;

        // Sums recorded lengths and finished bytes over all of the liveId's tasks: 200 of 200
        // gives 32, 50 of 200 gives 8, and 0 finished gives 0.
        long total = 0, finish = 0;
        for (String tag : ids) {
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(tag);
            if (info != null) {
                total += info.getLength();
                finish += info.getFinished();
            }
        }
        if (total > 0 && finish > 0) {
            if (total == finish)
                return 32;
            else
                return 8;
        }else{
            return 0;
        }
    }

    //继续下载
    public void resumeDownload(String livingId) {
        // Restarts from the stored task list, relying on progress the download library recorded
        // for each tag.
        List<TaskInfo> infoList = dbController.getTaskInfo(livingId);
        downloadTask(livingId, infoList);
    }

    //下载数据
    private void downloadTask(String liveId, List<TaskInfo> taskInfos) {
        if (taskInfos == null || taskInfos.size() == 0 || !createLiveFile(liveId))
            return;
        // Replaces any existing aggregate for the liveId, so callbacks created earlier now write
        // into this new one.
        DownloadInfoMode downloadInfo = new DownloadInfoMode(taskInfos.size());
        downloadInfo.liveId = liveId;
        infoMap.put(liveId, downloadInfo);
        for (TaskInfo taskInfo : taskInfos) {
            if (TextUtils.isEmpty(taskInfo.url)) continue;
            downloadInfo.duration = ZenvetiaLiveUtil.add(downloadInfo.duration, taskInfo.duration);
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(taskInfo.id);

            // Sizes come only from recorded info; with none, both are 0 and the callback leaves
            // the total unset until onConnected reports it.
            long total = info != null ? info.getLength() : 0;
            long finish = info != null ? info.getFinished() : 0;
            //如果finish== total 证明改视频已经下载完成
            if (total > 0 && total == finish) {
                downloadInfo.putTotal(taskInfo.id.hashCode(), total);
                downloadInfo.putFinish(taskInfo.id.hashCode(), finish);
            } else {
                startDownloadVideo(taskInfo, total, finish);
            }
        }
    }

    @NonNull
    public String getVideoDir(String annItem) {
        // Gives rootPath/liveId.
        return rootPath + File.separator + annItem;
    }

    /**
     * 根据livingId 取消当前的下载的所有视频任务
     *
     * @param livingId
     */
    public void cancel(String livingId) {
        // Removing the observer first means callbacks fired by the cancellation reach no listener.
        removeObserver(livingId);
        List<String> task = dbController.getTaskId(livingId);
        // Each task is cancelled and its record deleted; the database rows and any in-memory
        // aggregate stay.
        for (String id : task) {
            DownloadManager.getInstance().cancel(id);
            DownloadManager.getInstance().delete(id);
        }
    }

    public void cancelAll() {
        // Clearing infoMap too means callbacks that arrive later find no aggregate and do nothing.
        removeAllObserver();
        DownloadManager.getInstance().cancelAll();
    }

    /**
     * 删除文件夹下面全部的视频任务
     *
     * @param livingId
     * @return
     */
    public boolean delete(String livingId) {
        cancel(livingId);
        // Because of &&, the database rows are removed only if deleting the folder succeeded; true
        // only when both succeed.
        return FileUtils.deleteDir(getVideoDir(livingId)) && dbController.deleteTaskByLiveId(livingId);
    }

    public void addDownLoadObserver(String liveId, DownLoadObserver downLoadObserver) {
        observerMap.put(liveId, downLoadObserver);
    }

    public void removeAllObserver() {
        // Also clears every aggregate in infoMap, which is what makes containsLiveId return false
        // afterwards.
        if (observerMap != null)
            observerMap.clear();
        if (infoMap != null)
            infoMap.clear();
    }

    public void removeObserver(String liveId) {
        observerMap.remove(liveId);
    }

    /**
     * 暂停liveId下全部的视频下载任务
     *
     * @param liveId
     */
    public void pauseDownload(String liveId) {
        // The stored ids are the tags used when starting each download.
        List<String> urls = dbController.getTaskId(liveId);
        for (String url : urls) {
            DownloadManager.getInstance().pause(url);
        }
    }

    /**
     * 暂停全部的视频下载任务
     */
    public void pauseAll() {
        DownloadManager.getInstance().pauseAll();
    }


    /**
     * Pauses instead of cancelling, so recorded progress remains for resumeDownload.
     */
    public void onDestroy() {
        removeAllObserver();
        DownloadManager.getInstance().pauseAll();
    }


    /**
     * 建立liveing相关的文件夹
     *
     * @param livingId
     * @return
     */
    private boolean createLiveFile(String livingId) {
        return FileUtils.createOrExistsDir(getVideoDir(livingId));
    }


    private String getTag(String url) {
        if (!TextUtils.isEmpty(url) && url.indexOf("?") > 0) {
            String tag = url.substring(0, url.indexOf("?"));
            if (!TextUtils.isEmpty(tag)) return tag;
        }
        return url;
    }

    //开始下载视频
    private void startDownloadVideo(TaskInfo taskInfo, long totalSize, long finishedSize) {
        // The file name comes from the URL, and the folder is the video's liveId folder.
        DownloadRequest request = new DownloadRequest.Builder()
                .setName(ZenvetiaLiveUtil.getVideoFileNameByUrl(taskInfo.url))
                .setUri(taskInfo.url)
                .setFolder(new File(getVideoDir(taskInfo.liveId))).build();
        CallBack callBack = new MultipleDownloadCallBack(taskInfo.id.hashCode(), taskInfo.liveId, totalSize, finishedSize);
        // The tag is the download library's task id, used again by getDownloadInfo, pause, cancel
        // and delete.
        DownloadManager.getInstance().download(request, taskInfo.id, callBack);
    }

    //触发下载数据的观察者
    private void onDownLoadInfoChange(String liveId, DownloadInfoMode downloadInfo) {

        // Only a registered observer for this liveId is told; changes for other liveIds are
        // dropped.
        if (observerMap != null && downloadInfo!=null && liveId!=null && observerMap.containsKey(liveId)) {
            DownLoadObserver observer = observerMap.get(liveId);
            if (observer != null)
                observer.onDownLoadInfoChange(downloadInfo);
        }
    }

    public interface DownLoadObserver {
        void onDownLoadInfoChange(DownloadInfoMode downloadInfoMode);
    }

    /**
     * One instance per video, and it looks up the shared aggregate by liveId on every event. If
     * the map entry is replaced or cleared, updates go to the new aggregate or are ignored.
     */
    private class MultipleDownloadCallBack implements CallBack {
        private String liveId;
        private int key;
        /**
         * Finished byte count at the last progress notification.
         */
        private long interval;

        // 事件响应最小间隔(100k)
        private final int minInterval = 100 * 1024;

        public MultipleDownloadCallBack(int key, String liveId, long total, long finish) {
            this.liveId = liveId;
            this.key = key;

            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                // A non-positive total is skipped so an unknown size never overwrites a known one;
                // finished bytes are always seeded.
                if (total > 0)
                    downloadInfo.putTotal(key, total);
                downloadInfo.putFinish(key, finish);
            }
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onConnecting() {
            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                // 1: 等待
                downloadInfo.putState(key, 1);
            }
        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                if (total > 0)
                    downloadInfo.putTotal(key, total);
                // Notifies only once every video has a total entry, for example not while 2 of 3
                // videos are known.
                if (downloadInfo.videoCount == downloadInfo.getTotalMapSize())
                    onDownLoadInfoChange(downloadInfo.liveId, downloadInfo);
            }
        }

        @Override
        public void onProgress(long finished, long total, int progress) {
            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                // 4: 下载中
                downloadInfo.putState(key, 4);
                downloadInfo.putFinish(key, finished);
                // Throttles notifications: from 0, 150000 bytes notifies and stores 150000, then
                // 200000 does not (a difference of 50000); reaching the total always passes.
                if (finished - interval > minInterval || finished == total) {
                    interval = finished;
                    // As in onConnected, nothing is sent until every video has a finished entry.
                    if (downloadInfo.videoCount == downloadInfo.getfinishMapSize())
                        onDownLoadInfoChange(downloadInfo.liveId, downloadInfo);
                }

            }
        }

        @Override
        public void onCompleted() {
            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                // Completion always notifies without throttling, so the final state is delivered.
                downloadInfo.putState(key, 32);
                onDownLoadInfoChange(downloadInfo.liveId, downloadInfo);
            }
        }

        @Override
        public void onDownloadPaused() {
            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                downloadInfo.putState(key, 8);
                onDownLoadInfoChange(downloadInfo.liveId, downloadInfo);
            }

        }

        @Override
        public void onDownloadCanceled() {
            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                downloadInfo.putState(key, 0);

                onDownLoadInfoChange(downloadInfo.liveId, downloadInfo);
            }

        }

        @Override
        public void onFailed(DownloadException e) {
            DownloadInfoMode downloadInfo = infoMap != null ? infoMap.get(liveId) : null;
            if (downloadInfo != null) {
                // 16: 出错
                downloadInfo.putState(key, 16);
                onDownLoadInfoChange(downloadInfo.liveId, downloadInfo);
                pauseDownload(downloadInfo.liveId);
            }
        }
    }
}
