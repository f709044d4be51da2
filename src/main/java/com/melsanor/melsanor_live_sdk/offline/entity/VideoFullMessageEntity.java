package com.melsanor.melsanor_live_sdk.offline.entity;

import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.BaseVideoHttpRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import java.util.Map;

/**
 * The answer of /video/getfullmsg: everything a playback needs offline: the room, its playback files, the pages by time and every room message by its time on the live timeline.
 */
public class VideoFullMessageEntity extends BaseVideoHttpRes {
    private RoomInfo roomInfo;
    private PlaybackUrlInfo[] videoPlayUrls;
    private Map<Long, Page> pages;
    private Map<Long, ClientMsgBody[]> sequenceMap;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public PlaybackUrlInfo[] getVideoPlayUrls() {
        return videoPlayUrls;
    }

    public Map<Long, Page> getPages() {
        return pages;
    }

    public Map<Long, ClientMsgBody[]> getSequenceMap() {
        return sequenceMap;
    }
}
