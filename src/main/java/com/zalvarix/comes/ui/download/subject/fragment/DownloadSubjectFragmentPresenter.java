/*
 * Fetches the list for a page index from DownloadSubjectPresenter and hands it to the fragment
 * only while a view is attached.
 */
package com.zalvarix.comes.ui.download.subject.fragment;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.ui.download.subject.DownloadSubjectPresenter;

class DownloadSubjectFragmentPresenter extends BaseMvpPresenter<DownloadSubjectFragmentView> {

    void getDownloadList(int position) {
        ifViewAttached(view -> view.setList(DownloadSubjectPresenter.getDownloadListByPageNumber(position)));
    }
}
