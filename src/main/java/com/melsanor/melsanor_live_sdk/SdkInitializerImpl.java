/*
 * Owns the current session and VideoPlayerController behind the SDK facade and rebuilds both on
 * each init call. Every init variant keeps one order: reject a null container, set the global log
 * tag and report channel, release the previous pair, create the controller, create and bind the
 * session, then start it. The session type depends on isLive and on the liveId path. It is a
 * LiveSession, an OfflineSession when the course is already downloaded, or a PlaybackSession that
 * receives any stored short-video login request. A PresenterBinder is given to both the controller
 * and the session, so each reaches the other through it.
 */
package com.melsanor.melsanor_live_sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.melsanor.melsanor_live_sdk.session.BaseSession;
import com.melsanor.melsanor_live_sdk.session.ConnectablePresenter;
import com.melsanor.melsanor_live_sdk.session.LiveSession;
import com.melsanor.melsanor_live_sdk.session.OfflineSession;
import com.melsanor.melsanor_live_sdk.session.PlaybackSession;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.offline.OfflineDownloadCenter;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.report.ReportClient;
import com.melsanor.melsanor_live_sdk.utils.SdkLog;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginReq;

import java.lang.ref.WeakReference;

class SdkInitializerImpl implements SdkInitializer {

    /**
     * Applied as SdkLog's global tag on every init.
     */
    private static final String TAG = "zenvetia_live_sdk";

    private VideoPlayerController pvManager;

    private BaseSession presenter;
    private PresenterBinder presenterBinder;

    /**
     * Set by loginShortVideo and not cleared by release, so it applies to every later
     * PlaybackSession until it is replaced.
     */
    private ShortVideoLoginReq loginRequest;

    @Override
    public VideoPlayerController getPlayerController() {
        return pvManager;
    }

    @Override
    public BaseSession getSession() {
        return presenter;
    }

    @Override
    public void initLive(ViewGroup pptView, ViewGroup videoView, String token, String studentId,
                    String classId, boolean isLive, String reportAppId,
                    OnAuthListener listener) {

        // The container checks come before any state change, so a null container throws while the
        // previous session keeps running.
        checkPptContainer(pptView);

        checkVideoContainer(videoView);

        setReportChannel(reportAppId);

        Context context = pptView.getContext();

        // Sessions receive the context only through this weak reference.
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        // Release must come before the new controller, because release nulls pvManager. The
        // controller must exist before startSession, because the binder takes it.
        release();
        pvManager = new VideoPlayerController(context, pptView, videoView, isLive, 0);

        startSession(token, studentId, classId, true, isLive, listener, contextWeakReference);

        // start() starts the session here. It must come last because startSession is what
        // creates the session.
        start();
    }

    @Override
    public void initLiveRoom(ViewGroup videoView, String token, String newLiveId, String liveId, OnAuthListener listener) {

        checkVideoContainer(videoView);

        // The video-only room variants always set the report channel to the empty string.
        setReportChannel("");

        Context context = videoView.getContext();

        WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        release();
        // Video-only controller form. The ppt variants pass both containers, isLive and a trailing
        // 0 instead.
        pvManager = new VideoPlayerController(context, videoView, true, 1);

        startSession(token, newLiveId, liveId, true, true, listener, contextWeakReference);

        start();
    }

    @Override
    public void initPlayback(ViewGroup pptView, ViewGroup videoView, String token, String studentId,
                       String classId, boolean isLive, String reportAppId,
                       OnAuthListener listener) {

        checkPptContainer(pptView);

        checkVideoContainer(videoView);

        setReportChannel(reportAppId);

        Context context = pptView.getContext();
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        release();
        pvManager = new VideoPlayerController(context, pptView, videoView, isLive, 0);

        startSession(token, studentId, classId, false, isLive, listener, contextWeakReference);

        start();
    }

    @Override
    public void initPlaybackRoom(ViewGroup videoView, String token, String reportAppId, String inviteCode, OnAuthListener listener) {

        checkVideoContainer(videoView);

        setReportChannel("");

        Context context = videoView.getContext();
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        release();
        pvManager = new VideoPlayerController(context, videoView, true, 1);

        // reportAppId lands in the student slot and inviteCode in classId. isNew false with isLive
        // true gives a LiveSession.
        startSession(token, reportAppId, inviteCode, false, true, listener, contextWeakReference);

        start();
    }

    @Override
    public void initThirdParty(ViewGroup pptView, ViewGroup videoView, boolean isLive, String reportAppId, ThirdPartyInitParam param) {

        checkPptContainer(pptView);

        checkVideoContainer(videoView);

        setReportChannel(reportAppId);

        Context context = pptView.getContext();

        WeakReference<Context> contextWeakReference = new WeakReference<>(context);

        release();
        pvManager = new VideoPlayerController(context, pptView, videoView, isLive, 0);

        startThirdPartySession(isLive, param, contextWeakReference);

        start();
    }

    @Override
    public void release() {
        // The binder is dropped first, then the session and the controller are released in that
        // order and nulled, so a second call finds nothing to release.
        if (presenterBinder != null) {
            presenterBinder = null;
        }

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        if (pvManager != null) {
            pvManager.release();
            pvManager = null;
        }
    }

    @Override
    public void loginShortVideo(ShortVideoLoginReq req) {
        this.loginRequest = req;
    }

    @Override
    public void start() {

        // Starts the current session. It throws NullPointerException when
        // no session exists, for example after release.
        presenter.start();
    }

    private void startSession(String token, String student, String classId, boolean isNew, boolean isLive,
                              OnAuthListener listener, WeakReference<Context> context) {
        // Live sessions get a binder built from the controller alone. Playback binders also take
        // the session, and the cast requires it to be a ConnectablePresenter, an OfflineSession
        // included.
        if (isLive) {

            presenter = new LiveSession(context, token, classId, student, isNew, listener);
            presenterBinder = new PresenterBinder(pvManager);
        } else {

            // Offline playback is tried first. When it succeeds, presenter is already an
            // OfflineSession and the login request is not applied.
            if (!tryOfflinePlayback(classId, isNew, context)) {

                presenter = new PlaybackSession(context, token, classId, student, isNew, listener);
                ((PlaybackSession) presenter).setLoginReq(loginRequest);
            }

            presenterBinder = new PresenterBinder((ConnectablePresenter)presenter, pvManager);
        }

        bindPresenters();
    }

    private boolean tryOfflinePlayback(String liveId, boolean byLiveId, WeakReference<Context> context) {

        // Only the liveId path (isNew true) can switch to offline. Invite-code playback always
        // goes online.
        if (!byLiveId) {

            return false;
        }

        // Initialises the download centre with the application context taken from the weak
        // reference.
        OfflineDownloadCenter.getInstance().init(context.get().getApplicationContext());

        VideoFullMessageEntity entity = OfflineDownloadCenter.getInstance().loadCourseInfo(liveId);

        // Needs both the downloaded state and loadable course info. If either is missing, the
        // caller falls back to PlaybackSession.
        if (OfflineDownloadCenter.getInstance().isDownloaded(liveId) && entity != null) {

            presenter = new OfflineSession(entity);

            SdkLog.debug("自动转成离线播放 liveId: " + liveId);
            return true;
        }
        return false;
    }

    private void startThirdPartySession(boolean isLive, ThirdPartyInitParam initParam, WeakReference<Context> context) {
        if (isLive) {

            presenter = new LiveSession(context, initParam);
            presenterBinder = new PresenterBinder(pvManager);
        } else {

            presenter = new PlaybackSession(context, initParam);
            presenterBinder = new PresenterBinder((ConnectablePresenter) presenter, pvManager);
        }

        bindPresenters();
    }

    private void bindPresenters() {

        // Both directions go through the same binder, so presenter and pvManager must both be set
        // by now.
        pvManager.setCallback(presenterBinder);
        presenter.setPlayerControl(presenterBinder);
    }

    /**
     * Set global log TAG and report appId.
     */
    private void setReportChannel(String reportAppId) {

        SdkLog.setGlobalTag(TAG);
        // Static field, so each init overwrites the channel for the whole process.
        ReportClient.appTag = reportAppId;
    }

    private void checkVideoContainer(ViewGroup videoView) {

        if (videoView == null) {

            throw new NullPointerException("video view container can not be null");
        }
    }

    private void checkPptContainer(ViewGroup pptView) {

        if (pptView == null) {

            throw new NullPointerException("ppt view container can not be null");
        }
    }
    
}
