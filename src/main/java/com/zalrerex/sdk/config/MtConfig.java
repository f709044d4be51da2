package com.zalrerex.sdk.config;

import android.graphics.drawable.Drawable;

/**
 * The SDK's settings of the running session: the member's xid, the live state, the drawable shown
 * where a whiteboard page fails to load, and the playback server.
 */
public class MtConfig {
    public static String xid = "0";
    public static boolean isLiving;
    public static Drawable pptLoadFailDrawable;

    /**
     * The playback and live server: {comes.server}/mt, the host setting's key for the MT hosts.
     */
    public static String getHost() {
        return System.getProperty("comes.server", "http://127.0.0.1:8765") + "/mt";
    }
}
