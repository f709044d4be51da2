/*
 * Holds one video segment of a playback timeline: its source URL, its length and where it sits on
 * the main timeline, with the playback window and seek state filled in later through setters. Only
 * mainEnd is derived, and only at construction.
 */
package com.melsanor.melsanor_live_sdk;

/*
 * 每条视频记录一个
 * */
public class PlayItem {

    private String url;          //该段视频的资源地址
    private double start;        //播放起点
    private double end;          //播放终点
    private double duration;     //时长
    private long beginSeq;       //开始播放时绝对时间
    private double mainStart;    //相对开始时间
    private double mainEnd;
    /**
     * Defaults to false, and start, end and offset default to 0, until their setters are called.
     */
    private boolean shouldAutoSeek;
    private double offset;

    /**
     * Values stored in type to tell main-video segments from shared-desktop and shared-video
     * segments.
     */
    public static final int MAIN_VIDEO      = 1;
    public static final int SHARE_DESKTOP   = 2;
    public static final int SHARE_VIDEO     = 3;

    private int type;

    public PlayItem(String url, double duration, double mainStart, long beginSeq, int type) {
        this.url = url;
        this.duration = duration;
        this.mainStart = mainStart;
        // Fixed at construction: mainStart 30 with duration 12.5 gives mainEnd 42.5, and it is
        // never recomputed because neither field has a setter.
        this.mainEnd = this.mainStart + this.duration;
        this.beginSeq = beginSeq;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public double getDuration() {
        return duration;
    }

    public double getMainStart() {
        return mainStart;
    }

    public double getMainEnd() {
        return mainEnd;
    }

    public long getBeginSeq() {
        return beginSeq;
    }

    public boolean isShouldAutoSeek() {
        return shouldAutoSeek;
    }

    public void setShouldAutoSeek(boolean shouldAutoSeek) {
        this.shouldAutoSeek = shouldAutoSeek;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getStart() {
        return start;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public double getEnd() {
        return end;
    }

    public int getType() {
        return type;
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }
}
