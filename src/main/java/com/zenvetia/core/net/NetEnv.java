package com.zenvetia.core.net;

/**
 * The hosts of the core and course modules. Every host lives under the one server base that the
 * system property comes.server names (default http://127.0.0.1:8765), each under its own first
 * path segment. Hosts that callers join to paths without a leading "/" end in "/".
 */
public class NetEnv {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    private static String host(String key) {
        return System.getProperty("comes.server", DEFAULT_SERVER) + "/" + key;
    }

    /**
     * Forum and message API; NetConstant joins "post/...", "user/..." to it.
     */
    public static String getCommunityPath() {
        return host("communitypath/");
    }

    /**
     * Base of the relative "mobile_uc/..." paths.
     */
    public static String getApiHost() {
        return host("apihost/");
    }

    /**
     * User centre; base of the relative "mobile_um/..." paths, which get deviceUUID and userAuth.
     */
    public static String getUserCenterDomain() {
        return host("usercenterdomain/");
    }

    public static String getTikuHost() {
        return host("tikuhost");
    }

    public static String getUserAvatarDomain() {
        return host("useravatardomain/");
    }

    public static String getNewExamServer() {
        return host("newexamserver");
    }

    public static String getMockServer() {
        return host("mockserver");
    }

    public static String getQYJHost() {
        return host("qyjhost/");
    }

    public static String getZenvetiaQuizzes() {
        return host("zenvetiaquizzes");
    }

    public static String getVipCourseEnv() {
        return host("vipcourseenv");
    }

    public static String getExamPlan() {
        return host("examplan");
    }

    public static String getHuanTuoDomain() {
        return host("huantuodomain/");
    }

    /**
     * Files of the lessons, such as the make-up handouts; callers join "/..." paths to it.
     */
    public static String getStaticHost() {
        return host("static");
    }

    public static String getImagePath() {
        return host("imagepath/");
    }

    public static String getEnterPriserServer() {
        return host("enterpriserserver");
    }

    public static String getCapturInfo() {
        return host("capturinfo");
    }

    /**
     * Key mixed into the MD5 of the gift requests; a placeholder, like NetConstant.API_KEY.
     */
    public static String getMd5key() {
        return "YOUR_MD5_KEY";
    }
}
