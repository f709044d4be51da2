/*
 * Chooses between development and release base addresses for the API and for web pages from a
 * static environment setting. The static block sets that environment from a fixed string, so with
 * "release" it is RELEASE and both getters return the release address.
 */
package com.zalvarix.is.coming.constance;

import android.text.TextUtils;

public class NetConstance {
    private static final String URL_BASE_DEV = "http://api-dev.example/";
    private static final String URL_BASE_RELEASE = "http://api.example/";
    private static final String WEB_DEV_DOMAIN = "https://web-dev.example/";
    private static final String WEB_DOMAIN = "https://web.example/";
    public static final String ENV_DEBUG = "debug";
    private static Environment currEnv;

    public static String getBkllDomain() {
        return getDomain(URL_BASE_DEV, URL_BASE_RELEASE);
    }

    public static String getWebDomain() {
        return getDomain(WEB_DEV_DOMAIN, WEB_DOMAIN);
    }

    private static String getDomain(String devDomain, String releaseDomain) {
        String domain = null;
        // An unset environment falls back to RELEASE; STAGING, like RELEASE, takes the release
        // address because only DEBUG selects the development one.
        if (currEnv == null) {
            currEnv = Environment.RELEASE;
        }
        if (currEnv.equals(Environment.DEBUG)) {
            domain = devDomain;
        } else {
            domain = releaseDomain;
        }
        return domain;
    }

    static{
        String env = "release";
        if (!TextUtils.isEmpty(env) && env.equals(ENV_DEBUG)) {
            currEnv = Environment.DEBUG;
        } else {
            currEnv = Environment.RELEASE;
        }
    }

    public enum Environment{
        DEBUG,STAGING,RELEASE
    }
}
