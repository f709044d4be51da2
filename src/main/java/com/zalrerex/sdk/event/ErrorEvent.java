package com.zalrerex.sdk.event;

/**
 * Errors the SDK meets while it plays; the code tells the kind.
 */
public class ErrorEvent {
    public static final int ERROR_INIT = 1001;
    public static final int ERROR_NETWORK = 1002;
    public static final int ERROR_PLAYER = 1003;

    public interface OnErrorListener {
        void error(int code, String msg);
    }
}
