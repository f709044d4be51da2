// Stand-in for utilcode 1.x (com.blankj.utilcode): logcat logging with a global tag, an optional
// head line naming the calling class and line, an optional border, and pretty-printed JSON.
package com.blankj.utilcode.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtils {

    private static final Config CONFIG = new Config();
    private static final String BORDER = "────────────────────────────────────────────────────────";

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, null, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, null, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    public static void json(Object content) {
        String text = String.valueOf(content);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException ignored) {
            // not JSON: logged as it is
        }
        log(Log.DEBUG, null, text);
    }

    private static void log(int priority, String tag, Object... contents) {
        String useTag = tag != null && !tag.isEmpty() ? tag : CONFIG.globalTag;
        StringBuilder body = new StringBuilder();
        if (contents == null) {
            body.append("null");
        } else if (contents.length == 1) {
            body.append(contents[0]);
        } else {
            for (int i = 0; i < contents.length; i++) {
                body.append("args[").append(i).append("] = ").append(contents[i]).append('\n');
            }
        }
        StringBuilder msg = new StringBuilder();
        if (CONFIG.borderSwitch) msg.append(BORDER).append('\n');
        if (CONFIG.logHeadSwitch) {
            StackTraceElement caller = caller();
            if (caller != null) {
                if (useTag == null || useTag.isEmpty()) {
                    String cls = caller.getClassName();
                    useTag = cls.substring(cls.lastIndexOf('.') + 1);
                }
                msg.append(Thread.currentThread().getName()).append(", ").append(caller.getClassName())
                        .append('.').append(caller.getMethodName()).append('(').append(caller.getFileName())
                        .append(':').append(caller.getLineNumber()).append(")\n");
            }
        }
        msg.append(body);
        if (CONFIG.borderSwitch) msg.append('\n').append(BORDER);
        if (useTag == null || useTag.isEmpty()) useTag = "LogUtils";
        // Neither branch splits a message by length, so text longer than logcat's limit of about
        // 4000 characters is cut off in this stub, whereas utilcode's LogUtils splits long
        // messages into pieces of at most 4000 characters.
        if (CONFIG.singleTagSwitch) {
            Log.println(priority, useTag, msg.toString());
        } else {
            for (String line : msg.toString().split("\n")) {
                Log.println(priority, useTag, line);
            }
        }
    }

    /** The first frame outside LogUtils, moved up by the configured stack offset. */
    private static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (int i = 0; i < stack.length; i++) {
            if (!stack[i].getClassName().equals(LogUtils.class.getName())) {
                int index = i + CONFIG.stackOffset;
                return index < stack.length ? stack[index] : stack[i];
            }
        }
        return null;
    }

    public static final class Config {
        private boolean logHeadSwitch = true;
        private boolean borderSwitch = true;
        private boolean singleTagSwitch = true;
        private int stackOffset = 0;
        private String globalTag = "";

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        public Config setGlobalTag(String tag) {
            this.globalTag = tag == null ? "" : tag;
            return this;
        }
    }
}
