/*
 * Plays back a recorded class through HtSdk, with the presenter driving the SDK and reporting back
 * through the PlayBackView callbacks. onCreate binds the views and hands the intent to the
 * presenter, then init builds the helpers and has the presenter start the SDK inside the
 * whiteboard, camera and desktop containers. Callbacks such as playInitSuccess, setPlayingStatus
 * and showVideoCamera update the controls, seek bar and camera window. Shared state ties the parts
 * together: a title-bar flag paired with a five-second auto-hide executor, a flag for whether the
 * SDK has swapped video and whiteboard, and a saved copy of the camera window's layout params used
 * by the tap-to-enlarge handler. updateLayout recomputes every container size from the
 * ScreenSwitchUtils orientation after each configuration change or full-screen toggle.
 */
package com.zalvarix.comes.live.playback.funtalklive;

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
import com.zalvarix.comes.live.playback.WaterMakManager;
import com.zalvarix.comes.live.playback.funtalklive.fragment.PlaybackHTSectionFragment;
import com.zalvarix.comes.utils.SharedPreferencesUtils;
import com.zalvarix.comes.widget.dialog.TipDialog;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.zalrerex.cloudlive.helper.NetChoiseDiologHelper;
import com.zalrerex.cloudlive.util.ActivityUtil;
import com.zalrerex.cloudlive.util.DimensionUtils;
import com.zalrerex.cloudlive.util.ScreenSwitchUtils;
import com.zalrerex.cloudlive.util.SeekBarHelper;
import com.zalrerex.cloudlive.util.TimeUtil;
import com.zalrerex.cloudlive.util.ViewUtil;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.module.User;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, the section fragment's callback target and the touch listener that
 * drags or enlarges the camera window.
 */
public class PlaybackHTActivity extends BaseMvpActivity<PlayBackView, PlayBackHTPresenter> implements PlayBackView, PlaybackHTSectionFragment.PlaybackSectionInterface, View.OnTouchListener {

    @BindView(R.id.iv_go_back)
    ImageView goBack;

    @BindView(R.id.controller_iv)
    ImageView controlIv;

    @BindView(R.id.desktop_video_container)
    FrameLayout desktopVideoContainer;

    @BindView(R.id.video_container)
    FrameLayout videoViewContainer;

    @BindView(R.id.ppt_container)
    FrameLayout pptContainer;

    @BindView(R.id.video_visibility_iv)
    ImageView videoVisibleIv;

    @BindView(R.id.play_container)
    LinearLayout linearContainer;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    @BindView(R.id.seek_bar_layout)
    LinearLayout seekbarLayout;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.ppt_Layout)
    RelativeLayout pptLayout;

    @BindView(R.id.operation_btn_container)
    LinearLayout operationContainer;
    @BindView(R.id.tab_content)
    PlaybackMessageView mPlaybackMessageView;
    @BindView(R.id.current_duration)
    TextView currentDuration;
    @BindView(R.id.total_duration)
    TextView totalDuration;
    @BindView(R.id.speed_iv)
    ImageView tvSpeed;

    @BindView(R.id.fullScreen_iv)
    ImageView fullScreen;
    public InputMethodManager mInputMethodManager;//输入法控制的管理

    protected boolean isTitleBarShow = false;//是否显示导航栏
    /**
     * Mirrors whether HtSdk currently has video and whiteboard swapped; exchangeViewContainer
     * reads it to swap back before the camera is hidden or reloaded.
     */
    protected boolean isExchangeViewContainer = false;//是否交换容器
    /**
     * While true, hideTitleBar returns without hiding and the periodic auto-hide task skips its
     * work.
     */
    protected boolean isLongShowTitleBar = false;//导航栏是否一直显示
    /**
     * While false, showVideoCamera ignores the SDK's camera-on events; onVideoVisible sets it from
     * the eye icon's selected state.
     */
    protected boolean userVideoShow = true;//用户是否选择显示视频

    protected int width = 0; //屏幕宽度
    protected int screenHeight = 0;//屏幕高度

    private Unbinder unbinder;
    public int statusBarHeight;
    /**
     * Executor behind the auto-hide timer; null when no timer is running, and replaced with a new
     * one on each autoDismissTitleBar call.
     */
    private ScheduledExecutorService lance;
    private WaterMakManager waterMakManager;
    private PlaySpeedManager playSpeedManager;

    /**
     * Created in init, acquired in onResume and released in onStop, so it is held only while the
     * activity is in the foreground.
     */
    public PowerManager.WakeLock wakeLock; //使用电源锁
    /**
     * Starts true and is flipped at once by the play/pause button; setPlayingStatus and
     * setPauseStatus later overwrite it with the state the presenter reports.
     */
    private boolean mIsPlaying = true;
    private NetChoiseDiologHelper mNetChoiseDiologHelper;
    private SeekBarHelper seekBarUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        unbinder = ButterKnife.bind(this);
        // The presenter must read the intent first, because init passes its mToken, teachUnitId
        // and quizzesGroupId to the message view.
        getPresenter().getIntentData(getIntent());

        init();
    }

    /**
     * 初始化
     */
    protected void init() {
        waterMakManager = new WaterMakManager(this);
        // The first callback restarts the five-second auto-hide timer when the speed list closes;
        // the second forwards the chosen speed to the SDK.
        playSpeedManager = new PlaySpeedManager(this, () -> {
            autoDismissTitleBar();
        }, (speed) -> {
            HtSdk.getInstance().setPlaybackPlaySpeed(speed);
        });
        statusBarHeight = DimensionUtils.getStatusBarHeightone(this);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen fully on during playback; it is tagged with the class
        // name.
        this.wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK,
                getClass().getName());
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Starts in portrait, so the updateLayout call below computes the portrait arrangement.
        ScreenSwitchUtils.getInstance(this).setIsPortrait(true);
        // The camera window starts invisible with its icon unselected; showVideoCamera reveals it
        // once the SDK reports a camera.
        showVideoContainer(videoVisibleIv, false);
        // Raised above the whiteboard and video containers so the controls stay drawn on top.
        operationContainer.bringToFront();
        seekbarLayout.bringToFront();
        goBack.bringToFront();

        // Hides the controls and leaves no timer running before playback is ready; playInitSuccess
        // shows them later.
        hideTitleBar();
        updateLayout();
        seekBarUtil = new SeekBarHelper(this, seekBar);
        mPlaybackMessageView.setType(PlaybackMessageView.HT);
        mPlaybackMessageView.addTokenAndId(getPresenter().mToken, getPresenter().teachUnitId, getPresenter().quizzesGroupId);

        // Touches on the camera window go to onTouch, which drags it or toggles it between small
        // and full size.
        videoViewContainer.setOnTouchListener(this);
        seekBarUtil.addTouchSlidSeekEvent(pptLayout);
        // Runs last, once every helper and view exists, because the callbacks it triggers
        // (playInitSuccess, seek bar updates) use waterMakManager and seekBarUtil.
        getPresenter().initSDK(this, pptContainer, videoViewContainer, desktopVideoContainer);
    }

    @OnClick({R.id.controller_iv,
            R.id.iv_go_back, R.id.network_choice_iv, R.id.ppt_Layout, R.id.exchange,
            R.id.video_visibility_iv, R.id.iv_refresh, R.id.speed_iv, R.id.fullScreen_iv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.controller_iv://播放暂停
                // The flag flips right away rather than waiting for the SDK, so rapid taps
                // alternate between pause and play.
                if (mIsPlaying) {
                    getPresenter().pause();
                    mIsPlaying = false;
                } else {
                    getPresenter().play();
                    mIsPlaying = true;
                }
                break;
            case R.id.ppt_Layout://显示与隐藏
                // A second tap within 300 ms of the previous one toggles full screen instead of
                // the controls, e.g. taps at 1000 and 1200 ms give 200 < 300. preClickTime is left
                // unchanged on this path.
                if (System.currentTimeMillis() - preClickTime < 300) {
                    this.onFullScreenChange();
                    return;
                }
                preClickTime = System.currentTimeMillis();
                // When the seek bar helper has just shown its popup, this tap only clears that
                // flag and leaves the controls as they are.
                if (seekBarUtil.isShowPoped) {
                    seekBarUtil.isShowPoped = false;
                    return;
                }
                if (isTitleBarShow) {
                    hideTitleBar();
                } else {
                    showTitleBar();
                }
                break;
            case R.id.fullScreen_iv://全屏切换功能
                this.onFullScreenChange();
                break;
            case R.id.iv_go_back://返回
                onBackPressed();
                break;
            case R.id.exchange://交换摄像头与白板
                // Swapping is allowed only while the camera window is visible; the flag flips
                // together with the SDK call so exchangeViewContainer can undo it.
                if (!isVideoViewContainerVisiable()) {
                    return;
                }
                isExchangeViewContainer = !isExchangeViewContainer;
                HtSdk.getInstance().exchangeVideoAndWhiteboard();
                break;
            case R.id.iv_refresh://刷新
                // Undoes any swap and hides the camera window before reloading; showVideoCamera
                // shows it again if the SDK reports a camera after the reload.
                exchangeViewContainer();
                videoViewContainer.setVisibility(View.INVISIBLE);
                HtSdk.getInstance().reload();
                break;
            case R.id.network_choice_iv://选择网络
                // The dialog helper is created on first use and then reused.
                if (mNetChoiseDiologHelper == null) {
                    mNetChoiseDiologHelper = new NetChoiseDiologHelper(this);
                }
                mNetChoiseDiologHelper.showNetworkChoiceDialog();
                break;
            case R.id.speed_iv://倍速
                // Stops the auto-hide timer so the controls stay up while the speed list is open;
                // the manager's dismiss callback restarts it.
                stopDismissTitleBar();
                playSpeedManager.showOrHideSpeedList(view, tvSpeed);
                break;
            case R.id.video_visibility_iv://隐藏视频
                this.onVideoVisible(videoVisibleIv);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The speed list is closed because its anchor moves when the layout changes.
        playSpeedManager.hideSpeedList();
        boolean portrait = ScreenSwitchUtils.getInstance(this).isPortrait();//是否竖屏
        boolean fullScreen = ScreenSwitchUtils.getInstance(this).isFullScreen();//是否全屏
        // The activity window goes full screen only for landscape full screen and leaves it only
        // for portrait non-full screen; the other combinations keep the current window mode.
        if (!portrait && fullScreen) {//横屏全屏
            ActivityUtil.setFullScreen(this, true);
        } else if (portrait && !fullScreen) {
            ActivityUtil.setFullScreen(this, false);
        }
        // Hides the controls without stopping the timer; a running timer task then finds
        // isTitleBarShow false and does nothing.
        hideController();
        isTitleBarShow = false;

        updateLayout();

        // The SDK is told about the change only after the containers have their new sizes.
        HtSdk.getInstance().onConfigurationChanged();
        super.onConfigurationChanged(newConfig);

    }

    /**
     * 开一个定时器五秒钟自动隐藏导航栏
     */
    protected void autoDismissTitleBar() {
        // Shuts down any earlier executor first, so at most one auto-hide timer runs at a time.
        stopDismissTitleBar();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread; a null or shut-down lance means the timer was
                // cancelled, so a run already scheduled does nothing.
                if (isTitleBarShow && lance != null && !lance.isShutdown() && !isLongShowTitleBar) {
                    PlaybackHTActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checks again on the UI thread, because the bar may have been hidden
                            // between scheduling and running; in that case the timer is stopped.
                            if (isTitleBarShow) {//在主线程中操作UI
                                hideTitleBar();
                            } else {
                                stopDismissTitleBar();
                            }
                        }
                    });
                }
            }
        };

        lance = Executors.newSingleThreadScheduledExecutor();
        // First run comes 5 s after the call and then every 5 s, but hideTitleBar shuts the
        // executor down after the first hide, so in practice it fires once.
        lance.scheduleAtFixedRate(task, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * 停止定时器
     */
    protected void stopDismissTitleBar() {
        if (lance != null) {
            if (!lance.isShutdown()) {
                // shutdown stops future runs but does not interrupt one already in progress;
                // clearing the field makes that run's null check fail.
                lance.shutdown();
            }
            lance = null;
        }
    }

    protected final void hideTitleBar() {
        if (isLongShowTitleBar) {
            return;
        }
        stopDismissTitleBar();
        hideController();
        isTitleBarShow = false;
    }

    protected final void showTitleBar() {
        // This only stops the old timer; autoDismissTitleBar then nulls it and starts a new one,
        // so each show restarts the full five-second countdown.
        if (lance != null && !lance.isShutdown()) {
            lance.shutdown();
        }
        showController();
        isTitleBarShow = true;
        autoDismissTitleBar();
    }

    /**
     * 获取y轴偏移
     */
    public int getVideoYOffset() {
        // The tab_height dimension in pixels; updateLayout adds it to the whiteboard height to
        // place the camera window in portrait.
        return (int) getResources().getDimension(R.dimen.tab_height);
    }

    private long preClickTime = 0;

    public void onFullScreenChange() {
        // Flips the stored full-screen flag before deciding how to apply it.
        ScreenSwitchUtils.getInstance(this).setIsFullScreen(!ScreenSwitchUtils.getInstance(this).isFullScreen());
        //如果不允许重力切屏
        if (ScreenSwitchUtils.getInstance(this).isSensorSwitchLandScreen()) {
            // In this mode only the layout is recomputed here; otherwise rotation is left to
            // ScreenSwitchUtils.toggleScreen.
            updateLayout();
        } else {
            ScreenSwitchUtils.getInstance(this).toggleScreen();
        }

    }

    /**
     * 横竖屏切换时处理布局显示
     */
    public void updateLayout() {
        // Updates the watermark, the total-duration label and the full-screen icon before any
        // sizes are computed.
        layoutChanged();

        width = DimensionUtils.getScreenWidth(this);

        // A local that shadows the field; the status bar is subtracted only in portrait when the
        // activity window is not full screen, e.g. 2340 − 80 = 2260, and the result is then stored
        // in the field.
        int screenHeight = DimensionUtils.getScreenHeight(this);
        boolean isVerticalScreen = ScreenSwitchUtils.getInstance(this).isPortrait();//是否是竖屏
        if (!ActivityUtil.isFullScreen(this) && isVerticalScreen) {
            //是否全屏是根据竖屏状态的，而不是根据activity是否全屏来判断的
            screenHeight = screenHeight - DimensionUtils.getStatusBarHeight(this);
        }

        this.screenHeight = screenHeight;

        // Returns after storing the screen sizes if the views are not bound.
        if (linearContainer == null || mPlaybackMessageView == null) {
            return;
        }

        //切换容器的位置
        linearContainer.setOrientation(isVerticalScreen ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        FrameLayout.LayoutParams videoViewLayoutParams = (FrameLayout.LayoutParams) videoViewContainer.getLayoutParams();
        LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams) mPlaybackMessageView.getLayoutParams();
        LinearLayout.LayoutParams PPTLayoutParams = (LinearLayout.LayoutParams) pptLayout.getLayoutParams();
        RelativeLayout.LayoutParams PPTLayoutParam = (RelativeLayout.LayoutParams) pptContainer.getLayoutParams();

        //记录H屏状态视频容器的宽度
        if (DimensionUtils.isPad(this) || !isVerticalScreen) {
            // The camera window is 28% of the screen width on tablets or in landscape and 40% on
            // portrait phones, e.g. 1080 × 0.4 = 432.
            videoViewLayoutParams.width = (int) (width * 0.28);
        } else {
            videoViewLayoutParams.width = (int) (width * 0.4);
        }

        // A 4:3 height with integer division first, e.g. 432 / 4 × 3 = 324, while a width of 302
        // gives 225 rather than 226.5.
        videoViewLayoutParams.height = videoViewLayoutParams.width / 4 * 3;
        pptLayout.setBackgroundColor(Color.TRANSPARENT);

        int w;
        int h;
        //竖屏模式
        if (isVerticalScreen) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            //信息消息
            messageLayoutParams.width = width;
            // A height of 0 with weight 1 lets the message view take all the vertical space left
            // under the whiteboard.
            messageLayoutParams.height = 0;//改为以比例来达到适配
            messageLayoutParams.weight = 1;
            messageLayoutParams.topMargin = 0;

            //白板
            w = width;
            // The inner container uses a 4:3 height while the outer whiteboard layout uses 16:9,
            // e.g. a width of 1080 gives 810 and 607.
            h = w * 3 / 4;

            //白板高度
            PPTLayoutParams.height = w * 9 / 16;

            // Pins the camera window to the right edge; these params are the same object sized
            // above, e.g. 1080 − 432 = 648.
            videoViewLayoutParams.leftMargin = width - videoViewContainer.getLayoutParams().width;

            // Places the camera window just below the tab offset plus the 4:3 whiteboard height.
            videoViewLayoutParams.topMargin = getVideoYOffset() + h;

            mPlaybackMessageView.setVisibility(View.VISIBLE);
            showFullScreenInput(false);
        } else {
            //横屏模式
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            //信息消息
            PPTLayoutParams.height = screenHeight;
            messageLayoutParams.width = 0;
            messageLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;//改为以比例来达到适配
            messageLayoutParams.weight = 1;

            //用户视频
            videoViewLayoutParams.leftMargin = width - videoViewContainer.getLayoutParams().width;
            videoViewLayoutParams.topMargin = 0;


            //横屏情况下H屏平板按普通模式显示
            mPlaybackMessageView.setVisibility(View.GONE);
            // On tablets the message view stays visible and starts below the camera window when
            // that window is shown. The whiteboard gets 72% of the width at 4:3, e.g. 2000 gives
            // 1440 × 1080, next to the 28% camera column.
            if (DimensionUtils.isPad(this)) {
                mPlaybackMessageView.setVisibility(View.VISIBLE);
                showFullScreenInput(false);
                if (videoViewContainer.getVisibility() == View.VISIBLE) {//如果显示了用户视频则显示在其下方
                    messageLayoutParams.topMargin = videoViewLayoutParams.height;
                } else {
                    messageLayoutParams.topMargin = 0;
                }
                //PPT
                w = (int) (width * 0.72);
                h = w * 3 / 4;
                pptLayout.setBackgroundColor(Color.BLACK);
            } else {
                // On landscape phones the whiteboard fills the screen and the message view is
                // removed from the layout.
                mPlaybackMessageView.setVisibility(View.GONE);
                showFullScreenInput(true);
                w = width;
                h = screenHeight;
            }
        }
        //设置ppt宽度
        PPTLayoutParams.width = w;
        PPTLayoutParam.width = w;
        PPTLayoutParam.height = h;
        pptLayout.setLayoutParams(PPTLayoutParams);
        pptContainer.setLayoutParams(PPTLayoutParam);

        mPlaybackMessageView.setLayoutParams(messageLayoutParams);
        videoViewContainer.setLayoutParams(videoViewLayoutParams);

        // Saves these camera params so onTouch can restore the small window after it has been
        // enlarged.
        layoutParams = videoViewLayoutParams;
    }

    public void showController() {
        seekbarLayout.setVisibility(View.VISIBLE);
        operationContainer.setVisibility(View.VISIBLE);
        controlIv.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideController() {
        // Returns without doing anything if the views are not bound.
        if (seekbarLayout == null)
            return;
        seekbarLayout.setVisibility(View.INVISIBLE);
        operationContainer.setVisibility(View.GONE);
        controlIv.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    public void layoutChanged() {
        // The watermark is redrawn on every layout change so it follows the new sizes.
        waterMakManager.reShow();
        boolean isVerticalScreen = ScreenSwitchUtils.getInstance(this).isPortrait();//是否是竖屏

        ScreenSwitchUtils.getInstance(this).isSensorNotFullLandScreen();
        // Landscape shows the total duration and the exit-full-screen icon; portrait hides the
        // total and shows the enter icon.
        if (!isVerticalScreen) {
            totalDuration.setVisibility(View.VISIBLE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.mid_screen));
        } else {
            totalDuration.setVisibility(View.GONE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.full_screen));
        }
    }

    /**
     * Seeks only when the finger lifts; while dragging, only the current-time label changes.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is in the same units as the duration set as the maximum in setSeekBar.
            currentDuration.setText(TimeUtil.displayHHMMSS(progress));
        }
    };


    /**
     * 设置进度条长度及总时长
     */
    private void setSeekBar() {
        // Called from playInitSuccess once PlaybackInfo has the duration; the long duration is
        // cast to int for both the maximum and the label.
        seekBar.setClickable(true);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        long duration = PlaybackInfo.getInstance().getDurationLong();

        seekBar.setMax((int) duration);
        totalDuration.setText(TimeUtil.displayHHMMSS((int) duration));
    }

    /**
     * ====回退事件====
     */
    @Override
    public void onBackPressed() {
        // The confirm label sits on the negative button, whose action stops the timer and
        // finishes; the cancel button on the positive side has no action attached.
        TipDialog.Builder.newInstance(this)
                .setTitle("退出")
                .setMessage("是否确认退出？")
                .setNegativeButton("确定", view -> {
                    stopDismissTitleBar();
                    finish();
                }).setPositiveButton("取消").show();
    }

    /**
     * Null until updateLayout first runs with bound views; onTouch checks it before restoring.
     */
    private FrameLayout.LayoutParams layoutParams;

    /**
     * ====================Activity生命周期管理方法=======================
     **/
    @Override
    protected void onResume() {
        super.onResume();
        // Acquiring only when not already held keeps repeated resumes from stacking holds on the
        // lock.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        HtSdk.getInstance().onResume();
        // Seek bar polling runs only between onResume and onPause.
        seekBarUtil.updateSeekBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HtSdk.getInstance().onPause();
        seekBarUtil.stopUpdateSeekBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views, removes the watermark, turns off automatic rotation and releases the
        // SDK.
        unbinder.unbind();
        waterMakManager.remove();
        waterMakManager = null;

        ScreenSwitchUtils.getInstance(this).isOpenSwitchAuto(false);
        HtSdk.getInstance().release();

        if (mPlaybackMessageView != null)
            mPlaybackMessageView.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen orientation listener runs only between onStart and onStop.
        ScreenSwitchUtils.getInstance(this).start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ScreenSwitchUtils.getInstance(this).stop();
        HtSdk.getInstance().onStop();

        // Pairs with the acquire in onResume, so the screen is no longer kept on once the activity
        // stops.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @NonNull
    @Override
    public PlayBackHTPresenter createPresenter() {
        return new PlayBackHTPresenter();
    }

    @Override
    public void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> messageRecordList) {

    }

    /**
     * Starts this activity with the token, playback id, teach unit id and, when present, the
     * numeric quiz group id.
     */
    public static void launcher(Context context, String playBackId, int teachUnitId, String quizzesGroupId, String token) {
        Intent livePlaybackActivity = new Intent(context, PlaybackHTActivity.class);
        livePlaybackActivity.putExtra("token", token);
        livePlaybackActivity.putExtra("playBackId", playBackId);
        livePlaybackActivity.putExtra("teachUnitId", teachUnitId);
        // An empty or missing quizzesGroupId puts no extra, so it reads as 0. Otherwise it must be
        // a decimal integer string, or Integer.valueOf throws before the activity starts.
        if (!TextUtils.isEmpty(quizzesGroupId)) {
            livePlaybackActivity.putExtra("quizzesGroupId", Integer.valueOf(quizzesGroupId));
        }
        context.startActivity(livePlaybackActivity);
        // The activity has already started; the id mapping is saved only when the playback id and
        // quiz group id are non-empty and teachUnitId is non-zero, e.g. playBackId "abc" writes
        // keys "PBid_2_TID_abc" and "PBid_2_QID_abc".
        if (TextUtils.isEmpty(playBackId) || TextUtils.isEmpty(quizzesGroupId) || teachUnitId == 0) {
            return;
        }
        SharedPreferencesUtils.putInt(context, "PBid_2_TID_" + playBackId, teachUnitId);
        SharedPreferencesUtils.putString(context, "PBid_2_QID_" + playBackId, quizzesGroupId);
    }

    /**
     * The down position inside the view and on screen; the inner position keeps the finger's grip
     * point while dragging.
     */
    float downTouchX;
    float downTouchY;
    float downRawX;
    float downRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        // Returns true for ACTION_DOWN so the view keeps receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchX = event.getX();
                downTouchY = event.getY();
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                //为了区分触摸与移动
                if (Math.abs(downRawX - rawX) > ViewConfiguration.getTouchSlop() || Math.abs(downRawY - rawY) > ViewConfiguration.getTouchSlop()) {
                    if (!isFull) {
                        updateVideoPosition((int) (rawX - downTouchX), (int) (rawY - downTouchY));
                    }
                } else {
                    // Movement within the slop is not consumed, so it can still end as a tap.
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                //为了区分触摸与移动
                if (Math.abs(downRawX - rawX) <= ViewConfiguration.getTouchSlop() && Math.abs(downRawY - rawY) <= ViewConfiguration.getTouchSlop()) {
                    isFull = !isFull;
                    if (videoViewContainer != null && layoutParams != null) {
                        videoViewContainer.setLayoutParams(isFull ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) : layoutParams);
                    }
                }
                break;
        }
        return true;
    }

    private boolean isFull = false;

    /**
     * 更新视频位置
     */
    protected void updateVideoPosition(int x, int y) {
        // Returns when the device is a tablet in landscape; dragging works in portrait or on
        // phones.
        if (!(ScreenSwitchUtils.getInstance(this).isPortrait() || !DimensionUtils.isPad(this))) {
            return;
        }
        int screenOrientation = getRequestedOrientation();
        int screenWidth = DimensionUtils.getScreenWidth(this);
        int screenHeight = DimensionUtils.getScreenHeight(this);
        // In portrait or unspecified orientation the status bar is taken off both the usable
        // height and y, since raw coordinates include it.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            screenHeight -= statusBarHeight;
            y -= statusBarHeight;
        }
        int maxX = Math.max(0, x);
        int maxY = Math.max(0, y);
        int videoContainerWidth = videoViewContainer.getWidth();
        int videoContainerHeight = videoViewContainer.getHeight();
        // Clamps the window on screen, e.g. a screen width of 1080 with a 432 window turns 800
        // into 648 and −20 into 0.
        x = Math.min(maxX, screenWidth - videoContainerWidth);
        y = Math.min(maxY, screenHeight - videoContainerHeight);
        ViewUtil.setViewXY(videoViewContainer, x, y);
    }

    protected void showVideoContainer(ImageView ivShow, boolean isShow) {
        if (videoViewContainer != null) {
            // INVISIBLE keeps the window's space in the layout, and the icon's selected state
            // follows visibility.
            videoViewContainer.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }

        if (ivShow != null) {
            ivShow.setSelected(isShow);
        }
    }

    protected void onVideoVisible(ImageView ivShow) {
        // The user wants the camera when the icon was not selected, that is, when the window was
        // hidden.
        userVideoShow = ivShow == null || !ivShow.isSelected();

        if (isVideoViewContainerVisiable()) {
            // Hiding first undoes any swap; showing happens only if the SDK reports a camera.
            exchangeViewContainer();
            showVideoContainer(ivShow, false);
        } else {
            showVideoContainer(ivShow, HtSdk.getInstance().isVideoShow());
        }

        // In this mode the tablet message margin depends on camera visibility, so the layout is
        // recomputed.
        if (ScreenSwitchUtils.getInstance(this).isSensorNotFullLandScreen()) {
            updateLayout();
        }

    }

    /**
     * 交换白板跟ppt容器
     */
    protected void exchangeViewContainer() {
        // Calls the SDK swap again to undo it and clears the flag; does nothing when there is no
        // swap.
        if (isExchangeViewContainer) {
            HtSdk.getInstance().exchangeVideoAndWhiteboard();
            isExchangeViewContainer = !isExchangeViewContainer;
        }
    }

    /**
     * 检测视频窗口是否显示
     */
    protected boolean isVideoViewContainerVisiable() {
        return videoViewContainer != null && videoViewContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setPlayingStatus() {
        // A pause icon is shown while playing, and a play icon while paused.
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
        // Shows paused, stops seek bar polling and resets the progress.
        setPauseStatus();
        seekBarStop();
        seekBarReset();
    }

    @Override
    public void seekBarReset() {
        seekBarUtil.resetSeekBarProgress();
    }

    @Override
    public void seekBarUpdate() {
        seekBarUtil.updateSeekBar();
    }

    @Override
    public void seekBarStop() {
        seekBarUtil.stopUpdateSeekBar();
    }

    @Override
    public View getLoadFailView() {
        // Inflates a new view with no parent on every call.
        return LayoutInflater.from(this).inflate(R.layout.load_fail_layout, null);
    }

    @Override
    public View getLoadingView() {
        return LayoutInflater.from(this).inflate(R.layout.loading_layout, null);
    }

    @Override
    public void showVideoCamera() {
        // Respects the user's choice to hide the camera even when the SDK reports one.
        if (!userVideoShow) return;
        showVideoContainer(videoVisibleIv, true);
    }

    @Override
    public void hideVideoCamera() {
        // Undoes any swap before hiding, so the swap flag is false while the camera is hidden.
        exchangeViewContainer();
        showVideoContainer(videoVisibleIv, false);
    }

    @Override
    public void seekTo(long progress) {
        seekBarUtil.seekTo(progress);
    }

    @Override
    public void showErrorToast(String errmsg) {
        Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playInitSuccess() {
        // Shows the controls, which starts the five-second hide timer, resets the user's camera
        // choice and syncs the icon with the SDK's camera state.
        showTitleBar();
        userVideoShow = true;
        videoVisibleIv.setSelected(HtSdk.getInstance().isVideoShow());
        setSeekBar();

        //判断显示水印
        ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
        // The watermark is shown only when the playback theft-proof module is enabled; it shows
        // the user's uid, or the live id when there is no user.
        if (moduleConfigHelper != null && moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK)) {
            User user = PlaybackInfo.getInstance().getUser();
            waterMakManager.startShowWatermark(pptLayout, user != null ? user.getUid() : PlaybackInfo.getInstance().getLiveId());
        }
    }

    public void showFullScreenInput(boolean b) {

    }
}
