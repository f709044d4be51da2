/*
 * Presenter that configures the live SDK singleton and turns its callbacks into view calls through
 * ifViewAttached. initSDK fetches the singleton and sets the log level and environment. It then
 * calls the subclass hook initZenveTiaSDK, and only after that attaches the IM, courseware, player
 * and error listeners and the two containers. onPrepared sets isSDKInit, which gates speed,
 * exchange, resume, stop and the reload on completion, and then tells the view to build its
 * playback UI. Chat history, sent messages and received messages are all mapped into LiveIMBean
 * items with display mode 1 before they reach the view.
 */
package com.zalvarix.comes.live.zenvetia;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.zalvarix.comes.BuildConfig;
import com.zalvarix.comes.live.PlayBasePresenter;
import com.zalvarix.comes.live.PlayBaseView;
import com.zalvarix.comes.live.fragment.zenvetia.live.chat.LiveIMBean;
import com.zalvarix.comes.live.funtalk.PlayHTBaseActivity;
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;
import com.melsanor.melsanor_live_sdk.listener.CoursewareListener;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class PlaySLBasePresenter<V extends PlaySLBaseView>
        extends PlayBasePresenter<V> implements OnErrorListener, OnAuthListener, PlayerListener {

    /**
     * getClass() resolves to the concrete subclass at runtime, so log lines carry the subclass
     * name rather than this abstract class.
     */
    private final String TAG = getClass().getName();

    /**
     * Null until initSDK runs; the activity in the same package reads it directly after checking
     * isSDKInit.
     */
    protected MelsanorLiveSdk mSDK;

    /**
     * Registered in initSDK. Every callback logs its own name, and the chat callbacks convert SDK
     * data beans into LiveIMBean items for the view.
     */
    private ImListener imListener = new ImListener() {
        @Override
        public void onImLoginSuccess(ImLiveLoginRes.DataBean dataBean) {
            showLog("onImLoginSuccess");
            int mForbiddenStatus = dataBean.getForbiddenStatus();
            int mForbiddenStatusSingle = dataBean.getForbiddenStatusSingle();
            // Either forbidden flag equal to 1 disables sending; otherwise this callback leaves
            // the view's send state as it is.
            if (mForbiddenStatus == 1 || mForbiddenStatusSingle == 1) {
                ifViewAttached((view) -> view.setCanSendIM(false));
            }
            List<ImLiveLoginRes.DataBean.MessageDataBean> mMessageData = dataBean.getMessageData();
            List<LiveIMBean> chatList = new ArrayList<>();
            // A null or empty history still yields an empty list, so addAllChatData is called on
            // every login success.
            if (mMessageData != null && mMessageData.size() > 0) {
                for (ImLiveLoginRes.DataBean.MessageDataBean mMessageDataBean : mMessageData) {
                    LiveIMBean chat_item = new LiveIMBean();
                    chat_item.setUser_name(mMessageDataBean.getName());
                    // History entries get a fixed identity of 1, while sent and received messages
                    // take the identity from their data bean.
                    chat_item.setUser_identity(1);
                    chat_item.setUser_portrait(mMessageDataBean.getPortrait());
                    chat_item.setMessage_content(mMessageDataBean.getMsgData());
                    chat_item.setMessage_ts(mMessageDataBean.getMsgTimestamp());
                    chat_item.setDisplay_mode(1);
                    chatList.add(chat_item);
                }
            }
            ifViewAttached((view) -> view.addAllChatData(chatList));
        }

        @Override
        public void onImLoginFailed(int i, String s) {
            showLog("onImLoginFailed");
        }

        @Override
        public void onSendMsgSuccess(ImLiveSendMsgRes.DataBean dataBean) {
            showLog("onSendMsgSuccess");
            LiveIMBean chat_item = new LiveIMBean();
            chat_item.setUser_name(dataBean.getName());
            chat_item.setUser_identity(dataBean.getUserIdentity());
            chat_item.setUser_portrait(dataBean.getPortrait());
            chat_item.setMessage_content(dataBean.getMsgData());
            chat_item.setMessage_ts(dataBean.getMsgTimestamp());
            chat_item.setDisplay_mode(1);
            ifViewAttached((view) -> view.addChatData(chat_item));
        }

        @Override
        public void onSendMsgFailed(int i, ImLiveSendMsgRes.DataBean dataBean) {
            showLog("onSendMsgFailed");
            // Only code 7 produces a toast, the sensitive-word message; every other failure code
            // is just logged.
            if (i == 7) {
                ifViewAttached((view) -> view.showErrorToast("发送内容包含敏感词！"));
            }
        }

        @Override
        public void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean dataBean) {
            showLog("onReceiveMsgNotify");
            LiveIMBean chat_item = new LiveIMBean();
            chat_item.setUser_name(dataBean.getName());
            chat_item.setUser_identity(dataBean.getUserIdentity());
            chat_item.setUser_portrait(dataBean.getPortrait());
            chat_item.setMessage_content(dataBean.getMsgData());
            chat_item.setMessage_ts(dataBean.getMsgTimestamp());
            chat_item.setDisplay_mode(1);
            ifViewAttached((view)->view.addChatData(chat_item));
        }

        @Override
        public void onChatRoomDissolve() {
            showLog("onChatRoomDissolve");
        }

        @Override
        public void onUserBatchOffline(int i) {
            showLog("onUserBatchOffline");
        }

        @Override
        public void onUserInOutNotify(ImLiveUserInOutNotify.DataBean dataBean) {
            showLog("onUserInOutNotify");
        }

        @Override
        public void onImKickOutNotify(int i) {
            showLog("onImKickOutNotify");
        }

        @Override
        public void onForbidStatusNotify(ImLiveForbidStatus.DataBean dataBean,boolean isLogin) {
            showLog("onForbidStatusNotify");
            // Status 1 disables sending and any other value re-enables it; the isLogin argument
            // does not affect the outcome.
            if(dataBean.getStatus()==1){
                ifViewAttached((view) -> view.setCanSendIM(false));
            }else{
                ifViewAttached((view) -> view.setCanSendIM(true));
            }
        }

        @Override
        public void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> messageRecordList) {
            // A null record list is dropped, but an empty one is still passed to the view.
            if(messageRecordList!=null){
                ifViewAttached((view)->view.setFKSLChatData(messageRecordList));
            }
        }

        @Override
        public void onVideoMsgRecordFetchFailed(String paramString) {

        }
    };

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Runs the base intent parsing first, then shares playId through the static
        // PlayHTBaseActivity.PlayBackId field.
        PlayHTBaseActivity.PlayBackId = playId;
    }

    /**
     * 初始化直播sdk
     */
    void initSDK(Context context, ViewGroup pptContainer, ViewGroup videoViewContainer) {
        // Log level and environment are set before initZenveTiaSDK. DEV builds get level 0 and
        // DEBUG; other builds get level 3 and RELEASE.
        mSDK = MelsanorLiveSdk.getInstance();

        //设置日志级别
        mSDK.setLogLevel(BuildConfig.DEV ? 0 : 3);
        mSDK.setEnvironment(BuildConfig.DEV ? LiveNetEnv.Env.DEBUG : LiveNetEnv.Env.RELEASE);
        //初始化sdk
        initZenveTiaSDK(context, pptContainer, videoViewContainer);
        //设置IM监听器
        mSDK.setImListener(imListener);
        //设置课件监听器
        mSDK.setCoursewareListener(coursewareListener);
        //设置视频窗口的容器
        mSDK.setVideoContainer(videoViewContainer);
        //设置课件窗口的容器
        mSDK.setPptContainer(pptContainer);
        //设置播放器监听器
        mSDK.setPlayerListener(this);
        //设置错误监听器
        mSDK.setOnErrorListener(this);


    }

    /**
     * Called by initSDK after the log level and environment are set and before listeners and
     * containers are attached, so subclass initialisation sees that configuration.
     */
    protected abstract void initZenveTiaSDK(Context context, ViewGroup pptContainer, ViewGroup videoViewContainer);

    @Override
    public void onAuthSuccess() {

    }

    @Override
    public void onAuthFailed(String errMsg, Exception e, int i) {
        // Both the log line and the toast use errMsg only; the exception and the integer code are
        // ignored.
        Log.d(TAG, "onInitFail: " + errMsg);
        ifViewAttached(view -> view.showErrorToast(errMsg));
    }

    /**
     * 直播内部错误监听。 派发后ifViewAttached 修改UI
     */
    @Override
    public void onLiveError(com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error sError) {
        ifViewAttached((view) -> view.showErrorToast(sError.getsError()));
    }

    @Override
    public void onVideoError(com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error sError) {
        ifViewAttached((view) -> view.showErrorToast(sError.getsError()));
    }

    @Override
    public void onVideoTypeChange(int i) {

    }

    // 播放器准备完成后回调
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The flag must be set before playInitSuccess runs, because the activity's getSDK checks
        // it; reversed, getSDK would return null and the duration read would fail.
        isSDKInit = true;
        ifViewAttached(PlayBaseView::playInitSuccess);
        showLog("onPrepared");
    }

    @Override
    public void onPlayError(IMediaPlayer i, int what, int extra) {
    }

    @Override
    public void onVideoRenderingStart() {
        showLog("onVideoRenderingStart");
    }

    @Override
    public void onVideoBufferingStart() {
        showLog("onVideoBufferingStart");
    }

    @Override
    public void onVideoBufferingEnd() {
        showLog("onVideoBufferingEnd");
    }

    // 播放结束后 reload
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // At the end of playback the SDK is reloaded, and the view is notified, only when it was
        // prepared; before that, completion is ignored.
        if (isSDKInit) {
            mSDK.reload();
            ifViewAttached(PlaySLBaseView::onCompletion);
        }
    }

    @Override
    public void play() {
        // The SDK start runs inside the lambda, so with no view attached neither the UI state nor
        // the player changes.
        ifViewAttached(view -> {
            view.setPlayingStatus();
            mSDK.start();
            view.seekBarUpdate();
        });
    }

    @Override
    public void pause() {
        // As in play, pausing the SDK depends on a view being attached, and the seek bar updates
        // stop alongside it.
        ifViewAttached(view -> {
            view.setPauseStatus();
            mSDK.pause();
            view.seekBarStop();
        });
    }

    /**
     * 视频课件切换
     */
    @Override
    public void exchangeVideoAndPPT() {
        if (isSDKInit) {
            mSDK.exchangeVideoAndPpt();
        }
    }

    /**
     * 设置倍数
     *
     * @param speed
     */
    void setSpeed(float speed) {
        if (isSDKInit) {
            mSDK.setSpeed(speed);
        }
    }

    /**
     * 销毁 sdk
     */
    void sdkRelease() {
        // Unlike resume and stop this is not gated by isSDKInit, so it needs initSDK to have
        // assigned mSDK beforehand.
        mSDK.onDestroy();
    }

    /**
     * sdk resume
     */
    void sdkResume() {
        if (isSDKInit) {
            mSDK.onResume();
        }
    }

    /**
     * sdk stop
     */
    void sdkStop() {
        if (isSDKInit) {
            mSDK.onStop();
        }
    }

    /**
     * Set to true in onPrepared; it gates the SDK calls here and decides whether the activity's
     * getSDK returns the instance.
     */
    boolean isSDKInit = false;

    /**
     * Created when the presenter is constructed, so it is non-null by the time initSDK registers
     * it; both load callbacks do nothing.
     */
    private CoursewareListener coursewareListener = new CoursewareListener() {
        @Override
        public void onCoursewareLoadFailed(int i, int i1, int i2) {


        }

        @Override
        public void onCoursewareLoadSuccess(int i, int i1, int i2) {

        }
    };
}
