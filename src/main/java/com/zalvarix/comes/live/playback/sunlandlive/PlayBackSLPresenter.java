/*
 * Drives playback of a recorded session through the shared SDK instance for an MVP view.
 * getIntentData reads a token, a playback id and two ints from the launching Intent, and initSDK
 * then passes the token and id into the SDK and registers this presenter and its listeners. The
 * player's onPrepared callback sets isSDKInit, and play, pause, speed change, video/PPT swap and
 * completion reload only reach the SDK once that flag is set. SDK callbacks reach the view only
 * while one is attached, through ifViewAttached, and chat message history arrives through
 * imListener.
 */
package com.zalvarix.comes.live.playback.sunlandlive;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.comes.BuildConfig;
import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.live.playback.PlayBackView;
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;
import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IMediaController;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.ui.MediaPlayerControl;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayBackSLPresenter extends BaseMvpPresenter<PlayBackView> implements OnErrorListener, OnAuthListener, PlayerListener {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getName();

    public String mToken;
    public String playBackId;
    public int teachUnitId;
    public int quizzesGroupId;
    public MelsanorLiveSdk mSDK;

    /**
     * Call this before initSDK, which reads mToken and playBackId. A null Intent leaves all four
     * fields unchanged, and a missing int extra becomes 0.
     */
    public void getIntentData(Intent intent) {
        if (intent == null) {
            return;
        }
        mToken = intent.getStringExtra("token");
        playBackId = intent.getStringExtra("playBackId");
        teachUnitId = intent.getIntExtra("teachUnitId", 0);
        quizzesGroupId = intent.getIntExtra("quizzesGroupId", 0);
    }

    /**
     * getInstance returns the shared SDK object, so every setting below applies to that one
     * instance; this presenter is passed to init and is also set as player and error listener.
     */
    public void initSDK(Context context, ViewGroup pptLayout, ViewGroup playerLayout) {
        mSDK = MelsanorLiveSdk.getInstance();
        // The log level depends on the DEV build flag: 0 when it is set, otherwise 3.
        mSDK.setLogLevel(BuildConfig.DEV ? 0 : 3);
        mSDK.setEnvironment(LiveNetEnv.Env.RELEASE);
        mSDK.init(pptLayout, playerLayout, mToken, "APP_ID_PLACEHOLDER", playBackId, false, "3.2.8", this);
        mSDK.setImListener(imListener);
        mSDK.setVideoContainer(playerLayout);
        mSDK.setPptContainer(pptLayout);
        mSDK.setMediaController(new MediaController());
        mSDK.setPlayerListener(this);
        mSDK.setOnErrorListener(this);
    }

    /**
     * Of all these callbacks, only the two message-record callbacks at the end have any effect.
     */
    ImListener imListener = new ImListener() {
        @Override
        public void onImLoginSuccess(ImLiveLoginRes.DataBean data) {

        }

        @Override
        public void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean b) {

        }

        @Override
        public void onSendMsgSuccess(ImLiveSendMsgRes.DataBean response) {

        }

        @Override
        public void onSendMsgFailed(ImLiveSendMsgRes.DataBean response) {

        }

        @Override
        public void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data) {

        }

        @Override
        public void onImKickOutNotify(int nServiceType) {

        }

        @Override
        public void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data) {

        }

        @Override
        public void onChatRoomDissolve() {

        }

        @Override
        public void onUserBatchOffline(int nUserCount) {

        }

        @Override
        public void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> messageRecords) {
            // A null list is dropped, so the view never receives null; an empty list is still
            // passed on.
            if (messageRecords != null) {
                ifViewAttached(view -> view.setFKSLChatData(messageRecords));
            }
        }

        @Override
        public void onVideoMsgRecordFetchFailed(String message) {
            // showLog reads position and duration from mSDK, so this depends on initSDK having
            // already set it.
            showLog("onVideoMsgRecordFetchFailed:" + message);
        }
    };

    /**
     * Set to true only in onPrepared and never set back to false in this class. It gates play,
     * pause, completion reload, swap and speed.
     */
    public boolean isSDKInit = false;

    /**
     * Before onPrepared, or while no view is attached, this neither starts the SDK nor changes the
     * view's status.
     */
    public void play() {
        ifViewAttached(view -> {
            if (isSDKInit) {
                view.setPlayingStatus();
                mSDK.start();
                view.seekBarUpdate();
            }

        });
    }

    /**
     * Mirrors play: the view shows the paused state, the SDK pauses and seek-bar updates stop, all
     * only after onPrepared.
     */
    public void pause() {
        ifViewAttached(view -> {
            if (isSDKInit) {
                view.setPauseStatus();
                mSDK.pause();
                view.seekBarStop();
            }
        });
    }

    @Override
    public void onAuthFailed(String failMsg, Exception e, int httpResponseCode) {
        // Only failMsg reaches the view; the exception and the HTTP response code are not used.
        Log.d(TAG, "onInitFail: " + failMsg);
        ifViewAttached(view -> view.showErrorToast(failMsg));
    }

    @Override
    public void onAuthSuccess() {

    }

    @Override
    public void onLiveError(Error error) {
        ifViewAttached(view -> view.showErrorToast(error.getsError()));
    }

    @Override
    public void onVideoError(Error error) {
        ifViewAttached(v -> v.showErrorToast(error.getsError()));
    }

    @Override
    public void onPlayError(IMediaPlayer mp, int i, int i1) {
        // The codes i and i1 are ignored; the view always gets the same fixed message.
        ifViewAttached(v -> v.showErrorToast("播放器报错，请退出重试。"));
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The flag is set before playInitSuccess, so any play or pause call made from inside that
        // view callback already passes the isSDKInit check.
        isSDKInit = true;
        ifViewAttached(PlayBackView::playInitSuccess);
        showLog("onPrepared");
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

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        showLog("onCompletion");
        // At the end of playback the SDK is reloaded and the seek bar is reset and then restarted,
        // so the view is left ready to play again.
        if (isSDKInit) {
            mSDK.reload();
            ifViewAttached(v -> {
                v.seekBarReset();
                v.seekBarUpdate();
            });
        }
    }

    @Override
    public void onVideoTypeChange(int videoType) {
        // Only a videoType of 3 calls showVideoCamera; every other value is ignored, and nothing
        // here hides the camera again.
        if (videoType == 3) {
            ifViewAttached(PlayBackView::showVideoCamera);
        }
    }

    public void exchangeVideoAndPPT(){
        if (isSDKInit) {
            mSDK.exchangeVideoAndPpt();
        }
    }

    public void setSpeed(float speed) {
        if (isSDKInit) {
            mSDK.setSpeed(speed);
        }
    }
    /**
     * Logs with "-=-" plus the event name as the tag and the position and duration as the message.
     * It needs mSDK to be set, which initSDK does.
     */
    private void showLog(String s) {
        int currentPosition = mSDK.getCurrentPosition();
        int duration = mSDK.getDuration();
        Log.e("-=-" + s, currentPosition + "：：" + duration);
    }

    /**
     * Handed to the SDK in initSDK: every method does nothing and isShowing always returns false.
     */
    class MediaController implements IMediaController {

        @Override
        public void hide() {

        }

        @Override
        public boolean isShowing() {
            return false;
        }

        @Override
        public void setAnchorView(View view) {

        }

        @Override
        public void setEnabled(boolean b) {

        }

        @Override
        public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {

        }

        @Override
        public void show() {

        }

        @Override
        public void show(int i) {

        }
    }
}
