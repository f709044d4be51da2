// Stand-in for the Gensee live/VOD SDK (com.gensee): finds a recording on the Gensee site. There is
// no site to ask: the recording named by the parameters is found (its id is its liveId or number) with
// empty details, and no chat or question history; parameters naming none get onVodErr(15).
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {

    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);

        void onVodErr(int errCode);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public static void init(Context context, final OnTaskRet ret) {
        if (ret != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(true, 0, "init");
                }
            });
        }
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam param) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String vodId = param.getRoomKey();
                if (vodId == null || vodId.isEmpty()) {
                    listener.onVodErr(15);
                } else {
                    listener.onVodObject(vodId);
                }
            }
        });
    }

    public void getVodDetail(String vodId) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVodDetail(new VodObject(0, 0, 0));
                }
            }
        });
    }
}
