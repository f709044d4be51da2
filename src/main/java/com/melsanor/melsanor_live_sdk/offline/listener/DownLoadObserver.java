package com.melsanor.melsanor_live_sdk.offline.listener;

import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;

/**
 * Told of every change of the download of one live: its state, sizes and progress.
 */
public interface DownLoadObserver {
    void onDownLoadInfoChange(DownloadInfoMode downloadInfoMode);
}
