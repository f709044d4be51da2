/*
 * Plays back a recorded broadcast. After launch, startSession logs a PlaybackChannel in with the
 * launch config and any login request set beforehand. onLoginSuccess builds the message history
 * fetcher, reports page and startup time, dispatches room info and passes URLs on through
 * handleRoomInfo. Seeks ask the channel for a page or for incremental messages, and progress
 * reports fetch history records. When a refresh is required the session relaunches and reuses its
 * existing channel; network loss stops the player.
 */
package com.melsanor.melsanor_live_sdk.session;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.MessageHistoryFetcher;
import com.melsanor.melsanor_live_sdk.channel.PlaybackChannel;
import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoLoginRes;

import java.lang.ref.WeakReference;

/**
 * 回放会话
 */
public class PlaybackSession extends RoomChannel implements PlaybackChannel.PlaybackCallback {

    private PlaybackChannel playbackChannel;
    private ShortVideoLoginReq loginReq;
    /**
     * True only between a refresh request and the next startSession, marking the current channel
     * for reuse.
     */
    private boolean channelClosed;

    public PlaybackSession(WeakReference<Context> contextRef, String token, String appId, String appSecret, boolean isSha1Encrypt, OnAuthListener listener) {
        super(contextRef, token, appId, appSecret, isSha1Encrypt, listener);
    }

    public PlaybackSession(WeakReference<Context> contextRef, ThirdPartyInitParam initParam) {
        super(contextRef, initParam);
    }

    /**
     * startSession reads it at login time, so it counts only if set before the launch succeeds; it
     * may stay null.
     */
    public void setLoginReq(ShortVideoLoginReq loginReq) {
        this.loginReq = loginReq;
    }

    @Override
    void startSession(LaunchConfig config) {
        // A new channel is created unless a refresh left one to reuse.
        if (!channelClosed || playbackChannel == null) {
            if (playbackChannel != null) {
                playbackChannel.release();
                playbackChannel = null;
            }
            playbackChannel = new PlaybackChannel(this, contextRef.get());
        }
        channelClosed = false;
        if (playbackChannel != null) {
            playbackChannel.login(config, loginReq);
        }
    }

    @Override
    void stopSession() {
        super.stopSession();
        if (playbackChannel != null) {
            playbackChannel.release();
            playbackChannel = null;
        }
    }

    @Override
    public void onLoginSuccess(final VideoLoginRes loginRes) {
        RoomInfo roomInfo = loginRes.getRoomInfo();
        PlaybackUrlInfo[] videoPlayUrls = loginRes.getVideoPlayUrls();
        // A new fetcher replaces the old one at each login, built with the current imListener and
        // this room's iImId.
        session = new MessageHistoryFetcher(imListener, roomInfo.getiImId());
        reportPage(roomInfo.getPage(), loginRes.getiUserId(), roomInfo.getiRoomId(), false);

        String videoId = getPlaybackVideoId(videoPlayUrls);
        reportWatchDuration(videoId);

        dispatchRoomInfo(roomInfo, 0);
        handleRoomInfo(roomInfo, videoPlayUrls);
    }

    private String getPlaybackVideoId(PlaybackUrlInfo[] videoPlayUrls) {
        // Stays empty when SdkUtils picks no URL, so the startup-time report still runs with an
        // empty id.
        String videoId = "";
        PlaybackUrlInfo playbackUrlInfo = SdkUtils.pickPlaybackUrl(videoPlayUrls);
        if (playbackUrlInfo != null) {
            videoId = playbackUrlInfo.getsUrl();
        }
        return videoId;
    }

    @Override
    public void onError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
        // Unlike the live session, the status is not changed here; the error goes to onVideoError
        // on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onVideoError(error);
                }
            }
        });
    }

    @Override
    public void onRefreshRequired() {
        // Does nothing without a launch controller; otherwise the relaunch ends in startSession,
        // which reuses the current channel.
        if (launchController != null) {
            channelClosed = true;
            launchController.launch();
        }
    }

    @Override
    public boolean isInForeground() {
        // Counts as in the foreground only while a player is attached and playing.
        return playerControl != null && playerControl.isPlaying();
    }

    @Override
    public void onNetworkLost() {
        if (playerControl != null) {
            playerControl.stopPlayer();
        }
    }

    @Override
    public void seekTo(long timeMillis) {
        if (playbackChannel != null) {
            playbackChannel.fetchPage(timeMillis);
        }
    }

    @Override
    public void seekToSegment(long timeMillis, int isBackward) {
        if (playbackChannel != null) {
            playbackChannel.fetchIncrementalMsg(timeMillis, isBackward);
        }
    }

    /**
     * 获取历史消息
     */
    @Override
    public void reportProgress(long timeMillis, long duration) {
        if (session != null) {
            session.fetchRecords(timeMillis, duration, false);
        }
    }

}
