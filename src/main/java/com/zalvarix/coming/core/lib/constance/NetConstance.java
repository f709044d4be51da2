/*
 * Gives the base URLs for the API host and the web host, choosing the debug or the release variant
 * by build type. The environment is settled once, in the static initializer, from the build type
 * string. Each public getter hands its pair of URLs to getDomain, which returns the release URL
 * for every environment except DEBUG.
 */
package com.zalvarix.coming.core.lib.constance;

import android.text.TextUtils;

import com.zalvarix.coming.core.lib.util.AppInstance;

public class NetConstance {

    /**
     * Every host is the server base from the system property "comes.server" followed by the
     * host's key; the dev and release builds reach the same hosts.
     */
    private static final String SERVER = System.getProperty("comes.server", "http://127.0.0.1:8765");

    private static final String URL_BASE_DEV = SERVER + "/bkllapi/";
    private static final String URL_BASE_RELEASE = SERVER + "/bkllapi/";

    private static final String WEB_DEV_DOMAIN = SERVER + "/webdomain/";
    private static final String WEB_DOMAIN = SERVER + "/webdomain/";

    public static final String ENV_DEBUG = "debug";

    private static Environment currEnv;

    static {
        // Only the exact string "debug" selects DEBUG; a null, empty or any other build type falls
        // back to RELEASE.
        String buildType = AppInstance.BUILD_TYPE;
        if (!TextUtils.isEmpty(buildType) && buildType.equals(ENV_DEBUG))
            currEnv = Environment.DEBUG;
        else
            currEnv = Environment.RELEASE;
    }

    private static String getDomain(String debugDomain, String releaseDomain) {
        String domain;

        // A null environment is treated as RELEASE, so getDomain always returns one of its two
        // arguments.
        if (currEnv == null) {
            currEnv = Environment.RELEASE;
        }
        if (!currEnv.equals(Environment.DEBUG))
            domain = releaseDomain;
        else
            domain = debugDomain;
        return domain;
    }

    public static String getBkllDomain() {
        return getDomain(URL_BASE_DEV, URL_BASE_RELEASE);
    }

    public static String getWebDomain() {
        return getDomain(WEB_DEV_DOMAIN, WEB_DOMAIN);
    }


    public enum Environment {
        DEBUG,
        STAGING,
        RELEASE
    }
}
