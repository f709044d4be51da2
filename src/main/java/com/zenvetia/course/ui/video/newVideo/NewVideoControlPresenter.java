/*
 * Relays the video control callbacks to the NewVideoConstract passed in, except isPlaying and
 * getWholeDuration, which answer false and 0 here. It also remembers which fixed orientation
 * fullScreen or smallScreen last forced. handleOrientationChanged can then release the screen to
 * the sensor once the reported degree falls in that orientation's band.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.pm.ActivityInfo;

public class NewVideoControlPresenter implements NewVideoFloatsCallBack {
    private NewVideoConstract act;
    /**
     * Last forced orientation as an ORIEN_ code. After a release it is set to 0, which matches no
     * band, so later readings do nothing until fullScreen or smallScreen sets it again.
     */
    private int orien = 1;
    private final int ORIEN_UP = 1;
    private final int ORIEN_RIGHT = 2;
    private final int ORIEN_DOWN = 3;
    private final int ORIEN_LEFT = 4;
    private final int ORIEN_LOCKED = 5;
    /**
     * Public gate set by the owner; while it is false, every rotation reading is ignored.
     */
    public boolean isNOSuccess = false;

    public NewVideoControlPresenter(NewVideoConstract act) {
        this.act = act;
    }

    /**
     * Trace: after fullScreen, orien is ORIEN_LEFT, and a reading of 270 falls in 225–315, so the
     * sensor takes over and orien becomes 0. A second 270 then does nothing. Exactly 0 and
     * negative values match no band, while 360 counts as up.
     */
    public void handleOrientationChanged(int degree) {
        if (isNOSuccess) {
            if (degree > 0 && degree < 45) {
                if (orien == ORIEN_UP) {
                    setOrienSensor();
                }
            } else if (degree >= 45 && degree < 135) {
                if (orien == ORIEN_RIGHT) {
                    setOrienSensor();
                }
            } else if (degree >= 135 && degree < 225) {
                if (orien == ORIEN_DOWN) {
                    setOrienSensor();
                }
            } else if (degree >= 225 && degree < 315) {
                if (orien == ORIEN_LEFT) {
                    setOrienSensor();
                }
            } else if (degree >= 315 && degree <= 360) {
                if (orien == ORIEN_UP) {
                    setOrienSensor();
                }
            }
        }
    }

    private void setOrienSensor() {
        orien = 0;
        act.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void finish() {
        act.finishActivity();
    }

    @Override
    public void playOrPause() {
        if (act.isPlaying()) {
            act.pauseVideo();
        } else {
            act.startVideo();
        }
    }

    @Override
    public void fullScreen() {
        // Forces landscape and records ORIEN_LEFT, whose band is 225–315.
        act.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orien = ORIEN_LEFT;
    }

    @Override
    public void smallScreen() {
        // Forces portrait and records ORIEN_UP, whose bands are above 0 to 45 and 315 to 360.
        act.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        orien = ORIEN_UP;
    }

    @Override
    public int getWholeDuration() {
        return 0;
    }

    @Override
    public void seekVideo(int progress) {
        act.seekTo(progress);
    }

    @Override
    public void playSlidingLeft(int progress) {
        act.playSlidingLeft(progress);
    }

    @Override
    public void playSlidingRight(int progress) {
        act.playSlidingRight(progress);
    }

    @Override
    public void onChooseLine() {
        act.onShowLine();
    }

    @Override
    public void onSelectLine(int which) {
        act.onSelectLine(which);
    }

    @Override
    public void onCloseLineLayout() {
        act.onCloseTheCircuit();
    }

    @Override
    public void setSpeedPlay(int index) {
        act.setSpeedPlay(index);
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void switchMainFloat() {
        act.switchMainFloat();
    }

    @Override
    public void landscapeSmallWindowShow() {
        act.landscapeSmallWindowShow();
    }

    @Override
    public void landscapeSmallWindowhide() {
        act.landscapeSmallWindowhide();
    }

    @Override
    public void showMoreDialog() {
        act.showMoreDialog();
    }

    @Override
    public void openVideoView() {
        act.openVideoView();
    }

    @Override
    public void showSpeedView() {
        act.showSpeedView();
    }

    @Override
    public void showKeyBoardForLand() {
        act.showKeyBoardForLand();
    }

    @Override
    public void showOrQuizze(boolean isTalk) {
        act.showOrQuizze(isTalk);
    }
}
