/*
 * Callback the app implements to be handed a room broadcast as a BroadcastEntity.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.BroadcastEntity;

public interface HtBroadcastListener {
    void receiveBroadcast(BroadcastEntity broadcastEntity);
}
