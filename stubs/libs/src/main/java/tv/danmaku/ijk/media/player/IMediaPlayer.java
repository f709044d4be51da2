// Stand-in for ijkplayer-java 0.8.8 (tv.danmaku.ijk.media.player): the media player interface, its
// info codes and its listeners.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

public interface IMediaPlayer {

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    int MEDIA_ERROR_UNKNOWN = 1;

    /**
     * Unlike ijkplayer, whose setDataSource declares IOException, this stub declares no checked
     * exception, so callers need not catch one here.
     */
    void setDataSource(String path);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long msec);

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    void setSurface(Surface surface);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
