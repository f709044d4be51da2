/*
 * Connects parsed RTC platform events to a session object and to app-level listeners. init builds
 * the RtcManager session, the desktop manager and the desktop dispatcher. It registers this object
 * as listener on the session, the desktop manager and a RtcPlatformParser, so callbacks such as
 * onUp, onKick or onVideoOpen arrive here, update the session's user state, then reach listeners
 * taken from ListenerManager and the package-level listener fields. Most callbacks return early
 * while session is null, which is the case before init and after releaseResources, so init must
 * come before the other methods.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.sdk.presenter.live.LiveCmdDispatcher;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopDispatcher;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopManager;
import com.zalrerex.sdk.rtc.consts.ApplyStatus;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.impl.RtcDispatcher;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMediaStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.whiteboard.util.IdGenerator;

public final class RtcManager2 implements RtcDesktopManager.RtcDesktopListener, RtcManager.DesktopListener, RtcOperator.RtcControl, OnRtcStatusListener, RtcPlatformParser.RtcPowerListener, RtcPlatformParser.RtcMemberListener, RtcPlatformParser.RtcStatusListener, RtcPlatformParser.RtcMediaListener {
    private RtcDesktopDispatcher desktopDispatcher;
    private RtcDesktopManager desktopManager;
    /**
     * Fetched from ListenerManager in init; a media change reaches it only when the session
     * returned an updated entity for that change.
     */
    private OnRtcMediaStatusListener mediaStatusListener;
    private RtcPlatformParser platformParser;
    private RtcDispatcher rtcDispatcher;
    private RtcOperator rtcOperator;
    private LiveCmdDispatcher liveCmdDispatcher;
    RtcOperatorProxy operatorProxy;
    /**
     * Built anew by each init and set to null by releaseResources; the early returns in the
     * callbacks depend on this field.
     */
    RtcManager session;
    /**
     * App-level member listener fetched from ListenerManager in init; it is told about each up,
     * down or kick after the session has applied it.
     */
    OnRtcMemberListener memberListener;
    OnRtcStatusListener statusListener;
    RtcDesktopListener desktopListener;
    /**
     * parserPowerListener and parserMemberListener receive the parser callbacks, including isMe,
     * after the session is updated; in this code only destroyAll clears them.
     */
    RtcPowerListener parserPowerListener;
    RtcMemberListener parserMemberListener;
    DesktopListener sessionListener;

    /**
     * Removes the local user from the session's up users, using the xid from MtConfig parsed as an
     * int (a non-numeric value throws NumberFormatException). In desktop mode RTC is then stopped,
     * and parserMemberListener gets onDown if a user was removed; otherwise the session restarts
     * its video stream. Returns the removed entity, or null when there is no session.
     */
    private RtcUserEntity refreshSelfEntity() {
        if (this.session == null) {
            return null;
        }
        RtcUserEntity currentUser = this.session.removeUpUser(Integer.parseInt(MtConfig.xid));
        if (this.session.isDesktopFlag()) {
            this.session.stopRtc();
            if (!(this.parserMemberListener == null || currentUser == null)) {
                this.parserMemberListener.onDown(currentUser.isMe(), currentUser);
            }
        } else {
            this.session.startVideoStream();
        }
        return currentUser;
    }

    /**
     * Applies the session's draw-power update for xid and job and returns the entity it yields, or
     * null when there is no session.
     */
    public final RtcUserEntity getUserEntity(int xid, int job) {
        if (this.session != null) {
            return this.session.updateDrawPower(xid, job);
        }
        return null;
    }

    @Override
    public final RtcUserEntity setAudio(boolean isEnable) {
        if (this.session == null) {
            return null;
        }
        return this.session.updateLocalAudio(isEnable);
    }

    @Override
    public final void stopEngine() {
        if (this.session == null) {
            return;
        }
        this.session.stopEngine();
    }

    @Override
    public final void setPlaybackVolume(int volume) {
        if (this.session == null) {
            return;
        }
        this.session.setEngineRole(volume);
    }

    @Override
    public final void onPower(int xid, int job, boolean isExecute) {
        if (this.parserPowerListener != null) {
            this.parserPowerListener.onPower(xid, job, isExecute);
        }
    }

    @Override
    public final void onVideoOpen(int xid, boolean isMe, int status) {
        if (this.session == null) {
            return;
        }
        RtcUserEntity currentUser = this.session.updateVideoOn(xid, isMe, status);
        if (currentUser != null && this.mediaStatusListener != null) {
            this.mediaStatusListener.onVideoOpen(currentUser);
        }
    }

    /**
     * isSpecial selects desktop mode and is stored as the session's desktop flag. Only outside
     * that mode are the apply status and auto-up values copied from cameraInfo into the shared
     * RtcInfoRepository. cameraInfo is read in both modes, so it must be non-null.
     */
    public final void init(Context context, String liveId, UserCameraInfo cameraInfo, boolean isSpecial, boolean isMuteAudio) {
        if (!isSpecial) {
            RtcInfoRepository.getInstance().setUserApplyStatus(ApplyStatus.parse(cameraInfo.getUserApplyStatus()));
            RtcInfoRepository.getInstance().setAutoUp(cameraInfo.getAutoUp());
        }
        this.memberListener = (OnRtcMemberListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_RTC_MEMBER);
        this.mediaStatusListener = (OnRtcMediaStatusListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_RTC_MEDIA_STATUS);
        this.session = new RtcManager(context, liveId, cameraInfo.getVideoProfile());
        this.session.setAudioEnabled(isMuteAudio);
        this.session.addPresenter(cameraInfo.getZhuboEntity());
        this.session.addUpUserMap(cameraInfo.getUpUserEntityHashMap());
        this.session.setDesktopFlag(isSpecial);
        this.session.setSessionListener(this);
        this.session.setStatusListener(this);
        // The desktop manager and the session hold references to each other. The dispatcher wraps
        // the manager and is handed to liveCmdDispatcher now if one is already set; otherwise
        // setLiveCmdDispatcher hands it over later.
        this.desktopManager = new RtcDesktopManager(null, this.session);
        this.desktopManager.setDesktopListener(this);
        this.session.setDesktopManager(this.desktopManager);
        this.desktopDispatcher = new RtcDesktopDispatcher(this.desktopManager, true);
        if (this.liveCmdDispatcher != null) {
            this.liveCmdDispatcher.setRtcDestopDispatcher(this.desktopDispatcher);
        }
        // A repeated init without a release reuses the parser and points the existing
        // RtcDispatcher at it. This object is registered again for all four parser listener roles.
        if (this.platformParser == null) {
            this.platformParser = new RtcPlatformParser();
        }
        this.platformParser.setStatusListener(this);
        this.platformParser.setPowerListener(this);
        this.platformParser.setMemberListener(this);
        this.platformParser.setMediaListener(this);
        if (this.rtcDispatcher == null) {
            this.rtcDispatcher = new RtcDispatcher(this.platformParser);
        } else {
            this.rtcDispatcher.setPlatformParser(this.platformParser);
        }
        // The operator and its proxy are created only when absent, so they stay the same until
        // releaseResources clears the operator.
        if (this.rtcOperator == null) {
            this.rtcOperator = new RtcOperator();
            this.operatorProxy = new RtcOperatorProxy(this.rtcOperator);
            this.rtcOperator.setRtcControl(this);
        }
        // Replaces the global IdGenerator id provider on every init.
        IdGenerator.setIdProvider(new RtcIdGenerator());
    }

    public final void attachView(ViewGroup contentView) {
        if (this.desktopManager != null) {
            this.desktopManager.attachView(contentView);
        }
    }

    /**
     * Covers the case where init ran first; in either order the desktop dispatcher ends up
     * registered.
     */
    public final void setLiveCmdDispatcher(LiveCmdDispatcher liveCmdDispatcher) {
        this.liveCmdDispatcher = liveCmdDispatcher;
        if (liveCmdDispatcher != null && this.desktopDispatcher != null) {
            this.liveCmdDispatcher.setRtcDestopDispatcher(this.desktopDispatcher);
        }
    }

    /**
     * Unlike most methods, this does not check session, so it must be called after init and before
     * releaseResources.
     */
    public final void initRtc(RtcUserEntity currentUser) {
        this.session.initRtc(currentUser);
    }

    @Override
    public final void onKick(boolean isMe, RtcUserEntity kickedUserEntity) {
        if (this.session == null) {
            return;
        }
        this.session.onKickedFromStage(isMe, kickedUserEntity);
        if (this.memberListener != null) {
            this.memberListener.onKick(kickedUserEntity);
        }
        if (this.parserMemberListener != null) {
            this.parserMemberListener.onKick(isMe, kickedUserEntity);
        }
    }

    @Override
    public final RtcUserEntity getCurrentEntity() {
        return refreshSelfEntity();
    }

    @Override
    public final RtcUserEntity setVideo(boolean isEnable) {
        if (this.session == null) {
            return null;
        }
        return this.session.updateLocalVideo(isEnable);
    }

    @Override
    public final void onVideoClose(int xid, boolean isMe, int status) {
        if (this.session == null) {
            return;
        }
        RtcUserEntity currentUser = this.session.updateVideoOff(xid, isMe, status);
        if (currentUser != null && this.mediaStatusListener != null) {
            this.mediaStatusListener.onVideoClose(currentUser);
        }
    }

    @Override
    public final void onUp(boolean isMe, RtcUserEntity upEntity) {
        if (this.session == null) {
            return;
        }
        SurfaceView surfaceView;
        if (this.session.isDesktopFlag()) {
            if (isMe) {
                this.session.addUpUser(upEntity);
                this.session.initRtc(upEntity);
            } else if (RtcInfoRepository.getInstance().getUserApplyStatus() == 2) {
                surfaceView = this.session.onStepUp(isMe, upEntity);
                if (this.memberListener != null) {
                    this.memberListener.onUp(upEntity, surfaceView);
                }
            } else {
                this.session.addUpUser(upEntity);
                if (this.memberListener != null) {
                    this.memberListener.onUp(upEntity, null);
                }
            }
        } else {
            surfaceView = this.session.onStepUp(isMe, upEntity);
            if (this.memberListener != null) {
                this.memberListener.onUp(upEntity, surfaceView);
            }
            return;
        }
        if (this.parserMemberListener != null) {
            this.parserMemberListener.onUp(isMe, upEntity);
        }
    }

    /**
     * Clears the shared repository, the session's users and the desktop state, but sets no field
     * to null.
     */
    public final void clearUsersAndDesktop() {
        RtcInfoRepository.getInstance().release();
        if (this.session != null) {
            this.session.clearAllUsers();
        }
        if (this.desktopManager != null) {
            this.desktopManager.release();
        }
        if (this.desktopDispatcher != null) {
            this.desktopDispatcher.stop();
        }
    }

    @Override
    public final void onAudioOpen(int xid, boolean isMe, int status) {
        if (this.session == null) {
            return;
        }
        RtcUserEntity currentUser = this.session.updateAudioOn(xid, isMe, status);
        if (currentUser != null && this.mediaStatusListener != null) {
            this.mediaStatusListener.onAudioOpen(currentUser);
        }
    }

    @Override
    public final void onDown(boolean isMe, RtcUserEntity downEntity) {
        if (this.session == null) {
            return;
        }
        this.session.onStepDown(isMe, downEntity);
        if (this.memberListener != null) {
            this.memberListener.onDown(downEntity);
        }
        if (this.parserMemberListener != null) {
            this.parserMemberListener.onDown(isMe, downEntity);
        }
    }

    /**
     * clearUsersAndDesktop runs first because it still needs session. Nulling the fields afterwards makes
     * later callbacks return early. App listeners are kept; destroyAll drops them.
     */
    public final void releaseResources() {
        clearUsersAndDesktop();
        if (this.session != null) {
            this.session.reset();
            this.session = null;
        }
        if (this.rtcDispatcher != null) {
            this.rtcDispatcher.destroy();
            this.rtcDispatcher = null;
        }
        if (this.rtcOperator != null) {
            this.rtcOperator.clearControl();
            this.rtcOperator = null;
        }
        if (this.platformParser != null) {
            this.platformParser.clear();
            this.platformParser = null;
        }
        // desktopDispatcher is stopped by clearUsersAndDesktop but not set to null, so a later
        // setLiveCmdDispatcher still hands over that stopped dispatcher until init replaces it.
        if (this.desktopManager != null) {
            this.desktopManager.destroy();
            this.desktopManager = null;
        }
    }

    @Override
    public final void onAudioClose(int xid, boolean isMe, int status) {
        if (this.session == null) {
            return;
        }
        RtcUserEntity currentUser = this.session.updateAudioOff(xid, isMe, status);
        if (currentUser != null && this.mediaStatusListener != null) {
            this.mediaStatusListener.onAudioClose(currentUser);
        }
    }

    /**
     * After this, init fetches memberListener and mediaStatusListener again, but liveCmdDispatcher
     * must be supplied again through setLiveCmdDispatcher.
     */
    public final void destroyAll() {
        releaseResources();
        this.mediaStatusListener = null;
        this.memberListener = null;
        this.statusListener = null;
        this.parserMemberListener = null;
        this.parserPowerListener = null;
        this.sessionListener = null;
        this.liveCmdDispatcher = null;
    }

    @Override
    public final void onDesktopStart() {
        if (this.desktopListener != null) {
            this.desktopListener.onDesktopStart();
        }
    }

    @Override
    public final void onDesktopStop() {
        if (this.desktopManager.isStartedRtcDesktop()) {
            this.desktopManager.stopRtcDesktop();
        }
        if (this.desktopListener != null) {
            this.desktopListener.onDesktopStop();
        }
    }

    @Override
    public final void onDesktopPause() {
        if (this.desktopListener != null) {
            this.desktopListener.onDesktopPause();
        }
    }

    @Override
    public final void onClose() {
        if (RtcInfoRepository.getInstance().getUserApplyStatus() == 2) {
            refreshSelfEntity();
        }
        if (!this.session.isDesktopFlag()) {
            this.session.clearRtcUpUsers();
        }
        RtcInfoRepository.getInstance().setUserApplyStatus(0);
        if (this.statusListener != null) {
            this.statusListener.onClose();
        }
    }

    @Override
    public final void onConnectionInterrupted() {
        if (this.statusListener != null) {
            this.statusListener.onConnectionInterrupted();
        }
    }

    @Override
    public final void onDesktopSuccess() {
        this.desktopManager.start(VideoModeType.RTC_MODE, 0L);
        if (this.sessionListener != null) {
            this.sessionListener.onDesktopSuccess();
        }
    }

    @Override
    public final void onJoinChannelSuccess() {
        if (this.sessionListener != null) {
            this.sessionListener.onJoinChannelSuccess();
        }
        if (this.desktopDispatcher != null) {
            // The joined flag is set before start, so every start begins in the joined state.
            this.desktopDispatcher.setChannelJoined(true);
            this.desktopDispatcher.start();
        }
    }

    @Override
    public final void onOpen() {
        if (this.statusListener != null) {
            this.statusListener.onOpen();
        }
    }

    @Override
    public final void onReConnectSuccess() {
        if (this.statusListener != null) {
            this.statusListener.onReConnectSuccess();
        }
    }
}
