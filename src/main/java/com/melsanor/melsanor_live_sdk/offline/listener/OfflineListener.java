/*
 * Callback for one operation, reporting either success with no data or failure with a message and
 * exception.
 */
package com.melsanor.melsanor_live_sdk.offline.listener;

public interface OfflineListener {
    void success();
    void fail(String msg,Exception e);
}
