package com.melsanor.melsanor_live_sdk.offline.entity;

import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.BaseVideoHttpRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

/**
 * The answer of /video/getmedia: the media files of a playback.
 */
public class MediaOfflineEntity extends BaseVideoHttpRes {
    private PlaybackUrlInfo[] mediaPlayUrls;

    public PlaybackUrlInfo[] getMediaPlayUrls() {
        return mediaPlayUrls;
    }
}
