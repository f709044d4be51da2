/*
 * Downloads a task's file straight from its stored URL with FileDownloader into the library's
 * default save folder, and reports states to one DownloadBKLLWorkListener. Unlike the audio
 * worker, there is no lookup step and no id map. The listener callbacks report FileDownloader's
 * numeric task id as a string, so listeners see that id rather than task.id, except on the direct
 * start and pause reports. Both startDownload overloads behave the same, and the token is ignored.
 */
package com.zalvarix.comes.utils.download.worker;

import android.annotation.SuppressLint;

import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.download.DownloadBKLLErrorCode;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.io.File;

public class DownloadFDWorker implements DownloadWorkImp{

    /**
     * Null until setDownloadWorkerListener is called; every report is skipped while it is null.
     */
    private DownloadBKLLWorkListener downloadWorkerListener;

    void setDownloadWorkerListener(DownloadBKLLWorkListener downloadWorkerListener) {
        this.downloadWorkerListener = downloadWorkerListener;
    }

    /**
     * The token is not needed because task.URL is already set.
     */
    @Override
    public void startDownload(DownloadBKLLTask task, String token) {
        startDownload(task);
    }

    /**
     * Reports waiting, queues the download on FileDownloader inside a one-item Rx chain, then
     * reports waiting again from the subscriber. The chain only ever emits true, so the error
     * reports come only from exceptions thrown while starting the download.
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
                            String downloadPath = getFileDownloadPath(task.fileName);
                            // task.URL must already be set. The file goes to the path derived from
                            // fileName, and its events come back through downloadListener.
                            FileDownloader.getImpl().create(task.URL)
                                    .setPath(downloadPath)
                                    .setCallbackProgressTimes(100)
                                    .setListener(downloadListener)
                                    .start();
                            e.onNext(true);
                            e.onComplete();
                        })
                )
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
     * Pauses by fdId, so task.fdId must equal the id FileDownloader assigned (see
     * getFileDownloadID). The pause is reported right away using the task's own id.
     */
    @Override
    public void pauseDownload(DownloadBKLLTask task) {
        FileDownloader.getImpl().pause(task.fdId);
        if (null != downloadWorkerListener) {
            downloadWorkerListener.pause(String.valueOf(task.getId()));
        }
    }

    /**
     * Removes both the finished file and FileDownloader's temp file for the same path.
     */
    @Override
    public void deleteDownload(DownloadBKLLTask task) {
        File file = new File(getFileDownloadPath(task.fileName));
        file.delete();
        new File(FileDownloadUtils.getTempPath(getFileDownloadPath(task.fileName))).delete();
    }

    /**
     * Gives the id FileDownloader uses for this URL and path; pauseDownload expects this id in
     * task.fdId.
     */
    public static int getFileDownloadID(String url, String title) {
        return FileDownloadUtils.generateId(url, getFileDownloadPath(title));
    }

    public static String getFileDownloadPath(String title) {
        return FileDownloadUtils.generateFilePath(FileDownloadUtils.getDefaultSaveRootPath(),
                title);
    }

    /**
     * Every callback reports String.valueOf(task.getId()), the FileDownloader id, as the task id.
     */
    FileDownloadListener downloadListener = new FileDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (null != downloadWorkerListener) {
                downloadWorkerListener.waiting(String.valueOf(task.getId()));
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (null != downloadWorkerListener) {
                downloadWorkerListener.progress(String.valueOf(task.getId()), soFarBytes, totalBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            if (null != downloadWorkerListener) {
                downloadWorkerListener.complete(String.valueOf(task.getId()),
                        task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (null != downloadWorkerListener) {
                downloadWorkerListener.pause(String.valueOf(task.getId()));
            }
        }

        // Errors are reported with code 0, and the Throwable is discarded.
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if (null != downloadWorkerListener) {
                downloadWorkerListener.error(String.valueOf(task.getId()), 0);
            }
        }

        // Warnings about an already queued task are ignored.
        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };
}
