package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/**
 * eType 10010, and the err of the video API answers: what failed, its code and what the client
 * does next (operation 1 stop reconnecting, 2 finish, 3 also close the socket).
 */
public class Error {
    private String sError;
    private int iCode;
    private int operation;

    public Error(String sError, int iCode, int operation) {
        this.sError = sError;
        this.iCode = iCode;
        this.operation = operation;
    }

    public String getsError() {
        return sError;
    }

    public int getiCode() {
        return iCode;
    }

    public int getOperation() {
        return operation;
    }
}
