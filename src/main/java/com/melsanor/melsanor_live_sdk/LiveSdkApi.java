/*
 * Declares the entry points a host uses to start live, playback and short-video features. Live and
 * playback each come in two forms: one takes a courseware container, a player container, an isLive
 * flag and a media codec type string, and the other takes only a courseware container to join a
 * room. All four of these report through an OnAuthListener. initThirdParty instead takes both
 * containers, the live flag, a token and a ThirdPartyInitParam. getPlayerController exposes the
 * VideoPlayerController for playback control, getShortVideoApi returns a BaseSession for short
 * video, and release and destroy are the teardown calls.
 */
package com.melsanor.melsanor_live_sdk;

import android.view.ViewGroup;

import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.session.BaseSession;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginReq;

public interface LiveSdkApi {

    /**
     * 初始化第三方业务参数
     */
    void initThirdParty(ViewGroup coursewareContainer, ViewGroup playerContainer,
                        boolean isLive,
                        String token,
                        ThirdPartyInitParam initParam);

    /**
     * 初始化直播
     * @param liveRoomId      直播房间号id
     * @param userId     直播用户id
     * @param accessToken     直播私钥accessToken
     * @param authListener     验证结果回调，由此区分验证是否成功，进而选择播放视频
     */
    void initLive(ViewGroup coursewareContainer
            , ViewGroup playerContainer, String liveRoomId,
                  String userId, String accessToken, boolean isLive,
                  String mediaCodecType,
                  OnAuthListener authListener);

    /**
     * 加入直播房间
     * @param liveRoomId            直播房间号id
     * @param userId                直播用户id
     * @param accessToken           直播私钥accessToken
     * @param onLiverListListener   加入房间回调
     */
    void initLiveRoom(ViewGroup coursewareContainer, String liveRoomId,
        String userId, String accessToken, OnAuthListener onLiverListListener);
    /**
     * 短视频登录
     *
     * @param reqData data
     */
    void loginShortVideo(ShortVideoLoginReq reqData);

    /**获取短视频会话实例
     * **/
    BaseSession getShortVideoApi();

    /**
     * 初始化点播
     */
    void initPlayback(ViewGroup coursewareContainer
            , ViewGroup playerContainer,
                  String liveRoomId,
                  String userId, String accessToken,
                  boolean isLive,
                  String mediaCodecType,
                  OnAuthListener authListener);

    /**
     * 加入点播房间
     */
    void initPlaybackRoom(ViewGroup coursewareContainer, String liveRoomId,
             String userId, String accessToken,
                          OnAuthListener authListener);

    /**
     * Returns {@link VideoPlayerController}
     */
    VideoPlayerController getPlayerController();

    void release();

    void destroy();
}
