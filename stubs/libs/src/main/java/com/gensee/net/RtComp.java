// Stand-in for the Gensee live/VOD SDK (com.gensee): turns join parameters into the room parameter
// string. Answered on the main thread with onInited, or onErr(8, room does not exist) when the
// parameters name no room.
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;

public class RtComp {

    public interface Callback {
        void onInited(String rtParam);

        void onErr(int errCode);
    }

    private final Callback callback;

    public RtComp(Context context, Callback callback) {
        this.callback = callback;
    }

    public void initWithGensee(final InitParam initParam) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String room = initParam.getRoomKey();
                if (room == null || room.isEmpty()) {
                    callback.onErr(8);
                } else {
                    callback.onInited(initParam.toString());
                }
            }
        });
    }
}
