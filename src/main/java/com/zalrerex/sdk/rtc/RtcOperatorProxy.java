/*
 * Wraps an RtcOperator and forwards each stage and media operation to it: apply, cancel, coming
 * down, audio and video on and off, swapping video and playback volume. Every method does nothing
 * when the delegate is null, and the callback passed in is then never called.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.interfaces.IRtcOperator;
import com.zalrerex.sdk.rtc.interfaces.MultiMediable;

public class RtcOperatorProxy implements IRtcOperator<String>, MultiMediable<RtcUserEntity> {

    private RtcOperator delegate;

    public RtcOperatorProxy(RtcOperator delegate) {
        this.delegate = delegate;
    }

    @Override
    public void apply(Callback<String> callback) {
        if (delegate == null) return;
        delegate.apply(callback);
    }

    @Override
    public void cancel(Callback<String> callback) {
        if (delegate == null) return;
        delegate.cancel(callback);
    }

    @Override
    public void down(Callback<RtcUserEntity> callback) {
        if (delegate == null) return;
        delegate.down(callback);
    }

    @Override
    public void openAudio(Callback<RtcUserEntity> callback) {
        if (delegate == null) return;
        delegate.openAudio(callback);
    }

    @Override
    public void closeAudio(Callback<RtcUserEntity> callback) {
        if (delegate == null) return;
        delegate.closeAudio(callback);
    }

    @Override
    public void openVideo(Callback<RtcUserEntity> callback) {
        if (delegate == null) return;
        delegate.openVideo(callback);
    }

    @Override
    public void closeVideo(Callback<RtcUserEntity> callback) {
        if (delegate == null) return;
        delegate.closeVideo(callback);
    }

    public void swapVideo() {
        if (delegate == null) return;
        delegate.swapVideo();
    }


    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        if (delegate == null) return;
        delegate.adjustPlaybackSignalVolume(volume);
    }
}
