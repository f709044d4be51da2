/*
 * Common read-only view of a download record, whichever SDK holds it.
 */
package com.zalvarix.comes.ui.download;

public interface DownloadInfoImp {
    String getID();
    String getTitle();
    int getStatus();
    long getTotalSize();
    long getFinishSize();
}
