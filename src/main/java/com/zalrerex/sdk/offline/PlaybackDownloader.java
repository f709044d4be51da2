package com.zalrerex.sdk.offline;

import android.content.Context;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.io.File;
import java.util.List;

/**
 * Downloads HT playback for offline viewing. One instance serves the process; the course module sets it up at
 * start with the application context and the number of downloads that may run at once.
 */
public class PlaybackDownloader {

    private static final PlaybackDownloader INSTANCE = new PlaybackDownloader();

    private Context context;
    private int downLoadThreadSize = 3;
    private int connectTimeOut = 30;
    private DownLoadManager manager;

    public static PlaybackDownloader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isInited() {
        return context != null;
    }

    public void setDownLoadThreadSize(int downLoadThreadSize) {
        this.downLoadThreadSize = downLoadThreadSize;
    }

    /**
     * Seconds; takes effect for the downloads set up after it.
     */
    public void seConnectTimeOut(int seconds) {
        this.connectTimeOut = seconds;
    }

    /**
     * The manager is made on first use, after init.
     */
    private synchronized DownLoadManager manager() {
        if (manager == null) {
            manager = new DownLoadManager(context, MtConfig.getHost(), downLoadThreadSize, connectTimeOut);
        }
        return manager;
    }

    /**
     * Asks the server for the playback's files and keeps the download, waiting until started.
     */
    public void appendDownloadTask(String token, String id, String title, String ext, PreDownLoad.OnappendDownloadListener listener) {
        manager().appendDownloadTask(token, id, title, ext, listener);
    }

    public void startDownload(String id) {
        manager().startDownload(id);
    }

    public void startAllDownLoad() {
        manager().startAllDownLoad();
    }

    public void pauseDownload(String id) {
        manager().pauseDownload(id);
    }

    public void deleteDownload(String id) {
        manager().deleteDownload(id);
    }

    public DownloadInfoMode getDownLoadInfo(String id) {
        return manager().getDownLoadInfo(id);
    }

    public File getLocalFile(String id, int index) {
        return manager().getLocalFile(id, index);
    }

    public List<DownloadInfoMode> getDownloadList() {
        return manager().getDownloadList();
    }

    public boolean containsID(String id) {
        return manager().containsID(id);
    }

    public void addDownLoadObserver(String id, DownLoadManager.DownLoadObserver observer) {
        manager().addDownLoadObserver(id, observer);
    }

    public void removeObserver(String id) {
        manager().removeObserver(id);
    }

    public void removeAllObserver() {
        manager().removeAllObserver();
    }
}
