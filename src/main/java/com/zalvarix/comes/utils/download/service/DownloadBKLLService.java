/*
 * Runs as an Android bound service whose lifecycle drives the shared DownloadWorker singleton:
 * onCreate initialises it and onDestroy destroys it. The binder returned from onBind holds no
 * state and forwards each call to DownloadWorker.getInstance(). Clients in the same process cast
 * the IBinder to DownloadBKLLBind to register listeners, query task lists and start, pause or
 * delete downloads.
 */
package com.zalvarix.comes.utils.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zalvarix.comes.utils.download.DownloadBKLLListener;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.download.worker.DownloadWorker;

import java.util.Collection;
import java.util.List;

/**
 * Function  ：BKLL线网下载器服务
 */
public class DownloadBKLLService extends Service {
    /**
     * Created once in the constructor, so every onBind hands out the same binder instance.
     */
    private DownloadBKLLBind mBind;

    public DownloadBKLLService() {
        mBind = new DownloadBKLLBind();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // DownloadWorker.init runs here, before any client can bind, because every binder method
        // relies on getInstance().
        DownloadWorker.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the worker along with the service, so a binder reference held after this point
        // calls into a destroyed worker.
        DownloadWorker.getInstance().destroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returns the base Service result, false, so a later bind is delivered to onBind again
        // rather than to onRebind.
        return super.onUnbind(intent);
    }

    /**
     * Each method is a one-line delegate to the worker, so the threading, validation and
     * persistence rules are those of DownloadWorker.
     */
    public class DownloadBKLLBind extends Binder {
        public void addObserver(DownloadBKLLListener listener) {
            DownloadWorker.getInstance().addObserver(listener);
        }

        public void removeObserver(DownloadBKLLListener listener) {
            DownloadWorker.getInstance().removeObserver(listener);
        }

        public void removeAllObserver() {
            DownloadWorker.getInstance().removeAllObserver();
        }

        /**
         * The list methods return whatever the worker returns for each filter; this binder neither
         * copies nor filters the result.
         */
        public List<DownloadBKLLTask> getDownloadingList() {
            return DownloadWorker.getInstance().getDownloadingList();
        }

        public List<DownloadBKLLTask> getUnDownloadedList() {
            return DownloadWorker.getInstance().getUnDownloadedList();
        }

        public List<DownloadBKLLTask> getDownloadedListBySubject(int subjectId) {
            return DownloadWorker.getInstance().getDownloadedListBySubject(subjectId);
        }

        public List<DownloadBKLLTask> getDownloadedList() {
            return DownloadWorker.getInstance().getDownloadedList();
        }

        public List<DownloadBKLLTask> getDownloadAllList() {
            return DownloadWorker.getInstance().getDownloadAllList();
        }

        public void saveDBData() {
            DownloadWorker.getInstance().saveDBData();
        }

        public void startDownload(DownloadBKLLTask downloadEntity) {
            DownloadWorker.getInstance().startDownload(downloadEntity);
        }

        /**
         * This overload also passes a subject name along with the tasks; the other overload sends
         * only the tasks.
         */
        public void startDownloads(Collection<DownloadBKLLTask> tasks, String subjectName) {
            DownloadWorker.getInstance().startDownloads(tasks, subjectName);
        }

        public void startDownloads(Collection<DownloadBKLLTask> tasks) {
            DownloadWorker.getInstance().startDownloads(tasks);
        }

        public void pauseDownload(DownloadBKLLTask downloadEntity) {
            DownloadWorker.getInstance().pauseDownload(downloadEntity);
        }

        public void pauseDownloads(Collection<DownloadBKLLTask> tasks) {
            DownloadWorker.getInstance().pauseDownloads(tasks);
        }

        public void deleteDownload(DownloadBKLLTask downloadEntity) {
            DownloadWorker.getInstance().deleteDownload(downloadEntity);
        }

        public void deleteDownloads(Collection<DownloadBKLLTask> tasks) {
            DownloadWorker.getInstance().deleteDownloads(tasks);
        }
    }
}
