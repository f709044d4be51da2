package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

import com.melsanor.melsanor_live_sdk.launch.LaunchConfig;
import com.melsanor.melsanor_live_sdk.launch.LauncherMode;

/**
 * The signed parameters of a third-party login (eType 23, IM cmd 80 and /video/thirdLogin): the
 * partner, the live, the user, and the partner's signature over them.
 */
public class ThirdPartyInitParam implements LaunchConfig {
    private String partnerId;
    private long liveId;
    private String userId;
    private String userName;
    private long timestamp;
    private String sign;

    public ThirdPartyInitParam(String partnerId, long liveId, String userId, String userName, long timestamp, String sign) {
        this.partnerId = partnerId;
        this.liveId = liveId;
        this.userId = userId;
        this.userName = userName;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public long getLiveId() {
        return liveId;
    }

    @Override
    public LauncherMode getMode() {
        return LauncherMode.THIRD_PARTY;
    }
}
