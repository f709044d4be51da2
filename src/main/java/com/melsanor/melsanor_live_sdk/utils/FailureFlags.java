package com.melsanor.melsanor_live_sdk.utils;

/**
 * Switches that make downloads fail on purpose, to try the failure paths; shared by every
 * instance.
 */
public class FailureFlags {
    /**
     * Page images are then requested from a URL that does not exist.
     */
    public static boolean pptDownFail;
    public static boolean videoDownFail;
}
