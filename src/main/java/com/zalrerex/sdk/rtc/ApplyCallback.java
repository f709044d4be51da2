/*
 * Wraps a caller's callback for the apply request: failures pass straight through, while success
 * first records apply status 1 in the shared RtcInfoRepository and then hands the server message
 * on to the caller.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;

final class ApplyCallback implements Callback {

    private RtcOperator rtcOperator;
    private Callback callback;

    ApplyCallback(RtcOperator rtcOperator, Callback callback) {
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
    public void success(Object result) {
        // The result is the msg string that RequestSubscriber passes on a code of "0".
        String data = (String) result;
        RtcInfoRepository.getInstance().setUserApplyStatus(1);
        if (null != callback) {
            callback.success(data);
        }
    }
}
