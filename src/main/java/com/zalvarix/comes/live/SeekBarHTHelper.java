/*
 * Binds the base SeekBar helper to the HtSdk player with a unit factor of 1, so bar progress
 * passes to and from the SDK unchanged; the duration comes from PlaybackInfo.
 */
package com.zalvarix.comes.live;

import android.content.Context;
import android.widget.SeekBar;

import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.PlaybackInfo;

/**
 * SeekBar辅助类
 */

public class SeekBarHTHelper extends SeekBarBaseHelper {

    public SeekBarHTHelper(Context context, SeekBar seekBar) {
        super(context, seekBar);
    }

    /**
     * 按秒算
     */
    @Override
    public int getOneTime() {
        return 1;
    }

    @Override
    public void sdkSeekTo(long position) {
        HtSdk.getInstance().playbackSeekTo(position * getOneTime());
    }

    @Override
    public int getSDKCurrentTime() {
        // The int cast applies to the SDK time before the division.
        return (int) HtSdk.getInstance().getVideoCurrentTime() / getOneTime();
    }

    @Override
    public long getDurationTime() {
        return PlaybackInfo.getInstance().getDurationLong() / getOneTime();
    }

}
