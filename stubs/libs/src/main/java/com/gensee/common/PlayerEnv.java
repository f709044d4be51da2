// Stand-in for the Gensee live/VOD SDK (com.gensee): loads the player's native libraries; the
// stand-in has none to load.
package com.gensee.common;

public final class PlayerEnv {

    private PlayerEnv() {
    }

    public static boolean loadLibrary() {
        return true;
    }
}
