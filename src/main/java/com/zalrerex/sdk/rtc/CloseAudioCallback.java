/*
 * Completes a close-microphone request: once the server accepts, it mutes local audio through the
 * operator's rtcControl and gives the caller the updated user entity that setAudio(false) returns;
 * failures are forwarded unchanged.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

final class CloseAudioCallback implements Callback {

    private RtcOperator rtcOperator;
    private Callback callback;

    CloseAudioCallback(RtcOperator rtcOperator, Callback callback) {
        this.rtcOperator = rtcOperator;
        this.callback = callback;
    }

    @Override
    public void failed(String msg) {
        if (null != callback) {
            callback.failed(msg);
        }
    }

    @Override
    public void success(Object data) {
        // rtcControl is read when the reply arrives, so a control removed by clearControl while
        // the request was in flight is seen here.
        if (null != rtcOperator.rtcControl) {
            RtcUserEntity entity = rtcOperator.rtcControl.setAudio(false);
            if (null != callback) {
                callback.success(entity);
            }
        }
    }
}
