/*
 * Plays one media source through a state machine held in a single int. setUp stores the address,
 * setController attaches an overlay, and start builds an ijk engine, hooks its error, prepared and
 * completion callbacks, and then prepares it asynchronously. Every state change goes through
 * setState, which passes the new value to the controller so the overlay follows the player. pause
 * and restart move between the playing and paused pairs, and restart on a finished or failed
 * source goes through release and then start.
 */
package com.zalvarix.coming.core.lib.video.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The card's video widget: a frame that holds its controller and drives one ijk media player
 * through the states the controller shows (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 buffering while playing, 6 buffering while paused, 7 completed). One widget plays at
 * a time; NiceVideoPlayerManager keeps it.
 */
public class NiceVideoPlayer extends FrameLayout {
    /**
     * Public so that controller subclasses can compare them with the int they receive in
     * onPlayStateChanged.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private String url;
    private Map<String, String> headers;
    private int playerType;
    /**
     * Starts at idle, the only state that start accepts; release returns here so the widget can be
     * started again.
     */
    private int state = STATE_IDLE;
    /**
     * Null until start and again after release; position and duration read as 0 while it is null.
     */
    private IMediaPlayer mediaPlayer;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the source, which is read at the next start; a widget already past idle keeps
     * its old address until it is released.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * The previous overlay is removed before the new one is reset, bound to this widget and
     * stretched over the whole frame, so one overlay sits in the frame at a time.
     */
    public void setController(NiceVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        controller.reset();
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Opens the source and prepares it; only from idle. */
    public void start() {
        // Any other state returns at once, so a second start, or a start while playing, builds no
        // second engine.
        if (state != STATE_IDLE) {
            return;
        }
        // Registering first lets the manager release whichever other widget it held before this
        // one gets an engine.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                LogUtil.d("onError: " + what + " " + extra);
                setState(STATE_ERROR);
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Both states are sent in turn, so the controller sees prepared and then playing
                // from one callback.
                setState(STATE_PREPARED);
                setState(STATE_PLAYING); // the engine starts once prepared
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mediaPlayer.setDataSource(url);
        // Preparing is reported before prepareAsync, so the overlay shows it before any prepared
        // or error callback can arrive.
        setState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    /** Plays on from a pause; a finished or failed source is opened again. */
    public void restart() {
        // Each paused state goes back to its playing twin, so a buffering pause resumes as
        // buffering; idle, preparing and prepared fall through and nothing happens.
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            // A completed or failed engine is not reused: release brings the state to idle, which
            // start requires, and start builds a new engine from the stored address.
            release();
            start();
        }
    }

    public void pause() {
        // Only the two playing states pause; a pause while preparing, paused or completed is
        // ignored.
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (state == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    /** Lets the player go and returns to idle. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // State is written directly, not through setState, so the controller gets reset instead of
        // a state-change call.
        state = STATE_IDLE;
        if (controller != null) {
            controller.reset();
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    public long getCurrentPosition() {
        // Returns 0 when no engine exists, for example before start or after release.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isBufferingPaused() {
        return state == STATE_BUFFERING_PAUSED;
    }

    public boolean isError() {
        return state == STATE_ERROR;
    }

    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }
}
