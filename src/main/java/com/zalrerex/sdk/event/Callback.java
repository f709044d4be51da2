package com.zalrerex.sdk.event;

/**
 * Answer to a command sent to the room (HtSdk.emit): the server's data, or the reason it failed.
 */
public interface Callback {
    void success(Object obj);

    void failed(String msg);
}
