package com.melsanor.melsanor_live_sdk.download;

/**
 * Events of one download, on the main thread.
 */
public interface DownloadListener {
    void onStart();

    void onTotalKnown(long totalBytes, boolean acceptRanges);

    void onIdle();

    void onProgress(long finished, long total, int progress);

    void onFinish();

    void onPause();

    void onCancel();

    void onError(DownloadException error);
}
