package com.melsanor.melsanor_live_sdk.launch;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;

/**
 * Launches with signed third-party parameters: nothing to ask first, the server checks the
 * signature at login.
 */
public class ThirdPartyLaunch implements LaunchController {
    private final ThirdPartyInitParam initParam;
    private final LaunchCallback callback;

    public ThirdPartyLaunch(ThirdPartyInitParam initParam, LaunchCallback callback) {
        this.initParam = initParam;
        this.callback = callback;
    }

    @Override
    public void launch() {
        callback.onLaunchSuccess(initParam);
    }

    @Override
    public void stop() {
    }
}
