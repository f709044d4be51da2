// Stand-in for the Gensee live/VOD SDK (com.gensee): room events of a live room.
package com.gensee.callback;

import android.content.Context;

import com.gensee.routine.State;
import com.gensee.routine.UserInfo;

public interface IRoomCallBack {
    void onInit(boolean result);

    void onJoin(boolean result);

    void onRoomJoin(int result, UserInfo self, boolean svrFailover);

    void onRoomLeave(int reason);

    void onRoomPublish(State state);

    void onRoomBroadcastMsg(String msg);

    void onRoomUserJoin(UserInfo userInfo);

    void onNetworkReport(byte level);

    void onNetworkBandwidth(int bpsSend, int bpsRecv);

    void onRoomPhoneCallingStatus(String phoneNumber, int reason, int status);

    void onRoomPhoneServiceStatus(boolean available);

    Context onGetContext();
}
