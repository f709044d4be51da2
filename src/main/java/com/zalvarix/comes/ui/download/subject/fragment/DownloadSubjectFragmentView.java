/*
 * Contract through which the fragment's presenter delivers one page's task list.
 */
package com.zalvarix.comes.ui.download.subject.fragment;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.List;

public interface DownloadSubjectFragmentView extends BaseMvpView {

    void setList(List<DownloadBKLLTask> datas);

}
