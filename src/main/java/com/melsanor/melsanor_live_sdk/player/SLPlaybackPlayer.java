/*
 * Plays a recorded class as a list of PlaybackSegment items that are presented as one timeline.
 * Positions, durations and seeks given to callers are absolute milliseconds across all segments,
 * and the player converts them to positions within the current segment's source, reloading the
 * source when the type of segment changes. When a segment completes, the handler moves to the next
 * one; while playing, a one-second timer advances past finished main segments and reports a
 * sequence value through demandVideoCallback. playItems and currentIndex are the shared state, and
 * setVideoPlaylist must run before start, seeking or the progress callbacks, which read playItems.
 */
package com.melsanor.melsanor_live_sdk.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.melsanor.melsanor_live_sdk.PlaybackSegment;
import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IjkVideoView;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SLPlaybackPlayer extends IjkVideoView {

    /**
     * Sent through the onInfo listener, with a REASON_ value as the extra, each time currentIndex
     * changes.
     */
    static public final int INFO_ITEM_CHANGED = 110111;
    static public final int REASON_NEXT = 1;
    static public final int REASON_SEEK = 2;
    static public final int REASON_RESTART = 3;


    private static final int MSG_ID = 0;
    private static final int MSG_COMPLETION = 1;
    private static final int MSG_PROGRESS = 1010; // 用于回调onInfo

    private String TAG = SLPlaybackPlayer.class.getSimpleName();

    private LinkedList<PlaybackSegment> playItems;

    private int currentIndex = 0;

    private boolean offlineEnabled;

    /**
     * The base view posts MSG_ID when prepared and MSG_COMPLETION when its source ends.
     */
    @SuppressLint("HandlerLeak")
    private Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ID:
                    notifyPrepared();
                    break;
                case MSG_COMPLETION:
                    handleCompletion();
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Re-posts itself every second only while playing, so after a pause the loop stays
            // stopped until start() sends the first message again.
            if (msg.what == MSG_PROGRESS) {
                if (isPlaying()) {
                    syncProgress();
                    sendMessageDelayed(obtainMessage(MSG_PROGRESS), 1000);
                }
            }
        }
    };

    public SLPlaybackPlayer(Context context, int render) {
        super(context, render, false);
        super.setCallBackHandler(eventHandler);
    }


    /**
     * 开启离线模式
     */
    public void enableOffline() {
        offlineEnabled = true;
    }

    /**
     * 设置回放播放地址信息
     */
    public void setVideoPlaylist(PlaybackUrlInfo urlInfo) {
        // A new playlist always begins at the first segment.
        currentIndex = 0;
        playItems = PlaybackSegment.buildSegments(urlInfo);
        if (playItems != null) {
            setVideoPath(playItems.get(currentIndex).getUrl());
        }
        if (demandVideoCallback != null && playItems != null && playItems.size() > 0) {
            demandVideoCallback.onVideoTypeChange(playItems.get(currentIndex).getType());
        }
    }


    @Override
    public void start() {
        // The timer starts first, so it runs even when restartPlaylist takes over the start.
        startProgressTimer();
        if (restartPlaylist()) {
            return;
        }
        super.start();
    }

    @Override
    public void pause() {
        super.pause();
        stopProgressTimer();
    }

    /**
     * 获取课堂总时长（所有视频单元之和，毫秒）
     */
    @Override
    public int getDuration() {
        // Sums all segment durations when a playlist exists, e.g. 30.5 s plus 60 s gives 90500 ms;
        // -1 is returned when the player is not in a playback state.
        if (isInPlaybackState()) {
            Integer totalDuration = getTotalDuration();
            if (totalDuration != null) {
                return totalDuration;
            }
            return (int) getMediaPlayer().getDuration();
        } else {
            return -1;
        }
    }

    /**
     * 获取当前播放位置时长（对外，毫秒）：绝对时长
     */
    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            if (playItems == null || playItems.size() == 0) {
                return (int) getMediaPlayer().getCurrentPosition();
            } else {
                // Accumulated duration is stored in seconds: with 90.5 s accumulated and a source
                // position of 12000 ms the result is 102500.
                int accumulatedDuration = (int) (getCurrentPlayItem().getAccumulatedDuration() * 1000.0);
                int curPer = (int) getMediaPlayer().getCurrentPosition();
                return curPer + accumulatedDuration;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void release(boolean cleartargetstate) {
        super.release(cleartargetstate);
        stopProgressTimer();
        eventHandler.removeMessages(MSG_ID);
        eventHandler.removeMessages(MSG_COMPLETION);
    }

    /**
     * seek到某时间点（对外，毫秒）：绝对时长
     */
    @Override
    public void seekTo(int msec) {

        // Seeking is ignored without a network connection unless offline mode is on.
        if (!NetworkUtils.isConnected() && !offlineEnabled) {
            return;
        }

        if (isInPlaybackState()) {
            // Truncates to whole seconds, so 125900 ms becomes 125 s.
            int timeToSeek = msec / 1000; //毫秒转成秒

            int preIndex = currentIndex;
            // The first segment whose [playbackStart, playbackEnd) range holds the time wins; a
            // time past every range falls through to a raw seek below.
            for (int i = 0; i < playItems.size(); i++) {
                PlaybackSegment itemPlayback = playItems.get(i);
                // 在播放范围内
                if (timeToSeek >= itemPlayback.getPlaybackStart() &&
                        timeToSeek < itemPlayback.getPlaybackEnd()) {
                    currentIndex = i;
                    notifyItemChanged(REASON_SEEK);
                    if (preIndex != currentIndex) {
                        SdkLog.debugWithTag(TAG, "拖拽到其他视频单元",
                                "start: " + itemPlayback.getPlaybackStart() + " end: "
                                        + itemPlayback.getPlaybackEnd(), "视频类型: " +
                                        itemPlayback.getType(), "url: " + itemPlayback.getUrl());
                    }
                    // 拖拽前所在item和需要seek的item的视频类型
                    int preItemType = playItems.get(preIndex).getType();
                    int seekItemType = playItems.get(currentIndex).getType();

                    //正片拖拽
                    if (preItemType == PlaybackSegment.TYPE_SEQUENCE && seekItemType == PlaybackSegment.TYPE_SEQUENCE) {
                        seekToAccumulated(timeToSeek, itemPlayback);
                        // 课前课中课后拖拽
                    } else if (preIndex == currentIndex && seekItemType != PlaybackSegment.TYPE_SEQUENCE) {
                        seekWithinSegment(timeToSeek, itemPlayback);
                    } else {
                        //切换视频源
                        setVideoPath(itemPlayback.getUrl());
                        if (preIndex != currentIndex && demandVideoCallback != null) {
                            demandVideoCallback.onVideoTypeChange(itemPlayback.getType());
                        }
                        if (seekItemType != PlaybackSegment.TYPE_SEQUENCE) { // seek到其他视频类型（不是正片）
                            seekWithinSegment(timeToSeek, itemPlayback);
                        } else {
                            seekToAccumulated(timeToSeek, itemPlayback);
                        }
                    }
                    return;
                }
            }
            getMediaPlayer().seekTo(msec);
            this.setSeekWhenPrepared(0);
        } else {
            // Before preparation the absolute target is stored for the base view to apply later.
            this.setSeekWhenPrepared(msec);
        }
    }

    /**
     * Position inside the current source, not across the playlist.
     */
    public int getCurPlayItemPosition() {
        if (getMediaPlayer() != null) {
            return (int) getMediaPlayer().getCurrentPosition();
        }
        return 0;
    }

    private void notifyPrepared() {
        // Only the first segment's preparation reaches onPrepared, and only once, so later source
        // reloads don't fire it again.
        if (currentIndex == 0 && !prepareFlag) {
            getOnPreparedListener().onPrepared(getMediaPlayer());
            prepareFlag = true;
        }
    }

    private void handleCompletion() {
        // Kept before checkItemEnd because switchToNextItem increments currentIndex; onCompletion
        // fires only when the segment that just ended was the last.
        int completedIndex = currentIndex;
        checkItemEnd();
        if (getOnCompletionListener() != null && playItems != null && playItems.size() > 0) {
            int size = playItems.size();
            if (completedIndex == size - 1) {
                getOnCompletionListener().onCompletion(getMediaPlayer());
            }
        }
    }

    private void startProgressTimer() {
        progressHandler.sendEmptyMessage(MSG_PROGRESS);
    }

    private void stopProgressTimer() {
        progressHandler.removeMessages(MSG_PROGRESS);
    }

    @Nullable
    private Integer getTotalDuration() {
        if (playItems != null && playItems.size() != 0) {
            double duration = 0;
            for (PlaybackSegment item : playItems) {
                duration = SdkUtils.addDecimal(duration, item.getDuration());
            }
            return (int) (duration * 1000);
        }
        return null;
    }

    private PlaybackSegment getCurrentPlayItem() {
        return playItems.get(currentIndex);
    }

    private List<PlaybackSegment> getMainPlayItem() {
        List<PlaybackSegment> segmentList = new ArrayList<>();
        for(PlaybackSegment item : playItems) {
            if (item.getType() == PlaybackSegment.TYPE_SEQUENCE) {
                segmentList.add(item);
            }
        }
        return segmentList;
    }

    /**
     * 检查是否播放完成(相对时长)
     */
    private void checkItemEnd() {
        try {
            int preSeconds = getOriginalCurrentPosition() / 1000;
            // Compares whole seconds: with a duration of 60.8 s and a position of 58500 ms the
            // remainder is 60 - 58 = 2, so playback moves on; a remainder of 3 or more leaves the
            // index unchanged.
            int residueSeconds = (int) getCurrentPlayItem().getDuration() - preSeconds;
            if (residueSeconds >= 0 && residueSeconds < 3) {
                switchToNextItem();
            }
        } catch (Exception e) {
            SdkLog.errorWithTag(TAG, e.toString());
        }
    }

    /**
     * 播放下一个视频单元
     */
    private void switchToNextItem() {
        // On the last segment nothing changes.
        if (playItems == null || playItems.size() <= currentIndex + 1) { //末尾
            return;
        }
        currentIndex++;

        PlaybackSegment curItem = getCurrentPlayItem();

        // The source is reloaded only when the previous or the new segment is not a main segment,
        // and only when online or in offline mode.
        if (needsSourceReload() && ( NetworkUtils.isConnected() || offlineEnabled )) {
            setVideoPath(curItem.getUrl());
        }

        if (demandVideoCallback != null) {
            demandVideoCallback.onVideoTypeChange(curItem.getType());
        }

        notifyItemChanged(REASON_NEXT);
        SdkLog.debugWithTag(TAG, "播放结束，切换到下个视频单元",
                "start: " + curItem.getPlaybackStart() + " end: "
                        + curItem.getPlaybackEnd(), "视频类型: " + curItem.getType(),
                "url: " + curItem.getUrl());

        // A switched segment starts at its startTime offset inside its source rather than at 0.
        if (curItem.isSwitched()) {

            int seekToMs = (int) (curItem.getStartTime() * 1000);
            pureSeekTo(seekToMs);
            SdkLog.debugWithTag(TAG, "自动seek", "seek to: " + (int) curItem.getStartTime());

        }
    }

    /**
     * 单元内拖动
     */
    private void seekWithinSegment(int seekTo, PlaybackSegment itemPlayback) {
        //拖拽根据相对时间计算
        int time = seekTo - (int) itemPlayback.getPlaybackStart();
        // Seeking within a segment is relative to its playlist start: a target of 125 s with
        // playbackStart 100 seeks to 25000 ms.
        pureSeekTo(time * 1000);
    }

    /**
     * 跨单元拖动
     */
    private void seekToAccumulated(int time, PlaybackSegment itemPlayback) {
        // Maps playlist time onto the source: startTime 40, playbackStart 100 and target 125 give
        // 65 s, sent as 65000 ms.
        int toSeconds = (int) itemPlayback.getStartTime() + (time - (int) itemPlayback.getPlaybackStart());
        pureSeekTo(toSeconds * 1000);
    }

    /**
     * 当前和前面的段落是否需要重新赋值url
     */
    private boolean needsSourceReload() {
        // Index 0 never reloads, and two consecutive main segments keep the current source.
        return (currentIndex != 0 && playItems.get(currentIndex - 1).getType() != PlaybackSegment.TYPE_SEQUENCE)
                || (currentIndex != 0 && getCurrentPlayItem().getType() != PlaybackSegment.TYPE_SEQUENCE);
    }


    private void notifyItemChanged(int code) {
        if (getOnInfoListener() != null) {
            getOnInfoListener().onInfo(null, INFO_ITEM_CHANGED, code);
        }
    }


    //同步点播当前进度
    private void syncProgress() {
        if (getOnInfoListener() == null || playItems == null || playItems.size() == 0) {
            return;
        }
        // Uses absolute seconds, so a main segment is left once the timeline passes its
        // playbackEnd.
        int curPerSeconds = getCurrentPosition() / 1000;
        PlaybackSegment curItem = getCurrentPlayItem();

        //正片结束，更新currentItem
        if (curItem.getType() == PlaybackSegment.TYPE_SEQUENCE && curPerSeconds >= (int) curItem.getPlaybackEnd()) {
            switchToNextItem();
        }

        //正片分片数大于1,再按主课件处理
        if (hasMultipleMainItems()) {
            syncMainItemPosition();
        } else {
            syncSubItemPosition();
        }
    }


    /**
     * 是否有多段主视频
     */
    private boolean hasMultipleMainItems() {
        return getCurrentPlayItem().getType() == PlaybackSegment.TYPE_SEQUENCE && getMainPlayItem().size() > 1;
    }

    /**
     * 同步主课件
     */
    private void syncMainItemPosition() {
        // The last main segment in list order whose startTime is at or before the source position
        // wins: with start times 0 and 300 (sequence 500000) and a position of 320 s the report is
        // 500000 + 20000 = 520000.
        int curPer = getOriginalCurrentPosition() / 1000;
        int res = curPer;
        long sequence = 0;

        List<PlaybackSegment> playItems = getMainPlayItem();
        //根据时长找到当前播放到的主课件
        for (PlaybackSegment item : playItems) {
            int startTime = (int) item.getStartTime();
            if (curPer >= startTime) {
                sequence = item.getSequence();
                res = curPer - startTime;
            }
        }
        if (demandVideoCallback != null) {
            demandVideoCallback.onVideoSyncSequenceCallback(sequence + (long) res * 1000);
        }
    }

    /**
     * 同步非主课件
     */
    private void syncSubItemPosition() {
        PlaybackSegment curItem = getCurrentPlayItem();

        long offset = curItem.getSequence();
        // Sequence plus the position in milliseconds within the source.
        long toSequence = offset + getOriginalCurrentPosition();

        if (demandVideoCallback != null) {
            demandVideoCallback.onVideoSyncSequenceCallback(toSequence);
        }
    }


    /**
     * 获取播放器实际当前播放位置时长（毫秒）：相对时长
     */
    private int getOriginalCurrentPosition() {
        if (isInPlaybackState()) {
            return getCurPlayItemPosition();
        } else {
            return 0;
        }
    }

    private boolean restartPlaylist() {
        // When getCurrentState() reports 5 while the last segment is current, start rewinds to the
        // first segment and returns true, so start() skips super.start.
        if (getCurrentState() == 5 && currentIndex == playItems.size() - 1) {
            currentIndex = 0;
            setVideoPath(getCurrentPlayItem().getUrl());
            if (demandVideoCallback != null) {
                demandVideoCallback.onVideoTypeChange(getCurrentPlayItem().getType());
            }
            notifyItemChanged(REASON_RESTART);
            return true;
        }
        return false;
    }
}
