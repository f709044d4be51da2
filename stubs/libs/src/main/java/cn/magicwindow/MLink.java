// Stand-in for the MagicWindow mLink SDK (cn.magicwindow): deferred deep links. The stand-in has no
// link server, so there is never a deferred link to route.
package cn.magicwindow;

import android.content.Context;

public final class MLink {

    private static MLink sInstance;

    private MLink() {
    }

    public static synchronized MLink getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLink();
        }
        return sInstance;
    }

    public void deferredRouter() {
    }
}
