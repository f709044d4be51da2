/*
 * Shared string constants: a broadcast action for network changes with the names of its extras,
 * the mp4 format name, and keys for the live id, invite code, token and the portrait and live
 * flags.
 */
package com.melsanor.melsanor_live_sdk.utils;

public class Constant {

    public static final String NETWORK_CHANGE = "com.melsanor.melsanor_live_sdk.RECEIVED_NETWORK_CHANGE";
    public static final String NET_TYPE = "netType";
    public static final String NET_AVAILABLE = "available";

    public static final String VIDEO_FORMAT_MP4 = "mp4";

    public static final String KEY_LIVE_ID = "live_id";
    public static final String KEY_INVITE_CODE = "invite_code";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_IS_PORTRAIT = "is_portrait";
    public static final String KEY_IS_LIVE = "is_live";

}
