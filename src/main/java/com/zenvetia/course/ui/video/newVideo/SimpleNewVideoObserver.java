package com.zenvetia.course.ui.video.newVideo;

import android.view.TextureView;

import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.course.entity.UserSendGiftEntity;
import com.zalrerex.sdk.module.ChapterEntity;

import java.util.List;

/**
 * Implemented by a page to receive presenter events. Every method is abstract, so an implementer
 * must supply all of them, including those marked for Baijia playback only.
 */
public interface SimpleNewVideoObserver {
    /**
     * 获取当前礼物的次数
     * @param giftId 礼物id
     * @param returnDesc 礼物名称
     * @param receieveCount 礼物送的数量
     * @param giftUrl 礼物图片url
     */
    public  void showGiftControl(String giftId,String returnDesc, int receieveCount,String giftUrl);

    /**
     * 全屏礼物推送展示
     */
    public  void showGiftForFullScressControl(UserSendGiftEntity entity);

    /**
     * 显示或隐藏礼物按钮
     */
    public void showGiftBtn(boolean isShow);

    /**
     * 刷新聊天列表
     */
    public void refreshChatAdapter(GenseeChatEntity entity);

    /**
     * 根据选择的线路id播放此线路视频
     */
    public void chooseLineName(String lineName);

    /**
     * 隐藏线路选择界面
     */
    public void hideLineSelectView();

    /**
     * 获取是否有录单和点播时间
     */
    public void getJoinRecoud(boolean isHasLiveTime, int livePlayDuration);

    /**
     * 是否跳转到红包领取界面 红包领取界面是否抢光
     */
    public void haveSnatchedRedEnvelope(boolean snatched);

    /**
     * 获取video窗口 改变其显示位置
     */
    public void windowAddView(TextureView textureView);

    /**
     * 获取video窗口 清除view中的数据
     */
    public void windowClearView();

    /**
     * 更新章节锚点
     */
    public void updatePositionAnchor(List<ChapterEntity> chapterEntities);

    /**
     * 获取当前最大的时间
     * @param maxLong 最大时间
     */
    public void updateMaxTime(int maxLong);

    /**
     * 更新当前播放的时间
     *
     */
    public void updatePlayDuration(int positon);

    /**
     * 更新当前播放的状态
     */
    public void updateIsPlaying(boolean isPlaying);

    /**
     * 视频缓冲状
     * @param isOnCaching true 开始缓冲； false 结束缓冲
     */
    public void videoOnCaching(boolean isOnCaching);

    /**
     * 回传视频播放状态
     */
    public void changePlayOn(int state);

    /**
     * 区分点播页面或者直播页面，直播页面关闭页面
     */
    public void activityFinish(boolean isOnlive);

    /**
     * 直播结束
     */
    public void uploadVideoOnliveEnd();

    /**
     * 点播结束
     */
    public void uploadVideoPointEnd();

    /**
     * 视频出错
     */
    public void uploadVideoError(String errorMsg);

    /**
     * 当前播放时间  总时间
     */
    public void updateSDKProgress( int position, int totalduration);

    /**
     * 百家点播
     * 清除聊天信息，用于登出聊天室
     */
    public void baijiaClearChatMsg();

    /**
     * 展示或者隐藏问答button 根据是否是自由试听
     */
    public void showQuizzes(boolean freeView);

    /**
     * 百家点播
     * 广播
     */
    public void broadCastPD(long urm, String userNanme);

    /**
     * 百家点播
     * 广播
     */
    public void broadCastDX(long urm, String userNanme);
}
