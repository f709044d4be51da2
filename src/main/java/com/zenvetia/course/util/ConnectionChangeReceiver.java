/*
 * Broadcast receiver that classifies the active network each time it receives a broadcast and
 * reports the result through a listener set by its owner. It does nothing when no listener or
 * context is present. No active network triggers onNetNoLink; Wi-Fi and mobile networks trigger
 * their own callbacks; any other network type triggers no callback.
 */
package com.zenvetia.course.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private ConnectionChangeOnClickLister connectionChangeOnClickLister;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener has to be set before broadcasts arrive; broadcasts received earlier are
        // dropped without any callback.
        if(connectionChangeOnClickLister == null || context == null)
            return;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取到网络状态
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // An active network that is neither Wi-Fi nor mobile, such as Ethernet, reaches neither
        // branch, so the listener is not told anything.
        if (connectivityManager != null && activeNetwork != null) {
            if (activeNetwork.getType() == (ConnectivityManager.TYPE_WIFI)) {
                connectionChangeOnClickLister.onTypeWifiStatus();
            } else if (activeNetwork.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                connectionChangeOnClickLister.onTypeMobileStatus();
            }
        } else {
            connectionChangeOnClickLister.onNetNoLink();
        }
    }

    public void setConnectionChangeOnClickLister(ConnectionChangeOnClickLister connectionChangeOnClickLister) {
        this.connectionChangeOnClickLister = connectionChangeOnClickLister;
    }

    /**
     * Exactly one of these callbacks runs per handled broadcast, and only when a network state is
     * recognised.
     */
    public interface ConnectionChangeOnClickLister {
        void onNetNoLink();

        void onTypeWifiStatus();

        void onTypeMobileStatus();
    }

}
