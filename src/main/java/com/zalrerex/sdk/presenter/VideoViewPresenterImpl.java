// Stand-in for the vendor SDK's video player (media engine): it plays nothing and draws a blank view, but keeps the stream's clock and reports buffering, playing, pause and completion as the player would.
package com.zalrerex.sdk.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.event.OnPlayerLoadStateChangeListener;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;

public class VideoViewPresenterImpl {
    /**
     * The interval at which tick advances the shared clock.
     */
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View videoView;
    private String url;
    private boolean live;

    /**
     * Advances the clock in PlaybackDataManage and reschedules itself every TICK_MS. It stops once
     * a non-live stream is completed, then clears playing and reports completion.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            PlaybackDataManage data = PlaybackDataManage.getInstance();
            data.tick();
            if (!live && data.isCompleted()) {
                data.setPlaying(false);
                status(OnVideoStatusChangeListener.STATUS_COMPLETED, "completed");
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public VideoViewPresenterImpl(Context context) {
        videoView = new View(context);
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoContainer(ViewGroup container) {
        // A view that still has a parent cannot be added to another container, so it is detached
        // first.
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        if (container != null) {
            container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Opens a stream: a playback of the given length, or a live stream (no end). It buffers,
     * then plays.
     */
    public void start(String url, long durationSeconds, boolean live) {
        this.url = url;
        this.live = live;
        // A live stream gets a length that never runs out.
        PlaybackDataManage.getInstance().startStream(live ? Long.MAX_VALUE / 1000 : durationSeconds);
        // Begin and end are reported back to back, so buffering finishes at once.
        loadState(OnPlayerLoadStateChangeListener.LOAD_STATE_BEGIN);
        loadState(OnPlayerLoadStateChangeListener.LOAD_STATE_END);
        OnVideoChangeListener change = (OnVideoChangeListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_VIDEO_CHANGE);
        if (change != null) {
            // Playback always starts at position 0.
            change.onVideoStart(0);
        }
        // resume starts the clock and reports playing.
        resume();
    }

    public String getUrl() {
        return url;
    }

    public void pause() {
        PlaybackDataManage.getInstance().setPlaying(false);
        handler.removeCallbacks(tick);
        status(OnVideoStatusChangeListener.STATUS_PAUSE, "pause");
    }

    public void resume() {
        PlaybackDataManage data = PlaybackDataManage.getInstance();
        // Resuming after the end replays from the start.
        if (!live && data.isCompleted()) {
            data.seekTo(0);
        }
        data.setPlaying(true);
        // Removing any pending tick before posting keeps repeated resume calls from running two
        // clocks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        status(OnVideoStatusChangeListener.STATUS_PLAYING, "playing");
    }

    public void stop() {
        handler.removeCallbacks(tick);
        PlaybackDataManage.getInstance().setPlaying(false);
        // Passing null only detaches the view.
        setVideoContainer(null);
    }

    private void loadState(int state) {
        // The listener is looked up on each call, so registering or removing one takes effect at
        // once.
        OnPlayerLoadStateChangeListener listener = (OnPlayerLoadStateChangeListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_LOAD_STATE);
        if (listener != null) {
            listener.onPlayerLoadStateChange(state);
        }
    }

    private void status(int status, String msg) {
        OnVideoStatusChangeListener listener = (OnVideoStatusChangeListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_VIDEO_STATUS);
        if (listener != null) {
            listener.onVideoStatusChange(status, msg);
        }
    }
}
