/*
 * Binds the base SeekBar helper to a MelsanorLiveSdk instance passed in, scaling by 1000 between
 * bar units and SDK values.
 */
package com.zalvarix.comes.live;

import android.content.Context;
import android.widget.SeekBar;

import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;

/**
 * SeekBar辅助类
 */

public class SeekBarSLHelper extends SeekBarBaseHelper {


    private MelsanorLiveSdk mSDK;

    public SeekBarSLHelper(Context context, SeekBar seekBar, MelsanorLiveSdk sdk) {
        super(context, seekBar);
        this.mSDK = sdk;
    }

    /**
     * 按秒算
     */
    @Override
    public int getOneTime() {
        return 1000;
    }

    @Override
    public void sdkSeekTo(long position) {
        // Casts to int before multiplying, so bar position 90 becomes seekTo(90000) in int
        // arithmetic.
        mSDK.seekTo((int)position * getOneTime());
    }

    @Override
    public int getSDKCurrentTime() {
        // Integer division drops the remainder: a player position of 90999 reads as 90.
        return mSDK.getCurrentPosition() / getOneTime();
    }

    @Override
    public long getDurationTime() {
        return mSDK.getDuration() / getOneTime();
    }

}
