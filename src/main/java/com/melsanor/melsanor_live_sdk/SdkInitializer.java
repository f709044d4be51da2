/*
 * Declares the entries MelsanorLiveSdk calls on its initializer: setting up a live or playback
 * session, a live or playback room, a third-party session or a short-video login, then reaching
 * the controller and session, starting and releasing.
 */
package com.melsanor.melsanor_live_sdk;

import android.view.ViewGroup;

import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.session.BaseSession;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginReq;

/**
 * What MelsanorLiveSdk needs of its initializer: the init entries, and the controller and session
 * they build.
 */
interface SdkInitializer {

    void initLive(ViewGroup pptView, ViewGroup videoView, String token, String studentId, String classId,
                  boolean isLive, String reportAppId, OnAuthListener listener);

    /**
     * The room entries take only a video container and no page view, while initLive and
     * initPlayback take both.
     */
    void initLiveRoom(ViewGroup videoView, String token, String newLiveId, String liveId, OnAuthListener listener);

    void initPlayback(ViewGroup pptView, ViewGroup videoView, String token, String studentId, String classId,
                      boolean isLive, String reportAppId, OnAuthListener listener);

    void initPlaybackRoom(ViewGroup videoView, String token, String reportAppId, String inviteCode, OnAuthListener listener);

    /**
     * Unlike the other init entries, this one and loginShortVideo take no OnAuthListener.
     */
    void initThirdParty(ViewGroup pptView, ViewGroup videoView, boolean isLive, String reportAppId, ThirdPartyInitParam param);

    void loginShortVideo(ShortVideoLoginReq req);

    VideoPlayerController getPlayerController();

    BaseSession getSession();

    void release();

    void start();
}
