/*
 * Receives live lifecycle events and forwards them to the LiveRtcSdk, and it also drives the time
 * trackers. A live start records the room's start time and starts the play-time counter. A stop
 * halts that counter, and init results pass straight to the sdk.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.time.LiveTimeTracker;
import com.zalrerex.utils.CurrentPlayTimeCount;

import org.json.JSONObject;

final class LiveOperatorsHandler implements LiveOperatorsDispatcher {
    private LiveRtcSdk sdk;

    LiveOperatorsHandler(LiveRtcSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void liveStart(JSONObject data) {
        sdk.start(data);
        // Room info is read after sdk.start, and a null room info gives a start time of 0.
        // sdk.manager must be a LiveRtcManager, or the cast throws ClassCastException.
        LiveTimeTracker.getInstance().setStartTime(((LiveRtcManager) sdk.manager).getRoomInfo() == null ? 0l : ((LiveRtcManager) sdk.manager).getRoomInfo().getStartTime());
        // The counter starts from the manager's current total play time, not from zero.
        CurrentPlayTimeCount.getInstance().startCount(((LiveRtcManager) sdk.manager).getCurrentPlayTotalTime());
    }

    @Override
    public void liveStop() {
        sdk.stop();
        CurrentPlayTimeCount.getInstance().stopCount();
    }

    @Override
    public void onInitSuccess() {
        sdk.initSuccess();
    }

    @Override
    public void onInitFail(String msg) {
        sdk.onInitFail(msg);
    }
}
