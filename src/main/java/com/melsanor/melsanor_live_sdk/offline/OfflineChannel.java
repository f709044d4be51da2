package com.melsanor.melsanor_live_sdk.offline;

import com.melsanor.melsanor_live_sdk.courseware.CoursewareManager;
import com.melsanor.melsanor_live_sdk.courseware.OperationQueue;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;

import java.util.Map;

/**
 * The offline counterpart of PlaybackChannel: answers page and message look-ups from the
 * downloaded course info instead of the video API.
 */
public class OfflineChannel {
    private final VideoFullMessageEntity entity;
    private final CoursewareManager coursewareManager;

    public OfflineChannel(VideoFullMessageEntity entity) {
        this.entity = entity;
        this.coursewareManager = new CoursewareManager(entity.getRoomInfo().getiRoomId());
    }

    /**
     * Shows the page on show at timeMillis: the one with the latest time not after it.
     */
    public void seekTo(long timeMillis) {
        Map<Long, Page> pages = entity.getPages();
        if (pages == null) {
            return;
        }
        Long best = null;
        for (Long time : pages.keySet()) {
            if (time <= timeMillis && (best == null || time > best)) {
                best = time;
            }
        }
        if (best != null) {
            OperationQueue.getInstance().clear();
            coursewareManager.addPage(pages.get(best));
        }
    }

    /**
     * Queues the messages in (timeMillis, timeMillis + seconds].
     */
    public void seekToSegment(long timeMillis, int seconds) {
        Map<Long, ClientMsgBody[]> sequenceMap = entity.getSequenceMap();
        if (sequenceMap == null) {
            return;
        }
        long end = timeMillis + seconds * 1000L;
        for (Map.Entry<Long, ClientMsgBody[]> entry : sequenceMap.entrySet()) {
            if (entry.getKey() > timeMillis && entry.getKey() <= end) {
                for (ClientMsgBody body : entry.getValue()) {
                    coursewareManager.handleMessage(body.geteType(), body.getBytes());
                }
            }
        }
    }
}
