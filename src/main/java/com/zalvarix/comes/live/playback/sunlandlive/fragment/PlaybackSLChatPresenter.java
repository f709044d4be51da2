/*
 * A presenter for the chat fragment that adds nothing to its base class.
 */
package com.zalvarix.comes.live.playback.sunlandlive.fragment;

import com.zalvarix.comes.core.base.BaseMvpPresenter;

public class PlaybackSLChatPresenter extends BaseMvpPresenter<PlaybackSLFragmentView> {

}
