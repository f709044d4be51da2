/*
 * Callbacks the presenter uses to drive the download screen: the list or the empty state, and the
 * disk bar either shown with sizes or hidden.
 */
package com.zalvarix.comes.ui.download.my;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.utils.download.db.DownloadSubject;

import java.util.List;

public interface DownloadMyView extends BaseMvpView {
    void showNoDownload();

    void showDiskSize(long freeSpace, long totalSpace);

    void hideDisk();

    void showDownloadList(List<DownloadSubject> list);
}
