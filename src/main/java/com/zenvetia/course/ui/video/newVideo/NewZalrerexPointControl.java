/*
 * Drives recorded playback of a course through the HtSdk singleton. The constructor takes the PPT
 * and video containers from the entity. initComp binds them with the token and registers this
 * object as the SDK's playback, chat, notice, status and error listener. initSuccess then reads
 * the duration and restores any cached position. A one-second scheduled poll turns the SDK's
 * current time into milliseconds, keeps it as the end position and pushes progress to the base
 * control; onResume starts the poll and onPause stops it. Album playback advances item by item on
 * stop, onDestroy reports the watched position, and replay chat is fed to the chat adapter as the
 * auto-scroll index changes.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewVideoEntity;
import com.zenvetia.course.ui.video.HtSystemBroadcastReceiver;
import com.zenvetia.course.ui.video.ZalreRexChatUtil;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.AutoScrollListener;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.HtDispatchPlaybackMsgListener;
import com.zalrerex.sdk.event.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.PlaybackListener;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.CDNItem;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.sdk.module.RollEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NewZalrerexPointControl extends NewVideoBaseControl implements PlaybackListener,
        HtSystemBroadcastReceiver.SystemMessageReceiver, HtDispatchRollAnnounceListener, HtDispatchPlaybackMsgListener, AutoScrollListener, OnVideoStatusChangeListener,
        ErrorEvent.OnErrorListener, OnVideoChangeListener, HtDispatchChatMessageListener, HtDispatchNoticeListener{
    /**
     * Replay chat copied from PlaybackDataManage; scrollToItem indexes into it, so it is refilled
     * whenever the SDK reports playback messages.
     */
    private List<ChatEntity> chatList = new ArrayList<>();
    private HtSdk mhtSdk;
    /**
     * Executor and handle of the one-second progress poll; stopUpdateSeekBar sets both back to
     * null, which marks that no poll is running.
     */
    private ScheduledExecutorService scheduledPool;
    private ScheduledFuture<?> loadingHandle;
    private int maxTime; //当前回放时间最大时间  秒为单位
    private String token;
    private boolean videoOpen;
    private boolean isSuccessline = false;
    private int courseId, teachUnitId;
    /**
     * Last polled play position in milliseconds within the current item; onDestroy reports it only
     * when it is above zero.
     */
    private int endPoistion = 0;
    /**
     * Whole-second position last pushed by the poll; it is reset to zero when an item stops and
     * lowered by every seek.
     */
    private int seekBarProgress = 0;
    private int speedNumber = 1;
    private List<AlbumItemEntity> albumItemEntities;

    /**
     * Speed choices indexed by setSpeedPlay: index 0 plays at 1x and index 2 at 1.5x, and an index
     * outside 0 to 3 throws.
     */
    private final float[] playSpeeds = new float[]{1, 1.2F, 1.5F, 2};

    private NetWorkEntity netWorkEntity;

    private ViewGroup pptView;    //PPT的容器
    private ViewGroup videoView;  //视频的容器

    /**
     * Receives the outcome of setNetwork from onSelectLine and shows a short message; the error
     * text itself is not displayed.
     */
    private OnSetNetworkCallback networkCallback = new OnSetNetworkCallback() {
        @Override
        public void onSwitchSuccess() {
            commost("切换成功");
        }

        @Override
        public void onSwitchError(String s) {//s 即错误信息
            commost("切换失败");
        }
    };
    private boolean fristOpen = true;   //只在首次开始播放时跳转到缓存的播放时间
    private boolean isAlbum = true;   //控制专辑时间计算变化
    private VodDownLoadMyEntity myDownloadEntity;
    /**
     * 播放时缓存播放时间到缓存
     */
    private VideoPlayDataEntity playDataEntity;

    /**
     * Index of the chat item last forwarded; starting at -1 lets position 0 through, and a
     * repeated index is dropped.
     */
    private int lastChatPosition = -1;

    /**
     * Casts the entity's views to ViewGroup, so both must be ViewGroups; the SDK only receives
     * them later, in initComp.
     */
    public NewZalrerexPointControl(Context context, NewVideoEntity entity) {
        super(context, entity);
        mhtSdk = HtSdk.getInstance();
        //初始化播放器
        pptView = (ViewGroup) videoEntity.getPptView();
        videoView = (ViewGroup) videoEntity.getVideoView();
    }

    @Override
    public void initComp(String token) {
        // An empty or null token stops here with a message and leaves isSuccessline false, so the
        // SDK calls guarded by it are skipped.
        if (TextUtils.isEmpty(token)) {
            commost("获取课程失败");
            return;
        }
        this.token = token;
        videoEntity.setToken(token);
        // Both records are looked up by class number and either may be null; the code that uses
        // them checks for that first.
        myDownloadEntity = vodDownloadEntityDaoUtil.getEntity(videoEntity.getClassNumber());
        playDataEntity = util.getEntity(videoEntity.getClassNumber());
        mhtSdk.init(pptView, videoView, videoEntity.getToken(), true);
        //设置离线播放
        mhtSdk.setIsPlayOffline(videoEntity.getClassNumber(), true);
        //设置点播监听器
        mhtSdk.setPlaybackListener(this);
        //聊天回调
        mhtSdk.setHtDispatchChatMessageListener(this);
        //公告回调
        mhtSdk.setHtDispatchNoticeListener(this);
        //滚动公告回调
        mhtSdk.setHtDispatchRollAnnounceListener(this);

        //SDK布局切换回调
        mhtSdk.setOnVideoChangeListener(this);
        //视频播放状态回调
        mhtSdk.setOnVideoStatusChangeListener(this);
        //错误回调 当非正常播放时会回调该方法。
        mhtSdk.setOnErrorListener(this);

        //设置聊天自动滚动监听器
        PlaybackDataManage.getInstance().setChatListener(this);

        // Takes the chat loaded so far; getPlaybackMsgSuccess replaces this copy when the SDK
        // reports messages.
        chatList.addAll(PlaybackDataManage.getInstance().getChatList());
        //开始聊天自动滚动监听
        PlaybackDataManage.getInstance().startAutoScroll( this , PlaybackDataManage.DataType.CHAT);

        // Marks the SDK ready before onResume, which then resumes the SDK and starts the progress
        // poll.
        isSuccessline = true;
        onResume();

    }




    /**
     * Restarts the progress poll on a fresh single-thread executor and first shuts down any
     * running one, so only one poll ticks at a time. Each tick multiplies the SDK time by 1000
     * into endPoistion. While the whole-second value stays within the duration, it pushes max and
     * progress in milliseconds and caches the position. Example: an SDK time of 65 gives
     * endPoistion 65000, seekBarProgress 65 and updateSDKProgress(maxTime*1000, 65000).
     */
    private void updateSeekBar() {
        Log.i("ZalrerexPointSdkPre", "updateSeekBar");
        if (scheduledPool != null && !scheduledPool.isShutdown()) {
            stopUpdateSeekBar();
        }
        Runnable updateThread = new Runnable() {
            public void run() {
                long position = mhtSdk.getVideoCurrentTime() * 1000L;

                try {
                    endPoistion = (int) position;
                } catch (Exception e) {
                    e.printStackTrace();
                    endPoistion = (int) mhtSdk.getVideoCurrentTime();
                }

                //当回放进度改变时更新进度条
                if (seekBarProgress >= 0 && position > seekBarProgress) {
                    seekBarProgress = Math.round(position / 1000);
                    // The duration string is parsed again on every tick; if the task throws, the
                    // scheduled executor runs it no further.
                    if (seekBarProgress >= 0 && seekBarProgress <= Integer.valueOf(PlaybackInfo.getInstance().getDuration())) {
                        updateSDKProgress(maxTime * 1000, seekBarProgress * 1000);
                        //缓存播放时间
                        updatePlayDuration((int)position);
                    }
                }
            }
        };

        try {
            // The first tick comes one second after creation and then one each second, until
            // stopUpdateSeekBar cancels it.
            scheduledPool = Executors.newSingleThreadScheduledExecutor();
            loadingHandle = scheduledPool.scheduleAtFixedRate(updateThread, 1, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the task with interrupt, shuts the executor down and clears both fields so
     * updateSeekBar can build a new pool; with no poll running it changes nothing.
     */
    private void stopUpdateSeekBar() {
        if (loadingHandle != null) {
            loadingHandle.cancel(true);
        }
        if (scheduledPool != null) {
            scheduledPool.shutdownNow();
        }

        scheduledPool = null;
        loadingHandle = null;
    }

    @Override
    public void pauseVideo() {
        if (mhtSdk != null) {
            mhtSdk.playbackPauseVideo();
            updateIsPlaying(false);
        }
    }


    @Override
    public void startVideo() {
        if (mhtSdk != null) {
            mhtSdk.playbackResumeVideo();
            updateIsPlaying(true);
        }
    }

    /**
     * Ignores both containers and swaps video and whiteboard inside the SDK, and only after
     * initComp has succeeded.
     */
    @Override
    public void switchMainFloat(ViewGroup pptView, ViewGroup videoView) {
        if (mhtSdk != null && isSuccessline) {
            mhtSdk.exchangeVideoAndWhiteboard();
        }
    }

    /**
     * A null container is ignored, and a view that is not a ViewGroup fails the cast.
     */
    public void setVideoContainer(View container) {
        if (mhtSdk != null && container != null) {
            mhtSdk.setVideoViewContainer((ViewGroup) container);
        }
    }

    public void setPPtContainer(View container) {
        if (mhtSdk != null && container != null) {
            mhtSdk.setWhiteboardViewContainer((ViewGroup) container);
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    /**
     * Takes milliseconds and passes whole seconds on, so 90500 becomes 90.
     */
    @Override
    public void seekTo(int progress) {
        setSeekBarProgress(progress / 1000);
    }

    @Override
    public void setSpeedPlay(int index) {
        if (mhtSdk != null) {
            mhtSdk.setPlaybackPlaySpeed(playSpeeds[index]);
        }
    }

    /**
     * Asks the SDK for its network choices and switches to operator position of the first CDN
     * entry. It falls back to operator 0 when position is past the end. Empty lists or a failed
     * lookup show the failure message, and the switch result arrives through networkCallback.
     */
    @Override
    public void onSelectLine(final int position) {
        if (mhtSdk != null) {
            mhtSdk.getNetworkList(new OnGetNetworkChoicesCallback() {
                @Override
                public void onGetChoicesSuccess(NetWorkEntity networkEntity) {
                    ArrayList<CDNItem> cdnItems = networkEntity.getCdnItems();
                    if (cdnItems != null && cdnItems.size() > 0) {
                        ArrayList<NetItem> operators = cdnItems.get(0).getOperators();
                        if (operators != null && operators.size() > 0) {
                            if (operators.size() > position) {
                                mhtSdk.setNetwork(position,
                                        operators.get(position), networkCallback);
                            } else {
                                mhtSdk.setNetwork(0,
                                        operators.get(0), networkCallback);
                            }
                        } else {
                            commost("切换失败");
                        }
                    } else {
                        commost("切换失败");
                    }
                }

                @Override
                public void onGetChoicesError(String s) {
                    commost("切换失败");
                }
            });
        }
    }

    @Override
    public void sendMsg(String name, String content) {

    }

    @Override
    public void hideVideo() {
        // Hiding and showing need both a completed initComp and a stored token.
        if (mhtSdk != null && isSuccessline && token != null) {
            mhtSdk.hideVideo();
        }
    }

    @Override
    public void showVideo() {
        if (mhtSdk != null && isSuccessline && token != null) {
            mhtSdk.showVideo();
        }
    }

    @Override
    public void onDestroy() {
        // The SDK is released once a token was set.
        if (token != null) {
            if (mhtSdk != null) {
                mhtSdk.release();
            }
        }
        // For an album, sums in milliseconds the durations of the items before the current one and
        // reports the in-item position plus that sum. Example: items of 300 and 200 seconds,
        // current index 2 and endPoistion 45000 give totalTime 500000 and an overall 545000.
        // albumItemEntities is filled only by initSuccess.
        if (token != null && endPoistion > 0) {
            int totalTime = 0;
            int isnum = 0;
            if(PlaybackInfo.getInstance().isAlbum()){
                isnum = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                if(isnum > 0 && albumItemEntities != null){
                    for(int i=0;i < isnum; i++){
                        totalTime += albumItemEntities.get(i).getDuration()*1000;
                    }
                }
            }
            updateEndPosition(videoEntity ,endPoistion , maxTime*1000 , "talk-fun" , isnum ,totalTime+ endPoistion );
        }
    }

    @Override
    public void onPause() {
        if (isSuccessline && token != null && mhtSdk != null) {
            mhtSdk.onPause();
        }
        // The poll stops even when the SDK was never initialised, so no tick reads the SDK while
        // the screen is paused.
        stopUpdateSeekBar();
    }

    @Override
    public void onResume() {
        if (mhtSdk != null && isSuccessline) {
            mhtSdk.onResume();
        }
        updateSeekBar();
        changePlayOn(R.drawable.new_video_float_icon_pause);
    }

    @Override
    public void onStop() {
        if (mhtSdk != null && isSuccessline) {
            mhtSdk.onStop();
        }
    }

    @Override
    public void reload() {
        if (mhtSdk != null) {
            mhtSdk.reload();
        }
    }

    @Override
    public void setVideoLiveStatus(boolean isliveOpen) {

    }

    @Override
    public void setCourseStatus(int type) {

    }

    @Override
    public void setFragmentManager(FragmentManager manager) {

    }

    @Override
    public void changeVideoViewSmallShow(ViewGroup vLandscape_sml_container, ViewGroup vLandscape_big_container, boolean showPager) {
        // Delegates to onChangeOldViewOrNewView with the small and big landscape containers;
        // showPager is not passed on.
        onChangeOldViewOrNewView(vLandscape_sml_container, vLandscape_big_container);
    }

    @Override
    public void changeVideoViewSmallHide(ViewGroup vLandscape_big_container, ViewGroup vLandscape_sml_container, ViewGroup vPort_normal_container, boolean showPager) {
        onchangeNewViewOrOldView(vLandscape_big_container, vLandscape_sml_container, vPort_normal_container);

    }

    @Override
    public void receiverSystemMessage(Intent intent) {

    }

    //错误回调 当非正常播放时会回调该方法。
    @Override
    public void error(int type, String value) {
        // Forwards the SDK's error text for upload and then logs it; type is not used.
        uploadVideoError(value);
        Log.e("Zalrerex", "point :" + value.toString());
    }

    @Override
    public void onVideoStart(int videotype) {

    }

    @Override
    public void onVideoStop(int videoType) {

    }

    @Override
    public void onVideoModeChanging(int videoType, int type) {

    }

    @Override
    public void onVideoModeChanged() {

    }

    @Override
    public void onCameraShow() {

    }

    @Override
    public void onCameraHide() {

    }

    /**
     * Status 3 ends the current item. An album moves to the next item, or back to item 0 when the
     * current one is last or the album has one item: with three items, index 1 goes to 2 and index
     * 2 goes to 0. Advancing clears isAlbum, so a later initSuccess no longer stores the download
     * total and seekToOpenTime seeks to 0. A single video instead marks its full length as played,
     * restarts the poll and reports the end. Status 2 restores the cached position on the first
     * start only.
     */
    @Override
    public void onVideoStatusChange(int type, String message) {
        switch (type) {
            case 3: //视频停止回调
                if (PlaybackInfo.getInstance().isAlbum()) {
                    int currentIndex = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                    List<AlbumItemEntity> albumItemEntities = PlaybackDataManage.getInstance().getAlbumList();
                    if (albumItemEntities.size() > 1 && currentIndex < albumItemEntities.size() - 1) {
                        currentIndex += 1;
                    } else {
                        //播放回放列表中的第一个
                        currentIndex = 0;
                    }
                    seekBarProgress = 0;
                    mhtSdk.playAlbum(albumItemEntities.get(currentIndex));
                    isAlbum = false;
                } else {
                    // The full length in milliseconds becomes the position that onDestroy reports.
                    endPoistion = maxTime * 1000;
                    seekBarProgress = 0;
                    updateSeekBar();
                    uploadVideoPointEnd();
                }
                break;
            case 2: //视频开始播放回调
                if (fristOpen) {
                    //初始化时设置时间
                    seekToOpenTime();
                    fristOpen = false;
                }
                break;
        }
    }

    @Override
    public void initSuccess() {
        String durationstr = PlaybackInfo.getInstance().getDuration(); //获取回放总时长（返回的是秒）
        // The duration arrives in seconds; a non-numeric string throws NumberFormatException here.
        maxTime = Integer.parseInt(durationstr);
        // Chapter lists that arrive later are handed to updatePositionAnchor.
        PlaybackDataManage.getInstance().setChapterListener(new HtDispatchPlaybackMsgListener() {
            @Override
            public void getPlaybackMsgSuccess(int i) {
                List<ChapterEntity> chapters= PlaybackDataManage.getInstance().getChapterList();
                updatePositionAnchor(chapters);
            }

            @Override
            public void getPlaybackMsgFail(String s) {

            }
        });
        updateMaxTime(maxTime * 1000);
        updateIsPlaying(true);
        videoOpen = true;
        getJoinRecoud(true , 2);
        // totalTime is the whole playable length in milliseconds: the sum of all album item
        // durations, or maxTime*1000 for a single video. For an album the cached position is also
        // restored here.
        int totalTime = 0;
        if (PlaybackInfo.getInstance().isAlbum()) {
            albumItemEntities = PlaybackDataManage.getInstance().getAlbumList();
            for (int i = 0; i < albumItemEntities.size(); i++) {//专辑时间单位应该是秒
                totalTime += albumItemEntities.get(i).getDuration()*1000;
            }
            if( playDataEntity!= null){
                setSeekBarProgress(playDataEntity.getPlayPosition().intValue() / 1000);
            }
        } else {
           totalTime = maxTime*1000;
        }
        // Written to the download record only while no album auto-advance has happened.
        if(myDownloadEntity != null && isAlbum){
            myDownloadEntity.setTotalTime(totalTime);
            vodDownloadEntityDaoUtil.addEntity(myDownloadEntity);
        }
    }

    @Override
    public void onInitFail(String message) {
        commost("初始化失败请重进");
        uploadVideoError(message);
    }


    /**
     * Takes seconds. A request at or past maxTime seeks to the last second and pauses, so with
     * maxTime 3600 a request of 4000 seeks to 3599; any other request seeks directly. Both paths
     * lower seekBarProgress and restart the poll, so the bar follows the new position on the next
     * tick.
     */
    public void setSeekBarProgress(int progress) {
        if (progress >= maxTime) {
            mhtSdk.playbackSeekTo(maxTime - 1);
            seekBarProgress = Math.round((maxTime - 1) / 1000);
            updateSeekBar();
            pauseVideo();
            updateIsPlaying(false);
        } else {
            mhtSdk.playbackSeekTo(progress);
            seekBarProgress = Math.round(progress / 1000);
            updateSeekBar();
        }
    }


    //无论点播还是专辑都去播放。
    public void seekToOpenTime() {
        // Nothing is restored without a cached record. For an album with a positive cached
        // position, a cached period that differs from the current index switches to that item. It
        // then seeks to the cached time, or to 0 once an auto-advance has cleared isAlbum. A
        // matching period re-caches the time, replays the item and seeks. A single video seeks to
        // the cached time. Cached times are milliseconds, so 125000 seeks to 125.
        if (playDataEntity != null) {
            if (PlaybackInfo.getInstance().isAlbum()) {
                int index = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                if (playDataEntity.getPlayPosition() > 0 && playDataEntity.getPeriod() != index) {//切换专辑 播放专辑单独的时间
                    mhtSdk.playAlbum(albumItemEntities.get(playDataEntity.getPeriod()));
                    if(isAlbum){
                        setSeekBarProgress(playDataEntity.getPlayPosition() / 1000);//视频是以毫秒为单位的
                    }else{
                        setSeekBarProgress(0);
                    }

                } else if (playDataEntity.getPlayPosition() > 0 && playDataEntity.getPeriod() == index
                        && albumItemEntities != null &&
                        albumItemEntities.get(playDataEntity.getPeriod()) != null) {
                    updatePlayDuration(playDataEntity.getPlayPosition());
                    mhtSdk.playAlbum(albumItemEntities.get(playDataEntity.getPeriod()));
                    setSeekBarProgress(playDataEntity.getPlayPosition() / 1000);//视频是以毫秒为单位的
                }
            } else {
                setSeekBarProgress(playDataEntity.getPlayPosition() / 1000);//视频是以毫秒为单位的
            }
        }
    }

    @Override
    public void scrollToItem(int position) {
        // Skips indexes outside chatList and the index last shown, so a repeated report of the
        // same index is not forwarded twice.
        if (chatList != null && chatList.size() > position && position >= 0 && lastChatPosition != position) {
            lastChatPosition = position;
            GenseeChatEntity chatMessage = parseChatEntity(chatList.get(position));
            if (chatMessage != null && chatMessage.getMsg() != null) {
                updateChatAdapter(chatMessage);
            }
        }
    }

    /**
     * Maps an SDK chat item to the app's chat entity. A time string in seconds becomes
     * milliseconds, so "12" gives 12000, and the avatar comes from the uid. Messages containing
     * _gift_ are parsed as gifts, and the others get their expressions converted. A null item
     * gives null.
     */
    private GenseeChatEntity parseChatEntity(ChatEntity chatEntity) {
        if (chatEntity == null) {
            return null;
        }
        GenseeChatEntity chatMessage = new GenseeChatEntity();
        String content = chatEntity.getMsg();
        chatMessage.setRich(chatEntity.getMsg());
        chatMessage.setmSendName(chatEntity.getNickname());

        chatMessage.setmSendID("" + chatEntity.getXid());

        if(!TextUtils.isEmpty(chatEntity.getTime())){
            chatMessage.setTime(Integer.parseInt(chatEntity.getTime())*1000);
        }

        chatMessage.setmUserHeadPortrait(Utils.getHeadPortrait(""+chatEntity.getUid()));
        if (content.contains("_gift_")) {
            isChatMsg(content, chatMessage);
            chatMessage.setGiftChat(true);
        } else {
            chatMessage.setMsg(ZalreRexChatUtil.getExpressionString(context, content, "mipmap", "talk"));
        }
        return chatMessage;
    }

    @Override
    public void getPlaybackMsgSuccess(int position) {
        chatList.clear();
        List<ChatEntity> temp = PlaybackDataManage.getInstance().getChatList();
        if (temp != null) {
            chatList.addAll(temp);
        }
    }

    @Override
    public void getPlaybackMsgFail(String reason) {

    }

    @Override
    public void receiveRollAnnounce(RollEntity rollEntity) {

    }

    @Override
    public void receiveNotice(NoticeEntity noticeEntity) {

    }

    @Override
    public void receiveChatMessage(ChatEntity chatEntity) {

    }

}
