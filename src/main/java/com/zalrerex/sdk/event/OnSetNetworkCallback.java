/*
 * Outcome of switching to another network line: success, or an error message.
 */
package com.zalrerex.sdk.event;

public interface OnSetNetworkCallback {
    void onSwitchSuccess();

    void onSwitchError(String message);
}
