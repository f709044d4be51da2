/*
 * Lists the actions a video screen offers to NewVideoControlPresenter: playback state, pause and
 * start, seeking and sliding, speed, orientation, line choice, main and float switching, small
 * windows and dialogs. The presenter relays control callbacks to most of these, while some, such
 * as seekToSliding and setPlayOp, are not called by it.
 */
package com.zenvetia.course.ui.video.newVideo;

public interface NewVideoConstract {
    void finishActivity();

    boolean isPlaying();

    void pauseVideo();

    void startVideo();

    /**
     * Receives ActivityInfo screen-orientation constants from NewVideoControlPresenter.
     */
    void setOrientation(int orien);

    void seekTo(int progress);

    void playSlidingLeft(int progress);

    void playSlidingRight(int progress);

    void onShowLine();

    void onSelectLine(int index);

    void onCloseTheCircuit();

    void switchMainFloat();

    void showMoreDialog();

    void landscapeSmallWindowShow();

    void landscapeSmallWindowhide();

    void openVideoView();

    void showSpeedView();

    void showKeyBoardForLand();

    void showOrQuizze(boolean isTalk);

    void seekToSliding(int progress);

    void setPlayOp(int op);

    void smallLayoutShow();

    void smallLayoutHide();

    void setSpeedPlay(int flag);
}
