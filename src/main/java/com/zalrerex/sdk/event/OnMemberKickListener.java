package com.zalrerex.sdk.event;

/**
 * The room's notice that this member was kicked out of the class.
 */
public interface OnMemberKickListener {
    void onMemberKick();
}
