package com.melsanor.melsanor_live_sdk.utils;

/**
 * The SDK's endpoints. setEnv picks the environment (default RELEASE); every environment is served
 * by the one host setting.
 */
public class LiveNetEnv {

    public static final String STATIC_ORIGIN = "http://static.vendor.example";

    public static final String HTTP_SCHEME = "http:";

    public enum Env {
        DEBUG, QA, RELEASE
    }

    /************************************************地址定义************************************************
     * Every environment's live, video, report and IM hosts (the DEBUG video API's fixed IP too) are
     * <comes.server>/livesdk, the one host setting; it is read on every call.
     */
    private static final String HOST_KEY = "/livesdk";

    private static String server() {
        return System.getProperty("comes.server", "http://127.0.0.1:8765");
    }

    /**
     * "//host:port/livesdk", without the scheme.
     */
    private static String host() {
        String server = server();
        return server.substring(server.indexOf("//")) + HOST_KEY;
    }

    private static String httpScheme() {
        return server().startsWith("https:") ? "https:" : HTTP_SCHEME;
    }

    private static String baseUrl() {
        return httpScheme() + host();
    }

    /************************************************切换************************************************/

    private static Env env = Env.RELEASE; // 设置默认值是线上环境

    public static void setEnv(Env env) {
        LiveNetEnv.env = env;
    }

    /**
     * "wss:" when the host setting is https, else "ws:".
     */
    public static String getWsScheme() {
        return server().startsWith("https:") ? "wss:" : "ws:";
    }

    public static String getApiBaseUrl() {
        return baseUrl();
    }

    public static String getGateUrl() {
        return getWsScheme() + host() + "/gate";
    }

    public static String getVideoBaseUrl() {
        return baseUrl();
    }

    public static String getVideoApiUrl() {
        return baseUrl() + "/video";
    }

    /**
     * ReportClient posts to getReportUrl() + "/stream/report".
     */
    public static String getReportUrl() {
        return baseUrl();
    }

    public static String getImWsUrl() {
        return getWsScheme() + host() + "/im";
    }

    public static String getImHttpUrl() {
        return baseUrl() + "/h";
    }
}
