/*
 * Drives a live class through the live SDK: it launches a room, attaches the slide fragment and a
 * video renderer, plays the lecturer's audio and video, and turns room events into calls on the
 * base class for chat, quizzes, prize notices, class end and errors. A room is entered either by
 * class number with the signed-in account's details (initComp) or by a room code and name
 * (setRoomData). Once the launch succeeds, onInitSuccess wires up every subscription and stores
 * them in fields, so removeViews can cancel them all when the network error path reconnects. The
 * userId field is shared by the pause, resume, hide and show methods, which close and reopen the
 * player's streams for that user.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baijia.baijiashilian.liveplayer.ViETextureViewRenderer;
import com.baijiahulian.livecore.LiveSDK;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.context.OnLiveRoomListener;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.models.LPKVModel;
import com.baijiahulian.livecore.models.imodels.ILoginConflictModel;
import com.baijiahulian.livecore.models.imodels.IMediaModel;
import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.ppt.LPPPTFragment;
import com.baijiahulian.livecore.utils.LPErrorPrintSubscriber;
import com.baijiahulian.livecore.utils.LPRxUtils;
import com.baijiahulian.livecore.wrapper.LPPlayer;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.entity.NewVideoEntity;
import com.zenvetia.course.ui.video.ZalreRexChatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;

public class NewBaiJiaOnliveControl extends NewVideoBaseControl implements NewVideoChangeBaijiaListener, BaijiaListener {

    private LPPlayer player;
    private ViewGroup videoView;
    private ViewGroup pptView;
    private LPPPTFragment lppptFragment;
    private TextureView surfaceView;
    private FragmentManager fragmentManager;
    /**
     * Set only when a launch succeeds; onPause does nothing with the player until then.
     */
    private boolean fristOpen = false;
    /**
     * Rebuilt on every active-user list and keeps only users whose video is on; its first entry
     * chooses which user is played.
     */
    private List<IMediaModel> playerVideoModel = new ArrayList<>();
    private Context context;
    /**
     * Starts as the signed-in account's id but is replaced in onInitSuccess by the id of the first
     * active user with video on. hideVideo, showVideo, onPause and onResume all act on this
     * replaced id.
     */
    private String userId;
    private String userName;
    private LiveRoom liveRoom;
    private Subscription chatSubscription;
    private Subscription loginSubscription;
    private Subscription onliveOverUubscribe;
    private Subscription broatSubscription;
    private Subscription iMediaSubscription;
    private Subscription publicSubscription;
    private Subscription teacherSubscription;
    private Subscription playerSubscription;
    private Subscription iLoginConflictSubscription;
    private Subscription unSpeakSubscription;
    /**
     * Updated from the room's self-chat-forbid stream; sendMsg refuses to send while it is true.
     */
    private boolean unSpeak = false;
    private int status;
    /**
     * Set by setRoomData so that the network-error reconnect re-enters by room code and name
     * rather than by class number.
     */
    private boolean baijiaTest = false;
    private String baijiaTestCode;
    private String baijiaTestName;

    public NewBaiJiaOnliveControl(Context context, NewVideoEntity videoEntity) {
        super(context, videoEntity);
        this.context = context;
        userId = AccountUtils.getUserId(context);
        userName = AccountUtils.getNickName(context);
        videoView = (ViewGroup) videoEntity.getVideoView();
        pptView = (ViewGroup) videoEntity.getPptView();
    }

    /**
     * Cancels all ten stored subscriptions and drops the renderer from the video container, so a
     * following onInitSuccess can attach fresh ones.
     */
    private void removeViews() {
        LPRxUtils.unSubscribe(chatSubscription);
        LPRxUtils.unSubscribe(loginSubscription);
        LPRxUtils.unSubscribe(broatSubscription);
        LPRxUtils.unSubscribe(iMediaSubscription);
        LPRxUtils.unSubscribe(publicSubscription);
        LPRxUtils.unSubscribe(teacherSubscription);
        LPRxUtils.unSubscribe(playerSubscription);
        LPRxUtils.unSubscribe(iLoginConflictSubscription);
        LPRxUtils.unSubscribe(unSpeakSubscription);
        LPRxUtils.unSubscribe(onliveOverUubscribe);
        videoView.removeAllViews();
        // The slide fragment is removed only when a fragment manager was supplied.
        // executePendingTransactions applies the removal immediately instead of queueing it, so it
        // is done before the relaunched room adds a new fragment.
        if (fragmentManager != null) {
            FragmentTransaction tran = fragmentManager.beginTransaction();
            tran.remove(lppptFragment);
            tran.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

    }

    /**
     * Enters by numeric class number with the user's name, type, avatar and sign. On this path a
     * launch error is shown but not uploaded; only an exception thrown while starting the launch
     * is uploaded.
     */
    public void enterRoom(Context context, String num, String userId, String name, LPConstants.LPUserType userType, String avatar, String sign) {
        // An empty number shows the playback-failure message and no launch is attempted.
        if (TextUtils.isEmpty(num))
            commost("课程播放失败");
        else {
            try {
                // A non-numeric room number makes parseLong throw; the exception shows a
                // playback-failure message and is uploaded.
                liveRoom = LiveSDK.enterRoom(context, Long.parseLong(num), userId, name, userType, avatar, sign, new LPLaunchListener() {
                    @Override
                    public void onLaunchSteps(int i, int i1) {
                        Log.d("jinlong", "i : " + i + " i1: " + i1);
                    }

                    @Override
                    public void onLaunchError(LPError lpError) {

                        Log.d("jinlong", "lpError : " + lpError.getMessage());
                        commost(lpError.getMessage());
                    }

                    @Override
                    public void onLaunchSuccess(LiveRoom liveRoom) {

                        // Both launch paths do the same work on success: they mark the room
                        // opened, update the playing and gift-button state, wire the room, and
                        // call getJoinRecoud(true, 1).
                        fristOpen = true;

                        updateIsPlaying(true);
                        showGiftBtn(true);

                        onInitSuccess(liveRoom);
                        getJoinRecoud(true, 1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                commost("课程播放失败");
                uploadVideoError(e.toString());
            }
        }
    }

    /**
     * Enters by a room code string. setRoomData and the reconnect path pass the stored code and
     * name as the two arguments; a launch error is shown and also uploaded.
     */
    public void enterRoom(String num, String sign) {
        if (TextUtils.isEmpty(num))
            commost("课程播放失败");
        else {
            liveRoom = LiveSDK.enterRoom(context, num, sign, new LPLaunchListener() {
                @Override
                public void onLaunchSteps(int i, int i1) {
                    Log.d("jinlong", "i : " + i + " i1: " + i1);
                }

                @Override
                public void onLaunchError(LPError lpError) {
                    Log.d("jinlong", "lpError : " + lpError.getMessage());
                    commost(lpError.getMessage());
                    uploadVideoError(lpError.getMessage());

                }

                @Override
                public void onLaunchSuccess(LiveRoom liveRoom) {
                    fristOpen = true;
                    updateIsPlaying(true);
                    showGiftBtn(true);
                    onInitSuccess(liveRoom);
                    getJoinRecoud(true, 1);
                }
            });

        }
    }


    /**
     * Runs once per successful launch. It replaces the room reference and takes the room's player,
     * and every handler below uses that player. The order matters: the slide fragment is added,
     * the subscriptions are made, then the renderer is attached.
     */
    public void onInitSuccess(LiveRoom mliveRoom) {
        liveRoom = mliveRoom;
        player = liveRoom.getPlayer();
        lppptFragment = LPPPTFragment.newInstance(liveRoom);
        try {
            // Without a fragment manager, set through setFragmentManager before the launch
            // succeeds, no slides are shown; any exception from the transaction is only printed.
            if (fragmentManager != null) {
                FragmentTransaction tran = fragmentManager.beginTransaction();
                tran.add(pptView.getId(), lppptFragment);
                tran.commitAllowingStateLoss();
                lppptFragment.setFlingEnable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Subscriber<List<IMediaModel>> subs = new LPErrorPrintSubscriber<List<IMediaModel>>() {
            @Override
            public void call(List<IMediaModel> mediaModelList) {
                // Each emission replaces the whole list. For example, if three users are active
                // and only the second and third have video on, the list keeps those two and the
                // second user's audio and video are started. If no user has video on, nothing is
                // played and userId keeps its previous value.
                playerVideoModel.clear();
                if (mediaModelList != null) {
                    for (IMediaModel iMediaModel : mediaModelList) {
                        if (iMediaModel.isVideoOn()) {
                            playerVideoModel.add(iMediaModel);
                        }
                    }
                    if (playerVideoModel.size() > 0) {
                        userId = playerVideoModel.get(0).getUser().getUserId();
                        if (playerVideoModel.get(0).isAudioOn()) {
                            player.playAudio(userId);
                        }
                        if (playerVideoModel.get(0).isVideoOn()) {
                            player.playVideo(userId);
                        }

                    }
                }
            }
        };

        // A ConnectableObservable emits nothing until connect. Subscribing first, then connecting,
        // then asking for the active users ensures the reply to requestActiveUsers reaches the
        // subscriber.
        ConnectableObservable<List<IMediaModel>> obs = liveRoom.getSpeakQueueVM().getObservableOfActiveUsers();
        obs.subscribe(subs);
        obs.connect();
        liveRoom.getSpeakQueueVM().requestActiveUsers();
        chatSubscription = liveRoom.getChatVM().getObservableOfReceiveMessage().subscribe(new Action1<IMessageModel>() {

            @Override
            public void call(IMessageModel msg) {
                // Messages without content are dropped before anything is built from them.
                if (msg == null || msg.getContent() == null) {
                    return;
                }
                GenseeChatEntity chatEntity = new GenseeChatEntity();
                String content = replaceData(msg.getContent());
                // The sender's number serves as the chat uid and is also used to build the avatar
                // address.
                String uid = msg.getFrom().getNumber();
                chatEntity.setmSendName(msg.getFrom().getName());
                chatEntity.setTime(msg.getTimestamp().getTime());
                chatEntity.setUid(uid);
                chatEntity.setmUserHeadPortrait(Utils.getHeadPortrait(uid));
                // Content containing the gift marker is rendered as gift text built by
                // isGiftChatMsg and flagged as a gift chat. All other text goes through expression
                // parsing against drawable resources with the given prefix.
                if (content.contains("_gift_")) {
                    String chatMsg = isGiftChatMsg(chatEntity.getUid(), chatEntity.getmSendName(), content, chatEntity);
                    chatEntity.setMsg(SpannableStringBuilder.valueOf(chatMsg));
                    chatEntity.setGiftChat(true);
                } else
                    chatEntity.setMsg(ZalreRexChatUtil.getExpressionString(context, content, "drawable", "baijia"));
                updateChatAdapter(chatEntity);
            }
        });

        // A login conflict only shows a message on the main thread; the room is not left here.
        loginSubscription = liveRoom.getObservableOfLoginConflict()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LPErrorPrintSubscriber<ILoginConflictModel>() {
                    @Override
                    public void call(ILoginConflictModel serviceLoginConflictModel) {
                        commost("您的账号已在别处登陆，请退出重试");
                    }
                });
        liveRoom.setOnLiveRoomListener(new OnLiveRoomListener() {
            @Override
            public void onError(LPError lpError) {
                // Code -11 is handled as a network failure: the room is quit, every subscription
                // and view is torn down, and the same room is entered again. A fresh account id
                // and avatar are read here, because the userId field may by now hold another
                // user's id.
                if (lpError.getCode() == -11) {
                    commost("您的网络出现问题，请检查您的网络");
                    liveRoom.quitRoom();
                    removeViews();
                    String userId = AccountUtils.getUserId(context);
                    String url = Utils.getHeadPortrait(userId);
                    if (baijiaTest) {
                        enterRoom(baijiaTestCode, baijiaTestName);
                    } else {
                        enterRoom(context, videoEntity.getClassNumber(), userId, userName, LPConstants.LPUserType.Student, url, videoEntity.getSign());
                    }
                } else if (lpError.getCode() == -1) {
                    Toast.makeText(context, lpError.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (lpError.getCode() == -2) {
                    Toast.makeText(context, lpError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        });
        broatSubscription = liveRoom.getObservableOfBroadcast()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LPErrorPrintSubscriber<LPKVModel>() {
                    @Override
                    public void call(LPKVModel lpkvModel) {
                        String key = lpkvModel.key;
                        // The quiz is shown for the exam key before any JSON parsing, so a value
                        // that fails to parse does not stop it.
                        if ("exam".equals(key)) {
                            showQuizzes(true);
                        }
                        try {
                            // Any value that is not JSON, or JSON without has_sent_prize, throws
                            // JSONException, which is printed and ignored. For example, key
                            // send_prize with value {"has_sent_prize": true} gives the string
                            // "true", Boolean.valueOf turns it into true, and the grabbed state is
                            // set.
                            JSONObject jsonObject = new JSONObject(lpkvModel.value.toString());
                            String contents = jsonObject.getString("has_sent_prize");
                            Log.d("jinlong", " 广播 接受 接口  key: " + key);
                            if ("send_prize".equals(key) && Boolean.valueOf(contents.toString())) {
                                haveSnatchedRedEnvelope(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        playerSubscription = player.getObservableOfLinkType().subscribe(new LPErrorPrintSubscriber<LPConstants.LPLinkType>() {
            @Override
            public void call(LPConstants.LPLinkType lpLinkType) {
            }
        });
        publicSubscription = liveRoom.getObservableOfAnnouncementChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LPErrorPrintSubscriber<String>() {
                    @Override
                    public void call(String s) {
                    }
                });
        // Both the new-media and media-change streams react only to users of type Teacher and
        // start audio and video separately, each by its own flag. They play that teacher's id
        // directly and do not change the userId field.
        iMediaSubscription = liveRoom.getSpeakQueueVM().getObservableOfMediaNew()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IMediaModel>() {
                    @Override
                    public void call(IMediaModel iMediaModel) {
                        if (iMediaModel.getUser().getType() == LPConstants.LPUserType.Teacher) {
                            if (iMediaModel.isAudioOn()) {
                                player.playAudio(iMediaModel.getUser().getUserId());
                            }
                            if (iMediaModel.isVideoOn()) {
                                player.playVideo(iMediaModel.getUser().getUserId());
                            }
                        }
                    }
                });
        teacherSubscription = liveRoom.getSpeakQueueVM().getObservableOfMediaChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IMediaModel>() {
                    @Override
                    public void call(IMediaModel iMediaModel) {
                        if (iMediaModel.getUser().getType() == LPConstants.LPUserType.Teacher) {
                            if (iMediaModel.isAudioOn()) {
                                player.playAudio(iMediaModel.getUser().getUserId());

                            }
                            if (iMediaModel.isVideoOn()) {
                                player.playVideo(iMediaModel.getUser().getUserId());

                            }
                        }
                    }
                });
        // No scheduler is given, so the flag is written on whatever thread the room emits on.
        unSpeakSubscription = liveRoom.getObservableOfIsSelfChatForbid().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                unSpeak = aBoolean;
            }
        });
        // Class end only reports the end through uploadVideoOnliveEnd; the room stays entered.
        onliveOverUubscribe = liveRoom.getObservableOfClassEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        uploadVideoOnliveEnd();
                    }
                });
        // A new renderer is created on each launch. removeViews empties the container before a
        // reconnect, so only one renderer is attached at a time.
        surfaceView = ViETextureViewRenderer.CreateRenderer(context, true);
        videoView.addView(surfaceView);
        player.setVideoView(surfaceView);
    }

    @Override
    public void pauseVideo() {

    }


    @Override
    public void startVideo() {

    }

    @Override
    public void switchMainFloat(ViewGroup pptView, ViewGroup videoLayout) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(int value) {

    }

    @Override
    public void setSpeedPlay(int mul) {


    }

    /**
     * Before a room has given a player, this does nothing. Values 0 and 2 both select TCP, 1
     * selects UDP, and any other value is ignored.
     */
    @Override
    public void onSelectLine(int value) {


        if (player != null) {
            switch (value) {
                case 0:
                    player.setLinkType(LPConstants.LPLinkType.TCP);
                    break;
                case 1:
                    player.setLinkType(LPConstants.LPLinkType.UDP);
                    break;
                case 2:
                    player.setLinkType(LPConstants.LPLinkType.TCP);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initComp(String sign) {
        // The sign is stored on the entity because the network-error reconnect reads it back
        // through getSign.
        videoEntity.setSign(sign);
        enterRoom(context, videoEntity.getClassNumber(), userId, userName, LPConstants.LPUserType.Student, Utils.getHeadPortrait(userId), sign);
    }

    @Override
    public void sendMsg(String msg, String richMsg) {
        // While chat is forbidden the message is refused with a notice; otherwise the plain text
        // is sent, provided a room and its chat exist.
        if (unSpeak) {
            commost("您已经被禁言");
        } else {
            if (liveRoom != null && liveRoom.getChatVM() != null) {
                liveRoom.getChatVM().sendMessage(msg);
            }
        }
    }

    @Override
    public void hideVideo() {
        // Closes both streams for the current user and then restarts audio alone, which leaves
        // sound playing without video.
        if (!TextUtils.isEmpty(userId) && player != null) {
            player.playAVClose(userId);
            player.playAudio(userId);
        }

    }

    @Override
    public void showVideo() {
        if (!TextUtils.isEmpty(userId) && player != null)
            player.playVideo(userId);
    }

    @Override
    public void onDestroy() {
        // Quits the room only if one was entered.
        if (liveRoom != null) {
            liveRoom.quitRoom();
        }
    }

    @Override
    public void onPause() {
        // Same as hideVideo, but only after a launch has succeeded. A pause before that leaves the
        // player alone.
        if (player != null && fristOpen && !TextUtils.isEmpty(userId)) {
            player.playAVClose(userId);
            player.playAudio(userId);
        }

    }

    @Override
    public void onResume() {
        // Closes both streams, then restarts video alone on the main thread 300 ms later; audio is
        // not restarted here.
        if (player != null && !TextUtils.isEmpty(userId)) {
            player.playAVClose(userId);
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LPErrorPrintSubscriber<Long>() {
                        @Override
                        public void call(Long aLong) {
                            player.playVideo(userId);
                        }
                    });
        }

    }

    @Override
    public void onStop() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void setVideoLiveStatus(boolean isLive) {

    }

    @Override
    public void setCourseStatus(int status) {
        this.status = status;
    }


    @Override
    public void setFragmentManager(FragmentManager manager) {
        // Must be set before a launch succeeds. Otherwise onInitSuccess skips adding the slide
        // fragment, and removeViews skips removing it.
        fragmentManager = manager;
    }

    @Override
    public void changeVideoViewSmallShow(ViewGroup fullView, ViewGroup windowView, boolean fristWindow) {
        // When fristWindow is true, the Baijia-specific base-class helper is used and is handed
        // the slide fragment; otherwise the generic helper moves only the two views.
        if (fristWindow) {
            onChangeOldViewOrNewViewForBaijia(fullView, windowView, lppptFragment);
        } else {
            onChangeOldViewOrNewView(fullView, windowView);
        }
    }

    @Override
    public void changeVideoViewSmallHide(ViewGroup fullView, ViewGroup windowView, ViewGroup backView, boolean fristWindow) {
        // Mirrors changeVideoViewSmallShow: the fristWindow flag chooses the helper that receives
        // the slide fragment.
        if (fristWindow) {
            onchangeNewViewOrOldViewForBaijia(fullView, windowView, backView, lppptFragment);
        } else {
            onchangeNewViewOrOldView(fullView, windowView, backView);
        }

    }

    @Override
    public void switchMainFloatViewForBaijia(ViewGroup windowView, ViewGroup mainView) {
        onchangeMainFloatViewForBaijia(windowView, mainView, lppptFragment);
    }

    @Override
    public void setRoomData(String code, String name) {
        // Stores the code and name before entering, so a later network-error reconnect enters the
        // same room through the code-based overload.
        baijiaTest = true;
        baijiaTestCode = code;
        baijiaTestName = name;
        enterRoom(code, name);
    }

    @Override
    public void setRoomDataForPoint(String num, String sign) {

    }
}
