/*
 * Downloads audio for playback items in two steps: the SDK's OfflineManager turns a playback id
 * into an audio URL and size, then FileDownloader fetches that URL into its default save folder.
 * Both startDownload overloads run the same Rx chain; the one without a token first gets one from
 * ZenvetiaToken. The shared map ties each FileDownloader id to the caller's task id. The single
 * downloadListener uses that map to turn FileDownloader callbacks into DownloadBKLLWorkListener
 * calls. setDownloadWorkerListener must be called before any state is reported, since every report
 * is skipped while the listener is null.
 */
package com.zalvarix.comes.utils.download.worker;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zalvarix.comes.ui.login.ZenvetiaToken;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.download.DownloadBKLLErrorCode;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.entity.AudioInfo;
import com.melsanor.melsanor_live_sdk.offline.listener.AudioCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadFDAudioSLWorker implements DownloadWorkImp {

    /**
     * Receives every state report; while it is null, all reports are dropped.
     */
    private DownloadBKLLWorkListener downloadWorkerListener;

    /**
     * Maps a FileDownloader id (fdId, derived from URL and file path) to the task id the listener
     * knows. It is written after a successful audio lookup and read by both startDownload
     * overloads and by downloadListener.
     */
    Map<Integer, String> map = new HashMap<>();

    /**
     * Package-private, so only classes in this package can create this worker.
     */
    DownloadFDAudioSLWorker(){}

    void setDownloadWorkerListener(DownloadBKLLWorkListener downloadWorkerListener) {
        this.downloadWorkerListener = downloadWorkerListener;
    }

    /**
     * Reports waiting at once, then resolves the audio URL unless fdId is already mapped, and
     * hands the URL to FileDownloader. The Boolean carried down the chain is true when the
     * download was queued and false when the audio lookup failed. The subscriber turns it into a
     * waiting or an error report. The given token goes straight to getAudioInfo.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startDownload(final DownloadBKLLTask task, final String token) {
        if(null!=downloadWorkerListener){
            downloadWorkerListener.waiting(task.id);
        }
        // Wraps the single task in a one-item Flowable so the lookup step and the start step can
        // be chained with flatMap.
        Flowable.create((FlowableEmitter<DownloadBKLLTask> e) -> {
                    e.onNext(task);
                    e.onComplete();
                },
                BackpressureStrategy.BUFFER)
                .flatMap(item -> RxUtils.<Boolean>create((e) -> {
                            // A known fdId means the URL was resolved earlier. task.id is reset to
                            // the id stored with it, and the next step reuses the task's existing
                            // URL without a new lookup.
                            if(map.containsKey(item.fdId)){
                                task.id = map.get(item.fdId);
                                e.onNext(true);
                                e.onComplete();
                            }else{
                                // Asks the SDK for the playback's audio info; the chain waits
                                // until one of the two callbacks emits.
                                OfflineManager.getInstance().getAudioInfo(token, "melsanor_CGO_bkll",
                                        task.playBackId, new AudioCallback() {
                                            @Override
                                            public void onAudioCallback(AudioInfo audioInfo) {
                                                task.URL=audioInfo.getUrl();
                                                task.totalSize=audioInfo.getSize();
                                                // FileDownloader derives its task id from the URL
                                                // and the target path, so this fdId is the id later
                                                // passed to downloadListener. Storing it in map lets
                                                // those callbacks find this task.
                                                task.fdId=getFileDownloadID(task.URL,task.fileName);
                                                map.put(task.fdId,task.id);
                                                e.onNext(true);
                                                e.onComplete();
                                            }

                                            @Override
                                            public void onAudioCallbackFailed(String s) {
                                                // A failed lookup is emitted as false rather than as
                                                // an error, so the subscriber reports UN_KNOWN
                                                // through its success branch.
                                                e.onNext(false);
                                                e.onComplete();
                                            }
                                        });
                            }
                        })
                )
                .flatMap(item->RxUtils.<Boolean>create((e)->{
                    if(item){
                        String downloadPath = getFileDownloadPath(task.fileName);
                        // Starts the file download and routes its events to the shared
                        // downloadListener. setCallbackProgressTimes(100) limits progress
                        // callbacks to about 100 over the whole download.
                        FileDownloader.getImpl().create(task.URL)
                                .setPath(downloadPath)
                                .setCallbackProgressTimes(100)
                                .setListener(downloadListener)
                                .start();
                        // true only means the download was handed to FileDownloader, not that it
                        // finished.
                        e.onNext(true);
                        e.onComplete();
                    }else{
                        e.onNext(false);
                        e.onComplete();
                    }
                }))
                .compose(new AsynThread<>())
                .subscribe(item -> {
                    // waiting is reported a second time, now that the download is queued; progress
                    // and completion arrive later through downloadListener.
                    if(item){
                        if(null!=downloadWorkerListener){
                            downloadWorkerListener.waiting(task.id);
                        }
                    }else{
                        if(null!=downloadWorkerListener){
                            downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                        }
                    }
                }, throwable ->{
                    // Any exception thrown inside the chain ends here and is reported as UN_KNOWN.
                    LogUtils.e(throwable.getMessage());
                    if(null!=downloadWorkerListener){
                        downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                    }
                });
    }

    /**
     * Same flow as startDownload(task, token), except the token is fetched from ZenvetiaToken
     * first.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startDownload(final DownloadBKLLTask task) {
        if(null!=downloadWorkerListener){
            downloadWorkerListener.waiting(task.id);
        }
        Flowable.create((FlowableEmitter<DownloadBKLLTask> e) -> {
                    e.onNext(task);
                    e.onComplete();
                },
                BackpressureStrategy.BUFFER)
                .flatMap(item -> RxUtils.<Boolean>create((e) -> {
                            if(map.containsKey(item.fdId)){
                                task.id = map.get(item.fdId);
                                e.onNext(true);
                                e.onComplete();
                            }else{
                                // The token is fetched only when a lookup is needed, and
                                // getAudioInfo runs inside its callback, so the chain waits for
                                // both calls.
                                ZenvetiaToken.getInstance().getToken(token->{
                                    OfflineManager.getInstance().getAudioInfo(token, "melsanor_CGO_bkll",
                                            task.playBackId, new AudioCallback() {
                                                @Override
                                                public void onAudioCallback(AudioInfo audioInfo) {
                                                    task.URL=audioInfo.getUrl();
                                                    task.totalSize=audioInfo.getSize();
                                                    task.fdId=getFileDownloadID(task.URL,task.fileName);
                                                    map.put(task.fdId,task.id);
                                                    e.onNext(true);
                                                    e.onComplete();
                                                }

                                                @Override
                                                public void onAudioCallbackFailed(String s) {
                                                    e.onNext(false);
                                                    e.onComplete();
                                                }
                                            });
                                });
                            }
                        })
                )
                .flatMap(item->RxUtils.<Boolean>create((e)->{
                    if(item){
                        String downloadPath = getFileDownloadPath(task.fileName);
                        FileDownloader.getImpl().create(task.URL)
                                .setPath(downloadPath)
                                .setCallbackProgressTimes(100)
                                .setListener(downloadListener)
                                .start();
                        e.onNext(true);
                        e.onComplete();
                    }else{
                        e.onNext(false);
                        e.onComplete();
                    }
                }))
                .compose(new AsynThread<>())
                .subscribe(item -> {
                    if(item){
                        if(null!=downloadWorkerListener){
                            downloadWorkerListener.waiting(task.id);
                        }
                    }else{
                        if(null!=downloadWorkerListener){
                            downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                        }
                    }
                }, throwable ->{
                    LogUtils.e(throwable.getMessage());
                    if(null!=downloadWorkerListener){
                        downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                    }
                });
    }

    /**
     * Pauses the FileDownloader task by fdId and reports the pause right away.
     * downloadListener.paused may report it again later through the map.
     */
    @Override
    public void pauseDownload(final DownloadBKLLTask task) {
        FileDownloader.getImpl().pause(task.fdId);
        if (null != downloadWorkerListener) {
            downloadWorkerListener.pause(String.valueOf(task.getId()));
        }
    }

    /**
     * Deletes both the finished file and the temp file FileDownloader writes while a download is
     * running, so a partial download is removed too. The results of delete are ignored.
     */
    @Override
    public void deleteDownload(DownloadBKLLTask task) {
        File file = new File(getFileDownloadPath(task.fileName));
        file.delete();
        new File(FileDownloadUtils.getTempPath(getFileDownloadPath(task.fileName))).delete();
    }

    /**
     * Gives the same id FileDownloader assigns when this URL is downloaded to
     * getFileDownloadPath(title); the map and pauseDownload depend on that match.
     */
    static int getFileDownloadID(String url, String title) {
        return FileDownloadUtils.generateId(url, getFileDownloadPath(title));
    }

    /**
     * Each file goes directly under FileDownloader's default save root, named by the task's
     * fileName, so two tasks with the same fileName share one path.
     */
    private static String getFileDownloadPath(String title) {
        return FileDownloadUtils.generateFilePath(FileDownloadUtils.getDefaultSaveRootPath(),
                title);
    }

    /**
     * Shared by every download this worker starts. Each callback looks up the task id in map by
     * the FileDownloader id and drops the event when no id is mapped.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (null != downloadWorkerListener) {
                String id = map.get(task.getId());
                if (!TextUtils.isEmpty(id)) {
                    downloadWorkerListener.waiting(id);
                }
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (null != downloadWorkerListener) {
                String id = map.get(task.getId());
                if (!TextUtils.isEmpty(id)) {
                    downloadWorkerListener.progress(id, soFarBytes, totalBytes);
                }
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            if (null != downloadWorkerListener) {
                String id = map.get(task.getId());
                if (!TextUtils.isEmpty(id)) {
                    // Completion reports the long byte counts, while the other callbacks only
                    // receive int values.
                    downloadWorkerListener.complete(id, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
                }
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (null != downloadWorkerListener) {
                String id = map.get(task.getId());
                if (!TextUtils.isEmpty(id)) {
                    downloadWorkerListener.pause(id);
                }
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if (null != downloadWorkerListener) {
                String id = map.get(task.getId());
                if (!TextUtils.isEmpty(id)) {
                    // The Throwable is not passed on; every FileDownloader error becomes UN_KNOWN.
                    downloadWorkerListener.error(id, DownloadBKLLErrorCode.UN_KNOWN);
                }
            }
        }

        // FileDownloader calls warn when the same task is already pending or running; nothing is
        // reported for it.
        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };
}
