// Stand-in for ijkplayer-java 0.8.8 (tv.danmaku.ijk.media.player): the FFmpeg-based player engine.
// It has no native engine, so nothing is decoded or shown. It answers as the engine does on success: prepareAsync
// reads the source's MP4 header (its 'mvhd' box) for the duration, starts playing as the engine does by default
// and reports prepared, or an error (MEDIA_ERROR_UNKNOWN) for a source it cannot open; while playing, the position moves with the clock at the set
// speed, and a source with a duration completes at its end (a live stream, duration 0, goes on). Callbacks come on
// the main thread.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String dataSource;
    private long duration;
    private long position;
    /** Clock time at which the position was last taken, while playing. */
    private long playingSince;
    private float speed = 1.0f;
    private boolean playing;
    private boolean released;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /** Network download speed in bytes per second; 0, since nothing is streamed. */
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
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long found;
                try {
                    found = readDuration(source);
                } catch (IOException | RuntimeException e) {
                    found = -1;
                }
                final long sourceDuration = found;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        if (sourceDuration < 0) {
                            if (onErrorListener != null) {
                                onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                            }
                            return;
                        }
                        duration = sourceDuration;
                        start(); // the engine starts on prepared unless told otherwise
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(IjkMediaPlayer.this);
                        }
                    }
                });
            }
        }, "ijk-prepare").start();
    }

    /** The duration in ms that the MP4 header of the source gives, 0 for a live stream. */
    private static long readDuration(String source) throws IOException {
        InputStream in = source.startsWith("http://") || source.startsWith("https://")
                ? new URL(source).openStream() : new FileInputStream(source.replaceFirst("^file://", ""));
        try (InputStream data = in) {
            byte[] head = new byte[64 * 1024];
            int length = 0;
            for (int n; length < head.length && (n = data.read(head, length, head.length - length)) > 0; ) {
                length += n;
            }
            for (int i = 0; i + 32 <= length; i++) {
                if (head[i] == 'm' && head[i + 1] == 'v' && head[i + 2] == 'h' && head[i + 3] == 'd') {
                    boolean wide = head[i + 4] == 1; // version 1: 64-bit times
                    int at = i + 8 + (wide ? 16 : 8);
                    long timescale = readUnsigned(head, at, 4);
                    long units = readUnsigned(head, at + 4, wide ? 8 : 4);
                    return timescale == 0 ? 0 : units * 1000 / timescale;
                }
            }
        }
        throw new IOException("no MP4 movie header in " + source);
    }

    private static long readUnsigned(byte[] bytes, int at, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (bytes[at + i] & 0xff);
        }
        return value;
    }

    @Override
    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (onInfoListener != null) {
            onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = false;
        MAIN.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void release() {
        pause();
        released = true;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onSeekCompleteListener = null;
    }

    @Override
    public void seekTo(long msec) {
        position = duration > 0 ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    /** Playback speed, 1.0 for normal. */
    public void setSpeed(float speed) {
        position = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        MAIN.removeCallbacks(completion);
        if (playing && duration > 0) {
            MAIN.postDelayed(completion, (long) Math.ceil((duration - position) / speed));
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - playingSince) * speed);
        return duration > 0 ? Math.min(now, duration) : now;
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
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }
}
