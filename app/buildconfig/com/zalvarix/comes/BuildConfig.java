// The build's constants, which the Android build would generate: AppInstance reads them by reflection,
// the live presenters read DEV.
package com.zalvarix.comes;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean DEV = false;
    public static final String APPLICATION_ID = "com.zalvarix.comes";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
