/*
 * Handles the current member being kicked. It logs the event, releases the SDK's live manager, and
 * then calls memberKick on the SDK's member status listener if one is set.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.OnMemberKickListener;
import com.zalrerex.sdk.log.ZalreRexLogger;

final class RtcMemberKickListener implements OnMemberKickListener {
    private LiveRtcSdk sdk;

    RtcMemberKickListener(LiveRtcSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onMemberKick() {
        ZalreRexLogger.i("被踢出课程");
        sdk.liveManager.release();
        if (sdk.memberStatusListener != null) sdk.memberStatusListener.memberKick();
    }
}
