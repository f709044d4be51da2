/*
 * Reports whether the device has a connected active network. A missing ConnectivityManager and no
 * active network both give false.
 */
package com.zalrerex.cloudlive.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network, from the connectivity service.
 */
public class NetMonitor {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
