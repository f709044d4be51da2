/*
 * Replays a stored broadcast from a VideoFullMessageEntity with no network launch. startSession
 * does nothing; attaching the player in setPlayerControl pushes room info and URLs and marks the
 * player ready. An OfflineChannel over the same entity serves seeks, and setImListener builds the
 * history fetcher that reportProgress queries. stopSession drops the channel, so later seeks are
 * ignored.
 */
package com.melsanor.melsanor_live_sdk.session;

import com.melsanor.melsanor_live_sdk.MessageHistoryFetcher;
import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.offline.OfflineChannel;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

/**
 * 离线回放会话
 */
public class OfflineSession extends RoomChannel {

    private OfflineChannel offlineChannel;

    private VideoFullMessageEntity messageEntity;

    /**
     * @param messageEntity 数据实体
     */
    public OfflineSession(VideoFullMessageEntity messageEntity) {
        this.messageEntity = messageEntity;
        this.offlineChannel = new OfflineChannel(messageEntity);
    }

    @Override
    void startSession(LaunchConfig config) {

    }

    @Override
    public void setPlayerControl(PlayerControl playerControl) {
        super.setPlayerControl(playerControl);
        RoomInfo roomInfo = messageEntity.getRoomInfo();
        Page page = roomInfo.getPage();
        if (page != null) {
            page.setOffline(true);
            page.setLiveId(roomInfo.getiRoomId());
        }

        handleRoomInfo(roomInfo, messageEntity.getVideoPlayUrls());
        dispatchRoomInfo(roomInfo, 500);

        playerControl.notifyReady();
    }

    @Override
    public void setImListener(ImListener listener) {
        super.setImListener(listener);
        session = new MessageHistoryFetcher(listener, messageEntity.getRoomInfo().getiImId());
    }

    @Override
    void stopSession() {
        super.stopSession();
        offlineChannel = null;
    }

    @Override
    public void seekTo(long timeMillis) {
        if (offlineChannel != null) {
            offlineChannel.seekTo(timeMillis);
        }
    }

    @Override
    public void seekToSegment(long timeMillis, int isBackward) {
        if (offlineChannel != null) {
            offlineChannel.seekToSegment(timeMillis, isBackward);
        }
    }

    /**
     * 获取历史消息
     */
    @Override
    public void reportProgress(long timeMillis, long duration) {
        // Passes true as the last flag, where the network playback session passes false.
        if (session != null) {
            session.fetchRecords(timeMillis, duration, true);
        }
    }
}
