/*
 * Turns actions from the floating video controls into calls on the hosting VideoActivityInterface:
 * play/pause, seeking, danmaku, sub-view size and swapping, line choice and playback speed.
 * fullScreen and smallScreen force landscape or portrait and record which physical direction
 * matches that lock. handleOrientationChanged then hands rotation back to the sensor once the
 * device is turned to that direction, but only while isNOSuccess is true. After setZalreRexOnlive,
 * playOrPause does nothing.
 */
package com.zenvetia.course.ui.video;

import android.content.pm.ActivityInfo;
import android.util.Log;

import com.zenvetia.course.R;

/**
 * 视频控制类
 */
public class VideoControlPresenter implements VideoFloatFragment.CallBack {
    /**
     * Direction codes held in orien; 0, set by setOrienSensor, matches none of them.
     */
    private final int ORIEN_UP = 1;
    private final int ORIEN_RIGHT = 2;
    private final int ORIEN_DOWN = 3;
    private final int ORIEN_LEFT = 4;
    private final int ORIEN_LOCKED = 5;
    /**
     * Starts as ORIEN_UP, so with isNOSuccess true an upright reading unlocks the sensor before
     * any full or small screen call.
     */
    private int orien = 1;
    private VideoActivityInterface act;
    public boolean isNOSuccess = false; // 是否可以监听的到手机角度
    private boolean isTalkOnlive = false;// 为 true 时不响应播放/暂停

    /**
     * One-way switch; nothing in this class clears isTalkOnlive.
     */
    public void setZalreRexOnlive(){
        isTalkOnlive = true;
    }
    public VideoControlPresenter(VideoActivityInterface act) {
        this.act = act;
    }

    /**
     * Degree bands: (0,45) and [315,360] are up, [45,135) right, [135,225) down, [225,315) left.
     * Example: after fullScreen orien is ORIEN_LEFT, so a reading of 270 falls in [225,315) and
     * switches to sensor mode. Readings of 0, negative values or values above 360 match no band.
     */
    public void handleOrientationChanged(int orientation) {
        // This if has no braces, so it guards the whole else-if chain below.
        if(isNOSuccess)
            if(orientation > 0 && orientation < 45) {
                if(orien == ORIEN_UP){
                    setOrienSensor();
                }
            }else if(orientation >= 45 && orientation < 135) {
                if(orien == ORIEN_RIGHT){
                    setOrienSensor();
                }

            }else if(orientation >= 135 && orientation < 225) {
                if(orien == ORIEN_DOWN){
                    setOrienSensor();
                }

            }else if(orientation >= 225 && orientation < 315) {
                if(orien == ORIEN_LEFT){
                    setOrienSensor();
                }

            }else if(orientation >= 315 && orientation <= 360){
                if(orien == ORIEN_UP){
                    setOrienSensor();
                }
            }
    }

    private void setOrienSensor() {
        // Resetting to 0 stops later readings from calling setOrientation again until fullScreen
        // or smallScreen sets a direction.
        orien = 0;
        act.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void finish() {
        act.finishActivity();
    }

    @Override
    public void playOrPause() {
        // Once setZalreRexOnlive has run, play and pause are ignored; nothing here sets the flag
        // back.
        if (!isTalkOnlive){
            if (act.isPlaying()) {
                act.pauseVideo();
                act.setPlayOp(R.drawable.fragment_video_float_drawable_play);
            } else {
                act.startVideo();
                act.setPlayOp(R.drawable.fragment_video_float_drawable_pause);
            }
        }
    }

    @Override
    public void fullScreen() {
        act.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Landscape is paired with the left band.
        orien = ORIEN_LEFT;
    }
    @Override
    public void smallScreen() {
        act.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait is paired with the up band.
        orien = ORIEN_UP;

    }

    @Override
    public int getWholeDuration() {
        return 0;
    }

    @Override
    public void seekVideo(int progress) {
        Log.e("VideoDebug","seekVideo:"+progress);
        act.seekTo(progress);
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void shutDanmaku() {
        act.shutDanmaku();
    }

    @Override
    public void showDanmaku() {
        act.showDanmaku();
    }

    @Override
    public void changeSubSmall() {
        // Shrinks only while the sub view is shown; changeSubBig below is the mirror case.
        if(act.getIsSubViewShow()){
            act.changeSubViewSmall();
        }
    }

    @Override
    public void changeSubBig() {
        if(!act.getIsSubViewShow()){
            act.changeSubViewBig();
        }
    }

    @Override
    public void switchMainSub() {
        // Swaps main with the sub view when it is shown; otherwise swaps main with the float view.
        if(act.getIsSubViewShow()){
            act.switchMainSub();
        }else{
            act.switchMainFloat();
        }
    }

    @Override
    public void playSlidingLeft(int progress) {
        // Both slide directions just seek to the absolute progress given.
        act.seekTo(progress);
    }

    @Override
    public void playSlidingRight(int progress) {
        act.seekTo(progress);
    }

    @Override
    public void onChooseLine() {
        act.onShowLine();
    }

    @Override
    public void onCloseLineLayout() {
        act.onCloseTheCircuit();
    }
    @Override
    public void setSpeedPlay(int currentSpeed) {
        act.setSpeedPlay(currentSpeed);
    }

}
