/*
 * Maps download error codes to the message text shown to the user.
 */
package com.zalvarix.comes.utils.download;

/**
 * 课件下载的错误码类
 */
public class DownloadBKLLErrorCode {
    /**
     * 未知错误
     */
    public static final int UN_KNOWN = 0;
    private static final String UN_KNOWN_STR = "未知错误";
    /**
     * 网络断开
     */
    public static final int NO_NETWORK = 1;
    private static final String NO_NETWORK_STR = "请确认网络状态";

    /**
     * 根据错误码返回错误文字信息
     *
     * @param code
     * @return
     */
    public static String getErrorStr(int code) {
        // Any code except NO_NETWORK, including UN_KNOWN and unlisted numbers, returns the
        // unknown-error text.
        switch (code) {
            case NO_NETWORK:
                return NO_NETWORK_STR;
            default:
                return UN_KNOWN_STR;
        }
    }
}
