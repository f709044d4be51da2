/*
 * Base for the SDK's viewing sessions. A constructor picks a launch controller, either a
 * token-based AuthLaunch or a ThirdPartyLaunch built from an init parameter, and registers the
 * context. start() records the start time and runs the launch, and the controller answers through
 * onLaunchSuccess, which hands the resulting LaunchConfig to the subclass's startSession.
 * Subclasses push room data into the shared PlayerControl and reach listeners through the
 * main-thread handler. release() stops the session and the launch, drops the player and listeners,
 * unregisters the context and resets the static report state.
 */
package com.melsanor.melsanor_live_sdk.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melsanor.melsanor_live_sdk.launch.AuthLaunch;
import com.melsanor.melsanor_live_sdk.launch.LaunchCallback;
import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.launch.LaunchController;
import com.melsanor.melsanor_live_sdk.launch.ThirdPartyLaunch;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnReceiveRoomInfoListener;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.report.ReportClient;
import com.melsanor.melsanor_live_sdk.utils.ContextRegistry;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;

import java.lang.ref.WeakReference;

/**
 * 会话父类
 */
public abstract class BaseSession implements LaunchCallback {
    /**
     * Held weakly so the session does not keep the host Context alive; get() may return null once
     * the context has been collected.
     */
    WeakReference<Context> contextRef;
    /**
     * Bound to the main looper, so every runnable posted by the subclasses runs on the main
     * thread, whatever thread the channel callbacks arrive on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    PlayerControl playerControl;
    LaunchController launchController;
    /**
     * Set by start() and cleared to 0 after the first watch-duration report, so 0 means there is
     * nothing left to report.
     */
    private long startTime;
    private ReportClient reporter;
    ImListener imListener;
    OnErrorListener errorListener;
    private OnReceiveRoomInfoListener roomInfoListener;
    private OnAuthListener authListener;

    /**
     * Leaves contextRef, launchController and the listeners null; start() then launches nothing,
     * and release() skips the controller and context steps.
     */
    BaseSession() {
    }

    BaseSession(WeakReference<Context> contextRef, ThirdPartyInitParam initParam) {
        this.contextRef = contextRef;
        launchController = new ThirdPartyLaunch(initParam, this);
        initReporter();
        registerContext();
    }

    /**
     * The auth listener is the only listener set at construction. The launch controller gets this
     * session as its callback, so its result arrives in onLaunchSuccess or onLaunchFailed.
     */
    BaseSession(WeakReference<Context> contextRef, String token, String appId, String appSecret, boolean isSha1Encrypt, boolean videoOnly, OnAuthListener listener) {
        this.contextRef = contextRef;
        authListener = listener;
        launchController = new AuthLaunch(videoOnly, isSha1Encrypt, token, appSecret, appId, this);
        initReporter();
        registerContext();
    }

    private void initReporter() {
        reporter = new ReportClient();
    }

    public void setPlayerControl(PlayerControl playerControl) {
        this.playerControl = playerControl;
    }

    public void setOnRoomInfoListener(OnReceiveRoomInfoListener roomInfoListener) {
        this.roomInfoListener = roomInfoListener;
    }

    public void setImListener(ImListener listener) {
        imListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Calling start() again restarts the timer, so the next watch-duration report measures from
     * the latest call.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        if (launchController != null) {
            launchController.launch();
        }
    }

    abstract void startSession(LaunchConfig config);

    abstract void stopSession();

    /**
     * 上报分P信息
     *
     * @param page       分P信息
     * @param userId     用户id
     * @param roomId     直播间id
     * @param isVideoMsg 是否直播消息
     */
    void reportPage(Page page, int userId, long roomId, boolean isVideoMsg) {
        //用户数据
        ReportClient.setSession(roomId, userId, isVideoMsg);

        //开始上报
        if (page != null) {
            // Session data is set even without a page; only the courseware and page ids need one.
            ReportClient.setCoursePage(page.getiCoursewareId(), page.getiPageId());
        }
    }

    /**
     * 上报从启动到获取播放地址的耗时
     *
     * @param videoId 播放地址
     */
    void reportWatchDuration(String videoId) {
        // Only the first video id after start() is reported. For example, start at t=1000 ms and a
        // login answer at t=3500 ms reports 2500 ms; startTime then returns to 0, so a later
        // relogin reports nothing until start() runs again.
        if (startTime == 0) {
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        reporter.report(8, videoId, duration, "", 0);
        startTime = 0;
    }

    @Override
    public void onLaunchSuccess(LaunchConfig config) {
        // The auth listener hears of success before startSession runs, that is, before the
        // subclass opens any channel.
        if (authListener != null) {
            authListener.onAuthSuccess();
        }
        startSession(config);
    }

    @Override
    public void onLaunchFailed(String msg, Exception e, int code) {
        // Only the auth listener is told and nothing is started; start() can be called again to
        // retry.
        if (authListener != null) {
            authListener.onAuthFailed(msg, e, code);
        }
    }

    /**
     * Runnables already queued on the handler are not removed. Because listeners and the player
     * are nulled here, the queued runnables that check for null do nothing when they run.
     */
    public void release() {
        stopSession();
        if (launchController != null) {
            launchController.stop();
        }
        playerControl = null;
        clearListeners();
        if (contextRef != null) {
            ContextRegistry.getInstance().unregister(contextRef.get());
        }
        // The reset is static, so releasing one session clears report state shared by every
        // session.
        ReportClient.reset();
    }

    void clearListeners() {
        imListener = null;
        authListener = null;
        errorListener = null;
        roomInfoListener = null;
    }

    /**
     * Logs the info as JSON at once but calls the listener only after delay ms, on the main
     * thread. The Room wrapper is built only if a listener is set when the runnable runs; with a
     * delay of 500, a listener set within that half second still receives it.
     */
    void dispatchRoomInfo(final RoomInfo info, long delay) {
        SdkLog.json(JsonUtils.toJson(info));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (roomInfoListener != null) {
                    Room channelData = new Room(info);
                    roomInfoListener.onReceivedRoomInfo(channelData);
                }
            }
        }, delay);
    }

    private void registerContext() {
        if (contextRef != null) {
            ContextRegistry.getInstance().register(contextRef.get());
        }
    }

    /**
     * Implemented by the player side. Sessions push status, stream URLs and page changes into it
     * and read timing values back: getEndDelay delays end and pause handling, and getServerTime
     * schedules SuiTangKao notices.
     */
    public interface PlayerControl {

        void onStatusChanged(int status);

        void onPlayUrlChanged(PlayUrlInfo playUrlInfo);

        void onPlaybackUrlChanged(PlaybackUrlInfo playbackUrlInfo);

        void onPageChanged(Page page);

        long getEndDelay();

        long getServerTime();

        boolean isPlaying();

        void notifyReady();

        void stopPlayer();
    }


}
