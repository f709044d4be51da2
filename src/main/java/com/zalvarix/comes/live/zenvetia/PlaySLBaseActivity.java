/*
 * Abstract playback activity that routes its lifecycle and player controls to the SDK held by
 * PlaySLBasePresenter. Resume, stop and destroy first run the base activity's handling and then
 * call the presenter. Reload, layout exchange and speed changes only reach the SDK once the
 * presenter's isSDKInit flag is true. When the presenter reports that playback is prepared,
 * playInitSuccess sizes the seek bar from the SDK duration, starts the watermark and connects the
 * seek helper to the message view. getSDK returns null until that flag is set.
 */
package com.zalvarix.comes.live.zenvetia;

import android.content.Context;
import android.widget.SeekBar;

import com.zalvarix.comes.live.PlayBaseActivity;
import com.zalvarix.comes.live.SeekBarBaseHelper;
import com.zalvarix.comes.live.SeekBarSLHelper;
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;

public abstract class PlaySLBaseActivity<V extends PlaySLBaseView, P extends PlaySLBasePresenter<V>>
        extends PlayBaseActivity<V, P> implements PlaySLBaseView {

    @Override
    protected void initBase() {
        super.initBase();
    }

    /**
     * sdk 已初始化时进行重连
     */
    @Override
    protected void sdkReload() {
        // Skips the reload before the player is prepared, because mSDK may not be set or ready
        // yet.
        if (getPresenter().isSDKInit) {
            getPresenter().mSDK.reload();
        }
    }

    // 初始化直播 sdk
    @Override
    protected void initSDK() {
        getPresenter().initSDK(this, pptContainer, videoViewContainer);
    }

    // sdk resume 生命周期
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().sdkResume();
    }

    // sdk stop 生命周期
    @Override
    public void onStop() {
        super.onStop();
        getPresenter().sdkStop();
    }

    // sdk destroy 生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().sdkRelease();
    }

    // 切换视频和PPT的layout
    @Override
    protected void exchangeVideoAndWhiteboard() {
        if (getPresenter().isSDKInit) {
            getPresenter().mSDK.exchangeVideoAndPpt();
        }
    }

    @Override
    protected void netChoiseClick() {
    }

    @Override
    protected SeekBarBaseHelper getSeekBarHelper(Context context, SeekBar seekBar) {
        // The helper receives getSDK(), which is null before preparation; playInitSuccess builds
        // it only after onPrepared has set the flag.
        return new SeekBarSLHelper(context, seekBar, getSDK());
    }

    /**
     * 设置倍速播放
     */
    @Override
    protected void setPlaySpeed(float speed) {
        getPresenter().setSpeed(speed);
    }

    /**
     * sdk 初始化成功后
     */
    @Override
    public void playInitSuccess() {
        showTitleBar();
        userVideoShow = true;
        videoVisibleIv.setSelected(true);
        waterMakManager.startShowWatermark(pptLayout, "");
        seekBar.setClickable(true);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The SDK duration is in milliseconds and the seek bar works in whole seconds, so
        // 3,725,000 ms gives a max of 3725 and displayHHMMSS(3725) for the label.
        long durationSeconds = getSDK().getDuration() / 1000;
        seekBar.setMax((int) durationSeconds);
        totalDuration.setText(PlayBaseActivity.displayHHMMSS((int) durationSeconds));
        seekBarUtil = getSeekBarHelper(this, seekBar);
        seekBarUtil.addTouchSlidSeekEvent(pptLayout);
        seekBarUtil.updateSeekBar();
        // Each seek progress value is forwarded to the message view, if it exists, so the view can
        // follow the playback position.
        seekBarUtil.setSeekListener((progress) -> {
            if (mPlaybackMessageView != null) {
                mPlaybackMessageView.setSeekBarProgress(progress);
            }
        });
    }

    @Override
    public void setCanSendIM(boolean canSend) {
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.setCanSendIM(canSend);
        }
    }

    /**
     * Reads the presenter's package-visible fields directly and returns null until onPrepared has
     * marked the SDK as initialised.
     */
    public MelsanorLiveSdk getSDK() {
        if (getPresenter().isSDKInit) {
            return getPresenter().mSDK;
        } else {
            return null;
        }
    }
}
