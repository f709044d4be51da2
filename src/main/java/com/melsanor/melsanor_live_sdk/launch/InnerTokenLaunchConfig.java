package com.melsanor.melsanor_live_sdk.launch;

/**
 * The live token from /auth and the room gateway (scheme included) it is valid on.
 */
public class InnerTokenLaunchConfig implements LaunchConfig {
    private final String token;
    private final String gatewayUrl;

    public InnerTokenLaunchConfig(String token, String gatewayUrl) {
        this.token = token;
        this.gatewayUrl = gatewayUrl;
    }

    public String getToken() {
        return token;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    @Override
    public LauncherMode getMode() {
        return LauncherMode.INNER_TOKEN;
    }
}
