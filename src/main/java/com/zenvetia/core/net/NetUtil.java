package com.zenvetia.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Joins relative request paths to their host and tells the kind of network the device is on.
 */
public class NetUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * "mobile_um/..." paths go to the user centre, every other relative path to the API host.
     */
    public static String getFullUrl(String url) {
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        if (url.startsWith("mobile_um/")) {
            return NetEnv.getUserCenterDomain() + url;
        }
        return NetEnv.getApiHost() + url;
    }

    /**
     * @return NETWORK_NONE without a connection, NETWORK_WIFI on Wi-Fi, NETWORK_MOBILE on any
     * other (metered) connection
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
