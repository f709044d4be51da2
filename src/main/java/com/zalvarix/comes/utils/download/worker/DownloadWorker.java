/*
 * Single entry point for offline downloads. init() builds the one instance, creates four per-SDK
 * workers wired back to it as their listener, and resumes the cache's downloading tasks. Start,
 * pause and delete pick a worker by task.downloadSDKType, and start and delete update
 * DownloadBKLLListCache first. Worker reports come back through the DownloadBKLLWorkListener
 * methods. Each finds the task by id in the cache's allMap, sets its status, writes it back with
 * replaceStatus and then notifies every registered DownloadBKLLListener; an id missing from allMap
 * is ignored.
 */
package com.zalvarix.comes.utils.download.worker;

import com.zalvarix.comes.utils.download.DownloadBKLLListCache;
import com.zalvarix.comes.utils.download.DownloadBKLLListener;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadWorker implements DownloadWorkImp, DownloadBKLLWorkListener {

    /**
     * A set, so adding the same listener twice still notifies it only once per report.
     */
    private Set<DownloadBKLLListener> observers;
    private static DownloadWorker instance;
    private DownloadSLWorker downloaderSL;
    private DownloadHTWorker downloaderHT;
    private DownloadFDWorker downloaderFD;
    private DownloadFDAudioSLWorker downloadFDAudioSL;


    private DownloadWorker() {
    }

    /**
     * Before init this prints a stack trace and returns null, so init must run first.
     */
    public static DownloadWorker getInstance() {
        if (instance != null) {
            return instance;
        } else {
            try {
                throw new Exception("DownloadWorker not init");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Calling it again replaces the instance and its workers and starts a new, empty observer set.
     */
    public static void init() {
        instance = new DownloadWorker();
        instance.observers = new HashSet<>();
        instance.downloaderSL = new DownloadSLWorker();
        instance.downloaderHT = new DownloadHTWorker();
        instance.downloaderFD = new DownloadFDWorker();
        instance.downloadFDAudioSL = new DownloadFDAudioSLWorker();
        // Wired before startDownloads below, so the first waiting reports of resumed tasks already
        // reach this instance and its observer set.
        instance.downloaderSL.setDownloadWorkerListener(instance);
        instance.downloaderHT.setDownloadWorkerListener(instance);
        instance.downloaderFD.setDownloadWorkerListener(instance);
        instance.downloadFDAudioSL.setDownloadWorkerListener(instance);

        //获取正在下载中的数据
        List<DownloadBKLLTask> downloadingList = DownloadBKLLListCache.getInstance().getDownloadingList();
        //继续进行下载
        instance.startDownloads(downloadingList);
    }

    /**
     * Leaves the instance, workers and observers in place; only the cache is saved and then
     * emptied.
     */
    public void destroy() {
        //保存数据到数据库中
        DownloadBKLLListCache.getInstance().saveData();
        //保存完成后清空内存中的数据
        DownloadBKLLListCache.getInstance().clearCache();
    }


    /**
     * Saves without clearing the cache, unlike destroy, so the in-memory lists stay in use.
     */
    public void saveDBData() {
        DownloadBKLLListCache.getInstance().saveData();
    }


    /**
     * A null task is ignored. Only an undownloaded task becomes waiting, so a paused task keeps
     * its paused status here; the token-less overload resets it to waiting.
     */
    @Override
    public void startDownload(DownloadBKLLTask task, String zenvetiaToken) {
        if (task == null) {
            return;
        }
        if (task.downloadStatus == DownloadBKLLTask.STATUS_UNDOWNLOAD) {
            task.downloadStatus = DownloadBKLLTask.STATUS_WAITING;
        }
        // The cache is written before dispatch because worker reports such as waiting(task.id)
        // look the task up there by id.
        DownloadBKLLListCache.getInstance().addOrReplaceData(task);

        // Type 1 goes to downloaderSL, 2 to downloaderHT and 4 to downloadFDAudioSL; every other
        // value, 0 and negatives included, goes to downloaderFD.
        switch (task.downloadSDKType) {
            case 1:
                downloaderSL.startDownload(task, zenvetiaToken);
                break;
            case 2:
                downloaderHT.startDownload(task, zenvetiaToken);
                break;

            case 4:
                downloadFDAudioSL.startDownload(task, zenvetiaToken);
                break;

            default:
                downloaderFD.startDownload(task, zenvetiaToken);
                break;
        }
    }

    @Override
    public void startDownload(DownloadBKLLTask task) {
        if (task == null) {
            return;
        }
        if (task.downloadStatus == DownloadBKLLTask.STATUS_UNDOWNLOAD || task.downloadStatus == DownloadBKLLTask.STATUS_PAUSE) { // a paused task resumes: it waits again
            task.downloadStatus = DownloadBKLLTask.STATUS_WAITING;
        }
        DownloadBKLLListCache.getInstance().addOrReplaceData(task);

        // Same routing as the token overload; the chosen worker gets its own token, as the SL
        // worker does through ZenvetiaToken.
        switch (task.downloadSDKType) {
            case 1:
                downloaderSL.startDownload(task);
                break;
            case 2:
                downloaderHT.startDownload(task);
                break;

            case 4:
                downloadFDAudioSL.startDownload(task);
                break;

            default:
                downloaderFD.startDownload(task);
                break;
        }
    }

    /**
     * An empty collection starts nothing, and null entries are skipped by startDownload.
     */
    public void startDownloads(Collection<DownloadBKLLTask> tasks) {
        for (DownloadBKLLTask task : tasks) {
            startDownload(task);
        }
    }

    public void startDownloads(Collection<DownloadBKLLTask> tasks, String token) {
        for (DownloadBKLLTask task : tasks) {
            startDownload(task, token);
        }
    }

    /**
     * There is no null check here, so the task must be non-null. The cached status changes only
     * when the worker reports pause back.
     */
    @Override
    public void pauseDownload(DownloadBKLLTask task) {
        switch (task.downloadSDKType) {
            case 1:
                downloaderSL.pauseDownload(task);
                break;
            case 2:
                downloaderHT.pauseDownload(task);
                break;

            case 4:
                downloadFDAudioSL.pauseDownload(task);
                break;

            default:
                downloaderFD.pauseDownload(task);
                break;
        }
    }

    public void pauseDownloads(Collection<DownloadBKLLTask> tasks) {
        for (DownloadBKLLTask task : tasks) {
            pauseDownload(task);
        }
    }

    @Override
    public void deleteDownload(DownloadBKLLTask task) {
        //删除缓存中的数据
        DownloadBKLLListCache.getInstance().deleteData(task);
        switch (task.downloadSDKType) {
            case 1:
                downloaderSL.deleteDownload(task);
                break;
            case 2:
                downloaderHT.deleteDownload(task);
                break;
            // Type 4 is deleted through both the FD audio SL worker and the FD worker; every other
            // type goes to one worker only.
            case 4:
                downloadFDAudioSL.deleteDownload(task);
                downloaderFD.deleteDownload(task);
                break;

            default:
                downloaderFD.deleteDownload(task);
                break;
        }
    }

    public void deleteDownloads(Collection<DownloadBKLLTask> tasks) {
        for (DownloadBKLLTask task : tasks) {
            deleteDownload(task);
        }
    }

    public void addObserver(DownloadBKLLListener listener) {
        observers.add(listener);
    }

    public void removeObserver(DownloadBKLLListener listener) {
        observers.remove(listener);
    }

    public void removeAllObserver() {
        observers.clear();
    }

    /**
     * All of these lists come from DownloadBKLLListCache; this class keeps no task lists of its
     * own.
     */
    public List<DownloadBKLLTask> getDownloadingList() {
        return DownloadBKLLListCache.getInstance().getDownloadingList();
    }

    public List<DownloadBKLLTask> getUnDownloadedList() {
        return DownloadBKLLListCache.getInstance().getUnDownloadedList();
    }

    public List<DownloadBKLLTask> getDownloadedListBySubject(int subjectId) {
        return DownloadBKLLListCache.getInstance().getDownloadedListBySubject(subjectId);
    }

    public List<DownloadBKLLTask> getDownloadedList() {
        return DownloadBKLLListCache.getInstance().getDownloadedList();
    }

    public List<DownloadBKLLTask> getDownloadAllList() {
        return DownloadBKLLListCache.getInstance().getDownloadAllList();
    }

    /**
     * Example: progress(id, 300, 1000) on a cached task sets STATUS_DOING, finishSize 300 and
     * totalSize 1000, then calls progress(task, 300, 1000) on each observer.
     */
    @Override
    public void progress(String id, long finish, long total) {
        // Every report here follows the same order: look up, update fields, replaceStatus, then
        // notify; an unknown id changes nothing and notifies nobody.
        DownloadBKLLTask task = DownloadBKLLListCache.getInstance().allMap.get(id);
        if (task != null) {
            task.downloadStatus = DownloadBKLLTask.STATUS_DOING;
            task.finishSize = finish;
            task.totalSize = total;

            //这里需要将cache中的状态替换掉
            DownloadBKLLListCache.getInstance().replaceStatus(task);


            for (DownloadBKLLListener listener : observers) {
                listener.progress(task, finish, total);
            }
        }
    }

    @Override
    public void pause(String id) {
        DownloadBKLLTask task = DownloadBKLLListCache.getInstance().allMap.get(id);
        if (task != null) {
            task.downloadStatus = DownloadBKLLTask.STATUS_PAUSE;

            //这里需要将cache中的状态替换掉
            DownloadBKLLListCache.getInstance().replaceStatus(task);

            for (DownloadBKLLListener listener : observers) {
                listener.pause(task);
            }
        }
    }

    /**
     * The SL worker calls this both at start time with task.id and from SDK state changes with
     * liveId.
     */
    @Override
    public void waiting(String id) {
        DownloadBKLLTask task = DownloadBKLLListCache.getInstance().allMap.get(id);
        if (task != null) {
            task.downloadStatus = DownloadBKLLTask.STATUS_WAITING;

            //这里需要将cache中的状态替换掉
            DownloadBKLLListCache.getInstance().replaceStatus(task);

            for (DownloadBKLLListener listener : observers) {
                listener.waiting(task);
            }
        }
    }

    @Override
    public void complete(String id, long finish, long total) {
        DownloadBKLLTask task = DownloadBKLLListCache.getInstance().allMap.get(id);
        if (task != null) {
            task.downloadStatus = DownloadBKLLTask.STATUS_FINISH;
            task.totalSize = total;
            // finishSize takes total rather than finish, so complete(id, 990, 1000) stores 1000
            // for both sizes.
            task.finishSize = total;
            //这里需要将cache中的状态替换掉
            DownloadBKLLListCache.getInstance().replaceStatus(task);

            for (DownloadBKLLListener listener : observers) {
                listener.complete(task);
            }
        }
    }

    /**
     * errorCode is passed through unchanged; every error the SL worker sends is UN_KNOWN.
     */
    @Override
    public void error(String id, int errorCode) {
        DownloadBKLLTask task = DownloadBKLLListCache.getInstance().allMap.get(id);
        if (task != null) {
            task.downloadStatus = DownloadBKLLTask.STATUS_ERROR;

            //这里需要将cache中的状态替换掉
            DownloadBKLLListCache.getInstance().replaceStatus(task);

            for (DownloadBKLLListener listener : observers) {
                listener.error(task, errorCode);
            }
        }
    }

}
