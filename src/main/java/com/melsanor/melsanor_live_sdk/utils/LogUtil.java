/*
 * Wraps the utilcode LogUtils logger behind a static level check: DEFAULT lets both debug and
 * error calls through, DEBUG only debug, ERROR only error, and SILENT or any other value neither.
 * The static block applies the shared LogUtils configuration once, when the class is first loaded.
 */
package com.melsanor.melsanor_live_sdk.utils;

import com.blankj.utilcode.util.LogUtils;

public class LogUtil {

    public static final int DEBUG = 1;
    public static final int DEFAULT = 0;
    public static final int ERROR = 2;
    public static final int SILENT = 3;

    /**
     * Public and mutable, so callers can change it directly as well as through setLogLevel; it is
     * read on every logging call.
     */
    public static int level = DEFAULT;

    static {
        LogUtils.getConfig()
                .setLogHeadSwitch(true)
                .setBorderSwitch(true)
                .setSingleTagSwitch(false)
                .setStackOffset(1);
    }

    public static void setLogLevel(int level) {
        LogUtil.level = level;
    }

    public static void setGlobalTag(String tagName) {
        LogUtils.getConfig().setGlobalTag(tagName);
    }

    public static void d(Object... contents) {
        if (isDebugAllowed()) {
            LogUtils.d(contents);
        }
    }

    public static void dTag(String tag, Object... contents) {
        if (isDebugAllowed()) {
            LogUtils.dTag(tag, contents);
        }
    }

    public static void e(Object... content) {
        if (isErrorAllowed()) {
            LogUtils.e(content);
        }
    }

    public static void eTag(String tag, Object... contents) {
        if (isErrorAllowed()) {
            LogUtils.eTag(tag, contents);
        }
    }

    private static boolean isDebugAllowed() {
        if (level == DEBUG || level == DEFAULT) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isErrorAllowed() {
        if (level == ERROR || level == DEFAULT) {
            return true;
        } else {
            return false;
        }
    }

}
