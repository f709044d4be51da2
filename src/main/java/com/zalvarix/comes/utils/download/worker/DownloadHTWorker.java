/*
 * Downloads playback recordings through the PlaybackDownloader SDK. startDownload fetches an
 * access token from CourseRepository, registers this worker as the SDK observer for the playback
 * id, and appends the SDK task. Only after the append succeeds does it start the SDK download.
 * Progress, completion, pause and errors then arrive through onDownLoadInfoChange, which forwards
 * each SDK state to DownloadBKLLWorkListener under the SDK's id. The token argument of
 * startDownload is ignored.
 */
package com.zalvarix.comes.utils.download.worker;

import android.annotation.SuppressLint;

import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.download.DownloadBKLLErrorCode;
import com.zalvarix.comes.utils.download.DownloadBKLLListCache;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;
import com.zalvarix.comes.utils.rx.RxUtils;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

public class DownloadHTWorker implements DownloadWorkImp, DownLoadManager.DownLoadObserver {

    /**
     * Null until setDownloadWorkerListener is called; reports are skipped while it is null.
     */
    private DownloadBKLLWorkListener downloadWorkerListener;

    /**
     * Supplies the access token needed to append SDK download tasks.
     */
    private final CourseRepository mCourseRepository=new CourseRepository();

    DownloadHTWorker(){}

    void setDownloadWorkerListener(DownloadBKLLWorkListener downloadWorkerListener) {
        this.downloadWorkerListener = downloadWorkerListener;
    }

    @Override
    public void startDownload(DownloadBKLLTask task, String token) {
        startDownload(task);
    }

    /**
     * The chain carries true once the SDK has accepted the task. An SDK append failure becomes an
     * RxException and, like a failed token request, reaches the error handler and is reported as
     * UN_KNOWN.
     */
    @SuppressLint("CheckResult")
    @Override
    public void startDownload(final DownloadBKLLTask task) {
        if(null!=downloadWorkerListener){
            downloadWorkerListener.waiting(task.id);
        }
        mCourseRepository.getMTAccessToken(task.userId, task.teachUnitId, 1)
                .flatMap(accessToken ->
                        RxUtils.<Boolean>create((e)->{
                                    // The observer is registered before the append, so every state
                                    // change for this playback id reaches onDownLoadInfoChange.
                                    PlaybackDownloader.getInstance().addDownLoadObserver(task.playBackId, this);
                                    PlaybackDownloader.getInstance().appendDownloadTask(accessToken.getAccessToken(), task.playBackId, task.fileName,
                                            null,
                                            new PreDownLoad.OnappendDownloadListener() {
                                                @Override
                                                public void success() {
                                                    // The token the task was appended with is kept on
                                                    // the task, and the task is stored in
                                                    // DownloadBKLLListCache, replacing any earlier entry
                                                    // for it.
                                                    task.playBackToken = accessToken.getAccessToken();
                                                    DownloadBKLLListCache.getInstance().addOrReplaceData(task);
                                                    e.onNext(true);
                                                    e.onComplete();
                                                }

                                                @Override
                                                public void fail(int code, String s) {
                                                    e.onError(new RxException(code,s));
                                                }
                                            });
                                })
                )
                .compose(new AsynThread<>())
                .subscribe(item->{
                    // The SDK download is started here, and only when a listener is set.
                    if(item){
                        if (null != downloadWorkerListener) {
                            PlaybackDownloader.getInstance().startDownload(task.playBackId);
                            downloadWorkerListener.waiting(task.id);
                        }
                    }else{
                        if(null!=downloadWorkerListener){
                            downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                        }
                    }
                },throwable -> {
                    LogUtils.e(throwable.getMessage());
                    if(null!=downloadWorkerListener){
                        downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                    }
                });
    }

    /**
     * A task still in waiting status gets its pause reported at once. For other statuses, the
     * pause is reported only when the SDK sends STATE_PAUSED to onDownLoadInfoChange.
     */
    @Override
    public void pauseDownload(DownloadBKLLTask task) {
        if(task.downloadStatus==DownloadBKLLTask.STATUS_WAITING){
            if(null!=downloadWorkerListener){
                downloadWorkerListener.pause(task.id);
            }
        }
        PlaybackDownloader.getInstance().pauseDownload(task.playBackId);
    }

    /**
     * The SDK deletes the download for the playback id; nothing is reported to the listener.
     */
    @Override
    public void deleteDownload(DownloadBKLLTask task) {
        PlaybackDownloader.getInstance().deleteDownload(task.playBackId);
    }

    /**
     * Turns each SDK state into one listener call using mode.id, finishSize and totalSize. Any
     * state other than these five produces no call.
     */
    @Override
    public void onDownLoadInfoChange(DownloadInfoMode mode) {
        switch (mode.state){
            case DownloadInfoMode.STATE_COMPLETE:
                //下载完成
                if(null!=downloadWorkerListener){
                    downloadWorkerListener.complete(mode.id,mode.finishSize,mode.totalSize);
                }
                break;
            case DownloadInfoMode.STATE_DOWNLOADING:
                //正在下载
                if(null!=downloadWorkerListener){
                    downloadWorkerListener.progress(mode.id,mode.finishSize,mode.totalSize);
                }
                break;
            case DownloadInfoMode.STATE_PAUSED:
                //暂停下载
                if(null!=downloadWorkerListener){
                    downloadWorkerListener.pause(mode.id);
                }
                break;
            case DownloadInfoMode.STATE_ERROR:
                //下载错误
                if(null!=downloadWorkerListener){
                    downloadWorkerListener.error(mode.id, DownloadBKLLErrorCode.UN_KNOWN);
                }
                break;
            case DownloadInfoMode.STATE_WAITING:
                //等待下载
                if(null!=downloadWorkerListener){
                    downloadWorkerListener.waiting(mode.id);
                }
                break;
        }
    }

}
