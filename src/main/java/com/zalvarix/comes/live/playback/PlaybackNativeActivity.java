/*
 * Hosts a recorded-lesson playback screen: a presenter starts the HtSdk player inside three view
 * containers, and the activity arranges them, handles the controls and reflects player state. Each
 * orientation or full-screen change ends in updateLayout, which resizes the slide area, the
 * message panel and a small floating camera window. The title bar and controls are hidden by a
 * 5-second timer on a background executor, and the timer restarts each time they are shown. The
 * floating camera window can be dragged, and a tap toggles it between full size and its floating
 * size. A wake lock is held from onResume to onStop.
 */
package com.zalvarix.comes.live.playback;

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
 * Implements PlayBackView so the presenter can push play, pause, seek and camera state back to the
 * screen. It also implements OnTouchListener to drag the camera window.
 */
public class PlaybackNativeActivity extends BaseMvpActivity<PlayBackView, PlayBackPresenter> implements PlayBackView, PlaybackHTSectionFragment.PlaybackSectionInterface, View.OnTouchListener {

    @BindView(R.id.ppt_container)
    FrameLayout pptContainer;

    @BindView(R.id.video_container)
    FrameLayout videoViewContainer;

    @BindView(R.id.desktop_video_container)
    FrameLayout desktopVideoContainer;

    @BindView(R.id.iv_go_back)
    ImageView goBack;

    @BindView(R.id.controller_iv)
    ImageView controlIv;

    @BindView(R.id.fullScreen_iv)
    ImageView fullScreen;

    @BindView(R.id.speed_iv)
    ImageView tvSpeed;

    @BindView(R.id.video_visibility_iv)
    ImageView videoVisibleIv;

    @BindView(R.id.current_duration)
    TextView currentDuration;

    @BindView(R.id.total_duration)
    TextView totalDuration;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.play_container)
    LinearLayout linearContainer;

    @BindView(R.id.tab_content)
    PlaybackMessageView mPlaybackMessageView;

    @BindView(R.id.ppt_Layout)
    RelativeLayout pptLayout;

    @BindView(R.id.seek_bar_layout)
    LinearLayout seekbarLayout;

    @BindView(R.id.operation_btn_container)
    LinearLayout operationContainer;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    private SeekBarHelper seekBarUtil;
    private NetChoiseDiologHelper netChoiseDialog;
    private PlaySpeedManager playSpeedManager;

    /**
     * Screen width in pixels, refreshed by updateLayout; local variables named width in
     * updateLayout and updateVideoPosition shadow it.
     */
    protected int width = 0;
    /**
     * Screen height, minus the status bar when the window is portrait and not full screen.
     */
    protected int screenHeight = 0;
    protected boolean isTitleBarShow = false;
    //是否交换容器，默认为false。
    protected boolean isExchangeViewContainer = false;
    /**
     * While true, hideTitleBar does nothing and the auto-dismiss timer skips hiding.
     */
    protected boolean isLongShowTitleBar = false;
    /**
     * The user's last on/off choice for the camera; showVideoCamera will not reveal the camera
     * while it is false.
     */
    protected boolean userVideoShow = true;
    /**
     * Flipped right away by the play/pause button and also set by the presenter callbacks
     * setPlayingStatus and setPauseStatus.
     */
    private boolean mIsPlaying = true;

    /**
     * Executor that drives the auto-hide of the title bar; it is null whenever no timer is
     * pending.
     */
    private ScheduledExecutorService lance;
    private WaterMakManager waterMakManager;

    /**
     * FULL_WAKE_LOCK created in init, acquired in onResume and released in onStop.
     */
    public PowerManager.WakeLock wakeLock;

    private Unbinder unbinder;

    public int statusBarHeight;
    /**
     * Time of the last tap on the slide layout, used to detect a double tap within 300 ms.
     */
    private long preClickTime = 0;

    public InputMethodManager mInputMethodManager;


    /**
     * Starts the player with its ids as intent extras. If quizzesGroupId does not parse as an
     * integer, including when it is null, 0 is sent instead. After starting, it stores teachUnitId
     * and quizzesGroupId under keys built from playBackId, such as "PBid_2_TID_42" for id "42".
     * This is skipped when any id is empty or teachUnitId is 0.
     */
    public static void launcher(Context context, String playBackId, int teachUnitId, String quizzesGroupId, String token) {
        Intent i = new Intent(context, PlaybackNativeActivity.class);
        i.putExtra("token", token);
        i.putExtra("playBackId", playBackId);
        i.putExtra("teachUnitId", teachUnitId);
        try {
            i.putExtra("quizzesGroupId", Integer.valueOf(quizzesGroupId));
        } catch (Exception e) {
            i.putExtra("quizzesGroupId", 0);
        }
        context.startActivity(i);
        if (TextUtils.isEmpty(playBackId) || TextUtils.isEmpty(quizzesGroupId) || teachUnitId == 0)
            return;
        SharedPreferencesUtils.putInt(context, "PBid_2_TID_" + playBackId, teachUnitId);
        SharedPreferencesUtils.putString(context, "PBid_2_QID_" + playBackId, quizzesGroupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        // Views must be bound before init, and the presenter must read the intent first, because
        // init passes the presenter's token and ids to the message view.
        unbinder = ButterKnife.bind(this);
        getPresenter().getIntentData(getIntent());
        init();
    }

    protected void init() {
        // Created before updateLayout runs, because layoutChanged calls reShow on it.
        waterMakManager = new WaterMakManager(this);
        // After any speed-list interaction the auto-hide timer restarts, and a chosen speed is
        // forwarded to the SDK.
        playSpeedManager = new PlaySpeedManager(this, () -> autoDismissTitleBar(), speed -> {
            HtSdk.getInstance().setPlaybackPlaySpeed(speed);
        });
        statusBarHeight = DimensionUtils.getStatusBarHeightone(this);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, this.getClass().getName());

        mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        ScreenSwitchUtils.getInstance(this).setIsPortrait(true);
        // The camera window starts hidden; showVideoCamera reveals it once the player reports
        // video.
        showVideoContainer(videoVisibleIv, false);
        operationContainer.bringToFront();
        seekbarLayout.bringToFront();
        goBack.bringToFront();

        hideTitleBar();
        updateLayout();
        seekBarUtil = new SeekBarHelper(this, seekBar);

        mPlaybackMessageView.setType(PlaybackMessageView.HT);
        mPlaybackMessageView.addTokenAndId(getPresenter().mToken, getPresenter().teachUnitId, getPresenter().quizzesGroupId);

        // Touches on the camera window go to onTouch for dragging. Slide gestures on the slide
        // layout are handled by SeekBarHelper.
        videoViewContainer.setOnTouchListener(this);
        seekBarUtil.addTouchSlidSeekEvent(pptLayout);
        // The SDK starts last, after every container is bound and sized.
        getPresenter().initSDK(this, pptContainer, videoViewContainer, desktopVideoContainer);
    }


    @OnClick({R.id.iv_refresh, R.id.fullScreen_iv, R.id.controller_iv, R.id.exchange, R.id.iv_go_back, R.id.network_choice_iv, R.id.ppt_Layout, R.id.speed_iv, R.id.video_visibility_iv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh://重新连接直播服务
                // Swaps any exchanged containers back and hides the camera before the SDK reloads,
                // so the view state starts from the default arrangement.
                exchangeViewContainer();
                videoViewContainer.setVisibility(View.INVISIBLE);
                HtSdk.getInstance().reload();
                break;
            case R.id.controller_iv:
                // The icon itself changes only when the presenter calls back through
                // setPlayingStatus or setPauseStatus.
                if (mIsPlaying) {
                    getPresenter().pause();
                    mIsPlaying = false;
                } else {
                    getPresenter().play();
                    mIsPlaying = true;
                }
                break;
            case R.id.exchange:
                // Swapping is ignored while the camera window is hidden. The flag tracks each swap
                // so exchangeViewContainer can undo it later.
                if (!isVideoViewContainerVisiable()) return;
                isExchangeViewContainer = !isExchangeViewContainer;
                HtSdk.getInstance().exchangeVideoAndWhiteboard();
                break;
            case R.id.fullScreen_iv:
                onFullScreenChange();
                break;
            case R.id.iv_go_back:
                onBackPressed();
                break;
            case R.id.network_choice_iv:
                if (netChoiseDialog == null) {
                    netChoiseDialog = new NetChoiseDiologHelper(this);
                }
                netChoiseDialog.showNetworkChoiceDialog();
                break;
            case R.id.ppt_Layout:
                // A second tap within 300 ms toggles full screen and returns without storing the
                // time. For taps at 0, 200 and 350 ms, the second toggles full screen and the
                // third counts as a single tap, since 350 − 0 ≥ 300.
                if (System.currentTimeMillis() - preClickTime < 300) {
                    onFullScreenChange();
                    return;
                }
                preClickTime = System.currentTimeMillis();
                // If SeekBarHelper has a popup showing, this tap only clears that flag and leaves
                // the title bar as it is.
                if (seekBarUtil.isShowPoped) {
                    seekBarUtil.isShowPoped = false;
                    return;
                }
                if (isTitleBarShow) hideTitleBar();
                else showTitleBar();
                break;
            case R.id.speed_iv:
                // The timer stops so the controls stay visible while the speed list is open.
                stopDismissTitleBar();
                playSpeedManager.showOrHideSpeedList(v, tvSpeed);
                break;
            case R.id.video_visibility_iv:
                onVideoVisible(videoVisibleIv);
                break;
            default:
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the window to full screen only for landscape plus full-screen mode and clears it
        // only for portrait plus normal mode; other combinations keep the current window flag.
        // Controls are then hidden and the flag reset, so the next tap shows them again.
        playSpeedManager.hideSpeedList();
        boolean isScreenPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        boolean isFullScreen = ScreenSwitchUtils.getInstance(this).isFullScreen();
        if (!isScreenPortrait && isFullScreen) {
            //全屏模式
            ActivityUtil.setFullScreen(this, true);
        } else if (isScreenPortrait && !isFullScreen) {
            //非全屏模式
            ActivityUtil.setFullScreen(this, false);
        }
        hideController();
        isTitleBarShow = false;
        updateLayout();

        HtSdk.getInstance().onConfigurationChanged();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Replaces any pending timer with a new single-thread executor that first fires after 5 s and
     * then every 5 s. Each run checks the flags and posts the hide to the UI thread, because views
     * may only be changed there. hideTitleBar shuts the executor down, so in practice it hides
     * once per show.
     */
    protected void autoDismissTitleBar() {
        stopDismissTitleBar();
        Runnable runnable = new Runnable() {//后台线程不能更新UI，所以要 runOnUiThread()
            @Override
            public void run() {
                if (isTitleBarShow) {
                    if (lance != null && !lance.isShutdown()) {
                        if (!isLongShowTitleBar) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag is read again on the UI thread because it may have
                                    // changed between the background check and this run.
                                    if (isTitleBarShow) {
                                        hideTitleBar();
                                    } else {
                                        stopDismissTitleBar();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        };

        lance = Executors.newSingleThreadScheduledExecutor();
        lance.scheduleAtFixedRate(runnable, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * shutdown stops later runs. Clearing the field means a run already under way sees no
     * executor, and the next autoDismissTitleBar creates a fresh one.
     */
    protected void stopDismissTitleBar() {
        if (lance != null) {
            if (!lance.isShutdown()) {
                lance.shutdown();
            }
            lance = null;
        }
    }

    protected final void hideTitleBar() {
        if (isLongShowTitleBar) return;
        stopDismissTitleBar();
        hideController();
        isTitleBarShow = false;
    }

    /**
     * Each show restarts the countdown, so the controls stay for a full 5 s after the latest show.
     */
    protected final void showTitleBar() {
        if (lance != null && !lance.isShutdown()) {
            lance.shutdown();
        }
        showController();
        isTitleBarShow = true;
        autoDismissTitleBar();
    }

    /**
     * 视频的纵向偏移量
     */
    public int getVideoYOffset() {
        // The tab_height dimension in pixels, truncated; in portrait it places the camera window
        // below the slide area.
        return (int) getResources().getDimension(R.dimen.tab_height);
    }

    public void onFullScreenChange() {
        // Flips the full-screen flag. When the sensor has already turned the screen to landscape,
        // only the layout is refreshed; otherwise ScreenSwitchUtils is asked to toggle the
        // orientation.
        ScreenSwitchUtils.getInstance(this).setIsFullScreen(!ScreenSwitchUtils.getInstance(this).isFullScreen());
        if (ScreenSwitchUtils.getInstance(this).isSensorSwitchLandScreen()) {
            updateLayout();
        } else {
            ScreenSwitchUtils.getInstance(this).toggleScreen();
        }
    }

    /**
     * Sizes the containers from the screen size. For a portrait phone 1080 px wide, the camera
     * window is 432 × 324, the slide container 1080 × 810, and the slide layout height 607. For a
     * landscape pad 2000 px wide, the camera is 560 × 420 and the slide area 1440 × 1080 on black.
     */
    public void updateLayout() {
        layoutChanged();

        width = DimensionUtils.getScreenWidth(this);
        int ownHeight = DimensionUtils.getScreenHeight(this);
        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();


        // The status bar is subtracted only in portrait with a non-full-screen window; in the
        // other cases it overlaps or is absent.
        if (!ActivityUtil.isFullScreen(this)) {
            if (isPortrait) {
                ownHeight -= DimensionUtils.getStatusBarHeight(this);
            }
        }
        screenHeight = ownHeight;

        // The layout cannot be computed before the views are bound.
        if (linearContainer == null || mPlaybackMessageView == null) return;
        linearContainer.setOrientation(isPortrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int width, height;
        FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) videoViewContainer.getLayoutParams();
        LinearLayout.LayoutParams pptMessageLp = (LinearLayout.LayoutParams) mPlaybackMessageView.getLayoutParams();
        LinearLayout.LayoutParams pptLp = (LinearLayout.LayoutParams) pptLayout.getLayoutParams();
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) pptContainer.getLayoutParams();
        if (!DimensionUtils.isPad(this) && isPortrait) {
            videoViewLp.width = (int) ((double) this.width * 0.4d);
        } else {
            videoViewLp.width = (int) ((double) this.width * 0.28d);
        }
        // Gives a 4:3 camera window. The division runs first, so a width of 433 gives 108 × 3 =
        // 324.
        videoViewLp.height = (videoViewLp.width / 4) * 3;

        // Clears the black background that the landscape pad branch sets, so portrait and phone
        // layouts start transparent.
        pptLayout.setBackgroundColor(0); //重置颜色
        //竖屏
        if (isPortrait) {
            if (getSupportActionBar() != null) getSupportActionBar().show();

            width = this.width;
            height = (this.width * 3) / 4;

            pptMessageLp.width = width;
            // Zero height with weight 1 lets the message panel fill the vertical space left below
            // the slides.
            pptMessageLp.height = 0;
            pptMessageLp.weight = 1;
            pptMessageLp.topMargin = 0;

            pptLp.height = (width * 9) / 16;

            // videoViewLp is the view's own params object, so this reads the width just set and
            // pins the camera window to the right edge.
            videoViewLp.leftMargin = this.width - videoViewContainer.getLayoutParams().width;
            videoViewLp.topMargin = getVideoYOffset() + height;

            mPlaybackMessageView.setVisibility(View.VISIBLE);
            showFullScreenInput(false);
        } else {//横屏
            if (getSupportActionBar() != null) getSupportActionBar().hide();

            width = this.width;
            height = ownHeight;

            pptLp.height = ownHeight;

            // Zero width, weight 1 and height −1 (MATCH_PARENT) make the panel share the row
            // horizontally, beside the slides.
            pptMessageLp.width = 0;
            pptMessageLp.height = -1;
            pptMessageLp.weight = 1;

            videoViewLp.leftMargin = this.width - videoViewContainer.getLayoutParams().width;
            videoViewLp.topMargin = 0;
            mPlaybackMessageView.setVisibility(View.GONE);
            // On landscape phones only the slides show; on landscape pads the message panel stays
            // visible beside them.
            if (DimensionUtils.isPad(this)) {
                //横屏Pad显示tab
                mPlaybackMessageView.setVisibility(View.VISIBLE);
                showFullScreenInput(false);
                if (videoViewContainer.getVisibility() == View.VISIBLE) {
                    // Pushes the panel down below the floating camera window while that window is
                    // visible.
                    pptMessageLp.topMargin = videoViewLp.height;
                } else {
                    pptMessageLp.topMargin = 0;
                }

                width = (int) ((double) this.width * 0.720d);
                height = (width * 3) / 4;
                pptLayout.setBackgroundColor(Color.BLACK);
            } else {
                mPlaybackMessageView.setVisibility(View.GONE);
                showFullScreenInput(true);
            }
        }

        pptLp.width = width;
        containerLayoutParams.width = width;
        containerLayoutParams.height = height;

        pptLayout.setLayoutParams(pptLp);
        pptContainer.setLayoutParams(containerLayoutParams);
        mPlaybackMessageView.setLayoutParams(pptMessageLp);

        videoViewContainer.setLayoutParams(videoViewLp);
        // Saved as the floating size, which onTouch restores when the window leaves full size.
        layoutParams = videoViewLp;
    }

    public void showFullScreenInput(boolean b) {
    }

    public void showController() {
        seekbarLayout.setVisibility(View.VISIBLE);
        operationContainer.setVisibility(View.VISIBLE);
        controlIv.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideController() {
        // Returns early when views are not bound, such as after unbinding in onDestroy.
        if (seekbarLayout == null) return;
        seekbarLayout.setVisibility(View.INVISIBLE);
        operationContainer.setVisibility(View.GONE);
        controlIv.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    public void layoutChanged() {
        // The watermark is redrawn because the container sizes are about to change.
        waterMakManager.reShow();
        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        ScreenSwitchUtils.getInstance(this).isSensorNotFullLandScreen();

        // Total duration shows only in landscape, and the button icon shows the action that a
        // press will take.
        if (!isPortrait) {
            totalDuration.setVisibility(View.VISIBLE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.mid_screen));
        } else {
            totalDuration.setVisibility(View.GONE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.full_screen));
        }
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates the elapsed-time label on every change; seeking waits until the finger
            // lifts.
            currentDuration.setText(TimeUtil.displayHHMMSS(progress));
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            int duration = seekBar.getProgress();
            seekTo(duration);
        }
    };

    /**
     * Called once the player is ready, because the total duration comes from PlaybackInfo. The
     * long duration is cast to int for the bar's max and the label.
     */
    private void setSeekBar() {
        seekBar.setClickable(true);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        long totalTime = PlaybackInfo.getInstance().getDurationLong();
        seekBar.setMax((int) totalTime);
        totalDuration.setText(TimeUtil.displayHHMMSS((int) totalTime));
    }

    @Override
    public void onBackPressed() {
        // Back only opens a confirmation dialog; the "确定" button, wired as the negative one, stops
        // the timer and finishes the activity.
        TipDialog.Builder.newInstance(this).setTitle("退出").setMessage("是否确认退出？").setNegativeButton("确定", view -> {
            stopDismissTitleBar();
            finish();
        }).setPositiveButton("取消").show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquired only if not already held, so repeated resumes do not stack holds on the lock
        // that onStop releases.
        if (!wakeLock.isHeld()) wakeLock.acquire();
        HtSdk.getInstance().onResume();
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
        // Views are unbound before the manager, SDK and message view are released, so callbacks
        // arriving later find null views; hideController guards for this.
        unbinder.unbind();
        waterMakManager.remove();
        waterMakManager = null;
        ScreenSwitchUtils.getInstance(this).isOpenSwitchAuto(false);
        HtSdk.getInstance().release();
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Orientation switching is watched only while the activity is visible, and onStop stops
        // it.
        ScreenSwitchUtils.getInstance(this).start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ScreenSwitchUtils.getInstance(this).stop();
        HtSdk.getInstance().onStop();
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @NonNull
    @Override
    public PlayBackPresenter createPresenter() {
        return new PlayBackPresenter();
    }

    /**
     * Drags the camera window and toggles it on a tap. DOWN records both view-local and raw
     * coordinates. MOVE beyond the touch slop places the window at raw minus local, so the finger
     * keeps its grip point: a down at local (50,40) and a move to raw (300,500) gives (250,460).
     * UP within the slop toggles between MATCH_PARENT and the saved floating params. It returns
     * true so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(downRawX - x) <= ViewConfiguration.getTouchSlop() && Math.abs(downRawY - y) <= ViewConfiguration.getTouchSlop()) {
                    return false;
                }
                // A window at full size is not dragged.
                if (!isFull) {
                    updateVideoPosition((int) (x - downTouchX), (int) (y - downTouchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(downRawX - x) <= ViewConfiguration.getTouchSlop() && Math.abs(downRawY - y) <= ViewConfiguration.getTouchSlop()) {
                    isFull = !isFull;
                    if (videoViewContainer != null && layoutParams != null) {
                        videoViewContainer.setLayoutParams(isFull ? new FrameLayout.LayoutParams(-1, -1) : layoutParams);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downTouchX = event.getX();
                downTouchY = event.getY();
                downRawX = x;
                downRawY = y;
                break;
            default:
                break;
        }
        return true;
    }

    private FrameLayout.LayoutParams layoutParams;
    /**
     * True while the camera window fills its parent after a tap.
     */
    private boolean isFull = false;
    float downRawX, downRawY, downTouchX, downTouchY;

    protected void updateVideoPosition(int x, int y) {
        //横屏的pad上不移动视频
        if (ScreenSwitchUtils.getInstance(this).isPortrait() || !DimensionUtils.isPad(this)) {
            // Raw coordinates include the status bar, so in portrait or unspecified orientation
            // both the offset and the usable height drop by its height. The position is then
            // clamped on screen: on a 1080 × 1920 screen with a 60 px bar and a 432 × 324 window,
            // x 900 becomes 648 and y 1800 becomes 1536.
            int requestScreen = getRequestedOrientation();
            int width = DimensionUtils.getScreenWidth(this);
            int height = DimensionUtils.getScreenHeight(this);

            if (requestScreen == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestScreen == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                height = height - statusBarHeight;
                y = y - statusBarHeight;
            }
            x = Math.max(0, x);
            x = Math.min(x, width - videoViewContainer.getWidth());

            y = Math.max(0, y);
            y = Math.min(y, height - videoViewContainer.getHeight());

            ViewUtil.setViewXY(videoViewContainer, x, y);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, and keeps the toggle icon's selected state in step with
     * visibility.
     */
    protected void showVideoContainer(ImageView imageView, boolean isShow) {
        if (videoViewContainer != null) videoViewContainer.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        if (imageView != null) imageView.setSelected(isShow);
    }

    protected void onVideoVisible(ImageView ivSwitchVisible) {
        // An unselected icon means the user is turning the camera on. A null icon is treated the
        // same way.
        userVideoShow = ivSwitchVisible == null || !ivSwitchVisible.isSelected();
        // Before hiding, containers are swapped back so the slides return to the main area. When
        // showing, the camera appears only if the SDK reports video.
        if (isVideoViewContainerVisiable()) {
            exchangeViewContainer();
            showVideoContainer(ivSwitchVisible, false);
        } else {
            showVideoContainer(ivSwitchVisible, HtSdk.getInstance().isVideoShow());
        }

        // The landscape pad layout offsets the message panel by the camera height, so it is
        // recomputed after visibility changes.
        if (ScreenSwitchUtils.getInstance(this).isSensorNotFullLandScreen()) {
            updateLayout();
        }
    }

    /**
     * 如果交换了容器，则换回
     */
    protected void exchangeViewContainer() {
        // Keeps the flag in step with the SDK so each call undoes exactly one swap.
        if (isExchangeViewContainer) {
            HtSdk.getInstance().exchangeVideoAndWhiteboard();
            isExchangeViewContainer = !isExchangeViewContainer;
        }
    }

    /**
     * 视频容器是否可见
     */
    protected boolean isVideoViewContainerVisiable() {
        return videoViewContainer != null && videoViewContainer.getVisibility() == View.VISIBLE;
    }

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
        // A stop shows the play icon, stops the progress updates and returns the bar to zero.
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
        // Inflated without a parent; the caller decides where to attach it.
        return LayoutInflater.from(this).inflate(R.layout.load_fail_layout, null);
    }

    @Override
    public View getLoadingView() {
        return LayoutInflater.from(this).inflate(R.layout.loading_layout, null);
    }

    @Override
    public void showVideoCamera() {
        // Respects the user's choice to keep the camera hidden.
        if (!userVideoShow) return;
        showVideoContainer(videoVisibleIv, true);
    }

    @Override
    public void hideVideoCamera() {
        // The containers are swapped back before hiding, so the slides are not left in the hidden
        // small window.
        exchangeViewContainer();
        showVideoContainer(videoVisibleIv, false);
    }

    @Override
    public void seekTo(long duration) {
        seekBarUtil.seekTo(duration);
    }

    @Override
    public void showErrorToast(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playInitSuccess() {
        // Shows the controls, which starts the 5 s timer, resets the user's camera choice, matches
        // the icon to the SDK and sets up the seek bar.
        showTitleBar();
        userVideoShow = true;
        videoVisibleIv.setSelected(HtSdk.getInstance().isVideoShow());
        setSeekBar();
        //设置水印
        ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
        // The watermark shows only when the playback anti-theft module is enabled. Its text is the
        // user's uid, or the live id when there is no user.
        if (moduleConfigHelper != null && moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_THEFTPROOF_PLAYBACK)) {
            User user = PlaybackInfo.getInstance().getUser();
            waterMakManager.startShowWatermark(pptLayout, user != null ? user.getUid() : PlaybackInfo.getInstance().getLiveId());
        }
    }

    @Override
    public void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> chatHistoryPullVideoMsgRecord) {

    }
}
