/*
 * Plays a recorded class, either a local file or an online on-demand session, through the
 * VodSite/VODPlayer SDK, and feeds the shared video screen state kept by NewVideoBaseControl. For
 * online playback, initComp builds an InitParam and asks VodSite for a vod id. onVodObject then
 * calls initPlayer, which creates a single VODPlayer bound to the video and document views; local
 * playback calls initPlayer directly. Player callbacks (onInit, onPosition, onSeek, onChat, the
 * error callbacks) push duration, progress, chat and messages back to the base class. onDestroy
 * cancels any pending resume timer, stops and releases the player, and saves the last position.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.gensee.common.PlayerEnv;
import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.IGSDocView;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewVideoEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewGenseePointControl extends NewVideoBaseControl implements VodSite.OnVodListener,VODPlayer.OnVodPlayListener,OnDocViewEventListener,NewVideoChangeViewListener {

    /**
     * Created only on the online path in initComp; it is dereferenced without a null check in
     * onVodObject, which it alone triggers.
     */
    private VodSite vodSite;
    private VODPlayer player;
    private GSVideoView videoView;
    /**
     * Last position reported by onPosition; onDestroy saves it as the end point of the session.
     */
    public int endPosition=0;
    /**
     * Duration from onInit. onPosition compares against it, so it stays 0 until the player has
     * initialised.
     */
    private int maxTime;
    private String courseId;
    private String vodId;
    private VideoPlayDataEntity playDataEntity;
    private String loacalPath="";
    private VodDownLoadMyEntity loadMyEntity;
    /**
     * Set to false by onDestroy so that a late onVodObject callback does not build a player for a
     * screen already torn down.
     */
    public  boolean onliveStutas=true;
    private GSDocViewGx pptView;
    /**
     * Holds the one-shot task that resumes at the saved position; it is kept so that a newer
     * schedule or onDestroy can cancel it.
     */
    Timer timer;
    public NewGenseePointControl(Context context,NewVideoEntity videoEntity) {
        super(context,videoEntity);
        // The entity's views are cast to SDK view types, so the entity must carry a GSDocViewGx
        // and a GSVideoView or construction throws ClassCastException.
        pptView=(GSDocViewGx)videoEntity.getPptView();
        pptView.showFillView();
        videoView=(GSVideoView)videoEntity.getVideoView();
        pptView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
        pptView.setOnDocViewClickedListener(this);
        // The SDK is initialised with an empty result callback, so an init failure is not handled
        // here.
        VodSite.init(context, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {

            }
        });
    }

    @Override
    public void initComp(String locailPath) {
        courseId=videoEntity.getClassNumber();
        if(TextUtils.isEmpty(courseId)){
            return;
        }
        if(!getloadLobrarry()){
            return;
        }
        loacalPath=locailPath;
        if(!TextUtils.isEmpty(loacalPath)){
            initPlayer();
        }else {
            Resources res=context.getResources();
            final InitParam param = new InitParam();
            // The fixed offset is added to userId before it is passed as the SDK user id.
            param.setUserId(1000000000+userId);  //是设置用户的id值
            param.setDomain(res.getString(R.string.gensee_point_video_domain));
            param.setJoinPwd(res.getString(R.string.gensee_point_video_joinpwd));
            param.setLoginAccount(res.getString(R.string.gensee_point_video_account));
            param.setLoginPwd(res.getString(R.string.gensee_point_video_loginpwd));
            // The id kind depends on length: "12345678" (8 chars) is sent as a number, while a
            // 9-character id is sent as a live id.
            if(courseId.length()>8){
                param.setLiveId(courseId);
            }else {
                param.setNumber(courseId);     //classNumber
            }
            // The display name falls back in order: nickname, user name, first six characters of
            // the phone number, then a fixed prefix plus the account id.
            String nickName="";
            if(!TextUtils.isEmpty(AccountUtils.getNickName(context))){
                nickName=AccountUtils.getNickName(context);
            }else if(!TextUtils.isEmpty(AccountUtils.getUserName(context))){
                nickName=AccountUtils.getUserName(context);
            }else {
                String phoneNum=AccountUtils.getPhoneNum(context);
                if(TextUtils.isEmpty(phoneNum)){
                    nickName= "学员"+AccountUtils.getUserId(context);
                }else {
                    nickName=phoneNum.substring(0,6);  //截取前面6位
                }
            }
            param.setNickName(nickName);
            // Only isTraining == 1 selects the training service; any other value, including 0,
            // uses webcast.
            if(videoEntity.getIsTraining()==1){
                param.setServiceType(ServiceType.TRAINING);
            }else {
                param.setServiceType(ServiceType.WEBCAST);
            }
            vodSite=new VodSite(context);
            vodSite.setVodListener(this);
            // Asynchronous: the result arrives in onVodObject or onVodErr, because this object was
            // registered as the listener just above.
            vodSite.getVodObject(param);
        }
    }

    @Override
    public void finishActivity() {

    }

    /**
     * Loads the SDK's native libraries; initComp aborts when this returns false.
     */
    public boolean getloadLobrarry() {
        return PlayerEnv.loadLibrary();
    }

    @Override
    public void pauseVideo() {
        if(null!=player){
            player.pause();
        }
        onPlayStop();
    }

    @Override
    public void startVideo() {
        if(null!=player){
            player.resume();
        }
        onPlayResume();
    }

    @Override
    public void switchMainFloat(ViewGroup old, ViewGroup neewView) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(int progress) {
        if(null!=player){
            player.seekTo(progress);
        }
    }

    @Override
    public void setSpeedPlay(int mProgress) {
        switch (mProgress+1){
            case 0:
                speedPlay(PlaySpeed.SPEED_NORMAL);
                break;
            case 1:
                speedPlay(PlaySpeed.SPEED_125);
                break;
            case 2:
                speedPlay(PlaySpeed.SPEED_150);
                break;
            case 3:
                speedPlay(PlaySpeed.SPEED_200);
                break;
            default:
                break;
        }
    }
    public void speedPlay(PlaySpeed playSpeed){
        if(null!= player) {
            player.setSpeed(playSpeed, null);
        }
    }

    @Override
    public void sendMsg(String rendMsg, String richMsg) {

    }

    @Override
    public void setCourseStatus(int status) {

    }

    @Override
    public void setFragmentManager(FragmentManager urlFragmentManager) {

    }

    @Override
    public void onSelectLine(int pos) {

    }

    @Override
    public void hideVideo() {
        if(null!=player){
            player.setGSVideoView(null);
        }
    }

    @Override
    public void showVideo() {
        if(null!=player){
            player.setGSVideoView(videoView);
        }
    }

    @Override
    public void onDestroy() {
        onliveStutas=false;
        if(timer!=null){
            timer.cancel();
            timer.purge();
        }
        if(null!=player){
         if(isPlaying()){
             player.pause();
         }
            onliveStutas=false;
            player.stop();
            player.release();
            // The position is saved after release, using the values last reported by onPosition
            // and onInit.
            updateEndPosition(videoEntity,endPosition,maxTime,"gensee",0,endPosition);
        }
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
    public void setVideoLiveStatus(boolean isLive) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void switchMainFloatView(ViewGroup old, ViewGroup neewView) {
        onChangeMainFloatView(old,neewView);
    }

    @Override
    public void changeVideoViewSmallShow(ViewGroup old, ViewGroup neewView, boolean isMainFloat) {
        onChangeOldViewOrNewView(old,neewView);
    }

    @Override
    public void changeVideoViewSmallHide(ViewGroup newView, ViewGroup old, ViewGroup videoParent, boolean isMainView) {
        onchangeNewViewOrOldView(newView,old,videoParent);
    }

    @Override
    public boolean onSingleClicked(IGSDocView igsDocView) {
        return false;
    }

    @Override
    public boolean onDoubleClicked(IGSDocView igsDocView) {
        return false;
    }

    @Override
    public boolean onEndHDirection(IGSDocView igsDocView, int i, int i1) {
        return false;
    }

    @Override
    public void onInit(int code, boolean hasVideo, int duration, List<DocInfo> docInfos) {
        maxTime=duration;
        updateIsPlaying(true);
        updateMaxTime(maxTime);
        changePlayOn(R.drawable.new_video_float_icon_pause);
        updateSDKProgress(maxTime,0);
        // Any downloaded-course record for this class gets the real duration written back.
        loadMyEntity=vodDownloadEntityDaoUtil.getEntity(courseId);
        if(loadMyEntity!=null){
            loadMyEntity.setTotalTime(maxTime);
            vodDownloadEntityDaoUtil.addEntity(loadMyEntity);
        }
        // When a saved position exists, playback is paused now and resumed one second later at
        // that position by the timer.
        if(playDataEntity!=null&&playDataEntity.getPlayPosition()>0){
            if(null!= player){
                player.pause();
            }
            onPlayStop();
            startVanishTimer();
        }
        getJoinRecoud(true,2);
    }
    public void startVanishTimer(){
        // Any previous timer is cancelled first, so two calls close together leave only one
        // pending resume.
        try {
            if(timer!=null){
                timer.cancel();
                timer.purge();
            }
            timer=new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    seekToLastTime();
                }
            },1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Relies on player and playDataEntity being non-null; it is only scheduled from onInit after
     * playDataEntity was checked.
     */
    public void seekToLastTime(){
        player.resume();
        seekTo(playDataEntity.getPlayPosition());
        commost("继续播放");
    }

    @Override
    public void onPlayStop() {
        updateIsPlaying(false);
        uploadVideoPointEnd();

    }

    @Override
    public void onPlayPause() {
        updateIsPlaying(false);
    }

    @Override
    public void onPlayResume() {
        updateIsPlaying(true);
    }

    @Override
    public void onPosition(int position) {
        endPosition=position;
        Log.d("GenseePoint", "position : " +position);
        if(position>=maxTime){
            player.seekTo(0);
            player.pause();
            updateSDKProgress(maxTime,0);
            updatePlayDuration(0);
        }else {
            updateSDKProgress(maxTime,position);
            updatePlayDuration(position);
        }
    }

    @Override
    public void onVideoSize(int i, int i1, int i2) {

    }

    @Override
    public void onPageSize(int i, int i1, int i2) {

    }

    @Override
    public void onSeek(int position) {
        updateSDKProgress(maxTime,position);
        updatePlayDuration(position);
    }

    @Override
    public void onAudioLevel(int i) {

    }

    @Override
    public void onCaching(boolean start) {
        videoOnCaching(start);
    }

    @Override
    public void onVideoStart() {
       updateIsPlaying(true);
    }

    @Override
    public void onChat(List<ChatMsg> chatMsgs) {
        if(null!=chatMsgs){
            int chatSize=chatMsgs.size();
            if(chatSize==0){
                return;
            }
            for(int i=0;i<chatSize;i++){
                ChatMsg chatMsg=chatMsgs.get(i);
                GenseeChatEntity chatEntity=callBackChatEntityForGensee(chatMsg);
                if(chatEntity==null){
                    chatEntity=new GenseeChatEntity();
                }
                updateChatAdapter(chatEntity);
            }
        }
    }

    @Override
    public void onDocInfo(List<DocInfo> docInfos) {

    }

    @Override
    public void onChatCensor(String s, String s1) {

    }

    @Override
    public void onError(int errCode) {
        switch (errCode){
            case 1:
                commost("播放失败");
                //播放失败
                break;
            case 2:
                commost("暂停失败");
                //暂停失败
                break;
            case 3:
                commost("恢复失败");
                //恢复失败
                break;
            case 4:
                commost("停止失败");
                //停止失败
                break;
            case 5:
                commost("进度变化失败");
                //进度变化失败
                break;
            default:
                break;
        }
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> chatMsgs, int i, boolean b) {
        if(null!=chatMsgs){
            int chatSize=chatMsgs.size();
            if(chatSize==0){
                return;
            }
            for(int j=0;j<chatSize;j++){
                ChatMsg chatMsg=chatMsgs.get(j);
                Log.e("GenseeVod",chatMsg.getTimeStamp()+" ------- "+chatMsg.getContent());
            }
        }
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> qaMsgs, int i, boolean b) {

    }

    @Override
    public void onVodErr(int errCode) {
        switch (errCode){
            case -201://没有调用 getVodObject
                uploadVideoError("没有调用 getVodObject");
                commost("程序错误");
                Log.e("GenseeVod","没有调用 getVodObject");
                break;
            case -106://服务不正确
                commost("程序错误");
                Log.e("GenseeVod","服务不正确");
                uploadVideoError("服务不正确");
                break;
            case -105://视频已过期
                commost("该视频已过期");
                uploadVideoError("该视频已过期");
                break;
            case -104://无网络
                commost("当前网络不可用，请检查您的网络设置");
                uploadVideoError("无网络");
                break;
            case -103://站点不可用
                commost("程序错误");
                Log.e("GenseeVod","站点不可用");
                uploadVideoError("站点不可用");
                break;
            case -102://未知错误
                commost("当前网络不稳定，请退出后尝试重新进入");
                uploadVideoError("未知错误");
                break;
            case -101://超时
                commost("服务请求超时，请退出后尝试重新进入");
                uploadVideoError("超时");
                break;
            case -100://域名不正确
                uploadVideoError("domain不正确");
                commost("程序错误");
                Log.e("GenseeVod","domain不正确");
                break;
            case 14://点播初始化失败
                commost("进入直播间失败，请退出后尝试重新进入");
                uploadVideoError("点播初始化失败");
                break;
            case 15://点播编号不存在或点播不存在
                commost("请求课程失败");
                uploadVideoError("点播编号不存在或点播不存在");
                break;
            case 16://点播密码错误
                uploadVideoError("点播密码错误");
                commost("程序错误");
                Log.e("GenseeVod","点播密码错误");
                break;
            case 18://该视频不支持移动设备播放
                commost("该视频不支持移动设备播放");
                uploadVideoError("该视频不支持移动设备播放");
                break;
            default:
                break;
        }

    }

    @Override
    public void onVodObject(String vodId) {
        Log.d("GenseePoint", "vodId  : " +vodId);
        vodSite.getVodDetail(vodId);
        this.vodId=vodId;
        // The id is stored before initPlayer because initPlayer plays by vodId when no local path
        // is set.
        if(onliveStutas){
            initPlayer();
        }
    }
    public void initPlayer(){
        // The saved play data is read on every call, even when the player already exists, so
        // onInit sees the latest saved position.
        playDataEntity=util.getEntity(courseId);
        // Only the first call creates and starts a player; later calls do not restart playback.
        if(player==null){
            player=new VODPlayer();
            player.setGSVideoView(videoView);
            player.setGSDocViewGx(pptView);
            if(!TextUtils.isEmpty(loacalPath)){
                // A local path takes priority over the online vod id.
                player.play(loacalPath ,this, "",false);
            }else {
                player.play(vodId, this, "", false);
            }
        }
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }
}
