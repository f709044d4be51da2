/*
 * Connects download tasks to OfflineManager. It registers itself as the SDK's observer for a
 * task's playBackId, starts the SDK download with a token and the fixed channel code, and turns
 * the SDK's replies into DownloadBKLLWorkListener calls. The start result travels through a
 * one-item Flowable as a Boolean: success goes on to holdPauseOrWait, and every failure becomes an
 * UN_KNOWN error. Later state changes arrive in onDownLoadInfoChange keyed by liveId, while
 * start-time reports use task.id. The listener is set through the package-level setter, and each
 * report is skipped while it is null.
 */
package com.zalvarix.comes.utils.download.worker;

import android.annotation.SuppressLint;

import com.zalvarix.comes.ui.login.ZenvetiaToken;
import com.zalvarix.comes.utils.LogUtils;
import com.zalvarix.comes.utils.download.DownloadBKLLErrorCode;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxUtils;
import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

@SuppressLint("CheckResult")
public class DownloadSLWorker implements DownloadWorkImp, DownLoadObserver {
    /**
     * The same fixed value is passed as the channel argument to every SDK startDownload call in
     * this class.
     */
    private String channelCode = "melsanor_CGO_bkll";
    private DownloadBKLLWorkListener downloadWorkerListener;

    DownloadSLWorker() {
    }

    /**
     * DownloadWorker.init passes itself here; before that, every report from this class is dropped
     * by the null checks.
     */
    void setDownloadWorkerListener(DownloadBKLLWorkListener downloadWorkerListener) {
        this.downloadWorkerListener = downloadWorkerListener;
    }

    /**
     * Uses the caller's token directly and reports waiting at once, before the SDK is reached.
     * Unlike the token-less overload, it starts without first checking for a pause, but
     * holdPauseOrWait still applies one after the SDK accepts.
     */
    @Override
    public void startDownload(DownloadBKLLTask task, String token) {
        if (downloadWorkerListener != null) {
            downloadWorkerListener.waiting(task.id);
        }
        DownloadSLWorker worker = this;
        // One task is emitted and the stream completes, so the flatMap below calls the SDK once
        // per startDownload.
        Flowable.<DownloadBKLLTask>create(emitter -> {
            emitter.onNext(task);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .flatMap(task1 -> {
                    // Each SDK callback emits a single Boolean and completes; the message and
                    // exception given to fail are not kept.
                    return RxUtils.<Boolean>create(emitter -> {
                        // Registering before the start call means that any state change the SDK
                        // reports for this playBackId from then on reaches onDownLoadInfoChange.
                        OfflineManager.getInstance().addDownLoadObserver(task.playBackId, worker);
                        OfflineManager.getInstance().startDownload(token, channelCode, task.playBackId, new OfflineListener() {
                            @Override
                            public void success() {
                                emitter.onNext(true);
                                emitter.onComplete();
                            }

                            @Override
                            public void fail(String s, Exception e) {
                                emitter.onNext(false);
                                emitter.onComplete();
                            }
                        });
                    });
                })
                .compose(new AsynThread<Boolean>())
                .subscribe(b -> {
                    // True means the SDK took the job. False, and any stream error (logged by its
                    // message), both end as an UN_KNOWN error for task.id.
                    if (b) {
                        holdPauseOrWait(task);
                    } else {
                        if (downloadWorkerListener != null) {
                            downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                        }
                    }
                }, (e) -> {
                    LogUtils.e(e.getMessage());
                    if (downloadWorkerListener != null) {
                        downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                    }
                });
    }

    /**
     * A token is fetched first, and everything runs inside its callback, including the first
     * waiting call. Nothing is reported until a token arrives, and a task paused by then is not
     * started.
     */
    @Override
    public void startDownload(DownloadBKLLTask task) {
        DownloadSLWorker worker = this;
        ZenvetiaToken.getInstance().getToken(token -> {
            if (task.downloadStatus == DownloadBKLLTask.STATUS_PAUSE) {
                return; // paused while the token came: nothing is started
            }
            if (downloadWorkerListener != null) {
                downloadWorkerListener.waiting(task.id);
            }
            // Same sequence as the two-argument overload, using the token handed to this callback.
            Flowable.<DownloadBKLLTask>create(emitter -> {
                emitter.onNext(task);
                emitter.onComplete();
            }, BackpressureStrategy.BUFFER)
                    .flatMap(task1 -> {
                        return RxUtils.<Boolean>create(emitter -> {
                            OfflineManager.getInstance().addDownLoadObserver(task.playBackId, worker);
                            OfflineManager.getInstance().startDownload(token, channelCode, task.playBackId, new OfflineListener() {
                                @Override
                                public void success() {
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }

                                @Override
                                public void fail(String s, Exception e) {
                                    emitter.onNext(false);
                                    emitter.onComplete();
                                }
                            });
                        });
                    })
                    .compose(new AsynThread<Boolean>())
                    .subscribe(b -> {
                        if (b) {
                            holdPauseOrWait(task);
                        } else {
                            if (downloadWorkerListener != null) {
                                downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                            }
                        }
                    }, (e) -> {
                        LogUtils.e(e.getMessage());
                        if (downloadWorkerListener != null) {
                            downloadWorkerListener.error(task.id, DownloadBKLLErrorCode.UN_KNOWN);
                        }
                    });
        });
    }

    /**
     * The SDK took the job: a task paused meanwhile stays paused (the SDK, which had nothing to pause yet, is
     * paused now); any other waits for the SDK's progress.
     */
    private void holdPauseOrWait(DownloadBKLLTask task) {
        if (task.downloadStatus == DownloadBKLLTask.STATUS_PAUSE) {
            OfflineManager.getInstance().pauseDownload(task.playBackId);
        } else if (downloadWorkerListener != null) {
            downloadWorkerListener.waiting(task.id);
        }
    }

    /**
     * Only a task still in STATUS_WAITING is reported paused from here. For any other status, a
     * pause report comes only if the SDK later delivers a matching state change to
     * onDownLoadInfoChange. The SDK pause is requested in every case.
     */
    @Override
    public void pauseDownload(DownloadBKLLTask task) {
        if (task.downloadStatus == DownloadBKLLTask.STATUS_WAITING) {
            if (downloadWorkerListener != null) {
                downloadWorkerListener.pause(task.id);
            }
        }
        OfflineManager.getInstance().pauseDownload(task.playBackId);
    }

    /**
     * Removes only the SDK's download and reports nothing; DownloadWorker.deleteDownload removes
     * the task from the cache before calling this.
     */
    @Override
    public void deleteDownload(DownloadBKLLTask task) {
        OfflineManager.getInstance().deleteDownload(task.playBackId);
    }


    /**
     * Turns the SDK's numeric state into one listener call keyed by liveId: 1 means waiting, 2 and
     * 16 mean an UN_KNOWN error, 4 means progress, 8 means pause and 32 means complete; any other
     * value is ignored. For example, state 4 with finish 512 and total 2048 calls progress(liveId,
     * 512, 2048). DownloadWorker applies a report only when liveId is a key of the cache's allMap.
     */
    @Override
    public void onDownLoadInfoChange(DownloadInfoMode downloadInfoMode) {

        // SDK download state codes
        switch (downloadInfoMode.getState()) {
            case 1:
                if (downloadWorkerListener != null) {
                    downloadWorkerListener.waiting(downloadInfoMode.liveId);
                }
                break;
            case 2:
                if (downloadWorkerListener != null) {
                    downloadWorkerListener.error(downloadInfoMode.liveId, DownloadBKLLErrorCode.UN_KNOWN);
                }
                break;
            case 4:
                if (downloadWorkerListener != null) {
                    downloadWorkerListener.progress(downloadInfoMode.liveId, downloadInfoMode.getFinish(), downloadInfoMode.getTotalSize());
                }
                break;
            case 8:
                if (downloadWorkerListener != null) {
                    downloadWorkerListener.pause(downloadInfoMode.liveId);
                }
                break;
            case 16:
                if (downloadWorkerListener != null) {
                    downloadWorkerListener.error(downloadInfoMode.liveId, DownloadBKLLErrorCode.UN_KNOWN);
                }
                break;
            case 32:
                if (downloadWorkerListener != null) {
                    downloadWorkerListener.complete(downloadInfoMode.liveId, downloadInfoMode.getFinish(), downloadInfoMode.getTotalSize());
                }
                break;
            default:
                break;
        }
    }
}
