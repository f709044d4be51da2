/*
 * Screen callbacks the presenter invokes: refresh one page, or drop deleted items.
 */
package com.zalvarix.comes.ui.download.subject;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface DownloadSubjectView extends BaseMvpView {

    void refreshPage(int pageNumber);

    void deleteData();
}
