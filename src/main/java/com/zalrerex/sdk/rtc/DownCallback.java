/*
 * Completes a leave-stage request: on server success it resets the shared apply status to 0 and
 * gives the caller the local user's current entity from rtcControl; failures are forwarded
 * unchanged.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

final class DownCallback implements Callback {
    private RtcOperator rtcOperator;
    private Callback callback;

    DownCallback(RtcOperator rtcOperator, Callback callback) {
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
        // The status is reset before the rtcControl check, so it changes even when no control is
        // attached.
        RtcInfoRepository.getInstance().setUserApplyStatus(0);

        if (null != rtcOperator.rtcControl) {
            RtcUserEntity entity = rtcOperator.rtcControl.getCurrentEntity();
            if (null != callback) {
                callback.success(entity);
            }
        }
    }
}
