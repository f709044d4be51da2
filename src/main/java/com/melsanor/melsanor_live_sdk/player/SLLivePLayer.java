/*
 * Live-stream player on IjkVideoView that plays the single URL of a PlayUrlInfo, reports its type
 * to demandVideoCallback and turns the base view's MSG_ID message into a one-time onPrepared call.
 */
package com.melsanor.melsanor_live_sdk.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melsanor.melsanor_live_sdk.ijkplayer.widget.media.IjkVideoView;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;

/**
 * 直播播放器
 */
public class SLLivePLayer extends IjkVideoView {

    private final static int MSG_ID = 0;

    /**
     * The base view gets this handler in the constructor; while the inherited prepareFlag is set,
     * further MSG_ID messages no longer reach the prepared listener.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ID) {
                if (!prepareFlag) {
                    getOnPreparedListener().onPrepared(getMediaPlayer());
                    prepareFlag = true;
                }
            }
        }
    };

    public SLLivePLayer(Context context, int render) {
        super(context, render, true);
        this.setCallBackHandler(this.messageHandler);
    }

    /**
     * 设置直播播放地址信息
     */
    public void setLivePlayUrlInfo(PlayUrlInfo playUrlInfo) {
        if (playUrlInfo == null) {
            return;
        }
        setVideoPath(playUrlInfo.getsUrl());
        if (demandVideoCallback != null) {
            demandVideoCallback.onVideoTypeChange(playUrlInfo.geteUrlType());
        }
    }

    @Override
    public void release(boolean cleartargetstate) {
        super.release(cleartargetstate);
        // Dropping queued messages keeps a late MSG_ID from invoking the prepared listener after
        // release.
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(MSG_ID);
    }
}
