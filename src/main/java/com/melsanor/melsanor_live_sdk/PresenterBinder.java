package com.melsanor.melsanor_live_sdk;

import com.melsanor.melsanor_live_sdk.session.BaseSession;
import com.melsanor.melsanor_live_sdk.session.ConnectablePresenter;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

/**
 * Joins a session and the player controller both ways: the session sets what plays and which page
 * shows, and a playback session follows the player's position (page, courseware messages, chat).
 */
class PresenterBinder implements BaseSession.PlayerControl, VideoPlayerController.IncrementCallback {

    private final ConnectablePresenter presenter;
    private final VideoPlayerController controller;

    /**
     * For a live session, which the player does not drive.
     */
    PresenterBinder(VideoPlayerController controller) {
        this(null, controller);
    }

    PresenterBinder(ConnectablePresenter presenter, VideoPlayerController controller) {
        this.presenter = presenter;
        this.controller = controller;
    }

    @Override
    public void onStatusChanged(int status) {
        controller.setPlaybackState(status);
    }

    @Override
    public void onPlayUrlChanged(PlayUrlInfo playUrlInfo) {
        controller.setLivePlayUrl(playUrlInfo);
    }

    @Override
    public void onPlaybackUrlChanged(PlaybackUrlInfo playbackUrlInfo) {
        controller.setPlaybackUrl(playbackUrlInfo);
    }

    @Override
    public void onPageChanged(Page page) {
        if (page != null && controller.getCoursewareView() != null) {
            controller.getCoursewareView().showPage(page, presenter == null);
        }
    }

    /**
     * The video lags the live by what the player has buffered, so live events wait as long.
     */
    @Override
    public long getEndDelay() {
        return controller.getCacheDuration();
    }

    @Override
    public long getServerTime() {
        return controller.getLastSyncTime();
    }

    @Override
    public boolean isPlaying() {
        return controller.isPlaying();
    }

    /**
     * The course is played from downloaded files.
     */
    @Override
    public void notifyReady() {
        controller.markFinished();
    }

    @Override
    public void stopPlayer() {
        controller.pause();
    }

    @Override
    public void onFirstSync(long sync) {
        if (presenter != null) {
            presenter.seekTo(sync);
        }
    }

    @Override
    public void onIncrement(long sync, int offset) {
        if (presenter != null) {
            presenter.seekToSegment(sync, offset);
        }
    }

    @Override
    public void onSyncRange(long begin, long end) {
        if (presenter != null) {
            presenter.reportProgress(begin, end);
        }
    }
}
