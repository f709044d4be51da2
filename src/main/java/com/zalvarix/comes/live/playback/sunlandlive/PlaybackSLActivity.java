/*
 * Plays back a recorded lesson: a slide area and a floating, draggable camera window are driven by
 * a presenter that owns the live SDK, while this screen handles layout, controls and lifecycle.
 * launcher packs the ids into the intent, and onCreate hands that intent to the presenter before
 * init builds the helpers and asks the presenter to start the SDK inside the slide and video
 * containers. Once playInitSuccess is called, the seek bar helper exists, and the status callbacks
 * keep the play button and seek bar in step. The control overlay hides itself on a five-second
 * background timer, and every rotation or full-screen switch goes through updateLayout, which
 * recomputes all container sizes from the screen width.
 */
package com.zalvarix.comes.live.playback.sunlandlive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.live.playback.PlayBackView;
import com.zalvarix.comes.live.playback.PlaySpeedManager;
import com.zalvarix.comes.live.playback.PlaybackMessageView;
import com.zalvarix.comes.live.playback.SeekBarSLHelper;
import com.zalvarix.comes.live.playback.WaterMakManager;
import com.zalvarix.comes.utils.SharedPreferencesUtils;
import com.zalvarix.comes.widget.dialog.TipDialog;
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.zalrerex.cloudlive.helper.NetChoiseDiologHelper;
import com.zalrerex.cloudlive.util.ActivityUtil;
import com.zalrerex.cloudlive.util.DimensionUtils;
import com.zalrerex.cloudlive.util.ScreenSwitchUtils;
import com.zalrerex.cloudlive.util.TimeUtil;
import com.zalrerex.cloudlive.util.ViewUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view for PlayBackSLPresenter, and as the touch listener of the video container
 * only, which init registers.
 */
public class PlaybackSLActivity extends BaseMvpActivity<PlayBackView, PlayBackSLPresenter> implements PlayBackView, View.OnTouchListener {

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ppt_Layout)
    RelativeLayout pptLayout;
    @BindView(R.id.operation_btn_container)
    LinearLayout operationContainer;
    @BindView(R.id.tab_content)
    PlaybackMessageView mPlaybackMessageView;
    @BindView(R.id.video_container)
    FrameLayout videoViewContainer;
    @BindView(R.id.desktop_video_container)
    FrameLayout desktopVideoContainer;
    @BindView(R.id.ppt_container)
    FrameLayout pptContainer;
    @BindView(R.id.controller_iv)
    ImageView controlIv;
    @BindView(R.id.current_duration)
    TextView currentDuration;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.total_duration)
    TextView totalDuration;
    @BindView(R.id.seek_bar_layout)
    LinearLayout seekbarLayout;
    @BindView(R.id.fullScreen_iv)
    ImageView fullScreen;
    @BindView(R.id.play_container)
    LinearLayout linearContainer;
    @BindView(R.id.speed_iv)
    ImageView tvSpeed;
    @BindView(R.id.iv_go_back)
    ImageView goBack;
    @BindView(R.id.video_visibility_iv)
    ImageView videoVisibleIv;

    /**
     * View-local coordinates at ACTION_DOWN, kept as the grab offset while dragging; the raw pair
     * below holds screen coordinates, used to tell a tap from a drag.
     */
    float downTouchX;
    float downTouchY;
    float downRawX;
    float downRawY;

    /**
     * Whether the control overlay is currently shown; only hideTitleBar and showTitleBar change
     * it.
     */
    protected boolean isTitleBarShow = false;
    /**
     * Flipped together with every exchangeVideoAndPPT call, so exchangeViewContainer knows whether
     * a swap has to be undone.
     */
    protected boolean isExchangeViewContainer = false;//PPT跟摄像头界面是否交换显示
    protected boolean isLongShowTitleBar = false;//长期显示标题栏
    public int statusBarHeight;
    /**
     * Records the user's camera choice, taken from the visibility icon's state.
     */
    protected boolean userVideoShow = true;
    protected int width = 0;
    protected int screenHeight = 0;
    /**
     * Last small-window video params from updateLayout; onTouch restores them when leaving the
     * full-size video.
     */
    private FrameLayout.LayoutParams layoutParams;
    private Unbinder unbinder;
    private WaterMakManager waterMakManager;
    private PlaySpeedManager playSpeedManager;

    public PowerManager.WakeLock wakeLock;
    public InputMethodManager mInputMethodManager;
    private NetChoiseDiologHelper mNetChoiseDiologHelper;
    /**
     * Local copy of the play state for the play/pause button; both clicks and the presenter's
     * status callbacks update it.
     */
    private boolean mIsPlaying = true;//启动时，播放状态

    /**
     * Time of the last tap on the slide area, used to detect a double tap.
     */
    private long preClickTime = 0;
    /**
     * True while a tap has stretched the video container to match_parent; dragging is ignored in
     * that state.
     */
    private boolean isFull = false;

    /**
     * Opens playback with the ids as extras; a non-empty, non-numeric quizzesGroupId makes
     * Integer.valueOf throw before startActivity runs.
     */
    public static void launcher(Context context, String pbId, int teachUnitId, String quizzesGroupId, String token) {
        Intent intent = new Intent(context, PlaybackSLActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("playBackId", pbId);
        intent.putExtra("teachUnitId", teachUnitId);
        if (!TextUtils.isEmpty(quizzesGroupId)) {
            intent.putExtra("quizzesGroupId", Integer.valueOf(quizzesGroupId));
        }
        context.startActivity(intent);
        // The activity starts either way, but the id mapping is cached only when every id is
        // present, e.g. pbId "42" writes keys "PBid_2_TID_42" and "PBid_2_QID_42".
        if (TextUtils.isEmpty(pbId) || TextUtils.isEmpty(quizzesGroupId) || teachUnitId == 0) {
            return;
        }
        SharedPreferencesUtils.putInt(context, "PBid_2_TID_" + pbId, teachUnitId);
        SharedPreferencesUtils.putString(context, "PBid_2_QID_" + pbId, quizzesGroupId);
    }

    @NonNull
    @Override
    public PlayBackSLPresenter createPresenter() {
        return new PlayBackSLPresenter();
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        unbinder = ButterKnife.bind(this);

        // Must run before init, because init reads the token and ids the presenter takes from
        // these extras.
        getPresenter().getIntentData(getIntent());
        init();
    }

    protected void init() {
        waterMakManager = new WaterMakManager(this);
        // The first callback restarts the auto-hide timer once the speed list closes; the second
        // forwards the chosen speed to the presenter.
        playSpeedManager = new PlaySpeedManager(this, () -> autoDismissTitleBar(), (p) -> getPresenter().setSpeed(p));
        statusBarHeight = DimensionUtils.getStatusBarHeightone(this);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only created here; onResume acquires it and onStop releases it.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, this.getClass().getName());
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Startup assumes portrait, so the updateLayout call below builds the portrait layout.
        ScreenSwitchUtils.getInstance(this).setIsPortrait(true);
        // The camera starts hidden and stays so until showVideoCamera or the visibility button
        // shows it.
        showVideoContainer(videoVisibleIv, false);
        // Reorders these views within their parents so the controls draw above the slide and video
        // containers.
        operationContainer.bringToFront();
        seekbarLayout.bringToFront();
        goBack.bringToFront();
        hideTitleBar();
        updateLayout();

        mPlaybackMessageView.addTokenAndId(getPresenter().mToken, getPresenter().teachUnitId, getPresenter().quizzesGroupId);
        videoViewContainer.setOnTouchListener(this);

        // Started last, after the containers have been sized, so the SDK renders into their final
        // layout.
        getPresenter().initSDK(this, pptContainer, videoViewContainer);
        mPlaybackMessageView.setType(PlaybackMessageView.SL);
    }


    @OnClick({R.id.ppt_Layout, R.id.controller_iv, R.id.fullScreen_iv, R.id.exchange, R.id.iv_refresh, R.id.iv_go_back, R.id.network_choice_iv, R.id.video_visibility_iv, R.id.speed_iv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ppt_Layout:
                //通过点击时间间隔判断是否为双击事件
                if ((System.currentTimeMillis() - preClickTime) < 300) {
                    onFullScreenChange();
                    return;
                }
                preClickTime = System.currentTimeMillis();

                // A tap that closes the seek popup is consumed and clears the flag, so the
                // controls stay as they are.
                if (seekBarUtil != null && seekBarUtil.isShowPoped) {
                    seekBarUtil.isShowPoped = false;
                    return;
                }

                if (isTitleBarShow) {
                    hideTitleBar();
                } else {
                    showTitleBar();
                }
                break;
            case R.id.controller_iv:
                // Flips the flag at once; setPlayingStatus and setPauseStatus later set the flag
                // and the icon from the presenter's side.
                if (mIsPlaying) {
                    getPresenter().pause();
                    mIsPlaying = false;
                } else {
                    getPresenter().play();
                    mIsPlaying = true;
                }
                break;
            case R.id.exchange:
                //视频是否显示的问题
                if (!isVideoViewContainerVisiable()) return;
                // Swaps only while the camera is visible, and the flag flips with the swap so that
                // it mirrors the current arrangement.
                isExchangeViewContainer = !isExchangeViewContainer;
                getPresenter().exchangeVideoAndPPT();
                break;
            case R.id.fullScreen_iv:
                onFullScreenChange();
                break;
            case R.id.iv_refresh:
                //如果在主界面刷新则重置一下ppt和视频的位置
                exchangeViewContainer();
                // The camera stays hidden through the reload; reload itself runs only after the
                // SDK has been initialised.
                videoViewContainer.setVisibility(View.INVISIBLE);
                if (getPresenter().isSDKInit) {
                    getPresenter().mSDK.reload();
                }
                break;
            case R.id.iv_go_back:
                onBackPressed();
                break;
            case R.id.network_choice_iv:
                // Created on first use and reused for later taps.
                if (mNetChoiseDiologHelper == null) {
                    mNetChoiseDiologHelper = new NetChoiseDiologHelper(this);
                }
                mNetChoiseDiologHelper.showNetworkChoiceDialog();
                break;
            case R.id.video_visibility_iv:
                onVideoVisible(videoVisibleIv);
                break;
            case R.id.speed_iv:
                // Stops the hide timer so the overlay stays up while the speed list is open.
                stopDismissTitleBar();
                playSpeedManager.showOrHideSpeedList(v, tvSpeed);
                break;
        }
    }

    /**
     * Closes the speed list, then syncs the window's full-screen flag with ScreenSwitchUtils:
     * landscape plus full screen enters it, portrait plus not full screen leaves it, other pairs
     * keep it unchanged; then hides the controls and recomputes the layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        playSpeedManager.hideSpeedList();
        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        boolean fullScreen = ScreenSwitchUtils.getInstance(this).isFullScreen();
        if (!isPortrait && fullScreen) {
            ActivityUtil.setFullScreen(this, true);
        } else if (isPortrait && !fullScreen) {
            ActivityUtil.setFullScreen(this, false);
        }
        hideController();
        updateLayout();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Single-thread scheduler for the auto-hide timer; replaced on every autoDismissTitleBar and
     * shut down by stopDismissTitleBar.
     */
    private ScheduledExecutorService lance;

    /**
     * Cancels any running timer, then ticks every 5 s starting 5 s from now; the first tick that
     * finds the overlay shown hides it, and hideTitleBar shuts the executor down, so each timer
     * hides the overlay at most once.
     */
    protected void autoDismissTitleBar() {
        stopDismissTitleBar();

        Runnable handler = () -> {
            //判断当前标题栏是否为显示状态 如果是则隐藏
            if (isTitleBarShow && lance != null && !lance.isShutdown() && !isLongShowTitleBar) {
                runOnUiThread(() -> {
                    if (isTitleBarShow)
                        hideTitleBar();
                    else
                        stopDismissTitleBar();
                });
            }
        };
        lance = Executors.newSingleThreadScheduledExecutor();
        lance.scheduleAtFixedRate(handler, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Shutdown stops future ticks, but a hide already posted to the UI thread may still run, which
     * is why that post checks the flag again.
     */
    protected void stopDismissTitleBar() {
        if (lance != null) {
            if (!lance.isShutdown())
                lance.shutdown();
            lance = null;
        }
    }

    /**
     * Does nothing while the title bar is pinned; otherwise cancels the timer before hiding.
     */
    protected final void hideTitleBar() {
        if (isLongShowTitleBar) return;
        stopDismissTitleBar();
        hideController();
        isTitleBarShow = false;
    }

    /**
     * Shows the controls and restarts the timer; autoDismissTitleBar cancels any older executor as
     * well.
     */
    protected final void showTitleBar() {
        if (lance != null && !lance.isShutdown()) lance.shutdown();
        showController();
        isTitleBarShow = true;
        autoDismissTitleBar();
    }

    /**
     * Height of the tab bar, added below the slide container to place the floating video in
     * portrait.
     */
    public int getVideoYOffset() {
        return (int) (getResources().getDimension(R.dimen.tab_height));
    }

    /**
     * Flips the full-screen flag; if the sensor already holds the device in landscape, only the
     * layout is recomputed, otherwise the orientation is toggled.
     */
    public void onFullScreenChange() {
        ScreenSwitchUtils.getInstance(this).setIsFullScreen(!ScreenSwitchUtils.getInstance(this).isFullScreen());
        if (ScreenSwitchUtils.getInstance(this).isSensorSwitchLandScreen()) {
            updateLayout();
        } else {
            ScreenSwitchUtils.getInstance(this).toggleScreen();
        }
    }

    /**
     * layoutChanged runs first to refresh the watermark and icons; the height drops the status bar
     * only for a portrait, non-full-screen window.
     */
    public void updateLayout() {
        layoutChanged();

        width = DimensionUtils.getScreenWidth(this);
        int height = DimensionUtils.getScreenHeight(this);

        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        if (!ActivityUtil.isFullScreen(this) && isPortrait)
            height -= DimensionUtils.getStatusBarHeight(this);
        screenHeight = height;

        // The width and height fields are still set when the views are not bound.
        if (linearContainer == null || mPlaybackMessageView == null) return;
        linearContainer.setOrientation(isPortrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // videoLp is the container's own params object, so
        // videoViewContainer.getLayoutParams().width further down already reads the new width.
        FrameLayout.LayoutParams videoLp = (FrameLayout.LayoutParams) videoViewContainer.getLayoutParams();
        LinearLayout.LayoutParams tabLp = (LinearLayout.LayoutParams) mPlaybackMessageView.getLayoutParams();
        LinearLayout.LayoutParams pptLp = (LinearLayout.LayoutParams) pptLayout.getLayoutParams();
        RelativeLayout.LayoutParams pptContainerLp = (RelativeLayout.LayoutParams) pptContainer.getLayoutParams();

        // The video takes 28% of the width on tablets or in landscape and 40% on a portrait phone,
        // at 4:3; e.g. width 1080 gives 432 wide and 432/4*3 = 324 high.
        if (DimensionUtils.isPad(this) || !isPortrait) {
            videoLp.width = (int) (width * 0.28);
        } else {
            videoLp.width = (int) (width * 0.4);
        }
        videoLp.height = videoLp.width / 4 * 3;

        pptLayout.setBackgroundColor(0);//移除黑色背景
        // Portrait: slide container 4:3 of the width and the outer slide layout 16:9, e.g. width
        // 1080 gives 810 and 607; the message tab takes the remaining height by weight, and the
        // video is pinned to the right edge below the container plus the tab height.
        if (isPortrait) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            pptContainerLp.width = pptLp.width = tabLp.width = width;
            pptContainerLp.height = width * 3 / 4;
            pptLp.height = width * 9 / 16;
            tabLp.height = 0;
            tabLp.weight = 1;
            tabLp.topMargin = 0;
            videoLp.leftMargin = width - videoViewContainer.getLayoutParams().width;
            videoLp.topMargin = pptContainerLp.height + getVideoYOffset();

            mPlaybackMessageView.setVisibility(View.VISIBLE);

            showFullScreenInput(false);
        } else {
            // Landscape: the action bar is hidden and every height becomes the screen height; the
            // tab gets zero width with weight 1 so it fills the leftover width.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            pptContainerLp.height = tabLp.height = pptLp.height = height;
            tabLp.width = 0;
            tabLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tabLp.weight = 1;

            videoLp.leftMargin = width - videoViewContainer.getLayoutParams().width;
            videoLp.topMargin = 0;

            mPlaybackMessageView.setVisibility(View.GONE);

            // Tablet landscape keeps the message list; the slide area takes 72% of the width at
            // 4:3, e.g. 2000 gives 1440 by 1080, and the tab's top margin leaves room for a
            // visible camera.
            if (DimensionUtils.isPad(this)) {
                //pad 全屏
                mPlaybackMessageView.setVisibility(View.VISIBLE);
                showFullScreenInput(false);
                if (videoViewContainer.getVisibility() == View.VISIBLE) {
                    tabLp.topMargin = videoLp.height;
                } else {
                    tabLp.topMargin = 0;
                }
                pptContainerLp.width = pptLp.width = (int) (width * 0.72);
                pptContainerLp.height = pptLp.width * 3 / 4;

                pptLayout.setBackgroundColor(Color.BLACK);
            } else {
                //自动全屏
                mPlaybackMessageView.setVisibility(View.GONE);
                showFullScreenInput(true);

                // Phone landscape: the message list is hidden and the slides span the full width.
                pptContainerLp.width = pptLp.width = width;
            }
        }

        pptLayout.setLayoutParams(pptLp);
        pptContainer.setLayoutParams(pptContainerLp);
        mPlaybackMessageView.setLayoutParams(tabLp);
        videoViewContainer.setLayoutParams(videoLp);
        // Saved so that a tap can shrink the video back from full size.
        layoutParams = videoLp;
    }

    public void showController() {
        seekbarLayout.setVisibility(View.VISIBLE);
        operationContainer.setVisibility(View.VISIBLE);
        controlIv.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideController() {
        // Returns when the views are not bound.
        if (seekbarLayout == null) return;
        seekbarLayout.setVisibility(View.INVISIBLE);
        operationContainer.setVisibility(View.GONE);
        controlIv.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Refreshes the watermark; landscape shows the total duration and the shrink icon, portrait
     * hides the total and shows the expand icon.
     */
    public void layoutChanged() {
        waterMakManager.reShow();

        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        boolean sensorNotFullLandScreen = ScreenSwitchUtils.getInstance(this).isSensorNotFullLandScreen();
        if (!isPortrait) {
            totalDuration.setVisibility(View.VISIBLE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.mid_screen));
        } else {
            totalDuration.setVisibility(View.GONE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.full_screen));
        }
    }

    private SeekBarSLHelper seekBarUtil;

    /**
     * The seek bar's max is the SDK duration in milliseconds, cast to int, and the label shows
     * seconds, e.g. 3,725,000 ms becomes 3725 s; needs an initialised SDK, so it runs only from
     * playInitSuccess.
     */
    private void setSeekBar() {
        seekBar.setClickable(true);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        long position = getPresenter().mSDK.getDuration();
        seekBar.setMax((int) position);
        totalDuration.setText(TimeUtil.displayHHMMSS((int) position / 1000));
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is in milliseconds and is shown as whole seconds.
            currentDuration.setText(TimeUtil.displayHHMMSS(progress / 1000));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only when the drag ends; before playInitSuccess the helper is null and the
            // drag has no effect.
            int seekToProgress = seekBar.getProgress();
            if (seekBarUtil != null) seekBarUtil.seekTo(seekToProgress);
        }
    };

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation; only the confirm button stops the timer and finishes.
        TipDialog.Builder.newInstance(this)
                .setTitle("退出").setMessage("是否确认退出？")
                .setNegativeButton("确定", v -> {
                    stopDismissTitleBar();
                    finish();
                }).setPositiveButton("取消").show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock is acquired on resume unless already held. onStop releases it only if it is held.
        if (!wakeLock.isHeld()) wakeLock.acquire();
        // SDK lifecycle calls are forwarded only once the presenter reports it initialised.
        if (getPresenter().isSDKInit) {
            getPresenter().mSDK.onResume();
        }

        // Restarts the progress updates that onPause stopped.
        if (seekBarUtil != null) seekBarUtil.updateSeekBar();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (seekBarUtil != null) seekBarUtil.stopUpdateSeekBar();
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings and watermark, turns off automatic rotation and tears down
        // the SDK and the message list.
        super.onDestroy();
        unbinder.unbind();
        waterMakManager.remove();
        waterMakManager = null;
        ScreenSwitchUtils.getInstance(this).isOpenSwitchAuto(false);
        getPresenter().mSDK.onDestroy();
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rotation tracking runs only while the screen is visible; onStop stops it.
        ScreenSwitchUtils.getInstance(this).start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ScreenSwitchUtils.getInstance(this).stop();
        if (getPresenter().isSDKInit) {
            getPresenter().mSDK.onStop();
        }
        // Releases the lock only if held, matching the acquire in onResume.
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    }

    /**
     * Uses touch slop on raw coordinates to split taps from drags; a drag places the video at the
     * finger's raw position minus the down offset, e.g. down at local (40,30) with the finger at
     * (500,900) targets (460,870) before clamping; returning true keeps the gesture coming to this
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float currentX = event.getRawX();
        float currentY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downTouchX = event.getX();
                this.downTouchY = event.getY();
                this.downRawX = currentX;
                this.downRawY = currentY;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves within the slop return false and do not drag the video.
                if (Math.abs(downRawX - currentX) <= ViewConfiguration.getTouchSlop()
                        && Math.abs(downRawY - currentY) <= ViewConfiguration.getTouchSlop()) {
                    return false;
                }
                if (!isFull) {
                    this.updateVideoPosition((int) (currentX - downTouchX), (int) (currentY - downTouchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                //解决响应滑动之后的单击仍然执行
                if (Math.abs(downRawX - currentX) > ViewConfiguration.getTouchSlop()
                        || Math.abs(downRawY - currentY) > ViewConfiguration.getTouchSlop()) {
                    break;
                }
                // A tap toggles between full-size params and the saved small-window params.
                isFull = !isFull;
                if (videoViewContainer != null && layoutParams != null) {
                    videoViewContainer.setLayoutParams(isFull ? new FrameLayout.LayoutParams(-1, -1) : layoutParams);
                }
                break;
        }
        return true;
    }

    /**
     * Disabled in tablet landscape; for a portrait or unspecified requested orientation the status
     * bar is taken off both the height and y, since raw coordinates include it.
     */
    protected void updateVideoPosition(int newX, int newY) {
        if (!ScreenSwitchUtils.getInstance(this).isPortrait() && DimensionUtils.isPad(this)) return;
        int requestedOrientation = getRequestedOrientation();
        int width = DimensionUtils.getScreenWidth(this);
        int height = DimensionUtils.getScreenHeight(this);
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            height -= statusBarHeight;
            newY -= statusBarHeight;
        }
        //边界判断
        newX = Math.min(Math.max(0, newX), width - videoViewContainer.getWidth());
        newY = Math.min(Math.max(0, newY), height - videoViewContainer.getHeight());

        ViewUtil.setViewXY(videoViewContainer, newX, newY);
    }

    /**
     * 显示视频，如果显示则 浮层显示
     */
    protected void showVideoContainer(ImageView videoVisibleIv, boolean visiable) {
        // The icon's selected state always matches the container's visibility.
        if (videoViewContainer != null)
            videoViewContainer.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
        if (videoVisibleIv != null)
            videoVisibleIv.setSelected(visiable);
    }

    /**
     * Toggles the camera; hiding first undoes any swap so the slides are not left in the hidden
     * container, and the layout is recomputed only in sensor non-full-screen landscape.
     */
    protected void onVideoVisible(ImageView videoVisibleIv) {
        // Set to the opposite of the icon's state before the toggle; a null icon counts as true.
        userVideoShow = !(videoVisibleIv != null && videoVisibleIv.isSelected());
        if (isVideoViewContainerVisiable()) {
            exchangeViewContainer();
            showVideoContainer(videoVisibleIv, false);
        } else {
            showVideoContainer(videoVisibleIv, true);
        }
        if (ScreenSwitchUtils.getInstance(this).isSensorNotFullLandScreen()) {
            updateLayout();
        }
    }

    /**
     * 视频与PPT切换
     */
    protected void exchangeViewContainer() {
        // Acts only while swapped, so repeated calls leave the normal arrangement.
        if (!isExchangeViewContainer) return;
        getPresenter().exchangeVideoAndPPT();
        isExchangeViewContainer = !isExchangeViewContainer;
    }

    protected boolean isVideoViewContainerVisiable() {
        return videoViewContainer != null && videoViewContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Presenter callbacks that keep the play icon and mIsPlaying in step with the SDK.
     */
    @Override
    public void setPlayingStatus() {
        controlIv.setImageResource(R.mipmap.big_pause);
        mIsPlaying = true;
    }

    @Override
    public void setPauseStatus() {
        controlIv.setImageResource(R.mipmap.big_play);
        mIsPlaying = false;
    }

    @Override
    public void setStopStatus() {
        // A stop shows the play icon, halts progress updates and resets the bar.
        setPauseStatus();
        seekBarStop();
        seekBarReset();
    }

    @Override
    public void seekBarReset() {
        // Each seek-bar callback does nothing until playInitSuccess creates the helper.
        if (seekBarUtil != null) {
            seekBarUtil.resetSeekBarProgress();
        }
    }

    @Override
    public void seekBarUpdate() {
        if (seekBarUtil != null) {
            seekBarUtil.updateSeekBar();
        }
    }

    @Override
    public void seekBarStop() {
        if (seekBarUtil != null) {
            seekBarUtil.stopUpdateSeekBar();
        }
    }

    @Override
    public View getLoadFailView() {
        // Inflates a new view on each call, with no parent.
        return LayoutInflater.from(this).inflate(R.layout.load_fail_layout, null);
    }

    @Override
    public View getLoadingView() {
        return LayoutInflater.from(this).inflate(R.layout.loading_layout, null);
    }

    @Override
    public void showVideoCamera() {
        showVideoContainer(videoVisibleIv, true);
    }

    @Override
    public void hideVideoCamera() {
        // Undoes any swap before hiding, as onVideoVisible does.
        exchangeViewContainer();
        showVideoContainer(videoVisibleIv, false);
    }

    @Override
    public void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> messageRecords) {
        mPlaybackMessageView.setFKSLChatData(messageRecords);
    }

    @Override
    public void showErrorToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the controls and starts the timer, puts the watermark over the slide area, then sets
     * the seek range from the SDK before building the helper that drives progress and drag-to-seek
     * on the slide area.
     */
    @Override
    public void playInitSuccess() {
        showTitleBar();
        userVideoShow = true;
        videoVisibleIv.setSelected(true);
        waterMakManager.startShowWatermark(pptLayout, "");
        setSeekBar();
        seekBarUtil = new SeekBarSLHelper(this, seekBar, getSDK());
        seekBarUtil.addTouchSlidSeekEvent(pptLayout);
        seekBarUtil.updateSeekBar();
    }

    public MelsanorLiveSdk getSDK() {
        // Returns null until the presenter reports the SDK initialised.
        return getPresenter().isSDKInit ? getPresenter().mSDK : null;
    }

    /**
     * updateLayout calls this with true only for phone landscape; its body here does nothing.
     */
    public void showFullScreenInput(boolean isFullScreen) {

    }
}
