/*
 * Receives the task list for one category page, which may be null or empty.
 */
package com.zalvarix.comes.ui.download.data.fragment;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.List;

public interface DownloadDataPageFragmentView extends BaseMvpView {
    void setList(List<DownloadBKLLTask> ts);
}
