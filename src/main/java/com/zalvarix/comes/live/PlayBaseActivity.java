/*
 * Base Android activity for live and playback lecture screens: it lays out a courseware area, a
 * small draggable video window and a message panel, shows a control bar that hides itself after a
 * delay, and passes play, pause, seek, reload and swap requests to a presenter and to abstract
 * hooks that subclasses fill in. The static launcher picks the concrete subclass and passes the
 * ids through the intent. onCreate binds views, gives the intent to the presenter, then runs
 * initBase, which builds helpers and lays out the screen before initSDK and initFragment. Flags
 * such as isTitleBarShow, isExchangeViewContainer and isFull are shared between click, touch,
 * timer and layout code. updateLayout runs again on rotation and full-screen changes, and it saves
 * the video parameters that the tap-to-enlarge code restores.
 */
package com.zalvarix.comes.live;

import com.zalrerex.cloudlive.util.ScreenSwitchUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.live.funtalk.playback.PlayBackHTActivity;
import com.zalvarix.comes.live.zenvetia.live.LiveSLActivity;
import com.zalvarix.comes.live.zenvetia.playback.PlayBackSLActivity;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.SharedPreferencesUtils;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class PlayBaseActivity<V extends PlayBaseView, P extends PlayBasePresenter<V>> extends BaseMvpActivity<V, P>
        implements PlayBaseView, View.OnTouchListener {

    @BindView(R.id.controller_iv)
    public ImageView controlIv;
    @BindView(R.id.play_container)
    public LinearLayout linearContainer;
    @BindView(R.id.ppt_Layout)
    public RelativeLayout pptLayout;
    @BindView(R.id.ppt_container)
    public FrameLayout pptContainer;
    @BindView(R.id.desktop_video_container)
    public FrameLayout desktopVideoContainer;
    @BindView(R.id.tab_content)
    public PlaybackMessageView mPlaybackMessageView;
    @BindView(R.id.video_container)
    public FrameLayout videoViewContainer; // 视频容器
    @BindView(R.id.video_visibility_iv)
    public ImageView videoVisibleIv;
    @BindView(R.id.current_duration)
    public TextView currentDuration;
    @BindView(R.id.total_duration)
    public TextView totalDuration;
    @BindView(R.id.seek_bar)
    public SeekBar seekBar;
    @BindView(R.id.iv_go_back)
    public ImageView goBack;
    @BindView(R.id.fullScreen_iv)
    public ImageView fullScreen;
    @BindView(R.id.operation_btn_container)
    public LinearLayout operationContainer;
    @BindView(R.id.seek_bar_layout)
    public LinearLayout seekbarLayout;
    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;
    @BindView(R.id.error_reload_iv)
    public RelativeLayout errorReloadIv;
    @BindView(R.id.speed_iv)
    public ImageView tvSpeed;
    @BindView(R.id.ll_mid_controller)
    public LinearLayout llMidController;
    /**
     * True while the presenter has swapped the video and the courseware; exchangeViewContainer
     * swaps back and clears it, so the screen returns to the default arrangement.
     */
    protected boolean isExchangeViewContainer = false;
    /**
     * When true, hideTitleBar does nothing and the auto-dismiss task skips hiding, so the controls
     * stay on screen.
     */
    protected boolean isLongShowTitleBar = false;
    protected boolean isTitleBarShow = false;
    /**
     * Records what the user last asked for with the visibility button; it is kept apart from the
     * view's own visibility, which other code also changes.
     */
    protected boolean userVideoShow = true;
    public int statusBarHeight;
    protected WaterMakManager waterMakManager;
    /**
     * Stays null unless a subclass assigns it, so every seek call below checks for null first.
     */
    protected SeekBarBaseHelper seekBarUtil;
    /**
     * Holds the executor that hides the title bar after a delay; it is set to null when cancelled
     * so that a tick still waiting on the timer finds no task and hides nothing.
     */
    private ScheduledExecutorService lance;
    private InputMethodManager mInputMethodManager;
    private PlaySpeedManager playSpeedManager;
    private Unbinder unbinder;
    private PowerManager.WakeLock wakeLock;
    /**
     * Local playing flag for the play/pause button, starting as playing; the presenter callbacks
     * setPlayingStatus and setPauseStatus keep it matched to the icon.
     */
    private boolean mIsPlaying = true;
    private int oldX;
    private int oldY;
    /**
     * Touch-down position in screen coordinates; only used to measure how far the finger has moved
     * against the touch slop.
     */
    float downRawX;
    float downRawY;
    /**
     * Touch-down position inside the video view; subtracting it keeps the point that was grabbed
     * under the finger while dragging.
     */
    float downTouchX;
    float downTouchY;
    /**
     * Copy of the small-window parameters saved by updateLayout, put back when the enlarged video
     * is tapped again.
     */
    private FrameLayout.LayoutParams layoutParams;//重置tx viewcontainer的布局

    /**
     * Time of the last tap on the courseware area, used to detect a double tap within 300 ms.
     */
    private long preClickTime = 0;

    /**
     * Picks the activity: live plus Zenvetia opens LiveSLActivity, playback opens
     * PlayBackSLActivity or PlayBackHTActivity, and live without Zenvetia returns before anything
     * is started or stored.
     */
    public static void launcher(Context context, String playId, int teachUnitId,
                                String quizzesGroupIdStr, String token, boolean sdkLive, boolean isZenvetia) {
        Intent intent = null;
        if (sdkLive) {
            if (isZenvetia) {
                intent = new Intent(context, LiveSLActivity.class);
            } else {
                // A live session that is not Zenvetia opens nothing and stores nothing.
                return;
            }
        } else {
            if (isZenvetia) {
                intent = new Intent(context, PlayBackSLActivity.class);
            } else {
                intent = new Intent(context, PlayBackHTActivity.class);
            }
        }
        intent.putExtra("token", token);
        intent.putExtra("playId", playId);
        intent.putExtra("teachUnitId", teachUnitId);
        // A null or non-numeric quizzes group string leaves the id at 0 instead of throwing, so
        // the activity still starts.
        int quizzesGroupId = 0;
        try {
            quizzesGroupId = Integer.valueOf(quizzesGroupIdStr).intValue();
        } catch (Exception e) {
        }
        intent.putExtra("quizzesGroupId", quizzesGroupId);
        context.startActivity(intent);
        // The mapping is saved only when playId is non-empty and both ids are non-zero, so an
        // entry is never written with a missing id; the group id is stored as the original string.
        if (TextUtils.isEmpty(playId) || quizzesGroupId == 0 || teachUnitId == 0) {
        } else {//以playId为key保存
            SharedPreferencesUtils.putInt(context, "PBid_2_TID_" + playId, teachUnitId);
            SharedPreferencesUtils.putString(context, "PBid_2_QID_" + playId, quizzesGroupIdStr);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initBase runs, because it touches the bound views straight
        // away.
        setContentView(R.layout.activity_live_base);
        unbinder = ButterKnife.bind(this);
        // The presenter reads the intent before initBase, so the SDK set up in initSDK can use the
        // ids it parsed.
        getPresenter().getIntentData(getIntent());
        initBase();
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initBase() {
        waterMakManager = new WaterMakManager(this);
        // The speed menu is given two callbacks: one that restarts the auto-hide timer and one
        // that passes the chosen speed to the subclass through setPlaySpeed.
        playSpeedManager = new PlaySpeedManager(this, () -> autoDismissTitleBar(), speed -> setPlaySpeed(speed ));
        statusBarHeight = DeviceUtils.getStatusBarHeight(this);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A full wake lock keeps the screen on during playback; it is taken in onResume and
        // released in onStop.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getName());
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ScreenSwitchUtils.getInstance(this).setIsPortrait(true);
        showVideoContainer(videoVisibleIv, true);
        // 将视频顶部控制部分置顶
        operationContainer.bringToFront();
        seekbarLayout.bringToFront();
        goBack.bringToFront();
        // Starts with the controls hidden, and lays out once before the SDK attaches its views.
        hideTitleBar();
        updateLayout();

        // Touches on the small video drive dragging and tap-to-enlarge in onTouch.
        videoViewContainer.setOnTouchListener(this);

        initSDK();
        initFragment();
    }

    @Override
    public void onBackPressed() {
        // In landscape full screen this first leaves full screen; the exit dialog is shown in
        // every case.
        if (isFull && !ScreenSwitchUtils.getInstance(PlayBaseActivity.this).isPortrait()) {
            onFullScreenChange();
        }
        TipDialog.Builder.newInstance(this)
                .setTitle("退出")
                .setMessage("是否确认退出？")
                .setNegativeButton("确定", view -> {
                    stopDismissTitleBar();
                    finish();
                })
                .setPositiveButton("取消")
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock is not reference-counted here; the isHeld check stops it from being taken a
        // second time when resuming.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        if (seekBarUtil != null) {
            seekBarUtil.updateSeekBar();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (seekBarUtil != null) {
            seekBarUtil.stopUpdateSeekBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ScreenSwitchUtils.getInstance(this).start(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        ScreenSwitchUtils.getInstance(this).stop();
        // The null check covers the case where the lock was never created.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    protected abstract void initSDK();

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unbinding clears the bound views, so view code must not run after this point.
        unbinder.unbind();
        waterMakManager.remove();
        // The watermark manager is removed and dropped here, so layoutChanged cannot be called
        // after destroy.
        waterMakManager = null;
        ScreenSwitchUtils.getInstance(this).isOpenSwitchAuto(false);
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.clear();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Closes the speed list first, because its position belongs to the old orientation.
        playSpeedManager.hideSpeedList();
        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        boolean isFullScreen = ScreenSwitchUtils.getInstance(this).isFullScreen();
        // The system full-screen mode is turned on only for landscape plus full screen and off
        // only for portrait plus not full screen; other mixes leave it as it is.
        if (!isPortrait && isFullScreen) {
            DeviceUtils.setFullScreen(this, true);
        } else if (isPortrait && !isFullScreen) {
            DeviceUtils.setFullScreen(this, false);
        }
        hideController();
        // Controls are hidden and the flag is reset so the next tap on the courseware shows them
        // again.
        isTitleBarShow = false;
        updateLayout();
        super.onConfigurationChanged(newConfig);
    }

    @OnClick({R.id.controller_iv, R.id.video_visibility_iv, R.id.ppt_Layout, R.id.fullScreen_iv, R.id.network_choice_iv,
            R.id.error_reload_iv, R.id.iv_refresh, R.id.iv_go_back, R.id.exchange, R.id.speed_iv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.controller_iv:
                // Toggles from the local flag; if a player callback changes state, the presenter's
                // setPlayingStatus or setPauseStatus corrects the flag.
                if (mIsPlaying) {
                    getPresenter().pause();
                    mIsPlaying = false;
                } else {
                    getPresenter().play();
                    mIsPlaying = true;
                }
                break;

            case R.id.iv_refresh:
                // A refresh first undoes any video/courseware swap, then hides the video until the
                // reload brings it back.
                exchangeViewContainer();// 有课件时切换到课件
                videoViewContainer.setVisibility(View.INVISIBLE);
                sdkReload();
                break;

            case R.id.error_reload_iv://播放器加载错误，点击重连
                sdkReload();
                break;

            case R.id.ppt_Layout:
                // A second tap within 300 ms toggles full screen without updating preClickTime, so
                // a third tap within 300 ms of the first toggles it again.
                if (System.currentTimeMillis() - preClickTime < 300) {
                    onFullScreenChange();
                    return;
                }
                preClickTime = System.currentTimeMillis();
                if (seekBarUtil != null) {
                    // A tap that only closes a seek-bar popup is consumed here and does not toggle
                    // the controls.
                    if (seekBarUtil.isShowPoped) {
                        seekBarUtil.isShowPoped = false;
                        return;
                    }
                }
                if (isTitleBarShow) {
                    hideTitleBar();
                } else {
                    showTitleBar();
                }
                break;

            case R.id.exchange://点击切换问题
                // Swapping needs the video to be visible; otherwise the tap is ignored and the
                // flag is not changed.
                if (!isVideoViewContainerVisiable()) {
                    return;//主讲不可见时不允许切换
                }
                // The flag is flipped before the subclass swaps, so exchangeVideoAndWhiteboard
                // sees the new state.
                isExchangeViewContainer = !isExchangeViewContainer;
                exchangeVideoAndWhiteboard();
                break;

            case R.id.video_visibility_iv:
                onVideoVisible(videoVisibleIv);
                break;

            case R.id.fullScreen_iv:
                onFullScreenChange();
                break;
            // 网络切换
            case R.id.network_choice_iv:
                netChoiseClick();
                break;
            case R.id.iv_go_back:
                onBackPressed();
                break;
            case R.id.speed_iv:
                // The hide timer is stopped while the speed list is open; the speed manager's
                // callback restarts it.
                stopDismissTitleBar();
                playSpeedManager.showOrHideSpeedList(view, tvSpeed);
                break;
            default:
                break;
        }
    }

    //SDK网络切换
    protected abstract void netChoiseClick();

    public void onFullScreenChange() {
        // Flips the stored full-screen flag before deciding how to apply it, so updateLayout and
        // onConfigurationChanged read the new value.
        ScreenSwitchUtils.getInstance(PlayBaseActivity.this).setIsFullScreen(!ScreenSwitchUtils.getInstance(PlayBaseActivity.this).isFullScreen());
        // When the sensor has already put the screen in landscape there is no rotation to wait
        // for, so only the layout is rebuilt; otherwise the screen is toggled and the layout
        // follows the orientation change.
        if (ScreenSwitchUtils.getInstance(PlayBaseActivity.this).isSensorSwitchLandScreen()) {
            updateLayout();
        } else {
            ScreenSwitchUtils.getInstance(PlayBaseActivity.this).toggleScreen();
        }
    }

    public void layoutChanged() {
        // The watermark is redrawn on every layout pass so it matches the new size.
        waterMakManager.reShow();
        // Landscape shows the total duration and the exit-full-screen icon; portrait hides the
        // total and shows the enter-full-screen icon.
        if (!ScreenSwitchUtils.getInstance(this).isPortrait()) {
            totalDuration.setVisibility(View.VISIBLE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.mid_screen));
        } else {
            totalDuration.setVisibility(View.GONE);
            fullScreen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.full_screen));
        }
    }

    public void updateLayout() {

        layoutChanged();
        int mScreenWidth = DeviceUtils.getScreenWidth(this);
        int mScreenHeight = DeviceUtils.getScreenHeight(this);
        boolean isPortrait = ScreenSwitchUtils.getInstance(this).isPortrait();
        if (DeviceUtils.isFullScreen(this)) {
            // 状态栏是否隐藏
        } else {
            if (isPortrait) {
                mScreenHeight -= DeviceUtils.getStatusBarHeight(this);
            }
        }


        // Does nothing until the container and message view are bound.
        if (linearContainer != null && mPlaybackMessageView != null) {
            linearContainer.setOrientation(isPortrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

            FrameLayout.LayoutParams videoViewContainerLayoutParams = (FrameLayout.LayoutParams) videoViewContainer.getLayoutParams();
            LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams) mPlaybackMessageView.getLayoutParams();
            LinearLayout.LayoutParams pptLayoutLayoutParams = (LinearLayout.LayoutParams) pptLayout.getLayoutParams();
            RelativeLayout.LayoutParams pptContainerLayoutParams = (RelativeLayout.LayoutParams) pptContainer.getLayoutParams();

            //视频窗口区域宽度
            if (DeviceUtils.isPad(this) || !isPortrait) {
                // The video window is 28% of the screen width on tablets or in landscape and 40%
                // on phones in portrait; the height is width/4*3, with the division done first, so
                // a width of 430 gives 107*3 = 321.
                videoViewContainerLayoutParams.width = (int) (mScreenWidth * 0.28);
            } else {
                videoViewContainerLayoutParams.width = (int) (mScreenWidth * 0.4);
            }
            videoViewContainerLayoutParams.height = videoViewContainerLayoutParams.width / 4 * 3;
            pptLayout.setBackgroundColor(Color.TRANSPARENT);

            if (isPortrait) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                }
                //课件区域高度（宽度/4*3)
                mScreenHeight = mScreenWidth * 3 / 4;
                //---- 收起聊天
                //消息区域宽度
                messageLayoutParams.width = mScreenWidth;
                messageLayoutParams.height = 0;
                messageLayoutParams.weight = 1;
                messageLayoutParams.topMargin = 0;
                //课件区域布局
                pptLayoutLayoutParams.height = mScreenWidth * 9 / 16;
                // 小视频移动宽度
                videoViewContainer.setX(mScreenWidth - videoViewContainer.getLayoutParams().width); // 左移
                videoViewContainer.setY(mScreenHeight + getVideoYOffset()); // 上移时留出空隙，不遮挡标题
                //----------
                mPlaybackMessageView.setVisibility(View.VISIBLE);
            } else {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
                //课件区域高度(全屏）
                pptLayoutLayoutParams.height = mScreenHeight;

                //---- 显示聊天
                //消息区域宽度(weight)
                messageLayoutParams.width = 0;
                messageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                messageLayoutParams.weight = 1;
                videoViewContainer.setX(mScreenWidth - videoViewContainer.getLayoutParams().width);
                // In landscape the video is pinned to the top-right corner.
                videoViewContainer.setY(0);
                //----------
                //横屏采用两种样式（平板横屏与手机（6、9）横屏）
                mPlaybackMessageView.setVisibility(View.GONE);
                //平板设备横屏
                if (DeviceUtils.isPad(this)) {
                    mPlaybackMessageView.setVisibility(View.VISIBLE);
                    //视频区域可见时，消息区域顶部需要空出视频区域
                    if (videoViewContainer.getVisibility() == View.VISIBLE) {
                        // On a tablet in landscape the message panel is pushed down by the video
                        // height while the video is visible, so the panel is not covered.
                        messageLayoutParams.topMargin = videoViewContainerLayoutParams.height;
                    } else {
                        messageLayoutParams.topMargin = 0;
                    }
                    //平板课件区域视图高宽
                    mScreenWidth = (int) (mScreenWidth * 0.72);
                    mScreenHeight = mScreenWidth * 3 / 4;
                    pptLayout.setBackgroundColor(Color.BLACK);
                }
            }

            //应用课件区域视图高宽
            pptLayoutLayoutParams.width = mScreenWidth;
            pptContainerLayoutParams.width = mScreenWidth;
            pptContainerLayoutParams.height = mScreenHeight;
            pptLayout.setLayoutParams(pptLayoutLayoutParams);
            pptContainer.setLayoutParams(pptContainerLayoutParams);
            mPlaybackMessageView.setLayoutParams(messageLayoutParams);
            // 小视频对象自适应调整
            videoViewContainer.setLayoutParams(videoViewContainerLayoutParams);
            // Saved as the small-window size that onTouch restores after a tap-to-enlarge.
            layoutParams = videoViewContainerLayoutParams;
        }
    }

    protected abstract void setPlaySpeed(float speed);

    public void seekTo(long progress) {
        if (seekBarUtil != null) {
            seekBarUtil.seekTo(progress);
        }
    }

    protected SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is shown as HH:MM:SS while dragging; progress values are treated as seconds
            // here.
            currentDuration.setText(displayHHMMSS(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Seeking happens only when the drag ends, so intermediate positions change the label and
        // not the playback.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            seekTo(progress);
        }
    };

    protected final void hideTitleBar() {
        // A pinned title bar stays visible; it is not hidden and its timer is not touched.
        if (isLongShowTitleBar)
            return;
        stopDismissTitleBar();
        hideController();
        isTitleBarShow = false;
    }

    protected final void showTitleBar() {
        // 取消隐藏任务
        if (lance != null && !lance.isShutdown()) {
            // Cancels a pending hide before the bar is shown, then autoDismissTitleBar starts a
            // fresh 5 second countdown.
            lance.shutdown();
        }
        showController();
        isTitleBarShow = true;
        autoDismissTitleBar();
    }

    /**
     * 取消所有隐藏的任务
     */
    protected void stopDismissTitleBar() {
        // Shutdown lets a tick that is already running finish, but the field is set to null so
        // that tick's check finds no task and does not hide the bar.
        if (lance != null) {
            if (!lance.isShutdown()) {
                lance.shutdown();
            }
            lance = null;
        }
    }

    public void showController() {
        seekbarLayout.setVisibility(View.VISIBLE);
        operationContainer.setVisibility(View.VISIBLE);
        llMidController.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideController() {
        // Returns early when the views are not bound, as after onDestroy or before binding.
        if (seekbarLayout == null) {
            return;
        }
        // The seek bar row becomes invisible rather than gone, so it keeps its space; the other
        // rows collapse.
        seekbarLayout.setVisibility(View.INVISIBLE);
        operationContainer.setVisibility(View.GONE);
        llMidController.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 自动隐藏标题栏
     */
    protected void autoDismissTitleBar() {
        // Any earlier executor is stopped first, so only one hide task is live at a time.
        stopDismissTitleBar();
        lance = Executors.newSingleThreadScheduledExecutor();
        // Ticks every 5 seconds, starting 5 seconds after the call; the background check only
        // posts work, and all view changes happen on the UI thread.
        lance.scheduleAtFixedRate(() -> {
            if (isTitleBarShow) {
                if (lance == null || lance.isShutdown() || isLongShowTitleBar) {
                } else {
                    runOnUiThread(() -> {
                        // The state is checked again on the UI thread because the bar may have
                        // been hidden between the background check and this runnable; hiding also
                        // stops the executor through hideTitleBar.
                        if (isTitleBarShow) {
                            hideTitleBar();
                        } else {
                            stopDismissTitleBar();
                        }
                    });
                }
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    protected boolean isVideoViewContainerVisiable() {
        return videoViewContainer != null && videoViewContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 切换视频（显示/隐藏）
     */
    protected void onVideoVisible(ImageView view) {
        // A selected button means the video is visible now, so this stores the state after the
        // toggle; a null view counts as a request to show.
        userVideoShow = view == null || !view.isSelected();
        if (isVideoViewContainerVisiable()) {
            // Before hiding the video, any swap is undone so the courseware is back in the main
            // area.
            exchangeViewContainer(); // 显示时切换回画布
            showVideoContainer(view, false);
        } else {
            showVideoContainer(view, true);
        }
        // Relayout is needed only in the sensor non-full landscape mode, where the tablet message
        // margin depends on whether the video is visible.
        if (ScreenSwitchUtils.getInstance(PlayBaseActivity.this).isSensorNotFullLandScreen()) {
            updateLayout();
        }
    }

    /**
     * 有课件时切换到课件
     */
    protected void exchangeViewContainer() {
        if (isExchangeViewContainer) {
            getPresenter().exchangeVideoAndPPT();
            isExchangeViewContainer = !isExchangeViewContainer;
        }
    }

    protected void showVideoContainer(ImageView view, boolean isVisible) {
        if (videoViewContainer != null) {
            // INVISIBLE keeps the container's layout space, and the button's selected state
            // follows the visibility.
            videoViewContainer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if (view != null) {
            view.setSelected(isVisible);
        }
    }

    /**
     * 获取视频边距
     */
    public int getVideoYOffset() {
        // 40 dp gap below the courseware, so the small video does not overlap its edge.
        return DeviceUtils.dp2px(this, 40f);
    }


    private boolean isFull = false;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getX/getY are relative to the video view and getRawX/getRawY to the screen; both are
        // needed to keep the grabbed point under the finger.
        final float x = event.getX();
        final float y = event.getY();
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTouchX = x;
                downTouchY = y;
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the system touch slop is not treated as a drag and returns
                // false, so the event is not consumed.
                if (Math.abs(downRawX - rawX) > ViewConfiguration.get(this).getScaledTouchSlop() ||
                        Math.abs(downRawY - rawY) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                } else {
                    return false;
                }
                if (!isFull) {
                    // Example: grabbed at (30, 20) inside the view with the finger at screen (500,
                    // 900), the target is (470, 880) before clamping; dragging is turned off while
                    // the video is enlarged.
                    updateVideoPosition((int) (rawX - downTouchX), (int) (rawY - downTouchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within the touch slop counts as a tap and toggles between the small
                // window and a window that fills the parent.
                if (Math.abs(downRawX - rawX) > ViewConfiguration.get(this).getScaledTouchSlop() ||
                        Math.abs(downRawY - rawY) > ViewConfiguration.get(this).getScaledTouchSlop()) {

                } else {
                    isFull = !isFull;
                    if (videoViewContainer != null && layoutParams != null) {
                        if (isFull) {
                            oldX = (int) videoViewContainer.getX();
                            oldY = (int) videoViewContainer.getY();
                            // The position is saved before the view is moved to the corner and
                            // stretched, so the restore can put it back.
                            updateVideoPosition(0, 0);
                            FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            videoViewContainer.setLayoutParams(fullScreenParams);
                        } else {
                            videoViewContainer.setLayoutParams(layoutParams);
                            // Posted so the restored size is laid out before positioning; the
                            // clamp in updateVideoPosition uses the measured size.
                            videoViewContainer.post(() -> {
                                int orientation = getRequestedOrientation();
                                boolean shifted = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                        || orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                                // The status bar height is added because updateVideoPosition
                                // subtracts it in portrait: an old Y of 500 with a 72 px bar is
                                // passed as 572 and placed back at 500.
                                updateVideoPosition(oldX, shifted ? oldY + statusBarHeight : oldY);
                            });

                        }
                    }
                }
                break;
        }
        return true;
    }

    protected void updateVideoPosition(int lastX, int lastY) {
        // 平板 横屏情况下
        if (!ScreenSwitchUtils.getInstance(PlayBaseActivity.this).isPortrait() && DeviceUtils.isPad(this)) {
            return;
        }
        int orientation = getRequestedOrientation();
        int width = DeviceUtils.getScreenWidth(this);
        int height = DeviceUtils.getScreenHeight(this);
        // In portrait or unspecified orientation, raw screen coordinates include the status bar,
        // so it is taken off both the usable height and the Y.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            height -= statusBarHeight;
            lastY = lastY - statusBarHeight;
        }
        // Uses the measured size, which is 0 before the first layout pass.
        int videoWidth = videoViewContainer.getWidth();
        int videoHeight = videoViewContainer.getHeight();
        // Clamps the view inside the screen: with width 1080 and a 432 px video, an X of 900
        // becomes 648 and -50 becomes 0; a video larger than the screen gives a negative upper
        // bound.
        int positionX = Math.min(Math.max(0, lastX), width - videoWidth);
        int positionY = Math.min(Math.max(0, lastY), height - videoHeight);

        setViewXY(videoViewContainer, positionX, positionY);
    }


    @Override
    public void showErrorToast(String msg) {
        Toast.makeText(PlayBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPlayingStatus() {
        // Presenter callbacks set the icon and the local flag together, so the play/pause button
        // toggles the right way next time.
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
        // Stopping shows the play icon, stops seek-bar updates, then resets the progress.
        setPauseStatus();
        seekBarStop();
        seekBarReset();
    }

    @Override
    public void seekBarReset() {
        // Each seek-bar callback does nothing when no helper has been assigned.
        if (seekBarUtil != null)
            seekBarUtil.resetSeekBarProgress();
    }

    @Override
    public void seekBarUpdate() {
        if (seekBarUtil != null)
            seekBarUtil.updateSeekBar();
    }

    @Override
    public void seekBarStop() {
        if (seekBarUtil != null)
            seekBarUtil.stopUpdateSeekBar();
    }

    @Override
    public void showReloadBtn() {
        errorReloadIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideReloadBtn() {
        errorReloadIv.setVisibility(View.GONE);
    }

    /**
     * 更新view x, y坐标
     */
    private void setViewXY(View view, int x, int y) {
        view.setX(x);
        view.setY(y);
    }

    /**
     * 将时间格式化
     * 例：02:03:04
     *
     * @param time 秒
     */
    public static String displayHHMMSS(int time) {
        int h = 0;
        int m = 0;
        int s = 0;
        String strH = "%d";
        String strM = "%d";
        String strS = "%d";
        // Example: 3725 seconds gives 1 h, 2 min, 5 s and prints "01:02:05"; values of 100 hours
        // or more print more hour digits.
        h = time / 3600;
        m = time % 3600 / 60;
        s = time % 3600 % 60;
        if (h < 10) {
            strH = "0" + strH;
            // A negative part is replaced by a literal "00" with no format code, so its argument
            // is ignored and -5 prints "00:00:00".
            if (h < 0)
                strH = "00";
        }
        if (m < 10) {
            strM = "0" + strM;
            if (m < 0)
                strM = "00";
        }
        if (s < 10) {
            strS = "0" + strS;
            if (s < 0)
                strS = "00";
        }
        return String.format(strH + ":" + strM + ":" + strS, h, m, s);
    }


    /**
     * 初始化片段
     */
    protected abstract void initFragment();

    /**
     * 切换视频/白板
     */
    protected abstract void exchangeVideoAndWhiteboard();

    /**
     * 刷新
     */
    protected abstract void sdkReload();

    /**
     * Subclasses build the seek-bar helper for their own player; the shared code works with it
     * through seekBarUtil.
     */
    protected abstract SeekBarBaseHelper getSeekBarHelper(Context context, SeekBar seekBar);

}
