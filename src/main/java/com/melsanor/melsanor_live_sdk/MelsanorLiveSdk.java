/*
 * Public facade that forwards setup, listener registration, lifecycle and playback control to an
 * SdkInitializer, which owns the current session and VideoPlayerController. One of the init
 * variants must run first. The listener, view and playback methods look up the controller or
 * session on each call and throw NullPointerException while it is absent, whereas
 * setMediaController, onStop and onResume quietly do nothing. onDestroy clears the page image
 * cache and releases both objects, which returns the instance to its uninitialised state.
 * setEnvironment, setLogLevel and the failure flags write static state, so they affect every
 * instance.
 */
package com.melsanor.melsanor_live_sdk;

import android.view.ViewGroup;
import android.widget.TableLayout;

import com.melsanor.melsanor_live_sdk.session.BaseSession;
import com.melsanor.melsanor_live_sdk.session.LiveSession;
import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IMediaController;
import com.melsanor.melsanor_live_sdk.listener.CoursewareListener;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.listener.OnReceiveRoomInfoListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.utils.FailureFlags;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.PageImageCache;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginReq;
import com.melsanor.melsanor_live_sdk.widget.MediaPlayerControl;

/**
 * <p>
 * 视频直播SDK
 * <p>使用本SDK观看视频直播与录播的最简单的调用方式是
 * <ul>
 * <li>第一步：调用 {@link #setEnvironment(LiveNetEnv.Env)} 配置环境</li>
 * <li>第二步：调用 {@link #init(ViewGroup, ViewGroup, String, String, String, boolean, String, OnAuthListener)} 或 {@link #initWithInviteCode(ViewGroup, ViewGroup, String, String, String, boolean, String, OnAuthListener)}</li>
 * <li>第三步：设置回调接口 {@link #setPlayerListener(PlayerListener)} </li>
 * <li>第四步：设置回调接口 {@link #setOnReceiveRoomInfoListener(OnReceiveRoomInfoListener)}  </li>
 * <li>第五步：设置回调接口 {@link #setImListener(ImListener)}</li>
 * <li>第六步：设置回调接口 {@link #setOnErrorListener(OnErrorListener)} </li>
 * </ul>
 */

public class MelsanorLiveSdk implements MediaPlayerControl {

    private static final String TAG = "MelsanorLiveSdk";
    /**
     * Holds this instance's session and controller. Every init variant and onDestroy go through
     * it.
     */
    private SdkInitializer mInitializer;

    public MelsanorLiveSdk() {
        mInitializer = new SdkInitializerImpl();
    }

    /**
     * Returns a fresh instance on every call, so each caller gets its own initializer and session.
     */
    public static MelsanorLiveSdk getInstance() {
        return new MelsanorLiveSdk();
    }

    /**
     * 根据所需的运行环境配置调用方法
     *
     * @param env 选择要使用的环境
     */
    public void setEnvironment(LiveNetEnv.Env env) {
        // Stored statically in LiveNetEnv. It applies to URLs built after this call, because
        // LiveAuthenticator reads LiveNetEnv when it makes each request.
        LiveNetEnv.setEnv(env);
    }

    /**
     * 通过liveId初始化, 传入PPT容器以及视频容器
     *
     * @param pptView     课件容器
     * @param videoView   视频容器
     * @param token       登陆凭证
     * @param isLive      是否是直播
     * @param reportAppId 上报平台ID
     * @param listener    接口验证回调 {@link OnAuthListener}
     */
    public void init(ViewGroup pptView,
                     ViewGroup videoView,
                     String token,
                     String studentId,
                     String classId,
                     boolean isLive,
                     String reportAppId,
                     OnAuthListener listener) {

        // By liveId: the initializer creates a LiveSession when isLive is true. Otherwise it tries
        // offline playback for classId before falling back to a PlaybackSession.
        mInitializer.initLive(pptView, videoView, token, studentId, classId, isLive, reportAppId, listener);
    }

    /**
     * 竖屏直播
     *
     * @param videoView   视频容器
     * @param token       登陆凭证
     * @param liveId      直播ID
     * @param listener    接口验证回调 {@link OnAuthListener}
     */
    public void initPortraitLive(ViewGroup videoView,
                                 String token,
                                 String reportAppId,
                                 String liveId,
                                 OnAuthListener listener) {

        // reportAppId is passed where the initializer expects newLiveId and ends up as the
        // session's student argument. The report channel is set to the empty string, and the
        // session is always a LiveSession.
        mInitializer.initLiveRoom(videoView, token, reportAppId, liveId, listener);
    }

    /**
     * 通过邀请码初始化
     *
     * @param pptView     课件容器
     * @param videoView   视频容器
     * @param token       登陆凭证
     * @param isLive      是否是直播
     * @param reportAppId 上报平台ID
     * @param listener    接口验证回调 {@link OnAuthListener}
     */
    public void initWithInviteCode(ViewGroup pptView,
                                   ViewGroup videoView,
                                   String token,
                                   String studentId,
                                   String classId,
                                   boolean isLive,
                                   String reportAppId,
                                   OnAuthListener listener) {

        // Same flow as init but with isNew false. That also skips the offline lookup, so a
        // non-live call always yields a PlaybackSession.
        mInitializer.initPlayback(pptView, videoView, token, studentId, classId, isLive, reportAppId, listener);
    }

    /**
     * 竖屏直播, 通过邀请码初始化
     *
     * @param videoView   视频容器
     * @param token       登陆凭证
     * @param listener    接口验证回调 {@link OnAuthListener}
     */
    public void initPortraitLiveWithInviteCode(ViewGroup videoView,
                                               String token,
                                               String reportAppId,
                                               String courseId,
                                               OnAuthListener listener) {

        // Video-only layout. The session is a LiveSession created with isNew false, reportAppId
        // again sits in the student slot, and the report channel is empty.
        mInitializer.initPlaybackRoom(videoView, token, reportAppId, courseId, listener);
    }

    /**
     * 第三方初始化调用方法
     *
     * @param pptView   课件容器
     * @param videoView 视频容器
     * @param isLive    是否是直播
     * @param channel   上报平台ID
     * @param initParam 第三方初始化参数
     */
    public void initSDK(ViewGroup pptView,
                        ViewGroup videoView,
                        boolean isLive,
                        String channel,
                        ThirdPartyInitParam initParam) {

        // Builds the session from initParam alone. No token or id is checked here and no offline
        // lookup happens.
        mInitializer.initThirdParty(pptView, videoView, isLive, channel, initParam);
    }

    public void setShortVideoParam(long videoId, long videoType, long userId, String sign) {
        // The request is only stored; it is attached to the next PlaybackSession an init creates,
        // so call this before init. The constructor takes userId and sign first, unlike this
        // method's parameter order.
        mInitializer.loginShortVideo(new ShortVideoLoginReq(userId, sign, videoId, videoType));
    }

    public void setLogLevel(int level) {
        // SdkLog keeps one level for the whole process, not one per instance.
        SdkLog.setLevel(level);
    }

    /**
     * 使用自定义MediaController
     *
     * @param controller See {@link IMediaController}.
     */
    public void setMediaController(IMediaController controller) {

        // Unlike the listener setters, this does nothing before init instead of throwing.
        if (getPvManager() != null) {

            getPvManager().setMediaController(controller);
        }
    }

    private VideoPlayerController getPvManager() {

        // Null before init and after onDestroy, because release clears it.
        return mInitializer.getPlayerController();
    }

    /**
     * 生命周期方法-onStop
     */
    public void onStop() {

        // Does nothing when called before init or after onDestroy.
        if (getPvManager() != null) {

            getPvManager().onStop();
        }
    }

    /**
     * 生命周期方法-onResume
     */
    public void onResume() {

        if (getPvManager() != null) {

            // Like onStop, skipped silently when no controller exists.
            getPvManager().onResume();
        }
    }

    /**
     * 生命周期方法-onDestroy
     */
    public void onDestroy() {

        // After release the controller and session are null, so listener and playback methods
        // throw until init runs again.
        PageImageCache.getInstance().clearCache();
        mInitializer.release();
    }


    /**
     * 播放状态相关回调
     *
     * @param listener {@link PlayerListener}
     * @see PlayerListener
     */
    public void setPlayerListener(PlayerListener listener) {

        // Throws instead of storing the listener when called before init. Each re-init builds a
        // new controller, so listeners must be set again after it.
        checkPvManager();
        getPvManager().setPlayerListener(listener);
    }

    /**
     * 课件相关回调
     *
     * @param courseware {@link CoursewareListener}
     */
    public void setCoursewareListener(CoursewareListener courseware) {

        checkPvManager();
        getPvManager().setCoursewareListener(courseware);
    }

    /**
     * @see OnLiveListener
     */
    public void setOnLiveListener(OnLiveListener listener) {

        checkPresenter();
        // Only a LiveSession takes this listener. For playback or offline sessions the call is
        // ignored without error.
        if (getSdkPresenter() instanceof LiveSession) {

            ((LiveSession) getSdkPresenter()).setOnLiveListener(listener);
        }
    }

    private BaseSession getSdkPresenter() {
        return mInitializer.getSession();
    }

    /**
     * 上课签到等相关回调
     *
     * @see OnReceiveRoomInfoListener
     */
    public void setOnReceiveRoomInfoListener(OnReceiveRoomInfoListener listener) {

        checkPresenter();
        getSdkPresenter().setOnRoomInfoListener(listener);
    }

    /**
     * 聊天列表消息回调
     *
     * @see ImListener
     */
    public void setImListener(ImListener listener) {

        checkPresenter();
        getSdkPresenter().setImListener(listener);
    }

    /**
     * 设置错误回调
     * {@link OnErrorListener}
     */
    public void setOnErrorListener(OnErrorListener listener) {
        // Both checks run before either registration, so a missing session or controller leaves
        // neither with the listener. When both exist, the same listener receives errors from both.
        checkPresenter();
        checkPvManager();

        getSdkPresenter().setOnErrorListener(listener);
        getPvManager().setOnErrorListener(listener);
    }


    /**
     * 课件与视频切换
     */
    public void exchangeVideoAndPpt() {

        checkPvManager();
        getPvManager().attachViews();
    }

    /**
     * 用以将课件容器挂载至视图{@link ViewGroup}
     */
    @SuppressWarnings("unused")
    public void setPptContainer(ViewGroup pptContainer) {

        checkPvManager();
        getPvManager().attachCoursewareView(pptContainer);
    }

    /**
     * 用以将视频容器挂载至视图{@link ViewGroup}
     */
    @SuppressWarnings("unused")
    public void setVideoContainer(ViewGroup videoContainer) {

        checkPvManager();
        getPvManager().attachVideoView(videoContainer);
    }

    /**
     * 重载
     */
    public void reload() {

        // The check matters because start() dereferences the session. Here start() starts the
        // session again.
        checkPresenter();
        mInitializer.start();
    }

    /**
     * 当前是否可以正常使用ppt、视频等影音等功能
     *
     * @return 是否可以
     */
    @SuppressWarnings("unused")
    public boolean isPptAndVideoWork() {
        checkPvManager();

        // Throws before init instead of returning false.
        return getPvManager().isReadyToPlay();
    }


    /**
     * 在直播状态下，可发送聊天信息
     *
     * @param msg string
     */
    public void sendMsg(String msg) {

        checkPresenter();
        // Chat sending exists only on LiveSession. In playback or offline sessions the message is
        // dropped without error.
        if (getSdkPresenter() instanceof LiveSession) {

            ((LiveSession) getSdkPresenter()).sendMessage(msg);
        }
    }

    @Override
    public void start() {

        checkPvManager();
        // This and the other MediaPlayerControl methods delegate to the controller and throw
        // NullPointerException before init.
        getPvManager().start();
    }

    @Override
    public void pause() {

        checkPvManager();
        getPvManager().pause();
    }

    @Override
    public int getDuration() {

        checkPvManager();
        return getPvManager().getDuration();
    }

    @Override
    public int getCurrentPosition() {
        checkPvManager();

        return getPvManager().getCurrentPosition();
    }

    @Override
    public int getBufferPercentage() {
        checkPvManager();

        return getPvManager().getBufferPercentage();
    }

    @Override
    public long getTcpSpeed() {

        checkPvManager();

        return getPvManager().getTcpSpeed();
    }

    @Override
    public String getTcpSpeedText() {
        checkPvManager();

        return getPvManager().getTcpSpeedText();
    }

    @Override
    public void seekTo(int pos) {

        checkPvManager();
        getPvManager().seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        checkPvManager();

        return getPvManager().isPlaying();
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    @Override
    public void setSpeed(float speed) {

        checkPvManager();
        getPvManager().setSpeed(speed);
    }

    public void setHudView(TableLayout tableLayout) {
        checkPvManager();

        // Reaches through the controller to its player, so getPlayer must return non-null here.
        getPvManager().getPlayer().setHudView(tableLayout);
    }

    /**
     * 设置ppt下载失败的flag
     */
    public void setPptFailFlag(boolean flag) {
        // Static field, so the value is shared by all instances and survives init and onDestroy.
        FailureFlags.pptDownFail = flag;
    }

    /**
     * 设置video下载失败的flag
     */
    public void setVideoFailFlag(boolean flag) {
        FailureFlags.videoDownFail = flag;
    }

    /**
     * Both guards read the initializer's current objects, so they also fail after onDestroy.
     */
    private void checkPresenter() {

        if (getSdkPresenter() == null) {

            throw new NullPointerException("please invoke init() first!");
        }
    }

    private void checkPvManager() {

        if (getPvManager() == null) {

            throw new NullPointerException("please invoke init() first!");
        }
    }

}
