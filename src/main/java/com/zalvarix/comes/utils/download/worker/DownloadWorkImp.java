/*
 * Start, pause and delete contract shared by DownloadWorker and DownloadSLWorker; start can take a
 * ready token or work without one.
 */
package com.zalvarix.comes.utils.download.worker;

import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

public interface DownloadWorkImp {
    void startDownload(DownloadBKLLTask task);
    void startDownload(DownloadBKLLTask task,String token);
    void pauseDownload(DownloadBKLLTask task);
    void deleteDownload(DownloadBKLLTask task);
}
