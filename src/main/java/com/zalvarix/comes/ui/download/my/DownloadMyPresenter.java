/*
 * Gathers data for DownloadMyView and pushes it only while a view is attached. getListData builds
 * the screen's list and getDisk measures external storage. Neither method returns a value; both
 * answer through view callbacks.
 */
package com.zalvarix.comes.ui.download.my;

import android.os.Environment;
import android.os.StatFs;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.download.db.DownloadSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DownloadMyPresenter extends BaseMvpPresenter<DownloadMyView> {

    void getListData() {
        List<DownloadSubject> list = new ArrayList<>();

        List<DownloadBKLLTask> unDownloadedList = DownloadBKLLUtils.getInstance().getUnDownloadedList();

        //是否有下载中的，不为空并且有值才加
        if (unDownloadedList != null && unDownloadedList.size() > 0) {
            DownloadSubject downloadSubject = new DownloadSubject();
            // Id 0 together with index 0 makes the adapter draw this entry as the in-progress
            // summary above all subjects.
            downloadSubject.subjectId = 0;
            downloadSubject.subjectName = "正在下载";
            list.add(0, downloadSubject);
        }

        List<DownloadSubject> subjectList = DownloadBKLLUtils.getInstance().getSubjectIdAll();
        if (subjectList != null && subjectList.size() > 0) {
            list.addAll(subjectList);
        }

        if (list.size() == 0) {
            // Reached only when there are neither unfinished tasks nor stored subjects.
            ifViewAttached(DownloadMyView::showNoDownload);
        } else {
            ifViewAttached(view -> view.showDownloadList(list));
        }
    }

    void getDisk() {
        //获取手机硬盘数据
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Size in bytes is the block count times the block size. For example, 1,000,000 blocks
            // of 4096 bytes give 4,096,000,000 bytes, which is past the int range and is held as a
            // long.
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            long totalSize = totalBlocks * blockSize;
            long freeSize = availableBlocks * blockSize;

            //显示磁盘
            ifViewAttached(view -> view.showDiskSize(freeSize, totalSize));
        } else {
            //没有SD卡
            ifViewAttached(DownloadMyView::hideDisk);
        }
    }
}
