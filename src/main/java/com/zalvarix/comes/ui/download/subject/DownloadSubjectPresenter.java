/*
 * Relays page refresh and delete requests to the attached view, doing nothing when no view is
 * attached, and maps a tab index to the model list shown on that tab.
 */
package com.zalvarix.comes.ui.download.subject;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.List;

public class DownloadSubjectPresenter extends BaseMvpPresenter<DownloadSubjectView> {

    void refreshData(int pageNumber) {
        ifViewAttached( view -> {
            view.refreshPage( pageNumber );
        } );
    }

    void deleteData() {
        ifViewAttached( DownloadSubjectView::deleteData );
    }

    /**
     * Indexes 0 to 4 follow the activity's tab order; any other index returns null.
     */
    public static List<DownloadBKLLTask> getDownloadListByPageNumber(int pageNumber) {
        switch (pageNumber){
            case 0: return SubjectDownloadListModel.getInstance().getAllList();
            case 1: return SubjectDownloadListModel.getInstance().getVideoList();
            case 2: return SubjectDownloadListModel.getInstance().getAudioList();
            case 3: return SubjectDownloadListModel.getInstance().getPdfAndPptList();
            case 4: return SubjectDownloadListModel.getInstance().getOtherList();
        }
        return null;
    }
}
