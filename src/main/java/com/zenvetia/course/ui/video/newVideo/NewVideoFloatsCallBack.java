/*
 * Callbacks of the video control layer, covering playback, seeking and sliding, screen size, line
 * choice, speed, main and float switching, small windows and dialogs. NewVideoControlPresenter
 * implements them by relaying to a NewVideoConstract.
 */
package com.zenvetia.course.ui.video.newVideo;

public interface NewVideoFloatsCallBack {
    void finish();

    void playOrPause();

    void fullScreen();

    void smallScreen();

    int getWholeDuration();

     void seekVideo(int progress);

    void playSlidingLeft(int progress);

    void playSlidingRight(int progress);

    void onChooseLine();

    void onSelectLine(int which);

    void onCloseLineLayout();

    void setSpeedPlay(int index);

    boolean isPlaying();

    void switchMainFloat();

    void landscapeSmallWindowShow();

    void landscapeSmallWindowhide();

    void showMoreDialog();

    void openVideoView();

    void showSpeedView();

    void showKeyBoardForLand();

    void showOrQuizze(boolean isTalk);
}
