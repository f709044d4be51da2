/*
 * Plays a recorded class through the BaiJia playback SDK. A PBRoom is created online from a class
 * number and token (initComp, setRoomDataForPoint) or offline from downloaded video and signal
 * files (setLocalData). initRoom then enters the room, adds the PPT fragment, binds the player
 * view and wires the playback and chat callbacks. Launch callbacks start playback, player
 * callbacks push duration and position into the base class, and chat notifications rebuild the
 * chat list. setFragmentManager must be called before a room is created, because initRoom shows
 * the PPT through that manager.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baijia.player.playback.LivePlaybackSDK;
import com.baijia.player.playback.PBRoom;
import com.baijia.player.playback.mocklive.OnPlayerListener;
import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.ppt.LPPPTFragment;
import com.baijiahulian.livecore.utils.LPBackPressureBufferedSubscriber;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.IPlayerCenterContact;
import com.baijiahulian.player.playerview.IPlayerTopContact;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewVideoEntity;
import com.zenvetia.course.ui.video.ZalreRexChatUtil;
import com.zenvetia.course.ui.video.VideoLayoutCallBack;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewBaiJiaPointControl extends NewVideoBaseControl implements LPLaunchListener,VideoLayoutCallBack,NewVideoChangeBaijiaListener,NewBaijiaPointGetDownloadListener ,BaijiaListener{

    /**
     * Current playback room; each room-creating method overwrites it, and onDestroy quits it.
     */
    private PBRoom mRoom;
    private  ViewGroup pptView;
    private BJPlayerView playerView;
    private FragmentManager fragmentManager;
    private LPPPTFragment mPPTFragment;
    /**
     * Video length in seconds, set in onVideoInfoInitialized; the base class receives it
     * multiplied by 1000.
     */
    private int maxTime = 0;
    /**
     * Last position in seconds, written by both position updates and seek completions.
     */
    private int endPosition;
    /**
     * Saved progress for this class number; onLaunchSuccess reads its play position, which is in
     * milliseconds, to resume playback.
     */
    private VideoPlayDataEntity playDataEntity;
    private String userNum;
    /**
     * Room token from the most recent initComp or setRoomDataForPoint call.
     */
    private String token;

    protected NewBaiJiaPointControl(Context context, NewVideoEntity vedioEntity) {
        super(context, vedioEntity);
        pptView = (ViewGroup) vedioEntity.getPptView();
        playerView = (BJPlayerView) vedioEntity.getVideoView();
        // Asks for both storage permissions. The empty presenters are installed only when the
        // subscriber receives true; otherwise only a message is shown.
        Observable<Boolean> observable = new RxPermissions((Activity) context)
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        observable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Log.d("haoran","observable time :");
                    initBaiJiaView();
                } else {
                    commost("无法操作");
                }
            }
        });
        playDataEntity = util.getEntity(vedioEntity.getClassNumber());
        userNum = AccountUtils.getUserId(context);
    }

    /**
     * Replaces the player's bottom, top and center presenters with implementations whose callbacks
     * do nothing, and which report no open dialog and no handled back touch; the network watcher
     * is turned off as well.
     */
    private void initBaiJiaView(){
        playerView.setBottomPresenter(new IPlayerBottomContact.BottomView() {
            @Override
            public void onBind(IPlayerBottomContact.IPlayer iPlayer) {

            }

            @Override
            public void setDuration(int i) {

            }

            @Override
            public void setCurrentPosition(int i) {

            }

            @Override
            public void setIsPlaying(boolean b) {

            }

            @Override
            public void setOrientation(int i) {

            }

            @Override
            public void onBufferingUpdate(int i) {

            }
        });
        playerView.setTopPresenter(new IPlayerTopContact.TopView() {
            @Override
            public void onBind(IPlayerTopContact.IPlayer iPlayer) {

            }

            @Override
            public void setTitle(String s) {

            }

            @Override
            public void setOrientation(int i) {

            }

            @Override
            public void setOnBackClickListener(View.OnClickListener onClickListener) {

            }
        });
        playerView.setCenterPresenter(new IPlayerCenterContact.CenterView() {
            @Override
            public void onBind(IPlayerCenterContact.IPlayer iPlayer) {

            }

            @Override
            public boolean onBackTouch() {
                return false;
            }

            @Override
            public void setOrientation(int i) {

            }

            @Override
            public void showProgressSlide(int i) {

            }

            @Override
            public void showLoading(String s) {

            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void showVolumeSlide(int i, int i1) {

            }

            @Override
            public void showBrightnessSlide(int i) {

            }

            @Override
            public void showError(int i, int i1) {

            }

            @Override
            public void showError(int i, String s) {

            }

            @Override
            public void showWarning(String s) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onVideoInfoLoaded(VideoItem videoItem) {

            }

            @Override
            public boolean isDialogShowing() {
                return false;
            }
        });
        playerView.setEnableNetWatcher(false);
    }

    @Override
    public void initComp(String roomClass) {
        // The argument is used as the room token. The class number comes from the entity and must
        // parse as a long; a parse failure is not caught here, unlike in setRoomDataForPoint.
        token = roomClass;
        mRoom = LivePlaybackSDK.newPlayBackRoom(context,
                Long.parseLong(videoEntity.getClassNumber()), roomClass,
                LPConstants.LPDeployType.Product);
        initRoom(mRoom);
    }


    @Override
    public void onLaunchSteps(int i, int i1) {
        Log.e("haoran","step :" + i + " totalStep : " + i1);
    }

    @Override
    public void onLaunchError(LPError lpError) {
        Log.e("haoran","onLaunchError :" + lpError.getMessage());
        commost(lpError.getMessage());
        uploadVideoError(lpError.getMessage());
    }

    @Override
    public void onLaunchSuccess(LiveRoom liveRoom) {
        Log.e("haoran","onLaunchSuccess");
        // Resume case: a saved position of 90000 ms starts the video at 90 s, while a missing
        // entity or a zero position starts from the beginning.
        if (playDataEntity != null && playDataEntity.getPlayPosition() > 0){
            playerView.playVideo(playDataEntity.getPlayPosition()/1000);
        } else {
            playerView.playVideo();
        }
        getJoinRecoud(true, 2);
        updateIsPlaying(true);
        changePlayOn(R.drawable.new_video_float_icon_pause);
        // The teacher's user id must parse as an int. It goes into the base-class field userId,
        // which onVideoInfoInitialized later puts into the player's user info.
        userId = Integer.parseInt(liveRoom.getTeacherUser().getUserId());
    }

    @Override
    public void onclickDown() {
    }


    /**
     * Both methods update the base-class playing state first, then touch the player only if the
     * view exists.
     */
    @Override
    public void pauseVideo() {
        updateIsPlaying(false);
        if (playerView != null) playerView.pauseVideo();
    }

    @Override
    public void startVideo() {
        updateIsPlaying(true);
        if (playerView != null) playerView.playVideo();
    }

    @Override
    public void switchMainFloat(ViewGroup mainView, ViewGroup floatView) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(int currentTime) {
        // Chat is cleared before seeking and is refilled only when the chat subscriber in initRoom
        // is next notified. Times arrive in milliseconds and the player takes seconds, so 65500
        // becomes 65.
        baijiaClearChatMsg();
        if (playerView != null)playerView.seekVideo(currentTime/1000);
    }

    @Override
    public void setSpeedPlay(int speed) {
        // Speed indexes 0 to 3 map to the player rates 0, 12, 15 and 20; any other index leaves
        // the rate unchanged.
        if(playerView != null) {
            switch (speed) {
                case 0:
                    playerView.setVideoRate(0);
                    break;
                case 1:
                    playerView.setVideoRate(12);
                    break;
                case 2:
                    playerView.setVideoRate(15);
                    break;
                case 3:
                    playerView.setVideoRate(20);
                    break;
            }
        }
    }

    @Override
    public void onSelectLine(int linePosition) {

    }

    @Override
    public void sendMsg(String msg, String richText) {

    }


    public void initRoom(final PBRoom pbRoom){
        // Passing this as the listener is what routes the onLaunch callbacks above to this class.
        pbRoom.enterRoom(this);
        // Captured once here, so the player callback uses the name as it was when the room was set
        // up.
        String nickName = userName;
        mPPTFragment = new LPPPTFragment();
        mPPTFragment.setLiveRoom(pbRoom);
        // Uses pptView's id as the container, and needs the manager from setFragmentManager. Any
        // exception, including one from a null manager, is only printed, and setup continues
        // without the PPT fragment.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(pptView.getId(), mPPTFragment);
            transaction.commitAllowingStateLoss();
            mPPTFragment.setFlingEnable(false);
        } catch (Exception e){
            e.printStackTrace();
        }
        playerView.initPartner(0, 2);
        pbRoom.bindPlayerView(playerView);
        pbRoom.setOnPlayerListener(new OnPlayerListener() {
            @Override
            public void onVideoInfoInitialized(BJPlayerView bjPlayerView, long l, HttpException e) {
                // The duration arrives in seconds. For example, 3600 is stored in maxTime and sent
                // to the base class as 3600000, and the played duration is reset to 0.
                int nowDuration = (int) l;
                String userNumber = userId + "";
                try {
                    // The name is encoded first and then the whole query string is encoded again,
                    // so its separators are escaped too. An empty nickname falls back to a fixed
                    // default name. If encoding fails, the exception is only printed and no user
                    // info is set.
                    bjPlayerView.setUserInfo(URLEncoder.encode("user_number=" + userNumber + "&user_name=" + URLEncoder.encode(
                            TextUtils.isEmpty(nickName) ? "学生" : nickName, "UTF-8"), "UTF-8"));
                } catch (UnsupportedEncodingException ee) {
                    ee.printStackTrace();
                }

                Log.d("haoran","onVideoInfoInitialized : " + l);
                maxTime = nowDuration;
                updateMaxTime(maxTime * 1000);
                updatePlayDuration(0);
            }

            @Override
            public void onError(BJPlayerView bjPlayerView, int i) {
            }

            @Override
            public void onUpdatePosition(BJPlayerView bjPlayerView, int i) {
                Log.d("haoran","onUpdatePosition : " + i);
                // The position is in seconds: progress gets maxTime and i unchanged, while the
                // played duration is converted to milliseconds.
                endPosition = i;
                updateSDKProgress(maxTime,i);
                updatePlayDuration(i * 1000);
            }

            @Override
            public void onVideoPrepared(BJPlayerView bjPlayerView) {

            }

            @Override
            public void onSeekComplete(BJPlayerView bjPlayerView, int i) {
                endPosition = i;
                updateSDKProgress(maxTime,i);
                updatePlayDuration(i * 1000);
            }

            @Override
            public void onSpeedUp(BJPlayerView bjPlayerView, float v) {

            }

            @Override
            public void onVideoDefinition(BJPlayerView bjPlayerView, int i) {

            }

            @Override
            public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem) {
                // At the end of the video the icon switches back to play, the end point is
                // uploaded, and pauseVideo marks the player as not playing.
                changePlayOn(R.drawable.new_video_float_icon_play);
                uploadVideoPointEnd();
                pauseVideo();
            }
        });


        // Up to 1000 change notifications are buffered. Handling happens on the main thread
        // because it writes to the chat adapter.
        pbRoom.getChatVM().getObservableOfNotifyDataChange().onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LPBackPressureBufferedSubscriber<Void>() {
                    @Override
                    public void call(Void ignore) {
                        // rebuild the whole chat list from the room's messages
                        int count = 0;
                        baijiaClearChatMsg();
                        if(pbRoom.getChatVM() != null){
                            count = pbRoom.getChatVM().getMessageCount();
                        }
                        if(count == 0)return;
                        for (int i = 0; i < count; i++) {
                            IMessageModel t = pbRoom.getChatVM().getMessage(i);
                            // The first null message or null content stops the loop, so any
                            // messages after it are not shown for this notification.
                            if (t == null || t.getContent() == null) break;
                            GenseeChatEntity entity = new GenseeChatEntity();
                            // The displayed text is built from the processed content, while the
                            // raw content is kept as the rich text.
                            String msgContent = replaceData(t.getContent());
                            entity.setRich(t.getContent());
                            entity.setmSendName(t.getFrom().getName());
                            entity.setTime(0);
                            entity.setUid(t.getFrom().getNumber());
                            entity.setmUserHeadPortrait(t.getFrom().getAvatar());
                            // Content containing the _gift_ marker is formatted by isChatMsg using
                            // the current user number; all other content is converted to
                            // expression images.
                            if (msgContent.contains("_gift_")){
                                String msg = isChatMsg(userNum,entity.getmSendName(), msgContent);
                                entity.setMsg(SpannableStringBuilder.valueOf(msg));
                            } else {
                                entity.setMsg(ZalreRexChatUtil.getExpressionString(context, msgContent, "drawable", "baijia"));
                            }
                            updateChatAdapter(entity);
                        }
                    }
                });

    }


    @Override
    public void hideVideo() {

    }

    @Override
    public void showVideo() {

    }

    @Override
    public void onDestroy() {
        // The player view is destroyed before the room is quit; each step is skipped if its object
        // is null.
        if (playerView != null) playerView.onDestroy();
        if (mRoom != null) mRoom.quitRoom();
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

    }

    @Override
    public void setCourseStatus(int courseStatus) {

    }


    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void changeVideoViewSmallShow(ViewGroup rl_big, ViewGroup rl_small, boolean isShowBigView) {
        // When the big view is shown, the BaiJia variant is used so that the PPT fragment moves
        // with the views.
        if (isShowBigView){
            onChangeOldViewOrNewViewForBaijia(rl_big,rl_small,mPPTFragment);
        } else {
            onChangeOldViewOrNewView(rl_big,rl_small);
        }
    }

    @Override
    public void changeVideoViewSmallHide(ViewGroup rl_big, ViewGroup rl_small, ViewGroup vedioview,boolean isShowBigView) {
        if (isShowBigView){
            onchangeNewViewOrOldViewForBaijia(rl_big,rl_small,vedioview,mPPTFragment);
        } else {
            onchangeNewViewOrOldView(rl_big, rl_small, vedioview);
        }
    }

    @Override
    public void switchMainFloatViewForBaijia(ViewGroup rl_mainVideo, ViewGroup rl_window) {
        onchangeMainFloatViewForBaijia(rl_mainVideo,rl_window,mPPTFragment);
    }

    @Override
    public void setLocalData(VodDownLoadMyEntity entity) {
        // Builds an offline room from the downloaded video and signal files; the course id must
        // parse as a long.
        File videoPath = new File(entity.getLocalPath());
        File signalPath = new File(entity.getSignalFilePath());
        if (videoPath != null && signalPath != null) {
            mRoom = LivePlaybackSDK.newPlayBackRoom(context,Long.parseLong(entity.getCourseId()),LPConstants.LPDeployType.Product,videoPath,signalPath);
        }
        initRoom(mRoom);
    }

    @Override
    public void setRoomData(String classnumber, String token) {

    }

    @Override
    public void setRoomDataForPoint(String classnumber, String token) {
        // The token is stored before the room is created, so it is updated even if creation fails.
        this.token = token;
        try {
            // Parse or room-creation failures show a playback-failure message and are uploaded. In
            // that case mRoom keeps its previous value and initRoom is not called.
            mRoom = LivePlaybackSDK.newPlayBackRoom(context,Long.parseLong(classnumber),token,LPConstants.LPDeployType.Product);
            initRoom(mRoom);
        } catch (Exception e){
            e.printStackTrace();
            commost("课程播放失败");
            uploadVideoError(e.toString());
        }
    }
}
