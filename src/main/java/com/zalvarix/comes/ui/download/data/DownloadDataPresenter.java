/*
 * Drives the download screen. It listens on the app-wide event bus for DownloadEvent and asks an
 * attached view to redraw, starts downloads for one category page, and merges stored tasks back in
 * before redrawing a page. Page numbers 0 to 4 select the all, video, audio, PDF/PPT and other
 * lists held by the StuCoursesListModel singleton. The mapping is static so the per-page fragment
 * presenter can reuse it.
 */
package com.zalvarix.comes.ui.download.data;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.event.DownloadEvent;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;
import com.zalvarix.comes.utils.rx.RxBus;

import java.util.List;

public class DownloadDataPresenter extends BaseMvpPresenter<DownloadDataView> {

    DownloadDataPresenter() {
        // The subscription is registered through addSubscription. Each DownloadEvent calls the
        // no-argument refreshPage only while a view is attached.
        addSubscription(RxBus.getDefault()
                .toObservable(DownloadEvent.class)
                .subscribe(refreshEvent -> ifViewAttached(DownloadDataView::refreshPage)));
    }

    void startDownloadList(int pageNumber) {
        // A page number outside 0 to 4 hands a null list to startDownloads.
        DownloadBKLLUtils.getInstance().startDownloads(getDownloadListByPageNumber(pageNumber));
    }
    void startDownloadList(int pageNumber,String fileName) {
        DownloadBKLLUtils.getInstance().startDownloads(getDownloadListByPageNumber(pageNumber),fileName);
    }

    void refreshData(int pageNumber) {
        // Stored tasks are merged first, so the redrawn page shows their status.
        StuCoursesListModel.getInstance().refreshDBData();
        ifViewAttached(view -> view.refreshPage(pageNumber));
    }

    /**
     * Returns a new list each call, for example 3 gives the PDF/PPT tasks. Any other number gives
     * null.
     */
    public static List<DownloadBKLLTask> getDownloadListByPageNumber(int pageNumber) {
        List<DownloadBKLLTask> downloadList;
        switch (pageNumber) {
            case 0:
                downloadList = StuCoursesListModel.getInstance().getAllList();
                break;
            case 1:
                downloadList = StuCoursesListModel.getInstance().getVideoList();
                break;
            case 2:
                downloadList = StuCoursesListModel.getInstance().getAudioList();
                break;
            case 3:
                downloadList = StuCoursesListModel.getInstance().getPdfAndPptList();
                break;
            case 4:
                downloadList = StuCoursesListModel.getInstance().getOtherList();
                break;

            default:
                downloadList = null;
                break;
        }
        return downloadList;
    }
}
