package com.melsanor.melsanor_live_sdk.utils;

/**
 * Picks endpoints per environment. Each getter reads env on every call, so setEnv affects only
 * later calls. The default is RELEASE.
 */
public class LiveNetEnv {

    public static final String STATIC_ORIGIN = "http://static.vendor.example";

    public static final String HTTP_SCHEME = "http:";

    public enum Env {
        DEBUG, QA, RELEASE
    }

    /************************************************开发环境************************************************
     * 地址定义
     */
    private static final String WSS_SCHEME_DEV = "wss:";

    private static final String DEV_LIVE_HOST = "dev-live.devhost.example";

    private static final String DEV_LIVE_BASE_URL = HTTP_SCHEME + "//" + DEV_LIVE_HOST;

    private static final String DEV_VIDEO_BASE_URL = HTTP_SCHEME + "//" + DEV_LIVE_HOST;

    /**
     * The DEBUG video API points at a bare IP address, not at DEV_LIVE_HOST.
     */
    private static final String DEV_VIDEO_API_URL = HTTP_SCHEME + "//" + "172.16.116.49/video";

    /************************************************测试环境************************************************
     * 地址定义
     */
    private static final String WSS_SCHEME_QA = "wss:";

    private static final String TEST_LIVE_HOST = "test-live.vendor.example";

    private static final String TEST_LIVE_BASE_URL = HTTP_SCHEME + "//" + TEST_LIVE_HOST;

    private static final String TEST_VIDEO_BASE_URL = "http://test-video.vendor.example";

    private static final String TEST_VIDEO_API_URL = TEST_VIDEO_BASE_URL + "/video";

    /************************************************线上环境************************************************
     * 地址定义
     */
    private static final String WSS_SCHEME_RELEASE = "wss:";

    private static final String LIVE_HOST = "live.vendor.example";

    private static final String LIVE_BASE_URL = "http://live.vendor.example";

    private static final String VIDEO_BASE_URL = "http://video.vendor.example";

    private static final String VIDEO_API_URL = VIDEO_BASE_URL + "/video";

    private static final String REPORT_BASE_URL = "http://caton-report-live.vendor.example";

    /************************************************IM************************************************/

    private static final String TEST_IM_WS_URL = "wss://test-liveim.vendor.example";

    private static final String TEST_IM_HTTP_URL = "https://test-liveim.vendor.example/h";

    private static final String IM_WS_URL = "wss://liveim.vendor.example";

    private static final String IM_HTTP_URL = "https://liveim.vendor.example/h";

    /************************************************切换************************************************/

    private static Env env = Env.RELEASE; // 设置默认值是线上环境

    public static void setEnv(Env env) {
        LiveNetEnv.env = env;
    }

    /**
     * All three scheme constants hold "wss:", so the result is the same in every environment.
     */
    public static String getWsScheme() {
        if (env == Env.DEBUG) {
            return WSS_SCHEME_DEV;
        } else if (env == Env.QA) {
            return WSS_SCHEME_QA;
        }
        return WSS_SCHEME_RELEASE;
    }

    public static String getApiBaseUrl() {
        if (env == Env.DEBUG) {
            return DEV_LIVE_BASE_URL;
        } else if (env == Env.QA) {
            return TEST_LIVE_BASE_URL;
        }
        return LIVE_BASE_URL;
    }

    public static String getGateUrl() {
        String host;
        if (env == Env.DEBUG) {
            host = DEV_LIVE_HOST;
        } else if (env == Env.QA) {
            host = TEST_LIVE_HOST;
        } else {
            host = LIVE_HOST;
        }
        return WSS_SCHEME_RELEASE + "//" + host + "/gate";
    }

    public static String getVideoBaseUrl() {
        if (env == Env.DEBUG) {
            return DEV_VIDEO_BASE_URL;
        } else if (env == Env.QA) {
            return TEST_VIDEO_BASE_URL;
        }
        return VIDEO_BASE_URL;
    }

    public static String getVideoApiUrl() {
        if (env == Env.DEBUG) {
            return DEV_VIDEO_API_URL;
        } else if (env == Env.QA) {
            return TEST_VIDEO_API_URL;
        }
        return VIDEO_API_URL;
    }

    /**
     * Only RELEASE has a separate report host. DEBUG and QA send reports to their live API base,
     * so in DEBUG ReportClient posts to DEV_LIVE_BASE_URL + "/stream/report".
     */
    public static String getReportUrl() {
        if (env == Env.DEBUG) {
            return DEV_LIVE_BASE_URL;
        } else if (env == Env.QA) {
            return TEST_LIVE_BASE_URL;
        }
        return REPORT_BASE_URL;
    }

    public static String getImWsUrl() {
        // IM has no development endpoint, so DEBUG shares the QA IM servers.
        if (env == Env.DEBUG || env == Env.QA) {
            return TEST_IM_WS_URL;
        } else {
            return IM_WS_URL;
        }
    }

    public static String getImHttpUrl() {
        if (env == Env.DEBUG || env == Env.QA) {
            return TEST_IM_HTTP_URL;
        } else {
            return IM_HTTP_URL;
        }
    }
}
