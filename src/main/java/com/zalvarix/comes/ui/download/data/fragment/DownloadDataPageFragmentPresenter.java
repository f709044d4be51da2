/*
 * Loads one category's tasks through the shared page-number mapping and gives them to the attached
 * view. An unknown type yields null, which the fragment shows as empty.
 */
package com.zalvarix.comes.ui.download.data.fragment;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.ui.download.data.DownloadDataPresenter;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.List;

class DownloadDataPageFragmentPresenter extends BaseMvpPresenter<DownloadDataPageFragmentView> {
    void getDownloadList(int type) {
        List<DownloadBKLLTask> list = DownloadDataPresenter.getDownloadListByPageNumber(type);
        ifViewAttached(view -> view.setList(list));
    }
}
