/*
 * Wraps a caller's callback for the cancel request: failures pass straight through, while success
 * resets the shared apply status to 0 before handing the server message on.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;

final class CancelCallback implements Callback {
    private RtcOperator rtcOperator;
    private Callback callback;

    CancelCallback(RtcOperator rtcOperator, Callback callback) {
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
        String data = (String) result;
        // 0 is also the value DownCallback and the RtcManager step-down paths write.
        RtcInfoRepository.getInstance().setUserApplyStatus(0);
        if (null != callback) {
            callback.success(data);
        }
    }
}
