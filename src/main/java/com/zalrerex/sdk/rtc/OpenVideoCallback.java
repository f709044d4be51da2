/*
 * Completes an open-camera request by enabling local video through the operator's rtcControl after
 * the server accepts. The caller receives the updated user entity, and server failures pass
 * through unchanged.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

final class OpenVideoCallback implements Callback {
    private RtcOperator rtcOperator;
    private Callback callback;

    /**
     * The operator is kept instead of its control, so the control present when the reply arrives
     * is the one used.
     */
    OpenVideoCallback(RtcOperator rtcOperator, Callback callback) {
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

        // Local video is turned on only after the server accepts. Without rtcControl the caller is
        // told of failure.
        if (null != rtcOperator.rtcControl) {
            RtcUserEntity entity = rtcOperator.rtcControl.setVideo(true);
            if (null != callback) {
                callback.success(entity);
            }
        } else if (null != callback) {
            callback.failed("rtc control is not set");
        }
    }
}
