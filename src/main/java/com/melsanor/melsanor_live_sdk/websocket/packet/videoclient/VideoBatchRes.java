package com.melsanor.melsanor_live_sdk.websocket.packet.videoclient;

import java.util.Map;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;

/**
 * The answer of /video/getincrmsg: the room messages by their time on the live timeline.
 */
public class VideoBatchRes extends BaseVideoHttpRes {
    private Map<Long, ClientMsgBody[]> sequenceMap;

    public Map<Long, ClientMsgBody[]> getSequenceMap() {
        return sequenceMap;
    }
}
