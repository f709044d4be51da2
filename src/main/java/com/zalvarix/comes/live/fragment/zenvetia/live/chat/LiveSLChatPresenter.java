/*
 * Presenter for the live chat fragment; its body only calls the base constructor.
 */
package com.zalvarix.comes.live.fragment.zenvetia.live.chat;

import com.zalvarix.comes.core.base.BaseMvpPresenter;

public class LiveSLChatPresenter extends BaseMvpPresenter<LiveSLChatFragmentView> {

    LiveSLChatPresenter() {
        super();
    }

}
