// Stand-in for ijkplayer-java 0.8.8 (tv.danmaku.ijk.media.player): the FFmpeg-based player engine.
// It has no native engine, so nothing is decoded or played: the calls are taken, and a prepared
// source is answered with a playback error (MEDIA_ERROR_UNKNOWN) on the main thread, as the engine
// reports a source it cannot open. Seeks are acknowledged.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String dataSource;
    private long position;
    private boolean playing;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /** Network download speed in bytes per second; 0, since nothing is downloaded. */
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    @Override
    public void start() {
        playing = false;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void release() {
        playing = false;
        onErrorListener = null;
        onSeekCompleteListener = null;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // never prepared: there is no engine
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // never completes: nothing plays
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        // no buffering or rendering to report
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }
}
