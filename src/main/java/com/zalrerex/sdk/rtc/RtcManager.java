/*
 * Owns the RTC engine agent for one room and keeps the cache of users on stage. initRtc creates
 * the engine and starts an asynchronous room-data request, and its callback finishes initialising
 * the engine. Until then, views for users going up are placeholders and those users wait in
 * pendingUsers. Engine events come back through the ControlListener methods and are routed to the
 * member, status, error and desktop listeners. stopRtc destroys the engine and clears the queue,
 * so a new initRtc is needed afterwards.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.zalrerex.RtcEngineAgent;
import com.zalrerex.listener.ControlListener;
import com.zalrerex.role.ClientRole;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.model.RtcModel;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopManager;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserCacher;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.VideoProfile;
import com.zalrerex.sdk.rtc.interfaces.OnRtcErrorListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * RTC底座管理类
 */
public final class RtcManager implements ControlListener {
    private String roomId;
    private RtcUserCacher userCacher;
    /**
     * Chooses what a local step-down does: true stops RTC completely, and false only switches the
     * engine role back to 2.
     */
    private boolean desktopFlag = false;
    OnRtcErrorListener errorListener;
    OnRtcMemberListener memberListener;
    private OnRtcStatusListener statusListener;
    private DesktopListener desktopListener;
    /**
     * Null before initRtc and after stopRtc, and every method that uses it checks for null first.
     */
    RtcEngineAgent rtcEngine;
    private Context context;
    private RtcDesktopManager desktopManager;
    VideoProfile videoProfile;// 推流分辨率
    /**
     * Holds users whose views were asked for before engineReady; RtcInitCallback drains it after
     * joining the channel, and stopRtc clears it.
     */
    ConcurrentLinkedQueue<RtcUserEntity> pendingUsers;
    //是否初始化完成
    volatile boolean engineReady = false;
    //初始化引擎时传入的麦克风开关
    boolean audioEnabled = false;

    public interface DesktopListener {
        void onDesktopSuccess();

        /**
         * 加入频道成功
         */
        void onJoinChannelSuccess();
    }

    /**
     * The error and member listeners are read from ListenerManager only here, so listeners
     * registered later are not seen; the status listener comes only from setStatusListener.
     */
    public RtcManager(Context context, String roomId, VideoProfile videoProfile) {
        userCacher = new RtcUserCacher();
        this.roomId = roomId;
        this.context = context;
        this.videoProfile = videoProfile;
        pendingUsers = new ConcurrentLinkedQueue<>();
        errorListener = (OnRtcErrorListener) ListenerManager.getInstance().getListener(4099);
        memberListener = (OnRtcMemberListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_RTC_MEMBER);
        ListenerManager.getInstance().getListener(ListenerManager.KEY_RTC_MEDIA_STATUS);
    }

    public void setDesktopManager(RtcDesktopManager desktopManager) {
        this.desktopManager = desktopManager;
    }

    /**
     * 初始化rtc
     *
     * @param userEntity 有权限上渲染进行视频渲染，没有则仅做底座初始化
     */
    public void initRtc(final RtcUserEntity userEntity) {
        // An existing engine is reused and its listener is not registered again. Each call still
        // sends a new room-data request, and RtcInitCallback continues the work.
        if (null == rtcEngine) {
            rtcEngine = new RtcEngineAgent(context);
            rtcEngine.setControlListener(this);
        }
        RtcModel rtcModel = new RtcModel();
        rtcModel.initRtcData(roomId, new RtcInitCallback(RtcManager.this, userEntity));
    }

    public void setDesktopListener(DesktopListener desktopListener) {
        this.desktopListener = desktopListener;
    }

    public void setStatusListener(OnRtcStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void addUpUserMap(Map<Integer, RtcUserEntity> upUserMap) {
        if (userCacher == null || null == upUserMap) {
            return;
        }
        userCacher.addUpUserMap(upUserMap);
    }

    /**
     * The flag is read only when the init reply arrives, so changing it after that does not reach
     * the engine.
     */
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    /**
     * 创建用户的渲染view；引擎未初始化完成时先加入等待队列
     */
    private SurfaceView createSurfaceView(RtcUserEntity userEntity) {
        // Null when there is no engine; onVolumeChanged then skips the listener.
        if (null == rtcEngine) {
            return null;
        }
        // Before the engine is ready, the returned SurfaceView is a bare placeholder not bound to
        // the engine. The real view comes when RtcInitCallback drains the queue and calls onUp
        // again.
        if (engineReady) {
            return rtcEngine.createRendererView(userEntity.getXid(), ClientRole.BROADCASTER);
        } else {
            pendingUsers.add(userEntity);
            return new SurfaceView(context);
        }
    }

    /**
     * 本地视频控制：禁止发送
     */
    public RtcUserEntity updateVideoOff(int uid, boolean isMe, int cmd) {
        // Only the local user's engine video is switched off. For any uid the cached state is
        // updated with cmd, and the updated entity is returned, or null.
        if (isMe && null != rtcEngine) {
            rtcEngine.enableLocalVideo(false);
        }
        return null != userCacher ? userCacher.updateVideo(uid, cmd) : null;
    }

    /**
     * 链接中断
     */
    @Override
    public void onStart() {
        if (statusListener != null) {
            statusListener.onConnectionInterrupted();
        }
    }

    /**
     * join成功回调
     */
    @Override
    public void onSeek(int uid) {
        //如果为自己的回调则为join成功
        if (desktopListener != null && uid == Integer.parseInt(MtConfig.xid)) {
            // Fires only for the local user's own uid, compared after parsing MtConfig.xid as an
            // int.
            desktopListener.onJoinChannelSuccess();
        }
    }

    /**
     * 用户离线回调
     */
    @Override
    public void onRangeChanged(int uid, int status) {
        // Offline events are dropped unless MtConfig.isLiving is set and the uid is already in the
        // user cache.
        if (MtConfig.isLiving && memberListener != null) {
            if (userCacher.contains(uid)) {
                RtcUserEntity userEntity = userCacher.getUpUserEntity(uid);
                memberListener.onOffline(userEntity, status);
            }
        }
    }

    /**
     * 重连成功
     */
    @Override
    public void onStop() {
        if (statusListener != null) {
            statusListener.onReConnectSuccess();
        }
    }

    /**
     * 远端用户加入回调
     */
    @Override
    public void onVolumeChanged(int uid) {
        //uid为2的是桌面共享
        if (uid == 2) {
            return;
        }
        // Every uid except 2 is recorded in the cache, but a view is made only for users the cache
        // marks as up.
        userCacher.addRtcCmd(uid);
        if (userCacher.isUserUp(uid)) {
            RtcUserEntity userEntity = userCacher.getUpUserEntity(uid);
            if (null == userEntity) {
                return;
            }

            // Before the engine is ready this queues the user, and the listener gets a placeholder
            // view.
            SurfaceView surfaceView = createSurfaceView(userEntity);
            if (null == memberListener || userEntity == null || surfaceView == null) {
                return;
            }
            memberListener.onUp(userEntity, surfaceView);
        }
    }

    /**
     * 添加主播音视频流
     */
    public void addPresenter(RtcUserEntity presenterEntity) {
        if (userCacher != null && null != presenterEntity) {
            userCacher.addZhuboEntity(presenterEntity);
        }
    }

    /**
     * 为true时，自己下讲台后停止rtc
     */
    public void setDesktopFlag(boolean desktopFlag) {
        this.desktopFlag = desktopFlag;
    }

    /**
     * 本地视频控制：打开
     */
    public RtcUserEntity updateVideoOn(int uid, boolean isMe, int cmd) {
        if (isMe && rtcEngine != null) {
            // Only the local user's engine video is switched on, while the cache is updated for
            // any uid.
            rtcEngine.enableLocalVideo(true);
        }
        return null != userCacher ? userCacher.updateVideo(uid, cmd) : null;
    }

    /**
     * 本地音频控制：打开
     */
    public RtcUserEntity updateAudioOn(int uid, boolean isMe, int cmd) {
        if (isMe) {
            if (rtcEngine != null) {
                rtcEngine.enableLocalAudio(true);
            }
        }
        return null != userCacher ? userCacher.updateAudio(uid, cmd) : null;
    }

    /**
     * 本地音频控制：关闭
     */
    public RtcUserEntity updateAudioOff(int uid, boolean isMe, int cmd) {
        if (isMe) {
            if (rtcEngine != null) {
                rtcEngine.enableLocalAudio(false);
            }
        }
        return null != userCacher ? userCacher.updateAudio(uid, cmd) : null;
    }

    /**
     * 本地音频控制
     */
    public RtcUserEntity updateLocalAudio(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalAudio(enable);
        }
        // Targets the local user by parsing MtConfig.xid; enable maps to cmd 11 and disable to 10,
        // the same cmd values the uid-based update methods receive.
        return null != userCacher ? userCacher.updateAudio(Integer.parseInt(MtConfig.xid), enable ? 11 : 10) : null;
    }

    /**
     * 本地视频控制
     */
    public RtcUserEntity updateLocalVideo(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(enable);
        }
        return null != userCacher ? userCacher.updateVideo(Integer.parseInt(MtConfig.xid), enable ? 11 : 10) : null;
    }

    /**
     * 停止引擎
     */
    public void stopEngine() {
        // Unlike stopRtc, this does not leave the channel, destroy the engine or reset
        // engineReady.
        if (null == rtcEngine) {
            return;
        }

        rtcEngine.stop();
    }

    //[老师端]更新用户绘图权限
    public RtcUserEntity updateDrawPower(int uid, int cmd) {
        // userCacher is assigned in the constructor and never set to null, so no check is needed
        // here.
        return userCacher.updateDrawPower(uid, cmd);
    }

    /**
     * 网络质量回调
     */
    @Override
    public void onRoleChanged(int quality) {
        CheckNetSpeed.getInstance().setRtcNetWorkQuality(quality);
    }

    /**
     * 错误回调
     */
    @Override
    public void onMuteChanged(int code) {
        if (errorListener != null) {
            // The message passed on is what ErrorEvent.contains returns for the same code.
            errorListener.onError(code, ErrorEvent.contains(code));
        }
    }

    @Override
    public void onStateChanged(int uid) {
        // uid 2 is the desktop stream id, the same one createDesktopView renders and
        // onVolumeChanged skips.
        if (uid == 2 && desktopListener != null) {
            desktopListener.onDesktopSuccess();
        }
    }

    public void addUpUser(RtcUserEntity userEntity) {
        if (userCacher != null && null != userEntity) {
            userCacher.addUpUser(userEntity);
        }
    }

    /**
     * 某人下讲台
     */
    public void onStepDown(boolean isMine, RtcUserEntity userEntity) {
        // Any user is removed from the up cache. Only for the local user is the apply status reset
        // to 0, and desktopFlag then picks between a full stop and role 2.
        if (userEntity == null) {
            return;
        }
        ZalreRexLogger.i("下讲台");
        removeUpUser(userEntity.getXid());
        if (isMine) {
            RtcInfoRepository.getInstance().setUserApplyStatus(0);
            if (desktopFlag) {
                stopRtc();
            } else {
                startVideoStream();
            }
        }
    }

    /**
     * 将引擎角色切换为2
     */
    public void startVideoStream() {
        if (rtcEngine != null) {
            // Role 2 is the one RtcInitCallback sets when no user is given, and onStepUp switches
            // the local user to role 1.
            rtcEngine.setClientRole(2);
        }
    }

    /**
     * 被下讲台
     */
    public void onKickedFromStage(boolean isMine, RtcUserEntity userEntity) {
        // Takes the same steps as onStepDown, except that this log line runs before the null
        // check.
        ZalreRexLogger.i("被下讲台");
        if (userEntity == null) {
            return;
        }
        removeUpUser(userEntity.getXid());
        if (isMine) {
            RtcInfoRepository.getInstance().setUserApplyStatus(0);
            if (desktopFlag) {
                stopRtc();
            } else {
                startVideoStream();
            }
        }
    }

    public boolean isDesktopFlag() {
        return desktopFlag;
    }

    /**
     * 某人上讲台
     */
    public SurfaceView onStepUp(boolean isMine, RtcUserEntity userEntity) {
        // The user is cached before the engine check. With no engine the user is still recorded,
        // but null is returned and the apply status is left unchanged.
        if (userEntity == null) {
            return null;
        }
        ZalreRexLogger.i("上讲台");
        addUpUser(userEntity);

        SurfaceView surfaceView = null;
        if (rtcEngine == null) {
            return null;
        }
        if (isMine) {
            if (userEntity != null) {
                // Status 2 is the value RtcOperator.isOnStage checks, so media operations are
                // allowed from this point on.
                RtcInfoRepository.getInstance().setUserApplyStatus(2);
                if (null != rtcEngine) {
                    if (engineReady) {
                        // Before readiness the local user is also queued. RtcInitCallback later
                        // calls onStepUp again for it, which then sets role 1 and creates the
                        // local view.
                        rtcEngine.setClientRole(1);
                        surfaceView = rtcEngine.createLocalView(userEntity.getXid(), userEntity.isAudioOpen(), userEntity.isVideoOpen());
                    } else {
                        pendingUsers.add(userEntity);
                        surfaceView = new SurfaceView(context);
                    }
                }
            }
        } else {
            // Remote users get a view only if the cache marks them up; otherwise null is returned.
            if (userCacher.isUserUp(userEntity.getXid())) {
                surfaceView = createSurfaceView(userEntity);
            }
        }
        return surfaceView;
    }

    /**
     * 根据uid删除上讲人员
     */
    public RtcUserEntity removeUpUser(int xid) {
        // Returns whatever entity the cache removed for this xid.
        return userCacher.remove(xid);
    }

    /**
     * 删除所缓存上讲的人员
     */
    public void clearRtcUpUsers() {
        if (userCacher != null) {
            userCacher.clearRtcUpUser();
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAllUsers() {
        if (null != userCacher) {
            userCacher.clearAll();
        }
    }

    /**
     * 停止rtc
     */
    public void stopRtc() {
        // Readiness and the queue are reset first, so a later initRtc does not drain users from
        // this session.
        engineReady = false;
        pendingUsers.clear();
        // desktopManager must have been set with setDesktopManager before this runs.
        if (desktopManager.isStartedRtcDesktop()) {
            desktopManager.stopRtcDesktop();
        }

        if (null == rtcEngine) {
            return;
        }
        rtcEngine.leaveChannel();
        rtcEngine.destroy();
        // With the engine set to null, the other engine methods do nothing until initRtc creates a
        // new one. An init reply that arrives late also stops at its null check.
        rtcEngine = null;
    }

    /**
     * 重置
     */
    public void reset() {
        // Users are cleared and desktopFlag is reset before the engine is stopped, so stopRtc runs
        // with the flag already false.
        clearAllUsers();
        desktopFlag = false;
        stopRtc();
    }

    /**
     * 创建桌面视频
     */
    public View createDesktopView() {
        if (null == rtcEngine) {
            return null;
        }
        ZalreRexLogger.i("创建桌面视频");
        // Renders uid 2, the desktop stream, or returns null when there is no engine.
        return rtcEngine.createRendererView(2, ClientRole.BROADCASTER);
    }

    /**
     * 设置角色
     */
    public void setEngineRole(int ROLE) {
        if (rtcEngine != null) {
            rtcEngine.setEngineRole(ROLE);
        }
    }
}
