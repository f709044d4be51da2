// Stand-in for the BaijiaYun playback player (com.baijiahulian.player): the playback view. There is no video engine,
// so nothing is played or drawn: the first play reports the video's info (duration 0) and that it is
// prepared, plays and seeks report the position they ask for, and the bottom bar hears play and pause.
// Reports go to the OnPlayerListener of the playback room the view is bound to.
package com.baijiahulian.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baijia.player.playback.mocklive.OnPlayerListener;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.IPlayerCenterContact;
import com.baijiahulian.player.playerview.IPlayerTopContact;

public class BJPlayerView extends FrameLayout {

    private OnPlayerListener playerListener;
    private IPlayerBottomContact.BottomView bottomView;
    private boolean infoReported;

    public BJPlayerView(Context context) {
        super(context);
    }

    public BJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Set by the playback room this view is bound to. */
    public void setOnPlayerListener(OnPlayerListener listener) {
        playerListener = listener;
    }

    public void initPartner(long partnerId, int deployType) {
    }

    public void setUserInfo(String userInfo) {
    }

    public void setEnableNetWatcher(boolean enable) {
    }

    public void setVideoRate(int rate) {
    }

    public void setTopPresenter(IPlayerTopContact.TopView topView) {
    }

    public void setCenterPresenter(IPlayerCenterContact.CenterView centerView) {
    }

    public void setBottomPresenter(IPlayerBottomContact.BottomView bottomView) {
        this.bottomView = bottomView;
    }

    public void playVideo() {
        playVideo(0);
    }

    /** Plays from the position in seconds. */
    public void playVideo(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (playerListener != null) {
                    if (!infoReported) {
                        infoReported = true;
                        playerListener.onVideoInfoInitialized(BJPlayerView.this, 0, null);
                        playerListener.onVideoPrepared(BJPlayerView.this);
                    }
                    playerListener.onUpdatePosition(BJPlayerView.this, position);
                }
                if (bottomView != null) {
                    bottomView.setIsPlaying(true);
                }
            }
        });
    }

    public void pauseVideo() {
        if (bottomView != null) {
            bottomView.setIsPlaying(false);
        }
    }

    /** Seeks to the position in seconds. */
    public void seekVideo(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (playerListener != null) {
                    playerListener.onSeekComplete(BJPlayerView.this, position);
                }
            }
        });
    }

    public void onDestroy() {
        playerListener = null;
        bottomView = null;
    }
}
