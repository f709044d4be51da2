/*
 * Wraps one IjkMediaPlayer, created anew by each openVideo, and keeps two states: currentState,
 * which the engine has reached, and targetState, which callers last asked for. Calls made before
 * the engine is prepared are only recorded as a target state or a pending seek, and the prepared
 * callback applies them, so setVideoPath followed at once by seekTo and start works. Private
 * listeners update the states first and then forward to the listeners set from outside. The media
 * controller is enabled only once the engine is in a playback state.
 */
package com.melsanor.melsanor_live_sdk.ijkplayer.widget.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.widget.MediaPlayerControl;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video view of the SDK's players (after ijkplayer's sample widget): owns one ijkplayer
 * engine, keeps its state and hands its events to the listeners. With a callback handler set,
 * prepared (what 0) and completion (what 1) go to that handler instead, so the subclasses decide
 * when to report them.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {
    /**
     * isInPlaybackState counts PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED as states in which
     * the engine may be driven.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private static final int MSG_PREPARED = 0;
    private static final int MSG_COMPLETION = 1;

    /**
     * Told of the video shown: its position on the live timeline and its kind.
     */
    public interface DemandVideoCallback {
        void onVideoSyncSequenceCallback(long sync);

        void onVideoTypeChange(int type);
    }

    /**
     * Cleared on each openVideo; this class only clears it.
     */
    protected boolean prepareFlag;
    protected DemandVideoCallback demandVideoCallback;

    private final boolean live;
    private Uri uri;
    private IMediaPlayer mediaPlayer;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Pending seek in milliseconds, applied once the engine is prepared; 0 stands for none, so a
     * pending seek to 0 is never sent.
     */
    private int seekWhenPrepared;
    /**
     * Kept across sources: openVideo applies it to each new engine.
     */
    private float speed = 1.0f;
    private Handler callBackHandler;
    private IMediaController mediaController;
    private TableLayout hudView;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    /**
     * @param render the render kind of the sample widget; the engine draws on its own surface
     * @param live   a live stream, which has no duration and cannot seek
     */
    public IjkVideoView(Context context, int render, boolean live) {
        super(context);
        this.live = live;
    }

    public void setCallBackHandler(Handler handler) {
        callBackHandler = handler;
    }

    public void setDemandVideoCallback(DemandVideoCallback callback) {
        demandVideoCallback = callback;
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        // A new source drops any seek that was pending for the old one.
        seekWhenPrepared = 0;
        openVideo();
    }

    public Uri getUri() {
        return uri;
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // release(false) keeps targetState, so a start asked for before or during the switch still
        // runs when the new engine is prepared.
        release(false);
        prepareFlag = false;
        IjkMediaPlayer player = new IjkMediaPlayer();
        // The listeners go on before prepareAsync, which reports readiness through
        // preparedListener.
        player.setOnPreparedListener(preparedListener);
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
        player.setOnInfoListener(infoListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer = player;
        player.setDataSource(uri.toString());
        player.setSpeed(speed);
        player.prepareAsync();
        currentState = STATE_PREPARING;
        // The state is PREPARING here, so this disables the controller until the prepared callback
        // enables it.
        attachMediaController();
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            currentState = STATE_PREPARED;
            if (callBackHandler != null) {
                callBackHandler.sendEmptyMessage(MSG_PREPARED);
            } else if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            if (seekWhenPrepared != 0) {
                // The state is PREPARED now, so seekTo goes to the engine and clears the pending
                // value. Example: seekTo(5000) while preparing stored 5000, and the seek happens
                // here.
                seekTo(seekWhenPrepared);
            }
            // the engine starts on prepared by default: the view plays along
            if (targetState == STATE_PLAYING || mp.isPlaying()) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Both states become completed; PLAYBACK_COMPLETED still counts as a playback state,
            // so a later start calls the engine's start again.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (callBackHandler != null) {
                callBackHandler.sendEmptyMessage(MSG_COMPLETION);
            } else if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Returns true only when an outside error listener exists and reports the error
            // handled.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Returns false when no outside info listener is set.
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnSeekCompletionListener(IMediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public IMediaPlayer.OnPreparedListener getOnPreparedListener() {
        return onPreparedListener;
    }

    public IMediaPlayer.OnCompletionListener getOnCompletionListener() {
        return onCompletionListener;
    }

    public IMediaPlayer.OnInfoListener getOnInfoListener() {
        return onInfoListener;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setMediaController(IMediaController controller, View anchor) {
        // The old controller is hidden before it is replaced; passing null just detaches it.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(anchor);
            // Enables the new controller only if the engine is already in a playback state.
            attachMediaController();
        }
    }

    private void attachMediaController() {
        if (mediaController != null) {
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setHudView(TableLayout tableLayout) {
        hudView = tableLayout;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Stops the engine before releasing it and resets both states, dropping any start or
            // pause asked for earlier.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            // Passing false keeps the requested state for the next engine, as openVideo does; both
            // states are left alone when there is no engine.
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Opens the source again, as after an error.
     */
    public void resume() {
        // The uri, pending seek and target state are all kept, so the new engine seeks and starts
        // as the old one was asked to; with no uri nothing happens.
        openVideo();
    }

    @Override
    public void start() {
        // Before the engine is prepared this only records the request, which the prepared callback
        // carries out.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pauses the engine only while it plays. Either way the target becomes paused, so a later
        // prepared callback starts playback only if the engine started by itself.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // Returns -1 for a live stream or an engine not yet prepared; otherwise it returns the
        // engine's long duration cut to int milliseconds.
        return isInPlaybackState() && !live ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 until the engine is prepared.
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        // Example: seekTo(3000) after prepare seeks at once and clears any pending seek; during
        // preparing it replaces the pending seek with 3000.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /**
     * Seeks the engine within the current source, whatever its state.
     */
    public void pureSeekTo(int msec) {
        // Unlike seekTo, this leaves seekWhenPrepared untouched and reaches the engine even while
        // it is preparing.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    public void setSeekWhenPrepared(int msec) {
        seekWhenPrepared = msec;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        // Returns 0 when there is no engine.
        return mediaPlayer instanceof IjkMediaPlayer ? ((IjkMediaPlayer) mediaPlayer).getTcpSpeed() : 0;
    }

    @Override
    public String getTcpSpeedText() {
        return SdkUtils.formatSpeed(getTcpSpeed(), 1000L);
    }

    /**
     * Milliseconds of video buffered ahead; the engine here reports none.
     */
    public long getVideoCacheDuration() {
        return 0;
    }

    /**
     * Playback speed of the engine, kept for the next source too.
     */
    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        // Applied at once if an engine exists; otherwise openVideo applies it to the next one.
        if (mediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mediaPlayer).setSpeed(speed);
        }
    }

    public boolean isInPlaybackState() {
        // True only with an engine that has finished preparing and has not failed.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }
}
