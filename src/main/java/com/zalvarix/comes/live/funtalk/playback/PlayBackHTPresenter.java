/*
 * Concrete presenter that adds nothing to the HT playback base.
 */
package com.zalvarix.comes.live.funtalk.playback;

import com.zalvarix.comes.live.funtalk.PlayHTBasePresenter;

public class PlayBackHTPresenter extends PlayHTBasePresenter<PlayBackHTView> {

}
