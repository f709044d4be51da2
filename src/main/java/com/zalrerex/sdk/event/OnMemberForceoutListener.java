package com.zalrerex.sdk.event;

/**
 * The room's notice that this member logged in elsewhere and is forced out.
 */
public interface OnMemberForceoutListener {
    void OnMemberForceout();
}
