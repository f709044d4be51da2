// Stand-in for the BaijiaYun playback SDK (com.baijia.player.playback): opens a recorded room, online by class number
// and token or offline from downloaded video and signal files. Entering it is answered on the main
// thread with success; its chat holds no recorded messages.
package com.baijia.player.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijia.player.playback.mocklive.OnPlayerListener;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LiveRoomImpl;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.models.LPUserModel;
import com.baijiahulian.player.BJPlayerView;

import java.io.File;

public final class LivePlaybackSDK {

    private LivePlaybackSDK() {
    }

    public static PBRoom newPlayBackRoom(Context context, long roomId, String token, LPConstants.LPDeployType deployType) {
        return new PlaybackRoom();
    }

    public static PBRoom newPlayBackRoom(Context context, long roomId, LPConstants.LPDeployType deployType, File videoFile, File signalFile) {
        return new PlaybackRoom();
    }

    private static final class PlaybackRoom extends LiveRoomImpl implements PBRoom {
        private BJPlayerView playerView;
        private OnPlayerListener listener;

        PlaybackRoom() {
            super(new LPUserModel("0", "", "", LPConstants.LPUserType.Student));
        }

        @Override
        public void enterRoom(final LPLaunchListener launchListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    launchListener.onLaunchSteps(1, 1);
                    launchListener.onLaunchSuccess(PlaybackRoom.this);
                }
            });
        }

        @Override
        public void bindPlayerView(BJPlayerView view) {
            playerView = view;
            view.setOnPlayerListener(listener);
        }

        @Override
        public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
            listener = onPlayerListener;
            if (playerView != null) {
                playerView.setOnPlayerListener(onPlayerListener);
            }
        }

        @Override
        public void quitRoom() {
            if (playerView != null) {
                playerView.setOnPlayerListener(null);
            }
        }
    }
}
