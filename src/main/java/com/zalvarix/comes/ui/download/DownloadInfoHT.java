package com.zalvarix.comes.ui.download;

import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

/**
 * Wraps a zalrerex DownloadInfoMode as a DownloadInfoImp. Every getter reads the public data field,
 * so data must not be null.
 */
public class DownloadInfoHT implements DownloadInfoImp {
    public DownloadInfoMode data;
    public DownloadInfoHT(DownloadInfoMode data) {
        this.data = data;
    }

    @Override
    public String getID() {
        return data.id;
    }

    @Override
    public String getTitle() {
        return data.title;
    }

    @Override
    public int getStatus() {
        return data.state;
    }

    @Override
    public long getTotalSize() {
        return data.totalSize;
    }

    @Override
    public long getFinishSize() {
        return data.finishSize;
    }
}
