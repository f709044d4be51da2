package com.zalrerex.sdk.event;

import org.json.JSONObject;

/**
 * The room's live state, as the socket reports it: started (with the room data), stopped, and the
 * outcome of entering.
 */
public interface LiveOperatorsDispatcher {
    void liveStart(JSONObject data);

    void liveStop();

    void onInitSuccess();

    void onInitFail(String msg);
}
