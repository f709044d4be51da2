/*
 * Wraps utilcode LogUtils with a level gate. The static block configures LogUtils once when the
 * class loads, and each debug or error call checks logLevel before forwarding. logLevel starts at
 * 0, which is LEVEL_ALL, so both kinds of output are logged until setLevel changes it.
 */
package com.melsanor.melsanor_live_sdk.utils;

import com.blankj.utilcode.util.LogUtils;

public class SdkLog {

    public static final int LEVEL_ALL = 0x00;

    public static final int LEVEL_DEBUG = 0x01;

    public static final int LEVEL_ERROR = 0x02;

    public static final int LEVEL_OFF = 0x03;

    /**
     * Levels are exact matches, not thresholds: LEVEL_DEBUG enables only debug output, LEVEL_ERROR
     * only error output, and LEVEL_OFF or any unlisted value disables both.
     */
    public static int logLevel;

    static {
        LogUtils.getConfig()
                .setLogHeadSwitch(true)
                .setBorderSwitch(true)
                .setSingleTagSwitch(false)
                .setStackOffset(1);
    }

    public static void setLevel(int newLevel) {
        logLevel = newLevel;
    }

    public static void setGlobalTag(String newTag) {
        LogUtils.getConfig().setGlobalTag(newTag);
    }

    public static void debug(Object... contents) {
        if (isDebugEnabled()) {
            LogUtils.d(contents);
        }
    }

    public static void json(String content) {
        if (isDebugEnabled()) {
            LogUtils.json(content);
        }
    }

    public static void debugWithTag(String tag, Object... content) {
        if (isDebugEnabled()) {
            LogUtils.dTag(tag, content);
        }
    }

    public static void error(Object... contents) {
        if (isErrorEnabled()) {
            LogUtils.e(contents);
        }
    }

    /**
     * ReportClient calls this when a report request fails.
     */
    public static void errorWithTag(String tag, Object... content) {
        if (isErrorEnabled()) {
            LogUtils.eTag(tag, content);
        }
    }

    private static boolean isDebugEnabled() {
        // With logLevel 2 (LEVEL_ERROR) this returns false, so debug, json and debugWithTag print
        // nothing.
        return logLevel == LEVEL_DEBUG || logLevel == LEVEL_ALL;
    }

    private static boolean isErrorEnabled() {
        return logLevel == LEVEL_ERROR || logLevel == LEVEL_ALL;
    }
}
