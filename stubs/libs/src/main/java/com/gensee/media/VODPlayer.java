// Stand-in for the Gensee live/VOD SDK (com.gensee): the recording player. There is no decoder, so
// nothing is played or drawn: play() reports an empty recording (duration 0, no documents), and
// pause, resume, stop and seek report back as they are asked, all on the main thread.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

public class VODPlayer {

    public interface OnVodPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onVideoSize(int position, int videoWidth, int videoHeight);

        void onPageSize(int position, int width, int height);

        void onSeek(int position);

        void onAudioLevel(int level);

        void onCaching(boolean isCaching);

        void onVideoStart();

        void onChat(List<ChatMsg> chatMsgs);

        void onDocInfo(List<DocInfo> docInfos);

        void onChatCensor(String type, String id);

        void onError(int errCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void play(String vodIdOrLocalPath, OnVodPlayListener playListener, String playParam, boolean isAutoPlay) {
        listener = playListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInit(0, false, 0, new ArrayList<DocInfo>());
                }
            }
        });
    }

    public void pause() {
        report(new Runnable() {
            @Override
            public void run() {
                listener.onPlayPause();
            }
        });
    }

    public void resume() {
        report(new Runnable() {
            @Override
            public void run() {
                listener.onPlayResume();
            }
        });
    }

    public void stop() {
        report(new Runnable() {
            @Override
            public void run() {
                listener.onPlayStop();
            }
        });
    }

    public void seekTo(final int position) {
        report(new Runnable() {
            @Override
            public void run() {
                listener.onSeek(position);
            }
        });
    }

    /**
     * The speed argument is ignored and nothing plays faster or slower; only the callback is
     * answered with success, whereas the SDK's player plays at the chosen speed.
     */
    public void setSpeed(PlaySpeed speed, final OnTaskRet ret) {
        if (ret != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(true, 0, "setSpeed");
                }
            });
        }
    }

    public void release() {
        listener = null;
    }

    private void report(final Runnable event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    event.run();
                }
            }
        });
    }
}
