package com.zenvetia.core;

import android.content.Context;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description:刷新首页摇滚帖子tab监听监听
 */

public class HomeBBSTabListner {
    /**
     * Listeners are held strongly, so every added listener must be removed with removeMsgListner.
     */
    private List<OnNewMessageListner> listners = new ArrayList<>();
    private static HomeBBSTabListner instance = new HomeBBSTabListner();
    /**
     * Starts at 1, so listeners added before any fetch or clearCount are told 1.
     */
    private int unreadCount = 1;
    private HomeBBSTabListner() {

    }

    public static HomeBBSTabListner getInstance(){
        return instance;
    }

    /**
     * Only one refresh listener is kept. Setting a new one replaces the old one.
     */
    private RefreshListner listner ;

    public void setRefreshListner(RefreshListner listner) {
        this.listner = listner;
    }

    public void sendRefresh() {
        if (listner != null) {
            listner.refresh();
        }
    }

    public void clearCount() {
        unreadCount = 0;
        sendCount(unreadCount);
    }

    private void sendCount(int count) {
        if (listners != null) {
            for (OnNewMessageListner lis : listners) {
                if (lis != null) {
                    lis.newMsg(count);
                }
            }
        }
    }

    /**
     * The lock covers only starting the request. The response updates unreadCount later, outside
     * it.
     */
    public synchronized void refreshBBSUnreadCount(Context context) {
        ZenvetiaOkHttp.post().url(NetConstant.FOCUS_UNREAD).addUserId(context)
                .addVersionInfo(context.getApplicationContext()).build().execute(new JSONObjectCallback() {
            @Override
            public void onResponse(JSONObject jsonObject, int i) {
                if (jsonObject != null) {
                    // A missing unreadCount field gives 0.
                    unreadCount = jsonObject.optInt("unreadCount");
                    sendCount(unreadCount);
                }
            }
        });
    }

    public void addNewMsgListner(OnNewMessageListner listner) {
        if (listner != null) {
            // A new listener gets the current count at once. Adding the same listener twice means
            // it is told twice.
            listner.newMsg(unreadCount);
            listners.add(listner);
        }
    }

    public void removeMsgListner(OnNewMessageListner listner) {
        if (listner != null) {
            listners.remove(listner);
        }
    }

    public interface OnNewMessageListner{
        void newMsg(int msg);
    }

    public interface RefreshListner{
        void refresh();
    }

}
