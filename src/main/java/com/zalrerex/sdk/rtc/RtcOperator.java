/*
 * Client-side entry point for stage and media actions. Each action first checks the local apply
 * status in RtcInfoRepository, where only 2 means on stage. It then posts an HTTP request through
 * HttpRequester with a command, an operation code and a wrapping callback. On success, that
 * callback updates the status or switches local audio or video through rtcControl. rtcControl is
 * attached with setRtcControl and removed with clearControl, and the callbacks read it when the
 * reply arrives.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.http.HttpRequester;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.interfaces.IRtcOperator;
import com.zalrerex.sdk.rtc.interfaces.MultiMediable;

/**
 * RTC操作对象
 */
public final class RtcOperator implements IRtcOperator<String>,
        MultiMediable<RtcUserEntity> {
    /**
     * Package-visible so the callback classes can read it; it may be null.
     */
    RtcControl rtcControl;

    /**
     * The reply flows through RequestSubscriber, which parses it, then through the wrapper
     * callback, and finally to the caller's callback.
     */
    private void postRequest(String cmd, int operation, Callback<String> callback) {
        RequestSubscriber subscriber = new RequestSubscriber(this, callback);
        HttpRequester.requestRtcOperation(cmd, operation, subscriber);
    }

    //是否用户已上讲台
    private static boolean isOnStage() {
        // Only 2 counts as on stage; the status 1 that a successful apply sets does not.
        return 2 == RtcInfoRepository.getInstance().getUserApplyStatus();
    }

    public void release() {
        // Stops the engine through the control but keeps the reference; clearControl is what drops
        // it.
        if (rtcControl != null) {
            rtcControl.stopEngine();
        }
    }

    public void setRtcControl(RtcControl rtcControl) {
        this.rtcControl = rtcControl;
    }

    public interface RtcControl {
        void stopEngine();

        /**
         * 设置音频开启与关闭
         *
         * @param status open:true  close:false
         */
        RtcUserEntity setAudio(boolean status);

        /**
         * 设置视频开启与关闭
         */
        RtcUserEntity setVideo(boolean status);

        /**
         * 音量调节
         */
        void setPlaybackVolume(int volume);

        /**
         * 获取本地自己信息
         */
        RtcUserEntity getCurrentEntity();
    }

    /**
     * rtc 音频调节
     *
     * @param value int
     */
    @Override
    public void adjustPlaybackSignalVolume(int value) {
        if (rtcControl == null) {
            return;
        }
        rtcControl.setPlaybackVolume(value);
    }

    /**
     * 申请上讲台
     *
     * @param callback 回调
     */
    @Override
    public void apply(final Callback<String> callback) {
        // Apply is sent without any status check, and its success sets status 1.
        postRequest("apply", -1, new ApplyCallback(this, callback));
    }

    /**
     * 释放对象和引用
     */
    public void clearControl() {
        rtcControl = null;
    }

    /**
     * 取消申请
     *
     * @param callback 回调
     */
    @Override
    public void cancel(final Callback<String> callback) {
        // Cancel is refused only while on stage; from any other status it is sent.
        if (isOnStage()) {
            if (callback != null) {
                callback.failed("你已上讲台！");
            }
            return;
        }
        postRequest("cancel", -1, new CancelCallback(this, callback));
    }

    /**
     * 打开摄像头
     *
     * @param callback 回调
     */
    @Override
    public void openVideo(final Callback callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你未上讲台");
            }
            return;
        }
        // Operation codes for the media command: 1 opens video, 2 closes video, 3 opens audio and
        // 4 closes audio.
        postRequest("media", 1, new OpenVideoCallback(this, callback));
    }

    /**
     * 关闭麦克风
     *
     * @param callback 回调
     */
    @Override
    public void closeAudio(final Callback<RtcUserEntity> callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你未上讲台");
            }
            return;
        }

        postRequest("media", 4, new CloseAudioCallback(this, callback));
    }

    /**
     * 打开麦克风
     *
     * @param callback 回调
     */
    @Override
    public void openAudio(final Callback<RtcUserEntity> callback) {
        if (!isOnStage()) {
            if (null != callback) {
                callback.failed("您未上讲台");
            }
            return;
        }

        postRequest("media", 3, new OpenAudioCallback(this, callback));
    }

    /**
     * 关闭摄像头
     *
     * @param callback 回调
     */
    @Override
    public void closeVideo(final Callback<RtcUserEntity> callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你未上讲台");
            }
            return;
        }
        postRequest("media", 2, new CloseVideoCallback(this, callback));
    }

    /**
     * 下讲台
     *
     * @param callback 回调
     */
    @Override
    public void down(final Callback<RtcUserEntity> callback) {
        if (!isOnStage()) {
            if (callback != null) {
                callback.failed("你已下讲台！");
            }
            return;
        }
        // Allowed only while on stage; success resets the status to 0 and returns the current
        // entity.
        postRequest("down", -1, new DownCallback(this, callback));
    }
}
