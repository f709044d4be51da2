/*
 * Int codes for the two client roles: broadcaster is 1 and audience is 0.
 */
package com.zalrerex.role;

public final class ClientRole {
    public static int BROADCASTER = 1;

    public static int AUDIENCE = 0;
}
