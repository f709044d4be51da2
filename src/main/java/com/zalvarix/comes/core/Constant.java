package com.zalvarix.comes.core;

/**
 * Base addresses of the app's servers. Every host is the server base from the system property
 * "comes.server" (default http://127.0.0.1:8765) followed by the host's own key, read once when
 * this class loads.
 */
public class Constant {

    private static final String SERVER = System.getProperty("comes.server", "http://127.0.0.1:8765");

    private static String host(String key) {
        return SERVER + "/" + key;
    }

    /**
     * Client micro-service: login, SMS codes, user data, online config.
     */
    public static final String HOST_BKLL = host("bkll");
    /**
     * Packages, subjects, class schedules and exam plans.
     */
    public static final String HOST_COURSE = host("course");
    public static final String HOST_MOBILE_UC = host("mobileuc");
    public static final String HOST_TIKU_PUB = host("tikupub");
    public static final String HOST_TIKU = host("tiku");
    /**
     * Web pages: feedback, privacy policy and help.
     */
    public static final String HOST_WEB = host("web");
    /**
     * Click-stream tracking.
     */
    public static final String HOST_BLINK = host("blink");
    /**
     * Live chapter list of a lesson.
     */
    public static final String HOST_LIVE = host("live");

    /**
     * Access token of the MT live rooms, and the web live room that takes it.
     */
    public static final String URL_MT = host("mt") + "/getAccessToken";
    public static final String URL_MT_LIVE = host("mt") + "/live";

    /**
     * Request and response encryption of the zenvetia services.
     */
    public static final boolean ZENVETIA_API_ENCRYPT = true;

    /**
     * Download pages of the main app.
     */
    public static final String[] ZENVETIA_APP_URL = {"http://app.example/download"};
}
