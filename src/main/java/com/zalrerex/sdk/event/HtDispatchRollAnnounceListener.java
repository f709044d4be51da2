/*
 * Callback the app implements to be handed a rolling announcement as a RollEntity.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.RollEntity;

public interface HtDispatchRollAnnounceListener {
    void receiveRollAnnounce(RollEntity entity);
}
