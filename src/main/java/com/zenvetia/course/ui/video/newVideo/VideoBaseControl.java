/*
 * Contract for a video player controller. It covers set-up from a URL, visibility and playback
 * control, forwarding of Activity lifecycle calls, moving the player between main and small
 * containers, line selection, and setters for course state, playback speed and chat messages.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

/**
 * Implementations get the FragmentManager from setFragmentManager rather than at construction, and
 * the interface itself enforces no call order.
 */
public interface VideoBaseControl {
    /**
     * 初始化控件。
     */
    void initComp(String url);

    /**
     * 显示视频播放器
     */
    void showVideo();

    /**
     * 隐藏视频播放器
     */
    void hideVideo();

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 开始播放
     */
    void startVideo();

    /**
     * 暂停视频
     */
    void pauseVideo();

    /**
     * 重新加载视频
     */
    void reload();

    /**
     * 跳转到指定的播放进度
     */
    void seekTo(int timeEscaped);

    /**
     * 停止加载
     */
    void onStop();

    /**
     * 启动加载
     */
    void onResume();

    /**
     * 退出加载
     */
    void onPause();

    /**
     * 退出加载并关闭页面
     */
    void finishActivity();

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * 切换主屏幕小屏幕
     */
    void switchMainFloat(ViewGroup mainView, ViewGroup smallView);

    /**
     * 变换小窗口播放器继续显示或隐藏
     */
    void changeVideoViewSmallHide(ViewGroup mainView,ViewGroup smallView,ViewGroup windowLayout,boolean isPPTTrun);

    /**
     * 变换小窗口播放器显示或隐藏
     */
    void changeVideoViewSmallShow(ViewGroup mainView,ViewGroup smallView,boolean isPPTTrun);

    /**
     * 点播课程是否在直播时间内。true 在直播时间内  false 不在直播时间内
     */
    void setVideoLiveStatus(boolean isOnLive);

    /**
     * 切换线路
     */
    void onSelectLine(int line);

    /**
     * fragmentmanager
     */
    void setFragmentManager(FragmentManager fragmentManager);

    /**
     * 设置课程状态
     */
    void setCourseStatus(int courseStatus);

    /**
     *  百家点播设置播放速率
     */
    void setSpeedPlay(int speedPlay);

    /**
     * 百家sdk
     * 发消息
     */
    void sendMsg(String msg, String msgType);
}
