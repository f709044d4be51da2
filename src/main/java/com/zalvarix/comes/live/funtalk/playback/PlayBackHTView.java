/*
 * View type binding the concrete playback activity and presenter.
 */
package com.zalvarix.comes.live.funtalk.playback;

import com.zalvarix.comes.live.funtalk.PlayHTBaseView;

public interface PlayBackHTView extends PlayHTBaseView {

}
