package com.melsanor.melsanor_live_sdk.launch;

/**
 * How a session gets into a room: with the token /auth hands out, or with signed third-party
 * parameters.
 */
public enum LauncherMode {
    INNER_TOKEN, THIRD_PARTY
}
