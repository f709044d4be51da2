/*
 * Room session on BaseSession that forwards room info to the player control. Its startSession and
 * its three fetch or load methods have empty bodies, and its setter overrides only delegate to the
 * superclass. stopSession releases the MessageHistoryFetcher held in session and drops it, so a
 * repeated call does nothing further.
 */
package com.melsanor.melsanor_live_sdk.session;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.MessageHistoryFetcher;
import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.utils.SdkUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;

import java.lang.ref.WeakReference;

/**
 * 房间连接者
 */
public class RoomChannel extends BaseSession implements ConnectablePresenter {

    /**
     * Package-visible; in this class it is only read and cleared by stopSession.
     */
    MessageHistoryFetcher session;

    public RoomChannel() {
        super();
    }

    public RoomChannel(WeakReference<Context> contextWeakReference, String roomId, String userId, String userName, boolean isTeacher, OnAuthListener onAuthListener) {
        super(contextWeakReference, roomId, userId, userName, isTeacher, false, onAuthListener);
    }

    public RoomChannel(WeakReference<Context> contextWeakReference, ThirdPartyInitParam initParam) {
        super(contextWeakReference, initParam);
    }

    @Override
    public void setPlayerControl(PlayerControl control) {
        super.setPlayerControl(control);
    }

    @Override
    public void setImListener(ImListener l) {
        super.setImListener(l);
    }

    @Override
    void startSession(LaunchConfig config) {

    }

    @Override
    void stopSession() {
        if (session != null) {
            session.release();
            session = null;
        }
    }

    /**
     * The page is always forwarded first, and roomInfo must be non-null. A playback URL follows
     * only for a non-null, non-empty array, with SdkUtils.pickPlaybackUrl choosing one of the
     * entries.
     */
    void handleRoomInfo(RoomInfo roomInfo, PlaybackUrlInfo[] playbackUrlInfos) {
        playerControl.onPageChanged(roomInfo.getPage());
        if (playbackUrlInfos == null || playbackUrlInfos.length == 0) {
            return;
        }

        PlaybackUrlInfo playbackUrlInfo = SdkUtils.pickPlaybackUrl(playbackUrlInfos);
        playerControl.onPlaybackUrlChanged(playbackUrlInfo);
    }

    @Override
    public void fetchPage(long page) {

    }

    @Override
    public void fetchIncrementalMsg(long pageId, int requestCount) {

    }

    @Override
    public void loadOfflineRecords(long startOmitId, long pageId) {

    }

}
