/*
 * Tracks the forum's new-message count and passes it to UI listeners. register() installs a
 * listener on IMSocialMsgProxy. Both pulled message batches and SocialMessageEntityPb messages
 * write one static count and then notify every registered OnNewMsgListner. No count arrives until
 * register() has been called, and a listener receives the current value as soon as it is added.
 */
package com.zenvetia.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.greendao.imentity.SocialMessageEntity;
import com.zenvetia.core.greendao.imentity.SocialMessageEntityPb;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.core.utils.IMSocialMsgProxy;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛消息管理
 */

public class BBSMessageManager {

    private static BBSMessageManager instance;

    private Context context;

    private BBSMessageManager(Context context) {
        this.context = context;
    }

    /**
     * Created lazily on first use; the first caller's Context is kept, and Contexts passed later
     * are ignored.
     */
    public static final BBSMessageManager getInstance(Context context) {
        if (null == instance) {
            instance = new BBSMessageManager(context);
        }
        return instance;
    }

    public void register() {
        IMSocialMsgProxy.INSTANCE.setProxyListener(new IMSocialMsgProxy.ProxyListener() {
            @Override
            public void proxyPullMsg(@NotNull List<SocialMessageEntity> dataList) {
                // Each SOCIAL_POST message overwrites the count rather than adding to it, so
                // within a batch the last one wins; listeners are notified once per batch even if
                // nothing matched.
                for (SocialMessageEntity msg : dataList) {
                    handleMsg(msg);
                }
                notifyListners();
            }

            @Override
            public void proxyReceivePbMsg(@NotNull SocialMessageEntityPb data) {
               // The count starts at 0, so empty content, bad JSON or a missing hasNewMsg key all
               // reset the count to zero before listeners are notified.
               int count = 0;
                if (null != data
                        && !TextUtils.isEmpty(data.getContent())) {
                    try {
                        JSONObject jsonObject = new JSONObject(data.getContent());
                        count = jsonObject.optInt("hasNewMsg");
                    } catch (JSONException e) {
                    }
                }
                setNewMsgCount(count);
                notifyListners();
            }
        });
    }

    private void handleMsg(SocialMessageEntity msg) {
        if (null != msg) {
            switch (msg.getMsgType()) {
                case "SOCIAL_POST":
                    setNewMsgCount(msg.getMsgCount());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 当前消息总数
     */
    private static  int newMsgCount = 0;

    private static void setNewMsgCount(int count) {
        newMsgCount = count;
    }


    private static int getNewMsgCount() {
        return newMsgCount;
    }

    public void clearMsgCount() {
        newMsgCount = 0;
        notifyListners();
    }

    /**
     * 消息监听器
     */
    public interface OnNewMsgListner {
        void onNewMsg(int count);
    }

    /**
     * 注册监听器列表
     */
    private ArrayList<OnNewMsgListner> listners = new ArrayList<>();

    /**
     * 注册消息监听器
     */
    public void addNewMsgListner(OnNewMsgListner listner) {
        // The new listener is called at once with the current count. Adding the same listener
        // twice puts it in the list twice, so it is then notified twice per change.
        if (null != listner) {
            listners.add(listner);
            listner.onNewMsg(newMsgCount);
        }
    }

    /**
     * 注册移除监听器
     */
    public void removeNewMsgListner(OnNewMsgListner listner) {
        if (null != listner) {
            listners.remove(listner);
        }
    }

    /**
     * 通知所有监听器
     */
    public void notifyListners() {
        // Listeners run on whichever thread reported the change, whether the proxy callback or a
        // clearMsgCount() caller.
        if (!CollectionUtil.isEmpty(listners)) {
            for (OnNewMsgListner listner : listners) {
                listner.onNewMsg(newMsgCount);
            }
        }
    }
}
