/*
 * Starts the SDK for a live lesson and listens for its live events. Apart from the true argument,
 * the init call matches the playback presenter's, and mToken and playId come from the base
 * presenter. Most listener callbacks only write a log line. The one that changes the screen is the
 * SuiTangKao notification, which reaches the view as a homework prompt.
 */
package com.zalvarix.comes.live.zenvetia.live;

import android.content.Context;
import android.view.ViewGroup;

import com.zalvarix.comes.live.zenvetia.PlaySLBasePresenter;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

public class LiveSLPresenter extends PlaySLBasePresenter<LiveSLView> {


    @Override
    protected void initZenveTiaSDK(Context context, ViewGroup playBackVideoContainer, ViewGroup courseWareContainer) {
        mSDK.init(playBackVideoContainer, courseWareContainer, mToken, "melsanor_CGO_bkll", playId, true, "3.2.20", this);
        mSDK.setOnLiveListener(new OnLiveListener() {
            @Override
            public void onVideoWebSocketStateChanged(WebSocketClient.State state) {
                // State changes of the video and IM sockets are only logged here, with no
                // reconnect and no view update.
                showLog("onVideoWebSocketStateChanged " + state);
            }

            @Override
            public void onImWebSocketStateChanged(WebSocketClient.State state) {
                showLog("onImWebSocketStateChanged " + state);
            }

            @Override
            public void onUserLoginNotify(LoginNotify loginNotify) {
                showLog("onUserLoginNotify");

            }

            @Override
            public void onBeginLive(BeginLive beginLive) {
                showLog("onBeginLive");
            }

            @Override
            public void onEndLive(EndLive endLive) {
                showLog("onEndLive");
            }

            @Override
            public void onPauseLive(PauseLive pauseLive) {
                showLog("onPauseLive");
            }

            @Override
            public void onContinueLive(ContinueLive continueLive) {
                showLog("onContinueLive");
            }

            @Override
            public void onVideoKickOutNotify(int kickOutNotify) {
                // The int code passed in is not used, and only the event name is logged.
                showLog("onVideoKickOutNotify");
            }

            @Override
            public void onReceiveSuiTangKaoNotify(SuiTangKaoNotify suiTangKaoNotify) {
                // The notification's paper id becomes the question id passed to
                // LiveSLView.showLiveHomeWork through ifViewAttached. The log line below is
                // written whether or not a view received the call.
                ifViewAttached(view -> view.showLiveHomeWork(suiTangKaoNotify.getiPaperId()));
                showLog("onReceiveSuiTangKaoNotify");
            }

            @Override
            public void onUserCountChange(int userCount) {
                showLog("onUserCountChange " + userCount);

            }

        });
    }


}
