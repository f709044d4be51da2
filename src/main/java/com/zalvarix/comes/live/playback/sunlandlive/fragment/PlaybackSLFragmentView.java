/*
 * An MVP view type for the playback chat fragment, declaring nothing beyond BaseMvpView.
 */
package com.zalvarix.comes.live.playback.sunlandlive.fragment;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface PlaybackSLFragmentView extends BaseMvpView {

}
