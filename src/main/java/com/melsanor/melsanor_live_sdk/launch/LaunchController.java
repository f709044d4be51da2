package com.melsanor.melsanor_live_sdk.launch;

/**
 * Gets a session the config it logs in with.
 */
public interface LaunchController {
    void launch();

    void stop();
}
