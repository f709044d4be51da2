package com.melsanor.melsanor_live_sdk.launch;

/**
 * What a launch hands to the session to log in with.
 */
public interface LaunchConfig {
    LauncherMode getMode();
}
