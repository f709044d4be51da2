/*
 * Lists the event kinds that BlinkExecutor reports as its action parameter.
 */
package com.zalvarix.comes.core.net.blink;

public enum BlinkAction {
    launch,

    enterBackground,
    enterForeground,

    enter,
    leave,
    load,
    click,
    mod,
    submit,
    live_sl,
    live_ht,
    replay_sl,
    replay_ht,
    success

}
