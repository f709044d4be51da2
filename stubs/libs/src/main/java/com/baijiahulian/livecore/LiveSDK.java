// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): enters a live room. The launch is answered
// on the main thread with one step and success, and the room is a quiet stand-in room (LiveRoomImpl).
package com.baijiahulian.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.context.LiveRoomImpl;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.models.LPUserModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;

public final class LiveSDK {

    private LiveSDK() {
    }

    public static LiveRoom enterRoom(Context context, long roomId, String userNumber, String userName,
                                     LPConstants.LPUserType userType, String userAvatar, String sign,
                                     LPLaunchListener listener) {
        return launch(new LPUserModel(userNumber, userName, userAvatar, userType), listener);
    }

    public static LiveRoom enterRoom(Context context, String code, String name, LPLaunchListener listener) {
        return launch(new LPUserModel("0", name, "", LPConstants.LPUserType.Student), listener);
    }

    private static LiveRoom launch(IUserModel self, final LPLaunchListener listener) {
        final LiveRoom room = new LiveRoomImpl(self);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLaunchSteps(1, 1);
                    listener.onLaunchSuccess(room);
                }
            });
        }
        return room;
    }
}
