package com.zalvarix.comes.utils.download;

import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

/**
 * 监听基类
 */
public interface DownloadBKLLListener {

    /**
     * 等待中
     *
     * @param task
     */
    void waiting(DownloadBKLLTask task);

    /**
     * 下载进度
     *
     * @param task
     * @param totalSize
     * @param finishSize
     */
    void progress(DownloadBKLLTask task, long totalSize, long finishSize);

    /**
     * 下载完成
     *
     * @param task
     */
    void complete(DownloadBKLLTask task);

    /**
     * 暂停
     *
     * @param task
     */
    void pause(DownloadBKLLTask task);

    /**
     * 下载异常
     *
     * @param task      下载任务
     * @param errorCode 下载错误码   {@link DownloadBKLLErrorCode}
     */
    void error(DownloadBKLLTask task, int errorCode);
}
