// Stand-in for the Gensee live/VOD SDK (com.gensee): a live room session. There is no room server,
// so joining succeeds into a room whose broadcast has not started (state 0): no video, audio, screen
// sharing or others' chat arrive. Every task is answered on the main thread with success.
package com.gensee.room;

import android.os.Handler;
import android.os.Looper;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IAudioCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.callback.ILodCallBack;
import com.gensee.callback.IRoomCallBack;
import com.gensee.callback.IVideoCallBack;
import com.gensee.entity.ChatMsg;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;

public class RtSdk {

    private final Handler main = new Handler(Looper.getMainLooper());
    private IRoomCallBack roomCallBack;
    private IChatCallBack chatCallBack;
    private long selfId;
    private String curIDC = "";

    public static boolean loadLibrarys() {
        return true;
    }

    private void answer(final OnTaskRet ret, final String desc) {
        if (ret == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(true, 0, desc);
            }
        });
    }

    /** Takes the parameters from RtComp; the room callback hears onInit(true). */
    public void initWithParam(String domain, String param, final IRoomCallBack callBack) {
        roomCallBack = callBack;
        selfId = 0;
        for (String pair : param.split("&")) {
            if (pair.startsWith("userId=")) {
                try {
                    selfId = Long.parseLong(pair.substring("userId=".length()));
                } catch (NumberFormatException ignored) {
                    // no user id: joins as user 0
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onInit(true);
            }
        });
    }

    public void join(OnTaskRet ret) {
        answer(ret, "join");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (roomCallBack != null) {
                    roomCallBack.onJoin(true);
                    roomCallBack.onRoomJoin(0, new UserInfo(selfId, 0), false);
                    // The broadcast state is fixed at 0 (not started) on every join, so a caller
                    // waiting for state 1 to show the live stream never sees it.
                    roomCallBack.onRoomPublish(new State((byte) 0));
                }
                if (chatCallBack != null) {
                    chatCallBack.onChatJoinConfirm(true);
                }
            }
        });
    }

    public void leave(boolean endRoom, OnTaskRet ret) {
        answer(ret, "leave");
    }

    public void release(OnTaskRet ret) {
        answer(ret, "release");
    }

    public void displayVideo(long userId, OnTaskRet ret) {
        answer(ret, "displayVideo");
    }

    public void unDisplayVideo(long userId, OnTaskRet ret) {
        answer(ret, "unDisplayVideo");
    }

    public void audioOpenSpeaker(OnTaskRet ret) {
        answer(ret, "audioOpenSpeaker");
    }

    /**
     * The message is not sent to any room; the task still reports success, so nothing here shows a
     * send failing.
     */
    public void chatWithPublic(ChatMsg msg, OnTaskRet ret) {
        answer(ret, "chatWithPublic");
    }

    public void qaHistoryOff(boolean off) {
    }

    public String getCurIDC() {
        return curIDC;
    }

    public void setCurIDC(String idc, OnTaskRet ret) {
        curIDC = idc;
        answer(ret, "setCurIDC");
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    public void setAsCallBack(IAsCallBack callBack) {
    }

    public void setChatCallback(IChatCallBack callBack) {
        chatCallBack = callBack;
    }

    public void setAudioCallback(IAudioCallBack callBack) {
    }

    public void setVideoCallBack(IVideoCallBack callBack) {
    }

    public void setLodCallBack(ILodCallBack callBack) {
    }
}
