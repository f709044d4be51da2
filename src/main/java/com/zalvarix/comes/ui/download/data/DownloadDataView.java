/*
 * Callbacks that let the download presenter redraw a numbered page, or redraw without naming a
 * page.
 */
package com.zalvarix.comes.ui.download.data;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface DownloadDataView extends BaseMvpView {
    void refreshPage(int pageNumber);

    void refreshPage();
}
