/*
 * Handles a forced logout of the current member by first releasing the SDK's live manager and then
 * telling the SDK's member status listener, if one is set.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.OnMemberForceoutListener;

final class RtcMemberForceoutListener implements OnMemberForceoutListener {
    private LiveRtcSdk sdk;

    RtcMemberForceoutListener(LiveRtcSdk sdk) {
        this.sdk = sdk;
    }
    @Override
    public final void OnMemberForceout() {
        sdk.liveManager.release();
        if (sdk.memberStatusListener != null) sdk.memberStatusListener.memberForceout();
    }
}
