/*
 * Runs a live class through the HtSdk singleton and passes its events on to the shared
 * NewVideoBaseControl behaviour. initComp must run first. It stores the token, binds the entity's
 * PPT and video containers to the SDK, registers this object for chat, notice, question,
 * roll-call, member-count, lottery, vote and video-status events, then raises the line flag and
 * resumes. View commands and resume reach the SDK only after that flag is set, and pause and stop
 * also wait for the first live-start callback. Broadcasts, chat and live start/stop callbacks
 * become base-class calls for quizzes, red envelopes, gift buttons, chat updates and error
 * uploads.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.ViewGroup;

import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.course.entity.NewVideoEntity;
import com.zenvetia.course.ui.video.HtSystemBroadcastReceiver;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.HtBroadcastListener;
import com.zalrerex.sdk.event.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.HtVoteListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.module.BroadcastEntity;
import com.zalrerex.sdk.module.CDNItem;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.LotteryResult;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.sdk.module.NoticeEntity;
import com.zalrerex.sdk.module.QuestionEntity;
import com.zalrerex.sdk.module.RollEntity;
import com.zalrerex.sdk.module.VoteEntity;
import com.zalrerex.sdk.module.VotePubEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewZalrerexOnliveControl extends NewVideoBaseControl implements LiveInListener,HtSystemBroadcastReceiver.SystemMessageReceiver,
        HtDispatchChatMessageListener, HtDispatchNoticeListener,HtDispatchQuestionListener, HtDispatchRollAnnounceListener, HtDispatchRoomMemberNumListener, HtLotteryListener,
        HtVoteListener, OnVideoStatusChangeListener {
    private NetWorkEntity netWorkEntity;
    /**
     * Set only by onLiveStart, so onPause and onStop do not reach the SDK until the
     * live has started at least once.
     */
    private boolean videoOpen;
    /**
     * Holds the token from initComp; onDestroy, onPause and onStop skip the SDK while it is still
     * null.
     */
    private String videoToken;
    private HtSystemBroadcastReceiver system = new HtSystemBroadcastReceiver(this);

    private HtSdk htSdk;
    /**
     * Becomes true at the end of initComp, after every listener is attached; hideVideo, showVideo,
     * switchMainFloat, onResume and onPause do nothing until then.
     */
    private boolean isSuccessLine = false;
    /**
     * One-shot gates for broadcasts: the first "s" message clears quizzesShow and shows the quiz,
     * and the first "h" clears redEnvelope and shows the envelope. Later ones are ignored unless
     * these public flags are set back to true elsewhere.
     */
    public boolean quizzesShow = true, redEnvelope = true;

    /**
     * 改变播放的网络
     */
    private OnSetNetworkCallback networkCallback = new OnSetNetworkCallback() {
        @Override
        public void onSwitchSuccess() {
            commost("切换成功");
        }

        @Override
        public void onSwitchError(String message) {
            commost("切换失败 " + message);
        }
    };

    private ViewGroup pptView;
    private ViewGroup videoView;

    public NewZalrerexOnliveControl(Context context, NewVideoEntity videoEntity) {
        super(context, videoEntity);
        // Both views are cast to ViewGroup, so the entity must supply ViewGroup instances or the
        // constructor throws ClassCastException.
        pptView = (ViewGroup) videoEntity.getPptView();
        videoView = (ViewGroup) videoEntity.getVideoView();
        htSdk = HtSdk.getInstance();
    }

    @Override
    public void initComp(String token) {
        videoToken = token;
        videoEntity.setToken(token);
        htSdk.init(pptView, videoView, token, false);
        htSdk.setLiveListener(this);

        // 设置聊天监听
        htSdk.setHtDispatchChatMessageListener(this);
        //设置公告监听
        htSdk.setHtDispatchNoticeListener(this);
        //设置问答监听
        htSdk.setHtDispatchQuestionListener(this);
        //设置点名监听
        htSdk.setHtDispatchRollAnnounceListener(this);
        //设置在线人数监听
        htSdk.setHtDispatchRoomMemberNumListener(this);
        //设置抽奖监听
        htSdk.setHtLotteryListener(this);
        //设置问卷监听
        htSdk.setHtVoteListener(this);
        //视频播放监听
        htSdk.setOnVideoStatusChangeListener(this);
        //视频切换监听
        htSdk.setOnVideoChangeListener(new OnVideoChangeListener() {
            @Override
            public void onVideoStart(int index) {

            }

            @Override
            public void onVideoStop(int index) {

            }

            @Override
            public void onVideoModeChanging(int oldMode, int newMode) {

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
        });

        htSdk.setHtBroadcastListener(new HtBroadcastListener() {
            @Override
            public void receiveBroadcast(BroadcastEntity broadcastEntity) {
                if (broadcastEntity != null && broadcastEntity.getMessage() != null) {
                    // Messages are matched in order: an exact "s" or "h" ignoring case, then any
                    // text containing "PD", then "DX". A message containing both PD and DX
                    // therefore goes only to broadCastPD.
                    if ("s".equalsIgnoreCase(broadcastEntity.getMessage())) {//测验
                        if (quizzesShow) {
                            quizzesShow = false;
                            showQuizzes(true);
                        }
                    } else if ("h".equalsIgnoreCase(broadcastEntity.getMessage())) {//红包
                        if (redEnvelope) {
                            redEnvelope = false;
                            haveSnatchedRedEnvelope(true);
                        }
                    } else if (broadcastEntity.getMessage().contains("PD")) {
                        // getTime is taken as seconds and scaled to milliseconds in a long, e.g.
                        // 90 becomes 90000.
                        long milliseconds = broadcastEntity.getTime() * 1000L;
                        broadCastPD(milliseconds, broadcastEntity.getMessage());
                    } else if (broadcastEntity.getMessage().contains("DX")) {
                        long milliseconds = broadcastEntity.getTime() * 1000L;
                        broadCastDX(milliseconds, broadcastEntity.getMessage());
                    }
                }
            }
        });
        // The flag is raised only after all listeners are attached. onResume is then called
        // directly, so the SDK resumes now rather than at the next lifecycle resume.
        isSuccessLine = true;
        onResume();
    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void startVideo() {

    }

    @Override
    public void switchMainFloat(ViewGroup pptView, ViewGroup videoView) {
        // exchangeVideoAndWhiteboard swaps the SDK's own two views; the pptView and videoView
        // parameters are not used.
        if (htSdk != null && isSuccessLine) {
            htSdk.exchangeVideoAndWhiteboard();
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void setVideoLiveStatus(boolean liveStatus) {

    }

    @Override
    public void setCourseStatus(int courseStatus) {

    }

    @Override
    public boolean isPlaying() {
        // Returns false in every case; live state is pushed to the base class through
        // updateIsPlaying in onLiveStart and onLiveStop.
        return false;
    }

    @Override
    public void seekTo(int currentPosition) {

    }

    @Override
    public void setSpeedPlay(int speed) {

    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {

    }

    @Override
    public void onSelectLine(final int position) {
        // Fetches the network list asynchronously and takes operators only from the first CDN
        // entry, passing 0 as the first setNetwork argument. position picks an operator, and a
        // position not below the operator count falls back to operator 0: position 3 with two
        // operators selects the first. A missing or empty CDN or operator list reports failure.
        if (htSdk != null) {
            htSdk.getNetworkList(new OnGetNetworkChoicesCallback() {
                @Override
                public void onGetChoicesSuccess(NetWorkEntity netWorkEntity) {
                    ArrayList<CDNItem> cdnItems = netWorkEntity.getCdnItems();
                    if(cdnItems !=null && cdnItems.size()>0) {
                        ArrayList<NetItem> netItems = cdnItems.get(0).getOperators();
                        if(netItems !=null && netItems.size()>0) {
                            if(netItems.size() > position) {
                                htSdk.setNetwork(0,netItems.get(position),networkCallback);
                            }else{
                                htSdk.setNetwork(0,netItems.get(0),networkCallback);
                            }
                        }else{
                            commost("切换失败");
                        }
                    }else{
                        commost("切换失败");
                    }
                }

                @Override
                public void onGetChoicesError(String message) {
                    commost("切换失败 " + message);
                }
            });
        }
    }

    @Override
    public void sendMsg(String content, String richMsg) {
        // Sends the text through the SDK's "chat:send" event; richMsg is not used. Success does
        // nothing visible, and a failure message is shown only when it is non-empty.
        htSdk.emit("chat:send", content, new Callback() {
            @Override
            public void success(Object obj) {
                if (obj != null && !(obj instanceof JSONObject)) {
                }
            }

            @Override
            public void failed(String msg) {
                if (msg != null && msg.length() >= 1) {
                    commost(msg);
                }
            }
        });
    }

    @Override
    public void changeVideoViewSmallShow(ViewGroup videoView, ViewGroup imageView, boolean show) {
        // Hands both containers to the base-class view swap; the show flag is ignored.
        onChangeOldViewOrNewView(videoView,imageView);
    }

    @Override
    public void changeVideoViewSmallHide(ViewGroup videoView, ViewGroup imageView, ViewGroup rootView, boolean isShowVideo) {
        // Delegates to the base-class reverse swap with the root view; isShowVideo is ignored.
        onchangeNewViewOrOldView(videoView,imageView,rootView);
    }

    @Override
    public void hideVideo() {
        if (htSdk != null && isSuccessLine) {
            htSdk.hideVideo();
        }
    }

    @Override
    public void showVideo() {
        if (htSdk != null && isSuccessLine) {
            htSdk.showVideo();
        }
    }

    @Override
    public void onDestroy() {
        // Release happens once a token was given to initComp.
        if(videoToken !=null && htSdk!=null){
            htSdk.release();
        }
    }

    @Override
    public void onPause() {
        // Pause needs the line flag as well as a started live and a token, unlike onStop, which
        // skips the line-flag check.
        if(videoOpen && isSuccessLine && videoToken !=null && htSdk!=null){
            htSdk.onPause();
        }
    }

    @Override
    public void onResume() {
        if(htSdk!=null && isSuccessLine){
            htSdk.onResume();
        }
    }

    @Override
    public void onStop() {
        if(videoOpen && videoToken !=null && htSdk!=null){
            htSdk.onStop();
        }
    }

    @Override
    public void reload() {
        // Reload is not gated on the line flag or token, only on the SDK instance.
        if(htSdk!=null){
            htSdk.reload();
        }
    }

    @Override
    public void receiverSystemMessage(Intent intent) {

    }

    @Override
    public void lotteryStart() {

    }

    @Override
    public void lotteryStop(LotteryResult lotteryResult) {

    }

    @Override
    public void voteStart(VoteEntity voteEntity) {

    }

    @Override
    public void voteStop(VotePubEntity votePubEntity) {

    }

    /**
     * Makes getJoinRecoud run only on the first onLiveStart for this control. Later live starts
     * still set videoOpen, show the gift button and mark the live as playing.
     */
    private boolean isfristStart = false;

    /**
     * 直播初始化成功后回调接口
     */
    @Override
    public void onLaunch() {

    }

    @Override
    public void onInitFail(String msg) {
        // The failure text is logged and uploaded through uploadVideoError, and the user is asked
        // to re-enter.
        Log.i("zalrerex","onInitFail: " + msg);
        uploadVideoError(msg);
        commost("初始化失败请重进");
    }

    @Override
    public void onLiveStart() {
        videoOpen = true;
        if(!isfristStart) {
            isfristStart = true;
            getJoinRecoud(true, 1);
        }
        showGiftBtn(true);
        updateIsPlaying(true);
    }

    @Override
    public void onLiveStop() {
        // videoOpen is not cleared here, so onPause and onStop still reach the SDK after the live
        // ends.
        updateIsPlaying(false);
        uploadVideoOnliveEnd();
        commost("直播已经结束");
    }

    @Override
    public void memberForceout() {
        // A forced logout stops the SDK before singleLogin, while memberKick below calls
        // singleLogin without stopping it.
        if (htSdk != null) {
            htSdk.onStop();
        }
        singleLogin();
    }

    @Override
    public void memberKick() {
        singleLogin();

    }

    @Override
    public void receiveChatMessage(ChatEntity chatEntity) {
        // Chat without message text, or arriving when no context is set, is dropped. When
        // parseChatEntityForGift returns null, the chat list is left unchanged.
        if (chatEntity != null && chatEntity.getMsg() != null && context != null) {
            GenseeChatEntity genseeChatEntity = parseChatEntityForGift(chatEntity);
            if (genseeChatEntity != null) {
                updateChatAdapter(genseeChatEntity);
            }
        }
    }

    @Override
    public void receiveNotice(NoticeEntity noticeEntity) {

    }

    @Override
    public void receiveQuestion(QuestionEntity questionEntity) {

    }

    @Override
    public void receiveRollAnnounce(RollEntity rollEntity) {

    }

    @Override
    public void updateMemberTotal(int i) {

    }

    @Override
    public void onVideoStatusChange(int videoStatus, String s) {
        // The switch has only a default branch, so every video status is ignored.
        switch (videoStatus) {
            default:
                break;
        }
    }
}
