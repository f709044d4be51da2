package com.melsanor.melsanor_live_sdk.launch;

/**
 * Outcome of a launch, on the main thread.
 */
public interface LaunchCallback {
    void onLaunchSuccess(LaunchConfig config);

    void onLaunchFailed(String msg, Exception e, int code);
}
