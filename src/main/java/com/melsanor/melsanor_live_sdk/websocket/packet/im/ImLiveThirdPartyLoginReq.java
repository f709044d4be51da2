package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseRequest;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ThirdPartyInitParam;

/**
 * cmd 80: log in to the chat room with the signed third-party parameters.
 */
public class ImLiveThirdPartyLoginReq extends ImLiveBaseRequest<ThirdPartyInitParam> {
    public ImLiveThirdPartyLoginReq(int cmd, ThirdPartyInitParam data) {
        super(cmd, data);
    }
}
