/*
 * Owns one ijkplayer-based video view and one courseware view, registers itself as the player's
 * listener, and turns player events into callbacks, retries, quality reports and courseware sync.
 * The constructor flag picks the live or playback player subclass and decides which sync path
 * runs. Live receives seconds through an info event, while playback receives millisecond sequence
 * timestamps through the demand-video callback. Both paths call seekCoursewareTo, which has the
 * shared OperationQueue singleton dispatch courseware operations up to that time, and playback
 * also drives IncrementCallback in ten-second steps. release stops and drops the player, resets
 * the queue, empties both containers and clears every listener.
 */
package com.melsanor.melsanor_live_sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melsanor.melsanor_live_sdk.courseware.OperationQueue;
import com.melsanor.melsanor_live_sdk.courseware.ui.CourseWareView;
import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IMediaController;
import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IjkVideoView;
import com.melsanor.melsanor_live_sdk.listener.CoursewareListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.player.SLLivePLayer;
import com.melsanor.melsanor_live_sdk.player.SLPlaybackPlayer;
import com.melsanor.melsanor_live_sdk.report.PlayerMonitor;
import com.melsanor.melsanor_live_sdk.report.ReportClient;
import com.melsanor.melsanor_live_sdk.session.LiveSession;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.widget.MediaPlayerControl;

import java.lang.ref.SoftReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerController implements IjkVideoView.DemandVideoCallback, CoursewareListener, MediaPlayerControl,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener {
    private final static String TAG = "f";

    /**
     * An error is retried up to three times, five seconds apart, before it is reported and passed
     * to the error listener.
     */
    private final static int MAX_RETRY_COUNT = 3;

    private final static long RETRY_DELAY_MS = 5000;

    /**
     * Five minutes in milliseconds; buffer durations at or below zero or above this are not
     * reported.
     */
    private final static long MAX_VALID_POSITION_MS = 60 * 5 * 1000;
    /**
     * 点播直播同步间隔
     */
    private final static long SYNC_OFFSET_SECONDS = 10;
    private Context context;

    private OnErrorListener errorListener;
    private PlayerListener playerListener;
    private CoursewareListener coursewareListener;
    private IncrementCallback callback;

    /**
     * Starts true and is set again on prepare or on an info 110111 event; the next playback sync
     * consumes it and is then treated as a first sync.
     */
    private Boolean needsSync = true;
    /**
     * Millisecond sync time at which the next increment is due; zero until the first playback
     * sync.
     */
    private long nextSyncTime;
    /*
    记录上一次同步课件时间戳
     */
    private long lastSyncTime;
    /*
    直播重播播放起始时间
     */
    private long playStartTime;
    /**
     * End of the last range sent to onSyncRange, in seconds; the next non-first range begins here
     * so the ranges join up.
     */
    private long lastSyncSecond = 0;

    //播放错误重试次数 超过后上报错误
    private int retryCount;
    /**
     * Playback position captured on the first retry and cleared once it has been sought to.
     */
    private int errorPosition;
    private boolean live;
    private boolean seeking;
    private boolean finished;
    private boolean prepared;
    /**
     * Extra value of the last info 110111 event; a value of 1 makes even a first range start at
     * lastSyncSecond.
     */
    private int interruptType;

    //播放状态
    private int playbackState;
    /**
     * Wall-clock millis of the last buffering start, zeroed whenever a buffering duration is read.
     */
    private long bufferStartTime;

    private ViewGroup playerContainer;
    private ViewGroup coursewareContainer;
    private CourseWareView coursewareView;
    private IjkVideoView player;
    private ReportClient reporter;
    private PlayerMonitor monitor;

    /**
     * Needs a non-null courseware container; init must run first because it creates both views
     * added here.
     */
    VideoPlayerController(Context context, ViewGroup coursewareContainer,
                          ViewGroup playerContainer, boolean live, int useMediaCodec) {
        this.coursewareContainer = coursewareContainer;

        init(context, playerContainer, live, useMediaCodec);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.coursewareContainer.addView(coursewareView, layoutParams);
        this.playerContainer.addView(player, layoutParams);
    }

    /**
     * Leaves coursewareContainer null, so setMediaController does nothing and attachViews throws;
     * the courseware view is still created but added nowhere.
     */
    VideoPlayerController(Context context, ViewGroup playerContainer, boolean live, int useMediaCodec) {
        init(context, playerContainer, live, useMediaCodec);
        this.playerContainer.addView(player, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void init(Context context, ViewGroup playerContainer, boolean live, int useMediaCodec) {
        this.context = context;
        this.live = live;
        this.playerContainer = playerContainer;

        coursewareView = new CourseWareView(this.context);
        // The queue is a shared singleton, so the most recently built controller's courseware view
        // receives its operations.
        OperationQueue.getInstance().setListener(coursewareView);
        reporter = new ReportClient();
        initPlayer(useMediaCodec);
    }

    public void setCallback(IncrementCallback callback) {
        this.callback = callback;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setCoursewareListener(CoursewareListener coursewareListener) {
        this.coursewareListener = coursewareListener;
        // Only after this call does the courseware view report loads back here for forwarding.
        coursewareView.setListener(this);
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public CourseWareView getCoursewareView() {
        return coursewareView;
    }

    public IjkVideoView getPlayer() {
        return player;
    }

    boolean isReadyToPlay() {
        // True only once the player has prepared or started rendering and the courseware view
        // reports it is loaded.
        return prepared && coursewareView.isLoaded();
    }

    private void initPlayer(int useMediaCodec) {

        // Native profiling begun here is ended in stopPlayer.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        if (live) {
            player = new SLLivePLayer(context, useMediaCodec);
        } else {
            player = new SLPlaybackPlayer(context, useMediaCodec);
        }
        player.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        player.setKeepScreenOn(true);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setDemandVideoCallback(this);
        monitor = new PlayerMonitor(new SoftReference<>(this.player));
    }

    public void setMediaController(IMediaController controller) {
        if (coursewareContainer != null) {
            // Controls are anchored to the courseware container, so this does nothing when there
            // is none.
            player.setMediaController(controller, coursewareContainer);
        }
    }

    public void release() {

        // The player is torn down first; afterwards the MediaPlayerControl methods return defaults
        // or do nothing.
        releasePlayer();
        OperationQueue.getInstance().reset();

        if (coursewareContainer != null) {
            coursewareContainer.removeAllViews();
            coursewareContainer = null;
        }

        if (playerContainer != null) {
            playerContainer.removeAllViews();
            playerContainer = null;
        }

        playerListener = null;
        coursewareListener = null;
        errorListener = null;
        callback = null;
        context = null;
    }

    private void releasePlayer() {
        stopPlayer();
        if (null != player) {
            // Detaching every listener keeps late player events from reaching this controller
            // after release.
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnSeekCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnInfoListener(null);
            player.setDemandVideoCallback(null);
            player = null;
        }
    }

    private void stopPlayer() {
        stopReport();

        if (player != null) {
            // Also reached from setPlaybackState on paused or ended, where the player reference
            // and its listeners stay in place.
            player.stopPlayback();
            player.release(true);
        }

        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        prepared = true;
        if (playerListener != null) {
            playerListener.onPrepared(mp);
        }

        if (null != player) {
            // Arms the first-sync logic so the next playback sync after a prepare restarts the
            // increment schedule.
            needsSync = true;
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (playerListener != null) {
            playerListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {

        stopReport();

        // Reporting has already stopped; while a live room is not in the living state the error is
        // swallowed with no retry, report or listener call. Every exit returns true.
        if (shouldSkipRetry()) {
            return true;
        }

        // Trace: retryCount rises inside each retry and returns to 0 only on rendering start.
        // After three failed retries it equals 3, so the error is reported and, failing the next
        // check, sent to notifyPlayError; earlier errors only schedule a retry.
        if (retryCount == MAX_RETRY_COUNT) {
            reportError(mp, what, extra);
        }

        // With no network the error goes to the listener at once, with no retry and no report.
        if (NetworkUtils.isConnected() && player != null && retryCount < MAX_RETRY_COUNT) {
            scheduleRetry();
        } else {
            notifyPlayError(mp, what, extra);
            SdkLog.debug("播放器重连失败!");
        }
        return true;
    }

    private boolean shouldSkipRetry() {
        return live && playbackState != LiveSession.STATUS_LIVING;
    }

    private void scheduleRetry() {
        // Posted on the view's handler; the null check inside covers a release during the
        // five-second wait.
        player.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    if (!live) {
                        // Playback resumes from where the error struck; live simply resumes the
                        // stream.
                        seekToErrorPosition();
                    }
                    player.resume();
                    retryCount++;
                    SdkLog.debug("---------------ijkplayer播放错误，自动重连 " + retryCount
                            + "次 | errorPosition: " + errorPosition + "-----------------");
                }
            }
        }, RETRY_DELAY_MS);
    }

    private void seekToErrorPosition() {
        if (retryCount == 0) {
            // Read only on the first retry; the cast holds because playback mode always builds an
            // SLPlaybackPlayer.
            errorPosition = ((SLPlaybackPlayer) player).getCurPlayItemPosition();
        }
        if (errorPosition != 0) {
            player.seekTo(errorPosition);
            // Cleared after one seek, so later retries for the same failure resume without
            // seeking; a position of 0 never seeks.
            errorPosition = 0;
        }
    }

    private void notifyPlayError(IMediaPlayer mp, int what, int extra) {
        // Makes isReadyToPlay false until rendering starts again.
        prepared = false;
        if (errorListener != null) {
            errorListener.onPlayError(mp, what, extra);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (null != playerListener) {
                    playerListener.onVideoBufferingStart();
                }
                // The buffering-end case reads this time to measure how long buffering lasted.
                bufferStartTime = System.currentTimeMillis();
                stopReport();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (null != playerListener) {
                    playerListener.onVideoBufferingEnd();
                }
                reportTcpSpeed(mp);
                startReport();
                break;
            case 110111:
                // Arms a new first sync only when none is pending, and records extra as
                // interruptType for sendSyncRange.
                if (!needsSync) {
                    needsSync = true;
                    interruptType = extra;
                }
                break;
            // 直播同步时间（秒）
            case 802:
                // extra carries whole seconds; ignored in playback mode.
                syncLiveTime(extra);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                prepared = true;
                startReport();
                reportRenderTime();
                // A successful render ends the retry cycle, so the next error starts again at
                // zero.
                retryCount = 0;
                if (playerListener != null) {
                    playerListener.onVideoRenderingStart();
                }
                break;
            case 10100:
                // Marks that the next buffering end in playback mode follows a seek.
                seeking = true;
                break;
            default:
                break;
        }
        return false;
    }

    private void startReport() {
        monitor.start();
    }

    private void stopReport() {
        monitor.stop();
    }

    private void reportRenderTime() {
        // Sends the first-frame time once per URL set through setLivePlayUrl or setPlaybackUrl,
        // and only with no retries and playback not finished. For example, a URL set at 1000 ms
        // with a first frame at 1800 ms reports 800; zeroing playStartTime stops repeats.
        if (retryCount == 0 && !finished && playStartTime != 0) {
            // 9: 首帧加载耗时
            reporter.report(9,
                    getCurrentUri(),
                    System.currentTimeMillis() - playStartTime, "", 0);
            playStartTime = 0;
        }
    }

    private void reportError(IMediaPlayer mp, int what, int extra) {
        // With no buffering start recorded, bufferStartTime is 0 and the duration equals current
        // epoch millis, far over five minutes, so nothing is reported.
        long duration = consumeBufferDuration();
        if (isValidPosition(duration)) {
            return;
        }
        // The cast requires the event source to be an IjkMediaPlayer; the last report argument is
        // the speed divided by 1000.
        long speed = ((IjkMediaPlayer) mp).getTcpSpeed();
        String msg = "ijkplayer error: what:" + what + " extra: " + extra
                + " tcpSpeed: " + speed + "|" + SdkUtils.formatSpeed(speed, 1000L);
        // 3: 播放错误
        reporter.report(3, getCurrentUri(), duration, msg,
                (int) (speed / 1000));
        SdkLog.debugWithTag(TAG, msg);
    }

    private void reportTcpSpeed(IMediaPlayer mp) {
        long duration = consumeBufferDuration();
        if (isValidPosition(duration)) {
            return;
        }
        // In playback mode the first buffering end after a seek is not reported, and this clears
        // the seeking flag.
        if (!live && seeking) {
            seeking = false;
            return;
        }
        long speed = ((IjkMediaPlayer) mp).getTcpSpeed();
        String msg = "tcp_speed: " + speed + " | " + SdkUtils.formatSpeed(speed, 1000L);
        // 1: 缓冲
        reporter.reportWithSpeed(1, getCurrentUri(), duration,
                msg, (int) (speed / 1000), monitor.getReportData());
    }

    private long consumeBufferDuration() {
        long duration = System.currentTimeMillis() - bufferStartTime;
        // After zeroing, a second read without a new buffering start gives an out-of-range value
        // that callers skip.
        bufferStartTime = 0;
        return duration;
    }

    private void syncLiveTime(int seconds) {
        if (!live) {
            return;
        }
        // Example: extra 125 becomes 125000 ms, kept for getLastSyncTime and used as the
        // courseware dispatch limit.
        lastSyncTime = seconds * 1000L;
        seekCoursewareTo(lastSyncTime);
    }

    @Override
    public void onVideoSyncSequenceCallback(long sync) {
        if (live) {
            return;
        }

        // First-sync detection must run before dispatchIncrement, which resets nextSyncTime on a
        // first sync.
        boolean isFirst = handleFirstSync(sync);
        seekCoursewareTo(sync);
        dispatchIncrement(sync, isFirst);

        SdkLog.debug("---------点播同步序列:" + sync + " 时间：" + TimeUtils.millis2String(sync) + "---------");
    }

    private boolean handleFirstSync(long sync) {
        // needsSync is consumed even when sync is 0, but a zero sync is never reported as first.
        if (needsSync) {
            needsSync = false;
            if (sync != 0) {
                if (callback != null) {
                    callback.onFirstSync(sync);
                }
                return true;
            }
        }
        return false;
    }

    private void dispatchIncrement(long sync, boolean isFirst) {
        // Trace: a first sync of 100000 sets nextSyncTime to 100000 and fires, moving it to
        // 110000. A sync of 105000 is 5000 early and skipped; 108500 is within 2000 and fires,
        // moving it to 120000.
        if (nextSyncTime == 0 || isFirst) {
            nextSyncTime = sync;
        }

        // A sync at or past nextSyncTime also fires, and each firing moves nextSyncTime only ten
        // seconds, so a large forward jump fires on consecutive syncs until it catches up.
        if (nextSyncTime != 0 && nextSyncTime - sync <= 2000) {
            if (callback != null) {
                callback.onIncrement(sync, (int) SYNC_OFFSET_SECONDS);
                SdkLog.debug("---------getIncrementMsg:" + sync + " 时间：" + TimeUtils.millis2String(sync) + "---------");
                sendSyncRange(sync, isFirst);
            }
            // Advances even without a callback, so the schedule keeps its pace.
            nextSyncTime += SYNC_OFFSET_SECONDS * 1000;
        }
    }

    private void sendSyncRange(long sync, boolean isFirst) {
        // Ranges are in seconds. A first sync of 100000 gives 100 to 110, and a later firing at
        // 108500 gives 110 to 118, continuing from lastSyncSecond; with interruptType 1 even a
        // first sync continues from lastSyncSecond.
        long begin = isFirst && interruptType != 1
                ? sync / 1000 : lastSyncSecond;
        long end = sync / 1000 + SYNC_OFFSET_SECONDS;
        callback.onSyncRange(begin, end);
        lastSyncSecond = end;
    }

    @Override
    public void onVideoTypeChange(int type) {
        if (playerListener != null) {
            playerListener.onVideoTypeChange(type);
        }
    }

    private void seekCoursewareTo(long sync) {
        // Live passes converted seconds and playback passes the sequence timestamp, both as
        // milliseconds.
        OperationQueue.getInstance().dispatchUntil(sync);
    }

    @Override
    public void onCoursewareLoadSuccess(int loadId, int width, int height) {
        if (coursewareListener != null) {
            coursewareListener.onCoursewareLoadSuccess(loadId, width, height);
        }
    }

    @Override
    public void onCoursewareLoadFailed(int loadId, int width, int height) {
        if (coursewareListener != null) {
            coursewareListener.onCoursewareLoadFailed(loadId, width, height);
        }
    }

    public void attachViews() {
        // Swaps the two views: the courseware view moves into the player's current parent and the
        // player into the courseware view's old parent. Both containers must still be set, so this
        // throws after release or with the courseware-less constructor.
        if (coursewareContainer != null && playerContainer != null) {

            // Parents are read before either view moves, because attaching detaches.
            ViewGroup oldCoursewareParent = getCoursewareParent();
            ViewGroup oldPlayerParent = getVideoParent();

            // Throws if the player currently has no parent.
            attachCoursewareView(oldPlayerParent);
            attachVideoView(oldCoursewareParent);
        } else {
            throw new NullPointerException("video or ppt container can not be null");
        }
    }

    public void attachCoursewareView(ViewGroup container) {
        if (container == null) {
            throw new NullPointerException("PPT container can not be null");
        } else {
            detachCoursewareView();
            // Index 0 places the view before any other children of the container.
            container.addView(getCoursewareView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void attachVideoView(ViewGroup container) {
        if (container == null) {
            throw new NullPointerException("Video container can not be null");
        } else {
            detachVideoView();
            container.addView(getPlayer(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detachCoursewareView() {
        if (getCoursewareParent() != null) {
            getCoursewareParent().removeView(getCoursewareView());
        }
    }

    private void detachVideoView() {
        if (getVideoParent() != null) {
            getVideoParent().removeView(getPlayer());
        }
    }

    private ViewGroup getCoursewareParent() {
        return getCoursewareView().getParent() == null ? null : (ViewGroup) getCoursewareView().getParent();
    }

    private ViewGroup getVideoParent() {
        return getPlayer().getParent() == null ? null : (ViewGroup) getPlayer().getParent();
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void setSpeed(float speed) {
        if(null != player)player.setSpeed(speed);
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (player != null) {
            player.seekTo(pos);
            // Flags a seek so the buffering that follows is not reported in playback mode.
            seeking = true;
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return player != null ? player.getBufferPercentage() : 0;
    }

    @Override
    public long getTcpSpeed() {
        return player != null ? player.getTcpSpeed() : 0;
    }

    @Override
    public String getTcpSpeedText() {
        return player != null ? player.getTcpSpeedText() : "0 KB/s";
    }

    public void onResume() {

    }

    public void onStop() {

    }

    public void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;

        // Paused and ended stop the player and its native profiling; the stored state also decides
        // whether live errors are retried.
        if (playbackState == LiveSession.STATUS_PAUSED
                || playbackState == LiveSession.STATUS_ENDED) {
            stopPlayer();
        }
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public long getCacheDuration() {
        return player == null ? 0 : player.getVideoCacheDuration();
    }

    public void setLivePlayUrl(PlayUrlInfo liveUrlInfo) {
        if (player != null) {
            // Starts the first-frame timer; the cast requires a controller built in live mode.
            playStartTime = System.currentTimeMillis();
            ((SLLivePLayer) player).setLivePlayUrlInfo(liveUrlInfo);
        }
    }

    public void setPlaybackUrl(PlaybackUrlInfo playbackUrlInfo) {
        if (player != null) {
            // Starts the first-frame timer; the cast requires playback mode.
            playStartTime = System.currentTimeMillis();
            ((SLPlaybackPlayer) player).setVideoPlaylist(playbackUrlInfo);
        }
    }

    private String getCurrentUri() {
        if (player != null) {
            return player.getUri().toString();
        }
        return "";
    }

    public void markFinished() {
        this.finished = true;
        // The cast requires playback mode; finished also blocks any later first-frame report.
        if (player != null) {
            ((SLPlaybackPlayer) player).enableOffline();
        }
    }

    private boolean isValidPosition(long pos) {
        // True for durations to skip: non-positive, or above five minutes.
        return pos <= 0 || pos > MAX_VALID_POSITION_MS;
    }

    /**
     * Host hooks for playback sync: onFirstSync gets the first nonzero sequence timestamp in ms,
     * onIncrement gets each due sync with the ten-second step, and onSyncRange gets the matching
     * range in seconds.
     */
    public interface IncrementCallback {

        void onFirstSync(long sync);

        void onIncrement(long sync, int offset);

        void onSyncRange(long begin, long end);
    }
}
