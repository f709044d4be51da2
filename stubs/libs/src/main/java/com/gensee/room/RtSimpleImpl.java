// Stand-in for the Gensee live/VOD SDK (com.gensee): the base of a live room client. It owns the
// RtSdk session and receives its room and video callbacks; a subclass overrides the ones it needs.
package com.gensee.room;

import android.content.Context;

import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public abstract class RtSimpleImpl implements IRoomCallBack, IVideoCallBack, IAudioCallBack, ILodCallBack {

    private final RtSdk rtSdk = new RtSdk();

    public RtSdk getRtSdk() {
        return rtSdk;
    }

    public void setVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        rtSdk.setGSDocViewGx(docView);
    }

    /** Joins with the parameter string RtComp produced; the room then calls onInit. */
    public void joinWithParam(String domain, String param) {
        rtSdk.initWithParam(domain, param, this);
    }

    protected void onVideoStart() {
    }

    protected void onVideoEnd() {
    }

    @Override
    public abstract Context onGetContext();

    @Override
    public void onInit(boolean result) {
    }

    @Override
    public void onJoin(boolean result) {
    }

    @Override
    public void onRoomJoin(int result, UserInfo self, boolean svrFailover) {
    }

    @Override
    public void onRoomLeave(int reason) {
    }

    @Override
    public void onRoomPublish(State state) {
    }

    @Override
    public void onRoomBroadcastMsg(String msg) {
    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {
    }

    @Override
    public void onNetworkReport(byte level) {
    }

    @Override
    public void onNetworkBandwidth(int bpsSend, int bpsRecv) {
    }

    @Override
    public void onRoomPhoneCallingStatus(String phoneNumber, int reason, int status) {
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean available) {
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
    }

    @Override
    public void onVideoLeave(long userId) {
    }

    @Override
    public void onVideoActived(UserInfo user, boolean actived) {
    }

    @Override
    public void onVideoDataRender(long userId, int width, int height, int videoPixelFormat, float displayRatio, byte[] data) {
    }
}
