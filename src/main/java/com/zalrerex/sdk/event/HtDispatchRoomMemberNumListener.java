/*
 * Callback the app implements to be told a new member total for the room.
 */
package com.zalrerex.sdk.event;

public interface HtDispatchRoomMemberNumListener {
    void updateMemberTotal(int total);
}
