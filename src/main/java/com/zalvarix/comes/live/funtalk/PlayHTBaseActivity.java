/*
 * Hosts the playback screen on top of the HtSdk singleton. It hands its PPT, video and desktop
 * containers to the presenter's initSDK, and forwards lifecycle, configuration, speed and
 * layout-swap calls straight to the SDK. When the presenter reports that init succeeded,
 * playInitSuccess ties the seek bar to the playback duration. If the playback anti-theft module is
 * enabled, it also starts a watermark over the PPT layout.
 */
package com.zalvarix.comes.live.funtalk;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.SeekBar;

import com.zalvarix.comes.live.PlayBaseActivity;
import com.zalvarix.comes.live.SeekBarBaseHelper;
import com.zalvarix.comes.live.SeekBarHTHelper;
import com.zalvarix.comes.live.fragment.funtalk.section.PlaybackHTSectionFragment;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.module.User;

public abstract class PlayHTBaseActivity<V extends PlayHTBaseView, P extends PlayHTBasePresenter<V>> extends PlayBaseActivity<V, P> implements PlaybackHTSectionFragment.PlaybackHTSectionInterface, PlayHTBaseView {

    /**
     * Static, so it is shared by every instance rather than held per activity;
     * PlayHTBasePresenter.initSDK writes it, and each later initialisation overwrites it.
     */
    public static String PlayBackId;

    @Override
    protected void initBase() {
        super.initBase();
        // The helper comes from the overridable getSeekBarHelper, which here returns a
        // SeekBarHTHelper, and the PPT layout is then registered with it through
        // addTouchSlidSeekEvent.
        seekBarUtil = getSeekBarHelper(this, seekBar);
        seekBarUtil.addTouchSlidSeekEvent(pptLayout);
    }

    @Override
    protected void initSDK() {
        getPresenter().initSDK(this, pptContainer, videoViewContainer, desktopVideoContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HtSdk.getInstance().onResume();
    }
    @Override
    public void onStop() {
        super.onStop();
        HtSdk.getInstance().onStop();
    }
    @Override
    protected void onPause() {
        super.onPause();
        HtSdk.getInstance().onPause();
    }
    @Override
    protected void onDestroy() {
        // The SDK singleton is released before the superclass's onDestroy runs.
        HtSdk.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void netChoiseClick() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HtSdk.getInstance().onConfigurationChanged();
    }

    @Override
    protected void exchangeVideoAndWhiteboard() {
        HtSdk.getInstance().exchangeVideoAndWhiteboard();
    }

    @Override
    protected void setPlaySpeed(float speed) {
        HtSdk.getInstance().setPlaybackPlaySpeed(speed);
    }

    @Override
    protected SeekBarBaseHelper getSeekBarHelper(Context applicationLaunch, SeekBar seekBar) {
        return new SeekBarHTHelper(applicationLaunch, seekBar);
    }

    /**
     * 初始化成功
     */
    @Override
    public void playInitSuccess() {
        showTitleBar();
        userVideoShow = true;
        videoVisibleIv.setSelected(HtSdk.getInstance().isVideoShow());

        //SeekBar相关
        seekBar.setClickable(true);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The duration is a long, but setMax and displayHHMMSS take an int, so it is cast; the
        // same value sets both the bar's maximum and the total-time label.
        long duration = PlaybackInfo.getInstance().getDurationLong();
        seekBar.setMax((int) duration);
        totalDuration.setText(displayHHMMSS((int) duration));

        //启动水印
        ModuleConfigHelper configHelper = HtSdk.getInstance().getModuleConfigHelper();
        // A null config helper means no watermark is started.
        if (configHelper != null && configHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK)) {
            User user = PlaybackInfo.getInstance().getUser();
            // With no user object the live id is used instead, so the watermark still gets a
            // string to show.
            String uid = user != null ? user.getUid() : PlaybackInfo.getInstance().getLiveId();
            waterMakManager.startShowWatermark(pptLayout, uid);
        }


    }
}
