/*
 * Contract the presenter uses to pass chapters to the screen; null means none.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.section;

import com.zalvarix.comes.core.base.BaseMvpView;

import java.util.List;

/**
 * 回放 目录
 */
interface PlaybackSLSectionFragmentView extends BaseMvpView {

    void setChapterList(List<LiveSLSectionModel.LiveSLChapterModel> list);
}
