package com.zalrerex.sdk.event;

/**
 * Live room state: entered, failed, the teacher starts or stops, the member is forced out (logged
 * in elsewhere) or kicked.
 */
public interface LiveInListener {
    void onLaunch();

    void onInitFail(String msg);

    void onLiveStart();

    void onLiveStop();

    void memberForceout();

    void memberKick();
}
