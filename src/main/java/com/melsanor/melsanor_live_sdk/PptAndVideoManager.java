/*
 * Owns a courseware view and an IjkVideoView, puts them into host containers and turns player
 * callbacks into courseware sync, message fetching, statistics and retries. In live mode, info
 * event 802 gives a position in seconds, which becomes milliseconds for the shared
 * CoursewareSynchronizer. In replay mode, onVideoSyncSequenceCallback requests a snapshot once,
 * runs operations, and pulls increment messages and IM records through the mediator in 10-second
 * windows. Errors with code -10000 schedule delayed resumes until the retry count reaches six; the
 * count resets when rendering starts. The replay steps share the fields needUpdateSnapShoot,
 * pullOperationSeq, lastEndTime and initPptOperation.
 */
package com.melsanor.melsanor_live_sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.NetworkUtils;
import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IMediaController;
import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IjkVideoView;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.ui.CourseWareView;
import com.melsanor.melsanor_live_sdk.ui.MediaPlayerControl;
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.utils.ZenvetiaLiveStatistic;
import com.melsanor.melsanor_live_sdk.utils.ZenvetiaLiveUtil;
import com.melsanor.melsanor_live_sdk.websocket.CoursewareSynchronizer;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * PPT ANd Video 逻辑处理部分
 */

public class PptAndVideoManager implements
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener, IjkVideoView.DemandVideoCallback, MediaPlayerControl {

    private static final String TAG = PptAndVideoManager.class.getSimpleName();
    /**
     * Framework error code that onError answers with delayed resume retries instead of reporting
     * at once.
     */
    private static final int IJK_PLAYER_ERROR = -10000;
    /**
     * Retries allowed before an error of that code is passed to onErrorListener.
     */
    private static final int MAX_RECONNECT = 6;
    /**
     * Wait in milliseconds between the error and the resume attempt.
     */
    private static final long RECON_DELAY = 5 * 1000;

    private WeakReference<Context> weakContext;

    /**
     * ppt
     */
    private CourseWareView courseWareView;
    /**
     * video
     */
    private IjkVideoView mIjkVideoView;

    private ViewGroup pptContainer, videoContainer;

    /**
     * True means the next replay sync callback should ask the mediator for a snapshot; it is set
     * on prepare and by info event 110111.
     */
    private Boolean needUpdateSnapShoot = true;

    private PptAndVideoContract mediator;
    /**
     * 标记是否正在直播(false-表示录播)
     */
    private boolean isLive;
    /**
     * 直播当前播放帧（毫秒）
     */
    private long sequence;
    /**
     * Counts resumes that have actually run; info event 3 sets it back to 0.
     */
    private int reconCount;
    /**
     * 直播暂停
     */
    private boolean isLivePause;

    private PlayerListener playerListener;
    private OnErrorListener onErrorListener;

    /**
     * Set when buffering starts (701) and read, then cleared, when it ends (702).
     */
    private long bufferStartTime;
    private ZenvetiaLiveStatistic zenvetiaLIveStatistic;

    /**
     * Taken from the PlayUrlInfo in startLivePlay and used as the key for live statistics records.
     */
    private String curLiveUrl;


    /**
     * init must run before the addView calls because it creates both views; each view fills its
     * container.
     */
    PptAndVideoManager(WeakReference<Context> weakReference, ViewGroup pptContainer, ViewGroup videoContainer, boolean isLive, int videoType) {
        this.pptContainer = pptContainer;
        init(weakReference, videoContainer, isLive, videoType);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.pptContainer.addView(courseWareView, params);
        this.videoContainer.addView(mIjkVideoView, params);
    }

    /**
     * Video-only variant: pptContainer stays null, so setMediaController does nothing and
     * exchangeVideoAndPpt throws.
     */
    PptAndVideoManager(WeakReference<Context> weakReference, ViewGroup videoContainer, boolean isLive, int videoType) {
        init(weakReference, videoContainer, isLive, videoType);
        this.videoContainer.addView(mIjkVideoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    private void init(WeakReference<Context> weakReference, ViewGroup videoContainer, boolean isLive, int videoType) {
        this.weakContext = weakReference;
        this.isLive = isLive;
        this.videoContainer = videoContainer;

        courseWareView = new CourseWareView(weakContext.get());
        // Registers the courseware view with the singleton synchronizer, so executeOperation calls
        // end up drawing on this view.
        CoursewareSynchronizer.getInstance().setOperationListener(courseWareView);

        zenvetiaLIveStatistic = new ZenvetiaLiveStatistic();
        initIjkPlayer(videoType);
    }

    public void setMediator(PptAndVideoContract mediator) {
        this.mediator = mediator;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public CourseWareView getPPTView() {
        return courseWareView;
    }

    public IjkVideoView getVideoView() {
        return mIjkVideoView;
    }

    /**
     * 初始化IjkPlayer
     *
     * @param videoType videoType
     */
    private void initIjkPlayer(int videoType) {
        // Loads the native libraries once per process; the profiling begun here is ended in
        // releaseIjkplayer.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        mIjkVideoView = new IjkVideoView(weakContext.get(), videoType);
        mIjkVideoView.setBackgroundColor(weakContext.get().getResources().getColor(android.R.color.black));
        mIjkVideoView.setKeepScreenOn(true);
        // Routes every player callback to this object; onDestroy sets them back to null.
        mIjkVideoView.setOnPreparedListener(this);
        mIjkVideoView.setOnCompletionListener(this);
        mIjkVideoView.setOnSeekCompletionListener(this);
        mIjkVideoView.setOnErrorListener(this);
        mIjkVideoView.setOnInfoListener(this);
        mIjkVideoView.setDemandVideoCallback(this);
    }

    public void setMediaController(IMediaController mediaController) {
        // The controller is anchored to the PPT container, so without one the call does nothing.
        if (pptContainer != null) {
            mIjkVideoView.setMediaController(mediaController, pptContainer);
        }
    }

    public void onStop() {
        if (isLive) {
        }
    }

    public void onDestroy() {
        // The player is released first, while the view reference still exists. Then the
        // synchronizer is destroyed, the views are detached, the listeners are cleared and the
        // mediator is dropped. After this, the player methods below return only their default
        // values.
        releaseIjkplayer();

        CoursewareSynchronizer.getInstance().destroy();
        if (pptContainer != null) {
            pptContainer.removeAllViews();
            pptContainer = null;
        }
        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer = null;
        }
        if (mIjkVideoView != null) {
            mIjkVideoView.setOnPreparedListener(null);
            mIjkVideoView.setOnCompletionListener(null);
            mIjkVideoView.setOnSeekCompletionListener(null);
            mIjkVideoView.setOnErrorListener(null);
            mIjkVideoView.setOnInfoListener(null);
            mIjkVideoView.setDemandVideoCallback(null);
            mIjkVideoView = null;
        }
        mediator = null;
    }

    /**
     * Also used by onPauseLive; the view reference is kept, so the same view can play again later.
     */
    private void releaseIjkplayer() {
        if (mIjkVideoView != null) {
            mIjkVideoView.stopPlayback();
            mIjkVideoView.release(true);
        }
        IjkMediaPlayer.native_profileEnd();
    }


    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (null != playerListener) {
            playerListener.onPrepared(iMediaPlayer);
        }
        // A new prepare re-arms the snapshot, so the first replay sync callback with a non-zero
        // position fetches one for the new stream.
        if (mIjkVideoView != null) {
            needUpdateSnapShoot = true;
        }
    }


    /**
     * End, in seconds, of the last IM record window; the next non-forced fetch starts here.
     */
    private long lastEndTime = 0L;


    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (null != playerListener) {
            playerListener.onCompletion(iMediaPlayer);
        }
    }


    @Override
    public boolean onError(final IMediaPlayer iMediaPlayer, int frameworkErr, int implErr) {
        // Only the first error of a retry series is logged, and none while paused. Speed is
        // divided by 1000 for the statistic, and event type 3 is recorded only for live.
        if (reconCount == 0 && !isLivePause) {
            long tcpSpeed = ((IjkMediaPlayer) iMediaPlayer).getTcpSpeed();
            String errMsg = "ijkplayer error: framework_err: " + frameworkErr + " impl_err: " + implErr + " tcpSpeed: " + tcpSpeed + "|" + ZenvetiaLiveUtil.formatSpeed(tcpSpeed, 1000L);
            if (isLive) {
                zenvetiaLIveStatistic.record(3, curLiveUrl, 0, errMsg, (int) (tcpSpeed / 1000));
            }
            LogUtil.dTag(TAG, errMsg);
        }
        if (frameworkErr == IJK_PLAYER_ERROR) {
            // While paused, it returns false, so this listener does not claim the error and no
            // retry is scheduled.
            if (isLivePause) {
                return false;
            }
            // A retry needs a connection, a live view and a count under the limit. Example: with
            // reconCount 5, a sixth resume runs after 5 s and makes it 6, so the next such error
            // goes to onIjkPlayerError.
            if (NetworkUtils.isConnected() && mIjkVideoView != null && reconCount < MAX_RECONNECT) {
                mIjkVideoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIjkVideoView != null) {
                            mIjkVideoView.resume();
                            reconCount++;
                            LogUtil.d("---------------ijkplayer播放错误，自动重连 " + reconCount + "次-----------------");
                        }
                    }
                }, RECON_DELAY);
                return true;
            } else {
                LogUtil.d("播放器重连失败!");
                onIjkPlayerError(iMediaPlayer, frameworkErr, implErr);
            }
        } else {
            onIjkPlayerError(iMediaPlayer, frameworkErr, implErr);
        }
        return true;
    }

    private void onIjkPlayerError(IMediaPlayer iMediaPlayer, int frameworkErr, int implErr) {
        // The caller's error listener gets the raw codes unchanged.
        if (null != onErrorListener) {
            onErrorListener.onPlayError(iMediaPlayer, frameworkErr, implErr);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg2) {
        switch (what) {
            // 视频开始渲染
            case 3:
                // Rendering means the stream recovered, so a later failure again gets the full set
                // of retries.
                reconCount = 0;
                if (null != playerListener) {
                    playerListener.onVideoRenderingStart();
                }
                break;
            // 开始缓冲
            case 701:
                if (null != playerListener) {
                    playerListener.onVideoBufferingStart();
                }
                bufferStartTime = System.currentTimeMillis();
                break;
            // 缓冲结束
            case 702:
                if (null != playerListener) {
                    playerListener.onVideoBufferingEnd();
                }
                // Logs and records how long this buffering spell lasted.
                recordLiveBufferingEvent(iMediaPlayer);
                break;
            // 点播同步PPT操作
            case 110111:
                // Acts only when the flag is already false, that is, after a snapshot was taken.
                // It re-arms the flag and stores arg2, which fetchVideoMsgRecord checks against 1
                // on the next forced pull.
                if (needUpdateSnapShoot) {
                    break;
                }
                needUpdateSnapShoot = true;
                initPptOperation = arg2;
                break;
            // 直播同步播放帧
            case 802:
                onLiveSyncSequenceCallback(arg2);
                break;
            default:
                break;
        }
        return false;
    }


    private void recordLiveBufferingEvent(IMediaPlayer iMediaPlayer) {
        // Duration is wall-clock time since the matching 701 event; event type 1 is recorded only
        // for live.
        long bufferingDuration = System.currentTimeMillis() - bufferStartTime;
        bufferStartTime = 0;
        long tcpSpeed = ((IjkMediaPlayer) iMediaPlayer).getTcpSpeed();
        String s = "tcp_speed: " + tcpSpeed + " | " + ZenvetiaLiveUtil.formatSpeed(tcpSpeed, 1000L);
        if (isLive) {
            zenvetiaLIveStatistic.record(1, curLiveUrl, bufferingDuration, s, (int) (tcpSpeed / 1000));
        }
        LogUtil.dTag(TAG, "视频缓冲时间： " + bufferingDuration + s);
    }


    /**
     * IjkPlayer和LivePlayer轮询回调接口
     *
     * @param currentSequence intValue0: 播放的秒数
     */
    private void onLiveSyncSequenceCallback(int currentSequence) {
        // Live only. The player reports seconds, stored as milliseconds: 125 becomes 125000, which
        // getLiveSequence returns.
        if (!isLive) {
            return;
        }
        sequence = (long) currentSequence * 1000;
        executeOperation(sequence);
    }


    /**
     * IjkPlayer和LivePlayer轮询回调接口
     *
     * @param sequence sequence
     */
    @Override
    public void onVideoSyncSequenceCallback(long sequence) {

        // Replay only. The snapshot step runs first because its result forces a pull at the same
        // position.
        if (isLive) {
            return;
        }
        boolean showIncrement = updateVideoSnapShoot(sequence);
        executeOperation(sequence);
        pullOperationAndMsg(sequence, showIncrement);
    }


    /**
     * 更新快照
     *
     * @param sequence sequence
     */
    private boolean updateVideoSnapShoot(long sequence) {
        // The flag is cleared on the first call even when the position is 0. In that case no
        // snapshot is requested and no forced pull follows.
        if (needUpdateSnapShoot) {
            needUpdateSnapShoot = false;
            if (sequence != 0) {
                if (mediator != null) {
                    mediator.updateVideoSnapShoot(sequence);
                }
                return true;
            }
        }
        return false;
    }


    private long pullOperationSeq;
    private int initPptOperation;


    /**
     * 拉取打断点（开始播放/拖动）后的指令
     *
     * @param sequence sequence
     */
    private void pullOperationAndMsg(long sequence, boolean forcePull) {

        // pullOperationSeq is the position in ms at which the next pull is due. A pull happens
        // once playback is within 2000 ms of it or past it. Example: a forced pull at 30000 sets
        // the due point to 40000; at 37000 the gap of 3000 skips; at 38500 the gap of 1500 pulls,
        // and the due point becomes 50000.
        if (pullOperationSeq == 0L || forcePull) {
            pullOperationSeq = sequence;
        }

        if (pullOperationSeq != 0L && pullOperationSeq - sequence <= 2000) {
            if (mediator != null) {
                // Each pull asks for 10 seconds of increments counted from the current position,
                // not from the due point.
                mediator.getIncrementMsg(sequence, 10);

                fetchVideoMsgRecord(sequence, forcePull);
            }

            // The due point moves 10 s each time, matching the window asked for above.
            pullOperationSeq += 10 * 1000;
        }
    }

    /**
     * 拉取历史mcu消息
     *
     * @param sequence 视频播放到的时间戳
     */
    private void fetchVideoMsgRecord(long sequence, boolean forcePull) {
        // Works in seconds. Example: a forced pull at 38500 ms with initPptOperation not 1 asks
        // for 38 to 48; the next normal pull at 48500 asks for 48 to 58. lastEndTime starts at 0,
        // so an early non-forced fetch starts from 0.
        long endTime;
        long startTime;

        // forcePull 时从当前播放位置开始拉取，否则接着上次的结束时间拉取
        if (forcePull && initPptOperation != 1) {
            startTime = sequence / 1000;
        } else {
            startTime = lastEndTime;
        }
        endTime = sequence / 1000 + 10;
        mediator.fetchVideoImRecord(startTime, endTime);
        lastEndTime = endTime;
    }

    /**
     * 同步视频类型（横、竖版）
     *
     * @param videoType videoType
     */
    @Override
    public void onVideoTypeChange(int videoType) {
        // Orientation changes from the view go straight to the player listener.
        if (playerListener != null) {
            playerListener.onVideoTypeChange(videoType);
        }
    }

    /**
     * 执行固定时间段内的回放指令
     *
     * @param time time
     */
    private void executeOperation(long time) {
        // Hands the position in ms to the shared synchronizer, whose listener is the courseware
        // view registered in init.
        CoursewareSynchronizer.getInstance().executeOperation(time);
    }


    /**
     * 画面对调
     */
    public void exchangeVideoAndPpt() {
        // Both fields must be set, but the swap uses the views' actual parents. The PPT parent is
        // saved first because setPptContainer detaches the PPT view. The container fields
        // themselves are not changed.
        if (null == pptContainer || null == videoContainer) {
            throw new NullPointerException("video or ppt container can not be null");
        }

        // 记录PTT父ViewGroup
        ViewGroup mTempPptContainer = getPptParent();
        // 设置PPT到视频父ViewGroup
        setPptContainer(getVideoParent());
        // 设置视频到PPT父ViewGroup
        setVideoContainer(mTempPptContainer);
    }

    /**
     * 设置PPT View的父ViewGroup
     *
     * @param container 父类ViewGroup
     */
    public void setPptContainer(ViewGroup container) {
        if (null == container) {
            throw new NullPointerException("PPT container can not be null");
        }
        // The view must leave its old parent first, since Android refuses to add a view that still
        // has a parent. Index 0 puts it beneath the container's other children.
        removePPTViewFromParent();
        container.addView(getPPTView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置Video View的父ViewGroup
     *
     * @param container 父类ViewGroup
     */
    public void setVideoContainer(ViewGroup container) {
        if (null == container) {
            throw new NullPointerException("Video container can not be null");
        }
        // Same order as setPptContainer: detach, then insert at the bottom of the new parent's
        // children.
        removeVideoViewFromParent();
        container.addView(getVideoView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 将PPT View从父Layout中移除
     */
    private void removePPTViewFromParent() {
        if (null != getPptParent()) {
            getPptParent().removeView(getPPTView());
        }
    }

    /**
     * 将Video View从父Layout中移除
     */
    private void removeVideoViewFromParent() {
        if (null != getVideoParent()) {
            getVideoParent().removeView(getVideoView());
        }
    }

    /**
     * 获取PPT父ViewGroup
     *
     * @return ViewGroup
     */
    private ViewGroup getPptParent() {
        // The parent is cast to ViewGroup and returned as is, or null when the view is detached.
        if (getPPTView().getParent() == null) {
            return null;
        }
        return (ViewGroup) getPPTView().getParent();
    }

    /**
     * 获取Video父ViewGroup
     *
     * @return ViewGroup
     */
    private ViewGroup getVideoParent() {
        if (getVideoView().getParent() == null) {
            return null;
        }
        return (ViewGroup) getVideoView().getParent();
    }

    /**
     * This pass-through and the player methods below do nothing or return 0, false or a fixed text
     * once onDestroy has cleared the view.
     */
    public void setSpeed(float speed) {
        if (mIjkVideoView != null) {
            mIjkVideoView.setSpeed(speed);
        }
    }

    @Override
    public void start() {
        if (mIjkVideoView != null) {
            mIjkVideoView.start();
        }
    }

    @Override
    public void pause() {
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }

    @Override
    public int getDuration() {
        return mIjkVideoView != null ? mIjkVideoView.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mIjkVideoView != null ? mIjkVideoView.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        if (mIjkVideoView != null) {
            mIjkVideoView.seekTo(position);
        }
    }

    @Override
    public boolean isPlaying() {
        return mIjkVideoView != null && mIjkVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mIjkVideoView != null ? mIjkVideoView.getBufferPercentage() : 0;
    }

    @Override
    public long getTcpSpeed() {
        return mIjkVideoView != null ? mIjkVideoView.getTcpSpeed() : 0L;
    }

    @Override
    public String getTcpSpeedText() {
        // Fixed text returned when no view is left.
        return mIjkVideoView != null ? mIjkVideoView.getTcpSpeedText() : "0 KB/s";
    }


    public void onPauseLive() {
        // The flag silences error logging and blocks retries while the player is released.
        isLivePause = true;
        releaseIjkplayer();
    }

    public void onContinueLive() {
        // Only clears the flag; it does not start playback again.
        isLivePause = false;
    }

    public void onResume() {
    }

    /**
     * 获取直播当前播放帧
     *
     * @return sequence毫秒
     */
    public long getLiveSequence() {
        // Last live position in ms from event 802, or 0 before any event.
        return sequence;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    // PPT 和 Video 的对外接口
    public interface PptAndVideoContract {

        /**
         * Called by the manager: a snapshot at a replay position in ms, increments for a window of
         * seconds from a position, and IM records for a range in seconds.
         */
        void updateVideoSnapShoot(long sequence);

        void getIncrementMsg(long sequence, int seconds);

        void fetchVideoImRecord(long startTime, long endTime);
    }

    public void startLivePlay(PlayUrlInfo playUrlInfo) {
        // Does nothing after destroy; otherwise it also keeps the URL for statistics.
        if (mIjkVideoView != null) {
            mIjkVideoView.setLivePlayUrlInfo(playUrlInfo);
            curLiveUrl = playUrlInfo.getsUrl();
        }
    }

    public void startVideoPlay(PlaybackUrlInfo playbackUrlInfo) {
        // Gives the replay playlist to the view; nothing happens after destroy.
        if (mIjkVideoView != null) {
            mIjkVideoView.setVideoPlaylist(playbackUrlInfo);
        }
    }

    public void markIsOffline() {
        // Forwards the offline mark to the view while it exists.
        if (mIjkVideoView != null) {
            mIjkVideoView.markIsOffline();
        }
    }

}
