// Stand-in for the Gensee live/VOD SDK (com.gensee): global switches.
package com.gensee.common;

public final class GenseeConfig {
    public static boolean isNeedChatMsg;
    public static boolean isDocDataPng;

    private GenseeConfig() {
    }
}
