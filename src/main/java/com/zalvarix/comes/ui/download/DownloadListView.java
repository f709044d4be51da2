/*
 * Callbacks the download-list presenter drives: the merged task list, selection counts for the
 * select-all or cancel-all control, bulk check changes, a no-network tip and a playback request.
 */
package com.zalvarix.comes.ui.download;

import com.zalvarix.comes.core.base.BaseMvpView;

import java.util.List;

public interface DownloadListView extends BaseMvpView {

    /**
     * 设置数据
     */
    void setData(List<DownloadInfoImp> datas);

    /**
     * 显示全选
     */
    void showSelectAll(int num);

    /**
     * 显示取消全选
     */
    void showCancelAll(int num);

    /**
     * 全选
     */
    void selectAll();

    /**
     * 取消全选
     */
    void cancelAll();

    void showTipNoNet();

    /**
     * 去播放
     */
    void playBackStart(DownloadInfoImp entity);
}
