// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): an SDK error, by code and message.
package com.baijiahulian.livecore.context;

public class LPError {
    private final long code;
    private final String message;

    public LPError(long code, String message) {
        this.code = code;
        this.message = message;
    }

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
