/*
 * Controls a live Gensee room through a GenseeOnliveMiddleControl created in the constructor with
 * this class as its owner. Playback, line choice, chat and teardown are all forwarded to that
 * middle control. initComp builds the join parameters (ids, account, nickname, service type and
 * password) and passes them to initRtSDK. The playing flag is kept here but is changed only from
 * outside, through setIsplaying.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.room.RtSimpleImpl;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewVideoEntity;

import java.util.UUID;

public class NewGenseeOnliveControl extends NewVideoBaseControl implements NewVideoChangeViewListener{

    protected GSDocViewGx docView;//用于播放直播或回放PPT图像
    protected GSVideoView videoView;//用于视频直播和回放的视频图像
    protected long userInfoId = 0;
    protected String lineName = "";
    protected String lineIdNow;
    protected GenseeOnliveMiddleControl genseeOnliveMiddleControl;
    private RtSimpleImpl simple;
    private int teachUnitId;
    private boolean chooseStatus = false;
    private String rtParam;
    /**
     * Written only by setIsplaying; nothing in this class changes it otherwise.
     */
    private boolean isPlaying;
    private int courseStatus;

    public NewGenseeOnliveControl(Context context, NewVideoEntity vedioEntity) {
        super(context, vedioEntity);
        docView = (GSDocViewGx) vedioEntity.getPptView();
        videoView = (GSVideoView) vedioEntity.getVideoView();
        // The middle control is created first because it is then registered as the document view's
        // click listener.
        genseeOnliveMiddleControl = new GenseeOnliveMiddleControl(context, this);
        docView.showFillView();
        docView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(),R.color.white, null));
        docView.setOnDocViewClickedListener(genseeOnliveMiddleControl);
    }

    @Override
    public void pauseVideo() {
        genseeOnliveMiddleControl.pauseVideo();
    }

    public void liveStart() {
        genseeOnliveMiddleControl.liveStart();
    }

    @Override
    public void startVideo() {
        genseeOnliveMiddleControl.startVideo();
    }

    @Override
    public void switchMainFloat(ViewGroup mainView, ViewGroup floatView) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setIsplaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public void seekTo(int currentTime) {

    }

    @Override
    public void setSpeedPlay(int speed) {

    }

    @Override
    public void onSelectLine(int linePosition) {
        genseeOnliveMiddleControl.chooseLineLandNum(linePosition);
    }

    @Override
    public void initComp(String accountId) {
        InitParam initParam = new InitParam();
        Resources resources = context.getResources();
        // Adds 1000000000 to the user id, so user 42 joins as 1000000042; sendMsg applies the same
        // offset to the sender id.
        initParam.setUserId(userId + 1000000000);
        initParam.setDomain(resources.getString(R.string.gensee_onlive_domain));
        initParam.setLoginAccount(resources.getString(R.string.gensee_onlive_login_account));
        initParam.setLoginPwd(resources.getString(R.string.gensee_onlive_login_pwd));
        // Class numbers longer than 8 characters are treated as live ids. Shorter ones, such as
        // the 8-character 12345678, are treated as room numbers.
        if(videoEntity.getClassNumber().length() > 8){
            initParam.setLiveId(videoEntity.getClassNumber());
        } else{
            initParam.setNumber(videoEntity.getClassNumber());
        }
        // Nickname fallback order: the account nickname, then the user name, then the first six
        // phone characters, then a fixed prefix followed by the user id.
        if(TextUtils.isEmpty(AccountUtils.getNickName(context))){
            if (TextUtils.isEmpty(AccountUtils.getUserName(context))){
                String phone = AccountUtils.getPhoneNum(context);
                if(TextUtils.isEmpty(phone)){
                    initParam.setNickName("学员"+  AccountUtils.getUserId(context));
                } else {
                    phone  = phone.substring(0, 6);
                    initParam.setNickName(phone);
                }
            } else {
                initParam.setNickName(AccountUtils.getUserName(context));
            }
        } else {
            initParam.setNickName(AccountUtils.getNickName(context));
        }

        // Training rooms (isTraining == 1) use the training service and their own join password;
        // every other value joins as a webcast with the password from resources.
        if(videoEntity.getIsTraining() == 1){
            initParam.setServiceType(ServiceType.TRAINING);
            initParam.setJoinPwd("JOIN_PASSWORD_PLACEHOLDER");

        }else{
            initParam.setServiceType(ServiceType.WEBCAST);
            initParam.setJoinPwd(resources.getString(R.string.gensee_onlive_join_pwd));//passwd
        }
        genseeOnliveMiddleControl.initRtSDK(initParam);
    }

    @Override
    public void sendMsg(String replaceData, String pushMsg) {
        // Each message gets a fresh random UUID as its id. The local userId, read from
        // AccountUtils, shadows the field, and its offset sender id matches the join id scheme.
        String uuid = UUID.randomUUID().toString();
        int userId = AccountUtils.getIntUserId(context);
        String name = AccountUtils.getNickName(context);
        ChatMsg chatMsg = new ChatMsg(replaceData,pushMsg,0,uuid);
        chatMsg.setSenderId(userId + 1000000000);
        chatMsg.setSender(name);
        genseeOnliveMiddleControl.sendMsg(chatMsg,userId, pushMsg, replaceData, name);
    }

    @Override
    public void hideVideo() {
        genseeOnliveMiddleControl.hideVideo();
    }

    @Override
    public void showVideo() {
        genseeOnliveMiddleControl.showVideo();
    }

    @Override
    public void onDestroy() {
        genseeOnliveMiddleControl.endVideo();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void setVideoLiveStatus(boolean isStart) {
        // Starting the live stream goes through liveStart; stopping it pauses instead of ending
        // the session.
        if (isStart){
            liveStart();
        } else {
            pauseVideo();
        }
    }

    @Override
    public void setCourseStatus(int courseStatus) {
        // Only stored; nothing in this class reads it.
        this.courseStatus = courseStatus;
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {

    }

    @Override
    public void changeVideoViewSmallShow(ViewGroup rl_big, ViewGroup rl_small, boolean isShowBigView) {
        // Both methods ignore isShowBigView and always use the plain view swaps.
        onChangeOldViewOrNewView(rl_big,rl_small);
    }

    @Override
    public void changeVideoViewSmallHide(ViewGroup rl_big, ViewGroup rl_small, ViewGroup vedioview, boolean isShowBigView) {
        onchangeNewViewOrOldView(rl_big,rl_small,vedioview);
    }

    @Override
    public void switchMainFloatView(ViewGroup rl_mainVideo, ViewGroup rl_window) {
        onChangeMainFloatView(rl_mainVideo,rl_window);
    }
}
