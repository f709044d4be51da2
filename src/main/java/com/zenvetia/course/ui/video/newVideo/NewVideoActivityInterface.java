/*
 * Declares the player actions a video screen's controller must provide: orientation changes, play,
 * pause and seeking, playback speed, the line-selection dialog, main/float swapping, and the
 * landscape small window.
 */
package com.zenvetia.course.ui.video.newVideo;

public abstract interface NewVideoActivityInterface {
    //方向变化
    void setOrientation(int ConfigurationOrientation);
    //开始暂停
    void startVideo();

    void pauseVideo();
  //seekTo  手动拖动

    void seekToSliding(int progress);

    boolean isPlaying();




    //大小屏切换
    void switchMainFloat();
    //结束页面
    void finishActivity();

    //快进
    void seekTo(int progress);
    //设置速度
    void setSpeedPlay(int position);

    void onShowLine();//显示线路选择弹窗

    void onCloseTheCircuit();//关闭线路选择弹窗

    void landscapeSmallWindowShow();

    void landscapeSmallWindowhide();
}
