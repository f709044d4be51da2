/*
 * Adds an RTC mode, room mode type "6", to LiveManagerV2. initRtcMode builds a RtcManager2 core
 * and registers this class as its session, member, desktop and status listener. The member
 * callbacks (up, down and kick) and the desktop share callbacks switch the view between camera,
 * RTC and desktop modes through changeVideoMode, which records the target mode in videoMode. While
 * the user is up, the command dispatcher stops syncing and intercepts video commands; coming down
 * or being kicked restores syncing and restarts the camera video. liveStart restores stage state
 * from camera info, and liveStop, reset and release tear it down.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.presenter.live.LiveManagerV2;
import com.zalrerex.sdk.presenter.live.LiveVideoViewPresenterImpl;
import com.zalrerex.sdk.rtc.consts.ApplyStatus;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopManager;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;
import com.zalrerex.sdk.rtc.power.WhiteboardPowerParser;

import java.util.Map;

public final class RtcModeLiveManager extends LiveManagerV2 implements
        RtcDesktopManager.RtcDesktopListener, RtcManager.DesktopListener, OnRtcStatusListener, RtcMemberParser.RtcMemberListener {

    /**
     * Built only for mode type "6" when camera info exists; otherwise it stays null and the
     * getters below return null.
     */
    private RtcManager2 rtcCore;

    private OnRtcStatusListener rtcStatusListener;

    /**
     * Last target mode given to changeVideoMode: -1 before any change and again after release.
     * onDown reads it to choose between going back to desktop or to camera.
     */
    private int videoMode = -1;

    /**
     * Copied from the room info and also written to the static MtConfig.modeType.
     */
    private String modeType;
    private UserCameraInfo userCameraInfo;

    public RtcModeLiveManager(Context context) {
        super(context);
    }

    @Override
    final protected void initRtcMode() {
        super.initRtcMode();
        if (roomInfo != null) {
            modeType = MtConfig.modeType = roomInfo.getModeType();
        }
        if (TextUtils.equals(modeType, "6")) {
            if (liveData != null) {
                userCameraInfo = liveData.getUserCameraInfo();
            }
            if (cmdDispatcher != null) {
                cmdDispatcher.setModeType("6");
            }
            if (userCameraInfo == null) {
                ZalreRexLogger.e("UserCameraInfo is null");
                return;
            }
            rtcCore = new RtcManager2();
            rtcCore.init(context, token, userCameraInfo, true, false);
            // The cast requires the video presenter to be a LiveVideoViewPresenterImpl, whose
            // desktop container the core renders into; any other type throws ClassCastException
            // here.
            rtcCore.setDesktopContainer(((LiveVideoViewPresenterImpl) videoPresenter).getDesktopVideoContainer());
            rtcCore.setCmdDispatcher(cmdDispatcher);
            rtcCore.sessionListener = this;

            rtcStatusListener = (OnRtcStatusListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_RTC_STATUS);
            OnWhiteboardPowerListener whiteboardPowerListener = (OnWhiteboardPowerListener) ListenerManager.getInstance().getListener(4101);
            rtcCore.parserPowerListener = new WhiteboardPowerParser(rtcCore, (WhiteboardPresenterImpl) whiteboardPresenter, whiteboardPowerListener);
            rtcCore.parserMemberListener = this;
            rtcCore.desktopListener = this;
            rtcCore.statusListener = this;
        }
    }

    /**
     * Unlike LiveRtcManager.getRtcInfo, returns null while no core exists, even though the
     * repository itself is a singleton.
     */
    public final RtcInfo getRtcInfo2() {
        if (rtcCore == null) {
            return null;
        }
        return RtcInfoRepository.getInstance().getRtcInfo();
    }

    public final RtcOperatorProxy getRtcOperatorProxy() {
        if (rtcCore != null) {
            return rtcCore.operatorProxy;
        }
        return null;
    }


    @Override
    public final void onUp(boolean success, RtcUserEntity user) {
        if (success) {
            changeVideoMode(VideoModeType.CAMERA_MODE, VideoModeType.RTC_MODE);
            if (cmdDispatcher != null) {
                cmdDispatcher.setIsCmdSync(false);
                cmdDispatcher.setIsInterceptVideoCmd(true);
            }
            if (videoPresenter != null) {
                videoPresenter.cameraVideoStop();
            }
        }
    }

    @Override
    public final void onDown(boolean success, RtcUserEntity user) {
        if (!success) return;
        if (cmdDispatcher != null) {
            cmdDispatcher.setIsCmdSync(true);
            cmdDispatcher.setIsInterceptVideoCmd(false);
        }
        if (VideoModeType.DESKTOP_MODE == videoMode) {
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
            if (videoPresenter != null) {
                videoPresenter.startShareDesktopVideo(MtConfig.videoCmd);
            }
            // The presenter is told about the same transition a second time, after the video has
            // restarted.
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
        } else if (VideoModeType.RTC_MODE == videoMode) {
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
            if (videoPresenter != null) {
                videoPresenter.cameraVideoStart(MtConfig.videoCmd);
                videoPresenter.openCamera();
            }
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
        }
    }

    @Override
    public final void onKick(boolean success, RtcUserEntity user) {
        if (!success) return;
        if (cmdDispatcher != null) {
            cmdDispatcher.setIsCmdSync(true);
            cmdDispatcher.setIsInterceptVideoCmd(false);
        }
        changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
        if (videoPresenter != null) {
            videoPresenter.cameraVideoStart(MtConfig.videoCmd);
            videoPresenter.openCamera();
        }
    }

    @Override
    public final void onDesktopShareStart() {
        changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
    }

    @Override
    public final void onDesktopShareStop() {
        changeVideoMode(VideoModeType.DESKTOP_MODE, VideoModeType.RTC_MODE);
    }

    @Override
    public final void notifyVideoModeChanged() {
        if (videoPresenter != null && videoPresenter instanceof VideoViewPresenterImpl) {
            VideoViewPresenterImpl videoViewPresenter = (VideoViewPresenterImpl) videoPresenter;
            if (videoViewPresenter.videoChangeListener != null) {
                videoViewPresenter.videoChangeListener.onVideoModeChanged();
            }
        }
    }

    private void changeVideoMode(int srcMode, int destMode) {
        // videoMode is updated even when there is no suitable presenter, so onDown still sees the
        // last intended mode.
        videoMode = destMode;
        if (videoPresenter != null && videoPresenter instanceof VideoViewPresenterImpl) {
            ((VideoViewPresenterImpl) videoPresenter).videoModeChange(srcMode, destMode);
        }
    }

    @Override
    public final void liveStart() {
        super.liveStart();
        if (TextUtils.equals(modeType, "6")) {
            if (userCameraInfo != null) {
                if (userCameraInfo.isCurrentUserUp()) {
                    if (cmdDispatcher != null) {
                        cmdDispatcher.setIsCmdSync(false);
                        cmdDispatcher.setIsInterceptVideoCmd(true);
                    }
                    changeVideoMode(VideoModeType.CAMERA_MODE, VideoModeType.RTC_MODE);
                    // MtConfig.xid must parse as an integer or parseInt throws
                    // NumberFormatException.
                    RtcUserEntity entity = userCameraInfo.getUpUserEntity(Integer.parseInt(MtConfig.xid));
                    rtcCore.setUpUserEntity(entity);

                    if (videoPresenter != null) {
                        videoPresenter.cameraVideoStop();
                    }
                } else {
                    if (userCameraInfo.getUpUserEntityHashMap() != null && !userCameraInfo.getUpUserEntityHashMap().isEmpty()) {
                        for (Map.Entry<Integer, RtcUserEntity> entry : userCameraInfo.getUpUserEntityHashMap().entrySet()) {
                            RtcUserEntity userEntity = entry.getValue();
                            if (userEntity != null) {
                                rtcCore.session.addUpUser(userEntity);
                                if (rtcCore.userUpListener != null) {
                                    rtcCore.userUpListener.onUp(userEntity, null);
                                }
                            }
                        }
                    }
                }

                // The raw status from camera info goes through ApplyStatus.parse, and the result
                // is stored in the shared repository only when a core exists.
                int userApplyStatus = ApplyStatus.parse(userCameraInfo.getUserApplyStatus());
                if (rtcCore != null) {
                    RtcInfoRepository.getInstance().setUserApplyStatus(userApplyStatus);
                }
                String status = userCameraInfo.getStatus();
                if (!TextUtils.isEmpty(status) && ("start".equals(status) || "up".equals(status))) {
                    rtcCore.onOpen();
                } else if ("stop".equals(status)) {
                    rtcCore.onClose();
                }
                if (userCameraInfo.getDrawPower() != 0) {
                    rtcCore.updateDrawPower(Integer.parseInt(MtConfig.xid), userCameraInfo.getDrawPower(), true);
                }
            }
        }
    }

    @Override
    public final void onJoinChannelSuccess() {
        QualityStatistical statistical = QualityStatistical.getInstance();
        statistical.startSendStatistical("", 1);
        notifyVideoModeChanged();
    }

    @Override
    public final void onOpen() {
        if (rtcStatusListener == null) return;
        rtcStatusListener.onOpen();
    }

    @Override
    public final void onConnectionInterrupted() {
        QualityStatistical statistical = QualityStatistical.getInstance();
        statistical.startSendStatistical("",5);
        if (rtcStatusListener == null) return;
        rtcStatusListener.onConnectionInterrupted();
    }

    @Override
    public final void onReConnectSuccess() {
        QualityStatistical statistical = QualityStatistical.getInstance();
        statistical.startSendStatistical("",1);
        if (rtcStatusListener == null) return;
        rtcStatusListener.onReConnectSuccess();
    }

    @Override
    public final void onClose() {
        if (rtcStatusListener == null) return;
        rtcStatusListener.onClose();
    }

    @Override
    public final void onDesktopSuccess() {
    }

    @Override
    public final void liveStop() {
        super.liveStop();
        if (userCameraInfo != null) {
            userCameraInfo.clear();
        }
        if (rtcCore != null) {
            rtcCore.session.stopRtc();
            rtcCore.clearUsersAndDesktop();
        }
    }

    @Override
    public final void release() {
        super.release();
        videoMode = -1;

        voteDispatcher.destroy();
        lotteryDispatcher.destroy();
        signDispatcher.destroy();
        questionDispatcher.destroy();
        noticeDispatcher.destroy();
        broadcastDispatcher.destroy();
        if (userCameraInfo != null) {
            userCameraInfo.clear();
        }
        if (rtcCore != null) {
            rtcCore.destroyAll();
        }
    }


    @Override
    public final void reset() {
        // Calls liveStop after the base reset, so stage users and camera info are cleared too,
        // then drops cachedData.
        super.reset();
        liveStop();
        cachedData = null;
    }
}
