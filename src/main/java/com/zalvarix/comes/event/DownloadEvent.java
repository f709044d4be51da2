/*
 * Carries no data; the private constructor makes createEvent the only way to build one.
 */
package com.zalvarix.comes.event;

import com.zalvarix.comes.utils.rx.RxBus;

public class DownloadEvent extends RxBus.RxEvent {

    private DownloadEvent() {
    }

    public static DownloadEvent createEvent() {
        return new DownloadEvent();
    }
}
