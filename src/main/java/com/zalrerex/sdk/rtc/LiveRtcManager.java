/*
 * Drives a live room in RTC mode on top of BaseLiveManager. init registers a socket hook and
 * creates the award dispatcher, and initRtc builds a RtcManager2 core from the user camera info,
 * with this class as the core's session and status listener. liveStart, liveStop, reset and
 * release pass the live lifecycle on to that core. Status callbacks from the core send quality
 * statistics and are relayed to the listener looked up from ListenerManager. Both socket
 * connection and joining the channel lead to autoApply, which asks the operator proxy to apply for
 * the stage when the camera info allows it.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.consts.MtConsts;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.BaseLiveManager;
import com.zalrerex.sdk.presenter.VideoDispatcher;
import com.zalrerex.sdk.presenter.WhiteboardDispatcher;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.impl.AwardDispatcher;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;
import com.zalrerex.sdk.rtc.power.WhiteboardPowerParser;
import com.zalrerex.sdk.socket.SocketManager;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

public class LiveRtcManager extends BaseLiveManager implements RtcManager.DesktopListener, OnRtcStatusListener {
    /**
     * Held until initRtc hands it to the core as its desktop container, so it must be set before
     * initRtc runs; cleared in release.
     */
    private ViewGroup desktopViewContainer;
    /**
     * Created in initRtc only when the live data carries user camera info and stays null
     * otherwise, which is why every use below checks for null.
     */
    private RtcManager2 rtcCore;
    private AwardDispatcher awardDispatcher;
    /**
     * Read once, when initRtc passes it to the core's init; later changes reach only a core built
     * afterwards.
     */
    private boolean supportRemoteBluetooth;

    /**
     * App-level listener fetched in initRtc; each relayed status callback skips silently when it
     * is null.
     */
    private OnRtcStatusListener rtcStatusListener;
    /**
     * Taken from liveData in initRtc and again in liveStart; autoApply reads it, and reset sets it
     * back to null.
     */
    private UserCameraInfo userCameraInfo;
    private OnWhiteboardPowerListener whiteboardPowerListener;

    public LiveRtcManager(Context context) {
        super(context);
    }

    @Override
    public void init(WhiteboardDispatcher dispatcher, VideoDispatcher videoDispatcher,
                     LiveOperatorsDispatcher operatorsDispatcher) {
        super.init(dispatcher, videoDispatcher, operatorsDispatcher);

        // once the socket is connected, try to apply for the stage automatically
        SocketManager.getInstance().on("connect_success", args -> autoApply());
        awardDispatcher = new AwardDispatcher();
    }

    public void setIsSupportRemoteBluetooth(boolean isSupport) {
        this.supportRemoteBluetooth = isSupport;
    }

    /**
     * Stored in the shared RtcInfoRepository singleton, where autoApply reads it back and skips
     * applying while it equals 2.
     */
    public void setUserApplyStatus(int apply) {
        RtcInfoRepository.getInstance().setUserApplyStatus(apply);
    }

    public RtcInfo getRtcInfo() {
        return RtcInfoRepository.getInstance().getRtcInfo();
    }

    /**
     * Applies only when every guard holds: camera info exists with getAutoUp() equal to 1, the
     * room action is "start", the socket is connected, the current user is not already up, and the
     * stored apply status is not 2. It runs on socket connect and on onJoinChannelSuccess, and the
     * guards are checked again each time.
     */
    final void autoApply() {
        if ((userCameraInfo != null && userCameraInfo.getAutoUp() == 1)
                && TextUtils.equals(action, "start")
                && SocketManager.getInstance().connected()
                && !userCameraInfo.isCurrentUserUp()
                && RtcInfoRepository.getInstance().getUserApplyStatus() != 2) {
            ZalreRexLogger.i("自动申请上讲台");
            // The proxy is null until initRtc has built the core, so a connect event that arrives
            // earlier does nothing.
            RtcOperatorProxy operatorProxy = getRtcOperatorProxy();
            if (operatorProxy != null) {
                operatorProxy.apply(null);
            }
        }
    }

    @Override
    protected final void initRtc() throws IllegalAccessException {
        if (roomInfo != null) {
            action = roomInfo.getAction();
        }
        if (cmdDispatcher != null) {
            cmdDispatcher.setIsCmdSync(false);
            cmdDispatcher.setIsInterceptVideoCmd(true);
            CheckNetSpeed.getInstance().setType("5");
        }
        // These are process-wide static fields, so other code reading MtConfig or MtConsts sees
        // the RTC values from here on.
        MtConfig.ctype = 14;
        MtConsts.CHANNEL = MtConsts.RTC;
        userCameraInfo = liveData.getUserCameraInfo();
        if (userCameraInfo != null) {
            rtcCore = new RtcManager2();
            rtcCore.init(context, token, userCameraInfo, false, supportRemoteBluetooth);
            // desktopViewContainer and cmdDispatcher are read now, so values set on this manager
            // after this point do not reach this core.
            rtcCore.setDesktopContainer(desktopViewContainer);
            rtcCore.setCmdDispatcher(cmdDispatcher);
            rtcCore.sessionListener = this;
            rtcCore.statusListener = this;

            // Both listeners are fetched only here, so a listener registered with ListenerManager
            // later is not seen until the next initRtc.
            rtcStatusListener = (OnRtcStatusListener) ListenerManager.getInstance().getListener(ListenerManager.KEY_RTC_STATUS);
            whiteboardPowerListener = (OnWhiteboardPowerListener) ListenerManager.getInstance().getListener(4101);
            // The cast requires the whiteboard presenter to be a WhiteboardPresenterImpl, which
            // LiveRtcSdk supplies; any other type throws ClassCastException here.
            rtcCore.parserPowerListener = new WhiteboardPowerParser(rtcCore, (WhiteboardPresenterImpl) whiteboardPresenter,whiteboardPowerListener);
        }
        if (initListener != null) {
            initListener.onInitSuccess();
        }
        onInitComplete();
        // Chat history is sent only on a first load, so a reload does not dispatch the list again.
        if (!isReload && operatorsDispatcher != null) {
            operatorsDispatcher.dispatchChatList(liveData.getChatList());
        }
    }


    @Override
    public void liveStart() {
        super.liveStart();
        // Without camera info nothing below runs, including the command dispatcher setup.
        if (liveData == null || liveData.getUserCameraInfo() == null) {
            return;
        }
        userCameraInfo = liveData.getUserCameraInfo();
        if (userCameraInfo != null) {
            String status = userCameraInfo.getStatus();
            if (!TextUtils.isEmpty(status) && ("start".equals(status) || "up".equals(status))) {
                if (rtcCore != null) rtcCore.onOpen();
            } else if ("stop".equals(status)) {
                if (rtcCore != null) rtcCore.onClose();
            }
            if (userCameraInfo.getDrawPower() != 0 && rtcCore != null) {
                rtcCore.updateDrawPower(Integer.parseInt(MtConfig.xid), userCameraInfo.getDrawPower(), true);
            }
        }
        // Sets the same non-synced, intercepting dispatcher mode as initRtc, again on every start.
        cmdDispatcher.setIsCmdSync(false);
        cmdDispatcher.setIsInterceptVideoCmd(true);

        // Picks the current user's own entry among the stage users, keyed by the integer form of
        // MtConfig.xid, and hands it to the core.
        RtcUserEntity rtcUserEntity = userCameraInfo == null ? null : userCameraInfo.getUpUserEntity(Integer.parseInt(MtConfig.xid));
        if (rtcCore != null) {
            rtcCore.setUpUserEntity(rtcUserEntity);
        }

    }

    @Override
    public void liveStop() {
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
    public void release() {
        super.release();
        if (rtcCore != null) {
            rtcCore.destroyAll();
        }
        if (awardDispatcher != null) {
            awardDispatcher.destroy();
        }
        whiteboardPowerListener = null;
        rtcStatusListener = null;
        desktopViewContainer = null;
    }

    @Override
    public void reset() {
        super.reset();
        if (rtcCore != null) {
            rtcCore.reset();
        }
        userCameraInfo = null;
    }

    public void setDesktopViewContainer(ViewGroup desktopViewContainer) {
        this.desktopViewContainer = desktopViewContainer;
    }

    @Override
    public void onOpen() {
        if (rtcStatusListener == null) return;
        rtcStatusListener.onOpen();
    }

    @Override
    public void onConnectionInterrupted() {
        QualityStatistical statistical = QualityStatistical.getInstance();
        statistical.startSendStatistical("",5);
        if (rtcStatusListener == null) return;
        rtcStatusListener.onConnectionInterrupted();
    }

    @Override
    public void onReConnectSuccess() {
        QualityStatistical statistical = QualityStatistical.getInstance();
        statistical.startSendStatistical("",1);
        if (rtcStatusListener == null) return;
        rtcStatusListener.onReConnectSuccess();
    }

    @Override
    public void onJoinChannelSuccess() {

        QualityStatistical statistical = QualityStatistical.getInstance();
        statistical.startSendStatistical("", 1);
        autoApply();
    }

    @Override
    public void onClose() {
        if (rtcStatusListener == null) return;
        rtcStatusListener.onClose();
    }

    @Override
    public void onDesktopSuccess() {

    }

    /**
     * Returns null until initRtc has built a core, so callers must check the result.
     */
    public RtcOperatorProxy getRtcOperatorProxy() {
        if (rtcCore == null) {
            return null;
        }
        return rtcCore.operatorProxy;
    }



}
