package com.zalvarix.comes.live.fragment.zenvetia.playback.chat;

import com.zalvarix.comes.core.base.BaseMvpView;

/**
 * Playback chat view contract, adding nothing to BaseMvpView.
 */
interface PlaybackSLChatFragmentView extends BaseMvpView {
}
