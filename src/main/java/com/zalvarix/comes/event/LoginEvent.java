/*
 * A data-free event; the private constructor forces creation through createEvent.
 */
package com.zalvarix.comes.event;

import com.zalvarix.comes.utils.rx.RxBus;

public class LoginEvent extends RxBus.RxEvent {

    private LoginEvent() {
    }

    public static LoginEvent createEvent() {
        return new LoginEvent();
    }
}
