/*
 * EventBus event: true hides the home live bar, false requests a new pull.
 */
package com.zalvarix.comes.business.homepage;

public class PullLiveItem {

    boolean shouldHideLiveBar=false;

    public PullLiveItem(boolean shouldHideLiveBar){
        this.shouldHideLiveBar=shouldHideLiveBar;
    }

}
