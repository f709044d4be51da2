/*
 * Declares operations only, with no state or default behaviour; the implementing screen decides
 * how each one is carried out, so the presenter calls these methods instead of depending on the
 * screen's class.
 */
package com.zenvetia.course.ui.video;

/**
 * 播放页交给 VideoControlPresenter 的操作：方向、播放暂停、拖动、倍速、线路、弹幕和小窗。
 */
public interface VideoActivityInterface {
    //方向变化，取 ActivityInfo.SCREEN_ORIENTATION_* 的值
    void setOrientation(int requestedOrientation);

    //播放按钮的图片
    void setPlayOp(int imgID);

    void shutDanmaku();

    void showDanmaku();

    //小窗是否显示
    boolean getIsSubViewShow();

    void changeSubViewBig();

    void changeSubViewSmall();

    //主画面与小窗互换
    void switchMainSub();

    //主画面与浮窗互换
    void switchMainFloat();

    void finishActivity();

    boolean isPlaying();

    void pauseVideo();

    void startVideo();

    void seekTo(int progress);

    void seekToSliding(int progress);

    //显示线路选择
    void onShowLine();

    //关闭线路选择
    void onCloseTheCircuit();

    void setSpeedPlay(int position);
}
