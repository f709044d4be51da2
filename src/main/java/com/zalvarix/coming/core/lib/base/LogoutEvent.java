package com.zalvarix.coming.core.lib.base;

/**
 * Posted on the EventBus when the account is logged out; logout is true when the server ended the
 * session (token no longer valid) rather than the user.
 */
public class LogoutEvent {

    private final boolean logout;

    public LogoutEvent(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
