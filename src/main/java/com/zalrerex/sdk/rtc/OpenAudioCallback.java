/*
 * Completes an open-microphone request by enabling local audio through the operator's rtcControl
 * after the server accepts. The caller receives the updated user entity, and server failures pass
 * through unchanged.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

final class OpenAudioCallback implements Callback {
    private RtcOperator rtcOperator;
    private Callback callback;

    /**
     * The operator is kept instead of its control, so the control present when the reply arrives
     * is the one used.
     */
    OpenAudioCallback(RtcOperator rtcOperator, Callback callback) {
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
        // The microphone opens only after the server accepts. Without rtcControl the caller gets
        // a failure.
        if (null != rtcOperator.rtcControl) {
            RtcUserEntity entity = rtcOperator.rtcControl.setAudio(true);
            if (null != callback) {
                callback.success(entity);
            }
        } else if (null != callback) {
            callback.failed("rtc control is not available");
        }
    }
}
