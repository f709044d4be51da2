/*
 * Runs one /auth request through a LiveAuthenticator and turns its answer into the launch result.
 * launch passes the stored flags, token, app id and id on, with this object as the callback. The
 * authenticator's success or error comes back through onSuccess or onError and goes on to the
 * LaunchCallback. stop cancels the authenticator's requests.
 */
package com.melsanor.melsanor_live_sdk.launch;

import com.melsanor.melsanor_live_sdk.LiveAuthenticator;

/**
 * Launches through /auth: by liveId or by invitation code, for a live or a playback. The token and
 * gateway it answers become an {@link InnerTokenLaunchConfig}.
 */
public class AuthLaunch implements LaunchController, LiveAuthenticator.AuthCallback {
    private final boolean isLive;
    private final boolean isById;
    private final String token;
    private final String appId;
    private final String id;
    private final LaunchCallback callback;
    private final LiveAuthenticator authenticator = new LiveAuthenticator();

    public AuthLaunch(boolean isLive, boolean isById, String token, String appId, String id, LaunchCallback callback) {
        this.isLive = isLive;
        this.isById = isById;
        this.token = token;
        this.appId = appId;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void launch() {
        authenticator.authenticate(isLive, isById, token, appId, id, this);
    }

    @Override
    public void stop() {
        authenticator.cancelAll();
    }

    @Override
    public void onError(String message, Exception e, int errorCode) {
        callback.onLaunchFailed(message, e, errorCode);
    }

    @Override
    public void onSuccess(String wsHost, String liveToken) {
        // The authenticator hands over the gateway first and the token second, but the config
        // takes them in the opposite order.
        callback.onLaunchSuccess(new InnerTokenLaunchConfig(liveToken, wsHost));
    }
}
