/*
 * Turns the playback description in a PlaybackUrlInfo into an ordered list of segments laid end to
 * end on one joined timeline. Entries from the main URL's sequence list and from the shared URL
 * list are merged and sorted by sequence number. The list is then walked once in order, so each
 * segment's derived values build on the previous segment's end. Those values are its start and end
 * on the joined timeline, the non-sequence time that precedes it, and whether it marks a return
 * from a non-sequence segment to a sequence one.
 */
package com.melsanor.melsanor_live_sdk;

import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SequenceInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SharedPlaybackUrlInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class PlaybackSegment {

    /**
     * TYPE_SEQUENCE marks entries built from the main URL's sequence list; shared-URL entries take
     * their type from the source's own URL type field, so they may carry TYPE_SHARED_URL,
     * TYPE_BACKUP or another value.
     */
    public static final int TYPE_SEQUENCE = 1;
    public static final int TYPE_SHARED_URL = 2;
    public static final int TYPE_BACKUP = 3;
    private String url;
    private double duration;
    /**
     * startTime and endTime are on the source clock as given by the input, while playbackStart and
     * playbackEnd are positions on the joined timeline set by buildSegments.
     */
    private double startTime;
    private double endTime;
    private long sequence;
    /**
     * True when this sequence segment directly follows a segment of any other type.
     */
    private boolean switched;
    private double playbackStart;
    private double playbackEnd;
    private int type;
    /**
     * For a sequence segment, the sum of durations of all earlier non-sequence segments; for any
     * other segment, the previous segment's playback end.
     */
    private double accumulatedDuration;

    public PlaybackSegment(String url, double duration, double startTime, long sequence, int type) {
        this.url = url;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = startTime + duration;
        this.sequence = sequence;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public double getDuration() {
        return duration;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public long getSequence() {
        return sequence;
    }

    public boolean isSwitched() {
        return switched;
    }

    public void setSwitched(boolean switched) {
        this.switched = switched;
    }

    public void setPlaybackStart(double start) {
        playbackStart = start;
    }

    public double getPlaybackStart() {
        return playbackStart;
    }

    public void setPlaybackEnd(double playbackEnd) {
        this.playbackEnd = playbackEnd;
    }

    public double getPlaybackEnd() {
        return playbackEnd;
    }

    public int getType() {
        return type;
    }

    public double getAccumulatedDuration() {
        return accumulatedDuration;
    }

    public void setAccumulatedDuration(double accumulatedDuration) {
        this.accumulatedDuration = accumulatedDuration;
    }

    /**
     * 构建分段
     */
    public static LinkedList<PlaybackSegment> buildSegments(PlaybackUrlInfo info) {
        // Null input yields null rather than an empty list; an info whose two arrays are both null
        // or empty yields an empty list.
        if (info == null) {
            return null;
        }
        String sUrl = info.getsUrl();
        SequenceInfo[] sequenceInfos = info.getSequenceInfos();
        SharedPlaybackUrlInfo[] playbackUrlInfos = info.getSharedPlaybackUrlInfos();
        LinkedList<PlaybackSegment> segments = new LinkedList<>();
        if (sequenceInfos != null && sequenceInfos.length > 0) {
            for (SequenceInfo sequenceInfo : sequenceInfos) {
                PlaybackSegment segment = new PlaybackSegment(
                        sUrl,
                        sequenceInfo.getiDuration(),
                        sequenceInfo.getiStart(),
                        sequenceInfo.getlSequence(),
                        TYPE_SEQUENCE);
                segments.add(segment);
            }
        }
        if (playbackUrlInfos != null && playbackUrlInfos.length > 0) {
            for (SharedPlaybackUrlInfo urlInfo : playbackUrlInfos) {
                PlaybackSegment segment = new PlaybackSegment(
                        urlInfo.getsUrl(),
                        urlInfo.getiDuration(),
                        urlInfo.getiStartTime(),
                        urlInfo.getlSequence(),
                        urlInfo.geteUrlType());
                segments.add(segment);
            }
        }
        //排序
        Collections.sort(segments, new Comparator<PlaybackSegment>() {
            @Override
            public int compare(PlaybackSegment o1, PlaybackSegment o2) {
                return (int) (o1.getSequence() - o2.getSequence());
            }
        });
        //计算点播起止时间
        for (int i = 0; i < segments.size(); i++) {
            PlaybackSegment segment = segments.get(i);
            // The first segment starts the timeline at zero and is never marked switched, whatever
            // its type.
            if (i == 0) {
                segment.setPlaybackStart(0);
                segment.setAccumulatedDuration(0);
                segment.setPlaybackEnd(segment.getDuration());
                segment.setSwitched(false);
                continue;
            }
            PlaybackSegment previous = segments.get(i - 1);
            // Trace: A sequence 10 s, B shared 5 s, C sequence 8 s. B is not switched, gets
            // accumulated 10 and range 10 to 15. C is switched because B is not a sequence
            // segment, gets accumulated 5 from B alone and range 15 to 23.
            segment.setSwitched(previous.getType() != TYPE_SEQUENCE && segment.getType() == TYPE_SEQUENCE);
            if (segment.getType() == TYPE_SEQUENCE) {
                double duration = 0;
                for (int j = 0; j < i; j++) {
                    PlaybackSegment earlier = segments.get(j);
                    if (earlier.getType() != TYPE_SEQUENCE) {
                        duration = SdkUtils.addDecimal(duration, earlier.getDuration());
                    }
                }
                segment.setAccumulatedDuration(duration);
            } else {
                segment.setAccumulatedDuration(previous.getPlaybackEnd());
            }

            // Each segment starts exactly where the previous one ends, so the ranges tile the
            // timeline in sequence order.
            segment.setPlaybackStart(previous.getPlaybackEnd());
            segment.setPlaybackEnd(SdkUtils.addDecimal(previous.getPlaybackEnd(), segment.getDuration()));
        }
        return segments;
    }
}
