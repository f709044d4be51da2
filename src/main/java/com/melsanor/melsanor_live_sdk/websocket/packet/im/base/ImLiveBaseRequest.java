package com.melsanor.melsanor_live_sdk.websocket.packet.im.base;

/**
 * A chat frame sent to the server: cmd names the request and data carries its fields.
 */
public class ImLiveBaseRequest<T> {
    private int cmd;
    private T data;

    public ImLiveBaseRequest(int cmd, T data) {
        this.cmd = cmd;
        this.data = data;
    }
}
