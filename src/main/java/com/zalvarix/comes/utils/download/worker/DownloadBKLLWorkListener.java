/*
 * Callbacks through which the download workers report each task's state changes, keyed by a string
 * task id.
 */
package com.zalvarix.comes.utils.download.worker;

public interface DownloadBKLLWorkListener {

    void waiting(String id);

    void progress(String id, long downloadBytes, long totalByte);

    void complete(String id, long downloadBytes, long totalByte);

    void pause(String id);

    void error(String id, int errorCode);

}
