/*
 * Presenter for the playback chat fragment; it only calls the base constructor.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.chat;

import com.zalvarix.comes.core.base.BaseMvpPresenter;

class PlaybackSLChatPresenter extends BaseMvpPresenter<PlaybackSLChatFragmentView> {


  PlaybackSLChatPresenter() {
    super();
  }

}
