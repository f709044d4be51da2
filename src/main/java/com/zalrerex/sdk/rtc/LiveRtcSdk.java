/*
 * Public entry point for an RTC live room. Both constructors run init, which creates a
 * LiveRtcManager and a WhiteboardPresenterImpl, places the whiteboard and desktop into the parent
 * view, and then initialises the manager with that presenter, no video dispatcher and a
 * LiveOperatorsHandler. Kick and forced-logout listeners that release the manager are attached
 * last. The getters and setters forward to the manager and return null or do nothing while it is
 * absent. onPause, release and reload add manager reset, whiteboard clearing and play-time counter
 * handling around the base class.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.BaseLiveSdk;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.widget.ParentViewWidget;
import com.zalrerex.sdk.widget.PptContainerWidget;
import com.zalrerex.utils.CurrentPlayTimeCount;

public class LiveRtcSdk extends BaseLiveSdk<LiveRtcManager> {
    /**
     * Field initialisers run before either constructor's body, so this handler already exists when
     * init passes it to the manager.
     */
    private LiveOperatorsDispatcher operatorsDispatcher = new LiveOperatorsHandler(this);

    public LiveRtcSdk(ViewGroup parentView, ViewGroup pptParent, String liveId) {
        init(parentView, pptParent, liveId);
    }

    public LiveRtcSdk(Context context, ViewGroup parentView, ViewGroup pptParent, String liveId) {
        init(context, parentView, pptParent, liveId);
    }

    @Override
    protected final void initView(ViewGroup parentView, ViewGroup pptParent) {
        ZalreRexLogger.i("初始化视图");
        pptContainer = parentView;
        desktopContainer = parentView;
        whiteboardPresenter.setPPTContainer(parentView);

        whiteboardPresenter.setWhiteboardLoadFailDrawable(MtConfig.pptLoadFailDrawable);
        pptContainerWidget = new PptContainerWidget(sdkContext, parentView);
    }

    /**
     * The order matters: initView assigns desktopContainer, which must happen before
     * setDesktopViewContainer copies it. The manager must hold the container before its initRtc
     * reads it.
     */
    public void init(Context context, ViewGroup parentView, ViewGroup pptParent, String liveId) {
        super.init(context, liveId);
        ZalreRexLogger.i("直播初始化");
        liveManager = new LiveRtcManager(sdkContext);
        whiteboardPresenter = new WhiteboardPresenterImpl(sdkContext);
        whiteboardPresenter.setPageCommandCallback(this);
        parentViewWidget = new ParentViewWidget(sdkContext,parentView);
        initView(parentView, pptParent);

        liveManager.setDesktopViewContainer(desktopContainer);
        liveManager.init(whiteboardPresenter, null, operatorsDispatcher);
        liveManager.setOnMemberKickListener(new RtcMemberKickListener(this));
        liveManager.setOnMemberForceoutListener(new RtcMemberForceoutListener(this));
    }

    public void init(ViewGroup parentView, ViewGroup pptParent, String liveId) {
        // Uses the parent view's own context for the SDK.
        init(parentView.getContext(), parentView, pptParent, liveId);
    }

    public RtcInfo getRtcInfo() {
        if (liveManager == null) {
            return null;
        }
        return liveManager.getRtcInfo();
    }

    /**
     * Takes effect only between init, which creates liveManager, and the manager's initRtc, which
     * reads the flag.
     */
    public void setIsSupportRemoteBluetooth(boolean isSupport) {
        if (liveManager == null) {
            return;
        }
        liveManager.setIsSupportRemoteBluetooth(isSupport);
    }

    public RtcOperatorProxy getRtcOperatorProxy() {
        if (liveManager == null) {
            return null;
        }
        return liveManager.getRtcOperatorProxy();
    }

    @Override
    public void onPause() {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (!initialized) {
            return;
        }
        super.onPause();
        liveManager.reset();
        if (whiteboardPresenter != null) {
            whiteboardPresenter.clear();
        }
        CurrentPlayTimeCount.getInstance().stopCount();
    }

    @Override
    public void release() {
        // After the base release, drops the dispatcher and releases the shared play-time counter
        // singleton.
        super.release();
        operatorsDispatcher = null;
        CurrentPlayTimeCount.getInstance().release();
    }

    @Override
    public void reload() {
        // The counter is stopped before the base reload runs.
        CurrentPlayTimeCount.getInstance().stopCount();
        super.reload();
    }
}
