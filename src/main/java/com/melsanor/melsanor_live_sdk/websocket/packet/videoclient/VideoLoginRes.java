/*
 * Adds the login code, user id, RoomInfo and playback files (each a PlaybackUrlInfo) to the shared
 * err. ThridPartyVideoLoginRes extends it with a token.
 */
package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

/**
 * The answer of /video/login: the room and its playback files.
 */
public class VideoLoginRes extends BaseVideoHttpRes {
    private int iCode;
    private int iUserId;
    private RoomInfo roomInfo;
    /**
     * May be null; the getter returns this same array.
     */
    private PlaybackUrlInfo[] videoPlayUrls;

    public int getiCode() {
        return iCode;
    }

    public int getiUserId() {
        return iUserId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public PlaybackUrlInfo[] getVideoPlayUrls() {
        return videoPlayUrls;
    }
}
